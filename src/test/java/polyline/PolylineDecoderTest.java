/*
 * Decodes the well-known example encoded polyline and checks its three points, in order, to within
 * 1e-6 degrees.
 */
package polyline;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.util.List;

public class PolylineDecoderTest {
    /** The published example line, (38.5,-120.2) (40.7,-120.95) (43.252,-126.453): its longitudes fall, negative deltas. */
    @Test
    public void decodesEncodedLineIntoItsPoints() {
        List<LatLng> points = PolylineDecoder.decode("_p~iF~ps|U_ulLnnqC_mqNvxq`@");

        double[][] expected = {{38.5, -120.2}, {40.7, -120.95}, {43.252, -126.453}};
        // Checking the count first keeps points.get(i) within bounds in the loop.
        assertEquals(expected.length, points.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], points.get(i).latitude, 1e-6);
            assertEquals(expected[i][1], points.get(i).longitude, 1e-6);
        }
    }
}
