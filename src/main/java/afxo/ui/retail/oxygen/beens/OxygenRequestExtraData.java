package afxo.ui.retail.oxygen.beens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OxygenRequestExtraData
 * Αντικείμενο Oxygen Request Extra Data
 */
public class OxygenRequestExtraData {

    /**
     * The JSON keys contain a hyphen, which a Java identifier cannot, so the annotation is the
     * only place the real key names appear.
     */
    @SerializedName("Text1-1")
    @Expose
    private String text11;
    @SerializedName("Text2-2")
    @Expose
    private String text22;

    /**
     * getText11
     * @return String
     * Επιστρέφει το text11
     */
    public String getText11() {
        return text11;
    }

    /**
     * setText11
     * @param text11
     * Αποθηκεύει το text11
     */
    public void setText11(String text11) {
        this.text11 = text11;
    }

    /**
     * getText22
     * @return String
     * Επιστρέφει το text22
     */
    public String getText22() {
        return text22;
    }

    /**
     * setText22
     * @param text22
     * Αποθηκεύει το text22
     */
    public void setText22(String text22) {
        this.text22 = text22;
    }

}
