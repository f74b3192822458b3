/*
 * Lets the generic cloud cache list Gmail directories by sending each listing request straight to
 * GmailManager.listDirectory, with no other state than the manager reference. Any failure is
 * wrapped in a CloudException that carries the cause, then thrown unchecked through rethrow so it
 * leaves a method that declares no checked exceptions.
 */
package com.ixdaria.cloud;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

class GmailCloudCache extends CloudCache
{
	final GmailManager manager;

	GmailCloudCache(GmailManager manager, CloudStorage _cloudManager, Class _entryClass, boolean _enabled)
	{
		super(_cloudManager, _entryClass, _enabled);
		this.manager = manager;
	}

	/**
	 * Arguments are passed by position, so the names here do not match those in
	 * GmailManager.listDirectory. That method builds its result from the first path argument only.
	 */
	protected GmailFileSystem listDirectFromCloud(String _parent, String _dirCP, boolean _recursive, boolean _allType, boolean _limitResponse, String _sortOrder, ListingOptions _listingOptions)
	{
		try
		{
			try
			{
				return manager.listDirectory(_dirCP, _recursive, _allType, true, true, _parent, _limitResponse, _sortOrder, _listingOptions);
			}
			catch (Throwable t)
			{
				String msg = "[GmailManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + t.getMessage();
				throw new CloudException(msg, t);
			}
		}
		catch (Throwable t)
		{
			// The CloudException built above reaches this catch and leaves unchanged, only no
			// longer checked by the compiler.
			throw rethrow(t);
		}
	}

	@Override
	protected CloudDirectory listDirect(String _parent, String _dirCP, boolean _recursive, boolean _allType, boolean _limitResponse, String _sortOrder, ListingOptions _listingOptions)
	{
		return listDirectFromCloud(_parent, _dirCP, _recursive, _allType, _limitResponse, _sortOrder, _listingOptions);
	}

	/**
	 * T is inferred as RuntimeException at each call site and the unchecked cast is erased, so t
	 * is thrown as it is. The return type only lets callers write "throw rethrow(t)" to end a
	 * branch.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
