/*
 * Runs a scheduled hourly license check that validates the installed license, sends throttled
 * e-mail alerts, and stops or restarts the RDR service through the license key parameters in
 * Config. execute calls checkLicense, which clears the stale error file, runs verifyLicense's
 * time, quota, support, NAS and version checks, then runs checkMultipleRDR's MAC, IP and
 * motherboard checks. A failed MAC check asks the license server for a license, and a mismatch
 * asks for an updated key or starts a grace-period timer. Static flags and timestamps are shared
 * by all callers and limit each kind of alert to one e-mail per six hours.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.net.SslDebugConfig;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.MacAddressUtil;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LogFlags;
import com.ixdaria.obs.core.reports.ReportMailer;
import com.ixdaria.obs.www.Util;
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
import java.net.Inet4Address;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class LicenseCheck extends Job
{
    /**
     * Set once, when the class loads, to the name of the thread loading it; the static check
     * methods use it as a log prefix, while execute uses its own local copy.
     */
    private static String threadName = Thread.currentThread().getName();

    /**
     * Always true here, so the scheduler treats this job as active unless a subclass or other code
     * changes the field.
     */
    private boolean enabled = true;
    /**
     * Minute of the hour at which isScheduledTime reports true, giving roughly one run per hour.
     */
    private int scheduledMinute = 31;

    // alert-sent flags and last alert times, used to resend alerts every 6 hours
    private static boolean expiryAlertSent = false;
    private static boolean licenseErrorAlertSent = false;
    private static boolean instanceQuotaAlertSent = false;
    private static boolean supportDateAlertSent = false;
    private static boolean multipleRdrAlertSent = false;
    private static boolean nasAlertSent = false;

    /**
     * A value of 0 means no alert of that kind has been sent yet; each send stores the current
     * time in milliseconds, and a resend is due once now is at least that time plus 21600000 ms,
     * which is 6 h × 3600 s × 1000 ms.
     */
    private static long expiryAlertTime = 0;
    private static long licenseErrorAlertTime = 0;
    private static long supportDateAlertTime = 0;
    private static long instanceQuotaAlertTime = 0;
    private static long multipleRdrAlertTime = 0;
    private static long nasAlertTime = 0;

    /**
     * True for any call made during minute 31 of any hour, for example at 10:31:05, and false at
     * 10:30:59 or 10:32:00.
     */
    @Override
    public boolean isScheduledTime()
    {
        int min = Calendar.getInstance().get(Calendar.MINUTE);
        if (min == scheduledMinute)
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled()
    {
        return this.enabled;
    }

    /**
     * Holds jobLock for the whole check, so it never overlaps other work that synchronizes on the
     * same lock.
     */
    @Override
    public void execute()
    {
        String threadName = Thread.currentThread().getName();

        Config.getLogger().logSystemInfo(threadName + "Starting license check", SystemLog.Type.RoutineJobInfo, "", "");

        synchronized (jobLock)
        {
            try
            {
                Config.getLogger().logSystemInfo(threadName + "Start: License check", SystemLog.Type.RoutineJobInfo, "", "");

                License li = null;
                // The random key is saved first because requestLicense, reached through
                // checkMultipleRDR, can overwrite it with a server value. The failure handlers
                // below restore it so a partly completed check leaves the previous key in place.
                String randomKey = Config.getLicenseKeyParam().getRandomKey();
                try
                {
                    // li is still null at this point; checkLicense loads the license instance
                    // itself.
                    checkLicense(li);
                }
                catch (License.Pre46Expt lc)
                { // pre 4.6 license key
                    String subject = threadName + LicConstant.PRE46_KEY_ERROR;
                    Config.getLogger().logSystemError(subject, lc, SystemLog.Type.SystemError, "", "");
                    // The first occurrence of this error sends an alert at once; later runs resend
                    // it only once six hours have passed, and successful license validation in
                    // requestLicense resets this flag.
                    if (licenseErrorAlertSent == false)
                    {
                        licenseErrorAlertTime = System.currentTimeMillis();
                        LicEmailAlert(LicConstant.ERROR_PREFIX, LicConstant.PRE46_KEY_ERROR);
                        licenseErrorAlertSent = true;
                    }
                    else if (System.currentTimeMillis() >= (licenseErrorAlertTime + 21600000L))
                    {
                        licenseErrorAlertTime = System.currentTimeMillis();
                        LicEmailAlert(LicConstant.ERROR_PREFIX, LicConstant.PRE46_KEY_ERROR); // resend the alert every 6 hours
                    }
                }
                catch (License.Expt lc)
                {
                    // A general license failure always alerts, with no throttle, and stops RDR.
                    // The saved random key is restored first.
                    Config.getLicenseKeyParam().setRandomKey(randomKey);
                    String subject = threadName + LicConstant.LICENSE_ERROR;
                    Config.getLogger().logSystemError(subject, lc, SystemLog.Type.SystemError, "", "");
                    LicEmailAlert(LicConstant.ERROR_PREFIX, subject);
                    Config.getLicenseKeyParam().stopRDR(subject, false);
                }
                catch (Exception ex)
                {
                    // Unexpected errors only restore the random key and get logged; RDR is not
                    // stopped and no e-mail is sent.
                    Config.getLicenseKeyParam().setRandomKey(randomKey);

                    String subject = threadName + " Unknown Exception";
                    Config.getLogger().logSystemError(subject, ex, SystemLog.Type.SystemError, "", "");
                }
            }
            finally
            {
                Config.getLogger().logSystemInfo(threadName + "End: License check", SystemLog.Type.RoutineJobInfo, "", "");
            }
        }
    }

    /**
     * The li parameter is only a local variable here; both branches load the instance from
     * Config.getLicenseParam(). After the stale error file is deleted, verifyLicense runs before
     * checkMultipleRDR, and an alert goes out on every run while the license units are not synced.
     */
    private void checkLicense(License li) throws License.Pre46Expt, License.Expt
    {
        if ("".equals(InitFile.getLicenseKeyParam().getLicenseKey()))
        {
            li = Config.getLicenseParam().getLicenseInstance();
        }
        String key = Config.getLicenseKeyParam().getLicenseKey();

        if (li == null)
        {
            li = Config.getLicenseParam().getLicenseInstance();
        }

        deleteStaleLicenseFile(li);

        verifyLicense(li, key, true);

        checkMultipleRDR(li, true, false);

        if (!Config.getLicenseParam().isLicUnitSync())
        {
            LicEmailAlert(LicConstant.ERROR_PREFIX, LicConstant.ERROR_PREFIX + LicConstant.LIC_UNIT_NOT_SYNC + LicConstant.MSG_SUFFIX);
        }
    }

    /**
     * The mail body is the message plus the local IP and host name, and the subject is the prefix
     * followed by the current date. It returns after logging an info entry when there are no SMTP
     * servers or no admin contacts. It catches and logs every exception, so callers never see a
     * mail failure.
     */
    public static final void LicEmailAlert(String prefix, String errmsg)
    {
        try
        {
            String sb_ip = "IP: " + getLocalIp() + "\n";
            String sb_host = "Host: " + getLocalHostName() + "\n\n";

            StringBuffer sb = new StringBuffer();
            sb.append(errmsg + "\n");
            sb.append(sb_ip);
            sb.append(sb_host);

            String subject = prefix + new Date().toString();
            ArrayList smtps = ReportUtil.getSmtpServers();
            if (smtps.isEmpty())
            {
                ServerContext.getInstance().logInfo("[LicEmailAlert] No SMTP servers configured", "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportInfo);
                return;
            }

            Vector recipient = ReportMailer.getAdminContacts2(true, "");
            if (recipient.size() == 0)
            {
                ServerContext.getInstance().logInfo("[LicEmailAlert] No admin contact configured", "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportInfo);
                return;
            }

            SMTPMailer.send(smtps, recipient, subject, sb.toString());
            Config.getLogger().logSystemInfo(subject + " E-mail sent. ", SystemLog.Type.RoutineJobInfo, "", "");

        }
        catch (Exception e)
        {
            e.printStackTrace();
            Config.getLogger().logMailError("Error sending alert email !! ", e, SystemLog.Type.RoutineJobError, "", "");
        }
    }

    /**
     * Does nothing if the file is absent, and the boolean result of File.delete is ignored, so a
     * failed delete is silent.
     */
    public static final void delete(File f)
    {
        if (f.exists())
        {
            f.delete();
        }
    }

    /**
     * The key is decrypted once and then tested against each local MAC address in turn. It returns
     * true at the first MAC that validates. A License.Expt for one MAC is logged and treated as a
     * mismatch. An empty MAC list returns false.
     */
    private static final boolean validateLicenseKey(InfoFactory factory)
    {
        String licensee = factory.getLicensee();
        String productKey = factory.getProductKey();
        String licenseKey = factory.getLicenseKey();
        ArrayList mac = MacAddressUtil.getInstance().getMacAddresses();
        byte[] b = License.decryptLicKey(licenseKey, "");

        for (int i = 0; i < mac.size(); i++)
        {
            boolean result = false;
            try
            {
                result = License.licKeyValidation(licensee, productKey, (String) mac.get(i), b);
            }
            catch (License.Expt lc)
            {
                lc.printStackTrace();
                Config.getLogger().logSystemError("[LicenseCheck.keyValidation]", lc, SystemLog.Type.SystemError, "", "");
            }

            if (result == true)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a license request, sends it to the license server, stores the returned licensee,
     * product, license and random keys in both parameter objects, and persists them. It then
     * checks the new key against the local MACs. Any failure, including an empty key in the
     * response, is logged and rethrown as a new exception with the REQUEST_LICENSE_FAILED message,
     * so the original cause reaches callers only through the log.
     */
    private static final void requestLicense(String licensee, String productKey, String licenseKey) throws Exception
    {
        ArrayList macAddress = null;
        try
        {
            // A failure to read MAC addresses is logged but does not stop the request; the request
            // is then sent without MAC addresses.
            macAddress = MacAddressUtil.getInstance().getMacAddresses(); // mac address
        }
        catch (Exception e)
        {
            e.printStackTrace();
            String subject = threadName + LicConstant.MAC_ADDRESS_ERROR;
            Config.getLogger().logSystemError(subject, e, SystemLog.Type.SystemError, "", "");
        }

        try
        {
            XmlFactory factory = new ReqXml();

            ReqInfo req = new ReqInfo();

            req.setAction("request");
            req.setType(LicConstant.REQUEST_TYPE);
            req.setReason(LicConstant.REQUEST_REASON);

            String local_ip_address = getLocalIp();
            req.setLocalIp(local_ip_address);

            req.setLicensee(licensee);
            req.setProductKey(productKey);
            req.setLicenseKey(licenseKey);
            if (macAddress != null)
            {
                req.setMacAddress(macAddress);
            }

            factory.setInfo(req);
            // Info55 is set after the request object has already been handed to the factory with
            // setInfo.
            req.setInfo55(ReqInfo.generateInfo55());

            ArrayList localIPAddress = new ArrayList();
            // fall back to all local addresses when the connector has none
            if (ReqInfo.getConnector() != null && ReqInfo.getConnector().getLocalIPAddress() != null && ReqInfo.getConnector().getLocalIPAddress().size() > 0)
            {
                localIPAddress = ReqInfo.getConnector().getLocalIPAddress();
            }
            else
            {
                localIPAddress = Util.getAllIPAddresses();
            }

            req.setLocalIPAddress(localIPAddress);

            // Writes the outgoing request XML to the named file before it is sent.
            DailyLicenseUpdate.printLicenseXml(factory, "rdrHourlyLicenseCheck.xml");

            // Proxy settings come from CbsContext; whether the proxy is used at all comes from the
            // license parameters.
            ServerConnector scc = ServerConnector.getInstance(Config.getLicenseParam().isUseProxy(), CbsContext.getInstance().getProxyType(), CbsContext.getInstance().getProxyHost(), CbsContext.getInstance().getProxyPort(), CbsContext.getInstance().getProxyUsername(), CbsContext.getInstance().getProxyPassword());
            scc.setPublicKeys(SslDebugConfig.publicKeys);

            String result = scc.send(factory);
            RespXml respXml = new RespXml();
            InfoFactory response = respXml.parse(result);
            // An empty license key in the response counts as a rejected request and goes to the
            // catch block below.
            if ("".equals(response.getLicenseKey()))
            {
                Exception ex = new Exception(LicConstant.INVALID_LICENSE);

                throw ex;
            }
            else
            {
                Config.getLicenseParam().setLicenseeName(response.getLicensee());
                Config.getLicenseParam().setProductKey(response.getProductKey());

                Config.getLicenseKeyParam().setLicenseeName(response.getLicensee());
                Config.getLicenseKeyParam().setProductKey(response.getProductKey());
                Config.getLicenseKeyParam().setLicenseKey(response.getLicenseKey());
                Config.getLicenseKeyParam().setRandomKey(response.getRandomKey());

                // set for license unit-based sync checking
                if (!Config.getLicenseParam().isLicUnitSync())
                {
                    Config.getLicenseParam().setLicUnitSync(true);
                    Config.getLicenseParam().setLicUnitSyncTime(Config.getLicenseParam().getParsedLicense().getALSCurrentTime());
                }

                // The new values are written to disk before validateLicenseKey runs, so they stay
                // persisted even if the local MAC validation that follows fails.
                Config.writeLicenseXml();
                Config.write();

                boolean licValidate = validateLicenseKey(response);
                if (licValidate)
                {
                    // A success mail is sent on every successful validation. The license error
                    // alert state is then cleared, so the next error alerts at once.
                    LicEmailAlert(LicConstant.LICENSE_OK, LicConstant.LICENSE_OK);
                    Config.getLogger().logSystemInfo(LicConstant.LICENSE_VALIDATED, SystemLog.Type.SystemInfo, "", "");

                    licenseErrorAlertSent = false; // reset for the next license error check
                    licenseErrorAlertTime = 0;

                }
                else
                {
                    Exception ex = new Exception(LicConstant.INVALID_LICENSE);

                    throw ex;
                }

            }

        }
        catch (Exception ex)
        {
            String threadName = Thread.currentThread().getName();
            String subject = threadName + LicConstant.REQUEST_LICENSE_ERROR;
            Config.getLogger().logSystemError(subject, ex, SystemLog.Type.SystemError, "", "");

            Exception re = new Exception(LicConstant.REQUEST_LICENSE_FAILED);

            throw re;
        }
    }

    /**
     * Returns the IPv4 text of the local host, or the fallback text if resolution throws anything,
     * including an Error.
     */
    private static final String getLocalIp()
    {
        String ip = "No IP Found.";

        try
        {
            return Inet4Address.getLocalHost().getHostAddress();
        }
        catch (Throwable t)
        {
        }

        return ip;
    }

    /**
     * Same pattern as getLocalIp but for the host name.
     */
    private static final String getLocalHostName()
    {
        String host = "No Host Found.";

        try
        {
            return Inet4Address.getLocalHost().getHostName();
        }
        catch (Throwable t)
        {
        }

        return host;
    }

    private static final void deleteStaleLicenseFile(License li)
    {
        delete(Config.licenseErrorFile);
    }

    /**
     * First, when a license key exists, the MAC address is verified, and a mismatch triggers a
     * fresh license request. Then local IP, request IP and motherboard checks run. A mismatch
     * either requests an updated key or starts the grace-period timer. Last, the grace period is
     * enforced. It returns the license to use, which is the replacement license when a new key was
     * issued.
     */
    public static License checkMultipleRDR(License li, boolean alert, boolean gracefulRetry)
    {
        boolean info_incorrect = false;
        boolean addr_port_incorrect = false;
        boolean mac_verified = false;
        String licenseeName = Config.getLicenseParam().getLicenseeName();
        String productKey = Config.getLicenseParam().getProductKey();
        String licenseKey = Config.getLicenseKeyParam().getLicenseKey();

        // With an empty license key, the MAC and request steps are skipped; only the IP and
        // motherboard checks and the grace-period check run.
        if (licenseKey.length() > 0)
        {
            if (LogFlags.debugLicense)
            {
                String msg = "[Debug:LicenseExpiryCheck] Licensee Name =" + "''" + licenseeName + "''";
                msg += ", Product Key =" + "''" + productKey + "''";
                msg += ", License Key = " + "''" + licenseKey + "''";
                Config.getLogger().logSystemInfo(msg, SystemLog.Type.SystemInfo, "", "");
            }

            try
            {
                // An exception during MAC verification leaves mac_verified false, so it is handled
                // the same as a mismatch.
                mac_verified = li.verifyMACAddress();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR]", e, SystemLog.Type.SystemError, "", "");
            }

            if (mac_verified == false)
            {
                License.Expt ex = new License.Expt();
                String subject = threadName + LicConstant.INVALID_LICENSE;
                Config.getLogger().logSystemError(subject, ex, SystemLog.Type.SystemError, "", "");
                if (licenseErrorAlertSent == false)
                {
                    licenseErrorAlertTime = System.currentTimeMillis();
                    LicEmailAlert(LicConstant.ERROR_PREFIX, subject);
                    licenseErrorAlertSent = true;
                }
                else if (System.currentTimeMillis() >= (licenseErrorAlertTime + 21600000L))
                {
                    licenseErrorAlertTime = System.currentTimeMillis();
                    LicEmailAlert(LicConstant.ERROR_PREFIX, subject); // resend the alert every 6 hours
                }

                // check for validity of address and port
                try
                {
                    // A successful request means the license server accepted this host's address
                    // and port; a failure marks both the info and the address or port as
                    // incorrect.
                    requestLicense(licenseeName, Config.getLicenseParam().getProductKey(), licenseKey);
                    li.setAddressPortCorrect(true);
                }
                catch (Exception e)
                {
                    Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR]", e, SystemLog.Type.SystemError, "", "");
                    info_incorrect = true;
                    addr_port_incorrect = true;
                    li.setAddressPortCorrect(false);
                }

            }

        }

        try
        {
            // The local and request IP checks run only when not already verified, but the
            // motherboard check runs on every call.
            if (!li.isLocalIPVerified())
            {
                if (!li.verifyLocalIP())
                {
                    info_incorrect = true;
                }
            }

            if (!li.isRemoteIPVerified())
            {
                if (!li.verifyRequestIP())
                {
                    if (LogFlags.debugConsole)
                    {
                        System.out.println("request ip does not match");
                    }

                    info_incorrect = true;
                    addr_port_incorrect = true;
                }

            }

            if (!li.verifyMotherboardId())
            {
                info_incorrect = true;
                addr_port_incorrect = true;
            }

        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
            Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR]", ex, SystemLog.Type.SystemError, "", "");
        }

        // A mismatch is acted on only when no mismatch time is set yet; once the grace timer has
        // started, later runs go straight to the grace-period check.
        if (info_incorrect && !li.isMismatchTimeSet())
        {
            try
            {
                boolean useOldIp = true;

                // The old IP is dropped from the update request only when the address and port are
                // fine and the license's local IP is 0.0.0.0.
                if (!addr_port_incorrect && "0.0.0.0".equals(li.getLocalIP()))
                {
                    useOldIp = false;
                }

                // The recursive call below passes gracefulRetry true, so a second mismatch on the
                // new license only starts the timer and never requests another key; this keeps the
                // recursion to one level.
                if (gracefulRetry)
                {
                    li.setRDRMismatchTime(System.currentTimeMillis());
                }
                else
                {
                    // request an updated license key
                    String newkey = License.updateLicenseKey(License.getLicenseeName(), Config.getLicenseKeyParam().getProductKey(), Config.getLicenseKeyParam().getLicenseKey(), LicConstant.UPDATE_REASON, useOldIp);
                    if (newkey.length() > 0)
                    {
                        // The new license is built from the returned key with the current product
                        // and random keys, stored in the key parameters, and written to the
                        // license XML before it is rechecked.
                        License newLicense = License.getInstance(License.getLicenseeName(), Config.getLicenseKeyParam().getProductKey(), newkey, false, Config.getLicenseKeyParam().getRandomKey());
                        Config.getLicenseKeyParam().setLicense(newLicense, Config.getLicenseKeyParam().getProductKey(), newkey);
                        Config.writeLicenseXml();
                        li = newLicense;

                        // Do a recheck for the new License instance
                        if (!gracefulRetry)
                        {
                            // The recheck passes alert false, so a grace-period failure on the new
                            // license stops RDR but sends no e-mail from this call.
                            checkMultipleRDR(newLicense, false, true);
                        }

                        // Returning here skips the grace-period check below for this call; the
                        // recursive call above has already run it on the new license.
                        return newLicense;
                    }
                    else
                    {
                        // newkey key is empty but still continue for grace period
                        li.setRDRMismatchTime(System.currentTimeMillis());
                    }
                }

            }
            catch (Exception lc)
            {
                lc.printStackTrace();
                if (Config.getLogger() != null)
                {
                    Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR]", lc, SystemLog.Type.SystemError, "", "");
                }
            }

        }
        try
        {
            // Throws License.Expt once a recorded mismatch has lasted past the grace period. The
            // handler below then treats this host as a duplicate RDR instance.
            li.checkMismatchAfterGracePeriod();

        }
        catch (License.Expt lc)
        { // it is multiple RDR

            // shut down RDR

            li.setInfoCorrect(false);

            String subject = LicConstant.MULTIPLE_RDR_ERROR + " " + LicConstant.MULTIPLE_RDR_DETAIL + " " + LicConstant.MSG_SUFFIX;

            Config.getLicenseKeyParam().stopRDR(subject, false);

            // RDR is stopped whatever the alert value; the flag only controls whether the
            // throttled e-mail is sent.
            if (alert == true)
            {
                if (multipleRdrAlertSent == false)
                {
                    multipleRdrAlertTime = System.currentTimeMillis();
                    LicEmailAlert(LicConstant.ERROR_PREFIX, subject);
                    multipleRdrAlertSent = true;
                }
                else if (System.currentTimeMillis() >= (multipleRdrAlertTime + 21600000L))
                {
                    multipleRdrAlertTime = System.currentTimeMillis();
                    LicEmailAlert(LicConstant.ERROR_PREFIX, subject); // resend the alert every 6 hours
                }
            }

            Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR]", lc, SystemLog.Type.SystemError, "", "");

        }

        return li;

    }

    /**
     * The version is read from License statically, not from li. Values below 66 mark li as
     * incorrect and return false.
     */
    public static boolean checkVersion(License li)
    {
        if (License.getLKeyVersion() < 66)
        {
            li.setInfoCorrect(false);
            return false;
        }
        return true;
    }

    /**
     * The result starts as true only when RDR is already stopped. Because the non-short-circuit &
     * is used, each check still runs and applies its own side effects even after the result is
     * false. For example, with RDR running, t stays false, so a restart depends on
     * li.isInfoCorrect() and unit sync.
     */
    public static void verifyLicense(License li, String key, boolean alert)
    {
        boolean t = false;

        if (Config.getLicenseKeyParam().isRDRStopped())
        {
            t = true;
        }

        t = t & checkLicenseTime(li, alert);

        t = t & checkInstanceQuota(li, alert);
        t = t & checkUserQuota(li, alert);

        // An empty key skips the support date, NAS and version checks, and also skips the restart.
        if (!"".equals(key))
        {
            t = t & checkSupportDate(li, alert);
            t = t & checkNasModule(li, alert);
            t = t & checkVersion(li);

            // restart RDR when the license is valid and unit-synced
            if ( (li.isInfoCorrect() || t) && Config.getLicenseParam().isLicUnitSync())
            {
                Config.getLicenseKeyParam().startRDR();
            }
        }
    }

    /**
     * skip comes from the license and is passed to checkLicTime and stopRDR. It also suppresses
     * the error log and the e-mail, so a skipped expiry still stops RDR without any alert.
     */
    private static boolean checkLicenseTime(License li, boolean alert)
    {
        boolean skip = li.isSkipAlert();
        try
        {
            li.checkLicTime(skip);

            return true;
        }
        catch (License.Expt lc)
        {
            li.setInfoCorrect(false);

            String expMsg = lc.getMessage();

            if (!skip)
            {
                Config.getLogger().logSystemError(threadName, lc, SystemLog.Type.SystemError, "", "");
            }

            Config.getLicenseKeyParam().stopRDR(expMsg, false, skip);

            if (alert && !skip)
            {
                if (expiryAlertSent == false)
                {
                    // The expiry date is in milliseconds and is shown as year-month-day in the
                    // alert text.
                    String date = DateParser.format(new Date(li.getExpiryDate()), "yyyy-MM-dd");
                    String errMsg = LicConstant.EXPIRED_ON + date + ". " + LicConstant.EXPIRED_DETAIL;
                    expiryAlertTime = System.currentTimeMillis();
                    LicEmailAlert(LicConstant.ERROR_PREFIX, errMsg + LicConstant.MSG_SUFFIX);
                    expiryAlertSent = true;
                }
                else if (System.currentTimeMillis() >= (expiryAlertTime + 21600000L))
                {
                    String date = DateParser.format(new Date(li.getExpiryDate()), "yyyy-MM-dd");
                    String errMsg = LicConstant.EXPIRED_ON + date + ". " + LicConstant.EXPIRED_DETAIL;
                    expiryAlertTime = System.currentTimeMillis();
                    LicEmailAlert(LicConstant.ERROR_PREFIX, errMsg + LicConstant.MSG_SUFFIX); // resend the alert every 6 hours
                }
            }
        }

        return false;
    }

    /**
     * With no DBS manager the quota check is skipped and true is returned. When the check passes,
     * the quota error file is removed. An instance quota failure is logged and alerted but, unlike
     * the user quota failure, it does not stop RDR or mark the license incorrect.
     */
    private static boolean checkInstanceQuota(License li, boolean alert)
    {
        try
        {
            if (Config.getDbsMgr() != null)
            {

                li.checkLicInstanceQuota();

                delete(Config.quotaErrorFile);

            }

            return true;

        }
        catch (License.Expt lc)
        {
            String expMsg = lc.getMessage();

            Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR.checkNoOfInstances]", lc, SystemLog.Type.SystemError, "", "");

            if (alert == true)
            {
                if (instanceQuotaAlertSent == false)
                {
                    instanceQuotaAlertTime = System.currentTimeMillis();
                    LicEmailAlert(LicConstant.ERROR_PREFIX, expMsg);
                    instanceQuotaAlertSent = true;
                }
                else if (System.currentTimeMillis() >= (instanceQuotaAlertTime + 21600000L))
                {
                    instanceQuotaAlertTime = System.currentTimeMillis();
                    LicEmailAlert(LicConstant.ERROR_PREFIX, expMsg); // resend the alert every 6 hours
                }
            }

        }
        catch (Exception lc)
        {
            lc.printStackTrace();
            Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR]", lc, SystemLog.Type.SystemError, "", "");
        }

        return false;
    }

    /**
     * Same structure as checkInstanceQuota, and on success it deletes the same quota error file. A
     * user quota failure also marks the license incorrect and stops RDR.
     */
    private static boolean checkUserQuota(License li, boolean alert)
    {
        try
        {
            if (Config.getDbsMgr() != null)
            {

                li.checkLicUserQuota();

                delete(Config.quotaErrorFile);

            }

            return true;

        }
        catch (License.Expt lc)
        {
            li.setInfoCorrect(false);

            String expMsg = lc.getMessage();

            Config.getLogger().logSystemError(threadName, lc, SystemLog.Type.SystemError, "", "");

            Config.getLicenseKeyParam().stopRDR(expMsg, false);

            if (alert == true)
            {
                // This alert uses the expiry alert flag and time, which checkLicenseTime also
                // uses. An expiry alert sent within the last six hours therefore also holds back
                // this quota alert, and the reverse holds as well.
                if (expiryAlertSent == false)
                {
                    String errMsg = LicConstant.USER_QUOTA_EXCEEDED;
                    expiryAlertTime = System.currentTimeMillis();
                    LicEmailAlert(LicConstant.ERROR_PREFIX, errMsg);
                    expiryAlertSent = true;
                }
                else if (System.currentTimeMillis() >= (expiryAlertTime + 21600000L))
                {
                    String errMsg = LicConstant.USER_QUOTA_EXCEEDED;
                    expiryAlertTime = System.currentTimeMillis();
                    LicEmailAlert(LicConstant.ERROR_PREFIX, errMsg); // resend the alert every 6 hours
                }
            }

        }
        catch (Exception lc)
        {
            lc.printStackTrace();
            Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR.checkNoOfUsers]", lc, SystemLog.Type.SystemError, "", "");
        }

        return false;
    }

    /**
     * Only License.Expt is caught here; any other exception from checkSupportDate passes up to
     * verifyLicense and beyond.
     */
    private static boolean checkSupportDate(License li, boolean alert)
    {
        try
        {
            li.checkSupportDate();

            delete(Config.supportErrorFile);

            return true;
        }
        catch (License.Expt lc)
        {
            li.setInfoCorrect(false);

            String expMsg = lc.getMessage();
            boolean skip = false;
            // For license types 68 and 69 with no backup servers configured, the failure is passed
            // to stopRDR with the skip flag, and no error log entry or e-mail is produced.
            if ( (li.getType() == 68 || li.getType() == 69) && Config.getSystemParam().getBackupServers().size() == 0)
            {
                skip = true;
            }

            if (!skip)
            {
                Config.getLogger().logSystemError(threadName, lc, SystemLog.Type.SystemError, "", "");
            }

            Config.getLicenseKeyParam().stopRDR(expMsg, false, skip);

            if (alert && !skip)
            {
                if (supportDateAlertSent == false)
                {
                    supportDateAlertTime = System.currentTimeMillis();
                    LicEmailAlert(LicConstant.ERROR_PREFIX, expMsg);
                    supportDateAlertSent = true;
                }
                else if (System.currentTimeMillis() >= (supportDateAlertTime + 21600000L))
                {
                    supportDateAlertTime = System.currentTimeMillis();
                    LicEmailAlert(LicConstant.ERROR_PREFIX, expMsg); // resend the alert every 6 hours
                }
            }

        }

        return false;

    }

    /**
     * Has no exception handling. A failed NAS check marks the license incorrect, stops RDR with
     * the same type 68 or 69 skip rule as checkSupportDate, sends a throttled alert, and then logs
     * a newly built exception that carries the message.
     */
    private static boolean checkNasModule(License li, boolean alert)
    {
        if (!li.verifyNasModule())
        { // no NAS module

            li.setInfoCorrect(false);

            String expMsg = LicConstant.NO_NAS_MODULE + " " + LicConstant.LICENSE_ERROR;
            boolean skip = false;
            if ( (li.getType() == 68 || li.getType() == 69) && Config.getSystemParam().getBackupServers().size() == 0)
            {
                skip = true;
            }

            Config.getLicenseKeyParam().stopRDR(expMsg, false, skip);

            if (alert && !skip)
            {
                if (nasAlertSent == false)
                {
                    nasAlertTime = System.currentTimeMillis();
                    LicEmailAlert(LicConstant.ERROR_PREFIX, expMsg);
                    nasAlertSent = true;
                }
                else if (System.currentTimeMillis() >= (nasAlertTime + 21600000L))
                {
                    nasAlertTime = System.currentTimeMillis();
                    LicEmailAlert(LicConstant.ERROR_PREFIX, expMsg); // resend the alert every 6 hours
                }
            }

            Exception e = new Exception(expMsg);
            Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR.verifyNasModule]", e, SystemLog.Type.SystemError, "", "");

            return false;
        }
        return true;
    }
}
