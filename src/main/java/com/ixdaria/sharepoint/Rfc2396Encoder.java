/*
 * Percent-encodes a path byte by byte over its UTF-8 form. Letters, digits and the unreserved
 * marks pass through, reserved delimiters such as '/' pass only when the caller does not ask for
 * them to be encoded, and every other byte becomes %XX in uppercase hex. A null path gives null.
 */
package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;

public class Rfc2396Encoder {
    public static final String encodePath(String path) {
        // Keeps reserved delimiters such as '/' and '?' as they are.
        return encodePath(path, false);
    }

    public static final String encodePath(String path, boolean encodeReservedCharacter) {
        try {
            if (path == null) {
                return null;
            }

			// allocate 64 more spaces in the output
			StringBuffer sb = new StringBuffer(path.length() + 64);
			byte[] bytes = path.getBytes("UTF8");
			for (byte b : bytes) {
				boolean alphanum = (b >= '0' && b <= '9') || (b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z');
				// test for unreserved character
				boolean unreserved = (b == '-' || b == '_' || b == '.' || b == '!' || b == '~' || b == '*' || b == '\'' || b == '(' || b == ')');
				// test for reserved character
				boolean reserved = (b == ':' || b == '@' || b == '&' || b == '=' || b == '+' || b == '$' || b == ',') || (b == '/' || b == ';' || b == '=' || b == '?');
				if (!alphanum && !unreserved) {
					if (!encodeReservedCharacter && reserved) {
						sb.append((char) b);
					}
					else {
						// The & 0x0F masks undo the sign extension of bytes above 0x7F; for
						// example 'é' (bytes C3 A9) becomes %C3%A9 and a space becomes %20.
						sb.append('%').append("0123456789ABCDEF".charAt((b >> 4) & 0x0F)).append("0123456789ABCDEF".charAt(b & 0x0F));
					}
				}
				else {
					sb.append((char) b);
				}
			}

			return sb.toString();
		}
		catch (UnsupportedEncodingException ex) {
		}

        throw new RuntimeException("[RFC2396.encodePath] UnsupportedEncodingException should never be thrown");
    }
}
