package com.ixdaria.cbs.core.job.mobile;

/**
 * Remote API: GetBrandingInfo
 */
public final class AMCPClient$GetBrandingInfo {
}
