package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;

import java.util.List;

public class SecuritySettings extends com.ixdaria.obx.cxp.cloud.SecuritySettings
{
    /**
     * Default constructor
     */
    public SecuritySettings()
    {
        this(SecuritySettings.class.getName(), false, null);
    }

    /**
     * <p>Constructor</p>
     *
     * @param namespace Namespace
     * @param enable true if enabled, otherwise false
     * @param phoneList list of phone numbers
     */
    protected SecuritySettings(String namespace, boolean enable, List phoneList)
    {
        super(namespace, enable, phoneList);
        // Each instance starts with one default child of each kind, so the getters find a stored
        // child unless a setter removes it.
        addSubKey(new UserLockSettings(), false);
        addSubKey(new RecoverySettings(), false);
        addSubKey(new SendLimitSettings(),false);
    }

    /**
     * Returns the user lock settings
     * @return the {@link UserLockSettings} instance, or a new default instance if none is set
     */
    public UserLockSettings getUserLockSettings()
    {
        List list = getSubKeys(UserLockSettings.class);
        // When the child was removed, a detached default is returned; changes to it are not
        // stored.
        return !list.isEmpty() ? (UserLockSettings)list.get(0) : new UserLockSettings();
    }

    /**
     * Set new lock user settings to use. Old one would be replaced.
     * @param setting the new settings. If is null, all lock user settings would be removed.
     */
    public void setUserLockSettings(UserLockSettings setting)
    {
        if (setting == null) {
            // Null removes every user lock child, after which the getter returns detached
            // defaults.
            removeSubKeys(UserLockSettings.class);
        } else {
            setSubKey(setting);
        }
    }

    /**
     * Returns the recovery settings
     * @return the {@link RecoverySettings} instance, or a new default instance if none is set
     */
    public RecoverySettings getRecoverySettings()
    {
        List list = getSubKeys(RecoverySettings.class);
        // A detached default is returned when no child exists; edits to it are lost.
        return !list.isEmpty() ? (RecoverySettings)list.get(0) : new RecoverySettings();
    }

    /**
     * Set new recovery settings to use. All old one should be replaced.
     * @param setting The new recovery settings.
     *                If is null, all recovery settings would be removed.
     */
    public void setRecoverySettings(RecoverySettings setting)
    {
        if (setting == null) {
            removeSubKeys(RecoverySettings.class);
        } else {
            setSubKey(setting);
        }
    }

    /**
     * Return the current send limit settings
     * @return The current send limit settings
     */
    public SendLimitSettings getSendLimitSettings()
    {
        List list = getSubKeys(SendLimitSettings.class);
        // A detached default is returned when no child exists; edits to it are lost.
        return !list.isEmpty() ? (SendLimitSettings)list.get(0) : new SendLimitSettings();
    }

    /**
     * Set the send limit settings
     * @param limitSettings New send limit settings.
     */
    public void setSendLimitSettings(SendLimitSettings limitSettings){
        if (limitSettings == null){
            removeSubKeys(SendLimitSettings.class);
        }else{
            // Sets the child through setSubKey; null removes it instead.
            setSubKey(limitSettings);
        }
    }

    /**
     * <p>Overridden to compare against another class to check for equality.</p>
     *
     * @param obj Instance to be compared against
     * @return true if equal, otherwise false
     */
    public boolean equals(Object obj)
    {
        // The parent check runs first, so its own type rules decide null and foreign objects.
        if (!super.equals(obj)) {
            return false;
        } else if (!(obj instanceof SecuritySettings)) { return false; }

        SecuritySettings settings = (SecuritySettings)obj;
        // User lock, recovery and send limit settings are all compared.
        if (!isEqual(getUserLockSettings(), settings.getUserLockSettings())) { return false; }
        if (!isEqual(getRecoverySettings(), settings.getRecoverySettings())) { return false; }
        if (!isEqual(getSendLimitSettings(), settings.getSendLimitSettings())) { return false; }

        return true;
    }

    /**
     * <p>Overridden to return all key information in string format.</p>
     *
     * @return String Contains all details of key information
     */
    public String toString()
    {
        return "Security Settings: " +
               "Enable = " + isEnable() + ", " +
               "Phone List = " + StringUtil.listToString(getPhoneList()) + ", " + "[" + toString(getUserLockSettings()) + "], " + "[" + toString(getRecoverySettings()) + "]";
    }

    /**
     * <p>Overridden to provide a copy of this object.</p>
     *
     * @return a new SecuritySettings holding the current object's data
     */
    public SecuritySettings clone()
    {
        return (SecuritySettings)clone(new SecuritySettings());
    }

    /**
     * <p>Overridden to provide a copy of the IKey.</p>
     *
     * @param key Target IKey; must be a SecuritySettings or IllegalArgumentException is thrown
     * @return the given key after copying, or a clone if key is null
     */
    public SecuritySettings copy(IKey key)
    {
        if (key == null) {
            return clone();
        } else if (!(key instanceof SecuritySettings)) {
            throw new IllegalArgumentException("[SecuritySettings.copy] Incompatible type, SecuritySettings object is required.");
        }
        return copy((SecuritySettings)key);
    }

    /**
     * <p>Copy method with type safe argument.</p>
     *
     * @param key Target SecuritySettings
     * @return the given key after copying, or a clone if key is null
     */
    public SecuritySettings copy(SecuritySettings key)
    {
        if (key == null) { return clone(); }
        // Copies this object's state into the argument and returns the argument.
        super.copy(key);
        return key;
    }

    public String getID()
    {
        return super.getID();
    }

    public boolean isReadOnly()
    {
        return super.isReadOnly();
    }
}
