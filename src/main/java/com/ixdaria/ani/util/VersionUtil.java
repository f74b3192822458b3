package com.ixdaria.ani.util;

/**
 * Compares dot-separated version strings token by token.
 */
public class VersionUtil
{
	/** Constant for the separator between version tokens */
	public static final String TOKEN_SEPARATOR = ".";
	
	/** Constant for the wildcard token */
	public static final String WILDCARD_TOKEN = "x";
	
	/**
	 * Checks whether the input version is compatible with the target version.
	 * @param sInputVersion
	 * @param sTargetVersion
	 * @param bExactCheck
	 * @param bEnableWildcard
	 * @return
	 */
	public static boolean isCompatible(String sInputVersion, String sTargetVersion, boolean bExactCheck, boolean bEnableWildcard)
	{
		// A null on either side is never compatible.
		if (sInputVersion == null || sTargetVersion == null)
		{
			return false;
		}
		
		String aClientVersionTokens[] = StringUtil.split(sInputVersion.trim(), TOKEN_SEPARATOR);
		String aTargetVersionTokens[] = StringUtil.split(sTargetVersion.trim(), TOKEN_SEPARATOR);
		
		// Only the common leading tokens are compared, so "5" and "5.1" count as compatible.
		int iTokenEnd = Math.min(aClientVersionTokens.length, aTargetVersionTokens.length);
		for (int i = 0; i < iTokenEnd; i++)
		{
			// When enabled, an "x" in either version at this position accepts everything from here
			// on.
			if (bEnableWildcard)
			{
				// Does it have a wild card index?
				if (WILDCARD_TOKEN.equalsIgnoreCase(aClientVersionTokens[i]) || WILDCARD_TOKEN.equalsIgnoreCase(aTargetVersionTokens[i]))
				{
					return true;
				}
			}
			
			// Try to process it as integer first (most likely)
			try
			{
				// Are the major versions the same?
				int iClientVersion = Integer.parseInt(aClientVersionTokens[i]);
				int iTargetVersion = Integer.parseInt(aTargetVersionTokens[i]);

				// The input is older, so it is never compatible, even in a non-exact check.
				if (iClientVersion < iTargetVersion)
				{
					// The client version is smaller than the target version, not compatible
					return false;
				}

				if (iClientVersion > iTargetVersion)
				{
					// A newer input passes only in a non-exact check. For example, "5.2" against
					// "5.1" is true, but false with bExactCheck.
					if (bExactCheck)
					{
						// The client version is greater than the target version, not compatible (and not exactly the same)
						return false;
					}
					else
					{
						return true;
					}
				}

				// Equal numbers move on to the next token.
				continue;
			} 
			catch (Throwable e)
			{
				// Token isn't a pure Integer (ie. 1a, 1b, 3R2)
			}
		
			// Try to process as Integer mash (if the above didn't work ie. 1a, 1b, 3R2)
			String sNumericClientToken = toNumericToken(aClientVersionTokens[i]);
			String sNumericTargetToken = toNumericToken(aTargetVersionTokens[i]);
			
			// Equal leading numbers fall through to the string comparison below. For example, "1a"
			// compared with "1b" comes out as older.
			if (sNumericClientToken != null && sNumericTargetToken != null)
			{
				try
				{
					// The token might start with a number (ie. 1a, 1b, 3R2)
					int iClientVersion = Integer.parseInt(sNumericClientToken);
					int iTargetVersion = Integer.parseInt(sNumericTargetToken);
					
					if (iClientVersion < iTargetVersion)
					{
						// The client version is smaller than the target version, not compatible
						return false;
					}
					
					if (iClientVersion > iTargetVersion)
					{
						// The client version is greater than the target version, not compatible (and not exactly the same)
						return (bExactCheck) ? false : true;
					}
				} 
				catch(Throwable t2)
				{
					// Tried everything, we can't process the numbers
					t2.printStackTrace();
				}
			} 
			
			// Try an alphabetic break-down
			int iStringCompare = aClientVersionTokens[i].compareTo(aTargetVersionTokens[i]);

			// Is the client version prior to the target version (alphabetically)?
			if (iStringCompare < 0)
			{
				return false;
			}
			
			// Is the client version more recent than the target version?
			if (iStringCompare > 0)
			{
				return (bExactCheck) ? false : true;
			}
		}
		
		return true;
	}
	
	/**
	 * Checks compatibility without exact check and without wildcards.
	 * @param sInputVersion
	 * @param sTargetVersion
	 * @return
	 */
	public static boolean isCompatible(String sInputVersion, String sTargetVersion)
	{
		return isCompatible(sInputVersion, sTargetVersion, false, false);
	}
	
	/**
	 * Checks compatibility with exact check and wildcards enabled.
	 * @param sInputVersion
	 * @param sTargetVersion
	 * @return
	 */
	public static boolean isExactCompatible(String sInputVersion, String sTargetVersion)
	{
		return isCompatible(sInputVersion, sTargetVersion, true, true);
	}

	/** The strict check DriverVersion names: exact, with wildcards (= isExactCompatible). */
	public static boolean isStrictlyCompatible(String sInputVersion, String sTargetVersion) { return isExactCompatible(sInputVersion, sTargetVersion); }

	/**
	 * Whether the version's major (first) part is the given one: ("4.1.2.0", "4") is true,
	 * ("10.1.0.0", "4") is false (= isExactCompatible against the one-part major).
	 */
	public static boolean isMajorVersion(String sVersion, String sMajor) { return isExactCompatible(sVersion, sMajor); }

	/** Patch's OS-version match against a pattern such as "10.x" (= isExactCompatible). */
	public static boolean matchVersion(String sInputVersion, String sPattern) { return isExactCompatible(sInputVersion, sPattern); }

	/**
	 * Returns the leading digits of a token, or null if there are none.
	 * @param sToken
	 * @return
	 */
	protected static String toNumericToken(String sToken)
	{
		String[] sTokens;
		// A null or blank token has no numeric part.
		if (sToken == null || "".equals((sToken = sToken.trim())))
		{
			return null;
		}

		// Cuts at the first non-digit. For example, "3R2" gives "3". A token that starts with a
		// non-digit gives an empty array, so the result is null.
		sTokens = sToken.split("\\D.*");
		if (sTokens == null || sTokens.length <= 0)
		{
			return null;
		}

		return sTokens[0];
	}
	
	/**
	 * Returns the first iNumOfToken tokens of the version, or null if it has fewer.
	 * @param sVersion
	 * @param iNumOfToken
	 * @return
	 */
	public static String getShortenedVersion(String sVersion, int iNumOfToken)
	{
		String[] sVersionParts;
		
		// Null or "" is returned as given.
		if ("".equals(sVersion) || sVersion == null)
		{
			return sVersion;
		}
		
		sVersionParts = StringUtil.split(sVersion, TOKEN_SEPARATOR);
		// Asking for more tokens than the version has gives null. For example, ("1.2.3", 2) gives
		// "1.2".
		if (sVersionParts == null || sVersionParts.length < iNumOfToken)
		{
			return null;
		}
		
		return StringUtil.merge(sVersionParts, TOKEN_SEPARATOR, iNumOfToken);
	}

	/**
	 * The first iNumOfToken tokens of the version, or the version as given when it has no more
	 * tokens than that: ("15.0.1497.2", 2) gives "15.0", ("8", 2) gives "8".
	 */
	public static String getLeadingLevels(String sVersion, int iNumOfToken)
	{
		String sShortened = getShortenedVersion(sVersion, iNumOfToken);
		return sShortened == null ? sVersion : sShortened;
	}

	/**
	 * The version padded with "0" tokens up to iNumOfToken tokens (longer versions are returned as
	 * given), so that isCompatible, which compares only the common leading tokens, sees every token
	 * of a full build number: ("15.2", 4) gives "15.2.0.0". Null or "" is returned as given.
	 */
	public static String geLongenedVersion(String sVersion, int iNumOfToken)
	{
		if ("".equals(sVersion) || sVersion == null)
		{
			return sVersion;
		}

		StringBuilder sb = new StringBuilder(sVersion);
		for (int i = StringUtil.split(sVersion, TOKEN_SEPARATOR).length; i < iNumOfToken; i++)
		{
			sb.append(TOKEN_SEPARATOR).append('0');
		}
		return sb.toString();
	}
	
	/**
	 * True when the dotted version is sMinimum or later, compared part by part as numbers (see
	 * afc.SystemInfo.compareVersionNumber: "10.15" is after "10.9", a missing part counts as 0).
	 */
	public static boolean isAtLeast(String sVersion, String sMinimum)
	{
		return com.ixdaria.afc.SystemInfo.compareVersionNumber(sVersion, sMinimum) >= 0;
	}

	/** = isAtLeast (the name the product classes use). */
	public static boolean isVersionAtLeast(String sVersion, String sMinimum)
	{
		return isAtLeast(sVersion, sMinimum);
	}

	/**
	 * True when the dotted version is after sMaximum, compared on as many parts as sMaximum has
	 * (PveConstant.isWithinMaxVersion): "8.3" is above "8.2", "8.2.4" is not (it is within 8.2).
	 */
	public static boolean isVersionAbove(String sVersion, String sMaximum)
	{
		if (sVersion == null || sMaximum == null)
			return false;
		String sShort = getShortenedVersion(sVersion, StringUtil.split(sMaximum, TOKEN_SEPARATOR).length);
		return com.ixdaria.afc.SystemInfo.compareVersionNumber(sShort != null ? sShort : sVersion, sMaximum) > 0;
	}

	/**
	 * Compare two numeric string, parsing it as <code>Long</code> and comparing it.<br>
	 * 
	 * @param s1
	 * @param s2
	 * @return 1, if s1 > s2
	 * @return 0, if s1 = s2
	 * @return -1, if s1 < s2
	 */
	public static int longCompare(String s1, String s2)
	{
		Long l1;
		try
		{
			l1 = Long.parseLong(s1);
		} 
		catch (NumberFormatException e1)
		{
			l1 = null;
		}
		
		Long l2;
		try
		{
			l2 = Long.parseLong(s2);
		} 
		catch (NumberFormatException e1)
		{
			l2 = null;
		}
		
		if (l1 == null)
		{
			// A value that cannot be parsed ranks below any number. Two unparsable values compare
			// equal.
			return (l2 == null) ? 0 : -1;
		}
		
		if (l2 == null)
		{
			return 1;
		}
		
		return l1.compareTo(l2);
	}
}
