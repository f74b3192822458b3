package com.ixdaria.ani.util;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Static helpers for trimming, splitting, joining and replacing strings, and for reading
 * length-prefixed strings out of byte buffers.
 */
public class StringUtil {
	/** Default Encoding for encoding and decoding strings (UTF-8) */
	public static final String DEFAULT_ENCODING = "UTF8";

	/**
	 * Remove the leading character(s) from a String
	 * 
	 * @param sString
	 *            The String to remove the leading character(s) from
	 * 
	 * @return A String with the leading character(s) removed
	 */
	public static final String lTrim(String sString, char cTrim) {
		// Removes every leading cTrim, not just one. For example, lTrim("//a/", '/') gives "a/".
		while (sString.charAt(0) == cTrim) {
			sString = sString.substring(1);
		}
		return sString;
	}

	/**
	 * Remove the leading String(s) from a String
	 * 
	 * @param sString
	 *            The String to remove the leading String(s) from
	 * 
	 * @return A String with the leading String(s) removed
	 */
	public static final String lTrim(String sString, String sTrim) {
		// A null or empty sTrim returns the input unchanged. An empty sTrim would always match
		// startsWith, so the loop below would never end.
		if (sTrim == null || "".equals(sTrim)) {
			return sString;
		}

		// Removes repeated leading copies of sTrim. For example, lTrim("ababc", "ab") gives "c".
		while (sString.startsWith(sTrim)) {
			sString = sString.substring(sTrim.length());
		}
		return sString;
	}

	/**
	 * Remove the trailing character(s) from a String
	 * 
	 * @param sString
	 *            The String to remove the trailing character(s) from
	 * 
	 * @return A String with the trailing character(s) removed
	 */
	public static final String rTrim(String sString, char cTrim) {
		// Removes every trailing cTrim. For example, rTrim("a//", '/') gives "a".
		while (sString.charAt(sString.length() - 1) == cTrim) {
			sString = sString.substring(0, sString.length() - 1);
		}
		return sString;
	}

	/**
	 * Remove the trailing String from a String
	 * 
	 * @param sString
	 *            The String to remove the trailing String from
	 * @param sTrim
	 *            The String to be removed
	 * 
	 * @return A String with the trailing String removed
	 */
	public static final String rTrim(String sString, String sTrim) {
		// A null or empty sTrim returns the input unchanged. An empty sTrim would always match
		// endsWith, so the loop below would never end.
		if (sTrim == null || "".equals(sTrim)) {
			return sString;
		}

		while (sString.endsWith(sTrim)) {
			sString = sString.substring(0, sString.length() - sTrim.length());
		}
		return sString;
	}

	/**
	 * Find the first String in the given String before the specified delimiter
	 * 
	 * @param sDelimiters
	 *            The delimiter in the String
	 * @param s
	 *            The String to be searched
	 * 
	 * @return The substring before the first delimiter
	 */
	public static final String getFirst(String s, String sDelimiters) {
		// A null string, or a null or empty delimiter, returns s as given, which may be null.
		if (s == null || sDelimiters == null || sDelimiters.equals(""))
			return s;

		// The delimiter is matched as a whole string, not as a set of characters.
		int i = s.indexOf(sDelimiters);
		if (i != -1)
			return s.substring(0, i);
		else
			return s;
	}

	/**
	 * Split a String to a list of String using the specified delimiter
	 * 
	 * @param sDelimiters
	 *            The delimiter to used to split
	 * @param s
	 *            The String to be splitted
	 * 
	 * @return The list of String after the split
	 */
	public static final String[] split(String s, String sDelimiters) {
		// Splits on the whole delimiter string, with no regex. Empty pieces are kept, so "1..2."
		// gives {"1", "", "2", ""}.
		Vector vString = new Vector(16, 16);
		int iStartPos = 0;
		int iPos = 0;

		// A null s, or a null or empty delimiter, gives a one-element array holding s, even when s
		// is null.
		if (s == null || sDelimiters == null || sDelimiters.equals(""))
			return new String[] { s };

		while ((iPos = s.indexOf(sDelimiters, iStartPos)) != -1) {
			vString.addElement(s.substring(iStartPos, iPos));
			// The search resumes after the whole delimiter, so matches never overlap.
			iStartPos = iPos + sDelimiters.length();
		}
		// The text after the last delimiter is always added, so the result has one more element
		// than there are delimiters.
		vString.addElement(s.substring(iStartPos));

		String[] retList = new String[vString.size()];
		for (int i = 0; i < vString.size(); i++) {
			retList[i] = (String) vString.elementAt(i);
		}
		return retList;
	}

	/**
	 * Merge a list of String into a big String using the delimiter
	 * 
	 * @param aStr
	 *            The array to be merged
	 * @param sDelimiters
	 *            The delimiters used between the array
	 * 
	 * @return The big string of the merged array
	 */
	public static final String merge(Object[] aStr, String sDelimiters) {
		return merge(aStr, sDelimiters, -1);
	}

	/**
	 * Merge a list of String into a big String using the delimiter
	 * 
	 * @param aStr
	 *            The array to be merged
	 * @param sDelimiters
	 *            The delimiters used between the array
	 * @param iNumber
	 *            The number of items to be merged
	 * 
	 * @return The big string of the merged array
	 */
	public static final String merge(Object[] aStr, String sDelimiters, int iNumber) {
		return merge(aStr, sDelimiters, 0, iNumber);
	}

	/**
	 * Merge a list of String into a big String using the delimiter
	 * 
	 * @param aStr
	 *            The array to be merged
	 * @param sDelimiters
	 *            The delimiters used between the array
	 * @param iStartIndex
	 *            The start index which wish the merge is performed
	 * @param iNumber
	 *            The number of items to be merged
	 * 
	 * @return The big string of the merged array
	 */
	public static final String merge(Object[] aStr, String sDelimiters, int iStartIndex, int iNumber) {
		// A null or empty array, a start past the end, or a count of zero gives "".
		if (aStr == null || aStr.length <= 0 || iStartIndex >= aStr.length || iNumber == 0)
			return "";

		if (sDelimiters == null)
			sDelimiters = "";

		if (iStartIndex < 0)
			iStartIndex = 0; // initialize to 0 if start index is less than 0

		// A negative count, or one that runs past the end, is clamped to the rest of the array.
		// For example, merge({"a","b","c"}, ".", 1, 5) gives "b.c".
		if (iNumber < 0 || iNumber > (aStr.length - iStartIndex))
			iNumber = aStr.length - iStartIndex; // initialize to all the left
		// if number is less than 0 or
		// number + startIndex > length

		String strResult = "";
		int iCurrIndex = iStartIndex;
		while (iNumber > 0) {
			// The delimiter goes only between items, never before the first one. Each item is
			// converted with string concatenation, so a null item becomes "null".
			strResult += ((iCurrIndex != iStartIndex) ? sDelimiters : "") + aStr[iCurrIndex++];
			iNumber--;
		}
		return strResult;
	}

	/**
	 * This static function will perform the replacement with all the matched
	 * string to the string to be replaced into the original string. For checking
	 * condition is based on the string to match from the left index to the right.
	 * 
	 * @param sString
	 *            The string to do the replacement
	 * @param sSearchFor
	 *            The string to be search for
	 * @param sReplaceWith
	 *            The string to be replaced
	 * 
	 * @return The string after the replacement
	 */
	public final static String StringReplace(String sString, String sSearchFor, String sReplaceWith) {
		return StringReplace(sString, sSearchFor, sReplaceWith, Integer.MAX_VALUE);
	}

	/**
	 * This static function will perform the replacement with the matched string to
	 * the string to be replaced into the original string. For checking condition is
	 * based on the string to match from the left index to the right.
	 * 
	 * @param sString
	 *            The string to do the replacement
	 * @param sSearchFor
	 *            The string to be search for
	 * @param sReplaceWith
	 *            The string to be replaced
	 * @param iTotal
	 *            The total number of replacement wish to be perform
	 * 
	 * @return The string after the replacement
	 */
	public final static String StringReplace(String sString, String sSearchFor, String sReplaceWith, int iTotal) {
		return StringReplace(sString, sSearchFor, sReplaceWith, iTotal, 0);
	}

	/**
	 * This static function will perform the replacement with the matched string to
	 * the string to be replaced into the original string. For checking condition is
	 * based on the string to match from the left index to the right.
	 * 
	 * @param sString
	 *            The string to do the replacement
	 * @param sSearchFor
	 *            The string to be search for
	 * @param sReplaceWith
	 *            The string to be replaced
	 * @param iTotal
	 *            The total number of replacement wish to be perform
	 * @param iStartPos
	 *            The position the replacement starts from
	 * 
	 * @return The string after the replacement
	 */
	public final static String StringReplace(String sString, String sSearchFor, String sReplaceWith, int iTotal, int iStartPos) {
		// A count of zero or less returns the input untouched.
		if (iTotal <= 0) {
			return sString;
		}

		StringBuffer sbRet = new StringBuffer(sString.length() << 1);
		// Characters before iStartPos are copied as they are and never searched.
		sbRet.append(sString.substring(0, Math.min(iStartPos, sString.length())));

		int iNum = 0;
		int iCount = iStartPos;
		for (; iCount < sString.length(); iCount++)
			if (sString.startsWith(sSearchFor, iCount)) {
				sbRet.append(sReplaceWith);
				// Moves to the last character of the match. The for-increment then steps past it,
				// so matches do not overlap.
				iCount += sSearchFor.length() - 1;
				iNum++;
				if (iNum == iTotal)
					break;
			} else
				sbRet.append(sString.charAt(iCount));

		// Starts at iCount + 1 because after a break iCount points at the last character of the
		// final match. For example, main gives "ABCDEF123JKABCDEFGHIJK". If the loop ran to the
		// end, iCount + 1 is past the length and nothing more is copied.
		for (iCount = iCount + 1; iCount < sString.length(); iCount++)
			sbRet.append(sString.charAt(iCount));

		return sbRet.toString();
	}

	/**
	 * This static function will perform the replacement with all the matched string
	 * to the string to be replaced into the original string. For checking condition
	 * is based on the string to match from the left index to the right. To replce
	 * string with multiple string.
	 * 
	 * @param sString
	 *            The string to do the replacement
	 * @param sSearchFor
	 *            The string array to be search for
	 * @param sReplaceWith
	 *            The string array to be replaced
	 * 
	 * @return The string after the replacement
	 */
	public final static String StringReplace(String sString, String[] sSearchFor, String[] sReplaceWith) {
		return StringReplace(sString, sSearchFor, sReplaceWith, Integer.MAX_VALUE);
	}

	/**
	 * This static function will perform the replacement with all the matched string
	 * to the string to be replaced into the original string. For checking condition
	 * is based on the string to match from the left index to the right. To replce
	 * string with multiple string.
	 * 
	 * @param sString
	 *            The string to do the replacement
	 * @param sSearchFor
	 *            The string array to be search for
	 * @param sReplaceWith
	 *            The string array to be replaced
	 * @param iTotal
	 *            The total number of replacement wish to be perform
	 * 
	 * @return The string after the replacement
	 */
	public final static String StringReplace(String sString, String[] sSearchFor, String[] sReplaceWith, int iTotal) {
		return StringReplace(sString, sSearchFor, sReplaceWith, iTotal, 0);
	}

	/**
	 * This static function will perform the replacement with all the matched string
	 * to the string to be replaced into the original string. For checking condition
	 * is based on the string to match from the left index to the right. To replce
	 * string with multiple string.
	 * 
	 * @param sString
	 *            The string to do the replacement
	 * @param sSearchFor
	 *            The string array to be search for
	 * @param sReplaceWith
	 *            The string array to be replaced
	 * @param iTotal
	 *            The total number of replacement wish to be perform
	 * @param iBegin
	 *            The string begin position
	 * 
	 * @return The string after the replacement
	 */
	public final static String StringReplace(String sString, String[] sSearchFor, String[] sReplaceWith, int iTotal, int iBegin) {
		// A count of zero or less returns the input untouched.
		if (iTotal <= 0) {
			return sString;
		}

		StringBuilder strResult = new StringBuilder(sString.length() << 1);
		for (int iCount = 0; iCount < iBegin && iCount < sString.length(); iCount++)
			strResult.append(sString.charAt(iCount));

		int iNum = 0;
		int iCount = iBegin;
		while (iCount < sString.length()) {
			boolean bFound = false;
			// The search strings are tried in array order, and the first one matching at this
			// position wins. sReplaceWith is indexed in parallel, so it must be at least as long
			// as sSearchFor.
			for (int iIndex = 0; iIndex < sSearchFor.length; iIndex++) {
				String sSearchItem = sSearchFor[iIndex];
				if (sString.startsWith(sSearchItem, iCount)) {
					strResult.append(sReplaceWith[iIndex]);
					// Moves to the last character of the match. The iCount++ below then steps past
					// it.
					iCount += sSearchItem.length() - 1;
					bFound = true;
					iNum++;
					break;
				}
			}

			if (bFound) {
				// The break skips the iCount++, so iCount still points at the last matched
				// character. The tail loop below depends on that.
				if (iNum == iTotal)
					break;
			} else
				strResult.append(sString.charAt(iCount));
			iCount++;
		}

		// Copies the rest of the text, starting after the final match.
		for (iCount = iCount + 1; iCount < sString.length(); iCount++)
			strResult.append(sString.charAt(iCount));

		return strResult.toString();
	}

	/**
	 * This static function will extract the string from a formatted byte array.
	 * 
	 * @param abBuf
	 *            The byte array to extract from
	 * @param iOffset
	 *            The offset of the byte array to extract string from
	 * @param sbVar
	 *            The string buffer store the string of the string item
	 * 
	 * @return The offset of the byte array after the extraction
	 */
	public final static int parseString(byte[] abBuf, int iOffset, StringBuffer sbVar) throws UnsupportedEncodingException {
		// Uses the low-endian flag and UTF-8.
		return parseString(abBuf, iOffset, true, DEFAULT_ENCODING, sbVar);
	}

	/**
	 * This static function will extract the string from a formatted byte array.
	 * 
	 * @param abBuf
	 *            The byte array to extract from
	 * @param iOffset
	 *            The offset of the byte array to extract string from
	 * @param sEncoding
	 *            The encoding returned string should be based on
	 * @param sbVar
	 *            The string buffer store the string of the string item
	 * 
	 * @return The offset of the byte array after the extraction
	 */
	public final static int parseString(byte[] abBuf, int iOffset, String sEncoding, StringBuffer sbVar) throws UnsupportedEncodingException {
		return parseString(abBuf, iOffset, true, sEncoding, sbVar);
	}

	/**
	 * This static function will extract the string from a formatted byte array.
	 * 
	 * @param abBuf
	 *            The byte array to extract from
	 * @param iOffset
	 *            The offset of the byte array to extract string from
	 * @param bLowEndian
	 *            The flag of whether the byte array is low endian
	 * @param sEncoding
	 *            The encoding returned string should be based on
	 * @param sbVar
	 *            The string buffer store the string of the string item
	 * 
	 * @return The offset of the byte array after the extraction
	 */
	public final static int parseString(byte[] abBuf, int iOffset, boolean bLowEndian, String sEncoding, StringBuffer sbVar) throws UnsupportedEncodingException {
		// the first two bytes tell us how long the string is. But it can also be -1
		// followed by a 4 byte int (for long strings :)
		int iByteSize = (short) readNumber(abBuf, iOffset, 2, bLowEndian);
		// Layout: a 2-byte length, then the bytes. For example, a length of 5 returns iOffset + 7.
		// A length of -1 is followed by a 4-byte length, so the total is 2 + 4 + n.
		iOffset += 2;
		if (iByteSize == -1) {
			iByteSize = (int) readNumber(abBuf, iOffset, 4, bLowEndian);
			iOffset += 4;
		}

		String sTemp = new String(abBuf, iOffset, iByteSize, sEncoding);
		iOffset += iByteSize;
		// The buffer's old contents are replaced, not added to.
		sbVar.setLength(0);
		sbVar.append(sTemp);

		return iOffset;
	}

	/**
	 * This static function will extract the string from a formatted byte array.
	 * 
	 * @param abBuf
	 *            The byte array to extract from
	 * @param iOffset
	 *            The offset of the byte array to extract string from
	 * @param iLen
	 *            The length of the byte array to extract from
	 * @param sEncoding
	 *            The encoding returned string should be based on
	 * @param sbVar
	 *            The string buffer store the string of the string item
	 * 
	 * @return The offset of the byte array after the extraction
	 */
	public final static int parseString(byte[] abBuf, int iOffset, int iLen, String sEncoding, StringBuffer sbVar) throws UnsupportedEncodingException {
		// The length is given by the caller, with no prefix read, so the result is iOffset + iLen.
		String sTemp = new String(abBuf, iOffset, iLen, sEncoding);
		iOffset += iLen;
		sbVar.setLength(0);
		sbVar.append(sTemp);

		return iOffset;
	}

	public static String repeat(char ch, int count) {
		// A count of zero or less gives an empty string.
		if (count <= 0)
			return "";
		char[] buf = new char[count];
		for (int i = buf.length - 1; i >= 0; --i)
			buf[i] = ch;
		return new String(buf);
	}

	/**
	 * Reads an unsigned number of iSize bytes from a byte array, low byte first when bLowEndian is
	 * set, high byte first otherwise. Callers cast the result to short or int to get the sign back.
	 */
	protected static long readNumber(byte[] abBuf, int iOffset, int iSize, boolean bLowEndian) {
		long lValue = 0;
		for (int i = 0; i < iSize; i++) {
			int iByte = abBuf[iOffset + (bLowEndian ? iSize - 1 - i : i)] & 0xFF;
			lValue = (lValue << 8) | iByte;
		}
		return lValue;
	}

	public static void main(String[] args) {
		System.out.println(StringReplace("ABCDEFGHIJKABCDEFGHIJK", "GHI", "123", 1, 5));
	}
}
