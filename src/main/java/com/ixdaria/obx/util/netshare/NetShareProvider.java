/*
 * One protocol's implementation: it parses paths, builds targets, lists existing mounts and mounts
 * and unmounts entries. The entry and context types are bound together so a provider only handles
 * its own kinds. NetShareUtil picks a provider by comparing the path's protocol with getProtocol.
 */
package com.ixdaria.obx.util.netshare;

import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.List;

public abstract class NetShareProvider<I extends NetShareEntry<I>, P extends NetShareContext> implements NetShareConstants
{
	protected final NetShareConstants$Protocol protocol;

	protected NetShareProvider(NetShareConstants$Protocol protocol)
	{
		this.protocol = protocol;
	}

	public NetShareConstants$Protocol getProtocol()
	{
		return protocol;
	}

	/**
	 * Returns null when the text is not a path of this protocol; NetShareUtil relies on this to
	 * find the first provider that accepts a path.
	 */
	public abstract NetSharePath createPath(String path, boolean isAvailableForUI);

	protected abstract List<I> listEntries(P context);

	public abstract NetShareTarget createTargetFromSet(String path, BackupSet bset);

	public abstract NetShareTarget createTarget(String path, NetShareCredentials credentials, String separatorChar);

	protected abstract I mountEntry(P context, NetShareTarget target, NetShareMountControl control) throws NetShareInvalidPlatformException;

	protected abstract boolean unmountEntry(P context, I entry) throws NetShareException;
}
