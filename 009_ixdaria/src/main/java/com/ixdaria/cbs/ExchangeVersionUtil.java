/*
 * Classifies Exchange version codes and backup upload paths. A version code is either numeric
 * ("8", "14", "15", "15.1", "15.2") or a DAG code. toVersionNumber turns a DAG code into its
 * numeric equivalent, and the value is then compared as a float in isVersionAtLeast or
 * isVersionEqual; each isExchangeXOrLater check is a threshold on that comparison. An upload path
 * is split into components, and the component count picks a type name. DAG versions are sent to
 * DagUploadType unless the caller marks the request as coming from a DAG node. isLogDir,
 * isDatabasePath and isDatabaseLocationOrEmpty build on that classification.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.KeyLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.regex.Pattern;

public class ExchangeVersionUtil extends ExchangeVersionBase implements ExchangeVersions
{
	public static long	cachedValue1		= -1;

	public static long	cachedValue2		= -1;

	public static long	cachedValue3		= -1;

	public static long	cachedValue4		= -1;

	/**
	 * Read once, at class load; any case of "true" enables it, and changing the property later has
	 * no effect on the debug output.
	 */
	public final static boolean debugEnabled = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.msexfull.debug" ) );

	//##################################################################################

	private final static Pattern shortLogFilePattern = Pattern.compile( "[a-zA-Z][0-9]{2}[0-9a-fA-F]{5}.log" );

	/**
	 * Same shape as the short pattern but with eight hex digits instead of five; both patterns are
	 * compiled once and shared.
	 */
	private final static Pattern longLogFilePattern = Pattern.compile( "[a-zA-Z][0-9]{2}[0-9a-fA-F]{8}.log" );

	//##############################################################################

	private static ExchangeVersionUtil instance = null;

	//##############################################################################

	public static boolean isDag( String sExVersion )
	{
		// Exact, case-sensitive match against the four DAG codes; a null argument gives false
		// because equals is called on the literals.
		return ( "DAG".equals( sExVersion ) || "DAG13".equals( sExVersion )
		         || "DAG16".equals( sExVersion ) || "DAG19".equals( sExVersion ) );
	}

	//##############################################################################

	public static String getUploadType( String sExchangeVersion, String sUploadPath, boolean isDir )
	{
		// Always passes bDagNode as false, so a DAG version here is always classified by
		// DagUploadType.
		return resolveUploadType( sExchangeVersion, sUploadPath, isDir, false );
	}

	//##############################################################################

	public static String resolveUploadType( String sExchangeVersion, String sUploadPath, boolean isDir, boolean bDagNode )
	{
		// The DAG-node flag forces the plain path-count classification, even when the version is a
		// DAG code.
		if ( !bDagNode && isDag( sExchangeVersion ) )
		{
			return DagUploadType.getUploadType( sUploadPath, isDir, sExchangeVersion );
		}
		else
		{
			return getExchange2010UploadType( sExchangeVersion, sUploadPath, isDir );
		}
	}

	//##################################################################################

	public static String getExchange2010UploadType( String exchangeVersion, String uploadPath, boolean isDir )
	{
		// Only directories are classified; a file path gets an empty type whatever its depth.
		if ( !isDir ) return "";

		String[] uploadPathComponents = StringUtil.split( uploadPath, "\\" );

		String uploadType = "";

		// When splitting on backslash yields a single component, the path is split again on
		// forward slash, so either separator style is accepted.
		if ( uploadPathComponents.length == 1 ) uploadPathComponents = StringUtil.split( uploadPath, "/" );

		if ( uploadPathComponents.length == -1 ) return uploadType;

		// The component count sets the type: for example, three components give SERVER_TYPE and
		// four give a database or storage-group type. Five or more fall to the default and get an
		// empty type.
		switch ( uploadPathComponents.length )
		{

			case 1:
				uploadType = "ROOT_TYPE";
				break;

			case 2:
				uploadType = "END_POINT_ANNOTATION_TYPE";
				break;

			case 3:
				uploadType = "SERVER_TYPE";
				break;

			case 4:
				// "14", "15.1" or "DAG" (mapped to 14) give DATABASE_TYPE; "8", and any unparsable
				// version, give STORAGE_GROUP_TYPE, because isVersionAtLeast returns false for
				// them.
				uploadType = ( isExchange2010OrLater( exchangeVersion ) ) ? "DATABASE_TYPE" : "STORAGE_GROUP_TYPE";
				break;

			default:
				uploadType = "";

		}

		if ( debugEnabled )
		{
			String s = DateUtil.getLogTime()
			           + " [MSExchangeBackupManager.getMSEx2010UploadType] sUploadPath='"
			           + uploadPath
			           + "' return Type=" + uploadType;
			System.out.println( s );
		}

		return uploadType;
	}

	//##############################################################################

	public static boolean isExchange2007OrLater( String value )
	{
		// "8" is the lowest key in the version table, so any listed version, including the DAG
		// codes, passes this check.
		return isVersionAtLeast( value, "8" );
	}

	//##################################################################################

	public static boolean isSupportedVersion( String exchangeVersion )
	{
		// Null, blank or unparsable versions are unsupported, because the threshold check returns
		// false for them.
		return isExchange2007OrLater( exchangeVersion );
	}

	//##################################################################################

	public static boolean isVersionMatch( String sExVersion, String sVersion )
	{
		return isVersionEqual( sExVersion, sVersion );
	}

	//##################################################################################

	public static String getVersionName( String exchangeVersion )
	{
		// KeyLabel.indexOf gives -1 for an unknown code, and an unknown code gets an empty label
		// rather than an exception.
		int index = KeyLabel.indexOf( exchangeVersions, exchangeVersion );
		return ( index != -1 ? exchangeVersions[index].getLabel() : "" );
	}

	//##################################################################################

	public static String getProtocolName( String protocol )
	{
		int index = KeyLabel.indexOf( protocols, protocol );
		return ( index != -1 ? protocols[index].getLabel() : "" );
	}

	//##################################################################################

	public static boolean isLogDir( String sExchangeVersion, String sPath, boolean bNode )
	{
		// bNode is passed on as the directory flag, so with bNode false the type is empty and the
		// result is false. For version 14 and later, any database-like type counts as a log
		// directory.
		if ( isExchange2010OrLater( sExchangeVersion ) ) return isDatabasePath( sExchangeVersion, sPath, bNode );

		String sUploadType = getUploadType( sExchangeVersion, sPath, bNode );

		if ( debugEnabled ) System.out.println( "[MSExchangeBSetValidator][isLogDir] Path=" + sPath + " Type =" + sUploadType );

		// Before version 14, only the storage-group level, which is four path components, is a log
		// directory.
		return "STORAGE_GROUP_TYPE".equals( sUploadType );
	}

	//##################################################################################

	public static boolean isDatabasePath( String exchangeVersion, String uploadPath, boolean isDir )
	{
		return isDatabaseType( getUploadType( exchangeVersion, uploadPath, isDir ) );
	}

	//##################################################################################

	public static boolean isDatabaseType( String exchangeType )
	{
		// STORAGE_GROUP_TYPE is included, so the four-component level counts as a database
		// location for every version.
		return "PUBLIC_FOLDER_DATABASE_TYPE".equals( exchangeType )
		       || "MAILBOX_DATABASE_TYPE".equals( exchangeType )
		       || "DATABASE_TYPE".equals( exchangeType )
		       || "STORAGE_GROUP_TYPE".equals( exchangeType );
	}

	//##################################################################################

	public static boolean isDatabaseLocationOrEmpty( String exchangeVersion, String uploadPath, boolean isDir )
	{
		// For non-DAG versions, only the empty path, meaning the root, qualifies as a location.
		if ( isDag( exchangeVersion ) )
		{
			return isDatabasePath( exchangeVersion, uploadPath, isDir );
		}
		else
		{
			return ( "".equals( uploadPath ) );
		}
	}

	//##############################################################################

	public static boolean isStmFile( String sLogFile )
	{
		// The suffix check ignores case, so "E00.STM" matches; a null name throws
		// NullPointerException from toLowerCase.
		return sLogFile.toLowerCase().endsWith( ".stm" );
	}

	//##############################################################################

	public static boolean isGuidType( String sType )
	{
		return "Guid".equals( sType );
	}

	//##################################################################################

	public static boolean isChkFile( String sFileName )
	{
		// Case-insensitive, so "E00.CHK" and "e00.chk" both match.
		return sFileName.toLowerCase().endsWith( ".chk" );
	}

	//##################################################################################

	public static boolean isTmpLogFile( String sFileName )
	{
		// Any name ending in "tmp.log" matches, in any case, for example "E00tmp.log".
		return sFileName.toLowerCase().endsWith( "tmp.log" );
	}

	//##################################################################################

	private static String toVersionNumber( String Version )
	{
		// translate DAG version to declared Exchange Server version
		if ( "DAG".equals( Version ) )
			return "14";

		// Each DAG code maps to the numeric version of the same release. An unknown code is
		// returned unchanged and may then fail to parse.
		if ( "DAG13".equals( Version ) )
			return "15";

		if ( "DAG16".equals( Version ) )
			return "15.1";

		if ( "DAG19".equals( Version ) )
			return "15.2";

		return Version;
	}

	//##############################################################################

	protected static boolean isVersionEqual( String sExVersion, String sVersion )
	{
		// preliminary checks
		if ( sExVersion == null || "".equals( sExVersion.trim() ) || sVersion == null || "".equals( sVersion.trim() ) ) return false;

		// here all arguments are not null && not empty - proceeding
		sExVersion = sExVersion.trim();

		// The code is trimmed before mapping, so " DAG13 " is also mapped, to "15".
		sExVersion = toVersionNumber( sExVersion );

		sVersion = sVersion.trim();

		boolean isEqual = false;

		try
		{
			// A parse failure on either side is caught, and the result stays false.
			float ExVersion = Float.parseFloat( sExVersion );

			float Version = Float.parseFloat( sVersion );

			// Compared as floats, so "15.10" and "15.1" are equal, while "15" and "15.1" are not.
			isEqual = ( ExVersion == Version );
		}

		catch ( NumberFormatException e )
		{}

		return isEqual;
	}

	//##############################################################################

	private static boolean isVersionAtLeast( String sExVersion, String sVersion )
	{
		// preliminary checks
		if ( sExVersion == null || "".equals( sExVersion.trim() ) || sVersion == null || "".equals( sVersion.trim() ) ) return false;

		// here all arguments are not null && not empty

		sExVersion = sExVersion.trim();

		// Mapping first lets a DAG code be compared numerically, for example "DAG16" is compared
		// as 15.1.
		sExVersion = toVersionNumber( sExVersion );

		sVersion = sVersion.trim();

		boolean ok = false;

		try
		{
			float ExVersion = Float.parseFloat( sExVersion );

			float Version = Float.parseFloat( sVersion );

			// For example, "DAG16" against "15" compares 15.1 >= 15.0, which is true; "14" against
			// "15.1" is false.
			ok = ( ExVersion >= Version );
		}

		catch ( NumberFormatException e )
		{}

		return ok;
	}

	//##############################################################################

	public static boolean isExchange2010OrLater( String sExVersion )
	{
		// True for "14", "DAG" and every later code; false for "8".
		return isVersionAtLeast( sExVersion, "14" );
	}

	//##############################################################################

	public static boolean isExchange2013OrLater( String sExVersion )
	{
		return isVersionAtLeast( sExVersion, "15" );
	}

	//##############################################################################

	public static boolean isExchange2016OrLater( String sExVersion )
	{
		// "15.1", "15.2", "DAG16" and "DAG19" pass; "15" and "DAG13" do not.
		return isVersionAtLeast( sExVersion, "15.1" );
	}

	//##############################################################################

	public static boolean isExchange2019OrLater( String sExVersion )
	{
		// Only "15.2" and "DAG19" among the listed codes reach this threshold.
		return isVersionAtLeast( sExVersion, "15.2" );
	}

	//##############################################################################

	public static boolean isDag2013OrLater( String sExVersion )
	{
		// A pure string test: "DAG" and numeric versions such as "15" give false even though they
		// parse.
		return "DAG13".equals( sExVersion ) || "DAG16".equals( sExVersion ) || "DAG19".equals( sExVersion );
	}

	//##############################################################################

}
