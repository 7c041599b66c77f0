package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the txnvoid POST. Gson writes null fields out only when serializeNulls is set, so an
 * unset Timeout is left out by the plain Gson used in MellonTransactionVoid.
 */
public class MellonVoidRequest {

   @SerializedName("OriginalIdentifier")
   @Expose
   private String originalIdentifier;
   @SerializedName("Timeout")
   @Expose
   private Long timeout;
   /**
    * Tells the terminal how to read OriginalIdentifier; callers here always send 2.
    */
   @SerializedName("OriginalIdentifierType")
   @Expose
   private Long originalIdentifierType;


   /**
    * Return the OriginalIdentifier
    *
    * @return OriginalIdentifier
    */
   public String getOriginalIdentifier() {
      return originalIdentifier;
   }

   /**
    * Set the OriginalIdentifier in the model
    */
   public void setOriginalIdentifier(String originalIdentifier) {
      this.originalIdentifier = originalIdentifier;
   }


   /**
    * Return the Timeout
    *
    * @return Timeout
    */
   public Long getTimeout() {
      return timeout;
   }

   /**
    * Set the Timeout in the model
    */
   public void setTimeout(Long timeout) {
      this.timeout = timeout;
   }

   /**
    * Return the OriginalIdentifierType
    *
    * @return OriginalIdentifierType
    */
   public Long getOriginalIdentifierType() {
      return originalIdentifierType;
   }

   /**
    * Set the OriginalIdentifierType in the model
    */
   public void setOriginalIdentifierType(Long originalIdentifierType) {
      this.originalIdentifierType = originalIdentifierType;
   }
}
