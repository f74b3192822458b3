/*
 * Holds the application settings of a Google Workspace job: a run-on-server flag, a flag that
 * disables backing up docs by export, and a single GoogleWorkspaceSource kept as a sub-key. Both
 * boolean reads fall back to false when the lookup throws DefaultSettingException. equals,
 * toString, clone and copy take these values into account on top of the inherited ones.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.DefaultSettingException;

import java.util.List;
import java.util.Objects;

public class GoogleWorkspaceSettings extends AbstractApplicationSettings
{
    /**
     * No source is stored, because setSource ignores null.
     */
    public GoogleWorkspaceSettings()
    { this("", null); }

    public GoogleWorkspaceSettings(String ownerID, GoogleWorkspaceSource source)
    { this(ownerID, false, source); }

    public GoogleWorkspaceSettings(String ownerID, boolean runOnServer, GoogleWorkspaceSource source)
    { this("com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings", ownerID, runOnServer, source, false); }

    protected GoogleWorkspaceSettings(String ownerID, String version, boolean runOnServer, GoogleWorkspaceSource source, boolean defaultSettings)
    {
        // The defaultSettings flag goes only to the superclass; the version, flag and source are
        // stored after it has been built.
        super(ownerID, defaultSettings);

        setVersion(version);
        setRunOnServer(runOnServer);
        setSource(source);
    }

    // -------------------------------------------------------

    /**
     * @return <code>true</code> whenever this option is enabled, other wise it is disabled<br>
     *         <br>
     *         By default this option is disabled
     */
    public boolean isRunOnServer()
    {
        try
        { return getBooleanValue("run-on-server"); }
        catch (DefaultSettingException ex)
        { return /*Default value =*/ false; }
    }

    public void setRunOnServer(boolean runOnServer)
    { updateValue("run-on-server", runOnServer); }

    /**
     * @return <code>true</code> whenever this option is disabled, other wise it is enabled<br>
     *         <br>
     *         By default this option is disabled
     */
    public boolean isDisableBackupDocByExport()
    {
        try
        { return getBooleanValue("disable-backup-doc-by-export"); }
        catch (DefaultSettingException ex)
        { return /*Default value =*/ false; }
    }

    public void setDisableBackupDocByExport(boolean s)
    { updateValue("disable-backup-doc-by-export", s); }

    public GoogleWorkspaceSource getSource()
    {
        // Gives the first GoogleWorkspaceSource sub-key, or null when there is none.
        List l = getSubKeys(GoogleWorkspaceSource.class);
        return (!l.isEmpty()) ? (GoogleWorkspaceSource) l.get(0) : null;
    }

    public void setSource(GoogleWorkspaceSource source)
    {
        // A null source leaves any stored source in place, so this method cannot clear it.
        if (source == null) return;
        setSubKey(source, GoogleWorkspaceSource.class.getName());
    }

    // -------------------------------------------------------

    @Override
    public boolean equals(Object anObject)
    {
        if (!(anObject instanceof GoogleWorkspaceSettings)) return false;
        if (!super.equals(anObject)) return false;

        GoogleWorkspaceSettings s = (GoogleWorkspaceSettings) anObject;
        // Compares the values as returned, so a missing value and a stored false count as equal.
        if (this.isRunOnServer() != s.isRunOnServer()) return false;
        if (this.isDisableBackupDocByExport() != s.isDisableBackupDocByExport()) return false;
        if (!isSourceEqual(this.getSource(), s.getSource())) return false;

        return true;
    }

    /**
     * Two nulls are equal; otherwise the comparison uses GoogleWorkspaceSource.equals.
     */
    public static boolean isSourceEqual(GoogleWorkspaceSource s1, GoogleWorkspaceSource s2)
    { return Objects.equals(s1, s2); }

    // -------------------------------------------------------

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("Google Workspace Settings");
        sb.append(": Version = ").append(getVersion());
        sb.append(", Run on server = ").append(isRunOnServer());
        sb.append(", Disable backup doc by export = ").append(isDisableBackupDocByExport());
        // Relies on the source's own toString, which masks its secrets; a missing source prints as
        // null.
        sb.append(", Source = ").append(getSource());

        return sb.toString();
    }

    // -------------------------------------------------------

    @Override
    public GoogleWorkspaceSettings clone()
    { return (GoogleWorkspaceSettings) clone(new GoogleWorkspaceSettings()); }

    @Override
    public GoogleWorkspaceSettings copy(Key2 obj)
    {
        // A null argument gives a clone; any other type than GoogleWorkspaceSettings is rejected.
        if (obj == null) return clone();
        if (!(obj instanceof GoogleWorkspaceSettings))
        {
            throw new IllegalArgumentException("[GoogleWorkspaceSettings.copy] " +
                                               "Incompatible type, GoogleWorkspaceSettings object is required.");
        }

        return copy((GoogleWorkspaceSettings) obj);
    }

    public GoogleWorkspaceSettings copy(GoogleWorkspaceSettings obj)
    {
        if (obj == null) return clone();
        // Returns the argument, not this object.
        super.copy(obj);

        return obj;
    }

}
