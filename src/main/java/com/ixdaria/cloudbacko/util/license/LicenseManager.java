// Written for this build (in no file) from ProjectInfo's calls: the client's licence manager.
// Licence checks stay in force: this build holds no licence source, so the manager answers
// unlicensed on every look-up and makes no key.
package com.ixdaria.cloudbacko.util.license;

import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cloudbacko.SurveyManager;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import java.io.File;

public class LicenseManager
{
	private UserProfile userProfile;

	public LicenseManager(File appHome, File licenseFile, UserProfile userProfile, LogManager2 systemLogger, SurveyManager surveyManager, boolean accessTokenEnabled)
	{
		this.userProfile = userProfile;
	}

	public void setUserProfile(UserProfile userProfile)
	{
		this.userProfile = userProfile;
	}

	public License getLicense() throws LicenseException
	{
		return getLicense(false);
	}

	public License getLicense(boolean mandatoryCheck) throws LicenseException
	{
		return getLicense(mandatoryCheck, false);
	}

	/**
	 * No licence is available: the look-up fails as unlicensed and carries no licence, whatever
	 * check is asked for.
	 */
	public License getLicense(boolean mandatoryCheck, boolean mandatoryRefresh) throws LicenseException
	{
		throw new LicenseException("No licence is available.");
	}

	/**
	 * Loads the licence for the GUI's start check (JMainPanel.getLicenseInfo; forceOffline when the
	 * server is not reached). No licence is available: the load fails as unlicensed.
	 */
	public License load(boolean mandatoryCheck, boolean forceOffline) throws LicenseException
	{
		return getLicense(mandatoryCheck, !forceOffline);
	}

	/** Whether the licence server is reached online: this build has no licence server, so it is not. */
	public boolean isOnline()
	{
		return false;
	}

	/**
	 * The licensed client's id (MobileAuthUtil seeds the mobile user id with it). No licence is
	 * available, so there is no client id: the look-up fails as unlicensed.
	 */
	public String getClientId() throws LicenseException
	{
		throw new LicenseException("No licence is available.");
	}

	/**
	 * The key an unlicensed edition is known by (ProjectInfo: update manager, survey upload). This
	 * build makes no key: there is none.
	 */
	public static String buildKey(String productType, String productCode)
	{
		return null;
	}

	/**
	 * The product key the survey reports for an edition that needs no licence (JMainPanel: the
	 * free build's survey upload): the key buildKey gives, and this build makes no key.
	 */
	public static String getSurveyInfo(String productType, String productCode)
	{
		return buildKey(productType, productCode);
	}

	/**
	 * Whether a licence type is sold as a shop product (JMainPanel opens its product page). This
	 * build has no shop (BuyManager refuses every purchase): no type is buyable (fails closed).
	 */
	public static boolean isBuyable(String licenseType)
	{
		return false;
	}

	/**
	 * Whether the held licence is a trial (RoutineJob: survey licence type, and trial licences
	 * upload no usage). No licence is held, so there is no trial licence either: the answer is
	 * false, and the usage upload that follows is refused by uploadUsage.
	 */
	public boolean isTrial()
	{
		try
		{
			return getLicense().isTrial();
		}
		catch (LicenseException e)
		{
			return false;
		}
	}

	/** The edition name the survey reports: the built product's fixed edition name (no licence is held to name another). */
	public String getEditionName()
	{
		return resolveEditionName(com.ixdaria.core.ProjectInfo.getEdition().getCode(), null);
	}

	/**
	 * The edition name for a product code (RoutineJob passes the upper-case code of an edition
	 * that needs no licence): the fixed edition name of the built product class for that code,
	 * or the given licensed edition name when one is given.
	 */
	public static String resolveEditionName(String productCode, String licensedEditionName)
	{
		if (licensedEditionName != null && licensedEditionName.trim().length() > 0)
			return licensedEditionName;
		return com.ixdaria.core.ProjectConstant.createForType(productCode == null ? null : productCode.toLowerCase()).getEditionName();
	}

	/**
	 * Time in ms until the next licence usage upload (RoutineJob: 0-999 due, 1000+ pending,
	 * negative disabled). No licence is held, so no usage is ever uploaded: disabled.
	 */
	public long getNextUsageUploadTime()
	{
		return -1;
	}

	/** Uploads the licence usage: refused, no licence is held (fails closed as unlicensed). */
	public void uploadUsage() throws LicenseException
	{
		throw new LicenseException("No licence is available: usage is not uploaded.");
	}

	// Licence screen members (settings, change-key, grace-period and buy panels). No licence is
	// held and there is no licence server: every one fails closed.

	/** Checks a typed licence key with the licence server: refused, there is none (fails closed). */
	public void verifyLicenseKey(String licenseKey) throws LicenseException
	{
		throw new LicenseException("No licence server is available: the licence key is not verified.");
	}

	/** Writes the offline licence request file for a key: refused (fails closed). */
	public void generateLicenseRequestFile(File requestFile, String licenseKey) throws LicenseException
	{
		throw new LicenseException("No licence server is available: no licence request file is made.");
	}

	/** Writes the offline purchase request file: refused (fails closed). */
	public void generatePurchaseRequest(File requestFile) throws LicenseException
	{
		throw new LicenseException("No licence server is available: no purchase request file is made.");
	}

	/** Fetches the licence again from the licence server: refused (fails closed). */
	public void updateLicense() throws LicenseException
	{
		throw new LicenseException("No licence server is available: the licence is not updated.");
	}

	/** Checks the held licence: there is none (fails closed). */
	public void checkLicense() throws LicenseException
	{
		throw new LicenseException("No licence is available.");
	}

	/** The query part of the licence web page address for this licence: none is held (fails closed). */
	public String getLicenseQuery() throws LicenseException
	{
		throw new LicenseException("No licence is available.");
	}

	/** Whether a licence file may be imported: no (fails closed). */
	public boolean isImportEnabled()
	{
		return false;
	}

	/** Days left on the licence: none, no licence is held (fails closed). */
	public int getRemainingDays()
	{
		return 0;
	}

	/**
	 * The licence modules the given backup sets need (the in-app buy page's fallback order lines):
	 * refused like every usage member, no licence is held.
	 */
	public java.util.List<com.ixdaria.afc.lic.bean.RequestModule> getLicenseModules(java.util.List<com.ixdaria.cloudbacko.core.profile.BackupSet> backupSets)
	{
		throw new IllegalStateException("No licence is available: no licence module.");
	}

	/** The licence's module usages: refused, no licence is held (usage members throw). */
	public java.util.ArrayList<com.ixdaria.afc.lic.bean.ResponseModuleUsage> getModuleUsages()
	{
		throw new IllegalStateException("No licence is available: no module usage.");
	}

	// Licence record members of the licence, change-key, buy and settings-export screens
	// (JLicenseSettingPanel, JChangeLicenseKeyPanel, JBuySmsPanel, JBuyInappWizardPanel,
	// JExportImportSettingsUtilityPanel). No licence is held and there is no licence server: every
	// look-up is refused (unchecked BuyManagerException, as the screens catch it), no record, key
	// or licence file is made.

	/** The held licence record: none is held (fails closed). */
	public com.ixdaria.cloudbacko.LicenseInfo2 getLicenseInfo()
	{
		return getLicenseInfo(true);
	}

	/** The held licence record, checked online when asked: none is held (fails closed). */
	public com.ixdaria.cloudbacko.LicenseInfo2 getLicenseInfo(boolean onlineCheck)
	{
		throw new com.ixdaria.cloudbacko.BuyManagerException("No licence is available.");
	}

	/** The held licence's details (key and licensed modules) for the settings page: none is held (fails closed). */
	public com.ixdaria.cloudbacko.LicenseInfo2 getLicenseDetails()
	{
		throw new com.ixdaria.cloudbacko.BuyManagerException("No licence is available.");
	}

	/** The licence key held: none (fails closed, makes no key). */
	public String getLicenseKey()
	{
		throw new com.ixdaria.cloudbacko.BuyManagerException("No licence is available: no licence key.");
	}

	/** The machine data an offline activation request carries: refused, there is no licence server (fails closed). */
	public String getActivationData()
	{
		throw new com.ixdaria.cloudbacko.BuyManagerException("No licence server is available: no activation data is made.");
	}

	/** The sales address offline licence request files go to: refused, there is no licence server. */
	public String getSalesEmail()
	{
		throw new com.ixdaria.cloudbacko.BuyManagerException("No licence server is available: no sales address.");
	}

	/** The licence server's profile of a licence key (its owner's email): refused (fails closed). */
	public com.ixdaria.afc.lic.bean.ResponseLicenseInfo getLicenseProfile(String email, String licenseKey) throws LicenseException
	{
		throw new LicenseException("No licence server is available: the licence profile is not looked up.");
	}

	/** Imports an activation file sent back for a purchase request: refused (fails closed, no licence is taken). */
	public com.ixdaria.cloudbacko.LicenseInfo2 importLicense(String activationFilePath) throws LicenseException
	{
		throw new LicenseException("No licence server is available: the licence file is not imported.");
	}

	/** Imports a licence file (change-key page): refused (fails closed, no licence is taken). */
	public com.ixdaria.cloudbacko.LicenseInfo2 importLicenseFile(String licenseFilePath) throws LicenseException
	{
		throw new LicenseException("No licence server is available: the licence file is not imported.");
	}

	/**
	 * A licence key written the way the receipt shows it: this build holds and receives no licence
	 * key, so there is none to show (refused, as the serial and key members are).
	 */
	public static String formatKey(String licenseKey)
	{
		throw new IllegalStateException("No licence is available: no licence key is shown.");
	}

	/**
	 * Whether a licence of the given edition is the free edition (the report section hides what the
	 * free edition lacks): an edition counts as free when the build is the free-edition build
	 * (AppFlags.FREE_EDITION) or when no edition is named.
	 */
	public static boolean isFreeEdition(String edition)
	{
		return com.ixdaria.cloudbacko.AppFlags.FREE_EDITION || edition == null || edition.trim().length() == 0;
	}
}
