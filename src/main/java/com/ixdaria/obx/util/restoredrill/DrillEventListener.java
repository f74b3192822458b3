/*
 * Routes warnings and errors from the event model into the drill's progress by raising its end
 * status before the inherited logging runs; for remote products, errors are also reported to the
 * object storage under the drill's backup set, destination and drill id.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.EventModelLogger;
import com.ixdaria.cbs.LogManager2;

public class DrillEventListener extends EventModelLogger
{
    /**
     * Supplies the progress tracker, command info, backup set, destination and drill id read by
     * both handlers.
     */
    final RestoreDrillManager job;

    public DrillEventListener(RestoreDrillManager job, LogManager2 logger, RestoreDrillLogger logFile, String sModuleName)
    {
        super(logger, logFile, sModuleName);
        this.job = job;
    }

    @Override
    public void doWarn(EventModel.ModelObject obj)
    {
        // updateStatus only raises severity, so a warning after an error leaves ERROR in place.
        job.progress.updateStatus(EndStatus.WARN);
        super.doWarn(obj);
    }

    @Override
    public void doError(EventModel.ModelObject obj)
    {
        job.progress.updateStatus(EndStatus.ERROR);
        super.doError(obj);

        // Only remote products report errors to the server. Failure to get the storage is printed
        // and the error is otherwise ignored.
        if (job.cmdInfo.isRemoteProduct())
        {
            try
            {
                ObsApi obsApi = job.cmdInfo.getObsStorage();
                // Storage that does not implement CloudErrorChecker gets no error report.
                if (obsApi instanceof CloudErrorChecker)
                {
                    ((CloudErrorChecker) obsApi).logOperationError(job.backupSet.getID(), job.destination.getID(),
                            job.drillId, job.cmdInfo.getCloudContext().getMinorVersion(), "restore-drill", obj.toString());
                }
            }
            catch (CloudException e)
            {
                e.printStackTrace();
            }
        }
    }
}
