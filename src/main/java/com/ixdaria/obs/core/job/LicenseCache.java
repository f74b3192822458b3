package com.ixdaria.obs.core.job;

import com.ixdaria.obs.core.lic.License2;

/**
 * The last licence a licence check looked at (Logon.checkLicense reads the licence through it): the cached one
 * is answered until a licence is put in its place. It only keeps a licence object; it makes none valid.
 */
public final class LicenseCache
{
	private static License2 cachedLicense = null;

	private LicenseCache()
	{
	}

	/**
	 * The cached licence; the given one is cached first when nothing is cached yet, when the cache is not used
	 * (useCache false) or when a refresh is asked for.
	 */
	public static synchronized License2 getCachedLicense(License2 license, boolean useCache, boolean refresh)
	{
		if (cachedLicense == null || !useCache || refresh)
		{
			cachedLicense = license;
		}
		return cachedLicense;
	}

	/** Drops the cached licence (a licence update or removal). */
	public static synchronized void clear()
	{
		cachedLicense = null;
	}
}
