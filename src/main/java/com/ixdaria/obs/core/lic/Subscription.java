package com.ixdaria.obs.core.lic;

/**
 * A shop subscription a licence came with. Plain data with no member any caller uses; no subscription
 * is bought or paid in this build (LicenseInfo2.getSubscription answers none).
 */
public class Subscription
{
}
