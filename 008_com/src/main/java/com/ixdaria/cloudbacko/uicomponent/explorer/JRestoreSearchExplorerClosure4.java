/*
 * Search path item whose chooser panels come from the owning explorer. Both factory hooks end in
 * the explorer's createSearchChooserPanel, so even a plain chooser request yields a search chooser
 * panel.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JRestoreChooserPanel;
import com.ixdaria.cloudbacko.uicomponent.JRestoreSearchChooserPanel;
import com.ixdaria.cloudbacko.uicomponent.JRestoreSearchPathItem;

import java.awt.Color;

class JRestoreSearchExplorerClosure4 extends JRestoreSearchPathItem
{
	final JRestoreSearchExplorer explorer;
	
	JRestoreSearchExplorerClosure4(final JRestoreSearchExplorer explorer, final MainController owner, final Color searchMessagecolor, final RestoreSet restoreSet)
	{
		super(owner, searchMessagecolor, restoreSet);
		// The explorer is assigned only after super(...) returns, so the hooks can use it only
		// once construction is complete.
		this.explorer = explorer;
	}
	@Override
	protected JRestoreSearchChooserPanel createSearchChooser(final MainController owner, final Color searchMessagecolor, final RestoreSet restoreSet, final String s1, final String s2)
	{
		return this.explorer.createSearchChooserPanel(owner, searchMessagecolor, restoreSet, s1, s2);
	}
	@Override
	protected JRestoreChooserPanel createChooser(final MainController owner, final Color sectionColor, final RestoreSet restoreSet, final String nodePath, final String nodeLabel)
	{
		// Goes through createSearchChooser, so overriding that one method changes both chooser
		// paths.
		return this.createSearchChooser(owner, sectionColor, restoreSet, nodePath, nodeLabel);
	}
}
