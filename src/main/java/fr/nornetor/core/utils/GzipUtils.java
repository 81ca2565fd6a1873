/*
 * Gzips a string's bytes, optionally as Base64 text, and reverses it. Both directions use the
 * platform default charset for the string conversion.
 */
package fr.nornetor.core.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

	public static String compress(String string) throws IOException {
		// Base64.DEFAULT wraps lines; decoding with the same flag accepts them.
		return Base64.encodeToString(compressToBytes(string), Base64.DEFAULT);
	}

	public static byte[] compressToBytes(String string) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream(string.length());
		GZIPOutputStream gos = new GZIPOutputStream(os);
		gos.write(string.getBytes());
		// Closing the gzip stream writes its trailer, so the bytes must be read after this.
		gos.close();
		byte[] compressed = os.toByteArray();
		os.close();
		return compressed;
	}

	public static String decompress(String string) throws IOException {
		return decompressFromBytes(Base64.decode(string, Base64.DEFAULT));
	}

	public static String decompressFromBytes(byte[] bytes) throws IOException {
		ByteArrayInputStream is = new ByteArrayInputStream(bytes);
		GZIPInputStream gis = new GZIPInputStream(is, 32);
		ByteArrayOutputStream string = new ByteArrayOutputStream();
		byte[] data = new byte[32];
		int bytesRead;
		// Reads 32 bytes at a time until the stream reports the end with -1.
		while ((bytesRead = gis.read(data)) != -1) {
			string.write(data, 0, bytesRead);
		}
		gis.close();
		is.close();
		return new String(string.toByteArray());
	}
}
