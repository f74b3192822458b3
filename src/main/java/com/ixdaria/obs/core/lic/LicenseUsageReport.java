/*
 * Fills a LicensePeriod with per-user usage entries for a license report. collectUsage stamps the
 * period with the report month, time and time zone, then walks every user name from the DbsManager
 * and adds one entry per user plus one per host registered in that user's backup sets.
 * buildUserEntry makes each entry as an ordered list of key/value pairs: user entries carry real
 * statistics, module settings, backup sets and quota usage, while host entries carry zero or "N"
 * placeholders. isUserReplicated decides the UserReplication flag from the server's replication
 * settings. Per-user failures are gathered into one error string, which is stored in the period
 * together with the entry count.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.StorageLogService;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

/**
 * This utility class provide methods to generate usage report for server licenses.
 */
public class LicenseUsageReport
{

  /**
   * Collects the usage (with bset details of all users on the server) 
   * of the licensed modules into the given license period.
   * @param lp
   *          {@link LicensePeriod}
   * @see User
   */
  public static void collectUsage(LicensePeriod lp)
  {
    /*
     *  set 'reportCreationDate' to the value of the current month
     */
    Calendar cal = Calendar.getInstance();
    // The year and the 1-based month are joined as year, dash, two-digit month: month 3 gets "-0"
    // and becomes "-03", while month 11 gets "-" and becomes "-11". The same string is later
    // passed to StorageLogService.readLog as the month to read.
    String year = Integer.toString(cal.get(Calendar.YEAR));
    int month = (cal.get(Calendar.MONTH) + 1);
    String num = (month < 10) ? "-0" : "-";
    String reportCreationDate = year + num + month;
    lp.setReportCreationDate(reportCreationDate);  
     
    // Creation time is stored as epoch milliseconds in text form.
    lp.setReportCreationTime(Long.toString(System.currentTimeMillis()));
    lp.setTimeZone(TimeZone.getDefault().getID());    
    
    // Collects one message per user whose entry could not be built. Users that are simply not
    // found add nothing here.
    String errorMsgs = "";
    
    // Counts entries added to the period, not distinct users: a user with two registered hosts
    // adds three.
    int userNum = 0; // user number
    try
    {
    	DbsManager dbs = ServerConfig.getDbsManager();
    	String ownHostName = SystemInfo.getLocalhostName();
    	Vector v = new Vector(dbs.getUserNames(false));
    	
    	// The size is read once, so the loop walks the names as they were copied at the start.
    	for (int i=0, size=v.size(); i < size; i++)
    	{
    	
    		try
    		{
    		  String user_name = (String)v.elementAt(i);
    
    		  /*
    		   *  read the individual user
    		   */
    		  com.ixdaria.obs.core.cxp.User ts = dbs.getUser(user_name,"");
    		 
    		  /**
    		   * collect a map of different host names that have been registered for this user
    		   */
    		  HashMap hostMap = new HashMap();
    		  // addHostListToSet fills hostMap with the hosts of each backup set, given the local
    		  // host name. The map's values are used below as the host names of the per-host
    		  // entries.
    		  BackupSet[] backupSets = ts.getBackupSetList().toArray(new BackupSet[0]); // User.getBackupSetList answers a List
              for (int j = 0; j < backupSets.length; j++)
              {
                  backupSets[j].addHostListToSet(hostMap, ownHostName );
              }
              
              // With no hosts, the user gets a single entry with an empty host, so its key ends in
              // "@empty" and its Host value is "1".
              if (hostMap.isEmpty())
              {
            	  /*
            	   * if no host is registered for the user, report the user ONLY
            	   */
            	  User tmp = buildUserEntry(ts, user_name, "", reportCreationDate, false, false);
                  // The entry is added before the count is raised, so userNum always matches the
                  // entries actually added.
                  lp.addUser(tmp);
                  
            	  userNum++;
            	  // Skips the per-host entries, which would otherwise be built from an empty map.
            	  continue;
              }
              
              /*
               * if hosts are registered for the user, report the user AND
               * one entry for each registered host AS WELL
               */
              User tmp = buildUserEntry(ts, user_name, "", reportCreationDate, false, true);
              // With hosts, the user entry is built with hasHost true, so its Host value is "0".
              // Each host then gets its own placeholder entry with Host "1". For example, hosts A
              // and B give three entries in all.
              lp.addUser(tmp);
              
        	  userNum++;
              
              // Per-host entries are built with isESbset true, so they get placeholder values and
              // no backup sets. Their UserReplication flag is still computed for that host.
              Iterator itr = hostMap.values().iterator();
              while (itr.hasNext())
              {
            	  String host = (String)itr.next();
            	  User anotherTmp = buildUserEntry(ts, user_name, host, reportCreationDate, true, false);
                  lp.addUser(anotherTmp);
                  
                  userNum++;
              }
              
    		}
    		catch(UserNotFoundException e)
    		{
              /*
               *  skip users that cannot be found
               */
              continue;	
    		}
    		catch(Exception e)
    		{
    	        // This also catches the IllegalStateException thrown by buildUserEntry when quota
    	        // usage fails. Entries already added for this user stay in the period, and the
    	        // loop goes on with the next user.
    	        String s = " System Error: - "
    	          + "Retrieve Quota Used Size failed for user '" + v.elementAt(i) + "'."
    	          + " Error = '" + e.getMessage() + "'.";
    	        errorMsgs += s;
    	        continue;  
    		}  
          } // end for (int i=0, size=v.size(); i < size; i++)
    	
      } // end try
      catch (Exception e)
      {
          // A failure outside the per-user loop, for example while getting the DbsManager or the
          // user names, is only written to the system log as a LicenseError. It does not reach
          // errorMsgs, and the period still gets its error and count fields below.
          String s = " System Error: - "
            + "Retrieve Quota Used Size failed.";
         
          ServerConfig.getSystemLogger().log(s, e, "", "", SystemLog.Type.LicenseError);
      }  
      
      /*
       * report the detail error messages
       */
      if(StringUtil.containsUnsafeCharForXML(errorMsgs))
      {
    	  // Messages are Base64-encoded, using the platform default charset for the bytes, only
    	  // when they hold characters unsafe for XML. Readers of the period must therefore accept
    	  // both plain and encoded text.
    	  errorMsgs = Base64Codec.encode(errorMsgs.getBytes());
      }
      lp.setErrorMessage(errorMsgs);
      
      /*
       * report the total number of users (for report)
       */
      lp.setUserCount(Integer.toString(userNum));
      
  }
  
  /**
   * Build a {@link User} entry for pushing into the list of users.
   * @param ts
   * @param user_name
   * @param host
   * @return
   */
  private static User buildUserEntry(com.ixdaria.obs.core.cxp.User ts, String user_name, String host, String currentMonth, boolean isESbset, boolean hasHost)
  {
	// Builds one report entry. Both branches push the same keys in the same order, except that
	// only user entries get BSets. Any new key has to be added to both branches at the same
	// position.
	User userReport = new User();
	// Computed for every entry, so host entries also carry a real replication flag.
	boolean isReplicated = isUserReplicated(ts, host);
	
    userReport.pushPairToDataList("name", buildUserKey(user_name, host));
    
    userReport.pushPairToDataList("type", ts.getType());
    
	try
	{
		// dayUsed is the number of records in the user's storage log for the report month. Any
		// Throwable while reading it gives "0" instead of failing the entry.
		java.util.List storageLogV = new StorageLogService().readLog(ts, currentMonth); // readLog answers a List (its size is read)
		userReport.pushPairToDataList("dayUsed", Integer.toString(storageLogV.size()));
	}
	catch (Throwable t)
	{
		userReport.pushPairToDataList("dayUsed", "0");		
	}
      
    // Host entries report zero sizes, disabled modules and zero quotas. Only RegistrationDate,
    // ClientType and UserReplication are real, and Host is fixed at "1".
    if (isESbset)
    {
		/*
		 * initialize all the ES data
		 */
        userReport.pushPairToDataList("dataSize", "0");
        userReport.pushPairToDataList("retainSize", "0");
        userReport.pushPairToDataList("MSES", "N");
        userReport.pushPairToDataList("SQLS", "N");
        userReport.pushPairToDataList("ODBS", "N");
        userReport.pushPairToDataList("MySQLDBS", "N");
        userReport.pushPairToDataList("LOTUSDOMINO", "N");
        userReport.pushPairToDataList("LOTUSNOTES", "N");
        userReport.pushPairToDataList("DeltaBlock", "N");
        userReport.pushPairToDataList("ShadowCopy", "N");
        // The registration time in milliseconds is formatted as year-month-day.
        userReport.pushPairToDataList("RegistrationDate", DateUtil.format(new Date(ts.getRegistrationDate()), "yyyy-MM-dd"));
        userReport.pushPairToDataList("ExchangeMailbox", "N");
        userReport.pushPairToDataList("ExchangeMailboxQuota", "0");
        userReport.pushPairToDataList("ClientType", ts.getClientType());
        userReport.pushPairToDataList("obmJVMRoyalty", "N");
        userReport.pushPairToDataList("DeltaMerge", "N");
        userReport.pushPairToDataList("MsVm", "N");
        userReport.pushPairToDataList("MsVmQuota", "0");     
        userReport.pushPairToDataList("VMware", "N");
        userReport.pushPairToDataList("VMwareQuota", "0");
        userReport.pushPairToDataList("Host", "1");
        userReport.pushPairToDataList("MobileQuota", "0");
        userReport.pushPairToDataList("VMwareSocketQuota", "0");
        userReport.pushPairToDataList("MsVmSocketQuota", "0");
        userReport.pushPairToDataList("UserReplication", isReplicated? "Y" : "N");
        userReport.pushPairToDataList("Office365MailQuota", "0");
        userReport.pushPairToDataList("GranularRestoreQuota", "0");
        userReport.pushPairToDataList("QNAPQuota", "0");   
        userReport.pushPairToDataList("MariaDBDBS", "N");
        userReport.pushPairToDataList("MobileV2Quota", "0");    
        
        /*
         * push the quota usage values
         */
        userReport.pushPairToDataList("HyperVGuestQuotaUsage", "0");
        userReport.pushPairToDataList("HyperVSocketQuotaUsage", "0");
        userReport.pushPairToDataList("VMWareGuestQuotaUsage", "0");
        userReport.pushPairToDataList("VMWareSocketQuotaUsage", "0");
        userReport.pushPairToDataList("ExchangeQuotaUsage", "0");
        userReport.pushPairToDataList("O365QuotaUsage", "0");
        
        userReport.pushPairToDataList("LinuxBareMetal", "N");
        
        userReport.pushPairToDataList("TDBS", "N");
        userReport.pushPairToDataList("PostgreSQL", "N");
        userReport.pushPairToDataList("GoogleWorkspaceQuota", "0");
        userReport.pushPairToDataList("Proxmox", "N");
        userReport.pushPairToDataList("GoogleWorkspaceQuotaUsage", "0");
    }
    else
    {
        TotalStatisticsBean totalStatistic = ts.getTotalStatistics();
        
    	/*
    	 * provide the statistics and module settings of the user
    	 */
        userReport.pushPairToDataList("dataSize", String.valueOf(totalStatistic.dataAreaCompressedSize < 0 ? 0 : totalStatistic.dataAreaCompressedSize));
        userReport.pushPairToDataList("retainSize", String.valueOf(totalStatistic.retentionAreaCompressedSize < 0 ? 0 : totalStatistic.retentionAreaCompressedSize));
        
        ModuleSettings moSet = ts.getModuleSettings();
        userReport.pushPairToDataList("MSES", moSet.isMSExchangeBackupEnabled() ? "Y" : "N");
        userReport.pushPairToDataList("SQLS", moSet.isMSSQLBackupEnabled() ? "Y": "N");
        userReport.pushPairToDataList("ODBS", moSet.isOracleBackupEnabled() ? "Y" : "N");
        userReport.pushPairToDataList("MySQLDBS", moSet.isMySQLBackupEnabled() ? "Y" : "N");
        userReport.pushPairToDataList("LOTUSDOMINO", moSet.isLotusDominoBackupEnabled() ? "Y" : "N");
        userReport.pushPairToDataList("LOTUSNOTES", moSet.isLotusNotesBackupEnabled() ? "Y" : "N");
        userReport.pushPairToDataList("DeltaBlock", moSet.isInFileDeltaEnabled() ? "Y" : "N");
        userReport.pushPairToDataList("ShadowCopy", moSet.isShadowCopyEnabled() ? "Y" : "N");
        userReport.pushPairToDataList("RegistrationDate", DateUtil.format(new Date(ts.getRegistrationDate()), "yyyy-MM-dd"));
        userReport.pushPairToDataList("ExchangeMailbox", moSet.isMSExchangeMailboxBackupEnabled() ? "Y" : "N");
        userReport.pushPairToDataList("ExchangeMailboxQuota", Long.toString(moSet.getMSExMailboxQuota()));
        userReport.pushPairToDataList("ClientType", ts.getClientType());
        userReport.pushPairToDataList("obmJVMRoyalty", moSet.isNasClientEnabled() ? "Y" : "N");
        userReport.pushPairToDataList("DeltaMerge", moSet.isDeltaMergeEnabled() ? "Y" : "N");
        userReport.pushPairToDataList("MsVm", moSet.isMSHyperVBackupEnabled() ? "Y" : "N");
                
        // ms vm quota
        userReport.pushPairToDataList("MsVmQuota", "SOCKET".equals(moSet.getMSHyperVVMQuotaType()) ? "0" : Long.toString(moSet.getMSHyperVVMQuota()));
        userReport.pushPairToDataList("VMware", moSet.isVMwareBackupEnabled() ? "Y" : "N");
        userReport.pushPairToDataList("VMwareQuota", "SOCKET".equals(moSet.getVMwareVMQuotaType()) ? "0" : Long.toString(moSet.getVMwareVMQuota()));
        // A user entry reports "0" when per-host entries follow it and "1" when the user stands
        // alone.
        userReport.pushPairToDataList("Host", hasHost? "0" : "1");
        // Quotas are reported only when their module is enabled; otherwise the value is "0".
        userReport.pushPairToDataList("MobileQuota", moSet.isMobileEnabled() ? Long.toString(moSet.getMobileQuota()) : "0");
        userReport.pushPairToDataList("VMwareSocketQuota", "SOCKET".equals(moSet.getVMwareVMQuotaType()) ? Long.toString(moSet.getVMwareVMQuota()) : "0");
        userReport.pushPairToDataList("MsVmSocketQuota", "SOCKET".equals(moSet.getMSHyperVVMQuotaType()) ? Long.toString(moSet.getMSHyperVVMQuota()) : "0");
        userReport.pushPairToDataList("UserReplication", isReplicated? "Y" : "N");
        userReport.pushPairToDataList("Office365MailQuota", moSet.isOffice365MailEnabled() ? Long.toString(moSet.getOffice365MailQuota()) : "0");
        // These two are feature flags reported as counts of "1" or "0".
        userReport.pushPairToDataList("GranularRestoreQuota", moSet.isOpenDirectEnabled() ? "1" : "0");
        userReport.pushPairToDataList("QNAPQuota", moSet.isQnapEnabled() ? "1" : "0");
        userReport.pushPairToDataList("MariaDBDBS", moSet.isMariaDBBackupEnabled() ? "Y" : "N");
        userReport.pushPairToDataList("MobileV2Quota", moSet.isMobileV2Enabled() ? Long.toString(moSet.getMobileV2Quota()) : "0");
        
        /*
         * push the bsets to the user bean
         */
        BackupSet[] backupSets = ts.getBackupSetList().toArray(new BackupSet[0]); // User.getBackupSetList answers a List
        // Each backup set becomes one BSet on the user entry. Host entries have none.
        for (int j = 0; j < backupSets.length; j++)
        {
            BSet bSet = new BSet(backupSets[j]);
            userReport.pushBSetToList(bSet);
        }
        
        /*
         * push the quota usage values
         */
        QuotaUsageCalculator quotaUsage;
        try
        {
            // A calculator failure is rethrown as IllegalStateException. collectUsage catches it
            // per user and records the message, so this user's entry is not added.
            quotaUsage = new QuotaUsageCalculator(ts);
            userReport.pushPairToDataList("HyperVGuestQuotaUsage", Long.toString(quotaUsage.getHyperVGuestUsage()));
            userReport.pushPairToDataList("HyperVSocketQuotaUsage", Long.toString(quotaUsage.getHyperVSocketUsage()));
            userReport.pushPairToDataList("VMWareGuestQuotaUsage", Long.toString(quotaUsage.getVMwareGuestUsage()));
            userReport.pushPairToDataList("VMWareSocketQuotaUsage", Long.toString(quotaUsage.getVMwareSocketUsage()));
            userReport.pushPairToDataList("ExchangeQuotaUsage", Long.toString(quotaUsage.getExchangeUsage()));
            userReport.pushPairToDataList("O365QuotaUsage", Long.toString(quotaUsage.getOffice365Usage()));
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Failed to insert quota usage: " + e.getMessage(), e);
        }
        
        userReport.pushPairToDataList("LinuxBareMetal", moSet.isLinuxBareMetalBackupEnabled() ? "Y" : "N"); 

        userReport.pushPairToDataList("TDBS", moSet.isTiberoBackupEnabled() ? "Y" : "N");
        userReport.pushPairToDataList("PostgreSQL", moSet.isPostgreSQLBackupEnabled() ? "Y": "N");
        userReport.pushPairToDataList("GoogleWorkspaceQuota", moSet.isGoogleWorkspaceEnabled() ? Long.toString(moSet.getGoogleWorkspaceQuota()) : "0");
        userReport.pushPairToDataList("Proxmox", moSet.isProxmoxVEBackupEnabled() ? "Y" : "N");
        
        if (quotaUsage != null)
        {
            try
            {
                // GoogleWorkspaceQuotaUsage is pushed last, matching its position in the
                // placeholder branch.
                userReport.pushPairToDataList("GoogleWorkspaceQuotaUsage", Long.toString(quotaUsage.getGoogleWorkspaceUsage()));
            }
            catch (Exception e)
            {
                throw new IllegalStateException("Failed to insert quota usage: " + e.getMessage(), e);
            }
        }
    }
    
    return userReport;
  }
  
  
  /**
   * Collects the usage of the licensed modules into the given license period.
   * @param lp
   *          {@link LicensePeriod}
   */
  public static void generateReport(LicensePeriod lp)
  {
	  // Delegates entirely to collectUsage.
	  collectUsage(lp);
  }

  private static String buildUserKey(String userName, String hostName)
  {
    // Keys join the user and host with distinct markers, so a hostless entry cannot clash with a
    // host entry. For example, user u1 gives "u1@empty", and with host pc it gives "u1@++pc". The
    // host must be non-null.
    String userKey = null;
    if (hostName.length() == 0)
      userKey = userName + "@empty";
    else
      userKey = userName + "@++" + hostName;
    return userKey;
  }
  
  
  /**
   * Return value of whether a user for the host is under replication
   * @param host
   * @return true if it is valid that the host is under replication
   */
  public static boolean isUserReplicated(com.ixdaria.obs.core.cxp.User ts, String host)
  {
	  
	// With replication off, no entry is marked as replicated.
	if(!ServerConfig.userGroupValid().isEnableReplication())
	  return false;
	
	/*
	 *  if individual bsets are replicated, check whether the
	 *  replicated bsets of the user are registered with the host
	 */
	if (!ServerConfig.userGroupValid().isReplicateIndividualBset())
	{
		// When bsets are not replicated one by one, the whole user counts as replicated, whatever
		// the host.
		return true;
	}
	else
	{
		HashMap hostMap = new HashMap();
		
	    String ownHostName = SystemInfo.getLocalhostName();
	      
	    // Each ID is expected to be the user's long login name, "++", then the backup set name.
	    // IDs without this user's prefix are skipped.
	    java.util.List bSetIdCol = ServerConfig.userGroupValid().getRepBSetCol(); // BSet ID Collection (the settings form's List)
	    Iterator iter = bSetIdCol.iterator();
	    String bSetId = null, pfx = null;
	      
	    while(iter.hasNext())
	    {
	        bSetId = (String) iter.next();
	        pfx = ts.getLongLoginName() + "++";
	        if(!bSetId.startsWith(pfx))
	        {
	          continue;
	        }
	          
	        // The set name is everything after the first "++". For example, "acct++Set1" gives idx
	        // 4, startIdx 6 and the name "Set1".
	        int idx = bSetId.indexOf("++");
	          
	        int startIdx = idx + "++".length();
	        String bSetName = bSetId.substring(startIdx);
	        if (ts != null)
	        {
	            BackupSet bSet = ts.getBackupSet(bSetName);
	            if(bSet != null)
	            {
	                // Gathers the hosts of this user's replicated backup sets into hostMap.
	                bSet.addHostListToSet(hostMap, ownHostName);
	            }
	        }
	    }
	      
	    // A host counts as replicated when its lowercased name is a key of the map. An empty host
	    // counts only when no replicated set of the user registered any host, so a user entry that
	    // has hosts gives false here.
	    return hostMap.containsKey(host.toLowerCase()) || (host.length() == 0 && hostMap.size() == 0);
	}
  }
}
