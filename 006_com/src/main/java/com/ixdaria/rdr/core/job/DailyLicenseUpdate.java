/*
 * Refreshes the license from a license server. updateLicense returns early when the cached
 * License's ALS time is under 24 hours old, or when a check on a stale license ran within the last
 * hour, unless the job is forced. Otherwise it builds a request XML from Config's license
 * settings, the local IP and the MAC addresses, and sends it through ServerConnector with the
 * proxy settings. A response with a non-empty license key updates LicenseParam and
 * LicenseKeyParam, runs the multiple-instance check and writes the configuration; an InstanceCheck
 * follows in either case.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.afc.net.SocketCreator;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.afc.util.MacAddressHelper;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;
import com.ixdaria.rdr.core.util.InfoFactory;
import com.ixdaria.rdr.core.util.ReqInfo;
import com.ixdaria.rdr.core.util.ReqXml;
import com.ixdaria.rdr.core.util.RespXml;
import com.ixdaria.rdr.core.util.ServerConnector;
import com.ixdaria.rdr.core.util.XmlFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.util.ArrayList;

public class DailyLicenseUpdate extends Job {
    private static final String reqProduct = LicConstant.REQ_PRODUCT;
    private static final String reqVersion = LicConstant.REQ_VERSION;
    /**
     * Captured once, when the class is initialised, from the thread that loads it, not from the
     * thread that later runs the job.
     */
    private static final String threadName = Thread.currentThread().getName();

    private String netIp = "";
    private XmlFactory xmlFactory;
    private InfoFactory reqInfo;
    private String localIp;
    private String licenseeName;
    private String productKey;
    private String keyProductKey;
    private String licenseKey;
    private ServerConnector serverConnector;
    private ArrayList userList;
    private boolean forced = false;
    /**
     * Time of the first attempt made after the cached license went stale, used to allow at most
     * one attempt per hour; -1 means no time is recorded.
     */
    private long lastCheckTime = -1;

    public DailyLicenseUpdate() {
        this(false);
    }

    public DailyLicenseUpdate(boolean forced) {
        this.forced = forced;
    }

    /**
     * Both scheduling checks return true unconditionally, so all gating happens inside
     * updateLicense.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isScheduledTime() {
        return true;
    }

    /**
     * The licensee name and product key come from LicenseParam, but keyProductKey and the license
     * key come from LicenseKeyParam. If reading the MAC addresses fails, the error is logged and
     * userList keeps its previous value, which is null on the first run.
     */
    private void prepareRequest() {
        licenseeName = Config.getLicenseParam().getLicenseeName();
        productKey = Config.getLicenseParam().getProductKey();
        keyProductKey = Config.getLicenseKeyParam().getProductKey();
        licenseKey = Config.getLicenseKeyParam().getLicenseKey();

        localIp = getLocalIp();

        try {
            userList = MacAddressHelper.getInstance().getMacAddresses();
        } catch (Exception e) {
            e.printStackTrace();
            Config.getLogger().logSystemError(threadName, e, SystemLog.Type.SystemError, "", "");
        }

        if (DebugFlags3.dailyLicenseCheckDebug) {
            String err = "[Debug:DailyLicenseCheck]  " + "Local IP = "
                    + localIp + ", " + "Net IP = " + netIp + ", "
                    + "Licensee Name = " + licenseeName + ", "
                    + "Product Key 15 = " + productKey + ", "
                    + "License Key = " + licenseKey;
            Config.getLogger().logSystemInfo(err, SystemLog.Type.SystemInfo,
                    "", "");
        }

        xmlFactory = new ReqXml();

        // The info55 block is generated with !forced.
        ReqInfo.ReqInfo55Bean info55 = ReqInfo.generateInfo55(!forced);

        reqInfo = new ReqInfo("request", reqProduct, reqVersion, localIp,
                netIp, licenseeName, productKey, licenseKey, userList, info55);
        xmlFactory.setInfo(reqInfo);
    }

    @Override
    public void execute() {
        updateLicense(false);
    }

    /**
     * With qOnly set, a failed send does not sleep and retry; it goes straight to the SNMP error,
     * as it does when forced.
     */
    public void updateLicense(boolean qOnly) {
    	
    	License curLicense = null;
    	
    	try {
    		// Any exception while reading the cached license is swallowed, and the run then goes
    		// ahead as if there were no license.
    		curLicense = Config.getLicenseParam().getParsedLicense();
    		
    	} catch (Exception e) {
    	}
    	
        // Example: ALS time 30 hours old and lastCheckTime 20 minutes ago returns early; with
        // lastCheckTime 2 hours ago, it is reset to -1 and the update proceeds.
        if(curLicense != null && !forced) {
            // Don't need to update if ALS time is still fresh
        	if (System.currentTimeMillis() - curLicense.getALSCurrentTime() < 24*60*60*1000) {
            	return;
            }
            if (lastCheckTime > 0 && System.currentTimeMillis() - lastCheckTime < 1*60*60*1000) {
            	return;
            }
            lastCheckTime = -1;  
        }


        prepareRequest();

        // Nothing is sent when both the key-side product key and the license key are empty
        // strings.
        if ("".equals(keyProductKey) && "".equals(licenseKey)) {
            return;
        }

        String name = Thread.currentThread().getName();
        Config.getLogger().logSystemInfo(name
                + "Starting daily license update", SystemLog.Type.RoutineJobInfo, "", "");

        // logLock and then userLock are held for the whole exchange, including every five-minute
        // sleep between retries.
        synchronized(logLock){
            synchronized(userLock) {
                Config.getLogger().logSystemInfo(name
                        + "Start: Daily license update", SystemLog.Type.RoutineJobInfo, "", "");

                InputStream inputStream = null;
                try {
                    serverConnector = ServerConnector.getInstance(
                            Config.getLicenseParam().isUseProxy(),
                            CbsConfig.getProxySetting().getProxyType(),
                            CbsConfig.getProxySetting().getProxyHost(),
                            CbsConfig.getProxySetting().getProxyPort(),
                            CbsConfig.getProxySetting().getProxyUsername(),
                            CbsConfig.getProxySetting().getProxyPassword());

                    serverConnector.setPublicKeys(SocketCreator.PUBLIC_KEYS);

                    // Up to 10 retries, each after a 300000 ms (five-minute) sleep, so a run can
                    // hold the locks for about 50 minutes. After the eleventh failure, or at once
                    // when qOnly or forced is set, an SNMP error is logged instead of retrying.
                    int retryCount = 0;

                    while (true) {
                        try {
                            if (retryCount > 0) {
                                Config.getLogger().logSystemInfo(name +
                                        " Connect to license server "
                                                + retryCount
                                                + " time(s) ("
                                                + retryCount + " out of "
                                                + 10 + " retries )"
                                        , SystemLog.Type.RoutineJobInfo, "", "");
                            }

                            inputStream = serverConnector.send(xmlFactory);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Config.getLogger().logSystemError(threadName, e,
                                    SystemLog.Type.SystemError, "", "");
                            retryCount++;
                            if (qOnly || forced || retryCount > 10) {
                                SnmpAgent.logError("", "1.3.6.1.4.1.45927.3.1.1.1", e.getMessage());
                            } else {
                                new MessageQueue().sleep(300000);
                                continue;
                            }
                        }

                        RespXml client = new RespXml();
                        InfoFactory respInfo = client.parse(inputStream);
                        // An empty license key in the response changes nothing, but the
                        // InstanceCheck below still runs.
                        if (!"".equals(respInfo.getLicenseKey())) {
                            licenseeName = respInfo.getLicensee();
                            productKey = respInfo.getProductKey();
                            licenseKey = respInfo.getLicenseKey();

                            if (DebugFlags3.dailyLicenseCheckDebug) {
                                String err = "[Debug:DailyLicenseCheck]  " + "Licensee Name = " + licenseeName
                                                + ", " + "Product Key 15 = " + productKey
                                                + ", " + "License Key = " + licenseKey;
                                Config.getLogger().logSystemInfo(err, SystemLog.Type.SystemInfo, "", "");
                            }

                            // The raw strings are stored first. setLicense, with supportIdragon16
                            // true, then parses a new License and stores it, so checkMultipleRDR
                            // sees the new license.
                            Config.getLicenseParam().setLicense(licenseeName, productKey);
                            Config.getLicenseKeyParam().setLicense(licenseeName, productKey, licenseKey, true, respInfo.getRandomKey());

                            LicenseCheck.checkMultipleRDR(Config.getLicenseParam().getParsedLicense(), true, false);
                            Config.writeLicenseXml();
                            Config.write();
                        }

                        new InstanceCheck(true).execute();

                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Config.getLogger().logSystemError(threadName, e,
                            SystemLog.Type.SystemError, "", "");
                    SnmpAgent.logError("", "1.3.6.1.4.1.45927.3.1.1.1", e.getMessage());
                } finally {
                	// Compares against the license read at the start. If that license was stale,
                	// the time of this first attempt is recorded whether or not it succeeded, so
                	// the early-return guard waits an hour before the next try.
                	if (curLicense != null && System.currentTimeMillis() - curLicense.getALSCurrentTime() >= 24*60*60*1000) {
                    	if (lastCheckTime <= 0 ) {
                    		lastCheckTime = System.currentTimeMillis();
                    	}
                    }
                    Config.getLogger()
                            .logSystemInfo(name + "End: Daily license update", SystemLog.Type.RoutineJobInfo, "", "");
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Any Throwable from the local-host lookup yields the text "No IP Found." instead of an
     * address.
     */
    private final String getLocalIp() {
        String localIp = "No IP Found.";
        try {
            String hostAddress = Inet4Address.getLocalHost().getHostAddress();

            if (DebugFlags3.dailyLicenseCheckDebug) {
                String err = "[Debug:DailyLicenseCheck]" + "  "
                        + "Localhost IP = " + hostAddress;
                Config.getLogger().logSystemInfo(err, SystemLog.Type.SystemInfo,
                        "", "");
            }
            return hostAddress;
        } catch (Throwable ex) {
            return localIp;
        }
    }

}
