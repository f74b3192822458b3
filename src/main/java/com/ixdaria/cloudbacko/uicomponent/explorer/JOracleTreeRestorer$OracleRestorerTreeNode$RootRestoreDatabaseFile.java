/*
 * Directory entry for the tree's top Oracle node; it always counts as a directory and always shows
 * the Oracle database icon, overriding its parent class's icon choice.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import javax.swing.Icon;

class JOracleTreeRestorer$OracleRestorerTreeNode$RootRestoreDatabaseFile extends JOracleTreeRestorer$OracleRestorerTreeNode$RestoreDatabaseFile
{
	protected JOracleTreeRestorer$OracleRestorerTreeNode$RootRestoreDatabaseFile(String fullPath, String displayName)
	{
		super(fullPath, displayName, true);
	}

	protected Icon getIcon()
	{
		return JOracleTreeExplorer.OracleDBIcon;
	}
}
