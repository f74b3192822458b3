package com.ixdaria.cloudbacko.util.license;

/**
 * The client's licence as ProjectInfo reads it from the licence manager (in no file; written for
 * this build with the members its callers use). This build reads no licence: LicenseManager
 * answers unlicensed, so no License is handed out in a run.
 */
public interface License
{
	public String getLicenseKey();

	public String getProductCode();

	public int getVersion();

	public boolean isExpired();

	/** Whether this is a trial licence (the 008 scheduler and routine job ask it; isTrialLicense there). */
	public boolean isTrial();

	public boolean isDisabled();

	public String getKeyInfo();
}
