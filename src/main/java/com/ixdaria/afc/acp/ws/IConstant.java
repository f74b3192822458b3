// Written for this build: the installer-build service's constants (product, build status, download files); members taken from its callers.
package com.ixdaria.afc.acp.ws;

/**
 * Constants of the installer-build (branding) service, shared by the server's build, download and
 * queue pages; com.ixdaria.cbs.IConstant extends it.
 * <p>
 * Only the download files whose file names the code gives are listed (the properties archives);
 * the installer files' names are not given, so they are left out and their callers stay out.
 * The names answered by {@code getName()} are the constants' own names (a value set written for
 * this build).
 */
public interface IConstant
{
	/** The product an installer or a log belongs to: the backup server or the client. */
	public static enum Product
	{
		CBS,
		OBC;

		public String getName()
		{
			return name();
		}

		/**
		 * The product of the given name (any case).
		 * @throws IllegalArgumentException when the name is no product's
		 */
		public static Product getValue(String name)
		{
			if (name != null)
			{
				for (Product p : values())
				{
					if (p.name().equalsIgnoreCase(name.trim()))
						return p;
				}
			}
			throw new IllegalArgumentException("Unknown product: " + name);
		}
	}

	/** The state of an installer build in the build queue. */
	public static enum Status
	{
		WAITING,
		FINISHED;

		public String getName()
		{
			return name();
		}
	}

	/** A file the download pages serve, by its file name. */
	public static enum DownloadFile
	{
		PROPERTIES_COMMON_TAR_GZ("properties-common.tar.gz"),
		PROPERTIES_WIN_TAR_GZ("properties-win.tar.gz"),
		// The server and appliance packages (Admin.getBrandedVersion): this build's own file names, formed from the constant names as the two above.
		CBS_WIN_ZIP("cbs-win.zip"),
		CBS_NIX_TAR_GZ("cbs-nix.tar.gz"),
		UBS_IMG("ubs.img"),
		UBS_ISO("ubs.iso"),
		// The installer components the offline installer packs (007 download.offline.IConstant$Component);
		// file names as in the built gsuite.InstallerPackageFile, the same list of installer package files.
		APP_INST_MAC_ACB_TAR_GZ("app-inst-mac-acb.tar.gz"),
		APP_INST_MAC_OBM_TAR_GZ("app-inst-mac-obm.tar.gz"),
		APP_INST_NIX_OBM_TAR_GZ("app-inst-nix-obm.tar.gz"),
		APP_INST_WIN_ACB_7Z("app-inst-win-acb.7z"),
		APP_INST_WIN_OBM_7Z("app-inst-win-obm.7z"),
		AUA_INST_MAC_ACB_TAR_GZ("aua-inst-mac-acb.tar.gz"),
		AUA_INST_MAC_OBM_TAR_GZ("aua-inst-mac-obm.tar.gz"),
		AUA_INST_NIX_OBM_TAR_GZ("aua-inst-nix-obm.tar.gz"),
		AUA_INST_WIN_ACB_7Z("aua-inst-win-acb.7z"),
		AUA_INST_WIN_OBM_7Z("aua-inst-win-obm.7z"),
		NFS_INST_WIN_OBM_7Z("nfs-inst-win-obm.7z"),
		// The client installers the offline packages pair with (007 download.offline.IConstant$OfflineInstaller)
		// and 007 obs.www.user.DownloadFile serves; file names as in the built gsuite.InstallerPackageFile.
		ACB_WIN_EXE("acb-win.exe"),
		OBM_WIN_EXE("obm-win.exe"),
		OBC_WIN_EXE("obc-win.exe"),
		OBM_DMG("obm.dmg"),
		ACB_DMG("acb.dmg"),
		OBM_NIX_SH("obm-nix.sh"),
		OBM_LINUX_NOARCH_RPM("obm-linux-noarch.rpm"),
		OBM_DEBIAN_NOARCH_DEB("obm-debian-noarch.deb"),
		OBM_SPK("obm.spk"),
		OBM_DSM7_SPK("obm-synology7.spk"),
		OBM_QPKG("obm.qpkg"),
		OBR_WIN_EXE("obr-win.exe"),
		OBR_MAC_SH("obr-mac.sh"),
		OBR_NIX_SH("obr-nix.sh"),
		// The client log archive (system.config.accounts.DownloadLog); cbs.DownloadFile serves the
		// constants before it only, so it stays last (file name as in gsuite.InstallerPackageFile).
		OBC_LOG_ZIP("obc-log.zip"),
		// The server build's log archive (DownloadLog for Product.CBS), named as OBC_LOG_ZIP.
		CBS_LOG_ZIP("cbs-log.zip"),
		// The JVM archive a client migration downloads (007 obs.www.user.DownloadFile; file name as in
		// gsuite.InstallerPackageFile). After OBC_LOG_ZIP, so cbs.DownloadFile's lookups skip it.
		MIGRATE_JVM_TAR_GZ("migrate-jvm.tar.gz");

		/** The branded installer components built for Windows (gsuite.InstallerPackageFile.WIN_COMPONENTS). */
		public static final java.util.EnumSet<DownloadFile> WINDOWS_BRANDING_COMPONENTS = java.util.EnumSet.of(
				APP_INST_WIN_ACB_7Z, APP_INST_WIN_OBM_7Z, AUA_INST_WIN_ACB_7Z, AUA_INST_WIN_OBM_7Z, NFS_INST_WIN_OBM_7Z);

		/** The branded installer components built for macOS (gsuite.InstallerPackageFile.MAC_COMPONENTS). */
		public static final java.util.EnumSet<DownloadFile> MAC_BRANDING_COMPONENTS = java.util.EnumSet.of(
				APP_INST_MAC_ACB_TAR_GZ, APP_INST_MAC_OBM_TAR_GZ, AUA_INST_MAC_ACB_TAR_GZ, AUA_INST_MAC_OBM_TAR_GZ);

		/** The branded installer components built for Linux/NAS (gsuite.InstallerPackageFile.NIX_COMPONENTS). */
		public static final java.util.EnumSet<DownloadFile> NIX_BRANDING_COMPONENTS = java.util.EnumSet.of(
				APP_INST_NIX_OBM_TAR_GZ, AUA_INST_NIX_OBM_TAR_GZ);

		private final String filename;

		DownloadFile(String filename)
		{
			this.filename = filename;
		}

		public String getName()
		{
			return name();
		}

		public String getFilename()
		{
			return filename;
		}

		/**
		 * The sub-folder of the server's download home that holds this file, with a leading
		 * separator (007 obs.www.user.DownloadFile puts a client major version before it:
		 * "/10" + "/component"): the installer package's own sub-folder of "portal" for the file of
		 * the same name (gsuite.InstallerPackageFile: "portal/component", "portal/jvm"); "" for a
		 * file kept at the top (directly in "portal", or not in the package).
		 */
		public String getCbsParentDir()
		{
			String portal = "portal" + java.io.File.separator;
			for (com.ixdaria.gsuite.InstallerPackageFile f : com.ixdaria.gsuite.InstallerPackageFile.values())
			{
				if (f.name().equals(name()))
				{
					String dir = f.getDirectory();
					return dir.startsWith(portal) ? java.io.File.separator + dir.substring(portal.length()) : "";
				}
			}
			return "";
		}

		/** The download file with the given file name, or null when none has it. */
		public static DownloadFile getDownloadFile(String filename)
		{
			for (DownloadFile f : values())
			{
				if (f.filename.equals(filename))
				{
					return f;
				}
			}
			return null;
		}

		/** The file name's extension from its first dot, e.g. ".exe" or ".tar.gz" (cbs.DownloadFile builds branded names from it). */
		public String getExt()
		{
			int i = filename.indexOf('.');
			return i >= 0 ? filename.substring(i) : "";
		}
	}
}
