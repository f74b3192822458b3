package com.ixdaria.core;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.FreeConstant;
import com.ixdaria.cloudbacko.core.LiteConstant;
import com.ixdaria.cloudbacko.core.ProConstant;
import com.ixdaria.cloudbacko.IxdariaBrand;
import com.ixdaria.backup.cmd.AcbProduct;
import com.ixdaria.backup.cmd.ObmProduct;
import com.ixdaria.obx.core.ProductInfo;
import com.ixdaria.afc.BackupSetTypeOption;

import java.awt.Color;
import java.io.File;

/**
 * Shared base for the product variants; subclasses supply name, code, colour, supported cloud
 * types, backup modules and edition flags.
 */
public abstract class ProjectConstant extends ProductInfo {
	public static final String activityLogFile = "log" + File.separator + "activity.log";
	public static final String errorLogFile = "log" + File.separator + "error.log";
	public static final String configFile = "config" + File.separator + "config.sys";
	public static final String timetableFile = "config" + File.separator + "timetable.sys"; 
	public static final String[] browserPaths = {
		"C:\\Program Files\\Plus!\\Microsoft Internet\\Iexplore.exe",
		"C:\\Program Files\\Internet Explorer\\Iexplore.exe",
		"C:\\Program Files\\Netscape\\Communicator\\Program\\netscape.exe"};
	/**
	 * Read once at class load from the JVM's line.separator property, so it reflects the running
	 * platform.
	 */
	public static final String lineSeparator = System.getProperty("line.separator");
	
	/**
	 * Full list of cloud destinations with display labels; getCloudTypes returns this same array,
	 * so callers that modify it change it for every product.
	 */
	protected static final OptionItem[] cloudTypes = new OptionItem[] {
		new OptionItem(IConstant$Cloud.Local.name(), "Local / Mapped Drive / Removable Drive"),
		new OptionItem(IConstant$Cloud.Aliyun.name(), "Aliyun"),
		new OptionItem(IConstant$Cloud.CTYun.name(), "CTYun"),
		new OptionItem(IConstant$Cloud.CloudDrive.name(), "Amazon Cloud Drive"),
		new OptionItem(IConstant$Cloud.S3.name(), "Amazon S3"),
		new OptionItem(IConstant$Cloud.AWSCompatible.name(), "AWS S3 Compatible Cloud Storage"),
		new OptionItem(IConstant$Cloud.Wasabi.name(), "Wasabi"),
		new OptionItem(IConstant$Cloud.Backblaze.name(), "Backblaze"),
		new OptionItem(IConstant$Cloud.GCS.name(), "Google Cloud Storage"),
		new OptionItem(IConstant$Cloud.GDrive.name(), "Google Drive"),
		new OptionItem(IConstant$Cloud.Azure.name(), "Microsoft Azure"),
		new OptionItem(IConstant$Cloud.OneDrive.name(), "OneDrive"),
		new OptionItem(IConstant$Cloud.OneDrive4Biz.name(), "OneDrive for Business"),
		new OptionItem(IConstant$Cloud.Rackspace.name(), "Rackspace"),
		new OptionItem(IConstant$Cloud.OpenStack.name(), "OpenStack"),
		new OptionItem(IConstant$Cloud.Dropbox.name(), "Dropbox"),
		new OptionItem(IConstant$Cloud.FTP.name(), "FTP"),
		new OptionItem(IConstant$Cloud.SFTP.name(), "SFTP")
	};

	protected Color color = null;
	/**
	 * Maps a product code to its subclass; matching is exact and case sensitive, and null or any
	 * unknown code yields DefaultProduct.
	 */
	public static ProjectConstant createForType(String code) {
		if ("obm".equals(code)) {
			return new ObmProduct();
		}
		if ("acb".equals(code)) {
			return new AcbProduct();
		}
		if ("cbp".equals(code)) {
			return new ProConstant();
		}
		if ("cbl".equals(code)) {
			return new LiteConstant();
		}
		if ("cbf".equals(code)) {
			return new FreeConstant();
		}
		return new IxdariaBrand();
	}
	
	protected abstract Color getDefaultColor();
	public Color getColor() {
		// An explicitly set colour wins; otherwise the subclass default is used on every call.
		return color != null ? color : getDefaultColor();
	}
	public abstract String getName();
	public abstract String getCode();
	public OptionItem[] getCloudTypes() {
		return cloudTypes;
	}
	public abstract OptionItem[] getSupportedCloudTypes();
	public abstract BackupSetTypeOption[] getBackupModules();
	public boolean hasBackupModule(String moduleVal) {
		// The trimmed value is reassigned, so " obm " is compared as "obm"; null or blank never
		// matches.
		if (moduleVal == null || "".equals(moduleVal = moduleVal.trim())) {
			return false;
		}
		BackupSetTypeOption[] modules = getBackupModules();
		// A null or empty module list from the subclass simply means no module is supported.
		if (modules != null && modules.length > 0) {
			for (BackupSetTypeOption module : modules) {
				if (moduleVal.equals(module.getValue())) {
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean isOsSupported() {
		// Only macOS is version-gated: any other OS passes, and macOS needs 10.7.3 or later.
		return !SystemInfo.isMacOS || VersionUtil.isVersionAtLeast(SystemInfo.osVersion, "10.7.3");
	}
	public abstract boolean isServerEdition();
	public abstract boolean isCloudEnabled();
	public abstract boolean isLocalAllowed();
	public abstract boolean isAutoUpdate();
	public abstract boolean isMultiUser();
	public abstract int getMaxBackupSets();
	public abstract boolean isWindowsOnly();
	public abstract boolean isLinuxOnly();

	// Added for this build: the names the 007 callers (ProjectInfo, profile.BackupSet, the Swing
	// GUI) use for the members above. Members no file gives behaviour for answer as an edition
	// without the feature (licence checks stay in force: no licence is held); the others answer
	// as the 003 twin family (sharepoint.AppEdition.createEdition's editions) defines them.

	/** Platform-dependent: "\r\n" on Windows, "\n" on Unix-like systems. */
	public static final String LINE_SEPARATOR = lineSeparator;

	/** = createForType. */
	public static ProjectConstant forName(String productName) {
		return createForType(productName);
	}

	public static ProjectConstant forProductName(String productName) {
		return createForType(productName);
	}

	/** The edition token ("cbf", "acb", ...) as the data directory names it. */
	public String getProductType() {
		return getDataDir();
	}

	public String getProductId() {
		return getCode();
	}

	public String getProductName() {
		return getName();
	}

	public String getDisplayName() {
		return getName();
	}

	public String getAppName() {
		return getName();
	}

	/** The product's name (ProductInfo). */
	public String getBrandName() {
		return getName();
	}

	public String getLabel() {
		return getName();
	}

	/** The build id the client log folders are named by: the product version. */
	public String getBuildId() {
		return getVersion();
	}

	/** The second part of the version, e.g. "1" of "10.1.6.0"; "" where the version has none. */
	public String getMinorVersion() {
		String version = getVersion();
		String[] parts = version == null ? new String[0] : version.split("\\.");
		return parts.length > 1 ? parts[1] : "";
	}

	/** No edition of this build is a trial or enterprise edition (in force: no licence is held). */
	public boolean isTrialEdition() {
		return false;
	}

	public boolean isEnterpriseEdition() {
		return false;
	}

	public String getEditionName() {
		return getName();
	}

	public String getProjectName() {
		return getName();
	}

	public String getEventLogName() {
		return getName();
	}

	public boolean isSupported() {
		return isOsSupported();
	}

	public boolean isSupportedPlatform() {
		return isOsSupported();
	}

	public boolean isPlatformSupported() {
		return isOsSupported();
	}

	public BackupSetTypeOption[] getModules() {
		return getBackupModules();
	}

	public BackupSetTypeOption[] getBackupSetTypeOptions() {
		return getBackupModules();
	}

	/** The encryption key types every edition offers (003 AbstractProduct.defaultModes, BaseEdition.ENCRYPTION_MODES). */
	public BackupSetTypeOption[] getEncryptionKeyTypes() {
		return new BackupSetTypeOption[] { new BackupSetTypeOption("DEFAULT"), new BackupSetTypeOption("PASSWORD"), new BackupSetTypeOption("CUSTOM") };
	}

	public boolean supportsCommandLine() {
		return false;
	}

	public boolean supportsRestorePrivileges() {
		return false;
	}

	public boolean isOpenDirectSupported() {
		return false;
	}

	public boolean isConcurrentBackupSupported() {
		return false;
	}

	public boolean isConcurrentBackupEnabled() {
		return isConcurrentBackupSupported();
	}

	/** 003 AppEdition.supportsSchedule: true for every edition but the home/free one (and the default, HomeEditionProduct). */
	public boolean isScheduleSupported() {
		return true;
	}

	public boolean isFilterAvailable() {
		return false;
	}

	public boolean isPasswordLockMode() {
		return false;
	}

	/** Every edition keeps its licence check, except one that has no licence manager (CloudBackupConstant). */
	public boolean isLicenseCheckRequired() {
		return true;
	}

	public int getMaxOffice365Users() {
		return 0;
	}

	public Color getSectionColor() {
		return getColor();
	}

	public Color getDefaultSectionColor() {
		return getColor();
	}

	public Color getBrandingColor() {
		return getColor();
	}

	@Override
	public String toString() {
		return getName();
	}
}
