package afxo.ui.retail.oxygen.beens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * OxygenResponceMessageErrors
 * Αντικείμενο Oxygen Responce Message Error
 */
public class OxygenResponceMessageErrors {

    /**
     * The issuer_vat key maps to a list of strings, and the list starts as null until set or
     * filled by Gson.
     */
    @SerializedName("issuer_vat")
    @Expose
    private List<String> issuerVat = null;

    /**
     * getIssuerVat
     * @return List<String>
     * Επιστρέφει το issuerVat
     */
    public List<String> getIssuerVat() {
        return issuerVat;
    }

    /**
     * setIssuerVat
     * @param issuerVat
     * Αποθηκεύει το issuerVat
     */
    public void setIssuerVat(List<String> issuerVat) {
        this.issuerVat = issuerVat;
    }

}
