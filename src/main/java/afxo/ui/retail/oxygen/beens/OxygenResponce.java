package afxo.ui.retail.oxygen.beens;

import java.util.List;

/**
 * OxygenResponce
 * Αντικείμενο Oxygen Responce
 * Σαυτό χρησιμοποιείτε για να διαχειριστεί την επιστροφή μηνυμάτων λάθους της Oxygen API
 */
public class OxygenResponce {

    /**
     * These fields have no Gson annotations and their names start with a capital letter; any JSON
     * mapping of them uses those names as written.
     */
    private List<OxygenResponceMessage> OxygenResponceMessages;
    /**
     * The field has the same name as its type; inside this class the bare name refers to the
     * field.
     */
    private OxygenResponceOk OxygenResponceOk;

    /**
     * getOxygenResponceOk
     * @return OxygenResponceOk
     * Επιστρέφει το OxygenResponceOk
     */
    public OxygenResponceOk getOxygenResponceOk() {
        return OxygenResponceOk;
    }

    /**
     * setOxygenResponceOk
     * @param OxygenResponceOk
     * Αποθηκεύει το OxygenResponceOk
     */
    public void setOxygenResponceOk(OxygenResponceOk OxygenResponceOk) {
        this.OxygenResponceOk = OxygenResponceOk;
    }

    public List<OxygenResponceMessage> getOxygenResponceMessages() {
        return OxygenResponceMessages;
    }

    public void setOxygenResponceMessages(List<OxygenResponceMessage> oxygenResponceMessages) {
        this.OxygenResponceMessages = oxygenResponceMessages;
    }

}
