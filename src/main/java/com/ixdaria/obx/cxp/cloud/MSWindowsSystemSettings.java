/*
 * Settings for a Windows (Server) system backup that reuse the version and backup target of
 * MSWindowsSystemStateSettings unchanged. The class differs from its parent only in key name,
 * validate check, equals type test, description text and the type that clone requires or creates.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;

public class MSWindowsSystemSettings extends MSWindowsSystemStateSettings
{
    public MSWindowsSystemSettings()
    {
        // Empty Constructor
        this("", "");
    }

    public MSWindowsSystemSettings(String version, String backupTarget)
    {
        // Its own class name goes up as key name so that the validate below accepts it. The
        // inherited validate would reject this name.
        this("com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings", version, backupTarget, false);
    }

    protected MSWindowsSystemSettings(String keyName, String version, String backupTarget, boolean readOnly)
    {
        super(keyName, version, backupTarget, readOnly);
    }

    public void validate() throws SettingException
    {
        // Check Key Name
        if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings"))
        {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings");
        }
    }

    public boolean equals(Object obj)
    {
        // Past this type test, equality is decided entirely by the inherited checks, which include
        // the backup target.
        if (!(obj instanceof MSWindowsSystemSettings))
        {
            return false;
        }

        if (!super.equals(obj))
        {
            return false;
        }

        return true;
    }

    public String toString()
    {
        // Prints the same two values as the parent, under a different heading.
        return "Microsoft Windows (Server) Backup Settings: Version = " + getVersion() + ", Backup Target = " + getBackupTarget();
    }

    public MSWindowsSystemSettings clone()
    {
        return this.clone(new MSWindowsSystemSettings());
    }

    public MSWindowsSystemSettings clone(AbstractApplicationSettings baseObj)
    {
        if (baseObj == null)
        {
            return clone();
        }

        // A MSWindowsSystemSettings target is required before the parent's clone fills it. The
        // parent's own instanceof test then passes, because this type extends it.
        if (!(baseObj instanceof MSWindowsSystemSettings))
        {
            throw new RuntimeException("Incompatible type for cloning, MSWindowsSystemSettings object is required.");
        }

        MSWindowsSystemSettings target = (MSWindowsSystemSettings) baseObj;
        super.clone(target);

        return target;
    }
}
