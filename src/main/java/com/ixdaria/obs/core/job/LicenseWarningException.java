/*
 * Thrown when a listed license has seven to fourteen days left.
 */
package com.ixdaria.obs.core.job;

class LicenseWarningException extends LicenseCheckException
{
  LicenseWarningException(DailyLicenseCheckJob owner)
  {
    super(owner);
  }
}
