/*
 * On its own named thread, runs the daily license check job and then the user-module check job. A
 * failure in the first skips the second. The failure is logged as a SystemError tagged
 * "[StartUpLicCheck]" with the exception class name and message.
 */
package com.ixdaria.obs.core;

import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.core.job.DailyLicenseCheckJob;

class ServerConfig$9
  extends Thread
{
  ServerConfig$9(String name)
  {
    super(name);
  }
  
  @Override
  public void run()
  {
    try
    {
      DailyLicenseCheckJob tmpJob = new DailyLicenseCheckJob(true);
      tmpJob.execute();
      
      new UserModuleCheckJob().execute();
    }
    catch (Throwable tmpThrowable)
    {
      String tmpMsg = "[StartUpLicCheck]";
      tmpMsg = tmpMsg + "[" + tmpThrowable.getClass().getName() + "]" + tmpThrowable.getMessage();
      ServerConfig.getSystemLogger().logError(tmpMsg, tmpThrowable, "", "", SystemLog.Type.SystemError);
    }
  }
}
