/*
 * Fixes Licence's identity at code 11: the package-private constructor passes its three arguments
 * unchanged to the superclass, and the overrides return the FEATURE_11 name and key constants and
 * report disabled by default.
 */
package com.ixdaria.obs.core.lic;

public class LicenseFeature11 extends Licence
{
	LicenseFeature11( LicenseProperties params, FeatureConfig licence, FeatureSettings settings )
	{
		super( params, licence, settings );
	}

	// Retrieve feature information

	@Override
	public String getFeatureName()
	{
		return LicenceErrorCode.FEATURE_11_NAME;
	}

	@Override
	public String getFeatureKey()
	{
		return LicenceErrorCode.FEATURE_11_KEY;
	}

	@Override
	public int getFeatureCode()
	{
		return 11;
	}

	@Override
	public boolean isDefaultEnabled()
	{
		return false;
	}
}
