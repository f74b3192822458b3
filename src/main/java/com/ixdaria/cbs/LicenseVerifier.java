package com.ixdaria.cbs;

import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.core.lic.LicenseResponse;
import com.ixdaria.obs.core.lic.ReportFormat;

/**
 * Sends a licence request to the licence server and reads its answer. This build verifies no licence
 * online (no licence server, no key), so verify and deactivate refuse: the update is not applied.
 */
public class LicenseVerifier
{
	private final Object proxySettings;
	private int timeout;

	private LicenseVerifier(Object proxySettings)
	{
		this.proxySettings = proxySettings;
	}

	/** A verifier that would connect through the given proxy settings (null: direct). */
	public static LicenseVerifier create(Object proxySettings)
	{
		return new LicenseVerifier(proxySettings);
	}

	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	public int getTimeout()
	{
		return timeout;
	}

	/** Refuses: the licence is not valid (no online verification in this build). */
	public LicenseResponse verify(ReportFormat request, ReportFormat response) throws LicenseException
	{
		throw new LicenseException("Online licence verification is not available on this server: the licence is not valid");
	}

	/** Refuses: nothing is deactivated online (no online verification in this build). */
	public LicenseResponse deactivate(ReportFormat request, ReportFormat response) throws LicenseException
	{
		throw new LicenseException("Online licence deactivation is not available on this server");
	}
}
