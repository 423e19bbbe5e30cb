/*
 * Hashes a byte array with the platform's MD5 MessageDigest and spells the 16-byte result as 32
 * lowercase hex digits, two per byte.
 */
package org.pelmeZa.lib;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5
{
	/**
	 * Returns the MD5 digest of buffer as lowercase hex.
	 */
	public static String getMessageDigest(byte[] buffer)
	{
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
				// A negative byte prints as its unsigned value, so -1 gives "ff" and every byte
				// gives exactly two digits.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
