/*
 * Builds and sends a monthly usage survey once per report period. The survey holds a database
 * summary, counts of recently used backup set types, destination types and distinct client
 * computers, and owner, license, MAC and IP details, wrapped in a SurveyEnvelope and posted
 * through a LicenseConnector. runReport drives the flow: isScheduledTime must run first because it
 * sets reportPeriod. sendCompInfoReport then fills the envelope and the owner, license and
 * licenseInfo fields that runReport checks before sending. After the send loop the period is
 * written to the database, and isScheduledTime compares later periods against that stored value.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.ani.util.ComputerInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.LicenseConnector;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.ReqInfo2;
import com.ixdaria.obs.core.util.survey.SurveyEnvelope;
import com.ixdaria.obs.core.util.survey.SurveyInfo;
import com.ixdaria.obs.core.util.survey.SurveyRequest;
import com.ixdaria.obs.core.util.survey.SurveySummary;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.obs.AliyunDestination;
import com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CTYunDestination;
import com.ixdaria.obx.cxp.obs.DropboxDestination;
import com.ixdaria.obx.cxp.obs.FtpDestination;
import com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.obs.GoogleDriveDestination;
import com.ixdaria.obx.cxp.obs.LocalDestination;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.obs.OneDriveDestination;
import com.ixdaria.obx.cxp.obs.OpenStackDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.RackspaceDestination;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.WindowsAzureDestination;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class SystemSurveyReport extends ObsJob
{
	private static final int randomMinute = (int)(Math.random() * 60.0D);
	private static int unusedCounter = 0;
	private static final String productName = com.ixdaria.obs.core.lic.LicenseConstants.PRODUCT_NAME;
	private static final String productVersion = com.ixdaria.obs.core.lic.LicenseConstants.PRODUCT_VERSION;
	/**
	 * Captured once when the class initializes, so error logs carry the name of the thread that
	 * loaded the class, while runReport's info logs use the current thread's name.
	 */
	private static final String threadName = Thread.currentThread().getName();
	private SurveyEnvelope surveyData;

	/**
	 * Set in "yyyy-MM" form as a side effect of every isScheduledTime call, then reused in the
	 * SurveyInfo and as the stored last-report value.
	 */
	private String reportPeriod = "";

	/**
	 * Lets the run-once debug flag force a single report per instance.
	 */
	private boolean initialRunDone = false;

	private ArrayList<String> ipAddresses;
	
	@Override
	public boolean isEnabled()
	{
		// Always enabled; whether a report is due is decided only by isScheduledTime.
		return true;
	}
	
	@Override
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();
		
		// Each field comes from formatting the current time and parsing the text back to an int.
		int year = Integer.parseInt(DateUtil.format(new Date(), "yyyy"));
		int month = Integer.parseInt(DateUtil.format(new Date(), "MM"));
		int day = Integer.parseInt(DateUtil.format(new Date(), "dd"));

		// Before the 15th the report still covers the previous month
		if(day < 15)
		{
			month--;

			// Example: day 3 of month 1 in year Y drops month to 0, which wraps to month 12 of
			// Y-1.
			if(month == 0)
			{
				year--;
				month = 12;
			}
		}

		// Two-digit padding keeps string order equal to time order: "-09" sorts before "-10",
		// whereas "-9" would sort after it.
		reportPeriod = year + "-" + String.format("%02d", month);

		// With the run-once debug flag, the first call on this instance is due whatever period was
		// last reported.
		if (com.ixdaria.obs.core.DebugFlags.runCompinfoOnceDebug && !initialRunDone)
		{
			initialRunDone = true;
			return true;
		}
		
		// Due only when the current period sorts after the last reported one, so a period that was
		// already stored is not reported again.
		if(reportPeriod.compareTo(com.ixdaria.obs.core.ServerContext.getServerConfigForm().getLastCompInfoReport()) > 0) // the settings form holds the last reported period (CbsDB.updateLastCompInfoReportTime stores it there, InitFile2 loads it)
			return true;
		
		return false;
	}
	
	/**
	 * Set by sendCompInfoReport and read afterwards by runReport to decide whether to send; they
	 * persist between runs on the same instance.
	 */
	private String ownerName;
	private String ownerId;
	private String licenseId;
	private LicenseConnector surveyClient;
	private List<String> serialNumbers;
	private com.ixdaria.obs.core.lic.License2 licenseInfo;
	private SurveyRequest surveyRequest;
	private void sendCompInfoReport()
	{


		ownerName = com.ixdaria.obs.core.ServerConfig.getOwnerSettings().getOwnerName();
		ownerId = com.ixdaria.obs.core.ServerConfig.getOwnerSettings().getOwnerId();
		licenseId = com.ixdaria.obs.core.ServerConfig.getLicenseSettings().getLicenseId();

		try
		{
			// MAC addresses serve as the request's serial numbers. A failure here is swallowed and
			// logged only under the survey debug flag, and the fields keep whatever they held
			// before.
			serialNumbers = com.ixdaria.afc.util.NetworkInterfaceLister.forCurrentPlatform().listMacAddresses();
			licenseInfo = com.ixdaria.obs.core.InitFile2.getLicSettings().getLicense();
			// An empty license id switches to the license from the admin config.
			if("".equals(licenseId))
				licenseInfo = com.ixdaria.obs.core.InitFile2.getAdminConfig().getLicense();
		}
		catch (Exception e)
		{
			if(com.ixdaria.obs.core.DebugFlags.systemSurveyReportDebug)
			{
				com.ixdaria.obs.core.ServerConfig.getSystemLogger().logError(threadName, e, "", "", SystemLog.Type.RoutineJobError);
			}
		}
		
		// A new envelope on each run, so runReport sends only this run's request.
		surveyData = new SurveyEnvelope();

		
		SurveySummary surveySummary = getSystemInfo();
		HashMap<String, Integer> bsTypeCountMap = getBackupSetTypeCounts();

		// Must run before the SurveyRequest is built, since it fills ipAddresses.
		collectLocalIpAddresses();

		HashMap<String, Integer> destinationCountMap = getDestinationTypeCounts();
		HashMap<String, Integer> deviceCountMap = getClientTypeCounts();
		ComputerInfo computerinfo = com.ixdaria.obs.core.ServerConfig.getComputerInfo();

		SurveyInfo surveyInfo = new SurveyInfo(surveySummary, bsTypeCountMap, computerinfo, reportPeriod, destinationCountMap, deviceCountMap);

		surveyRequest = new SurveyRequest("request", productName, productVersion, ownerName, ownerId, licenseId, serialNumbers, new LinkedList(), "N", ReqInfo2.buildBasicInfo(), ipAddresses);
		surveyRequest.setSurveyInfo(surveyInfo);
		surveyData.addRequest(surveyRequest);

		// Writes compInfoReqXml.xml only when the license-request debug flag is set.
		SystemSurveyReport.saveToFile(surveyData, "compInfoReqXml.xml");
	}

	private SurveySummary getSystemInfo()
	{
		// Starts with an empty summary so a database read that throws still yields a non-null
		// result.
		SurveySummary surveySummary = new SurveySummary();

		try
		{
			surveySummary = CbsConfig.getCbsDb().getComputerInfoSurvey(); // CbsDB's survey read (ComputerInfo.buildSurveySummary over the computer-info table)
		} catch (Exception e) {
			if(com.ixdaria.obs.core.DebugFlags.systemSurveyReportDebug)
			{
				com.ixdaria.obs.core.ServerConfig.getSystemLogger().logError(threadName, e, "", "", SystemLog.Type.RoutineJobError);
			}
		}

		return surveySummary;
	}

	private HashMap<String, Integer> getBackupSetTypeCounts()
	{
		// Counts only backup sets whose regular or CDP backup started within the last 30 days,
		// keyed by the set's type.
		HashMap<String, Integer> bsTypeCountMap = new HashMap<>();

		try
		{
			List<User> allUsers = com.ixdaria.obs.core.ServerConfig.getUserManager().getUsers();
			String backupSetName = null;
			for (User user : allUsers)
			{
				// A failure for one user skips only that user's remaining sets; counts already
				// added stay.
				try
				{
					List<BackupSet> backupSets = user.getBackupSetList();
					for (BackupSet backupSet : backupSets)
					{
						if(!isRecentlyBackedUp(backupSet))
						{
							continue;
						}
						backupSetName = backupSet.getType();

						// For types that support granular restore with OpenDirect enabled,
						// file-type sets count as "<type> + OpenDirect" and others as "<type> +
						// GranularRestore", so each combination gets its own key.
						if(EditBackupSet.isSupportGranularRestore(backupSet.getType()) && backupSet.isOpenDirectEnabled())
						{
                            if(backupSet.isFileType())
                            {
	                            backupSetName += " + OpenDirect";
                            }
                            else
                            {
	                            backupSetName += " + GranularRestore";
                            }
						}

                        com.ixdaria.obs.core.util.survey.SurveySummary.incrementCount(bsTypeCountMap, backupSetName);
					}
				} catch (Exception e) {
					if(com.ixdaria.obs.core.DebugFlags.systemSurveyReportDebug)
					{
						com.ixdaria.obs.core.ServerConfig.getSystemLogger().logError(threadName, e, "", "", SystemLog.Type.RoutineJobError);
					}
				}
			}
		} catch (Exception e) {
			if(com.ixdaria.obs.core.DebugFlags.systemSurveyReportDebug)
			{
				com.ixdaria.obs.core.ServerConfig.getSystemLogger().logError(threadName, e, "", "", SystemLog.Type.RoutineJobError);
			}
		}

		return bsTypeCountMap;
	}

	private boolean isRecentlyBackedUp(BackupSet _backupSet)
	{
		if(_backupSet == null)
		{
			return false;
		}

		// 30 days is 30 * 24 * 60 * 60 * 1000 = 2,592,000,000 ms, beyond int's 2,147,483,647, so
		// the long suffixes keep it from overflowing. A regular or a CDP start within the window
		// counts as recent.
		return System.currentTimeMillis() - _backupSet.getLastBackupStartTime() < 30L * 24L * 60L * 60L * 1000L || System.currentTimeMillis() - _backupSet.getLastCdpBackupStartTime() < 30L * 24L * 60L * 60L * 1000L;
	}

	private void collectLocalIpAddresses()
	{
		ReqInfo2.buildBasicInfo();

		// Prefers the local connector's address list; a null connector, a null list or an empty
		// list falls back to Util.getAllIPAddresses.
		if(ReqInfo2.getLocalConnector() != null && ReqInfo2.getLocalConnector().getLocalIPAddress() != null && ReqInfo2.getLocalConnector().getLocalIPAddress().size() > 0)
		{
			ipAddresses = ReqInfo2.getLocalConnector().getLocalIPAddress();
		}
		else
		{
			ipAddresses = Util.getAllIPAddresses();
		}
	}

	public static void saveToFile(com.ixdaria.obs.core.lic.LicenseIO controller, String fileName)
	{
		// Does nothing unless the license-request debug flag is set. The file goes into the
		// getObsHomeDir directory and is overwritten on each call.
		if(!com.ixdaria.obs.core.DebugFlags.printLicReqXmlDebug)
			return;
		
		FileOutputStream fos = null;
		try
		{
			try
			{
				fos = new FileOutputStream(new File(com.ixdaria.obs.core.ServerConfig.getObsHomeDir(), fileName));
				controller.writeLicense(fos);
			}
			finally
			{
				// The stream is closed even when writeLicense throws; a failing close falls to the
				// outer catch.
				if (fos != null)
					fos.close();
			}
		}
		catch (Exception ex)
		{
			if(com.ixdaria.obs.core.DebugFlags.printLicReqXmlDebug)
			{
				com.ixdaria.obs.core.ServerConfig.getSystemLogger().logError(threadName, ex, "", "", SystemLog.Type.RoutineJobError);
			}
		}
	}

	private HashMap<String, Integer> getDestinationTypeCounts()
	{
		// Unlike the backup set count, this walks every backup set and leaves the 30-day filter to
		// countDestinations, which applies it per destination using that destination's own
		// statistics.
		HashMap<String, Integer> destinationCountMap = new HashMap<>();

		try
		{
			List<User> allUsers = com.ixdaria.obs.core.ServerConfig.getUserManager().getUsers();

			for (User user : allUsers)
			{
				if(user == null)
				{
					continue;
				}

				for (BackupSet backupSet : user.getBackupSetList())
				{
					countDestinations(backupSet, destinationCountMap);
				}
			}
		} catch (Exception e) {
			if(com.ixdaria.obs.core.DebugFlags.systemSurveyReportDebug)
			{
				com.ixdaria.obs.core.ServerConfig.getSystemLogger().logError(threadName, e, "", "", SystemLog.Type.RoutineJobError);
			}
		}

		return destinationCountMap;
	}

	private HashMap<String, Integer> getClientTypeCounts()
	{
		HashMap<String, Integer> deviceCountMap = new HashMap<>();

		try
		{
			List<User> allUsers = com.ixdaria.obs.core.ServerConfig.getUserManager().getUsers();

			for (User user : allUsers)
			{
				if(user == null)
				{
					continue;
				}

				// Only users of type "PAID" are counted.
				if(!"PAID".equals(user.getType()))
				{
					continue;
				}

				// Names are deduplicated per user, not across users: two backup sets listing
				// "A","B" and "B" add 2 under the user's client type, and another user with "A"
				// adds 1 more.
				HashSet<String> computerNameSet = new HashSet<>();
				for (BackupSet _backupSet : user.getBackupSetList())
				{
					computerNameSet.addAll(getComputerNames(_backupSet));
				}

                com.ixdaria.obs.core.util.survey.SurveySummary.addCount(deviceCountMap, user.getClientType(), computerNameSet.size());
			}
		} catch (Exception e) {
			if(com.ixdaria.obs.core.DebugFlags.systemSurveyReportDebug)
			{
				com.ixdaria.obs.core.ServerConfig.getSystemLogger().logError(threadName, e, "", "", SystemLog.Type.RoutineJobError);
			}
		}

		return deviceCountMap;
	}

	private void countDestinations(BackupSet _backupSet, HashMap<String, Integer> _destinationCountMap)
	{
		if(_backupSet == null)
		{
			return;
		}

		long currentTime = System.currentTimeMillis();
		List<AbstractDestination> destinationSettingList = _backupSet.getDestinationSettings().getDestinationList();
		for (AbstractDestination abstractDestination : destinationSettingList)
		{
			// Skipped only when both the regular and the CDP backup started 30 days or more ago.
			if(currentTime - abstractDestination.getStatistics().getLastBackupStartTime() >= 30L * 24L * 60L * 60L * 1000L && currentTime - abstractDestination.getStatistics().getLastCdpBackupStartTime() >= 30L * 24L * 60L * 60L * 1000L)
			{
				continue;
			}

			// A pooled destination counts each member by its own type rather than as a pool; a
			// null member list contributes nothing.
			if(abstractDestination instanceof PooledDestination)
			{
				List<AbstractDestination> poolList = ((PooledDestination)abstractDestination).getDestinationList();

				if(poolList == null)
				{
					continue;
				}

				for (AbstractDestination abstractDestination1 : poolList)
				{
					String destinationSettingName = getDestinationTypeName(abstractDestination1);

					// Null or empty type names are not counted.
					if(destinationSettingName == null || "".equals(destinationSettingName))
					{
						continue;
					}

					com.ixdaria.obs.core.util.survey.SurveySummary.incrementCount(_destinationCountMap, destinationSettingName);
				}
			}
			else
			{
				String destinationSettingName = getDestinationTypeName(abstractDestination);
				if(destinationSettingName == null || "".equals(destinationSettingName))
				{
					continue;
				}

				com.ixdaria.obs.core.util.survey.SurveySummary.incrementCount(_destinationCountMap, destinationSettingName);
			}
		}
	}

	private String getDestinationTypeName(AbstractDestination abstractDestination)
	{
		// The first matching instanceof wins, so if one listed class extends another, the subclass
		// check must stay above its parent's.
		if(abstractDestination instanceof LocalDestination)
		{
			return DestinationType.LOCAL.getName();
		}
		else if(abstractDestination instanceof AliyunDestination)
		{
			return DestinationType.ALIYUN.getName();
		}
		else if(abstractDestination instanceof AWSCompatibleDestination)
		{
			return DestinationType.AWS_COMPATIBLE.getName();
		}
		else if(abstractDestination instanceof AmazonS3Destination)
		{
			return DestinationType.AMAZON_S3.getName();
		}
		else if(abstractDestination instanceof GoogleCloudStorageDestination)
		{
			return DestinationType.GOOGLE_CLOUD_STORAGE.getName();
		}
		else if(abstractDestination instanceof GoogleDriveDestination)
		{
			return DestinationType.GOOGLE_DIRVE.getName();
		}
		else if(abstractDestination instanceof AmazonCloudDriveDestination)
		{
			return DestinationType.AMAZON_CLOUD_DRIVE.getName();
		}
		else if(abstractDestination instanceof WindowsAzureDestination)
		{
			return DestinationType.WINDOWS_AZURE.getName();
		}
		else if(abstractDestination instanceof OneDrive4BizDestination)
		{
			return DestinationType.ONE_DRIVE_4_BIZ.getName();
		}
		else if(abstractDestination instanceof OneDriveDestination)
		{
			return DestinationType.ONE_DRIVE.getName();
		}
		else if(abstractDestination instanceof RackspaceDestination)
		{
			return DestinationType.RACKSPACE.getName();
		}
		else if(abstractDestination instanceof OpenStackDestination)
		{
			return DestinationType.OPENSTACK.getName();
		}
		else if(abstractDestination instanceof DropboxDestination)
		{
			return DestinationType.DROPBOX.getName();
		}
		else if(abstractDestination instanceof CTYunDestination)
		{
			return DestinationType.CTYUN.getName();
		}
		else if(abstractDestination instanceof FtpDestination)
		{
			return DestinationType.FTP.getName();
		}
		else if(abstractDestination instanceof SftpDestination)
		{
			return DestinationType.SFTP.getName();
		}
		else if(abstractDestination instanceof ObsDestination)
		{
			return DestinationType.OBS.getName();
		}
		else if(abstractDestination instanceof SystemDestination)
		{
			// A system destination is resolved by matching its ID against the system-wide
			// destination list, then recursing on the destination built from that entry; with no
			// match it falls through to getType.
			EditDestinationBean[] destinationBeans = CbsConfig.getSystemSettings().getDestinations();
			for (EditDestinationBean destinationBean : destinationBeans)
			{
				if(!abstractDestination.getID().equals(destinationBean.getID()))
				{
					continue;
				}

				return getDestinationTypeName(ShowAccess.getDestination(destinationBean, false, false));
			}
		}

		// A null destination yields "", which callers skip.
		return (abstractDestination != null) ? abstractDestination.getType() : "";
	}

	private HashSet<String> getComputerNames(BackupSet _backupSet)
	{
		HashSet<String> uniqueComputerNameSet = new HashSet<>();

		if(_backupSet == null)
		{
			return uniqueComputerNameSet;
		}

		// Names come from four places: the schedule, CDP settings, and the logout and offline
		// reminder settings. All except the schedule names go through BackupSet.parseScheduleHost
		// first.
		addNonEmpty(_backupSet.getScheduleComputerNames(), uniqueComputerNameSet);
		addNonEmpty(BackupSet.parseScheduleHost(_backupSet.getCdpSettings().getComputerName()), uniqueComputerNameSet);

		ReminderSettings reminderSettings = _backupSet.getReminderSettings();
		addNonEmpty(BackupSet.parseScheduleHost(reminderSettings.getLogoutBackupReminderComputerName()), uniqueComputerNameSet);
		addNonEmpty(BackupSet.parseScheduleHost(reminderSettings.getOfflineBackupReminderComputerName()), uniqueComputerNameSet);

		return uniqueComputerNameSet;
	}

	private void addNonEmpty(String[] _listedComputerNames, HashSet<String> _uniqueComputerNameSet)
	{
		if(_listedComputerNames == null)
		{
			return;
		}

		for (String listedComputerName : _listedComputerNames)
		{
			// Empty strings are dropped, and a null array adds nothing.
			if("".equals(listedComputerName))
			{
				continue;
			}

			_uniqueComputerNameSet.add(listedComputerName);
		}
	}
	
	@Override
	public void execute()
	{
		// Scheduled runs always allow retries.
		runReport(true);
	}
	
	public void runReport(boolean retry)
	{
		// Without a database nothing runs, not even the schedule check that sets reportPeriod.
		if (CbsConfig.getCbsDb() == null)
		{
			return;
		}
		if (!isScheduledTime())
			return;
		
		// Must follow isScheduledTime, which sets reportPeriod, and come before the checks below,
		// which read the fields it fills.
		sendCompInfoReport();
		
		// A license with surveys disabled stops the run after the envelope is built but before
		// anything is sent or stored.
		if (licenseInfo.isSurveyDisabled())
			return;

		
		// With both owner id and license id empty the run stops without storing the period, so the
		// next check finds it due again.
		if("".equals(ownerId) && "".equals(licenseId))
			return;

		
		String id = Thread.currentThread().getName();
		if(com.ixdaria.obs.core.DebugFlags.systemSurveyReportDebug)
		{
			com.ixdaria.obs.core.ServerConfig.getSystemLogger().logInfo(id + "Starting System Survey Report", "", "", SystemLog.Type.RoutineJobInfo);
		}
		try
		{
			// The connector uses the proxy selected by the owner settings' proxy id.
			surveyClient = LicenseConnector.create(CbsConfig.getSystemSettings().getProxySettings(com.ixdaria.obs.core.ServerConfig.getOwnerSettings().getProxyId()));
			surveyClient.setConnectTimeout(com.ixdaria.afc.net.HttpApi.CONNECT_TIMEOUT);

			// With retry, a failed send is retried up to 10 more times with 5-minute sleeps: at
			// most 11 attempts and 50 minutes of waiting. Without retry there is one attempt.
			int i = 0;
			int maxTry = 10;
			while(true)
			{
				try
				{
					surveyClient.sendSurveyRequest(surveyData);
					break;
				}
				catch(Exception e)
				{
					// Each failed attempt prints its stack trace, whatever the debug flags say.
					e.printStackTrace();
					if(retry && i < maxTry)
					{
						i++;
						(new IdleTask()).sleep(5L * 60L * 1000L);
					}
					else
					{
						break;
					}
				}
			}

			// Reached after a successful send or after the retries run out, so the period is
			// recorded either way and isScheduledTime will not fire for it again. Only an
			// exception that escapes the loop, or one thrown by create, setConnectTimeout or this
			// update, skips it.
			CbsConfig.getCbsDb().updateLastCompInfoReportTime(reportPeriod); // CbsDB's store of the last reported period
		}
		catch (Exception e)
		{
			if(com.ixdaria.obs.core.DebugFlags.systemSurveyReportDebug)
			{
				com.ixdaria.obs.core.ServerConfig.getSystemLogger().logError(threadName, e, "", "", SystemLog.Type.RoutineJobError);
			}
		}
		finally
		{
			// The end message is logged under the debug flag even when the run failed.
			if(com.ixdaria.obs.core.DebugFlags.systemSurveyReportDebug)
			{
				com.ixdaria.obs.core.ServerConfig.getSystemLogger().logInfo(id + "End: System Survey Report", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}
	
}
