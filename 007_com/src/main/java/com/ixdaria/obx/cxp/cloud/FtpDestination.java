/*
 * Describes an FTP offsite destination whose connection details (host, port, user name, password,
 * SSL flag and an encoded server certificate) live as tagged values in the inherited settings
 * store. getAccessInfo assembles these, together with the effective proxy and a top directory
 * supplied by the caller, into an FtpAccessInfo. setAccessInfo goes the other way and unpacks an
 * FtpAccessInfo into the stored values. The certificate is kept as a string in storage and as an
 * X509Certificate in access info, and CloudStorage converts it in each direction. Equality, the
 * diagnostic text, clone and copy are layered on the same accessors.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Extension of OffsiteDestination for FTP destination
 *
 * @see com.ixdaria.obx.cxp.cloud.OffsiteDestination
 */
public class FtpDestination extends OffsiteDestination {
	public FtpDestination() {
		// Blank destination with a freshly generated ID, empty name, empty access fields, port 0
		// and no encryption; clone uses it as its target.
		this(generateID(), "", new FtpAccessInfo("", 0, "", "", false, null, "", ""), false);
	}

	public FtpDestination(String id, String name, FtpAccessInfo accessInfo, boolean encryption) {
		this(id, name, accessInfo, encryption, new Statistics(), "");
	}

	public FtpDestination(String id, String name, FtpAccessInfo accessInfo, boolean encryption, Statistics statistics, String remarks) {
		this("com.ixdaria.obx.cxp.cloud.FtpDestination", id, name, accessInfo, encryption, statistics, remarks);
	}

	protected FtpDestination(String type, String id, String name, FtpAccessInfo accessInfo, boolean encryption, Statistics statistics, String remarks) {
		super(type, id, name, accessInfo, encryption, statistics, remarks);
	}

	@Override
	public String getType() {
		return IConstant$Cloud.FTP.name();
	}

	@Override
	public IAccessInfo getAccessInfo(String topDir, ProxySettings proxySettings) {
		// Proxy details come from the base's getEffectiveProxyInfo, given the caller's
		// proxySettings.
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);

		X509Certificate certificate = null;
		String encoded = getSSLCertificate();
		// A null or empty stored certificate skips decoding, and a string that fails to decode is
		// logged and also leaves certificate null. In either case the returned access info carries
		// no certificate instead of the call failing.
		if (encoded != null && !"".equals(encoded)) {
			try {
				certificate = CloudStorage.decodeCertificate(encoded);
			}
			catch (CertificateException expt) {
				expt.printStackTrace();
			}
		}

		// getTopDir() is the destination's stored top directory and topDir is the caller's
		// argument; both are passed, in that order.
		return new FtpAccessInfo(
			getHostName(), getPort(),
			getUserName(), getPassword(),
			isUsingSSL(), certificate,
			getTopDir(), topDir,
			proxyInfo
		);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo) {
		// Any other IAccessInfo type, and null too, is rejected before any stored value changes.
		if (!(accessInfo instanceof FtpAccessInfo)) {
			throw new IllegalArgumentException("[FtpDestination.setAccessInfo] Incompatible type, IAccessInfo.Ftp object is required.");
		}

		FtpAccessInfo ftpAccessInfo = (FtpAccessInfo) accessInfo;

		setTopDir(ftpAccessInfo.getTopDir());
		setHostName(ftpAccessInfo.getHostName());
		setPort(ftpAccessInfo.getPort());
		setUserName(ftpAccessInfo.getUserName());
		setPassword(ftpAccessInfo.getPassword());
		setUsingSSL(ftpAccessInfo.isUsingSSL());

		// encoded starts as null, so an absent certificate, or one that fails to encode, stores
		// null under ssl-certificate and replaces whatever was there.
		String encoded = null;
		try {
			X509Certificate certificate = ftpAccessInfo.getCertificate();
			if (certificate != null) {
				encoded = CloudStorage.encodeCertificate(certificate);
			}
		}
		catch (CertificateEncodingException expt) {
			expt.printStackTrace();
		}
		setSSLCertificate(encoded);
	}

	public String getHostName() {
		try {
			// Like every getter here, a stored value of the wrong type is swallowed and replaced
			// by a default: an empty string for text, 0 for the port, false for the SSL flag.
			return getStringValue("host-name");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return "";
		}
	}

	public void setHostName(String hostName) {
		updateValue("host-name", hostName);
	}

	public int getPort() {
		try {
			return getIntegerValue("port");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return 0;
		}
	}

	public void setPort(int port) {
		updateValue("port", port);
	}

	public String getUserName() {
		try {
			return getStringValue("user-name");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return "";
		}
	}

	public void setUserName(String userName) {
		updateValue("user-name", userName);
	}

	public String getPassword() {
		try {
			return getStringValue("password");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return "";
		}
	}

	public void setPassword(String password) {
		updateValue("password", password);
	}

	public boolean isUsingSSL() {
		try {
			return getBooleanValue("is-using-ssl");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return false;
		}
	}

	public void setUsingSSL(boolean isUsingSSL) {
		updateValue("is-using-ssl", isUsingSSL);
	}

	public String getSSLCertificate() {
		try {
			return getStringValue("ssl-certificate");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return "";
		}
	}

	public void setSSLCertificate(String certificate) {
		updateValue("ssl-certificate", certificate);
	}

	//---------------------------------------------------------- Override IKey methods ----------------------------------------------------------

	@Override
	public boolean equals(Object o) {
		// Base fields are compared first. After that, host, port, user name, password, SSL flag
		// and certificate string must all match, with StringUtil.isEqual used for the string
		// fields.
		if (!(o instanceof FtpDestination)) {
			return false;
		}

		if (!super.equals(o)) {
			return false;
		}

		FtpDestination key = (FtpDestination) o;
		if (!StringUtil.isEqual(getHostName(), key.getHostName())) {
			return false;
		}

		if (getPort() != key.getPort()) {
			return false;
		}

		if (!StringUtil.isEqual(getUserName(), key.getUserName())) {
			return false;
		}

		if (!StringUtil.isEqual(getPassword(), key.getPassword())) {
			return false;
		}

		if (isUsingSSL() != key.isUsingSSL()) {
			return false;
		}

		if (!StringUtil.isEqual(getSSLCertificate(), key.getSSLCertificate())) {
			return false;
		}

		return true;
	}

	//---------------------------------------------------------- Override OffsiteDestination methods ----------------------------------------------------------

	@Override
	protected String getCloudInfo() {
		// Appended to the base's description. The user name goes through maskLongKeyPartially and
		// the password is left out, while the certificate string is printed as stored.
		return ", Top Dir = " + getTopDir() +
			   ", Host Name = " + getHostName() +
			   ", Port = " + getPort() +
			   ", Username = " + StringUtil.maskLongKeyPartially(getUserName()) +
			   ", Is using SSL = " + isUsingSSL() +
			   ", SSL Certificate = " + getSSLCertificate();
	}

	@Override
	public FtpDestination clone() {
		return clone(new FtpDestination());
	}

	@Override
	public FtpDestination copy(IKey key) {
		if (key == null) {
			return clone();
		}

		// Null yields a clone, and a key of another type throws IllegalArgumentException.
		if (!(key instanceof FtpDestination)) {
			throw new IllegalArgumentException("[FtpDestination.copy] Incompatible type, FtpDestination object is required.");
		}

		return copy((FtpDestination) key);
	}

	public FtpDestination copy(FtpDestination key) {
		if (key == null) {
			return clone();
		}

		// The base does the transfer, and the argument, not this, is returned.
		super.copy(key);
		return key;
	}

	@Override
	public boolean isCloud(IConstant$Cloud type) {
		// Matches by enum name, so only the FTP constant qualifies and null gives false.
		return type != null && IConstant$Cloud.FTP.name().equals(type.name());
	}
}
