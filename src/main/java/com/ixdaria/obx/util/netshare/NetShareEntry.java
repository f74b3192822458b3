package com.ixdaria.obx.util.netshare;

import java.util.List;

public abstract class NetShareEntry<I extends NetShareEntry<I>> implements NetShareConstants
{
	protected final NetSharePath path;

	protected final NetShareCredentials credentials;

	protected final String label;

	protected final String detail;

	/**
	 * Null label or detail become empty strings; path and credentials are kept as given, though
	 * toString dereferences both.
	 */
	public NetShareEntry(NetSharePath path, NetShareCredentials credentials, String label, String detail)
	{
		this.path = path;
		this.credentials = credentials;
		this.label = (label != null ? label : "");
		this.detail = (detail != null ? detail : "");
	}

	public abstract String resolvePath(NetShareAccessMode mode);

	/**
	 * mounted is the util's tracked list of its own mounts, not the list being searched.
	 */
	protected abstract boolean matches(NetSharePath path, NetShareAccessMode mode, List<I> mounted);

	protected abstract boolean canUnmount(boolean reuseEntry);

	/**
	 * True when the share is reached through a local name (a mapped drive or a mount dir); the
	 * explorer gives only shares without one a node of their own.
	 */
	public abstract boolean isMapped();

	/**
	 * Abstract because unmountEntry finds tracked entries by equals and getEntries removes
	 * duplicate provider results with contains.
	 */
	@Override
	public abstract boolean equals(Object o);

	public abstract I withPath(NetSharePath path);

	@Override
	public String toString()
	{
		String s = "Path '" + path.getDisplayPath() + "' " + credentials.toString();

		return s;
	}
}
