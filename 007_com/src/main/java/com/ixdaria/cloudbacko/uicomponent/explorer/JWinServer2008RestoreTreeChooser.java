/*
 * Restore tree chooser that builds each entry as a plain FileRestoreNode, carrying the set, icon,
 * name and highlight, quick-access and preload flags.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;

import javax.swing.Icon;

public class JWinServer2008RestoreTreeChooser extends JFileRestoreTreeChooser
{

	@Override
	protected RestoreNode createNode(RestoreFile f, RestoreSet set, Icon icon, String name, boolean highLightNode, boolean highLightSelected, boolean quickAccess, boolean isPreload)
	{
		return new FileRestoreNode(f, set, icon, name, highLightNode, highLightSelected, quickAccess, isPreload);
	}

}
