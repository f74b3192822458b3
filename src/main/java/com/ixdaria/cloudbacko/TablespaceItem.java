package com.ixdaria.cloudbacko;

import com.ixdaria.sharepoint.OracleNode;

/**
 * One item of an Oracle database source (JOracleTreeExplorer, JBSetOracleBuSrcPanel): a database
 * (container database or pluggable database, which holds tablespaces) or a tablespace of one. One
 * class for the names TablespaceItem (backup source panel) and DatabaseItem (source tree). Its
 * source path is the built OracleObject path: the ancestors' names joined by the separator under
 * an optional root prefix (getDisplayName), so two items are equal when their paths are.
 */
public class TablespaceItem extends OracleNode
{
	/** A database holding tablespaces (expandable in the tree), not a tablespace. */
	protected final boolean container;

	public TablespaceItem(TablespaceItem parent, String name, boolean container)
	{
		super(parent, name, name);
		this.container = container;
	}

	public boolean isContainer()
	{
		return container;
	}

	/** The item's source path under the given root prefix (OracleObject.getPath). */
	public String getDisplayName(String rootPath)
	{
		return getPath(rootPath);
	}

	@Override
	public int hashCode()
	{
		// equals compares full paths (OracleObject), so the hash follows them
		return getFullPath().hashCode();
	}
}
