/*
 * Listens on the continuous-backup exclude-filter list. When a FileCDPFilter arrives, it passes
 * the filter to the owner's addExcludeFilter; a clear event clears the selection in the
 * exclude-filter list.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;

final class JBSetContinuousBackupPanelClosure2 extends ListListener
{
	private final JBSetContinuousBackupPanel owner;
	
	JBSetContinuousBackupPanelClosure2(JBSetContinuousBackupPanel owner)
	{
		this.owner = owner;
	}

	public final void onEvent(ListEvent args)
	{
		Object obj = args.getValue();
		// Values of any other type are ignored.
		if (obj instanceof FileCDPFilter)
		{
			FileCDPFilter filter = (FileCDPFilter)obj;
			owner.addExcludeFilter(filter);
		}
	}

	public final void onClear()
	{
		JBSetContinuousBackupPanel.getExcludeFilterList(owner).clearSelection();
	}
}
