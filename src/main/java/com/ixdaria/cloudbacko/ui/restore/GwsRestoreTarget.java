/*
 * Gives the restore a view of a GwsAlternateLocationPanel. Each getter asks the panel at call time
 * for its Workspace destination, for the user folders listed as options (or a single not-found
 * entry), or for its backup manager, so later edits in the panel show through.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;

public class GwsRestoreTarget
{
	private GwsAlternateLocationPanel panel;

	public GwsRestoreTarget(GwsAlternateLocationPanel panel)
	{
		this.panel = panel;
	}

	public GoogleWorkspaceSource getSource()
	{
		return panel.initPanel();
	}

	public OptionItem[] getDestinations()
	{
		return panel.getAlternateDestinations();
	}
	
	public GoogleWorkspaceBackupMgr getWorkspace()
	{
		return panel.getWorkspaceSource();
	}
}
