/*
 * Process-wide static registry of room plans keyed by each plan's getKey(); adding a plan under an
 * existing key replaces the older one, and getRoomPlan returns null for unknown keys.
 */
package afxo.ui.retail.plan;

import java.util.HashMap;

public class TransRoomPlans {


    private static HashMap RoomPlans = new HashMap<String, RoomPlan>();

    public static void addRoomPlan(RoomPlan roomPlan ) {

        RoomPlans.put(roomPlan.getKey(), roomPlan);
    }

    public static RoomPlan getRoomPlan(String key) {

        Object roomPlanObj   = RoomPlans.get(key);
        if (roomPlanObj != null) {    return (RoomPlan) roomPlanObj;    }
        else {            return null;        }

    }

    public static int getRoomPlansCount(){
        return RoomPlans.size();
    }
    public static void removeAllRoomPlans(){
        RoomPlans.clear();
    }


}
