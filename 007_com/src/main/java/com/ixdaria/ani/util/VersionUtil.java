package com.ixdaria.ani.util;

/**
 * <p>Utility class for version comparison.</p>
 */
public class VersionUtil
{

    // ~ Static fields/initializers
    // /////////////////////////////////////////

    /**
     * Token separator in a version string.
     */
    public static final String TOKEN_SEPARATOR = ".";

    /**
     * Lower case and upper case of character 'x' can be treated as wildcard.
     */
    public static final String WILDCARD_TOKEN = "x";

    // ~ Methods
    // ///////////////////////////////////////////////////////////////

    /**
     * Returns whether the current version is compatible with an expected version. In other words, whether
     * the current version is higher than or equal to the expected version.
     * 
     * @param sCurrent                  the current version.
     * @param sExpected                 the expected version.
     * @param bStrict                   a boolean indicating that the current version should not exceed the expected version,<br>
     *                                  "2" will return false for "1" when bStrict is true, while it will return true for "2.1"<br>
     *                                  when bStrict is true
     * @param bExact                    a boolean indicating that the comparison stops at the first wildcard token<br>
     *                                  found in either version
     * @return                          true if match, false otherwise.
     *                                  
     * @see #isCompatible(String, String)   
     * @see #isExactCompatible(String, String)                             
     */
    public static boolean isCompatible(String sCurrent, String sExpected, boolean bStrict, boolean bExact)
    {
        // Validate parameters
        if (sCurrent == null || sExpected == null)
            return false;
        
        String[] asCurrentTokens = StringUtil.split(sCurrent.trim(), TOKEN_SEPARATOR);
        String[] asExpectedTokens = StringUtil.split(sExpected.trim(), TOKEN_SEPARATOR);
        // Only the shared prefix of tokens is compared, so a longer version equal on that prefix
        // counts as compatible, e.g. "1.2" against "1" and "1" against "1.2" both return true.
        int iLimit = Math.min(asCurrentTokens.length, asExpectedTokens.length);
        for (int i = 0; i < iLimit; i++)
        {
            // Stop if "x" is found in either string
            if (bExact)
            {
                // With bExact, a wildcard in either version ends the comparison as a match, e.g.
                // "2.5" against "2.x" returns true even in strict mode.
                if (WILDCARD_TOKEN.equalsIgnoreCase(asCurrentTokens[i])
                        || WILDCARD_TOKEN.equalsIgnoreCase(asExpectedTokens[i]))
                    break;
            }
            
            try
            {
                int iCurrToken = Integer.parseInt(asCurrentTokens[i]);
                int iExpectToken = Integer.parseInt(asExpectedTokens[i]);
                if (iCurrToken < iExpectToken)
                    return false;
                // A higher token decides the result at once: compatible normally, but rejected in
                // strict mode, so "2" fails against "1" when bStrict is true.
                if (iCurrToken > iExpectToken)
                    return !bStrict;
            }
            catch (Throwable t)
            {
                // Tokens that are not plain integers fall back to their leading digits, e.g. "10b"
                // against "9a" compares 10 with 9.
                String sCurrToken = toNumericToken(asCurrentTokens[i]);
                String sExpectToken = toNumericToken(asExpectedTokens[i]);
                
                if (sCurrToken != null && sExpectToken != null)
                {
                    try
                    {
                        int iCurrToken = Integer.parseInt(sCurrToken);
                        int iExpectToken = Integer.parseInt(sExpectToken);
                        if (iCurrToken < iExpectToken)
                            return false;
                        if (iCurrToken > iExpectToken)
                            return !bStrict;
                    }
                    catch (Throwable t2)
                    {
                        // A failure here is only printed and the lexical comparison below still
                        // decides the token.
                        t2.printStackTrace();
                    }
                }
                
                // When both tokens have equal leading digits or lack digits, the raw strings are
                // compared lexically, so "0b" is higher than "0a".
                int iResult = asCurrentTokens[i].compareTo(asExpectedTokens[i]);
                if (iResult < 0)
                    return false;
                if (iResult > 0)
                    return !bStrict;
            }
        }
        
        // Reached when every compared token is equal or the loop stopped at a wildcard.
        return true;
    }

    /**
     * Returns whether the current version is compatible with an expected version. In other words, whether
     * the current version is higher than or equal to the expected version.
     * 
     * @param sCurrent                  the current version.
     * @param sExpected                 the expected version.
     * @return                          true if match, false otherwise.
     *                                  
     * @see #isCompatible(String, String, boolean, boolean)
     * @see #isExactCompatible(String, String)                                  
     */
    public static boolean isCompatible(String sCurrent, String sExpected)
    {
        return isCompatible(sCurrent, sExpected, false, false);
    }
    
    /**
     * Returns whether the current version is compatible with an expected version. In other words,<br>
     * "1" will return true for "1.2" and "2" will return false for "1".
     * 
     * @param sCurrent                  the current version.
     * @param sExpected                 the expected version.
     * @return                          true if match, false otherwise.
     *                                  
     * @see #isCompatible(String, String)          
     * @see #isCompatible(String, String, boolean, boolean)      
     */
    public static boolean isExactCompatible(String sCurrent, String sExpected)
    {
        return isCompatible(sCurrent, sExpected, true, true);
    }
    
    /**
     * Returns the numeric token from a version string. For example, "0b" will return 0. 
     * 
     * @param sToken                    the version token.
     * @return                          the numeric token.
     */
    protected static String toNumericToken(String sToken)
    {
        String sDigis = null;
        // The regex removes everything from the first non-digit on, e.g. "12rc3" gives "12"; a
        // token starting with a non-digit yields an empty string, and a null or blank token yields
        // null.
        String[] asDigis = sToken != null && !"".equals(sDigis = sToken.trim()) ? sDigis.split("\\D.*") : null;
        return asDigis != null && asDigis.length > 0 ? asDigis[0] : null;
    }
}
