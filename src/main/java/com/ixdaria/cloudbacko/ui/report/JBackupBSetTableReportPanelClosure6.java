/*
 * Button that forwards each click's mouse event to the owning panel through access$900; the panel
 * is held in a final field set at construction.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JBackupBSetTableReportPanelClosure6 extends JIxdariaButton
{
	final JBackupBSetTableReportPanel panel;
	
	JBackupBSetTableReportPanelClosure6(JBackupBSetTableReportPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	protected void onClick(MouseEvent e)
	{
		JBackupBSetTableReportPanel.access$900(this.panel, e);
	}
}
