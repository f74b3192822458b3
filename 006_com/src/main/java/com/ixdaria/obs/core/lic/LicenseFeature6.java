/*
 * Fixes Licence's identity at code 6: all three constructor arguments pass unchanged to the
 * superclass, and the overrides return the FEATURE_6 name and key constants and report enabled by
 * default.
 */
package com.ixdaria.obs.core.lic;

public class LicenseFeature6 extends Licence
{
	LicenseFeature6( LicenseProperties params, FeatureConfig licence, FeatureSettings settings )
	{
		super( params, licence, settings );
	}

	// Retrieve feature information

	@Override
	public String getFeatureName()
	{
		return LicenceErrorCode.FEATURE_6_NAME;
	}

	@Override
	public String getFeatureKey()
	{
		return LicenceErrorCode.FEATURE_6_KEY;
	}

	@Override
	public int getFeatureCode()
	{
		return 6;
	}

	@Override
	public boolean isDefaultEnabled()
	{
		return true;
	}
}
