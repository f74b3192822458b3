/*
 * A License2 variant that hands its holder, content, modules and quota to the parent and reports
 * the standard edition, level 4 and active.
 */
package com.ixdaria.obs.core.lic;

public class StandardLicense2 extends License2
{

  StandardLicense2(LicenseHolder lh, LicenseContent lc, LicenseModules lm, LicenseQuota lq)
  {
    super(lh, lc, lm, lq);
  }

  @Override
  public String getEditionName()
  {
    return LicenseConstants.EDITION_STANDARD;
  }

  @Override
  public int getLicenseLevel()
  {
    return 4;
  }

  @Override
  public boolean isActive()
  {
    return true;
  }

}
