package com.ixdaria.cloudbacko.ui;

/**
 * Result of the GUI's encryption-key / ownership checks of a backup set (BSetHandler and its
 * twin BackupSetHandler, where it is named ValidationResult): whether the check passed, and
 * whether the backup set's settings were changed by it (setting passwords decrypted with the key).
 */
public class BackupSetAuthResult {

  private final boolean valid;
  private final boolean modified;

  public BackupSetAuthResult(boolean valid, boolean modified) {
    this.valid = valid;
    this.modified = modified;
  }

  /** The check passed (key matched / ownership confirmed). */
  public boolean isValid() {
    return valid;
  }

  /** Callers' name for isValid. */
  public boolean isSuccess() {
    return valid;
  }

  /** Callers' name for isValid. */
  public boolean isPassed() {
    return valid;
  }

  /** Callers' name for isValid (JBackupSetsSectionPanel). */
  public boolean isAuthorized() {
    return valid;
  }

  /** The backup set's settings were changed by the check and need saving. */
  public boolean isModified() {
    return modified;
  }

  /** Callers' name for isModified. */
  public boolean isChanged() {
    return modified;
  }

  /** Callers' names for isModified: the set changed, so the profile is saved / refreshed. */
  public boolean isUpdated() {
    return modified;
  }

  public boolean isBackupSetChanged() {
    return modified;
  }

  public boolean isRefreshed() {
    return modified;
  }

  public boolean isRefreshRequired() {
    return modified;
  }
}
