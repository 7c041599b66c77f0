package afxo.ui.retail.oxygen.beens;

/**
 * This class has no Gson annotations, so any serialization uses the Java field names as written,
 * including aubsidiary.
 */
public class OxygenQrCode {

    private String account;
    /**
     * gross is a primitive double and defaults to 0.0 when never set, so zero cannot be told apart
     * from unset.
     */
    private double gross;
    private String vatIssuer;
    private String dateIssued;
    private String aubsidiary;
    private String voucherType;
    private String series;
    /**
     * price is held as a String while gross is numeric; no conversion between them happens in this
     * class.
     */
    private String price;
    /**
     * voucherNumber is a primitive long, so an unset number reads as 0.
     */
    private long voucherNumber;

    /**
     * getAccount
     * @return String
     * Επιστρέφει το account
     */
    public String getAccount() {
        return account;
    }

    /**
     * setAccount
     * @param account
     * Αποθηκεύει το account
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * getGross
     * @return double
     * Επιστρέφει το gross
     */
    public double getGross() {
        return gross;
    }

    /**
     * setGross
     * @param gross
     * Αποθηκεύει το gross
     */
    public void setGross(double gross) {
        this.gross = gross;
    }

    /**
     * getVatIssuer
     * @return String
     * Επιστρέφει το VatIssuer
     */
    public String getVatIssuer() {
        return vatIssuer;
    }

    /**
     * setVatIssuer
     * @param vatIssuer
     * Αποθηκεύει το VatIssuer
     */
    public void setVatIssuer(String vatIssuer) {
        this.vatIssuer = vatIssuer;
    }

    /**
     * getDateIssued
     * @return String
     * Επιστρέφει το DateIssued
     */
    public String getDateIssued() {
        return dateIssued;
    }

    /**
     * setDateIssued
     * @param dateIssued
     * Αποθηκεύει το DateIssued
     */
    public void setDateIssued(String dateIssued) {
        this.dateIssued = dateIssued;
    }

    /**
     * getAubsidiary
     * @return String
     * Επιστρέφει το aubsidiary
     */
    public String getAubsidiary() {
        return aubsidiary;
    }

    /**
     * setAubsidiary
     * @param aubsidiary
     * Αποθηκεύει το aubsidiary
     */
    public void setAubsidiary(String aubsidiary) {
        this.aubsidiary = aubsidiary;
    }

    /**
     * getVoucherType
     * @return String
     * Επιστρέφει το voucherType
     */
    public String getVoucherType() {
        return voucherType;
    }

    /**
     * setVoucherType
     * @param voucherType
     * Αποθηκεύει το voucherType
     */
    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    /**
     * getSeries
     * @return String
     * Επιστρέφει το series
     */
    public String getSeries() {
        return series;
    }

    /**
     * setSeries
     * @param series
     * Αποθηκεύει το series
     */
    public void setSeries(String series) {
        this.series = series;
    }

    /**
     * getPrice
     * @return String
     * Επιστρέφει το price
     */
    public String getPrice() {
        return price;
    }

    /**
     * setPrice
     * @param price
     * Αποθηκεύει το price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * getVoucherNumber
     * @return long
     * Επιστρέφει το voucherNumber
     */
    public long getVoucherNumber() {
        return voucherNumber;
    }

    /**
     * setVoucherNumber
     * @param voucherNumber
     * Αποθηκεύει το voucherNumber
     */
    public void setVoucherNumber(long voucherNumber) {
        this.voucherNumber = voucherNumber;
    }

}
