/*
 * Holds the stored license key record and a process-wide stopped state for the redirector. One
 * LicenseKey entry of the Setting key tree backs the licensee name, product key, license key and
 * random key accessors. The setLicense overloads parse or take a License, hand it to the
 * LicenseParam from Config, and then copy the key strings into that record. stopRDR and startRDR
 * change static fields shared by every instance, and isRDRStopped, getErrMsg and getLicError read
 * them back.
 */
package com.ixdaria.rdr.core.init;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.key.lic.LicenseKey;
import com.ixdaria.rdr.core.lic.License;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.util.Date;
import java.util.Iterator;

public class LicenseKeyParam extends Setting
{
    private LicenseKey licenseKeyRecord;
    /**
     * Static: a stop made through any instance is seen by all of them and by the static
     * getLicError.
     */
    private static boolean rdrStopped = false;
    private static String stopMessage = "";

    /**
     * When true, stopMessage is a message key that getLicError resolves per request instead of
     * text to show as is.
     */
    private static boolean errorLocalized = false;
    /**
     * Token from the license server's latest response, kept apart from the token held on the
     * parsed license.
     */
    private String respToken = "";
    
    public LicenseKeyParam()
    {
        // A fresh record with a fixed id and empty fields, registered as the root key of the
        // setting tree.
        licenseKeyRecord = new LicenseKey("LicenseKey-" + Long.toString(1000001L), "", "", "", "");
        addRootKey(licenseKeyRecord);
    }

    public LicenseKeyParam(File licenseXmlFile)
    {
        super(licenseXmlFile);
        // Keeps the first LicenseKey among the loaded keys; if the file holds none, the record
        // stays null, and every record accessor below needs it to be present.
        Iterator i = getKeys().iterator();
        while (i.hasNext())
        {
            IKey key = (IKey)i.next();
            if (key instanceof LicenseKey)
            {
                licenseKeyRecord = (LicenseKey)key;
                break;
            }
        }
    }
    
    public String getLicenseeName()
    {
        return licenseKeyRecord.getLicenseeName();
    }

    public void setLicenseeName(String licenseeName)
    {
        licenseKeyRecord.setLicenseeName(licenseeName);
    }

    public String getProductKey()
    {
        return licenseKeyRecord.getProductKey();
    }

    public void setProductKey(String productKey)
    {
        licenseKeyRecord.setProductKey(productKey);
    }

    public String getLicenseKey()
    {
        return licenseKeyRecord.getLicenseKey();
    }

    public void setLicenseKey(String licenseKey)
    {
        licenseKeyRecord.setLicenseKey(licenseKey);
    }

    public String getRandomKey()
    {
        return licenseKeyRecord.getRandomKey();
    }

    public void setRandomKey(String randomKey)
    {
        licenseKeyRecord.setRandomKey(randomKey);
    }

    public String getErrMsg()
    {
        return stopMessage;
    }

    public void setErrMsg(String message)
    {
        this.stopMessage = message;
    }

    public void stopRDR(String message, boolean localized)
    {
        stopRDR(message, localized, false);
    }

    public void stopRDR(String message, boolean localized, boolean isPostUpgradeRequest)
    {
        this.rdrStopped = true;
        this.stopMessage = message;
        this.errorLocalized = localized;

        // The alert and the SNMP trap are skipped for post-upgrade requests and while the
        // redirector is disabled; the stopped state above is set in every case.
        if (!isPostUpgradeRequest && Config.getSystemParam().isEnableRdr())
        {
            if (CbsConfig.loadUtilityConfig() != null)
            {
                try
                {
                    CbsConfig.loadUtilityConfig().addAlert("ALERT", new Date(), message, "", "");
                }
                catch (Exception e)
                {
                    // A failure to record the alert is only logged, so the trap below is still
                    // sent.
                    if (Config.getLogger() != null)
                    {
                        Config.getLogger().logSystemError("", e, SystemLog.Type.SystemError, "", "");
                    }
                }
            }

            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.3.1.1.1", message);
        }
    }

    public boolean isRDRStopped()
    {
        return rdrStopped;
    }

    public static void startRDR()
    {
        rdrStopped = false;
        // errorLocalized is left as it is; the next stopRDR sets it again.
        stopMessage = "";
    }

    public static String getLicError(HttpServletRequest request)
    {
        // For a localized stop, the stored message is resolved through WebResources for this
        // request; otherwise it is returned unchanged.
        return (errorLocalized) ? WebResources.getRequestMessage(request, stopMessage) : stopMessage;
    }

    public void setLicense(License parsedLicense, String productKey, String licenseKey)
    {
        // Stores the license without recomputing the quotas held in LicenseParam, unlike
        // LicenseParam.setLicense(License).
        Config.getLicenseParam().setParsedLicense(parsedLicense);
        // The stored licensee name is read from License.getLicenseeName(), not passed in.
        setLicenseeName(License.getLicenseeName());
        setProductKey(productKey);
        setLicenseKey(licenseKey);
    }

    public void setLicense(String licenseeName, String productKey, String licenseKey, String randomKey)
    {
        setLicense(licenseeName, productKey, licenseKey, false, randomKey);
    }

    public void setLicense(String licenseeName, String productKey, String licenseKey, boolean isReviveOld, String randomKey)
    {
        boolean setNow = false;
        LicenseParam licenseParam = Config.getLicenseParam();
        // On the first license set while unit sync is off, the flag is turned on here, and the
        // sync time is taken from the new license once it is parsed.
        if (!licenseParam.isLicUnitSync())
        {
            licenseParam.setLicUnitSync(true);
            setNow = true;
        }
        License license = License.getInstance(licenseeName, productKey, licenseKey, isReviveOld, randomKey);
        licenseParam.setParsedLicense(license);
        setLicenseeName(License.getLicenseeName());
        setProductKey(productKey);
        setLicenseKey(licenseKey);
        setRandomKey(randomKey);
        if (setNow)
        {
            // Recorded only on that first sync; later calls keep the earlier sync time.
            licenseParam.setLicUnitSyncTime(license.getALSCurrentTime());
        }
    }

    public void setNewLicenseKey(String licenseKey)
    {
        setLicenseKey(licenseKey);
    }

    public String getRespToken()
    {
        return respToken;
    }

    public void setRespToken(String respToken)
    {
        this.respToken = respToken;
    }
}
