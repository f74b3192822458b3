/*
 * Adds no state of its own to IntegrityCheckConfig: the no-argument constructor keeps that class's
 * defaults, and the eight-argument one hands every value to it unchanged and in the same order.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.cbs.IntegrityCheckConfig;

public class EditJobForm$IntegrityCheckBean
  extends IntegrityCheckConfig
{
  public EditJobForm$IntegrityCheckBean() {}
  
  public EditJobForm$IntegrityCheckBean(boolean enable, boolean checkFileSize, boolean checkCRC, String backupScheduleId, boolean skipCheck, long lastIntegrityCheckTime, boolean checkFile, String usrOld)
  {
    super(enable, checkFileSize, checkCRC, backupScheduleId, skipCheck, lastIntegrityCheckTime, checkFile, usrOld);
  }
}
