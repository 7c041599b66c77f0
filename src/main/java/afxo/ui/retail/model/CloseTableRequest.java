/*
 * Carries a POS id and a table number, which Gson writes under the JSON keys "posId" and
 * "tableNo".
 */
package afxo.ui.retail.model;

import com.google.gson.annotations.SerializedName;

public class CloseTableRequest {
    @SerializedName("posId")
    private String posId;
    @SerializedName("tableNo")
    private String tableNo;

    public CloseTableRequest(String posId, String tableNo) {
        this.posId = posId;
        this.tableNo = tableNo;
    }
}
