package com.ixdaria.cbs;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;

import java.util.regex.Pattern;

/**
 * Version, path-type and file-name helpers for Exchange backup sets.
 */
public class ExchangeVersionUtil extends VssDiffIncConstants implements ExchangeVersions
{
	public static long cachedValue1 = -1;
	public static long cachedValue2 = -1;
	public static long cachedValue3 = -1;
	public static long cachedValue4 = -1;
	/**
	 * Read once at class load; changing the property later has no effect.
	 */
	public final static boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.msexfull.debug"));
	/**
	 * Letter, two digits, then five hex digits before ".log". The long form has eight hex digits.
	 */
	private static final Pattern logPatternShort = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{5}.log");
	private static final Pattern logPatternLong  = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{8}.log");
	private static ExchangeVersionUtil instance = null;

	/**
	 * Utility function to check version is a DAG version
	 * @param exVersion - Exchange version to check.
	 * @return True if the provided version is a DAG version.
	 */
	public static boolean isDag(String exVersion)
	{
		// Includes the 2010 "DAG" code. isDagVersion below excludes it.
		return "DAG".equals(exVersion) ||
			   "DAG13".equals(exVersion) ||
			   "DAG16".equals(exVersion) ||
			   "DAG19".equals(exVersion) ||
			   "DAGSE".equals(exVersion);
	}

	public static String getUploadType(String exchangeVersion, String sUploadPath, boolean isExchangeBackupSet)
	{
		return getUploadType(exchangeVersion, sUploadPath, isExchangeBackupSet, false);
	}

	/**
	 * When module is true, DAG versions skip the DAG-specific upload types and use the level-count
	 * rules.
	 */
	public static String getUploadType(String exchangeVersion, String sUploadPath, boolean isExchangeBackupSet, boolean module)
	{
		String sType = "";
		if(!module && isDag(exchangeVersion))
		{
			return MsExchangePsManager.getUploadType(sUploadPath, isExchangeBackupSet, exchangeVersion);
		}
		else
		{
			sType = getMSEx2010UploadType(exchangeVersion, sUploadPath, isExchangeBackupSet);
		}
		return sType;
	}

	/**
	 * Returns "" when the set is not an Exchange backup set.
	 */
	public static String getMSEx2010UploadType(String exchangeVersion, String sUploadPath, boolean isExchangeBackupSet)
	{
		if(!isExchangeBackupSet)
		{
			return "";
		}

		String[] saLevels = StringUtil.split(sUploadPath,"\\");
		String sType = "";
		if(saLevels.length == 1)
		{
			saLevels = StringUtil.split(sUploadPath, "/");
			if (saLevels.length == -1)
			{
				return "";
			}
		}
		// The type depends on the number of path levels. For example, "A\\B\\C\\D" has 4 levels,
		// giving a database or storage-group type. Five or more levels give "".
		switch(saLevels.length)
		{
			case 1:
				sType = "ROOT_TYPE";
				break;
			case 2:
				sType = "END_POINT_ANNOTATION_TYPE";
				break;
			case 3:
				sType = "SERVER_TYPE";
				break;
			case 4:
				// Exchange 2010 and later have databases where earlier versions have storage
				// groups.
				if(isExchange2010OrLater(exchangeVersion))
				{
					sType = "DATABASE_TYPE";
				}
				else
				{
					sType = "STORAGE_GROUP_TYPE";
				}
				break;
			default:
			break;
		}

		if(DEBUG)
		{
			final String footprint = "[MSExchangeBackupManager.getMSEx2010UploadType]";
			System.out.println(DateUtil.getLogTime() + " "+footprint+" sUploadPath='"+sUploadPath+"' return Type=" + sType);
		}
		return sType;
	}

	public static boolean isExchange2007OrLater(String exchangeVersion)
	{
		return isAtLeastExchange2007(exchangeVersion);
	}

	public static boolean isVersionMatch(String v1, String v2)
	{
		return isVersionMatchStrict(v1, v2);
	}

	public static String getExchangeVersionName(String ver)
	{
		int i = LocationOption.indexOf(ExchangeVersions.VERSIONS, ver);
		if(i != -1)
		{
			return ExchangeVersions.VERSIONS[i].getName();
		}

		return "";
	}

	/**
	 * Return display name of the specified Exchange protocol constant
	 * @param protocol - constant to get display name for.
	 * @return Display name of the specified protocol.
	 */
	public static String getProtocolName(String protocol)
	{
		int i = LocationOption.indexOf(ExchangeVersions.PROTOCOLS, protocol);
		if(i != -1)
		{
			return ExchangeVersions.PROTOCOLS[i].getName();
		}

		return "";
	}

	public static boolean isStorageGroupPath(String exchangeVersion, String sSrcPath, boolean isExchangeBackupSet)
	{
		// From 2010 on, any database type counts, including STORAGE_GROUP_TYPE.
		if(isExchange2010OrLater(exchangeVersion))
		{
			return isDatabasePath(exchangeVersion, sSrcPath, isExchangeBackupSet);
		}

		String type = getUploadType(exchangeVersion, sSrcPath, isExchangeBackupSet);
		if(DEBUG)
		{
			System.out.println("[MSExchangeBSetValidator][isLogDir]" + " Path=" + sSrcPath + " Type =" + type);
		}

		return "STORAGE_GROUP_TYPE".equals(type);
	}

	public static boolean isDatabasePath(String exchangeVersion, String sSrcPath, boolean isExchangeBackupSet)
	{
		return isDatabaseType(getUploadType(exchangeVersion, sSrcPath, isExchangeBackupSet));
	}

	public static boolean isDatabaseType(String type)
	{
		// STORAGE_GROUP_TYPE is treated as a database type here.
		if("PUBLIC_FOLDER_DATABASE_TYPE".equals(type) ||
			"MAILBOX_DATABASE_TYPE".equals(type) 		||
			"DATABASE_TYPE".equals(type) 				||
			"STORAGE_GROUP_TYPE".equals(type))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public static boolean isDatabaseLogPath(String exchangeVersion, String sSrcPath, boolean isExchangeBackupSet)
	{
		// Outside DAG, only the empty path counts as a log path.
		if(isDag(exchangeVersion))
		{
			return isDatabasePath(exchangeVersion, sSrcPath, isExchangeBackupSet);
		}
		else
		{
			return "".equals(sSrcPath);
		}
	}

	/**
	 * All suffix checks ignore case but throw if the name is null.
	 */
	public static boolean isStmFile(String sName)
	{
		return sName.toLowerCase().endsWith(".stm");
	}

	public static boolean isGuidName(String sName)
	{
		return "Guid".equals(sName);
	}

	public static boolean isChkFile(String sName)
	{
		return sName.toLowerCase().endsWith(".chk");
	}

	public static boolean isTmpLogFile(String sName)
	{
		return sName.toLowerCase().endsWith("tmp.log");
	}

	/**
	 * Utility function to retrieve version number based on the version string.
	 * @param version - Exchange version string to retrieve version number for.
	 * @return Version number for the specified version.
	 */
	private static String toVersionNumber(String version)
	{
		// Non-DAG strings are returned unchanged. DAG codes map to the same values used as codes
		// in ExchangeVersions.VERSIONS.
		String versionNum = version;

		if("DAG".equals(version))
		{
			versionNum = "14";
		}
		else if("DAG13".equals(version))
		{
			versionNum = "15";
		}
		else if("DAG16".equals(version))
		{
			versionNum = "15.1";
		}
		else if("DAG19".equals(version))
		{
			versionNum = "15.2";
		}
		else if("DAGSE".equals(version))
		{
			// DAGSE maps to the full build string, so Server SE checks compare build strings
			// rather than floats.
			versionNum = "15.2.2562.17";
		}

		return versionNum;
	}

	/**
	 * @param v1	The version to check
	 * @param v2	The reference version to check against, compared by its major/minor part
	 */
	protected static boolean isVersionMatchStrict(String v1, String v2)
	{
		// Null or blank input on either side gives false. Both sides are trimmed first.
		if(v1 == null || "".equals((v1 = v1.trim())))
		{
			return false;
		}
		else if(v2 == null || "".equals((v2 = v2.trim())))
		{
			return false;
		}

		v1 = toVersionNumber(v1);

		// Server SE and 2019 references each match only their exact code.
		if(VersionUtil.isCompatible(v2, "15.2.2562.17"))
		{
			return StringUtil.isEqual(v1, "15.2.2562.17");
		}
		else if(VersionUtil.isCompatible(v2, "15.2"))
		{
			return StringUtil.isEqual(v1, "15.2");
		}

		// Compare only the major/minor part of the reference version
		String vx2 = VersionUtil.getShortenedVersion(v2, 2);

		try
		{
			float f1 = Float.parseFloat(v1);
			float f2 = Float.parseFloat(vx2);

			// Float comparison treats "15.10" and "15.1" as equal.
			return f1 == f2;
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
	}

	/**
	 * @param v1	The version to check, compared by its major/minor part
	 * @param v2	The reference version to check against
	 */
	private static boolean isVersionAtLeast(String v1, String v2)
	{
		// Null or blank input on either side gives false. Both sides are trimmed first.
		if(v1 == null || "".equals((v1 = v1.trim())))
		{
			return false;
		}
		else if(v2 == null || "".equals((v2 = v2.trim())))
		{
			return false;
		}

		v1 = toVersionNumber(v1);

		// The Server SE threshold is checked as a build string, not as a float.
		if(StringUtil.isEqual(v2, "15.2.2562.17"))
		{
			return VersionUtil.isCompatible(VersionUtil.geLongenedVersion(v1, 4), "15.2.2562.17");
		}

		// Compare only the major/minor part of the version to check
		String vx1 = VersionUtil.getShortenedVersion(v1, 2);

		try
		{
			float f1 = Float.parseFloat(vx1);
			float f2 = Float.parseFloat(v2);

			// This is a numeric comparison, so "8" is below "14".
			return f1 >= f2;
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
	}

	/**
	 * @param exchangeVersion	The Exchange version, which may include a build number or be a DAG version
	 */
	public static boolean isAtLeastExchange2007(String exchangeVersion)
	{
		// Exchange 2007 is code "8" in ExchangeVersions.VERSIONS.
		return isVersionAtLeast(exchangeVersion, "8");
	}

	/**
	 * @param exchangeVersion	The Exchange version, which may include a build number or be a DAG version
	 */
	public static boolean isExchange2010OrLater(String exchangeVersion)
	{
		return isVersionAtLeast(exchangeVersion, "14");
	}

	/**
	 * @param exchangeVersion	The Exchange version, which may include a build number or be a DAG version
	 */
	public static boolean isExchange2013OrLater(String exchangeVersion)
	{
		return isVersionAtLeast(exchangeVersion, "15");
	}

	/**
	 * @param exchangeVersion	The Exchange version, which may include a build number or be a DAG version
	 */
	public static boolean isExchange2016OrLater(String exchangeVersion)
	{
		return isVersionAtLeast(exchangeVersion, "15.1");
	}

	/**
	 * @param exchangeVersion	The Exchange version, which may include a build number or be a DAG version
	 */
	public static boolean isExchange2019OrLater(String exchangeVersion)
	{
		return isVersionAtLeast(exchangeVersion, "15.2");
	}

	/**
	 * Utility function to check the specified version is a DAG version of Exchange 2013 or later.
	 * @param version - Exchange version to check.
	 * @return True if the specified version is such a DAG version, false otherwise.
	 */
	public static boolean isDagVersion(String version)
	{
		// Excludes the 2010 "DAG" code.
		return "DAG13".equals(version)
			|| "DAG16".equals(version)
			|| "DAG19".equals(version)
			|| "DAGSE".equals(version);
	}
}
