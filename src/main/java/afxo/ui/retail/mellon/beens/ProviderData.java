package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of provider data. The amount fields are primitive long, so a missing key reads as 0
 * and a JSON null also leaves 0, with no way to tell either from a real zero.
 */
public class ProviderData {

   /**
    * Typed Object because the JSON shape of Mark is not fixed. Gson gives a String, a Double, a
    * map or a list depending on the value.
    */
   @SerializedName("Mark")
   private Object mark;
   /**
    * NetAmount, TotalAmount and VatAmount are separate fields, and nothing here checks that net
    * plus VAT equals the total.
    */
   @SerializedName("NetAmount")
   private long netAmount;
   @SerializedName("ProviderId")
   private long providerId;
   /**
    * Signature and SignatureTimestamp are carried as opaque Strings and are not parsed or checked
    * by this class.
    */
   @SerializedName("Signature")
   private String signature;
   @SerializedName("SignatureTimestamp")
   private String signatureTimestamp;
   @SerializedName("TotalAmount")
   private long totalAmount;
   @SerializedName("Uid")
   private String uid;
   @SerializedName("VatAmount")
   private long vatAmount;

   /**
    * Return the Mark
    *
    * @return Mark
    */
   public Object getMark() {
      return mark;
   }

   /**
    * Set the Mark in the model
    */
   public void setMark(Object mark) {
      this.mark = mark;
   }

   /**
    * Return the NetAmount
    *
    * @return NetAmount
    */
   public long getNetAmount() {
      return netAmount;
   }

   /**
    * Set the NetAmount in the model
    */
   public void setNetAmount(long netAmount) {
      this.netAmount = netAmount;
   }

   /**
    * Return the ProviderId
    *
    * @return ProviderId
    */
   public long getProviderId() {
      return providerId;
   }

   /**
    * Set the ProviderId in the model
    */
   public void setProviderId(long providerId) {
      this.providerId = providerId;
   }

   /**
    * Return the Signature
    *
    * @return Signature
    */
   public String getSignature() {
      return signature;
   }

   /**
    * Set the Signature in the model
    */
   public void setSignature(String signature) {
      this.signature = signature;
   }

   /**
    * Return the SignatureTimestamp
    *
    * @return SignatureTimestamp
    */
   public String getSignatureTimestamp() {
      return signatureTimestamp;
   }

   /**
    * Set the SignatureTimestamp in the model
    */
   public void setSignatureTimestamp(String signatureTimestamp) {
      this.signatureTimestamp = signatureTimestamp;
   }

   /**
    * Return the TotalAmount
    *
    * @return TotalAmount
    */
   public long getTotalAmount() {
      return totalAmount;
   }

   /**
    * Set the TotalAmount in the model
    */
   public void setTotalAmount(long totalAmount) {
      this.totalAmount = totalAmount;
   }

   /**
    * Return the Uid
    *
    * @return Uid
    */
   public String getUid() {
      return uid;
   }

   /**
    * Set the Uid in the model
    */
   public void setUid(String uid) {
      this.uid = uid;
   }

   /**
    * Return the VatAmount
    *
    * @return VatAmount
    */
   public long getVatAmount() {
      return vatAmount;
   }

   /**
    * Set the VatAmount in the model
    */
   public void setVatAmount(long vatAmount) {
      this.vatAmount = vatAmount;
   }

}
