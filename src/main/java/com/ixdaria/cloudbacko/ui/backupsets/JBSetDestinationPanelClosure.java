/*
 * A destination row bound to one list item and list type, which passes its select and refresh
 * events back to the owning JBSetDestinationPanel.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.backup.cmd.DestinationListItem;

import java.awt.Color;

class JBSetDestinationPanelClosure extends DestinationItemPanel {
	final DestinationListItem destinationItem;
	final JBSetDestinationPanel$DestListType listType;
	final JBSetDestinationPanel panel;

	JBSetDestinationPanelClosure(JBSetDestinationPanel panel, MainController controller, Color color, FilterCallback filterCallback, BackupSet backupSet, BackupSetProvider editor, String title, DestinationListItem destinationItem, JBSetDestinationPanel$DestListType listType) {
		super(controller, color, filterCallback, backupSet, editor, title);
		this.panel = panel;
		this.destinationItem = destinationItem;
		this.listType = listType;
	}

	@Override
	public void onSelect() {
		this.panel.removeDestination(this, this.destinationItem, this.listType);
	}

	@Override
	protected void onRefresh() {
		this.panel.testDestination(this);
	}

	@Override
	protected boolean isGwsDocCopy() {
		return this.listType == JBSetDestinationPanel$DestListType.GWS_DOC_COPY;
	}
}
