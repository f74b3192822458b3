/*
 * Runs when backup data at a destination path changes. It works out the owning user and backup set
 * from that path, clears the complete and containAll flags on the set's IndexSettings, and then
 * saves the user with write.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.BackupDataEventAdapter;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.IndexSettings;

class ServerContext$4 extends BackupDataEventAdapter 
{
  	/**
  	 * Marks the index of the backup set at the given destination as incomplete.
  	 * 
  	 * @param eModelObj
  	 *            ModelObject holding the backup destination path
  	 */
	@Override
  	public void onBackupDataUpdated(EventModel.ModelObject eModelObj)
  	{
    	try
    	{
      		String backupDest = eModelObj.toString();
      		String backupSetID = ServerContext.getBackupPathParser().getBackupSetId(backupDest);
      		// The user is found through the file name of the user-home directory: the login-name
      		// parser splits that name into a name and a domain for the directory lookup.
      		String filename = FileUtil.getName(ServerContext.getBackupPathParser().getUserHomePath(backupDest));
      		String adminName = ServerContext.getLoginNameParser().parseName(filename);
      		String adminDomain = ServerContext.getLoginNameParser().parseDomain(filename);
      		User user = ServerContext.getUserDirectory().getUser(adminName, adminDomain);
      		IndexSettings indexSetting = user.getBackupSet(backupSetID).getIndexSettings();
      		indexSetting.setComplete(false);
      		indexSetting.setContainAll(false);

      		ServerContext.getUserManager().getUser(user.getName());
      
      		user.write();
    	}
	    catch (Throwable err)
	    {
    	  	err.printStackTrace();
    	}
  	}	
}
