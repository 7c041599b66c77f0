/*
 * Pairs an order id with an item id, both Strings, which Gson writes as "orderId" and "itemId".
 */
package afxo.ui.retail.model;

import com.google.gson.annotations.SerializedName;

public class DeliverOrderItemRequest {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("itemId")
    private String itemId;

    public DeliverOrderItemRequest(String orderId, String itemId) {
        this.orderId = orderId;
        this.itemId = itemId;
    }
}
