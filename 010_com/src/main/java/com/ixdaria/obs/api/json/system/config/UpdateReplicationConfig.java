/*
 * Applies a replication settings request to the server's live configuration form and replication
 * settings, then starts, reloads or stops replication to match. doAction first snapshots the form
 * and the settings, then runs the updaters in a fixed order: replication target, proxy, traffic
 * limits and backup-set selection. Each updater validates its part and writes straight into the
 * shared ServerContext objects. A JSONException from any step ends the request, leaving the
 * earlier in-memory changes applied but not saved. After both saves succeed, logChanges compares
 * the snapshots with the live objects and writes one system log entry describing what changed.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.adt.BackupFileList;
import com.ixdaria.afc.bfs.rps.ReplicationSettings;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.TrafficLimitEntry;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SupportPeriod;
import com.ixdaria.cbs.ThreadLimits;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.StringUtil2;
import com.ixdaria.obs.core.dbs.admin.ChangeLog;
import com.ixdaria.obs.core.job.JobTrigger;
import com.ixdaria.obs.core.lic.LicConstants;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateReplicationConfig extends JSONApi
{
    /**
     * Every object in the TrafficLimits array must contain each of these keys. updateTrafficLimit
     * checks them on the raw JSON before it builds beans, so a missing field causes an error
     * instead of taking a default bean value.
     */
    private static final String[] trafficLimitKeys =
                                                   { "StartDayOfWeek", "StartHour",
                                                     "StartMin", "EndDayOfWeek",
                                                     "EndHour", "EndMin",
                                                     "MaxTransferPerSec", };

    @Override
    protected JSONObject doAction(JSONObject pJsonObject, String pActionName, HttpServletRequest pRequest)
    {
        Util.setDefaultJSONParam(pJsonObject, EditServerConfigForm.class, ServerContext.getServerConfigForm());
        // Snapshot of the live form, taken before any updater changes it. The enable-transition
        // checks below and logChanges compare against this copy, so it must be taken before the
        // first updater runs.
        EditServerConfigForm oldForm = (EditServerConfigForm)Util.copy(ServerContext.getServerConfigForm());
        // This is the live settings object, not a copy. updateReplicateToV6Cbs writes to it again
        // through ServerContext, so both paths change the same instance.
        ReplicationSettings newRepSettings = ServerContext.getReplicationSettings();
        ReplicationSettings oldRepSettings = newRepSettings.copy();

        // This updater runs before updateUseProxy, so the connection test inside it still sees the
        // old proxy flag on the form. For that reason it reads ReplicationUseProxy from the
        // request instead.
        updateReplicationSettings(pJsonObject, newRepSettings, ServerContext.getServerConfigForm(), pRequest);

        updateUseProxy(pJsonObject, ServerContext.getServerConfigForm());

        updateTrafficLimit(pJsonObject, newRepSettings);

        updateReplicateBSets(pJsonObject);

        if (ServerContext.getServerConfigForm().isEnableReplication())
        {
            // Reload happens when replication was just switched on, when per-backup-set
            // replication is on, or when that flag changed. Example: old enabled with individual
            // sets true and new individual sets false makes only the last clause true, so the
            // reload still runs. Old enabled with false both times skips straight to starting
            // replication.
            if (!oldForm.isEnableReplication() || ServerContext.getServerConfigForm().isReplicateIndividualBset() || ServerContext.getServerConfigForm().isReplicateIndividualBset() != oldForm.isReplicateIndividualBset())
            {
                new JobTrigger(false).execute();

                ServerContext.reloadReplication();

                // The support period is checked only after the reload. On expiry the form's enable
                // flag is cleared and the request fails, so startReplication, both saves and the
                // change log are skipped.
                if (SupportPeriod.isExpired())
                {
                    ServerContext.getServerConfigForm().setEnableReplication(false);
                    throw new JSONException(Localizer.getMessage(pRequest, LicConstants.SUPPORT_PERIOD_EXPIRED));
                }
            }
            if (ServerContext.getServerConfigForm().isEnableV6Replication())
            {
                // V6 replication is started before the main replication, and only when the V6
                // updater enabled it for this request.
                ServerContext.startV6Replication();
            }
            ServerContext.startReplication();
        }
        else if (oldForm.isEnableReplication())
        {
            // Replication is stopped only on the transition from enabled to disabled. A request
            // that keeps it disabled does nothing here.
            ServerContext.stopReplication(false, true);
        }

        // Replication settings are saved before the server config. If saveConfig then throws, the
        // settings file has already been written.
        newRepSettings.save();
        try
        {
            ServerContext.saveConfig();
        }
        catch (Exception e)
        {
            // A failed config save is reported as an error, and no change log is written.
            throw new JSONException(e);
        }

        // add system log
        UpdateReplicationConfig.logChanges(pActionName, newRepSettings, oldRepSettings, ServerContext.getServerConfigForm(), oldForm);

        return null;
    }

    /**
     * With EnableReplication set, the target-server and V6 updaters run first, then the folder
     * name is validated. A bad name therefore fails after those updaters have already changed the
     * form. With replication disabled, only the enable flag is cleared, and the destination id and
     * folder name keep their old values. On both paths the settings are marked changed and
     * reload-required.
     */
    private void updateReplicationSettings(JSONObject pJsonObject, ReplicationSettings pRepSettings, EditServerConfigForm pForm, HttpServletRequest pRequest)
    {
        if (pJsonObject.optBoolean("EnableReplication"))
        {
            updateReplicateToCbs(pJsonObject, pForm, pRequest);
            updateReplicateToV6Cbs(pJsonObject, pForm);

            String replicateDirName = pJsonObject.optString("ReplicateDirName");
            if (StringUtil2.isInvalidFolderName(replicateDirName))
            {
                // This message is always looked up in English, while the other errors in this
                // class use the request's locale.
                throw new JSONException(Localizer.getLocaleMessage(Locale.ENGLISH, "jsp.js_variable.InvalidReplicationFolderName"));
            }

            pForm.setEnableReplication(true);
            pForm.setRepDestId(pJsonObject.optString("RepDestId"));
            pForm.setReplicateDirName(replicateDirName);
        }
        else
        {
            pForm.setEnableReplication(false);
        }

        pRepSettings.setConfigChanged(true);
        pRepSettings.setReloadRequired(true);

        // A missing RepThreadNumber becomes "auto". Any other value is parsed and capped at the
        // allowed maximum. Example: "12" with a maximum of 8 gives "8", "05" is normalised to "5",
        // and "x" fails to parse and becomes "1".
        String repThreadNumber = pJsonObject.optString("RepThreadNumber", "auto");
        if (!"auto".equals(repThreadNumber))
        {
            try
            {
                // cap the requested thread number at the allowed maximum
                repThreadNumber = Integer.toString(Math.min(Integer.parseInt(repThreadNumber), ThreadLimits.getMaxThreadNumber()));
            }
            catch (Exception e)
            {
                repThreadNumber = "1";
            }
        }
        pForm.setRepThreadNumber(repThreadNumber);
    }

    private void updateUseProxy(JSONObject pJsonObject, EditServerConfigForm pForm)
    {
        // optBoolean gives false for a missing key, so a request without ReplicationUseProxy turns
        // the proxy off.
        pForm.setReplicationUseProxy(pJsonObject.optBoolean("ReplicationUseProxy"));
    }

    /**
     * The RepToOtherServer flag is set first, because the check below reads it back from the same
     * ServerContext form that doAction passes in as pForm. When no RepCbsServerBean is sent, the
     * form keeps its previous server bean.
     */
    private void updateReplicateToCbs(JSONObject pJsonObject, EditServerConfigForm pForm, HttpServletRequest pRequest)
    {
        pForm.setRepToOtherServer(pJsonObject.optBoolean("RepToOtherServer"));

        EditServerConfigForm.RepCbsServerBean repCbsServerBean = (EditServerConfigForm.RepCbsServerBean)Util.getBean(pJsonObject, EditServerConfigForm.RepCbsServerBean.class, "RepCbsServerBean");
        if (repCbsServerBean != null)
        {
            // Only a target on another server is tested. A failed test throws before the bean is
            // stored, so an unreachable server is never saved on this path.
            if (ServerContext.getServerConfigForm().isRepToOtherServer())
            {
                // test the destination

                // create a AbstractDestination object from the bean
                AbstractDestination destination = EditUser.getDestination(ServerContext.createDestinationSettings(repCbsServerBean), true, "", false, false);
                destination.setTopDir("");

                // create a EditDestinationBean for TestDestination.testConnect
                EditDestinationBean editDestinationBean = new EditDestinationBean();
                // testConnect is given a single-destination bean of the RPS cloud type describing
                // the destination built above.
                editDestinationBean.setType("single");
                editDestinationBean.setDestination(IConstant$Cloud.RPS.name());

                try
                {
                    // The proxy choice comes from the request, because the form's proxy flag is
                    // not updated until after this method returns.
                    TestDestination.testConnect(destination.getAccessInfo("", CbsContext.getInstance().getProxySettings(pJsonObject.optBoolean("ReplicationUseProxy"))), destination, editDestinationBean, pRequest, null, false, false);
                }
                catch (Throwable t)
                {
                    // test failed so we report the error
                    throw new JSONException(t);
                }
            }
            pForm.setRepCbsServerBean(repCbsServerBean.copy());
        }
    }

    /**
     * V6 replication is enabled only when it is requested and the target is another server. Host,
     * user name and password are taken from the form's RepCbsServerBean, which
     * updateReplicateToCbs has just replaced or left as before.
     */
    private void updateReplicateToV6Cbs(JSONObject pJsonObject, EditServerConfigForm pForm)
    {
        ReplicationSettings repSettings = ServerContext.getReplicationSettings();

        boolean isEnable = pJsonObject.optBoolean("EnableV6Replication");
        String v6Port = pJsonObject.optString("V6RpsSenderPort");

        if (isEnable && pForm.isRepToOtherServer())
        {
            pForm.setV6RpsSenderPort(v6Port);
            pForm.setEnableV6Replication(true);
            repSettings.setV6Enabled(true);
            repSettings.setV6HostName(pForm.getRepCbsServerBean().getHostName());
            // A missing or non-numeric port makes parseInt throw NumberFormatException, not a
            // JSONException. By that point the form's port, the form's V6 flag and the settings'
            // V6 flag are already set.
            repSettings.setV6Port(Integer.parseInt(v6Port));
            repSettings.setV6UserName(pForm.getRepCbsServerBean().getUserName());
            repSettings.setV6Password(pForm.getRepCbsServerBean().getPassword());
        }
        else
        {
            // Disabling V6 clears only the two flags. The stored port, host and credentials
            // remain.
            pForm.setEnableV6Replication(false);
            repSettings.setV6Enabled(false);
        }
    }

    /**
     * Validation runs in two passes: key presence on the raw JSON objects, then value ranges on
     * the beans built from them. Hours must be 0 to 23, minutes 0 to 59 and days of week 1 to 7.
     * An entry is kept only when limits are enabled and MaxTransferPerSec is non-empty. Example:
     * "10" is stored as 10 * 1024 = 10240, and "3" is rejected.
     */
    private void updateTrafficLimit(JSONObject pJsonObject, ReplicationSettings pRepSettings)
    {
        // traffic limits
        boolean isUseTrafficLimit = pJsonObject.optBoolean("ReplicationUseTrafficLimit");
        // A fresh limit set is built each time, so the accepted entries replace the previous
        // limits rather than being merged with them.
        IXProtocol.Option.TrafficLimit trafficLimits = new IXProtocol.Option.TrafficLimit();

        // This flag is set before the loop because the check that decides whether entries are kept
        // reads it back from the form.
        ServerContext.getServerConfigForm().setReplicationUseTrafficLimit(isUseTrafficLimit);

        // check parameter first, to make sure there is no "null"
        JSONArray jsonArray = pJsonObject.optJSONArray("TrafficLimits");
        if (jsonArray != null)
        {
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject trafficLimitObject = jsonArray.optJSONObject(i);
                // Elements that are not JSON objects are skipped by the key check.
                if (trafficLimitObject != null)
                {
                    for (String key: trafficLimitKeys)
                    {
                        if (!trafficLimitObject.has(key))
                        {
                            throw new JSONException("[Error] Parameter " + key + " is null in the JSONArray " + "TrafficLimits" + "!");
                        }
                    }
                }
            }
        }

        Object[] limitBeans = Util.getBeanArray(pJsonObject, EditServerConfigForm.LimitBean.class, "TrafficLimits");
        // When no bean array is produced, the existing traffic limits stay unchanged. Otherwise
        // they are replaced, and they become empty when limits are disabled, because no entry
        // passes the enable check.
        if (limitBeans != null)
        {
            for (int i = 0; limitBeans != null && i < limitBeans.length; i++)
            {
                EditServerConfigForm.LimitBean limitBean = (EditServerConfigForm.LimitBean)limitBeans[i];

                String maxTransferPerSec = limitBean.getMaxTransferPerSec();
                // ... StartHour (0-23) EndHour (0-23)
                if (limitBean.getStartHour() < 0 || limitBean.getStartHour() > 23 || limitBean.getEndHour() < 0 || limitBean.getEndHour() > 23)
                {
                    throw new JSONException("Invalid hour in traffic limit");
                }

                // ... StartMinute (0-59) EndMinute (0-59)
                if (limitBean.getStartMin() < 0 || limitBean.getStartMin() > 59 || limitBean.getEndMin() < 0 || limitBean.getEndMin() > 59)
                {
                    throw new JSONException("Invalid minute in traffic limit");
                }

                // ... StartDayOfWeek (1-7) EndDayOflWeek (1-7)
                if (limitBean.getStartDayOfWeek() < 1 || limitBean.getStartDayOfWeek() > 7 || limitBean.getEndDayOfWeek() < 1 || limitBean.getEndDayOfWeek() > 7)
                {
                    throw new JSONException("Invalid day of week in traffic limit");
                }

                // validate maximum transfer
                long mt = -1;

                // Range checks above run even when limits are disabled, but entries are only
                // parsed and added when enabled. An entry with an empty maximum is dropped without
                // error.
                if (!"".equals(maxTransferPerSec) && ServerContext.getServerConfigForm().isReplicationUseTrafficLimit())
                {
                    try
                    {
                        mt = Long.parseLong(maxTransferPerSec);
                    }
                    catch (NumberFormatException e)
                    {
                        // A maximum that does not parse is reported as an error.
                        throw new JSONException("Invalid maximum transfer in traffic limit");
                    }

                    if (mt < 4)
                    {
                        throw new JSONException("Traffic limit must be at least 4kb/s");
                    }

                    trafficLimits.add(new TrafficLimitEntry(limitBean.getInOrOut(), limitBean.getStartDayOfWeek(), limitBean.getStartHour(), limitBean.getStartMin(), limitBean.getEndDayOfWeek(), limitBean.getEndHour(), limitBean.getEndMin(), mt * 1024));
                }
            }
            // The new set goes both to the settings object, which doAction saves, and to
            // ServerContext.
            pRepSettings.setTrafficLimit(trafficLimits);
            ServerContext.setTrafficLimit(trafficLimits);
        }
    }

    /**
     * Missing flags default to false. RepBSet entries have the form "userId++setId". Example:
     * "u1++s9" gives ind = 2, user "u1" and set "s9". Only the first "++" splits, so "a++b++c"
     * gives user "a" and set "b++c". Entries that start with "++" or lack it are dropped. When
     * RepBSet is absent, the stored selection is left unchanged.
     */
    private void updateReplicateBSets(JSONObject pJsonObject)
    {
        boolean checked = pJsonObject.optBoolean("ReplicateIndividualBset");

        ServerContext.getServerConfigForm().setReplicateIndividualBset(checked);
        ServerContext.getServerConfigForm().setReplicateNewPaidBSet(pJsonObject.optBoolean("ReplicateNewPaidBSet"));
        ServerContext.getServerConfigForm().setReplicateNewTrialBSet(pJsonObject.optBoolean("ReplicateNewTrialBSet"));

        Object[] cs = Util.getBeanArray(pJsonObject, String.class, "RepBSet");
        if (cs != null)
        {
            BackupFileList newSettingBSets = new BackupFileList(BackupFileList.DEFAULT_MODE);

            for (int i = 0; i < cs.length; i++)
            {
                String bSetKey = (String)cs[i];
                int ind = bSetKey.indexOf("++");
                if (ind > 0)
                {
                    // find user by id
                    User user = null;
                    try
                    {
                        // A failed user lookup is ignored and the entry is dropped, the same as an
                        // unknown user.
                        user = ServerContext.getUserManager().getUser(bSetKey.substring(0, ind));
                    }
                    catch (Exception e)
                    {}

                    // An entry is kept only if its user exists and owns a backup set with that id.
                    if (user != null && user.getBackupSet(bSetKey.substring(ind + "++".length())) != null)
                    {
                        newSettingBSets.add(bSetKey);
                    }
                }
            }
            // The filtered list replaces the previous selection completely.
            ServerContext.getServerConfigForm().setRepBSet(newSettingBSets);
        }
    }

    /**
     * The description is built from up to four sections: replication, proxy, traffic limit and
     * per-set selection. A section is added only when the ChangeLog helpers put entries into the
     * shared list. Sections are joined with ", " after the fixed prefix, and the list is cleared
     * between sections. The enable change is read from the replication settings objects, not from
     * the forms.
     */
    public static void logChanges(String pActionName, ReplicationSettings pNewRepSettings, ReplicationSettings pOldRepSettings, EditServerConfigForm pNewForm, EditServerConfigForm pOldForm)
    {
        boolean hasContent = false;
        String descriprion = "[Replication Config] ";
        ArrayList list = new ArrayList();
        ChangeLog.addBooleanChange(list, "Enabled", pOldRepSettings.isEnabled(), pNewRepSettings.isEnabled());
        ChangeLog.addChange(list, "Replication Folder Name", pOldForm.getReplicateDirName(), pNewForm.getReplicateDirName());
        if (list.size() > 0)
        {
            hasContent = true;
            descriprion = descriprion + ChangeLog.formatSection("Replication", list);
            list.clear();
        }

        // The proxy change is labelled "Enabled" and placed under the "Proxy" section heading.
        ChangeLog.addBooleanChange(list, "Enabled", pOldForm.isReplicationUseProxy(), pNewForm.isReplicationUseProxy());
        if (list.size() > 0)
        {
            if (hasContent)
            {
                descriprion = descriprion + ", ";
            }
            else
            {
                hasContent = true;
            }

            descriprion = descriprion + ChangeLog.formatSection("Proxy", list);
            list.clear();
        }

        IXProtocol.Option.TrafficLimit newTrafficLimits = pNewRepSettings.getTrafficLimit();
        IXProtocol.Option.TrafficLimit oldTrafficLimits = pOldRepSettings.getTrafficLimit();

        Collection newTrafficLimit = newTrafficLimits.getAll();
        Collection oldTrafficLimit = oldTrafficLimits.getAll();
        String oldTrafficLimitToString = "";
        // Each entry becomes one bracketed group, for example "[Start Day:2, Start Hour:9, Start
        // Minute:0, End Day:2, End Hour:17, End Minute:30, Maximum transfer:" followed by
        // getMaxTransfer() and "]". Groups follow the collection's iteration order, so the same
        // entries in a different order render differently. The loop over the new limits below
        // builds its string the same way.
        for (Iterator iter = oldTrafficLimit.iterator(); iter.hasNext();)
        {
            TrafficLimitEntry trafficLimitEntry = (TrafficLimitEntry)iter.next();
            oldTrafficLimitToString += "[";
            oldTrafficLimitToString += "Start Day:" + trafficLimitEntry.getStartDayOfWeek();
            oldTrafficLimitToString += ", Start Hour:" + trafficLimitEntry.getStartHour();
            oldTrafficLimitToString += ", Start Minute:" + trafficLimitEntry.getStartMin();
            oldTrafficLimitToString += ", End Day:" + trafficLimitEntry.getEndDayOfWeek();
            oldTrafficLimitToString += ", End Hour:" + trafficLimitEntry.getEndHour();
            oldTrafficLimitToString += ", End Minute:" + trafficLimitEntry.getEndMin();
            oldTrafficLimitToString += ", Maximum transfer:" + trafficLimitEntry.getMaxTransfer();
            oldTrafficLimitToString += "]";
        }

        String newTrafficLimitToString = "";
        for (Iterator iter = newTrafficLimit.iterator(); iter.hasNext();)
        {
            TrafficLimitEntry trafficLimitEntry = (TrafficLimitEntry)iter.next();
            newTrafficLimitToString += "[";
            newTrafficLimitToString += "Start Day:" + trafficLimitEntry.getStartDayOfWeek();
            newTrafficLimitToString += ", Start Hour:" + trafficLimitEntry.getStartHour();
            newTrafficLimitToString += ", Start Minute:" + trafficLimitEntry.getStartMin();
            newTrafficLimitToString += ", End Day:" + trafficLimitEntry.getEndDayOfWeek();
            newTrafficLimitToString += ", End Hour:" + trafficLimitEntry.getEndHour();
            newTrafficLimitToString += ", End Minute:" + trafficLimitEntry.getEndMin();
            newTrafficLimitToString += ", Maximum transfer:" + trafficLimitEntry.getMaxTransfer();
            newTrafficLimitToString += "]";
        }

        // Empty lists are rendered as "[]" so the log shows an explicit empty value.
        if (oldTrafficLimitToString.length() == 0)
        {
            oldTrafficLimitToString = "[]";
        }
        if (newTrafficLimitToString.length() == 0)
        {
            newTrafficLimitToString = "[]";
        }

        ChangeLog.addChange(list, "Traffic Limit", oldTrafficLimitToString, newTrafficLimitToString);
        if (list.size() > 0)
        {
            if (hasContent)
            {
                descriprion = descriprion + ", ";
            }
            else
            {
                hasContent = true;
            }

            descriprion = descriprion + ChangeLog.formatSection("Traffic Limit", list);
            list.clear();
        }

        ChangeLog.addBooleanChange(list, "Replicate individual backup set", pOldForm.isReplicateIndividualBset(), pNewForm.isReplicateIndividualBset());
        ChangeLog.addBooleanChange(list, "Replicate new backup sets created by paid user", pOldForm.isReplicateNewPaidBSet(), pNewForm.isReplicateNewPaidBSet());
        ChangeLog.addBooleanChange(list, "Replicate new backup sets created by trial user", pOldForm.isReplicateNewTrialBSet(), pNewForm.isReplicateNewTrialBSet());
        if (list.size() > 0)
        {
            if (hasContent)
            {
                descriprion = descriprion + ", ";
            }
            else
            {
                hasContent = true;
            }

            descriprion = descriprion + ChangeLog.formatSection("Selected User Replication", list);
            list.clear();
        }

        // No log entry is written when nothing in any section changed.
        if (hasContent)
        {
            ServerContext.getSystemLog().addEntry(pActionName, descriprion);
        }
    }

    @Override
    protected String getActionName()
    {
        return "UpdateReplicationConfig";
    }
}
