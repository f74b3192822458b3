package com.ixdaria.autoupdate;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Some useful string manipulation functions because String is final and
 * drop-in extensions are not possible.
 */
public class StringHelper
{
    /**
     * Hexadecimal digits.
     */
    private static final char[] hexDigits =
    { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * Hash the input with DigestEngine.
     * 
     * @param data The byte array to hash.
     */
    public static final byte[] digest(byte[] data)
    {
        // Hashes the whole array starting at index 0.
        return digestFrom(data, 0);
    }

    public static final byte[] digestFrom(byte[] data, int offset)
    {
        // Hashes every byte once, starting at offset and wrapping to the front. For length 10 and
        // offset 3 the order is bytes 3..9, then 0..2.
        return digestRange(data, offset, data.length);
    }

    /**
     * Hashes until length is reached, wrapping around to the start of the
     * input if necessary.
     */
    public static final byte[] digestRange(byte[] data, int offset, int length)
    {
        // Hashes from offset to the end of data, then wraps to index 0. length must not exceed
        // data.length, because the wrap reads from the front only once.
        int first, last;
        // When exactly length bytes remain, the else branch runs with last = 0, so nothing wraps.
        if ((data.length - offset) > length)
        {
            first = length;
            last = 0;
        }
        else
        {
            first = data.length - offset;
            last = length - first;
        }
        DigestEngine n = new DigestEngine();
        byte[] b = new byte[n.getDigestLength()];
        n.update(data, offset, first);
        if (last != 0)
        {
            n.update(data, 0, last);
        }
        n.finish(b, 0);
        return b;
    }

    /**
     * Return a hex representation of the digest of the input string.
     */
    public static String digestToHex(String str)
    {
        try
        {
            // Hashes the UTF-8 bytes, so equal text gives the same digest on every platform. The
            // fallback uses the platform default encoding.
            return HexEncoder.encode(digest(str.getBytes("UTF8")));
        }
        catch (UnsupportedEncodingException ueex)
        {
            return HexEncoder.encode(digest(str.getBytes()));
        }
    }

    /**
     * Replaces every occurrence of the string <b><i>a_target</i></b> with
     * the string <b><i>replacement</i></b> from the string
     * <b><i>a_source</i></b>. String replacement is case sensitive.
     * 
     * <P>
     * <b>Example</b>: <code>replaceAll("abc bca cab", "ca", "C") = abc
     * bC Cb.</code>
     * </P>
     */
    public static final String replaceAll(String a_source, String a_target, String replacement)
    {
        return replaceLimit(a_source, a_target, replacement, Integer.MAX_VALUE);
    }

    /**
     * Replaces <b><i>limit</i></b> occurrences of the string
     * <b><i>a_target</i></b> with the string <b><i>replacement</i>
     * </b> from the string <b><i>a_source</i></b>. String replacement is
     * case sensitive.
     * 
     * <P>
     * <b>Example</b>: <code>replaceLimit("cab cab cab", "ca", "C",
     * 2) = Cb Cb cab.</code>
     * </P>
     */
    public static final String replaceLimit(String a_source, String a_target, String replacement, int limit)
    {
        return replaceFromIndex(a_source, a_target, replacement, limit, 0);
    }

    /**
     * Replaces <b><i>limit</i></b> occurrences of the string
     * <b><i>a_target</i></b> with the string <b><i>replacement</i>
     * </b> from the string <b><i>a_source</i></b>, starting at
     * <b><i>startIndex</i></b> . String replacement is case sensitive.
     * 
     * <P>
     * <b>Example</b>: <code>replaceFromIndex("cab cab cab", "ca",
     * "C", 2, 4) = cab Cb Cb.</code>
     * </P>
     */
    public static final String replaceFromIndex(String a_source, String a_target, String replacement, int limit, int startIndex)
    {
        // A limit of zero or less returns the source unchanged.
        if (limit <= 0)
            return a_source;

        int times = 0;
        // Initial capacity is twice the source length.
        StringBuffer sb = new StringBuffer(a_source.length() << 1);
        // Characters before startIndex are copied unchanged.
        for (int i = 0; i < startIndex && i < a_source.length(); i++)
            sb.append(a_source.charAt(i));

        int i;
        for (i = startIndex; i < a_source.length(); i++)
        {
            if (a_source.startsWith(a_target, i))
            {
                sb.append(replacement);
                // Jumps to the last character of the match; the loop's i++ moves past it.
                i += a_target.length() - 1;
                times += 1;
                // After the limit-th replacement, i sits on the last matched character, so the
                // copy below resumes just after it.
                if (times == limit)
                    break;
            }
            else
                sb.append(a_source.charAt(i));
        }

        // If the loop ran to the end, i already equals the length and nothing more is copied.
        // Example: replaceLimit("cab cab cab", "ca", "C", 2) gives "Cb Cb cab".
        for (i = i + 1; i < a_source.length(); i++)
            sb.append(a_source.charAt(i));

        return sb.toString();
    }

    /**
     * Split input string into pieces separated by delimiter.
     * 
     * @param input String to be tokenized.
     * @param delim delimiter string that seperates tokens. A null or empty delimiter
     *        returns the input as the only element.
     * @return an array of String objects that were separated by delimiters.
     */
    public static final String[] split(String input, String delim)
    {
        Vector v = new Vector(16, 16);
        int start = 0;
        int found = 0;
        // A null input gives a one-element array holding null.
        if (input == null || delim == null || delim.equals(""))
        {
            String[] str =
            { input };
            return str;
        }
        // A plain substring match, not a regex. Adjacent or trailing delimiters give empty tokens,
        // e.g. split("a,,b,", ",") gives {"a", "", "b", ""}.
        while ((found = input.indexOf(delim, start)) != -1)
        {
            v.addElement(input.substring(start, found));
            start = found + delim.length();
        }
        v.addElement(input.substring(start));
        String[] sortedList = new String[v.size()];
        for (int i = 0; i < v.size(); i++)
            sortedList[i] = (String) v.elementAt(i);
        return sortedList;
    }

    public static boolean equalsNullSafe(String s1, String s2)
    {
        // Two nulls compare equal; null and non-null do not.
        return s1 != null ? s1.equals(s2) : s2 == null;
    }
}
