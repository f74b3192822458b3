/*
 * Serves installer and related downloads over HTTP, and builds or patches packaged installers on
 * disk. doPost strips the "/cbs/download/" prefix from the request URI. It then either streams an
 * offline installer through OfflineInstallerDownload, or matches the name against the
 * IConstant.DownloadFile entries, either by their plain filename or by the per-server name that
 * getFilename builds. For a matched entry it resolves the physical file through the
 * getDownloadFile overloads and streams it with FileStreamer. The getDownloadFile chain picks an
 * admin from the session or the server name and falls back to the default admin when no branded
 * build exists; it then chooses between the owner's Installers directory and
 * CoreServer.DOWNLOAD_DIR. The static update methods extract a tar package's INFO file with tar or
 * 7za.exe, rewrite it through the updateDSM*INFOFile helpers and put it back into the archive.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.ProductVersion;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.console.LineCommand$Output;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.download.offline.IConstant$OfflineInstaller;
import com.ixdaria.cbs.download.offline.OfflineInstallerDownload;
import com.ixdaria.obs.core.CoreServer;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.sql.SQLException;

import lombok.SneakyThrows;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class DownloadFile extends HttpServlet implements com.ixdaria.afc.acp.ws.IConstant  {

	/**
	 * Served only when the stripped request path is exactly "cbs.mib"; the path is fixed against
	 * the download directory when the class loads.
	 */
	private static final File cbsMibFile = new File(CoreServer.DOWNLOAD_DIR, "cbs.mib");
	public static final String emptyValue = ProductVersion.LEGACY_MAJOR;
	/**
	 * Used as the majorVersion of an OBM_SPK request that carries no "majorVersion" parameter.
	 */
	public static final String defaultVersion = ProductVersion.DEFAULT_MAJOR;

	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		com.ixdaria.afc.io.WrappedOutputStream ps = null;
		try {
			File downloadFile = null;
			String downloadFilename = null;

			String requestURI = request.getRequestURI();
			// Throws IllegalArgumentException for a URI containing "../" or "..\"; the catch below
			// turns it into a 500 before any name is resolved.
			checkInvalidChar(requestURI);

			// filename is one of IConstant.DownloadFile.getFilename(),
			// IConstant.DownloadFile.getName() + port + server name + protocol + ID,
			// an offline installer name or cbs.mib
			String filename = requestURI.substring("/cbs/download/".length());
			// Optional dlName replaces the served name in Content-Disposition, and a value
			// containing "-synology7" switches an OBM_SPK request to the OBM_DSM7_SPK file.
			String dlName = request.getParameter("dlName");
			String majorVer = request.getParameter("majorVer");

			String majorVersion;
			// A non-null result means an offline installer; that branch sets its own headers and
			// writes straight to the response, so the branded lookup below is skipped.
			IConstant$OfflineInstaller offlineInstaller = IConstant$OfflineInstaller.getOfflineInstaller(filename);
			if(offlineInstaller != null) {
				String closestNum = offlineInstaller.getFileName();

				response.setContentType("application/octet-stream");
				response.setHeader("Content-Disposition", "attachment; filename=\"" + closestNum + "\"");

				OfflineInstallerDownload dlController = new OfflineInstallerDownload(request, majorVer);
				dlController.download(offlineInstaller, response.getOutputStream());
			}
			else {
				// Entries are tried in enum declaration order and the first match ends the loop
				// with break, so reordering the enum changes which entry wins.
				IConstant.DownloadFile[] dfs = IConstant.DownloadFile.values();
				for (IConstant.DownloadFile df : dfs) {
					if(df.equals(IConstant.DownloadFile.OBC_LOG_ZIP)) { // entries from OBC_LOG_ZIP on are not served here
						break;
					}
					else if(df.equals(IConstant.DownloadFile.OBC_WIN_EXE)) {
						// served only through ACB_WIN_EXE and OBM_WIN_EXE
						continue;
					}

					// Exact match on the plain filename; the ACB and OBM Windows entries are
					// backed by the OBC_WIN_EXE file on disk.
					if (df.getFilename().equals(filename)) {
						// ACB and OBM also use OBC.exe
						if (IConstant.DownloadFile.ACB_WIN_EXE.getFilename().equals(df.getFilename())
								|| IConstant.DownloadFile.OBM_WIN_EXE.getFilename().equals(df.getFilename())) {
							downloadFile = getDownloadFile(request, IConstant.DownloadFile.OBC_WIN_EXE, "");
						} else {
							downloadFile = getDownloadFile(request, df, "");
						}

						// Apart from the four server packages listed in isAppend, the response
						// name gets the per-server suffix from getFilename rather than the plain
						// name.
						if (isAppend(filename)) {
							downloadFilename = getFilename(request, df);
						} else {
							downloadFilename = df.getFilename();
						}
						break;
					} else if (filename.startsWith(df.getName()) && filename.endsWith(df.getExt())) {
						// A prefix and extension match counts only if the whole name equals what
						// getFilename builds for this request's port, host, scheme and owner;
						// otherwise the next entry is tried.
						if ( (getFilename(request, df).equals(filename)) ) {

							// ACB and OBM also use OBC.exe
							if (IConstant.DownloadFile.ACB_WIN_EXE.getFilename().equals(df.getFilename())
									|| IConstant.DownloadFile.OBM_WIN_EXE.getFilename().equals(df.getFilename())) {
								downloadFile = getDownloadFile(request, IConstant.DownloadFile.OBC_WIN_EXE, "");
							} else if (IConstant.DownloadFile.OBM_SPK.getFilename().equals(df.getFilename())) {
								// The separator appended before the check makes a bare ".." fail
								// too, for example ".." + "/" gives "../", which throws.
								majorVersion = request.getParameter("majorVersion");
								if (majorVersion == null) { majorVersion = defaultVersion; }
								checkInvalidChar(majorVersion + File.separator);
								// checkExists is false because a missing package is built just
								// below instead of failing here.
								downloadFile = getDownloadFile(request, df, "", majorVersion, false);

								boolean isSynology = false;
								if (dlName != null && dlName.contains("-synology7")) {
									// The OBM_DSM7_SPK variant sits in the same directory as the
									// regular OBM_SPK file.
									downloadFile = new File(downloadFile.getParent(), IConstant.DownloadFile.OBM_DSM7_SPK.getFilename());
									isSynology = true;
								}

								// Build the installer when it is not there yet
								if ( ! FileUtil.isFile(downloadFile)) {
									// The file resolves to <dir>/<majorVersion>/<spk> (see the
									// OBM_SPK prefix in getDownloadFile), so the grandparent is
									// the directory above the version folder; the last argument is
									// true only for LEGACY_MAJOR.
									CoreServer.createSynologyInstaller(downloadFile.getParentFile().getParentFile(),
											isSynology, ProductVersion.LEGACY_MAJOR.equals(majorVersion));
								}
							}
							else {
								downloadFile = getDownloadFile(request, df, "");
							}

							// For this kind of match the served name is the requested name itself.
							downloadFilename = filename;
						} else {
							// A failed full-name check keeps looking, while any successful match
							// falls through to break.
							continue;
						}

						break;
					}
				}

				// Checked after the loop, so a request for "cbs.mib" always gets this file,
				// whatever the loop set.
				if ("cbs.mib".equals(filename)) {
					downloadFile = cbsMibFile.getAbsoluteFile();
					downloadFilename = "cbs.mib";
				}

				// Nothing matched, or an entry resolved to a null default file: the request is
				// only logged, with no error status and no body.
				if (downloadFile == null || downloadFilename == null) {
					CoreServer.getSystemLog().addLog("[DownloadFile] Failed to find out the requested file name '" + requestURI + "'", "", "",
							SystemLog.Type.GUIConfigInfo);
					return;
				}


				// Use the requested download name when given
				String newName = dlName;
				// A missing or empty dlName falls back to the resolved name.
				if (newName == null || "".equals(newName)) {
					newName = downloadFilename;
				}
				// keep the header value inside its quotes
				newName = newName.replaceAll("[\"\\r\\n]", "");

				response.setContentType("application/octet-stream");
				response.setContentLength((int) downloadFile.length());
				response.setHeader("Content-Disposition", "attachment; filename=\"" + newName + "\"");
			}

			try {
				// The wrapped stream is closed in finally, even when the transfer throws.
				ps = new com.ixdaria.afc.io.WrappedOutputStream(response.getOutputStream());
				FileStreamer.transfer(downloadFile, ps);
			}
			finally {
				if(ps != null) { ps.close(); }
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			// Headers can still be cleared and replaced with a 500 only while nothing has been
			// sent; once committed, the partial body stays as it is.
			if (!response.isCommitted()) {
				response.reset();
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
			ActionMessages msgErrors = new ActionMessages();
			ActionMessage msgError = new ActionMessage(e.getMessage());
			msgErrors.add("org.apache.struts.action.ERROR", msgError);
		}
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		// GET and POST are handled the same way.
		doPost(request, response);
	}

	/**
	 * Returns false only for the CBS zip and tar.gz and the UBS iso and img, which keep their
	 * fixed names.
	 */
	private boolean isAppend(String filename) {
		if (IConstant.DownloadFile.CBS_WIN_ZIP.getFilename().equals(filename)
				|| IConstant.DownloadFile.CBS_NIX_TAR_GZ.getFilename().equals(filename)
				|| IConstant.DownloadFile.UBS_ISO.getFilename().equals(filename)
				|| IConstant.DownloadFile.UBS_IMG.getFilename().equals(filename)) {
			return false;
		}

		return true;
	}

	/**
	 * Returns properly branded file depending on the admin bean received
	 */
	public static File getDownloadFile(HttpServletRequest request, IConstant.DownloadFile df, String subDir) {
		// Uses DEFAULT_MAJOR and requires the resolved file to exist.
		return getDownloadFile(request, df, subDir, ProductVersion.DEFAULT_MAJOR, true);
	}

	/**
	 * Returns properly branded file depending on the admin bean received
	 */
	public static File getDownloadFile(HttpServletRequest request, IConstant.DownloadFile df, String subDir, String majorVersion, boolean checkExists) {
		// The logged-in admin comes first; otherwise the account is looked up by the host name the
		// request was sent to.
		Admin admin = AccountManager.getSessionAdmin(request);
		if (admin == null) { // no logged-in admin: resolve by server name
			admin = AccountManager.findByServerName(request.getServerName());
		}
		return getDownloadFile(admin, subDir, df, majorVersion, checkExists);
	}

	/**
	 * Returns null for the six server-side packages, which have no unbranded copy; a null result
	 * skips the existence check in getDownloadFile.
	 */
	public static File getDefaultDownloadFile(IConstant.DownloadFile df, String subDirFilename) {
		return (df == IConstant.DownloadFile.CBS_WIN_ZIP ||
				df == IConstant.DownloadFile.CBS_NIX_TAR_GZ ||
				df == IConstant.DownloadFile.UBS_IMG ||
				df == IConstant.DownloadFile.UBS_ISO ||
				df == IConstant.DownloadFile.PROPERTIES_COMMON_TAR_GZ ||
				df == IConstant.DownloadFile.PROPERTIES_WIN_TAR_GZ)?
				null :
				new File(CoreServer.DOWNLOAD_DIR, subDirFilename);
	}

	/**
	 * Returns properly branded file depending on the admin bean received
	 */
	public static File getDownloadFile(Admin admin, String subDir, IConstant.DownloadFile df, String majorVersion) {
		return getDownloadFile(admin, subDir, df, majorVersion, true);
	}

	/**
	 * Returns properly branded file depending on the admin bean received
	 */
	public static File getDownloadFile(Admin admin, String subDir, IConstant.DownloadFile df, String majorVersion, boolean checkExists) {
		// All four conditions must hold; a null admin makes it false.
		boolean isCobrandingTopLevelReseller = CoreServer.isCobrandingSupported() &&
												admin != null &&
												admin.isTopLevelResellerSysUser() &&
												admin.getSubscriptionSettings().isCobranding();

		// The branded ID is looked up per download type, so one admin can be branded for some
		// files and not others.
		String brandedID = (admin != null)? admin.getBrandedVersion(df) : null;

		// Fall back to the default admin's branding
		if (!Admin.isBranded(brandedID)) {
			// From here on the default admin's branding settings and download directory are used.
			admin = AccountManager.getDefaultAdmin();
			brandedID = (admin != null)? admin.getBrandedVersion(df) : null;
		}
		// Thrown only when neither the request nor the default admin yields an account.
		if(admin == null) { throw new RuntimeException("[DownloadFile.getDownloadFile] Admin not found."); }

		// With subDir "x" the relative path is "x" + separator + the filename; a null or empty
		// subDir gives the bare filename.
		String subDirFilename = (subDir != null && !"".equals(subDir))?
								subDir + File.separator + df.getFilename() :
								df.getFilename();

		if (df == IConstant.DownloadFile.OBM_SPK) {
			// OBM_SPK is kept per major version, for example majorVersion "v" and no subDir give
			// "v" + separator + the spk filename.
			subDirFilename = majorVersion.concat(File.separator).concat(subDirFilename);
		}

		File output = null;
		// The branded tree is used when co-branding is off, when the admin is a co-branding
		// top-level reseller, or always for OBM_QPKG.
		if (Admin.isBranded(brandedID) && (!CoreServer.isCobrandingSupported() || isCobrandingTopLevelReseller || df == IConstant.DownloadFile.OBM_QPKG)) {
			BrandingSettings brandingSettings;
			try {
				// A database failure becomes an unchecked exception, which doPost turns into a
				// 500.
				brandingSettings = admin.getBrandingSettings(true);
			}
			catch (SQLException e) {
				throw new RuntimeException("[DownloadFile.getDownloadFile] Failed to get branding settings from database.", e);
			}
			boolean isMSP = brandingSettings.isMasterServer();

			File downloadDir = getDownloadDir(admin);

			output = new File(downloadDir, subDirFilename);

			// For a master server or a non-admin role the branded file is mandatory: an outdated
			// build throws here, and a missing one fails the existence check below.
			if (isMSP || !admin.isAdminRole()) {
				if (Admin.isBrandedFileOutdated(brandedID)) {
					throw new RuntimeException("[DownloadFile.getDownloadFile] Branded files outdated.");
				}
			}
			else {
				if(FileUtil.exists(output)) {
					if (Admin.isBrandedFileOutdated(brandedID)) {
						throw new RuntimeException("[DownloadFile.getDownloadFile] Branded files outdated.");
					}
				}
				else {
					// An admin-role account without its own branded file gets the unbranded
					// default.
					output = getDefaultDownloadFile(df, subDirFilename);
				}
			}
		}
		else {
			output = getDefaultDownloadFile(df, subDirFilename);
		}

		// Skipped when checkExists is false or no file applies.
		if (checkExists && output != null && !FileUtil.exists(output)) {
			throw new RuntimeException("[DownloadFile.getDownloadFile] File not found: " + output.getAbsolutePath());
		}
		return output;
	}

	/**
	 * Rewrites the INFO file in directory x: each "version=" line becomes version="<buildNum>" and
	 * every other line is kept. The file is read as UTF-8, then deleted and rewritten through
	 * writeToFile; IOExceptions pass on unchecked via SneakyThrows.
	 */
	@SneakyThrows
	private static void updateDSMPre7INFOFile(File x, String buildNum) {
		File tgzFile  = new File(x, "INFO");
		StringBuilder contents = new StringBuilder();

		BufferedReader reader = null;
		try {
			String line;
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(tgzFile), "UTF8"));

			while ((line = reader.readLine()) != null) {
				if (line.startsWith("version=")) {
					contents.append(
									String.format("version=%s", "\"" + buildNum + "\"")).append('\n');
				} else {
					contents.append(line).append('\n');
				}
			}
		} finally {
			if (reader != null) reader.close();
		}

		FileUtil.delete(tgzFile);
		writeToFile(tgzFile, contents.toString());
	}

	/**
	 * Resolves to <system dir>/Installers/<owner name>, using "ROOT" when the admin is null or the
	 * owner name is empty.
	 */
	public static File getDownloadDir(Admin admin) {
		File downloadDir = new File(SystemPaths.getSystemDir(), "Installers");
		if(admin == null) { return new File(downloadDir, "ROOT"); }
		String subDir = AccountManager.getOwnerName(admin);
		subDir = "".equals(subDir)? "ROOT" : subDir;
		downloadDir = new File(downloadDir, subDir);

		return downloadDir;
	}

	/**
	 * Rewrites the INFO file in directory x for OBM_DSM7_SPK. It drops every "os_min_ver=" line,
	 * rewrites "dsmuidir=" from the package name read before it, and appends one os_min_ver line
	 * at the end.
	 */
	@SneakyThrows
	private static void updateDSM7INFOFile(File x) {
		File tgzFile  = new File(x, "INFO");
		StringBuilder contents = new StringBuilder();

		BufferedReader reader = null;
		try {
			String line;
			String pkg = null;
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(tgzFile), "UTF8"));

			while ((line = reader.readLine()) != null) {
				if (line.startsWith("package=")) {
					int end = line.lastIndexOf('"');
					String prefix = "package=";
					// The value is taken from just after the opening quote up to the last quote,
					// for example package="abc" gives abc.
					pkg = line.substring(prefix.length() + 1, end);
				} else if (line.startsWith("dsmuidir=")) {
					// A dsmuidir line that comes before any package line is dropped.
					if (pkg == null) { continue; }

					line = String.format("dsmuidir=\"%s:obm/wui\"", pkg);
					// Clearing the name stops the block after the loop from adding a second
					// dsmuidir line.
					pkg = null;
				} else if (line.startsWith("os_min_ver=")) {
					continue;
				}

				contents.append(line).append('\n');
			}

			// A package line with no dsmuidir after it still gets one dsmuidir line appended.
			if (pkg != null) {
				contents.append(String.format("dsmuidir=\"%s:obm/wui\"", pkg)).append('\n');
			}

			// minimum DSM version of the Synology 7 package
			contents.append(String.format("os_min_ver=%s", "\"7.0-40000\""));
		} finally {
			if (reader != null) reader.close();
		}

		FileUtil.delete(tgzFile);
		writeToFile(tgzFile, contents.toString());
	}

	/**
	 * Writes the text plus a line separator in the platform default charset. A
	 * FileNotFoundException is printed and swallowed, an error while writing passes on unchecked,
	 * and errors while closing are printed.
	 */
	@SneakyThrows
	private static void writeToFile(File tgzFile, String line) {
		OutputStream fos = null;
		BufferedWriter writer = null;

		try {
			fos = new FileOutputStream(tgzFile);
			writer = new BufferedWriter(new OutputStreamWriter(fos));

			writer.write(line);
			writer.newLine();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if(writer != null) writer.close();
				if(fos != null) fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The file is created under parentDir at conf/privilege, the relative path that
	 * updateDSM7Installer later adds to the archive from parentDir.
	 */
	private static void writeDSM7PrivilegeFile(File parentDir) {
		File runAsFolder = new File(parentDir, "conf");
		FileUtil.mkdirs(runAsFolder, true);
		File runAsFile = new File(runAsFolder, "privilege");
		FileUtil.delete(runAsFile);
		writeToFile(runAsFile, "{\n" + "\"defaults\": { \"run-as\": \"package\" }\n" + "}");
	}

	/**
	 * Runs the command in workDir; a non-zero exit prints the combined output and throws
	 * IOException unchecked, which stops the calling sequence.
	 */
	@SneakyThrows
	private static void exeCmd(String[] cmds, File workDir) {
		LineCommand$Output result = CommandExecutor.execute(cmds, null, workDir);
		if (result.getExitCode() != 0) {
			for (String s: result.getCombineMessages()) {
				System.out.println(s);
			}
			throw new IOException("[DownloadFile.exeCmd] Failed to run " + ArrayUtils.toString(cmds));
		}
	}

	/**
	 * Rebuilds OBM_DSM7_SPK as a fresh copy of OBM_SPK. The relative names INFO and conf/privilege
	 * resolve against parentDir as the working directory, so the privilege file must be written
	 * and INFO extracted before the archive is updated.
	 */
	public static void updateDSM7Installer(File webDir, File obmDownloadDir, File parentDir) {
		File dsm6 = new File(obmDownloadDir, IConstant.DownloadFile.OBM_SPK.getFilename());
		File dsm7 = new File(obmDownloadDir, IConstant.DownloadFile.OBM_DSM7_SPK.getFilename());
		FileUtil.delete(dsm7);
		FileUtil.copy(dsm6, dsm7);

		writeDSM7PrivilegeFile(parentDir);

		// Windows uses the bundled 7za.exe under webDir/util/bin to extract (e), delete (d) and
		// add (a) tar members.
		if(SystemInfo.IS_WINDOWS) {
			File utilDir = new File(webDir, "util");
			File binDir = new File(utilDir, "bin");
			File p7zip = new File(binDir, "7za.exe");
			exeCmd(new String[]{p7zip.getAbsolutePath(), "e", "-ttar", dsm7.getAbsolutePath(), "INFO", "-y"}, parentDir);
			updateDSM7INFOFile(parentDir);

			exeCmd(new String[]{p7zip.getAbsolutePath(), "d", "-ttar", dsm7.getAbsolutePath(), "INFO"}, parentDir);
			exeCmd(new String[]{p7zip.getAbsolutePath(), "a", "-ttar", dsm7.getAbsolutePath(), "INFO"}, parentDir);
			exeCmd(new String[]{p7zip.getAbsolutePath(), "a", "-ttar", dsm7.getAbsolutePath(), "conf/privilege"}, parentDir);
		}
		else if (SystemInfo.IS_AHSAYUBS || SystemInfo.IS_FREEBSD || SystemInfo.IS_SUN_OS) {
			// These systems replace members with tar -u, which appends the newer INFO instead of
			// deleting the old one.
			exeCmd(new String[]{"tar", "-f", dsm7.getAbsolutePath(), "--extract", "INFO"}, parentDir);
			updateDSM7INFOFile(parentDir);

			exeCmd(new String[]{"tar", "-f", dsm7.getAbsolutePath(), "-u", "--no-fflags", "INFO"}, parentDir);
			exeCmd(new String[]{"tar", "-f", dsm7.getAbsolutePath(), "-u", "--no-fflags", "conf/privilege"}, parentDir);
		}
		else {
			// Other systems first try --delete followed by --append.
			try {
				exeCmd(new String[]{"tar", "-f", dsm7.getAbsolutePath(), "--extract", "INFO"}, parentDir);
				updateDSM7INFOFile(parentDir);

				exeCmd(new String[]{"tar", "-f", dsm7.getAbsolutePath(), "--delete", "INFO"}, parentDir);
				exeCmd(new String[]{"tar", "-f", dsm7.getAbsolutePath(), "--append", "INFO"}, parentDir);
				exeCmd(new String[]{"tar", "-f", dsm7.getAbsolutePath(), "--append", "conf/privilege"}, parentDir);
			}
			catch (Exception e) {
				// The archive is recopied from OBM_SPK because the failed attempt may already have
				// changed it; then the -u route is used.
				FileUtil.delete(dsm7);
				FileUtil.copy(dsm6, dsm7);
				// fall back to updating the archive with -u
				exeCmd(new String[]{"tar", "-f", dsm7.getAbsolutePath(), "--extract", "INFO"}, parentDir);
				updateDSM7INFOFile(parentDir);

				exeCmd(new String[]{"tar", "-f", dsm7.getAbsolutePath(), "-u", "--no-fflags", "INFO"}, parentDir);
				exeCmd(new String[]{"tar", "-f", dsm7.getAbsolutePath(), "-u", "--no-fflags", "conf/privilege"}, parentDir);
			}
		}
	}

	/**
	 * Uses the same three strategies as updateDSM7Installer but patches dsm in place and changes
	 * only the version line; the fallback here does not recopy the archive.
	 */
	public static void updateVersionInDSMInstaller(File webDir, File dsm, File installerParentDir, String buildNum) {
		if(SystemInfo.IS_WINDOWS) {
			File utilDir = new File(webDir, "util");
			File binDir = new File(utilDir, "bin");
			File p7zip = new File(binDir, "7za.exe");
			exeCmd(new String[]{p7zip.getAbsolutePath(), "e", "-ttar", dsm.getAbsolutePath(), "INFO", "-y"}, installerParentDir);
			updateDSMPre7INFOFile(installerParentDir, buildNum);

			exeCmd(new String[]{p7zip.getAbsolutePath(), "d", "-ttar", dsm.getAbsolutePath(), "INFO"}, installerParentDir);
			exeCmd(new String[]{p7zip.getAbsolutePath(), "a", "-ttar", dsm.getAbsolutePath(), "INFO"}, installerParentDir);
		}
		else if (SystemInfo.IS_AHSAYUBS || SystemInfo.IS_FREEBSD || SystemInfo.IS_SUN_OS) {
			exeCmd(new String[]{"tar", "-f", dsm.getAbsolutePath(), "--extract", "INFO"}, installerParentDir);
			updateDSMPre7INFOFile(installerParentDir, buildNum);

			exeCmd(new String[]{"tar", "-f", dsm.getAbsolutePath(), "-u", "--no-fflags", "INFO"}, installerParentDir);
		}
		else {
            try {
                exeCmd(new String[]{"tar", "-f", dsm.getAbsolutePath(), "--extract", "INFO"}, installerParentDir);
                updateDSMPre7INFOFile(installerParentDir, buildNum);

                exeCmd(new String[]{"tar", "-f", dsm.getAbsolutePath(), "--delete", "INFO"}, installerParentDir);
                exeCmd(new String[]{"tar", "-f", dsm.getAbsolutePath(), "--append", "INFO"}, installerParentDir);
            }
            catch (Exception e) {
				// fall back to updating the archive with -u
                exeCmd(new String[]{"tar", "-f", dsm.getAbsolutePath(), "--extract", "INFO"}, installerParentDir);
                updateDSMPre7INFOFile(installerParentDir, buildNum);

				exeCmd(new String[]{"tar", "-f", dsm.getAbsolutePath(), "-u", "--no-fflags", "INFO"}, installerParentDir);
            }
		}
	}

	/**
	 * Builds "<name>-<port>-<host>-<protocol>-<userID>O<ext>"; for example name "X", port 443,
	 * host "h", protocol name "p", ID "7" and ext ".exe" give "X-443-h-p-7O.exe". Any exception
	 * returns the plain filename.
	 */
	private static String getFilename(HttpServletRequest req, IConstant.DownloadFile df) {
		try {
			DownloadFile$Protocol protocol = DownloadFile$Protocol.getProtocol(req.getScheme());
			String protocolName = protocol.getName();

			String suffix = req.getServerPort() + "-" + req.getServerName() + "-" + protocolName;

			Admin admin = AccountManager.getSessionAdmin(req);
			// A session admin with a non-empty owner is replaced by the owner's account, so
			// sub-accounts share the owner's ID in the name.
			if(admin != null && admin.getOwner() != null && !("".equals(admin.getOwner()))) {
				admin = AccountManager.findByOwner(admin.getOwner());
			}
			String userID = (admin == null)?
					AccountManager.findByServerName(req.getServerName()).getID() :
					admin.getID();

			String filename = df.getName() + "-" + suffix + "-" + userID + "O" + df.getExt();

			return filename;
		}
		catch(Exception e) {
			return df.getFilename();
		}
	}

	/**
	 * Returns "" when no entry before OBC_LOG_ZIP has this filename; OBC_WIN_EXE is never matched.
	 */
	public static String getFilename(HttpServletRequest req, String filename) {
		for(IConstant.DownloadFile df : IConstant.DownloadFile.values()) {
			if(df.equals(IConstant.DownloadFile.OBC_LOG_ZIP)) { break; } // entries from OBC_LOG_ZIP on are not matched
			else if(df.equals(IConstant.DownloadFile.OBC_WIN_EXE)) { continue; }

			if( filename.equals(df.getFilename()) ) {
				return getFilename(req, df);
			}
		}
		return "";
	}

	/**
	 * Splits at the first dot, so "a.tar.gz" gives name "a" and ext ".tar.gz"; a name without a
	 * dot throws StringIndexOutOfBoundsException, and unlike getFilename nothing here is caught.
	 */
	public static String getDLFilename(HttpServletRequest req, String filename) {
		if(req == null || filename == null) { return filename; }

		String name = filename.substring(0, filename.indexOf(".") );
		String ext = filename.substring(filename.indexOf("."), filename.length() );

		DownloadFile$Protocol protocol = DownloadFile$Protocol.getProtocol(req.getScheme());
		String protocolName = protocol.getName();

		String suffix = req.getServerPort() + "-" + req.getServerName() + "-" + protocolName;

		Admin admin = AccountManager.getSessionAdmin(req);
		if(admin != null && admin.getOwner() != null && !("".equals(admin.getOwner()))) {
			admin = AccountManager.findByOwner(admin.getOwner());
		}

		String userID = (admin == null)?
		AccountManager.findByServerName(req.getServerName()).getID() :
		admin.getID();
		
		return name + "-" + suffix + "-" + userID + "O" + ext;
	}
	
	/**
	 * Only the two sequences "../" and "..\" are rejected; a null argument throws
	 * NullPointerException.
	 */
	public static void checkInvalidChar(String toCheck) {
		if (toCheck.contains("..\\") || toCheck.contains("../")) {
			throw new IllegalArgumentException("[DownloadFile.checkInvalidChar] Invalid requestURI, '../' or '..\\' is not allowed to be used in downloading files.");
		}
	}
}
