/*
 * Scheduled job that refreshes the redirector's license from the license server at most about once
 * a day. updateLicense first decides, from the age of the current license and the time of the last
 * try, whether to run. prepareLicenseRequest then fills the request XML with the licensee, keys,
 * local addresses, MAC addresses and the old token. Under cacheLock and then licenseLock, the job
 * sends the request with retries. On a reply that carries a license key, it stores the new license
 * through LicenseParam and LicenseKeyParam and writes the config. In every case it then starts an
 * InstanceCheck.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.afc.net.HttpApi;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.NetworkInterfaceLister;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.SystemPropertyFlags;
import com.ixdaria.obs.www.Util;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;
import com.ixdaria.rdr.core.util.InfoFactory;
import com.ixdaria.rdr.core.util.ReqInfo;
import com.ixdaria.rdr.core.util.ReqInfo$ReqInfo55Bean;
import com.ixdaria.rdr.core.util.ReqXml;
import com.ixdaria.rdr.core.util.RespXml;
import com.ixdaria.rdr.core.util.ServerConnector;
import com.ixdaria.rdr.core.util.XmlFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Inet4Address;
import java.util.ArrayList;
import java.util.List;

public class DailyLicenseUpdate extends Job
{    
    private static final String licenseType = LicConstant.LICENSE_TYPE;
    private static final String productType = LicConstant.PRODUCT_TYPE;
    /**
     * Name of the thread that initialized the class, not of the thread running the job; the error
     * logs below use it.
     */
    private static final String threadName = Thread.currentThread().getName();
    private String netIp = "";
    private XmlFactory requestXml;
    private InfoFactory requestInfo;
    private String localIp;
    private String licenseeName;
    private String productKey;
    private String licenseKey;
    private ServerConnector connector;
    private List<String> hostIds;
    private ArrayList<String> localIpAddresses;
    /**
     * When set, the daily and hourly gates are skipped and a failed send is not retried.
     */
    private boolean forceUpdate = false;
    /**
     * Time of the last attempt made while the license was over a day old; -1 means none is
     * recorded.
     */
    private long lastAttemptTime = -1;

    public DailyLicenseUpdate()
    {
        this(false);
    }

    public DailyLicenseUpdate(boolean forceUpdate)
    {
        this.forceUpdate = forceUpdate;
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

    private void prepareLicenseRequest(License existingLicense)
    {
        licenseeName = Config.getLicenseParam().getLicenseeName();
        productKey = Config.getLicenseParam().getProductKey();
        licenseKey = Config.getLicenseKeyParam().getLicenseKey();
        localIp = findLocalIp();
        try
        {
            // On failure hostIds keeps its previous value, which is null on the first run.
            hostIds = NetworkInterfaceLister.forCurrentPlatform().listMacAddresses();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Config.getLogger().logSystemError(threadName, e, SystemLog.Type.SystemError, "", "");
        }
        if (SystemPropertyFlags.dailyLicenseCheckDebug)
        {
            String outputLog = "[Debug:DailyLicenseCheck]  Local IP = " + localIp + ", Net IP = " + netIp + ", Licensee Name = " + licenseeName + ", Product Key 15 = " + productKey + ", License Key = " + licenseKey;
            Config.getLogger().logSystemInfo(outputLog, SystemLog.Type.SystemInfo, "", "");
        }
        requestXml = (XmlFactory) new ReqXml();

        // The flag passed here is the inverse of forceUpdate.
        ReqInfo$ReqInfo55Bean additionalInfo = ReqInfo.generateInfo55(!forceUpdate);
        // Collect the local IP addresses, preferring the connector's list
        if (ReqInfo.getConnector() != null && ReqInfo.getConnector().getLocalIPAddress() != null && ReqInfo.getConnector().getLocalIPAddress().size() > 0)
        {
            this.localIpAddresses = ReqInfo.getConnector().getLocalIPAddress();
        }
        else
        {
            this.localIpAddresses = Util.getAllIPAddresses();
        }

        requestInfo = (InfoFactory) new ReqInfo("request", licenseType, productType, localIp, netIp, licenseeName, productKey, licenseKey, hostIds, additionalInfo, localIpAddresses);
        // existingLicense must be non-null here, because its token is copied into the request.
        requestInfo.setToken(existingLicense.getToken());
        requestXml.setInfo(requestInfo);
        printLicenseXml(requestXml, "rdrDailyLicenseUpdate.xml");
    }

    /**
     * Debug aid that writes the request XML to a file in the system directory; any error is
     * ignored, and the stream is closed in finally.
     */
    public static void printLicenseXml(XmlFactory requestXml, String expFileName)
    {
        if (!SystemPropertyFlags.printLicReqXmlDebug)
        {
            return;
        }
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(new File(Config.getSystemDir(), expFileName));
            requestXml.write(fos);
        }
        catch (Exception ea)
        {
        }
        finally
        {
            try
            {
                if (fos != null)
                {
                    fos.close();
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public void execute()
    {
        String threadString = Thread.currentThread().getName();
        // With RDR disabled the job only logs and returns, so no license request is made.
        if (!Config.getSystemParam().isEnableRdr())
        {
            Config.getLogger().logSystemInfo(threadString + " Skip daily license update", SystemLog.Type.RoutineJobInfo, "", "");
            return;
        }
        updateLicense(false);
    }

    public void updateLicense(boolean throwExceptionWhenFailed)
    {
        // retrieves the existing license
        License existingLicense = null;
        try
        {
            // Read errors are ignored and leave existingLicense null, which skips the time gates
            // below.
            existingLicense = Config.getLicenseParam().getParsedLicense();
        }
        catch (Exception e)
        {
        }

        if (existingLicense != null && !forceUpdate)
        {
            // For example, a license whose ALS time is 10 hours old gives 36000000 ms, which is
            // below 86400000, so the run stops here.
            if (System.currentTimeMillis() - existingLicense.getALSCurrentTime() < 86400000)
            {
                // quit this daily license check as it is done within 24 hours
                return;
            }

            // For a license over a day old, a retry is allowed once an hour: an attempt 40 minutes
            // ago gives 2400000 ms, below 3600000, so this run stops.
            if (lastAttemptTime > 0)
            {
                if (System.currentTimeMillis() - lastAttemptTime < 3600000l)
                {
                    // quit this daily license check if last attempt is within an hour window
                    return;
                }

                // reset lastAttemptTime if passed more than an hour window
                lastAttemptTime = -1;
            }
        }

        prepareLicenseRequest(existingLicense);
        // Both keys empty means no license was activated; the request built above is dropped.
        if ("".equals(productKey) && "".equals(licenseKey))
        {
            // license not activated, do not attempt to connect to license server
            return;
        }

        String threadString = Thread.currentThread().getName();

        Config.getLogger().logSystemInfo(threadString + "Starting daily license update", SystemLog.Type.RoutineJobInfo, "", "");

        // lock cacheLock + licenseLock
        synchronized (cacheLock)
        {
            // cacheLock is taken before licenseLock, the same order InstanceCheck's task uses,
            // which keeps the two from deadlocking each other on these locks.
            synchronized (licenseLock)
            {
                Config.getLogger().logSystemInfo(threadString + "Start: Daily license update", SystemLog.Type.RoutineJobInfo, "", "");

                InfoFactory respInfo = null;
                try
                {
                    // The connector follows the proxy setting stored in LicenseParam.
                    connector = ServerConnector.getInstance(CbsConfig.getInstance().getProxySettings(Config.getLicenseParam().isUseProxy()));
                    connector.setPublicKeys(HttpApi.publicKeys);

                    // In the scheduled case, retryCount values 1 to 10 each sleep 5 minutes before
                    // another send, so there are at most 11 sends over about 50 minutes; the
                    // eleventh failure sends an SNMP trap and gives up. With forceUpdate or
                    // throwExceptionWhenFailed set, the first failure does that instead.
                    int retryCount = 0;
                    do
                    {
                        try
                        {
                            if (retryCount > 0)
                            {
                                Config.getLogger().logSystemInfo(threadString + " Connect to license server " +  retryCount
                                        + " time(s) (" + retryCount + " out of 10 retries )", SystemLog.Type.RoutineJobInfo, "", "");
                            }
                            // A successful send leaves the loop at once with the parsed response.
                            respInfo = connector.send(requestXml, new RespXml());
                            break;
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            Config.getLogger().logSystemError(threadName, e, SystemLog.Type.SystemError, "", "");
                            retryCount++;
                            //Wait 5 minutes and retry
                            if (!forceUpdate && !throwExceptionWhenFailed && retryCount <= 11-1)
                            {
                                new IdleTask().sleep(5 * 60 * 1000);
                            }
                            else
                            {
                                SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.3.1.1.1", e.getMessage());
                                break;
                            }
                        }
                    }
                    while (true);

                    // replaces the existing license
                    if (!"".equals(respInfo.getLicenseKey()))
                    {
                        // Only a reply with a non-empty license key replaces the stored license;
                        // otherwise just the instance check below runs.
                        licenseeName = respInfo.getLicensee();
                        productKey = respInfo.getProductKey();
                        licenseKey = respInfo.getLicenseKey();

                        if (SystemPropertyFlags.dailyLicenseCheckDebug)
                        {
                            String outputLog = "[Debug:DailyLicenseCheck]  Licensee Name = " + licenseeName + ", Product Key 15 = " + productKey + ", License Key = " + licenseKey;
                            Config.getLogger().logSystemInfo(outputLog, SystemLog.Type.SystemInfo, "", "");
                        }

                        // copy the token for the new license
                        String token = existingLicense.getToken();

                        // The old license's token is carried over to the newly parsed license,
                        // while the reply's token is kept separately as the response token.
                        Config.getLicenseParam().setLicense(licenseeName, productKey);
                        // isReviveOld is passed as true when the license is built from the
                        // server's reply.
                        Config.getLicenseKeyParam().setLicense(licenseeName, productKey, licenseKey, true, respInfo.getRandomKey());
                        Config.getLicenseParam().getParsedLicense().setToken(token);
                        Config.getLicenseKeyParam().setRespToken(respInfo.getToken());
                        LicenseCheck.checkMultipleRDR(Config.getLicenseParam().getParsedLicense(), true, false);
                        // Both files are written only after the new license is stored and
                        // LicenseCheck.checkMultipleRDR has run on it.
                        Config.writeLicenseXml();
                        Config.write();
                    }
                    // Runs for every reply that got this far; execute only schedules the check a
                    // minute later, so its task waits for these locks if they are still held.
                    new InstanceCheck(true).execute();
                }
                catch (Exception e)
                {
                    // Any failure in sending or storing is logged and trapped, not thrown to the
                    // caller.
                    e.printStackTrace();
                    Config.getLogger().logSystemError(threadName, e, SystemLog.Type.SystemError, "", "");
                    SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.3.1.1.1", e.getMessage());
                }
                finally
                {
                    // Set last attempt time if it has expired
                    if (System.currentTimeMillis() - existingLicense.getALSCurrentTime() >= 86400000 && lastAttemptTime <= 0)
                    {
                        // The age is measured against the license read at the start, so the time
                        // is recorded once, and a run within the next hour returns early at the
                        // gate above.
                        lastAttemptTime = System.currentTimeMillis();
                    }

                    Config.getLogger().logSystemInfo(threadString + "End: Daily license update", SystemLog.Type.RoutineJobInfo, "", "");
                }
            } // end synchronized (licenseLock)
        } // end synchronized (cacheLock)
    }

    private final String findLocalIp()
    {
        // Placeholder returned when the local host address cannot be resolved; any Throwable leads
        // here.
        String localIp = "No IP Found.";
        try
        {
            String hostAddress = Inet4Address.getLocalHost().getHostAddress();
            if (SystemPropertyFlags.dailyLicenseCheckDebug)
            {
                String outputLog = "[Debug:DailyLicenseCheck]  Localhost IP = " + hostAddress;
                Config.getLogger().logSystemInfo(outputLog, SystemLog.Type.SystemInfo, "", "");
            }
            return hostAddress;
        }
        catch (Throwable t)
        {
            return localIp;
        }
    }
}
