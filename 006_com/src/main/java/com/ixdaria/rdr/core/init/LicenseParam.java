/*
 * Holds the license settings shared through Config: licensee name, product key, proxy flag,
 * unit-sync flag and time, quotas and the parsed License. write saves five of these fields as JSON
 * to Config.licenseJsonFile, and read loads the same five back. The quotas, the parsed license and
 * the test-connection results live only in memory. getLicenseInstance parses the license lazily
 * from the name and product key and caches the result.
 */
package com.ixdaria.rdr.core.init;

import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseParam {
	private String licenseeName;
	private String productKey;
	private boolean useProxy;
	private boolean licUnitSync;
	private long licUnitSyncTime;
	private long userQuota;
	private long instanceQuota;
	private License parsedLicense;
	private long licTestConnTime;
	private String licTestConnResult;

	/**
	 * Defaults are an empty name and product key, no unit sync and a sync time of 0.
	 */
	public LicenseParam() {
		this("", "", false, 0);
	}

	public LicenseParam(String licenseeName, String productKey, boolean licUnitSync, long licUnitSyncTime) {
		this.licenseeName = licenseeName;
		this.productKey = productKey;
		this.licUnitSync = licUnitSync;
		this.licUnitSyncTime = licUnitSyncTime;
	}

	public String getLicenseeName() {
		return licenseeName;
	}

	public void setLicenseeName(String val) {
		licenseeName = val;
	}

	public String getProductKey() {
		return productKey;
	}

	public void setProductKey(String val) {
		productKey = val;
	}

	public boolean isUseProxy() {
		return useProxy;
	}

	public void setUseProxy(boolean val) {
		useProxy = val;
	}

	public boolean isLicUnitSync() {
		return licUnitSync;
	}

	public void setLicUnitSync(boolean val) {
		licUnitSync = val;
	}

	public long getLicUnitSyncTime() {
		return licUnitSyncTime;
	}

	public void setLicUnitSyncTime(long val) {
		licUnitSyncTime = val;
	}

	/**
	 * Changes only the raw strings. parsedLicense is left as it was, so getLicenseInstance keeps
	 * returning the old License until it is replaced.
	 */
	public void setLicense(String val1, String val2) {
		licenseeName = val1;
		productKey = val2;
	}

	public long getUserQuota() {
		return userQuota;
	}

	public void setUserQuota(long userQuota) {
		this.userQuota = userQuota;
	}

	public long getInstanceQuota() {
		return instanceQuota;
	}

	public void setInstanceQuota(long instanceQuota) {
		this.instanceQuota = instanceQuota;
	}

	/**
	 * Parses on the first call and copies the license's user and instance quotas. Later calls
	 * return the cached object without reading the quotas again.
	 */
	public License getLicenseInstance() {
		if (parsedLicense == null) {
			parsedLicense = License.getInstance(getLicenseeName(), getProductKey());
			setUsedModuleQuota(parsedLicense.getUserQuota(), parsedLicense.getInstanceQuota());
		}

		return parsedLicense;
	}

	/**
	 * Unlike setParsedLicense, this also copies the license's quotas, so a null argument throws
	 * NullPointerException.
	 */
	public void setLicense(License license) {
		parsedLicense = license;
		setUsedModuleQuota(parsedLicense.getUserQuota(), parsedLicense.getInstanceQuota());
	}

	public License getParsedLicense() {
		return parsedLicense;
	}

	public void setParsedLicense(License parsedLicense) {
		this.parsedLicense = parsedLicense;
	}

	public void setUsedModuleQuota(long userQuota, long instanceQuota) {
		this.userQuota = userQuota;
		this.instanceQuota = instanceQuota;
	}

	public void setLicTestConnTime(long time) {
		licTestConnTime = time;
	}

	public long getLicTestConnTime() {
		return licTestConnTime;
	}

	public void setLicTestConnResult(String result) {
		licTestConnResult = result;
	}

	public String getLicTestConnResult() {
		return licTestConnResult;
	}

	/**
	 * Writes through Config's logged file system when one exists, otherwise straight to the file.
	 * A JSONException ends the method without writing anything.
	 */
	public void write() {
		JSONObject licObj = new JSONObject();

		try {
			licObj.put(LicConstant.KEY_LICENSEE_NAME, getLicenseeName());
			licObj.put(LicConstant.KEY_PRODUCT_KEY, getProductKey());
			licObj.put(LicConstant.KEY_USE_PROXY, isUseProxy());
			licObj.put(LicConstant.KEY_LIC_UNIT_SYNC, isLicUnitSync());
			licObj.put(LicConstant.KEY_LIC_UNIT_SYNC_TIME, getLicUnitSyncTime());

			if (Config.getLoggedFileSystem() == null) {
				CbsFileUtil.writeJsonFile(licObj, Config.licenseJsonFile);
			} else {
				CbsFileUtil.writeJsonFileVia(Config.getLoggedFileSystem(), licObj, Config.licenseJsonFile);
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * Expects all five keys. org.json's typed getters throw JSONException when a key is missing or
	 * holds the wrong type, and the fields set before that point keep their new values.
	 */
	public void read(JSONObject param) {
		setLicenseeName(param.getString(LicConstant.KEY_LICENSEE_NAME));
		setProductKey(param.getString(LicConstant.KEY_PRODUCT_KEY));
		setUseProxy(param.getBoolean(LicConstant.KEY_USE_PROXY));
		setLicUnitSync(param.getBoolean(LicConstant.KEY_LIC_UNIT_SYNC));
		setLicUnitSyncTime(param.getLong(LicConstant.KEY_LIC_UNIT_SYNC_TIME));
	}
}
