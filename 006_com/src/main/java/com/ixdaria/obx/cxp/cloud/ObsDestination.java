/*
 * Stores the connection settings of an OBS destination (host, port, user name, password, SSL flag
 * and trusted certificates) as setting values, and converts them to and from an ObsAccessInfo.
 * getAccessInfo reads every setting, decodes the comma-joined certificate string into X509
 * certificates and attaches the effective proxy. setAccessInfo goes the other way and encodes the
 * certificates back into that one string. Getters fall back to "", -1 or false when a stored value
 * has the wrong type, and certificate coding failures surface as RuntimeException. equals, clone
 * and isCloud extend the inherited versions with the OBS fields and type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LiveBackupUserListView;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

/**
 * 
 * Title       : ObsDestination.java
 * <p>
 * Description : Save the settings for OBS destination.
 * </p>
 * 
 */
 
public class ObsDestination extends OffsiteDestination {
	/**
	 * Fixed root directory with the suffix taken from LiveBackupUserListView; every ObsAccessInfo
	 * built here gets it, and it is not stored as a setting.
	 */
	protected final static String DEFAULT_ROOT_DIR = "/obs/obc" + LiveBackupUserListView.PATH_SUFFIX;

	public ObsDestination() {
		// Default instance: the current time in milliseconds as ID, an empty name, an access info
		// with empty host, port 0, SSL off and no proxy, and no proxy or deletion. clone() uses it
		// as the fresh target.
		this(Long.toString(System.currentTimeMillis()), "", new ObsAccessInfo("", 0, "", "", false, "", DEFAULT_ROOT_DIR, "", null), false, false);
	}

	public ObsDestination(String obid, String name, ObsAccessInfo accessInfo, boolean isUsingProxy, boolean allowDeletion) {
		// The namespace is this class's fully qualified name, which is the value validate
		// requires.
		this(ObsDestination.class.getName(), obid, name, accessInfo, isUsingProxy, new Statistics(), "", allowDeletion);
	}

	public ObsDestination(String obid, String name, ObsAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String top, boolean allowDeletion) {
		this(ObsDestination.class.getName(), obid, name, accessInfo, isUsingProxy, statistics, top, allowDeletion);
	}

	protected ObsDestination(String namespace, String obid, String name, ObsAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String top, boolean allowDeletion) {
		super(namespace, obid, name, accessInfo, isUsingProxy, statistics, top, allowDeletion);
	}

	@Override
    public String getType() {
        return IConstant$Cloud.OBS.name();
    }

	public String getHostName() {
		try {
			return this.getStringValue("host-name");
		} catch(final SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setHostName(String val) {
		this.updateValue("host-name", val);
	}

	public int getPort() {
		try {
			return this.getIntegerValue("port");
		} catch(final SettingException$InvalidValueTypeExpt e) {
			// -1 marks a port stored with the wrong type; equals compares this value directly, so
			// two such destinations match on port.
			return -1;
		}
	}
	
	public void setPort(int val) {
		this.updateValue("port", val);
	}

	public String getUserName() {
		try {
			return this.getStringValue("user-name");
		} catch(final SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setUserName(String val) {
		this.updateValue("user-name", val);
	}

	public String getPassword() {
		try {
			return this.getStringValue("password");
		} catch(final SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setPassword(String val) {
		this.updateValue("password", val);
	}

	public boolean isUsingSSL() {
		try {
			return this.getBooleanValue("is-using-ssl");
		} catch(final SettingException$InvalidValueTypeExpt e) {
			return false;
		}
	}

	public void setUsingSSL(boolean val) {
		this.updateValue("is-using-ssl", val);
	}

	/**
	 * The certificates live in one string joined with ","; for example "A,B" yields [A, B], and a
	 * missing or empty string yields an empty list. Each call builds a new list.
	 */
	public ArrayList<String> getSSLCertificates() {
		final String str;

		try {
			str = this.getStringValue("ssl-certificates");
		} catch(final SettingException$InvalidValueTypeExpt e) {
			return new ArrayList<String>();
		}

		// Without this check an empty string would be split and could give a list with one empty
		// entry, which decoding would then reject.
		if(str == null || "".equals(str)) {
			return new ArrayList<String>();
		}

		final String[] substr = StringUtil.split(str, ",");
		final ArrayList<String> arrList = new ArrayList<String>(substr.length);

		for(int i = 0; i < substr.length; i++) {
			arrList.add(substr[i]);
		}

		return arrList;
	}

	private void setSSLCertificates(ArrayList<String> arrList) {
		// Joins with ",", the same separator getSSLCertificates splits on; only
		// setX509SSLCertificates calls this.
		this.updateValue("ssl-certificates", StringUtil.join(arrList.toArray(), ","));
	}
	
	/**
	 * Returns the same key that getPassword and setPassword use.
	 */
	protected String getPasswordTag() {
		return "password";
	}

	/**
	 * Decodes the entries in stored order through CloudStorage.decodeCertificate; the first entry
	 * that fails aborts the whole list.
	 */
	private ArrayList<X509Certificate> getX509SSLCertificates() throws CertificateException {
		final ArrayList<String> arrList = this.getSSLCertificates();
		final ArrayList<X509Certificate> certs = new ArrayList<X509Certificate>(arrList.size());

		for(String encoded : arrList) {
			certs.add(CloudStorage.decodeCertificate(encoded));
		}

		return certs;
	}

	private void setX509SSLCertificates(ArrayList<X509Certificate> arrList) throws CertificateEncodingException {
		final ArrayList<String> certs = new ArrayList<String>();

		for(X509Certificate cert : arrList) {
			certs.add(CloudStorage.encodeCertificate(cert));
		}

		this.setSSLCertificates(certs);
	}

	@Override
	public IAccessInfo getAccessInfo(String localDir, ProxySettings proxy) {
		// A proxy is returned only when the global settings are enabled and this destination's own
		// proxy flag is set; otherwise null is passed on.
		final ProxyInfo proxyInfo = this.getEffectiveProxyInfo(proxy);
		final ArrayList<X509Certificate> certs;

		try {
			certs = this.getX509SSLCertificates();
		} catch(final CertificateException e) {
			// Wrapped in RuntimeException so this override keeps the inherited signature without a
			// checked exception.
			throw new RuntimeException("[ObsDestination.getAccessInfo] CertificateEncodingException.", e);
		}

		// Built fresh from the current settings on each call; localDir comes from the caller and
		// is not stored.
		return new ObsAccessInfo(this.getHostName(), this.getPort(), this.getUserName(), this.getPassword(), this.isUsingSSL(), this.getTopDir(), DEFAULT_ROOT_DIR, localDir, proxyInfo, certs);
	}

	@Override
	public void setAccessInfo(IAccessInfo obj) {
		// A wrong type is rejected before any setting is written, so the destination is left
		// unchanged.
		if(!(obj instanceof ObsAccessInfo)) {
			throw new IllegalArgumentException("[ObsDestination.setAccessInfo] Incompatible type, IAccessInfo.Obs object is required.");
		}

		final ObsAccessInfo accessInfo = (ObsAccessInfo)obj;

		this.setTopDir(accessInfo.getTopDir());
		this.setHostName(accessInfo.getHostName());
		this.setPort(accessInfo.getPort());
		this.setUserName(accessInfo.getUserName());
		// The access key from the access info is stored under the "password" key.
		this.setPassword(accessInfo.getAccessKey());
		this.setUsingSSL(accessInfo.isUseSsl());

		try {
			// Certificates are handled last. Since all of them are encoded before the string is
			// written, an encoding failure leaves the certificate key as it was, but the values
			// set above stay updated.
			this.setX509SSLCertificates(accessInfo.getCertificates());
		} catch(final CertificateEncodingException e) {
			throw new RuntimeException("[ObsDestination.setAccessInfo] CertificateEncodingException.", e);
		}
	}

	@Override
	public void validate() throws SettingException {
		// Passes only when the key name equals this class's fully qualified name, the namespace
		// that the public constructors supply.
		if(!this.getKeyName().equals("com.ixdaria.obx.cxp.cloud.ObsDestination")) {
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.ObsDestination");
		}
	}

	@Override
	public boolean equals(final Object o) {
		if(!(o instanceof ObsDestination)) {
			return false;
		}

		if(!super.equals(o)) {
			return false;
		}

		final ObsDestination fd = (ObsDestination)o;

		if(!StringUtil.isEqual(this.getHostName(), fd.getHostName())) {
			return false;
		}

		if(this.getPort() != fd.getPort()) {
			return false;
		}

		if(!StringUtil.isEqual(this.getUserName(), fd.getUserName())) {
			return false;
		}

		if(!StringUtil.isEqual(this.getPassword(), fd.getPassword())) {
			return false;
		}

		if(this.isUsingSSL() != fd.isUsingSSL()) {
			return false;
		}

		// Sizes are checked first so that the loop below never indexes past the other list.
		if(this.getSSLCertificates().size() != fd.getSSLCertificates().size()) {
			return false;
		}

		final ArrayList<String> certs = this.getSSLCertificates();

		// Certificates are compared as encoded strings in stored order, so the same certificates
		// in a different order make the destinations unequal.
		for(int i = 0; i < certs.size(); i++) {
			// fd.getSSLCertificates() re-reads and re-splits the stored string on each pass of the
			// loop.
			if(!StringUtil.isEqual(certs.get(i), fd.getSSLCertificates().get(i))) {
				return false;
			}
		}

		return true;
	}

	@Override
	public String toString() {
		return "Obs Destination: " +
			"ID = " + this.getID() +
			", Name = " + this.getName() +
			", Top Dir (Container Name) = " + this.getTopDir() +
			", Host Name = " + this.getHostName() +
			", Port = " + this.getPort() +
		    ", User Name = " + this.getUserName() +
		    ", Password = " + this.getPassword() +
		    ", Is using SSL = " + this.isUsingSSL() +
			", Is using proxy = " + this.isUsingProxy() +
			", Statistics = " + toString(this.getStatistics());
	}

	@Override
    public ObsDestination clone() {
        // Copies into a new default instance, so the copy gets its values through the clone chain.
        return this.clone(new ObsDestination());
    }

	@Override
    public ObsDestination clone(final AbstractDestination dst) {
        if(dst == null) {
            // A null target is routed to the no-argument clone above.
            return this.clone();
        } else if(!(dst instanceof ObsDestination)) {
            throw new IllegalArgumentException(
                "[ObsDestination.clone] Incompatible type, ObsDestination object is required.");
        }

        ObsDestination obsDst = (ObsDestination)dst;
        super.clone(obsDst);

        return obsDst;
    }

    @Override
    public boolean isCloud(IConstant$Cloud type) {
        // Compares by enum name, and a null type always yields false.
        return type == null ? false : IConstant$Cloud.OBS.name().equals(type.name());
    }
}
