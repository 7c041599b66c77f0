/*
 * Wraps a single receipt key, which Gson writes under the JSON key "receiptPk".
 */
package afxo.ui.retail.model;

import com.google.gson.annotations.SerializedName;

public class DeleteTransactionRequest {
    @SerializedName("receiptPk")
    private long receiptPk;

    public DeleteTransactionRequest(long receiptPk) {
        this.receiptPk = receiptPk;
    }
}
