package afxo.ui.retail.model;

/**
 * One department of the shop, as listed by the departments call.
 */
public class PosDepartment {
    /**
     * Without SerializedName, Gson matches the keys deptId and description exactly. A missing id
     * reads as 0.
     */
    private int deptId;
    private String description;

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
