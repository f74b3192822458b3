/*
 * Holds the settings for copying backups to a local path: whether it is on, zipping, the target
 * path, skipping the offsite backup, the local copy permission flag, and a retention period with
 * its unit. Values are plain properties. equals and hashCode use all eight fields, and toString
 * renders them as KEY="value" pairs with booleans as Y or N.
 */
package com.ixdaria.cbs;

import java.util.Objects;

/**
 * Local copy settings
 *
 */
public class LocalCopySettings2 {
    /**
     * Chosen once at class load from CbsConstants.isWindows: a drive-rooted path on Windows, a
     * root-level path elsewhere.
     */
    public static final String DEFAULT_PATH = CbsConstants.isWindows ? "C:\\LocalBackup" : "/LocalBackup";

    private boolean enabled;
    private boolean zip;
    private String backupPath;
    private boolean skipOffsite;
    private boolean localCopyPermission;
    private boolean retentionEnabled;
    /**
     * Retention length counted in unit; the default is 7 with unit DAYS.
     */
    private int period;
    private String unit;

    public LocalCopySettings2() {
        // Defaults: disabled, zipped, DEFAULT_PATH, offsite backup not skipped, no local copy
        // permission, retention on for 7 DAYS.
        this(false,
                true,
                DEFAULT_PATH,
                false,
                false,
                true,
                7,
                "DAYS");
        // An exception from initialize is printed and swallowed, so it does not stop construction
        // with the values above.
        try {
            initialize();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores every argument as given; backupPath and unit may be null, which equals and hashCode
     * accept.
     */
    public LocalCopySettings2(boolean enabled,boolean zip,String backupPath,boolean skipOffsite,
                              boolean localCopyPermission,boolean retentionEnabled,int period, String unit) {
        this.enabled = enabled;
        this.zip = zip;
        this.backupPath = backupPath;
        this.skipOffsite = skipOffsite;
        this.localCopyPermission = localCopyPermission;
        this.retentionEnabled = retentionEnabled;
        this.period = period;
        this.unit = unit;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public boolean getEnabled() {
        return enabled;
    }

    public void setZip(boolean zip) {
        this.zip = zip;
    }
    public boolean getZip() {
        return zip;
    }

    public void setBackupPath(String backupPath) {
        this.backupPath = backupPath;
    }
    public String getBackupPath() {
        return backupPath;
    }

    public void setSkipOffsite(boolean skipOffsite) {
        this.skipOffsite = skipOffsite;
    }
    public boolean getSkipOffsite() {
        return skipOffsite;
    }

    public void setLocalCopyPermission(boolean localCopyPermission) {
        this.localCopyPermission = localCopyPermission;
    }
    public boolean getLocalCopyPermission() {
        return localCopyPermission;
    }

    public void setRetentionEnabled(boolean retentionEnabled) {
        this.retentionEnabled = retentionEnabled;
    }
    public boolean getRetentionEnabled() {
        return retentionEnabled;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
    public int getPeriod() {
        return period;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
    public String getUnit() {
        return unit;
    }

    @Override
    public boolean equals(Object o) {
        if ((o != null) && (o instanceof LocalCopySettings2)) {
            LocalCopySettings2 other = (LocalCopySettings2) o;
            // A null backupPath or unit matches only a null value; hashCode uses the same fields.
            return this.enabled == other.enabled &&
                    this.zip == other.zip &&
                    Objects.equals(this.getBackupPath(), other.getBackupPath()) &&
                    this.skipOffsite == other.skipOffsite &&
                    this.localCopyPermission == other.localCopyPermission &&
                    this.retentionEnabled == other.retentionEnabled &&
                    this.period == other.period &&
                    Objects.equals(this.unit, other.getUnit());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same eight fields as equals, so equal settings always hash alike.
        return Objects.hash(enabled, zip, backupPath, skipOffsite, localCopyPermission,
                retentionEnabled, period, unit);
    }

    @Override
    public String toString() {
        // With the defaults the output begins ENABLED="N" ZIP="Y" and ends PERIOD="7" UNIT="DAYS";
        // a null path or unit prints as null.
        return "ENABLED=\"" + (enabled ? "Y" : "N") + "\" " +
                "ZIP" + "=\"" + (zip ? "Y" : "N") + "\" " +
                "BACKUP_TO" + "=\"" + backupPath + "\" " +
                "SKIP_OFFSITE_BACKUP" + "= \"" + (skipOffsite ? "Y" : "N") + "\" " +
                "SET_LOCAL_COPY_PERMISSION" + "=\"" + (localCopyPermission ? "Y" : "N") + "\" " +
                "ENABLE_RETENTION" + "=\"" + (retentionEnabled ? "Y" : "N") + "\" " +
                "PERIOD" + "=\"" + period + "\" " +
                "UNIT" + "=\"" + unit + "\"";
    }

    private void initialize() {
    }
}
