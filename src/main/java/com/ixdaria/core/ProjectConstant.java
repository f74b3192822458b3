// Written for this build from its callers (ProjectInfo, profile.BackupSet, the Swing GUI).
// IN-FORCE holder (ruling): feature flags answer false, limits 0, no modules; no codes or keys.
package com.ixdaria.core;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.AcbConstant;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.IxdariaBrand;
import com.ixdaria.cloudbacko.ObmConstant;
import com.ixdaria.cloudbacko.ProductConstantBase;
import com.ixdaria.cloudbacko.core.FreeConstant;
import com.ixdaria.cloudbacko.core.LiteConstant;
import com.ixdaria.cloudbacko.core.ProConstant;

import java.awt.Color;

/**
 * What the running edition offers. forName picks the edition holder by the product token of the
 * configuration ini; an unknown or missing token gives the FreeConstant (as ProjectInfo holds
 * before its first initialize()).
 */
public abstract class ProjectConstant extends ProductConstantBase
{
	/** Platform-dependent: "\r\n" on Windows, "\n" on Unix-like systems. */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	public static final String lineSeparator = LINE_SEPARATOR;

	protected ProjectConstant(String productName)
	{
		super(productName);
	}

	/**
	 * The holder for a product token ("obm", "acb", "obc", "cbp", "cbl", "cbf"), compared without
	 * case and surrounding blanks; null and any other token give a FreeConstant.
	 */
	public static ProjectConstant forName(String productName)
	{
		String token = productName == null ? "" : productName.trim().toLowerCase();
		if ("obm".equals(token))
			return new ObmConstant(productName);
		if ("acb".equals(token))
			return new AcbConstant(productName);
		if ("obc".equals(token))
			return new IxdariaBrand(productName);
		if ("cbp".equals(token))
			return new ProConstant(productName);
		if ("cbl".equals(token))
			return new LiteConstant(productName);
		return new FreeConstant(productName);
	}

	public static ProjectConstant forProductName(String productName)
	{
		return forName(productName);
	}

	public String getEditionName()
	{
		return getProductName();
	}

	public String getProjectName()
	{
		return getProductName();
	}

	public String getEventLogName()
	{
		return getProductName();
	}

	/** Not on Mac below 10.7.3; any other platform is supported. */
	public boolean isSupported()
	{
		return !AppConfig.isMac || VersionUtil.isAtLeast(AppConfig.OS_VERSION, "10.7.3");
	}

	public boolean isSupportedPlatform()
	{
		return isSupported();
	}

	public boolean isPlatformSupported()
	{
		return isSupported();
	}

	/** The backup set modules the edition offers: none (in force). */
	public BackupSetTypeOption[] getModules()
	{
		return new BackupSetTypeOption[0];
	}

	public BackupSetTypeOption[] getBackupSetTypeOptions()
	{
		return getModules();
	}

	/** The encryption key types the edition offers: none (in force). */
	public BackupSetTypeOption[] getEncryptionKeyTypes()
	{
		return new BackupSetTypeOption[0];
	}

	public boolean supportsCommandLine()
	{
		return false;
	}

	public boolean supportsRestorePrivileges()
	{
		return false;
	}

	public boolean isOpenDirectSupported()
	{
		return false;
	}

	public boolean isConcurrentBackupSupported()
	{
		return false;
	}

	public boolean isConcurrentBackupEnabled()
	{
		return isConcurrentBackupSupported();
	}

	public boolean isScheduleSupported()
	{
		return false;
	}

	public boolean isFilterAvailable()
	{
		return false;
	}

	public boolean isPasswordLockMode()
	{
		return false;
	}

	public boolean isLicenseCheckRequired()
	{
		return true;
	}

	public int getMaxOffice365Users()
	{
		return 0;
	}

	public Color getSectionColor()
	{
		return Color.BLACK;
	}

	public Color getDefaultSectionColor()
	{
		return getSectionColor();
	}

	public Color getBrandingColor()
	{
		return getSectionColor();
	}
}
