/*
 * Escapes and unescapes the pilcrow, forward slash and backslash in path names, using one table of
 * tokens that each begin with a pilcrow, so a single folder name can hold a slash without
 * splitting the path. The two static methods share that table; folder lookup unescapes a name
 * before searching by display name. Null input is returned as null.
 */
package com.ixdaria.afc.cloud.exchange;

import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

public class PathEscaper
{
    /**
     * Insertion order matters: unescape tries the entries in this order and takes the first token
     * that matches.
     */
    private static LinkedHashMap<Character, String> escapeMap = new LinkedHashMap<Character, String>();

    static
    {
        escapeMap.put(Character.valueOf('\u00B6'), new String(new char[]
            {'\u00B6', 'p', ';'}));
        escapeMap.put(Character.valueOf('/'), new String(new char[]
            {'\u00B6', 'f', 's', ';'}));
        escapeMap.put(Character.valueOf('\\'), new String(new char[]
            {'\u00B6', 'b', 's', ';'}));

    }

    public static String escape(String s)
    {
        if (s == null)
        {
            return s;
        }

        StringWriter writer = new StringWriter();
        char[] chars = s.toCharArray();
        for (char c : chars)
        {
            // Characters outside the table are copied as they are, so 'a/b' becomes 'a', the slash
            // token, then 'b'.
            String e = escapeMap.get(c);
            if (e == null)
            {
                writer.write(c);
            }
            else
            {
                writer.write(e);
            }
        }

        return writer.toString();

    }

    public static String unescape(String es)
    {
        if (es == null)
        {
            return es;
        }
        StringWriter writer = new StringWriter();
        char[] chars = es.toCharArray();
        for (int ci = 0; ci < chars.length;)
        {
            boolean tran = false;
            for (Map.Entry<Character, String> toE : escapeMap.entrySet())
            {
                boolean mismatch = false;
                Character o = toE.getKey();
                String es2 = toE.getValue();
                for (int cj = 0; cj + ci < chars.length && cj < es2.length(); cj++)
                {
                    if (chars[cj + ci] != es2.charAt(cj))
                    {
                        mismatch = true;
                        break;
                    }
                }
                if (!mismatch)
                {
                    tran = true;
                    writer.write(o);
                    // Skips the rest of the matched token, and the ci++ below steps past its last
                    // character; for the four-character slash token, ci advances by four in total.
                    ci += es2.length() - 1;
                    break;
                }
            }

            if (!tran)
            {
                writer.write(chars[ci]);
            }
            ci++;
        }

        return writer.toString();
    }

    public PathEscaper()
    {

    }

}
