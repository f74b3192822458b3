package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.cloud.AppCredentials;

/**
 * Result of the GUI's Office 365 access check of a backup set (BSetHandler.checkOffice365Access;
 * named Office365Result in its twin BackupSetHandler.validateOffice365Access), built as
 * (verified, access info updated, access info). On failure the access info is the copy taken
 * before the check, so callers can restore it.
 */
public class BSetResult {

  private final boolean verified;
  private final boolean accessInfoUpdated;

  /** The access info to keep on the destination (updated one when verified, original otherwise). */
  public final AppCredentials accessInfo;

  public BSetResult(boolean verified, boolean accessInfoUpdated, AppCredentials accessInfo) {
    this.verified = verified;
    this.accessInfoUpdated = accessInfoUpdated;
    this.accessInfo = accessInfo;
  }

  /** Office 365 access was confirmed. */
  public boolean isVerified() {
    return verified;
  }

  /** The access info was changed by the check (re-authorized, consent or MFA settings), so the backup set must be saved. */
  public boolean isAccessInfoUpdated() {
    return accessInfoUpdated;
  }
}
