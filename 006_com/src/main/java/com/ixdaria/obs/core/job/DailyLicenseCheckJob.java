/*
 * Contacts the license server to refresh this server's license, at most once a day on its own
 * schedule. isScheduledTime is always true, so execute does the throttling. loadLicenseInfo reads
 * the stored licensee data and the current license. execute returns early for offline licenses,
 * missing keys, a check within the last day or a failure within the last hour. Otherwise
 * sendLicenseRequest builds the request, execute posts it with retries, and a parsed response is
 * saved and rechecked before the scheduler's follow-up job runs.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.net.SocketCreator;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.MacAddressHelper;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.LicenseHttpClient;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerInitializer;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.Licence;
import com.ixdaria.obs.core.lic.LicenceErrorCode;
import com.ixdaria.obs.core.lic.LicenseRecord;
import com.ixdaria.obs.core.lic.LicenseResponseXml;
import com.ixdaria.obs.core.lic.LicenseSerializer;
import com.ixdaria.obs.core.lic.LicenseXml;
import com.ixdaria.obs.core.lic.RequestInfo;
import com.ixdaria.obs.core.lic.SystemInfo2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

public class DailyLicenseCheckJob extends ScheduledJob
{
	/**
	 * productId for license
	 */
	private static final String licenseProductId = LicenceErrorCode.PRODUCT_ID;

	/**
	 * version for license
	 */
	private static final String licenseProductVersion = LicenceErrorCode.PRODUCT_VERSION;

	/**
	 * Static, so it is captured once when the class is initialized and names the thread that
	 * loaded the class, not the thread running execute.
	 */
	private static final String mainThreadName = Thread.currentThread().getName();

	/**
	 * Becomes "Y" when forced updates are set; nothing in this class sets it back, so it stays "Y"
	 * for later runs of this instance.
	 */
	private String forceUpdateFlag = "N";

	private LicenseSerializer licenseClient;

	private LicenseRecord licenseRequest;

	private String licenseeName;

	private String productKey15;

	private String serialNumber;

	private String licenseKey;

	private LicenseHttpClient licenseUpdateRequest;

	private ArrayList hostAddresses;

	private Licence currentLicense;

	/**
	 * Time when a run last ended with the license still unchecked for a day; -1 means none, and
	 * while it lies within the last hour, scheduled runs return early.
	 */
	private long lastFailureTime = -1;

	/**
	 * Formatted day of the last near-expiry alert, so that at most one alert email goes out per
	 * day.
	 */
	private String lastNotifiedDate = "";

	/**
	 * Seven days in milliseconds, 604,800,000; less remaining time counts as near expiry.
	 */
	private static long expiryWarningPeriod = 7 * 24 * 60 * 60 * 1000L;

	/**
	 * Fourteen days, 1,209,600,000 ms; remaining time between seven and fourteen days counts as
	 * pre-expiry.
	 */
	private static long expiryCriticalPeriod = 2 * 7 * 24 * 60 * 60 * 1000L;

	/**
	 * A manual run skips the daily and hourly throttle, gives up after the first failed send, and
	 * passes false to collectSystemInfo.
	 */
	private boolean manualRun = false;

	public DailyLicenseCheckJob()
	{
		this(false);
	}
	
	public DailyLicenseCheckJob(boolean manualRun)
	{
		super();
		
		this.manualRun = manualRun;
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	public boolean isScheduledTime()
	{
		return true;
	}

	private void loadLicenseInfo()
	{
		licenseeName = ServerContext.getLicenseeInfo().getLicenseeName();
		productKey15 = ServerContext.getLicenseeInfo().getProductKey15();

		serialNumber = ServerContext.getLicenseStore().getSerialNumber();
		licenseKey = ServerContext.getLicenseStore().getLicenseKey();

		try
		{
			currentLicense = ServerInitializer.getLicenseSource().loadLicence();
			// When the stored license key is empty, the license is loaded from the fallback source
			// instead of the primary one.
			if ("".equals(licenseKey))
			{
				currentLicense = ServerInitializer.getFallbackLicenseSource().loadLicence();
			}
		}
		catch (Exception e)
		{
			// A load failure is logged and reported, and currentLicense keeps its earlier value.
			ServerContext.getLogger().logException(mainThreadName, e, "", "", SystemLog.Type.LicenseError);
			SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.3", e.getMessage());
		}
	}

	private void sendLicenseRequest()
	{
		if (ServerContext.getUpdateSettings().isForceUpdate())
		{
			forceUpdateFlag = "Y";
		}

		try
		{
			// If reading the MAC addresses fails, hostAddresses keeps its earlier value, which is
			// null on the first run.
			hostAddresses = MacAddressHelper.getInstance().getMacAddresses();
		}
		catch (Exception ex)
		{
			ServerContext.getLogger().logException(mainThreadName, ex, "", "", SystemLog.Type.LicenseError);
			SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", ex.getMessage());
		}

		if (DebugFlags2.dailyLicenseCheckDebug)
		{
			String debugMsg = "[Debug:DailyLicenseCheck]  , Licensee Name = " + licenseeName + ", Product Key 15 = " + productKey15 + ", License Key = " + licenseKey;
			ServerContext.getLogger().log(debugMsg, "", "", SystemLog.Type.LicenseInfo);
		}
		licenseClient = new LicenseXml();

		SystemInfo2 sysInfo = RequestInfo.collectSystemInfo(!manualRun);
		
		// Uses the fields set by loadLicenseInfo, so that method must run first; the usage figure
		// is computed from currentLicense.
		licenseRequest = new RequestInfo("request", licenseProductId, licenseProductVersion, licenseeName, productKey15, licenseKey, hostAddresses, new LinkedList(), forceUpdateFlag, ServerContext.getLicenseeInfo().getInstanceId(), sysInfo);

		licenseRequest.setUsage(RequestInfo.calculateUsage(currentLicense));

		licenseClient.setRecord(licenseRequest);
	}

	@Override
	public void execute()
	{
		loadLicenseInfo();

		// Offline licenses are never checked against the server.
		if (currentLicense.isOfflineLicense())
		{
			return;
		}

		// With neither a serial number nor a license key, there is nothing to send.
		if ("".equals(serialNumber) && "".equals(licenseKey))
		{
			return;
		}

		if (currentLicense != null && !manualRun)
		{
			// A license last checked 20 hours ago returns here. At 25 hours, a failure recorded 30
			// minutes ago returns in the next branch; with no failure, or one over an hour old,
			// the marker is cleared and the request goes out.
			if (System.currentTimeMillis() - currentLicense.getLastCheckTime() < 86400000L)
			{
				return;
			}
			else if (lastFailureTime > 0 && System.currentTimeMillis() - lastFailureTime < 3600000L)
			{
				return;
			}
			else
			{
				lastFailureTime = -1;
			}
		}

		sendLicenseRequest();

		String s = Thread.currentThread().getName();
		ServerContext.getLogger().log(s + "Starting daily license update", "", "", SystemLog.Type.RoutineJobInfo);

		try
		{
			licenseUpdateRequest = LicenseHttpClient.create(ServerContext.getLicenseeInfo().getLicenseServerUrl(), CbsConfig.getProxySettings().getProxyType(), CbsConfig.getProxySettings().getProxyHost(), CbsConfig.getProxySettings().getProxyPort(), CbsConfig.getProxySettings().getProxyUsername(), CbsConfig.getProxySettings().getProxyPassword());
			licenseUpdateRequest.setSocketCreator(SocketCreator.DEFAULT);

			InputStream licenseResponseStream = null;
			int retryCount = 0;
			// Any exception from send is retried. A manual run stops at the first failure. A
			// scheduled run sleeps 300,000 ms (five minutes) after failures at retryCount 0 to 10
			// and stops at the failure at 11: at most 12 attempts and 11 waits, about 55 minutes.
			do
			{
				try
				{
					licenseResponseStream = licenseUpdateRequest.send(licenseClient);
					break;
				}
				catch (Exception he)
				{
					he.printStackTrace();
					if (!manualRun)
					{
						if (retryCount > 10)
						{
							try
							{
								// After the last failed try, under seven days left sets the expiry
								// message as the store's user name and sends an alert at most once
								// a day; seven to fourteen days only sets the message.
								checkLicenseExpiry(currentLicense);
							}
							catch (LicenseCheckException licenseCheckException)
							{
								String licenseName = LicenceErrorCode.LICENSE_EXPIRY_MSG_PREFIX + " " + currentLicense.getName() + " " + LicenceErrorCode.LICENSE_EXPIRY_MSG_SUFFIX;

								ServerContext.getLicenseStore().setUserName(licenseName);
								if (licenseCheckException instanceof LicenseNearExpiryException)
								{
									String today = DateUtil.format(new Date(), "yyyy-MM-dd");

									// send at most one alert per day
									if (!today.equals(lastNotifiedDate))
									{
										LicenseCheckJob.sendAlertEmail(LicenceErrorCode.LICENSE_EXPIRY_ALERT, licenseName);
										lastNotifiedDate = today;
									}
								}
							}
	
							SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.3", he.getMessage());
							break;
						}
						if (retryCount > 0)
						{
							ServerContext.getLogger().log(s + " Connect to license server " + retryCount + " time(s) " + "(" + retryCount + " out of " + 10 + " retry )", "", "", SystemLog.Type.LicenseInfo);
						}

						retryCount++;

						new MessageQueue().sleep(300000L);
					}
					else
					{
						break;
					}
				}
			}
			while (true);

			// A null stream means every try failed or the manual run gave up, so nothing is
			// parsed.
			if (licenseResponseStream != null)
			{
				try
				{
					LicenseRecord licenseResponse = new LicenseResponseXml().parse(licenseResponseStream);

					if (licenseResponse != null)
					{
						// reset error time
						ServerContext.getLicenseStore().setErrorTime(-1L);

						// A non-empty registration date or expiry clears the expiry message that
						// failed runs set.
						if (!"".equals(licenseResponse.getRegistrationDate()) || !"".equals(licenseResponse.getExpiry()))
						{
							ServerContext.getLicenseStore().clearUserName();
						}

						if (!"".equals(licenseResponse.getRegistrationDate()))
						{
							// The response's version, host id and registration date fields are
							// stored as the licensee name, product key and license key.
							licenseeName = licenseResponse.getVersion();
							productKey15 = licenseResponse.getHostId();
							licenseKey = licenseResponse.getRegistrationDate();

							if (DebugFlags2.dailyLicenseCheckDebug)
							{
								String debugMsg = "[Debug:DailyLicenseCheck]  Licensee Name = " + licenseeName + ", Product Key 15 = " + productKey15 + ", License Key = " + licenseKey + ", Random = " + licenseResponse.getRandom();

								ServerContext.getLogger().log(debugMsg, "", "", SystemLog.Type.LicenseInfo);
							}

							ServerContext.getLicenseeInfo().setLicensee(licenseeName, productKey15);

							// Saving must come before checkLicense, which reads the store's
							// license data; settings are reloaded and listeners notified only
							// after that.
							ServerContext.getLicenseStore().saveLicense(licenseeName, productKey15, licenseKey, true, licenseResponse.getRandom());

							LicenseCheckJob.checkLicense(ServerContext.getLicenseStore().getLicenseData(), true, false);

							ServerContext.reloadLicenseSettings();
							ServerContext.notifyLicenseUpdated();
						}
						
						// Runs whenever a response parses, even when it carries no registration
						// date.
						new UsrModuleCheck().execute();
					}
				}
				finally
				{
					licenseResponseStream.close();
				}
			}
		}
		catch (Exception e)
		{
			ServerContext.getLogger().logException(mainThreadName, e, "", "", SystemLog.Type.LicenseError);
		}
		finally
		{
			// Runs whether or not the request succeeded. If the last check time is still a day or
			// more old, the current time is recorded as a failure, so scheduled runs within the
			// next hour return early; an already recorded failure is kept.
			if (System.currentTimeMillis() - currentLicense.getLastCheckTime() >= 86400000L && lastFailureTime <= 0)
			{
				lastFailureTime = System.currentTimeMillis();
			}
			ServerContext.getLogger().log(s + "End: Daily license update", "", "", SystemLog.Type.RoutineJobInfo);
		}

		// Reached only through the request path, never after the early returns above.
		ServerContext.getJobScheduler().getFollowUpJob().execute();
	}

	private void checkLicenseExpiry(Licence currentLicense) throws LicenseNearExpiryException, LicensePreExpiryException
	{
		// A license that has already expired raises neither exception.
		if (System.currentTimeMillis() > currentLicense.getExpiryTime())
		{
			return;
		}
		else
		{
			int productType = currentLicense.getProductType();
			// Only time-limited licenses and the listed product type codes are tested; any other
			// license never throws.
			if (currentLicense.isTimeLimited() || productType == 8 || productType == 9 || productType == 11 || productType == 14 || productType == 5 || productType == 7)
			{
				// With 3 days left this throws near expiry, with 10 days pre-expiry, and with 20
				// days nothing.
				if ((currentLicense.getExpiryTime() - System.currentTimeMillis()) < expiryWarningPeriod)
				{
					throw new LicenseNearExpiryException(this);
				}
				else if ((currentLicense.getExpiryTime() - System.currentTimeMillis()) < expiryCriticalPeriod)
				{
					throw new LicensePreExpiryException(this);
				}
			}
		}
	}

}
