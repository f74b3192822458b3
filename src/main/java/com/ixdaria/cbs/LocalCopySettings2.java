/*
 * Holds the mutable settings for an extra local copy of backups: whether it is on, whether it is
 * zipped, the destination folder, whether offsite backup is skipped, a permission flag, and a
 * retention window given as a period count and a unit. The no-arg constructor fills in defaults
 * through the eight-argument one and then runs initialize. The get/set pairs and the is-named
 * aliases read and write the same eight fields, and equals, hashCode and toString each cover all
 * eight.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.Constant;
import java.util.Objects;

public class LocalCopySettings2 {
  /**
   * Chosen once at class load from Constant.IS_WINDOWS.
   */
  public static final String DEFAULT_PATH =
      (Constant.IS_WINDOWS ? "C:\\LocalBackup" : "/LocalBackup");

  private boolean enabled;
  private boolean zip;
  private String backupTo;
  private boolean skipOffsiteBackup;
  private boolean localCopyPermission;
  private boolean enableRetention;
  /**
   * Count of unit, for example 7 with "DAYS".
   */
  private int period; // number
  private String unit;

  public LocalCopySettings2() {
    // Defaults are disabled, zipped, written to DEFAULT_PATH, offsite backup not skipped, and
    // retention on for 7 DAYS.
    this(false, true, DEFAULT_PATH, false, false, true, 7, "DAYS");
    // initialize runs only from this constructor. Any exception is printed and swallowed, so the
    // object is still built with the defaults above.
    try {
      initialize();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Stores each argument as given with no checks, so a null backupTo or unit is kept and later
   * prints as null in toString.
   */
  public LocalCopySettings2(
      boolean enabled,
      boolean zip,
      String backupTo,
      boolean skipOffsiteBackup,
      boolean localCopyPermission,
      boolean enableRetention,
      int period,
      String unit) {
    this.enabled = enabled;
    this.zip = zip;
    this.backupTo = backupTo;
    this.skipOffsiteBackup = skipOffsiteBackup;
    this.localCopyPermission = localCopyPermission;
    this.enableRetention = enableRetention;
    this.period = period;
    this.unit = unit;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean getEnabled() {
    return this.enabled;
  }

  public void setZip(boolean zip) {
    this.zip = zip;
  }

  public boolean getZip() {
    return this.zip;
  }

  public void setBackupTo(String backupTo) {
    this.backupTo = backupTo;
  }

  public String getBackupTo() {
    return this.backupTo;
  }

  public void setSkipOffsiteBackup(boolean skipOffsiteBackup) {
    this.skipOffsiteBackup = skipOffsiteBackup;
  }

  public boolean getSkipOffsiteBackup() {
    return this.skipOffsiteBackup;
  }

  public void setLocalCopyPermission(boolean localCopyPermission) {
    this.localCopyPermission = localCopyPermission;
  }

  public boolean getLocalCopyPermission() {
    return this.localCopyPermission;
  }

  public void setEnableRetention(boolean enableRetention) {
    this.enableRetention = enableRetention;
  }

  public boolean getEnableRetention() {
    return this.enableRetention;
  }

  /**
   * No range check is made, so zero or a negative count is stored as is.
   */
  public void setPeriod(int period) {
    this.period = period;
  }

  public int getPeriod() {
    return this.period;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public String getUnit() {
    return this.unit;
  }

  /**
   * All eight fields must match; a null backupTo or unit matches only null. hashCode uses the
   * same fields.
   */
  public boolean equals(Object object) {
    // An instance of any subclass also passes this test, so equality rests only on the eight
    // fields.
    if (object == null || !(object instanceof LocalCopySettings2)) {
      return false;
    }
    LocalCopySettings2 other = (LocalCopySettings2) object;
    return (this.enabled == other.enabled)
        && (this.zip == other.zip)
        && Objects.equals(this.getBackupTo(), other.getBackupTo())
        && (this.skipOffsiteBackup == other.skipOffsiteBackup)
        && (this.localCopyPermission == other.localCopyPermission)
        && (this.enableRetention == other.enableRetention)
        && (this.period == other.period)
        && Objects.equals(this.unit, other.getUnit());
  }

  public int hashCode() {
    // Every field has a setter and feeds this hash, so an instance changed while held as a HashMap
    // key or HashSet element can no longer be found there.
    return Objects.hash(enabled, zip, backupTo, skipOffsiteBackup, localCopyPermission, enableRetention, period, unit);
  }

  /**
   * Booleans print as Y or N. The permission flag is labelled SET_LOCAL_COPY_PERMISSION.
   */
  public String toString() {
    // One space separates the pairs. With the defaults on a non-Windows system the result is
    // ENABLED="N" ZIP="Y" BACKUP_TO="/LocalBackup" SKIP_OFFSITE_BACKUP= "N"
    // SET_LOCAL_COPY_PERMISSION="N" ENABLE_RETENTION="Y" PERIOD="7" UNIT="DAYS".
    String tab = " ";
    return ""
        + "ENABLED=\""
        + (this.enabled ? "Y" : "N")
        + "\""
        + tab
        + "ZIP=\""
        + (this.zip ? "Y" : "N")
        + "\""
        + tab
        + "BACKUP_TO=\""
        + this.backupTo
        + "\""
        + tab
        + "SKIP_OFFSITE_BACKUP= \""
        + (this.skipOffsiteBackup ? "Y" : "N")
        + "\""
        + tab
        + "SET_LOCAL_COPY_PERMISSION=\""
        + (this.localCopyPermission ? "Y" : "N")
        + "\""
        + tab
        + "ENABLE_RETENTION=\""
        + (this.enableRetention ? "Y" : "N")
        + "\""
        + tab
        + "PERIOD=\""
        + this.period
        + "\""
        + tab
        + "UNIT=\""
        + this.unit
        + "\"";
  }

  /**
   * Runs after the eight-argument constructor has set every field, so any value it assigns
   * replaces the matching default.
   */
  private void initialize() {
  }

  // The v6 profile names (obs.obc6.XmlProfile6 reads and writes EXTRA_LOCAL_BACKUP through them).
  public boolean isEnabled() {
    return this.enabled;
  }

  public boolean isZip() {
    return this.zip;
  }

  public boolean isSkipOffsiteBackup() {
    return this.skipOffsiteBackup;
  }

  public boolean isLocalCopyPermission() {
    return this.localCopyPermission;
  }

  public boolean isRetentionEnabled() {
    return this.enableRetention;
  }

  /**
   * Writes the same field as setEnableRetention, so a change through either name shows in both
   * getEnableRetention and isRetentionEnabled.
   */
  public void setRetentionEnabled(boolean enableRetention) {
    this.enableRetention = enableRetention;
  }
}
