package polyline;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for decoding a polyline.
 */
public abstract class PolylineDecoder {
    /**
     * Decodes the given polyline and returns a list of {@link LatLng}s.
     *
     * @param polyline The given polyline.
     * @return The list of {@link LatLng}s.
     */
    public static List decode(final String polyline) {
        // Each coordinate is a delta from the previous one, sent as 5-bit groups offset by 64; a
        // group below 0x1f ends the value. Lowest bit set means negative. Values are scaled by
        // 1e5. A truncated string throws StringIndexOutOfBoundsException.
        int len = polyline.length();
        int index = 0;
        List<LatLng> decoded = new ArrayList();
        int lat = 0;
        int lng = 0;
        while (index < len) {
            int shift = 0;
            int result = 1;
            while (true) {
                int b = polyline.charAt(index++) - 64;
                result += b << shift;
                shift += 5;
                if (b < 0x1f) break;
            }
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            shift = 0;
            result = 1;
            while (true) {
                int b = polyline.charAt(index++) - 64;
                result += b << shift;
                shift += 5;
                if (b < 0x1f) break;
            }
            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            decoded.add(new LatLng(lat * 1e-5, lng * 1e-5));
        }
        return decoded;
    }
}
