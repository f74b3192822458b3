/*
 * Provides the shared logic for web-console restore handlers of cloud backup sets. A static
 * factory picks a concrete handler by service type, and subclasses fill in the service-specific
 * steps through abstract hooks. startRestore runs job submission in a fixed order: it sets up the
 * session, checks destinations, prepares the restore, resolves the alternate location, submits the
 * job and writes the IDs into the caller's JSON. The remaining helpers turn RestoreFile entries
 * into JSON nodes, SelectionNode lists, column headers and icon URLs for the explorer tree. The
 * protected restoreSet is the state they share, and the icon helpers read it.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.CachedIcon;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.profile.RestoreSelectionChecks;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.LocationInfo; // 007 ArchiveOptions -> built LocationInfo (the archive-restore location; built TeamsArchiveOptions/DriveArchiveOptions extend it)
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.UserOptions;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.swing.Icon;

import lombok.SneakyThrows;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractRestoreHandler {

	/**
	 * getFileImagePath and getFileIconUrl dereference this selection directly, so it must be
	 * non-null before either is called.
	 */
	protected RestoreSet restoreSet;

	@SneakyThrows
	public static <R extends FileItemBase<R>> AbstractRestoreHandler create(String serviceType, AbstractRestoreSelectionUtil<R> selectionUtil) {
		if (selectionUtil == null) throw new Exception("RestoreSet cannot be null.");
		RestoreSet restoreSet = (selectionUtil instanceof RestoreSet)? (RestoreSet)selectionUtil:null;
		if ("Google Workspace".equals(serviceType)) {
			return new GwsRestoreFileExplorer(restoreSet);
		}
		else if ("Office 365 Exchange Online".equals(serviceType)) {
			return new Office365TeamsRestoreExplorer(restoreSet);
		}
		throw new Exception("Backup set type not supported.");
	}

	protected abstract org.json.JSONObject buildFileNode(RestoreSet restoreSet, RestoreFile file, String baseHtmlPath, int fileStartIndex, int fileEndIndex, String language, String formatString,
																											 String backupJob, boolean isEnableImage, String searchText, Locale locale);


	/**
	 * startRestore passes the result as the file-job argument of submitRestoreJob.
	 */
	protected abstract AlternateInfo createRestoreFileJob(MS365GwsRestoreFileBean bean);

	/**
	 * A non-null result makes startRestore treat the job as an archive restore, pass it as the
	 * archive options and derive the alternate location from the LOCAL check. Null means a normal
	 * restore.
	 */
	protected abstract LocationInfo createRestoreJob(MS365GwsRestoreDestinationBean bean, User user, BackupSet backupSet, WsSeparateProcRestoreSet restoreSelection);

	protected abstract String getDestinationName(MS365GwsRestoreDestinationBean bean);

	/**
	 * Builds <InitFile2.baseDir>/webapps/cbs/resources fresh on each call, without checking that
	 * it exists.
	 */
	protected File getResourcesDir() {
		return new File(new File(new File(InitFile2.baseDir, "webapps"), "cbs"), "resources");
	}

	protected abstract File getWorkDir();


	/**
	 * startRestore calls this after initRestoreSession and the destination check, and before the
	 * session update and job submission.
	 */
	protected abstract void prepareRestore(HttpServletRequest request, MS365GwsRestoreFileBean bean, AbstractRestoreSelectionUtil<? extends FileItemBase<?>> restoreSet, User user, BackupSet backupSet);

	protected abstract void initRestoreSession(HttpSession session, MS365GwsRestoreFileBean bean, AbstractRestoreSelectionUtil<? extends FileItemBase<?>> restoreSet);

	/**
	 * startRestore reads the destination back from the session through this hook to resolve the
	 * alternate location, while the location type, overwrite and checksum flags still come from
	 * the bean.
	 */
	protected abstract MS365GwsRestoreDestinationBean loadRestoreDestination(HttpSession session);

	/**
	 * listChildNodes passes isSites as true only when the unformatted parent name is exactly
	 * "Sites".
	 */
	protected abstract CloudFileFilterHolder buildSelectionTree(RestoreSet<?> restoreSet, boolean isSites);


	/**
	 * Returns false only when the bean's alternate location string equals the ALTERNATE_AC or
	 * ALTERNATE_ORG enum name. Any other value, including null, gives true. The request and backup
	 * set are not read here.
	 */
	protected boolean isNotAlternateLocation(HttpServletRequest request, MS365GwsRestoreFileBean bean, BackupSet backupSet) {
		if (RestoreDestinationBean.RestoreLocationType.ALTERNATE_AC.name().equals(bean.getRestoreDestination().getAlternateLocation()) ||
				MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ALTERNATE_ORG.name().equals(bean.getRestoreDestination().getAlternateLocation())) {
			return false;
		}
		return true;
	}


	/**
	 * For a backup set with ID 42 this gives the absolute path of <user temp dir>/Restore-42. The
	 * destination bean is not read.
	 */
	protected String getTempRestorePath(MS365GwsRestoreDestinationBean bean, User user, BackupSet backupSet) {
		return new File(user.getTempDir(), "Restore-" + backupSet.getID()).getAbsolutePath();
	}

	protected abstract UserOptions createSelection(MS365GwsRestoreFileBean bean, AbstractRestoreSelectionUtil<?> restoreSet);

	protected abstract UserOptions createFilteredSelection(AbstractRestoreSelectionUtil<?> restoreSet, boolean isSelectSite, boolean isPathSupport, String tokenName);

	/**
	 * Steps run in this order: session init, destination check, prepareRestore, then the guarded
	 * submission. The destination check and prepareRestore sit before the try, so an exception
	 * there skips both the selection close and clearSession.
	 */
	protected void startRestore(HttpServletRequest request, MS365GwsRestoreFileBean bean, User user, BackupSet backupSet, WsSeparateProcRestoreSet restoreSet, org.json.JSONObject resultJSONObject) {
		isNotAlternateLocation(request, bean, backupSet);
		// The alternate path is added to the log line only when the destination is of the
		// alternate location type.
		if (isVerboseLogging()) {
			MS365GwsRestoreDestinationBean restoreDestination = bean.getRestoreDestination();
			ServerConfig.getSystemLogger().logInfo("[StartRestoreJob] Restore Mode = " + bean.getRestoreDestination().getRestoreMode() + " Verify Checksum = " + restoreDestination.isVerifyDeltaFileChecksum()
																			 + " Overwrite File = " + restoreDestination.isOverwriteFile() + (restoreDestination.isAlternateLocationType() ? " Alternate Location = " + bean.getRestoreDestination().getAlternateLocationPath() : ""),
																			 "", "", SystemLog.Type.SystemInfo);
		}
		HttpSession session = request.getSession();
		initRestoreSession(session, bean, restoreSet);
		// A null or empty destination list stops the restore with a RuntimeException before any
		// job is submitted.
		List destList = backupSet.getDestinationSettings().getDestinationList();
		if (destList == null || destList.isEmpty()) throw new RuntimeException("[StartRestoreJob.restore] No destination defined.");

		prepareRestore(request, bean, restoreSet, user, backupSet);
		try {

			SessionManager.updateSession(request, request.getSession(), false);

			boolean isRestoreSharePoint = RestoreSelectionChecks.isSharePointSelected(restoreSet);

			MS365GwsRestoreDestinationBean destination = loadRestoreDestination(session);
			String alternateLocation = "";
			LocationInfo archiveOptions = createRestoreJob(destination, user, backupSet, restoreSet);
			// With archive options, a LOCAL destination restores into the temp path and every
			// other destination sends null. Without archive options, an ALTERNATE type sends the
			// configured path, and any other type keeps the empty string. Example: archive plus
			// LOCAL for backup set 42 gives <temp>/Restore-42.
			if (archiveOptions != null) {
				//Only archive to local file restore path should pass in the alternate location here.
				if (RestoreDestinationBean.RestoreLocationType.LOCAL.name().equals(destination.getAlternateLocation())) {
					alternateLocation = getTempRestorePath(destination, user, backupSet);
				}
				else {
					alternateLocation = null;
				}
			}
			else {
				if (destination.restoreLocationType() == RestoreLocation.TYPE.ALTERNATE) {
					alternateLocation = destination.getAlternateLocationPath();
				}
			}
			// runRestore -> the built submitRestoreJob (as its startRestore: "not overwrite" is the skip flag; the job reads SharePoint from the selection)
			ServerConfig.getServerRun().submitRestoreJob(user, backupSet, restoreSet, bean.getRestoreDestination().restoreLocationType(), alternateLocation,
																						!bean.getRestoreDestination().isOverwriteFile(), false, bean.getRestoreDestination().isVerifyDeltaFileChecksum(),
																						createRestoreFileJob(bean), createSelection(bean, restoreSet), archiveOptions, null, false);
			// The job ID is looked up after submission by the bean's user name and backup set, not
			// taken from the submit call. The response then gets the user ID, this job ID and the
			// ID of the backup set's ROS destination.
			String jobId = ServerConfig.getServerRun().getRestoreJob(bean.getUserName(), bean.getBackupSet()).getJobId();

			resultJSONObject.put("UserID", user.getID());
			resultJSONObject.put("JobID", jobId);
			resultJSONObject.put("DestinationID", backupSet.getROSDestination().getID());
		}
		catch (Exception e) {
			// On any failure inside the try, the selection is closed before the exception is
			// rethrown. A failure while closing is only logged, so the original exception is the
			// one that propagates.
			try {
				SessionManager.closeRestoreSelection(restoreSet, false); // closes this selection (privateCloud false)
			} catch (Exception ex) {
				ServerConfig.getSystemLogger().logError("[StartRestoreJob.restore] Unable to shutdown restore set", ex, "", "", SystemLog.Type.SystemError);
			}
			throw e;
		}
		finally {
			// Runs on both success and failure of the try block, so session state from
			// initRestoreSession is cleared after submission either way.
			clearSession(request.getSession());
		}
	}

	protected abstract void clearSession(HttpSession session);

	protected abstract boolean isVerboseLogging();


	protected abstract String formatName(String name);

	protected abstract String getFileDisplayPath(RestoreFile rf);

	protected abstract void collectChildren(List<SelectionNode> nodeList, HashSet<String> nameSet, Collection<RestoreFile> fileList, String name, boolean hasFilter, String filter);

	/**
	 * The formatted parent name serves as both path arguments of the lister. A department filter
	 * applies only when department is non-empty, and a null listing gives an empty list.
	 * siteWebUrl "Group" switches to the backup-file walk below instead of the plain listing.
	 */
	protected List<SelectionNode> listChildNodes(RestoreSet restoreSet, String platformType, String parentName, String department, String siteWebUrl, String siteID) {
		String name = formatName(parentName);
		List<SelectionNode> nodeList = new LinkedList<>();
		boolean hasFilter = department != null && !department.isEmpty();
		Collection<RestoreFile> fileList = restoreSet.getFileLister().listFiles(platformType, name, name, "DIR", buildSelectionTree(restoreSet, "Sites".equals(parentName)), "", "ALL");
		if (fileList == null) return nodeList;

		if ("Group".equals(siteWebUrl) ) {
			try {
				// Walks the backup files under the formatted name and hands each non-empty
				// getExMailTo value to collectChildren. One fileNameSet is shared across the whole
				// walk.
				BackupFileCursor iterator2 = restoreSet.getCloudBasic2().listBackupFiles(name, null, false, true, false, true, true);
				HashSet<String> fileNameSet = new HashSet<>();

				while (iterator2.hasNext()) {
					BackupFile backupSetFile = iterator2.nextFile();
					if (backupSetFile == null) continue;
					String fileName = backupSetFile.getExMailTo();
					if (fileName == null || fileName.isEmpty()) continue;
					collectChildren(nodeList, fileNameSet, fileList, fileName, hasFilter, department);
				}
			} catch (Exception ex) {
				// Any exception ends the walk, and the nodes collected so far are still returned.
				ex.printStackTrace();
			}
			return nodeList;
		}

		// Each non-null listed file becomes a node. With a filter, a file is kept only when the
		// department text occurs, case-sensitively, in its display path or raw name. Example:
		// "Sales" keeps "Sales Team" but drops "sales".
		for (RestoreFile rf : fileList) {
			if (rf == null) continue;
			String displayName = getFileDisplayPath(rf);
			String fullPath = rf.getFullPath();


			// Both names are HTML-escaped for display; the department match uses the raw names,
			// so "R&D" matches "R&D".
			String nView = StringEscapeUtils.escapeHtml4(displayName);
			String eName = StringEscapeUtils.escapeHtml4(rf.getName());

			if (hasFilter) {
				if (displayName.contains(department) || rf.getName().contains(department)) {
					nodeList.add(new SelectionNode("All","",nView, eName, fullPath));
				}
			} else {
				nodeList.add(new SelectionNode("All","",nView, eName, fullPath));
			}
		}
		return nodeList;
	}

	/*
	 * Builds the node of a site; it is checked when every listed path under it is selected,
	 * and partial when only some of them are.
	 */
	protected org.json.JSONObject buildSiteNode(RestoreSet<?> restoreSet, String selectedPaths, String path, String backupJob, Locale locale) {
		// Only the Name field is HTML-escaped. FileInfo Path and OriginalPath carry the raw path.
		JSONObject node = new JSONObject();
		node.put("Expandable", true);
		node.put("Selectable", true);
		String parentPath = getParentPath(path);
		String displayKey = getDisplayKey(path);
		node.put("Name", StringEscapeUtils.escapeHtml4(path));
		node.put("Enabled", true);
		boolean checked = false;
		boolean partial = false;
		boolean hasSelected = false;
		boolean hasUnselected = false;
		// This file is built from the parent path and used only to look up the node's icon.
		RestoreFile siteFile = restoreSet.newRestoreFile(parentPath, "", backupJob, null, null);
		node.put("DisplayName", ObxMessages.MessageBundle.getMessage(displayKey, locale));
		// The match is a plain string prefix test, so a parent path "/a" also matches "/ab/x".
		// Entries whose RestoreFile comes back null count as neither selected nor unselected.
		for (String selectedPath : selectedPaths.split(",")) {
			if (selectedPath.startsWith(parentPath)) {
				RestoreFile selectedFile = restoreSet.newRestoreFile(selectedPath, "", backupJob, null, null);
				if (selectedFile != null) {
					if (restoreSet.isSelected(selectedFile)) {
						partial = true;
						hasSelected = true;
					} else {
						hasUnselected = true;
					}
				}
			}
		}
		// Example: two matching paths, both selected, give checked=true and partial=false. One
		// selected and one not give checked=false and partial=true. No matching path leaves both
		// false.
		if (hasSelected && !hasUnselected) {
			checked = true;
			partial = false;
		}
		node.put("Checked", checked);
		node.put("Partial", partial);
		node.put("ImagePath", getFileImagePath(siteFile));
		JSONObject fileInfo = new JSONObject();
		fileInfo.put("Path", path);
		// BackupJob and InJob both take the given backupJob, and Type is left empty, unlike
		// buildFileInfo which reads these from the file.
		fileInfo.put("BackupJob", backupJob);
		fileInfo.put("InJob", backupJob);
		fileInfo.put("Type", "");
		fileInfo.put("OriginalPath", path);
		node.put("FileInfo", fileInfo);
		return node;
	}

	protected abstract String getParentPath(String path);

	protected abstract String getDisplayKey(String path);

	protected abstract org.json.JSONObject buildFolderNode(RestoreSet<?> restoreSet, String f, String filterOption, String filterValue, Locale locale);

	protected abstract org.json.JSONObject buildItemNode(RestoreSet<?> restoreSet, RestoreFile file, String parentPath, Locale locale);


	/**
	 * Picks localized headers by exact service name, falling back to name and last-modified for
	 * unknown names. opcard appends a size column last. Example: "INBOX" with opcard gives From,
	 * Subject, Received and Size, four columns.
	 */
	protected JSONArray getColumnHeaders(Locale locale, String serviceName, boolean opcard) {
		JSONArray jsonArray = new JSONArray();
		if ("CALENDAR".equals(serviceName)) {
			jsonArray.put(MessageHelper.getMessage("MS365_SUBJECT_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_START_TIME_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_END_TIME_HEADER", locale));
		}
		else if ("CONTACTS".equals(serviceName)) {
			jsonArray.put(MessageHelper.getMessage("MS365_NAME_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_EMAIL_HEADER", locale));
		}
		else if ("TASKS".equals(serviceName)) {
			jsonArray.put(MessageHelper.getMessage("MS365_SUBJECT_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_START_DATE_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_DUE_DATE_HEADER", locale));
		}
		else if ("OUTBOX".equals(serviceName)) {
			jsonArray.put(MessageHelper.getMessage("MS365_TO_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_SUBJECT_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_SENT_HEADER", locale));
		}
		else if ("INBOX".equals(serviceName)) {
			jsonArray.put(MessageHelper.getMessage("MS365_FROM_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_SUBJECT_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_RECEIVED_HEADER", locale));
		}
		else if ("NOTES".equals(serviceName)) {
			jsonArray.put(MessageHelper.getMessage("MS365_SUBJECT_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_CREATE_DATE_HEADER", locale));
		}
		else if ("POST".equals(serviceName)) {
			jsonArray.put(MessageHelper.getMessage("MS365_FROM_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_SUBJECT_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_POST_DATE_HEADER", locale));
		}
		else if ("CHAT_FILES".equals(serviceName)) {
			jsonArray.put(MessageHelper.getMessage("MS365_NAME_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_SHARED_ON_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_SENT_BY_HEADER", locale));
		}
		else if ("CHANNEL_FILES".equals(serviceName)) {
			jsonArray.put(MessageHelper.getMessage("MS365_NAME_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_LAST_MODIFIED_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_MODIFIED_BY_HEADER", locale));
		}
		else {
			jsonArray.put(MessageHelper.getMessage("MS365_NAME_HEADER", locale));
			jsonArray.put(MessageHelper.getMessage("MS365_LAST_MODIFIED_HEADER", locale));
		}

		if (opcard) {
			jsonArray.put(MessageHelper.getMessage("MS365_SIZE_HEADER", locale));
		}
		return jsonArray;
	}

	/**
	 * The icon is resolved from the file and its parent. A non-CachedIcon is wrapped so
	 * getIconDataUrl can render it.
	 */
	protected String getFileImagePath(RestoreFile restoreFile) {
		Icon icon = restoreSet.getNodeDisplay().getIcon(restoreFile, restoreFile.getParent());
		if (!(icon instanceof CachedIcon)) icon = new CachedIcon(icon);
		return getIconDataUrl((CachedIcon)icon);
	}

	public String getFileIconUrl(RestoreFile restoreFile) {
		return restoreSet.getNodeDisplay().getSizeText(restoreFile); // getRestoreUtil().getIconPath -> the node display's size text (the Size column; as Office365TeamsRestoreExplorer's override)
	}

	protected abstract String getFileDisplayName(RestoreFile restoreFile, String platformName);

	protected abstract String getRestoreKey();


	/**
	 * Path and OriginalPath both hold the file's full path.
	 */
	protected JSONObject buildFileInfo(RestoreFile file) {
		JSONObject fileInfo = new JSONObject();
		fileInfo.put("Path", file.getFullPath());
		fileInfo.put("BackupJob", file.getBackupJob());
		fileInfo.put("InJob", file.getInBackupJob());
		fileInfo.put("Type", file.getType());
		fileInfo.put("OriginalPath", file.getFullPath());
		return fileInfo;
	}


	protected abstract org.json.JSONObject buildFileEntry(RestoreFile file, String bgcolor, String halign, Locale locale);

	/**
	 * Falls back to the file name when the display name is null or empty.
	 */
	protected org.json.JSONObject buildFileDetail(RestoreFile file, String formatString, Locale locale) {
		JSONObject detail = new JSONObject();
		String displayName = file.getDisplayName();
		if (displayName == null || displayName.isEmpty()) {
			displayName = file.getName();
		}
		detail.put("FilePath", displayName);
		detail.put("LastModified", getLastModified(file, formatString, locale));
		return detail;
	}

	/**
	 * Passes the last-modified time as epoch milliseconds in decimal text. For example, 1000 ms
	 * becomes "1000" before ListRestoreSource formats it.
	 */
	protected String getLastModified(RestoreFile file, String formatString, Locale fec) {
		return ListRestoreSource.getLastModified(Long.toString(file.getDateLastModified().getTime()), formatString, fec);
	}


	protected abstract org.json.JSONObject buildFileAttributes(RestoreFile rf);


	/**
	 * A cached icon path is returned as is. Otherwise the icon is rendered and Base64-encoded into
	 * a data URL labelled image/jpg. A null image or any exception gives an empty string.
	 */
	protected String getIconDataUrl(CachedIcon icon) {
		try {
			if (icon.getPath() == null) {
				String resultUrl = "";
				BufferedImage image = icon.renderImage();
				if (image != null) {
					resultUrl += "data:image/jpg;base64,";
					resultUrl += Base64Codec.encode(ShowFileExplorerBean.convertImage2ByteArray(image));
				}
				return resultUrl;
			}
			else {
				return icon.getPath();
			}
		}
		catch (Exception e) {
			return "";
		}
	}


	protected abstract org.json.JSONObject buildFolderEntry(RestoreFile folderFile, String folderJSONArr, Locale locale);


	protected abstract org.json.JSONObject buildVersionEntry(RestoreFile file, String selectFilePath, Locale locale);


	protected abstract org.json.JSONObject buildRevisionEntry(RestoreFile file, String selectFilePath, Locale locale);


	/**
	 * Returns the fixed action name "toFile". The method is not final, so a subclass may return a
	 * different name.
	 */
	protected String getToFileAction() {
		return "toFile";
	}
}
