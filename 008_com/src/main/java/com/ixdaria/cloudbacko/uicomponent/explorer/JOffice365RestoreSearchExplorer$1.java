/*
 * Search chooser panel that keeps its owning explorer so that the tree chooser it creates uses
 * that explorer's item selection filter. createChooser ignores its three string arguments and
 * returns a JOffice365RestoreTreeChooser built from explorer.restoreConfig each time it is called.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JRestoreSearchChooserPanel;

import java.awt.Color;

class JOffice365RestoreSearchExplorer$1 extends JRestoreSearchChooserPanel
{
	final JOffice365RestoreSearchExplorer explorer;

	JOffice365RestoreSearchExplorer$1(JOffice365RestoreSearchExplorer paramJOffice365RestoreSearchExplorer, MainController paramMainController, Color paramColor, CloudRestoreSet paramRestoreSet, String paramString1, String paramString2)
	{
		explorer = paramJOffice365RestoreSearchExplorer;
		super(paramMainController, paramColor, paramRestoreSet, paramString1, paramString2);
	}

	@Override
	protected JFileRestoreTreeChooser createChooser(String paramString1, String paramString2, String paramString3)
	{
		return new JOffice365RestoreTreeChooser(explorer.restoreConfig);
	}
}
