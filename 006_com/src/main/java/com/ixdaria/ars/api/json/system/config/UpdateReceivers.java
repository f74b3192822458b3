/*
 * Adds a replication receiver or edits an existing one from a JSON request. doAction hands the
 * request to updateReceivers. For edits that name recvBeanId, it first fills missing properties
 * from that stored receiver, then calls updateReceiver. updateReceiver validates paths, home
 * mappings and traffic limits. Before any changes are made, it checks that the system home and
 * mapped directories are not already used by other receivers. For pre-v7 receivers it also creates
 * or updates the live ReplicationReceiver. It then adds or replaces the EditReceiverBean in the
 * shared receiver list, logs the change and marks the manager modified. lastReceiverId carries the
 * resolved id to the logging overrides.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.afc.net.rps.ReplicationSystem;
import com.ixdaria.afc.net.rps.ReplicationReceiver;
import com.ixdaria.afc.net.TrafficLimit;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.ars.obs7.FileService;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.rps.config.receiver.EditIPRestrictionBean;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.cbs.rps.config.receiver.EditTrafficLimitBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.admin.ChangeLogUtil;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Allows adding and updating receivers.
 *
 * - To add a new receiver, provide the EditReceiverBean properties with an Id of 0.
 *
 * - To update an existing receiver, provide a non-zero Id. If recvBeanId is given,
 *   properties missing from the request are taken from the receiver with that id.
 */
public class UpdateReceivers extends JSONApi
{
    /**
     * Starts at -1 and is set once updateReceiver has an id, so errors logged afterwards are
     * tagged with that receiver. On a later call it keeps the previous value until the new id is
     * set.
     */
    private long lastReceiverId = -1;
    
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected JSONObject doAction(JSONObject req, String sessionKey,
            HttpServletRequest request)
    {
        // No result object is built; the effects are the changes to the receiver list and the live
        // receivers, and failures surface as thrown exceptions.
        updateReceivers(req, request);
        return null;
    }

    /**
     * Update receivers information.
     * If recvBeanId refers to an existing receiver, its properties are used
     * as defaults for the request.
     *
     * @param req receiver properties
     * @param request the servlet request
     */
    private void updateReceivers(JSONObject req, HttpServletRequest request)
    {
        // An Id of 0 means add, so defaults from an existing receiver are only merged for edits.
        long reqId = req.getLong("Id");
        if ( reqId != 0  )
        {
            boolean recvIdExists = false;            
            long recvBeanId = -1;
            try
            {
                // optional parameter recvBeanId
                recvBeanId = req.getLong("recvBeanId");
            } catch(JSONException e)
            {
                // Intentionally left blank
            }
            
            // -1 doubles as "not given", so an explicit negative recvBeanId is ignored in the same
            // way as a missing one.
            if( recvBeanId > -1 )
            {
                // check if requested receiverId is available
                for( Object bean : ReplicationManager.getReceiverList().getReceivers() )
                {
                    EditReceiverBean recvBean = (EditReceiverBean) bean;
                    if( recvBean.getId() == recvBeanId )
                    {
                        // Per the class comment, properties absent from the request are taken from
                        // this stored bean, so a partial edit can pass the required
                        // getString/getInt reads in updateReceiver.
                        Util.setDefaultJSONParam(req, EditReceiverBean.class, recvBean);
                        recvIdExists = true;
                        break;
                    }
                }
                
                // An unknown recvBeanId is rejected here, before updateReceiver changes anything.
                if( !recvIdExists )
                    throw new JSONException("Receiver " + recvBeanId + " does not exist");            
            }            
        }
        
        // Must run after the defaults are merged, since updateReceiver reads many fields with
        // required getters that throw when a key is missing.
        updateReceiver(req, request);
        
        // invoke modified
        ReplicationManager.getInstance().markModified();
    }
    
    /**
     * Update or add a receiver
     *
     * @param req data to update the receiver
     * @param request the servlet request
     */
    private void updateReceiver(JSONObject req, HttpServletRequest request)
    {
        // All failures, including checked IOExceptions from getCanonicalPath, are rethrown
        // unchanged through sneakyThrow.
        try
        {
            long id = req.getLong("Id");
            // Read again here because, when given, recvBeanId rather than Id identifies the
            // receiver to exclude from the duplicate-path checks.
            long recvBeanId = -1;
            try
            {
                // optional id of an existing receiver bean
                recvBeanId = req.getLong("recvBeanId");
            } catch(JSONException e)
            {
                // Intentionally left blank
            }
            
            boolean newReceiver = false;
            if (id == 0)
            {  
                // a new receiver needs all of its properties
                try
                {
                    // A new receiver must carry every name in newReceiverParams; any failure from
                    // the check is wrapped in a JSONException.
                    validateMandatoryParameter(newReceiverParams, req);
                } catch (Exception e)
                {                
                    throw new JSONException(e);
                }

                // One above the largest existing bean id; for example, ids 1 and 4 give 5, and an
                // empty list gives 1.
                id = getMaxId();
                newReceiver = true;
            }
            // Set before validation so that later failures are logged against this id; for pre-v7
            // edits the id may be replaced further down, but this field keeps the request value.
            this.lastReceiverId = id;
            
            // Get replication enabled
            boolean replicationEnabled = req.getBoolean("ReplicationEnabled");
            // replication cannot be enabled in this mode
            if( CbsConfig.isReplicationRestricted())
                replicationEnabled = false;
            // Required reads: they throw if the key is missing and no default was merged in.
            String loginName = req.getString("LoginName");
            String password = req.getString("Password");
            String alias = req.getString("Alias");
            // Optional fields fall back to the literal defaults given here when absent.
            String obsProtocol = getReqStr(req, "ObsProtocol", "http");
            String obsHost = getReqStr(req, "ObsHost", "");
            long obsPort = getReqLong(req, "ObsPort", 80);
            String obsSysUser = getReqStr(req, "ObsSysUser", "");
            String obsSysPwd = getReqStr(req, "ObsSysPwd", "");

            // Check the required parameter SystemHome
            String systemHome = req.getString("SystemHome");
            // A full path starts with '/' or '\', or has ':' as its second character; "C:\data"
            // and "/srv/x" pass, while "data/x" and "" are rejected.
            if (systemHome.length() == 0 ||
                    (!systemHome.startsWith("/") && !systemHome.startsWith("\\") && (systemHome.length() < 2 || (systemHome.length() >= 2 && systemHome.charAt(1) != ':'))))
                throw new JSONException("System home '" + systemHome + "' is not a full path");
            
            int obsVersion = req.getInt("ObsVersion");
            // Passing recvBeanId when it was given makes the check ignore the receiver whose
            // settings were copied, not only the one named by Id.
            checkDuplicatedSysHome(systemHome, newReceiver, recvBeanId >= 0 ? recvBeanId : id, request);
            
            // A missing array yields an empty mapping list rather than an error.
            Object[] userHomeMappings = Util.getBeanArray(req, null, "UserHomeMappings");
            ArrayList<EditReceiverBean.HomeMappingBean> mappings = new ArrayList<EditReceiverBean.HomeMappingBean>();
            if (userHomeMappings != null)
            {
                for (int i = 0; i < userHomeMappings.length; i++)
                {
                    EditReceiverBean.HomeMappingBean home = (EditReceiverBean.HomeMappingBean) userHomeMappings[i];

                    // A mapping with no replication directory gets one derived by FileService from
                    // its OBS home and the system home.
                    if (home.getRPSDir().length() == 0 && systemHome.length() > 0)
                    {
                        home.setRPSDir(FileService.getReplicatedPath(home.getOBSHome(), systemHome));
                    } else
                    {
                        String rpsHome = home.getRPSDir();
                        // An explicit replication directory must obey the same full-path rule as
                        // SystemHome.
                        if (rpsHome.length() > 0 &&
                                (!rpsHome.startsWith("/") && !rpsHome.startsWith("\\") && (rpsHome.length() < 2 || (rpsHome.length() >= 2 && rpsHome.charAt(1) != ':'))))
                            throw new JSONException("Replication home '" + rpsHome + "' is not a full path");
                    }

                    // Compares canonical paths with every other mapping in this request, so "/r/a"
                    // and "/r/./a" count as the same directory.
                    boolean duplicatedDir = false;
                    for (int j = 0; j < userHomeMappings.length; j++)
                    {
                        if (i == j)
                            continue;

                        EditReceiverBean.HomeMappingBean home2 = (EditReceiverBean.HomeMappingBean) userHomeMappings[j];
                        if (new File(home.getRPSDir()).getCanonicalPath().equals(new File(home2.getRPSDir()).getCanonicalPath()))
                        {
                            duplicatedDir = true;
                            break;
                        }
                    }

                    // A clash within the request is passed on as this receiver's login name, which
                    // makes checkDuplicatedHome throw at once without scanning other receivers.
                    checkDuplicatedHome(home, newReceiver, recvBeanId >= 0 ? recvBeanId : id, request, duplicatedDir ? loginName : "");
                    mappings.add(home);
               }
            }

            // Check data retention
            int restorePointInterval = req.getInt("RestorePointInterval");
            int rcp = req.getInt("RetentionCustomizationPolicy");

            // Get IP restriction
            Object[] ipRestriction = Util.getBeanArray(req, null, "IPRestrictions");

            // IP restrictions are cast and collected as given; an absent array leaves the list
            // empty.
            ArrayList<EditIPRestrictionBean> list = new ArrayList<EditIPRestrictionBean>();
            if (ipRestriction != null)
            {
                for (int i = 0; i < ipRestriction.length; i++)
                    list.add((EditIPRestrictionBean) ipRestriction[i]);
            }
            
            // Get traffic limit
            Object[] trafficLimits = Util.getBeanArray(req, null, "TrafficLimits");
            
            // Stays null when the request has no TrafficLimits, so the existing limits are left
            // alone. An empty array clears them on pre-v7 receivers.
            ArrayList<EditTrafficLimitBean> trafficLimitList = null;
            if(trafficLimits != null) {
                trafficLimitList = new ArrayList();
                for(int n = 0; n < trafficLimits.length; n++) {
                  EditTrafficLimitBean trafficLimit = (EditTrafficLimitBean) trafficLimits[n];
                  // The rate times its unit, truncated to long, must reach 4096; for example, 4
                  // with unit 1024 gives 4096 and passes, while 3 with unit 1024 gives 3072 and is
                  // rejected.
                  if((long)(trafficLimit.getMaxTransferRate() * trafficLimit.getTransferRateUnit()) < 4096)
                  throw new JSONException("Traffic limit must be at least 4kb/s");
                 trafficLimitList.add(trafficLimit);
                }
            }

            // The CRC flag and schedule are required reads.
            boolean crcEnabled = req.getBoolean("CrcEnabled");
            int h = req.getInt("CrcHour");
            int m = req.getInt("CrcMinute");
            String listenHost = getReqStr(req, "ListenHost", "");
            // The port is read as long with default 0 and narrowed to int.
            int listenPort = (int) getReqLong(req, "ListenPort", 0);
            boolean migrateFromV6 = getReqBoolean(req, "MigrateFromV6", false);

            // Only pre-v7 receivers have a live ReplicationReceiver kept in step; other versions
            // exist only as beans in the receiver list.
            if ( obsVersion == EditReceiver.OBSVERSION.PRE_V7.getValue() )
            {
                // Look up the existing receiver by login name
            	ReplicationManager arsCxt = ReplicationManager.getInstance();
                // Looks the live receiver up by login name; for an edit with no hashCode match
                // below, this lookup is what gets updated.
                ReplicationReceiver recv = arsCxt.getReceiver(loginName);

                // password and user already exists
                if (newReceiver && !migrateFromV6 && recv != null)
                    throw new JSONException("Receiver '" + loginName + "' exists already");
                
                // For pre-v7 edits the request Id is matched against each live receiver's
                // hashCode. The id is then replaced by the id of the stored pre-v7 bean with the
                // same login name, so the bean replacement below targets that bean.
                if( !newReceiver )
                {
                    // Check if provided id matches an existing receiver
                    for (Object receiverObj : arsCxt.getReceivers()) 
                    {
                        ReplicationReceiver receiver = (ReplicationReceiver) receiverObj;
                        if (receiver.hashCode() == id) 
                        {
                            recv = receiver;
                            // Check if matching receivers bean exist in receivers table
                            EditReceiverBean recvBean = null;
                            for (Object recvObj : ReplicationManager.getReceiverList().getReceiversCol())
                            {
                                recvBean = (EditReceiverBean) recvObj;
                                if (recvBean.getLoginName().equals(recv.getLoginName()) && 
                                        recvBean.getObsVersion() == EditReceiver.OBSVERSION.PRE_V7.getValue())
                                {
                                    id = recvBean.getId();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                else
                {
                    // adding new receiver
                    arsCxt.createReceiver(loginName, password, listenHost, listenPort, 8444);
                    recv = arsCxt.getReceiver(loginName);

                    // Add traffic limit
                    if(trafficLimitList != null){
                    for(EditTrafficLimitBean trafficLimitBean : trafficLimitList) {
                        // Each bean's schedule fields are narrowed to byte and the rate scaled by
                        // its unit. The block further down clears and re-adds these same limits,
                        // so the receiver ends with one copy of each.
                        TrafficLimit trafficLimit = new TrafficLimit((byte) 0,                                                                                 
                                (byte) trafficLimitBean.getFromDayOfWeek(), (byte) trafficLimitBean.getFromHour(), (byte) trafficLimitBean.getFromMin(),
                                (byte) trafficLimitBean.getToDayOfWeek(), (byte) trafficLimitBean.getToHour(), (byte) trafficLimitBean.getToMin(),
                               (long)(trafficLimitBean.getMaxTransferRate() * trafficLimitBean.getTransferRateUnit()));
                        recv.getTrafficLimits().add(trafficLimit);
                    }
                    arsCxt.saveChanges();
                    }
                    
                    ReplicationManager.getInstance().getServer().log("Created new receiver '" + loginName + "'",
                            SystemLog.Type.SystemChangeLog, -1);
                }
                    
                // apply the settings to the receiver
                if (recv != null)
                {
                    // Applied to both new and edited receivers; every save un-suspends the
                    // receiver and sets its owner.
                    recv.setLoginName(loginName);
                    recv.setPassword(password);
                    recv.setOwner(ReplicationManager.OWNER);
                    recv.setSuspended(false);

                    recv.setAlias(alias);
                    recv.setSystemHome(systemHome);
                    recv.setRestorePointInterval(restorePointInterval);
                    recv.setRetentionPolicy(rcp);
                    recv.setCrcEnabled(crcEnabled);
                    recv.setCrcHour(h);
                    recv.setCrcMinute(m);

                    // Converts the validated mappings to the type the live receiver stores.
                    ArrayList homeMappings = new ArrayList();
                    for(EditReceiverBean.HomeMappingBean homeMapping : mappings) {
                        homeMappings.add(new ReplicationSystem.HomeMappingBean(homeMapping.getOBSHome(), homeMapping.getRPSDir()));
                    }
                    recv.setHomeMappings(homeMappings);

                    // Add traffic limit
                    if(trafficLimitList != null)
                    {
                        // An edit replaces the whole set of limits rather than merging them. Here
                        // the rate is scaled by the bean's own unit.
                        recv.getTrafficLimits().removeAll();
                        for(EditTrafficLimitBean trafficLimitBean : trafficLimitList) {
                            TrafficLimit trafficLimit = new TrafficLimit((byte) 0,                                                                                 
                                    (byte) trafficLimitBean.getFromDayOfWeek(), (byte) trafficLimitBean.getFromHour(), (byte) trafficLimitBean.getFromMin(),
                                    (byte) trafficLimitBean.getToDayOfWeek(), (byte) trafficLimitBean.getToHour(), (byte) trafficLimitBean.getToMin(),
                                   (long)(trafficLimitBean.getMaxTransferRate() * trafficLimitBean.getTransferRateUnit()));
                            recv.getTrafficLimits().add(trafficLimit);
                        }
                    }

                    // Records the bean id on the live receiver, which ties it to the
                    // EditReceiverBean stored below.
                    recv.setReceiverId(Long.toString(id));

                    try
                    {                
                        // Enabling or disabling follows the request flag, forced to false when
                        // replication is restricted.
                        if (replicationEnabled)
                            arsCxt.enableReceiver(recv);
                        else
                            arsCxt.disableReceiver(recv);
                    }
                    finally
                    {
                        // In the finally block, so receivers are saved even when enabling or
                        // disabling throws.
                        arsCxt.saveReceivers();
                    }
                }
            }

            // The new bean mirrors the request values; for edits the restore job, restoring path
            // and progress info are copied over from the old bean below.
            EditReceiverBean bean = new EditReceiverBean(id, replicationEnabled, loginName,
                    password, alias, obsProtocol, obsHost, obsPort, obsSysUser, obsSysPwd, systemHome, mappings,
                    restorePointInterval, rcp, list, trafficLimitList, crcEnabled, h, m, null, "", listenHost, listenPort, obsVersion,
                    0, false);   
            
            // Start prepare for receivers list
            if (newReceiver)
            {
                // check dup login first;
                Iterator it;
                // For non-pre-v7 additions the login name must not match any bean already in the
                // list, unless the request is a migration from v6. Pre-v7 additions were checked
                // against the live receivers above.
                if ( bean.getObsVersion() != EditReceiver.OBSVERSION.PRE_V7.getValue())
                {
                    it = ReplicationManager.getReceiverList().getReceiversCol().iterator();
                    while (it.hasNext())
                    {
                        EditReceiverBean curBean = (EditReceiverBean) it.next();

                        if (!migrateFromV6 && curBean.getLoginName().equals(loginName))
                            throw new JSONException("Receiver '" + loginName + "' exists already");
                    }
                }
                
                // The system home directory is created if it does not exist, before the bean is
                // added.
                File parent = new File(bean.getSystemHome());
                if (!PlatformFileUtil.exists3(parent))
                    PlatformFileUtil.mkdirs(parent);
                
                // The new bean is appended to the shared list; saving is left to markModified in
                // updateReceivers.
                ReplicationManager.getReceiverList().getReceiversCol().add(bean);
            } else
            {
                // for editRecv
                if ( bean.getObsVersion() == EditReceiver.OBSVERSION.V7.getValue() )
                {
                    // Begin check if login name is unique
                    int preV7Count = 0;
                    int count = 0;
                    boolean needDeleteRps = false;

                    Iterator it = ReplicationManager.getReceiverList().getReceiversCol().iterator();
                    while (it.hasNext())
                    {
                        EditReceiverBean curBean = (EditReceiverBean) it.next();

                        // The bean being edited is skipped, but its current enabled flag is
                        // remembered.
                        if (curBean.getId() == id)
                        {
                            needDeleteRps = curBean.isReplicationEnabled();
                            continue;
                        }

                        if (curBean.getLoginName().equals(loginName))
                        {
                            if (curBean.getObsVersion() == EditReceiver.OBSVERSION.PRE_V7.getValue())
                                preV7Count++;
                            else
                                count++;
                        }
                    }

                    // at most one pre-v7 receiver and no other receiver may share the login name
                    if ( preV7Count > 1 || count > 0) throw new JSONException("Receiver '" + loginName + "' exists already");
                    // A receiver that was enabled and is now disabled is also removed from the
                    // replication service by its id string.
                    if (needDeleteRps && !bean.isReplicationEnabled())
                        ReplicationManager.getInstance().getServer().getReplicationService().removeReceiver(bean.getId() + "");
                }

                // Every bean with this id is removed while iterating. orgBean keeps a copy of the
                // last match for change logging, and its restore state is carried over to the new
                // bean.
                EditReceiverBean orgBean = null;
                for (Iterator it = ReplicationManager.getReceiverList().getReceiversCol().iterator(); it.hasNext();)
                {
                    EditReceiverBean curBean = (EditReceiverBean) it.next();
                    if (curBean.getId() == id)
                    {
                        orgBean = (EditReceiverBean) Util.copy(curBean);
                        bean.setRestoreJob(curBean.getRestoreJob());

                        bean.setRestoringPath(curBean.getRestoringPath());
                        bean.setProgressInfo(curBean.getProgressInfo());
                        
                        curBean.setTrafficLimit(bean.getTrafficLimit());
                            
                        it.remove();
                    }
                }
                
                // The system home directory is created if missing, as for new receivers.
                File parent = new File(bean.getSystemHome());
                if (!PlatformFileUtil.exists3(parent))
                    PlatformFileUtil.mkdirs(parent);
                
                // The replacement bean is appended, so an edited receiver moves to the end of the
                // list.
                ReplicationManager.getReceiverList().getReceiversCol().add(bean);

                // When no bean had this id, the edit effectively adds a receiver and is logged as
                // a creation.
                if (orgBean != null)
                    logChanges(orgBean, bean);
                else
                    ReplicationManager.getInstance().getServer().log("Created new receiver '" + bean.getLoginName() + "'",
                            SystemLog.Type.SystemChangeLog, bean.getId());
            }
        } catch (Throwable t)
        {
            // Throwables are rethrown unchanged; the caller's logError records them with
            // lastReceiverId.
            throw sneakyThrow(t);
        }
    } // End of updateReceiver
    
    /**
     * Check for duplicated receiver System Home during add or edit
     *
     * @param sysHome
     * @param newReceiver
     * @param id
     * @throw JSONException if the system home is already used by another receiver.
     */
    private void checkDuplicatedSysHome(String sysHome, boolean newReceiver, long id, HttpServletRequest request)
    {
        // Throws a JSONException naming the other receiver when its system home resolves to the
        // same canonical path as sysHome.
        String dupRecv = "";

        EditReceiverBean orgBean = null;        
        // For edits, the stored bean with the given id is looked up so it can be excluded from the
        // comparison; the last match wins since the loop does not stop.
        if( !newReceiver )
        {
            for(Object bean : ReplicationManager.getReceiverList().getReceivers())
            {
                EditReceiverBean recvBean = (EditReceiverBean) bean;
                if( recvBean.getId() == id )
                    orgBean = recvBean; // get existing replication receiver information
            }
        }
       
        // skip checking when the receiver was migrated from v6
        if( orgBean != null && orgBean.isMigrateFromV6() )
            return;
        
        // A null orgBean (new receiver or unknown id) makes getDuplicatedSysHome compare against
        // every non-migrated bean.
        dupRecv = getDuplicatedSysHome(sysHome, orgBean);
        if (dupRecv.length() > 0)
            throw new JSONException(MessageBundle.getMessage(request, "jsp.system.recv.editRecv.jsp.HomeUsed", dupRecv));
    }

    /**
     * Check for duplicated home during add or edit user home mapping
     *
     * @param mapping
     * @param newReceiver
     * @param id
     * @param request
     * @param dupRecvEarly receiver name if the mapping is duplicated within the request
     * @throw JSONException if the mapped directory is already used by another receiver.
     */
    private void checkDuplicatedHome(EditReceiverBean.HomeMappingBean mapping, boolean newReceiver, long id, HttpServletRequest request, String dupRecvEarly)
    {
        // prefill user input if already have if a duplicated entry in homemapping
        String userInput = dupRecvEarly;
        // An empty dupRecvEarly means no clash inside the request, so the mapping is cross-checked
        // against other receivers; otherwise that name is used directly in the error.
        if( userInput.length() == 0 )
        {            
            // Proceed to cross checking with other existing receivers
            EditReceiverBean orgBean = null;
            if( !newReceiver )
            {
                for(Object bean : ReplicationManager.getReceiverList().getReceivers())
                {
                    EditReceiverBean recvBean = (EditReceiverBean) bean;
                    if( recvBean.getId() == id )
                    {
                        orgBean = recvBean; // get existing replication receiver information
                    }
                }   
            }
            
            // skip checking when the receiver was migrated from v6
            if( orgBean != null && orgBean.isMigrateFromV6() )
                return;
        
            // Returns the login name of the first other receiver using the same replication
            // directory, or "".
            userInput = getDuplicatedHome(mapping, null, orgBean);
        }
        
        if (userInput.length() > 0)
        {
            throw new JSONException(MessageBundle.getMessage(request, "jsp.cbs.rps.recv.editRecv.jsp.MappedDirUsed", mapping.getRPSDir(), userInput));
        }
    }

    /**
     * Retrieves the receiver that already uses the system home.
     *
     * @param homeOBS
     * @param recvBean
     * @return login name of that receiver, or an empty string.
     */
    private String getDuplicatedSysHome(String homeOBS, EditReceiverBean recvBean)
    {
        // Scans all beans except those migrated from v6. Excluded are the edited bean itself and
        // its counterpart with the same login and password but a different ObsVersion. The first
        // remaining bean whose system home has the same canonical path is returned. For example,
        // editing v7 "bob" may keep the home of pre-v7 "bob" with the same password.
        try
        {
            Iterator it = ReplicationManager.getReceiverList().getReceiversCol().iterator();
            while (it.hasNext())
            {
                EditReceiverBean bean = (EditReceiverBean) it.next();
                if( bean.isMigrateFromV6() )// if migrateFromV6 ignore while searching
                    continue;
                
                String dupReceiver = "";

                // check if recvBean id is null (new) or not same as bean's
                if( recvBean == null || (
                        recvBean.getId() != bean.getId() && // to check the sys home is different from the previous recv's replication home 
                        !( bean.getLoginName().equals(recvBean.getLoginName()) && 
                           bean.getPassword().equals(recvBean.getPassword()) && 
                           bean.getObsVersion() != recvBean.getObsVersion()
                         )
                     ))
                {                
                    String sysHome = ((EditReceiverBean) bean).getSystemHome();
                    if (new File(sysHome).getCanonicalPath().equals(new File(homeOBS).getCanonicalPath()))
                    {
                        dupReceiver = ((EditReceiverBean) bean).getLoginName();
                        return dupReceiver;
                    }

                }
            }

            // An empty string means no clash.
            return "";
        } catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * Retrieves the receiver that already uses the mapped directory.
     *
     * @param mapping
     * @param recvList
     * @param recvBean
     * @return login name of that receiver, or an empty string.
     */
    private String getDuplicatedHome(EditReceiverBean.HomeMappingBean mapping, ReplicationReceiver recvList, EditReceiverBean recvBean)
    {
        // Uses the same exclusion rules as getDuplicatedSysHome, but compares against the
        // replication directory of each mapping of every remaining bean.
        try
        {
            Iterator it = ReplicationManager.getReceiverList().getReceiversCol().iterator();
            while (it.hasNext())
            {    
                EditReceiverBean bean = (EditReceiverBean) it.next();
                // ignore if the bean is migratefrom6 in verify home mapping
                if ( bean.isMigrateFromV6() ) 
                   continue;            
                
                // check if recvBean id is null (new) or not same as bean's
                if( recvBean == null || (
                        recvBean.getId() != bean.getId() && // to check the same path in other receiver to prevent duplicated path
                        !( bean.getLoginName().equals(recvBean.getLoginName()) && 
                           bean.getPassword().equals(recvBean.getPassword()) && 
                           bean.getObsVersion() != recvBean.getObsVersion()
                         )
                     )
                  )
                {                       
                    Iterator it2 = bean.getUserHomeMappings().iterator();
                    while (it2.hasNext())
                    {
                        EditReceiverBean.HomeMappingBean mappingBean = (EditReceiverBean.HomeMappingBean) it2.next();
                        if (new File(mappingBean.getRPSDir()).getCanonicalPath().equals(new File(mapping.getRPSDir()).getCanonicalPath()))
                        {
                            return bean.getLoginName();
                        }
                    }
                }
            }

            return "";
        } catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the next receiver ID, one above the current maximum.
     *
     * @return maximum receivers ID plus one
     */
    private long getMaxId()
    {
        // Scans the whole list for the largest id; deleted ids below the maximum are not reused.
        ReceiverList recvList = ReplicationManager.getReceiverList();
        long maxid = 0;
        Iterator it = recvList.getReceiversCol().iterator();
        while (it.hasNext())
        {
            EditReceiverBean bean = (EditReceiverBean) it.next();
            if (maxid < bean.getId())
                maxid = bean.getId();
        }

        return maxid + 1;
    }
    
    /**
     * To add receiver changes logs.
     *
     * @param oldBean
     * @param newBean 
     */
    private void logChanges(EditReceiverBean oldBean, EditReceiverBean newBean)
    {
        // Builds a change list from the old and new beans and writes one system change-log entry
        // when it is not empty.
        ArrayList changes = new ArrayList();
        ChangeLogUtil.addChange(changes, "Enabled Replication", oldBean.isReplicationEnabled(), newBean.isReplicationEnabled());
        ChangeLogUtil.addChange(changes, "Login Name", oldBean.getLoginName(), newBean.getLoginName());
        ChangeLogUtil.addChange(changes, "Alias", oldBean.getAlias(), newBean.getAlias());
        ChangeLogUtil.addChange(changes, "System Home", oldBean.getSystemHome(), newBean.getSystemHome());
        
        // Mappings are flattened into one string per bean, so a change in their order also shows
        // as a difference.
        String oldHomeMappings = "";
        Iterator hnIt = oldBean.getUserHomeMappings().iterator();
        EditReceiverBean.HomeMappingBean mappingBean;
        while(hnIt.hasNext())
        {
            mappingBean = (EditReceiverBean.HomeMappingBean) hnIt.next();
            oldHomeMappings = oldHomeMappings + "[OBS User Home: " + mappingBean.getOBSHome() + ", Replication Home: " + mappingBean.getRPSDir() + "]";
        }
        
        String newHomeMappings = "";
        hnIt = newBean.getUserHomeMappings().iterator();        
        while(hnIt.hasNext())
        {
            mappingBean = (EditReceiverBean.HomeMappingBean) hnIt.next();
            newHomeMappings = newHomeMappings + "[OBS User Home: " + mappingBean.getOBSHome() + ", Replication Home: " + mappingBean.getRPSDir() + "]";
        }
        
        ChangeLogUtil.addChange(changes, "User Home Mappings", oldHomeMappings, newHomeMappings);
        
        ChangeLogUtil.addChange(changes, "Restore Point Interval", oldBean.getRestorePointInterval(), newBean.getRestorePointInterval());
        ChangeLogUtil.addChange(changes, "Retention Customization Policy", oldBean.getRetentionCustomizationPolicy(), newBean.getRetentionCustomizationPolicy());
        
        // IP restrictions are flattened in the same way, in list order.
        String oldIPRestrictions = "";
        Iterator ipIt = oldBean.getIPRestrictions().iterator();
        while(ipIt.hasNext())
        {
            EditIPRestrictionBean iprBean = (EditIPRestrictionBean) ipIt.next();
            oldIPRestrictions = oldIPRestrictions + "[From: " + iprBean.getFrom() + ", To: " + iprBean.getTo() + "]";
        }
        
        String newIPRestrictions = "";
        ipIt = newBean.getIPRestrictions().iterator();
        while(ipIt.hasNext())
        {
            EditIPRestrictionBean iprBean = (EditIPRestrictionBean) ipIt.next();
            newIPRestrictions = newIPRestrictions + "[From: " + iprBean.getFrom() + ", To: " + iprBean.getTo() + "]";
        }
        
        ChangeLogUtil.addChange(changes, "IP Restriction", oldIPRestrictions, newIPRestrictions);

        // Traffic limits are flattened field by field; the logged transfer value is the raw rate,
        // not multiplied by its unit.
        String oldTrafficLimits = "";
        Iterator trIt = oldBean.getTrafficLimits().iterator();
        while(trIt.hasNext())
        {
            EditTrafficLimitBean trBean = (EditTrafficLimitBean) trIt.next();
            oldTrafficLimits += "[";
            oldTrafficLimits += "Name:" + trBean.getName();
            oldTrafficLimits += ", Always On:" + (trBean.isAlways() ? "Y" : "N");
            oldTrafficLimits += ", Start Day:" + trBean.getFromDayOfWeek();
            oldTrafficLimits += ", Start Hour:" + trBean.getFromHour();
            oldTrafficLimits += ", Start Minute:" + trBean.getFromMin();
            oldTrafficLimits += ", End Day:" + trBean.getToDayOfWeek();
            oldTrafficLimits += ", End Hour:" + trBean.getToHour();
            oldTrafficLimits += ", End Minute:" + trBean.getToMin();
            oldTrafficLimits += ", Maximum transfer:" + trBean.getMaxTransferRate();            
            
            oldTrafficLimits += "]";
        }
        
        String newTrafficLimits = "";
        trIt = newBean.getTrafficLimits().iterator();
        while(trIt.hasNext())
        {
           EditTrafficLimitBean trBean = (EditTrafficLimitBean) trIt.next();
            newTrafficLimits += "[";
            newTrafficLimits += "Name:" + trBean.getName();
            newTrafficLimits += ", Always On:" + (trBean.isAlways() ? "Y" : "N");
            newTrafficLimits += ", Start Day:" + trBean.getFromDayOfWeek();
            newTrafficLimits += ", Start Hour:" + trBean.getFromHour();
            newTrafficLimits += ", Start Minute:" + trBean.getFromMin();
            newTrafficLimits += ", End Day:" + trBean.getToDayOfWeek();
            newTrafficLimits += ", End Hour:" + trBean.getToHour();
            newTrafficLimits += ", End Minute:" + trBean.getToMin();
            newTrafficLimits += ", Maximum transfer:" + trBean.getMaxTransferRate();            
            newTrafficLimits += "]";
        }
        
        ChangeLogUtil.addChange(changes, "Traffic Limit", oldTrafficLimits, newTrafficLimits);
        // The log entry is only written when the list is non-empty and is tagged with the new
        // bean's id.
        if( changes.size() > 0 )
        {
            String changeTxt = ChangeLogUtil.formatChanges("Receiver", changes);
            ReplicationManager.getInstance().getServer().log(changeTxt, SystemLog.Type.SystemChangeLog, newBean.getId());
        }          
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActionName() {
        // The action name is also used as the source label in logException.
        return "UpdateReceivers";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void logError(Throwable t) {
        // Tagged with lastReceiverId, which is -1 if the failure happened before an id was
        // resolved.
        ReplicationManager.getInstance().getServer().logException(getActionName(), t, SystemLog.Type.ApiError, lastReceiverId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void logAuthError(Throwable t) {
         ReplicationManager.getInstance().getServer().logException(getActionName(), t, SystemLog.Type.ApiError, lastReceiverId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void logInfo(String info) {
       ReplicationManager.getInstance().getServer().log(info, SystemLog.Type.ApiInfo, lastReceiverId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String[] getMandatoryParam() {
        // Only Id is required for every call; the full set for new receivers is enforced in
        // updateReceiver.
        return mandatoryParams;
    }

    /**
     * Rethrows any throwable, including checked exceptions, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op at run time, so the original throwable is
        // rethrown. The RuntimeException return type lets callers write "throw sneakyThrow(t)" so
        // the compiler sees the branch end.
        throw (T) thrown;
    }

    private static String[] mandatoryParams = new String[] {"Id"};
    /**
     * Required keys for an Id of 0; edits instead rely on the request or on defaults merged from
     * recvBeanId.
     */
    private static String[] newReceiverParams = new String[] {
        "ReplicationEnabled",
        "LoginName",
        "Password",
        "Alias",
        "SystemHome",
        "ObsVersion",
        "RestorePointInterval",
        "RetentionCustomizationPolicy",
        "CrcEnabled",
        "CrcHour",
        "CrcMinute"};
}
