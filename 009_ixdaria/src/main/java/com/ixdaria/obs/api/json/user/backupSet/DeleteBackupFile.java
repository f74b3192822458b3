/*
 * Handles the DeleteBackupFile user API call, which removes one backup file from a backup set
 * named in the request. It requires BackupSetName, InBackupJob, Path, Type and BackupByJob,
 * refuses checksum and directory types, and refuses sets upgraded to v7. The delete runs between
 * startOperation and endOperation, and the lookup fills a BackupFileSet with the files it removed.
 * An empty result is reported as an error. On success, calStorageStatistic applies the set's
 * summary to the destination statistics, and the deletion is recorded in the system log.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.BackupFileStatistics;
import com.ixdaria.cbs.V7UpgradeCheck;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cop.opn.OpnApiDeleteBackupFile;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean.Type;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

/**
 * API Command -- DeleteBackupFile
 * 
 * Delete a backup file in a specific backup set
 * 
 */
public class DeleteBackupFile extends JSONUserApi
{
	@Override
	@SneakyThrows
	protected org.json.JSONObject doUserAction(CommonParams pCommParams, UserParams pUserParams)
	{
		org.json.JSONObject lJSONObject = pCommParams.getParamJSONObject();
		User lUser = pUserParams.getUser();
		
		// Passed in empty and filled by deleteBackupFile; its file lists and summary drive the
		// rest of the method.
		BackupFileSet lBFileSet = new BackupFileSet();
		
		String lBackupSetName = lJSONObject.optString("BackupSetName", null);
		validateMandatoryParameter("BackupSetName", lBackupSetName);
		
		String lInBackupJob = lJSONObject.optString("InBackupJob", null);
		validateMandatoryParameter("InBackupJob", lInBackupJob);
		
		String lPath = lJSONObject.optString("Path", null);
		validateMandatoryParameter("Path", lPath);
		
		String lType = lJSONObject.optString("Type", null);
		// validateType also performs the mandatory check for Type.
		validateType(lType);
		
		String lBackupByJob = lJSONObject.optString("BackupByJob", null);
		validateMandatoryParameter("BackupByJob", lBackupByJob);

		String lHomeDirStr = lUser.getHomeDir();
		
		BackupSet lBSetObj = lUser.getBackupSetByName(lBackupSetName);
		if (lBSetObj == null)
		{
			throw new DbsException("[Error] Unknown BackupSetName = '" + lBackupSetName + "'!");
		}
		
		String lBackupSetID = lBSetObj.getID();
		
		// Checked before startOperation, so throwing here leaves no operation open.
		if (V7UpgradeCheck.isUpgradedV7(lUser, lBSetObj) || V7UpgradeCheck.isUpgradedV7Alt(lUser, lBSetObj))
		{
			throw new DbsException("[Error] Backup Set BackupSetName = '" + lBackupSetName + "' has been upgraded to v7");
		}
		
		boolean lResult = false; 
		
		try
		{
			ServerContext.getOperationManager().startOperation(lUser.getLongLoginName(),
					lBackupSetID,
					OpnApiDeleteBackupFile.class.getName(),
					"API Delete Backup File Operation");
			
	    // now delete the file
			ServerContext.getBackupFileLookup().deleteBackupFile(lHomeDirStr, lBackupSetID, lInBackupJob, lPath, lType, lBFileSet, lBackupByJob);
			
			int lLatestFilesSize = 0;
			int lOlderFilesSize = 0; 
	    
			List lLatestList = lBFileSet.getLatestFiles();
			lLatestFilesSize = lLatestList.size();
			
			List lOlderList = lBFileSet.getOlderFiles();
			lOlderFilesSize = lOlderList.size(); 
			
			// Success means at least one file landed in either list; for example, 0 latest and 2
			// older files still counts as a deletion.
			if (lLatestFilesSize > 0 || lOlderFilesSize > 0)
			{
	    	lResult = true;
			}
			
			String lAddr = Util.getRemoteAddr(pCommParams.getRequest());
			
			if (!lResult)
			{				
				String lOwner = lUser.getOwner();
	    	String lStr = "[Error] Delete backup file failure, ";	    		    	

	    	lStr += "LoginName='" + lUser.getName() + "'";
	    	lStr += ", Owner='" + ("".equals(lOwner) ? "" : AccountManager.getDisplayName(lOwner)) + "'";
	    	lStr += ", BackupSet='" + lBackupSetName + "'";
	    	lStr += ", InBackupJob='" + lInBackupJob + "'";
	    	lStr += ", Path='" + lPath + "'";
	    	lStr += ", Type='" + lType + "'";
	    	lStr += ", BackupByJob='" + lBackupByJob + "'";
	    	
	    	String lXML = "<err>{0}</err>";
	    	// The built text is substituted verbatim for {0}; MessageFormat quote rules apply only
	    	// to the pattern, which contains none.
	    	lXML = MessageFormat.format(lXML, lStr);
	    	
	    	// Thrown inside the try, so the finally block still ends the operation.
	    	throw new Exception(lXML);
			}
	    
	    // The system log call takes a list, which here holds only the single requested path.
	    ArrayList lPathList = new ArrayList();
	    lPathList.add(lPath);
	      
	    // Statistics are updated before the deletion is logged; if this throws, no log entry is
	    // written.
	    calStorageStatistic(lBFileSet, lUser, lBackupSetID);
	    
	      
	    ServerContext.getSystemLog().logDeletedFiles(getActionName(), 
	    		lUser.getName(), 
	    		lAddr, 
	    		lBackupSetName, 
	    		lInBackupJob, 
					lPathList, 
	    		lUser.getOwner());
		}
		finally
		{
			ServerContext.getOperationManager().endOperation(lUser.getLongLoginName(),
					lBackupSetID,
					"API Delete Backup File Operation");
		}	
		
		return null;
	}
	
	/**
	 * Looks the backup set up again by ID and returns without writing the user when either the set
	 * or its OBS destination is missing.
	 */
	private void calStorageStatistic(BackupFileSet uBFileSet, User uUser, String uBackupSetID)
	{
		BackupFileStatistics lSummary = uBFileSet.getSummary();
		
		BackupSet lBSetObj = uUser.getBackupSet(uBackupSetID);
		
		if (lBSetObj == null) 
		{
			return;
		}
		
		AbstractDestination lDest = DestinationUtil.findObsDestination(lBSetObj.getDestinationSettings());
		
		if (lDest == null) 
		{
			return;
		}
		
		Statistics lStats = lDest.getStatistics();
	
		// Each area is updated on its own: the data area when its summary size is negative, and
		// the retention area when its size is negative. With neither negative, the statistics are
		// left alone, but the user is still written.
		if (lSummary.dataAreaSize < 0)
		{
			// For example, a summary with dataAreaSize -1024 updates only the data area and leaves
			// the retention area untouched.
			lStats.updateStatistics(Type.DATA_AREA, lSummary.dataAreaFileCount, lSummary.dataAreaSize, lSummary.dataAreaCompressedSize);			
		}
		if (lSummary.retentionAreaSize < 0)
		{
			lStats.updateStatistics(Type.RETENTION_AREA, lSummary.retentionAreaFileCount, lSummary.retentionAreaSize, lSummary.retentionAreaCompressedSize);			
		}
		
		// The user is written even when neither area was updated.
		uUser.write();
	}
	
	/**
	 * Comparisons ignore case, so "cd" is refused like "CD"; any other value, including unknown
	 * ones, passes.
	 */
	private void validateType(String uType)
		throws DbsException
	{			
		validateMandatoryParameter("Type", uType);

		if ("CD".equalsIgnoreCase(uType) || "C".equalsIgnoreCase(uType) || "LC".equalsIgnoreCase(uType))
		{
			throw new DbsException("[Error] Checksum backup file cannot be deleted!");
		}
		else if ("T".equalsIgnoreCase(uType))
		{
			throw new DbsException("[Error] Directory cannot be deleted (only one backup file can be deleted)!");
		}
	}
	
	@Override
	protected String getActionName()
	{
		return "DeleteBackupFile";
	}
}
