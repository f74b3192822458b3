/*
 * Twice a day, at startHour:startMinute and twelve hours later (06:20 and 18:20 by default),
 * builds a license request carrying quota usage and this host's MAC addresses, sends it through
 * ServerConnector and stores any license returned. buildUploadRequest fills the instance fields
 * that execute then reads, so it must run first. Only licenses of type 'B' or 'C' with a non-empty
 * key are uploaded. Failures are logged and raised through SnmpAgent.logError.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.afc.net.HttpApi;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SnmpAgent; // SnmpTester (in no file): the error trap goes out through SnmpAgent.logError, as the 006 UploadUsers twin sends it at the same two places
import com.ixdaria.rdr.api.json.system.config.UpdateLicense;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;
import com.ixdaria.rdr.core.util.InfoFactory;
import com.ixdaria.rdr.core.util.QuotaUsage;
import com.ixdaria.rdr.core.util.ReqXml;
import com.ixdaria.rdr.core.util.RespXml;
import com.ixdaria.rdr.core.util.ServerConnector;
import com.ixdaria.rdr.core.util.XmlFactory;

import java.util.Calendar;

public class UploadUsers extends Job
{
	/**
	 * When true, the first isScheduledTime call on each instance returns true whatever the clock
	 * says.
	 */
	public static final boolean runOnce = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rdr.core.job.UploadUsers.RunOnce")) || com.ixdaria.cbs.DebugFlags.runOnceDebug; // RUN_ONCE: the built run-once debug flag of the routine jobs
	/**
	 * Static, so setStartTime on any instance changes the schedule for every instance.
	 */
	private static int startMinute = 20;
	private static int startHour = 6;
	private boolean startedOnce = false;
	private static final String threadName = Thread.currentThread().getName();
	private XmlFactory requestXml;
	private String licenseeName;
	private String productKey;
	private String licenseKey;
	private ServerConnector serverConnector;
	private License license;
	
	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	public boolean isScheduledTime()
	{
		if(runOnce && !startedOnce)
		{
			startedOnce = true;
			return true;
		}
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int min = now.get(Calendar.MINUTE);

		// For example 18:20 gives 18 - 12 = 6 = startHour and minute 20 = startMinute, so it
		// returns true, and stays true for the whole minute.
		return ((hour == startHour) || (hour - 12 == startHour)) && (min == startMinute);
	}
	
	/**
	 * No range checks; a start hour of 12 or more can match only at that exact hour.
	 */
	public void setStartTime(int hour, int min)
	{
		this.startHour = hour;
		this.startMinute = min;
	}
	
	private void buildUploadRequest()
	{
		licenseeName = Config.getLicenseParam().getLicenseeName();
		productKey = Config.getLicenseParam().getProductKey();
		licenseKey = Config.getLicenseKeyParam().getLicenseKey();
		// obtain the latest quota usage

		try
		{
			license = Config.getLicenseParam().getLicenseInstance();
			if(com.ixdaria.obs.core.DebugFlags.DEBUG)
			{
				String msg = "[Debug:UploadUsers] Licensee Name = ''" + licenseeName + "'', Product Key = ''" + productKey + "'', License Key = ''" + licenseKey + "'', license type = ''" + Integer.toString(license.getType()) + "''";
				Config.getLogger().logSystemInfo(msg, SystemLog.Type.RoutineJobInfo, "", "");
			}

			if ("".equals(licenseKey))
			{
				license = Config.getLicenseParam().getLicenseInstance();
			}

			requestXml = new ReqXml();
			QuotaUsage.UsageInfo usageInfo = new QuotaUsage.UsageInfo();
			// Usage figures are filled according to the license type before they go into the
			// request.
			QuotaUsage.setUsageInfo(usageInfo, license.getType());

			InfoFactory req = UpdateLicense.getReqInfo(LicConstant.REQUEST_TYPE, LicConstant.REQUEST_ACTION, licenseeName, productKey, Config.getLicenseKeyParam(), new java.util.ArrayList(com.ixdaria.afc.util.NetworkInterfaceLister.forCurrentPlatform().listMacAddresses()), license.getType(), usageInfo); // SystemInfo id -> this host's MAC addresses (the built lister, as UpdateLicense fills the same argument)
			req.setToken(license.getToken());

			requestXml.setInfo(req);
			// Also writes the request to rdrUploadUsers.xml.
			DailyLicenseUpdate.printLicenseXml(requestXml, "rdrUploadUsers.xml");
		}
		catch (Exception e)
		{
			// Not rethrown, so execute goes on with whatever fields were set before the failure.
			Config.getLogger().logSystemError(threadName, e, SystemLog.Type.RoutineJobError, "", "");
			SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
		}
	}
	
	@Override
	public void execute()
	{
		// Must come first because the two checks below read licenseKey and license, which it sets.
		buildUploadRequest();
		// nothing to upload without a license key
		if("".equals(licenseKey))
		{
			return;
		}
		// only license types 'B' and 'C' upload their usage
		if ((license.getType() != 'B') && (license.getType() != 'C'))
		{
			return;
		}
		InfoFactory resp;
		String routineName = Thread.currentThread().getName();
		// Logged only after the key and type checks pass, while the end message in finally covers
		// every path after this point.
		Config.getLogger().logSystemInfo(routineName + "Starting upload user", SystemLog.Type.RoutineJobInfo, "", "");

		try
		{
				//create server connection
				serverConnector = ServerConnector.getInstance(DestinationManager.getInstance().getProxySettings(Config.getLicenseParam().isUseProxy()));
				serverConnector.setPublicKeys(HttpApi.publicKeys); // PublicKeys.LICENSE_KEYS -> the built licence-server pinned keys (HttpApi.publicKeys)
				// Sends the requestXml built earlier and reads the reply into a RespXml.
				resp = serverConnector.send(requestXml, new RespXml());

				// An empty key in the reply leaves the stored license untouched.
				if ("".equals(resp.getLicenseKey()))
				{ // update unsuccessful
					return;
				}
				else
				{
					licenseeName = resp.getLicensee();
					productKey = resp.getProductKey();
					licenseKey = resp.getLicenseKey();

					if(com.ixdaria.obs.core.DebugFlags.DEBUG)
					{
						String msg = "[Debug:UploadUsers]  License Updated. Licensee Name = ''" + licenseeName + "'', Product Key = ''" + productKey + "'', License Key = ''" + licenseKey + "''";
						Config.getLogger().logSystemInfo(msg, SystemLog.Type.RoutineJobInfo, "", "");
					}
					// Both parameter objects are updated in memory first, then the license XML and
					// the main configuration are written out.
					Config.getLicenseParam().setLicense(licenseeName, productKey);
					Config.getLicenseKeyParam().setLicense(licenseeName, productKey, licenseKey, resp.getRandomKey());
					Config.writeLicenseXml();
					Config.write();
					return; // successfully upload
				}
		}
		catch (Exception e)
		{
			// retried at the next scheduled run
			Config.getLogger().logSystemError(threadName, e, SystemLog.Type.RoutineJobError, "", "");
			SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
		}
		finally
		{
			// Runs after both returns above and after a caught exception, so every started upload
			// logs its end.
			Config.getLogger().logSystemInfo(routineName + "End: Upload user", SystemLog.Type.SystemInfo, "", "");
		}
	}

}
