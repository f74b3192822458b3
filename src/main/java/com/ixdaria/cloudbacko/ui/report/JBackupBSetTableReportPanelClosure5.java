/*
 * Component listener that reruns the backup set table panel's layoutSelectArea each time the
 * component it is attached to is resized.
 */
package com.ixdaria.cloudbacko.ui.report;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JBackupBSetTableReportPanelClosure5 extends ComponentAdapter
{
	final JBackupBSetTableReportPanel panel;
	
	JBackupBSetTableReportPanelClosure5(JBackupBSetTableReportPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public void componentResized(ComponentEvent e)
	{
		this.panel.layoutSelectArea();
	}
}
