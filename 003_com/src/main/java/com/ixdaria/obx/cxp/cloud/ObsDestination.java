/*
 * Holds the settings of an OBS backup destination as named values, read through the inherited
 * getXxxValue calls and written with updateValue. These settings are host name, port, user name,
 * password, SSL flag, delete token, run-direct flag and a comma-joined list of encoded SSL
 * certificates. getAccessInfo combines them with the top directory, the immutable flag and an
 * effective proxy to build an ObsAccessInfo, and setAccessInfo writes one back field by field.
 * Cloud deletion is refused only when the destination is immutable and has no delete token.
 * Getters fall back to "", -1 or false when a stored value has the wrong type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.AppVersion;
import com.ixdaria.sharepoint.CloudConfig;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.sharepoint.AccountContext;
import com.ixdaria.sharepoint.ObsAccessInfo;
import com.ixdaria.sharepoint.ProxyConfig;

import java.io.File;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ObsDestination extends OffsiteDestination
{
	/**
	 * Built from "/obs/obc" plus the app major version. The default constructor uses it as the top
	 * directory, and getAccessInfo passes it as the default top directory.
	 */
	protected static final String DEFAULT_TOP_DIR = "/obs/obc" + AppVersion.APP_MAJOR;

	public ObsDestination()
	{
		// Gives a new ID, an empty name and blank access info with port 0 and the default top
		// directory, and turns off run-direct and delete-disabled. clone uses this as its target
		// object.
		this(generateID(), "", new ObsAccessInfo("", 0, "", "", null, null, false, "", DEFAULT_TOP_DIR, false, "", null, ""), false, false);
	}
	
	public ObsDestination(String destID, String name, ObsAccessInfo accessInfo, boolean isRunDirectEnabled, boolean isDeleteDisabled)
	{
		this(destID, name, accessInfo, isRunDirectEnabled, new Statistics(), "", isDeleteDisabled);
	}

	public ObsDestination(String destID, String name, ObsAccessInfo accessInfo, boolean isRunDirectEnabled, Statistics statistics, String timezone, boolean isDeleteDisabled)
	{
		this("com.ixdaria.obx.cxp.cloud.ObsDestination", destID, name, accessInfo, isRunDirectEnabled, statistics, timezone, isDeleteDisabled);
	}
	/**
	 * The protected constructors take the class name so a subclass can pass its own. The migration
	 * defaults are an empty message, NOT_STARTED, no fix needed and indicator 0.
	 */
	protected ObsDestination(String className, String destID, String name, ObsAccessInfo accessInfo, boolean isRunDirectEnabled, Statistics statistics, String timezone, boolean isDeleteDisabled)
	{
		this(className, destID, name, accessInfo, isRunDirectEnabled, statistics, timezone, isDeleteDisabled, "", MigrationState.NOT_STARTED.getValue(), false, 0);
	}
	
	
	public ObsDestination(String destID, String name, ObsAccessInfo accessInfo, boolean isRunDirectEnabled, Statistics statistics, String timezone, boolean isDeleteDisabled
			, String migrationMsg, String migrationState, boolean isMigrateFixNeeded, long migrationFixRequiredIndicator)
	{
		this("com.ixdaria.obx.cxp.cloud.ObsDestination", destID, name, accessInfo, isRunDirectEnabled, statistics, timezone, isDeleteDisabled
				, migrationMsg, migrationState, isMigrateFixNeeded, migrationFixRequiredIndicator);
	}
	
	protected ObsDestination(String className, String destID, String name, ObsAccessInfo accessInfo, boolean isRunDirectEnabled, Statistics statistics, String timezone, boolean isDeleteDisabled
			, String migrationMsg, String migrationState, boolean isMigrateFixNeeded, long migrationFixRequiredIndicator)
	{
		super(className, destID, name, accessInfo, isRunDirectEnabled, statistics, timezone, isDeleteDisabled, migrationMsg, migrationState, isMigrateFixNeeded, migrationFixRequiredIndicator);
	}
	
	@Override
	public String getType()
	{
		return AccountContext.OBS.name();
	}

	public String getHostName()
	{
		try
		{
			return getStringValue("host-name");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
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
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			// -1 marks a wrongly typed stored value. The default constructor starts from port 0.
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
		catch(SettingException$InvalidValueTypeExpt ex)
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
		catch(SettingException$InvalidValueTypeExpt ex)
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
		catch(SettingException$InvalidValueTypeExpt ex)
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
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return false;
		}
	}
	
	public void setUsingSSL(boolean isUsingSSL)
	{
		updateValue("is-using-ssl", isUsingSSL);
	}
	
	/**
	 * Returns the list of encoded certificates
	 */
	public List getSSLCertificates()
	{
		
		String strSSLCerts = null;
		try
		{
			strSSLCerts = getStringValue("ssl-certificates");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			 // Do nothing
		}
		// A wrongly typed value leaves strSSLCerts null, and both null and "" give an empty list,
		// never null.
		if (strSSLCerts == null || "".equals(strSSLCerts))
		{
			return new ArrayList(0);
		}
		// Splitting on commas means an encoded certificate must not contain a comma to survive a
		// round trip. For example, "a,b" gives two entries.
		String[] encodedCerts = StringUtil.split(strSSLCerts, ",");
		ArrayList list = new ArrayList(encodedCerts.length);
		Collections.addAll(list, encodedCerts);
		return list;
	}

	private void setSSLCertificates(List certificates)
	{
		// A null or empty list is stored as null, which getSSLCertificates reads back as an empty
		// list.
		updateValue("ssl-certificates", certificates == null || certificates.isEmpty() ? null : StringUtil.join(certificates.toArray(), ","));
	}

	protected String getPasswordTag()
	{
		// This is the setting key that getPassword and setPassword use.
		return "password";
	}

	/**
	 * Returns the list of java.security.X509Certificate
	 */
	private List getX509SSLCertificates() throws CertificateException
	{
		// Each stored string is decoded in order by CloudStorage.decodeCertificate. The first
		// failure throws CertificateException and abandons the whole list.
		List encodedCerts = getSSLCertificates();
		List certs = new ArrayList(encodedCerts.size());
		for (Iterator iter = encodedCerts.iterator(); iter.hasNext();)
		{
			String encodedCert = (String)iter.next();
			certs.add(CloudStorage.decodeCertificate(encodedCert));
		}
		return certs;
	}

	/**
	 * Sets the list of java.security.X509Certificate
	 */
	private void setX509SSLCertificates(List certs) throws CertificateEncodingException
	{
		// A null or empty input keeps encodedCerts null, so the stored certificate setting is
		// cleared.
		List encodedCerts = null;
		if (certs != null && !certs.isEmpty())
		{
			encodedCerts = new ArrayList(certs.size());
			for (Iterator iter = certs.iterator(); iter.hasNext();)
			{
				java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate)iter.next();
				encodedCerts.add(CloudStorage.encodeCertificate(cert));
			}
		}
		setSSLCertificates(encodedCerts);
	}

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
	
	public IAccessInfo getAccessInfo(String topDir, ProxySettings proxy)
	{
		ProxyConfig pc = getEffectiveProxyInfo(proxy);
		
		List x509Certs = null;
		try
		{
			// A decoding failure is rethrown as an unchecked RuntimeException that wraps the
			// cause.
			x509Certs = getX509SSLCertificates();
		}
		catch (CertificateException e)
		{
			throw new RuntimeException("[ObsDestination.getAccessInfo] CertificateEncodingException.", e);
		}
		
		// Every value is read fresh from the stored settings. The stored top directory,
		// DEFAULT_TOP_DIR and the topDir argument go in as separate values.
		return new ObsAccessInfo(getHostName(), getPort(), getUserName(), getPassword(), null, null, isUsingSSL(), getTopDir(), DEFAULT_TOP_DIR, isImmutable(), topDir, pc, x509Certs, getDeleteToken());
	}

	public void setAccessInfo(IAccessInfo info)
	{
		// The type check runs before any setter, so an incompatible type leaves every stored value
		// unchanged.
		if (!(info instanceof ObsAccessInfo))
		{
			throw new IllegalArgumentException("[ObsDestination.setAccessInfo] Incompatible type, IAccessInfo.Obs object is required.");
		}
		
		ObsAccessInfo cast = (ObsAccessInfo) info;
		setTopDir(cast.getTopDir());
		setHostName(cast.getHostName());
		setPort(cast.getPort());
		setUserName(cast.getUserName());
		setPassword(cast.getPassword());
		setUsingSSL(cast.isUsingSSL());
		setImmutable(cast.isImmutable());
		setDeleteToken(cast.getDeleteToken());
		// Certificates are written after all other fields. If encoding fails, the RuntimeException
		// is thrown with those earlier fields already updated.
		try
		{
			setX509SSLCertificates(cast.getSSLCertificates());
		}
		catch (CertificateEncodingException e)
		{
			throw new RuntimeException("[ObsDestination.setAccessInfo] CertificateEncodingException.", e);
		}
	}

	public boolean isCloud(AccountContext context)
	{
		return (context != null && AccountContext.OBS.name().equals(context.name()));
	}

	public boolean isCloudDeleteAllowed(AbstractCommandInfo cmd)
	{
		String deleteToken = getDeleteToken();
		// The argument is not used. The result is true unless the destination is immutable with a
		// null or "" delete token, so immutable with token "" gives false.
		return !isImmutable() || (deleteToken != null && !"".equals(deleteToken));
	}

	public boolean isCloudDeleteAllowed(ProxySettings proxy, File obmBackupHome, CloudConfig cloudInfo)
	{
		// This uses the same rule as the other overload, and none of its arguments are used.
		String deleteToken = getDeleteToken();
		return !isImmutable() || (deleteToken != null && !"".equals(deleteToken));
	}
	
	public boolean isDeleteDisabled()
	{
		// This is the exact negation of the isCloudDeleteAllowed rule: a mutable destination is
		// never delete-disabled.
		if (!isImmutable())
		{
			return false;
		}

		String deleteToken = getDeleteToken();
		return deleteToken == null || deleteToken.isEmpty();
	}  

	/**
	 * Compares this ObsDestination object with another.
	 * 
	 * @param o it's an object to be compared with
	 *  
	 * @return true if these two ObsDestination objects have the same attribute values. Otherwise, false.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof ObsDestination))
		{
			return false;
		}
		
		// The inherited settings are compared before the OBS fields.
		if (!super.equals(o))
		{
			return false;
		}
		
		ObsDestination obj = (ObsDestination) o;
		
		if (!StringUtil.isEqual(getHostName(), obj.getHostName()))
		{
			return false;
		}

		if (getPort() != obj.getPort())
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getUserName(), obj.getUserName()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getPassword(), obj.getPassword()))
		{
			return false;
		}

		if (isUsingSSL() != obj.isUsingSSL())
		{
			return false;
		}
		
		// Certificates are compared by count and then pairwise in stored order, so the same
		// certificates in a different order are unequal. Each getSSLCertificates call splits the
		// stored string again.
		if (getSSLCertificates().size() != obj.getSSLCertificates().size())
		{
			return false;
		}
		
		List thisCerts = getSSLCertificates();
		for (int i = 0; i < thisCerts.size(); i++)
		{
			if (!StringUtil.isEqual((String)thisCerts.get(i), (String)obj.getSSLCertificates().get(i)))
			{
				return false;
			}
		}
		
		return true;
	}

	protected String getCloudInfo()
	{
		// User name and delete token go through StringUtil.mask, and the password is left out.
		return ", Top Dir (Container Name) = " + getTopDir() + ", Host Name = " + getHostName() + ", Port = " + getPort() + ", User Name = " + StringUtil.mask(getUserName()) + ", Is using SSL = " + isUsingSSL() + ", Delete token = " + StringUtil.mask(getDeleteToken());
	}

	public ObsDestination clone()
	{
		// The inherited clone(target) fills a freshly default-constructed instance.
		return (ObsDestination) clone(new ObsDestination());
	}

	@Override
	public ObsDestination copy(IKey key)
	{
		// A null key gets a new clone, and an ObsDestination key is filled with this object's
		// values. Any other type throws IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}
		else if (key instanceof ObsDestination)
		{
			return copy((ObsDestination) key);
		}
		throw new IllegalArgumentException("[ObsDestination.copy] Incompatible type, ObsDestination object is required.");
	}

	public ObsDestination copy(ObsDestination cloned)
	{
		if (cloned == null)
		{
			return clone();
		}
		
		// The superclass copies this object's values into cloned, and the same instance is
		// returned.
		super.copy(cloned);
		
		return cloned;
	}

	public IKey copy_2(IKey key)
	{
		// This delegates to copy(IKey), so it follows the same null and type rules.
		return copy(key);
	}
}
