/*
 * Carries one job's settings as plain getters and setters on a SerializableActionForm: enable,
 * hour, minute, day of week, period, option strings and integrity-check flags. The eight-argument
 * constructor sets the schedule fields and lineDisplay only. It leaves checkOption at "", the
 * three check flags and enableBackupFileValidation at false, and integrityCheckOption at null.
 * Every boolean property except enable is read through a get-prefixed method, not an is-prefixed
 * one, so any code or page naming them must use the get form.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditJobForm$JobBean
  extends SerializableActionForm
{
  public static final String BOTH = "BOTH";
  public static final String F_SIZE = "F_SIZE";
  /**
   * Starts true; EditJobForm's reset turns it off for eighteen of that form's twenty-one beans
   * before request values are applied, so this default holds only for the beans reset skips.
   */
  private boolean enable = true;
  private int hour = 0;
  private int minute = 0;
  private String period = "";
  private int dayOfWeek = 0;
  private String option = "";
  private boolean booleanOption = false;
  private String checkOption = "";
  private boolean checkFileSize;
  private boolean checkCRC;
  private boolean skipCheck;
  private String integrityCheckOption;
  private boolean enableBackupFileValidation;
  private String lineDisplay;
  
  public EditJobForm$JobBean() {}
  
  /**
   * The parameter order differs from the assignment order: period comes last, and callers must
   * pass lineDisplay sixth and booleanOption seventh; no value is checked against a range.
   */
  public EditJobForm$JobBean(boolean enable, int hour, int minute, int dayOfWeek, String option, String lineDisplay, boolean booleanOption, String period)
  {
    this.enable = enable;
    this.hour = hour;
    this.minute = minute;
    this.dayOfWeek = dayOfWeek;
    this.period = period;
    this.option = option;
    this.lineDisplay = lineDisplay;
    this.booleanOption = booleanOption;
  }
  
  public boolean isEnable() {
    return enable;
  }
  
  public void setEnable(boolean enable) {
    this.enable = enable;
  }
  
  public int getHour() {
    return hour;
  }
  
  public void setHour(int hour) {
    this.hour = hour;
  }
  
  public int getMinute() {
    return minute;
  }
  
  public void setMinute(int minute) {
    this.minute = minute;
  }
  
  public String getPeriod() {
    return period;
  }
  
  public void setPeriod(String period) {
    this.period = period;
  }
  
  public int getDayOfWeek() {
    return dayOfWeek;
  }
  
  public void setDayOfWeek(int dayOfWeek) {
    this.dayOfWeek = dayOfWeek;
  }
  
  public String getOption() {
    return option;
  }
  
  public void setOption(String option) {
    this.option = option;
  }
  
  public boolean getBooleanOption() {
    return booleanOption;
  }
  
  public void setBooleanOption(boolean booleanOption) {
    this.booleanOption = booleanOption;
  }
  
  public void setCheckFileSize(boolean checkFileSize) {
    this.checkFileSize = checkFileSize;
  }
  
  public boolean getCheckFileSize() {
    return checkFileSize;
  }
  
  public void setCheckCRC(boolean checkCRC) {
    this.checkCRC = checkCRC;
  }
  
  public boolean getCheckCRC() {
    return checkCRC;
  }
  
  public void setSkipCheck(boolean skipCheck) {
    this.skipCheck = skipCheck;
  }
  
  public boolean getSkipCheck() {
    return skipCheck;
  }
  
  public void setIntegrityCheckOption(String integrityCheckOption) {
    this.integrityCheckOption = integrityCheckOption;
  }
  
  public String getIntegrityCheckOption() {
    return integrityCheckOption;
  }
  
  public void setEnableBackupFileValidation(boolean enableBackupFileValidation) {
    this.enableBackupFileValidation = enableBackupFileValidation;
  }
  
  public boolean getEnableBackupFileValidation() {
    return enableBackupFileValidation;
  }
  
  public void setCheckOption(String checkOption) {
    this.checkOption = checkOption;
  }
  
  public String getCheckOption() {
    return checkOption;
  }
  
  public void setLineDisplay(String lineDisplay) {
    this.lineDisplay = lineDisplay;
  }
  
  public String getLineDisplay() {
    return lineDisplay;
  }
}
