/*
 * Creates or edits one replication receiver from a JSON request and keeps two views of it in step:
 * the EditReceiverBean list returned by ReplicationManager.getReceiverList(), and the
 * ReplicationReceiver objects that ReplicationManager manages through updateV6Recv and setV6Recv.
 * doAction calls updateReceivers. For an edit with a recvBeanId, updateReceivers first passes the
 * stored bean to Util.setDefaultJSONParam. updateReceiver then validates paths, home mappings and
 * traffic limits, rejects duplicate homes and logins, and updates the ReplicationReceiver for
 * pre-v7 and v7 receivers. It then replaces or appends the bean, and saveAll persists the result.
 * lastReceiverId is set on every call and tags the log entries written by the logging overrides.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.afc.net.rps.ReplicationSystem.HomeMappingBean;
import com.ixdaria.afc.net.rps.ReplicationReceiver;
import com.ixdaria.afc.net.TrafficLimitEntry;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.ars.obs7.FileService;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.rps.config.receiver.EditIPRestrictionBean;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver.OBSVERSION;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.cbs.rps.config.receiver.EditTrafficLimitBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.admin.ChangeEntry;
import com.ixdaria.obs.core.dbs.admin.ChangeLog;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON API action handling receiver updates; one call handles one receiver.
 */
public class UpdateReceivers extends JSONApi
{
    // action parameter
    private long lastReceiverId = -1;

    // mandatory parameter that require value
    private static String[] mandatoryParams = { "Id" };

    // mandatory parameter that use default class value if missing
    private static String[] receiverParams = new String[]
                                                    { "ReplicationEnabled", "LoginName", "Password", "Alias", "SystemHome", "ObsVersion", "RestorePointInterval",
                                                      "RetentionCustomizationPolicy", "CrcEnabled", "CrcHour", "CrcMinute"
                                                    };

    /**
     * The action string is not read; all work happens in updateReceivers, and the null return
     * means no response body is built here.
     */
    @Override
    protected JSONObject doAction(JSONObject input, String action, HttpServletRequest request)
    {
        updateReceivers(input, request);
        return null;
    }

    /**
     * An Id of 0 means a new receiver; any other Id means an edit.
     */
    private void updateReceivers(JSONObject input, HttpServletRequest request)
    {
        // Check whether a single receiver is updated
        if (input.optLong("Id") != 0)
        {
            // recvBeanId is separate from Id and defaults to -1, so the stored-bean lookup runs
            // only for edits that name it; a named id with no match in the list aborts the request
            // at the throw below.
            long receiverBeanId = input.optLong("recvBeanId", -1L);
            if (receiverBeanId > -1L)
            {
                boolean found = false;
                for (EditReceiverBean receiverBean : ReplicationManager.getReceiverList().getReceivers())
                {
                    if (receiverBean.getId() == receiverBeanId)
                    {
                        found = true;
                        // The stored bean is handed to Util.setDefaultJSONParam along with the
                        // EditReceiverBean class, so its values can back fields the edit request
                        // leaves out; the loop stops at the first match.
                        Util.setDefaultJSONParam(input, EditReceiverBean.class, receiverBean);
                        break;
                    }
                }

                if (!found)
                {
                    throw new JSONException("Receiver " + receiverBeanId + " does not exist");
                }
            }
        }

        // New receivers reach this call without any stored values, which is why updateReceiver
        // checks receiverParams for them.
        updateReceiver(input, request);

        // Reached only when updateReceiver returns normally; every validation failure throws
        // before this save.
        ReplicationManager.getInstance().saveAll();
    }

    @SneakyThrows
    private void updateReceiver(JSONObject input, HttpServletRequest request)
    {
        boolean isNew = false;

        long id = input.optLong("Id");
        // receiverBeanId takes precedence over id when it is 0 or more, both for the
        // duplicate-home checks and for matching pre-v7 receivers in the edit loop further down.
        long receiverBeanId = input.optLong("recvBeanId", -1L);
        if (id == 0L)
        {
            isNew = true;
            try
            {
                // Checks receiverParams only for new receivers, and any failure is rethrown as a
                // JSONException; edits rely on values filled in from the stored bean instead.
                validateMandatoryParameter(receiverParams, input);
            }
            catch (Exception e)
            {
                throw new JSONException(e);
            }

            // New ids are one above the current maximum, for example 8 when the list holds ids 3
            // and 7.
            id = getMaxId();
        }
        // Set before any further validation, so errors logged by logError carry this receiver's id
        // instead of the initial -1.
        lastReceiverId = id;

        // getBoolean throws if the key is missing or not a boolean, and a system-wide disabled
        // flag overrides whatever the request asks for.
        boolean isReplicationEnabled = input.getBoolean("ReplicationEnabled");
        if (CbsContext.isReplicationDisabled())
        {
            isReplicationEnabled = false;
        }

        String loginName = input.optString("LoginName");
        String password = input.optString("Password");
        String alias = input.optString("Alias");

        // Missing OBS connection fields fall back to "http" and port 80, and to empty strings for
        // host and credentials.
        String obsProtocol = input.optString("ObsProtocol", "http");
        String obsHost = input.optString("ObsHost");
        long obsPort = input.optLong("ObsPort", 80);
        String obsSysUser = input.optString("ObsSysUser");
        String obsSysPwd = input.optString("ObsSysPwd");

        String systemHome = input.optString("SystemHome");
        // The system home must be a full path: one starting with "/" or "\", or with ':' as its
        // second character. For example "/data/rps" and "C:\rps" pass, while "rps" or an empty
        // string goes to the error at the end of the method.
        if (systemHome.length() != 0 && (systemHome.startsWith("/") || systemHome.startsWith("\\")
            || systemHome.length() >= 2 && systemHome.charAt(1) == ':'))
        {
            int obsVersion = input.getInt("ObsVersion");

            // Runs before the mappings are read, so a system home already used by another receiver
            // is rejected first.
            checkDuplicatedSysHome(systemHome, isNew, receiverBeanId >= 0 ? receiverBeanId : id, request);

            // Util.getBeanArray can return null when no mappings are given, which leaves
            // userHomeMappings empty.
            Object[] userHomeMappingObjs = Util.getBeanArray(input, null, "UserHomeMappings");
            ArrayList<EditReceiverBean.HomeMappingBean> userHomeMappings = new ArrayList<EditReceiverBean.HomeMappingBean>();
            if (userHomeMappingObjs != null)
            {
                for (int i = 0; i < userHomeMappingObjs.length; i++)
                {
                    EditReceiverBean.HomeMappingBean bean = (EditReceiverBean.HomeMappingBean)userHomeMappingObjs[i];

                    // systemHome is never empty at this point, so a mapping with an empty RPS dir
                    // always gets one derived from its OBS home and the system home; a non-empty
                    // one must pass the same full-path test as the system home.
                    if (bean.getRPSDir().length() == 0 && systemHome.length() > 0)
                    {
                        bean.setRPSDir(FileService.getReplicatedPath(bean.getOBSHome(), systemHome));
                    }
                    else
                    {
                        String rpsDir = bean.getRPSDir();
                        if (rpsDir.length() > 0)
                        {
                            if (!rpsDir.startsWith("/") && !rpsDir.startsWith("\\")
                                && (rpsDir.length() < 2 || rpsDir.charAt(1) != ':'))
                            {
                                throw new JSONException("Replication home '" + rpsDir + "' is not a full path");
                            }
                        }
                    }

                    // Compares this mapping's canonical RPS dir with every other mapping in the
                    // same request, so two entries such as "/r/a" and "/r/./a" count as a
                    // conflict.
                    boolean hasConflictHome = false;
                    for (int j = 0; j < userHomeMappingObjs.length; j++)
                    {
                        if (i != j)
                        {
                            EditReceiverBean.HomeMappingBean currentBean = (EditReceiverBean.HomeMappingBean)userHomeMappingObjs[j];
                            if ((new File(bean.getRPSDir()).getCanonicalPath()).equals(new File(currentBean.getRPSDir())
                                                                              .getCanonicalPath()))
                            {
                                hasConflictHome = true;
                                break;
                            }
                        }
                    }

                    // A conflict inside the request passes this receiver's login name, which makes
                    // checkDuplicatedHome throw at once; an empty string makes it search the other
                    // receivers instead.
                    String conflictLoginName = hasConflictHome ? loginName : "";
                    checkDuplicatedHome(bean, isNew, receiverBeanId >= 0 ? receiverBeanId : id, request,
                                        conflictLoginName);
                    userHomeMappings.add(bean);
                }
            }

            // getInt throws when the key is missing, so edits depend on the values filled in from
            // the stored bean.
            int restorePointInterval = input.getInt("RestorePointInterval");
            int retentionCustomizationPolicy = input.getInt("RetentionCustomizationPolicy");

            // IP restrictions are taken as given, with no validation.
            Object[] ipRestrictionObjs = Util.getBeanArray(input, null, "IPRestrictions");
            ArrayList<EditIPRestrictionBean> ipRestrictions = new ArrayList<EditIPRestrictionBean>();
            if (ipRestrictionObjs != null)
            {
                for (int i = 0; i < ipRestrictionObjs.length; i++)
                {
                    ipRestrictions.add((EditIPRestrictionBean)ipRestrictionObjs[i]);
                }
            }

            Object[] trafficLimitObjs = Util.getBeanArray(input, null, "TrafficLimits");
            ArrayList<EditTrafficLimitBean> trafficLimits = new ArrayList<EditTrafficLimitBean>();
            if (trafficLimitObjs != null)
            {
                for (int i = 0; i < trafficLimitObjs.length; i++)
                {
                    EditTrafficLimitBean bean = (EditTrafficLimitBean)trafficLimitObjs[i];
                    // Any rate below 4096 is rejected, for example 4000, with the message stating
                    // the limit as 4kb/s.
                    if ((long)bean.getMaxTransferRate() < 4096L)
                    {
                        throw new JSONException("Traffic limit must be at least 4kb/s");
                    }

                    trafficLimits.add(bean);
                }
            }

            boolean isCrcEnabled = input.getBoolean("CrcEnabled");
            int crcHour = input.getInt("CrcHour");
            int crcMinute = input.getInt("CrcMinute");

            String listenHost = input.optString("ListenHost");
            int listenPort = input.optInt("ListenPort");

            // optBoolean yields false when MigrateFromV6 is absent, so the migration exemptions in
            // the duplicate-login checks stay off by default.
            boolean isMigrateFromV6 = input.optBoolean("MigrateFromV6");

            // getBoolean throws if V6ReplicationEnabled is absent, even for new receivers, because
            // it is not listed in receiverParams.
            boolean isV6ReplicationEnabled = input.getBoolean("V6ReplicationEnabled");
            if (CbsContext.isReplicationDisabled())
            {
                isV6ReplicationEnabled = false;
            }

            // Reject the request if user tries to enable V6 replication when v7 sync is disabled
            if (!isNew && !isReplicationEnabled && isV6ReplicationEnabled)
            {
                throw new JSONException("V6 backup sets replication cannot be enabled without enabling replication.");
            }

            // Pre-v7 receivers drive the ReplicationReceiver with the main replication flag, and
            // v7 receivers drive it with the V6 flag. Any other ObsVersion value skips
            // updateV6Recv entirely.
            if (obsVersion == OBSVERSION.PRE_V7.getValue())
            {
                updateV6Recv(id, isNew,
                             isReplicationEnabled, loginName, password, alias, systemHome,
                             restorePointInterval, retentionCustomizationPolicy, isCrcEnabled, crcHour, crcMinute,
                             listenHost, listenPort,
                             isMigrateFromV6, userHomeMappings, trafficLimits);
            }
            else if (obsVersion == OBSVERSION.V7.getValue())
            {
                updateV6Recv(id, isNew,
                             isV6ReplicationEnabled, loginName, password, alias, systemHome,
                             restorePointInterval, retentionCustomizationPolicy, isCrcEnabled, crcHour, crcMinute,
                             listenHost, listenPort,
                             isMigrateFromV6, userHomeMappings, trafficLimits);
            }

            // A fresh bean is built on every call, for edits as well as new receivers; for edits,
            // runtime state is copied onto it from the stored bean in the loop below.
            EditReceiverBean receiverBean =
                new EditReceiverBean(id,
                                     isReplicationEnabled, loginName, password, alias,
                                     obsProtocol, obsHost, obsPort, obsSysUser, obsSysPwd,
                                     systemHome, userHomeMappings,
                                     restorePointInterval, retentionCustomizationPolicy,
                                     ipRestrictions, trafficLimits,
                                     isCrcEnabled, crcHour, crcMinute, null, "",
                                     listenHost, listenPort,
                                     obsVersion, 0,
                                     false, isV6ReplicationEnabled);

            if (isNew)
            {
                ArrayList<EditReceiverBean> v7And7to6Receivers = ReplicationManager.getReceiverList().getReceivers();
                // Pre-v7 receivers may share a login name; any other version rejects a login
                // already in the list, unless the request migrates from V6.
                if (receiverBean.getObsVersion() == OBSVERSION.PRE_V7.getValue())
                {
                    // do nothing
                    // support multiple pre-v7 receivers
                }
                else
                {
                    for (EditReceiverBean existBean : v7And7to6Receivers)
                    {
                        if (!isMigrateFromV6 && existBean.getLoginName().equals(loginName))
                        {
                            throw new JSONException("Receiver '" + loginName + "' exists already");
                        }
                    }
                }

                // The system home directory is created if it does not exist yet, before the bean
                // joins the list.
                File receiverHome = new File(receiverBean.getSystemHome());
                if (!LocalFileUtil.exists2(receiverHome))
                {
                    LocalFileUtil.ensureDirectories(receiverHome);
                }
                // Appended to the shared list, which updateReceivers persists with saveAll.
                v7And7to6Receivers.add(receiverBean);
            }
            else
            {
                // For v7 edits, other receivers with the same login are counted by version. One
                // pre-v7 match is allowed, but two pre-v7 matches, or any non-pre-v7 match, reject
                // the edit. The receiver's own entry is skipped and only supplies its previous
                // replication flag.
                if (receiverBean.getObsVersion() == OBSVERSION.V7.getValue())
                {
                    int duplicatedV6LoginNameCount = 0;
                    int duplicatedV7LoginNameCount = 0;
                    boolean prevRepEnabled = false;
                    for (EditReceiverBean v7And7to6Bean : ReplicationManager.getReceiverList().getReceivers())
                    {
                        if (v7And7to6Bean.getId() == id)
                        {
                            prevRepEnabled = v7And7to6Bean.isReplicationEnabled();
                            continue;
                        }

                        if (v7And7to6Bean.getLoginName().equals(loginName))
                        {
                            if (v7And7to6Bean.getObsVersion() == OBSVERSION.PRE_V7.getValue())
                            {
                                duplicatedV6LoginNameCount++;
                            }
                            else
                            {
                                duplicatedV7LoginNameCount++;
                            }
                        }
                    }

                    if (duplicatedV6LoginNameCount > 1 || duplicatedV7LoginNameCount > 0)
                    {
                        throw new JSONException("Receiver '" + loginName + "' exists already");
                    }

                    // If receiver's replication is disabled, remove the cache
                    if (prevRepEnabled && !receiverBean.isReplicationEnabled())
                    {
                        // The receiver cache is keyed by the id as a decimal string.
                        ReplicationManager.getInstance().getLogManager().getReceiverCache().remove(receiverBean.getId() + "");
                    }
                }

                // edit existing receiver
                EditReceiverBean prevReceiverBean = null;
                ArrayList<EditReceiverBean> receivers = ReplicationManager.getReceiverList().getReceivers();
                // V7 beans are matched by id and pre-v7 beans by receiverBeanId; other versions
                // never match. A match is copied for the change log, its restore job, restoring
                // path and progress info move to the new bean, and it is removed through the
                // iterator so the list can change during the loop.
                for (Iterator<EditReceiverBean> i = receivers.iterator(); i.hasNext(); )
                {
                    EditReceiverBean currentBean = (EditReceiverBean)i.next();
                    if ((currentBean.getId() == id && receiverBean.getObsVersion() == OBSVERSION.V7.getValue()) ||
                        (currentBean.getId() == receiverBeanId
                            && receiverBean.getObsVersion() == OBSVERSION.PRE_V7.getValue()))
                    {
                        prevReceiverBean = (EditReceiverBean)Util.copy(currentBean);

                        receiverBean.setRestoreJob(currentBean.getRestoreJob());
                        receiverBean.setRestoringPath(currentBean.getRestoringPath());
                        receiverBean.setProgressInfo(currentBean.getProgressInfo());

                        currentBean.setTrafficLimit(receiverBean.getTrafficLimit());

                        i.remove();
                    }
                }

                File receiverHome = new File(receiverBean.getSystemHome());
                if (!LocalFileUtil.exists2(receiverHome))
                {
                    LocalFileUtil.ensureDirectories(receiverHome);
                }

                // The edited bean is appended, so an edited receiver moves to the end of the list.
                ReplicationManager.getReceiverList().getReceivers().add(receiverBean);

                // With no matching stored bean, the edit is logged as a newly created receiver
                // instead of as a list of changes.
                if (prevReceiverBean != null)
                {
                    logChanges(prevReceiverBean, receiverBean);
                }
                else
                {
                    ReplicationManager.getInstance().getLogManager()
                        .log("Created new receiver '" + receiverBean.getLoginName() + "'",
                                                      Type.SystemChangeLog, receiverBean.getId());
                }
            }
        }
        else
        {
            // Reached when the system home fails the full-path test; nothing has been changed by
            // this point.
            throw new JSONException("System home '" + systemHome + "' is not a full path");
        }
    }

    /**
     * Applies the receiver's settings to the ReplicationReceiver held by ReplicationManager. New
     * receivers are added by login; existing ones are found among getReceivers2. Both paths then
     * share the same settings and enable or disable steps.
     */
    private void updateV6Recv(long id, boolean isNew, boolean isReplicationEnabled, String loginName, String password,
                              String alias, String systemHome, int restorePointInterval,
                              int retentionCustomizationPolicy,
                              boolean isCrcEnabled, int crcHour, int crcMinute,
                              String listenHost, int listenPort,
                              boolean isMigrateFromV6,
                              ArrayList<EditReceiverBean.HomeMappingBean> userHomeMappings,
                              ArrayList<EditTrafficLimitBean> trafficLimits)
    {
        ReplicationManager rm = ReplicationManager.getInstance();
        ReplicationReceiver recv7to6 = rm.getReceiver(loginName);

        // A new receiver whose login already has a ReplicationReceiver is rejected unless the
        // request migrates from V6.
        if (isNew && !isMigrateFromV6 && recv7to6 != null)
        {
            throw new JSONException("Receiver '" + loginName + "' exists already");
        }

        if (!isNew)
        {
            ArrayList<ReplicationReceiver> oldRecvs = rm.getReceivers2();
            for (ReplicationReceiver oldRecv : oldRecvs)
            {
                // Existing receivers are matched by comparing their hashCode with id, which
                // replaces the receiver found by login name above.
                if (oldRecv.hashCode() == id)
                {
                    recv7to6 = oldRecv;

                    ArrayList<EditReceiverBean> receivers = ReplicationManager.getReceiverList().getReceivers();
                    for (EditReceiverBean currentBean : receivers)
                    {
                        if (currentBean.getLoginName().equals(recv7to6.getLoginName())
                            && currentBean.getObsVersion() == OBSVERSION.PRE_V7.getValue())
                        {
                            // id becomes the id of the pre-v7 bean with the same login, which
                            // setV6Recv then stores as the receiver's bean id; without such a
                            // bean, id is kept.
                            id = currentBean.getId();
                            break;
                        }
                    }
                    break;
                }
            }
        }
        else
        {
            // The receiver is added and then read back by login, so the traffic limits below
            // attach to the stored instance.
            rm.addReceiver(loginName, password, listenHost, listenPort, 8444);
            recv7to6 = rm.getReceiver(loginName);

            // These entries keep the raw rate and are saved with saveState; setV6Recv below clears
            // them and adds them again with the rate scaled by 1024.
            if (trafficLimits != null)
            {
                for (EditTrafficLimitBean limit : trafficLimits)
                {
                    TrafficLimitEntry entry = new TrafficLimitEntry((byte)0, (byte)limit.getFromDayOfWeek(),
                                                                    (byte)limit.getFromHour(), (byte)limit.getFromMin(),
                                                                    (byte)limit.getToDayOfWeek(),
                                                                    (byte)limit.getToHour(), (byte)limit.getToMin(),
                                                                    (long)limit.getMaxTransferRate());
                    recv7to6.getTrafficLimits().add(entry);
                }
                rm.saveState();
            }

            // Logged with receiver id -1 because at this point only the login identifies the new
            // receiver.
            ReplicationManager.getInstance().getLogManager()
                .log("Created new receiver '" + loginName + "'",
                                              Type.SystemChangeLog, -1L);
        }

        // Stays null when an edit finds no receiver whose hashCode matches, and then nothing is
        // applied.
        if (recv7to6 != null)
        {
            recv7to6.setLoginName(loginName);
            recv7to6.setPassword(password);
            recv7to6.setDefaults(ReplicationManager.RECEIVER_DEFAULTS);
            recv7to6.setEnabled(false); // force to disabled and reset the setting later
            recv7to6.setAlias(alias);
            recv7to6.setListenHost(listenHost);
            recv7to6.setListenPort(listenPort);

            setV6Recv(recv7to6, id, systemHome, restorePointInterval, retentionCustomizationPolicy,
                      isCrcEnabled, crcHour, crcMinute,
                      userHomeMappings, trafficLimits);

            // The finally block flushes the manager even if enabling or disabling replication
            // throws.
            try
            {
                if (isReplicationEnabled)
                {
                    rm.enableReplication(recv7to6);
                }
                else
                {
                    rm.disableReplication(recv7to6);
                }
            }
            finally
            {
                rm.flush();
            }
        }
    }

    /**
     * Copies the settings onto a ReplicationReceiver and does nothing for a null receiver. The
     * home mappings are replaced by a newly built list, and traffic limits are replaced only when
     * a list is given.
     */
    public static void setV6Recv(ReplicationReceiver recv, long id, String systemHome, int restorePointInterval,
                                 int retentionCustomizationPolicy,
                                 boolean isCrcEnabled, int crcHour, int crcMinute,
                                 ArrayList<EditReceiverBean.HomeMappingBean> userHomeMappings,
                                 ArrayList<EditTrafficLimitBean> trafficLimits)
    {
        if (recv == null)
        {
            return;
        }

        recv.setSystemHome(systemHome);
        recv.setRestorePointInterval(restorePointInterval);
        recv.setRetentionCustomizationPolicy(retentionCustomizationPolicy);
        recv.setCrcEnabled(isCrcEnabled);
        recv.setCrcHour(crcHour);
        recv.setCrcMinute(crcMinute);

        // Converts each mapping to the ReplicationSystem.HomeMappingBean type, keeping its OBS
        // home and RPS dir in the same order.
        ArrayList<HomeMappingBean> homes = new ArrayList<HomeMappingBean>();
        for (EditReceiverBean.HomeMappingBean mapping : userHomeMappings)
        {
            homes.add(new HomeMappingBean(mapping.getOBSHome(), mapping.getRPSDir()));
        }
        recv.setUserHomeMappings(homes);

        // A null list leaves the receiver's existing traffic limits untouched; an empty list
        // clears them.
        if (trafficLimits != null)
        {
            recv.getTrafficLimits().removeAll();
            for (EditTrafficLimitBean limit : trafficLimits)
            {
                // Day, hour and minute values are narrowed to bytes, and the rate is multiplied by
                // 1024, for example 4096 becomes 4194304.
                TrafficLimitEntry entry = new TrafficLimitEntry((byte)0, (byte)limit.getFromDayOfWeek(),
                                                                (byte)limit.getFromHour(), (byte)limit.getFromMin(),
                                                                (byte)limit.getToDayOfWeek(),
                                                                (byte)limit.getToHour(), (byte)limit.getToMin(),
                                                                (long)(limit.getMaxTransferRate() * 1024.0f));
                recv.getTrafficLimits().add(entry);
            }
        }

        // The bean id is stored as a decimal string, for example "8".
        recv.setBeanId(Long.toString(id));
    }

    /**
     * Converts mappings the other way, from ReplicationSystem.HomeMappingBean to
     * EditReceiverBean.HomeMappingBean, keeping pairs and order.
     */
    public static ArrayList<EditReceiverBean.HomeMappingBean> convertHomeMapping2V7(ArrayList<HomeMappingBean> homes)
    {
        ArrayList<EditReceiverBean.HomeMappingBean> newHomes = new ArrayList<EditReceiverBean.HomeMappingBean>();
        for (HomeMappingBean home : homes)
        {
            newHomes.add(new EditReceiverBean.HomeMappingBean(home.getOBSHome(), home.getRPSDir()));
        }
        return newHomes;
    }

    /**
     * For edits, looks up the stored bean by recvBeanId; the loop has no break, so the last match
     * wins. Receivers migrated from V6 skip the check, and any other clash throws a localized
     * error naming the path found by getDuplicatedSysHome.
     */
    private void checkDuplicatedSysHome(String destRepDirWin, boolean isNew,
                                        long recvBeanId, HttpServletRequest request)
    {
        String destRepDir = "";
        EditReceiverBean receiverBean = null;
        if (!isNew)
        {
            ArrayList<EditReceiverBean> receivers = ReplicationManager.getReceiverList().getReceivers();
            for (Iterator<EditReceiverBean> i = receivers.iterator(); i.hasNext(); )
            {
                EditReceiverBean currentBean = (EditReceiverBean)i.next();
                if (currentBean.getId() == recvBeanId)
                {
                    receiverBean = currentBean;
                }
            }
        }

        if (receiverBean != null && receiverBean.isMigrateFromV6())
        {
            return;
        }

        destRepDir = getDuplicatedSysHome(destRepDirWin, receiverBean);
        if (destRepDir.length() > 0)
        {
            throw new JSONException(Localizer.getMessage(request, "jsp.system.recv.editRecv.jsp.HomeUsed",
                                                destRepDir));
        }
    }

    /**
     * A non-empty recvLoginName means the conflict is already known and throws at once. Otherwise
     * the stored bean is looked up as in checkDuplicatedSysHome, migrated receivers are exempt,
     * and getDuplicatedHome supplies the login of any clashing receiver.
     */
    private void checkDuplicatedHome(EditReceiverBean.HomeMappingBean kHome, boolean isNew, long recvBeanId,
                                     HttpServletRequest request, String recvLoginName)
    {
        if (recvLoginName.length() == 0)
        {
            EditReceiverBean receiverBean = null;
            if (!isNew)
            {
                ArrayList<EditReceiverBean> receivers = ReplicationManager.getReceiverList().getReceivers();
                for (Iterator<EditReceiverBean> i = receivers.iterator(); i.hasNext(); )
                {
                    EditReceiverBean currentBean = (EditReceiverBean)i.next();
                    if (currentBean.getId() == recvBeanId)
                    {
                        receiverBean = currentBean;
                    }
                }
            }

            if (receiverBean != null && receiverBean.isMigrateFromV6())
            {
                return;
            }
            recvLoginName = getDuplicatedHome(kHome, null, receiverBean);
        }

        if (recvLoginName.length() > 0)
        {
            throw new JSONException(Localizer.getMessage(request, "jsp.cbs.rps.recv.editRecv.jsp.MappedDirUsed",
                                                kHome.getRPSDir(), recvLoginName));
        }
    }

    /**
     * Returns the login name of the first other receiver whose system home has the same canonical
     * path as destRepDirWin, or an empty string if none does. When receiverBean is null, as for
     * new receivers, only V6-migrated receivers are skipped.
     */
    @SneakyThrows
    private String getDuplicatedSysHome(String destRepDirWin, EditReceiverBean receiverBean)
    {
        ArrayList<EditReceiverBean> receivers = ReplicationManager.getReceiverList().getReceivers();
        for (Iterator<EditReceiverBean> i = receivers.iterator(); i.hasNext(); )
        {
            EditReceiverBean currentBean = (EditReceiverBean)i.next();

            if (currentBean.isMigrateFromV6())
            {
                continue;
            }
            else if (receiverBean != null)
            {
                if (receiverBean.getId() == currentBean.getId())
                {
                    continue;
                }

                // allow receivers with the same login of different OBS versions to share the same home
                if (currentBean.getLoginName().equals(receiverBean.getLoginName())
                    && currentBean.getPassword().equals(receiverBean.getPassword())
                    && currentBean.getObsVersion() != receiverBean.getObsVersion())
                {
                    continue;
                }
            }

            // Canonical paths resolve "." and ".." and the file system's path form, so "/data/rps"
            // and "/data/./rps" match.
            if ((new File(currentBean.getSystemHome())).getCanonicalPath().equals(new File(destRepDirWin)
                                                                      .getCanonicalPath()))
            {
                return currentBean.getLoginName();
            }
        }

        return "";
    }

    /**
     * Uses the same skip rules as getDuplicatedSysHome, but compares every stored mapping's RPS
     * dir with the new mapping's RPS dir and returns the first owner's login name, or an empty
     * string.
     */
    @SneakyThrows
    private String getDuplicatedHome(EditReceiverBean.HomeMappingBean newKBean,
                                     ReplicationReceiver newKRecv, EditReceiverBean receiverBean)
    {
        ArrayList<EditReceiverBean> receivers = ReplicationManager.getReceiverList().getReceivers();
        for (Iterator<EditReceiverBean> i = receivers.iterator(); i.hasNext(); )
        {
            EditReceiverBean currentBean = (EditReceiverBean)i.next();

            if (currentBean.isMigrateFromV6())
            {
                continue;
            }
            else if (receiverBean != null)
            {
                if (receiverBean.getId() == currentBean.getId())
                {
                    continue;
                }

                // allow receivers with the same login of different OBS versions to share the same home
                if (currentBean.getLoginName().equals(receiverBean.getLoginName())
                    && currentBean.getPassword().equals(receiverBean.getPassword())
                    && currentBean.getObsVersion() != receiverBean.getObsVersion())
                {
                    continue;
                }
            }

            for (EditReceiverBean.HomeMappingBean kHome : currentBean.getUserHomeMappings())
            {
                if ((new File(kHome.getRPSDir())).getCanonicalPath()
                    .equals(
                        new File(newKBean.getRPSDir()).getCanonicalPath()))
                {
                    return currentBean.getLoginName();
                }
            }
        }

        return "";
    }

    /**
     * Returns the highest id in the list plus one, or 1 when the list is empty.
     */
    private long getMaxId()
    {
        long id = 0;
        ReceiverList receiverList = ReplicationManager.getReceiverList();
        for (EditReceiverBean receiverBean : receiverList.getReceivers())
        {
            if (id < receiverBean.getId())
            {
                id = receiverBean.getId();
            }
        }

        id++;
        return id;
    }

    /**
     * Nothing is logged when checkRecvChange returns no entries; otherwise the entries are
     * formatted under the old login name.
     */
    private void logChanges(EditReceiverBean oldBean, EditReceiverBean newBean)
    {
        // make checklist
        ArrayList<ChangeEntry> list = checkRecvChange(oldBean, newBean);

        // log changes
        if (list.size() > 0)
        {
            String msg = ChangeLog.formatChanges("Receiver: '" + oldBean.getLoginName() + "'", list);
            ReplicationManager.getInstance().getLogManager().log(msg,
                                                               Type.SystemChangeLog,
                                                               newBean.getId());
        }
    }

    /**
     * Each field pair goes to ChangeLog.addChange. Lists are flattened into one concatenated
     * string per side, for example "[OBS User Home: /a, Replication Home: /r/a]", so a change in
     * order or content shows as one entry.
     */
    public static ArrayList<ChangeEntry> checkRecvChange(EditReceiverBean oldBean,
                                                                                                      EditReceiverBean newBean)
    {
        ArrayList<ChangeEntry> list = new ArrayList<ChangeEntry>();
        ChangeLog.addChange(list, "Enabled Replication", oldBean.isReplicationEnabled(), newBean.isReplicationEnabled());
        ChangeLog.addChange(list, "Login Name", oldBean.getLoginName(), newBean.getLoginName());
        ChangeLog.addChange(list, "Alias", oldBean.getAlias(), newBean.getAlias());
        ChangeLog.addChange(list, "System Home", oldBean.getSystemHome(), newBean.getSystemHome());

        String oldUserHomeMappings = "";
        for (EditReceiverBean.HomeMappingBean bean : oldBean.getUserHomeMappings())
        {
            oldUserHomeMappings +=
                "[OBS User Home: " + bean.getOBSHome() + ", Replication Home: " + bean.getRPSDir() + "]";
        }
        String newUserHomeMappings = "";
        for (EditReceiverBean.HomeMappingBean bean : newBean.getUserHomeMappings())
        {
            newUserHomeMappings +=
                "[OBS User Home: " + bean.getOBSHome() + ", Replication Home: " +
                bean.getRPSDir() + "]";
        }
        ChangeLog.addChange(list, "User Home Mappings", oldUserHomeMappings, newUserHomeMappings);
        ChangeLog.addChange(list, "Restore Point Interval", oldBean.getRestorePointInterval(), newBean.getRestorePointInterval());
        ChangeLog.addChange(list, "Retention Customization Policy", oldBean.getRetentionCustomizationPolicy(),
                    newBean.getRetentionCustomizationPolicy());

        String oldIPs = "";
        for (EditIPRestrictionBean bean : oldBean.getIPRestrictions())
        {
            oldIPs += "[From: " + bean.getFrom() + ", To: " + bean.getTo() + "]";
        }
        String newIPs = "";
        for (EditIPRestrictionBean bean : newBean.getIPRestrictions())
        {
            newIPs += "[From: " + bean.getFrom() + ", To: " + bean.getTo() + "]";
        }
        ChangeLog.addChange(list, "IP Restriction", oldIPs, newIPs);

        String oldTrafficLimits = "";
        for (EditTrafficLimitBean bean : oldBean.getTrafficLimits())
        {
            oldTrafficLimits +=
                "[" + "Name:" + bean.getName() +
                ", Always On:" + (bean.isAlways() ? "Y" : "N") +
                ", Start Day:" + bean.getFromDayOfWeek() +
                ", Start Hour:" + bean.getFromHour() +
                ", Start Minute:" + bean.getFromMin() +
                ", End Day:" + bean.getToDayOfWeek() +
                ", End Hour:" + bean.getToHour() +
                ", End Minute:" + bean.getToMin() +
                ", Maximum transfer:" + bean.getMaxTransferRate() + "]";
        }
        String newTrafficLimits = "";
        for (EditTrafficLimitBean bean : newBean.getTrafficLimits())
        {
            newTrafficLimits +=
                "[" + "Name:" + bean.getName() +
                ", Always On:" + (bean.isAlways() ? "Y" : "N") +
                ", Start Day:" + bean.getFromDayOfWeek() +
                ", Start Hour:" + bean.getFromHour() +
                ", Start Minute:" + bean.getFromMin() +
                ", End Day:" + bean.getToDayOfWeek() +
                ", End Hour:" + bean.getToHour() +
                ", End Minute:" + bean.getToMin() +
                ", Maximum transfer:" + bean.getMaxTransferRate() + "]";
        }
        ChangeLog.addChange(list, "Traffic Limit", oldTrafficLimits, newTrafficLimits);
        ChangeLog.addChange(list, "Enabled V6 Replication", oldBean.isV6ReplicationEnabled(), newBean.isV6ReplicationEnabled());

        return list;
    }

    @Override
    protected String getActionName()
    {
        return "UpdateReceivers";
    }

    /**
     * lastReceiverId stays -1 only until updateReceiver has set it, so a failure in
     * updateReceivers before that call is logged with the initial value.
     */
    @Override
    protected void logError(Throwable error)
    {
        ReplicationManager.getInstance().getLogManager().log(getActionName(), error,
                                                           Type.ApiError,
                                                           lastReceiverId);
    }

    @Override
    protected void logAuthError(Throwable error)
    {
        ReplicationManager.getInstance().getLogManager().log(getActionName(), error, Type.ApiError,
                                                           lastReceiverId);
    }

    @Override
    protected void logInfo(String msg)
    {
        ReplicationManager.getInstance().getLogManager().log(msg, Type.ApiInfo, lastReceiverId);
    }

    /**
     * Only "Id" is required up front; the other fields are checked inside updateReceiver.
     */
    @Override
    protected String[] getMandatoryParam()
    {
        return mandatoryParams;
    }
}
