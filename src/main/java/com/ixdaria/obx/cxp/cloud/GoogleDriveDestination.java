package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * The GoogleDriveDestination class is used to store a Google Drive destination for a backup job.
 * It extends the OAuth2CloudStorageDestination class with added properties that are unique to
 * Google Drive.
 */
public class GoogleDriveDestination extends OAuth2CloudStorageDestination
{
	/**
	 * Initialization constructor.
	 */
	public GoogleDriveDestination()
	{
		// Unlike the FTP and GCS defaults, every access field starts as null here, and the user id
		// and display name start as empty strings.
		this(Long.toString(System.currentTimeMillis()), "", "", "", new GDriveAccessInfo(null, null, null, null, null, null), false);
	}

	/**
	 * Constructor.
	 *
	 * @param id Id of this destination.
	 * @param name Name of this destination.
	 * @param userId User id.
	 * @param userDisplayName User display name.
	 * @param accinf Access Information of the Google Drive account of this destination.
	 * @param useproxy Proxy setting.
	 */
	public GoogleDriveDestination(String id, String name, String userId, String userDisplayName, GDriveAccessInfo accinf, boolean useproxy)
	{
		this("com.ixdaria.obx.cxp.cloud.GoogleDriveDestination", id, name, userId, userDisplayName, accinf, useproxy, new Statistics(), "");
	}

	/**
	 * Constructor.
	 *
	 * @param id Id of this destination.
	 * @param name Name of this destination.
	 * @param userId User id.
	 * @param userDisplayName User display name.
	 * @param accinf Access Information of the Google Drive account of this destination.
	 * @param useproxy Proxy setting.
	 * @param statistics Statistics of this destination.
	 * @param postfix The postfix of the Google Drive key.
	 */
	public GoogleDriveDestination(String id, String name, String userId, String userDisplayName, GDriveAccessInfo accinf, boolean useproxy, Statistics statistics, String postfix)
	{
		this("com.ixdaria.obx.cxp.cloud.GoogleDriveDestination", id, name, userId, userDisplayName, accinf, useproxy, statistics, postfix);
	}

	/**
	 * Constructor.
	 *
	 * @param keyname Name of this key.
	 * @param id Id of this destination.
	 * @param name Name of this destination.
	 * @param userId User id.
	 * @param userDisplayName User display name.
	 * @param accinf Access Information of the Google Drive account of this destination.
	 * @param useproxy Proxy setting.
	 * @param statistics Statistics of this destination.
	 * @param postfix The postfix of the Google Drive key.
	 */
	protected GoogleDriveDestination(String keyname, String id, String name, String userId, String userDisplayName, GDriveAccessInfo accinf, boolean useproxy, Statistics statistics, String postfix)
	{
		super(keyname, id, name, accinf, useproxy, statistics, postfix);

		// These are set after super() returns, so they overwrite any user values the superclass
		// constructor may have stored.
		setUserID(userId);
		setUserDisplayName(userDisplayName);
	}

	/**
	 * @see com.ixdaria.obx.cxp.cloud.AbstractDestination#getType()
	 */
	@Override
	public String getType()
	{
		return IConstant$Cloud.GDrive.name();
	}

    public String getClientId()
    {
        try
        {
            // On a type mismatch this returns null, not an empty string, so callers and equals
            // must allow for null.
            return getStringValue("client-id");
        }
        catch (SettingException$InvalidValueTypeExpt ex)
        {
            return null;
        }
    }

    /**
     * This setter is protected, so outside callers can change the client id only through
     * setAccessInfo.
     */
    protected void setClientId(String s)
    {
        updateValue("client-id", s);
    }

    public String getClientSecret()
    {
        try
        {
            return getStringValue("client-secret");
        }
        catch (SettingException$InvalidValueTypeExpt ex)
        {
            return null;
        }
    }

    protected void setClientSecret(String s)
    {
        updateValue("client-secret", s);
    }    

	/**
	 * @see com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination#getTokenTag()
	 */
	@Override
	protected String getTokenTag()
	{
		// The refresh token is kept under this tag. The superclass reads and writes the token
		// through it.
		return "refresh-token";
	}

	/**
	 * Return the access information of this Google Drive account.
	 *
	 * @param path Path of the Google Drive account.
	 * @param proxyConfig Proxy setup to access this Google Drive account.
	 *
	 * @return the access information of this Google Drive account.
	 */
	@Override
	public IAccessInfo getAccessInfo(String path, ProxySettings proxyConfig)
	{
		ProxyInfo pinf = getEffectiveProxyInfo(proxyConfig);

		// The path is used only for this call and never stored. The token passed here is the
		// stored refresh token.
		return new GDriveAccessInfo(getClientId(), getClientSecret(), getToken(), getTopDir(), path, pinf);                
	}

	/**
	 * Set the access information of this Google Drive account.
	 *
	 * @param aai Access information of this Google Drive account.
	 * @throws IllegalArgumentException if the specified IAccessInfo is not an instance of
	 *           GDriveAccessInfo.
	 * @see #getAccessInfo(String, ProxySettings)
	 */
	@Override
	public void setAccessInfo(IAccessInfo aai)
	{
		if (!(aai instanceof GDriveAccessInfo))
		{
			throw new IllegalArgumentException("[GoogleDriveDestination.setAccessInfo] Incompatible type, IAccessInfo.GDrive " +
				"object is required.");
		}
		// Only the client id, client secret, refresh token and top dir are taken from the access
		// info; the path and proxy are dropped.
		GDriveAccessInfo dropinf = (GDriveAccessInfo) aai;
        setClientId(dropinf.getClientId());
        setClientSecret(dropinf.getClientSecret());
        setToken(dropinf.getRefreshToken());        
		setTopDir(dropinf.getTopDir());
	}

	/**
	 * @see com.ixdaria.afc.cxp.Key#validate()
	 */
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.GoogleDriveDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.GoogleDriveDestination");
		}
	}

	/**
	 * @see Object#equals(Object)
	 * <p>
	 * Return true if all the properties of this Google Drive destination is concrete equal to the specified Object.
	 */
        @SuppressWarnings("RedundantIfStatement")
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof GoogleDriveDestination))
		{
			return false;
		}
		// The superclass compares the shared fields first. The client credentials are compared
		// below, and both may be null.
		if (!super.equals(o))
		{
			return false;
		}
		GoogleDriveDestination dest = (GoogleDriveDestination) o;
        if (!StringUtil.isEqual(getClientId(), dest.getClientId()))
        {
            return false;
        }        
        if (!StringUtil.isEqual(getClientSecret(), dest.getClientSecret()))
        {
            return false;
        }        
    
		return true;
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Google Drive Destination: ");
		sb.append("ID = ");
		sb.append(getID());
		sb.append(", ");
		sb.append("Name = ");
		sb.append(getName());
		sb.append(", ");
		sb.append("Top Dir = ");
		sb.append(getTopDir());
		sb.append(", ");
		sb.append("User ID = ");
		sb.append(getUserID());
		sb.append(", ");
		sb.append("User Display Name = ");
		sb.append(getUserDisplayName());
		sb.append(", ");
		sb.append("Client ID = ");
		sb.append(getClientId());
        sb.append(", ");
		sb.append("Client Secret = ");
		// The client secret and refresh token are written out in plain form.
		sb.append(getClientSecret());        
        sb.append(", ");        
		sb.append("Refresh Token = ");
		sb.append(getToken());
        		
		sb.append(", ");
		sb.append("Is using proxy = ");
		sb.append(isUsingProxy());
		sb.append(", ");
		sb.append("Statistics = ");
		sb.append(toString(getStatistics()));

		return sb.toString();
	}

	/**
	 * Shallow copy this object to the target object.
	 * <p>
	 * An initialization constructor is preferred if the target object is a fresh instance.
	 */
	@Override
	public GoogleDriveDestination clone()
	{
		return clone(new GoogleDriveDestination());
	}

	/**
	 * @see com.ixdaria.obx.cxp.cloud.AbstractDestination#clone(com.ixdaria.obx.cxp.cloud.AbstractDestination)
	 */
	@Override
	public GoogleDriveDestination clone(AbstractDestination ad)
	{
		if (ad == null)
		{
			return clone();
		}
		if (!(ad instanceof GoogleDriveDestination))
		{
			throw new IllegalArgumentException("[GoogleDriveDestination.clone] Incompatible type, GoogleDriveDestination " +
				"object is required.");
		}
		GoogleDriveDestination dest = (GoogleDriveDestination) ad;

		// The superclass copy carries over the stored values, including the client id, client
		// secret and user fields, since all of them live in the key's values.
		super.clone(dest);
		
		return dest;
	}

	/**
	 * @see com.ixdaria.obx.cxp.cloud.AbstractDestination#isCloud(com.ixdaria.afc.cloud.IConstant$Cloud)
	 */
	@Override
	public boolean isCloud(IConstant$Cloud c)
	{
		return c == null ? false : IConstant$Cloud.GDrive.name().equals(c.name());
	}

	/**
	 * @see com.ixdaria.obx.cxp.cloud.AbstractDestination#isSizeInfoAvailable()
	 */
	@Override
	public boolean isSizeInfoAvailable()
	{
		// This always reports that size information is available for this destination type.
		return true;
	}
}
