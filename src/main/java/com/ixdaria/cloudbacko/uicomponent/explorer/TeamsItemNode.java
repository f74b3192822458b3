package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.core.profile.Office365FilterSet;

import javax.swing.Icon;

/**
 * Written for this build (no part holds it): the restore tree node of a Teams chat / channel entry
 * in the Office 365 restorers. It is an Exchange Online item node (same columns and folder lookups);
 * the table renderer shows a message date only for nodes of this class (getTeamsDate).
 */
public class TeamsItemNode extends ExchangeItemNode
{
	public TeamsItemNode(RestoreFile file, CloudRestoreSet restoreSet, Icon icon, String displayName, boolean expandable, boolean selectable, boolean lazy, boolean hidden, RestoreOption option, Office365FilterSet filterSet)
	{
		super(file, restoreSet, icon, displayName, expandable, selectable, lazy, hidden, option, filterSet);
	}
}
