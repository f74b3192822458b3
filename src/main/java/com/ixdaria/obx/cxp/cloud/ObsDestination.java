/*
 * Offsite destination settings for an OBS server, kept as typed key values: host, port, user,
 * password, SSL flag and certificates, delete token and the run-direct flag. setAccessInfo copies
 * an ObsConfig into these values, encoding each X509 certificate to a string and storing the list
 * comma-joined. getAccessInfo rebuilds an ObsConfig from the values, decoding the certificates and
 * adding the client id, effective proxy and defaultPath. Delete decisions combine the immutable
 * flag with the delete token: an immutable destination without a token may not delete. Getters
 * fall back to "", -1 or false when a stored value has the wrong type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.AppVersion;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.ProxyInfo;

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
	 * Default OBS path passed to the access info: "/obs/obc" followed by the application major
	 * version (as the 003 copy of this class builds it).
	 */
	protected final static String defaultPath = "/obs/obc" + AppVersion.APP_MAJOR;
	
	/**
	 * Builds a blank destination with a new id, an empty ObsConfig (port 0, no SSL, defaultPath),
	 * and encryption and hive preservation both off; clone uses it as its target.
	 */
	public ObsDestination()
	{
		this(generateID(), "", new ObsConfig("", 0, "", "", null, null, false, "", defaultPath, false, "", null, ""), false, false);
	}
	
	public ObsDestination(String pID, String pName, ObsConfig pAccessInfo, boolean pIsEncryptionEnable, boolean pPreserveUsersHive)
	{
		this(pID, pName, pAccessInfo, pIsEncryptionEnable, new Statistics(), "", pPreserveUsersHive);
	}
	
	/**
	 * Each public constructor ends in the protected twelve-argument one, passing this class's key
	 * name.
	 */
	public ObsDestination(String pID, String pName, ObsConfig pAccessInfo, boolean pIsEncryptionEnable, Statistics pStatistics, String pAutoUpdateStatistics, boolean pPreserveUsersHive)
	{
		this("com.ixdaria.obx.cxp.cloud.ObsDestination", pID, pName, pAccessInfo, pIsEncryptionEnable, pStatistics, pAutoUpdateStatistics, pPreserveUsersHive);
	}

	protected ObsDestination(String pAbsoluteName, String pID, String pName, ObsConfig pAccessInfo, boolean pIsEncryptionEnable, Statistics pStatistics, String pAutoUpdateStatistics, boolean pPreserveUsersHive)
	{
		// Fills the encryption, migration and snapshot arguments with defaults: an empty seed, the
		// NOT_STARTED value, snapshot off and a quota of 0.
		this(pAbsoluteName, pID, pName, pAccessInfo, pIsEncryptionEnable, pStatistics, pAutoUpdateStatistics, pPreserveUsersHive, "", DataMigrationStatus.NOT_STARTED.getValue(), false, 0L);
	}
	
	public ObsDestination(String pID, 
								 String pName, 
								 ObsConfig pAccessInfo, 
								 boolean pIsEncryptionEnable, 
								 Statistics pStatistics, 
								 String pAutoUpdateStatistics, 
								 boolean pPreserveUsersHive, 
								 String pEncryptionSeed, 
								 String pEncryptionType, 
								 boolean pSupportSnapshot, 
								 long pSnapshotQuota)
	{
		this("com.ixdaria.obx.cxp.cloud.ObsDestination", pID, pName, pAccessInfo, pIsEncryptionEnable, pStatistics, pAutoUpdateStatistics, pPreserveUsersHive, pEncryptionSeed, pEncryptionType, pSupportSnapshot, pSnapshotQuota);
	}
	
	protected ObsDestination(String pAbsoluteName, 
								 String pID, 
								 String pName, 
								 ObsConfig pAccessInfo, 
								 boolean pIsEncryptionEnable, 
								 Statistics pStatistics, 
								 String pAutoUpdateStatistics, 
								 boolean pPreserveUsersHive, 
								 String pEncryptionSeed, 
								 String pEncryptionType, 
								 boolean pSupportSnapshot, 
								 long pSnapshotQuota)
	{
		super(pAbsoluteName, pID, pName, pAccessInfo, pIsEncryptionEnable, pStatistics, pAutoUpdateStatistics, pPreserveUsersHive, pEncryptionSeed, pEncryptionType, pSupportSnapshot, pSnapshotQuota);
	}
	
	@Override
	public String getType()
	{
		// Returns the enum name, the same string isCloud compares against.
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
	
	public void setHostName(String pHostName)
	{
		updateValue("host-name", pHostName);
	}
	
	/**
	 * -1 signals that the stored port is not an integer; a real port is never negative.
	 */
	public int getPort()
	{
		try
		{
			return getIntegerValue("port");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}
	
	public void setPort(int pPort)
	{
		updateValue("port", pPort);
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
	
	public void setDeleteToken(String pDeleteToken)
	{
		updateValue("delete-token", pDeleteToken);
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
	
	public void setUserName(String pUserName)
	{
		updateValue("user-name", pUserName);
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
	
	public void setPassword(String pPassword)
	{
		updateValue("password", pPassword);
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
	
	public void setUsingSSL(boolean pIsUsingSSL)
	{
		updateValue("is-using-ssl", pIsUsingSSL);
	}
	
	/**
	 * Reads back the comma-joined certificate string. A null or "" value gives an empty list, and
	 * "a,b" gives ["a", "b"] in stored order.
	 */
	public List getSSLCertificates()
	{
		String idSSLCertStr = null;

		try
		{
			idSSLCertStr = getStringValue("ssl-certificates");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{}

		if ((idSSLCertStr == null) || ("".equals(idSSLCertStr)))
		{
			return new ArrayList(0);
		}
		else
		{
			String[] idSSLCertArray = StringUtil.split(idSSLCertStr, ",");
			List idSSLCertList = new ArrayList(idSSLCertArray.length);

			Collections.addAll(idSSLCertList, idSSLCertArray);

			return idSSLCertList;
		}
	}
	
	/**
	 * A null or empty list stores null rather than "", and getSSLCertificates reads that back as
	 * an empty list.
	 */
	private void setSSLCertificates(List pSSLCertificates)
	{
		String idSSLCertStr = null;
		if ((pSSLCertificates != null) && (!pSSLCertificates.isEmpty()))
		{
			idSSLCertStr = StringUtil.join(pSSLCertificates.toArray(), ",");
		}

		updateValue("ssl-certificates", idSSLCertStr);
	}

	/**
	 * Returns the same value name that getPassword and setPassword use.
	 */
	protected String getPasswordTag()
	{
		return "password";
	}
	
	/**
	 * Decodes each stored string in order, and the first string that fails to decode aborts with
	 * CertificateException.
	 */
	private List getX509SSLCertificates()
		throws CertificateException
	{
		List idOrigSSLCertList = getSSLCertificates();
		List idSSLCertList = new ArrayList(idOrigSSLCertList.size());
		
		for (String idOrigSSLCert : (List<String>) idOrigSSLCertList)
		{
			idSSLCertList.add(CloudStorage.decodeCertificate(idOrigSSLCert));
		}
		
		return idSSLCertList;
	}
	
	/**
	 * Encodes each certificate to a string; a null or empty list passes null on, which clears the
	 * stored value.
	 */
	private void setX509SSLCertificates(List pSSLCertList) 
		throws CertificateEncodingException
	{
		List idSSLCertList = null;
		if ((pSSLCertList != null) && (!pSSLCertList.isEmpty()))
		{
			idSSLCertList = new ArrayList(pSSLCertList.size());
			
			for (X509Certificate idX509Cert : (List<X509Certificate>) pSSLCertList)
			{
				idSSLCertList.add(CloudStorage.encodeCertificate(idX509Cert));
			}
		}
		
		setSSLCertificates(idSSLCertList);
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
	
	public void setRunDirectEnabled(boolean pIsRunDirectEnabled)
	{
		updateValue("run-direct-enabled", pIsRunDirectEnabled);
	}
	
	@Override
	public IAccessInfo getAccessInfo(String pClientID, ProxySettings pProxyInfo)
	{
		// The effective proxy is derived from the passed settings, and a new ObsConfig is built on
		// every call.
		ProxyInfo idEffectiveProxyInfo = getEffectiveProxyInfo(pProxyInfo);
		List idSSLCerts = null;
		
		try
		{
			idSSLCerts = getX509SSLCertificates();
		}
		catch (CertificateException e)
		{
			// Certificate decoding failures are rethrown unchecked, so callers need no checked
			// exception for this override.
			throw new RuntimeException("[ObsDestination.getAccessInfo] CertificateEncodingException.", e);
		}
		
		ObsConfig idAccessInfo = new ObsConfig(getHostName(), 
										 getPort(), 
										 getUserName(), 
										 getPassword(), 
										 null, 
										 null, 
										 isUsingSSL(), 
										 getTopDir(),
										 defaultPath, 
										 isImmutable(),
										 pClientID, 
										 idEffectiveProxyInfo, 
										 idSSLCerts,
										 getDeleteToken());
		
		return idAccessInfo;
	}
	
	@Override
	public void setAccessInfo(IAccessInfo pAccessInfo)
	{
		// Only ObsConfig carries the OBS fields read below, so any other access info is rejected.
		if (!(pAccessInfo instanceof ObsConfig))
		{
			throw new IllegalArgumentException("[ObsDestination.setAccessInfo] Incompatible type, IAccessInfo.Obs object is required.");
		}
		
		ObsConfig idAccessInfo = (ObsConfig) pAccessInfo;
		
		setTopDir(idAccessInfo.getTopDir());
		setHostName(idAccessInfo.getHostName());
		setPort(idAccessInfo.getPort());
		setUserName(idAccessInfo.getUserName());
		setPassword(idAccessInfo.getPassword());
		setUsingSSL(idAccessInfo.isUsingSSL());
		setImmutable(idAccessInfo.isImmutable());
		setDeleteToken(idAccessInfo.getDeleteToken());
		
		// Certificates are written last, so if encoding fails, the fields set above stay written.
		try
		{
			setX509SSLCertificates(idAccessInfo.getSSLCertificates());
		}
		catch (CertificateEncodingException e)
		{
			throw new RuntimeException("[ObsDestination.setAccessInfo] CertificateEncodingException.", e);
		}
	}
	
	@Override
	public boolean isCloud(IConstant$Cloud pBackupDestinationType)
	{
		// A null type is never OBS; otherwise the match is by enum name.
		return ((pBackupDestinationType != null) && (IConstant$Cloud.OBS.name().equals(pBackupDestinationType.name())));
	}
	
	/**
	 * Both overloads ignore their arguments and apply the same rule. Immutable with a null or ""
	 * token gives false; a non-immutable destination gives true whatever the token.
	 */
	public boolean isCloudDeleteAllowed(AbstractCommandInfo pMain)
	{
		String idDeleteToken = getDeleteToken();
		
		if (isImmutable() && ((idDeleteToken == null) || ("".equals(idDeleteToken))))
		{
			return false;
		}
		
		return true;
	}
	
	public boolean isCloudDeleteAllowed(ProxySettings pProxySettings, File pBackupDestPath, AppInfo pCloudDestination)
	{
		String idDeleteToken = getDeleteToken();
		
		if (isImmutable() && ((idDeleteToken == null) || ("".equals(idDeleteToken))))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public boolean isDeleteDisabled()
	{
		// The exact inverse of isCloudDeleteAllowed: disabled only when immutable and the token is
		// null or empty.
		if(!isImmutable())
		{
			return false;
		}
		
		String idDeleteToken = getDeleteToken();
		if(idDeleteToken == null || idDeleteToken.isEmpty())
		{
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean equals(Object pObject)
	{
		if (!(pObject instanceof ObsDestination))
		{
			return false;
		}
		
		if (!super.equals(pObject))
		{
			return false;
		}
		
		ObsDestination idDestObj = (ObsDestination) pObject;
		
		if (!StringUtil.isEqual(getHostName(), idDestObj.getHostName())) { return false; }
		
		// Comparing getPort means two destinations with mistyped ports both read -1 and count as
		// equal on this field.
		if (getPort() != idDestObj.getPort()) { return false; }
		
		if (!StringUtil.isEqual(getUserName(), idDestObj.getUserName())) { return false; }
		
		if (!StringUtil.isEqual(getPassword(), idDestObj.getPassword())) { return false; }
		
		if (isUsingSSL() != idDestObj.isUsingSSL()) { return false; }
		
		// Certificates must match as strings pairwise in stored order, so the same set in a
		// different order is unequal. The delete token and run-direct flag are not compared.
		if (getSSLCertificates().size() != idDestObj.getSSLCertificates().size()) { return false; }
		
		List idSSLCertList = getSSLCertificates();

		for (int x = 0; x < idSSLCertList.size(); x++)
		{
			// The other destination's list is re-split from its stored string on each iteration.
			if (!StringUtil.isEqual((String) idSSLCertList.get(x), (String) idDestObj.getSSLCertificates().get(x))) 
			{ 
				return false; 
			}
		}
		
		return true;
	}
	
	protected String getCloudInfo()
	{
		// The fragment starts with ", " because toString appends it directly after the name; the
		// user name goes through StringUtil.toDisplayString, and the password is left out.
		String idInfo = ", Top Dir (Container Name) = " + getTopDir() + 
				", Host Name = " + getHostName() + 
				", Port = " + getPort() +
				", User Name = " + StringUtil.toDisplayString(getUserName()) +
				", Is using SSL = " + isUsingSSL() + 
				", Delete token = " + getDeleteToken();
		
		return idInfo;
	}
	
	@Override
	public void validate() throws SettingException
	{
		// No namespace check: the v10 base left validate to Key, which checks nothing, and
		// obs.ObsDestination extends this class under its own key name.
	}

	@Override
	public String toString()
	{
		return "Destination (" + getType() + "): ID = " + getID() + ", Name = " + getName() + getCloudInfo() +
			   ", Is immutable = " + isImmutable() + ", Is using proxy = " + isUsingProxy() + ", Statistics = [" + toString(getStatistics()) + "]";
	}

	@Override
	public ObsDestination clone()
	{
		// The inherited clone fills a blank default destination, and the result is cast back to
		// this type.
		return (ObsDestination) clone(new ObsDestination());
	}

	/**
	 * Copies this destination into the given key.
	 *
	 * @param pKey -
	 *            target key, must be an ObsDestination; a null key yields a clone
	 *
	 * @return ObsDestination - the copied ObsDestination
	 */
	@Override 
	public ObsDestination copy(IKey pKey)
	{
		if (pKey == null)
		{
			return clone();
		}
		else if (!(pKey instanceof ObsDestination))
		{
			throw new IllegalArgumentException("[ObsDestination.copy] Incompatible type, ObsDestination object is required.");
		}

		// The typed overload below does the actual copy.
		return copy((ObsDestination) pKey);
	}

	/**
	 * Copies this destination into the given ObsDestination.
	 * 
	 * @param pObsDest - target destination; a null destination yields a clone
	 *            
	 * @return ObsDestination - the copied ObsDestination
	 */
	public ObsDestination copy(ObsDestination pObsDest)
	{
		if (pObsDest == null)
		{
			return clone();
		}
		// The superclass copy fills the given target, and that same object is returned.
		super.copy(pObsDest);
		return pObsDest;
	}
}
