/*
 * Builds the deprecated read-only GetUser reply from a user object serialised by UserJsonParser,
 * reshaped step by step in doUserAction. Each helper edits the same dataJSONObject in place, and
 * some depend on earlier steps. setQuota reads the DestinationQuotaList that setDestQuotaList has
 * just rebuilt, and removeTotalQuotaParameters then drops the total-quota keys that Quota and
 * SimpleQuotaSize replace. Usage figures, a mailbox count, computer folder names and the owner's
 * display name are added before the object is returned under "Data".
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.QuotaUsageCalculator;
import com.ixdaria.obx.cxp.UserJsonParser;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUser extends JSONUserApi {

    @Override
    protected String getCustomMessage() {
        return "Deprecated. As of version 7.15.6.38, replaced by v2 API /obs/api/json/2/GetUser.";
    }

    @Override
    protected String getActionName() {
        return "GetUser";
    }

    @Override
    protected boolean isReadOnly() {
        return true;
    }

    @Override
    protected JSONObject doUserAction(JSONApiCommon.CommonParams commonParams,
            JSONApiCommon.UserParams userParams) throws Exception {
        JSONObject jso = commonParams.getParamJSONObject();
        Runtime runtime = null;
        // Memory figures are printed before and after the work, each time with the request JSON,
        // so the two lines can be matched per call.
        if (DebugFlags.memoryDebug) {
            runtime = Runtime.getRuntime();
            System.out.println("[Debug:MemoryUsage] " + String.format("[Api][json][GetUser](before) %s:, Total: %s, Free: %s "
                , System.currentTimeMillis(), runtime.totalMemory(), runtime.freeMemory()) + jso.toString());
        }
        String threadPrefix = "[Debug:GetUserAPI] [V7][GetUser.getUser] Thread ID = " + Thread.currentThread().threadId();
        JSONObject jsonResp = new JSONObject();

        UserJsonParser parser = new UserJsonParser(); // UserJSONParser (in no file) = the built UserJsonParser
        ArrayList<String> reqSections = new ArrayList<String>(Collections.singletonList("BackupSetList"));
        User user = userParams.getUser();
        JSONObject dataJSONObject = parser.obj2Json(user, "", "", null, reqSections); // toJSONObject -> obj2Json (the sections given are left out)
        // ReminderEnable is stripped only when the parser output has a
        // MobileAuthenticationSettings object.
        JSONObject mobileJSON = dataJSONObject.optJSONObject("MobileAuthenticationSettings");
        if (mobileJSON != null) {
            mobileJSON.remove("ReminderEnable");
        }
        dataJSONObject.put("MobileBackupSettings", parser.obj2Json(user.getMobileBackupSettings()));
        setExtraInfo(dataJSONObject, user);
        // Keep this order: setQuota reads the list written here, and the total-quota keys are
        // removed only after the per-destination figure has been derived.
        setDestQuotaList(user, dataJSONObject);
        setQuota(dataJSONObject);
        removeTotalQuotaParameters(dataJSONObject);

        // This hook does nothing in this class. Being protected, a subclass can override it to add
        // fields at this point.
        setEnableAUAParam(user, dataJSONObject);
        setModuleUsage(user, dataJSONObject);
        setComputerNameDirList(user, dataJSONObject);

        String owner = user.getEffectiveOwner();
        if (!"".equals(owner)){
            dataJSONObject.put("Owner", AccountManager.getAdminDisplayName(owner));
        }

        jsonResp.put("Data", dataJSONObject);
        // With the flag on, the whole reply is logged, tagged with the handling thread's id.
        if(DebugFlags.getUserDebug){
            String output = threadPrefix + " GetUser Output = " + jsonResp.toString();
            ServerConfig.getSystemLogger().log(output, "", "", SystemLog.Type.APIServiceInfo);
        }

        if (DebugFlags.memoryDebug) {
            runtime = Runtime.getRuntime();
            System.out.println("[Debug:MemoryUsage] " + String.format("[Api][json][GetUser](after) %s:, Total: %s, Free: %s "
            , System.currentTimeMillis(), runtime.totalMemory(), runtime.freeMemory()) + jso.toString());
        }
        return jsonResp;
    }

    protected void removeTotalQuotaParameters(JSONObject dataJSONObject) {
        dataJSONObject.remove("QuotaType");
        dataJSONObject.remove("StorageQuota");
    }

    /**
     * Quota comes from the first list entry whose DestinationKey equals the OBS name. It stays -1
     * when the list is absent or has no such entry, and it is 0 if that entry lacks Quota, because
     * of optLong. For [{X, 5}, {OBS, 1073741824}], both Quota and SimpleQuotaSize become
     * 1073741824.
     */
    protected void setQuota(JSONObject dataJSONObject) {
        long quota = -1;
        JSONArray destQuotaList = dataJSONObject.optJSONArray("DestinationQuotaList");
        if (destQuotaList != null) {
            for (int i = 0; i < destQuotaList.length(); i++) {
                JSONObject tempJSO = destQuotaList.getJSONObject(i);
                String destKey = tempJSO.optString("DestinationKey");
                if (IConstant.DestinationType.OBS.name().equals(destKey)) {
                    quota = tempJSO.optLong("Quota");
                    break;
                }
            }
        }
        dataJSONObject.put("Quota", quota);
        dataJSONObject.put("SimpleQuotaSize", quota);
    }

    protected void setDestQuotaList(User user, JSONObject dataJSONObject) {
        // The list is replaced only when the parser output already has the key; a null user or
        // object leaves everything unchanged.
        if (user != null && dataJSONObject != null) {
            if (dataJSONObject.has("DestinationQuotaList")) {
                dataJSONObject.put("DestinationQuotaList", getDestinationQuotaList(user));
            }
        }
    }

    public JSONArray getDestinationQuotaList(User user) {
        // One entry is built per bean in QuotaUtil's map, fetched for language "en". The output
        // order follows the map's value iteration.
        JSONArray jsonArray = new JSONArray();
        Map<String, DestinationQuotaBean> destinationQuotaBeanMap = QuotaUtil.getDestinationQuotaMap(user, "en", null, null);
        Collection<DestinationQuotaBean> quotaCollection = destinationQuotaBeanMap.values();
        for (Iterator<DestinationQuotaBean> iterator = quotaCollection.iterator(); iterator.hasNext();) {
            DestinationQuotaBean q = iterator.next();
            addDestQuotaJSONObj(q, jsonArray);
        }
        return jsonArray;
    }

    private void addDestQuotaJSONObj(DestinationQuotaBean q, JSONArray jsonArray) {
        String destKey = q.getDestinationKey();
        // The key is resolved against the configured destinations. checkPredefineDest decides
        // whether a resolved destination is left out of the list.
        EditDestinationBean destBean = CbsConfig.getInstance().getDestinationById(destKey);
        if (checkPredefineDest(destBean)) {
            return;
        }

        JSONObject tempJsonObject = new JSONObject();
        tempJsonObject.put("Enabled", q.isEnabled());
        tempJsonObject.put("DestinationKey", destKey);
        if (destBean != null) {
            tempJsonObject.put("DestinationName", destBean.getName());
        } else if(IConstant.DestinationType.OBS.name().equals(destKey)) {

            com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties brandingPropertiesPath = ReportUtil.getBrandingProperties("");
            tempJsonObject.put("DestinationName", WebResources.getLanguageMessage("en", brandingPropertiesPath, "jsp.obs.access.user.backupSets.destination.CBS"));
        }
        tempJsonObject.put("Quota", q.getQuota());
        jsonArray.put(tempJsonObject);
    }

    /**
     * In this class any resolved bean counts as predefined; subclasses may override this.
     */
    protected boolean checkPredefineDest(EditDestinationBean destBean) {
        if (destBean != null) {
            return true;
        }
        return false;
    }


    protected void setEnableAUAParam(User user, JSONObject dataJSONObject) throws Exception {}

    protected static void setModuleUsage(User user, JSONObject obj) {
        JSONObject mobj = new JSONObject();
        QuotaUsageCalculator moduleUsage = new QuotaUsageCalculator(user); // ModuleUsage (in no file) = the built QuotaUsageCalculator, as ListSystemUsers
        ModuleSettings msSettings = user.getModuleSettings();

        // Both figures stay 0 when the user has no module settings.
        long hyperVUsage = 0;
        long vmwareUsage = 0;
        if (msSettings != null) {
            // A quota type of GUESTVM selects the guest count. Any other value, null included,
            // selects the socket usage. Hyper-V and VMware are decided separately.
            if ("GUESTVM".equals(msSettings.getMSHyperVVMQuotaType())) {
                hyperVUsage = moduleUsage.getHyperVGuestUsage();
            } else {
                hyperVUsage = moduleUsage.getHyperVSocketUsage();
            }

            if ("GUESTVM".equals(msSettings.getVMwareVMQuotaType())) {
                vmwareUsage = moduleUsage.getVMwareGuestUsage();
            } else {
                vmwareUsage = moduleUsage.getVMwareSocketUsage();
            }
        }

        mobj.put("MSHyperVVM", hyperVUsage);
        mobj.put("VMwareVM", vmwareUsage);

        // These usages are read whether or not module settings exist.
        mobj.put("MSExMailbox", moduleUsage.getExchangeUsage());
        mobj.put("Office365Mail", moduleUsage.getOffice365Usage());
        mobj.put("GoogleWorkspace", moduleUsage.getGoogleWorkspaceUsage());

        mobj.put("HostCount", user.getHostCount());

        obj.put("ModuleUsage", mobj);
    }

    private void setExtraInfo(JSONObject dataJSONObject, User user) {
        dataJSONObject.put("UserId", user.getLongLoginName());
        dataJSONObject.put("MailboxUsage", getUserMailBoxUsage(user));
        // new Date reads the suspend date as epoch milliseconds, which is then formatted as an
        // 8-digit day, e.g. 20240131.
        dataJSONObject.put("SuspendPaidUserDate", DateUtil.format(new Date(user.getUserSuspendSettings().getDate()), "yyyyMMdd"));
    }

    // counts the mailboxes under the private stores of all MAPI mail backup sets
    private long getUserMailBoxUsage(User user) {
        // The result is a count of entries, not a size. Each MAPI mail set's "Current" tree is
        // walked three levels down: top entries, then their children of type PRIVATE_STORE_TYPE,
        // and every child of those is counted once. For example, one set with two top entries,
        // each holding a private store of 3 entries, yields 6.
        long sizeInBytes = 0;
        BackupFileManager bfsManager = ServerConfig.getBfsManager();
        Iterator i = user.getBackupSetList().iterator();
        while (i.hasNext()) {
            BackupSet bSet = (BackupSet) i.next();
            if (!bSet.isExMailMapiType()) {
                continue;
            }
            BackupFileCursor idsIter = bfsManager.getBackupFileIterator(user.getHomeDir(), bSet.getID(), "Current", "");
            while (idsIter.hasNext()) {
                BackupFile idFile = idsIter.nextBackupFile();
                BackupFileCursor mailStoreIter = bfsManager.getBackupFileIterator(user.getHomeDir(), bSet.getID(), "Current", idFile.getFullPath());
                while (mailStoreIter.hasNext()) {
                    BackupFile mailStoreFile = mailStoreIter.nextBackupFile();
                    if (!"PRIVATE_STORE_TYPE".equals(mailStoreFile.getExtType())) {
                        continue;
                    }
                    BackupFileCursor mailBoxIter = bfsManager.getBackupFileIterator(user.getHomeDir(), bSet.getID(), "Current", mailStoreFile.getFullPath());
                    while (mailBoxIter.hasNext()) {
                        sizeInBytes++;
                        mailBoxIter.nextBackupFile();
                    }
                }
            }
        }
        return sizeInBytes;
    }

    private void setComputerNameDirList(User user, JSONObject dataJSONObject) {
        JSONArray computerNameDirList = new JSONArray();
        // If a Throwable is raised while listing, the array keeps whatever was added before it.
        // The key is still written, possibly as an empty array.
        try {
            for(File computerNameDir: user.getComputerNameDirList()){
                computerNameDirList.put(computerNameDir);
            }
        } catch (Throwable throwable) {
            //do not throw exception
        }
        dataJSONObject.put("ComputerNameDirList", computerNameDirList);
    }
}
