/*
 * Progress listener tied to one ProgressJob. On an error event it records the exception message in
 * the job, stops the job's progress monitor when one is set, and logs the message under the job's
 * log prefix.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.delta.ProgressListener;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

class ProgressJob$1 extends ProgressListener
{
   final ProgressJob progressJob;

   ProgressJob$1(ProgressJob progressJob)
   {
      super();
      this.progressJob = progressJob;
   }

   @Override
   public void doError(EventModel.ModelObject eventModelObject)
   {
      // The event object must be an Exception; any other type makes this cast throw.
      Exception ex = (Exception) eventModelObject.getObject();
      progressJob.errorMessage = ex.getMessage();
      if (progressJob.progressMonitor != null)
      {
         progressJob.progressMonitor.stop();
      }
      ServerContext.getLogger().log(progressJob.logPrefix + " " + ex.getMessage(), "", "", (SystemLog.Type.RoutineJobInfo));
   }
}
