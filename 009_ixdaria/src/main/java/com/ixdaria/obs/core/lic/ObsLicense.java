/*
 * Fixes the OBS license's identity as name LicenseNames.OBS, type code 7 and always enabled;
 * everything else goes to LicenseBase through the package-private constructor.
 */
package com.ixdaria.obs.core.lic;

/**
 * <b>OBS License</b> represents license of OBS module
 * 
 */
public class ObsLicense extends LicenseBase
{
    ObsLicense(LicenseType eLicenseType, RegistryCtrl cRegistryCtrl, TimeProvider cTimeProvider, LicenseValidation cLicenseValidation)
    {
        super(eLicenseType, cRegistryCtrl, cTimeProvider,  cLicenseValidation);
    }
    
    @Override
    public String getName()
    {
        return LicenseNames.OBS;
    }
    
    @Override
    public int getType()
    {
        return 7;
    }
    
    @Override
    public boolean isEnabled()
    {
        return true;
    }
}
