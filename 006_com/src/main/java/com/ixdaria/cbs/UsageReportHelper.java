/*
 * Fills a GetUsageReportForm with storage totals, traffic records, categorised user lists and
 * restore jobs, then returns the system report language. generateReport resolves an optional owner
 * and calls the four fill methods in turn, each reading from ServerContext managers. A null owner
 * means every user name from DbsManager, while a non-null one narrows the user lists to its owned
 * users and passes its name to the traffic and restore queries. Failures for one user or record
 * are logged or skipped so the rest of the report still fills.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.report.bean.GetUsageReportForm;
import com.ixdaria.obs.www.report.bean.GetUsageReportForm.RestoreBean;
import com.ixdaria.obs.www.report.bean.GetUsageReportForm.RestoreSummaryBean;
import com.ixdaria.obs.www.report.bean.GetUsageReportForm.StorageSummaryBean;
import com.ixdaria.obs.www.report.bean.GetUsageReportForm.TrafficBean;
import com.ixdaria.obs.www.report.bean.GetUsageReportForm.TrafficSummaryBean;
import com.ixdaria.obs.www.report.bean.GetUsageReportForm.UserBean;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class UsageReportHelper extends UserManager
{
	public UsageReportHelper()
	{
	}

	/**
	 * A null or empty userName leaves owner null and the report covers all users; otherwise the
	 * named user becomes the owner and the form is marked as not for a system administrator.
	 */
	public static String generateReport(GetUsageReportForm form, Date startDate, Date endDate, String userName) throws ParseException2, UnsupportedEncodingException
	{
		BackupUser owner = null;
		if (userName != null && !"".equals(userName))
		{
			UserAccessManager uam = ServerContext.getUserAccessManager();
			ServerContext.getUserAccessManager();

			owner = uam.getUser(userName, true);
			form.setIsSystemAdmin(false);
		}

		// get storage summary
		fillStorageSummary(form, startDate, endDate, owner);

		// get traffic report
		fillTrafficReport(form, startDate, endDate, owner);

		// get User List
		fillUserLists(form, owner);

		// get restore report
		fillRestoreReport(form, startDate, endDate, owner);

		form.setEmbedLogoLink(getEmbedLogoLink());
		form.setEmbedStubLink(getEmbedStubLink());

		// The homepage lookup gets the raw userName argument, which is null or empty for the
		// all-users report.
		form.setHomepage(ServerContext.getUserAccessManager().getHomepage("SystemUser", userName, true));

		// The returned value is the server's configured report language, not the report body; the
		// content is left in form.
		return CbsServer.getInstance().getSystemReportLanguage();
	}
	private static void fillStorageSummary(GetUsageReportForm form, Date startDate, Date endDate, BackupUser owner)
	{
		DbsManager dbm = ServerContext.getDbsManager();

		long totalQuota = 0;
		try
		{
			// A failure reading the default storage capacity leaves totalQuota at 0.
			totalQuota = ServerContext.getStorageManager().getDefaultStorage().getCapacity();
		}
		catch (Exception ex)
		{
			// do nothing
		}

		long totalFreeSpace = 0;

		ArrayList userlist = new ArrayList();

		Collection userNames;
		if (owner == null)
			userNames = dbm.getUserNames(true);
		else
			userNames = owner.getOwnedUserNames();

		long totalDataStorage = 0;
		long totalDataStorageMetaOnly = 0;
		long totalDeltaStorage = 0;

		for (Iterator it = userNames.iterator(); it.hasNext(); )
		{
			String userName = (String) it.next();
			try
			{
				TotalStatisticsBean usageStats = dbm.getUser(userName, "").getTotalStatistics();

				// Only positive values are added, so zero or negative statistics never lower a
				// total.
				if (usageStats.dataStorage > 0)
					totalDataStorage += usageStats.dataStorage;

				if (usageStats.dataStorageMetaOnly > 0)
					totalDataStorageMetaOnly += usageStats.dataStorageMetaOnly;

				if (usageStats.deltaStorage > 0)
					totalDeltaStorage += usageStats.deltaStorage;

			}
			catch (Exception e)
			{
				String threadName = Thread.currentThread().getName();
				String message = threadName + " Error running inactive user removal job !! ";

				// A user whose statistics cannot be read is logged and left out of the totals.
				ServerContext.getSystemLog().logError(message, e, userName, "", Type.GUIConfigError);
			}
		}

		// A quota of 0 gives 0 free space; otherwise free space is quota minus data and delta
		// storage, e.g. 1000 - 300 - 200 = 500, and it goes negative when usage exceeds the quota.
		if (totalQuota == 0)
			totalFreeSpace = totalQuota;
		else
			totalFreeSpace = totalQuota - totalDataStorage - totalDeltaStorage;

		StorageSummaryBean storageSummary = new StorageSummaryBean(totalQuota, totalDataStorage, totalDeltaStorage, totalFreeSpace, totalDataStorageMetaOnly);

		form.setStorageSummary(storageSummary);
	}

	/**
	 * Turns each traffic record in the date range into a TrafficBean with a text listing of the
	 * client logins seen in it, and counts distinct logins across all records for the summary.
	 */
	private static void fillTrafficReport(GetUsageReportForm form, Date startDate, Date endDate, BackupUser owner) throws ParseException2, UnsupportedEncodingException
	{
		com.ixdaria.obs.core.dbs.admin.TrafficLog trafficLog = ServerContext.getDbsManager().getTrafficLog();

		String userName = "";
		String owner_role = "";
		// With no owner, empty user name and role strings are passed to getTrafficRecords.
		if (owner != null)
		{
			userName = owner.getUserName();
			owner_role = owner.getRole();
		}

		Vector vTraffic = trafficLog.getTrafficRecords(startDate, endDate, userName, owner_role);

		// no traffic log found
		if (vTraffic == null || vTraffic.size() == 0) 
		{
            form.setTrafficList(new ArrayList(1));
        }
		else
		{
            // users seen in all traffic records
            Set uniqueUsers = new HashSet(100);

            ArrayList trafficList = new ArrayList(vTraffic.size());

            long totalDataFiles = 0;
            long totalMetaFiles = 0;
            long totalFilesSize = 0;
            long totalDeltaFiles = 0;
            long totalUpload = 0;
            long totalDownload = 0;

            TrafficBean tb = null;
            com.ixdaria.obs.core.dbs.admin.TrafficRecord bean;
            for (int i = 0; vTraffic != null && i < vTraffic.size(); i++)
            {
                bean = (com.ixdaria.obs.core.dbs.admin.TrafficRecord) vTraffic.elementAt(i);

                Date start = bean.getStartTime();
                Date end = bean.getEndTime();

                long numDataFiles = bean.getDataFileCount();
                long numMetaFiles = bean.getMetaFileCount();
                long filesSize = bean.getFilesSize();
                long numDeltaFiles = bean.getDeltaFileCount();
                long totalUploadSize = bean.getUploadSize();

                // client entries of this traffic record
                Collection blob = bean.getClientEntries();
                // Counts every client entry in the record, duplicates included, so entries a, b, a
                // give 3 while the listing shows two logins.
                int totalClientEntry = blob.size();

                // occurrences per client login
                HashMap clientMap = new HashMap();

                Iterator iter = blob.iterator();

                com.ixdaria.obs.core.dbs.admin.TrafficClientEntry entry;
                while (iter.hasNext())
                {
                    entry = (com.ixdaria.obs.core.dbs.admin.TrafficClientEntry) iter.next();

                    String l = entry.getLoginName();

                    uniqueUsers.add(l);

                    // count one more occurrence if the login is already in the map
                    Vector vecEntry = (Vector) clientMap.get(l);
                    // Each login maps to a Vector that gains one placeholder element per
                    // appearance, so the Vector's size is the login's count; entries a, b, a give
                    // a size 2 and b size 1.
                    if (vecEntry != null)
                        vecEntry.addElement(new Object());
                    else
                    {
                        Vector vec = new Vector(5);
                        vec.addElement(new Object());

                        clientMap.put(l, vec);
                    }
                }

                // build the client user listing
                StringBuffer sbListing = new StringBuffer(100);

                // The listing follows HashMap iteration order, not record order, and puts ", "
                // before every item except the first.
                Iterator iter2 = clientMap.entrySet().iterator();
                int count2 = 0;

                while (iter2.hasNext())
                {
                    if (count2 != 0)
                        sbListing.append(", ");

                    Map.Entry entry2 = (Map.Entry) iter2.next();

                    String loginName = (String) entry2.getKey();
                    String name = ServerContext.getUserAccessManager().resolveUserName(loginName);
                    boolean isDeletedUser = false;

                    String realName = "";
                    String ownerName = "";
                    try
                    {
                        User u = ServerContext.getDbsManager().findUser(name);
                        realName = u.getName();
                        ownerName = u.getOwner();
                    }
                    catch (AccessDeniedException ex)
                    {
                        isDeletedUser = true;

                        realName = ServerContext.getUserAccessManager().getDisplayName(loginName);
                        ownerName = ServerContext.getUserAccessManager().getOwnerName(loginName);
                    }

                    // Each item reads realName / ownerName (count), with the owner part left out
                    // when the owner name is empty, e.g. "userA / ownerB (2)".
                    sbListing.append(realName);

                    if (!"".equals(ownerName))
                        sbListing.append(" / " + ownerName);

                    Vector occurence = (Vector) entry2.getValue();
                    sbListing.append(" (");
                    sbListing.append(occurence.size());
                    sbListing.append(")");

                    if (isDeletedUser)
                        sbListing.append(" [Removed]");

                    count2++;
                }

                String finalClientListing = sbListing.toString();

                tb = new TrafficBean(start,
                                     end,
                                     numDataFiles,
                                     numMetaFiles,
                                     filesSize,
                                     numDeltaFiles,
                                     totalUploadSize,
                                     totalClientEntry,
                                     finalClientListing);

                trafficList.add(tb);

                totalDataFiles += numDataFiles;
                totalMetaFiles += numMetaFiles;
                totalFilesSize += totalClientEntry;
                totalDeltaFiles += filesSize;
                totalUpload += numDeltaFiles;
                totalDownload += totalUploadSize;
            }

            form.setTrafficList(trafficList);

            TrafficSummaryBean summary = new TrafficSummaryBean(totalDataFiles,
                                                                totalMetaFiles,
                                                                totalDeltaFiles,
                                                                totalUpload,
                                                                totalDownload,
                                                                totalFilesSize,
                                                                uniqueUsers.size());

            form.setTrafficSummary(summary);
		}
	}

	/**
	 * Splits the selected users into paid, new, trial-active and trial-idle lists of UserBean,
	 * each sorted with the registration-time comparator; when there are no users, empty paid,
	 * trial-active and trial-idle lists are set and the method returns.
	 */
	private static void fillUserLists(GetUsageReportForm form, BackupUser owner)
	{
		DbsManager dbm = ServerContext.getDbsManager();

		ArrayList paidList;
		ArrayList newList;
		ArrayList trialActiveList;
		ArrayList trialIdleList;

		Collection userNames;
		if (owner == null)
			userNames = dbm.getUserNames(true);
		else
			userNames = owner.getOwnedUserNames();


		if (userNames.isEmpty())
		{
			form.setPaidUserList(new ArrayList(1));
			form.setTrialActiveUserList(new ArrayList(1));
			form.setTrialIdleUserList(new ArrayList(1));
			return;
		}
		else
		{
			paidList = new ArrayList(userNames.size());
			newList = new ArrayList(userNames.size());
			trialActiveList = new ArrayList(userNames.size());
			trialIdleList = new ArrayList(userNames.size());

			long now = System.currentTimeMillis();
			// hour holds 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, so yesterday is 24 hours
			// before now.
			long hour = 24 * 60 * 60 * 1000;
			long yesterday = now - hour;

			// read quotas once instead of once per user
			Collection dataQuotas = ServerContext.getQuotaManager().getDataQuotas();

			for (Iterator it = userNames.iterator(); it.hasNext(); )
			{
				String userName = (String) it.next();
				User user = null;
				try
				{
					user = dbm.getUser(userName, "");
				}
				catch (AccessDeniedException ex)
				{
					// Users that DbsManager refuses with AccessDeniedException are left out of
					// every list.
					continue;
				}

				String loginName = user.getName();
				String owner_login = user.getOwner();
				String role = user.getAlias();
				Date registrationDate = new Date(user.getRegistrationDate());

				String type = user.getType();

				long quota = user.getQuota(dataQuotas);

				long utime = 0;

				long t1 = user.getLastLoginTime();
				// Negative last-login or last-backup times are clamped to 0, the epoch, so they
				// never count as recent.
				utime = t1 < 0 ? 0 : t1;

				Date lastLogin = new Date(utime);

				utime = 0;

				long t2 = user.getLastBackupStartTime();
				utime = t2 < 0 ? 0 : t2;

				Date lastBackup = new Date(utime);

				long backupCount = user.getTotalBackupCount();

				StatisticsBean restoreStats = user.getTotalRestoreStatistic();
				long restoreCount = restoreStats.getFileCount();
				long restoreSize = restoreStats.getCompressedSize();

				TotalStatisticsBean usageStats = user.getTotalStatistics();
				long dataStorage = usageStats.dataStorage;
				long deltaStorage = usageStats.deltaStorage;

				long lastBackupSize = user.getLastBackupStatistic().getCompressedSize();
				long accumBackupSize = user.getTotalBackupStatistic().getCompressedSize();

				// Can be negative when a user stores more than the quota; quota 100, data 80,
				// delta 30 gives -10.
				long availableSpace = quota - dataStorage - deltaStorage;
				
				long exMailLogSizeBytes = 0;
				// The ExMail log size is only fetched for users with an ExMail MAPI backup set and
				// stays 0 otherwise.
				boolean bHasExMail = hasExMailBackupSet(user);
				if (bHasExMail) 
					exMailLogSizeBytes = dbm.getExMailLogSize(user); 

				// Contacts are reduced to their email addresses; a null or empty contact list
				// gives an empty list.
				ArrayList contacts = user.getContactList();
				ArrayList contactList;
				if (contacts == null || contacts.size() == 0)
				{
					contactList = new ArrayList(0);
				}
				else
				{
					contactList = new ArrayList(contacts.size());

					for (int i = 0; i < contacts.size(); i++)
					{
						Contact c = (Contact) contacts.get(i);

						contactList.add(c.getEmail());
					}
				}

				UserBean ub = new UserBean(loginName,
										   role,
										   owner_login,
										   contactList,
										   registrationDate,
										   type,
										   lastLogin,
										   lastBackup,
										   backupCount,
										   restoreCount,
										   restoreSize,
										   dataStorage,
										   deltaStorage,
										   lastBackupSize,
										   accumBackupSize,
										   quota,
										   availableSpace,
										   usageStats.dataStorageMetaOnly, 
										   exMailLogSizeBytes, 
										   bHasExMail );

				// Type PAID wins over every date test. Other users go to new if registered within
				// the last day, else to trial-active if they logged in or started a backup within
				// the last day, else to trial-idle; a trial user registered two days ago who
				// logged in an hour ago is trial-active.
				if ("PAID".equals(user.getType()))
				{
					paidList.add(ub);
				}
				else
				{
					if (registrationDate.getTime() > yesterday)
					{
						// user registered less than one day ago
						newList.add(ub);
					}
					else if (lastLogin.getTime() > yesterday || lastBackup.getTime() > yesterday)
					{
						trialActiveList.add(ub);
					}
					else
					{
						trialIdleList.add(ub);
					}
				}
			}
		}

		Collections.sort(paidList, CbsComparators.userBeanRegTimeComparator);
		Collections.sort(newList, CbsComparators.userBeanRegTimeComparator);
		Collections.sort(trialActiveList, CbsComparators.userBeanRegTimeComparator);
		Collections.sort(trialIdleList, CbsComparators.userBeanRegTimeComparator);

		form.setPaidUserList(paidList);
		form.setNewUserList(newList);
		form.setTrialActiveUserList(trialActiveList);
		form.setTrialIdleUserList(trialIdleList);
	}

	/**
	 * Builds one RestoreBean per restore job summary in the date range and totals restore size and
	 * file count; jobs whose user lookup throws AccessDeniedException are skipped.
	 */
	private static void fillRestoreReport(GetUsageReportForm form, Date startDate, Date endDate, BackupUser owner)
	{
		ArrayList restoreBeanList = new ArrayList(50);

		DbsManager dbm = ServerContext.getDbsManager();

		try
		{
			long restoreSize = 0;
			long fileCount = 0;

			String userName = "";
			String owner_login = "";
			if (owner != null)
			{
				userName = owner.getUserName();
				owner_login = owner.getRole();
			}

			Collection restoreReports = dbm.getRestoreJobSummaries(startDate, endDate, userName, owner_login);
			for (Iterator i = restoreReports.iterator(); i.hasNext(); )
			{
				RestoreJobSummaryRecord byteRecord = (RestoreJobSummaryRecord) i.next();
				User user = null;
				try
				{
					// The record's user name is resolved to a login name through UserAccessManager
					// before the DbsManager lookup.
					String loginName = ServerContext.getUserAccessManager().resolveUserName(byteRecord.getUserName());
					user = dbm.getUser(loginName, "");
				}
				catch (AccessDeniedException ex)
				{
					continue;
				}

				String realName = user.getName();
				String owner_name = user.getOwner();

				Date start = new Date(byteRecord.getStartTime());
				Date end = new Date(byteRecord.getEndTime());

				long rsize = byteRecord.getRestoreSize();
				long rfc = byteRecord.getFileCount();
				String src = byteRecord.getClientName();

				RestoreBean rb = new RestoreBean(realName, owner_name, start, end, rsize, rfc, src);

				restoreBeanList.add(rb);

				restoreSize += rsize;
				fileCount += rfc;
			}

			// The list and summary are stored only after the whole loop succeeds, so an exception
			// from any job leaves both unset.
			form.setRestoreList(restoreBeanList);

			RestoreSummaryBean summary = new RestoreSummaryBean(restoreSize, fileCount);

			form.setRestoreSummary(summary);
		}
		catch (Exception ex)
		{
			// restore report is left out on failure
		}
	}

	private static String getEmbedLogoLink()
	{
		// A cid: URL refers to a MIME body part by Content-ID, here the part named
		// default.large.gif.
		return "cid:" + "default.large.gif";
	}

	private static String getEmbedStubLink()
	{
		return "stub.gif";
	}
	
	/**
	 * Returns true at the first backup set reporting isExMailMapiType, and false for an empty list
	 * or when none match.
	 */
	private static boolean hasExMailBackupSet( User u ) 
	{
		boolean bHasExMailBackupSet = false; 

		Collection bsList = u.getBackupSetList(); 
		
		for ( Iterator i = bsList.iterator(); i.hasNext(); ) 
		{
			BackupSet bs = (BackupSet) i.next(); 
			
			if ( bs.isExMailMapiType() ) 
				return true; 
		}

		return bHasExMailBackupSet; 
	}

}
