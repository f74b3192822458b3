/*
 * Serves client download requests over GET or POST. The request URI selects an installer, a JVM or
 * component archive, or a live-update file, and the response sends it as an octet-stream
 * attachment. Before anything is served, doPost checks the installer version parameter, the
 * branding versions for the requested platform, the owning admin found from the u or ownerid
 * parameter, and that admin's hostname against the request server name; the live-update path skips
 * the version-parameter and hostname checks. Files resolve under ServerConfig.DOWNLOAD_HOME,
 * optionally inside a major-version folder taken from the URI. Properties and application-settings
 * archives with no file on disk are built in memory from branding data, and the writeProperties
 * overload taking BrandingSettings writes the two properties archives to the admin's download
 * folder instead.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.ClientVersions;
import com.ixdaria.afc.acp.brand.obc.Version;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.AbstractCustomSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.ApplicationSettings;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.cbs.core.util.CustomXmlWriter;
import com.ixdaria.cbs.core.util.ZipFileBean;
import com.ixdaria.cbs.core.util.ZipFileUtil;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DbsException2;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class DownloadFile extends HttpServlet implements IConstant, com.ixdaria.cbs.download.offline.IConstant {
	/**
	 * Resolved once when the class loads; doPost serves this same file for both the OBM and the
	 * ACB Windows installer URIs.
	 */
	private static final File WIN_INSTALLER_FILE = new File(ServerConfig.DOWNLOAD_HOME,
			com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBC_WIN_EXE.getFilename());
	public static final String PROPERTIES_COMMON_TAR_GZ = "properties-common.tar.gz";
	/**
	 * "version" and "auaver" feed validateInstallerVersion, while "u" and "ownerid" feed getAdmin,
	 * where the login name wins if both are present.
	 */
	public static final String PARAM_VERSION = "version";
	public static final String PARAM_AUAVER = "auaver";
	public static final String PARAM_LOGIN_NAME = "u";
	public static final String PARAM_OWNERID = "ownerid";

	/**
	 * Resolves the owning admin: a non-empty login name maps to its user's owner admin, and an
	 * unknown user throws UserNotFoundException; otherwise a non-empty ownerid is looked up
	 * directly; with neither parameter it returns null, which doPost turns into an error.
	 */
	private Admin getAdmin(HttpServletRequest request) throws Exception {
		String username = request.getParameter(PARAM_LOGIN_NAME);
		if (username != null && !"".equals(username)) {
			User u = ServerConfig.getUserManager().findUser(username);
			if (u == null) {
				throw new UserNotFoundException(username);
			}
			return com.ixdaria.cbs.account.AccountManager.getOwnerAdmin(u.getOwner());
		}

		String ownerid = request.getParameter(PARAM_OWNERID);
		if (ownerid != null && !"".equals(ownerid)) {
			return com.ixdaria.cbs.account.AccountManager.getAdminByID(ownerid);
		}

		return null;

	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String msg = "";
		boolean isLocalFile = true;
		String tmpFilename = "";

		try {
			// Check for invalid admin user
			String servername = request.getServerName();
			tmpFilename = request.getRequestURI();

			// Live-update requests skip the installer-version check here and the hostname check
			// below, but still pass the platform-version check and need an admin.
			boolean isLiveUpdate = tmpFilename.contains("liveUpdate");
			if (!isLiveUpdate) {
				// reject installers older than the minimum supported version
				validateInstallerVersion(request);
			}
			// Runs for every request and may throw a RuntimeException, which the catch below
			// handles like any other failure.
			validatePlatformVersion(request);

			Admin admin = getAdmin(request);

			if (admin == null) {
				throw new Exception("[DownloadFile.doPost] Invalid system user");
			}

			// Returns the same 400 response as other failures when the admin's configured host
			// differs from the host the client addressed.
			if (!isLiveUpdate && !Logon.isSysUserMatchWithServerName(admin, request.getServerName())) {
				throw new Exception("[DownloadFile.doPost] Hostname '" + admin.getHostname()
						+ "' of system user '" + admin.getDisplayName() + "' not match with request server name '" + servername + "'");
			}

			// Runs after the admin checks and before any path is built from the URI, so a rejected
			// name never reaches the File constructors below.
			com.ixdaria.cbs.DownloadFile.checkInvalidChar(tmpFilename);
			String extraDir = null;

			File file = new File(ServerConfig.DOWNLOAD_HOME, msg);

			// Branch order matters because matching uses contains on the whole URI: the Windows
			// installers are tested first, "jvm/" before "component", and "liveUpdate" last, so a
			// URI holding several markers takes the earliest branch.
			if (tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBM_WIN_EXE.getFilename())) {
				// getFilename returns the URI unchanged for these two installer names, so the
				// attachment name here is the full request URI.
				msg = getFilename(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBM_WIN_EXE.getFilename(), "");
				file = WIN_INSTALLER_FILE.getAbsoluteFile();
			} else if (tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.ACB_WIN_EXE.getFilename())) {
				msg = getFilename(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.ACB_WIN_EXE.getFilename(), "");
				file = WIN_INSTALLER_FILE.getAbsoluteFile();
			} else if (tmpFilename.contains("jvm/")) {
				extraDir = "jvm";
			} else if (tmpFilename.contains("component")) {
				extraDir = "component";
			} else if (tmpFilename.contains("liveUpdate")) {
				msg = getFilename(tmpFilename, "liveUpdate");
				file = getDownloadFile("liveUpdate", msg, admin);
			}

			// With extraDir still null no path segment can equal it, so the result is "" and files
			// resolve without a version folder; for example "/x/10/jvm/a.tar.gz" with "jvm" yields
			// "10" if that is a known major version.
			String majorVersion = getClientMajorVersion(tmpFilename, extraDir);
			if (extraDir != null) {
				msg = getFilename(tmpFilename, extraDir);
				// A properties archive is served from disk only if the customized file exists;
				// otherwise isLocalFile becomes false and writeFromStream builds it from the
				// branding's custom properties.
				if (isPropertiesFile(msg)) {
					file = getDownloadFile("", msg, admin, majorVersion);
					isLocalFile = file != null && file.isFile();
				} else if (isGenerateFile(msg)) {
					// generated in writeFromStream()
					isLocalFile = false;
				} else {
					file = getDownloadFile(extraDir, msg, admin, majorVersion);
				}
			}

			// Only files served from disk need a File; streamed archives may leave it null.
			if (isLocalFile && file == null) {
				throw new DbsException2("Invalid file name");
			}

			// Headers are set before any body bytes are written, since both write paths start
			// sending output right away.
			response.setContentType("application/octet-stream");
			response.setHeader("Content-Disposition", "attachment; filename=\"" + msg + "\"");

			if (isLocalFile) {
				this.writeFromFile(file, response);
			} else {
				this.writeFromStream(msg, admin, response, majorVersion);
			}
		} catch (Exception e) {
			// send Http error explicitly
			ServerConfig.getSystemLogger().log(e, "", "", SystemLog.Type.SystemError);

			ActionMessages errors = new ActionMessages();
			errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
		}
	}

	private void validateInstallerVersion(HttpServletRequest request) throws DbsException2 {
		String auaver = request.getParameter(PARAM_AUAVER);
		if (auaver != null && !"".equals(auaver)) {
			return;
		}

		String version = request.getParameter(PARAM_VERSION);
		if (version == null || "".equals(version)) {
			throw new DbsException2("Version is not provided");
		}

		int minLastIdx = "10.3.0.0".lastIndexOf(".");
		int targetLastIdx = version.lastIndexOf(".");
		if (minLastIdx >= 0 && targetLastIdx >= 0) {
			String minPre = "10.3.0.0".substring(0, minLastIdx);
			String minLast = "10.3.0.0".substring(minLastIdx + 1, "10.3.0.0".length());

			String targetPre = version.substring(0, targetLastIdx);
			String targetLast = version.substring(targetLastIdx + 1, version.length());
			if (!"".equals(minLast) && !"".equals(targetLast)) {
				// A non-numeric last segment such as "10.3.0.x" throws NumberFormatException,
				// which doPost catches like the other failures.
				int minBuild = Integer.parseInt(minLast);
				int targetBuild = Integer.parseInt(targetLast);
				if (!minPre.equals(targetPre) || !(minBuild <= targetBuild)) {
					// installer version is too old
					throw new DbsException2("The installer version " + version + " is outdated");
				}
			} else {
				throw new DbsException2("Invalid version");
			}
		} else {
			throw new DbsException2("Invalid version");
		}

	}

	/**
	 * Matches the URI against installer names by platform and returns two versions for that
	 * platform, the first asked for with the flag true and the second with false. JVM migration
	 * archives and components return the single newest version by build time. Unknown names, other
	 * JVM files or missing branding settings give null.
	 */
	public static Version[] getLatestBuildVersion(Admin admin, String tmpFilename) {
		BrandingSettings brandingSettings = BrandingManager.getBrandingSettingsOf(admin, true);
		if (brandingSettings == null) {
			return null;
		}

		ClientVersions installerVersions = brandingSettings.getClientSettings().getInstallerVersions();
		if (tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBM_WIN_EXE.getFilename())
				|| tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.ACB_WIN_EXE.getFilename())
				|| tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBC_WIN_EXE.getFilename())
				|| tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBR_WIN_EXE.getFilename())) {
			List<Version> list = new ArrayList<Version>();
			list.add(BrandingManager.getInstallerVersion(admin, "win", true));
			list.add(BrandingManager.getInstallerVersion(admin, "win", false));
			return list.toArray(new Version[0]);
		} else if (tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBM_DMG.getFilename())
				|| tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.ACB_DMG.getFilename())
				|| tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBR_MAC_SH.getFilename())) {
			List<Version> list = new ArrayList<Version>();
			list.add(BrandingManager.getInstallerVersion(admin, "mac", true));
			list.add(BrandingManager.getInstallerVersion(admin, "mac", false));
			return list.toArray(new Version[0]);
		} else if (tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBM_NIX_SH.getFilename())
				|| tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBM_LINUX_NOARCH_RPM.getFilename())
				|| tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBM_DEBIAN_NOARCH_DEB.getFilename())
				|| tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBR_NIX_SH.getFilename())) {
			List<Version> list = new ArrayList<Version>();
			list.add(BrandingManager.getInstallerVersion(admin, "linux", true));
			list.add(BrandingManager.getInstallerVersion(admin, "linux", false));
			return list.toArray(new Version[0]);
		} else if (tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBM_SPK.getFilename())
				|| tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBM_DSM7_SPK.getFilename())) {
			List<Version> list = new ArrayList<Version>();
			list.add(BrandingManager.getInstallerVersion(admin, "synology", true));
			list.add(BrandingManager.getInstallerVersion(admin, "synology", false));
			return list.toArray(new Version[0]);
		} else if (tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBM_QPKG.getFilename())) {
			List<Version> list = new ArrayList<Version>();
			list.add(BrandingManager.getInstallerVersion(admin, "qnap", true));
			list.add(BrandingManager.getInstallerVersion(admin, "qnap", false));
			return list.toArray(new Version[0]);
		} else if (tmpFilename.contains("jvm")) {
			if (tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.MIGRATE_JVM_TAR_GZ.getFilename())) {
				// Picks from every configured installer version, filtered by whether the URI's
				// major-version folder is the V9 one.
				List<Version> allVersions = installerVersions.getVersions();
				String majorVersion = getClientMajorVersion(tmpFilename, "jvm");
				boolean v9 = com.ixdaria.afc.ProductVersion.V9_MAJOR_VERSION.equals(majorVersion);
				return new Version[] { getLatestVersion(allVersions, v9) };
			}
			return null;
		} else if (tmpFilename.contains("component")) {
			List<Version> list = new ArrayList<Version>();
			String majorVersion = getClientMajorVersion(tmpFilename, "component");
			boolean v9 = com.ixdaria.afc.ProductVersion.V9_MAJOR_VERSION.equals(majorVersion);
			// Linux-family components collect the linux, synology and qnap versions, and the
			// newest of these by build time is returned.
			if (isBuiltByPlatform(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.WINDOWS_BRANDING_COMPONENTS, tmpFilename)) {
				list.add(installerVersions.getVersion("win", v9));
			} else if (isBuiltByPlatform(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.MAC_BRANDING_COMPONENTS, tmpFilename)) {
				list.add(installerVersions.getVersion("mac", v9));
			} else if (isBuiltByPlatform(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.NIX_BRANDING_COMPONENTS, tmpFilename)) {
				list.add(installerVersions.getVersion("linux", v9));
				list.add(installerVersions.getVersion("synology", v9));
				list.add(installerVersions.getVersion("qnap", v9));
			}

			return new Version[] { getLatestVersion(list, v9) };
		} else {
			return null;
		}
	}

	/**
	 * True when the URI contains the filename of any member of the set; an empty set gives false.
	 */
	private static boolean isBuiltByPlatform(EnumSet<com.ixdaria.afc.acp.ws.IConstant.DownloadFile> files,
			String tmpFilename) {
		for (com.ixdaria.afc.acp.ws.IConstant.DownloadFile componentEnum : files) {
			if (tmpFilename.contains(componentEnum.getFilename())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Keeps the version with the strictly greatest build time, so on a tie the earlier entry
	 * stays; a null v9 disables the V9 filter. It returns null for an empty list or when no entry
	 * passes the filter.
	 */
	private static Version getLatestVersion(List<Version> allVersions, Boolean v9) {
		long buildTime = Long.MIN_VALUE;
		Version latest = null;

		for (Version v : allVersions) {
			if (v9 != null && v.isV9() != v9) {
				continue;
			}

			long lastBuildTime = v.getLastBuildTime();
			if (lastBuildTime > buildTime) {
				buildTime = lastBuildTime;
				latest = v;
			}
		}

		return latest;
	}

	/**
	 * Takes the admin from the session, falling back to the one found for the request host name,
	 * and throws if neither exists. It checks every branded version for the requested file with
	 * Admin.validateBrandedVersion, but in reseller mode only for a top-level reseller with
	 * co-branding.
	 */
	private static void validatePlatformVersion(HttpServletRequest request) {
		Admin admin = com.ixdaria.cbs.account.AccountManager.getSessionAdmin(request);
		if (admin == null) {
			admin = BrandingManager.findAdmin(request.getServerName());
		}
		if (admin == null) {
			throw new RuntimeException("[DownloadFile.getDownloadFile] Admin not found.");
		}

		boolean isResellerCobranding = ServerConfig.isResellerMode() && admin.isTopLevelResellerSysUser()
				&& admin.getSubscriptionSettings().isCobranding();

		String tmpFilename = request.getRequestURI();
		Version[] brandVersions = getLatestBuildVersion(admin, tmpFilename);

		// Only the first returned version decides whether to fall back to the default admin's
		// versions; when that happens, the default admin's whole array replaces this admin's.
		Version brand = brandVersions != null && brandVersions.length > 0 ? brandVersions[0] : null;
		if (!Admin.isBranded(getVersion(brand))) {
			brandVersions = getLatestBuildVersion(com.ixdaria.cbs.account.AccountManager.getDefaultAdmin(), tmpFilename);
		}

		if (brandVersions != null) {
            for (Version brandVersion : brandVersions) {
                if (Admin.isBranded(getVersion(brandVersion))
                        && (!ServerConfig.isResellerMode() || isResellerCobranding)) {
                    Admin.validateBrandedVersion(brandVersion);
                }
            }
        }
	}

	/**
	 * Maps a missing version to "" so isBranded gets a string even when nothing matched.
	 */
	private static String getVersion(Version v) {
		return v == null ? "" : v.getVersion();
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// GET and POST share one handler, so query parameters work the same for both.
		doPost(request, response);
	}

	/**
	 * Returns the part of the URI after the first "namedDir/". For example
	 * "/d/10/component/properties-win.tar.gz" with "component" finds "component/" and adds its
	 * length of 10, giving "properties-win.tar.gz".
	 */
	private String getFilename(String tmpFilename, String namedDir) {
		if (tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.OBM_WIN_EXE.getFilename())
				|| tmpFilename.contains(com.ixdaria.afc.acp.ws.IConstant.DownloadFile.ACB_WIN_EXE.getFilename())) {
			return tmpFilename;
		}

		String namedDirect = namedDir + "/";
		int index = tmpFilename.indexOf(namedDirect) + namedDirect.length();
		return tmpFilename.substring(index);
	}

	/**
	 * Accepts the segment before the named folder only if it is one of
	 * ProductVersion.MAJOR_VERSIONS; any other value, or none, becomes "".
	 */
	private static String getClientMajorVersion(String tmpFilename, String namedDir) {
		String clientMajorVersion = getParentFolderName(tmpFilename, namedDir);
		if (clientMajorVersion != null && com.ixdaria.afc.ProductVersion.MAJOR_VERSIONS.contains(clientMajorVersion)) {
			return clientMajorVersion;
		}
		return "";
	}

	/**
	 * Splitting "/d/10/jvm/a.tar.gz" on "/" gives "", "d", "10", "jvm", "a.tar.gz", so "jvm"
	 * returns "10". A match in the first segment has no parent and the scan continues.
	 */
	private static String getParentFolderName(String filename, String namedDir) {
		String[] folderNames = filename.split("/");
		for (int i = 0; i < folderNames.length; i++) {
			if (folderNames[i].equals(namedDir)) {
				if (i > 0) {
					return folderNames[i - 1];
				}
			}
		}
		return null;
	}

	public static File getDownloadFile(String namedDir, String filename, Admin admin) {
		return getDownloadFile(namedDir, filename, admin, "");
	}

	/**
	 * Plain files live at DOWNLOAD_HOME/namedDir/filename, or at
	 * DOWNLOAD_HOME/major/namedDir/filename when a major version is given. Names listed by
	 * isCustomizeFile skip that directory and go through the per-admin lookup instead.
	 */
	public static File getDownloadFile(String namedDir, String filename, Admin admin, String clientMajorVersion) {
		File dir;
		if ("".equals(clientMajorVersion)) {
			dir = new File(ServerConfig.DOWNLOAD_HOME, namedDir);
		} else {
			File latestVersionDir = new File(ServerConfig.DOWNLOAD_HOME, clientMajorVersion);
			dir = new File(latestVersionDir, namedDir);
		}

		if (isCustomizeFile(filename)) {
			return getCustomizedFile(admin, namedDir, filename, clientMajorVersion);
		}
		return new File(dir, filename);
	}

	private static boolean isPropertiesFile(String filename) {
		return PROPERTIES_COMMON_TAR_GZ.equals(filename) || "properties-win.tar.gz".equals(filename);
	}

	/**
	 * Both operands of && must hold for either component, so a name matches only when its
	 * component is also flagged to be generated.
	 */
	private static boolean isGenerateFile(String filename) {
		return com.ixdaria.cbs.download.offline.IConstant$Component.APP_INST_COMMON_ACB_TAR_GZ.getFileName().equals(filename)
				&& com.ixdaria.cbs.download.offline.IConstant$Component.APP_INST_COMMON_ACB_TAR_GZ.isGenerate()
				|| com.ixdaria.cbs.download.offline.IConstant$Component.APP_INST_COMMON_OBM_TAR_GZ.getFileName().equals(filename)
				&& com.ixdaria.cbs.download.offline.IConstant$Component.APP_INST_COMMON_OBM_TAR_GZ.isGenerate();
	}

	/**
	 * Includes the properties archives, which is why doPost's properties branch reaches
	 * getCustomizedFile.
	 */
	private static boolean isCustomizeFile(String filename) {
		return com.ixdaria.afc.acp.ws.IConstant.DownloadFile.APP_INST_MAC_ACB_TAR_GZ.getFilename().equals(filename)
				|| com.ixdaria.afc.acp.ws.IConstant.DownloadFile.APP_INST_MAC_OBM_TAR_GZ.getFilename().equals(filename)
				|| com.ixdaria.afc.acp.ws.IConstant.DownloadFile.APP_INST_NIX_OBM_TAR_GZ.getFilename().equals(filename)
				|| com.ixdaria.afc.acp.ws.IConstant.DownloadFile.APP_INST_WIN_ACB_7Z.getFilename().equals(filename)
				|| com.ixdaria.afc.acp.ws.IConstant.DownloadFile.APP_INST_WIN_OBM_7Z.getFilename().equals(filename)
				|| com.ixdaria.afc.acp.ws.IConstant.DownloadFile.AUA_INST_MAC_ACB_TAR_GZ.getFilename().equals(filename)
				|| com.ixdaria.afc.acp.ws.IConstant.DownloadFile.AUA_INST_MAC_OBM_TAR_GZ.getFilename().equals(filename)
				|| com.ixdaria.afc.acp.ws.IConstant.DownloadFile.AUA_INST_NIX_OBM_TAR_GZ.getFilename().equals(filename)
				|| com.ixdaria.afc.acp.ws.IConstant.DownloadFile.AUA_INST_WIN_ACB_7Z.getFilename().equals(filename)
				|| com.ixdaria.afc.acp.ws.IConstant.DownloadFile.AUA_INST_WIN_OBM_7Z.getFilename().equals(filename)
				|| com.ixdaria.afc.acp.ws.IConstant.DownloadFile.NFS_INST_WIN_OBM_7Z.getFilename().equals(filename)
				|| com.ixdaria.afc.acp.ws.IConstant.DownloadFile.MIGRATE_JVM_TAR_GZ.getFilename().equals(filename)
				|| isPropertiesFile(filename);
	}

	/**
	 * Names with no DownloadFile constant resolve directly under DOWNLOAD_HOME, joined to namedDir
	 * when one is given. Otherwise the constant's CBS parent directory replaces namedDir, and a
	 * non-empty major version replaces it again with separator, major version and parent directory
	 * before the cbs DownloadFile lookup for the admin.
	 */
	private static File getCustomizedFile(Admin admin, String namedDir, String filename, String clientMajorVersion) {
		com.ixdaria.afc.acp.ws.IConstant.DownloadFile downloadFile = com.ixdaria.afc.acp.ws.IConstant.DownloadFile
				.getDownloadFile(filename);
		if (downloadFile == null) {
			String fullPath;
			if (namedDir != null && !"".equals(namedDir)) {
				fullPath = namedDir + File.separator + filename;
			} else {
				fullPath = filename;
			}

			return new File(ServerConfig.DOWNLOAD_HOME, fullPath);
		}

		if (!"".equals(downloadFile.getCbsParentDir())) {
			namedDir = downloadFile.getCbsParentDir();
		}
		if (!"".equals(clientMajorVersion)) {
			// Overrides the assignment above whenever a major version is present, even if the
			// constant's parent directory is "".
			namedDir = File.separator + clientMajorVersion + downloadFile.getCbsParentDir();
		}
		return com.ixdaria.cbs.DownloadFile.getDownloadFile(admin, namedDir, downloadFile, clientMajorVersion);
	}

	private void writeFromFile(File file, HttpServletResponse response) throws Exception {
		// Declares the length before streaming so the client knows the full size; the cast limits
		// it to the int range.
		response.setContentLength((int) file.length());

		OutputStream out = null;
		try {
			out = new BufferedSocketOutput(response.getOutputStream());
			Util.downloadFile(file, out);
		} finally {
			// Closing in finally releases the response stream on success and when copying throws.
			if (out != null) {
				out.close();
			}
		}
	}

	private void writeFromStream(String tmpFilename, Admin admin, HttpServletResponse response,
			String clientMajorVersion) throws IOException {
		// The two application-install component names get a custom-settings archive; any other
		// streamed name is treated as a properties archive.
		if (com.ixdaria.cbs.download.offline.IConstant$Component.APP_INST_COMMON_ACB_TAR_GZ.getFileName().equals(tmpFilename)
				|| com.ixdaria.cbs.download.offline.IConstant$Component.APP_INST_COMMON_OBM_TAR_GZ.getFileName().equals(tmpFilename)) {
			writeAppSettings(tmpFilename, admin, response.getOutputStream());
		} else {
			writeProperties(tmpFilename, admin, response.getOutputStream(), clientMajorVersion);
		}
	}

	/**
	 * Builds the archive in memory from the branding's stored custom properties, or from default
	 * ClientSettings when none are stored. It picks the core or system-tray resource folder by the
	 * requested name; any other name leaves the entry list empty.
	 */
	public static void writeProperties(String tmpFilename, Admin admin, OutputStream outputStream, String clientMajorVersion) {
		// get CustomProperties
		// loadSettings -> BrandingManager.getCustomProperties2 (the branding's stored rows of that class/group; CustomProperties takes them)
		ArrayList<com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean> content = CbsConfig.removeBuiltInLanguages()
				.getCustomProperties2(BrandingManager.getBrandingId(admin),
						CustomProperties.class.getName(), (String) null);
		CustomProperties customProperties;
		if (content != null && !content.isEmpty()) { // convert to CustomProperties
			customProperties = new CustomProperties(content);
		} else { // get default setting
			customProperties = new ClientSettings().getCustomProperties();
		}

		ArrayList<ZipFileBean> zfbl = new ArrayList<ZipFileBean>();
		if (PROPERTIES_COMMON_TAR_GZ.equals(tmpFilename)) {
			zfbl = getZipFileBeanList(IConstant.FileType.CB_CORE_RES, customProperties, clientMajorVersion);
		} else if ("properties-win.tar.gz".equals(tmpFilename)) {
			zfbl = getZipFileBeanList(IConstant.FileType.CB_SYS_TRAY_RES, customProperties, clientMajorVersion);
		}

		ZipFileUtil.writeArchive(zfbl, IConstant.FilePath.BIN.getPath(), outputStream);
	}

	/**
	 * Writes the system-tray archive and then the core archive to the admin's download folder, so
	 * the next request can serve them from disk rather than generating them.
	 */
	public static void writeProperties(Admin admin, BrandingSettings brandingSettings, String clientMajorVersion) {
		// get CustomProperties
		CustomProperties customProperties = brandingSettings.getClientSettings().getCustomProperties();
		writeProperties(admin, customProperties, IConstant.FileType.CB_SYS_TRAY_RES, "properties-win.tar.gz", clientMajorVersion);
		writeProperties(admin, customProperties, IConstant.FileType.CB_CORE_RES, PROPERTIES_COMMON_TAR_GZ, clientMajorVersion);
	}

	private static void writeProperties(Admin admin, CustomProperties customProperties, IConstant.FileType fileType,
			String filename, String clientMajorVersion) {
		try {
			FileOutputStream out = null;
			try {
				ArrayList<ZipFileBean> zfbl = getZipFileBeanList(fileType, customProperties, clientMajorVersion);

				// The target sits in the admin's download directory under the major-version
				// subfolder; the old file is deleted first so the new archive replaces it.
				File dir = new File(com.ixdaria.cbs.DownloadFile.getDownloadDir(admin), clientMajorVersion);
				File f = new File(dir, filename);
				FileUtil.delete(f);
				out = new FileOutputStream(f);
				ZipFileUtil.writeArchive(zfbl, IConstant.FilePath.BIN.getPath(), out);
			} finally {
				if (out != null) {
					out.close();
				}
			}
		} catch (Throwable t) {
			// Rethrows any failure, including checked IOExceptions, unchanged to the caller even
			// though this method declares none.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Loads the branding settings for the admin's branding id and chooses ACB or OBM settings by
	 * the component name. The archive is written with "" as its path argument, while properties
	 * archives use the BIN path.
	 */
	public static void writeAppSettings(String tmpFilename, Admin admin, OutputStream outputStream) {
		BrandingSettings brandingSettings = CbsConfig.removeBuiltInLanguages()
				.loadBrandingSettings(BrandingManager.getBrandingId(admin), true);

		ArrayList<ZipFileBean> zfbl = new ArrayList<ZipFileBean>();
		if (com.ixdaria.cbs.download.offline.IConstant$Component.APP_INST_COMMON_ACB_TAR_GZ.getFileName().equals(tmpFilename)) {
			zfbl = getAppZipFileBeanList(false, brandingSettings);
		} else if (com.ixdaria.cbs.download.offline.IConstant$Component.APP_INST_COMMON_OBM_TAR_GZ.getFileName().equals(tmpFilename)) {
			zfbl = getAppZipFileBeanList(true, brandingSettings);
		}

		ZipFileUtil.writeArchive(zfbl, "", outputStream);
	}

	private static ArrayList<ZipFileBean> getAppZipFileBeanList(boolean isOBM, BrandingSettings brandingSettings) {
		ArrayList<ZipFileBean> zfbl = new ArrayList<ZipFileBean>();

		// Missing branding settings fall back to a default ClientSettings, so the archive always
		// holds a custom XML entry.
		ClientSettings clientSettings = brandingSettings != null ? brandingSettings.getClientSettings() : new ClientSettings();
		ApplicationSettings appSettings = clientSettings.getApplicationSettings();
		AbstractCustomSettings settings = isOBM ? appSettings.getObmCustomSettings()
				: appSettings.getAcbCustomSettings();
		CustomXmlWriter ccw = UpdateBranding.getCustomXmlWriter(settings);
		zfbl.add(new ZipFileBean(IConstant.FileType.CUSTOM_XML.getName(), System.currentTimeMillis(),
				ccw.toByteArray()));

		// The marker is an empty entry; only its name carries meaning.
		if (settings.getGuiFeatures().isStealthApplication()) { // use to indicate no system tray
			zfbl.add(new ZipFileBean("no_system_tray", System.currentTimeMillis(), new byte[0]));
		}
		return zfbl;
	}

	/**
	 * Get ZipFileBeanList that include all properties files after replace custom
	 * strings.
	 */
	private static ArrayList<ZipFileBean> getZipFileBeanList(IConstant.FileType fileType,
			CustomProperties customProperties, String clientMajorVersion) {
		ArrayList<ZipFileBean> zfbl = new ArrayList<ZipFileBean>();
		// The source folder is the branding home for the major version, then the CUSTOM_OBM path,
		// then the file type's path; a missing folder gives a null listing and an empty list.
		File branding = new File(CbsConfig.getBrandingHome(clientMajorVersion), IConstant.FilePath.CUSTOM_OBM.getPath());
		File fileFolder = new File(branding, fileType.getPath());
		File[] files = fileFolder.listFiles();
		if (files == null) {
			return zfbl;
		}

		for (File f : files) {
			String filename = FileUtil.getName(f.getAbsolutePath());
			if (!filename.endsWith(".properties")) {
				continue;
			}

			// The language comes from the text between the first underscore and ".properties";
			// files with no supported language are left out of the archive.
			IConstant.SupportedLanguages sl = UpdateBranding
					.getLang(getValidFileName(filename, ".properties"));
			if (sl != null) {
				zfbl.add(new ZipFileBean(filename, System.currentTimeMillis(),
						getReplacePropContent(f, customProperties, sl)));
			}
		}
		return zfbl;
	}

	/**
	 * Returns the text between the first '_' and the first occurrence of ext, for example "zh_TW"
	 * from "cbs_zh_TW.properties". It returns "" when either argument is null or empty, or when
	 * the underscore or ext is absent.
	 */
	public static String getValidFileName(String fileToConvert, String ext) {
		if (fileToConvert == null || "".equals(fileToConvert)) {
			return "";
		}
		if (ext == null || "".equals(ext)) {
			return "";
		}

		int idxBegin = fileToConvert.indexOf('_');
		if (idxBegin == -1) {
			return "";
		}
		int idxEnd = fileToConvert.indexOf(ext);
		if (idxEnd == -1) {
			return "";
		}
		return fileToConvert.substring(idxBegin + 1, idxEnd);
	}

	/**
	 * Replace custom strings in src file and then return the file content as byte
	 * array
	 * 
	 * @param src
	 * @return null when src file is not exist.
	 */
	private static byte[] getReplacePropContent(File src, CustomProperties cp,
			IConstant.SupportedLanguages sl) {
		if (!FileUtil.exists(src)) {
			return null;
		}

		// Applies the branding's custom strings for the given language to the file and returns the
		// resulting bytes as the archive entry's content.
		return UpdateBranding.replaceProp(src, cp, sl, true);
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable is thrown as is; the
		// RuntimeException return type only lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}
}
