/*
 * Reports license and quota usage to a license server and stores any license key the server sends
 * back. execute first calls loadLicenseAndBuildRequest, which reads the licensee, product key,
 * license key and license type from Config and builds the request XML with usage info. It stops if
 * no license key is set, if the type is neither 66 nor 67, or if an upload already succeeded this
 * month. A non-empty license key in the response is written back to Config and saved. The fields
 * uploaded and lastUploadMonth carry state between runs, and usageInfoSet is static, so all
 * instances share it.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.afc.net.SocketCreator;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.MacAddressHelper;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.DayCodeMapper;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.rdr.api.json.system.config.UpdateLicense;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;
import com.ixdaria.rdr.core.util.InfoFactory;
import com.ixdaria.rdr.core.util.QuotaUsage;
import com.ixdaria.rdr.core.util.QuotaUsage$UsageInfo;
import com.ixdaria.rdr.core.util.ReqXml;
import com.ixdaria.rdr.core.util.RespXml;
import com.ixdaria.rdr.core.util.ServerConnector;
import com.ixdaria.rdr.core.util.XmlFactory;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UploadUsers extends Job
{
	private ServerConnector connector;

	private XmlFactory requestXml;

	private License license;

	private String licenseeName;

	private String productKey;

	private String licenseKey;

	/**
	 * Normalized "yyyy-MM" code of the month last seen by isUploadedThisMonth; it starts empty, so
	 * the first run never counts as already uploaded.
	 */
	private String lastUploadMonth = "";

	/**
	 * Set to true only when a response carries a non-empty license key; cleared on a new month, on
	 * an empty key and on any exception.
	 */
	private boolean uploaded = false;

	/**
	 * Holds the result of the latest QuotaUsage.setUsageInfo call; when false, a successful upload
	 * is followed by a separate usage snapshot.
	 */
	private static boolean usageInfoSet = true; // assume info was set with no problem

	/**
	 * Set once, when the class is initialized, from the thread that loads it, not from the thread
	 * running execute; used as the label in error logs.
	 */
	private static final String threadName = Thread.currentThread().getName();

	public boolean isEnabled()
	{
		return true;
	}

	public boolean isScheduledTime()
	{
		// Returns true for the whole of minute 40, e.g. any time from 13:40:00 to 13:40:59; after
		// a successful upload the monthly check in execute stops further uploads that month.
		Calendar cal = Calendar.getInstance();

		int m = cal.get(Calendar.MINUTE);

		// 40th minute of each hour
		if ( 40 == m )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Exceptions are logged and sent to the SNMP agent, not rethrown, so execute carries on with
	 * whatever fields were set before the failure.
	 */
	private void loadLicenseAndBuildRequest()
	{
		licenseeName = Config.getLicenseParam().getLicenseeName();
		productKey = Config.getLicenseParam().getProductKey();
		licenseKey = Config.getLicenseKeyParam().getLicenseKey();

		try
		{
			this.license = Config.getLicenseParam().getLicenseInstance();
			if ( DebugFlags2.uploadUsersDebug )
			{
				String msg = "[Debug:UploadUsers] Licensee Name = ''" + licenseeName + "'', Product Key = ''" + productKey + "'',"
						+ " License Key = ''" + licenseKey + "'', license type = ''" + Integer.toString(this.license.getType()) + "''";
				Config.getLogger().logSystemInfo(msg, SystemLog.Type.RoutineJobInfo, "", "");
			}

			// no license key: reload the license instance
			if ( "".equals(licenseKey) )
			{
				this.license = Config.getLicenseParam().getLicenseInstance();
			}

			// A new request object is built each run, so it reflects the license and usage as they
			// are now.
			requestXml = new ReqXml();

			QuotaUsage$UsageInfo usageInfo = new QuotaUsage$UsageInfo();

			/*
			 * The usageInfoSet flag indicates if the quota usage information is set successfully.
			 *
			 * If it is not set, the quota usage snapshot is created separately when the upload is successful.
			 */

			usageInfoSet = QuotaUsage.setUsageInfo(usageInfo, license.getType());

			// The request joins the fixed request action and product code with the license
			// details, this machine's MAC address, the license type and the usage info filled in
			// above.
			InfoFactory info = UpdateLicense.getReqInfo(
				LicConstant.REQUEST_ACTION,
				LicConstant.PRODUCT_CODE,
				licenseeName,
				productKey,
				Config.getLicenseKeyParam(),
				MacAddressHelper.getInstance().getMacAddress(),
				license.getType(),
				usageInfo
			);

			requestXml.setInfo(info);
		}
		catch ( Exception e )
		{
			Config.getLogger().logSystemError(threadName, e, SystemLog.Type.RoutineJobError, "", "");

			SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
		}
	}

	public void execute()
	{
		loadLicenseAndBuildRequest();

		//No license key
		if ( "".equals(licenseKey) )
		{
			return;
		}

		// only license types 66 and 67 are handled
		if ( this.license.getType() != 66 && this.license.getType() != 67 )
		{
			return;
		}

		// isUploadedThisMonth must run first: on a new month it clears uploaded and stores the
		// month code, so the upload goes ahead; later in the same month, success makes both true
		// and the job returns, while a failure leaves uploaded false and the job retries on each
		// scheduled run.
		if ( isUploadedThisMonth() && uploaded )
		{
			// Next month is not yet arrived
			return;
		}

		String prefix = Thread.currentThread().getName();
		Config.getLogger().logSystemInfo(prefix + "Starting upload user", SystemLog.Type.RoutineJobInfo, "", "");

		try
		{
			// Proxy settings come from CbsServer and are used only if the license parameters
			// enable a proxy; the public keys are set before anything is sent.
			connector = ServerConnector.getInstance(Config.getLicenseParam().isUseProxy(), CbsServer.getInstance().getProxyType(), CbsServer.getInstance().getProxyHost(), CbsServer.getInstance().getProxyPort(),
					CbsServer.getInstance().getProxyUsername(), CbsServer.getInstance().getProxyPassword());
			connector.setPublicKeys(SocketCreator.PUBLIC_KEYS);

			InputStream inputStream = null;
			try
			{
				inputStream = connector.send(requestXml);
				RespXml respXml = new RespXml();
				InfoFactory info = respXml.parse(inputStream);

				// An empty license key in the response counts as a failed upload, so the next
				// scheduled run tries again.
				if ( !"".equals(info.getLicenseKey()) )
				{
					uploaded = true;
					licenseeName = info.getLicensee();
					productKey = info.getProductKey();
					licenseKey = info.getLicenseKey();

					if ( DebugFlags2.uploadUsersDebug )
					{
						String msg = "[Debug:UploadUsers]  License Updated. Licensee Name = ''" + licenseeName + "'', Product Key = ''" + productKey + "'', License Key = ''" + licenseKey + "''";
						Config.getLogger().logSystemInfo(msg, SystemLog.Type.RoutineJobInfo, "", "");
					}

					// The fields were just overwritten from the response, so the license
					// parameters, the license XML and the config are all saved with the server's
					// values.
					Config.getLicenseParam().setLicense(licenseeName, productKey);
					Config.getLicenseKeyParam().setLicense(licenseeName, productKey, licenseKey, info.getRandomKey());
					Config.writeLicenseXml();
					Config.write();
					if ( !usageInfoSet )
					{
						// usage info was not part of the request, create the snapshot separately
						QuotaUsage.createUsageSnapshot(requestXml);
					}
				}
				else
				{
					uploaded = false;
				}
			}
			finally
			{
				// Closes the stream even when parsing or saving throws; an exception from close
				// reaches the outer catch and clears uploaded.
				if ( inputStream != null )
				{
					inputStream.close();
				}
			}
		}
		catch ( Exception e )
		{
			uploaded = false;
			Config.getLogger().logSystemError(threadName, e, SystemLog.Type.RoutineJobError, "", "");

			SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
		}
		finally
		{
			// The end message is logged on success and on failure alike; the early returns above
			// log neither start nor end.
			prefix = Thread.currentThread().getName();
			Config.getLogger().logSystemInfo(prefix + "End: Upload user", SystemLog.Type.SystemInfo, "", "");
		}
	}

	/**
	 * Has side effects: on a month change it clears uploaded and records the new month code before
	 * returning false.
	 */
	private boolean isUploadedThisMonth()
	{
		String currMonth = "";
		long currTime = System.currentTimeMillis();

		// Locale.US keeps the formatted month the same whatever the default locale is.
		currMonth = DateUtil.format(new Date(currTime), "yyyy-MM", Locale.US);

		currMonth = DayCodeMapper.normalizeCode(currMonth);

		if ( lastUploadMonth.equals(currMonth) )
		{
			return true;
		}
		else
		{
			uploaded = false;
			lastUploadMonth = currMonth;
			return false;
		}
	}
}
