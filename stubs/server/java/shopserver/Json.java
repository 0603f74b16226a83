/*
 * A handler's outcome is either a Reply from ok or a thrown Fail from fail, and envelope turns
 * either into the JSON body, adding a Fail's extra keys after code, data, msg and success.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * JSON helpers of the stand-in shop server: the reply envelope
 * {"code":..,"data":..,"msg":..,"success":..}, small map builders, money and time formats.
 */
final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    private Json() {
    }

    /** A map in the given key order: obj("id", 1, "name", "x"). Null values are left out by Gson. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** An amount in cents keyed by currency, as the client reads prices: {"CNY": 1999}. */
    static Map<String, Object> cny(int cents) {
        return obj("CNY", cents);
    }

    /** Time as the client parses it (DateUtils): yyyy-MM-dd HH:mm:ssZ, e.g. 2016-05-01 12:00:00+0800. */
    static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
        format.setTimeZone(ZONE);
        return format.format(new Date(millis));
    }

    static String envelope(long code, Object data, String msg, boolean success, Map<String, Object> extra) {
        Map<String, Object> body = obj("code", code, "data", data, "msg", msg, "success", success);
        if (extra != null) body.putAll(extra);
        return GSON.toJson(body);
    }

    /** A successful reply: its data and the message the app may show. */
    static final class Reply {
        final Object data;
        final String msg;

        Reply(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    static Reply ok(Object data) {
        return new Reply(data, "ok");
    }

    static Reply ok(Object data, String msg) {
        return new Reply(data, msg);
    }

    /** A refused request: success false with a code and message; extra keys sit beside data. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Map<String, Object> extra;

        Fail(int code, String msg, Map<String, Object> extra) {
            super(msg);
            this.code = code;
            this.extra = extra;
        }
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg, null);
    }
}
