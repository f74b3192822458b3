/*
 * Answers the ListBackupJobStatus request. For one backup date it returns each job's user, times,
 * set, upload size, run version, combined status and success or missed counts for databases or
 * virtual machines. doAction reads the date, SysPwd and the optional Cdp, imc, LoginName and
 * Owner, resolves a user when LoginName is non-empty, and fetches the day's records. setRecords
 * then filters those records and builds one JSON object per job, using getDBPFInfo, getStatus and
 * getDagFinalStatus. Exceptions from setRecords leave unchanged through sneakyThrow.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BackupReport2;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obs.core.dbs.BackupSetException;

import java.util.ArrayList;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListBackupJobStatus extends JSONApi
{
    protected JSONObject doAction(JSONObject json, String adminName, HttpServletRequest req) {
        // Mandatory
        String backupDate = getReqStr(json, "BackupDate");
        // The date is validated first, so a bad BackupDate fails before authentication or any
        // lookup.
        validateBackupDate(backupDate);

        // Authentication check
        String token = getReqStr(json, "SysPwd");
        LoginContext loginContext = new LoginContext(adminName, token);

        DbsManager dbsManager = ServerContext.getDbsManager();

        BackupJobRecord [] backupJobRecord;
        boolean loadCdp = false;

        // Cdp is optional: a missing or non-boolean value makes getBoolean throw JSONException,
        // which is ignored, leaving false.
        try {
            loadCdp = json.getBoolean("Cdp");
        } catch (JSONException e) {

        }

        boolean showImc = false;

        // imc is read the same way; when true, setRecords keeps only jobs started within the last
        // day.
        try {
            showImc = json.getBoolean("imc");
        } catch (JSONException e) {

        }

        JSONArray backupJobArr = new JSONArray();


        //parameter with empty string will be used if the argument is not specific
        String loginName = getReqStr(json, "LoginName", "");
        String owner = getReqStr(json, "Owner", "");

        User user = null;

        // Only a non-empty LoginName resolves a user; otherwise user stays null, and the listing
        // below is not narrowed to one user.
        if (loginName != null && loginName.length() > 0)
            user = ServerContext.getDbsManager().getUser(loginName, owner);

        // Execute ListBackupJobStatus
        backupJobRecord = dbsManager.listBackupJobRecords(backupDate, user == null ? null : user.getLongLoginName(), loginContext);

        setRecords(backupJobRecord, backupJobArr, showImc, loginName,owner, loadCdp, user);

        JSONObject jsonResponse = new JSONObject();
        jsonResponse.put("Data", backupJobArr);
        return jsonResponse;
    }

    private void setRecords(BackupJobRecord[] backupJobRecord, JSONArray backupJobArr, boolean showImc, String loginName, String owner, boolean loadCdp, User user) {
        try {
            // A null result means no jobs for the date; it becomes a BackupSetException, which
            // sneakyThrow passes to the caller.
            if(backupJobRecord==null)
                throw new BackupSetException("[Error] No Backup Job on that day");

            for(int i=0;i<backupJobRecord.length;i++) {
                if(backupJobRecord[i]==null)
                    continue;

                String[] backupJobRecStr = backupJobRecord[i].getFields();
                String userId = ServerContext.getUserKeyParser().getUserId(backupJobRecStr[0]);
                String ownerName = ServerContext.getUserKeyParser().getOwner(backupJobRecStr[0]);
                // Taken from the request's owner, not the record's, and "" when owner is null; the
                // filter below appends it to LoginName as "#suffix".
                String ownerSuffix = (owner == null ? "" : CbsConfig.getInstance().getOwnerSuffix(owner));

                // Filter by login name OR filter by owner
                if ((( "".equals(loginName) && owner == null) ||
                    (!"".equals(loginName) && userId.equals(loginName + ("".equals(ownerSuffix)? "" : "#" + ownerSuffix))) ||
                    (("".equals(loginName) && isOwnerAllowAccessOther(owner, ownerName)))))
                {
                    // 86400000 ms is 24 × 60 × 60 × 1000, one day; with imc set, a job started 25
                    // hours ago gives 90000000 > 86400000 and is skipped.
                    long startTime = Long.parseLong(backupJobRecStr[3]);
                    if (showImc && ((System.currentTimeMillis() - startTime) > 86400000))
                        continue;

                    // getDBPFInfo fills statusList, and it is read below at indexes 0 to 4, so it
                    // must hold at least five entries after that call.
                    ArrayList statusList = new ArrayList();
                    String dstId = "";
                    // The destination ID is field 35, present only on records with at least 36
                    // fields; otherwise, or when it is null, it is "".
                    if(backupJobRecStr.length >= 36){
                        dstId = backupJobRecStr[35];
                    }
                    if(dstId == null) dstId = "";

                    BackupReport2 dbpfInfo = getDBPFInfo(userId, backupJobRecStr[1], dstId, backupJobRecStr[2], loadCdp, statusList);

                    // Without a login name the user is resolved per record so getDagFinalStatus
                    // gets that job's owner; a failed lookup leaves user null.
                    if (loginName == null || "".equals(loginName))
                        try { user = ServerContext.getDbsManager().findUser(userId, true, ""); } catch (Exception e) { user = null; }

                    JSONObject backupJob = new JSONObject();
                    backupJob.put("ID",backupJobRecStr[2]);
                    backupJob.put("LoginName",ServerContext.getUserKeyParser().getLoginName(backupJobRecStr[0]));
                    backupJob.put("Owner",ServerContext.getUserKeyParser().getOwner(backupJobRecStr[0]));
                    backupJob.put("UserId",userId);

                    Date date1 = new Date(Long.parseLong(backupJobRecStr[3]));
                    backupJob.put("StartTime", DateUtil.format(date1,"yyyy-MM-dd HH:mm:ss"));

                    date1 = new Date(Long.parseLong(backupJobRecStr[4]));
                    backupJob.put("EndTime", DateUtil.format(date1,"yyyy-MM-dd HH:mm:ss"));

                    // getStatus merges the record's status code, detail, flag and info with the
                    // final status from getDagFinalStatus, which receives the dbpfInfo and
                    // statusList from the getDBPFInfo call above.
                    backupJob.put("BackupJobStatus",getStatus(backupJobRecord[i].getStatusCode(), backupJobRecord[i].getStatusDetail(loadCdp), loadCdp, backupJobRecord[i].getStatusFlag(), backupJobRecord[i].getStatusInfo(),
                            getDagFinalStatus(user, backupJobRecStr[1], dstId, backupJobRecStr[2], loadCdp, dbpfInfo, statusList)));

                    backupJob.put("BackupSetID", backupJobRecStr[1]);
                    backupJob.put("BackupSetName", backupJobRecord[i].getBackupSetName());
                    backupJob.put("UploadSize", backupJobRecord[i].getUploadSize());
                    backupJob.put("RunVersion", backupJobRecord[i].getRunVersion());

                    String successDbKey = "SuccessDatabase";
                    String missedDbKey = "MissedDatabase";
                    // Index 4 marks virtual machine data: "MISSED_VM" renames the keys for indexes
                    // 0 and 1 to the VirtualMachine forms, while indexes 2 and 3 are always the
                    // public folder counts.
                    if ("MISSED_VM".equals(statusList.get(4)))
                    {
                        successDbKey = "SuccessVirtualMachine";
                        missedDbKey = "MissedVirtualMachine";
                    }

                    backupJob.put(successDbKey, statusList.get(0));
                    backupJob.put(missedDbKey, statusList.get(1));
                    backupJob.put("SuccessPublicFolder", statusList.get(2));
                    backupJob.put("MissedPublicFolder", statusList.get(3));
                    backupJob.put("DestinationID", dstId);

                    backupJobArr.put(backupJob);
                }
            }
        } catch (Throwable t) {
            // Checked exceptions, such as the BackupSetException for a null array, leave unchanged
            // without a throws clause on setRecords.
            throw sneakyThrow(t);
        }
    }

    @Override
    protected String getActionName()
    {
        return "ListBackupJobStatus";
    }

    protected String getClientType()
    {
        return "OBM";
    }

    /**
     * Returning false lets a request omit LoginName; the empty-login branches of the filter then
     * decide by owner.
     */
    protected boolean isLoginNameMandatory()
    {
        // No need to have user login name
        return false;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at the call site, and the erased cast lets the
        // original Throwable propagate unchanged.
        throw (T) thrown;
    }
}
