/*
 * Uploads license usage to the license server. isScheduledTime fires once at startup when runOnce
 * is set and never for offline licenses. It applies a once-a-month rule to types 4, 6 and 10 and
 * otherwise fires twice daily at a shared static time. execute first calls prepareUploadInfo,
 * which fills instance fields with licensee data, keys, MAC addresses, IPs and a ReqInfo2 request,
 * building a minimal request on error. It then returns early for upload-disabled, keyless,
 * non-upload-type or offline licenses before sending through a LicenseConnector. A successful
 * upload records the month and time that the monthly rule reads.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.net.HttpApi;
import com.ixdaria.afc.util.NetworkInterfaceLister;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.LicenseConnector;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.core.lic.LicenseInfo2;
import com.ixdaria.obs.core.lic.LicenseInfoXmlWriter;
import com.ixdaria.obs.core.lic.LicenseIO;
import com.ixdaria.obs.core.lic.LicenseUsageReport;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.lic.LicensePeriod;
import com.ixdaria.obs.core.lic.ReqInfo2;
import com.ixdaria.obs.core.lic.ServerInfo;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Uploads user and license usage data to the license server.
 */

public class UploadUsersJob extends ObsJob
{
	/**
	 * Set by the system property com.ixdaria.obs.core.job.UploadUsers.RunOnce or the runOnceDebug
	 * flag; together with started, it makes the first isScheduledTime call return true exactly
	 * once.
	 */
	public final static boolean runOnce = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.UploadUsers.RunOnce")) || DebugFlags.runOnceDebug;

	/**
	 * hour and minute are static, so setSchedule on any instance changes the time for every
	 * instance.
	 */
	private static int minute = 20;

	private static int hour = 6;

	private static final String licenseProductId = LicenseConstants.PRODUCT_ID;

	/**
	 * Captured at class load from the loading thread; prepareUploadInfo logs with it, while
	 * execute shadows it with the current thread's name.
	 */
	private static final String threadName = Thread.currentThread().getName();

	private boolean started = false;

	private String replicationUsage = "N";

	private LicenseIO licenseRequest;

	private LicenseInfo2 reqInfo;

	private String licenseeName;

	private String productKey15;

	private String licenseKey;

	private String licenseKeySecondary;

	private LicenseConnector uploader;

	private List<String> userIds;

	private License2 license;

	private ArrayList<String> ipAddresses;

	private String lastUploadMonth = "";

	private String currentMonth = "";

	private long lastUploadTime = -1;

	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	public boolean isScheduledTime()
	{
		if (runOnce && !started)
		{
			started = true;

			return true;
		}
		else
		{
			Calendar c = Calendar.getInstance();

			try
			{
				// The license is reloaded on each check; if loading throws, the previously loaded
				// license, possibly null, is kept.
				license = InitFile2.getLicSettings().getLicense();
			}
			catch (Exception e)
			{
			}

			if (license != null)
			{
				if (license.isOffline() || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.lic.Offline.debug")))
				{
					return false;
				}

				int licenseType = license.getLicenseType();

				// these license types upload at most once a month
				if (licenseType == 6 || licenseType == 4 || licenseType == 10)
				{
					int month = c.get(Calendar.MONTH) + 1;
					// Zero-padded year-month key: MONTH index 2 becomes 3 and gives the suffix
					// "-03", which is compared with lastUploadMonth.
					currentMonth = c.get(Calendar.YEAR) + "-" + (month < 10 ? "0" : "") + month;

					if (lastUploadMonth.isEmpty())
					{
						return true;
					}

					if (currentMonth.equals(lastUploadMonth))
					{
						return false;
					}

					// upload if the last upload was more than 30 days ago
					if (c.getTimeInMillis() > (2592000000L + lastUploadTime))
					{
						return true;
					}
				}
			}

			int h = c.get(Calendar.HOUR_OF_DAY);
			int m = c.get(Calendar.MINUTE);

			// Matches hour or hour plus 12, so the default 6:20 makes the job due at 06:20 and
			// 18:20.
			return (h == hour || h - 12 == hour) && m == minute;

		}
	}

	public void setSchedule(int h, int m)
	{
		hour = h;
		minute = m;
	}

	private void prepareUploadInfo()
	{
		licenseeName = ServerConfig.getLicenseSettings().getLicenseeName();
		productKey15 = ServerConfig.getLicenseSettings().getProductKey();
		licenseKey = ServerConfig.getAdminConfig().getLicenseKey();
		licenseKeySecondary = ServerConfig.getAdminConfig().getSecondaryLicenseKey();

		// replicationUsage is only ever set to Y here, so once replication is seen enabled it
		// stays Y for this instance.
		if (ServerConfig.getReplicationSettings().isEnableReplication()) // isEnabled -> EditServerConfigForm.isEnableReplication (the replication switch)
		{
			replicationUsage = "Y";
		}

		try
		{
			userIds = NetworkInterfaceLister.forCurrentPlatform().listMacAddresses();
			license = InitFile2.getLicSettings().getLicense();

			// An offline license returns before a new request is built; execute then stops at its
			// own offline check.
			if (license.isOffline())
			{
				return;
			}

			if (com.ixdaria.obs.core.DebugFlags.uploadUsersDebug)
			{
				String msg = "[Debug:UploadUsers] Licensee Name = ''" + licenseeName + "'', Product Key 15 = ''" + productKey15 + "'', License Key = ''" + licenseKey + "'', Replication Usage = ''" + replicationUsage + "'', license type = ''" + Integer.toString(license.getLicenseType()) + "''";
				ServerConfig.getSystemLogger().logInfo(msg, "", "", SystemLog.Type.RoutineJobInfo);
			}

			// fall back to the admin license when no license key is set
			if ("".equals(licenseKey))
			{
				license = InitFile2.getAdminConfig().getLicense(); // getAdminLicense -> InitFile2.getAdminConfig (the admin licence node)
			}

			licenseRequest = new LicenseInfoXmlWriter();
			ServerInfo serverInfo = ReqInfo2.fetchSystemInfo();

			if (ReqInfo2.getNetworkSettings() != null && ReqInfo2.getNetworkSettings().getLocalIPAddress() != null && ReqInfo2.getNetworkSettings().getLocalIPAddress().size() > 0)
			{
				ipAddresses = ReqInfo2.getNetworkSettings().getLocalIPAddress();
			}
			else
			{
				ipAddresses = Util.getAllIPAddresses();
			}

			// UserModuleCheckJob runs synchronously on this thread before the request is
			// assembled.
			new UserModuleCheckJob().execute();

			reqInfo = new ReqInfo2("request",// command
							licenseProductId,// product id
							LicenseConstants.VERSION_ID,// version id
							licenseeName, productKey15, licenseKey,
							userIds, createLicenseList(license.getLicenseType()), replicationUsage, ServerConfig.getLicenseSettings().getQuota(), serverInfo,// server info
							ipAddresses// ip addresses
			);

			reqInfo.setStats(ReqInfo2.buildStats(license));
			reqInfo.setPortInfo(ReqInfo2.createPortInfo());
			reqInfo.setExtraInfo(license.getExtraInfo());

			licenseRequest.addRequest(reqInfo);

			if (com.ixdaria.obs.core.DebugFlags.licErrDebug)
				System.out.println("[UploadUsers.execute] reqInfo.info55.port: " + reqInfo.getPortInfo().getPort());

			SystemSurveyReport.saveToFile(licenseRequest, "uploadUsers.xml");
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError(threadName, e, "", "", SystemLog.Type.RoutineJobError);
			// On any failure, a minimal request is built with the fallback version, an empty
			// license list and a blank ServerInfo, reusing whichever fields were set before the
			// error.
			licenseRequest = new LicenseInfoXmlWriter();
			reqInfo = new ReqInfo2("request",// command
							licenseProductId,// product id
							LicenseConstants.FALLBACK_VERSION_ID,// version id
							licenseeName, productKey15, licenseKey,
							userIds, new LinkedList(), replicationUsage, ServerConfig.getLicenseSettings().getQuota(), new ServerInfo(),// server info
							ipAddresses// ip addresses
			);

			reqInfo.setStats(ReqInfo2.buildStats(license));
			reqInfo.setPortInfo(ReqInfo2.createPortInfo());
			reqInfo.setExtraInfo(license.getExtraInfo());

			licenseRequest.addRequest(reqInfo);

			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
		}
	}

	@Override
	public void execute()
	{
		// prepare info
		prepareUploadInfo();

		// These checks run after prepareUploadInfo, so its work, including writing uploadUsers.xml
		// for online licenses, happens even when no upload follows.
		if (license.isUploadDisabled())
		{
			return;
		}

		// if license key is empty, job will be skipped
		if ("".equals(licenseKey))
		{
			return;
		}

		if (!isUploadLicenseType(license.getLicenseType()))
		{
			return;
		}

		if (license.isOffline())
		{
			return;
		}

		String threadName = Thread.currentThread().getName();
		ServerConfig.getSystemLogger().logInfo(threadName + "Starting upload user", "", "", SystemLog.Type.RoutineJobInfo);

		try
		{
			uploader = LicenseConnector.create(CbsConfig.getInstance().getProxySettings(ServerConfig.getLicenseSettings().isEnabled()));
			uploader.protocolForPort(HttpApi.PROTOCOL); // setMode(UPLOAD_MODE) -> as DailyLicenseCheckJob before its request
			uploader.upload(licenseRequest, null);

			// Recorded only after upload returns normally, so a failed upload leaves the monthly
			// rule due on the next check.
			lastUploadMonth = currentMonth;
			lastUploadTime = System.currentTimeMillis();
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError(threadName, e, "", "", SystemLog.Type.RoutineJobError);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
		}
	}

	public final static LinkedList<LicensePeriod> createLicenseList(int licenseType)
	{
		LinkedList<LicensePeriod> list = new LinkedList<LicensePeriod>();

		LicensePeriod lic = new LicensePeriod();

		// Only upload license types get a generated usage report; other types send one empty
		// LicensePeriod.
		if (isUploadLicenseType(licenseType))
			LicenseUsageReport.generateReport(lic);

		list.add(lic);

		return list;
	}

	public static boolean isUploadLicenseType(int licenseType)
	{
		return licenseType == 4
						|| licenseType == 5
						|| licenseType == 15
						|| licenseType == 10
						|| licenseType == 6
						|| licenseType == 7
						|| licenseType == 16;
	}
}
