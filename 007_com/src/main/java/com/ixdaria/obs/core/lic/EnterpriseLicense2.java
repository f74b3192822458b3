/*
 * A License2 variant that hands its holder, content, modules and quota to the parent and reports
 * the enterprise edition, level 8 and active.
 */
package com.ixdaria.obs.core.lic;

public class EnterpriseLicense2 extends License2
{
  EnterpriseLicense2(LicenseHolder lh, LicenseContent lc, LicenseModules lm, LicenseQuota lq)
  {
    super(lh, lc, lm, lq);
  }

  @Override
  public String getEditionName()
  {
    return LicenseConstants.EDITION_ENTERPRISE;
  }

  @Override
  public int getLicenseLevel()
  {
    return 8;
  }

  @Override
  public boolean isActive()
  {
    return true;
  }
}
