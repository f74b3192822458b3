/*
 * Builds backup entries for an MSSQL ODBC dump tree whose local folders and files carry hash
 * names. The hash-to-real-name map, taken from the manager at construction, drives two steps.
 * isSkipBackupFile drops folders whose names are not keys in the map. convertFileToBackupFile maps
 * each backslash-separated path component back to its real name and looks up the matching SQL
 * Server node through the manager. For database nodes it adds recovery model and backup times as
 * XML before createBackupFile builds the entry. A path with no matching node yields null instead
 * of an entry.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.microsoft.MSSQLConstants.MSSQLNode;
import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.afc.microsoft.SQLServerMgr.SQLDataBase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.MssqlOdbcManager;
import com.ixdaria.obx.core.backup.hotUpload.BaseHotUpload;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.File;
import java.util.Map;

/**
 * Hot uploader for MSSQL ODBC backups. Local file and folder names are hash names that are
 * mapped back to the real names before the backup files are built.
 */
public class MssqlOdbcHotUploadFile extends BaseHotUpload
{
	private MssqlOdbcManager mssqlManager = null;
	/**
	 * Keys are hash names and values are real names; a lookup that misses during conversion throws
	 * a RuntimeException.
	 */
	private Map<String, String> hashNames;
	
	public MssqlOdbcHotUploadFile(MssqlOdbcManager mssqlManager, BackupSet owner, BackupSetEvent relayer, String root, long jobLogTimeStamp, boolean oracleEnabled, File smallFilesBackupPathListFile)
	{
		super(owner.getProjectInfo(), owner, relayer, root, jobLogTimeStamp, oracleEnabled, smallFilesBackupPathListFile);
		this.mssqlManager = mssqlManager;
		hashNames = mssqlManager.getHashNames();
	}
	
	@Override
	protected boolean isSkipBackupFile(File localFile)
	{
		boolean isSkipBackup = false;

		// Only directories are checked against the map; files are left to the base rule alone.
		if(FileUtil.isDirectory(localFile))
		{
			isSkipBackup = !hashNames.containsKey(localFile.getName());
			
			if(isSkipBackup && SQLServerMgr.debug)
			{
				System.out.println("[MiniUtil_MSSQL_ODBC_Backup.isSkipBackupFile] Skip backup the following folder: " + localFile.getAbsolutePath());
			}
		}
		
		// The entry is skipped when either the hash-name rule or the base rule says so.
		return isSkipBackup || super.isSkipBackupFile(localFile);
	}
	
	@Override
	protected BackupFileLocal convertFileToBackupFile(File topLevelFile, String fullPath)
	{
		FileEntry2 file = FileUtil.getFile(topLevelFile.getAbsolutePath(), true);
		// Splitting on backslash turns "h1\h2\h3.bak" into three components.
		final String[] path = StringUtil.split(fullPath,"\\");
		boolean isFile = file.isFile();
		if(path.length > 0)
		{
			// Replace each path component except last one
			int i = 0;
			// Every component but the last must be a hash key. A missing key throws instead of
			// leaving a path that mixes hash and real names.
			for (; i < path.length - 1; i++)
			{
				String key = path[i];
				path[i] = hashNames.get(key);
				
				if(path[i] == null)
				{
					throw new RuntimeException("[MiniUtil_MSSQL_ODBC_Backup.convertFileToBackupFile] Unexpected hash name conversion failure, target: " + key);
				}
			}
		
			// Handle last component which could be directory or file
			String last = path[i];
			
			if(isFile)
			{
				// The key is the text before the first dot, and the rest is kept as the extension:
				// "h3.bak" gives key "h3" and ext ".bak", so the name becomes the real name plus
				// ".bak". "h3.x.bak" keeps ".x.bak".
				int index = last.indexOf('.');
	
				String key = index == -1 ? last : last.substring(0, index);
				String ext = index == -1 ? ""   : last.substring(index);
	
				String replaceName = hashNames.get(key);
	
				if(replaceName == null)
				{
					throw new RuntimeException("[MiniUtil_MSSQL_ODBC_Backup.convertFileToBackupFile] Unexpected hash name conversion failure, target: " + last);
				}
				path[i] = replaceName + ext;
			}
			else
			{
				path[i] = hashNames.get(last);
				
				if(path[i] == null)
				{
					throw new RuntimeException("[MiniUtil_MSSQL_ODBC_Backup.convertFileToBackupFile] Unexpected hash name conversion failure, target: " + last);
				}
			}
			
			StringBuilder replacementPath = new StringBuilder();
			// Joins the mapped components back with backslashes, with no trailing separator.
			for (int j = 0; j < path.length; j++)
			{
				replacementPath.append(path[j]);
				
				if(j != path.length - 1)
				{
					replacementPath.append("\\");
				}
			}
			fullPath = replacementPath.toString();
		}
		
		// Files look up their node by the parent of the mapped path and folders by the path
		// itself. The first path component, URL-decoded, serves as the node value.
		String parentValue = isFile ? UrlEncoder.decode(FileUtil.getParent(fullPath)) : UrlEncoder.decode(fullPath);
		String nodeValue = UrlEncoder.decode(fullPath);
		if (path.length > 0) {
			nodeValue = UrlEncoder.decode(path[0]);
		}
		MSSQLNode node = mssqlManager.findNode(parentValue, nodeValue);
		String attr = "";
		if (node == null) {
			if(SQLServerMgr.debug)
			{
				System.out.println("[MiniUtil_DataBase_Backup$MiniUtil_MSSQL_ODBC_Backup.addBackupPath] Fail to found component " + fullPath);
			}
			return null;
		}
		// Only database nodes get database details, fetched by node value and display name. Other
		// nodes keep an empty attribute string.
		if ("DATABASE_TYPE".equals(node.getType())) {
			SQLDataBase db = mssqlManager.getDatabase(nodeValue, node.getDisplayName());
			node.setRecoveryModel(db.getMode());
			node.setFullBackupTime(db.getFullBackupTime());
			node.setLogBackupTime(db.getLogBackupTime());
			attr = node.generateXML();
		}

		// A file's display path is the node's display path plus "\" and the file name. A folder
		// uses the node's display path as it is.
		BackupFileLocal backupFile = createBackupFile(file, fullPath, file.isFile() ? node.getDisplayPath() + "\\" + FileUtil.getName(fullPath) : node.getDisplayPath(), attr);
		
		return backupFile;
	}

    /**
     * Type and object type follow the directory test ("T"/0 or "F"/2). The permission slot holds
     * the file's permission for files but the node XML for anything else. Both sizes are the file
     * length.
     */
    protected BackupFileLocal createBackupFile(FileEntry2 file, String fullPath, String displayPath, String attr)
    {
    	String sType = file.isDirectory() ? "T" : "F";
		if(SQLServerMgr.debug) System.out.println("convertFileToBackupFile sType ="+sType);
        long lastModified = file.lastModified();
        
        long fileSize = file.length();

        String fp = file.isFile() ? file.getFilePermission() : attr;

        long originalFileSize = file.length();
        
        byte fileSystemObjectType = (byte) ( file.isDirectory() ? 0 : 2);
        
        String fileSystemObjectTargetCanonicalPath = "";
        // Each entry gets an empty canonical target path and target type 1.
        byte targetType = (byte) 1;

        String backupPath = MssqlOdbcManager.buildPath(fullPath, file.isDirectory());
            
        BackupFileLocal backupFileLocal = new BackupFileLocal(
            sType, "", fullPath, Long.toString(lastModified),
            -1, "", false, "", fileSize, fileSize, "", -1, -1, "",  "", "", "", "", "", "", "", "", "", fp,
            backupPath, Long.toString(originalFileSize), "", displayPath, file.getAbsolutePath(), "");
		backupFileLocal.setFileSystemObjectType(fileSystemObjectType);
		backupFileLocal.setFileSystemObjectTargetCanonicalPath(fileSystemObjectTargetCanonicalPath);
		backupFileLocal.setFileSystemObjectTargetType(targetType);
		if(SQLServerMgr.debug) System.out.println("convertFileToBackupFile BackupFile ="+backupFileLocal.toString());
        return backupFileLocal;
    }
}
