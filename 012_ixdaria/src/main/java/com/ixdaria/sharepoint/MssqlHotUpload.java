/*
 * Hot upload for SQL Server data stored on disk under hash names, which the MssqlBackupManager's
 * map turns back into real names. isSkipBackupFile skips directories whose names are missing from
 * that map. createFileEntry translates each backslash-separated path component through the map,
 * finds the matching component, and builds the entry with createBackupEntry, using the component's
 * display path as its alias. Database components first receive alias, description and properties
 * from their database node.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.microsoft.ComponentInfo;
import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.afc.microsoft.SqlDatabaseNode;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.HotUpload;

import java.io.File;
import java.util.Map;

public class MssqlHotUpload extends HotUpload {
	
	/**
	 * Source of the hash-name map, the component and database lookups, and nothing else.
	 */
	private MssqlBackupManager hashNameSource = null;
	
	/**
	 * Fetched once from the source in the constructor and used for every translation and skip
	 * check.
	 */
	private Map hashNameMap;
	
	public MssqlHotUpload( 
			MssqlBackupManager source,
			BackupSet backupSet, 
			BackupTimestamp backupSetting, 
			String txtFileName, 
			long timestamp_temp, 
			boolean isOverwriteTempFolder, 
			File tmp_old) {
		super(backupSet.getProjectInfo(), backupSet, backupSetting, txtFileName, timestamp_temp, isOverwriteTempFolder, tmp_old);
		this.hashNameSource = source;
		this.hashNameMap = source.getHashNames();
	}
	
	  @Override
	  protected boolean isSkipBackupFile( File file )
	  {
	  	boolean isSkip = false;
	  	if ( FileUtil.isDirectory( file ) ) {
	  		// Only directories are checked: a directory whose name is not a known hash is skipped.
	  		// Files, and directories that pass, still go through the base rule.
	  		isSkip = !hashNameMap.containsKey( file.getName() );
		    if ( isSkip ) {		    	
		    	if ( SQLServerMgr.debug ) System.out.println( "[MiniUtil_MSSQL_ODBC_Backup.isSkipBackupFile] Skip backup the following folder: " + file.getAbsolutePath() );
		    }
	  	}
	    return isSkip || super.isSkipBackupFile( file );
	  }
	
	@Override
	protected BackupFileLocal createFileEntry( File file, String path )
	{
		FileInfo tmpFile = FileUtil.getFileInfo(file.getAbsolutePath(), true);
		// Path split on backslashes. Every component except the last must be a known hash name, or
		// a RuntimeException is thrown.
		String[] pathComponets = StringUtil.split( path, "\\" );
		boolean isFile = tmpFile.isFile();
		
		if ( pathComponets.length > 0 ) {
			int i = 0;
			for ( i = 0; i < pathComponets.length - 1; i++ ) {
				String hashName = pathComponets[ i ];
				pathComponets[ i ] = (String) hashNameMap.get( hashName );
				if ( pathComponets[ i ] == null ) {
					throw new RuntimeException( "[MiniUtil_MSSQL_ODBC_Backup.convertFileToBackupFile] Unexpected hash name conversion failure, target: " + hashName );
				}
			}
			
			// After the loop, i indexes the last component, which is translated as a file name or
			// as a folder name.
			String hashName = pathComponets[ i ];
			if ( isFile ) {
				String fileName = hashName;
				// The extension starts at the first dot. For "a1b2.mdf" the hash "a1b2" is looked
				// up and ".mdf" is kept, while "a1b2.x.bak" keeps ".x.bak".
				int pos = fileName.indexOf( '.' );
				String name = pos == -1 ? fileName : fileName.substring( 0, pos );
				String extension = pos == -1 ? "" : fileName.substring( pos );
				String aliasName = (String) hashNameMap.get( name );
				if ( aliasName == null ) {
					throw new RuntimeException( "[MiniUtil_MSSQL_ODBC_Backup.convertFileToBackupFile] Unexpected hash name conversion failure, target: " + hashName );
				}
				pathComponets[ i ] = aliasName + extension;
			}
			else {
				pathComponets[ i ] = (String) hashNameMap.get( hashName );
				if ( pathComponets[ i ] == null ) {
					throw new RuntimeException( "[MiniUtil_MSSQL_ODBC_Backup.convertFileToBackupFile] Unexpected hash name conversion failure, target: " + hashName );
				}
			}
			
			// Rejoins the translated components with backslashes. For example, "h1\h2" with h1
			// mapping to "SQL1" and h2 to "db" gives "SQL1\db".
			StringBuilder sb = new StringBuilder();
			for ( int j = 0; j < pathComponets.length; j++ ) {
				sb.append( pathComponets[ j ] );
				if ( j != pathComponets.length - 1 ) {
					sb.append( "\\" );
				}
			}
			path = sb.toString();
		}
		
		// For a file, the qualifier is the decoded parent path; for a directory, it is the whole
		// decoded path. The instance name is the decoded first component.
		String nameQualifier = isFile ? NameEncoder.decode( FileUtil.getParent( path ) ) : NameEncoder.decode( path );
		String instanceName = NameEncoder.decode( path );
		if ( pathComponets.length > 0 ) {
			instanceName = NameEncoder.decode( pathComponets[ 0 ] );
		}
		
		ComponentInfo component = hashNameSource.findComponent(nameQualifier, instanceName);
		String osInfo = "";

		// With no matching component, the method returns null instead of an entry.
		if (component == null) {
			if ( SQLServerMgr.debug ) System.out.println( "[MiniUtil_DataBase_Backup$MiniUtil_MSSQL_ODBC_Backup.addBackupPath] Fail to found component " + path );
			return null;
		} else if ("DATABASE_TYPE".equals(component.getType())) {
			SqlDatabaseNode item = hashNameSource.findDatabase(instanceName, component.getName());

			component.setAlias(item.getAlias());
			component.setDescription(item.getDescription());
			component.setProperties(item.getProperties());
			osInfo = component.getOsInfo();
		}
		
		// For a file, the alias appends the file name to the component's display path; a directory
		// uses the display path alone.
		return createBackupEntry( tmpFile, path, isFile ? component.getDisplayPath() + "\\" + FileUtil.getName(path) :  component.getDisplayPath(), osInfo );
	}

	/**
	 * Builds a directory entry (type T, attribute 0) or a file entry (type F, attribute 2) with
	 * backup mode 1 and an empty old link path. For a file, the file permission replaces osInfo.
	 * The committed app name and the size text fill the two following fields.
	 */
	protected BackupFileLocal createBackupEntry( FileInfo tmpFile, String path, String alias, String osInfo )
	{
		String sType = tmpFile.isDirectory() ? "T" : "F";
		if ( SQLServerMgr.debug ) System.out.println( "convertFileToBackupFile sType =" + sType );
		
		long time = tmpFile.lastModified();
		long size = tmpFile.length();
		String host = "";
		String osInfo2 = tmpFile.isFile() ? tmpFile.getFilePermission() : osInfo;
		long size2 = tmpFile.length();
		int attr = tmpFile.isDirectory() ? 0 : 2;
		String linkPath = "";
		int mode = 1;
		// Derived from the translated path and the directory flag.
		String committedAppName = MssqlBackupManager.getCommittedAppName( path, tmpFile.isDirectory() );
		
		BackupFileLocal backupFile = new BackupFileLocal( 
						sType, 
						host, 
						path, 
						Long.toString(time),
						-1L, "" ,
						false ,
						"" ,
						size, size, 
						"" ,
						-1 ,
						-1 ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						osInfo2,
						committedAppName,
						Long.toString(size2),
						"", alias,
						tmpFile.getAbsolutePath(),
						""
						);
		backupFile.setAttribute( (byte)attr );
		backupFile.setOldLinkPath( linkPath );
		backupFile.setBackupMode( (byte)mode );
		if ( SQLServerMgr.debug ) System.out.println( "convertFileToBackupFile BackupFile =" + backupFile.toString() );
		
		return backupFile;
	}

}
