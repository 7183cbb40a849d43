/*
 * Sends one Volley request and turns the JSON answer into an object of the given Type with Gson.
 * The answer is parsed on Volley's worker side in parseNetworkResponse, and the result is then
 * handed to the listener. An optional body object set before queuing is written out as UTF-8 JSON.
 * Headers come from the map given, or from Volley's defaults when that map is null.
 */
package app.transit.api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A request whose JSON answer Gson turns into the given type; an optional body object is sent as
 * JSON.
 */
public class GsonRequest<T> extends Request<T> {
    private final Type type;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    private final Gson gson;
    private Object body;

    public GsonRequest(int method, String url, Type type, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Each request built this way gets its own new Gson with default settings.
        this(method, url, type, headers, listener, errorListener, new Gson());
    }

    public GsonRequest(int method, String url, Type type, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener, Gson gson) {
        super(method, url, errorListener);
        this.type = type;
        this.headers = headers;
        this.listener = listener;
        this.gson = gson;
    }

    /**
     * The body is read when the request is sent, so it must be set before the request is added to
     * a queue; it is not final and can be replaced.
     */
    public void setBody(Object body) {
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map falls back to Volley's default headers; a non-null map is sent as it is.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // With no body, null is returned and nothing is sent. Otherwise the object is turned into
        // JSON anew on each call, so later changes to it are picked up. The content type above is
        // JSON either way.
        return body == null ? null : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header and defaults to UTF-8; an unknown
            // charset or malformed JSON becomes a ParseError sent to the error listener.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The cast is unchecked: the Type given must describe T, or the error appears only
            // where the listener uses the result.
            return Response.success((T) gson.fromJson(json, type), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
