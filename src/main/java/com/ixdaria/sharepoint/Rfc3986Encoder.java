package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;

/**
 * A URL encoder that converts the space to %20 and is RFC 3986 compliant.
 */
public class Rfc3986Encoder {
	@SuppressWarnings("deprecation")
	public static final String encode(String s) {
		try {
			if (s == null) {
				return null;
			}

			// allocate 64 more spaces in the output
			StringBuffer sb = new StringBuffer(s.length() + 64);
			byte[] bytes = s.getBytes("UTF8");
			for (byte b : bytes) {
				// Only letters, digits and - . _ ~ stay literal; everything else, space included,
				// is escaped.
				boolean unreserved = (b == '-' || b == '.' || b == '_' || b == '~') ||
									// alphanumeric [0-9a-zA-Z]
									(b >= '0' && b <= '9') || (b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z');
				if (unreserved) {
					sb.append((char) b);
				}
				else {
					// Example: "a b" gives "a%20b", and "é" (UTF-8 bytes C3 A9) gives "%C3%A9".
					sb.append('%').append("0123456789ABCDEF".charAt((b >> 4) & 0x0F)).append("0123456789ABCDEF".charAt(b & 0x0F));
				}
			}

			return sb.toString();
		}
		catch (UnsupportedEncodingException ex) {
		}

		// Reached only if UTF-8 were unsupported, and every Java runtime must support it.
		throw new RuntimeException("[RFC3986.encode] UnsupportedEncodingException should never be thrown");
	}
}
