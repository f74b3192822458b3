/*
 * Differs from its parent class only in the icon: GenericNodeDisplay is asked with the flag true
 * instead of false. JTiberoDBTreeRestorer.addFileNode wraps each top-level restore file in one of
 * these, paired with a new root tablespace.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.backup.cmd.GenericNodeDisplay;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;

class JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RootRestoreDatabaseFile extends JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RestoreDatabaseFile
{
	protected JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RootRestoreDatabaseFile(TiberoTablespace aTablespace, String aPath, String aTablespaceName)
	{
		super(aTablespace, aPath, aTablespaceName);
	}


	protected JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RootRestoreDatabaseFile(TiberoTablespace aTablespace, RestoreFile aSqliteDatabaseBackup)
	{
		super(aTablespace, aSqliteDatabaseBackup);
	}

	@Override
	protected javax.swing.Icon getIcon()
	{
		return GenericNodeDisplay.getNodeIcon(this, true);
	}
}
