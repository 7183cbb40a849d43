/*
 * Sends one Volley request and hands the listener an XmlPullParser set on the answer's text rather
 * than a parsed object. The listener then reads the document itself by walking that parser from
 * its start.
 */
package app.transit.api;

import android.util.Xml;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;

/**
 * A request for the XML feed: delivers a pull parser at the start of the answer.
 */
public class XmlRequest<T> extends Request<T> {
    private final Response.Listener<T> listener;

    public XmlRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The whole body is decoded into a string first, using the charset from the headers or
            // UTF-8 by default. Only setInput runs here, so most XML errors show up later, when
            // the listener reads the parser.
            parser.setInput(new StringReader(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"))));
            // T must be a type the parser can be cast to; the cast is unchecked and fails only
            // where the listener uses it.
            return Response.success((T) parser, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | XmlPullParserException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
