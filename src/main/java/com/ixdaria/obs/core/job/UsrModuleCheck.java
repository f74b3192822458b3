/*
 * Enforces license add-on quotas per user. execute loads the license limits into running counters
 * and walks every user name. For each paid user it checks the enabled modules: Exchange mailbox,
 * NAS, Hyper-V and VMware (per guest VM or per socket), and mobile. It then charges the user's OBM
 * or ACB host count. The check methods draw the counters down in place. Where a pool is short they
 * lower or disable the user's module setting and set quotaUpdated, which saveUser uses to write
 * the user back. After the loop, an overrun marks a limited license invalid, the host total is
 * adjusted for replication, and the remaining counters are passed to the user add-on module. Users
 * are handled in list order, so earlier users draw from the pools first.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.LicenseEntry;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenseConstants; // LicenceErrorCode -> LicenseConstants (as ruled)
import com.ixdaria.obs.core.lic.License2; // Licence -> built License2 (isUnrestricted = isUnlimited)
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class UsrModuleCheck extends ScheduledJob
{
    /**
     * Captured when the object is built, so log lines carry the name of the constructing thread,
     * not the thread running execute.
     */
    private String threadName = Thread.currentThread().getName();
    
    /**
     * Loaded by loadQuotas. If loading fails, the field keeps its earlier value, which is null
     * only before the first successful load.
     */
    private License2 licence;
    
    /**
     * Running pools for one pass: copied from the license at the start of execute and reduced as
     * each user is checked.
     */
    private long userQuota;
    private long replicationQuota;
    private long exchangeMailboxQuota;
    private long sharedQuota;
    private long serverQuota;
    private long clientQuota;
    private long obmQuota;
    private long acbQuota;
    private long nasQuota;
    private long hyperVQuota;
    private long hyperVVMQuota;
    private long vmwareQuota; 
    private long obmRemainingQuota;
    private long acbRemainingQuota;
    private long acbOverflowCount;
    private long reservedCount;
    private long mobileQuota;
    private long vmwareSocketQuota;
    private long hyperVSocketQuota;
    
    /**
     * Set by a module check that changed the user's settings, and cleared by saveUser after a
     * successful write.
     */
    private boolean quotaUpdated = false;
    private boolean enabled = false;
    
    private HashMap<String,PolicyList> policyMap = new HashMap<String,PolicyList>();
    
    public UsrModuleCheck()
    {
        this(true);
    }

    public UsrModuleCheck(boolean enabled)
    {
        this(enabled, new HashMap<String,PolicyList>());
    }
    
    public UsrModuleCheck(boolean enabled, HashMap<String,PolicyList> policyMap)
    {
        super();
        this.enabled = enabled;
        this.policyMap = policyMap;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }
    
    @Override
    public boolean isScheduledTime()
    {
        // Always reports not due, so a scheduler that relies on this check never starts the job by
        // time.
        return false;
    }
    
    /**
     * Each call overwrites every counter left by the previous pass. It also clears the overflow
     * count, the reserved count and the exceeded flag, so execute must call it first.
     */
    private void loadQuotas()
    {
        try
        {
            licence = ServerContext.getLicenceManager().getLicense();
        
            // license limitation
            userQuota = licence.getUserQuota();
            replicationQuota = licence.getReplicationQuota();
            exchangeMailboxQuota = licence.getExchangeMailboxQuota();
            sharedQuota = licence.getSharedQuota();
            serverQuota = licence.getServerQuota();
            clientQuota = licence.getClientQuota();
            obmQuota = licence.getObmQuota();
            acbQuota = licence.getAcbQuota();
            nasQuota = licence.getNasQuota();
            hyperVQuota = licence.getHyperVQuota();
            hyperVVMQuota = licence.getHyperVVMQuota();
            vmwareQuota = licence.getVMwareQuota();
            mobileQuota = licence.getMobileQuota();
            vmwareSocketQuota = licence.getVMwareSocketQuota();
            hyperVSocketQuota = licence.getHyperVSocketQuota();

            obmRemainingQuota = licence.getObmRemainingQuota();
            acbRemainingQuota = licence.getAcbRemainingQuota();

            acbOverflowCount = 0;
            reservedCount = 0;
            quotaExceeded = false;
        }
        catch (LicenseException e)
        {
            // A license read failure is logged and trapped; the counters keep whatever values they
            // held before.
            ServerContext.getSystemLog().logException(" [UsrModuleCheck.init] " + threadName, e, "", "", SystemLog.Type.RoutineJobError);
            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.3", e.getMessage());
        }
    }
    
    private void checkUser(String userName, DbsManager dbs)
    {
        try
        {
            if (com.ixdaria.obs.core.DebugFlags.debugUserLock)
            {
                ServerContext.getSystemLog().logMessage("[Debug:UserLock] UsrModuleCheck. Thread=" + Thread.currentThread().getName() , userName, "", SystemLog.Type.RoutineJobInfo);
            }
            
            // The user's settings are loaded as objects, changed in memory by the checks below,
            // and stored only by saveUser.
            User user = dbs.getUser(userName, true,""); 
            String type = user.getType();
            String clientType = user.getClientType();
            
            if (DebugFlags2.usrModuleCheckDebug)
            {
                String msg = "[Debug:UsrModuleCheck]  " +
                             "User = ''" + userName + "'', " +
                             "Client Type = ''" + clientType + "''";
                ServerContext.getSystemLog().logMessage(msg, userName, "", SystemLog.Type.RoutineJobInfo);
            }
            
            // Users whose type is not PAID (compared without case) are neither charged nor saved.
            if (!"PAID".equalsIgnoreCase(type))
            {
                return;
            }
            
            ModuleSettings moduleSettings = user.getModuleSettings();
            
            if (moduleSettings.isMSExchangeMailboxBackupEnabled())
            {
                checkExchangeQuota(user, moduleSettings);
            }
            
            if (moduleSettings.isNasClientEnabled())
            {
                checkNasQuota(user, moduleSettings);
            }
            
            if (moduleSettings.isMSHyperVBackupEnabled())
            {            	
                // The quota type decides which Hyper-V pool is charged: "GUESTVM" here, "SOCKET"
                // further down. Since it is one value, at most one of the two applies.
                if ("GUESTVM".equals(moduleSettings.getMSHyperVVMQuotaType())) 
                {
                    checkHyperVQuota(user, moduleSettings);
                }
            }
            
            if (moduleSettings.isVMwareBackupEnabled())
            {            	
                if ("GUESTVM".equals(moduleSettings.getVMwareVMQuotaType())) 
                {
                    checkVMwareQuota(user, moduleSettings);
                }
            }

            if (moduleSettings.isMobileEnabled()) 
            {           	
                checkMobileQuota(user, moduleSettings);
            }

            if (moduleSettings.isVMwareBackupEnabled())
            {            	
                if ("SOCKET".equals(moduleSettings.getVMwareVMQuotaType())) 
                {
                    checkVMwareSocketQuota(user, moduleSettings);
                }
            }

            if (moduleSettings.isMSHyperVBackupEnabled())
            {
            	if ("SOCKET".equals(moduleSettings.getMSHyperVVMQuotaType())) 
                {
                    checkHyperVSocketQuota(user, moduleSettings);
                }
            }

            
            // Host charging depends on the client type: OBM users charge the OBM pool, ACB users
            // go through acbUserCheck, and other types charge neither.
            if ("OBM".equalsIgnoreCase(clientType))
            {
                deductObmQuota(user);
            }
            
            if ("ACB".equalsIgnoreCase(clientType))
            {
                acbUserCheck(user);
            }
            
            // Saves only when a module check changed a setting; host-count charges alone do not
            // write the user.
            saveUser(user);
        }
        catch (Exception e)
        {
            // A failure for one user is logged and trapped, and the loop moves on to the next
            // user.
            ServerContext.getSystemLog().logException(" [UsrModuleCheck.checkUser] " + threadName, e, userName, "", SystemLog.Type.RoutineJobError);
            SnmpAgent.sendErrorTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
        }
    }

    @Override
    public void execute()
    {

        loadQuotas();
        
        // Without a license there are no limits to check against, so the pass stops before listing
        // users.
        if (licence == null)
        {
            return;
        }
        
        DbsManager dbs = ServerContext.getDbsManager();
        
        try 
        {
            Collection userList = dbs.listUserNames(false);
            
            ServerContext.getSystemLog().logMessage(" User Module Job starting.", "", "", SystemLog.Type.RoutineJobInfo);
            
            for (Iterator iterator = userList.iterator(); iterator.hasNext();)
            {
                
                try
                {
                    String userName = (String) iterator.next();        
                    checkUser(userName, dbs);
                }
                finally
                {
                    
                }
            }

            // An overrun under a limited license sends a quota alert and marks the license
            // invalid; an unlimited license is never invalidated here.
            if (quotaExceeded && !License2.isUnlimited(licence))
            {
                LicenseEntry.sendAlert(LicenseConstants.QUOTA_EXCEEDED);
                licence.setValid(false);
            }
            
            // This is the amount charged during this pass. For example, with license remaining OBM
            // 10 and ACB 5, and running values 4 and 3 after the loop, surcount is 15 - 7 = 8.
            long surcount = licence.getObmRemainingQuota() + licence.getAcbRemainingQuota() - obmRemainingQuota - acbRemainingQuota;
            surcount = adjustHostCount(surcount);

            // The host argument is the license host limit minus the adjusted count, so a count
            // above the limit passes a negative value.
            ServerContext.getUserAddOnModule().setLimits(userQuota,
                                        replicationQuota, 
                                        exchangeMailboxQuota, 
                                        sharedQuota,
                                        serverQuota,
                                        clientQuota,                                            
                                        obmQuota,
                                        acbQuota, 
                                        obmRemainingQuota,
                                        acbRemainingQuota,
                                        acbOverflowCount,                                        
                                        nasQuota,
                                        hyperVQuota,
                                        hyperVVMQuota,
                                        vmwareQuota,
                                        reservedCount,
                                        (licence.getHostLimit() - surcount),
                                        mobileQuota,
                                        vmwareSocketQuota,
                                        hyperVSocketQuota);
            ServerContext.getSystemLog().logMessage(" User Module Job ending.", "", "", SystemLog.Type.RoutineJobInfo);
            
        }
        catch (Exception e)
        {
          ServerContext.getSystemLog().logException(" [UsrModuleCheck.excute] list user.", e, "", "", SystemLog.Type.RoutineJobError);
          SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
        }
    }
    
    /**
     * Returns the host count used against the license host limit and updates the LicenseEntry flag
     * to match. With replication off and the flag already clear, it returns 0. When individual
     * backup sets are replicated, it recounts distinct hosts from the replicated sets. Otherwise
     * it checks the count passed in.
     */
    private long adjustHostCount(long hostCount)
    {
    	if(!ServerContext.getReplicationSettings().isEnableReplication() && !LicenseEntry.getFlag())
    	{
    		return 0L;
    	}

    	if (ServerContext.getReplicationSettings().isReplicateIndividualBset())
    	{
	    	int totalHostList = 0;
			
			String prevUserName = "";
			BackupSet bset;
            String bsetName;
            String uName;
            int pos;
	        HashMap<String, String> hostList = new HashMap<String, String>();
			
			// The counting below treats consecutive entries with the same user name as one group,
			// so it relies on this list order keeping each user's entries together.
			RepBSetList bsetList = new RepBSetList(RepBSetList.DEFAULT_COMPARATOR);
	        
	        bsetList.addAll(ServerContext.getReplicationSettings().getRepBSetCol());
	        for (Iterator it = bsetList.iterator(); it.hasNext();)
	        {
	            uName = (String) it.next();
	            
	            // Entries are "user++set". An entry is counted only if "++" occurs after a
	            // non-empty user part.
	            if ((pos = uName.indexOf("++")) > 0)
	            {
	                //First part of repBSetName is always user name.         
	                bsetName = uName.substring(pos + "++".length());
	                uName = uName.substring(0, pos);
	                bset = null;
	                
	                try
	                {
	                    // A set that cannot be looked up is skipped rather than ending the count.
	                    bset = ServerContext.getDbsManager().findUser(uName).getBackupSet(bsetName);
	                }
	                catch (Exception e)
	                {
	                    continue;
	                }
	                
	                if(bset!=null)
	                {
	                	// When the user name changes, the previous user's distinct hosts are added
	                	// to the total and the map is cleared.
	                	if (prevUserName.length() == 0)
	                	{
	                		prevUserName = uName;
	                	}
	                	else if (!prevUserName.equals(uName))
	                	{
	                		prevUserName = uName;
	                		// A user whose sets gave no hosts still counts as one host.
	                		if (hostList.size() == 0)
	                			totalHostList++;
	                		else
	                			totalHostList += hostList.size();

	                		hostList.clear();
	                	}

	                	// Hosts go into a map, so a host shared by two sets of the same user
	                	// counts once. For example, sets with {h1,h2} and {h2} give 2.
	                	bset.addHostListToSet(hostList);
		                
	                }
	            }
	        }
	        
        	// Adds the last user's group. With no matching entries at all, the map is empty and
        	// the total becomes 1.
        	if (hostList.size() == 0)
        		totalHostList++;
        	else
        		totalHostList += hostList.size();
        	hostList.clear();
        	
        	// A total above the limit sets the flag only for a limited license; a total within the
        	// limit always clears it.
        	if (totalHostList > licence.getHostLimit())
        	{
				if(!License2.isUnlimited(licence))
				{
					LicenseEntry.setFlag(true);
				}
        	}
        	else
        	{
        		LicenseEntry.setFlag(false);
        	}
        	
        	return totalHostList;
    	}
		
		// Same flag rule as above, applied to the count charged in this pass.
		if (hostCount > licence.getHostLimit())
    	{
			if(!License2.isUnlimited(licence))
			{
				LicenseEntry.setFlag(true);
			}
    	}
    	else
    	{
    		LicenseEntry.setFlag(false);
    	}
		
		return hostCount;
    }
     
	public static int getHostCount(User user)
	{
		return user.getHostCount();
	}
    
	/**
	 * Cleared by loadQuotas and set by any OBM or ACB charge that drives the OBM pool below zero;
	 * execute reads it after the loop.
	 */
	private boolean quotaExceeded = false;
	private void deductObmQuota(User user)
	{
		// Charging is skipped only when both the running and the license OBM remaining quota equal
		// -1.
		if ((obmRemainingQuota != -1) || (licence.getObmRemainingQuota() != -1))
		{
	        int host_count = getHostCount(user);
	        
			//***********************************
			// Decrement OBM client remaining quota.
			//***********************************
	        obmRemainingQuota -= host_count;
 
	        // Example: with 3 remaining and a user with 5 hosts, the pool becomes -2 and the pass
	        // is marked exceeded.
	        if (obmRemainingQuota<0)
	        {
                quotaExceeded = true;
	        }
		}
	}


	private void acbUserCheck(User user)
	{
		UserKeyBuilder uam = ServerContext.getUserAccessManager();
        String longUserName = uam.appendAdminSuffix(user.getName(), user.getOwner());
        
        if (licence.isAcbAllowed())
        {
            // An ACB pool at or above Short.MAX_VALUE (32767) is not charged.
            if (acbRemainingQuota >= Short.MAX_VALUE)
            {
                return;
            }
        
			int host_count = getHostCount(user);
			
			//***********************************
			// Decrement ACB client remaining quota.
			//***********************************
			if ((acbRemainingQuota - host_count) >= 0)
			{
			    // The whole host count fits in the ACB pool and is taken from it.
			    acbRemainingQuota -= host_count;
			}
			else
			{
			    ServerContext.getSystemLog().logMessage(" [UsrModuleCheck.acbUsrCheck] " + threadName + " ACB client quota exceed. User [" + user.getName() + "] will be using OBM quota.", longUserName, "", SystemLog.Type.RoutineJobInfo);

				//***********************************
				// Decrement OBM client remaining quota.
				//***********************************
		        if ((obmRemainingQuota == -1) && (licence.getObmRemainingQuota() == -1))
				{
				    return;
				}
				
				// Only the shortfall moves to OBM. With 3 ACB remaining and 5 hosts, 2 hosts go to
				// OBM and to the overflow count, and the ACB pool drops to 0.
				long oc = host_count - acbRemainingQuota;
				obmRemainingQuota -= oc;
				acbOverflowCount += oc;
				acbRemainingQuota = 0;
				
				if (obmRemainingQuota<0)
				{
				    quotaExceeded = true;
				    ServerContext.getSystemLog().logMessage(" [UsrModuleCheck.acbUsrCheck] " + threadName + " User quota exceed.", longUserName, "", SystemLog.Type.RoutineJobInfo);
				}
			}
        }
        else
        {
            // When the license does not allow ACB, every host of the user is charged to OBM and
            // added to the overflow count.
            ServerContext.getSystemLog().logMessage(" [UsrModuleCheck.acbUsrCheck] " + threadName + " License doesn't allow ACB client. User [" + user.getName() + "] client type will be count as OBM user.", longUserName, "", SystemLog.Type.RoutineJobInfo);
            
            //***********************************
            // Decrement OBM client remaining quota.
            //***********************************
            if ((obmRemainingQuota == -1) && (licence.getObmRemainingQuota() == -1))
            {
                return;
            }

            int host_count = getHostCount(user);
            
            obmRemainingQuota -= host_count;
            acbOverflowCount += host_count;

            if (obmRemainingQuota<0)
            {
                quotaExceeded = true;
            }
        }
        
	}

	/**
	 * To update user add-on module quota
	 */
    private void saveUser(User user)
    {
        try
        {
            // Nothing is written unless a module check in this user's pass set the flag.
            if (!quotaUpdated)
            {
                return;
            }
            
            user.setUpdated(true);
            user.write();
            
            // The flag is cleared only after a successful write, ready for the next user.
            quotaUpdated = false;
        }
        catch (Exception ex)
        {
            UserKeyBuilder uam = ServerContext.getUserAccessManager();
            String longUserName = uam.appendAdminSuffix(user.getName(), user.getOwner());
            ServerContext.getSystemLog().logException(" [UsrModuleCheck.updateUserAddOnModule] " + threadName, ex, longUserName, "", SystemLog.Type.RoutineJobError);
            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", ex.getMessage());
        }
    }

    /**
     * The Exchange pool is not touched when it is at or above Short.MAX_VALUE (32767).
     */
    private void checkExchangeQuota(User user, ModuleSettings moduleSettings)
    {
        if (exchangeMailboxQuota >= Short.MAX_VALUE)
        {
            return;
        }
        
        long currentMBQuota = moduleSettings.getMSExMailboxQuota();
        
        //***********************************
        // Check for Backup Mailbox quota
        //***********************************
        boolean excMbQuotaExceeded = false;
        // Under an unlimited license the pool is reduced, may go negative, and the user is never
        // flagged.
        if (License2.isUnlimited(licence))
        {
            exchangeMailboxQuota -= currentMBQuota;
        }
        else 
        {
            excMbQuotaExceeded = true;
            
            if (exchangeMailboxQuota > 0)
            {
                // Example under a limited license: with 10 in the pool, a user asking 4 leaves 6.
                // A later user asking 8 is cut to 6, is flagged, and the pool stays 6.
                if (exchangeMailboxQuota >= currentMBQuota)
                {
                    exchangeMailboxQuota -= currentMBQuota;
                    excMbQuotaExceeded = false;
                }
                else 
                {
                    moduleSettings.setMSExMailboxQuota(exchangeMailboxQuota);
                }
            }
            else 
            {
                // With nothing left, the user's mailbox quota is set to the pool value and the
                // module is turned off.
                moduleSettings.setMSExMailboxQuota(exchangeMailboxQuota);
                moduleSettings.setMSExchangeMailboxBackupEnabled(false);
            }
        }
        
        if (excMbQuotaExceeded)
        {
            ServerContext.getSystemLog().logMessage(threadName + " Exchange Mailbox Quota exceed." + " Profile: " + user.getName() + " Updated.", user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
            
            quotaUpdated = true;
        }
    }

    /**
     * Each NAS-enabled user takes one unit. Once the pool reaches 0, later users have NAS turned
     * off and are saved.
     */
    private void checkNasQuota(User user, ModuleSettings moduleSettings)
    {
        if (nasQuota >= Short.MAX_VALUE)
        {
            return;
        }
        
        //***********************************
        // Check for NAS Client quota 
        //***********************************
        boolean nas_qta_chk = false;
        
        if (nasQuota > 0)
        {
            nasQuota--;
            return;
        }
        
        nas_qta_chk = true;
        moduleSettings.setNasClientEnabled(false);
        
        if (nas_qta_chk)
        {
            ServerContext.getSystemLog().logMessage(threadName + " NAS Client Quota exceed." + " Profile: " + user.getName() + " disabled.", user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
            
            quotaUpdated = true;
        }
    }
    
    private void checkHyperVQuota(User user, ModuleSettings moduleSettings)
    {
        // Same pattern as the Exchange check, using the Hyper-V guest VM pool and the user's
        // Hyper-V VM quota.
        if (hyperVVMQuota >= Short.MAX_VALUE)
        {
            return;
        }

        long currentVMQuota = moduleSettings.getMSHyperVVMQuota();
        
        //***********************************
        // Check for Hyper-V guest VM quota
        //***********************************
        boolean vmQuotaExceeded = false;
        if (License2.isUnlimited(licence))
        {
            hyperVVMQuota -= currentVMQuota;
        }
        else 
        {
            vmQuotaExceeded = true;
            
            if (hyperVVMQuota > 0)
            {
                if (hyperVVMQuota >= currentVMQuota)
                {
                    hyperVVMQuota -= currentVMQuota;
                    vmQuotaExceeded = false;
                }
                else 
                {
                    moduleSettings.setMSHyperVVMQuota(hyperVVMQuota);
                }
            }
            else 
            {
                moduleSettings.setMSHyperVVMQuota(hyperVVMQuota);
                moduleSettings.setMSHyperVBackupEnabled(false);
            }
        }
        
        if (vmQuotaExceeded)
        {
            ServerContext.getSystemLog().logMessage(threadName + " Microsoft Windows Virtualization Quota exceed." + " Profile: " + user.getName() + " Updated.", user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
            
            quotaUpdated = true;
        }
    }
    
    private void checkVMwareQuota(User user, ModuleSettings moduleSettings)
    {
        // Same pattern as the Exchange check, using the VMware guest VM pool and the user's VMware
        // VM quota.
        if (vmwareQuota >= Short.MAX_VALUE)
        {
            return;
        }

        long currentVMQuota = moduleSettings.getVMwareVMQuota();
        
        //***********************************
        // Check for VMware guest VM quota
        //***********************************
        boolean vmQuotaExceeded = false;
        if (License2.isUnlimited(licence))
        {
            vmwareQuota -= currentVMQuota;
        }
        else 
        {
            vmQuotaExceeded = true;
            
            if (vmwareQuota > 0)
            {
                if (vmwareQuota >= currentVMQuota)
                {
                    vmwareQuota -= currentVMQuota;
                    vmQuotaExceeded = false;
                }
                else 
                {
                    moduleSettings.setVMwareVMQuota(vmwareQuota);
                }
            }
            else 
            {
                moduleSettings.setVMwareVMQuota(vmwareQuota);
                moduleSettings.setVMwareBackupEnabled(false);
            }
        }
        
        if (vmQuotaExceeded)
        {
            ServerContext.getSystemLog().logMessage(threadName + " VMware Virtualization Quota exceed." + " Profile: " + user.getName() + " Updated.", user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
            
            quotaUpdated = true;
        }
    }
    
    private void checkMobileQuota(User user, ModuleSettings moduleSettings)
    {
        // Same pattern as the Exchange check, using the mobile pool and the user's mobile quota.
        if (mobileQuota >= Short.MAX_VALUE)
        {
            return;
        }
        
        long currentMobileQuota = moduleSettings.getMobileQuota();
        
        //***********************************
        // Check for Mobile quota
        //***********************************
        boolean mbQuotaExceeded = false;
        if (License2.isUnlimited(licence))
        {
        	mobileQuota -= currentMobileQuota;
        }
        else 
        {
            mbQuotaExceeded = true;
            
            if (mobileQuota > 0)
            {
                if (mobileQuota >= currentMobileQuota)
                {
                	mobileQuota -= currentMobileQuota;
                    mbQuotaExceeded = false;
                }
                else 
                {
                    moduleSettings.setMobileQuota(mobileQuota);
                }
            }
            else 
            {
                moduleSettings.setMobileQuota(mobileQuota);
                moduleSettings.setMobileEnabled(false);
            }
        }
        
        if (mbQuotaExceeded)
        {
            ServerContext.getSystemLog().logMessage(threadName + " Mobile Quota exceed." + " Profile: " + user.getName() + " Updated.", user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
            
            quotaUpdated = true;
        }
    }

    private void checkVMwareSocketQuota(User user, ModuleSettings moduleSettings)
    {
        if (vmwareSocketQuota >= Short.MAX_VALUE)
        {
            return;
        }

        // The socket pool is compared with the user's VMware VM quota value, and that same setting
        // is the one capped or cleared.
        long currentVMQuota = moduleSettings.getVMwareVMQuota();
        
        //***********************************
        // Check for VMware socket quota
        //***********************************
        boolean vmQuotaExceeded = false;
        if (License2.isUnlimited(licence))
        {
        	vmwareSocketQuota -= currentVMQuota;
        }
        else 
        {
            vmQuotaExceeded = true;
            
            if (vmwareSocketQuota > 0)
            {
                if (vmwareSocketQuota >= currentVMQuota)
                {
                	vmwareSocketQuota -= currentVMQuota;
                    vmQuotaExceeded = false;
                }
                else 
                {
                    moduleSettings.setVMwareVMQuota(vmwareSocketQuota);
                }
            }
            else 
            {
                moduleSettings.setVMwareVMQuota(vmwareSocketQuota);
                moduleSettings.setVMwareBackupEnabled(false);
            }
        }
        
        if (vmQuotaExceeded)
        {
            ServerContext.getSystemLog().logMessage(threadName + " VMware Virtualization Quota exceed." + " Profile: " + user.getName() + " Updated.", user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
            
            quotaUpdated = true;
        }
    }

    private void checkHyperVSocketQuota(User user, ModuleSettings moduleSettings)
    {
        if (hyperVSocketQuota >= Short.MAX_VALUE)
        {
            return;
        }

        // The Hyper-V socket pool is compared with the user's Hyper-V VM quota value, and that
        // same setting is the one capped or cleared.
        long currentVMQuota = moduleSettings.getMSHyperVVMQuota();
        
        //***********************************
        // Check for Hyper-V socket quota
        //***********************************
        boolean vmQuotaExceeded = false;
        if (License2.isUnlimited(licence))
        {
        	hyperVSocketQuota -= currentVMQuota;
        }
        else 
        {
            vmQuotaExceeded = true;
            
            if (hyperVSocketQuota > 0)
            {
                if (hyperVSocketQuota >= currentVMQuota)
                {
                	hyperVSocketQuota -= currentVMQuota;
                    vmQuotaExceeded = false;
                }
                else 
                {
                    moduleSettings.setMSHyperVVMQuota(hyperVSocketQuota);
                }
            }
            else 
            {
                moduleSettings.setMSHyperVVMQuota(hyperVSocketQuota);
                moduleSettings.setMSHyperVBackupEnabled(false);
            }
        }
        
        if (vmQuotaExceeded)
        {
            ServerContext.getSystemLog().logMessage(threadName + " VMware Virtualization Quota exceed." + " Profile: " + user.getName() + " Updated.", user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
            
            quotaUpdated = true;
        }
    }
}
