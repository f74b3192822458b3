/*
 * Holds the settings of an SFTP backup destination as named values (host-name, port, user-name,
 * password, public-key) on top of the offsite destination base. It also converts between those
 * settings and an SftpAccessInfo. setAccessInfo copies the connection fields from an access object
 * into the settings. getAccessInfo builds a fresh access object from the settings plus a zone ID
 * and the effective proxy, both supplied per call. The getters read the settings and fall back to
 * an empty string or 0 when a stored value has the wrong type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class SftpDestination extends OffsiteDestination {

	/**
	 * A new instance takes its ID from the current time in milliseconds, so two created in the
	 * same millisecond share an ID. It starts with an empty name, an access object of empty
	 * strings and port 0, and no forced reseed.
	 */
	public SftpDestination() {
		this(Long.toString(System.currentTimeMillis()), "", new SftpAccessInfo("", 0, "", "", "", "", ""), false);
	}

	public SftpDestination(String sID, String sName, SftpAccessInfo aci, boolean bIsForceReseed) {
		this("com.ixdaria.obx.cxp.cloud.SftpDestination", sID, sName, aci, bIsForceReseed, new Statistics(), "");
	}

	public SftpDestination(String sID, String sName, SftpAccessInfo aci, boolean bIsForceReseed, Statistics stats, String description) {
		this("com.ixdaria.obx.cxp.cloud.SftpDestination", sID, sName, aci, bIsForceReseed, stats, description);
	}

	/**
	 * The namespace becomes the key name that validate checks; the public constructors always pass
	 * this class's own full name.
	 */
	protected SftpDestination(String sNameSpace, String sID, String sName, IAccessInfo aci, boolean bIsForceReseed, Statistics stats, String description) {
		super(sNameSpace, sID, sName, aci, bIsForceReseed, stats, description);
	}

	@Override
    public String getType() { return IConstant$Cloud.SFTP.name(); }

	@Override
	public IAccessInfo getAccessInfo(String sZoneID, ProxySettings proxySettings) {
		ProxyInfo proxy = getEffectiveProxyInfo(proxySettings);
		// The zone ID and proxy are not stored in the destination; they come from the caller on
		// every call.
		return new SftpAccessInfo(getHostName(), getPort(), getUserName(), getPassword(), getPublicKey(), getTopDir(), sZoneID, proxy);
	}

	@Override
	public void setAccessInfo(IAccessInfo aci) {
		// Null or any other access type is rejected with IllegalArgumentException before any
		// setting changes.
		if (!(aci instanceof SftpAccessInfo))
		{
			throw new IllegalArgumentException("[SftpDestination.setAccessInfo] Incompatible type, IAccessInfo.Sftp object is required.");
		}

		SftpAccessInfo sftp = (SftpAccessInfo) aci;
		// Only the six connection fields are copied; the zone ID and proxy held by the access
		// object are not stored here.
		setTopDir(sftp.getTopDir());
		setHostName(sftp.getHostName());
		setPort(sftp.getPort());
		setUserName(sftp.getUserName());
		setPassword(sftp.getPassword());
		setPublicKey(sftp.getPublicKey());
	}

	public String getHostName()
	{
		try
		{
			return getStringValue("host-name");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setHostName(String sHostName)
	{
		updateValue("host-name", sHostName);
	}

	public int getPort()
	{
		try
		{
			// A port stored with a non-integer type reads as 0 rather than throwing.
			return getIntegerValue("port");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return 0;
		}
	}

	public void setPort(int iPort)
	{
		updateValue("port", iPort);
	}

	public String getUserName()
	{
		try
		{
			return getStringValue("user-name");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setUserName(String sUserName)
	{
		updateValue("user-name", sUserName);
	}

	public String getPassword()
	{
		try
		{
			return getStringValue("password");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setPassword(String sPassword)
	{
		updateValue("password", sPassword);
	}

	public String getPublicKey()
	{
		try
		{
			return getStringValue("public-key");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setPublicKey(String sPublicKey)
	{
		updateValue("public-key", sPublicKey);
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.SftpDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.SftpDestination");
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof SftpDestination))
		{
			return false;
		}

		// Base fields are compared first, then each SFTP field, with strings compared through
		// StringUtil.isEqual.
		if (!super.equals(obj))
		{
			return false;
		}

		SftpDestination sftp = (SftpDestination) obj;
		if (!StringUtil.isEqual(getHostName(), sftp.getHostName()))
		{
			return false;
		}

		if (getPort() != sftp.getPort())
		{
			return false;
		}

		if (!StringUtil.isEqual(getUserName(), sftp.getUserName()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getPassword(), sftp.getPassword()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getPublicKey(), sftp.getPublicKey()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		// The user name is masked and the password is left out, while the public key appears
		// unmasked.
		return "SFTP Destination: ID = " + getID() + ", Name = " + getName() + ", Top Dir = " + getTopDir() + ", Host Name = " + getHostName() + ", Port = " + getPort() + ", Username = " + StringUtil.mask(getUserName()) + ", Public Key = " + getPublicKey() + ", Is using proxy = " + isUsingProxy() + ", Statistics = " + toString(getStatistics());
	}
	
	public SftpDestination clone()
	{
		// Copies this destination into a freshly constructed default instance through
		// clone(AbstractDestination).
		return (SftpDestination) clone(new SftpDestination());
	}

	public SftpDestination clone(AbstractDestination d)
	{
		if (d == null)
		{
			// A null target falls back to clone(), which supplies a new instance.
			return clone();
		}
		else if (!(d instanceof SftpDestination))
		{
			throw new IllegalArgumentException("[SftpDestination.clone] Incompatible type, SftpDestination object is required.");
		}
		
		SftpDestination sftp = (SftpDestination) d;		
		// The given object is passed to the superclass clone, and that same instance is returned
		// rather than a new one.
		super.clone(sftp);
		
		return sftp;
	}

	@Override
	public boolean isCloud(IConstant$Cloud cloudID) {
		// Matching is by enum constant name, so a null ID gives false.
		return cloudID == null ? false : IConstant$Cloud.SFTP.name().equals(cloudID.name());
	}
}
