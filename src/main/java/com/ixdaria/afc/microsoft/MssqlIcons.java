package com.ixdaria.afc.microsoft;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Convenience class for icons used for MSSQL nodes.
 * 
 * 
 */
public class MssqlIcons {
	
	/**
	 * Images load at class initialisation. A missing resource makes getResource return null, which
	 * fails the ImageIcon construction and with it the class.
	 */
	private final static Icon instanceIcon = new ImageIcon( MssqlIcons.class.getResource( "/images/system/node_mssql_instance.gif" ) );
	private final static Icon offlineInstanceIcon = new ImageIcon(
	    MssqlIcons.class.getResource( "/images/system/node_mssql_instance-offline.gif" ) );
	private final static Icon dirIcon = new ImageIcon( MssqlIcons.class.getResource( "/images/system/node_mssql_dir.gif" ) );
	private final static Icon dbIcon = new ImageIcon( MssqlIcons.class.getResource( "/images/system/node_mssql_db.gif" ) );
	private final static Icon offlineDbIcon = new ImageIcon(
	    MssqlIcons.class.getResource( "/images/system/node_mssql_db-offline.gif" ) );
	private final static Icon mdfIcon = new ImageIcon( MssqlIcons.class.getResource( "/images/system/node_mssql_mdf.gif" ) );
	private final static Icon ldfIcon = new ImageIcon( MssqlIcons.class.getResource( "/images/system/node_mssql_ldf.gif" ) );
	
	/**
	 * Return the corresponding icon for the specified Type.
	 * 
	 * @param sType the MSSQL type. eg: Instance.
	 * @return The icon.
	 */
	public static Icon getTypeIcon( String sType ) {
		// Any other type, including null, gets dirIcon, so this method never returns null.
		if ( "INSTANCE_TYPE".equals( sType ) ) {
			return instanceIcon;
		} else if ( "OFFLINE_INSTANCE_TYPE".equals( sType ) ) {
			return offlineInstanceIcon;
		} else if ( "DATABASE_TYPE".equals( sType ) ) {
			return dbIcon;
		} else if ( "OFFLINE_DATABASE_TYPE".equals( sType ) ) {
			return offlineDbIcon;
		} else {
			return dirIcon;
		}
	}
	
	/**
	 * Get the file icon for the specified file path & name.
	 * 
	 * @param sUploadPath The file path of the specified file. eg: c:\Program Files\sqlserver.mdf -> the path is c:\Program
	 *          Files
	 * @param sDatabaseName The database name of the specified file. eg: c:\Program Files\sqlserver.mdf -> the database name is
	 *          sqlserver
	 * @return Returns null if the file is not recognized as a SQL DB or transaction log.
	 */
	public static Icon getFileIcon( String sUploadPath, String sDatabaseName ) {
		// Data files are tested before log files, so a file that both tests accept gets the mdf
		// icon. Callers must handle the null returned for other files.
		if ( MssqlUtils.isPrimaryDataFile( sUploadPath, sDatabaseName )
		    || MssqlUtils.isSecondaryDataFile( sUploadPath, sDatabaseName ) ) {
			return mdfIcon;
		} else if ( MssqlUtils.isLogFile( sUploadPath, sDatabaseName ) ) {
			return ldfIcon;
		}
		
		return null;
	}
}
