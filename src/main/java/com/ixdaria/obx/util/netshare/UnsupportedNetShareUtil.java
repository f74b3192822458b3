/*
 * Util used when the platform cannot mount shares or setup failed: it reports no support, every
 * mount throws a localized error carrying the setup failure, and unmount does nothing.
 */
package com.ixdaria.obx.util.netshare;

import com.ixdaria.afc.SystemInfo;

public class UnsupportedNetShareUtil extends NetShareUtil
{
	private final Throwable cause;

	protected UnsupportedNetShareUtil(Throwable cause)
	{
		// With no providers and a null context, getEntries returns only tracked entries, and
		// createPath and the target factories return null.
		super(new NetShareProvider[] {}, null);
		this.cause = cause;
	}

	@Override
	protected String getUtilName()
	{
		return "DummyNetShareUtil";
	}

	@Override
	public boolean isSupported(String bSetType, NetShareConstants$BSetSettings bSettings)
	{
		return false;
	}

	@Override
	protected NetShareEntry mount(NetShareTarget target, NetShareMountControl control, String type)
	{
		// The localized message is built from the OS name.
		String msg = com.ixdaria.obx.core.ObxMessages.MessageBundle.getMessage("PLATFORM_NOT_SUPPORT_NET_SHARE", SystemInfo.OS_NAME);

		NetShareException ex = new NetShareUnsupportedException(target, msg);
		// The setup failure from createDefaultUtil or createForOs becomes the cause, so the reason
		// shows in the stack trace.
		ex.initCause(cause);

		// Thrown unchecked because this override declares no exception; it is still a
		// NetShareException, so findOrMount's callers receive an IOException.
		throw sneakyThrow(ex);
	}

	@Override
	protected boolean unmount(NetShareEntry entry, String type, boolean force) throws NetShareException
	{
		// Always false, so unmountEntry never drops a tracked entry here.
		return false;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
