// Written for this build (in no file; 009 EditM365TopDir builds it, RestoreDestination.listFiles
// reads it): which Microsoft 365 nodes a folder tree shows and opens.
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.obx.core.backup.office365.CloudNode;

import java.util.List;

/**
 * Holds the two choices EditM365TopDir makes (backup scope is the login user; only the standard
 * mailbox folders) and the listing source. No file gives the rules that use them, so the plainest
 * reading applies: no node is excluded, a node starts closed (the user opens it), and a listing is
 * kept as the manager returns it.
 */
public class SourceNodeFilter
{
	private final boolean loginUserScope;
	private final boolean standardFoldersOnly;
	private final Object source;

	public SourceNodeFilter(boolean loginUserScope, boolean standardFoldersOnly, Object source)
	{
		this.loginUserScope = loginUserScope;
		this.standardFoldersOnly = standardFoldersOnly;
		this.source = source;
	}

	public boolean isLoginUserScope()
	{
		return loginUserScope;
	}

	public boolean isStandardFoldersOnly()
	{
		return standardFoldersOnly;
	}

	public Object getSource()
	{
		return source;
	}

	/** Whether the node at the path is left out of the tree: none is. */
	public boolean isExcluded(String path)
	{
		return false;
	}

	/** Whether the node at the path is shown open when first listed: none is. */
	public boolean isExpanded(String path)
	{
		return false;
	}

	/** Narrows a listing of the parent's children in place: the listing is kept whole. */
	public void filterChildren(List<SourceFileNode> children, CloudNode parent, String parentPath)
	{
	}
}
