/*
 * Item listener that, on a selection while the panel's firstLoading flag is set, calls access$700
 * on the panel with -1 and false; every other event is ignored.
 */
package com.ixdaria.cloudbacko.ui.report;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBackupBSetTableReportPanelClosure4 implements ItemListener
{
	final JBackupBSetTableReportPanel panel;

	JBackupBSetTableReportPanelClosure4(JBackupBSetTableReportPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}
		if (this.panel.firstLoading)
		{
			JBackupBSetTableReportPanel.access$700(this.panel, -1, false);
			return;
		}
		return;
	}
}
