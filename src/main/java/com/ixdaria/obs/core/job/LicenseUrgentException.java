/*
 * Thrown when a listed license has under seven days left.
 */
package com.ixdaria.obs.core.job;

class LicenseUrgentException extends LicenseCheckException
{
  LicenseUrgentException(DailyLicenseCheckJob owner)
  {
    super(owner);
  }
}
