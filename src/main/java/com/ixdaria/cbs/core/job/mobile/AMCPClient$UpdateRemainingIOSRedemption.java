package com.ixdaria.cbs.core.job.mobile;

/**
 * Remote API: UpdateRemainingIOSRedemption
 */
public final class AMCPClient$UpdateRemainingIOSRedemption {
}
