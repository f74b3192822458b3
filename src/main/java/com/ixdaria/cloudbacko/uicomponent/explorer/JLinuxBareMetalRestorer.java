package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

/**
 * Written for this build (no part holds it): the restorer of Linux Bare Metal sets, made by
 * JFileRestorerMainPanel for that set type. The set's backed-up files are browsed and chosen as in
 * the file restorer (the 008 twin NixBareMetalRestorePanel is a BaseRestorePanel with its own tree,
 * NixBareMetalRestoreTree, which no part holds). JFileRestorerMainPanel tells it apart (instanceof)
 * to hide the filter and turn off the all-files and delete-all modes for bare-metal restores.
 */
public class JLinuxBareMetalRestorer extends JFileRestorer
{
	public JLinuxBareMetalRestorer(MainController owner, RestoreOption restoreOption)
	{
		super(owner, restoreOption);
	}
}
