/*
 * Decides whether one dotted version string is at least as new as another. It compares the
 * dot-separated tokens pairwise from the left and stops at the first pair that differs. Tokens are
 * compared as integers, then by their leading digits, then as plain strings. An optional wildcard
 * token ends the comparison as a match, and the two shortcut methods fix the exact and wildcard
 * flags.
 */
package com.ixdaria.ani.util;

public class VersionUtil
{
    public static final String TOKEN_SEPARATOR = ".";
    public static final String WILDCARD_TOKEN  = "x";

    /**
     * Returns false once a new token is greater, !exactMatch once an old token is greater, and
     * true if all compared tokens are equal. Tokens past the shorter list are ignored, so "1.2"
     * against "1.2.5" is true, and "2.1" against "2.0" is true unless exactMatch is set.
     */
    public static boolean isCompatible(String oldVersion, String newVersion, boolean exactMatch, boolean wildcardMatch)
    {
        if (oldVersion == null || newVersion == null)
        {
            return false;
        }

        String[] oldToken = StringUtil.split(oldVersion.trim(), TOKEN_SEPARATOR);
        String[] newToken = StringUtil.split(newVersion.trim(), TOKEN_SEPARATOR);

        int count = Math.min(oldToken.length, newToken.length);
        for (int i = 0; i < count; i++)
        {
            // With wildcardMatch set, "2.x" against "2.5" is true at the second token, whatever
            // the later tokens hold.
            if (wildcardMatch && (WILDCARD_TOKEN.equalsIgnoreCase(oldToken[i]) || WILDCARD_TOKEN.equalsIgnoreCase(newToken[i])))
            {
                return true;
            }

            try
            {
                int o = Integer.parseInt(oldToken[i]);
                int n = Integer.parseInt(newToken[i]);

                if (o < n)
                {
                    return false;
                }

                if (o > n)
                {
                    return !exactMatch;
                }
            }
            catch (Throwable t)
            {
                // compare part of the number in version format: 9-old
                String oTemp = toNumericToken(oldToken[i]);
                String nTemp = toNumericToken(newToken[i]);
                // Equal leading digit runs fall through to the string compare below, so "9-old"
                // against "9-new" still differs at 'o' versus 'n'.
                if (oTemp != null && nTemp != null)
                {
                    try
                    {
                        int o = Integer.parseInt(oTemp);
                        int n = Integer.parseInt(nTemp);

                        if (o < n)
                        {
                            return false;
                        }

                        if (o > n)
                        {
                            return !exactMatch;
                        }
                    }
                    catch (Throwable t2)
                    {
                        t2.printStackTrace();
                    }
                }

                // Reached for tokens without leading digits, or when the digit runs are equal or
                // too long for an int.
                int compareResult = oldToken[i].compareTo(newToken[i]);
                if (compareResult < 0)
                {
                    return false;
                }

                if (compareResult > 0)
                {
                    return !exactMatch;
                }
            }
        }

        return true;
    }

    public static boolean isCompatible(String oldVersion, String newVersion)
    {
        return isCompatible(oldVersion, newVersion, false, false);
    }

    public static boolean isExactCompatible(String oldVersion, String newVersion)
    {
        return isCompatible(oldVersion, newVersion, true, true);
    }

    /**
     * Splitting at the first non-digit and everything after it leaves the leading digit run, so
     * "9-old" gives "9". A token starting with a non-digit leaves only empty strings, which split
     * drops, so it gives null, as do null and blank tokens.
     */
    protected static String toNumericToken(String token)
    {
        token = token != null ? token.trim() : token;
        String[] temp = token == null || "".equals(token) ? null : token.split("\\D.*");
        if (temp != null && temp.length > 0)
        {
            return temp[0];
        }
        return null;
    }
}
