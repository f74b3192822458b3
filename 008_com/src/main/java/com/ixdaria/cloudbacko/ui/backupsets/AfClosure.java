/*
 * Explorer panel for the top-directory browser that keeps that browser and the filter panel it
 * serves; it builds the base explorer components, then hides the toolbar.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.BaseExplorerPanel2;
import com.ixdaria.cloudbacko.uicomponent.explorer.JTreeExplorer;

class AfClosure
	extends BaseExplorerPanel2
{
	final GwsFilterItemPanel filterPanel;
	final GwsTopDirBrowser outer;
	
	AfClosure(GwsTopDirBrowser outer, MainController j, JTreeExplorer tree, GwsFilterItemPanel filterPanel)
	{
		super(j, tree);
		this.outer = outer;
		this.filterPanel = filterPanel;
	}
	
	@Override
	public void initComponents()
	{
		super.initComponents();
		
		toolbarPanel.setVisible(false);
	}
}
