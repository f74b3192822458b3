package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.VssDiffIncConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static methods to manage MSSQL upload types.
 * 
 */
public class MssqlBackupManager extends VssDiffIncConstants implements MssqlConstants {
	
	/**
	 * Enabled when the system property com.ixdaria.afc.MSSQLBackupManager.debug is "true", in any
	 * case.
	 */
	public static final boolean debug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.MSSQLBackupManager.debug" ) );
	
	protected static MssqlBackupManager instance = null;
	
	/**
	 * Matches four decimal digits, then five groups of dash plus two hex digits, e.g.
	 * "1234-0a-1B-ff-00-9c".
	 */
	public final static Pattern guidPattern = Pattern.compile( "[0-9]{4}(-[0-9a-fA-F]{2}){5}" );

	/** The separator a serialized database name is joined to its suffix with ("_" before the guidPattern suffix, as getBaseName cuts). */
	public final static String NAME_SEPARATOR = MSSQLBackupManager.NAME_SUFFIX_DELIMITER;

	/** The other separator ("." before the hex hash suffix of the log backup's temporary file name). */
	public final static String ALT_NAME_SEPARATOR = MSSQLBackupManager.ALT_NAME_SUFFIX_DELIMITER;
	
	/**
	 * Returns the upload type for a specified upload path.
	 * 
	 * @param sUploadPath The upload path that we want to get the upload type.
	 * @param sourceSelection is this a source selection? If false, it is destination selection.
	 * @return The type corresponding to the upload path.
	 */
	public static String getUploadType( String sUploadPath, boolean sourceSelection ) {
		String sUploadType = "";
		
		if ( !sourceSelection ) { // Destination selections have no upload type.
			return sUploadType;
		}
		
		// Example: "SQLEXPRESS\System Databases\master" splits into 3 elements and gives
		// DATABASE_TYPE. "SQLEXPRESS\Sales" gives 2 elements and DATABASE_TYPE.
		String[] aUploadPathElement = StringUtil.split( sUploadPath, "\\" );
		String sLeadingPath = "";
		
		if ( aUploadPathElement.length == -1 ) {
			return sUploadType;
		}
		
		// The type is determined by the number of path elements.
		switch ( aUploadPathElement.length ) {
		case 1:
			// Instance
			sUploadType = "INSTANCE_TYPE";
			break;
		case 2:
			// Instance\System Databases or Instance\Database
			if ( aUploadPathElement[ 1 ].equals( "System Databases" ) ) {
				sUploadType = "SQL_SYS_DATABASE_FOLDER_TYPE";
			} else
				sUploadType = "DATABASE_TYPE";
			break;
		case 3:
			// Instance\System Databases\Database
			if ( aUploadPathElement[ 1 ].equals( "System Databases" ) ) {
				sUploadType = "DATABASE_TYPE";
			} else
				sUploadType = "";
			break;
		default:
			sUploadType = "";
			break;
		}
		
		if ( debug ) {
			String sDebug = DateUtil.getLogTime() + " [MSSQLBackupManager.getMSQLUploadType] sUploadPath='" + sUploadPath +
			    "' return Type=" + sUploadType;
			System.out.println( sDebug );
		}
		
		return sUploadType;
	}
	
	public static boolean isDatabaseType( String sType ) {
		return "DATABASE_TYPE".equals( sType );
	}
	
	public static boolean isDatabasePath( String sPathName ) {
		return isDatabaseType( getUploadType( sPathName, true ) );
	}
	
	/**
	 * Cuts the name at "_" plus the first pattern match, ignoring case. Example:
	 * "Sales_1234-0a-1b-ff-00-9c.bak" gives "Sales". If the match is not preceded by "_", the name
	 * is returned unchanged.
	 */
	public static String getBaseName( String sFileName ) {
		String sBaseName = FileUtil.getName( sFileName );
		Matcher m = guidPattern.matcher( sBaseName );
		
		if ( m.find() ) {
			int iSuffixIdx = sBaseName.toUpperCase().indexOf( "_" + m.group().toUpperCase() );
			if ( iSuffixIdx >= 0 )
				sBaseName = sBaseName.substring( 0, iSuffixIdx );
		}
		
		return sBaseName;
	}
	
}
