/*
 * Fixes Licence's identity at code 13: the package-private constructor passes its three arguments
 * unchanged to the superclass, and the overrides return the FEATURE_13 name and key constants and
 * report enabled by default.
 */
package com.ixdaria.obs.core.lic;

public class LicenseFeature13 extends Licence
{
	LicenseFeature13( LicenseProperties params, FeatureConfig licence, FeatureSettings settings )
	{
		super( params, licence, settings );
	}

	// Retrieve feature information

	@Override
	public String getFeatureName()
	{
		return LicenceErrorCode.FEATURE_13_NAME;
	}

	@Override
	public String getFeatureKey()
	{
		return LicenceErrorCode.FEATURE_13_KEY;
	}

	@Override
	public int getFeatureCode()
	{
		return 13;
	}

	@Override
	public boolean isDefaultEnabled()
	{
		return true;
	}
}
