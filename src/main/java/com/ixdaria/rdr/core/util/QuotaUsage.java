/*
 * Tracks license usage: the number of enabled backup servers, the summed quota of paid, enabled
 * users, a UBS flag and a log time. These values are either computed live from the configured
 * backup servers or kept as a snapshot in linfo.bdb in the system directory. setUsageInfo is the
 * entry point; for two flag values it calls refreshUsage, which loads the stored snapshot when
 * validateUsageSnapshot finds it present, unlocked and written this month, and otherwise fills in
 * live values from getCurrentUsage. createUsageSnapshot deletes the old files and writes new
 * values through updateUsage, which merges them with any stored row and also writes a marker row
 * holding the write time.
 */
package com.ixdaria.rdr.core.util;

import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.RowIterator;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.Platform;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean$BackupServerBean;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.dbs.host.BackupServerHost;
import com.ixdaria.rdr.core.dbs.user.User;
import com.ixdaria.rdr.core.dbs.user.Users;
import com.ixdaria.rdr.www.Util;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.adt.ByteStream; // the stream type the built IBptree$IValue.write takes
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class QuotaUsage
{
	/**
	 * Monitor taken by updateUsage, loadUsage and validateUsageSnapshot so that only one of them
	 * works on linfo.bdb at a time; cleanUsageSnapshot and getLastUpdateFromBdb do not take it
	 * themselves.
	 */
	private final static Object		lock				= new Object();
	
	/**
	 * Builds year and month from the clock, passes them to Time.getLastCycle as "year-month" and
	 * strips every hyphen from the result. Calendar months are zero-based, hence the +1, and the
	 * month is not zero-padded, so the fourth month goes in as "4". This is the log time used for
	 * live usage.
	 */
	public static String getLogTime()
	{
		Calendar calendar = Calendar.getInstance();
		String year = Integer.toString(calendar.get(calendar.YEAR));
		String month = Integer.toString(calendar.get(calendar.MONTH) + 1);
		String logTime = Time.getLastCycle(year+"-"+month);
		logTime = StringUtil.StringReplace(logTime, "-", "");
	  
		return logTime;
	}

	/**
	 * Counts the enabled entries among the configured backup servers without contacting any host.
	 * An exception while checking one server is logged and that server is left out of the count; a
	 * failure reading the list itself is logged and yields 0.
	 */
	public static long getInstances()
	{
		long instances = 0;

		try
		{			
			Object backupServerBeans[] = Config.getSystemParam().getBackupServers().toArray(); // the rows as a list (form of the picked LicenseCheck/EditLicense)
			for (int i = 0, n = backupServerBeans.length; i < n; i++)
			{
				EditServerConfigBean$BackupServerBean backupServerBean = (EditServerConfigBean$BackupServerBean)backupServerBeans[i];
				
				try
	  			{
					if(backupServerBean.isEnabled())
					{
						instances++;
					}
	  			}
	 			catch (Exception e)
				{
	 				e.printStackTrace();
	 				String message = "[QuotaUsage:getInstances] System Error: - Retrieve Quota Used Size failed for host '" + backupServerBean.getHostname() + "'." + " Error = '" + e.getMessage() + "'.";
	 				Config.getLogger().logSystemError(message, e, SystemLog.Type.SystemError, "", "");
	 			}	 			
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String message = "[QuotaUsage:getInstances] System Error: - Retrieve Quota Used Size failed.";
			Config.getLogger().logSystemError(message, e, SystemLog.Type.SystemError, "", "");
		}

		return instances;
	}

	/**
	 * Sums getQuotaUsed over every user whose status is "ENABLE" and whose type is "PAID", across
	 * all enabled backup servers. Example: paid, enabled users holding 100 and 250 on one server
	 * and 50 on another give 400.
	 */
	public static long getUsers()
	{
		long quotaused = 0;
		
		try
		{
			Object backupServerBeans[] = Config.getSystemParam().getBackupServers().toArray(); // the rows as a list (form of the picked LicenseCheck/EditLicense)
			EditServerConfigBean$BackupServerBean backupServerBean = new EditServerConfigBean$BackupServerBean();
			for (int i = 0, n = backupServerBeans.length; i < n; i++)
			{
				backupServerBean = (EditServerConfigBean$BackupServerBean)backupServerBeans[i];
				try
	  			{
					if(backupServerBean.isEnabled())
					{
						Users users = null;
						ArrayList backupServerHosts = Util.getBackupServerHost(backupServerBean);
						for (Iterator itr = backupServerHosts.iterator(); itr.hasNext(); )
			  			{
							BackupServerHost backupServerHost = (BackupServerHost)itr.next();
							users = Util.getUsers(backupServerHost.getProtocol(),
												  backupServerHost.getHost(),
												  backupServerHost.getPort(),
												  backupServerHost.getLoginName(),
												  backupServerHost.getPassword(),
												  false);
							if(users != null)
							{
								break;
							}
			  			}
						if(users == null)
						{
							continue;
						}
						Collection c = users.getUsers();
						for (Iterator itr = c.iterator(); itr.hasNext(); )
						{
							User user = (User)itr.next();

							// Both checks are exact, case-sensitive string matches, and a user
							// failing either one adds nothing to the sum.
							if("ENABLE".equals(user.getStatus()))
							{
								if("PAID".equals(user.getType()))
								{
									quotaused += user.getQuotaUsed();
								}
							}
						}
					}
	  			}
	 			catch (Exception e)
				{
	 				// A failure on one server is logged with its hostname, and the loop goes on to
	 				// the next server, keeping the sum built so far.
	 				e.printStackTrace();
	 				String message = "[QuotaUsage:getInstances] System Error: - Retrieve Quota Used Size failed for host '" + backupServerBean.getHostname() + "'." + " Error = '" + e.getMessage() + "'.";
	 				Config.getLogger().logSystemError(message, e, SystemLog.Type.SystemError, "", "");
	 			}
 			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String message = "[QuotaUsage:getUsers] System Error: - Retrieve Quota Used Size failed.";
			Config.getLogger().logSystemError(message, e, SystemLog.Type.SystemError, "", "");
		}

		return quotaused;
	}
	  
	/**
	 * Refreshes the usage when the reset flag is 0x42 or 0x43
	 * @param usageInfo
	 * @param resetFlag
	 */
	public static boolean setUsageInfo(UsageInfo usageInfo, int resetFlag)
	{ 
		// Only resetFlag values 0x42 and 0x43 touch usageInfo; any other value leaves it unchanged
		// and returns true. For those two flags the result is refreshUsage's: true when the stored
		// snapshot was loaded, false when live usage was filled in. An exception is logged and
		// yields false.
		try
		{
			switch(resetFlag)
			{
				case (0x42):
				case (0x43):
				{
					return refreshUsage(usageInfo);
				}
			}
		}
		catch(Exception e)
		{
			Config.getLogger().logSystemInfo("[QuotaUsage] " + e.getMessage(), SystemLog.Type.SystemError, "", "");
			return false;
		}
		return true;
	}
	
	/**
	 * Returns the system level block DB backed by linfo.bdb
	 */
	public static BlockDb getLicenseBlockDB()
	{
		BlockDb db = null;
		// Each call opens a new handle on linfo.bdb in the system directory, with IBptree$SimpleKey keys
		// and UsageInfo values.
		db = new BlockDb(Config.getLoggedFileSystem(), Config.getSystemDir(), "linfo", IBptree$SimpleKey.class, UsageInfo.class, false, true, "rw", 128, 16, (short)32, 12, (byte)7, 2, 1);
		
		// Each caller in this class opens its own handle and calls rollback on it in a finally
		// block.
		return db;
	}
	
	/**
	 * Insert / Update Usage detail into bdb
	 * @param usageInfo
	 */
	public static void updateUsage(UsageInfo usageInfo)
	{
		// The read, merge and write run under the lock, so two updates cannot interleave between
		// reading the stored row and writing the merged one.
		synchronized(lock)
		{
			BlockDb blockDB = null;
			try
			{		
				blockDB = getLicenseBlockDB();
	
				try
				{
					// Keep the highest usage of the stored and the new values
					RowIterator it = (RowIterator)blockDB.iterateKey(new IBptree$SimpleKey("usage"));
					if (it.hasNext())
					{
						// Example: stored instances 3 and users 10, merged with new values 5 and
						// 7, give 5 and 10.
						UsageInfo existingUsageInfo = (UsageInfo)it.next();
		
						usageInfo.setInstances(Math.max(existingUsageInfo.getInstances(), usageInfo.getInstances()));
						usageInfo.setUsers(Math.max(existingUsageInfo.getUsers(), usageInfo.getUsers()));
						
						// UBS stays "1" if either the stored or the new usage has it
						if(existingUsageInfo.getUBS().equals("1") || usageInfo.getUBS().equals("1"))
							usageInfo.setUBS("1");
						else
							usageInfo.setUBS("0");
						// The stored log time replaces the new one, so once a usage row exists its
						// log time is kept across merges.
						usageInfo.setLogTime(existingUsageInfo.getLogTime());
					}
				}		
				catch (Exception e)
				{
					// A failed read is only logged, and the new values are then written unmerged.
					Config.getLogger().logSystemInfo("[QuotaUsage] " + e, SystemLog.Type.SystemError, "", "");
				}
			
				// Marker entry with extreme values holding the time of the last update
				UsageInfo linfoFlag = new UsageInfo();
				linfoFlag.setInstances(Long.MAX_VALUE);
				linfoFlag.setUsers(Long.MAX_VALUE);
				linfoFlag.setLogTime(System.currentTimeMillis() + "");
							
				// getLastUpdateFromBdb reads this marker and validateUsageSnapshot compares its
				// month; because every update rewrites it, each update makes the snapshot count as
				// current.
				blockDB.put(new IBptree$SimpleKey("linfo"), linfoFlag);
				blockDB.put(new IBptree$SimpleKey("usage"), usageInfo);
			}						
			finally
			{
				if (blockDB != null)
				{
					blockDB.rollback();
				}
			}
		}
	}

	/**
	 * read from system DB
	 * @param usageInfo
	 */
	private static void loadUsage(UsageInfo usageInfo)
	{
		synchronized(lock)
		{
			// The default log time is the last-cycle value for the current month, keeping its
			// hyphens unlike getLogTime; a stored usage row overwrites it.
			Calendar calendar = Calendar.getInstance();
					
			String year = Integer.toString(calendar.get(calendar.YEAR));
			String mon = Integer.toString(calendar.get(calendar.MONTH) + 1);
			String logTime = Time.getLastCycle(year+"-"+mon);

			usageInfo.setLogTime(logTime);

			BlockDb blockDB = null;
			// There is no catch here, so a read failure reaches refreshUsage, which then falls
			// back to live usage.
			try
			{
				blockDB = getLicenseBlockDB();
				
				RowIterator it = (RowIterator)blockDB.iterateKey(new IBptree$SimpleKey("usage"));
				if(it.hasNext())
				{
					UsageInfo p = (UsageInfo)it.next();
					usageInfo.setInstances(p.getInstances());
					usageInfo.setUsers(p.getUsers());
					usageInfo.setUBS(p.getUBS());
					usageInfo.setLogTime(p.getLogTime());
				}
			}
			finally
			{
				if (blockDB != null)
				{
					blockDB.rollback();
				}
			}
		}
	}
	
	/**
	 * Check if linfo.bdb is valid
	 */
	public static boolean validateUsageSnapshot()
	{	
		synchronized (lock)
		{
			File sourceFile = new File(Config.getSystemDir(), "linfo.bdb");
			File sourceFileLck = new File(Config.getSystemDir(), "linfo.bdb.lck");

			// the monthly license usage file must exist
			if (!PlatformFileUtil.exists3(sourceFile))
			{
				return false;
			}

			// Always use the latest usage when lock file is present
			if (PlatformFileUtil.exists3(sourceFileLck))
			{
				return false;
			}

			try
			{
				String lastUpdateTime = getLastUpdateFromBdb();
				
				// An empty result means no marker row exists, and the snapshot then counts as not
				// valid.
				if (lastUpdateTime == null || "".equals(lastUpdateTime))
				{
					return false;
				}
				
				// The marker holds milliseconds as text, and both times are reduced to "yyyy-MM".
				// A marker written on any day of the current month therefore passes, and one from
				// an earlier month fails. Non-numeric text makes parseLong throw, and the catch
				// below turns that into false.
				lastUpdateTime = DateUtil.formatDate(new Date(Long.parseLong(lastUpdateTime)), "yyyy-MM", Locale.US);
				String currentTime = DateUtil.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM", Locale.US);

				// If month of currentTime is not same as month in lastUpdateTime, the snapshot is not valid
				if (!currentTime.equals(lastUpdateTime))
				{
					return false;
				}
				
				return true;
			}
			catch (Exception e) // was IOException: no callee declares it (BlockDb reads may throw it undeclared); the snapshot then counts as not valid, as before
			{
				StringBuffer errMsg = new StringBuffer();
				errMsg.append(" System Error: - Validate Usage Snapshot failed.");
				errMsg.append(", " + e.getMessage());

				e.printStackTrace();
				Config.getLogger().logSystemInfo(errMsg.toString(), SystemLog.Type.SystemError, "", "");

				return false;
			}
		}
	}
	
	/**
	 * Get log time stored in bdb
	 */
	public static String getLastUpdateFromBdb()
	{
		// Returns "" when no "linfo" marker row exists; otherwise it returns the marker's log
		// time, which updateUsage sets to epoch milliseconds as text.
		String lastUpdate = "";
		BlockDb blockDB = null;

		try
		{
			blockDB = getLicenseBlockDB();
			RowIterator it = (RowIterator)blockDB.iterateKey(new IBptree$SimpleKey("linfo"));
			
			if (it.hasNext())
			{
				UsageInfo data = (UsageInfo)it.next();
				lastUpdate = data.getLogTime();
			}
		}
		finally
		{
			if (blockDB != null)
			{
				blockDB.rollback();
			}
		}

		if (DebugFlags2.monthlyLicenseUsageDebug)
		{
			String date = DateUtil.formatDate(new Date(Long.parseLong(lastUpdate)), "yyyy-MM-dd-HH-mm-ss");
			
			String message = "[Debug:MonthlyLicenseUsage] [QuotaUsage.getLastUpdateFromBdb] Last update of license usage snapshot in '" + blockDB.getName() + "' is '" + date + " (" + lastUpdate + ")'";
			Config.getLogger().logSystemInfo(message, SystemLog.Type.SystemInfo, "", "");
		}

		return lastUpdate;
	}
	
	/**
	 * Deletes the database file and its lock file in the system directory. A delete that fails or
	 * finds no file raises no error, and successful deletes are logged only when the monthly
	 * license usage debug flag is on.
	 */
	public static void cleanUsageSnapshot()
	{
		File sourceFile = new File(Config.getSystemDir(), "linfo.bdb");
		File sourceFileLck = new File(Config.getSystemDir(), "linfo.bdb.lck");
		
		boolean bSource = PlatformFileUtil.delete(sourceFile); 
		boolean bSourceLck = PlatformFileUtil.delete(sourceFileLck); 

		if (DebugFlags2.monthlyLicenseUsageDebug)
		{
			if (bSource)
			{
				String message = "[Debug:MonthlyLicenseUsage] [QuotaUsage.cleanUsageSnapshot] Deleted license usage snapshot '" + sourceFile.getAbsolutePath() + "'";
				Config.getLogger().logSystemInfo(message, SystemLog.Type.SystemInfo, "", "");
			}
			
			if (bSourceLck)
			{
				String message = "[Debug:MonthlyLicenseUsage] [QuotaUsage.cleanUsageSnapshot] Deleted license usage snapshot '" + sourceFileLck.getAbsolutePath() + "'";
				Config.getLogger().logSystemInfo(message, SystemLog.Type.SystemInfo, "", "");
			}
		}
		
		return;
	}

	/**
	 * Builds a snapshot from the info55 part of the response. The old files are removed first, so
	 * updateUsage finds no stored row and writes these values unmerged together with a new marker.
	 * The user and instance counts go through Long.parseLong, so non-numeric text throws
	 * NumberFormatException out of this method.
	 */
	public static void createUsageSnapshot(XmlFactory response)
	{
		// Clean up existing usage snapshot before creating a new one
		cleanUsageSnapshot();
		
		UsageInfo usageInfo = new UsageInfo();
		usageInfo.setLogTime(response.getInfo().getInfo55().getLogTime());
		usageInfo.setUsers(Long.parseLong(response.getInfo().getInfo55().getNumOfUsers()));
		usageInfo.setUBS(response.getInfo().getInfo55().getUBS());
		usageInfo.setInstances(Long.parseLong(response.getInfo().getInfo55().getNumOfInstances()));

		updateUsage(usageInfo);
		
		return;
	}
	
	/**
	 * Returns true only when usageInfo was filled from the stored snapshot. It returns false when
	 * validation fails or when validation or loading throws, and in both cases getCurrentUsage
	 * supplies live values instead.
	 */
	private static boolean refreshUsage(UsageInfo usageInfo)
	{
		boolean bExisted = false;
		
		try
		{
			// use the stored usage when the snapshot in linfo.bdb is valid, else the current usage
			if (validateUsageSnapshot())
			{
				bExisted = true;
				loadUsage(usageInfo);
			}
			else
			{
				bExisted = false;
				getCurrentUsage(usageInfo);
			}
		}
		catch (Exception e)
		{
			bExisted = false;
			getCurrentUsage(usageInfo);
		}
		
		return bExisted;
	}
	
	/**
	 * Row value stored in linfo.bdb under both keys; readers in this class use only the log time
	 * of the "linfo" marker.
	 */
	public static class UsageInfo extends IBptree$SimpleValue
	{
	    private long   instances;
		private long   users;
		private String ubs;
		private String logTime;

		public UsageInfo()
		{ 
		}
		
		/**
		 * Field-by-field copy used by copy().
		 */
		public UsageInfo(UsageInfo usageInfo)
		{
			instances = usageInfo.getInstances();
			users     = usageInfo.getUsers();
			ubs       = usageInfo.getUBS();
			logTime   = usageInfo.getLogTime();
		}

		public void setInstances(long instances)
		{
			this.instances = instances;
		}

		public long getInstances()
		{
			return instances;
		}
	    
		public void setUsers(long users)
		{
			this.users = users;
		}

		public long getUsers()
		{
			return users;
		}
	    
		public String getUBS()
		{
			return this.ubs;
		}

		public void setUBS(String ubs)
		{
			this.ubs = ubs;
		}
		
		public void setLogTime(String logTime)
		{
			this.logTime = logTime;
		}

		public String getLogTime()
		{
			return logTime;
		}

	    /**
	     * Serializes five strings in a fixed order: a version tag, instances and users as decimal
	     * text passed through StringUtil.encodeString, ubs as it is, and logTime encoded.
	     * parseBytes must read them back in exactly this order. Returns the stream size after
	     * writing.
	     */
	    @Override
	    public int write(ByteStream bs)
	    {
			bs.writeString("7.7.2.0");
			bs.writeString(StringUtil.encodeString(instances + ""));
			bs.writeString(StringUtil.encodeString(users + ""));
			bs.writeString(ubs);
			bs.writeString(StringUtil.encodeString(logTime));
			return bs.size();
	    }

	    @Override
	    @SneakyThrows // BdbException: the 006 bdb parseBytes declared it; the built IValue declares BlockDBException
	    public int parseBytes(byte[] iBuf, int iOffset, int iLength) 
	    {
	    	try
	    	{
		        int iIdx = iOffset;
		        StringBuffer buf = new StringBuffer(512);
		        iIdx = StringUtil.readString(iBuf, iIdx, true, "UTF8", buf); // version
		        buf.toString();

		        iIdx = StringUtil.readString(iBuf, iIdx, true, "UTF8", buf); // instances
		        setInstances(Long.parseLong(StringUtil.decodeString(buf.toString())));

		        iIdx = StringUtil.readString(iBuf, iIdx, true, "UTF8", buf); // users
		        setUsers(Long.parseLong(StringUtil.decodeString(buf.toString())));

		        // write stores ubs without encodeString, so it is not decoded here.
		        iIdx = StringUtil.readString(iBuf, iIdx, true, "UTF8", buf); // ubs
		        setUBS(buf.toString());

		        iIdx = StringUtil.readString(iBuf, iIdx, true, "UTF8", buf); // logTime
		        setLogTime(StringUtil.decodeString(buf.toString()));

		        if (iIdx > iLength + iOffset)
		        {
		          throw new BdbException("[User.parseBytes] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + iOffset));
		        }

	            return iIdx;
	    	}
	    	catch (UnsupportedEncodingException wee)
	    	{
	    		throw new BdbException("[User.parseBytes] Unexpected UnsupportedEncodingException", wee);
	    	}
	    }

	    @Override
	    public UsageInfo copy()
	    {
	    	return new UsageInfo(this);
	    }
	}

	/**
	 * Fills usageInfo with live data: the enabled server count, the paid quota sum from getUsers,
	 * "1" or "0" from a platform flag, and the hyphen-free log time. getInstances and getUsers
	 * catch their own errors, so a failing server lowers a value instead of throwing.
	 */
	public static void getCurrentUsage(UsageInfo usageInfo)
	{
		usageInfo.setInstances(getInstances());
		usageInfo.setUsers(getUsers());
		usageInfo.setUBS(Platform.IS_AHSAYUBS ? "1" : "0");
		usageInfo.setLogTime(getLogTime());
	}
}
