package com.ixdaria.cloudbacko.util.license;

/**
 * The licence was read but a limit of it is exceeded (in no file; ProjectInfo.checkLicense catches
 * it before LicenseException and goes on with the licence it carries).
 */
public class LicenseLimitException extends LicenseException
{
}
