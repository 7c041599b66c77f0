/*
 * Stand-in for the shop's Oracle database, which the room plan (plan/) and the orders screen
 * (orders/) read over JDBC with Oracle SQL that no database that runs here accepts. A JDBC driver
 * for jdbc:oracle:thin: URLs whose connections, statements and result sets are proxies: it answers
 * the app's seven statements, recognised by their texts, from database.json, and applies the two
 * writes (InsertTableTrans, ORDER_ITEM_DELIVERED) to what it holds, so later reads show them. The
 * tables' statuses are those of the retail day the stand-in started in.
 */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

public class Database implements Driver {

    private final JsonObject data;
    private final Timestamp retailDay;
    private final long started = System.currentTimeMillis();

    /** The retail day starts extraHours after midnight. */
    public Database(Path dataFile, int extraHours) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.HOUR_OF_DAY, -extraHours);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        retailDay = new Timestamp(day.getTimeInMillis());
        for (JsonElement table : data.getAsJsonArray("tables")) {
            table.getAsJsonObject().addProperty("LAST_CHANGE_DATE", started);
        }
    }

    @Override
    public boolean acceptsURL(String url) {
        return url.startsWith("jdbc:oracle:thin:");
    }

    @Override
    public Connection connect(String url, Properties info) {
        if (!acceptsURL(url)) return null;
        boolean[] closed = {false};
        return proxy(Connection.class, (p, m, a) -> {
            switch (m.getName()) {
                case "prepareStatement": return statement(PreparedStatement.class, (String) a[0]);
                case "prepareCall": return statement(CallableStatement.class, (String) a[0]);
                case "isClosed": return closed[0];
                // Closing only sets the flag, so statements can still be prepared on a closed
                // connection here, unlike JDBC, where calls on a closed connection throw
                // SQLException.
                case "close": closed[0] = true; return null;
                default: throw new SQLException("not supported by the stand-in: Connection." + m.getName());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(Database.class.getClassLoader(), new Class<?>[]{type}, handler);
    }

    private <T> T statement(Class<T> type, String sql) {
        Map<Integer, Object> params = new HashMap<>();
        return proxy(type, (p, m, a) -> {
            // Any two-argument setter stores its value under the parameter index as the caller's
            // Java object, with no conversion to an SQL type as a real driver makes, so the
            // branches below get back exactly the type that was set.
            if (m.getName().startsWith("set") && a.length == 2) {
                params.put((Integer) a[0], a[1]);
                return null;
            }
            switch (m.getName()) {
                case "executeQuery": return resultSet(query(sql, params));
                case "execute": write(sql, params); return false;
                // close does nothing and the statement stays usable, whereas a closed JDBC
                // statement throws SQLException on later calls.
                case "close": return null;
                default: throw new SQLException("not supported by the stand-in: Statement." + m.getName());
            }
        });
    }

    private synchronized List<Map<String, Object>> query(String sql, Map<Integer, Object> params) throws SQLException {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (sql.contains("FROM RETAIL_ORDER_STATUS")) {
            for (JsonElement e : data.getAsJsonArray("statuses")) rows.add(row(e.getAsJsonObject()));
        } else if (sql.contains("FROM RETAIL_ROOM_TABLE_TRANS")) {
            long since = ((Timestamp) params.get(3)).getTime() - 1000;
            if (!retailDay.equals(params.get(2))) return rows;
            for (JsonElement e : data.getAsJsonArray("tables")) {
                JsonObject t = e.getAsJsonObject();
                if (!t.get("ROOM_ID").getAsString().equals(params.get(1)) || t.get("LAST_CHANGE_DATE").getAsLong() <= since) continue;
                Map<String, Object> row = new HashMap<>();
                row.put("RETAIL_DAY", retailDay);
                row.put("TABLE_ID", t.get("TABLE_NO").getAsString());
                row.put("TABLE_DESCR", t.get("DESCRIPTION").getAsString());
                row.put("ROOM_ID", t.get("ROOM_ID").getAsString());
                row.put("X_COORD", t.get("X_COORD").getAsInt());
                row.put("Y_COORD", t.get("Y_COORD").getAsInt());
                row.put("CUSTOMERS", t.get("CUSTOMERS").getAsInt());
                row.put("TABLE_STATUS", t.get("STATUS").getAsString());
                row.put("ROOM_AREA", t.get("ROOM_AREA").getAsString());
                row.put("TABLE_LABEL", t.get("LABEL").getAsString());
                row.put("LAST_CHANGE_DATE", new Timestamp(t.get("LAST_CHANGE_DATE").getAsLong()));
                for (JsonElement area : data.getAsJsonArray("areas")) {
                    if (area.getAsJsonObject().get("ID").equals(t.get("ROOM_AREA"))) {
                        row.put("RGB_BGCOLOR", area.getAsJsonObject().get("RGB_BGCOLOR").getAsString());
                        row.put("RGB_FCOLOR", area.getAsJsonObject().get("RGB_FCOLOR").getAsString());
                    }
                }
                rows.add(row);
            }
        } else if (sql.contains("FROM RETAIL_ROOM_AREAS")) {
            for (JsonElement e : data.getAsJsonArray("areas")) rows.add(row(e.getAsJsonObject()));
        } else if (sql.contains("FROM V_RETAIL_ROOM_TRANS_DT_ROOMS")) {
            if (retailDay.compareTo((Timestamp) params.get(1)) < 0 || retailDay.compareTo((Timestamp) params.get(2)) > 0) return rows;
            for (JsonElement e : data.getAsJsonArray("rooms")) {
                Map<String, Object> row = new HashMap<>();
                row.put("RETAIL_DAY", retailDay);
                row.put("ROOM_ID", e.getAsJsonObject().get("ID").getAsString());
                row.put("ROOM_DESCR", e.getAsJsonObject().get("DESCR").getAsString());
                rows.add(row);
            }
        } else if (sql.contains("FROM CIN.RETAIL_ORDER_ITEMS_VW")) {
            List<String> selected = List.of(sql.substring(6, sql.indexOf(" FROM")).replace(" ", "").split(","));
            for (JsonElement e : data.getAsJsonArray("orderItems")) {
                Map<String, Object> row = row(e.getAsJsonObject());
                long minutesAgo = e.getAsJsonObject().get("MINUTES_AGO").getAsLong();
                row.put("ORDER_DATE", new Timestamp(started - minutesAgo * 60000));
                row.put("DT", (int) (minutesAgo + (System.currentTimeMillis() - started) / 60000));
                row.keySet().retainAll(selected);
                rows.add(row);
            }
        } else {
            throw new SQLException("ORA-00942: table or view does not exist (stand-in): " + sql);
        }
        return rows;
    }

    private synchronized void write(String sql, Map<Integer, Object> params) throws SQLException {
        if (sql.startsWith("BEGIN") && !sql.endsWith("END;")) throw new SQLException("PLS-00103: Encountered the symbol \"end-of-file\" (stand-in): " + sql);
        if (sql.contains("Retail_Tables_Trans_Wrapper.InsertTableTrans")) {
            if (!retailDay.equals(params.get(1))) throw new SQLException("ORA-01403: no data found (stand-in): day " + params.get(1));
            for (JsonElement e : data.getAsJsonArray("tables")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("TABLE_NO").getAsLong() == (Long) params.get(2)) {
                    t.addProperty("STATUS", (String) params.get(3));
                    t.addProperty("LAST_CHANGE_DATE", System.currentTimeMillis());
                }
            }
        } else if (sql.contains("RETAIL_ORDERS_PACK.ORDER_ITEM_DELIVERED")) {
            for (JsonElement e : data.getAsJsonArray("orderItems")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("ORDER_ITEM_ID").getAsLong() == (Long) params.get(1)) {
                    item.addProperty("ITEM_STATUS", "DELIVERED");
                    item.addProperty("DELIVERED_BY", (Integer) params.get(2));
                }
            }
        } else {
            throw new SQLException("PLS-00201: identifier must be declared (stand-in): " + sql);
        }
    }

    private static Map<String, Object> row(JsonObject o) {
        Map<String, Object> row = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) row.put(e.getKey(), e.getValue().getAsString());
        return row;
    }

    private static ResultSet resultSet(List<Map<String, Object>> rows) {
        int[] at = {-1};
        // The result set only moves forward with next. Getters are looked up by column name alone,
        // not by the column index JDBC also accepts. Names are matched case-sensitively against
        // the row's keys, while JDBC column labels are case-insensitive.
        return proxy(ResultSet.class, (p, m, a) -> {
            switch (m.getName()) {
                case "next": return ++at[0] < rows.size();
                case "close": return null;
                default:
                    // A getter called before the first next or after next has returned false fails
                    // here with IndexOutOfBoundsException, where a JDBC driver throws
                    // SQLException.
                    if (!rows.get(at[0]).containsKey((String) a[0])) throw new SQLException("ORA-17006: invalid column name (stand-in): " + a[0]);
                    Object value = rows.get(at[0]).get((String) a[0]);
                    switch (m.getName()) {
                        case "getString": return value == null ? null : value.toString();
                        case "getInt": return value == null ? 0 : Integer.parseInt(value.toString());
                        case "getLong": return value == null ? 0L : Long.parseLong(value.toString());
                        case "getDouble": return value == null ? 0.0 : Double.parseDouble(value.toString());
                        case "getTimestamp": return value;
                        default: throw new SQLException("not supported by the stand-in: ResultSet." + m.getName());
                    }
            }
        });
    }


    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() {
        return Logger.getGlobal();
    }
}
