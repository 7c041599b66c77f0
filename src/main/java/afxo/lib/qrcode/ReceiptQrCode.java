/*
 * Builds a receipt code string from five parts in this order: tax id code, tax id number, the
 * counter zero-padded to eight digits, the SHA-1 hex digest of the content, and the two-decimal
 * total.
 */
package afxo.lib.qrcode;

import org.apache.commons.codec.digest.DigestUtils;

public class ReceiptQrCode {
    public String ReturnQrCode(String taxIdCode, String taxIdNumber, int counter, String content, double grandtotal){
         String CodeTemp = taxIdCode+taxIdNumber;
         // Example: counter 42 becomes "00000042". A counter longer than eight digits is kept
         // whole.
         String numberTempZer = String.format("%1$8s",Integer.toString(counter)).replace(' ','0');
         String CodeTempNumber = CodeTemp+numberTempZer;
         String shaCode = DigestUtils.sha1Hex(content);
         String shaOneCode = CodeTempNumber +shaCode;
         shaOneCode = shaOneCode + String.format("%.2f",grandtotal);
         return shaOneCode;
    }
}
