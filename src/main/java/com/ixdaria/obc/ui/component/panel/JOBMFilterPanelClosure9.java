/*
 * File path field whose browse action shows a file chooser and stores the chosen file's absolute
 * path after passing it through the filter panel's resolveDrivePath.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.component.JFilePathItem;

import java.awt.Component;

class JOBMFilterPanelClosure9 extends JFilePathItem
{
	private final JOBMFilterPanel filterPanel;

	JOBMFilterPanelClosure9(JOBMFilterPanel panel, String s)
	{
		super(s);
		filterPanel = panel;
	}

	protected void browse(Component component, String s, String s1, int i)
	{
		try
		{
			// Any exception from showing the chooser, reading its result or resolving the path
			// leaves the current path unchanged.
			setPath(JOBMFilterPanel.resolveDrivePath(showFileChooser(component, createChooser(), s, s1, i).getAbsolutePath()));
		}
		catch (Exception exception)
		{
		}
	}
}
