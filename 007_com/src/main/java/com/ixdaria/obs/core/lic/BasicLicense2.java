/*
 * A License2 variant that hands its holder, content, modules and quota straight to the parent and
 * reports the basic edition, level 5 and active.
 */
package com.ixdaria.obs.core.lic;

public class BasicLicense2 extends License2
{
  BasicLicense2(LicenseHolder lh, LicenseContent lc, LicenseModules lm, LicenseQuota lq)
  {
    super(lh, lc, lm, lq);
  }
  
  @Override
  public String getEditionName()
  {
	return LicenseConstants.EDITION_BASIC;
  }
 
  @Override
  public int getLicenseLevel()
  {
    return 5;
  }
  
  @Override
  public boolean isActive()
  {
    return true;
  }
  
}
