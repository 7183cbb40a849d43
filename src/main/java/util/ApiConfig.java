package util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The server's base URLs, all under one address set by the system property
 * {@code transit.api.url} (default this machine, http://127.0.0.1:8080/, where the README starts
 * the API stand-in). Also reads the server's dates for Gson: ISO 8601 text (UTC unless it names
 * a zone) or epoch milliseconds.
 */
public class ApiConfig implements JsonDeserializer<Date> {
    /**
     * Not final, so setBaseUrl can repoint them, for example tests at a local server's port.
     */
    public static String CITY_BASE_URL, TRANSIT_BASE_URL, XML_FEED_BASE_URL, REGISTER_BASE_URL;

    static {
        setBaseUrl(System.getProperty("transit.api.url", "http://127.0.0.1:8080/"));
    }

    /** Points every base URL at the server at baseUrl, which ends with '/'. */
    public static void setBaseUrl(String baseUrl) {
        CITY_BASE_URL = baseUrl;
        TRANSIT_BASE_URL = baseUrl;
        REGISTER_BASE_URL = baseUrl;
        XML_FEED_BASE_URL = baseUrl + "nextbus/feed";
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Numbers are taken as epoch milliseconds.
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            return new Date(json.getAsLong());
        }
        // The Z pattern letter reads offsets such as +0000 but not a literal 'Z'. This replaces
        // every 'Z' in the text.
        String text = json.getAsString().replace("Z", "+0000");
        // The most exact pattern comes first. The last one has no zone, so the UTC setting
        // applies.
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss"}) {
            // A new format is made each time because SimpleDateFormat is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
            }
        }
        throw new JsonParseException("Unreadable date: " + json);
    }
}
