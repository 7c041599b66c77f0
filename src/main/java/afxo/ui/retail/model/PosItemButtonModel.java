/*
 * Holds the id, label and icon path of one POS item button. The constructor sets them once, and
 * they are only read back through getters.
 */
package afxo.ui.retail.model;

public class PosItemButtonModel {
    private long posItemID;
    private String buttonText;
    private String iconPath;

    public PosItemButtonModel(long posItemID, String buttonText, String iconPath) {
        this.posItemID = posItemID;
        this.buttonText = buttonText;
        this.iconPath = iconPath;
    }

    public long getPosItemID() {
        return posItemID;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIconPath() {
        return iconPath;
    }
}
