package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

/**
 * <b>This is the OpenStack destination. This object is used to store all the OpenStack destination settings.</b>
 * <p>
 * Description:<br>
 * It is extended from OffsiteDestination. This class represents and manages all OpenStack based destination related settings.<br>
 * <br>
 * Notes:<br>
 * This class extends OffsiteDestination, please refer to the notes in AbstractDestination also.<br>
 */
public class OpenStackDestination extends OffsiteDestination
{
	/**
	 * Constructor.
	 */
	public OpenStackDestination()
	{
		// Use current time as the default ID and name for creating an OpenStackDestination object.
		this(Long.toString(System.currentTimeMillis()), "", new OpenStackAccessInfo("", // hostName
																																							 0, // port
																																							 "", // username
																																							 "", // password
																																							 "", // tenantId
																																							 "", // region
																																							 false, // useSsl
																																							 "", // topDir
																																							 ""), false); // encryptKey
	}

	/**
	 * Constructor, expand the parent's constructor.
	 */
	public OpenStackDestination(String id, String name, OpenStackAccessInfo accessInfo, boolean useProxy)
	{
		// The namespace passed here is the one validate() requires, so objects built through this
		// constructor pass validation.
		this("com.ixdaria.obx.cxp.cloud.OpenStackDestination", id, name, accessInfo, useProxy, new Statistics(), "");
	}

	/**
	 * Constructor, expand the parent's constructor.
	 */
	public OpenStackDestination(String id, String name, OpenStackAccessInfo accessInfo, boolean useProxy, Statistics statistics, String remark)
	{
		// Keeps the same namespace as the short constructor; only statistics and remark differ
		// from the defaults.
		this("com.ixdaria.obx.cxp.cloud.OpenStackDestination", id, name, accessInfo, useProxy, statistics, remark);
	}

	/**
	 * Constructor, expand the parent's constructor.
	 */
	protected OpenStackDestination(String namespace, String id, String name, OpenStackAccessInfo accessInfo, boolean useProxy, Statistics statistics,
																 String remark)
	{
		// Subclasses pass their own namespace here; validate() in this class rejects any namespace
		// but this class's own, so subclasses that use a different one need to override
		// validate().
		super(namespace, id, name, accessInfo, useProxy, statistics, remark);
	}

	/**
	 * Get the destination type of the destination object.
	 *
	 * @return the destination type of the destination object.
	 */
	@Override
	public String getType()
	{
		return IConstant$Cloud.OpenStack.name();
	}

	/**
	 * Get the OpenStack host name of the destination;<br>
	 * if the 'host-name' does not exist, it returns "".
	 *
	 * @return the OpenStack host name of the destination.
	 */
	public String getHostName()
	{
		try
		{
			// A stored value of the wrong type is reported as "" rather than thrown, so callers
			// cannot tell a bad value from an empty one.
			return getStringValue("host-name");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	/**
	 * Set the OpenStack host name of the destination.
	 *
	 * @param hostName the host name to be set to the destination object.
	 */
	public void setHostName(String hostName)
	{
		updateValue("host-name", hostName);
	}

	/**
	 * Get the OpenStack port of the destination.
	 *
	 * @return the OpenStack port of the destination.
	 */
	public int getPort()
	{
		try
		{
			// Falls back to -1 on a type mismatch, which differs from the 0 port that the
			// no-argument constructor puts in its access info.
			return getIntegerValue("port");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return -1;
		}
	}

	/**
	 * Set the OpenStack port of the destination.
	 *
	 * @param port the port to be set to the destination object.
	 */
	public void setPort(int port)
	{
		updateValue("port", port);
	}

	/**
	 * Get the OpenStack user name of the destination.
	 *
	 * @return the OpenStack user name of the destination.
	 */
	public String getUserName()
	{
		try
		{
			return getStringValue("user-name");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	/**
	 * Set the OpenStack user name of the destination.
	 *
	 * @param userName the user name to be set to the destination object.
	 */
	public void setUserName(String userName)
	{
		updateValue("user-name", userName);
	}

	/**
	 * Get the OpenStack password of the destination.
	 *
	 * @return the OpenStack password of the destination.
	 */
	public String getPassword()
	{
		try
		{
			// The tag comes from getPasswordTag(), so a subclass that overrides it reads and
			// writes the password under a different key; getter and setter must use the same tag.
			return getStringValue(getPasswordTag());
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	/**
	 * Set the OpenStack password of the destination.
	 *
	 * @param password the password to be set to the destination object.
	 */
	public void setPassword(String password)
	{
		updateValue(getPasswordTag(), password);
	}

	/**
	 * Get the OpenStack tenant ID of the destination.
	 *
	 * @return the OpenStack tenant ID of the destination.
	 */
	public String getTenantID()
	{
		try
		{
			return getStringValue("tenant-id");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	/**
	 * Set the OpenStack tenant ID of the destination.
	 *
	 * @param tenantId the tenant ID to be set to the destination object.
	 */
	public void setTenantID(String tenantId)
	{
		updateValue("tenant-id", tenantId);
	}

	/**
	 * Get the OpenStack tenant name of the destination.
	 *
	 * @return the OpenStack tenant name of the destination.
	 */
	public String getTenantName()
	{
		try
		{
			return getStringValue("tenant-name");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	/**
	 * Set the OpenStack tenant name of the destination.
	 *
	 * @param tenantName the tenant name to be set to the destination object.
	 */
	public void setTenantName(String tenantName)
	{
		updateValue("tenant-name", tenantName);
	}

	/**
	 * Get the OpenStack region of the destination.
	 *
	 * @return the OpenStack region of the destination.
	 */
	public String getRegion()
	{
		try
		{
			return getStringValue("region");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	/**
	 * Set the OpenStack region of the destination.
	 *
	 * @param region the region to be set to the destination object.
	 */
	public void setRegion(String region)
	{
		updateValue("region", region);
	}

	/**
	 * Return whether the destination is using SSL.
	 *
	 * @return whether the destination is using SSL.
	 */
	public boolean isUsingSSL()
	{
		try
		{
			return getBooleanValue("is-using-ssl");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return false;
		}
	}

	/**
	 * Set whether the destination is using SSL.
	 *
	 * @param usingSsl whether the destination is using SSL.
	 */
	public void setUsingSSL(boolean usingSsl)
	{
		updateValue("is-using-ssl", usingSsl);
	}

	/**
	 * Get the SSL certificates of the destination object.
	 *
	 * @return the SSL certificates of the destination object.
	 */
	public ArrayList<String> getSSLCertificates()
	{
		String certificatesStr;
		try
		{
			// Certificates are stored as one comma-joined string under "ssl-certificates"; a
			// missing, mistyped, null or empty value gives an empty list, never null.
			certificatesStr = getStringValue("ssl-certificates");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return new ArrayList<String>();
		}
		if (null == certificatesStr || "".equals(certificatesStr))
		{
			return new ArrayList<String>();
		}
		// Splitting on commas assumes no single encoded certificate contains a comma; "a,b" yields
		// two entries, in stored order.
		String[] certificatesToken = StringUtil.split(certificatesStr, ",");
		ArrayList<String> certificatesList = new ArrayList<String>(certificatesToken.length);
		for (int i = 0; i < certificatesToken.length; i++)
		{
			certificatesList.add(certificatesToken[i]);
		}
		return certificatesList;
	}

	/**
	 * Set the SSL certificates to the destination object.
	 *
	 * @param certificates the SSL certificates to be set to the destination object.
	 */
	private void setSSLCertificates(ArrayList<String> certificates)
	{
		// Writes the list back in the same order, so a later getSSLCertificates() returns entries
		// in that order; an empty list stores an empty string.
		String certificatesStr = StringUtil.join(certificates.toArray(), ",");
		updateValue("ssl-certificates", certificatesStr);
	}

	/**
	 * Get the password tag, the tag is used for storing the OpenStack password of the destination.<br>
	 * It is "password" by default, some class that extends OpenStackDestination should override it with a different value.
	 *
	 * @return the password tag.
	 */
	protected String getPasswordTag()
	{
		return "password";
	}

	/**
	 * Get a list of X509Certificate decoded from the internal string representation.
	 *
	 * @return a list of X509Certificate decoded from the internal string representation.
	 */
	private ArrayList<X509Certificate> getX509SSLCertificates() throws CertificateException
	{
		ArrayList<String> certList = getSSLCertificates();
		ArrayList<X509Certificate> x509CertList = new ArrayList<X509Certificate>(certList.size());

		for (String cert : certList)
		{
			// Each entry is decoded in turn; the first entry that fails to decode aborts the whole
			// list with a CertificateException.
			x509CertList.add(CloudStorage.decodeCertificate(cert));
		}
		return x509CertList;
	}

	/**
	 * Set the list of X509Certificate and encoded to internal string representation.
	 *
	 * @param x509SSLCertificates the list of X509Certificate to be set.
	 */
	private void setX509SSLCertificates(ArrayList<X509Certificate> x509SSLCertificates) throws CertificateEncodingException
	{
		ArrayList<String> certList = new ArrayList<String>();
		for (X509Certificate x509 : x509SSLCertificates)
		{
			certList.add(CloudStorage.encodeCertificate(x509));
		}
		setSSLCertificates(certList);
	}

	// ----------------------------------- prevail methods ---------------------------------------

	@Override
	public IAccessInfo getAccessInfo(String encryptKey, ProxySettings proxySettings)
	{
		// The proxy is resolved from the settings passed in, not stored on this object.
		ProxyInfo pxyInfo = getEffectiveProxyInfo(proxySettings);
		ArrayList<X509Certificate> x509CertList;
		try
		{
			x509CertList = getX509SSLCertificates();
		}
		catch (CertificateException e)
		{
			// Certificate decoding failures are wrapped as unchecked, so a corrupt stored
			// certificate makes getAccessInfo throw instead of returning partial access info.
			throw new RuntimeException("[" + OpenStackDestination.class.getSimpleName() + ".getAccessInfo] " + CertificateEncodingException.class.getSimpleName() + ".", e);
		}
		// The tenant name is not carried into the access info, although it is stored, compared in
		// equals and printed in toString.
		return new OpenStackAccessInfo(getHostName(), getPort(), getUserName(), getPassword(), getTenantID(), getRegion(), isUsingSSL(), getTopDir(),
																	 encryptKey, pxyInfo, x509CertList);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Only OpenStackAccessInfo is accepted, since every field below is read through its
		// getters.
		if (!(accessInfo instanceof OpenStackAccessInfo))
		{
			throw new IllegalArgumentException("[" + OpenStackDestination.class.getSimpleName() + ".setAccessInfo] Incompatible type, IAccessInfo.OpenStack object is required.");
		}

		OpenStackAccessInfo oinfo = (OpenStackAccessInfo) accessInfo;
		setTopDir(oinfo.getTopDir());
		setHostName(oinfo.getHostName());
		setPort(oinfo.getPort());
		setUserName(oinfo.getUserName());
		// The access info's access key is stored as this destination's password.
		setPassword(oinfo.getAccessKey());
		setTenantID(oinfo.getTenantId());
		setRegion(oinfo.getRegion());
		setUsingSSL(oinfo.isUseSsl());
		try
		{
			// Certificates are written last; if encoding fails, the fields above are already
			// updated and stay changed.
			setX509SSLCertificates(oinfo.getCertificates());
		}
		catch (CertificateEncodingException e)
		{
			throw new RuntimeException("[" + OpenStackDestination.class.getSimpleName() + ".setAccessInfo] " + CertificateEncodingException.class.getSimpleName() + ".", e);
		}
	}

	/**
	 * Validate if this key is valid.
	 *
	 * @throws SettingException if the name space of this class is not com.ixdaria.obx.cxp.cloud.OpenStackDestination.
	 */
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.OpenStackDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.OpenStackDestination");
		}
	}

	/**
	 * Compare this key with the specified object for equality.
	 *
	 * @param object the object to be compared for equality with this key.
	 * @return <b>true</b> if the specified object is equal to this key; returns <b>false</b> otherwise.
	 */
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof OpenStackDestination))
		{
			return false;
		}

		OpenStackDestination other = (OpenStackDestination) object;
		if (!super.equals(other))
		{
			return false;
		}

		if (!StringUtil.isEqual(getHostName(), other.getHostName()))
		{
			return false;
		}
		if (getPort() != other.getPort())
		{
			return false;
		}
		if (!StringUtil.isEqual(getUserName(), other.getUserName()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getPassword(), other.getPassword()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getTenantID(), other.getTenantID()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getTenantName(), other.getTenantName()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getRegion(), other.getRegion()))
		{
			return false;
		}
		if (isUsingSSL() != other.isUsingSSL())
		{
			return false;
		}

		// Certificates must match in count and in order; the same set in a different order is
		// unequal.
		if (getSSLCertificates().size() != other.getSSLCertificates().size())
		{
			return false;
		}
		ArrayList<String> certList1 = getSSLCertificates();
		for (int i = 0; i < certList1.size(); i++)
		{
			// The other object's list is rebuilt from its stored string on each pass.
			if (!StringUtil.isEqual(certList1.get(i), other.getSSLCertificates().get(i)))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Get the string representation of this key.
	 *
	 * @return the string representation of this key.
	 */
	@Override
	public String toString()
	{
		return "OpenStack Destination: ID = " + getID() + ", Name = " + getName() + ", Top Dir (Container Name) = " + getTopDir() +
					 ", Host Name = " + getHostName() + ", Port = " + getPort() + ", User Name = " + getUserName() +
					 ", Password = " + getPassword() + ", Tenant ID = " + getTenantID() + ", Tenant Name = " + getTenantName() + ", Region = " +
					 getRegion() + ", Is using SSL = " + isUsingSSL() + ", Is using proxy = " + isUsingProxy() + ", Statistics = " +
					 toString(getStatistics());
	}

	/**
	 * Create a clone of the OpenStackDestination object.
	 *
	 * @return a clone of this OpenStackDestination object.
	 */
	@Override
	public OpenStackDestination clone()
	{
		// A fresh default destination is the copy target; super.clone then fills it from this
		// object.
		return clone(new OpenStackDestination());
	}

	/**
	 * To copy the OpenStackDestination object.
	 *
	 * @param destination the copy destination.
	 * @return the copy of the OpenStackDestination object.
	 */
	@Override
	public OpenStackDestination clone(AbstractDestination destination)
	{
		if (null == destination)
		{
			// A null target falls back to a brand new copy rather than failing.
			return clone();
		}

		if (!(destination instanceof OpenStackDestination))
		{
			throw new IllegalArgumentException("[" + OpenStackDestination.class.getSimpleName() + ".clone] Incompatible type, " + OpenStackDestination.class.getSimpleName() + " object is required.");
		}

		OpenStackDestination zdest = (OpenStackDestination) destination;
		super.clone(zdest);

		return zdest;
	}

	/**
	 * Matches by enum name, so the result is the same as comparing against the OpenStack constant.
	 */
	@Override
	public boolean isCloud(IConstant$Cloud cloud)
	{
		if (null == cloud)
		{
			return false;
		}
		return IConstant$Cloud.OpenStack.name().equals(cloud.name());
	}
}
