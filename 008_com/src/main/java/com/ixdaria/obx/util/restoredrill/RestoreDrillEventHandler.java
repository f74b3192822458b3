/*
 * Passes task log messages on to the base logger and raises the drill's end status first: warnings
 * raise it to WARN and errors to ERROR. When the command info supports any OBS access, an error is
 * also reported to the server as a restore-drill operation error. A CloudException from that
 * report is only printed, and the message is still logged.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.backup.cmd.BaseLogger;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.TaskScheduler;

/**
 * Task log listener that updates the drill status on warnings and errors
 * and reports errors to the server.
 */
public class RestoreDrillEventHandler extends BaseLogger
{
	final RestoreDrillManager owner;

	public RestoreDrillEventHandler( RestoreDrillManager owner, TaskScheduler manager, RestoreDrillLog lf, String field )
	{
		super( manager, lf, field );
		this.owner = owner;
	}

	@Override
	public void doWarn( LogMessage2 mes )
	{
		owner.progress.updateStatus( EndStatus.WARN );
		super.doWarn( mes );
	}

	@Override
	public void doError( LogMessage2 mes )
	{
		owner.progress.updateStatus( EndStatus.ERROR );
		super.doError( mes );
		if( owner.cmdInfo.isSupportedAny() )
		{
			try
			{
				final ObsManager od=owner.cmdInfo.getDefaultObsClient();
				// Only an ObsManagerImpl offers logOperationError, so other client types skip the
				// server report.
				if(od instanceof ObsManagerImpl)
				{
					((ObsManagerImpl)od).logOperationError( owner.backupSet.getID(), owner.destination.getID(), owner.drillId, owner.cmdInfo.getCloudContext().getMinorVersion(), "restore-drill", mes.toString() );
				}
			}
			catch ( CloudException e )
			{
				e.printStackTrace( );
			}
		}
	}
}
