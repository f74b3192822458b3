/*
 * Error handler bound to one DeltaMergeJob. On a corrupted-index event it stores the exception
 * message in the job's mergeError, stops the job's deltaMerger if one exists, and logs the message
 * under the job's thread name.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.ErrorHandler;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

class  DClosure extends ErrorHandler
{
  final DeltaMergeJob job;


   DClosure(DeltaMergeJob d)
   {
      job=d;
   }
   public void doError(CorruptedIndexEvent x)
   {
      // The event's object must be an Exception, or this cast fails.
      Exception e=(Exception)x.getObject();
      job.mergeError = e.getMessage();
      if(job.deltaMerger!=null)
      job.deltaMerger.stop();
      ServerContext.getLogger().logUserMessage(job.threadName+" "+e.getMessage(), "", "", SystemLog.Type.RoutineJobInfo);
   }
}
