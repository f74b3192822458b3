/*
 * Fixes Licence's identity at code 1: all three constructor arguments pass unchanged to the
 * superclass, and the overrides return the FEATURE_1 name and key constants and report enabled by
 * default.
 */
package com.ixdaria.obs.core.lic;

class LicenseFeature1 extends Licence
{
	LicenseFeature1( LicenseProperties params, FeatureConfig licence, FeatureSettings settings )
	{
		super( params, licence, settings );
	}

	// Retrieve feature information

	@Override
	public String getFeatureName()
	{
		return LicenceErrorCode.FEATURE_1_NAME;
	}

	@Override
	public String getFeatureKey()
	{
		return LicenceErrorCode.FEATURE_1_KEY;
	}

	@Override
	public int getFeatureCode()
	{
		return 1;
	}

	@Override
	public boolean isDefaultEnabled()
	{
		return true;
	}
}
