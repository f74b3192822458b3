/*
 * Job event listener that passes a delete job's events to the progress panel, showing text only
 * when the message data is a String. onFinish clears the panel's current job and calls
 * processNextDestination, which keeps the per-destination chain moving.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.event.BackupSetMessage;
import com.ixdaria.cloudbacko.JobEventListener;

final class JBSetDeleteProgressPanel$1 extends JobEventListener
{
	private final JBSetDeleteProgressPanel panel;
	
	JBSetDeleteProgressPanel$1( JBSetDeleteProgressPanel panel ) 
	{
		this.panel = panel;
	}

	public final void onError( BackupSetMessage msg )
	{
		Object obj = msg.getData();
		if ( obj instanceof String )
		{
			this.panel.showError( (String)obj );
		}
	}

	public final void onProgress( BackupSetMessage msg )
	{
		Object obj = msg.getData();
		if ( obj instanceof String )
		{
			this.panel.showInfo( (String)obj );
		}
	}

	public final void onFinish( BackupSetMessage msg )
	{
		Object obj = msg.getData();
		if ( obj instanceof String )
		{
			this.panel.showProgress( (String)obj );
		}
		// These two steps run whatever the data type, so the next destination is started, or
		// deletion finished, even for a finish message without text.
		this.panel.deleteJob = null;
		this.panel.processNextDestination( );
	}

	public final void onAbort( BackupSetMessage msg )
	{
		Object obj = msg.getData();
		if ( obj instanceof String )
		{
			this.panel.showError( (String)obj );
			// Files are marked confirmed only when the abort carries String data.
			this.panel.markFilesConfirmed( );
		}
	}
}
