package com.ixdaria.sharepoint;

public class TiberoRootTablespace extends TiberoTablespace {

	/**
	 * Root of the tablespace tree. Its id of -1 and ROOT type set it apart from real tablespaces.
	 */
	public TiberoRootTablespace()
	{
		//parentId id   name  type                     online
		super("", "-1", "", TablespaceType.ROOT, true);
	}
}
