/*
 * Turns per-file delete events into messages on the progress panel: the file being deleted as info
 * text, and a failed file as an error.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudFileEventListener;
import com.ixdaria.afc.event.BackupSetMessage;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.ui.Messages;

final class JBSetDeleteProgressPanel$2 extends CloudFileEventListener
{
	
	private final JBSetDeleteProgressPanel panel;
	
	JBSetDeleteProgressPanel$2( JBSetDeleteProgressPanel panel )
	{ 
		this.panel = panel;
	}

	public final void onDeleting( BackupSetMessage msg )
	{
		Object obj = msg.getData();
		if ( obj instanceof String )
		{
			// The path is shortened by abbreviatePath with arguments 3 and 2, then appended after
			// the localized DELETING text and an ellipsis.
			String ellipsisFileName = StringUtil.abbreviatePath( obj.toString(), 3, 2 );
			String msgStr = Messages.INSTANCE.getMessage( "DELETING" ) + " ... " + ellipsisFileName;
			this.panel.showInfo( msgStr );
		}
	}

	public final void onDeleteError( BackupSetMessage msg )
	{
		Object obj = msg.getData();
		if ( obj instanceof String )
		{
			// The error text comes from ObcRes with the path as its argument; showError also marks
			// the panel finished.
			String msgStr =
			ObcRes.INSTANCE.getMessage( "DELETE_FILE_ERROR", obj.toString( ) );
			this.panel.showError( msgStr );
		}
	}
}
