/*
 * Item listener that reloads the backup set table panel's current page when an item is selected
 * while the panel's firstLoading flag is set.
 */
package com.ixdaria.cloudbacko.ui.report;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBackupBSetTableReportPanelClosure3 implements ItemListener
{
	final JBackupBSetTableReportPanel panel;
	
	JBackupBSetTableReportPanelClosure3(JBackupBSetTableReportPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		// 1 is ItemEvent.SELECTED, so deselection events cause no reload.
		if (e.getStateChange() != 1)
		{
			return;
		}
		if (this.panel.firstLoading)
		{
			this.panel.reloadCurrentPage();
			return;
		}
		return;
	}
}
