/*
 * Lists Oracle backup data under the default Oracle path instead of the local root path. The
 * single root entry maps rootPath to that default path, and toLocalPath rewrites paths below
 * rootPath the same way. Any converted entry may be recorded in the extra-attributes list with
 * SID, owner, table, file name and SCN. When Oracle is not enabled, a child still passes if a
 * table-owner entry with the same file name is owned by SYSTEM; otherwise a warning is logged.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.OracleDefaults;
import com.ixdaria.backup.cmd.PathListUtil;
import com.ixdaria.obx.core.backup.hotUpload.BaseHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Hot uploader for Oracle backup files, placed under the default Oracle path.
 */
public class OracleHotUpload extends BaseHotUpload
{
	/**
	 * Keys are paths and values are owner names; only the file-name part of each key is compared.
	 */
	private Map<String, String> tableOwners;
	
	/**
	 * When null, no attribute entries are recorded.
	 */
	private PathListUtil extraAttributes = null;
	
	public OracleHotUpload(BackupSet owner, BackupSetEvent relayer, String asRoot, long jobLogTimeStamp, boolean isDestinationVirtualFS, Map<String, String> tableOwners, PathListUtil extraAttributes)
	{
		super(owner.getProjectInfo(), owner, relayer, asRoot, jobLogTimeStamp, isDestinationVirtualFS, null);
		this.tableOwners = tableOwners;
		this.extraAttributes = extraAttributes;
	}

	@Override
	protected Iterator<BackupFileLocal> listRootFiles(HotUploader fileUploader) {
        Iterator<BackupFileLocal> backupFilesIter = null;
        ArrayList<BackupFileLocal> backupFilesBag = new ArrayList<BackupFileLocal>();
        BackupFileLocal backupFile = convertFileToBackupFile(new File(rootPath), OracleDefaults.getDefaultPath());
        backupFilesBag.add(backupFile);
        backupFilesIter = backupFilesBag.iterator();
        return backupFilesIter;
	}
	
	@Override
	protected String toLocalPath(String origPath)
	{
		// Drops rootPath and the character after it, so rootPath "/data" and "/data/x/y" give the
		// default path plus separator plus "x/y". The path must be longer than rootPath.
		return OracleDefaults.getDefaultPath() + File.separator + origPath.substring(rootPath.length() + 1);
	}

	@Override
	protected boolean checkOracleEnabled(File child)
	{
		// When Oracle is enabled every child passes. Otherwise only a child owned by SYSTEM
		// passes, and any other child logs a warning and is rejected.
		if(!oracleEnabled && !hasSystemUser(child.getName()))
		{
			String errMsg = ObcRes.messages.getMessage("BS_ORACLE_NOT_ENABLED", child.getAbsolutePath());
			relayer.fireLogWarnEvent(errMsg);
			return false;
		} 
		else
		{
			return true;
		}
	}
	
    private boolean hasSystemUser(String childName)
	{
    		String system = "SYSTEM";
    		
    	    	for(Map.Entry<String, String> entry: tableOwners.entrySet()) 
    	    	{
    			String path = entry.getKey();
    			String owner = entry.getValue();
    			
    			if(FileUtil.getFileName(path).equals(childName) && system.equals(owner)) 
    			{
    				return true;
    			}
    		}
    		
        	return false;

	}

	public static String resolvePath(String path) {
		String purePath = null;
		// Null or empty input gives the default path alone, with no trailing separator.
		if(path == null || "".equals(path)) {
			purePath = OracleDefaults.getDefaultPath();
		}
		else {
			purePath = OracleDefaults.getDefaultPath() + File.separator + path;
		}
		return purePath;
	}
	
	@Override
	protected BackupFileLocal convertFileToBackupFile(File backupFileTowardsRestoreFolder, String backupPathTowardsRootFolder)
	{
		// Plain conversion records the entry with all attribute values null.
		return createBackupFileWithAttributes(backupFileTowardsRestoreFolder, backupPathTowardsRootFolder, null, null, null, null, null);
	}
	
	public BackupFileLocal createBackupFileWithAttributes(File backupFileTowardsRestoreFolder, String backupPathTowardsRootFolder, String SID, String owner, String tableName, String fileName, String scn)
	{
		BackupFileLocal backupFile = super.convertFileToBackupFile(backupFileTowardsRestoreFolder, backupPathTowardsRootFolder);
		
		// An entry is added only when isListed reports the file absent, so repeated conversion
		// does not add it again.
		if(extraAttributes != null && !extraAttributes.isListed(backupFile))
		{
			extraAttributes.addEntry(backupFile, SID, owner, tableName, fileName, scn);
		}
		
		return backupFile;
	}
}
