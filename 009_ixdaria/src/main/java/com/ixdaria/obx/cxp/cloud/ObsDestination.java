/*
 * Describes an offsite backup destination whose connection settings (host, port, user, password,
 * SSL flag and certificates, delete token, run-direct flag) are kept as named values in the
 * underlying settings key. Each getter catches a type error and returns a fixed default instead.
 * getAccessInfo packs the stored values plus a proxy and session id into an ObsAccessInfo, and
 * setAccessInfo unpacks one back into the key, converting certificates between X509 objects and
 * stored strings on the way. Delete checks combine the immutable flag with the delete token, and
 * equals, clone and copy delegate to the superclass before adding or checking these fields.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.AfcConstants;
import com.ixdaria.afc.LoggerManager;
import com.ixdaria.afc.cloud.CloudSession;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.ProxyConnection;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.CommandInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObsDestination extends OffsiteDestination
{
	/**
	 * Passed as the base directory of every ObsAccessInfo this class builds, both the empty
	 * default and the one from getAccessInfo.
	 */
	protected static final String baseDir = "/obs/obc" + AfcConstants.OBC_PATH_SUFFIX;

	public ObsDestination()
	{
		// Default instance with a generated id, empty name and blank access info, with destination
		// and source use both off.
		this(generateID(), "", new ObsAccessInfo("", 0, "", "", null, null, false, "", baseDir, false, "", null, ""), false, false);
	}

	public ObsDestination(String id, String name, ObsAccessInfo accessInfo, boolean isDestinationAllowed, boolean isSourceAllowed)
	{
		this(id, name, accessInfo, isDestinationAllowed, new Statistics(), "", isSourceAllowed);
	}

	public ObsDestination(String id, String name, ObsAccessInfo accessInfo, boolean isDestinationAllowed, Statistics statistics, String tag, boolean isSourceAllowed)
	{
		this(ObsDestination.class.getName(), id, name, accessInfo, isDestinationAllowed, statistics, tag, isSourceAllowed);
	}


	/**
	 * The public constructors all end in this one or its longer form, which fills in new
	 * statistics, an empty tag, an empty upgrade status, migration NOT_STARTED, MFA off and a zero
	 * key timestamp as needed.
	 */
	protected ObsDestination(String className, String id, String name, ObsAccessInfo accessInfo, boolean isDestinationAllowed, Statistics statistics, String tag, boolean isSourceAllowed)
	{
		this(className, id, name, accessInfo, isDestinationAllowed, statistics, tag, isSourceAllowed, "", AbstractDestination.DataMigrationStatus.NOT_STARTED.getValue(), false, 0);
	}
	
	public ObsDestination(String id, String name, ObsAccessInfo accessInfo, boolean isDestinationAllowed, Statistics statistics, String tag, boolean isSourceAllowed, String softwareUpgradeStatus, String dataMigrationStatus, boolean isMfaEnabled, long keyLastUpdateTimestamp)
	{
		this(ObsDestination.class.getName(), id, name, accessInfo, isDestinationAllowed, statistics, tag, isSourceAllowed, softwareUpgradeStatus, dataMigrationStatus, isMfaEnabled, keyLastUpdateTimestamp);
	}

	protected ObsDestination(String className, String id, String name, ObsAccessInfo accessInfo, boolean isDestinationAllowed, Statistics statistics, String tag, boolean isSourceAllowed, String softwareUpgradeStatus, String dataMigrationStatus, boolean isMfaEnabled, long keyLastUpdateTimestamp)
	{
		super(className, id, name, accessInfo, isDestinationAllowed, statistics, tag, isSourceAllowed, softwareUpgradeStatus, dataMigrationStatus, isMfaEnabled, keyLastUpdateTimestamp);
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.OBS.name();
	}

	public String getHostName()
	{
		try
		{
			return getStringValue("host-name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setHostName(String hostName)
	{
		updateValue("host-name", hostName);
	}

	public int getPort()
	{
		try
		{
			return getIntegerValue("port");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A wrongly typed port reads as -1, which no valid port uses.
			return -1;
		}
	}

	public void setPort(int port)
	{
		updateValue("port", port);
	}

	public String getDeleteToken()
	{
		try
		{
			return getStringValue("delete-token");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDeleteToken(String deleteToken)
	{
		updateValue("delete-token", deleteToken);
	}

	public String getUserName()
	{
		try
		{
			return getStringValue("user-name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setUserName(String userName)
	{
		updateValue("user-name", userName);
	}

	public String getPassword()
	{
		try
		{
			return getStringValue("password");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setPassword(String password)
	{
		updateValue("password", password);
	}

	public boolean isUsingSSL()
	{
		try
		{
			return getBooleanValue("is-using-ssl");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setUsingSSL(boolean isUsingSSL)
	{
		updateValue("is-using-ssl", isUsingSSL);
	}
	
	/**
	 * Stored as one comma-joined string and split on each call, so callers get a new list each
	 * time and a missing or empty value gives an empty list.
	 */
	public List<String> getSSLCertificates()
	{
		String str = null;
		try
		{
			str = getStringValue("ssl-certificates");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		
		if (str != null && !"".equals(str))
		{
			String[] strA = StringUtil.split(str, ",");
			List<String> ret = new ArrayList<String>(strA.length);
			
			Collections.addAll(ret, strA);
			
			return ret;
		}

		return new ArrayList<String>(0);
	}
	
	/**
	 * An empty or null list is stored as null, which getSSLCertificates reads back as an empty
	 * list; the round trip keeps each entry only if no certificate string contains a comma.
	 */
	private void setSSLCertificates(List<String> sslCertificates)
	{
		String str = null;
		
		if (sslCertificates != null && !sslCertificates.isEmpty())
		{
			str = StringUtil.merge(sslCertificates.toArray(), ",");
		}
		
		updateValue("ssl-certificates", str);
	}
	
	/**
	 * Matches the value name used by getPassword and setPassword.
	 */
	protected String getPasswordTag()
	{
		return "password";
	}
	
	@Override
	public boolean isRunDirectEnabled()
	{
		try
		{
			return getBooleanValue("run-direct-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setRunDirectEnabled(boolean isRunDirectEnabled)
	{
		updateValue("run-direct-enabled", isRunDirectEnabled);
	}

	/**
	 * Certificates are decoded on each call, so a stored string that no longer parses makes this
	 * method throw instead of returning partial access info.
	 */
	@Override
	public IAccessInfo getAccessInfo(String sessionID, ProxySettings proxySettings)
	{
		ProxyConnection proxyInfo = getEffectiveProxyInfo(proxySettings);
		List<X509Certificate> sslCertificates;
		try
		{
			sslCertificates = getX509SSLCertificates();
		}
		catch (CertificateException e)
		{
			throw new RuntimeException("[ObsDestination.getAccessInfo] CertificateEncodingException.", e);
		}
		return new ObsAccessInfo(getHostName(), getPort(), getUserName(), getPassword(), null, null, isUsingSSL(), getTopDir(), baseDir, isImmutable(), sessionID, proxyInfo, sslCertificates, getDeleteToken());
	}

	private List<X509Certificate> getX509SSLCertificates() throws CertificateException
	{
		List<String> sslCertificates = getSSLCertificates();
		List<X509Certificate> ret = new ArrayList<X509Certificate>(sslCertificates.size());
		
		for (String s : sslCertificates)
		{
			ret.add(CloudSession.toX509Certificate(s));
		}
		
		return ret;
	}

	private void setX509SSLCertificates(List<X509Certificate> sslCertificates) throws CertificateEncodingException
	{
		List<String> sslCertStrings = null;
		
		if (sslCertificates != null && !sslCertificates.isEmpty())
		{
			sslCertStrings = new ArrayList<String>(sslCertificates.size());
			
			for (X509Certificate cert : sslCertificates)
			{
				sslCertStrings.add(CloudSession.toCertificateString(cert));
			}
		}
		setSSLCertificates(sslCertStrings);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Rejects any other access info type before writing anything.
		if (!(accessInfo instanceof ObsAccessInfo))
		{
			throw new IllegalArgumentException("[ObsDestination.setAccessInfo] Incompatible type, IAccessInfo.Obs object is required.");
		}
		ObsAccessInfo obcAccessInfo = (ObsAccessInfo) accessInfo;
		setTopDir(obcAccessInfo.getTopDir());
		setHostName(obcAccessInfo.getHostName());
		setPort(obcAccessInfo.getPort());
		setUserName(obcAccessInfo.getUserName());
		setPassword(obcAccessInfo.getPassword());
		setUsingSSL(obcAccessInfo.isUsingSSL());
		setImmutable(obcAccessInfo.isImmutable());
		setDeleteToken(obcAccessInfo.getDeleteToken());
		// Certificates are written last, so if encoding fails the other fields set above are
		// already updated and stay so.
		try
		{
			setX509SSLCertificates(obcAccessInfo.getX509SSLCertificates());
		}
		catch (CertificateEncodingException e)
		{
			throw new RuntimeException("[ObsDestination.setAccessInfo] CertificateEncodingException.", e);
		}
	}

	@Override
	public boolean isCloud(IConstant$Cloud cloud)
	{
		return cloud != null && IConstant$Cloud.OBS.name().equals(cloud.name());
	}

	@JsonIgnore
	@Override
	public boolean isCloudDeleteAllowed(CommandInfo cmdInfo)
	{
		// Deletion is allowed when the destination is not immutable, or when it is immutable but
		// has a non-empty delete token; the command info is not consulted.
		String deleteToken = getDeleteToken();
		return !isImmutable() || (deleteToken != null && !"".equals(deleteToken));
	}

	@JsonIgnore
	@Override
	public boolean isCloudDeleteAllowed(ProxySettings proxySettings, File debugOutDir, LoggerManager loggerMgr)
	{
		// Same rule as the other overload; proxy, debug folder and logger are not used.
		String deleteToken = getDeleteToken();
		return !isImmutable() || (deleteToken != null && !"".equals(deleteToken));
	}

	@JsonIgnore
	@Override
	public boolean isDeleteDisabled()
	{
		// Exact negation of isCloudDeleteAllowed: deletion is disabled only for an immutable
		// destination with no delete token.
		if (!isImmutable())
		{
			return false;
		}
		String deleteToken = getDeleteToken();
		return (deleteToken == null || deleteToken.isEmpty());
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof ObsDestination))
		{
			return false;
		}
		if (!super.equals(object))
		{
			return false;
		}
		ObsDestination destination = (ObsDestination) object;
		if (!StringUtil.isEqual(getHostName(), destination.getHostName()))
		{
			return false;
		}
		if (getPort() != destination.getPort())
		{
			return false;
		}
		if (!StringUtil.isEqual(getUserName(), destination.getUserName()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getPassword(), destination.getPassword()))
		{
			return false;
		}
		if (isUsingSSL() != destination.isUsingSSL())
		{
			return false;
		}
		// Certificates must match in count and order; delete token and run-direct flag are not
		// part of the comparison.
		if (getSSLCertificates().size() != destination.getSSLCertificates().size()) 
		{
			return false;
		}
		List<String> sslCertStr = getSSLCertificates();
		for (int i = 0; i < sslCertStr.size(); i++)
		{
			if (!StringUtil.isEqual(sslCertStr.get(i), destination.getSSLCertificates().get(i)))
			{
				return false;
			}
		}

		return true;
	}

	@Override
	protected String getCloudInfo()
	{
		// User name and delete token are partly masked and the password is left out, so this text
		// can go to logs.
		return ", Top Dir (Container Name) = " + getTopDir() + ", Host Name = " + getHostName() + ", Port = " + getPort() + ", User Name = " + StringUtil.maskLongKeyPartially(getUserName()) + ", Is using SSL = " + isUsingSSL() + ", Delete token = " + StringUtil.maskLongKeyPartially(getDeleteToken());
	}

	@Override
	public ObsDestination clone()
	{
		// The superclass fills a fresh default instance from this one; the cast is needed because
		// that call returns the supertype.
		return (ObsDestination) clone(new ObsDestination());
	}

	@Override
	public ObsDestination copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}

		if (!(key instanceof ObsDestination))
		{
			throw new IllegalArgumentException("[ObsDestination.copy] Incompatible type, ObsDestination object is required.");
		}

		return copy((ObsDestination)key);
	}

	/**
	 * Returns the argument after the superclass copy step, mirroring copy(IKey), and a null
	 * argument yields a clone.
	 */
	public ObsDestination copy(ObsDestination dest)
	{
		if (dest == null)
		{
			return clone();
		}
		super.copy(dest);
		return dest;
	}
}
