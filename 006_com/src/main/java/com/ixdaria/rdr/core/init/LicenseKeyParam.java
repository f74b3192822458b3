/*
 * Holds the license key fields (licensee name, product key, license key and random key) in one
 * root LicenseKey managed by the Setting base class. It also holds static, process-wide state
 * saying whether the service is stopped because of a license error. The setLicense methods store a
 * License in the LicenseParam from Config and copy its values into the root key. stopRDR records a
 * message and may raise alerts, startRDR clears the state, and getLicError returns the message for
 * display.
 */
package com.ixdaria.rdr.core.init;

import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.key.lic.LicenseKey;
import com.ixdaria.rdr.core.lic.License;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class LicenseKeyParam extends Setting {
	private LicenseKey rootKey;
	/**
	 * These three fields are static, so isRDRStopped and getErrMsg show the latest stopRDR or
	 * startRDR call made through any instance.
	 */
	private static boolean rdrStopped = false;
	private static String errMsg = "";
	private static boolean errEncoded = false;

	public LicenseKeyParam() {
		// Builds a root key with id "LicenseKey-1000001" and four empty fields, and registers it
		// with the base class.
		rootKey = new LicenseKey("LicenseKey-" + Long.toString(1000001L), "", "", "", "");
		addRootKey(rootKey);
	}

	public LicenseKeyParam(File xmlFile) {
		super(xmlFile);
		// Only the first key read from the file becomes rootKey. If the file has no keys, rootKey
		// stays null and every getter and setter below throws NullPointerException.
		ArrayList keys = new ArrayList(getKeys());
		// only the first key is used
		for (int i = 0; i < keys.size(); i++) {
			rootKey = (LicenseKey) keys.get(i);
			break;
		}
	}

	public String getLicenseeName() {
		return rootKey.getLicenseeName();
	}

	public void setLicenseeName(String val) {
		rootKey.setLicenseeName(val);
	}

	public String getProductKey() {
		return rootKey.getProductKey();
	}

	public void setProductKey(String val) {
		rootKey.setProductKey(val);
	}

	public String getLicenseKey() {
		return rootKey.getLicenseKey();
	}

	public void setLicenseKey(String val) {
		rootKey.setLicenseKey(val);
	}

	public String getRandomKey() {
		return rootKey.getRandomKey();
	}

	public void setRandomKey(String val) {
		rootKey.setRandomKey(val);
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		LicenseKeyParam.errMsg = errMsg;
	}

	public void stopRDR(String msg, boolean isEncoded) {
		this.stopRDR(msg, isEncoded, false);
	}

	public void stopRDR(String msg, boolean isEncoded, boolean disableAlert) {
		rdrStopped = true;
		errMsg = msg;
		errEncoded = isEncoded;
		if (!disableAlert) {
			// A failure while sending the alert is logged, not thrown, so the SNMP error below is
			// still sent.
			if (CbsConfig.loadUtility() != null) {
				try {
					CbsConfig.loadUtility().sendAlert("ALERT", new Date(), msg, "", "");
				} catch (Exception e) {
					if (Config.getLogger() != null) {
						Config.getLogger().logSystemError("", e, SystemLog.Type.SystemError, "", "");
					}
				}
			}

			SnmpAgent.logError("", "1.3.6.1.4.1.45927.3.1.1.1", msg);
		}
	}

	public boolean isRDRStopped() {
		return rdrStopped;
	}

	public static void startRDR() {
		rdrStopped = false;
		errMsg = "";
	}

	/**
	 * When the message was stored as encoded, errMsg is used as a key for a MessageBundle lookup
	 * against the request; otherwise it is returned as it stands.
	 */
	public static String getLicError(HttpServletRequest req) {
		if (errEncoded)
			return MessageBundle.getMessage(req, errMsg);
		return errMsg;
	}

	public void setLicense(License license, String val1, String val2) {
		Config.getLicenseParam().setParsedLicense(license);

		setLicenseeName(License.getLicenseeName());
		setProductKey(val1);
		setLicenseKey(val2);
	}

	public void setLicense(String val1, String val2, String val3, String randomKey) {
		setLicense(val1, val2, val3, false, randomKey);
	}

	/**
	 * The first call made while unit sync is off turns sync on and records the new license's ALS
	 * time as the sync time; later calls leave that time alone. setParsedLicense is used here, not
	 * setLicense(License), so the quotas held in LicenseParam are not refreshed.
	 */
	public void setLicense(String val1, String val2, String val3, boolean supportIdragon16, String randomKey) {
		boolean firstSync = false;
		LicenseParam licParam = Config.getLicenseParam();
		if (!licParam.isLicUnitSync()) {
			licParam.setLicUnitSync(true);
			firstSync = true;
		}

		License l = License.getInstance(val1, val2, val3, supportIdragon16, randomKey);
		licParam.setParsedLicense(l);
		setLicenseeName(License.getLicenseeName());
		setProductKey(val2);
		setLicenseKey(val3);
		setRandomKey(randomKey);

		if (firstSync) {
			licParam.setLicUnitSyncTime(l.getALSCurrentTime());
		}
	}

	public void setNewLicenseKey(String val) {
		setLicenseKey(val);
	}
}
