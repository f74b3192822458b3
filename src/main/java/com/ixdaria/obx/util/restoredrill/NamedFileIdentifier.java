package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;

public abstract class NamedFileIdentifier extends FileIdentifier
{
	/**
	 * Name given at construction and never changed afterward.
	 */
	protected final String name;
	
	protected NamedFileIdentifier(IRestoreDrillConstants.Status status, IRestoreDrillConstants.StatusReason statusReason, String name)
	{
		super(status, statusReason);
		this.name = name;
	}

	/**
	 * @return name of {@link FileIdentifier}
	 */
	public String getName()
	{
		return name;
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		// Cloning goes through copy(), so subclasses copy through that path as well.
		return copy();
	}
}
