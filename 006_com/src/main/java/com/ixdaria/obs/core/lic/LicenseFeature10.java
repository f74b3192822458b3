/*
 * Fixes Licence's identity at code 10: the package-private constructor passes its three arguments
 * unchanged to the superclass, and the overrides return the FEATURE_10 name and key constants and
 * report disabled by default.
 */
package com.ixdaria.obs.core.lic;

public class LicenseFeature10 extends Licence
{
	LicenseFeature10( LicenseProperties params, FeatureConfig licence, FeatureSettings settings )
	{
		super( params, licence, settings );
	}

	// Retrieve feature information

	@Override
	public String getFeatureName()
	{
		return LicenceErrorCode.FEATURE_10_NAME;
	}

	@Override
	public String getFeatureKey()
	{
		return LicenceErrorCode.FEATURE_10_KEY;
	}

	@Override
	public int getFeatureCode()
	{
		return 10;
	}

	@Override
	public boolean isDefaultEnabled()
	{
		return false;
	}
}
