package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

/**
 * Restore explorer of a Google Workspace backup set, built by the restore wizard's selection step.
 */
public class GwsExplorer extends JFileRestorer
{
	public GwsExplorer(MainController mainController, RestoreOption restoreOption)
	{
		super(mainController, restoreOption);
	}

	/**
	 * The wizard's check before a Workspace restore starts, in place of validateOption: the
	 * selection checks, then, for an alternate location, that the destination's Workspace
	 * connection is there and online.
	 */
	public void validateDestination(RestoreOption restoreOption, GwsManager manager) throws Exception
	{
		validateOption(restoreOption);
		if (restoreOption.isAlternateLocation() && (manager == null || !manager.isOnline()))
		{
			// The same kind of check JFileRestorer.checkNotEmpty makes on its restore option.
			throw new RuntimeException("[GwsExplorer.validateDestination] Google Workspace connection of the alternate location is not available");
		}
	}
}
