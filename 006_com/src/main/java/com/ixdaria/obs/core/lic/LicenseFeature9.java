/*
 * Fixes Licence's identity at code 9: all three constructor arguments pass unchanged to the
 * superclass, and the overrides return the FEATURE_9 name and key constants and report enabled by
 * default.
 */
package com.ixdaria.obs.core.lic;

public class LicenseFeature9 extends Licence
{
	LicenseFeature9( LicenseProperties params, FeatureConfig licence, FeatureSettings settings )
	{
		super( params, licence, settings );
	}

	// Retrieve feature information

	@Override
	public String getFeatureName()
	{
		return LicenceErrorCode.FEATURE_9_NAME;
	}

	@Override
	public String getFeatureKey()
	{
		return LicenceErrorCode.FEATURE_9_KEY;
	}

	@Override
	public int getFeatureCode()
	{
		return 9;
	}

	@Override
	public boolean isDefaultEnabled()
	{
		return true;
	}
}
