/*
 * Scans Office 365 backup entries as a parallel scan task, keeping a change token on message
 * entries and adding entries for files that Teams messages point to. getLinkedPath reads the
 * stored token for a message entry, and onEntryListed compares it with the token reported by a
 * ChatMessageIterator source: it saves only a changed token, or clears the token when the entry is
 * no longer related to the source. When an entry is deleted, a Teams message gains one entry per
 * qualifying "reference" attachment, located through Graph drive items and site URLs. Two maps
 * cache site URLs across calls, and a counter supplies the last index of each added entry.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.afc.cloud.office365.teams.TeamsAttribute;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessageAttachment;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.microsoft.graph.resource.DriveItem;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.teams.ChatMessageItem;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ItemReference;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListItem;
import com.ixdaria.sharepoint.SiteUrlUtil;
import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.afc.cloud.office365.teams.TeamsService;
import com.ixdaria.sharepoint.UrlUtil;
import com.ixdaria.obx.core.backup.file.BackupState;
import com.fasterxml.jackson.databind.ObjectMapper;
import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Office365Uploader extends ParallelScanTask {

	/**
	 * Running counter used as the last position index of each attachment entry added by
	 * addReferencedFiles. It is incremented after each use and never reset here, so each added
	 * entry gets its own index.
	 */
	private int fileIndex = 0;

	/**
	 * Cache from site collection GUID to web URL, so the service is asked once per GUID for this
	 * uploader.
	 */
	private HashMap siteCollectionUrls = new HashMap();
	/**
	 * Cache from "collectionGuid|siteGuid" to the site web URL, kept beside the collection cache.
	 */
	private HashMap siteUrls = new HashMap();

	public Office365Uploader(AbstractCommandInfo info, BackupState bs, UploadHandler uploadHandler,
			BackupTimestamp timestamp, String loggerHeader) throws BackupException4 {
		super(info, bs, uploadHandler, timestamp, loggerHeader, 3);

		// The backup state is prepared as soon as the uploader is built, before any scan callback
		// can reach it.
		bs.prepare();
	}

	@Override
	protected String getLinkedPath(String path, BackupFileLocal item) throws BackupFileException {
		// Only message entries carry a change token. Every other type gets "".
		if (!Office365DummyFolder.MESSAGES.name().equals(item.getExtType())) {
			return "";
		}

		BackupFile bf2 = fileOperator.findFile(path, "T");
		String linkedPath = bf2 != null ? bf2.getChangeToken() : "";
		if ("".equals(linkedPath)) {
			return linkedPath;
		}

		// bf2 is non-null here, because a missing file gives "" and returns above. A stored token
		// is reused only when the sender (exMailFrom) matches, ignoring case.
		if (!item.getExMailFrom().equalsIgnoreCase(bf2.getExMailFrom())) {
			return "";
		}
		return linkedPath;
	}

	@Override
	protected void onEntryListed(BackupFileLocal bf1, ArrayList fileIndex, FileBackupOperator fileOperator, String linkedPath) {
		try {
			if (cancelled) {
				return;
			}

			// An entry no longer related to the source loses any stored token, so a stale token is
			// not kept.
			if (!fileSource.isRelatedTo(bf1, true, true, true)) {
				if (linkedPath != null && !"".equals(linkedPath)) {
					bf1.setChangeToken("");
					this.fileOperator.saveEntry(bf1, fileIndex);
				}
				return;
			}

			// A new token exists only when the operator's source is a ChatMessageIterator. Any
			// other source gives null, which ends the method below without saving.
			String linkPath = extractPath(fileOperator);
			// Nothing is saved when there is no new token or it equals the stored one. This avoids
			// rewriting unchanged entries.
			if (linkPath == null || "".equals(linkPath) || linkedPath != null && linkedPath.equals(linkPath)) {
				return;
			}

			bf1.setChangeToken(linkPath);
			this.fileOperator.saveEntry(bf1, fileIndex);

		} catch (Exception e) {
			// The trace is printed and the same exception is rethrown, so the caller still sees
			// the failure.
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns the token from a chat message iterator source, or null for any other source type.
	 */
	protected String extractPath(FileBackupOperator fileOperator) {
		Object backupItem = fileOperator.getSource();

		if (!(backupItem instanceof ChatMessageIterator)) {
			return null;
		}

		ChatMessageIterator iterator = (ChatMessageIterator)backupItem;
		return iterator.getLinkedPath();
	}

	@Override
	protected boolean isDeltaEnabled() {
		// fileSource must be a SkipFolderBackup; any other type makes this cast throw
		// ClassCastException.
		return ((SkipFolderBackup) fileSource).isDeltaEnabled();
	}

	/**
	 * Deletes the entry through the file operator and skips its subtree.
	 * 
	 * @param bf1
	 *            the skipped entry
	 * @param fileIndex
	 *            the list of indices representing the position of the entry
	 * 
	 * @return true indicating the entry is skipped and its subtree will not be
	 *         scanned
	 */
	@Override
	protected boolean isSubtreeSkipped(BackupFileLocal bf1, ArrayList fileIndex) {
		fileOperator.deleteEntry(bf1, fileIndex);
		return true;
	}

	/**
	 * Determines whether the file list of the given operator should be skipped
	 * from being backed up. Only file lists of chat message iterators that
	 * report being skipped are skipped.
	 * 
	 * @param fileOperator
	 *            the FileOperator containing the file list to be evaluated for
	 *            backup
	 * 
	 * @return true if the file list should be skipped from backup; false if it
	 *         should be processed for backup
	 */
	@Override
	protected boolean shouldSkipFileList(FileBackupOperator fileOperator) {
		Object backupItem = fileOperator.getSource();

		if (!(backupItem instanceof ChatMessageIterator)) {
			return false;
		}

		ChatMessageIterator iterator = (ChatMessageIterator)backupItem;
		return iterator.isSkipped();
	}

	@Override
	protected void onEntryDeleted(BackupFileLocal bf1, ArrayList fileIndex) {
		// Referenced attachment files are added before the modified time is refreshed, so both
		// happen for a Teams message that is also a channel message item.
		if (bf1.isTeamsMessage()) {
			addReferencedFiles(bf1, fileIndex);
		}
		// For channel message items, the last-modified time comes from the Teams service. When it
		// is null, the entry is left as it is.
		if (TeamsFileBackup.isChannelMessageItemPath(bf1.getFullPath())) {
			TeamsFileBackup mgr = (TeamsFileBackup)fileSource.getFileBackup();
			TeamsService store = mgr.getTeamsService();

			// The Teams item is found by the entry's name, and its modified time is read into this
			// variable despite its name.
			String path = store.getModifiedTime(store.findItem(bf1.getName()));
			if (path != null) {
				bf1.setLastModified(path);
				updateEntry(bf1, fileIndex);
			}
		}
	}

	@SneakyThrows
	private void addReferencedFiles(BackupFileLocal bf1, ArrayList fileIndex) {
		try {
			TeamsFileBackup mgr = (TeamsFileBackup)fileSource.getFileBackup();
			TeamsService store = mgr.getTeamsService();
			FileEntry fileObject = mgr.getCloudObject(bf1.getFullPath());

			if (fileObject == null) {
				// A missing cloud object aborts the whole method rather than skipping one
				// attachment.
				throw new Exception();
			}

			ChatMessageItem message = (ChatMessageItem)((TeamsAttribute)fileObject.getAttribute()).getTeamsItem();
			List<ChatMessageAttachment> attachments = message.getAttachments();

			for (ChatMessageAttachment attachment : attachments) {
				// Only "reference" attachments with a content URL, no inline content and a name become
				// entries.
				if (!"reference".equals(attachment.getContentType())) {
					continue;
				}

				String webUrl = attachment.getContentUrl();
				if (webUrl == null || attachment.getContent() != null) {
					continue;
				}

				String pathInFolder = attachment.getName();
				if (pathInFolder == null) {
					continue;
				}

				DriveItem itemDetail;
				String siteCollectionUrl;
				String siteUrl;
				try {
					itemDetail = store.getDriveItem(webUrl);

					ListItem siteProperties = itemDetail.getListItem();
					ItemReference siteIdentity = siteProperties != null ? siteProperties.getParentReference() : null;
					String siteId = siteIdentity != null ? siteIdentity.getSiteId() : null;
					// The site ID must split on commas into exactly three parts. For "a,b,c" the
					// collection GUID is "b" and the site GUID is "c"; any other count throws.
					String ids[] = StringUtil.splitToArray(siteId, ",");
					if (ids.length != 3) {
						throw new CloudException2("Invalid site ID: " + siteId);
					}
					String siteCollectionGuid = ids[1];
					String siteGuid = ids[2];
					// The composite key keeps sites with the same site GUID under different
					// collections apart in the cache.
					String siteCollectionSiteGuid = siteCollectionGuid + "|" + siteGuid;

					siteCollectionUrl = (String)siteCollectionUrls.get(siteCollectionGuid);
					if (siteCollectionUrl == null) {
						siteCollectionUrl = store.getSiteCollection(siteCollectionGuid).getWebUrl();
						siteCollectionUrls.put(siteCollectionGuid, siteCollectionUrl);
					}
					if (siteCollectionUrl == null || siteCollectionUrl.isEmpty()) {
						throw new CloudException2("Unable to get site collection URL for site collection GUID: " + siteCollectionGuid);
					}

					siteUrl = (String)siteUrls.get(siteCollectionSiteGuid);
					if (siteUrl == null) {
						siteUrl = store.getSite(siteCollectionGuid, siteGuid).getWebUrl();
						siteUrls.put(siteCollectionSiteGuid, siteUrl);
					}
					if (siteUrl == null || siteUrl.isEmpty()) {
						throw new CloudException2("Unable to get site URL for site collection GUID: " + siteCollectionGuid + ", site GUID: " + siteGuid);
					}
				} catch (RestClientException e) {
					int statusCode = e.getStatusCode();
					// Because && binds tighter than ||, the tenant check applies only to 400 and
					// 308. Codes 401, 403 and 404 always skip the attachment. Any other code
					// rethrows and ends the whole method.
					if (statusCode == 401 || statusCode == 403 || statusCode == 404 || (statusCode == 400 || statusCode == 308) && isOutsideSite(store.getGraphService(), webUrl)) {
						continue;
					} else {
						throw e;
					}
				}

				String filePath;
				Office365Path chatPath = new Office365Path(bf1.getFullPath());
				if (store.isChat(chatPath)) {
					// A chat gives five segments, "Office 365/Chats/<parts[2]>/Files/<id>". A
					// channel gives seven, with parts[2] and parts[4] as group and channel. The
					// count sets how many indexes are taken from fileIndex below.
					filePath = "Office 365/Chats/" + chatPath.parts[2] + "/Files/" + attachment.getId();
				} else {
					filePath = "Office 365/Groups/" + chatPath.parts[2] + "/Channels/" + chatPath.parts[4] + "/Files/" + attachment.getId();
				}
				String extPath;
				{
					StringBuilder sb = new StringBuilder();
					sb.append("Office 365");
					sb.append("/").append("Site Collections");
					sb.append("/").append(FolderType.SITE_COLLECTION.getNameWithPrefix(SharePointElement.toElementName(UrlUtil.stripScheme(siteCollectionUrl))));

					if (siteUrl.startsWith(siteCollectionUrl + "/")) {
						String subPaths[] = StringUtil.splitToArray(StringUtil.stripPrefix(siteUrl, siteCollectionUrl + "/"), "/");
						for (String subPath : subPaths) {
							sb.append("/").append(FolderType.DEFAULT_SUBSITES.getNameWithPrefix());
							sb.append("/").append(FolderType.SITE.getNameWithPrefix(subPath));
						}
					}

					// The remainder of webUrl after the site URL is unescaped and split. For
					// "Docs/x/f.docx", "Docs" is the list, "x" a list folder and "f.docx" the
					// item, the meta folder and the raw file name.
					String itemPath = StringUtil.unescape(StringUtil.stripPrefix(webUrl, siteUrl + "/"));
					String itemPaths[] = StringUtil.splitToArray(itemPath, "/");
					sb.append("/").append(FolderType.DEFAULT_LISTS_LIBRARIES.getNameWithPrefix());
					sb.append("/").append(FolderType.LIST.getNameWithPrefix(itemPaths[0]));
					for (int i = 1; i < itemPaths.length - 1; i++) {
						sb.append("/").append(FolderType.LIST_FOLDER_ITEM.getNameWithPrefix(itemPaths[i]));
					}

					String name = itemPaths[itemPaths.length - 1];
					sb.append("/").append(FolderType.LIST_ITEM.getNameWithPrefix(name));
					sb.append("/").append(FolderType.META_FOLDER.getNameWithPrefix(MetaDataType.LIST_FILE_ITEM.getNameWithPrefix(name)));
					sb.append("/").append(FileType.RAW_FILE.getNameWithPrefix(name));
					extPath = sb.toString();
				}

				ObjectMapper mapper = new ObjectMapper();

				// The entry stores the drive item's web URL, its last-modified-by and created-by
				// values as Jackson JSON, its size, and its MIME type, which is empty when there
				// is no file facet. It also stores the converted message ID and the MESSAGE_FILE
				// type.
				BackupFileLocal bf2 = new BackupFileLocal("F", "", filePath, "-1", -1L, "", false, "", 0L, 0L, "", -1, -1, "", itemDetail.getWebUrl(), mapper.writeValueAsString(itemDetail.getLastModifiedBy()),
						mapper.writeValueAsString(itemDetail.getCreatedBy()), "", Long.toString(itemDetail.getSize()), itemDetail.getFile() != null ? itemDetail.getFile().getMimeType() : "", "", "",
						message.convertId(message.getId()), "", Office365DummyFolder.MESSAGE_FILE.name(), "0", "", attachment.getName(), filePath, (byte) 7, extPath,
						extPath, (byte) 2, "", -1L, "");

				// The attachment's index is derived from the message's index. With fileIndex
				// [0,4,2,7,1,3] and a five-segment chat path, the first five give [0,4,2,7,1].
				// Dropping the last gives [0,4,2,7], and bumping the new last gives [0,4,2,8]; the
				// counter is then appended. fileIndex must have at least that many elements, or
				// subList throws.
				ArrayList folderIds = new ArrayList(fileIndex.subList(0, filePath.split("/").length));
				folderIds.remove(folderIds.size() - 1);
				folderIds.add((Integer)folderIds.remove(folderIds.size() - 1) + 1);
				folderIds.add(this.fileIndex++);
				updateEntry(bf2, folderIds);
			}
		} catch (Throwable t) {
			throw t;
		}
	}

	@Override
	protected boolean isSkipDuplicates() {
		return true;
	}

	/**
	 * True when webUrl does not begin with the tenant URL. A RestClientException thrown here
	 * inside the caller's catch block propagates out of addReferencedFiles.
	 */
	private boolean isOutsideSite(GraphService store, String webUrl) throws RestClientException {
		String tenantUrl = SiteUrlUtil.getTenantUrl(store.getTenantInfo());
		
		return !webUrl.startsWith(tenantUrl);
	}
}
