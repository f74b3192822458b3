/*
 * Runs the hourly license check as a scheduled job. execute holds the inherited user lock and
 * calls checkLicense, which deletes the license marker file and then calls verifyLicense.
 * verifyLicense runs the time, quota, support-date, NAS-module and version checks and may restart
 * RDR. checkLicense then calls checkMultipleRDR, which checks MAC, IP and motherboard and may
 * fetch or update the license key from a server. Failures log errors, stop RDR through the license
 * key param and email admins via LicEmailAlert. Static flags and timestamps shared by every run
 * throttle most alert kinds: the first failure alerts at once, and later ones at most every
 * 21600000 ms (6 × 60 × 60 × 1000, six hours).
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.MailSecurity;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.net.SocketCreator;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.MacAddressHelper;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.InitFile;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;
import com.ixdaria.rdr.core.util.InfoFactory;
import com.ixdaria.rdr.core.util.ReqInfo;
import com.ixdaria.rdr.core.util.ReqXml;
import com.ixdaria.rdr.core.util.RespXml;
import com.ixdaria.rdr.core.util.ServerConnector;
import com.ixdaria.rdr.core.util.XmlFactory;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Scheduled job whose static alert state outlives each run, so throttling spans every execute call
 * in the process.
 */
public class LicenseCheck extends Job {
  /**
   * Captured once, when the class is loaded, from the loading thread. Messages built in static
   * methods carry that name rather than the name of the thread running execute. execute and
   * requestLicense shadow it with the current thread's name.
   */
  private static String threadName = Thread.currentThread().getName();
  private boolean enabled = true;
  /**
   * Compared with the calendar minute, so the job qualifies only during minute 31 of each hour.
   */
  private int scheduledMinute = 31; // this will run at 31 min past every hr
  /**
   * Each flag is false until the first alert of its kind is sent. The flags are static, so they
   * persist across runs. In this class only licenseAlertSent is cleared, and only by a successful
   * requestLicense.
   */
  private static boolean expiryAlertSent = false;
  private static boolean licenseAlertSent = false;
  private static boolean instanceQuotaAlertSent = false;
  private static boolean supportDateAlertSent = false;
  private static boolean multipleRdrAlertSent = false;
  private static boolean nasAlertSent = false;
  /**
   * Epoch milliseconds of the last alert of each kind; 0 means none yet. A repeat alert needs the
   * current time to be at least this value plus 21600000.
   */
  private static long lastExpiryAlertTime = 0L;
  private static long lastLicenseAlertTime = 0L;
  private static long lastSupportDateAlertTime = 0L;
  private static long lastInstanceQuotaAlertTime = 0L;
  private static long lastMultipleRdrAlertTime = 0L;
  private static long lastNasAlertTime = 0L;

  @Override
  public boolean isScheduledTime() {
    // Uses the default time zone. It is true for every second of minute 31, so 14:31:59 matches
    // and 14:32:00 does not.
    return (Calendar.getInstance().get(Calendar.MINUTE) == this.scheduledMinute) ? true : false;
  }

  @Override
  public boolean isEnabled() {
    // Nothing in this class changes enabled after construction.
    return enabled;
  }

  @Override
  public void execute() {
    String threadName = Thread.currentThread().getName();
    Config.getLogger()
        .logSystemInfo(threadName + "Starting license check", SystemLog.Type.RoutineJobInfo, "", "");

    // userLock comes from Job. Holding it serializes the whole check with any other code that
    // synchronizes on the same object.
    synchronized (this.userLock) {
      try {
        Config.getLogger()
            .logSystemInfo(
                threadName + "Start: License check", SystemLog.Type.RoutineJobInfo, "", "");

        // Java passes the reference by value, so checkLicense's own lookup and reassignment never
        // change this local, which stays null.
        License lic = null;

        // Saved before the check because requestLicense can overwrite the random key from a server
        // reply. The License.Expt and generic handlers restore it.
        String randomKey = Config.getLicenseKeyParam().getRandomKey();

        try {
          checkLicense(lic);
        } catch (License.Pre46Expt e) {
          // This case logs and alerts, but leaves RDR running and the random key as it is. For
          // example, a first failure at time T alerts, a failure at T+5h is silent, and one at
          // T+6h alerts again and restarts the window.
          String failedMsg = threadName + LicConstant.PRE46_LICENSE_MSG;

          Config.getLogger().logSystemError(failedMsg, e, SystemLog.Type.SystemError, "", "");

          if (!licenseAlertSent) {
            lastLicenseAlertTime = System.currentTimeMillis();
            LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, LicConstant.PRE46_LICENSE_MSG);
            licenseAlertSent = true;
          } else if (System.currentTimeMillis() >= (21600000 + lastLicenseAlertTime)) {
            // alert once every 6 hours if unable to verify licensing
            lastLicenseAlertTime = System.currentTimeMillis();
            LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, LicConstant.PRE46_LICENSE_MSG);
          }
        } catch (License.Expt e) {
          // reset the License key param random key to previous value
          Config.getLicenseKeyParam().setRandomKey(randomKey);

          // An invalid license emails on every run with no throttle flag, then stops RDR.
          String failedMsg = threadName + LicConstant.INVALID_LICENSE_MSG;
          Config.getLogger().logSystemError(failedMsg, e, SystemLog.Type.SystemError, "", "");

          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);

          Config.getLicenseKeyParam().stopRDR(failedMsg, false);
        } catch (Exception e) {
          // reset the License key param random key to previous value
          Config.getLicenseKeyParam().setRandomKey(randomKey);

          // Any other failure is only logged: no email and no RDR stop.
          String failedMsg = threadName + " Unknown Exception";
          Config.getLogger().logSystemError(failedMsg, e, SystemLog.Type.SystemError, "", "");
        }
      } finally {
        // Runs after any of the handlers above, and also when an unchecked error escapes them, so
        // start and end messages stay paired.
        Config.getLogger()
            .logSystemInfo(
                threadName + "End: License check", SystemLog.Type.RoutineJobInfo, "", "");
      }
    }
  }

  /**
   * Reassigning lic here only changes this method's copy of the reference.
   */
  private void checkLicense(License lic) {
    // The null check below also covers a non-empty InitFile key, so on both paths lic ends up as
    // getLicenseInstance's result.
    if ("".equals(InitFile.getLicenseKeyParam().getLicenseKey()))
      lic = Config.getLicenseParam().getLicenseInstance();

    // Read from Config's license key param, not from InitFile's, so an empty InitFile key does not
    // imply an empty lkey.
    String lkey = Config.getLicenseKeyParam().getLicenseKey();

    if (lic == null) lic = Config.getLicenseParam().getLicenseInstance();

    deleteLicenseFile(lic);

    // sendAlert is true, so the individual checks may email as well as stop RDR.
    verifyLicense(lic, lkey, true);

    // checkMultipleRDR may return a newly built License after a key update; only this local sees
    // it.
    lic = checkMultipleRDR(lic, true, false);

    // send an alert if the license unit sync is not done
    if (!Config.getLicenseParam().isLicUnitSync()) {
      // The subject constant is also put at the start of the body. No throttle flag guards this
      // alert, so it is sent on every hourly run until unit sync is done.
      String failedMsg =
          LicConstant.LICENSE_ALERT_SUBJECT
              + LicConstant.LIC_UNIT_NOT_SYNCED_MSG
              + LicConstant.MSG_SUFFIX;
      LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
    }
  }

  /**
   * Emails msg to every configured admin contact through the configured SMTP servers. Any
   * exception, including a failed send, is printed and logged here and never reaches the caller.
   */
  public static final void LicEmailAlert(String subjectPrefix, String msg) {
    try {
      String ip = getLocalIp();
      String host = getLocalHost();

      // With failed lookups, a message "X" becomes "X\nIP: No IP Found.\nHost: No Host
      // Found.\n\n".
      msg += "\n" + "IP: " + ip + "\n" + "Host: " + host + "\n\n";

      // The timestamp from Date.toString is appended directly to the prefix with no separator.
      String subject = subjectPrefix + (new Date()).toString();
      ArrayList serverList = new ArrayList();

      // One MailServer is built per SMTP entry, each with its report sender's key store and
      // certificate. A ClassCastException from the unchecked cast lands in the outer catch.
      for (EditConfigBean.SMTP smtpo :
          (ArrayList<EditConfigBean.SMTP>) CbsConfig.getSettings().getSmtpServersCol()) {
        MailServer currServer =
            new MailServer(
                smtpo.getHostName(),
                smtpo.getAuthUser(),
                smtpo.getAuthPwd(),
                new MailRecipient(
                    smtpo.getReportSender().getName(),
                    smtpo.getReportSender().getAddress(),
                    MailSecurity.loadKeyStore(smtpo.getReportSender().getKeyStore()),
                    MailSecurity.loadCertificate(smtpo.getReportSender().getCertificate())));
        serverList.add(currServer);
      }

      // Each contact is cast to EmailBean. An empty array yields an empty recipient list that is
      // still passed to the mailer.
      Object[] emailArray = CbsConfig.getSettings().getAdminContacts();
      ArrayList recipients = new ArrayList();
      int al = emailArray.length;
      for (int i = 0; i < al; i++) {
        EditConfigBean.EmailBean eb = (EditConfigBean.EmailBean) emailArray[i];
        recipients.add(new MailRecipient(eb.getName(), eb.getEmail()));
      }

      SMTPMailer.sendText(serverList, recipients, subject, msg);

      // Logged only after sendText returns without throwing.
      String emailMsg = subject + " E-mail sent. ";
      Config.getLogger().logSystemInfo(emailMsg, SystemLog.Type.RoutineJobInfo, "", "");

    } catch (Exception e) {
      e.printStackTrace();
      Config.getLogger()
          .logMailError("Error sending alert email !! ", e, SystemLog.Type.RoutineJobError, "", "");
    }
  }

  /**
   * Does nothing when the file is absent. File.delete's boolean result is ignored, so a failed
   * delete is silent. A null argument throws NullPointerException.
   */
  public static final void delete(File f) {
    if (f.exists()) f.delete();
  }

  /**
   * Decrypts the license key once, then tries each local MAC in order and returns true at the
   * first one that validates. For example, with MACs [A, B], a failure on A and a pass on B give
   * true. An empty MAC list gives false.
   */
  private static final boolean validateKeys(InfoFactory respInfo) {
    String licensee = respInfo.getLicensee();
    String pkey = respInfo.getProductKey();
    String lkey = respInfo.getLicenseKey();

    ArrayList MACs = MacAddressHelper.getInstance().getMacAddresses();

    byte[] licInfoList = License.decryptLicKey(lkey, "");
    for (int j = 0; j < MACs.size(); j++) {
      boolean verified = false;
      // A License.Expt for one MAC is logged and treated as not verified, so the loop moves on to
      // the next address.
      try {
        verified =
            License.licKeyValidation(licensee, pkey, (String) MACs.get(j), licInfoList);
      } catch (License.Expt e) {
        e.printStackTrace();
        Config.getLogger()
            .logSystemError(
                "[LicenseCheck.keyValidation]", e, SystemLog.Type.SystemError, "", "");
      }

      if (verified) {
        return true;
      }
    }

    return false;
  }

  /**
   * Sends a license request to the server and stores any returned key in config. Every failure is
   * logged and replaced by one exception carrying LICENSE_REQUEST_ERROR_MSG. This includes
   * failures thrown inside this method, so callers see only that message.
   */
  private static final void requestLicense(String ucdl, String pkey, String lkey)
      throws Exception {
    ArrayList MACs = null;
    // A failed MAC lookup is logged but not fatal; the request is then sent without MAC addresses.
    try {
      MACs = MacAddressHelper.getInstance().getMacAddresses();
    } catch (Exception e) {
      e.printStackTrace();
      String failedMsg = threadName + LicConstant.MAC_ADDRESS_ERROR_MSG;
      Config.getLogger().logSystemError(failedMsg, e, SystemLog.Type.SystemError, "", "");
    }

    try {
      XmlFactory request = new ReqXml();
      InfoFactory reqInfo = new ReqInfo();

      reqInfo.setAction("request");
      reqInfo.setType(LicConstant.REQUEST_TYPE);
      reqInfo.setReason(LicConstant.REQUEST_REASON);
      reqInfo.setLocalIp(getLocalIp());
      reqInfo.setLicensee(ucdl);
      reqInfo.setProductKey(pkey);
      reqInfo.setLicenseKey(lkey);

      if (MACs != null) {
        reqInfo.setMacAddress(MACs);
      }

      request.setInfo(reqInfo);
      reqInfo.setInfo55(ReqInfo.generateInfo55());

      String reply = "";
      // Proxy use comes from the license param, while proxy type, host, port and credentials come
      // from the CBS settings.
      ServerConnector sc =
          ServerConnector.getInstance(
              Config.getLicenseParam().isUseProxy(),
              CbsConfig.getSettings().getProxyType(),
              CbsConfig.getSettings().getProxyHost(),
              CbsConfig.getSettings().getProxyPort(),
              CbsConfig.getSettings().getProxyUsername(),
              CbsConfig.getSettings().getProxyPassword());
      sc.setPublicKeys(SocketCreator.PUBLIC_KEYS);
      reply = sc.send(request);
      RespXml rxml = new RespXml();

      InfoFactory respInfo = rxml.parse(reply);

      // An empty license key in the reply counts as a failed request.
      if ("".equals(respInfo.getLicenseKey()) != true) {
        // Licensee and product key are written to both params; license key and random key go only
        // to the key param.
        Config.getLicenseParam().setLicenseeName(respInfo.getLicensee());
        Config.getLicenseParam().setProductKey(respInfo.getProductKey());

        Config.getLicenseKeyParam().setLicenseeName(respInfo.getLicensee());
        Config.getLicenseKeyParam().setProductKey(respInfo.getProductKey());
        Config.getLicenseKeyParam().setLicenseKey(respInfo.getLicenseKey());
        Config.getLicenseKeyParam().setRandomKey(respInfo.getRandomKey());

        // if license unit has not been synced, then set license unit time from server
        if (!Config.getLicenseParam().isLicUnitSync()) {
          Config.getLicenseParam().setLicUnitSync(true);
          Config.getLicenseParam()
              .setLicUnitSyncTime(
                  Config.getLicenseParam().getParsedLicense().getALSCurrentTime());
        }

        // Both files are written before validateKeys runs, so a reply that then fails validation
        // still leaves its keys stored.
        Config.writeLicenseXml();

        Config.write();

        // Success emails LICENSE_UPDATED_MSG as both subject prefix and body.
        if (validateKeys(respInfo)) {
          LicEmailAlert(LicConstant.LICENSE_UPDATED_MSG, LicConstant.LICENSE_UPDATED_MSG);
          Config.getLogger()
              .logSystemInfo(LicConstant.LICENSE_UPDATED_LOG_MSG, SystemLog.Type.SystemInfo, "", "");

          // Clearing the throttle lets the next license failure alert immediately instead of
          // waiting out six hours.
          licenseAlertSent = false;
          lastLicenseAlertTime = 0L;
        } else {
          throw new Exception(LicConstant.LICENSE_VERIFY_FAILED_MSG);
        }
      } else {
        throw new Exception(LicConstant.LICENSE_VERIFY_FAILED_MSG);
      }
    } catch (Exception e) {
      String threadName = Thread.currentThread().getName();
      String failedMsg = threadName + LicConstant.LICENSE_REQUEST_FAILED_MSG;
      Config.getLogger().logSystemError(failedMsg, e, SystemLog.Type.SystemError, "", "");
      throw new Exception(LicConstant.LICENSE_REQUEST_ERROR_MSG);
    }
  }

  /**
   * Any Throwable, including an error, is swallowed and the fallback text is returned.
   */
  private static final String getLocalIp() {
    String IP = "No IP Found.";
    try {
      IP = Inet4Address.getLocalHost().getHostAddress();
    } catch (Throwable t1) {
    }
    return IP;
  }

  /**
   * Like getLocalIp, returns fallback text instead of failing.
   */
  private static final String getLocalHost() {
    String HOST = "No Host Found.";
    try {
      HOST = Inet4Address.getLocalHost().getHostName();
    } catch (Throwable t2) {
    }
    return HOST;
  }

  /**
   * Removes Config.licenseMarkerFile when it exists.
   */
  private static final void deleteLicenseFile(License lic) {
    try {
      if (false) {
        throw new IOException();
      }
      delete(Config.licenseMarkerFile);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Checks whether this license appears to run on another machine and may replace it. alertSent
   * controls whether the grace-period alert is emailed. tried guards against recursion: the nested
   * call made after a key update passes true, so it cannot update again, which limits recursion to
   * one level. The return value is the possibly replaced License.
   */
  public static License checkMultipleRDR(License lic, boolean alertSent, boolean tried) {
    boolean multipleRDR = false;
    boolean invalidMachineSN = false;
    boolean macVerified = false;
    String ucdl = Config.getLicenseParam().getLicenseeName();
    String pkey = Config.getLicenseParam().getProductKey();
    String lkey = Config.getLicenseKeyParam().getLicenseKey();

    // An empty license key skips the MAC check and server request. The IP and motherboard checks
    // below still run.
    if (lkey.length() > 0) {
      // Logs the three values wrapped in doubled single quotes, for example Licensee Name =''x''.
      if (DebugFlags3.licenseExpiryCheckDebug) {
        String msg =
            "[Debug:LicenseExpiryCheck] Licensee Name ="
                + "''"
                + ucdl
                + "'', Product Key ="
                + "''"
                + pkey
                + "'', License Key = "
                + "''"
                + lkey
                + "''";
        Config.getLogger().logSystemInfo(msg, SystemLog.Type.SystemInfo, "", "");
      }

      try {
        // An exception leaves macVerified false, so it is handled the same as a MAC mismatch.
        macVerified = lic.verifyMACAddress();
      } catch (Exception e) {
        e.printStackTrace();
        Config.getLogger()
            .logSystemError(
                "[LicenseCheck.checkMultipleRDR]", e, SystemLog.Type.SystemError, "", "");
      }

      if (!macVerified) {
        // Created only to give the error log a stack trace; it is never thrown.
        License.Expt ex = new License.Expt();
        String failedMsg = threadName + LicConstant.LICENSE_VERIFY_FAILED_MSG;

        Config.getLogger().logSystemError(failedMsg, ex, SystemLog.Type.SystemError, "", "");
        if (!licenseAlertSent) { // if the mac address is change, just sent the alert email
          lastLicenseAlertTime = System.currentTimeMillis();
          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
          licenseAlertSent = true;
        } else if (System.currentTimeMillis() >= (21600000 + lastLicenseAlertTime)) {
          lastLicenseAlertTime = System.currentTimeMillis();
          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
        }

        // Asks the server for a key that matches this machine. Success marks address and port
        // correct and sets neither mismatch flag.
        try {
          requestLicense(ucdl, Config.getLicenseParam().getProductKey(), lkey);
          lic.setAddressPortCorrect(true);
        } catch (Exception e) {
          Config.getLogger()
              .logSystemError(
                  "[LicenseCheck.checkMultipleRDR]",
                  e,
                  SystemLog.Type.SystemError,
                  "",
                  "");
          // A failed request sets both flags, which leads to the key update attempt below.
          invalidMachineSN = true;
          multipleRDR = true;
          lic.setAddressPortCorrect(false);
        }
      }
    }

    try {
      // Starts as true so that skipping an already verified remote IP check raises no flag.
      boolean rip = true;
      // Both IP checks run only while not yet verified. The motherboard check below runs on every
      // call.
      if (!lic.isLocalIPVerified()) {
        if (!lic.verifyLocalIP()) {
          multipleRDR = true;
        }
      }
      if (!lic.isRemoteIPVerified()) {
        rip = lic.verifyRequestIP();

        if (!rip) {
          if (DebugFlags3.licErrDebug) System.out.println("request ip does not match");
          multipleRDR = true;
          invalidMachineSN = true;
        }
      }

      if (!lic.verifyMotherboardId()) {
        multipleRDR = true;
        invalidMachineSN = true;
      }
    } catch (Throwable e) {
      e.printStackTrace();
      Config.getLogger()
          .logSystemError("[LicenseCheck.checkMultipleRDR]", e, SystemLog.Type.SystemError, "", "");
    }

    // A set mismatch time acts as a latch: once recorded, no further update is attempted, and the
    // grace-period check below decides.
    if (multipleRDR && !lic.isMismatchTimeSet()) {
      try {
        String s = "";
        boolean preserveLocalIp = invalidMachineSN ? true : false;
        if (!preserveLocalIp && "0.0.0.0".equals(lic.getLocalIP())) {
          preserveLocalIp = false;
        } else {
          preserveLocalIp = true;
        }
        // Inside the nested call, only the mismatch time is recorded and the server is not
        // contacted.
        if (tried) {
          s = "";
          lic.setRDRMismatchTime(System.currentTimeMillis());
        } else {
          License old = lic;
          // Returns the new key as a string; an empty string means no update was given.
          s =
              License.updateLicenseKey(
                  License.getLicenseeName(),
                  Config.getLicenseKeyParam().getProductKey(),
                  Config.getLicenseKeyParam().getLicenseKey(),
                  LicConstant.UPDATE_LICENSE_REASON,
                  preserveLocalIp);
          if (s.length() > 0) {
            // The replacement License is built from the new key and the current random key, then
            // stored in the key param and written to the license XML.
            lic =
                License.getInstance(
                    License.getLicenseeName(),
                    Config.getLicenseKeyParam().getProductKey(),
                    s,
                    false,
                    Config.getLicenseKeyParam().getRandomKey());
            Config.getLicenseKeyParam()
                .setLicense(
                    lic, Config.getLicenseKeyParam().getProductKey(), s);
            Config.writeLicenseXml();
            // In this branch tried is always false, so the nested call always runs, with alertSent
            // false and tried true. It can set the mismatch time on the new license, but its
            // return value is not used.
            if (!tried)
            checkMultipleRDR(lic, false, true);
            return lic;
          } else {
            // No new key, so the mismatch time is started on the current license.
            lic.setRDRMismatchTime(System.currentTimeMillis());
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        // The logger is checked for null only here, because this path can run during startup.
        if (Config.getLogger() != null)
          Config.getLogger()
              .logSystemError(
                  "[LicenseCheck.checkMultipleRDR]",
                  e,
                  SystemLog.Type.SystemError,
                  "",
                  "");
      }
    }

    try {
      // Runs on every path that reaches here, including when no mismatch was found; License
      // decides whether the grace period has run out.
      lic.checkMismatchAfterGracePeriod();
    } catch (License.Expt e) {
      // Marks the info incorrect and stops RDR whatever the alertSent value.
      lic.setInfoCorrect(false);
      String failedMsg = "";

      failedMsg =
          LicConstant.MISMATCH_MSG
              + " "
              + LicConstant.MISMATCH_GRACE_MSG
              + " "
              + LicConstant.MSG_SUFFIX;
      Config.getLicenseKeyParam().stopRDR(failedMsg, false);
      // Emails only when the caller asked for alerts, throttled by its own flag and timestamp.
      if (alertSent) {
        if (!multipleRdrAlertSent) {
          lastMultipleRdrAlertTime = System.currentTimeMillis();
          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
          multipleRdrAlertSent = true;
        } else if (System.currentTimeMillis() >= (21600000 + lastMultipleRdrAlertTime)) {
          lastMultipleRdrAlertTime = System.currentTimeMillis();
          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
        }
      }

      Config.getLogger()
          .logSystemError(
              "[LicenseCheck.checkMultipleRDR]", e, SystemLog.Type.SystemError, "", "");

      return lic;
    }

    return lic;
  }

  /**
   * Compares the static key version from License with 66. For example, 65 marks the info incorrect
   * and returns false, while 66 or higher returns true.
   */
  public static boolean checkVersion(License lic) {
    int lkeyVer = 66;
    if (License.getLKeyVersion() < lkeyVer) {
      lic.setInfoCorrect(false);
      return false;
    }
    return true;
  }

  /**
   * Runs every check and restarts RDR when they pass. Bitwise & on booleans evaluates every
   * operand, so each check runs and can send its own alert even after an earlier one failed.
   */
  public static void verifyLicense(License lic, String lkey, boolean sendAlert) {
    boolean rdrStop = Config.getLicenseKeyParam().isRDRStopped();

    if (rdrStop) {
      rdrStop = true;
    }

    boolean checkLicTimeAndMultiRDRFinalStatus = true;
    boolean checkLicTimeAndMultiRDRFinalStatus1 = checkLicTime(lic, sendAlert);
    // True only when RDR is currently stopped and the time check passed. For example, with RDR
    // running, this is false whatever checkLicTime returned, and every status built on it is false
    // as well.
    checkLicTimeAndMultiRDRFinalStatus =
        rdrStop
            & checkLicTimeAndMultiRDRFinalStatus
            & checkLicTimeAndMultiRDRFinalStatus1;

    boolean checkInstanceQuotaAndMultiRDRFinalStatus = true;
    checkInstanceQuotaAndMultiRDRFinalStatus =
        checkInstanceQuota(lic, sendAlert) & checkLicTimeAndMultiRDRFinalStatus;

    boolean checkUserQuotaAndMultiRDRFinalStatus = true;
    checkUserQuotaAndMultiRDRFinalStatus =
        checkUserQuota(lic, sendAlert) & checkLicTimeAndMultiRDRFinalStatus;

    // With an empty key, support date, NAS module and version are not checked and RDR is never
    // restarted here.
    if (!"".equals(lkey)) {
      boolean checkSupportDateAndMultiRDRFinalStatus = true;
      checkSupportDateAndMultiRDRFinalStatus =
          checkSupportDate(lic, sendAlert)
              & checkLicTimeAndMultiRDRFinalStatus
              & checkInstanceQuotaAndMultiRDRFinalStatus
              & checkUserQuotaAndMultiRDRFinalStatus;

      boolean checkNasModuleFinalStatus = true;
      checkNasModuleFinalStatus =
          checkNasModule(lic, sendAlert) & checkLicTimeAndMultiRDRFinalStatus;

      boolean checkVersionAndMultiRDRFinalStatus = true;
      checkVersionAndMultiRDRFinalStatus =
          checkVersion(lic) & checkLicTimeAndMultiRDRFinalStatus;

      // & binds tighter than ||, so this reads isInfoCorrect() || (support & nas & version). A
      // license still flagged correct restarts RDR even if those combined statuses are false.
      if ((lic.isInfoCorrect()
          || checkSupportDateAndMultiRDRFinalStatus
              & checkNasModuleFinalStatus
              & checkVersionAndMultiRDRFinalStatus)) {
        if (Config.getLicenseParam().isLicUnitSync()) {
          // make sure licence unit sync is done, otherwise keep rdr stopped
          Config.getLicenseKeyParam().startRDR();
        }
      }
    }
  }

  /**
   * Returns false when License.checkLicTime throws. In that case it marks the info incorrect and
   * stops RDR, passing the license's skipAlert on. The alert is throttled through expiryAlertSent
   * and lastExpiryAlertTime, which checkUserQuota also uses.
   */
  private static boolean checkLicTime(License lic, boolean sendAlert) {
    boolean skipAlert = lic.isSkipAlert();

    try {
      lic.checkLicTime(skipAlert);
    } catch (License.Expt e) {
      lic.setInfoCorrect(false);

      String failedMsg = e.getMessage();

      // With skipAlert set, this error is not logged and no email is sent, but RDR is still
      // stopped.
      if (!skipAlert) {
        Config.getLogger()
            .logSystemError(threadName, e, SystemLog.Type.SystemError, "", "");
      }

      Config.getLicenseKeyParam().stopRDR(failedMsg, false, skipAlert);

      if (sendAlert && !skipAlert) {
        if (!expiryAlertSent) {
          // getExpiryDate is treated as epoch milliseconds and shown as year-month-day.
          String expDate = DateUtil.format(new Date(lic.getExpiryDate()), "yyyy-MM-dd");
          failedMsg =
              LicConstant.LICENSE_EXPIRED_MSG
                  + expDate
                  + ". "
                  + LicConstant.LICENSE_RENEW_MSG
                  + LicConstant.MSG_SUFFIX;
          lastExpiryAlertTime = System.currentTimeMillis();
          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
          expiryAlertSent = true;
        } else if (System.currentTimeMillis() >= (21600000 + lastExpiryAlertTime)) {
          // alert once every 6 hours if unable to verify licensing
          String expDate = DateUtil.format(new Date(lic.getExpiryDate()), "yyyy-MM-dd");
          failedMsg =
              LicConstant.LICENSE_EXPIRED_MSG
                  + expDate
                  + ". "
                  + LicConstant.LICENSE_RENEW_MSG
                  + LicConstant.MSG_SUFFIX;
          lastExpiryAlertTime = System.currentTimeMillis();
          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
        }
      }

      return false;
    }

    return true;
  }

  /**
   * Without a DBS manager nothing is checked and the result is true. A passing check removes the
   * quota marker file. A quota failure logs and alerts, but unlike the user quota it neither stops
   * RDR nor marks the info incorrect. Any other exception gives false without an alert.
   */
  private static boolean checkInstanceQuota(License lic, boolean sendAlert) {
    try {
      if (Config.getDbsMgr() != null) {
        lic.checkLicInstanceQuota();
        delete(Config.quotaMarkerFile);
      }
      return true;
    } catch (License.Expt e) {
      String failedMsg = e.getMessage();

      Config.getLogger()
          .logSystemError(
              "[LicenseCheck.checkMultipleRDR.checkNoOfInstances]",
              e,
              SystemLog.Type.SystemError,
              "",
              "");
      if (sendAlert) {
        if (!instanceQuotaAlertSent) {
          lastInstanceQuotaAlertTime = System.currentTimeMillis();
          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
          instanceQuotaAlertSent = true;
        } else if (System.currentTimeMillis() >= (21600000 + lastInstanceQuotaAlertTime)) {
          // alert once every 6 hours if unable to verify licensing
          lastInstanceQuotaAlertTime = System.currentTimeMillis();
          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
        }
      }
      return false;
    } catch (Exception e) {
      e.printStackTrace();
      Config.getLogger()
          .logSystemError(
              "[LicenseCheck.checkMultipleRDR]", e, SystemLog.Type.SystemError, "", "");
    }
    return false;
  }

  /**
   * Like checkInstanceQuota, but a failure also marks the info incorrect and stops RDR. It shares
   * expiryAlertSent and lastExpiryAlertTime with checkLicTime, so an expiry email sent within six
   * hours suppresses the quota email, and the reverse.
   */
  private static boolean checkUserQuota(License lic, boolean sendAlert) {
    try {
      if (Config.getDbsMgr() != null) {
        lic.checkLicUserQuota();
        delete(Config.quotaMarkerFile);
      }
      return true;
    } catch (License.Expt e) {
      lic.setInfoCorrect(false);

      String failedMsg = e.getMessage();

      Config.getLogger()
          .logSystemError(threadName, e, SystemLog.Type.SystemError, "", "");

      Config.getLicenseKeyParam().stopRDR(failedMsg, false);

      if (sendAlert) {
        if (!expiryAlertSent) {
          failedMsg = LicConstant.USER_QUOTA_EXCEEDED_MSG;
          lastExpiryAlertTime = System.currentTimeMillis();
          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
          expiryAlertSent = true;
        } else if (System.currentTimeMillis() >= (21600000 + lastExpiryAlertTime)) {
          // alert once every 6 hours if unable to verify licensing
          failedMsg = LicConstant.USER_QUOTA_EXCEEDED_MSG;
          lastExpiryAlertTime = System.currentTimeMillis();
          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
        }
      }

      return false;
    } catch (Exception e) {
      e.printStackTrace();
      Config.getLogger()
          .logSystemError(
              "[LicenseCheck.checkMultipleRDR.checkNoOfUsers]",
              e,
              SystemLog.Type.SystemError,
              "",
              "");
    }
    return false;
  }

  /**
   * A passing check removes the support date marker file. Only License.Expt is caught here; any
   * other exception goes to the caller.
   */
  private static boolean checkSupportDate(License lic, boolean sendAlert) {
    try {
      lic.checkSupportDate();

      try {
        if (false) {
          throw new IOException();
        }
        delete(Config.supportDateMarkerFile);
      } catch (IOException e) {
        e.printStackTrace();
        Config.getLogger()
            .logSystemError(
                "[LicenseCheck.checkMultipleRDR.checkSupportDate]",
                e,
                SystemLog.Type.SystemError,
                "",
                "");
      }

      return true;
    } catch (License.Expt e) {
      lic.setInfoCorrect(false);

      String failedMsg = e.getMessage();
      boolean skipAlert = false;

      // skipAlert is set only for these two license type codes when no backup servers are
      // configured. It suppresses the log entry and the email and is passed on to stopRDR.
      if ((lic.getType() == 0x44 || lic.getType() == 0x45)
          && (Config.getSystemParam().getBackupServers()).length == 0) skipAlert = true;

      if (!skipAlert)
        Config.getLogger()
            .logSystemError(threadName, e, SystemLog.Type.SystemError, "", "");

      Config.getLicenseKeyParam().stopRDR(failedMsg, false, skipAlert);

      if (sendAlert && !skipAlert) {
        if (!supportDateAlertSent) {
          lastSupportDateAlertTime = System.currentTimeMillis();
          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
          supportDateAlertSent = true;
        } else if (System.currentTimeMillis() >= (21600000 + lastSupportDateAlertTime)) {
          // alert once every 6 hours if unable to verify licensing
          lastSupportDateAlertTime = System.currentTimeMillis();
          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
        }
      }

      return false;
    }
  }

  /**
   * Uses the same skipAlert rule as checkSupportDate. Unlike there, the error is logged even when
   * skipAlert is set, through an exception made only to carry the message.
   */
  private static boolean checkNasModule(License lic, boolean sendAlert) {
    if (!lic.verifyNasModule()) {
      lic.setInfoCorrect(false);

      String failedMsg = LicConstant.NAS_MODULE_MSG + " " + LicConstant.INVALID_LICENSE_MSG;

      boolean skipAlert = false;

      if ((lic.getType() == 0x44 || lic.getType() == 0x45)
          && (Config.getSystemParam().getBackupServers()).length == 0) skipAlert = true;

      Config.getLicenseKeyParam().stopRDR(failedMsg, false, skipAlert);

      if (sendAlert && !skipAlert) {
        if (!nasAlertSent) {
          lastNasAlertTime = System.currentTimeMillis();
          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
          nasAlertSent = true;
        } else if (System.currentTimeMillis() >= (21600000 + lastNasAlertTime)) {
          // alert once every 6 hours if unable to verify licensing
          lastNasAlertTime = System.currentTimeMillis();
          LicEmailAlert(LicConstant.LICENSE_ALERT_SUBJECT, failedMsg);
        }
      }

      Exception ex = new Exception(failedMsg);
      Config.getLogger()
          .logSystemError(
              "[LicenseCheck.checkMultipleRDR.verifyNasModule]",
              ex,
              SystemLog.Type.SystemError,
              "",
              "");

      return false;
    }
    return true;
  }
}
