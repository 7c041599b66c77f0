package afxo.lib.datatypes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date to and from text in a given SimpleDateFormat pattern.
 */
public class DtHelper {

    /**
     * A new SimpleDateFormat on each call, so no formatter instance is ever shared between
     * threads.
     */
    public static Date stringToDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(text);
    }

    public static String dateToString(Date date, String pattern) {
        // A null date gives an empty string rather than an exception.
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }
}
