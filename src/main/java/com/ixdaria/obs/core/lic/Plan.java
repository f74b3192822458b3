package com.ixdaria.obs.core.lic;

/**
 * A shop plan of a licence. Plain data with no member any caller uses; no plan is bought or paid in
 * this build (LicenseInfo2.getPlan answers none).
 */
public class Plan
{
}
