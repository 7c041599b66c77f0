/*
 * Stand-in for the e-invoicing provider's API (the app's oxygen/ package): a small working
 * replacement. It checks the Bearer token, signs payment requests (the signature is a SHA-256 hash
 * of the signed fields), and issues invoices whose mark is the next number, whose uid and
 * authentication code are hashes of the invoice, and whose iview URL serves the stored invoice.
 * An invoice whose payments do not add up to its lines' total, or whose card payment carries a
 * signature this server never issued, is refused.
 */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.Headers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EInvoicing extends Handler {

    private final String token;
    private final String httpBase;
    private final Map<String, JsonObject> signatures = new HashMap<>();
    public final List<JsonObject> invoices = new ArrayList<>();
    private long nextMark = 400000000000001L;

    public EInvoicing(String token, String httpBase) {
        super("/oxygen/");
        this.token = token;
        this.httpBase = httpBase;
    }

    @Override
    protected JsonElement answer(String method, String path, Map<String, String> q, String body, String bearer, Headers headers) {
        if (path.startsWith("iview/")) return invoices.get(Integer.parseInt(path.substring(6)) - 1);
        if (!token.equals(bearer)) throw new Refused(401, "Unauthenticated.");
        switch (path) {
            case "provider-signatures": return sign(object(body));
            case "invoices": return issue(object(body));
            default: throw new Refused(404, "no such call: " + path);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    static byte[] hash(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject sign(JsonObject request) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
        String uid = hex(hash("SHA-1", String.join("-", str(request, "issuer_vat"), str(request, "issue_date"),
                str(request, "issuer_branch"), str(request, "mydata_document_type"), str(request, "series"), str(request, "unique_identifier"))));
        String unsigned = String.join(";", uid, timestamp, str(request, "net_amount"), str(request, "vat_amount"),
                str(request, "total_amount"), str(request, "payment_amount"), String.valueOf(str(request, "terminal_id")));
        byte[] signature = hash("SHA-256", unsigned);
        JsonObject answer = object("id", String.valueOf(signatures.size() + 1));
        answer.addProperty("uid", uid);
        answer.addProperty("signature_timestamp", timestamp);
        answer.addProperty("unsigned_text", unsigned);
        answer.addProperty("signature", Base64.getEncoder().encodeToString(signature));
        answer.addProperty("signature_hex", hex(signature));
        signatures.put(answer.get("signature").getAsString(), answer);
        return answer;
    }

    private static BigDecimal amount(JsonObject o, String key) {
        return o.get(key).getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    private JsonObject issue(JsonObject invoice) {
        BigDecimal linesTotal = BigDecimal.ZERO;
        for (JsonElement item : invoice.getAsJsonArray("items")) {
            if (!item.getAsJsonObject().has("quantity")) throw new Refused(422, "Each line needs its quantity.");
            linesTotal = linesTotal.add(amount(item.getAsJsonObject(), "total_amount"));
        }
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonElement p : invoice.getAsJsonArray("payment_methods")) {
            JsonObject payment = p.getAsJsonObject();
            paid = paid.add(amount(payment, "amount"));
            if (payment.get("mydata_code").getAsInt() == 7 && !signatures.containsKey(str(payment, "provider_signature"))) {
                throw new Refused(422, "The card payment's provider signature is unknown.");
            }
        }
        if (invoice.getAsJsonArray("items").size() == 0 || linesTotal.compareTo(paid) != 0) {
            throw new Refused(422, "The payments (" + paid + ") do not match the lines' total (" + linesTotal + ").");
        }
        String mark = String.valueOf(nextMark++);
        String uid = hex(hash("SHA-1", String.join("-", str(invoice, "issuer_vat"), str(invoice, "issue_date"),
                str(invoice, "issuer_branch"), str(invoice, "invoice_type"), str(invoice, "series"), str(invoice, "number"))));
        JsonObject answer = object("id", String.valueOf(invoices.size() + 1));
        answer.addProperty("mark", mark);
        answer.addProperty("uid", uid);
        answer.addProperty("authentication_code", hex(hash("SHA-256", uid + mark)).substring(0, 32));
        answer.addProperty("document_id", str(invoice, "document_id"));
        answer.addProperty("iview_url", httpBase + prefix + "iview/" + answer.get("id").getAsString());
        answer.addProperty("status", "issued");
        invoice.add("issued", answer);
        invoices.add(invoice);
        return answer;
    }
}
