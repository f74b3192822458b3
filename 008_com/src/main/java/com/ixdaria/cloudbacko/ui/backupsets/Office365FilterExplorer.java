/*
 * Wraps an Office 365 filter tree in the base tree explorer, hides the auxiliary panel when
 * constructed, and exposes the wrapped tree's top directory.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.Office365FilterTreeExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.TreeExplorerBase;

class Office365FilterExplorer extends TreeExplorerBase 
{
	Office365FilterExplorer(MainController owner, Office365FilterTreeExplorer explorer)	{
		super(owner, explorer);
		
		hideAuxiliaryPanel();
	}

	private void hideAuxiliaryPanel() 
	{
		auxiliaryPanel.setVisible(false);
	}
	
	protected String getTopDirVirtual() 
	{
		// Any other tree type throws a RuntimeException instead of returning a path.
		if (!(treeExplorer instanceof Office365FilterTreeExplorer))
			throw new RuntimeException("[JOffice365FilterExplorer.getTopDirVirtual] JOffice365FilterTreeExplorer is required");
		
		return ((Office365FilterTreeExplorer) treeExplorer).getTopDir();
	}
}
