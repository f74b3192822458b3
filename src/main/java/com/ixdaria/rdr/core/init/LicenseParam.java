/*
 * Keeps the license settings the redirector persists, together with figures derived from the
 * parsed license. write saves the licensee name, product key, proxy flag, unit sync flag and sync
 * time as JSON to Config.licenseJsonFile, and read loads the same five keys back. The quotas, the
 * parsed License and the test-connection results live only in memory. getLicenseInstance builds
 * the License lazily from the name and product key and caches it with its user and instance
 * quotas.
 */
package com.ixdaria.rdr.core.init;

import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseParam
{
    private String licenseeName;
    private String productKey;
    private boolean useProxy;
    private boolean licUnitSync;
    /**
     * Taken from the license's ALS current time when LicenseKeyParam.setLicense first turns unit
     * sync on.
     */
    private long licUnitSyncTime;
    /**
     * Copied from the parsed license by setUsedModuleQuota; InstanceCheck reads the quotas from
     * the License itself.
     */
    private long userQuota;
    private long instanceQuota;
    private License parsedLicense;
    private long licTestConnTime;
    private String licTestConnResult;

    public LicenseParam()
    {
        // Empty name and key, proxy and unit sync off, sync time 0.
        this("", "", false, 0);
    }

    public LicenseParam(String licenseeName, String productKey, boolean licUnitSync, long licUnitSyncTime)
    {
        this.licenseeName = licenseeName;
        this.productKey = productKey;
        this.licUnitSync = licUnitSync;
        this.licUnitSyncTime = licUnitSyncTime;
    }

    public String getLicenseeName()
    {
        return licenseeName;
    }

    public void setLicenseeName(String licenseeName)
    {
        this.licenseeName = licenseeName;
    }

    public String getProductKey()
    {
        return productKey;
    }

    public void setProductKey(String productKey)
    {
        this.productKey = productKey;
    }

    public boolean isUseProxy()
    {
        return useProxy;
    }

    public void setUseProxy(boolean useProxy) 
    {
    	this.useProxy = useProxy;
    }

    public boolean isLicUnitSync()
    {
        return licUnitSync;
    }

    public void setLicUnitSync(boolean licUnitSync)
    {
        this.licUnitSync = licUnitSync;
    }
    
    public long getLicUnitSyncTime()
    {
        return licUnitSyncTime;
    }

    public void setLicUnitSyncTime(long licUnitSyncTime)
    {
        this.licUnitSyncTime = licUnitSyncTime;
    }

    public void setLicense(String licenseeName, String productKey)
    {
        this.licenseeName = licenseeName;
        this.productKey = productKey;
    }

    public long getUserQuota()
    {
        return userQuota;
    }

    public void setUserQuota(long userQuota)
    {
        this.userQuota = userQuota;
    }

    public long getInstanceQuota()
    {
        return instanceQuota;
    }

    public void setInstanceQuota(long instanceQuota)
    {
        this.instanceQuota = instanceQuota;
    }

    public License getLicenseInstance()
    {
        // Built only while nothing is cached; setLicense(String, String) changes the name and key
        // but does not clear the cache.
        if (parsedLicense == null)
        {
            parsedLicense = License.getInstance(getLicenseeName(), getProductKey());
            setUsedModuleQuota(parsedLicense.getUserQuota(), parsedLicense.getInstanceQuota());
        }
        return parsedLicense;
    }

    public void setLicense(License parsedLicense)
    {
        this.parsedLicense = parsedLicense;
        // Unlike setParsedLicense, this overload also refreshes userQuota and instanceQuota from
        // the license.
        setUsedModuleQuota(this.parsedLicense.getUserQuota(), this.parsedLicense.getInstanceQuota());
    }

    public License getParsedLicense()
    {
        return parsedLicense;
    }

    public void setParsedLicense(License parsedLicense)
    {
        this.parsedLicense = parsedLicense;
    }

    public void setUsedModuleQuota(long userQuota, long instanceQuota)
    {
        this.userQuota = userQuota;
        this.instanceQuota = instanceQuota;
    }

    public void setLicTestConnTime(long licTestConnTime)
    {
        this.licTestConnTime = licTestConnTime;
    }

    public long getLicTestConnTime()
    {
        return licTestConnTime;
    }

    public void setLicTestConnResult(String licTestConnResult)
    {
        this.licTestConnResult = licTestConnResult;
    }

    public String getLicTestConnResult()
    {
        return licTestConnResult;
    }

    public void write()
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put(LicConstant.JSON_LICENSEE_NAME, getLicenseeName());
            json.put(LicConstant.JSON_PRODUCT_KEY, getProductKey());
            json.put(LicConstant.JSON_USE_PROXY, isUseProxy());
            json.put(LicConstant.JSON_LIC_UNIT_SYNC, isLicUnitSync());
            json.put(LicConstant.JSON_LIC_UNIT_SYNC_TIME, getLicUnitSyncTime());

            // Writes through the logged file system when one is configured, and straight to the
            // file otherwise.
            if (Config.getLoggedFileSystem() == null)
            {
                CbsWebUtil.writeJson(json, Config.licenseJsonFile);
            }
            else
            {
                CbsWebUtil.writeJson(Config.getLoggedFileSystem(), json, Config.licenseJsonFile);
            }
        }
        catch (JSONException e)
        {
        }
    }

    public void read(JSONObject json)
    {
        // org.json getters throw JSONException when a key is missing or has the wrong type, so all
        // five keys must be present; fields set before a failing key keep their new values.
        setLicenseeName(json.getString(LicConstant.JSON_LICENSEE_NAME));
        setProductKey(json.getString(LicConstant.JSON_PRODUCT_KEY));
        setUseProxy(json.getBoolean(LicConstant.JSON_USE_PROXY));
        setLicUnitSync(json.getBoolean(LicConstant.JSON_LIC_UNIT_SYNC));
        setLicUnitSyncTime(json.getLong(LicConstant.JSON_LIC_UNIT_SYNC_TIME));
    }
}
