// Stands for the map utilities' PolyUtil: decodes an encoded polyline (each coordinate a delta in
// 1e-5 degrees, zig-zag signed, in 5-bit chunks offset by 63) into its points.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolyUtil {
    public static List<LatLng> decode(String encodedPath) {
        List<LatLng> points = new ArrayList<>();
        int[] pos = {0};
        long lat = 0, lng = 0;
        while (pos[0] < encodedPath.length()) {
            lat += next(encodedPath, pos);
            lng += next(encodedPath, pos);
            points.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }

    private static long next(String path, int[] pos) {
        long value = 0;
        int shift = 0, chunk;
        do {
            chunk = path.charAt(pos[0]++) - 63;
            value |= (long) (chunk & 0x1f) << shift;
            shift += 5;
        } while (chunk >= 0x20);
        return (value & 1) != 0 ? ~(value >> 1) : value >> 1;
    }
}
