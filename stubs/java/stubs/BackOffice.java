/*
 * Stand-in for the shop's back office: a small working replacement of its REST API. It answers the
 * calls of the app's RetailApiService from backoffice.json and from what was posted to
 * it: users and tokens, the catalogue, transaction lines, series numbers, payments, tables,
 * reports and the card terminal's pairing and tokens. Every sum, total and text is computed here.
 * Only a test's own call (refuseCardPayments) makes it refuse the card-payment rows.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BackOffice extends Handler {

    private static final Locale GREEK = new Locale("el", "GR");

    final JsonObject data;
    private final String httpBase;
    private final Set<String> tokens = new HashSet<>();
    private final List<Line> lines = new ArrayList<>();
    private final Map<String, Integer> seriesNumbers = new HashMap<>();
    private final Map<String, JsonObject> mellonPos = new HashMap<>();
    private final Map<String, String[]> mellonTokens = new HashMap<>();
    private final List<JsonObject> unknownIntents = new ArrayList<>();
    public final List<JsonObject> cardPayments = new ArrayList<>();
    public volatile boolean refuseCardPayments;
    public final List<JsonObject> memberCardPayments = new ArrayList<>();
    public final List<JsonObject> creditCardPayments = new ArrayList<>();
    private long nextId = 1000;

    /** One stored transaction line. */
    static class Line {
        long servId;
        String posId;
        String tableNo;
        String tenderId;
        String userId;
        JsonObject item;
        BigDecimal quantity;
        BigDecimal gross;
        long time = System.currentTimeMillis();
        boolean tableClosed;
    }

    public BackOffice(Path dataFile, String httpBase) throws IOException {
        super("/retail/");
        this.data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        this.httpBase = httpBase;
    }

    @Override
    protected JsonElement answer(String method, String path, Map<String, String> q, String body, String token, Headers headers) {
        String[] p = path.split("/");
        if (!p[0].equals("authenticate") && !tokens.contains(token)) {
            throw new Refused(401, "token not valid");
        }
        switch (p[0]) {
            case "authenticate": return authenticate(object(body));
            case "database": return object("TIMESTAMP", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(System.currentTimeMillis()));
            case "taxbox": return array(data.get("taxBox"));
            case "myDataApiUser": return myDataApiUser();
            case "config": return p[1].equals("startDay") ? startDay(q.get("date")) : globals(q.get("posId"));
            case "departments":
                if (p.length == 1) return data.get("departments");
                return byDepartment(data.getAsJsonArray(p[2].equals("items") ? "items" : "itemTypes"), q.get("deptId"));
            case "transactionsInsert": return insertLine(object(body));
            case "transactions": return transactions(p, body);
            case "receiptSeriesNumber":
                return object("SERIES_NUM", String.valueOf(nextSeriesNumber(q.get("branchId") + "|" + q.get("voucherType") + "|" + q.get("voucherSeries"))));
            case "cardPaymentsInsert":
                if (refuseCardPayments) throw new Refused(500, "card payment not stored");
                return stored(cardPayments, body);
            case "purchase": return stored(p[1].equals("memberCard") ? memberCardPayments : creditCardPayments, body);
            case "tables": return tables(p[1], q, body);
            case "retailDailyX": return dailyReport(p[1], true);
            case "retailDailyZ": return dailyReport(p[1], false);
            case "reports": return tenders(q.get("posId"));
            case "mellon": return mellon(p, q, body);
            default: throw new Refused(404, "no such call: " + path);
        }
    }

    private JsonElement authenticate(JsonObject request) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("username").getAsString().equals(str(request, "username"))
                    && user.get("password").getAsString().equals(str(request, "password"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                return object("token", token);
            }
        }
        throw new Refused(401, "wrong user or password");
    }

    private JsonElement myDataApiUser() {
        JsonArray info = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("myDataApiUser")) {
            info.add(e.isJsonNull() ? e : new JsonPrimitive(e.getAsString().replace("{http}", httpBase)));
        }
        String[] stored = mellonTokens.get(info.get(3).getAsString());
        if (stored != null) {
            info.set(10, new JsonPrimitive(stored[0]));
            info.set(11, new JsonPrimitive(stored[1]));
        }
        return info;
    }

    private JsonObject pos(String posId) {
        for (JsonElement e : data.getAsJsonArray("pos")) {
            if (e.getAsJsonObject().get("posId").getAsString().equals(posId)) return e.getAsJsonObject();
        }
        throw new Refused(404, "no such POS: " + posId);
    }

    private JsonElement globals(String posId) {
        JsonObject pos = pos(posId);
        JsonObject answer = object("POS_DESC", pos.get("description").getAsString());
        answer.add("EXTRA_HOURS_OF_RETAIL_DAY", pos.get("extraHours"));
        return answer;
    }

    /** The retail day starts extraHours after midnight; a time before that belongs to the day before. */
    private JsonElement startDay(String date) {
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(date));
        } catch (Exception e) {
            throw new Refused(400, "not a date: " + date);
        }
        int extraHours = data.getAsJsonArray("pos").get(0).getAsJsonObject().get("extraHours").getAsInt();
        day.add(Calendar.HOUR_OF_DAY, -extraHours);
        day.set(Calendar.HOUR_OF_DAY, extraHours);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        JsonObject answer = new JsonObject();
        answer.addProperty("RETAIL_START_DAY_TIME", day.getTimeInMillis());
        return answer;
    }

    private JsonArray byDepartment(JsonArray all, String deptId) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("deptId").getAsString().equals(deptId)) answer.add(e);
        }
        return answer;
    }

    private JsonObject catalogueItem(long cItem) {
        for (JsonElement e : data.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("cItem").getAsLong() == cItem) return e.getAsJsonObject();
        }
        throw new Refused(400, "no such item: " + cItem);
    }

    private JsonElement insertLine(JsonObject request) {
        Line line = new Line();
        line.servId = request.get("servId").getAsLong();
        line.posId = str(request, "posId");
        line.tableNo = str(request, "tableNo");
        line.tenderId = str(request, "tenderId");
        line.userId = str(request, "userId");
        line.item = catalogueItem(request.get("cItem").getAsLong());
        line.quantity = request.get("quantity").getAsBigDecimal();
        line.gross = request.get("amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
        lines.add(line);
        return object("servIt", request.get("servIt").getAsString());
    }

    private JsonElement transactions(String[] p, String body) {
        switch (p[1]) {
            case "nexId": {
                JsonObject answer = new JsonObject();
                answer.addProperty("NEXTVAL", ++nextId);
                return answer;
            }
            case "delete": {
                long servId = Long.parseLong(body.trim());
                lines.removeIf(l -> l.servId == servId);
                return object("deleted", String.valueOf(servId));
            }
            default:
                List<Line> receipt = linesOf(Long.parseLong(p[2]));
                switch (p[1]) {
                    case "items": return lineTexts(receipt);
                    case "oxygenItems": return oxygenItems(receipt);
                    case "oxygenSummary": return oxygenSummary(receipt);
                    default: return receiptSum(receipt);
                }
        }
    }

    public synchronized List<Line> linesOf(long servId) {
        List<Line> found = new ArrayList<>();
        for (Line l : lines) if (l.servId == servId) found.add(l);
        return found;
    }

    /** The id of the newest transaction with stored lines. */
    public synchronized long lastServId() {
        return lines.isEmpty() ? 0 : lines.get(lines.size() - 1).servId;
    }

    private BigDecimal vatRate(Line l) {
        return data.getAsJsonObject("vatRates").get(l.item.get("vatItem").getAsString()).getAsBigDecimal();
    }

    /** net = gross / (1 + rate), to the cent; vat = gross - net. */
    private BigDecimal net(Line l) {
        return l.gross.multiply(BigDecimal.valueOf(100)).divide(vatRate(l).add(BigDecimal.valueOf(100)), 2, RoundingMode.HALF_UP);
    }

    private JsonArray oxygenItems(List<Line> receipt) {
        JsonArray rows = new JsonArray();
        for (Line l : receipt) {
            JsonObject row = new JsonObject();
            row.addProperty("citem", l.item.get("cItem").getAsString());
            row.addProperty("descr", l.item.get("description").getAsString());
            row.addProperty("qnty", l.quantity);
            row.addProperty("amount", l.item.get("amount").getAsBigDecimal());
            row.addProperty("net", net(l));
            row.addProperty("vat", l.gross.subtract(net(l)));
            row.addProperty("gross", l.gross);
            row.addProperty("vatExCategory", l.item.get("vatItem").getAsInt());
            rows.add(row);
        }
        return rows;
    }

    private JsonObject oxygenSummary(List<Line> receipt) {
        BigDecimal net = BigDecimal.ZERO;
        BigDecimal gross = BigDecimal.ZERO;
        for (Line l : receipt) {
            net = net.add(net(l));
            gross = gross.add(l.gross);
        }
        JsonObject sum = new JsonObject();
        sum.addProperty("net", net);
        sum.addProperty("vat", gross.subtract(net));
        sum.addProperty("gross", gross);
        return sum;
    }

    private static BigDecimal total(List<Line> some) {
        BigDecimal total = BigDecimal.ZERO;
        for (Line l : some) total = total.add(l.gross);
        return total;
    }

    private static String money(BigDecimal amount) {
        return String.format(GREEK, "%.2f", amount);
    }

    private static String lineText(Line l) {
        String quantity = l.quantity.stripTrailingZeros().toPlainString();
        return String.format(GREEK, "%-22.22s %5s %9.2f", l.item.get("description").getAsString(), quantity, l.gross);
    }

    private static JsonArray lineTexts(List<Line> some) {
        JsonArray rows = new JsonArray();
        for (Line l : some) rows.add(object("TO_STRING", lineText(l)));
        return rows;
    }

    private JsonArray receiptSum(List<Line> receipt) {
        JsonArray answer = new JsonArray();
        if (receipt.isEmpty()) return answer;
        Line first = receipt.get(0);
        JsonObject row = object("TO_STRING_DATE", "ΗΜΕΡΟΜΗΝΙΑ: " + new SimpleDateFormat("dd/MM/yyyy HH:mm").format(first.time));
        row.addProperty("TO_STRING_POS", "ΤΑΜΕΙΟ: " + first.posId + "  ΧΡΗΣΤΗΣ: " + first.userId);
        row.addProperty("TO_STRING_TOTAL", "ΣΥΝΟΛΟ: " + money(total(receipt)) + " €");
        row.addProperty("TOTAL", total(receipt));
        answer.add(row);
        return answer;
    }

    private int nextSeriesNumber(String series) {
        int next = seriesNumbers.getOrDefault(series, data.get("firstSeriesNumber").getAsInt() - 1) + 1;
        seriesNumbers.put(series, next);
        return next;
    }

    private static JsonElement stored(List<JsonObject> into, String body) {
        JsonObject row = object(body);
        into.add(row);
        return row;
    }

    private List<Line> openTableLines(String posId, String tableNo) {
        List<Line> found = new ArrayList<>();
        for (Line l : lines) {
            if (!l.tableClosed && tableNo.equals(l.tableNo) && (posId == null || posId.equals(l.posId))) found.add(l);
        }
        return found;
    }

    private JsonElement tables(String call, Map<String, String> q, String body) {
        switch (call) {
            case "total": {
                JsonObject answer = new JsonObject();
                answer.addProperty("TOTAL", total(openTableLines(q.get("posId"), q.get("tableNo"))));
                return answer;
            }
            case "receipts": {
                List<Line> table = openTableLines(q.get("posId"), q.get("tableNo"));
                Map<Long, List<Line>> receipts = new LinkedHashMap<>();
                for (Line l : table) receipts.computeIfAbsent(l.servId, k -> new ArrayList<>()).add(l);
                JsonArray answer = new JsonArray();
                for (Map.Entry<Long, List<Line>> receipt : receipts.entrySet()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("SERV_ID", receipt.getKey());
                    row.addProperty("TO_STRING_SUM", String.format(GREEK, "%-32s %7s", "ΑΠΟΔΕΙΞΗ " + receipt.getKey(), money(total(receipt.getValue()))));
                    row.addProperty("TOTAL_SUM", String.format(GREEK, "%-32s %7s", "ΣΥΝΟΛΟ ΤΡΑΠΕΖΙΟΥ", money(total(table))));
                    answer.add(row);
                }
                return answer;
            }
            case "receiptItems": {
                List<Line> found = new ArrayList<>();
                for (Line l : openTableLines(null, q.get("tableNo"))) {
                    if (l.servId == Long.parseLong(q.get("servId"))) found.add(l);
                }
                return lineTexts(found);
            }
            case "close": {
                JsonObject request = object(body);
                List<Line> table = openTableLines(str(request, "posId"), str(request, "tableNo"));
                for (Line l : table) l.tableClosed = true;
                return object("closed", String.valueOf(table.size()));
            }
            default: throw new Refused(404, "no such call: tables/" + call);
        }
    }

    private List<Line> todaysLines(String posId) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        List<Line> found = new ArrayList<>();
        for (Line l : lines) if (l.posId.equals(posId) && l.time >= midnight.getTimeInMillis()) found.add(l);
        return found;
    }

    /** The day's sales of a POS by category and item, then the day's total. */
    private JsonArray dailyReport(String posId, boolean withToString) {
        Map<String, Map<String, List<Line>>> byCategory = new LinkedHashMap<>();
        List<Line> day = todaysLines(posId);
        for (Line l : day) {
            byCategory.computeIfAbsent(category(l), k -> new LinkedHashMap<>())
                    .computeIfAbsent(l.item.get("description").getAsString(), k -> new ArrayList<>()).add(l);
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Map<String, List<Line>>> category : byCategory.entrySet()) {
            rows.add(reportRow(category.getKey(), category.getKey(), withToString));
            for (Map.Entry<String, List<Line>> item : category.getValue().entrySet()) {
                BigDecimal quantity = BigDecimal.ZERO;
                for (Line l : item.getValue()) quantity = quantity.add(l.quantity);
                rows.add(reportRow(category.getKey(), String.format(GREEK, "%-22.22s %5s %9.2f", item.getKey(),
                        quantity.stripTrailingZeros().toPlainString(), total(item.getValue())), withToString));
            }
        }
        rows.add(reportRow("ΣΥΝΟΛΟ", String.format(GREEK, "%-28s %9.2f", "ΣΥΝΟΛΟ ΗΜΕΡΑΣ", total(day)), withToString));
        return rows;
    }

    private String category(Line l) {
        for (JsonElement e : data.getAsJsonArray("itemTypes")) {
            if (e.getAsJsonObject().get("typeId").getAsString().equals(l.item.get("typeId").getAsString())) {
                return e.getAsJsonObject().get("description").getAsString();
            }
        }
        return l.item.get("typeId").getAsString();
    }

    private static JsonObject reportRow(String category, String text, boolean withToString) {
        JsonObject row = object("categoryField", category);
        row.addProperty("text", text);
        if (withToString) row.addProperty("toString", text);
        return row;
    }

    private JsonArray tenders(String posId) {
        Map<String, List<Line>> byTender = new LinkedHashMap<>();
        for (Line l : todaysLines(posId)) byTender.computeIfAbsent(String.valueOf(l.tenderId), k -> new ArrayList<>()).add(l);
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, List<Line>> tender : byTender.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("AMOUNT", total(tender.getValue()));
            row.addProperty("TO_STRING", String.format(GREEK, "%-28.28s %9.2f", tender.getKey(), total(tender.getValue())));
            rows.add(row);
        }
        return rows;
    }

    private JsonElement mellon(String[] p, Map<String, String> q, String body) {
        switch (p[1]) {
            case "updateMellonPosOnStartup": {
                JsonObject request = object(body);
                JsonObject pos = object("XApiKey", str(request, "mellonXApiKey"));
                pos.addProperty("terminal", str(request, "mellonTID"));
                pos.addProperty("terminalId", str(request, "mellonTerminalID"));
                mellonPos.put(str(request, "posID"), pos);
                return pos;
            }
            case "SelectMellonPos": {
                JsonObject pos = mellonPos.get(p[2]);
                if (pos == null) throw new Refused(404, "POS not paired: " + p[2]);
                return pos;
            }
            case "insertMellonUnknownIntent": return stored(unknownIntents, body);
            case "toVoid": {
                JsonArray ids = new JsonArray();
                for (JsonObject intent : unknownIntents) {
                    if (!intent.has("voided") && q.get("terminal").equals(str(intent, "terminal"))) ids.add(object("ID", str(intent, "id")));
                }
                return ids;
            }
            case "unknownIntentVoided": {
                for (JsonObject intent : unknownIntents) {
                    if (q.get("id").equals(str(intent, "id"))) intent.addProperty("voided", true);
                }
                return object("id", q.get("id"));
            }
            case "token": {
                JsonObject request = object(body);
                String vat = str(request, "vatMyDataRestApiUsersR");
                JsonArray initial = data.getAsJsonArray("myDataApiUser");
                String[] stored = mellonTokens.computeIfAbsent(vat, k -> new String[]{initial.get(10).getAsString(), initial.get(11).getAsString()});
                stored[0] = str(request, "mellonAccessToken");
                if (p[2].equals("create")) stored[1] = str(request, "mellonRefreshToken");
                return object("vat", vat);
            }
            default: throw new Refused(404, "no such call: mellon/" + p[1]);
        }
    }

    private static JsonArray array(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }
}
