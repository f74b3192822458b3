/*
 * Handles a JSON API request that updates the server's replication settings. It checks the
 * request, applies it to the server config form and the RPS sender config, then starts,
 * reconfigures or stops replication. Finally it saves both configs and writes an admin log entry
 * of what changed. doAction drives the flow: the input keys and backup-set references are checked
 * first, the form and sender config are snapshotted, then the update helpers run in a fixed order,
 * because updateReplicateToV6Cbs reads values that updateReplicateToCbs has just stored on the
 * form. A CloudException puts the snapshotted form back; every other throwable is rethrown
 * unchecked through sneakyThrow.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.rps.SenderConfig;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.TrafficLimit;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.LicenseNode;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$LocalBean;
import com.ixdaria.cbs.obs.replicate.ListRepBSetBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserCacheManager;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateReplicationConfig extends JSONApi
{
    /**
     * The seven fields that every object in the raw TrafficLimits array must carry before any bean
     * is built from it; InOrOut is read from the bean but is not required here.
     */
    private static final String[] TRAFFIC_LIMIT_KEYS = { "StartDayOfWeek", 
                                                         "StartHour", 
                                                         "StartMin", 
                                                         "EndDayOfWeek", 
                                                         "EndHour", 
                                                         "EndMin",         
                                                         "MaxTransferPerSec" };

    /**
     * Runs the whole update in order: input check, snapshot, destination validation, the update
     * helpers, the license check, starting or stopping replication, then saving and logging. Any
     * failure ends the request before the save calls are reached.
     */
    @Override
	protected JSONObject doAction(JSONApiCommon.CommonParams pParam)
	{
		try
		{
			JSONObject obj = pParam.getParamJSONObject();
			
	        // Both checks run before anything is modified, so a malformed key or a bad RepBSetList
	        // entry rejects the request with the stored configuration untouched.
	        checkInputFormat(pParam);
	        
	        checkUserExists(pParam.getParamJSONObject());

	        EditServerConfigForm vForm = ServerConfig.getServerConfigForm();

	        Util.setDefaultJSONParam(obj, EditServerConfigForm.class, vForm);

	        // Snapshot of the form before any change; it is the rollback target on CloudException
	        // and the "old" side of logChanges.
	        EditServerConfigForm vOldForm = (EditServerConfigForm) Util.copy(vForm);

	        // Get SenderConfig clone before any changes are made
	        SenderConfig vSenderConfig = ServerConfig.getRpsSender();
	        // The copy is the "old" side for the traffic limit comparison in logChanges, since
	        // vSenderConfig itself is changed in place below.
	        SenderConfig vOldSenderConfig = vSenderConfig.copy();

	        try
	        {
	        	// The destination is only validated when replication will be on and not sent to
	        	// another server. Each value is taken from the request, or from the current form
	        	// when the request leaves it out, so an update that omits RepDestId still checks
	        	// the stored destination.
	        	if (obj.optBoolean(InputKey.ENABLE_REPLICATION.getName(), vForm.isEnableReplication()) && !obj.optBoolean(InputKey.REP_TO_OTHER_SERVER.getName(), vForm.isRepToOtherServer()))
	        	{
	        		String vRepDestId = obj.optString(InputKey.REP_DEST_ID.getName(), vForm.getRepDestId());
	        		validateImmutable(pParam.getRequest(), vRepDestId);
	        		validateReplicationDestinationPath(pParam.getRequest(), vRepDestId);
	        	}

	            updateReplicationSettings(obj, vSenderConfig, vForm, pParam.getRequest());

	            updateUseProxy(obj, vForm);

	            updateTrafficLimit(obj, vSenderConfig);

	            updateReplicateBSets(obj);

	            // vForm is read again after the helpers ran, so this branch sees the requested
	            // state, not the snapshot.
	            if (vForm.isEnableReplication())
	            {
	                // The license job runs when replication is newly turned on, when individual
	                // backup-set replication is on, or when that flag changed. If
	                // LicenseNode.isReady() then returns true, replication is switched off on the
	                // form and a not-licensed message is thrown.
	                if (!vOldForm.isEnableReplication() // newly enabled
	                    || vForm.isReplicateIndividualBset() || vForm.isReplicateIndividualBset() != vOldForm.isReplicateIndividualBset())
	                {
	                    new UserModuleCheckJob().execute();
	                    if (LicenseNode.isReady())
	                    {
	                        vForm.setEnableReplication(false);
	                        throw new JSONException(WebResources.getMessage(pParam.getRequest(), LicenseConstants.REPLICATION_NOT_LICENSED));
	                    }
	                }

	                // Backup sets are synced to RPS only in V6 mode; the replicators are updated
	                // in either mode.
	                if (vForm.isEnableV6Replication())
	                {
	                    ServerConfig.syncRpsBackupSets();
	                }
	                ServerConfig.updateReplicators(pParam.getRequest());
	            }
	            else if (vOldForm.isEnableReplication())
	            {
	                ServerConfig.stopReplication(false, true);
	            }
	        }
	        catch (CloudException e)
	        {
	            // The restored form gets an empty ListRepBSetBean before it is reinstated as the
	            // server config, and the CloudException is then rethrown.
	            vOldForm.setRepBSetBean(new ListRepBSetBean());
	            ServerConfig.setServerConfigForm(vOldForm);
	            throw e;
	        }

	        // The sender config is saved before the server config. A server config save failure is
	        // reported as an error, and no change log is written.
	        vSenderConfig.save();

	        // Any exception from the save is wrapped in a JSONException, which skips the log entry
	        // below.
	        try
	        {
	            ServerConfig.saveConfig();
	        }
	        catch (Exception e)
	        {
	            throw new JSONException(e);
	        }

	        // The new side is read back from ServerConfig rather than from vForm.
	        logChanges(pParam.getSystemLoginName(), vSenderConfig, vOldSenderConfig, ServerConfig.getServerConfigForm(), vOldForm);

			return null;
		}
		catch (Throwable e)
		{
			// Converts any checked throwable into one the method need not declare; the caller sees
			// the original exception type.
			throw sneakyThrow(e);
		}
	}

	/**
	 * Rejects a replication destination whose local top directory is not supported on this
	 * platform. An unknown id, a local destination without a LocalBean, or one without a top dir
	 * also throws. Destinations of any other type pass unchecked.
	 */
	private static void validateReplicationDestinationPath(HttpServletRequest pRequest, String pId)
	{
		try
		{
			EditDestinationBean vSet;
	        if ((vSet = CbsConfig.getInstance().getDestinationById(pId)) == null)
	        {
	        	throw new Exception("Invalid destination Id, id = " + pId);
	        }
	        
			// Only destinations of type Local have a top dir to check; all others return here.
			if (!IConstant$Cloud.Local.name().equals(vSet.getDestination())) return;

			EditDestinationBean$LocalBean vLocal;
			if ((vLocal = vSet.getLocal()) == null) throw new Exception("LocalBean is null.");
			
			String vPath;
			if ((vPath = vLocal.getTopDir()) == null) throw new Exception("TopDir is null for destination (" + pId + ").");
		
			// The check is picked by platform: isInvalidWindowsPath on Windows and
			// isInvalidUNIXPath elsewhere. The message is localized for the request.
			if (SystemInfo.IS_WINDOWS ? isInvalidWindowsPath(vPath) : isInvalidUNIXPath(vPath)) throw new Exception(WebResources.getMessage(pRequest, "jsp.cbs.replication.DestinationPathNotSupported"));
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * Only confirms that the id names a known destination, throwing otherwise. It runs just before
	 * validateReplicationDestinationPath, which repeats the lookup.
	 */
	private static void validateImmutable(HttpServletRequest pRequest, String pId)
	{
		try
		{
			if (CbsConfig.getInstance().getDestinationById(pId) == null) throw new Exception("Invalid destination Id, id = " + pId);
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * Checks if a Windows path is not supported, i.e. contains forward slashes, is a SMB
	 * path or is <code>null</code>.
	 * 
	 * @param pPath the path to check
	 * 
	 * @return <code>true</code> if the path is a Windows path that is not supported;
	 *         <code>false</code> otherwise
	 */
	public static boolean isInvalidWindowsPath(String pPath)
	{
		// Fail immediately with forward slashes or a NULL String
		if (pPath == null || pPath.contains("/"))
		{
			// For example "C:/backup" fails here, while "C:\backup" goes on to the SMB check and
			// passes.
			return true;
		}

		// Detect all other unsupported Windows paths, i.e. SMB
		final boolean lInvalid = isSMBPath(pPath);

		return lInvalid;
	}

	/**
	 * Returns true for null, for paths starting with two forward or two back slashes, for smb
	 * paths, and for paths that start with an uppercase drive letter, a colon and a backslash. For
	 * example "//host/share" and "D:\data" are rejected, "/var/rep" passes, and "d:\data" also
	 * passes because the pattern only matches A–Z.
	 */
	public static boolean isInvalidUNIXPath(String pPath)
	{
		// NULL String, network share, SMB or Windows drive paths
		if (pPath == null || pPath.startsWith("//") || pPath.startsWith("\\\\") || isSMBPath(pPath) || pPath.matches("^[A-Z]:\\\\.*"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private static boolean isSMBPath(String pPath)
	{
		return pPath != null && (pPath.startsWith("smb://") || pPath.startsWith("smb:\\\\"));
	}
	
	/**
	 * Checks that each RepBSetList entry, written as "login++backupSetFolder", names an existing
	 * user and backup set. One bad entry fails the whole request, whereas updateReplicateBSets
	 * later drops bad entries silently. When the key is absent or its array is null, nothing is
	 * checked.
	 */
	private void checkUserExists(JSONObject pJsonObject) throws Exception
    {
        if (!pJsonObject.has(InputKey.REP_BSET.getName()))
            return;

        Object[] vUserAndBSetIds = Util.getBeanArray(pJsonObject, String.class, InputKey.REP_BSET.getName());
        if (vUserAndBSetIds == null)
            return;

        for (Object vItem: vUserAndBSetIds)
        {
            String vUserAndBsetId = (String) vItem;
            int i = vUserAndBsetId.indexOf("++");
            // i is 0 when the login before the separator is empty and -1 when the separator is
            // missing; both are rejected. For "alice++1234" i is 5, so the login is "alice".
            if (i <= 0)
                throw new JSONException("Unable to perform the update. Reason: Invalid user key, missing separator '++'");

            String vUserLoginName = vUserAndBsetId.substring(0, i);
            User vUser = null;
            try
            {
                // Any exception from the user lookup is reported as user-not-found, and the cause
                // is dropped.
                vUser = ServerConfig.getUserManager().getUser(vUserLoginName);
            }
            catch (Exception e)
            {
                throw new JSONException("Unable to perform the update. Reason: User '" + vUserLoginName + "' not found");
            }

            // The text after "++" is converted by BackupSet.getIdFromPreemptedFolderFormat before
            // the lookup, so entries carry the folder form rather than the raw id.
            String vBackupSetId = BackupSet.getIdFromPreemptedFolderFormat(vUserAndBsetId.substring(i + "++".length()));
            if (vUser.getBackupSet(vBackupSetId) == null)
            {
                throw new JSONException("Unable to perform the update. Reason: Backup set (" + vBackupSetId + ") does not exist");
            }
        }
    }

    /**
     * Writes the enable flag, destination, folder name, SSL flag and sender thread count. When
     * EnableReplication is false or missing, only the flag is turned off; the destination and
     * folder fields keep their values.
     */
    private void updateReplicationSettings(JSONObject pJsonObject, SenderConfig pSenderConfig, EditServerConfigForm pForm, HttpServletRequest pReq) throws Exception
    {
        if (pJsonObject.optBoolean(InputKey.ENABLE_REPLICATION.getName()))
        {
            // This order is required: updateReplicateToCbs stores RepToOtherServer and the server
            // bean, and updateReplicateToV6Cbs reads both from the form.
            updateReplicateToCbs(pJsonObject, pForm, pReq);
            updateReplicateToV6Cbs(pJsonObject, pForm);

            String vReplicateDirName = pJsonObject.optString(InputKey.REPLICATE_DIR_NAME.getName());
            // The folder name is checked before any setter runs, so an invalid name leaves the
            // enable flag, destination and folder unchanged.
            if (UserCacheManager.containsInvalidChar(vReplicateDirName))
            {
                throw new JSONException(WebResources.getMessage(Locale.ENGLISH, "jsp.js_variable.InvalidReplicationFolderName"));
            }

            pForm.setEnableReplication(true);
            pForm.setRepDestId(pJsonObject.optString(InputKey.REP_DEST_ID.getName()));
            pForm.setReplicateDirName(vReplicateDirName);
        }
        else
        {
            pForm.setEnableReplication(false);
        }

        // Stored error messages are cleared on every update, whether replication is enabled or
        // disabled.
        pForm.setRepErrMsg("");
        pForm.setRepQuotaErrMsg("");

        // SSL follows UseSsl inside RepCbsServerBean when that object is sent; without it SSL is
        // set to true.
        if (pJsonObject.has(InputKey.REP_CBS_SERVER_BEAN.getName()))
            pSenderConfig.setSsl(pJsonObject.optJSONObject(InputKey.REP_CBS_SERVER_BEAN.getName()).optBoolean(InputKey.USE_SSL.getName()));
        else
            pSenderConfig.setSsl(true);

        pSenderConfig.setModified(true);

        // The thread count stays "auto" unless a number is sent. Numbers are capped at 16, so "32"
        // becomes "16" and "8" stays "8"; text that does not parse, such as "abc", becomes "1".
        String vThreadNumber = pJsonObject.optString(InputKey.REP_THREAD_NUMBER.getName(), "auto");
        if (!"auto".equals(vThreadNumber))
        {
            try
            {
                vThreadNumber = Integer.toString(Math.min(Integer.parseInt(vThreadNumber), 16));
            }
            catch(Exception e)
            {
                // If the parameter is not a valid integer, the thread number is default to "1"
                vThreadNumber = "1";
            }
        }
        pForm.setRepThreadNumber(vThreadNumber);
    }

    private void updateUseProxy(JSONObject pJsonObject, EditServerConfigForm pForm)
    {
        pForm.setReplicationUseProxy(pJsonObject.optBoolean(InputKey.REPLICATION_USE_PROXY.getName()));
    }

    /**
     * When RepCbsServerBean is absent, this returns at once and RepToOtherServer keeps its stored
     * value. Otherwise, when replicating to another server, it first test-connects to that server
     * and only stores the new settings if the connection succeeds.
     */
    private void updateReplicateToCbs(JSONObject pJsonObject, EditServerConfigForm pForm, HttpServletRequest pReq) throws Exception
    {
        EditServerConfigForm.RepCbsServerBean vRepCbsServerBean = (EditServerConfigForm.RepCbsServerBean) Util.getBean(pJsonObject, EditServerConfigForm.RepCbsServerBean.class, InputKey.REP_CBS_SERVER_BEAN.getName());
        if (vRepCbsServerBean == null)
            return;

        boolean replicateToOtherCBS = pJsonObject.optBoolean(InputKey.REP_TO_OTHER_SERVER.getName());

        if (replicateToOtherCBS)
        {
            // The destination built from the bean gets an empty top dir and a single RPS
            // destination bean so TestDestination can connect to it.
            AbstractDestination vDestination = EditUser.getDestination(ServerConfig.toDestination(vRepCbsServerBean), true, "", false, false);
            vDestination.setTopDir("");
            EditDestinationBean vEditDestination = new EditDestinationBean();
            vEditDestination.setType("single");
            vEditDestination.setDestination(IConstant$Cloud.RPS.name());
            
            try
            {
                // The proxy used for the test follows the request's ReplicationUseProxy flag. Any
                // failure is wrapped in a JSONException, so the form setters below are skipped.
                TestDestination.testConnect(vDestination.getAccessInfo("", CbsConfig.getInstance().getProxySettings(pJsonObject.optBoolean(InputKey.REPLICATION_USE_PROXY.getName()))), vDestination, vEditDestination, pReq, null, false);
            }
            catch(Throwable e)
            {
                throw new JSONException(e);
            }
        }
        pForm.setRepToOtherServer(replicateToOtherCBS);
        // A copy of the bean is stored, so later changes to the parsed request bean do not reach
        // the form.
        pForm.setRepCbsServerBean(vRepCbsServerBean.copy());
    }

    /**
     * Enables V6 replication only when it is requested and RepToOtherServer is set on the form.
     * The RPS sender then takes its host, user name and password from the form's server bean and
     * its port from V6RpsSenderPort. Otherwise V6 is turned off on both the form and the sender.
     */
    private void updateReplicateToV6Cbs(JSONObject pJsonObject, EditServerConfigForm pForm)
    {
        SenderConfig vRpsSender = ServerConfig.getRpsSender();

        boolean lIsEnableV6Replication = pJsonObject.optBoolean(InputKey.ENABLE_V6_REPLICATION.getName());
        String lHostName = pJsonObject.optString(InputKey.V6_RPS_SENDER_PORT.getName());

        if (lIsEnableV6Replication && pForm.isRepToOtherServer())
        {
            pForm.setV6RpsSenderPort(lHostName);
            pForm.setEnableV6Replication(true);

            vRpsSender.setEnabled(true);
            vRpsSender.setHost(pForm.getRepCbsServerBean().getHostName());
            // The port string must parse as an int; for example "9444" gives port 9444, while an
            // empty or non-numeric value throws NumberFormatException and ends the update.
            vRpsSender.setPort(Integer.parseInt(lHostName));
            vRpsSender.setLoginName(pForm.getRepCbsServerBean().getUserName());
            vRpsSender.setPassword(pForm.getRepCbsServerBean().getPassword());
        }
        else
        {
            pForm.setEnableV6Replication(false);
            vRpsSender.setEnabled(false);
        }
    }

    /**
     * Rebuilds the traffic limit set from TrafficLimits and applies it to the sender config and to
     * ServerConfig. Structure is checked first, then each bean's ranges. Only entries with a
     * non-empty MaxTransferPerSec are kept, and only while the limit flag is on.
     */
    private void updateTrafficLimit(JSONObject pJsonObject, SenderConfig pSenderConfig) throws Exception
    {
        ServerConfig.getServerConfigForm().setReplicationUseTrafficLimit(pJsonObject.optBoolean(InputKey.REPLICATION_USE_TRAFFIC_LIMIT.getName()));

        IXProtocol.Option.TrafficLimit vTrafficLimit = new IXProtocol.Option.TrafficLimit();

        // This first pass reads the raw array under "TrafficLimits" and requires all seven keys in
        // each object entry; entries that are not objects are skipped here.
        JSONArray vTrafficLimitArray = pJsonObject.optJSONArray("TrafficLimits");
        if (vTrafficLimitArray != null)
        {
            for (int j = 0; j < vTrafficLimitArray.length(); j++)
            {
                JSONObject vTrafficLimit2 = vTrafficLimitArray.optJSONObject(j);
                if (vTrafficLimit2 != null)
                {
                    for (String key: TRAFFIC_LIMIT_KEYS)
                    {
                        if (!vTrafficLimit2.has(key))
                        {
                            throw new JSONException("[Error] Parameter " + key + " is null in the JSONArray TrafficLimits!");
                        }
                    }
                }
            }
        }

        Object[] vLimitBeans = Util.getBeanArray(pJsonObject, EditServerConfigForm.LimitBean.class, InputKey.TRAFFIC_LIMITS.getName());
        // When no bean array is present, the method returns before setTrafficLimit, so the sender
        // keeps its previous limits; the use flag set above still changes.
        if (vLimitBeans == null)
            return;

        for (Object vItem: vLimitBeans)
        {
            EditServerConfigForm.LimitBean vLimitBean = (EditServerConfigForm.LimitBean) vItem;
            String vMaxTransferPerSec = vLimitBean.getMaxTransferPerSec();

            // Hours must be 0–23, minutes 0–59 and days of week 1–7. Every bean is checked this
            // way, even one whose maximum is empty or sent while limits are off.
            if (vLimitBean.getStartHour() < 0 || vLimitBean.getStartHour() > 23 ||
                    vLimitBean.getEndHour() < 0 || vLimitBean.getEndHour() > 23)
            {
                throw new JSONException("Invalid hour in traffic limit");
            }

            if (vLimitBean.getStartMin() < 0 || vLimitBean.getStartMin() > 59 ||
                    vLimitBean.getEndMin() < 0 || vLimitBean.getEndMin() > 59)
            {
                throw new JSONException("Invalid minute in traffic limit");
            }

            if (vLimitBean.getStartDayOfWeek() < 1 || vLimitBean.getStartDayOfWeek() > 7 ||
                    vLimitBean.getEndDayOfWeek() < 1 || vLimitBean.getEndDayOfWeek() > 7)
            {
                throw new JSONException("Invalid day of week in traffic limit");
            }

            // With ReplicationUseTrafficLimit off, no entry is added, so an empty limit set
            // replaces the old one.
            if (!"".equals(vMaxTransferPerSec) && ServerConfig.getServerConfigForm().isReplicationUseTrafficLimit())
            {
                long vThrottle;
                try
                {
                    vThrottle = Long.parseLong(vMaxTransferPerSec);
                }
                catch (NumberFormatException e)
                {
                    throw new JSONException("Invalid maximum transfer in traffic limit");
                }

                // The value is in KB/s and is stored in bytes: 4 becomes 4096 and 100 becomes
                // 102400. A value of 3 is rejected.
                if (vThrottle >= 4) // Throttle limit must be at least 4kb/s
                {
                    vTrafficLimit.add(new TrafficLimit(vLimitBean.getInOrOut(),
                        vLimitBean.getStartDayOfWeek(),
                        vLimitBean.getStartHour(),
                        vLimitBean.getStartMin(),
                        vLimitBean.getEndDayOfWeek(),
                        vLimitBean.getEndHour(),
                        vLimitBean.getEndMin(),
                        vThrottle * 1024L));
                }
                else
                {
                    throw new JSONException("Traffic limit must be at least 4kb/s");
                }
            }
        }

        pSenderConfig.setTrafficLimit(vTrafficLimit);

        ServerConfig.applyTrafficLimit(vTrafficLimit);
    }

    /**
     * Stores the three backup-set flags and rebuilds the replicated backup-set list from
     * RepBSetList. When the list is absent, the flags still change but the stored list is kept.
     */
    private void updateReplicateBSets(JSONObject pJsonObject) throws Exception
    {
        ServerConfig.getServerConfigForm().setReplicateIndividualBset(pJsonObject.optBoolean(InputKey.REPLICATE_INDIVIDUAL_BSET.getName()));
        ServerConfig.getServerConfigForm().setReplicateNewPaidBSet(pJsonObject.optBoolean(InputKey.REPLICATE_NEW_PAID_BSET.getName()));
        ServerConfig.getServerConfigForm().setReplicateNewTrialBSet(pJsonObject.optBoolean(InputKey.REPLICATE_NEW_TRIAL_BSET.getName()));

        Object[] vUserAndBSetList = Util.getBeanArray(pJsonObject, String.class, InputKey.REP_BSET.getName());
        if (vUserAndBSetList == null)
            return;

        EntryList vRepBSetList = new EntryList(EntryList.DEFAULT);
        for (Object vItem: vUserAndBSetList)
        {
            String vBackupSetId = (String) vItem;
            int i = vBackupSetId.indexOf("++");
            // Entries without a separator, with an unknown user, or with a missing backup set are
            // skipped instead of failing. checkUserExists has already rejected such entries for
            // the request as a whole.
            if (i <= 0)
                continue;

            User vUser = null;
            try
            {
            	String vUserName = vBackupSetId.substring(0, i);
            	vUser = ServerConfig.getUserManager().getUser(vUserName);
            }
            catch (Throwable e)
            {
                continue;
            }

            String vBSId = BackupSet.getIdFromPreemptedFolderFormat(vBackupSetId.substring(i + "++".length()));
            if (vUser.getBackupSet(vBSId) != null)
            {
                // The whole "login++folder" string is stored, not the converted backup-set id.
                vRepBSetList.add(vBackupSetId);
            }
        }

        ServerConfig.getServerConfigForm().setRepBSet(vRepBSetList);
    }

    /**
     * Compares old and new settings in five groups: Replication, Rep CBS Server, Proxy, Traffic
     * Limit and Selected User Replication. Each group that changed is appended to one log line,
     * with ", " between groups. The admin action is logged only if some group changed.
     */
    public static void logChanges(String pLoginName,
                                  SenderConfig pNewSenderConfig,
                                  SenderConfig pOldSenderConfig,
                                  EditServerConfigForm pNewServerConfig,
                                  EditServerConfigForm pOldServerConfig)
    {
        String lLog = "[Replication Config] ";

        // One list is reused for all groups and cleared after each group is formatted, so every
        // formatChanges call sees only its own group's entries.
        List changes = new ArrayList<>();
        // Besides choosing the separator, this flag is set once any group has been appended, and
        // the final check uses it as "something changed".
        boolean needComma = false;

        AdminLog.addBooleanChange(changes, "Enabled", pOldServerConfig.isEnableReplication(), pNewServerConfig.isEnableReplication());
        AdminLog.addBooleanChange(changes, "Replicate To Another Server", pOldServerConfig.isRepToOtherServer(), pNewServerConfig.isRepToOtherServer());
        AdminLog.addStringChange(changes, "Replication Folder Name", pOldServerConfig.getReplicateDirName(), pNewServerConfig.getReplicateDirName());

        if (changes.size() > 0)
        {
            needComma = true;
            lLog += AdminLog.formatChanges("Replication", changes);
            changes.clear();
        }

        // Server fields (host name, port, user name and SSL) are compared only when the new config
        // replicates to another server; the password is not among them.
        if (pNewServerConfig.isRepToOtherServer())
        {
            EditServerConfigForm.RepCbsServerBean vRepCbsServerBean1 = pOldServerConfig.getRepCbsServerBean();
            EditServerConfigForm.RepCbsServerBean vRepCbsServerBean2 = pNewServerConfig.getRepCbsServerBean();

            AdminLog.addStringChange(changes, "Hostname", vRepCbsServerBean1.getHostName(), vRepCbsServerBean2.getHostName());
            AdminLog.addLongChange(changes, "Port", vRepCbsServerBean1.getPort(), vRepCbsServerBean2.getPort());
            AdminLog.addStringChange(changes, "Username", vRepCbsServerBean1.getUserName(), vRepCbsServerBean2.getUserName());
            AdminLog.addBooleanChange(changes, "SSL", vRepCbsServerBean1.isUseSsl(), vRepCbsServerBean2.isUseSsl());

            if (changes.size() > 0)
            {
                if (needComma)
                {
                    lLog += ", ";
                }
                else
                {
                    needComma = true;
                }
                lLog += AdminLog.formatChanges("Rep CBS Server", changes);
                changes.clear();
            }
        }

        AdminLog.addBooleanChange(changes, "Enabled", pOldServerConfig.isReplicationUseProxy(), pNewServerConfig.isReplicationUseProxy());

        if (changes.size() > 0)
        {
            if (needComma)
            {
                lLog += ", ";
            }
            else
            {
                needComma = true;
            }
            lLog += AdminLog.formatChanges("Proxy", changes);
            changes.clear();
        }

        // Each limit list is rendered as consecutive bracketed records, and the two strings are
        // compared as one change, so any added, removed or edited limit shows as a full before and
        // after.
        IXProtocol.Option.TrafficLimit vTrafficLimitSetting1 = pOldSenderConfig.getTrafficLimit();
        IXProtocol.Option.TrafficLimit vTrafficLimitSetting2 = pNewSenderConfig.getTrafficLimit();

        List<TrafficLimit> vTrafficLimitList1 = vTrafficLimitSetting1.getAll();
        List<TrafficLimit> vTrafficLimitList2 = vTrafficLimitSetting2.getAll();

        StringBuilder vTrafficLimitBuilder1 = new StringBuilder();
        for (TrafficLimit vTrafficLimit: vTrafficLimitList1)
        {
            vTrafficLimitBuilder1.append("[");
            vTrafficLimitBuilder1.append("Start Day:").append(vTrafficLimit.getStartDayOfWeek());
            vTrafficLimitBuilder1.append(", Start Hour:").append(vTrafficLimit.getStartHour());
            vTrafficLimitBuilder1.append(", Start Minute:").append(vTrafficLimit.getStartMin());
            vTrafficLimitBuilder1.append(", End Day:").append(vTrafficLimit.getEndDayOfWeek());
            vTrafficLimitBuilder1.append(", End Hour:").append(vTrafficLimit.getEndHour());
            vTrafficLimitBuilder1.append(", End Minute:").append(vTrafficLimit.getEndMin());
            vTrafficLimitBuilder1.append(", Maximum transfer:").append(vTrafficLimit.getMaxTransfer());
            vTrafficLimitBuilder1.append("]");
        }

        StringBuilder vTrafficLimitBuilder2 = new StringBuilder();
        for (TrafficLimit vTrafficLimit: vTrafficLimitList2)
        {
            vTrafficLimitBuilder2.append("[");
            vTrafficLimitBuilder2.append("Start Day:").append(vTrafficLimit.getStartDayOfWeek());
            vTrafficLimitBuilder2.append(", Start Hour:").append(vTrafficLimit.getStartHour());
            vTrafficLimitBuilder2.append(", Start Minute:").append(vTrafficLimit.getStartMin());
            vTrafficLimitBuilder2.append(", End Day:").append(vTrafficLimit.getEndDayOfWeek());
            vTrafficLimitBuilder2.append(", End Hour:").append(vTrafficLimit.getEndHour());
            vTrafficLimitBuilder2.append(", End Minute:").append(vTrafficLimit.getEndMin());
            vTrafficLimitBuilder2.append(", Maximum transfer:").append(vTrafficLimit.getMaxTransfer());
            vTrafficLimitBuilder2.append("]");
        }

        String vOldTrafficLimit = vTrafficLimitBuilder1.toString();
        String vNewTrafficLimit = vTrafficLimitBuilder2.toString();

        // An empty list renders as "[]" rather than blank, so both sides of the comparison and the
        // log text read alike.
        if (vOldTrafficLimit.length() == 0)
        {
            vOldTrafficLimit = "[]";
        }
        if (vNewTrafficLimit.length() == 0)
        {
            vNewTrafficLimit = "[]";
        }

        AdminLog.addStringChange(changes, "Traffic Limit", vOldTrafficLimit, vNewTrafficLimit);

        if (changes.size() > 0)
        {
            if (needComma)
            {
                lLog += ", ";
            }
            else
            {
                needComma = true;
            }
            lLog += AdminLog.formatChanges("Traffic Limit", changes);
            changes.clear();
        }

        AdminLog.addBooleanChange(changes, "Replicate individual backup set", pOldServerConfig.isReplicateIndividualBset(), pNewServerConfig.isReplicateIndividualBset());
        AdminLog.addBooleanChange(changes, "Replicate new backup sets created by paid user", pOldServerConfig.isReplicateNewPaidBSet(), pNewServerConfig.isReplicateNewPaidBSet());
        AdminLog.addBooleanChange(changes, "Replicate new backup sets created by trial user", pOldServerConfig.isReplicateNewTrialBSet(), pNewServerConfig.isReplicateNewTrialBSet());

        if (changes.size() > 0)
        {
            if (needComma)
            {
                lLog += ", ";
            }
            else
            {
                needComma = true;
            }
            lLog += AdminLog.formatChanges("Selected User Replication", changes);
            changes.clear();
        }

        // Nothing is logged when no group recorded a change.
        if (needComma)
        {
            ServerConfig.getSystemLogger().logAdminAction(pLoginName, lLog);
        }
    }

	/**
	 * Validates the request against every InputKey's name, nullability and type. Any failure is
	 * rethrown as a JSONException that starts with "Invalid input type" and carries the cause's
	 * message.
	 */
	protected void checkInputFormat(JSONApiCommon.CommonParams pParam)
	{
		try
		{
            this.checkInputKeys(pParam.getParamJSONObject(), null, InputKey.values());
		}
		catch(Exception e)
		{
			throw new JSONException("Invalid input type, " + e.getMessage());
		}
	}

	@Override
	protected String getActionName()
	{
		return "UpdateReplicationConfig";
	}

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable pThrown) throws T
	{
		// T is inferred as an unchecked type at each call site, so the compiler asks for no throws
		// clause. The RuntimeException return type lets callers write "throw sneakyThrow(e)" and
		// end their own control flow.
		throw (T) pThrown;
	}
	
	/**
	 * The accepted request keys, checked by checkInputFormat. The two array keys end in "[]", and
	 * that suffixed name is what Util.getBeanArray receives; updateTrafficLimit also reads the raw
	 * array under "TrafficLimits" without the suffix.
	 */
	private enum InputKey implements JSONApiCommon.InputKey
    {
		//#JSON Key#, #Allow NULL#, #Data type#
        ENABLE_REPLICATION("EnableReplication", false, boolean.class),
        REPLICATE_DIR_NAME("ReplicatedFolderDirectoryName", false, String.class),
        REP_DEST_ID("RepDestId", false, String.class),

        REP_TO_OTHER_SERVER("RepToOtherServer", false, Boolean.class),
        REP_CBS_SERVER_BEAN("RepCbsServerBean", true, Object.class),
        USE_SSL("UseSsl", false, boolean.class),

        REPLICATION_USE_PROXY("ReplicationUseProxy", false, Boolean.class),
        
        REP_THREAD_NUMBER("RpsSenderThreadnum", true, String.class),

        REPLICATION_USE_TRAFFIC_LIMIT("ReplicationUseTrafficLimit", false, Boolean.class),
        TRAFFIC_LIMITS("TrafficLimits[]", true, Object[].class),

        REPLICATE_INDIVIDUAL_BSET("ReplicateIndividualBSet", false, Boolean.class),
        REPLICATE_NEW_PAID_BSET("ReplicateNewPaidBSet", true, Boolean.class),
        REPLICATE_NEW_TRIAL_BSET("ReplicateNewTrialBSet", true, Boolean.class),
        REP_BSET("RepBSetList[]", true, Object[].class),

        ENABLE_V6_REPLICATION("EnableV6Replication", false, Boolean.class),
        /**
         * V6RpsSenderPort may be null here, but updateReplicateToV6Cbs parses it as an int
         * whenever V6 replication is enabled for another server.
         */
        V6_RPS_SENDER_PORT("V6RpsSenderPort", true, String.class);

        private String asName;

        private boolean asNullable;

        private Class asValueType;

        private InputKey(String pName, boolean pNullable, Class pValueType)
        {
            this.asName = pName;
            this.asNullable = pNullable;
            this.asValueType = pValueType;
        }

        public String getName()
        {
            return this.asName;
        }

        public boolean isNullable()
        {
            return this.asNullable;
        }

        public Class getValueType()
        {
            return this.asValueType;
        }
    }
}
