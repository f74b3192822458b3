/*
 * Applies a JSON request that edits the server's replication settings: the on/off switch, target
 * folder and destination, an optional remote server (connection-tested first), proxy use,
 * traffic-limit windows and the backup sets picked for replication. doAction copies the shared
 * server config form and sender config from ServerContext, then writes the new values straight
 * into the live objects. The sub-updates run in a fixed order, and replication is then started or
 * stopped by comparing the old and new enable flags. Finally the sender config is saved,
 * replication is refreshed, and logChanges writes one audit entry covering only the groups whose
 * values differ.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.bfs.rps.SenderConfig;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.TrafficLimitEntry;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.LicenseEntry;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.OperatingSystemStats;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserCacheManager;
import com.ixdaria.obs.core.dbs.admin.ChangeLogUtil;
import com.ixdaria.obs.core.job.UsrModuleCheck;
import com.ixdaria.obs.core.lic.LicenceErrorCode;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateReplicationConfig extends JSONApi {
   
    /**
     * Keys that every element of the TrafficLimits array must carry; updateTrafficLimit rejects
     * the whole request if any element lacks one, before beans are built from the array.
     */
    private final static String[] b = { "StartDayOfWeek", "StartHour", "StartMin", "EndDayOfWeek", "EndHour", "EndMin", "MaxTransferPerSec" };

    @Override
	protected JSONObject doAction(JSONObject jsonHdr, String jsonData, HttpServletRequest req) {
    	
    	//Init form
    	Util.setDefaultJSONParam(jsonHdr, EditServerConfigForm.class, ServerContext.getServerConfigForm());
        // Taken before any update, so fm keeps the previous settings for the enable-transition
        // checks below and for logChanges; every setter afterwards acts on the live form, never on
        // fm.
        EditServerConfigForm fm = (EditServerConfigForm)Util.copy(ServerContext.getServerConfigForm()); //Snapshot of the previous settings
    	SenderConfig cfg = ServerContext.getSenderConfig();
    	// bkCfg is the pre-update sender config, which logChanges compares with cfg for the
    	// enabled flag and the traffic limits.
    	SenderConfig bkCfg = cfg.copy();
	
        //Replication
        {
    		// The live form is passed, so the new values take effect on the shared server state at
    		// once.
    		updateReplicationSettings(jsonHdr, cfg, ServerContext.getServerConfigForm(), req);
    	}
    	
        {//Use proxy
    		updateUseProxy(jsonHdr, ServerContext.getServerConfigForm());
        }
    	
    	// Must run after updateReplicationSettings and before the start/stop decision, because the
    	// limits it builds go into cfg, which is saved below.
    	updateTrafficLimit(jsonHdr, cfg);
    	updateReplicateBSets(jsonHdr);
        
        if (ServerContext.getServerConfigForm().isEnableReplication())
        {

        	// The license recheck runs when replication goes from off to on, when individual-set
        	// replication is on, or when that flag changed. Example: enabled before and after,
        	// with individual-set replication off both times, skips the check and goes straight to
        	// startReplication.
        	if (!fm.isEnableReplication()
        		|| ServerContext.getServerConfigForm().isReplicateIndividualBset()
        		|| ServerContext.getServerConfigForm().isReplicateIndividualBset() != fm.isReplicateIndividualBset()
        	) {
        		new UsrModuleCheck(false).execute();
        		ServerContext.initAllUsers();
        		// On a license failure the live enable flag is reset before throwing, so the
        		// request fails with replication left off; the throw also skips cfg.save and the
        		// audit log.
        		if (LicenseEntry.getFlag())
        		{
        			ServerContext.getServerConfigForm().setEnableReplication(false);
        			throw new JSONException(MessageBundle.getMessage(req, LicenceErrorCode.REPLICATION_LICENSE_ERROR));
        		}
        	}
        	
        	ServerContext.startReplication();
        }
        else if (fm.isEnableReplication())
        {
            // Reached only on an on-to-off transition; a request that keeps replication off starts
            // and stops nothing.
            ServerContext.stopReplication(false, true);
        }
        
        // The save runs on every path that gets here. A failing refresh is only printed and does
        // not fail the request.
        cfg.save();
        try {
        	ServerContext.refreshReplication();
        } catch(Exception e) { e.printStackTrace(); }
    	// The raw request body is passed as the audit action, alongside both pairs of before/after
    	// objects.
    	logChanges(jsonData, cfg, bkCfg, ServerContext.getServerConfigForm(), fm);

        // A null result means success with no extra data for the caller.
        return null;
	}
    
    private void updateReplicationSettings(JSONObject jsonHdr, SenderConfig cfg, EditServerConfigForm fm, HttpServletRequest req) {
    	// org.json getBoolean throws JSONException when the key is missing or not a boolean, so
    	// EnableReplication is required.
    	if (jsonHdr.getBoolean("EnableReplication")) {
    		// The remote-server step runs first, so a failed connection test aborts before the
    		// folder name and destination id are stored.
    		updateReplicateToCbs(jsonHdr, fm, req);
    		
    		String replicateDirName = jsonHdr.getString("ReplicateDirName");
    		
            // Rejected names throw with an English message regardless of the request's locale.
            if (UserCacheManager.hasInvalidLoginChars(replicateDirName))
            {
                // filter invalid characters found in name
                throw new JSONException(MessageBundle.getMessage(Locale.ENGLISH, "jsp.js_variable.InvalidReplicationFolderName"));
            }
    		fm.setEnableReplication(true);
            fm.setRepDestId(jsonHdr.getString("RepDestId"));
    		fm.setReplicateDirName(replicateDirName);
    	}
    	else {
    		fm.setEnableReplication(false);
    	}
		// Both flags are set whether replication was turned on or off, so the sender config always
		// reloads after this request.
		cfg.setSettingsChanged(true);
		cfg.setReloadRequired(true);

		// "auto" is the fallback passed to getReqStr and is stored unchanged. A number is capped
		// at the processor count, and an unparsable value becomes "1". Example: "16" on an
		// 8-processor host stores "8", and "abc" stores "1".
		String value = getReqStr(jsonHdr, "RepThreadNumber", "auto");
		if (!"auto".equals(value)) {
			try {
		        value = Integer.toString(Math.min(Integer.parseInt(value), OperatingSystemStats.getProcessorCount()));
			}
			catch(Exception e) { 
				value = "1";
			}
		}
		fm.setRepThreadNumber(value);
    }
    
    private void updateUseProxy(JSONObject jsonData, EditServerConfigForm fm) {
		// The ReplicationUseProxy value read here was already used in updateReplicateToCbs to pick
		// proxy settings for the connection test.
		fm.setReplicationUseProxy(jsonData.getBoolean("ReplicationUseProxy"));
    }
    
    private void updateReplicateToCbs(JSONObject jsonData, EditServerConfigForm fm, HttpServletRequest req) {
		// Stored on the live form before the test, and the check just below reads the live form,
		// so the test follows the value just set.
		fm.setRepToOtherServer(jsonData.getBoolean("RepToOtherServer"));
		EditServerConfigForm.RepCbsServerBean repCbsServerBean = (EditServerConfigForm.RepCbsServerBean)Util.getBean(jsonData, EditServerConfigForm.RepCbsServerBean.class, "RepCbsServerBean");
		// Without a RepCbsServerBean only the RepToOtherServer flag changes, and the previously
		// stored server bean stays.
		if (repCbsServerBean != null) {
			if (ServerContext.getServerConfigForm().isRepToOtherServer()) {
	            AbstractDestination dest = EditUser.getDestination(ServerContext.toRepCbsServer(repCbsServerBean), true);
	            // The test connects with an empty top directory, as a single destination of the
	            // RPS cloud type.
	            dest.setTopDir("");
	            EditDestinationBean destBean = new EditDestinationBean();
	            destBean.setType("single");
	            destBean.setDestination(IConstant$Cloud.RPS.name());
				try {
					// Proxy settings come from the request's ReplicationUseProxy value, which is
					// not stored yet. Any Throwable, including connection failures, is wrapped as
					// a JSONException, and the bean below is then never stored.
					TestDestination.testConnect(dest.getAccessInfo("", CbsServer.getInstance().getProxySettings(jsonData.getBoolean("ReplicationUseProxy"))), dest, destBean, req, null);
				} catch (Throwable e) {
					throw new JSONException(e);
				}
			}
			// A copy is stored, so the form does not hold the bean object built from the request.
			fm.setRepCbsServerBean(repCbsServerBean.copy());
		}
    }
    
    private void updateTrafficLimit(JSONObject jsonData, SenderConfig cfg) {
        // traffic limit
        ServerContext.getServerConfigForm().setReplicationUseTrafficLimit(jsonData.getBoolean("ReplicationUseTrafficLimit"));
        IXProtocol.Option.TrafficLimit tlCol = new IXProtocol.Option.TrafficLimit();
        
        
        // Key presence is checked on the raw JSON before bean conversion. An element that is not a
        // JSON object fails the cast below instead.
        if (jsonData.has("TrafficLimits")) {
        	JSONArray jsonArray = jsonData.getJSONArray("TrafficLimits");
        	
        	//Check parameters
        	for (int x = 0; x < jsonArray.length(); x++) {
        		JSONObject innerJson = (JSONObject) jsonArray.get(x);
        		for (String param : b) { //Loop through the parameter array
        			if (!innerJson.has(param))
        				throw new JSONException("[Error] Parameter " + param + " is null in the JSONArray " + "TrafficLimits" + "!");
        		}
        	}
        }
        
        // add traffic limit
        Object[] limitBeans = Util.getBeanArray(jsonData, EditServerConfigForm.LimitBean.class, "TrafficLimits");
        
        // When getBeanArray gives null, the existing traffic limits in cfg and ServerContext are
        // left untouched.
        if (limitBeans != null)
        {
	        for (int x = 0; limitBeans != null && x < limitBeans.length; x++)
	        {
	            EditServerConfigForm.LimitBean bean = (EditServerConfigForm.LimitBean)limitBeans[x];
	            String maxTransferPerSec = bean.getMaxTransferPerSec();
	            long value;
	
	            // Valid ranges are hours 0–23, minutes 0–59 and days 1–7. Any out-of-range entry
	            // rejects the whole request, even one that would not be added.
	            if (bean.getStartHour() < 0 || bean.getStartHour() > 23 || bean.getEndHour() < 0 || bean.getEndHour() > 23)
	            {
	                throw new JSONException("Invalid hour in traffic limit");
	            }
	            if (bean.getStartMin()  < 0 || bean.getStartMin()  > 59 || bean.getEndMin()  < 0 || bean.getEndMin()  > 59)
	            {
	                throw new JSONException("Invalid minute in traffic limit");
	            }
	            if (bean.getStartDayOfWeek()  < 1 || bean.getStartDayOfWeek() > 7 || bean.getEndDayOfWeek() < 1 || bean.getEndDayOfWeek() > 7)
	            {
	                throw new JSONException("Invalid day of week in traffic limit");
	            }
	
	            // check traffic limit
	            if (!"".equals(maxTransferPerSec) && ServerContext.getServerConfigForm().isReplicationUseTrafficLimit()) {
	            	try {
	            		value = Long.parseLong(maxTransferPerSec);
	            	}
	            	catch(NumberFormatException e) {
	            		// An unparsable maximum silently drops just that entry.
	            		continue; //Invalid format for traffic limit
	            	}
	            
	
		            // The maximum is in KB/s with a floor of 4, and it is stored in bytes.
		            // Example: "100" becomes 102400.
		            if (value < 4) 
	                {
		                throw new JSONException("Traffic limit must be at least 4kb/s");
		            }
	                tlCol.add(new TrafficLimitEntry(bean.getInOrOut(), bean.getStartDayOfWeek(), bean.getStartHour(), bean.getStartMin(), bean.getEndDayOfWeek(), bean.getEndHour(), bean.getEndMin(), value * 1024));
	            }
	        }
	        // cfg and ServerContext receive the same collection, replacing the previous limits as
	        // a whole.
	        cfg.setTrafficLimit(tlCol);
	        ServerContext.setReplicationTrafficLimit(tlCol);

        }        
    }
    
    private void updateReplicateBSets(JSONObject jsonData) {
		
        String key;
        Object[] arrObj;
        // Required, like the other two flags read below; a missing key throws JSONException.
        boolean replicateIndBset = jsonData.getBoolean("ReplicateIndividualBset");

    	// replicate individual backup set
		ServerContext.getServerConfigForm().setReplicateIndividualBset(replicateIndBset);

        // replicate new backup set paid
		ServerContext.getServerConfigForm().setReplicateNewPaidBSet(jsonData.getBoolean("ReplicateNewPaidBSet"));

        // replicate new backup set trial
		ServerContext.getServerConfigForm().setReplicateNewTrialBSet(jsonData.getBoolean("ReplicateNewTrialBSet"));

        // backup set list for replication, entries are "<user>++<backup set>"
        arrObj = Util.getBeanArray(jsonData, String.class, "RepBSet");
        // When RepBSet is absent the stored list is kept; when it is present, the list is rebuilt
        // from it.
        if (arrObj != null)
        {
	        RepBSetList repBsetList = new RepBSetList(RepBSetList.DEFAULT);
	        for (int x = 0; x < arrObj.length; x++)
	        {
	            key = (String)arrObj[x];
	            int index = key.indexOf("++");
	            // index > 0 needs a non-empty user part. Example: "alice++set1" looks up user
	            // "alice" and backup set "set1", while "set1" or "++set1" is dropped. Accepted
	            // keys are stored verbatim.
	            if (index > 0)
	            {
	                User user = null;
	                try
	                {
	                    user = ServerContext.getUserManager().getUser(key.substring(0, index));
	                }
	                catch (Exception e)
	                {
	                    // A failing lookup is treated the same as an unknown user, so that entry
	                    // is skipped rather than failing the request.
	                    user = null;
	                }
	
	                // invalid users or backup sets are skipped
	                if (user != null && user.getBackupSet(key.substring(index + "++".length())) != null)
	                {
	                    repBsetList.add(key);
	                }
	            }
	        }
	        // Replaces the whole list, so sets left out of the request stop being replicated.
	        ServerContext.getServerConfigForm().setRepBSet(repBsetList);
        }
    }
    
    /**
     * Builds one audit line of comma-separated groups and logs it only if some group collected a
     * change. Enabled is compared on the sender configs; the remaining values are compared on the
     * two forms.
     */
    public static void logChanges(
            String                     action, 
            SenderConfig               cfg, 
            SenderConfig               bkCfg, 
            EditServerConfigForm       currentList, 
            EditServerConfigForm       previousList)
    {
        String              log = "[Replication Config] ";
        ArrayList           params = new ArrayList<>();
        boolean             hasChanges = false;
        
        // Replication [ enable, dir name ]
        ChangeLogUtil.addChange(params, "Enabled", 
                                   bkCfg.isEnabled(),
                                   cfg.isEnabled());

        ChangeLogUtil.addChange(params, "Replication Folder Name", 
                                    previousList.getReplicateDirName(), 
                                    currentList.getReplicateDirName());

        // A group is appended only when addChange collected at least one entry, and params is
        // cleared so each group starts empty.
        if (params.size() > 0) 
        {
            hasChanges = true;
            log += ChangeLogUtil.format("Replication", params);
            params.clear();
        }
        
        // Proxy [ enable ]
        ChangeLogUtil.addChange(params, "Enabled", 
                                    previousList.isReplicationUseProxy(), 
                                    currentList.isReplicationUseProxy());
        
        if (params.size() > 0) 
        {
            // The first group that has changes sets hasChanges, and each later group is prefixed
            // with ", ".
            if (hasChanges) 
            {
                log += ", ";
            }
            else 
            {
                hasChanges = true;
            }
            
            log += ChangeLogUtil.format("Proxy", params);
            params.clear();
        }
        
        // Traffic Limit
        IXProtocol.Option.TrafficLimit trafficCol              = cfg.getTrafficLimit();
        IXProtocol.Option.TrafficLimit bkTrafficCol              = bkCfg.getTrafficLimit();
        
        Collection<TrafficLimitEntry>   bkLimits    = bkTrafficCol.getAll();
        Collection<TrafficLimitEntry>   limits    = trafficCol.getAll();
        
        // Each list is rendered as one string so it can be compared as a single value. An empty
        // list becomes "[]", so clearing limits still shows as a change from the old entries to
        // "[]".
        String           bk_traffic = "";
        String           traffic    = "";

        for (TrafficLimitEntry trafficLimit : bkLimits) 
        {
            bk_traffic += "[";
            bk_traffic += "Start Day:" + trafficLimit.getStartDayOfWeek();
            bk_traffic += ", Start Hour:" + trafficLimit.getStartHour();
            bk_traffic += ", Start Minute:" + trafficLimit.getStartMinute();
            bk_traffic += ", End Day:" + trafficLimit.getEndDayOfWeek();
            bk_traffic += ", End Hour:" + trafficLimit.getEndHour();
            bk_traffic += ", End Minute:" + trafficLimit.getEndMinute();
            bk_traffic += ", Maximum transfer:" + trafficLimit.getMaxTransfer();
            bk_traffic += "]";
        }

        for (TrafficLimitEntry trafficLimit : limits) 
        {
            traffic += "[";
            traffic += "Start Day:" + trafficLimit.getStartDayOfWeek();
            traffic += ", Start Hour:" + trafficLimit.getStartHour();
            traffic += ", Start Minute:" + trafficLimit.getStartMinute();
            traffic += ", End Day:" + trafficLimit.getEndDayOfWeek();
            traffic += ", End Hour:" + trafficLimit.getEndHour();
            traffic += ", End Minute:" + trafficLimit.getEndMinute();
            traffic += ", Maximum transfer:" + trafficLimit.getMaxTransfer();
            traffic += "]";
        }
        
        if (bk_traffic.length() == 0)
        {
            bk_traffic = "[]";
        }
        
        if (traffic.length() == 0)
        {
            traffic = "[]";
        }
        
        ChangeLogUtil.addChange(params, "Traffic Limit", bk_traffic, traffic);
        
        if (params.size() > 0) 
        {
            if (hasChanges) 
            {
                log += ", ";
            }
            else 
            {
                hasChanges = true;
            }
            
            log += ChangeLogUtil.format("Traffic Limit", params); 
            params.clear();
        }
        
        // Selected User Replication
        ChangeLogUtil.addChange(params, "Replicate individual backup set", 
                                   previousList.isReplicateIndividualBset(), 
                                   currentList.isReplicateIndividualBset());

        ChangeLogUtil.addChange(params, "Replicate new backup sets created by paid user",
                                   previousList.isReplicateNewPaidBSet(),
                                   currentList.isReplicateNewPaidBSet());
        
        ChangeLogUtil.addChange(params, "Replicate new backup sets created by trial user", 
                                   previousList.isReplicateNewTrialBSet(), 
                                   currentList.isReplicateNewTrialBSet());
        
        if (params.size() > 0) 
        {
            if (hasChanges)
            {
                log += ", ";
            }
            else 
            {
                hasChanges = true;
            }
            
            log += ChangeLogUtil.format("Selected User Replication", params);
            params.clear();
        }
        
        // When nothing differs no audit entry is written, so a request that changes nothing leaves
        // no trace in the audit log.
        if (hasChanges) 
        {
            ServerContext.getAuditLogger().log(action, log);
        }
    }

    
    @Override
    protected String getActionName() {
    	// The action name this API reports for the request.
    	return "UpdateReplicationConfig";
    }

}
