package com.ixdaria.afc.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * String helpers shared by the client, the server and the modules. The trimming, splitting,
 * merging, replacing and byte buffer parsing come from {@link com.ixdaria.ani.util.StringUtil};
 * this class adds null-safe comparison, escaping for JavaScript, HTML, XML and Unicode, length
 * prefixed string writing, digests, password hashing and masking, and array helpers.
 *
 * Callers name some operations in several ways (escapeJs, escapeJsString, escapeJavaScript);
 * each operation has one body and the other names are one-line aliases.
 */
public class StringUtil extends com.ixdaria.ani.util.StringUtil {

	/** A user name: letters, digits, and the characters . _ - @ */
	public static final Pattern USERNAME_PATTERN = Pattern.compile("^[A-Za-z0-9._@-]+$");
	/** A simple name: letters, digits, _ and - */
	public static final Pattern SIMPLE_NAME_PATTERN = Pattern.compile("^[A-Za-z0-9_-]+$");
	/** A name that is safe as a file or element name: no control characters nor \ / : * ? " < > | */
	public static final Pattern SAFE_NAME_PATTERN = Pattern.compile("^[^\\\\/:*?\"<>|\\p{Cntrl}]+$");

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/** Digest algorithms of {@link #digest(byte[], int, int, Digest)}. */
	public enum Digest {
		MD5("MD5"), SHA1("SHA-1"), SHA256("SHA-256"), SHA512("SHA-512");

		private final String sAlgorithm;

		Digest(String sAlgorithm) {
			this.sAlgorithm = sAlgorithm;
		}

		public String getAlgorithm() {
			return sAlgorithm;
		}

		public MessageDigest newInstance() {
			try {
				return MessageDigest.getInstance(sAlgorithm);
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(sAlgorithm + " is not supported", e);
			}
		}
	}

	// ------------------------------------------------------------------ comparison

	/** Null-safe equality: two nulls are equal, a null never equals a non-null. */
	public static boolean isEqual(String s1, String s2) {
		return s1 == null ? s2 == null : s1.equals(s2);
	}

	/** Null-safe equality of any two objects. */
	public static boolean isEqual(Object o1, Object o2) {
		return o1 == null ? o2 == null : o1.equals(o2);
	}

	/** Null-safe equality that ignores the case when bIgnoreCase is set. */
	public static boolean isEqual(String s1, String s2, boolean bIgnoreCase) {
		if (s1 == null || s2 == null)
			return s1 == s2;
		return bIgnoreCase ? s1.equalsIgnoreCase(s2) : s1.equals(s2);
	}

	public static boolean isEqualIgnoreCase(String s1, String s2) {
		return isEqual(s1, s2, true);
	}

	public static boolean isEqualIgnoreCase(String s1, String s2, boolean bIgnoreCase) {
		return isEqual(s1, s2, bIgnoreCase);
	}

	public static boolean isSame(String s1, String s2) { return isEqual(s1, s2); }
	public static boolean isSame(Object o1, Object o2) { return isEqual(o1, o2); }
	public static boolean areEqual(String s1, String s2) { return isEqual(s1, s2); }
	public static boolean areEqual(Object o1, Object o2) { return isEqual(o1, o2); }
	public static boolean equalsNullSafe(String s1, String s2) { return isEqual(s1, s2); }
	public static boolean equalsNullSafe(Object o1, Object o2) { return isEqual(o1, o2); }
	public static boolean equals(String s1, String s2) { return isEqual(s1, s2); }
	public static boolean equals(String s1, String s2, boolean bIgnoreCase) { return isEqual(s1, s2, bIgnoreCase); }
	public static boolean isEquivalent(String s1, String s2) { return isEqual(s1, s2); }
	public static boolean isEqualWithCaseOption(String s1, String s2, boolean bIgnoreCase) { return isEqual(s1, s2, bIgnoreCase); }
	public static boolean isSameText(String s1, String s2, boolean bIgnoreCase) { return isEqual(s1, s2, bIgnoreCase); }
	public static boolean matches(String s1, String s2, boolean bIgnoreCase) { return isEqual(s1, s2, bIgnoreCase); }
	public static boolean pathEquals(String s1, String s2, boolean bIgnoreCase) { return isEqual(s1, s2, bIgnoreCase); }
	public static boolean equalsIgnoreCase(String s1, String s2) { return isEqual(s1, s2, true); }

	/** True when s matches the regular expression sRegEx; a null on either side never matches. */
	public static boolean matches(String sRegEx, String s) {
		if (sRegEx == null || s == null)
			return false;
		return Pattern.matches(sRegEx, s);
	}

	/** True when sPath is sRoot or lies under it, ignoring the case and the kind of slash. */
	public static boolean isPathMatch(String sRoot, String sPath) {
		if (sRoot == null || sPath == null)
			return false;
		String sR = sRoot.replace('\\', '/');
		String sP = sPath.replace('\\', '/');
		if (sR.endsWith("/"))
			sR = sR.substring(0, sR.length() - 1);
		return sP.equalsIgnoreCase(sR) || isStartsWithIgnoreCase(sP, sR + "/");
	}

	/** True when s starts with sPrefix, ignoring the case. */
	public static boolean isStartsWithIgnoreCase(String s, String sPrefix) {
		if (s == null || sPrefix == null)
			return false;
		return s.regionMatches(true, 0, sPrefix, 0, sPrefix.length());
	}

	/** Null-safe compareTo: a null sorts before any string. */
	public static int compareTo(String s1, String s2) {
		if (s1 == null)
			return s2 == null ? 0 : -1;
		if (s2 == null)
			return 1;
		return s1.compareTo(s2);
	}

	/** Null-safe compareToIgnoreCase: a null sorts before any string. */
	public static int compareToIgnoreCase(String s1, String s2) {
		if (s1 == null)
			return s2 == null ? 0 : -1;
		if (s2 == null)
			return 1;
		return s1.compareToIgnoreCase(s2);
	}

	public static int compare(String s1, String s2) { return compareTo(s1, s2); }

	/**
	 * Compares two strings so that runs of digits compare by their numeric value ("file2" before
	 * "file10"); other characters compare ignoring the case.
	 */
	public static int naturalCompare(String s1, String s2) {
		if (s1 == null || s2 == null)
			return compareTo(s1, s2);
		int i = 0, j = 0;
		while (i < s1.length() && j < s2.length()) {
			char c1 = s1.charAt(i), c2 = s2.charAt(j);
			if (Character.isDigit(c1) && Character.isDigit(c2)) {
				int iEnd = i, jEnd = j;
				while (iEnd < s1.length() && Character.isDigit(s1.charAt(iEnd))) iEnd++;
				while (jEnd < s2.length() && Character.isDigit(s2.charAt(jEnd))) jEnd++;
				String sNum1 = s1.substring(i, iEnd).replaceFirst("^0+(?=.)", "");
				String sNum2 = s2.substring(j, jEnd).replaceFirst("^0+(?=.)", "");
				if (sNum1.length() != sNum2.length())
					return sNum1.length() - sNum2.length();
				int iCmp = sNum1.compareTo(sNum2);
				if (iCmp != 0)
					return iCmp;
				i = iEnd;
				j = jEnd;
			} else {
				int iCmp = Character.compare(Character.toLowerCase(c1), Character.toLowerCase(c2));
				if (iCmp != 0)
					return iCmp;
				i++;
				j++;
			}
		}
		return (s1.length() - i) - (s2.length() - j);
	}

	// ------------------------------------------------------------------ null and empty

	/** True when s is neither null nor empty. */
	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}

	/** True when s is null or empty. */
	public static boolean isEmpty(String s) {
		return !isNotEmpty(s);
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	/** The text to show in logs and dialogs for a value that may be null. */
	public static String toDisplayString(String s) {
		return s == null ? "" : s;
	}

	public static String toLogString(String s) { return toDisplayString(s); }
	public static String toDisplayName(String s) { return toDisplayString(s); }

	// ------------------------------------------------------------------ splitting and joining

	public static String[] tokenize(String s, String sDelimiter) { return splitTokens(s, sDelimiter); }
	public static String[] splitToArray(String s, String sDelimiter) { return splitTokens(s, sDelimiter); }
	public static String[] splitByDelimiter(String s, String sDelimiter) { return splitTokens(s, sDelimiter); }

	/**
	 * Splits s on the whole delimiter like {@link #split(String, String)} but drops the empty
	 * pieces, so "/a//b/" split on "/" gives {"a", "b"}. A null s gives an empty array.
	 */
	public static String[] splitTokens(String s, String sDelimiter) {
		if (s == null)
			return new String[0];
		List<String> lTokens = new ArrayList<>();
		for (String sPart : split(s, sDelimiter)) {
			if (sPart != null && sPart.length() > 0)
				lTokens.add(sPart);
		}
		return lTokens.toArray(new String[0]);
	}

	public static String join(Object[] aItems, String sDelimiter) { return merge(aItems, sDelimiter); }
	public static String join(Object[] aItems, String sDelimiter, int iNumber) { return merge(aItems, sDelimiter, iNumber); }
	public static String join(Object[] aItems, String sDelimiter, int iStart, int iNumber) { return merge(aItems, sDelimiter, iStart, iNumber); }
	public static String join(Collection<?> cItems, String sDelimiter) { return cItems == null ? "" : merge(cItems.toArray(), sDelimiter); }
	public static String join(Object[] aItems) { return merge(aItems, ","); }
	public static String join(Collection<?> cItems) { return join(cItems, ","); }
	public static String joinAll(Object[] aItems, String sDelimiter) { return merge(aItems, sDelimiter); }
	public static String combine(Object[] aItems, String sDelimiter) { return merge(aItems, sDelimiter); }
	public static String joinRange(Object[] aItems, String sDelimiter, int iStart, int iNumber) { return merge(aItems, sDelimiter, iStart, iNumber); }
	public static String joinFirst(Object[] aItems, String sDelimiter, int iNumber) { return merge(aItems, sDelimiter, iNumber); }
	public static String joinPrefix(Object[] aItems, String sDelimiter, int iNumber) { return merge(aItems, sDelimiter, iNumber); }
	public static String joinLimit(Object[] aItems, String sDelimiter, int iNumber) { return merge(aItems, sDelimiter, iNumber); }
	public static String joinSegments(Object[] aItems, String sDelimiter, int iNumber) { return merge(aItems, sDelimiter, iNumber); }

	/** Joins the items from iStart to the end. */
	public static String joinFrom(Object[] aItems, String sDelimiter, int iStart) {
		return merge(aItems, sDelimiter, iStart, -1);
	}

	/** "a, b, c" for a list, "" for a null list. */
	public static String listToString(Collection<?> cItems) {
		return cItems == null ? "" : merge(cItems.toArray(), ", ");
	}

	// ------------------------------------------------------------------ trimming

	/** Removes sPrefix once from the start of s, when s starts with it. */
	public static String removePrefix(String s, String sPrefix) {
		if (s == null || sPrefix == null || sPrefix.length() == 0 || !s.startsWith(sPrefix))
			return s;
		return s.substring(sPrefix.length());
	}

	/** Removes sSuffix once from the end of s, when s ends with it. */
	public static String removeSuffix(String s, String sSuffix) {
		if (s == null || sSuffix == null || sSuffix.length() == 0 || !s.endsWith(sSuffix))
			return s;
		return s.substring(0, s.length() - sSuffix.length());
	}

	public static String removeStart(String s, String sPrefix) { return removePrefix(s, sPrefix); }
	public static String stripPrefix(String s, String sPrefix) { return removePrefix(s, sPrefix); }
	public static String removeLeading(String s, String sPrefix) { return removePrefix(s, sPrefix); }
	public static String stripLeading(String s, String sPrefix) { return removePrefix(s, sPrefix); }
	public static String removeEnd(String s, String sSuffix) { return removeSuffix(s, sSuffix); }
	public static String stripTrailing(String s, String sSuffix) { return removeSuffix(s, sSuffix); }
	public static String stripEnd(String s, String sSuffix) { return removeSuffix(s, sSuffix); }

	/** Removes every leading copy of sTrim; a null s stays null. */
	public static String trimLeading(String s, String sTrim) {
		return s == null ? null : lTrim(s, sTrim);
	}

	/** Removes every trailing copy of sTrim; a null s stays null. */
	public static String trimTrailing(String s, String sTrim) {
		return s == null ? null : rTrim(s, sTrim);
	}

	public static String trimLeft(String s, String sTrim) { return trimLeading(s, sTrim); }
	public static String removeTrailing(String s, String sTrim) { return trimTrailing(s, sTrim); }
	public static String trimEnd(String s, String sTrim) { return trimTrailing(s, sTrim); }
	public static String trimRight(String s, String sTrim) { return trimTrailing(s, sTrim); }
	public static String trimSeparator(String s, String sTrim) { return trimTrailing(s, sTrim); }

	/** Removes every leading and trailing copy of sTrim. */
	public static String trim(String s, String sTrim) {
		return trimTrailing(trimLeading(s, sTrim), sTrim);
	}

	public static String strip(String s, String sTrim) { return trim(s, sTrim); }

	/** Makes s end with exactly one sSuffix. */
	public static String adjustTrailing(String s, String sSuffix) {
		if (s == null)
			return null;
		return trimTrailing(s, sSuffix) + sSuffix;
	}

	/** Replaces each run of sDelimiter by a single sDelimiter, so "a//b///c" gives "a/b/c". */
	public static String collapseDelimiters(String s, String sDelimiter) {
		if (s == null || sDelimiter == null || sDelimiter.length() == 0)
			return s;
		String sDouble = sDelimiter + sDelimiter;
		while (s.contains(sDouble))
			s = s.replace(sDouble, sDelimiter);
		return s;
	}

	public static String normalize(String s, String sDelimiter) { return collapseDelimiters(s, sDelimiter); }
	public static String normalizePath(String s, String sDelimiter) { return collapseDelimiters(s, sDelimiter); }

	// ------------------------------------------------------------------ replacing

	public static String replace(String s, String sSearchFor, String sReplaceWith) { return StringReplace(s, sSearchFor, sReplaceWith); }
	public static String replace(String s, String sSearchFor, String sReplaceWith, int iTotal) { return StringReplace(s, sSearchFor, sReplaceWith, iTotal); }
	public static String replace(String s, String sSearchFor, String sReplaceWith, int iTotal, int iStartPos) { return StringReplace(s, sSearchFor, sReplaceWith, iTotal, iStartPos); }
	public static String replaceAll(String s, String sSearchFor, String sReplaceWith) { return StringReplace(s, sSearchFor, sReplaceWith); }

	/** Removes every occurrence of sRemove from s. */
	public static String remove(String s, String sRemove) {
		if (s == null || sRemove == null || sRemove.length() == 0)
			return s;
		return StringReplace(s, sRemove, "");
	}

	public static String removeSubstring(String s, String sRemove) { return remove(s, sRemove); }

	/** Replaces every character that is not a letter or a digit by sReplaceWith. */
	public static String replaceNonaAlphanumericCharacters(String s, String sReplaceWith) {
		if (s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isLetterOrDigit(c))
				sb.append(c);
			else
				sb.append(sReplaceWith);
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------ substrings and shortening

	/** The text after the first sSearch, or "" when s does not contain it. */
	public static String substringAfter(String s, String sSearch) {
		if (s == null || sSearch == null)
			return s;
		int i = s.indexOf(sSearch);
		return i < 0 ? "" : s.substring(i + sSearch.length());
	}

	/** The text before the last sSearch, or s itself when it does not contain it. */
	public static String substringBeforeLast(String s, String sSearch) {
		if (s == null || sSearch == null || sSearch.length() == 0)
			return s;
		int i = s.lastIndexOf(sSearch);
		return i < 0 ? s : s.substring(0, i);
	}

	public static String beforeLast(String s, String sSearch) { return substringBeforeLast(s, sSearch); }

	/**
	 * Shortens a path for display: keeps the first iHead and the last iTail parts and puts "..."
	 * between them, so "a/b/c/d/e/f/g" with 3 and 2 gives "a/b/c/.../f/g". Either slash counts as
	 * a separator; a path with few parts is returned whole.
	 */
	public static String shortenPath(String sPath, int iHead, int iTail) {
		if (sPath == null)
			return null;
		char cSep = sPath.indexOf('\\') >= 0 && sPath.indexOf('/') < 0 ? '\\' : '/';
		String[] aParts = split(sPath.replace(cSep == '/' ? '\\' : '/', cSep), String.valueOf(cSep));
		if (aParts.length <= iHead + iTail + 1)
			return sPath;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < iHead; i++)
			sb.append(aParts[i]).append(cSep);
		sb.append("...");
		for (int i = aParts.length - iTail; i < aParts.length; i++)
			sb.append(cSep).append(aParts[i]);
		return sb.toString();
	}

	public static String abbreviate(String sPath, int iHead, int iTail) { return shortenPath(sPath, iHead, iTail); }
	public static String abbreviatePath(String sPath, int iHead, int iTail) { return shortenPath(sPath, iHead, iTail); }
	public static String shorten(String sPath, int iHead, int iTail) { return shortenPath(sPath, iHead, iTail); }

	/**
	 * Breaks s into lines of at most iWidth characters, joined by sSeparator.
	 */
	public static String wrap(String s, int iWidth, String sSeparator) {
		if (s == null || iWidth <= 0 || s.length() <= iWidth)
			return s;
		StringBuilder sb = new StringBuilder(s.length() + (s.length() / iWidth) * sSeparator.length());
		for (int i = 0; i < s.length(); i += iWidth) {
			if (i > 0)
				sb.append(sSeparator);
			sb.append(s, i, Math.min(s.length(), i + iWidth));
		}
		return sb.toString();
	}

	public static String chopFilePath(String s, int iWidth, String sSeparator) { return wrap(s, iWidth, sSeparator); }

	// ------------------------------------------------------------------ arrays

	/** The index of s in aItems (ignoring the case when bIgnoreCase is set), or -1. */
	public static int indexOf(String[] aItems, String s, boolean bIgnoreCase) {
		if (aItems == null)
			return -1;
		for (int i = 0; i < aItems.length; i++) {
			if (isEqual(aItems[i], s, bIgnoreCase))
				return i;
		}
		return -1;
	}

	/** A copy of aItems with s added at the end. */
	public static String[] append(String[] aItems, String s) {
		String[] aResult = aItems == null ? new String[1] : Arrays.copyOf(aItems, aItems.length + 1);
		aResult[aResult.length - 1] = s;
		return aResult;
	}

	/** A copy of aItems without the iCount items from iIndex. */
	public static String[] remove(String[] aItems, int iIndex, int iCount) {
		if (aItems == null || iIndex < 0 || iIndex >= aItems.length || iCount <= 0)
			return aItems;
		iCount = Math.min(iCount, aItems.length - iIndex);
		String[] aResult = new String[aItems.length - iCount];
		System.arraycopy(aItems, 0, aResult, 0, iIndex);
		System.arraycopy(aItems, iIndex + iCount, aResult, iIndex, aItems.length - iIndex - iCount);
		return aResult;
	}

	/** A copy of aItems with aInsert put in at iIndex. */
	public static String[] insert(String[] aItems, String[] aInsert, int iIndex) {
		if (aItems == null)
			aItems = new String[0];
		if (aInsert == null || aInsert.length == 0)
			return aItems;
		iIndex = Math.max(0, Math.min(iIndex, aItems.length));
		String[] aResult = new String[aItems.length + aInsert.length];
		System.arraycopy(aItems, 0, aResult, 0, iIndex);
		System.arraycopy(aInsert, 0, aResult, iIndex, aInsert.length);
		System.arraycopy(aItems, iIndex, aResult, iIndex + aInsert.length, aItems.length - iIndex);
		return aResult;
	}

	public static String[] insertItems(String[] aItems, String[] aInsert, int iIndex) { return insert(aItems, aInsert, iIndex); }

	/** The items of aItems from iStart (inclusive) to iEnd (exclusive). */
	public static String[] subArray(String[] aItems, int iStart, int iEnd) {
		if (aItems == null)
			return null;
		iStart = Math.max(0, iStart);
		iEnd = Math.min(aItems.length, iEnd);
		return iEnd <= iStart ? new String[0] : Arrays.copyOfRange(aItems, iStart, iEnd);
	}

	/** A copy of iLength bytes of ab from iOffset. */
	public static byte[] copyBytes(byte[] ab, int iOffset, int iLength) {
		return Arrays.copyOfRange(ab, iOffset, iOffset + iLength);
	}

	// ------------------------------------------------------------------ escaping

	/**
	 * Escapes s for use inside a JavaScript string literal in single or double quotes: the
	 * backslash, both quotes, the slash (so that "</script>" cannot end the block), and the
	 * control characters. A null s gives "".
	 */
	public static String escapeJavaScript(String s) {
		if (s == null)
			return "";
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '/': sb.append("\\/"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			case '\b': sb.append("\\b"); break;
			case '\f': sb.append("\\f"); break;
			default:
				if (c < 0x20 || c == '\u2028' || c == '\u2029')
					appendUnicodeEscape(sb, c);
				else
					sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String escapeJs(String s) { return escapeJavaScript(s); }
	public static String escapeJsString(String s) { return escapeJavaScript(s); }
	public static String escapeForScript(String s) { return escapeJavaScript(s); }
	public static String escapeInvalidCharForJavaScript(String s) { return escapeJavaScript(s); }

	/** Escapes the HTML special characters &amp; &lt; &gt; &quot; and '. A null s gives "". */
	public static String escapeHtml(String s) {
		if (s == null)
			return "";
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++)
			sb.append(encodeHTMLChar(s.charAt(i)));
		return sb.toString();
	}

	/** The HTML text of one character. */
	public static String encodeHTMLChar(char c) {
		switch (c) {
		case '&': return "&amp;";
		case '<': return "&lt;";
		case '>': return "&gt;";
		case '"': return "&quot;";
		case '\'': return "&#39;";
		default: return String.valueOf(c);
		}
	}

	public static String deprecated_escapeHTML(String s) { return escapeHtml(s); }
	public static String escape(String s) { return escapeHtml(s); }

	/**
	 * Escapes s for XML text and attribute values: the five predefined entities, and the
	 * characters that XML 1.0 does not allow are written as '?'. A null s gives "".
	 */
	public static String escapeXML(String s) {
		if (s == null)
			return "";
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default:
				sb.append(isValidXmlChar(c) || Character.isSurrogate(c) ? c : '?');
			}
		}
		return sb.toString();
	}

	public static String escapeXml(String s) { return escapeXML(s); }
	public static String encodeXml(String s) { return escapeXML(s); }

	/** Escapes s for XML, writing each character that XML does not allow as cReplace. */
	public static String escapeXml(String s, char cReplace) {
		return escapeXML(replaceUnsafeCharForXML(s, cReplace));
	}

	/** True when the code point c may stand in an XML 1.0 document. */
	public static boolean isValidXmlChar(int c) {
		return c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)
				|| (c >= 0x10000 && c <= 0x10FFFF);
	}

	/** True when s holds a character that XML 1.0 does not allow. */
	public static boolean containsUnsafeCharForXML(String s) {
		if (s == null)
			return false;
		for (int i = 0; i < s.length();) {
			int c = s.codePointAt(i);
			if (!isValidXmlChar(c) || (c >= 0xD800 && c <= 0xDFFF))
				return true;
			i += Character.charCount(c);
		}
		return false;
	}

	public static boolean isXmlUnsafe(String s) { return containsUnsafeCharForXML(s); }
	public static boolean needsEncoding(String s) { return containsUnsafeCharForXML(s); }
	public static boolean containsInvalidXmlChars(String s) { return containsUnsafeCharForXML(s); }
	public static boolean containsSpecialChars(String s) { return containsUnsafeCharForXML(s); }

	/** s with each character that XML 1.0 does not allow replaced by cReplace. */
	public static String replaceUnsafeCharForXML(String s, char cReplace) {
		if (s == null || !containsUnsafeCharForXML(s))
			return s;
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length();) {
			int c = s.codePointAt(i);
			if (!isValidXmlChar(c) || (c >= 0xD800 && c <= 0xDFFF))
				sb.append(cReplace);
			else
				sb.appendCodePoint(c);
			i += Character.charCount(c);
		}
		return sb.toString();
	}

	public static String replaceInvalidChars(String s, char cReplace) { return replaceUnsafeCharForXML(s, cReplace); }
	public static String replaceInvalidXmlChars(String s, char cReplace) { return replaceUnsafeCharForXML(s, cReplace); }

	/** The control characters of s as '?', for writing text to a log. */
	public static String sanitize(String s) {
		if (s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			sb.append(Character.isISOControl(c) && c != '\t' ? '?' : c);
		}
		return sb.toString();
	}

	/**
	 * Escapes every character outside printable ASCII as \\uXXXX, and the backslash as \\\\, so
	 * that the text can be written to an ASCII log or properties file. A null s gives null.
	 */
	public static String escapeUnicode(String s) {
		if (s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\')
				sb.append("\\\\");
			else if (c < 0x20 || c > 0x7E)
				appendUnicodeEscape(sb, c);
			else
				sb.append(c);
		}
		return sb.toString();
	}

	public static String toPrintable(String s) { return escapeUnicode(s); }

	/** Turns the \\uXXXX escapes (and \\\\) of {@link #escapeUnicode(String)} back into characters. */
	public static String unescapeUnicode(String s) {
		if (s == null || s.indexOf('\\') < 0)
			return s;
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				char cNext = s.charAt(i + 1);
				if (cNext == 'u' && i + 5 < s.length()) {
					try {
						sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
						i += 5;
						continue;
					} catch (NumberFormatException e) {
						// not an escape: keep the text as it is
					}
				} else if (cNext == '\\') {
					sb.append('\\');
					i++;
					continue;
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}

	public static String unescape(String s) { return decodeUrl(s); }

	/**
	 * Turns a string whose characters hold UTF-8 bytes (one byte per char, as read by a
	 * Latin-1 reader) into the Unicode text. A string that is not such UTF-8 is returned as it is.
	 */
	public static String utf8ToUnicode(String s) {
		if (s == null)
			return null;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) > 0xFF)
				return s;
		}
		byte[] ab = s.getBytes(StandardCharsets.ISO_8859_1);
		java.nio.charset.CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder();
		try {
			return decoder.decode(java.nio.ByteBuffer.wrap(ab)).toString();
		} catch (java.nio.charset.CharacterCodingException e) {
			return s;
		}
	}

	/** Decodes the %XX escapes of a URL path or query part, as UTF-8. */
	public static String decodeUrl(String s) {
		if (s == null)
			return null;
		try {
			return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return s;
		}
	}

	/**
	 * Puts the text in the order Windows shows right-to-left text in a console or dialog that
	 * does not apply the bidirectional algorithm: text with right-to-left characters is marked
	 * with the right-to-left embedding and pop-directional marks.
	 */
	public static String getWindowsRTLSupportedDisplayString(String s) {
		if (s == null)
			return null;
		for (int i = 0; i < s.length(); i++) {
			byte bDir = Character.getDirectionality(s.charAt(i));
			if (bDir == Character.DIRECTIONALITY_RIGHT_TO_LEFT || bDir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC)
				return "\u202B" + s + "\u202C";
		}
		return s;
	}

	private static void appendUnicodeEscape(StringBuilder sb, char c) {
		sb.append("\\u");
		sb.append(HEX[(c >> 12) & 0xF]).append(HEX[(c >> 8) & 0xF]).append(HEX[(c >> 4) & 0xF]).append(HEX[c & 0xF]);
	}

	// ------------------------------------------------------------------ byte buffers

	public static int readString(byte[] ab, int iOffset, boolean bLowEndian, String sEncoding, StringBuffer sb) throws UnsupportedEncodingException { return parseString(ab, iOffset, bLowEndian, sEncoding, sb); }
	public static int readString(byte[] ab, int iOffset, StringBuffer sb) throws UnsupportedEncodingException { return parseString(ab, iOffset, sb); }
	public static int readEncodedString(byte[] ab, int iOffset, boolean bLowEndian, String sEncoding, StringBuffer sb) throws UnsupportedEncodingException { return parseString(ab, iOffset, bLowEndian, sEncoding, sb); }
	public static int bytesToString(byte[] ab, int iOffset, boolean bLowEndian, String sEncoding, StringBuffer sb) throws UnsupportedEncodingException { return parseString(ab, iOffset, bLowEndian, sEncoding, sb); }

	/** The size in bytes that {@link #writeString(String, String, byte[], int, boolean)} writes. */
	public static int getWriteSize(String s, String sEncoding) throws UnsupportedEncodingException {
		int iLength = s == null ? 0 : s.getBytes(sEncoding).length;
		return iLength < Short.MAX_VALUE ? 2 + iLength : 6 + iLength;
	}

	/**
	 * Writes s into ab at iOffset in the layout that {@link #parseString} reads: a 2-byte length
	 * and the bytes in sEncoding, or for a long string -1 followed by a 4-byte length. A null s is
	 * written as an empty string. Returns the offset after the string.
	 */
	public static int writeString(String s, String sEncoding, byte[] ab, int iOffset, boolean bLowEndian) throws UnsupportedEncodingException {
		byte[] abData = s == null ? new byte[0] : s.getBytes(sEncoding);
		if (abData.length < Short.MAX_VALUE) {
			writeNumber(abData.length, ab, iOffset, 2, bLowEndian);
			iOffset += 2;
		} else {
			writeNumber(-1, ab, iOffset, 2, bLowEndian);
			writeNumber(abData.length, ab, iOffset + 2, 4, bLowEndian);
			iOffset += 6;
		}
		System.arraycopy(abData, 0, ab, iOffset, abData.length);
		return iOffset + abData.length;
	}

	/** Writes s in UTF-8, low endian. */
	public static int writeString(String s, byte[] ab, int iOffset) throws UnsupportedEncodingException {
		return writeString(s, DEFAULT_ENCODING, ab, iOffset, true);
	}

	public static int write(String s, String sEncoding, byte[] ab, int iOffset, boolean bLowEndian) throws UnsupportedEncodingException { return writeString(s, sEncoding, ab, iOffset, bLowEndian); }
	public static int putString(String s, String sEncoding, byte[] ab, int iOffset, boolean bLowEndian) throws UnsupportedEncodingException { return writeString(s, sEncoding, ab, iOffset, bLowEndian); }
	public static int write(String s, byte[] ab, int iOffset) throws UnsupportedEncodingException { return writeString(s, ab, iOffset); }

	private static void writeNumber(long lValue, byte[] ab, int iOffset, int iSize, boolean bLowEndian) {
		for (int i = 0; i < iSize; i++) {
			byte b = (byte) (lValue >>> (8 * i));
			ab[iOffset + (bLowEndian ? i : iSize - 1 - i)] = b;
		}
	}

	// ------------------------------------------------------------------ digests and checksums

	/** Lower-case hex text of the bytes. */
	public static String toHex(byte[] ab) {
		StringBuilder sb = new StringBuilder(ab.length * 2);
		for (byte b : ab)
			sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
		return sb.toString();
	}

	/** The digest of iLength bytes of ab from iOffset. */
	public static byte[] digest(byte[] ab, int iOffset, int iLength, Digest digest) {
		return digest(ab, iOffset, iLength, digest.newInstance());
	}

	/** The digest of iLength bytes of ab from iOffset, with md (which is reset first). */
	public static byte[] digest(byte[] ab, int iOffset, int iLength, MessageDigest md) {
		md.reset();
		md.update(ab, iOffset, iLength);
		return md.digest();
	}

	/** The digest of iLength bytes of ab from iOffset, with the named algorithm ("MD5", "SHA-256"). */
	public static byte[] digest(byte[] ab, int iOffset, int iLength, String sAlgorithm) {
		try {
			return digest(ab, iOffset, iLength, MessageDigest.getInstance(sAlgorithm));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalArgumentException(sAlgorithm + " is not supported", e);
		}
	}

	public static byte[] digest(byte[] ab, Digest digest) { return digest(ab, 0, ab.length, digest); }
	public static byte[] digest(byte[] ab, MessageDigest md) { return digest(ab, 0, ab.length, md); }
	public static byte[] digest(byte[] ab, String sAlgorithm) { return digest(ab, 0, ab.length, sAlgorithm); }
	public static byte[] digest(byte[] ab, int iOffset, int iLength) { return digest(ab, iOffset, iLength, Digest.MD5); }
	public static byte[] digest(byte[] ab) { return digest(ab, 0, ab.length, Digest.MD5); }
	public static byte[] md5(byte[] ab, int iOffset, int iLength) { return digest(ab, iOffset, iLength, Digest.MD5); }
	public static byte[] md5(byte[] ab) { return digest(ab, Digest.MD5); }
	public static byte[] getChecksum(byte[] ab, int iOffset, int iLength) { return digest(ab, iOffset, iLength, Digest.MD5); }
	public static byte[] computeChecksum(byte[] ab, int iOffset, int iLength) { return digest(ab, iOffset, iLength, Digest.MD5); }
	public static byte[] hash(byte[] ab) { return digest(ab, Digest.SHA256); }

	/** The hex MD5 digest of the UTF-8 bytes of s. */
	public static String digest(String s) { return toHex(digest(utf8(s), Digest.MD5)); }
	public static String md5(String s) { return digest(s); }

	/** The hex digest of the UTF-8 bytes of s with the given algorithm; a null s gives null. */
	public static String digest(String s, Digest digest) { return s == null ? null : toHex(digest(utf8(s), digest)); }

	/** The hex SHA-256 digest of the UTF-8 bytes of s. */
	public static String hash(String s) { return toHex(digest(utf8(s), Digest.SHA256)); }

	/** The hex SHA-512 digest of the UTF-8 bytes of s. */
	public static String strongHash(String s) { return toHex(digest(utf8(s), Digest.SHA512)); }

	/** The CRC-32 of the UTF-8 bytes of s. */
	public static long getCRC(String s) {
		CRC32 crc = new CRC32();
		crc.update(utf8(s));
		return crc.getValue();
	}

	/** A 64-bit hash of s (FNV-1a over its UTF-8 bytes), steady from run to run. */
	public static long longHash(String s) {
		long lHash = 0xcbf29ce484222325L;
		for (byte b : utf8(s)) {
			lHash ^= (b & 0xFF);
			lHash *= 0x100000001b3L;
		}
		return lHash;
	}

	/** Base64 of the UTF-8 bytes of s. */
	public static String toBase64(String s) {
		return s == null ? null : Base64.getEncoder().encodeToString(utf8(s));
	}

	private static byte[] utf8(String s) {
		return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
	}

	// ------------------------------------------------------------------ passwords

	/**
	 * The one-way hash under which a password is stored and compared (the system password of the
	 * settings, the reset password): the hex MD5 digest of its UTF-8 bytes. A null password gives
	 * null, an empty one the hash of "".
	 */
	public static String hashPwd(String sPwd) {
		return sPwd == null ? null : digest(sPwd);
	}

	/** The stronger one-way password hash: the hex SHA-256 digest of its UTF-8 bytes. */
	public static String hashPwdSHA2(String sPwd) {
		return sPwd == null ? null : hash(sPwd);
	}

	public static String hashPassword(String sPwd) { return hashPwd(sPwd); }
	public static String encodePassword(String sPwd) { return hashPwd(sPwd); }
	public static String encodeLegacy(String sPwd) { return hashPwd(sPwd); }
	public static String normalizePassword(String sPwd) { return hashPwd(sPwd); }
	public static String encrypt(String sPwd) { return hashPwd(sPwd); }

	/** A password is valid when it is at least 6 characters long and holds no control character. */
	public static boolean isValidPassword(String sPwd) {
		if (sPwd == null || sPwd.length() < 6)
			return false;
		for (int i = 0; i < sPwd.length(); i++) {
			if (Character.isISOControl(sPwd.charAt(i)))
				return false;
		}
		return true;
	}

	/** The mark that starts a scrambled value. */
	private static final String SCRAMBLE_PREFIX = "{B64}";

	/**
	 * Scrambles a value for keeping it in a settings file so that it does not stand there as
	 * plain text: Base64 of its UTF-8 bytes after a "{B64}" mark. This hides a value from a
	 * casual look only; it is no encryption. {@link #unscramble(String)} reverses it.
	 */
	public static String scramble(String s) {
		if (s == null || s.length() == 0 || s.startsWith(SCRAMBLE_PREFIX))
			return s;
		return SCRAMBLE_PREFIX + Base64.getEncoder().encodeToString(utf8(s));
	}

	/** Reverses {@link #scramble(String)}. A value without the "{B64}" mark is returned as it is. */
	public static String unscramble(String s) {
		if (s == null || !s.startsWith(SCRAMBLE_PREFIX))
			return s;
		try {
			return new String(Base64.getDecoder().decode(s.substring(SCRAMBLE_PREFIX.length())), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	public static String scramblePwd(String s) { return scramble(s); }
	public static String unscramblePwd(String s) { return unscramble(s); }
	public static String encode(String s) { return scramble(s); }
	public static String decode(String s) { return unscramble(s); }
	public static String encodeString(String s) { return scramble(s); }
	public static String decodeString(String s) { return unscramble(s); }
	public static String decrypt(String s) { return unscramble(s); }
	public static String decodePassword(String s) { return unscramble(s); }
	public static String toPlainText(String s) { return unscramble(s); }
	public static String convert(String s) { return unscramble(s); }
	public static String normalize(String s) { return s == null ? null : java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFC); }

	/** A secret for a log: every character as '*', the length kept. A null s gives "". */
	public static String mask(String s) {
		return s == null ? "" : repeat('*', s.length());
	}

	public static String maskString(String s) { return mask(s); }

	/**
	 * A long key for a log: its first and last 4 characters stay and the rest is '*'. A value of
	 * 12 characters or fewer is masked whole.
	 */
	public static String maskLongKeyPartially(String s) {
		if (s == null)
			return "";
		if (s.length() <= 12)
			return mask(s);
		return s.substring(0, 4) + repeat('*', s.length() - 8) + s.substring(s.length() - 4);
	}
}
