/*
 * Hands out the panels of the retail screen. Most getters forward to the running activity held in
 * RetailGlobals.mainRetailActivity. When no activity is set, the items-roll and POS-items getters
 * return null, while the user-options, keypad, card-payment and roll-sum getters return a new
 * instance that is not attached to any screen. The room-tables-plan and order-items getters always
 * build a new fragment.
 */
package afxo.ui.retail;

import afxo.ui.retail.plan.RoomTablesPlanFragment;

public class MainRetailPanel {
    /**
     * Created once in the constructor, so every caller of getUserInputPanel on this object shares
     * the same panel.
     */
    private UserInputPanel userInputPanel;

    public MainRetailPanel() {
        this.userInputPanel = new UserInputPanel();
    }

    public UserInputPanel getUserInputPanel() {
        return this.userInputPanel;
    }

    public RollItemsFragment getItemsRollPanel() {
        if (RetailGlobals.mainRetailActivity != null) {
            return RetailGlobals.mainRetailActivity.getRollItemsPanel();
        }
        // Callers must handle null here, unlike the getters below, which fall back to a fresh
        // fragment.
        return null;
    }

    public PosItemsFragment getPosItemsPanel() {
        if (RetailGlobals.mainRetailActivity != null) {
            return RetailGlobals.mainRetailActivity.getPosItemsPanel();
        }
        return null;
    }

    public UserOptionsFragment getUserOptionsPanel() {
        if (RetailGlobals.mainRetailActivity != null) {
            return RetailGlobals.mainRetailActivity.getUserOptionsPanel();
        }
        return new UserOptionsFragment();
    }

    public KeyPadFragment getKeyPadPanel() {
        if (RetailGlobals.mainRetailActivity != null) {
            return RetailGlobals.mainRetailActivity.getKeyPadPanel();
        }
        return new KeyPadFragment();
    }

    public CardPaymentFragment getCardPaymentPanel() {
        if (RetailGlobals.mainRetailActivity != null) {
            return RetailGlobals.mainRetailActivity.getCardPaymentPanel();
        }
        return new CardPaymentFragment();
    }

    public RoomTablesPlanFragment getRoomTablesPlanPanel() {
        // Never looks up the activity, so each call yields a separate fragment.
        return new RoomTablesPlanFragment();
    }

    public RollSumFragment getRollSumPanel() {
        if (RetailGlobals.mainRetailActivity != null) {
            return RetailGlobals.mainRetailActivity.getRollSumPanel();
        }
        return new RollSumFragment();
    }

    public RetailOrderItemsFragment getOrderItemsPanel() {
        return new RetailOrderItemsFragment();
    }

    /**
     * Returns true for every item and does not look at any selection.
     */
    public boolean isSelectedItemMeasuredInUnits() {
        return true;
    }
}
