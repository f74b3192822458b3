/*
 * Holds verification options: switches for running it, checking file size and checking CRC, an
 * option normally taken from the MOVE, DELETE and LOG_INFO constants, a skip switch, a last check
 * time, a backup set id and a keep-original switch. Most of these fields have a setter and a
 * getter.
 */
package com.ixdaria.cbs;

public class VerificationSettings {
  public static final String MOVE = "MOVE";
  public static final String DELETE = "DELETE";
  public static final String LOG_INFO = "LOG_INFO";
  private boolean enable;
  private boolean checkFileSize;
  private boolean checkCRC;
  private String option;
  private boolean skipCheck;
  private long lastCheckTime;
  private String backupSetId;
  private boolean keepOriginal;

  public VerificationSettings() {
    // Defaults to enabled, size check on, CRC check off, LOG_INFO, skip on, last check time 0,
    // keepOriginal off and backup set id ALL.
    this(true, true, false, LOG_INFO, true, 0, false, "ALL");
  }

  /**
   * keepOriginal comes before backupSetId here, the reverse of the field order, so match arguments
   * by name.
   */
  public VerificationSettings(boolean enable, boolean checkFileSize, boolean checkCRC, String option,
      boolean skipCheck, long lastCheckTime, boolean keepOriginal, String backupSetId) {
    this.enable = enable;
    this.checkFileSize = checkFileSize;
    this.checkCRC = checkCRC;
    this.option = option;
    this.skipCheck = skipCheck;
    this.lastCheckTime = lastCheckTime;
    this.backupSetId = backupSetId;
    this.keepOriginal = keepOriginal;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  public boolean getEnable() {
    return this.enable;
  }

  public void setSkipCheck(boolean skipCheck) {
    this.skipCheck = skipCheck;
  }

  public boolean getSkipCheck() {
    return this.skipCheck;
  }

  public void setCheckFileSize(boolean checkFileSize) {
    this.checkFileSize = checkFileSize;
  }

  public boolean getCheckFileSize() {
    return this.checkFileSize;
  }

  public void setCheckCRC(boolean checkCRC) {
    this.checkCRC = checkCRC;
  }

  public boolean getCheckCRC() {
    return this.checkCRC;
  }

  public void setOption(String option) {
    this.option = option;
  }

  /*
   * A stored "DELETE" option is reported as "MOVE".
   */
  public String getOption() {
    // The field itself keeps DELETE after setOption("DELETE"); only this read maps it, and any
    // other value, null included, is returned unchanged.
    return ((DELETE.equals(this.option)) ? VerificationSettings.MOVE : this.option);
  }

  /**
   * @param lastCheckTime the lastCheckTime to set
   */
  public void setLastCheckTime(long lastCheckTime) {
    this.lastCheckTime = lastCheckTime;
  }

  /**
   * @return the lastCheckTime
   */
  public long getLastCheckTime() {
    return this.lastCheckTime;
  }

  /**
   * @param backupSetId the backupSetId to set
   */
  public void setBackupSetId(String backupSetId) {
    this.backupSetId = backupSetId;
  }

  /**
   * @return the backupSetId
   */
  public String getBackupSetId() {
    return this.backupSetId;
  }

}
