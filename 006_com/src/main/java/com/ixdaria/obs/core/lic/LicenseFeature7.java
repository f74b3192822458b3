/*
 * Fixes Licence's identity at code 7: all three constructor arguments pass unchanged to the
 * superclass, and the overrides return the FEATURE_7 name and key constants and report enabled by
 * default.
 */
package com.ixdaria.obs.core.lic;

public class LicenseFeature7 extends Licence
{
	LicenseFeature7( LicenseProperties params, FeatureConfig licence, FeatureSettings settings )
	{
		super( params, licence, settings );
	}

	// Retrieve feature information

	@Override
	public String getFeatureName()
	{
		return LicenceErrorCode.FEATURE_7_NAME;
	}

	@Override
	public String getFeatureKey()
	{
		return LicenceErrorCode.FEATURE_7_KEY;
	}

	@Override
	public int getFeatureCode()
	{
		return 7;
	}

	@Override
	public boolean isDefaultEnabled()
	{
		return true;
	}
}
