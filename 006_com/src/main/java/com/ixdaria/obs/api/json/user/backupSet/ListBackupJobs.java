/*
 * Answers a per-user request that lists the backup set IDs BackupLogManager finds in the user's
 * home directory and, for each set, its job IDs. Removed marks a set ID that the user's
 * configuration no longer holds. With SkipEmpty, a job is kept only if its directory under files
 * holds at least one entry. Cdp is passed to both BackupLogManager listings.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupLogManager;
import com.ixdaria.obs.api.json.JSONUserApi;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListBackupJobs extends JSONUserApi {
	
	protected JSONObject doUserAction(JSONObject json, String adminName, HttpServletRequest req) {
		// Optional
		boolean loadCdp = false;
		
		try
		{
			// Cdp and SkipEmpty are optional; a missing or non-boolean value throws JSONException,
			// which is ignored, leaving false.
			loadCdp = json.getBoolean("Cdp");
		}
		catch (JSONException e) 
		{

		}
		
		BackupLogManager blMgr = new BackupLogManager();
		String[] bsList = blMgr.listBackupSets(getUser().getHomeDir(), loadCdp);
		
		
		 // Optional
		 boolean skipEmpty = false;
		
		 try
	     {
			 skipEmpty = json.getBoolean("SkipEmpty");
	     }
	     catch (JSONException e) 
	     {
	
	     }
		 
		 JSONArray backupSetArr = new JSONArray(); 
			 
        if(bsList!=null && bsList.length>0) {
			
			for(int i=0;bsList!=null && i<bsList.length;i++) {
				// Empty set IDs are skipped, so they never appear in Data.
				if (bsList[i].length() == 0)
					continue;
				
				String bs = bsList[i];
				
				JSONObject backupSet = new JSONObject();
				
				backupSet.put("BackupSetID",bs);
				
				// A set can still have log entries after the user no longer has it; getBackupSet
				// then returns null, giving Removed true.
				int removed = (getUser().getBackupSet(bs) == null)?1:0;
				backupSet.put("Removed", removed > 0);
				
				String[] jobList = blMgr.listBackupJobs(getUser().getHomeDir(), bs, loadCdp);
				
				JSONArray jobArr = new JSONArray();
				
				for (int j=0;jobList!=null && j<jobList.length;j++) {
	                  
	                  // removed is reused here as a per-job flag; Removed was already written, so
	                  // this does not change it.
	                  if (skipEmpty)
	                  {
						removed = 1;
	                    
	            	    // A job counts as non-empty when home/files/<set>/<job> lists at least one
	            	    // entry; a missing or empty set or job directory skips the job.
	            	    File rf = new File(getUser().getHomeDir(), "files");
	            	    File bsd = new File(rf, bs);
	            		
	            		if (bsd.exists())
	            		{        		
	            	        File bjd = new File(bsd, jobList[j]);
	            	        File[] farr = bjd.listFiles();
	            	        
	                        if (farr != null && farr.length > 0)
	                           removed = 0;
	            	    }
	            		
	            		if (removed > 0)
	            			continue;
	            	  }
	                  
	                  jobArr.put(jobList[j]);
			}
	            
	        backupSet.put("BackupJob", jobArr);
	        backupSetArr.put(backupSet);
			}
			
			}
		JSONObject jsonResponse = new JSONObject();
		jsonResponse.put("Data",backupSetArr);
		return jsonResponse;
	}
	
	protected String getActionName()
	{
		return "ListBackupJobMode";
	}
	
	protected String getClientType()
	{
		return "OBM";
	}
}
