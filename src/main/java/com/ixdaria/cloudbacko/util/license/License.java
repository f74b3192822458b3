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

	/** The licence's id (the cloud mobile service takes it as the one recovery e-mail address). */
	public String getLicenseId();

	/** The licence's display name. */
	public String getLicenseName();

	/** Whether the licence failed its check (MobileBackupService refuses a mobile login then, when enforced). */
	public boolean isInvalid();

	/** Whether an invalid licence is enforced (blocks use) rather than only reported. */
	public boolean isEnforced();

	/** The licence's serial number (LicensedQuota's host id in trial mode). Nothing implements License: no serial is handed out. */
	public String getSerialNumber();

	/** The stored (encoded) serial key of a licence profile (LicensedQuota decodes it). Nothing implements License. */
	public String getSerialKey();

	/** Whether the licence was activated offline (no licence server check); JMainPanel sends those to the SMS buy panel. */
	public boolean isOffline();

	/** The licence type (LicenseManager.isBuyable tells whether that type is sold in the shop). */
	public String getType();

	/** The shop product id the licence was bought as (BuyManager.getProduct). */
	public String getProductId();

	/** Whether the licence includes scheduled backups (the backup set schedule screen). */
	public boolean isScheduleSupported();
}
