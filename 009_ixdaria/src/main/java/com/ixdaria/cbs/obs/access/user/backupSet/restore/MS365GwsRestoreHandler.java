/*
 * Abstract base for the web restore handlers of two cloud backup set types, chosen by a static
 * factory from the set type string. Subclasses supply the type-specific parts, such as job
 * creation, paths, session storage and the JSON builders, while this class drives the shared flow:
 * starting a restore job, listing restorable items with search or group filtering, building column
 * headers and making icon data URIs. startRestore stores the request bean in the session, prepares
 * the restore, builds the context and job, passes them to the server's restore job manager and
 * writes the resulting IDs into the reply JSON. The restoreSet field is read by startRestore and
 * the icon methods.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.IconWrapper;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.ServerPaths;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation2;
import com.ixdaria.obx.core.restore.file.RestoreOptions;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONObject;

public abstract class MS365GwsRestoreHandler
{
	/**
	 * Starts null and is dereferenced by startRestore, getFileIconData and getFileIcon, so it must
	 * be assigned before any of those run.
	 */
	protected RestoreSet restoreSet = null;

	/**
	 * Checks for a null restore set before looking at the type, so a null set fails even with a
	 * valid type. The type match is exact and case-sensitive: "Google Workspace" gives
	 * GwsRestoreFileHandler, "Office 365 Exchange Online" gives MS365TeamsRestoreExplorer, and any
	 * other value, null included, throws.
	 */
	public static MS365GwsRestoreHandler create(final String setType, final RestoreSet aRestoreSet) throws Exception
	{
		if (aRestoreSet == null)
		{
			throw new Exception("RestoreSet cannot be null.");
		}

		if ("Google Workspace".equals(setType))
		{
			return new GwsRestoreFileHandler(aRestoreSet);
		}
		else if("Office 365 Exchange Online".equals(setType))
		{
			return new MS365TeamsRestoreExplorer(aRestoreSet);
		}
		else
		{
			throw new Exception("Backup set type not supported.");
		}
	}

	protected abstract AlternateInfo createFileRestore(final MS365GwsRestoreFileBean aBean);

	protected abstract RestoreLocation2 createRestoreJob(final MS365GwsRestoreDestinationBean aDestinationBean, final User aUser, final com.ixdaria.obx.cxp.obs.BackupSet aBackupSet, final RestoreSet aRestoreSet);

	protected File getResourceDir()
	{
		return new File(new File(new File(ServerPaths.installDir, "webapps"), "cbs"), "resources");
	}

	protected abstract File getStagingDir();

	protected abstract void prepareRestore(final HttpServletRequest aRequest, final MS365GwsRestoreFileBean aBean, final RestoreSet aRestoreSet, final User aUser, final com.ixdaria.obx.cxp.obs.BackupSet aBackupSet);

	protected abstract void storeRestoreBean(final HttpSession aSession, final MS365GwsRestoreFileBean aBean);

	protected abstract MS365GwsRestoreDestinationBean loadDestinationBean(final HttpSession aSession);

	protected abstract com.ixdaria.obx.core.profile.RestoreSetContext createRestoreSetContext(final RestoreSet aRestoreSet, final boolean aIsSiteCollectionsSource);

	protected abstract void cleanupSession(final HttpSession aSession);

	protected boolean isStandardLocation(final HttpServletRequest aRequest, final MS365GwsRestoreFileBean aRestoreFileBean, final com.ixdaria.obx.cxp.obs.BackupSet aBackupSet)
	{
		// Returns false only when the destination's alternate location names ALTERNATE_AC or
		// ALTERNATE_ORG. Any other value, including null, counts as a standard location.
		return !(RestoreDestinationBean.RestoreLocationType.ALTERNATE_AC.name().equals(aRestoreFileBean.getRestoreDestination().getAlternateLocation()) || MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ALTERNATE_ORG.name().equals(aRestoreFileBean.getRestoreDestination().getAlternateLocation())) ? true : false;
	}

	protected abstract String getDestinationPath(final MS365GwsRestoreDestinationBean aBean);

	/**
	 * Builds the path from the user's temp directory and the backup set ID, e.g. set ID 123 gives
	 * an absolute path ending in Restore-123.
	 */
	protected String getTempRestorePath(final MS365GwsRestoreDestinationBean aBean, final User aUser, final com.ixdaria.obx.cxp.obs.BackupSet aBackupSet)
	{
		File tDestination = new File(aUser.getTempDir(), "Restore-" + aBackupSet.getID());

		return tDestination.getAbsolutePath();
	}

	protected abstract RestoreOptions createRestoreContext(RestoreSet aRestoreSet, final MS365GwsRestoreFileBean aBean);

	protected abstract RestoreOptions createRestoreOptions(final RestoreSet aRestoreSet, final boolean aOverwriteFile, final boolean aVerifyDeltaFileChecksum, final String aAlternatePath);

	/**
	 * Call order matters: the bean must be stored in the session before loadDestinationBean reads
	 * it back. On success the job, user and destination IDs go into aMessageJSON. Any exception
	 * inside the try block closes the restore set and is rethrown.
	 */
	protected void startRestore(final HttpServletRequest aRequest, final MS365GwsRestoreFileBean aRestoreFileBean, final User aUser, final com.ixdaria.obx.cxp.obs.BackupSet aBackupSet, final JSONObject aMessageJSON)
	{
		this.isStandardLocation(aRequest, aRestoreFileBean, aBackupSet);

		// Alternate location path is appended to the log line only when the destination is of
		// alternate location type.
		if (this.isLogEnabled())
		{
			MS365GwsRestoreDestinationBean destinationBean = aRestoreFileBean.getRestoreDestination();
			ServerContext.getSystemLog().log("[StartRestoreJob] Restore Mode = " + aRestoreFileBean.getRestoreDestination().getRestoreMode() + " Verify Checksum = " + destinationBean.isVerifyDeltaFileChecksum() + " Overwrite File = " + destinationBean.isOverwriteFile() + ((destinationBean.isAlternateLocationType()) ? " Alternate Location = " + aRestoreFileBean.getRestoreDestination().getAlternateLocationPath() : ""), "", "", SystemLog.Type.SystemInfo);
		}

		// The alternate site check runs before anything is stored in the session, so a failure
		// here leaves the session untouched.
		if (aRestoreFileBean.getRestoreDestination().restoreLocationType() == RestoreLocation.TYPE.ALTERNATE)
		{
			CloudSuiteAlternateSite.checkAlternateSite(aRequest, aRestoreFileBean);
		}

		HttpSession session = aRequest.getSession();

		this.storeRestoreBean(session, aRestoreFileBean);

		// The list is fetched here but checked inside the try block, so an empty list still gets
		// the restore set closed and the session cleaned.
		List tDestinationFileList = aBackupSet.getDestinationSettings().getDestinationList();

		// prepareRestore runs outside the try block, so an exception from it neither closes the
		// restore set nor runs cleanupSession.
		this.prepareRestore(aRequest, aRestoreFileBean, this.restoreSet, aUser, aBackupSet);

		try
		{
			// This check runs inside the try block, so throwing here closes the restore set and
			// runs cleanupSession for the bean already stored in the session.
			if (tDestinationFileList == null || tDestinationFileList.isEmpty())
			{
				throw new RuntimeException("[StartRestoreJob.restore] No destination defined.");
			}

			SessionManager.updateSession(aRequest, aRequest.getSession(), false);

			// create restore set context
			com.ixdaria.obx.core.profile.RestoreSetContext restoreSetContext = this.createRestoreSetContext(this.restoreSet, RestoreSet$SourceType.SITE_COLLECTIONS == this.restoreSet.getSourceType());

			MS365GwsRestoreDestinationBean destination = this.loadDestinationBean(session);

			// Path selection: with a job and alternate location LOCAL, the user temp path; with a
			// job otherwise, the subclass's destination path; with no job but an ALTERNATE
			// location type, the alternate path; in all other cases it stays empty.
			String restorePath = "";
			RestoreLocation2 restoreJob = this.createRestoreJob(destination, aUser, aBackupSet, this.restoreSet);

			if (restoreJob != null)
			{
				if (RestoreDestinationBean.RestoreLocationType.LOCAL.name().equals(destination.getAlternateLocation()))
				{
					// temp local
					restorePath = this.getTempRestorePath(destination, aUser, aBackupSet);
				}
				else
				{
					restorePath = this.getDestinationPath(destination);
				}
			}
			else if (destination.restoreLocationType() == RestoreLocation.TYPE.ALTERNATE)
			{
				restorePath = destination.getAlternateLocationPath();
			}

			// Location type, overwrite and checksum flags come from the request bean, while the
			// path and job come from the destination loaded from the session.
			ServerContext.getRestoreJobManager().startRestoreJob(aUser, aBackupSet, this.restoreSet, aRestoreFileBean.getRestoreDestination().restoreLocationType(), restorePath, false, aRestoreFileBean.getRestoreDestination().isOverwriteFile(), aRestoreFileBean.getRestoreDestination().isVerifyDeltaFileChecksum(),
								 this.createFileRestore(aRestoreFileBean), this.createRestoreContext(this.restoreSet, aRestoreFileBean), restoreJob, restoreSetContext);

			// The job is looked up by the bean's user name and backup set right after it was
			// started, to read back its ID.
			String jobID = ServerContext.getRestoreJobManager().getRestoreJob(aRestoreFileBean.getUserName(), aRestoreFileBean.getBackupSet()).getJobID();

			// show job id
			aMessageJSON.put("UserID", aUser.getID());
			aMessageJSON.put("JobID", jobID);
			aMessageJSON.put("DestinationID", aBackupSet.getROSDestination().getID());
		}
		catch (Exception e)
		{
			// Any failure in the try block closes the restore set before the exception is
			// rethrown. A close failure is only logged, so the original exception is still the one
			// that propagates.
			try
			{
				SessionManager.closeRestoreSet(this.restoreSet, false);
			}
			catch (IOException ee)
			{
				ServerContext.getSystemLog().logException("[StartRestoreJob.restore] Unable to shutdown restore set", ee, "", "", SystemLog.Type.SystemError);
			}

			throw e;
		}
		finally
		{
			// Runs on success and on failure, using the request's current session.
			this.cleanupSession(aRequest.getSession());
		}
	}

	protected abstract String getTypeLabel(final String aType);

	protected abstract String getFileDisplayPath(final RestoreFile aFile);

	protected abstract void addMatchingItems(final List<RestoreItem> aItems, final HashSet<String> aAddedKeys, final java.util.Collection<RestoreFile> aFiles, final String aGroupName, final boolean aCheckSearch, final String aSearchKey);
	
	/**
	 * Two modes: tBy "Group" collects items through addMatchingItems for each group address found
	 * in the backup files; any other value lists the children of aParentPath directly, filtered by
	 * the search key.
	 */
	protected List<RestoreItem> listItems(final RestoreSet aRestoreSet, final String aParentPath,final String aType, final String aSearchKey, final String tBy, final String aIndexPageRestoreMode)
	{
		String tTypeLabel = getTypeLabel(aType);

		List<RestoreItem> aItems = new LinkedList<>();

		// Search is applied only for a non-null, non-empty key.
		final boolean aCheckSearch = (aSearchKey != null && !aSearchKey.isEmpty()) ? true : false;

		// The Sites flag passed to the context is true only when aType is exactly "Sites".
		java.util.Collection<RestoreFile> tFiles = aRestoreSet.getRestoreFileBrowser().listFiles(aParentPath, tTypeLabel, tTypeLabel, "DIR", this.createRestoreSetContext(aRestoreSet, "Sites".equals(aType)), "", "ALL");

		// A null listing gives an empty list in both modes, before the group scan starts.
		if (tFiles == null)
		{
			return aItems;
		}


		// Group mode scans every backup file of the type label. Each file with a non-empty mail-to
		// address triggers one addMatchingItems call, and the same tAddedKeys set is shared across
		// all of those calls for this listing.
		if ("Group".equals(tBy))
		{
			try
			{
				BackupFileIterator aFileHandler = aRestoreSet.getBackupFileStore().iterateFiles(tTypeLabel, null, false, true, false, true, true);

				HashSet<String> tAddedKeys = new HashSet<String>();

				while (aFileHandler.hasNext())
				{
					BackupFile tBackupFile = aFileHandler.nextFile();
					if (tBackupFile == null)
					{
						continue;
					}

					// collect items addressed to the group
					String tGroupAddr = tBackupFile.getExMailTo();
					if (tGroupAddr != null && !tGroupAddr.isEmpty())
					{
						addMatchingItems(aItems, tAddedKeys, tFiles, tGroupAddr, aCheckSearch, aSearchKey);
					}
				}
			}
			catch (Exception ex)
			{
				// Any failure in the scan is printed and rethrown unchecked, so the caller gets no
				// partial list.
				ex.printStackTrace();
				throw new RuntimeException(ex);
			}

			return aItems;
		}

		// Flat mode: one item per non-null file, keyed by its full path.
		for (RestoreFile aFile: tFiles)
		{
			if (aFile == null)
			{
				continue;
			}
			
			String tDisplayPath = getFileDisplayPath(aFile);
			String tFullPath = aFile.getFullPath();

			// Display path and name are HTML-escaped before matching, and those escaped values are
			// what the item holds.
			String htmlEscaped = StringEscapeUtils.escapeHtml4(tDisplayPath);
			String tFileName = StringEscapeUtils.escapeHtml4(aFile.getName());

			// The match is done on HTML-escaped text and is case-sensitive. A key with special
			// characters must be escaped to match, e.g. a name "A&B" is stored as "A&amp;B".
			if (aCheckSearch && !(htmlEscaped.contains(aSearchKey) || tFileName.contains(aSearchKey)))
			{
				// Skip items whose path and name both do not match the search key
				continue;
			}


			// Every flat-mode item gets "All" and an empty string as its first two fields,
			// followed by the escaped path, the escaped name and the raw full path.
			aItems.add(new RestoreItem("All", "", htmlEscaped, tFileName, tFullPath));
		}

		return aItems;
	}

	protected abstract JSONObject buildPagedListJson(final RestoreSet aRestoreSet, final RestoreFile aParentFile, final String aType, final int aPage, final int aPageSize, final String aSearchKey, final String aBy, final String aRestoreMode, final boolean aShowVersion, final String aGroupName, final java.util.Locale aLocale);

	protected abstract JSONObject buildFileInfoJson(final RestoreSet aRestoreSet, final RestoreFile aFile, final String aLoc, final java.util.Locale aLocale);

	/**
	 * The item type picks localized header keys. Unknown types, null included, get Name and Last
	 * Modified. aIsFileOnly appends Size as the final column, e.g. "INBOX" with file-only gives
	 * From, Subject, Received, Size.
	 */
	protected org.json.JSONArray getColumnHeaders(final java.util.Locale aLocale, final String aItemType, final boolean aIsFileOnly)
	{
		org.json.JSONArray aColumnHeaderJA = new org.json.JSONArray();

		if ("CALENDAR".equals(aItemType))
		{
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_SUBJECT_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_START_TIME_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_END_TIME_HEADER", aLocale));
		}
		else if ("CONTACTS".equals(aItemType))
		{
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_NAME_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_EMAIL_HEADER", aLocale));
		}
		else if ("TASKS".equals(aItemType))
		{
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_SUBJECT_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_START_DATE_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_DUE_DATE_HEADER", aLocale));
		}
		else if ("OUTBOX".equals(aItemType))
		{
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_TO_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_SUBJECT_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_SENT_HEADER", aLocale));
		}
		else if ("INBOX".equals(aItemType))
		{
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_FROM_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_SUBJECT_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_RECEIVED_HEADER", aLocale));
		}
		else if ("NOTES".equals(aItemType))
		{
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_SUBJECT_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_CREATE_DATE_HEADER", aLocale));
		}
		else if ("POST".equals(aItemType))
		{
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_FROM_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_SUBJECT_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_POST_DATE_HEADER", aLocale));
		}
		else if ("CHAT_FILES".equals(aItemType))
		{
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_NAME_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_SHARED_ON_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_SENT_BY_HEADER", aLocale));
		}
		else if ("CHANNEL_FILES".equals(aItemType))
		{
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_NAME_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_LAST_MODIFIED_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_MODIFIED_BY_HEADER", aLocale));
		}
		else
		{
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_NAME_HEADER", aLocale));
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_LAST_MODIFIED_HEADER", aLocale));
		}
		
		if (aIsFileOnly)
		{
			aColumnHeaderJA.put(com.ixdaria.cbs.core.util.MessageLookup.getMessage("MS365_SIZE_HEADER", aLocale));
		}
		return aColumnHeaderJA;
	}

	/**
	 * The provider's icon is wrapped in IconWrapper when it is not one already, so getImageDataUri
	 * can use a cached data URI or the image.
	 */
	protected String getFileIconData(final RestoreFile aFile)
	{
		Icon icon = this.restoreSet.getIconProvider().getIcon(aFile, aFile.getParent());

		if (!(icon instanceof IconWrapper))
		{
			icon = new IconWrapper(icon);
		}

		return this.getImageDataUri((IconWrapper)icon);
	}

	/**
	 * Returns the provider's icon path rather than embedded image data, unlike getFileIconData.
	 */
	public String getFileIcon(final RestoreFile aFile)
	{
		return this.restoreSet.getIconProvider().getIconPath(aFile);
	}

	protected abstract String getFileLabel(final RestoreFile aFile, final String aPath);

	protected abstract String getSetTypeName();

	protected abstract boolean isLogEnabled();

	/**
	 * Path and OriginalPath are both set to the file's full path.
	 */
	protected JSONObject buildFileJson(final RestoreFile aFile)
	{
		JSONObject tJSON = new JSONObject();
		tJSON.put("Path", aFile.getFullPath());
		tJSON.put("BackupJob", aFile.getBackupJob());
		tJSON.put("InJob", aFile.getInBackupJob());
		tJSON.put("Type", aFile.getType());

		tJSON.put("OriginalPath", aFile.getFullPath());
		return tJSON;
	}

	/**
	 * The date is passed as epoch milliseconds in text form, e.g. "1700000000000", and
	 * ListRestoreSource turns it into the displayed text for the set and locale.
	 */
	protected String getLastModifiedText(final RestoreFile aFile, final String aSetID, final java.util.Locale aLocale)
	{
		String aTimestamp = java.lang.Long.toString(aFile.getDateLastModified().getTime());
		return ListRestoreSource.getLastModified(aTimestamp, aSetID, aLocale);
	}

	/**
	 * A data URI already held by the wrapper is returned as is. Otherwise one is built from the
	 * image but not stored back on the wrapper, so the next call builds it again.
	 */
	protected String getImageDataUri(final IconWrapper aIconWrapper)
	{
		try
		{
			if (aIconWrapper.getDataUri() == null)
			{
				String uri = "";

				java.awt.image.BufferedImage image = aIconWrapper.getImage();

				// With no image, or on any exception during conversion, the result is the empty
				// string rather than null.
				if (image != null)
				{
					uri += "data:image/jpg;base64,";
					byte[] imageBytes = ShowFileExplorerBean.convertImage2ByteArray(image);
					uri += Base64Codec.encode(imageBytes);
				}
				return uri;
			}
			else
			{
				return aIconWrapper.getDataUri();
			}
		}
		catch (java.lang.Exception e)
		{
			return "";
		}
	}

	/**
	 * The display name is preferred for FilePath; it falls back to the plain name when null or
	 * empty.
	 */
	protected JSONObject buildFileDetailJson(final RestoreFile aFile, final String aSetID, final java.util.Locale aLocale)
	{
		JSONObject tJSON = new JSONObject();

		String aFilePath = aFile.getDisplayName();
		if (aFilePath == null || aFilePath.isEmpty())
		{
			aFilePath = aFile.getName();
		}

		tJSON.put("FilePath", aFilePath);
		tJSON.put("LastModified", this.getLastModifiedText(aFile, aSetID, aLocale));
		return tJSON;
	}

	protected abstract JSONObject buildItemJson(final RestoreFile aFile, final String aType, final String aSetID, final java.util.Locale aLocale);

	protected abstract JSONObject buildFileSummaryJson(final RestoreFile aFile);

	protected abstract JSONObject buildVersionJson(final RestoreFile aFile, final String aSetID, final java.util.Locale aLocale);

	protected abstract JSONObject buildChildJson(final RestoreFile aChildFile, final String aSetID, final java.util.Locale aLocale);

	protected abstract JSONObject buildFolderJson(final RestoreFile aFolder, final String aSetID, final java.util.Locale aLocale);

	/**
	 * Default action name "toFile"; as a protected non-final method, a subclass may override it.
	 */
	protected String getToFileAction()
	{
		return "toFile";
	}
}
