/*
 * Supplies the bare-metal restore step by installing a NixBareMetalRestoreTree. Readiness and
 * selection checks are delegated to that tree, after the base checks. isReady and
 * validateSelection cast treeExplorer, so they depend on the constructor's rebuildTree having
 * installed that tree.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.bset.nixbaremetal.NixBareMetalFlags;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;

public class NixBareMetalRestorePanel extends BaseRestorePanel
{

	public NixBareMetalRestorePanel(MainController pMainController, RestoreOption pRestoreOption)
	{
		super(pMainController, pRestoreOption);
		rebuildTree();
	}

	private void rebuildTree()
	{
		mainPanel.remove(treeExplorer);
		treeExplorer = new NixBareMetalRestoreTree(mainController, restoreOption);
		treeExplorer.setBorder(null); // remove also this border

		mainPanel.add(treeExplorer, BorderLayout.CENTER);
		treeExplorer.setSelectionListener(selectionListener);
	}

	@Override
	public void setBareMetalEnabled(boolean enabled)
	{
		// Bare-metal restore can be enabled only when NixBareMetalFlags.supported is true;
		// otherwise false is passed whatever the caller asks.
		super.setBareMetalEnabled((NixBareMetalFlags.supported) ? enabled : false);
	}
	
	public boolean isReady()
	{
		return ((NixBareMetalRestoreTree)treeExplorer).isReady();
	}

	@Override
	public void validateSelection(RestoreOption pRestoreOption) throws Exception
	{
		super.validateSelection(pRestoreOption);
		((NixBareMetalRestoreTree)treeExplorer).validateSelection(pRestoreOption);
	}
}
