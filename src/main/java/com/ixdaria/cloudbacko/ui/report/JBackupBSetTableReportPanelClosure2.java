/*
 * Keeps a constant 50-pixel right margin in the backup set table panel by shrinking the scrollable
 * panel's right border by the vertical scrollbar's width whenever the scrollbar is visible.
 */
package com.ixdaria.cloudbacko.ui.report;

import javax.swing.BorderFactory;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class JBackupBSetTableReportPanelClosure2 implements ChangeListener
{
	final JBackupBSetTableReportPanel panel;
	
	JBackupBSetTableReportPanelClosure2(JBackupBSetTableReportPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public void stateChanged(ChangeEvent e)
	{
		if (this.panel.scrollPane.getVerticalScrollBar().isVisible())
		{
			int width = this.panel.scrollPane.getVerticalScrollBar().getWidth();
			// For example, with a 17-pixel scrollbar the border becomes 33, so border and
			// scrollbar still total 50.
			this.panel.scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, (50 - width)));
		}
		else
		{
			this.panel.scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50));
		}
		this.panel.updateUI();
	}
}
