/*
 * Drives an EpsonPrinter for one target to print a finished receipt. The printer object is made in
 * the constructor and opened by connect, which keeps the stored target when given null.
 * PrintReceipt prints the header, the DitronHelper text, the e-invoice block when present, and the
 * footer, then cuts the paper.
 */
package afxo.ui.retail.oxygen;

import afxo.lib.io.EpsonPrinter;
import afxo.lib.qrcode.ReceiptQrCode;
import afxo.ui.retail.DitronHelper;
import afxo.ui.retail.RetailGlobals;

import java.io.IOException;
import java.sql.SQLException;

public class OxygenPrintReceipt {
	private String target;
	private EpsonPrinter epson;

	public OxygenPrintReceipt(String target) {
		this.target = target;
		epson = new EpsonPrinter(target);
	}

	/**
	 * A null argument keeps the stored target, so connect(null) reopens the last one.
	 */
	public void connect(String target) throws IOException {
		if (target != null) {
			this.target = target;

		}
		epson.connect(this.target);

	}

	public void closeConnection() {
		if (epson != null) {
			epson.closeConnection();
		}
	}

	/**
	 * Same as closeConnection.
	 */
	public void closePort() {
		closeConnection();
	}

	public EpsonPrinter getEpson() {
		return epson;
	}


	/**
	 * masterTransactionId and receiptNumber are not read here; everything printed comes from
	 * RetailGlobals and ditronHelper.
	 */
	public void PrintReceipt(long masterTransactionId, DitronHelper ditronHelper, String receiptNumber) throws SQLException, IOException {
		epson.printFormated(RetailGlobals.getReceiptHeaderText());
		epson.printFormated(ditronHelper.getText());
		ReceiptQrCode QrCode = null;
		QrCode = new ReceiptQrCode();
		// The e-invoice part is printed only when Oxygen's answer is there; a self-delivery or a
		// refused invoice gets the rest of the receipt.
		if (ditronHelper.getOxygenResponce() != null && ditronHelper.getOxygenResponce().getOxygenResponceOk() != null) {
			String mark = ditronHelper.getOxygenResponce().getOxygenResponceOk().getMark();
			String uid = ditronHelper.getOxygenResponce().getOxygenResponceOk().getUid();
			String authCode = ditronHelper.getOxygenResponce().getOxygenResponceOk().getAuthenticationCode();
			epson.printFormated("\\u001b|0C\\; MARK:" + mark);
			epson.printFormated("\\u001b|0C\\; UID :" + uid);
			epson.printFormated("\\u001b|0C\\; Auth:" + authCode);

			epson.printFormated("\\u001b|0C\\; " + "Πάροχος Ηλ. Τιμολόγησης: Cloud Services Ι.Κ.Ε.");

			// The invoice's iview URL is printed as the QR code.
			String qrurl = ditronHelper.getOxygenResponce().getOxygenResponceOk().getIviewUrl();
			System.out.println(qrurl);

			epson.printQrCode(qrurl);
		}
		epson.printEmptyLine();
		epson.printFormated(RetailGlobals.getReceiptFooterText());
		// The paper is cut after the footer.
		epson.cutPaper();
	}




}
