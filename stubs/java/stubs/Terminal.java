/*
 * Stand-in for the card-terminal provider's API (the app's mellon/ package). That API commands the
 * shop's card terminals, which cannot be had here, so this plain stand-in lets the app's code run:
 * it redeems authorization codes into API keys, lists one terminal, refreshes access tokens, and
 * keeps the transaction intents it is sent, so that the intent, transaction and void answers
 * follow from them (amount, customer reference, terminal). It approves every intent unless a
 * test's own call (nextIntent) has told it to decline one, to answer the unknown state, or to lose
 * it after answering, so that looking it up finds nothing.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Terminal extends Handler {

    /** What the terminal does with the next intent. */
    public enum Outcome { APPROVE, DECLINE, UNKNOWN, LOST }

    public static final String TERMINAL_ID = "77225118";
    public static final String TERMINAL = "d5f0c1a2-terminal-1";

    private final Set<String> accessTokens = new HashSet<>();
    private final Set<String> apiKeys = new HashSet<>();
    private String refreshToken;
    public final List<JsonObject> intents = new ArrayList<>();
    private Outcome next = Outcome.APPROVE;

    public Terminal(String accessToken, String refreshToken) {
        super("/mellon/");
        accessTokens.add(accessToken);
        this.refreshToken = refreshToken;
    }

    /** A test's own call: the next intent is declined, left in the unknown state or lost. */
    public synchronized void nextIntent(Outcome outcome) {
        next = outcome;
    }

    /** A test's own call: every access token issued so far stops being valid. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    @Override
    protected JsonElement answer(String method, String path, Map<String, String> q, String body, String token, Headers headers) {
        String[] p = path.split("/");
        if (path.equals("token/refresh/")) return refresh(object(body));
        if (!accessTokens.contains(token)) throw new Refused(401, "token not valid");
        if (path.equals("v2.1/authorization/redeem/")) return redeem(object(body));
        if (!apiKeys.contains(headers.getFirst("X-Api-Key"))) throw new Refused(403, "You do not have permission to perform this action.");
        switch (p[1]) {
            case "terminal":
                if (p.length == 2) return terminals();
                if (!p[2].equals(TERMINAL)) throw new Refused(404, "no such terminal: " + p[2]);
                return p[3].equals("txninit") ? initiate(object(body)) : voidTransaction(object(body));
            case "transactionintent": return intent(p[2]);
            case "transaction": return transaction(p[2]);
            default: throw new Refused(404, "no such call: " + path);
        }
    }

    private JsonObject refresh(JsonObject request) {
        if (!refreshToken.equals(str(request, "refresh"))) throw new Refused(401, "token not valid");
        String access = UUID.randomUUID().toString();
        accessTokens.add(access);
        return object("access", access);
    }

    private JsonObject redeem(JsonObject request) {
        // Any non-empty code gives a key here; the provider's API redeems only codes it issued.
        if (str(request, "type") == null || str(request, "code") == null || str(request, "code").isEmpty()) {
            throw new Refused(400, "type and code are required");
        }
        String key = "key-" + str(request, "type") + "-" + str(request, "code");
        apiKeys.add(key);
        return object("id", key);
    }

    private JsonObject terminals() {
        JsonObject terminal = object("Id", TERMINAL);
        terminal.addProperty("TerminalID", TERMINAL_ID);
        terminal.addProperty("IsEnabled", true);
        JsonArray results = new JsonArray();
        results.add(terminal);
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return answer;
    }

    private JsonObject held(String id) {
        for (JsonObject intent : intents) {
            if (intent.get("Id").getAsString().equals(id) || id.equals(str(intent, "Transaction"))) return intent;
        }
        throw new Refused(404, "no such intent or transaction: " + id);
    }

    private JsonObject initiate(JsonObject request) {
        JsonObject intent = new JsonObject();
        intent.addProperty("Id", intents.size() + 1);
        intent.add("Amount", request.get("Amount"));
        intent.add("CustomerReference", request.get("CustomerReference"));
        intent.addProperty("Terminal", TERMINAL);
        intent.addProperty("Transaction", "txn-" + (intents.size() + 1));
        intent.addProperty("Approved", next != Outcome.DECLINE);
        intent.addProperty("Status", 3);
        intent.addProperty("Result", next == Outcome.DECLINE ? 2 : 1);
        if (next != Outcome.LOST) intents.add(intent);
        JsonObject answer = intent.deepCopy();
        answer.remove("Approved");
        answer.remove("Transaction");
        if (next == Outcome.UNKNOWN) {
            answer.addProperty("Status", 2);
            answer.addProperty("Result", 5);
            answer.add("Transaction", JsonNull.INSTANCE);
        } else {
            answer.add("Transaction", object("Id", str(intent, "Transaction")));
        }
        next = Outcome.APPROVE;
        return answer;
    }

    private JsonObject intent(String id) {
        JsonObject intent = held(id).deepCopy();
        intent.addProperty("TransactionId", str(intent, "Transaction"));
        intent.remove("Approved");
        return intent;
    }

    private JsonObject transaction(String id) {
        JsonObject intent = held(id);
        JsonObject answer = object("Id", str(intent, "Transaction"));
        answer.add("Approved", intent.get("Approved"));
        answer.add("Amount", intent.get("Amount"));
        answer.add("CustomerReference", intent.get("CustomerReference"));
        answer.addProperty("TID", TERMINAL_ID);
        answer.addProperty("Voided", intent.has("Voided"));
        return answer;
    }

    private JsonObject voidTransaction(JsonObject request) {
        JsonObject intent = held(str(request, "OriginalIdentifier"));
        boolean voidable = intent.get("Approved").getAsBoolean() && !intent.has("Voided");
        if (voidable) intent.addProperty("Voided", true);
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 3);
        answer.addProperty("Result", voidable ? 1 : 2);
        return answer;
    }
}
