/*
 * Holds a version and a backup target for a Windows system state backup, with the target stored
 * under the key backup-target in the superclass's value store. MSWindowsSystemSettings extends
 * this class, reusing its constructors, getter, setter, equals and clone, and passes its own key
 * name through the protected constructor.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class MSWindowsSystemStateSettings extends AbstractApplicationSettings
{
    public MSWindowsSystemStateSettings()
    {
        // Empty Constructor
        this("", "");
    }

    public MSWindowsSystemStateSettings(String version, String backupTarget)
    {
        this("com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings", version, backupTarget, false);
    }

    /**
     * Key name and readOnly go to the superclass first, and only then do the version and target
     * setters run. Subclasses enter here with their own key name.
     */
    protected MSWindowsSystemStateSettings(String keyName, String version, String backupTarget, boolean readOnly)
    {
        super(keyName, readOnly);
        setVersion(version);
        setBackupTarget(backupTarget);
    }

    public String getBackupTarget()
    {
        try
        {
            return getStringValue("backup-target");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // A wrong-typed target reads as empty, the same value the no-argument constructor
            // stores.
            return "";
        }
    }

    public void setBackupTarget(String backupTarget)
    {
        updateValue("backup-target", backupTarget);
    }

    /**
     * Compares against this class's name only, which is why the subclass replaces validate with a
     * check on its own name.
     */
    public void validate() throws SettingException
    {
        // Check Key Name
        if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings"))
        {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings");
        }
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof MSWindowsSystemStateSettings))
        {
            return false;
        }

        // The superclass's values are compared first, then the backup target through
        // StringUtil.isEqual.
        if (!super.equals(obj))
        {
            return false;
        }

        MSWindowsSystemStateSettings thatObj = (MSWindowsSystemStateSettings) obj;

        if (!StringUtil.isEqual(getBackupTarget(), thatObj.getBackupTarget()))
        {
            return false;
        }

        return true;
    }

    public String toString()
    {
        return "Microsoft Windows System State Settings: Version = " + getVersion() + ", Backup Target = " + getBackupTarget();
    }

    public MSWindowsSystemStateSettings clone()
    {
        return this.clone(new MSWindowsSystemStateSettings());
    }

    public MSWindowsSystemStateSettings clone(AbstractApplicationSettings baseObj)
    {
        if (baseObj == null)
        {
            return clone();
        }

        // instanceof also accepts subclasses, so MSWindowsSystemSettings.clone reaches this point
        // with its own target type and passes.
        if (!(baseObj instanceof MSWindowsSystemStateSettings))
        {
            throw new RuntimeException("Incompatible type for cloning, MSWindowsSystemStateSettings object is required.");
        }

        MSWindowsSystemStateSettings target = (MSWindowsSystemStateSettings) baseObj;
        super.clone(target);

        return target;
    }
}
