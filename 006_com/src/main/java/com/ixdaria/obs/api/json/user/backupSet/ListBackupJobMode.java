/*
 * Answers the ListBackupJobMode JSON request. For one backup date it returns each backup job's ID,
 * user, start and end time, backup set and job mode. doAction validates the inputs and resolves a
 * user only when a backup set ID is given. It then fetches the day's job records through
 * DbsManager, under a LoginContext built from the admin name and SysPwd, and filters them by set
 * ID, login name and owner before building the Data array. Any failure, checked or not, leaves
 * through sneakyThrow.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListBackupJobMode extends JSONApi
{

	
	protected JSONObject doAction(JSONObject json, String adminName, HttpServletRequest req)
	{
		try
		{
            DbsManager dbsManager = ServerContext.getDbsManager();

            // Mandatory
            String backupDate = getReqStr(json, "BackupDate");
            // The date is checked before any lookup, so a bad BackupDate fails the request before
            // any database work.
            validateBackupDate(backupDate);

            // Optional
            String backupSetId = getReqStr(json, "BackupSetID");

            //parameter with empty string will be used if the argument is not specific and before it initial with null
            String loginName = getReqStr(json, "LoginName", "");
            String owner = getReqStr(json, "Owner", "");

            // Get user info from the given login name or/and owner
            User user = null;
            // The user is resolved, and the set ID checked against that user's sets, only when a
            // non-empty BackupSetID is given; the lookup uses the raw LoginName, before
            // getValidLoginName runs below.
            if (loginName != null && backupSetId != null && !"".equals(backupSetId))
            {
            	user = ServerContext.getDbsManager().getUser(loginName, owner);
            	validateBackupSetId(backupSetId, user);
            }

            // An empty BackupSetID counts as absent, so LoginName becomes mandatory only when a
            // real set ID is passed.
            if( backupSetId != null && !"".equals(backupSetId))
            	loginName = getValidLoginName(loginName, true, "It is a required field when parameter \"BackupSetID\" is given.");
            else
            	loginName = getValidLoginName(loginName, false);

            // Authentication check
            String token = getReqStr(json, "SysPwd");
            LoginContext loginContext = new LoginContext(adminName, token);

            // Execute ListBackupJobMode
            String ownerStr = user == null?null:user.getLongLoginName();
            BackupJobRecord [] backupJobRecord = dbsManager.listBackupJobRecords(backupDate, ownerStr, loginContext);

            if(backupJobRecord==null)
                throw new BackupSetException("[Error] No Backup Job on that day");

            JSONObject jsonResponse = null;
            // When both Owner and a resolved user exist, the owner name is taken from the user
            // record, so the suffix lookup below uses that value.
            if (owner.length() > 0 && user != null)
            	owner = user.getOwner();

            JSONArray backupJobArr = new JSONArray();
            if(backupJobRecord!=null) {
                // Reached only with a non-null array, because a null array threw above, so
                // jsonResponse is always set before Data is put into it at the end.
                jsonResponse = new JSONObject();
                for(int i=0;i<backupJobRecord.length;i++) {
                    if(backupJobRecord[i]==null)
                        continue;

                    String[] backupJobRecStr = backupJobRecord[i].getFields();
                    // Field 1 holds the backup set ID; an empty requested ID disables this filter,
                    // so only a non-empty, different ID skips the record.
                    if (backupSetId != null && !backupSetId.equals(backupJobRecStr[1]) && !"".equals(backupSetId))
            			continue;
                    
                    // Field 0 is a user key, which the parser splits into user ID, login name and
                    // owner.
                    String userId = ServerContext.getUserKeyParser().getUserId(backupJobRecStr[0]);
                    String ownerName = ServerContext.getUserKeyParser().getOwner(backupJobRecStr[0]);
                    // With a LoginName, the record's user ID must equal it exactly, plus "#" and
                    // the suffix when the suffix is non-empty; with an empty LoginName,
                    // isOwnerAllowAccessOther decides from the requesting owner and the record's
                    // owner.
                    String suffix = "";
                    
                    // The owner suffix is added only when an owner is given;
                    // for example login "alice" with suffix "x" matches user ID "alice#x".
                    if (owner.length() != 0)
                    	suffix = CbsConfig.getInstance().getOwnerSuffix(owner);
                    
                    // Filter by login name OR filter by owner
                    if (( "".equals(loginName) && owner == null) ||
                        (!"".equals(loginName) && userId.equals(loginName + ("".equals(suffix) ? "" : "#" + suffix))) ||
                        (("".equals(loginName) && isOwnerAllowAccessOther(owner, ownerName))))
                    {
                        JSONObject backupJob = new JSONObject();
                        backupJob.put("ID",backupJobRecStr[2]);
                        backupJob.put("LoginName",ServerContext.getUserKeyParser().getLoginName(backupJobRecStr[0]));
                        backupJob.put("Owner",ServerContext.getUserKeyParser().getOwner(backupJobRecStr[0]));
                        backupJob.put("UserId",ServerContext.getUserKeyParser().getUserId(backupJobRecStr[0]));

                        // Fields 3 and 4 are start and end times in epoch milliseconds; a
                        // non-numeric value throws NumberFormatException, which leaves through the
                        // catch below.
                        Date date1 = new Date(Long.parseLong(backupJobRecStr[3]));
                        backupJob.put("StartTime", DateUtil.format(date1,"yyyy-MM-dd HH:mm:ss"));

                        date1 = new Date(Long.parseLong(backupJobRecStr[4]));
                        backupJob.put("EndTime", DateUtil.format(date1,"yyyy-MM-dd HH:mm:ss"));

                        backupJob.put("BackupSetID",backupJobRecStr[1]);
                        backupJob.put("BackupSetName",backupJobRecord[i].getBackupSetName());
                        // Field 17 is copied as the job mode string without conversion.
                        backupJob.put("BackupJobMode", backupJobRecStr[17]);
                        backupJobArr.put(backupJob);
                    }
                }
            }

            jsonResponse.put("Data",backupJobArr);
            return jsonResponse;
		}
		catch (Throwable t)
		{
			// The original Throwable is rethrown unchanged, so callers see the real exception type
			// rather than a wrapper.
			throw sneakyThrow(t);
		}
    }

    /**
     * Throws when the given user has no backup set with this ID; it dereferences user, so the
     * caller passes the user it has just looked up.
     */
    private void validateBackupSetId(String backupSetId, User user) throws BackupSetException
    {
        BackupSet backupSet = user.getBackupSet(backupSetId);

        if(backupSet == null)
            throw new BackupSetException("Backup Set for ID='" + backupSetId + "' not found");
    }

    protected String getActionName()
	{
		return "ListBackupJobMode";
	}
	
	protected String getClientType()
	{
		return "OBM";
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The type parameter is inferred as RuntimeException at each call, so no throws clause is
		// needed; generics are erased, so at run time the cast does nothing and the original
		// Throwable propagates.
		throw (T) thrown;
	}

}
