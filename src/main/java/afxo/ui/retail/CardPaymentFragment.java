/*
 * Charges the credit part of a retail sale to a member card or a credit card through the shared
 * RetailGlobals database connection. updateValues fills the amount fields from the current items
 * list, and callers pass the card number, expiry date and owner through the setters. The print
 * button checks the credit amount and then runs the purchase that matches the current panel. Each
 * purchase inserts a transaction record, charges it, and deletes the record on SQLException. Card
 * values are cleared after each attempt.
 */
package afxo.ui.retail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import gr.afxotec.afxotecretail.R;

import java.sql.SQLException;
import java.util.Locale;

public class CardPaymentFragment extends Fragment {

    /**
     * These are bound in onViewCreated. Only clearCardValues and setCreditCardNo check them for
     * null before use.
     */
    private EditText etAmount, etCashAmount, etCreditAmount;
    private EditText etCreditCardInfo;
    private TextView tvResponseLog;
    private Button btnPrint;

    // Variables for card processing
    private String expDate;
    /**
     * expDate and ownerName are not shown on screen. They go only to the credit card purchase and
     * are reset by clearCardValues.
     */
    private String ownerName;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_card_payment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etAmount = view.findViewById(R.id.etAmount);
        etCashAmount = view.findViewById(R.id.etCashAmount);
        etCreditAmount = view.findViewById(R.id.etCreditAmount);
        etCreditCardInfo = view.findViewById(R.id.etCreditCardInfo);
        tvResponseLog = view.findViewById(R.id.tvResponseLog);
        btnPrint = view.findViewById(R.id.btnPrint);

        btnPrint.setOnClickListener(v -> handlePrintAction());
    }

    /**
     * Does nothing when no items roll panel is registered. Example: a price sum of 12.5 puts
     * "12.50" in both the amount and credit fields and sets cash to 0.
     */
    public void updateValues() {
        // 1. Get Amount
        if (RetailGlobals.getItemsRollPanel() != null) {
            // Formatted with a decimal point, the form getCreditAmount parses.
            String sumValue = String.format(Locale.US, "%.2f", RetailGlobals.getItemsRollPanel().getList().getPriceSum());
            etAmount.setText(sumValue);

            // Default Cash = 0, Credit = Total
            etCashAmount.setText("0");
            etCreditAmount.setText(sumValue);

            // Clear Response message
            tvResponseLog.setText("");

            // Clear previous card info for new transaction
            clearCardValues();
        }
    }

    /**
     * Runs after every purchase attempt and at each new sale, so one card's details are not
     * carried into the next charge.
     */
    public void clearCardValues() {
        this.expDate = null;
        this.ownerName = null;
        // Clear the visible field as well
        if (etCreditCardInfo != null) {
            etCreditCardInfo.setText(null);
        }
    }

    // --- Setters ---
    public void setCreditCardNo(String cardNo) {
        if (etCreditCardInfo != null) {
            etCreditCardInfo.setText(cardNo);
        }
    }

    public void setExpiringDate(String date) {
        this.expDate = date;
    }

    public void setOwner(String owner) {
        this.ownerName = owner;
    }

    // --- Getters ---
    public double getCreditAmount() {
        // Blank or unparsable text returns 0, which handlePrintAction rejects as invalid.
        String amountStr = etCreditAmount.getText().toString().trim();
        if (amountStr.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(amountStr);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // --- Helpers ---
    private boolean isMemberCardValid() {
        String text = etCreditCardInfo.getText().toString();
        return text != null && !text.trim().isEmpty();
    }

    private void handlePrintAction() {
        // A real zero and unreadable input are rejected the same way, because getCreditAmount maps
        // both to 0.
        if (getCreditAmount() == 0) {
            showError("Το πεδίο της Πίστωσης περιέχει μη αποδεκτή τιμή!.");
            return;
        }

        // On any panel other than the member card or credit card panel, the click ends here after
        // the amount check.
        byte currentPanel = RetailGlobals.getCurrentPanel();

        // Panel 2: member card payment, panel 1: credit card payment
        if (currentPanel == RetailGlobals.MEMBER_CARD_PANEL) {
            if (isMemberCardValid()) {
                purchaseWithMemberCard();
            } else {
                showError("Λάθος στοιχεία κάρτας Μέλους!! \nΠαρακαλώ ξαναπεράστε την κάρτα.");
                clearCardValues();
            }
        } else if (currentPanel == RetailGlobals.CREDIT_CARD_PANEL) {
            if (isCreditCardValid()) {
                purchaseWithCreditCard();
            } else {
                showError("Λάθος στοιχεία Πιστωτικής Κάρτας!! \nΠαρακαλώ ξαναπεράστε την κάρτα.");
                clearCardValues();
            }
        }
    }

    private boolean isCreditCardValid() {
        return true;
    }

    // --- DB Operations ---
    private void purchaseWithMemberCard() {
        // Stays -1 if insertIntoPosItemsTr throws, and -1 is then the id passed to
        // deleteItemsTransaction.
        long posSalesId = -1;
        try {
            // 1. Create Transaction
            posSalesId = RetailGlobals.getDBConn().insertIntoPosItemsTr();

            // 2. Run DB Purchase
            RetailGlobals.getDBConn().PurchaseWithMemberCard(posSalesId,
                    etCreditCardInfo.getText().toString(),
                    getCreditAmount());


            onPurchaseSuccess();

        } catch (SQLException e) {
            handlePurchaseError(posSalesId, e);
        } catch (Exception e) {
            // Other exceptions are rethrown unchecked without calling handlePurchaseError. The
            // finally block still clears the card values.
            throw new RuntimeException(e);
        } finally {
            clearCardValues();
        }
    }

    // Credit card payment
    private void purchaseWithCreditCard() {
        long posSalesId = -1;
        try {
            // 1. Create Transaction
            posSalesId = RetailGlobals.getDBConn().insertIntoPosItemsTr();

            // 2. Run DB Purchase
            RetailGlobals.getDBConn().PurchaseWithCreditCard(posSalesId,
                            etCreditCardInfo.getText().toString(),
                            getCreditAmount(),
                            expDate,
                            ownerName,
                    null);
            onPurchaseSuccess();
        } catch (SQLException e) {
            handlePurchaseError(posSalesId, e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }finally {
            clearCardValues();
        }
    }

    // Common Success Procedure
    private void onPurchaseSuccess() {
        RetailGlobals.getRollSumPanel().getSum();

        CustomerDisplay d = RetailGlobals.custDisp;
        //todo ΒΑΖΟΥΜΕ ΣΤΟΝ DISPLAY TO ΠΟΣΟ
        RetailGlobals.getItemsRollPanel().clearTableNoPurchase();
        tvResponseLog.setText(""); // Clear error log if any
        RetailGlobals.getUserInputPanel().setPaymentType(0); // Reset
        RetailGlobals.getUserOptionsPanel().initValues();
    }

    private void handlePurchaseError(long posSalesId, Exception e) {
        try {
            // A failed delete is only printed, so the original purchase error still reaches the
            // response log.
            RetailGlobals.getDBConn().deleteItemsTransaction(posSalesId);
        } catch (Exception ex) { ex.printStackTrace(); }
        tvResponseLog.setText(e.getMessage());
    }

    private void showError(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
