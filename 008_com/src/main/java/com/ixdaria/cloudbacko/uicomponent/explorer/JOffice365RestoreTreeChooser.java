/*
 * Tree chooser whose nodes are all Office365RestoreFileTreeNode instances using the item selection
 * filter given at construction. The icon passed to createNode is ignored in favour of getFileIcon
 * for the file, and no restore option is supplied.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.profile.ItemSelectionFilter;

import javax.swing.Icon;

public class JOffice365RestoreTreeChooser extends JOffice365ExchangeOnlineRestoreTreeChooser
{
	private ItemSelectionFilter restoreConfig;

	protected JOffice365RestoreTreeChooser(ItemSelectionFilter paramItemSelectionFilter)
	{
		restoreConfig = paramItemSelectionFilter;
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile paramRestoreFile, CloudRestoreSet paramRestoreSet, Icon paramIcon, String paramString, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4) {
		return new Office365RestoreFileTreeNode(
				paramRestoreFile, 
				paramRestoreSet, 
				getFileIcon(paramRestoreFile), 
				paramString, 
				paramBoolean1, 
				paramBoolean2, 
				paramBoolean3, 
				paramBoolean4, 
				null, 
				restoreConfig);
	}
}
