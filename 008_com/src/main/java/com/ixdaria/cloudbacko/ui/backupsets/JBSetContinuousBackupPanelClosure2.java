/*
 * Receives results from the filter editor popup: an added FileCDPFilter is handed to the panel's
 * addFilter2, any other item type is ignored, and cancel clears the filter list's selection.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;

class JBSetContinuousBackupPanelClosure2 extends ListListener {
	
	final JBSetContinuousBackupPanel panel;
	
	JBSetContinuousBackupPanelClosure2(final JBSetContinuousBackupPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onItemAdded(ListEvent event) {
		Object item = event.getItem();
		if (!(item instanceof FileCDPFilter)) {
			return;
		}

		panel.addFilter2((FileCDPFilter) item);
	}

	@Override
	public void onCancel() {
		panel.filterList.clearSelection();
	}
}
