/*
 * Describes a Dropbox destination as a settings key. The OAuth2 base takes the ID, name, account
 * and statistics, and this class adds user details, app folder, tokens, client credentials, scope
 * and migration status as string values. getAccessInfo packs the stored values into a
 * DropboxAccessInfo with the effective proxy, and setAccessInfo unpacks one back into the same
 * keys, so the two must keep their slot order in step. Constructors chain down to the protected
 * one, and the string and enum getters fall back to null, PERSONAL or NONE when a value has the
 * wrong type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cloud.ProxyInfo;

import java.util.Locale;

public class DropboxDestination 
    extends OAuth2CloudStorageDestination 
    implements IDropboxConstants
{
    public DropboxDestination()
    {
        // The default gets a freshly generated ID and a DropboxAccessInfo with every field null.
        this(generateID(), "", "", "", MigrationState.NONE, new DropboxAccessInfo(null, null, null, null, null, null, null, null, null), false);
    }
    
    public DropboxDestination(
    	String destID, String name, String userID, String userDisplayName, MigrationState status, 
    	DropboxAccessInfo acount, boolean isReadOnly)
    {
        // Supplies empty statistics and an empty last backup set name.
        this(
        	destID, name, userID, userDisplayName, status, 
        	acount, isReadOnly, new Statistics(), "");
    }
    
    public DropboxDestination(
    	String destID, String name, String userID, String userDisplayName, MigrationState status, 
    	DropboxAccessInfo account, boolean isReadOnly, Statistics stat, String lastBackupSetName)
    {
        // Uses this class's name as the key type ID.
        this(
        	DropboxDestination.class.getName(), 
        	destID, name, userID, userDisplayName, status, account, isReadOnly, stat, lastBackupSetName);
    }
    
    /**
     * The base constructor takes the shared fields, and then the user ID, display name and
     * migration status are written as keys on this object.
     */
    protected DropboxDestination(
        String typeID, String destID, String name, String userID, String userDisplayName, MigrationState status, 
        DropboxAccessInfo account, boolean isReadOnly, Statistics stat, String lastBackupSetName)
    {
        super(typeID, destID, name, account, isReadOnly, stat, lastBackupSetName);
        
        setUserID(userID);
        setUserDisplayName(userDisplayName);
        setMigrationStatus(status);
    }

    @Override
    public String getType()
    {
        // The same constant name is what isCloud matches against.
        return IConstant$Cloud.Dropbox.name();
    }
    
    /**
     * A wrong-typed value reads as null, as in every string getter of this class.
     */
    public String getAppFolderName()
    {
        try
        {
            return getStringValue("app-folder-name");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return null;
        }
    }
    
    public void setAppFolderName(String appFolderName)
    {
        updateValue("app-folder-name", appFolderName);
    }
    
    public String getLastAccessToken()
    {
        try
        {
            // The key name is shared with OneDriveDestination through that class's
            // LAST_ACCESS_TOKEN constant.
            return getStringValue(OneDriveDestination.LAST_ACCESS_TOKEN);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return null;
        }
    }
    
    public void setLastAccessToken(String lastAccessToken)
    {
        updateValue(OneDriveDestination.LAST_ACCESS_TOKEN, lastAccessToken);
    }

    public void setAccessToken(String accessToken)
    {
        updateValue("access-token", accessToken);
    }
    
    public String getAccessToken()
    {
        try
        {
            return getStringValue("access-token");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return null;
        }
    }

    public void setRefreshToken(String refreshToken)
    {
        updateValue("refresh-token", refreshToken);
    }

    public String getRefreshToken()
    {
        try
        {
            return getStringValue("refresh-token");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return null;
        }
    }

    public void setClientID(String clientID)
    {
        updateValue("client-id", clientID);
    }
    
    public String getClientID()
    {
        try
        {
            return getStringValue("client-id");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return null;
        }
    }
    
    public void setClientSecret(String clientSecret)
    {
        updateValue("client-secret", clientSecret);
    }
    
    public String getClientSecret()
    {
        try
        {
            return getStringValue("client-secret");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return null;
        }
    }
    
    public void setScope(Scope scope)
    {
        // Stored by enum name, with null replaced by PERSONAL.
        Scope t = scope == null ? Scope.PERSONAL : scope;
        
        updateValue("scope", t.name());
    }
    
    public Scope getScope()
    {
        try
        {
            // The stored name matches ignoring case; a null or unknown name reads as PERSONAL.
            String name = getStringValue("scope");
            for (Scope t : Scope.values())
            {
                if (t.name().equalsIgnoreCase(name))
                {
                    return t;
                }
            }
            return Scope.PERSONAL;
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return Scope.PERSONAL;
        }
    }
    
    public void setMigrationStatus(MigrationState status)
    {
        // Saved by enum name. A null status is stored as NONE and read back through
        // MigrationState.fromName.
        MigrationState s = status == null ? MigrationState.NONE : status;
        
        updateValue("migration-status", s.name());
    }
    
    public MigrationState getMigrationStatus()
    {
        try
        {
            // Values are mapped by MigrationState.fromName, and a wrong-typed value reads as NONE.
            return MigrationState.fromName(getStringValue("migration-status"));
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return MigrationState.NONE;
        }
    }
    
    public String getTokenTag()
    {
        // Returns the key name under which the refresh token is kept.
        return "refresh-token";
    }
    
    public IAccessInfo getAccessInfo(String tag, ProxySettings ps)
    {       
        // The proxy is resolved from the given ProxySettings before being passed on. The fourth
        // slot is always null, and the caller's tag is carried in the built info.
        ProxyInfo ps2 = getEffectiveProxyInfo(ps); 
        
        return new DropboxAccessInfo(
            getAppFolderName(), 
            getAccessToken(), getRefreshToken(), null,
            getClientID(), getClientSecret(), getScope(), tag, ps2);
    }

    public void setAccessInfo(IAccessInfo account)
    {
        // Only DropboxAccessInfo is accepted, and null also throws. All six fields are overwritten,
        // including with null values from the argument.
        if (!(account instanceof DropboxAccessInfo))
        {
            throw new IllegalArgumentException("[DropboxDestination.setAccessInfo] Incompatible type, IAccessInfo.Dropbox object is required.");
        }
        
        DropboxAccessInfo info = (DropboxAccessInfo) account;
        
        // Read by constructor slot, as getAccessInfo fills them and DropboxManager reads them: the
        // built access info names slot 1 (app folder) appKey, slot 2 (access token) accountName,
        // slot 3 (refresh token) accessToken and slot 5 (client ID) refreshToken.
        setAppFolderName(info.getAppKey());
        
        setAccessToken(info.getAccountName());
        setRefreshToken(info.getAccessToken());
        
        setClientID(info.getRefreshToken());
        // The client secret comes from the sixth slot, which the info exposes as its app secret.
        setClientSecret(info.getAppSecret());
        
        // Goes through setScope, so a null scope in the info is stored as PERSONAL.
        setScope(info.getScope());
    }
    
    public boolean equals(Object object)
    {
        if (!(object instanceof DropboxDestination))
        {
            return false;
        }
        
        // The base comparison runs first. Then the app folder, last and current access tokens,
        // client ID and client secret are compared with StringUtil.isEqual, and scope and
        // migration status by identity.
        if (!super.equals(object))
        {
            return false;
        }
        
        DropboxDestination that = (DropboxDestination) object;
        
        if (!StringUtil.isEqual(this.getAppFolderName(), that.getAppFolderName()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(this.getLastAccessToken(), that.getLastAccessToken()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(this.getAccessToken(), that.getAccessToken()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(this.getClientID(), that.getClientID()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(this.getClientSecret(), that.getClientSecret()))
        {
            return false;
        }
        
        if (this.getScope() != that.getScope())
        {
            return false;
        }
        
        if (this.getMigrationStatus() != that.getMigrationStatus())
        {
            return false;
        }
        
        return true;
    }
    
    protected String getCloudInfo()
    {
        // The leading ", " lets toString append this text right after the name. Only the user ID
        // goes through StringUtil.toLogString.
        return ("" +
                ", " + 
                "User ID = " + StringUtil.toLogString(getUserID()) + ", " +
                "User Display Name = " + getUserDisplayName() + ", " +
                "App Folder Name = " + getAppFolderName() + ", " +
                "Scope = " + getScope() + ", " +
                "Migration Status = " + getMigrationStatus());
    }
    
    public void validate() throws SettingException
    {
        // No namespace check: the v10 base left validate to Key, which checks nothing, and
        // obs.DropboxDestination extends this class under its own key name.
    }
    
    public String toString()
    {
        // Built from getters, with the statistics formatted by the inherited toString(Statistics).
        return "Destination (" + getType() + "): ID = " + getID() + ", Name = " + getName() + getCloudInfo() +
               ", Is immutable = " + isImmutable() + ", Is using proxy = " + isUsingProxy() + ", Statistics = [" + toString(getStatistics()) + "]";
    }
    
    public DropboxDestination clone()
    {
        // The fresh instance starts with a generated ID and all-null access info before it is
        // handed to the inherited clone helper.
        return (DropboxDestination) clone(new DropboxDestination());
    }
    
    /**
     * Null returns a clone of this, and a type other than DropboxDestination throws
     * IllegalArgumentException.
     */
    public DropboxDestination copy(IKey another)
    {
        if (another == null)
        {
            return clone();
        }
        else if (!(another instanceof DropboxDestination))
        {
            throw new IllegalArgumentException("[DropboxDestination.copy] Incompatible type, DropboxDestination object is required.");
        }

        return copy((DropboxDestination) another);
    }
    
    /**
     * Hands the argument to the base copy and returns that argument. Null falls back to a clone.
     */
    public DropboxDestination copy(DropboxDestination another)
    {
        if (another == null)
        {
            return clone();
        }
        
        super.copy(another);
        
        return another;
    }

	@Override
	public boolean isCloud(IConstant$Cloud storageType) 
	{
		// Matches by constant name, so a null type gives false.
		return storageType != null && IConstant$Cloud.Dropbox.name().equals(storageType.name());
	}

    /**
     * Only the refresh token is checked. A null, empty or whitespace-only token, such as "  ",
     * throws the outdated-auth exception built for the given locale.
     */
    public void validateCloudAccessInfo(Locale locale) throws DropboxAuthOutdatedException
    {
    	if (this.getRefreshToken() == null || this.getRefreshToken().trim().isEmpty()) 
    	{
    		throw DropboxAuthOutdatedException.createOutdatedAuthException(locale);
    	}
    }
}
