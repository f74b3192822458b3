/*
 * Names each file of the installer package together with the folder it is kept in, and groups the
 * per-platform component archives into three sets. Each constant holds a file name and a directory
 * string. Directories with a subfolder are joined with File.separator when the class loads, so
 * their exact text depends on the running platform. The static sets are filled after all constants
 * exist, which is what lets EnumSet.of reference them.
 */
package com.ixdaria.gsuite;

import java.io.File;
import java.util.EnumSet;

/**
 * List of files inside the installer package.
 */
public enum InstallerPackageFile
{
	//////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////// Binary File //////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////
	ACB_WIN_EXE("acb-win.exe", "portal"),
	OBM_WIN_EXE("obm-win.exe", "portal"),
	OBC_WIN_EXE("obc-win.exe", "portal"),
	OBM_DMG("obm.dmg", "portal"),
	ACB_DMG("acb.dmg", "portal"),
	OBM_NIX_SH("obm-nix.sh", "portal"),
	OBM_LINUX_NOARCH_RPM("obm-linux-noarch.rpm", "portal"),
	OBM_DEBIAN_NOARCH_DEB("obm-debian-noarch.deb", "portal"),
	OBM_SPK("obm.spk", "portal"),
	OBM_DSM7_SPK("obm-synology7.spk", "portal"),
	OBM_QPKG("obm.qpkg", "portal"),
	MOB_APK("mob.apk", ""),
	MOB_IPA("mob.ipa", ""),
	CBS_WIN_EXE("cbs-win.exe", "portal"),
	CBS_WIN_ZIP("cbs-win.zip", "portal"),
	CBS_NIX_TAR_GZ("cbs-nix.tar.gz", "portal"),
	UBS_ISO("cbs-ubs.iso", "portal"),
	UBS_IMG("cbs-ubs.img", "portal"),
	OBR_WIN_EXE("obr-win.exe", "portal"),
	OBR_MAC_SH("obr-mac.sh", "portal"),
	OBR_NIX_SH("obr-nix.sh", "portal"),
	OBC_LOG_ZIP("obc-log.zip", "portal"),
	CBS_LOG_ZIP("cbs-log.zip", "portal"),

	//////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////// Version Log ///////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////
	WIN_PROGRESS_LOG("win-progress.log", ""),
	MAC_PROGRESS_LOG("mac-progress.log", ""),
	NIX_PROGRESS_LOG("nix-progress.log", ""),
	SPK_PROGRESS_LOG("spk-progress.log", ""),
	UBS_ISO_PROGRESS_LOG("ubs-iso-progress.log", ""),
	UBS_IMG_PROGRESS_LOG("ubs-img-progress.log", ""),
	//////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////// Installation packages ////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////
	// App-installer components
	APP_INST_MAC_ACB_TAR_GZ("app-inst-mac-acb.tar.gz", "portal" + File.separator + "component"),
	/**
	 * On Windows this directory reads "portal\component"; on Unix-like systems it reads
	 * "portal/component".
	 */
	APP_INST_MAC_OBM_TAR_GZ("app-inst-mac-obm.tar.gz", "portal" + File.separator + "component"),
	APP_INST_NIX_OBM_TAR_GZ("app-inst-nix-obm.tar.gz", "portal" + File.separator + "component"),
	APP_INST_WIN_ACB_7Z("app-inst-win-acb.7z", "portal" + File.separator + "component"),
	APP_INST_WIN_OBM_7Z("app-inst-win-obm.7z", "portal" + File.separator + "component"),

	AUA_INST_MAC_ACB_TAR_GZ("aua-inst-mac-acb.tar.gz", "portal" + File.separator + "component"),
	AUA_INST_MAC_OBM_TAR_GZ("aua-inst-mac-obm.tar.gz", "portal" + File.separator + "component"),
	AUA_INST_NIX_OBM_TAR_GZ("aua-inst-nix-obm.tar.gz", "portal" + File.separator + "component"),
	AUA_INST_WIN_ACB_7Z("aua-inst-win-acb.7z", "portal" + File.separator + "component"),
	AUA_INST_WIN_OBM_7Z("aua-inst-win-obm.7z", "portal" + File.separator + "component"),

	NFS_INST_WIN_OBM_7Z("nfs-inst-win-obm.7z", "portal" + File.separator + "component"),

	// Java
	MIGRATE_JVM_TAR_GZ("migrate-jvm.tar.gz", "portal" + File.separator + "jvm"),

	PROPERTIES_COMMON_TAR_GZ("properties-common.tar.gz", ""), PROPERTIES_WIN_TAR_GZ("properties-win.tar.gz", "");

	/**
	 * Set only by the constructor; nothing shown changes it afterward, so each constant's name
	 * stays fixed.
	 */
	private String fileName;
	private String directory;

	/**
	 * Holds the five Windows .7z component archives. Together with MAC_COMPONENTS and
	 * NIX_COMPONENTS, it places every constant whose directory is the component folder in exactly
	 * one set. The raw EnumSet type gives callers untyped elements.
	 */
	public static final EnumSet WIN_COMPONENTS;

	/**
	 * The four macOS tar.gz component archives: app and aua, for both acb and obm.
	 */
	public static final EnumSet MAC_COMPONENTS;

	/**
	 * Only the two nix obm tar.gz archives; no nix acb archive exists among the constants.
	 */
	public static final EnumSet NIX_COMPONENTS;

	/**
	 * Runs after every constant has been created, since enum constants are initialized first.
	 * MIGRATE_JVM_TAR_GZ, though it lives under portal, belongs to none of these sets.
	 */
	static
	{
		WIN_COMPONENTS = EnumSet.of(APP_INST_WIN_ACB_7Z, APP_INST_WIN_OBM_7Z, AUA_INST_WIN_ACB_7Z, AUA_INST_WIN_OBM_7Z, NFS_INST_WIN_OBM_7Z);

		MAC_COMPONENTS = EnumSet.of(APP_INST_MAC_ACB_TAR_GZ, APP_INST_MAC_OBM_TAR_GZ, AUA_INST_MAC_ACB_TAR_GZ, AUA_INST_MAC_OBM_TAR_GZ);

		NIX_COMPONENTS = EnumSet.of(APP_INST_NIX_OBM_TAR_GZ, AUA_INST_NIX_OBM_TAR_GZ);
	}

	private InstallerPackageFile(String fileName, String directory)
	{
		this.fileName = fileName;
		this.directory = directory;
	}

	/**
	 * The bare file name, without the directory.
	 */
	public String getFileName()
	{
		return this.fileName;
	}

	/** The folder under the download home the file is kept in ("" for the mobile packages, logs and properties archives). */
	public String getDirectory()
	{
		return this.directory;
	}
}
