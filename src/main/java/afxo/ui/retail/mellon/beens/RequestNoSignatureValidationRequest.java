/*
 * Gson request body with five long fields and one String field, written under the JSON names
 * given. The long fields are primitives, so any field left unset is sent as 0 rather than left
 * out. CustomerReference stays null until it is set, and Gson's default settings leave null fields
 * out of the output.
 */
package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

public class RequestNoSignatureValidationRequest {

   @SerializedName("Amount")
   private long mAmount;
   @SerializedName("CurrencyCode")
   private long mCurrencyCode;
   @SerializedName("CustomerReference")
   private String mCustomerReference;
   /**
    * A primitive long, so leaving the timeout unset sends 0 rather than omitting the key.
    */
   @SerializedName("Timeout")
   private long mTimeout;
   @SerializedName("TipAmount")
   private long mTipAmount;
   @SerializedName("TxnType")
   private long mTxnType;

   public long getAmount() {
      return mAmount;
   }

   public void setAmount(long Amount) {
      mAmount = Amount;
   }

   public long getCurrencyCode() {
      return mCurrencyCode;
   }

   public void setCurrencyCode(long CurrencyCode) {
      mCurrencyCode = CurrencyCode;
   }

   public String getCustomerReference() {
      return mCustomerReference;
   }

   public void setCustomerReference(String CustomerReference) {
      mCustomerReference = CustomerReference;
   }

   public long getTimeout() {
      return mTimeout;
   }

   public void setTimeout(long Timeout) {
      mTimeout = Timeout;
   }

   public long getTipAmount() {
      return mTipAmount;
   }

   public void setTipAmount(long TipAmount) {
      mTipAmount = TipAmount;
   }

   public long getTxnType() {
      return mTxnType;
   }

   public void setTxnType(long TxnType) {
      mTxnType = TxnType;
   }

}
