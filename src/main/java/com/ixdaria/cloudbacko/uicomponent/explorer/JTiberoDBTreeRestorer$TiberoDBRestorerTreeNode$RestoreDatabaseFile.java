/*
 * A RestoreFile that carries the tablespace it represents, so that tree nodes can read it back
 * through the tblspace field. The root tablespace gets type code 0 and any other tablespace gets
 * 2. getLatest always reports true.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.backup.cmd.GenericNodeDisplay;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;

class JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RestoreDatabaseFile extends RestoreFile
{
	TiberoTablespace tblspace;

	protected JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RestoreDatabaseFile(TiberoTablespace aTablespace, String aPath, String aTablespaceName)
	{
		this.tblspace = aTablespace;
		setFullPath(aPath);
		setDisplayName(aTablespaceName);
		typeCode = this.tblspace.isRoot()?(byte) 0:(byte) 2;
	}

	protected JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RestoreDatabaseFile(TiberoTablespace aTablespace, RestoreFile aRestoreFile)
	{
		super(aRestoreFile);
		this.tblspace = aTablespace;
	}

	protected javax.swing.Icon getIcon()
	{
		return GenericNodeDisplay.getNodeIcon(this, false);
	}

	@Override
	public boolean getLatest()
	{
		return true;
	}
}
