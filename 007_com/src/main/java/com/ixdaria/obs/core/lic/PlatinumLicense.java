/*
 * A License2 variant that hands its holder, content, modules and quota to the parent and reports
 * the platinum edition, level 15 and active.
 */
package com.ixdaria.obs.core.lic;

public class PlatinumLicense extends License2
{  
  PlatinumLicense(LicenseHolder lh, LicenseContent lc, LicenseModules lm, LicenseQuota lq)
  {
    super(lh, lc, lm, lq);
  }
  
  @Override
  public String getEditionName()
  {
  	return LicenseConstants.EDITION_PLATINUM;
  }
 
  @Override
  public int getLicenseLevel()
  {
    return 15;
  }
  
  @Override
  public boolean isActive()
  {
    return true;
  }
}
