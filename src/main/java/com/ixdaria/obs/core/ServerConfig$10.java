/*
 * On its own named thread, runs the daily license check job, saves the license JSON through
 * InitFile2, then runs the user-module check job. The steps run in that order, so a failure in one
 * skips the rest. The failure is logged with the exception class name under the
 * "[StartUpLicCheck4NoConf]" tag.
 */
package com.ixdaria.obs.core;

import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.core.job.DailyLicenseCheckJob;

class ServerConfig$10
  extends Thread
{
  ServerConfig$10(String threadName)
  {
    super(threadName);
  }
  
  @Override
  public void run()
  {
    try
    {
      DailyLicenseCheckJob tmpJob = new DailyLicenseCheckJob(true);
      tmpJob.execute();
      
      InitFile2.saveLicenseJson();
      
      new UserModuleCheckJob().execute();
    }
    catch (Throwable t)
    {
      String tmpMsg = "[StartUpLicCheck4NoConf]";
      tmpMsg = tmpMsg + "[" + t.getClass().getName() + "]" + t.getMessage();
      ServerConfig.getSystemLogger().logError(tmpMsg, t, "", "", SystemLog.Type.SystemError);
    }
  }
}
