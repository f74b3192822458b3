/*
 * Runs a periodic licence check, by default at minute 31 of each hour, and acts on failures by
 * logging, reporting through SnmpAgent, e-mailing administrators and deactivating or reactivating
 * the shared LicenseEntry. execute takes the licence from the lic config, or from the obs config
 * when the lic config key is empty, and then calls validateLicense, applyLicense and checkLicense
 * in that order while holding lockV. applyLicense checks start date, keys, expiry, product state
 * and usage limit, and may activate the entry. checkLicense looks for environment, model,
 * request-IP and user-number violations, may fetch a replacement licence from the licence server,
 * and then checks validity. Most alert kinds are throttled by static flag and time pairs shared by
 * every instance, and a timestamp file tracks how long validation has kept failing.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerInitializer;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.LicenseEntry;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportMailerBase;
import com.ixdaria.obs.core.lic.Licence;
import com.ixdaria.obs.core.lic.LicenceErrorCode;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.core.lic.LicenseParseException;
import com.ixdaria.obs.core.lic.LicenseValidationException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Inet4Address;
import java.util.Calendar;
import java.util.Date;

public class LicenseCheckJob extends ScheduledJob {
	/**
	 * Prefix for the log entries and alert texts written by the static check methods.
	 */
	private static String licenseLogTag = LicenceErrorCode.LOG_TITLE;

	private boolean enabled = true;
	/**
	 * isScheduledTime compares this with the current minute of the hour, so with 31 the job is due
	 * during every minute from hh:31:00 to hh:31:59.
	 */
	private int scheduledMinute = 31;

	// Flags and times used to send each kind of alert e-mail at most once every 6 hours
	private static boolean expiryAlertSent = false;
	/**
	 * Shared by the parse-error alert in execute and the environment-error alert in checkLicense,
	 * so a send of either holds back both for six hours.
	 */
	private static boolean licenseErrorAlertSent = false;
	private static boolean checkErrorAlertSent = false;
	/**
	 * Despite the names, saveErrorAlertSent throttles the expiry-date alert in applyLicense, and
	 * expiryAlertSent throttles the start-date alert.
	 */
	private static boolean saveErrorAlertSent = false;
	private static boolean invalidAlertSent = false;
	private static boolean productAlertSent = false;

	/**
	 * Each holds the currentTimeMillis of the last send of its kind. It is read only after the
	 * matching flag is set, so the initial 0 never takes part in a comparison.
	 */
	private static long expiryAlertTime = 0;
	private static long licenseErrorAlertTime = 0;
	private static long saveErrorAlertTime = 0;
	private static long checkErrorAlertTime = 0;
	private static long invalidAlertTime = 0;
	private static long productAlertTime = 0;

	public LicenseCheckJob() {
		try {
			// init has an empty body, so this try guards only against exceptions from it.
			init();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public boolean isScheduledTime() {
		return Calendar.getInstance().get(Calendar.MINUTE) == scheduledMinute;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void execute() {

		String lTitle = Thread.currentThread().getName();

		ServerContext.getInstance().log(lTitle + "Starting license check", "", "", SystemLog.Type.RoutineJobInfo);

		// Runs that synchronise on lockV cannot overlap, so the snapshot of the previous licence
		// and its restore in the catch blocks belong to the same run.
		synchronized (lockV) {
			try {
				ServerContext.getInstance().log(lTitle + "Start: License check", "", "", SystemLog.Type.RoutineJobInfo);

				Licence lLic = null;

				// Taken before any step so that the LicenseException and generic catch blocks can
				// put it back. The parse-error path leaves the current licence as it is.
				String lPrevLicense = ServerContext.getLicenseEntry().getCurrentLicense();
				try {
					// If the lic config has no license key, use the license of the obs config
					if ("".equals(ServerInitializer.getLicConfig().getLicenseKey())) {
						lLic = ServerInitializer.getObsConfig().getLicence();
					}

					// Passed to applyLicense. An empty value there skips the expiry, product,
					// usage and activation steps.
					String lLicenseStrFromSetting = ServerContext.getLicenseEntry().getLicenseKey();

					if (lLic == null) {
						lLic = ServerInitializer.getLicConfig().getLicence();
					}

					// Check if the license is valid
					LicenseCheckJob.validateLicense(lLic);

					// Apply the license
					LicenseCheckJob.applyLicense(lLic, lLicenseStrFromSetting, true);

					// Check licensed usage
					lLic = LicenseCheckJob.checkLicense(lLic, true, false);
				} catch (LicenseParseException lLPE) {
					// validateLicense throws this for an invalid licence. This path logs, reports,
					// sends a throttled alert and checks the timestamp file, but it does not
					// deactivate the entry directly.
					String lNewMsg = lTitle + LicenceErrorCode.PARSE_ERROR;
					ServerContext.getInstance().log(lNewMsg, lLPE, "", "", SystemLog.Type.LicenseError);

					// Update etp mib data
					SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.3", lNewMsg);

					// Send out alert email
					if (!licenseErrorAlertSent) {
						// The first parse-error alert goes out at once. After that one goes out
						// only when 21600000 ms (6 × 60 × 60 × 1000, six hours) have passed since
						// the last send. For example, after a send at time T, a run at T+5h sends
						// nothing and a run at T+6h sends.
						licenseErrorAlertTime = System.currentTimeMillis();
						LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT,
								LicenceErrorCode.PARSE_ERROR);
						licenseErrorAlertSent = true;
					} else if (System.currentTimeMillis() >= licenseErrorAlertTime + 21600000L) {
						licenseErrorAlertTime = System.currentTimeMillis();
						LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT,
								LicenceErrorCode.PARSE_ERROR);
					}

					// Create the timestamp file if it is missing, otherwise check its timestamp
					try {
						// validateLicense deletes this file whenever the licence is valid, so the
						// file marks the first failed run of an unbroken run of failures. Later
						// failures compare against it, and the entry is deactivated once that
						// first failure lies more than a week away.
						initLicenseFile(ServerContext.timestampFile);
					} catch (LicenseException lLE) {
						// Update log console with license exception
						ServerContext.getInstance().log(LicenceErrorCode.TIMESTAMP_FILE_ERROR, lLE, "", "", SystemLog.Type.LicenseError);

						// Update etp mib data
						SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.3", LicenceErrorCode.TIMESTAMP_FILE_ERROR);
					}

				} catch (LicenseException lLE) {
					// Reset the license to previous one
					ServerContext.getLicenseEntry().setCurrentLicense(lPrevLicense);

					// Update log console with the license exception
					String lNewMsg = lTitle + LicenceErrorCode.LICENSE_ERROR;

					// This path e-mails on every run without a throttle flag, and then deactivates
					// the entry with the same message.
					ServerContext.getInstance().log(lNewMsg, lLE, "", "", SystemLog.Type.LicenseError);

					// Send out alert email
					LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, lNewMsg);

					ServerContext.getLicenseEntry();
					LicenseEntry.deactivate(lNewMsg);
				} catch (Exception e) {
					// Reset the license to previous one
					ServerContext.getLicenseEntry().setCurrentLicense(lPrevLicense);

					// Update log console with the license exception
					String lNewMsg = lTitle + " Unknown Exception";
					// The generic path restores the previous licence and reports, but sends no
					// e-mail and does not deactivate.
					ServerContext.getInstance().log(lNewMsg, e, "", "", SystemLog.Type.LicenseError);

					// Update etp mib data
					SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.3", lTitle + " " + e.getMessage());
				}
			} finally {
				// Every Exception is caught inside, so this finally matters for Errors, and each
				// Start log still gets its End log.
				ServerContext.getInstance().log(lTitle + "End: License check", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}

	/*
	 * Checks the timestamp in the given file if it exists,
	 * otherwise creates it with the current time.
	 */
	private void initLicenseFile(File aLicenseFile) throws LicenseException {
		// Only the first line is read. An existing file is never rewritten here, so it keeps the
		// time of the first failed run. IOExceptions are rethrown as LicenseException, which
		// execute logs and reports.
		try {
			if (aLicenseFile.exists()) {
				// check the timestamp
				String lFirstLine = "";
				BufferedReader br = null;
				try {
					br = new BufferedReader(new InputStreamReader(new FileInputStream(aLicenseFile)));
					lFirstLine = br.readLine();
					checkLicenseTimestamp(lFirstLine);

				} finally {
					if (br != null)
						br.close();
				}
			} else {
				// no timestamp file found
				String timestamp = Long.toString(System.currentTimeMillis());
				BufferedWriter bw = null;
				try {
					// Holds the millisecond value as digits without a newline, so readLine later
					// returns the whole value as the first line.
					bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(aLicenseFile)));
					bw.write(timestamp);
				} finally {
					if (bw != null)
						bw.close();
				}
			}
		} catch (IOException ioe) {
			throw new LicenseException(ioe.getMessage());
		}
	}

	/**
	 * The body is the message followed by IP and host lines, and the subject is the title followed
	 * by the current Date.toString. Failures are logged and reported rather than thrown, so
	 * callers carry on and still set their sent flags, even for a send that failed.
	 */
	public static final void sendAlertEmail(String aTitle, String aMessage) {
		try {
			String lIPLine = "IP: " + getLocalIp() + "\n";
			String lHostLine = "Host: " + getLocalHostName() + "\n\n";
			String lMessage = aMessage + "\n" + lIPLine + lHostLine;
			String lSubject = aTitle + (new Date()).toString();

			SMTPMailer.sendText(ReportUtil.getSmtpServers(),
					ReportMailerBase.getAdminEmailContacts(true,
							""), lSubject,
					lMessage);
			String lSentLog = lSubject + " E-mail sent. ";
			ServerContext.getInstance().log(lSentLog, "", "", SystemLog.Type.RoutineJobInfo);
		} catch (Exception e) {
			ServerContext.getInstance().logError(
					"Error sending alert email !! ",
					e,
					"", "", SystemLog.Type.LicenseError);

			// Update etp mib data
			SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.8", "Error sending alert email !! ");
		}
	}

	public static final void deleteFile(File lFile) {
		// The result of delete is ignored. Callers use this to clear marker files after a check
		// passes.
		if (lFile.exists()) {
			lFile.delete();
		}
	}

	/*
	 * The timestamp is accepted if it lies within one week of the current time,
	 * otherwise the license entry is deactivated.
	 */
	private final void checkLicenseTimestamp(final String aTimestamp)
	{
		// Example: with now = N, a file time of N minus 8 days is below lower and invalid, while N
		// minus 6 days passes.
		boolean valid = true;
		if ("".equals(aTimestamp)) {
			valid = false;
		} else {
			long fileTime = Long.parseLong(aTimestamp);
			long curTime = System.currentTimeMillis();
			// 604,800,000 ms, which fits in an int before it is widened to long.
			long oneWeek = 7 * 24 * 60 * 60 * 1000;
			long upper = curTime + oneWeek;
			long lower = curTime - oneWeek;

			if ((fileTime < lower) || (fileTime > upper)) {
				valid = false;
			}
		}

		// Both an empty first line and an out-of-window time lead to this deactivation.
		if (!valid) {
			ServerContext.getInstance().log(LicenceErrorCode.TIMESTAMP_INVALID,
					new Exception(LicenceErrorCode.TIMESTAMP_INVALID_DETAIL),
					"", "", SystemLog.Type.LicenseError);
			ServerContext.getLicenseEntry();
			LicenseEntry.deactivate(LicenceErrorCode.TIMESTAMP_INVALID + ", " + LicenceErrorCode.TIMESTAMP_INVALID_DETAIL);
		}
	}

	private final static String getLocalIp() {
		// The fallback text is returned on any Throwable, so the alert body always has an IP line;
		// the host name below works the same way.
		String lLocalIP = "No IP Found.";

		try {
			lLocalIP = Inet4Address.getLocalHost().getHostAddress();
		}
		catch (Throwable e) {
		}

		return lLocalIP;
	}

	private final static String getLocalHostName() {
		String lLocalHostName = "No Host Found.";

		try {
			lLocalHostName = Inet4Address.getLocalHost().getHostName();
		}
		catch (Throwable e) {
		}

		return lLocalHostName;
	}

	private final static void validateLicense(Licence aLicense) throws LicenseParseException {
		// A valid licence removes the timestamp file, which resets the failure window that
		// initLicenseFile tracks.
		if (!aLicense.isInvalid()) { // if valid
			LicenseCheckJob.deleteFile(ServerContext.timestampFile);
		} else {
			// throw the exception to be handled in execute()
			throw new LicenseParseException(LicenceErrorCode.INVALID_LICENSE);
		}
	}

	/**
	 * aSendAlert controls both the alerts and the licence refresh. aUpdateTimeOnly makes the
	 * refresh only record the check time instead of contacting the licence server. Returns the
	 * refreshed licence, or the licence passed in after its validity check.
	 */
	public static Licence checkLicense(Licence aLicense, boolean aSendAlert,
			boolean aUpdateTimeOnly)
	{
		boolean timeout = false;
		boolean modelViolationIp = false;
		boolean environmentViolationKey = false;
		boolean userNumberWarning = false;

		// product type 14 skips the environment check
		if (aLicense.getProductType() != 14) {
			String product = ServerContext.getProductInfo().getLicenseeName();
			String productKey = ServerContext.getProductInfo().getProductKey();
			String licenseKey = ServerContext.getLicenseEntry().getLicenseKey();

			// The environment check needs a stored licence key, so with an empty key no
			// environment violation can be raised.
			if (licenseKey.length() > 0) {
				if (DebugFlags2.licenseExpiryCheckDebug) {
					String pstr = "[Debug:LicenseExpiryCheck]" + " Licensee Name =''" + product + "'', Product Key =''" + productKey + "'', License Key = ''" + licenseKey + "''";
					ServerContext.getInstance().log(pstr, "", "", SystemLog.Type.LicenseInfo);
				}

				try {
					// If checkEnvironment throws, the flag stays false, so the error is logged but
					// not counted as a violation.
					environmentViolationKey = !aLicense.checkEnvironment();
				} catch (Exception e) {
					ServerContext.getInstance().log("[LicenseCheck]", e, "", "", SystemLog.Type.LicenseError);

					// Update etp mib data
					SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.3", "[LicenseCheck] " + e.getMessage());
				}

				if (environmentViolationKey) {
					LicenseException le = new LicenseException();
					String msg = licenseLogTag + LicenceErrorCode.ENVIRONMENT_ERROR;
					ServerContext.getInstance().log(msg, le, "", "", SystemLog.Type.LicenseError);

					if (!licenseErrorAlertSent) {
						licenseErrorAlertTime = System.currentTimeMillis();
						LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, msg);
						licenseErrorAlertSent = true;
					} else if (System.currentTimeMillis() >= licenseErrorAlertTime + 21600000L) {
						licenseErrorAlertTime = System.currentTimeMillis();
						LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, msg);
					}
				}
			}
		}

		try {
			// A model or request-IP mismatch counts only when the licence does not mark that check
			// as skipped. The user-number check has no skip flag.
			if ((!aLicense.checkModel()) && (!aLicense.isModelCheckSkipped())) {
				modelViolationIp = true;
			}

			if ((!aLicense.checkRequestIp()) && (!aLicense.isRequestIpCheckSkipped())) {
				if (DebugFlags2.licErrDebug) {
					System.out.println("request ip does not match");
				}
				// timeout records a request-IP mismatch.
				timeout = true;
			}

			if (!aLicense.checkUserNumber()) {
				userNumberWarning = true;
			}
		} catch (Throwable e) {
			// A throw stops the remaining checks. For example, if checkModel throws, the
			// request-IP and user-number flags stay false.
			ServerContext.getInstance().log("LicenseCheck", e, "", "", SystemLog.Type.LicenseError);

			// Update etp mib data
			SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.3", "[LicenseCheck] " + e.getMessage());
		}
		boolean anyViolation = modelViolationIp || environmentViolationKey || timeout || userNumberWarning;

		if (anyViolation && (!aLicense.isRefreshDisabled())
				&& aSendAlert) {
			boolean onlyUserNumberWarning = modelViolationIp && (!environmentViolationKey) && (!timeout) && (!userNumberWarning);

			try {
				if ((!onlyUserNumberWarning)
						|| (!"0.0.0.0".equals(aLicense.getIpAddress())))
				{
					if (aUpdateTimeOnly) {
						// Update the last license check time by local system
						long currentTime = System.currentTimeMillis();
						ServerContext.getLicenseEntry().setLastCheckTime(currentTime);
						ServerContext.saveConfig();
					} else {
						// Requests a fresh licence string for the stored owner and key. An empty
						// reply means no licence was issued.
						String lNewLicenseStr = Licence.requestLicenseString(Licence.getLicenseServer(), ServerContext.getLicenseEntry().getLicenseOwner(), ServerContext.getLicenseEntry().getLicenseKey(), LicenceErrorCode.CHECK_SOURCE, true);

						if (lNewLicenseStr.length() != 0) {
							Licence lNewLicense = Licence.createLicence(Licence.getLicenseServer(), ServerContext.getLicenseEntry().getLicenseOwner(), lNewLicenseStr, false, "");

							ServerContext.getLicenseEntry().updateLicense(lNewLicense,
									ServerContext.getLicenseEntry().getLicenseOwner(), lNewLicenseStr);
							ServerContext.saveConfig();
							aLicense = lNewLicense;
							//re-check the new license.
							checkLicense(lNewLicense, false, true);
							return lNewLicense;
						} else
							//Update the last license check time by local system if no license string is returned
						{
							// Only sets a check time when none is recorded (a negative value); an
							// existing time is kept.
							if (ServerContext.getLicenseEntry().getLastCheckTime() < 0) {
								long currentTime = System.currentTimeMillis();
								ServerContext.getLicenseEntry().setLastCheckTime(currentTime);
								ServerContext.saveConfig();
							}
						}
					}
				}
			} catch (Exception e) {
				if (ServerContext.getInstance() != null) {
					ServerContext.getInstance().log("[LicenseCheck]", e, "", "", SystemLog.Type.LicenseError);
					// Update etp mib data
					SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.3", "[LicenseCheck] " + e.getMessage());
				}
			}
		}

		try {
			// LicenseException deactivates the entry. LicenseValidationException marks the licence
			// invalid and alerts, but does not call deactivate.
			aLicense.checkValidity();
		} catch (LicenseException le) {
			aLicense.setValid(false);

			// title stays empty here, so the message begins with the trial or licence text.
			String title = "";
			String msg = "";

			if (aLicense.isTrial()) {
				msg = title + LicenceErrorCode.TRIAL_MESSAGE;
			} else {
				msg = title + LicenceErrorCode.LICENSE_MESSAGE;
			}

			msg = msg + " " + LicenceErrorCode.VALIDITY_NOTICE + " " + LicenceErrorCode.ALERT_FOOTER;

			ServerContext.getLicenseEntry();
			LicenseEntry.deactivate(msg);

			if (aSendAlert) {
				// invalidAlertSent is shared with the LicenseValidationException path, so either
				// kind of alert holds back the other for six hours.
				if (!invalidAlertSent) {
					invalidAlertTime = System.currentTimeMillis();
					LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, msg);
					invalidAlertSent = true;
				} else if (System.currentTimeMillis() >= invalidAlertTime + 21600000L) {
					invalidAlertTime = System.currentTimeMillis();
					LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, msg);
				}
			}

			ServerContext.getInstance().log(licenseLogTag, le, "", "", SystemLog.Type.LicenseError);
		} catch (LicenseValidationException lve) {
			aLicense.setValid(false);

			String title = LicenceErrorCode.VALIDATION_ERROR + " ";
			String msg = "";

			if (aLicense.isTrial()) {
				msg = title + LicenceErrorCode.TRIAL_MESSAGE;
			} else {
				msg = title + LicenceErrorCode.LICENSE_MESSAGE;
			}

			if (aSendAlert) {
				if (!invalidAlertSent) {
					invalidAlertTime = System.currentTimeMillis();
					LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, msg);
					invalidAlertSent = true;
				} else if (System.currentTimeMillis() >= invalidAlertTime + 21600000L) {
					invalidAlertTime = System.currentTimeMillis();
					LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, msg);
				}
			}

			ServerContext.getInstance().log(licenseLogTag, lve, "", "", SystemLog.Type.LicenseError);

			// Update etp mib data
			SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.3", licenseLogTag + " " + lve.getMessage());
		}
		return aLicense;
	}

	public static boolean checkUsageLimit(Licence aLicense) {
		// Example: a usage limit of 4 marks the licence invalid and returns false; a limit of 5
		// returns true and leaves the licence unchanged.
		boolean valid = true;
		// usage limit could not be too low
		if (Licence.getUsageLimit() < 5) {
			aLicense.setValid(false);
			valid = false;
		}
		return valid;
	}

	public static void applyLicense(Licence aLicense, String aLicenseStrFromSetting,
			boolean aSendAlert)
	{
		// isValidLicense starts from whether the entry is currently licensed and is only ever
		// lowered below. clearRegistryMessage starts true only if a message is already showing,
		// and becomes false once this call shows its own message.
		boolean isValidLicense = false;

		/*
		 * Initial value
		 */
		isValidLicense = ServerContext.getLicenseEntry().isLicensed();
		// set to false once a registry message has been shown during this check
		boolean clearRegistryMessage = CbsConfig.isMessageShown();

		/*
		 * Time constraint - start date
		 */
		try {
			aLicense.checkStartDate();
		} catch (LicenseException le) {
			// license has not reached its start date
			aLicense.setValid(false);
			isValidLicense = false;
			String msg = le.getMessage();

			ServerContext.getInstance().log(licenseLogTag, le, "", "", SystemLog.Type.LicenseError);

			ServerContext.getLicenseEntry();
			LicenseEntry.deactivate(msg);

			// A start-date message is shown only for licences that are unregistered and not
			// exempt.
			if (!aLicense.isRegistered()) {
				if (!Licence.isExempt(aLicense)) {
					clearRegistryMessage = false;
					CbsConfig.showMessage(msg);
				}
			}

			if (aSendAlert) {
				if (!expiryAlertSent) {
					// The start date is formatted as yyyy-MM-dd for the alert. This alert is
					// throttled with the expiry flag pair.
					String startDate = DateUtil.format(new Date(aLicense.getStartDate()), "yyyy-MM-dd");
					String msg2 = LicenceErrorCode.START_DATE_MESSAGE + startDate + ". " + LicenceErrorCode.START_DATE_NOTICE + LicenceErrorCode.ALERT_FOOTER;
					expiryAlertTime = System.currentTimeMillis();
					LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, msg2);
					expiryAlertSent = true;
				} else if (System.currentTimeMillis() >= expiryAlertTime + 21600000L) {
					String startDate = DateUtil.format(new Date(aLicense.getStartDate()), "yyyy-MM-dd");
					String msg2 = LicenceErrorCode.START_DATE_MESSAGE + startDate + ". " + LicenceErrorCode.START_DATE_NOTICE + LicenceErrorCode.ALERT_FOOTER;
					expiryAlertTime = System.currentTimeMillis();

					LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, msg2);
				}
			}
		}

		/*
		 * License keys check
		 */
		try {
			// only performed when a manager is available
			if (ServerContext.getManager() != null) {
				// Runs only when a manager exists. On success the keyCheckFile marker is removed.
				aLicense.checkKeys("", "", "", "");

				LicenseCheckJob.deleteFile(ServerContext.keyCheckFile);
			}
		} catch (LicenseException le) {
			// A key failure lowers isValidLicense but neither marks the licence invalid nor
			// deactivates the entry. Activation at the end is still blocked unless isAlwaysEnabled
			// holds.
			isValidLicense = false;

			String msg = le.getMessage();
			ServerContext.getInstance().log(licenseLogTag, le, "", "", SystemLog.Type.LicenseError);

			// Update etp mib data
			SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.3", licenseLogTag + " " + le.getMessage());
			if (aSendAlert) {
				if (!checkErrorAlertSent) {
					checkErrorAlertTime = System.currentTimeMillis();
					LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, msg);
					checkErrorAlertSent = true;
				} else if (System.currentTimeMillis() >= checkErrorAlertTime + 21600000L) {
					checkErrorAlertTime = System.currentTimeMillis();
					LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The rest, including any activation, runs only when a licence key string is stored in
		// settings. With an empty string the entry keeps whatever state the steps above left.
		if (!"".equals(aLicenseStrFromSetting)) {
			/*
			 * Time constraint - expiry date
			 */
			try {
				// On success the expiryCheckFile marker is deleted.
				aLicense.checkExpiryDate();

				LicenseCheckJob.deleteFile(ServerContext.expiryCheckFile);
			} catch (LicenseException le) {
				// license is expired
				aLicense.setValid(false);
				isValidLicense = false;
				String msg = le.getMessage();

				ServerContext.getInstance().log(licenseLogTag, le, "", "", SystemLog.Type.LicenseError);

				ServerContext.getLicenseEntry();
				LicenseEntry.deactivate(msg);

				if (aSendAlert) {
					if (!saveErrorAlertSent) {
						saveErrorAlertTime = System.currentTimeMillis();
						LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, msg);
						saveErrorAlertSent = true;
					} else if (System.currentTimeMillis() >= saveErrorAlertTime + 21600000L) {
						saveErrorAlertTime = System.currentTimeMillis();
						LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, msg);
					}
				}
			}

			/*
			 *  Check if the product is still active
			 */
			if (!aLicense.isProductActive()) {
				// Unlike the start-date case, this message is shown without any registered or
				// exempt check.
				String aMsg = LicenceErrorCode.PRODUCT_INACTIVE + " " + LicenceErrorCode.LICENSE_ERROR;
				aLicense.setValid(false);
				isValidLicense = false;
				ServerContext.getLicenseEntry();
				LicenseEntry.deactivate(aMsg);

				clearRegistryMessage = false;
				CbsConfig.showMessage(aMsg);

				if (aSendAlert) {
					if (!productAlertSent) {
						productAlertTime = System.currentTimeMillis();
						LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, aMsg);
						productAlertSent = true;
					} else if (System.currentTimeMillis() >= productAlertTime + 21600000L) {
						productAlertTime = System.currentTimeMillis();
						LicenseCheckJob.sendAlertEmail(LicenceErrorCode.ALERT_SUBJECT, aMsg);
					}
				}

				Exception e2 = new Exception(aMsg);

				ServerContext.getInstance().log(licenseLogTag, e2, "", "", SystemLog.Type.LicenseError);
			}

			// The &= can only clear isValidLicense, never set it back to true.
			isValidLicense &= checkUsageLimit(aLicense);

			// Finally, after passing all license checks, activate the license entry
			if (ServerContext.getLicenseEntry().isLicensed() && (aLicense.isAlwaysEnabled() || isValidLicense)) {
				ServerContext.getLicenseEntry();
				LicenseEntry.activate();

				aLicense.setValid(true);
			}

			// A message that was showing before this call is hidden only if no step in this call
			// showed a new one.
			if (CbsConfig.isMessageShown() && clearRegistryMessage) {
				CbsConfig.hideMessage();
			}
		}
	}

	private void init() {

	}

}
