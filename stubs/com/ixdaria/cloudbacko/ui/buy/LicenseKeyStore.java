/*
 * Stand-in for the buy panel's store of the imported licence (not rebuilt; in no file).
 *
 * Holds what the buy-by-email panel imported: the licence record read from the activation file and
 * the activations given to it. It only keeps what it is given; it checks and makes nothing. In
 * this build the licence manager refuses every import, so it stays empty.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.cloudbacko.LicenseInfo2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LicenseKeyStore
{
	private LicenseInfo2 licenseInfo;
	private final List<LicenseActivation> activations = new ArrayList<>();

	public synchronized void setLicenseInfo(LicenseInfo2 licenseInfo)
	{
		this.licenseInfo = licenseInfo;
	}

	/** The imported licence record; null while none was imported. */
	public synchronized LicenseInfo2 getLicenseInfo()
	{
		return licenseInfo;
	}

	public synchronized void addActivation(LicenseActivation activation)
	{
		if (activation != null)
			activations.add(activation);
	}

	public synchronized List<LicenseActivation> getActivations()
	{
		return Collections.unmodifiableList(new ArrayList<>(activations));
	}
}
