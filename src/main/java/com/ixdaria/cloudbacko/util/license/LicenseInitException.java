package com.ixdaria.cloudbacko.util.license;

/**
 * The licence handling could not be set up (in no file; ProjectInfo declares it on
 * getLicenseManager and the quota look-ups, inside try blocks that catch LicenseException).
 */
public class LicenseInitException extends LicenseException
{
}
