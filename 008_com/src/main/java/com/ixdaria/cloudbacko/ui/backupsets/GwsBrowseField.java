/*
 * Path field for a filter's apply-to folder that opens a GwsTopDirBrowser behind a wait panel when
 * browsing is asked for.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.Component;

import com.ixdaria.cloudbacko.uicomponent.PathChooserPanel;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;

class GwsBrowseField
	extends PathChooserPanel
{
	final GwsFilterItemPanel filterPanel;
	
	private final WaitPanel progress;
	
	/**
	 * Raw top directory, kept apart from the displayed path; saveFilter rejects either one when
	 * blank.
	 */
	private String topDir = "";
	
	public GwsBrowseField(GwsFilterItemPanel filterPanel)
	{
		super();
		this.filterPanel = filterPanel;
		
		progress = new WaitPanel(filterPanel.uiContext);
	}
	
	final String getTopDir() { return topDir; }
	
	final void setTopDir(String topDir) { this.topDir = topDir; }
	
	@Override
	protected void chooseAndSetPath(Component component, String title, String currentPath, int mode)
	{
		// Browsing runs on a new thread; any throwable is only printed, and the finally block
		// always hides the wait panel.
		new Thread(() ->
		{
			progress.showDefaultWait();
			
			try
			{
				new GwsTopDirBrowser(filterPanel).browse();
			}
			catch(Throwable t)
			{
				t.printStackTrace();
			}
			finally
			{
				progress.hideWait();
			}
		}).start();
	}
}
