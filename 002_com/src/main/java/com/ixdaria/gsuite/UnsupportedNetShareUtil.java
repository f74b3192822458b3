package com.ixdaria.gsuite;

import com.ixdaria.afc.SystemInfo;

/**
 * Net share support for platforms without any {@link NetShareProvider}.
 * 
 * It supports no usage and unmounts nothing.
 * 
 * However, a {@link NetShareException} will be thrown when mounting.
 * <p>
 */
public class UnsupportedNetShareUtil extends NetShareManager
{
	private final Throwable cause;

	protected UnsupportedNetShareUtil(Throwable cause)
	{
		// Has no providers, so this manager can never mount anything.
		super(new NetShareProvider[0], null);
		this.cause = cause;
	}

	@Override
	protected String getLogTag()
	{
		return "DummyNetShareUtil";
	}

	@Override
	public boolean supports(String os, NetShareUsage usage)
	{
		return false;
	}

	@Override
	protected NetShareEntry mountNew(NetShareLocation location, MountControl control, String os)
	{
		// The original cause is attached so the reason the platform is unsupported stays visible.
		NetShareException exception = new NetShareOperationException(location,
			Resources.messages.getMessage("PLATFORM_NOT_SUPPORT_NET_SHARE", SystemInfo.locale));
		exception.initCause(cause);
		// The exception is rethrown unchecked. The return is never reached.
		throw throwUnchecked(exception);
	}

	@Override
	protected boolean unmountEntry(NetShareEntry entry, String os, boolean force)
	{
		return false;
	}

	// the overridden method declares no checked exception
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T
	{
		// Generic type erasure lets a checked exception be thrown without declaring it.
		throw (T) thrown;
	}
}
