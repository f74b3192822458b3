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
}
