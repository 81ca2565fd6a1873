package fr.nornetor.core.itinerary.webservices.utils;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Utils to encode/decode polylines.
 * See below for infos about the encoding algorithm
 *
 * <p>Encoding cheat sheet:
 * <pre>
 * Step1 : (real-precision-in-degrees * 1e6) because the encoding uses
 *         an integer with 1e-6 precision
 *
 * Step2 : Subtract the previous point so we store offset and not the point
 *         For the first point, the previous point is (0,0)
 *
 * Step3 : Shift bits left by one, bitwise inversion if the original value was negative
 *
 * Step4 : Storage is done by chars, so char by char, we encode
 *         (0x1f is 31, 0x20 is 32)
 *                  [if there's even more of this number after this char]
 *                    [number AND 31]   [ Add 63 to the result ]
 *                         +                  +        +
 *
 *                 (      (number & 0x1f | 0x20)     ) + 63
 *
 * Step5: we put each resulting number as the relative char to its code : 37 => %
 *         and we finally put that together as the encoded string
 *         the decoder has to know how many chars to take into account for one point or
 *         digit to be able to decode
 *
 * </pre>
 */
public class PolylineUtils {

	/**
	 * Return list of {@link GeoPoint} decoded from {@code encodedString}
	 *
	 * @param encodedString
	 * @return
	 */
	public static List<GeoPoint> decode(String encodedString) {
		return decode(encodedString, null);
	}

	/**
	 * Null or empty input returns null, not an empty list. When output is given, points are
	 * appended to it and it is returned. A string that ends inside a value throws
	 * StringIndexOutOfBoundsException.
	 */
	public static List<GeoPoint> decode(String encodedString, List<GeoPoint> output) {
		if (Strings.isNullOrEmpty(encodedString)) {
			return null;
		}
		if (output == null) {
			output = new ArrayList<>();
		}

		int cursor = 0;
		int encodedStringLen = encodedString.length();
		int datum;

		double lat = 0;
		double lng = 0;

		while (cursor < encodedStringLen) {
			int b;
			int shift = 0;
			int result = 0;

			// Each char carries 5 bits, lowest first, after subtracting 63. A remainder of 0x20 or
			// more means another chunk follows.
			do {
				b = encodedString.charAt(cursor++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// This undoes the sign folding: an odd result is negative. Example: 3 is odd, so it
			// gives ~1 = -2.
			datum = ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);
			// Values are deltas, so each point is relative to the previous one, and the first is
			// relative to (0,0).
			lat += datum / 1E6;

			shift = 0;
			result = 0;
			do {
				b = encodedString.charAt(cursor++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			datum = ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);
			lng += datum / 1E6;
			output.add(new GeoPoint(lat, lng));
		}

		return output;
	}

	/**
	 * Encodes the given list of {@link GeoPoint}  to a string
	 *
	 * @param path The points to encode
	 * @return A string encoded in the 6 digits-ASCII precision encoding.
	 */
	public static String encode(final List<GeoPoint> path) {
		// Null gives null, and an empty list gives "".
		if (path == null) {
			return null;
		}

		long lastLat = 0;
		long lastLng = 0;

		final StringBuffer result = new StringBuffer();

		for (final GeoPoint point : path) {
			// Each point is rounded first and then the rounded values are subtracted, so rounding
			// error does not build up along the path.
			long lat = Math.round((point.getLatitude() * 1E6));
			long lng = Math.round((point.getLongitude() * 1E6));

			long dLat = lat - lastLat;
			long dLng = lng - lastLng;

			encode(dLat, result);
			encode(dLng, result);

			lastLat = lat;
			lastLng = lng;
		}
		return result.toString();
	}

	public static void encode(long v, StringBuffer result) {
		// The left shift frees bit 0 for the sign, and inverting negatives sets it. Example: 2
		// becomes 4, and -2 becomes ~(-4) = 3.
		long val = v << 1;
		if (v < 0) {
			val = ~val;
		}
		// Example: 40 is not below 32, so the loop emits (32|8)+63 = 103 'g'. The remaining 40>>5
		// = 1 is emitted as 64 '@'.
		while (val >= 0x20) {
			result.append(Character.toChars((int) ((0x20 | (val & 0x1f)) + 63)));
			val >>= 5;
		}
		result.append(Character.toChars((int) (val + 63)));
	}

}
