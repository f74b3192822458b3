package com.ixdaria.obx.core;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.util.AppletCryptoUtil;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.ani.ApplicationInfo;

public abstract class ProductInfo implements AppInfo
{
	/**
	 * Chosen once when the class loads. Applet runtimes get AppletCryptoUtil.
	 */
	public static final CryptoUtil platform = ApplicationInfo.IS_APPLET ? new AppletCryptoUtil() : new CryptoUtil();

	public abstract boolean isTrialEdition();
	
	public abstract boolean isEnterpriseEdition();

	public abstract String getBrandName();

	public abstract String getBuildId();

	// The product's name as the event log source (LogManager2) and in the product/version line
	// (CommandBase); each product supplies it, like its brand name.
	public abstract String getLabel();

	public abstract String getProductName();

	@Override
	public String getFullVersion()
	{
		// Only major and minor are joined, so major 6 and minor 2 give "6.2".
		return getMajorVersion() + "." + getMinorVersion();
	}

	public String getCopyrightYear()
	{
        return "2026";
	}

	// Added for this build: the members the product classes (core.ProjectConstant and its
	// subclasses, the 008 form of this class's family) implement and their callers use.

	/** The product version, e.g. "10.1.6.0". */
	public abstract String getVersion();

	public abstract String getJavaVersion();

	/** The product's folder name under the installation folder. */
	public abstract String getInstallDir();

	/** The product's data folder name (its edition token, e.g. "obm"). */
	public abstract String getDataDir();

	public abstract boolean isEnabled();

	/** Whether it runs on a server system. */
	public abstract boolean isServer();

	/**
	 * Whether a backup may run its destinations at the same time (008 BackupCmd reads it from the command info's
	 * product as isMultiDestinationEnabled). The editions decide (core.ProjectConstant); a product with no edition
	 * runs them one at a time.
	 */
	public boolean isConcurrentBackupEnabled()
	{
		return false;
	}
	
}
