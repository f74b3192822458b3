package unnamed;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Helpers of the v7 client screens: the colors of {@link com.ixdaria.afc.util.ColorUtil}, names
 * made safe for paths and settings by URL encoding, opening a page in the browser, centering a
 * window, and checks of e-mail addresses, IP addresses and host names.
 */
public class ColorUtil extends com.ixdaria.afc.util.ColorUtil {

	private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
	private static final Pattern IPV4 = Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
	private static final Pattern HOST_LABEL = Pattern.compile("^[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?$");

	// ------------------------------------------------------------------ colors

	public static Color adjustColor(Color color, float fFactor) { return deriveColor(color, fFactor); }

	// ------------------------------------------------------------------ names in paths and settings

	/**
	 * A name made safe for a path part or a setting: URL encoding in UTF-8, with a space as
	 * "%20". {@link #decode(String)} reverses it. A null name gives null.
	 */
	public static String urlEncode(String s) {
		if (s == null)
			return null;
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
	}

	/** Reverses {@link #urlEncode(String)}; text that is no valid encoding is returned as it is. */
	public static String urlDecode(String s) {
		if (s == null)
			return null;
		try {
			return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	public static String encode(String s) { return urlEncode(s); }
	public static String decode(String s) { return urlDecode(s); }
	public static String encodeName(String s) { return urlEncode(s); }
	public static String escape(String s) { return urlEncode(s); }
	public static String unescape(String s) { return urlDecode(s); }

	// ------------------------------------------------------------------ numbers

	/** A byte size as "1.5K" (units of 1024, no "B"); see ByteUtil.formatSize. */
	public static String formatSize(long lSize) {
		return com.ixdaria.afc.util.ByteUtil.formatSize(lSize);
	}

	/** A count with the grouping of the default locale, e.g. "1,234,567". */
	public static String formatCount(long lCount) {
		return java.text.NumberFormat.getIntegerInstance().format(lCount);
	}

	// ------------------------------------------------------------------ checks

	/** A TCP port number, 1 to 65535. */
	public static boolean isValidPort(String s) {
		try {
			int i = Integer.parseInt(s.trim());
			return i >= 1 && i <= 65535;
		} catch (RuntimeException e) {
			return false;
		}
	}

	public static boolean isValidEmail(String s) {
		return s != null && EMAIL.matcher(s.trim()).matches();
	}

	/** Whether a character may stand in a phone number as typed: a digit, a space, '+', '-', '(' or ')'. */
	public static boolean isValidPhoneChar(char c) {
		return Character.isDigit(c) || c == ' ' || c == '+' || c == '-' || c == '(' || c == ')';
	}

	public static boolean isValidIpAddress(String s) {
		if (s == null)
			return false;
		String t = s.trim();
		if (IPV4.matcher(t).matches())
			return true;
		if (t.indexOf(':') < 0 || !t.matches("[0-9A-Fa-f:.]+"))
			return false;
		try {
			return java.net.InetAddress.getByName(t) instanceof java.net.Inet6Address;
		} catch (java.net.UnknownHostException e) {
			return false;
		}
	}

	/** A host name of labels of letters, digits and '-' (not at either end), at most 253 long. */
	public static boolean isValidHostName(String s) {
		if (s == null || s.trim().isEmpty() || s.trim().length() > 253)
			return false;
		for (String sLabel : s.trim().split("\\.", -1)) {
			if (!HOST_LABEL.matcher(sLabel).matches())
				return false;
		}
		return true;
	}

	/** True when both lists hold equal items in the same order; two nulls are equal. */
	public static boolean listsEqual(List<?> l1, List<?> l2) {
		return Objects.equals(l1, l2);
	}

	public static boolean listEquals(List<?> l1, List<?> l2) { return listsEqual(l1, l2); }

	// ------------------------------------------------------------------ desktop

	/** Opens the address in the default browser; false when this desktop cannot. */
	public static boolean openBrowser(String sUrl) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(sUrl));
				return true;
			}
		} catch (Exception e) {
			System.out.println("[ColorUtil.openBrowser] Cannot open '" + sUrl + "': " + e.getMessage());
		}
		return false;
	}

	public static boolean openUrl(String sUrl) { return openBrowser(sUrl); }

	/** Puts the window in the middle of the screen. */
	public static void centerOnScreen(Window window) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = window.getSize();
		window.setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
	}

	// ------------------------------------------------------------------ current user

	/** The signed-in user's profile the screens work on (UserProfileProvider's), or null. */
	public static com.ixdaria.cloudbacko.core.profile.UserProfile getCurrentUser() {
		return com.ixdaria.cloudbacko.ui.UserProfileProvider.getUserProfile();
	}
}
