package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.AttributeType;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.sharepoint.BackupFile2;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ChatPath;
import com.ixdaria.sharepoint.CloudException;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.sharepoint.CloudFileObject;
import com.ixdaria.sharepoint.CloudItem;
import com.ixdaria.sharepoint.DriveItemRef;
import com.ixdaria.sharepoint.ExtType;
import com.ixdaria.sharepoint.GraphService;
import com.ixdaria.sharepoint.ItemDetail;
import com.ixdaria.sharepoint.ItemType;
import com.ixdaria.sharepoint.ListType;
import com.ixdaria.sharepoint.MessageWithReplies;
import com.ixdaria.sharepoint.SharePointElement;
import com.ixdaria.sharepoint.SiteIdentity;
import com.ixdaria.sharepoint.SiteProperties;
import com.ixdaria.sharepoint.SiteUrlUtil;
import com.ixdaria.sharepoint.TeamsBackupMgr;
import com.ixdaria.sharepoint.TeamsStore;
import com.ixdaria.sharepoint.UrlUtil;
import com.ixdaria.obx.core.backup.file.BackupState;
import com.fasterxml.jackson.databind.ObjectMapper;
import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Scan task for Office 365 backups. It keeps link paths on chat message entries and, when a
 * message entry is deleted, adds entries for its referenced SharePoint files.
 */
public class Office365Uploader extends ParallelScanTask {

	private int fileIndex = 0;

	/**
	 * Caches URLs across attachments. This map is keyed by site collection GUID, and siteUrls by
	 * "collectionGuid|siteGuid". A null URL is looked up again next time, because get cannot tell
	 * it from a missing key.
	 */
	private HashMap siteCollectionUrls = new HashMap();
	private HashMap siteUrls = new HashMap();

	public Office365Uploader(AbstractCommandInfo info, BackupState bs, UploadHandler uploadHandler,
			BackupTimestamp timestamp, String loggerHeader) throws BackupException4 {
		super(info, bs, uploadHandler, timestamp, loggerHeader, 3);

		bs.prepare();
	}

	@Override
	protected String getLinkedPath(String path, BackupFileLocal item) throws BackupFileException {
		// Only message entries carry a link path. Every other type gets "".
		if (!AttributeType.MESSAGES.name().equals(item.getExtType())) {
			return "";
		}

		BackupFile2 bf2 = fileOperator.findFile(path, "T");
		String linkedPath = bf2 != null ? bf2.getLinkPath() : "";
		if ("".equals(linkedPath)) {
			return linkedPath;
		}

		// bf2 is non-null here, because a missing file gives "" and returns above. A stored link
		// is reused only when the item key matches, ignoring case.
		if (!item.getItemKey().equalsIgnoreCase(bf2.getItemKey())) {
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

			// An entry no longer related to the source loses any stored link, so a stale link is
			// not kept.
			if (!fileSource.isRelatedTo(bf1, true, true, true)) {
				if (linkedPath != null && !"".equals(linkedPath)) {
					bf1.setLinkPath("");
					this.fileOperator.saveEntry(bf1, fileIndex);
				}
				return;
			}

			String linkPath = extractPath(fileOperator);
			// Nothing is saved when there is no new link or it equals the stored one. This avoids
			// rewriting unchanged entries.
			if (linkPath == null || "".equals(linkPath) || linkedPath != null && linkedPath.equals(linkPath)) {
				return;
			}

			bf1.setLinkPath(linkPath);
			this.fileOperator.saveEntry(bf1, fileIndex);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns null for any source that is not a chat message iterator, which onEntryListed treats
	 * as no link.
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
		// fileSource must be a SkipFolderBackup, or this cast throws ClassCastException.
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
		if (bf1.hasAttachments()) {
			addReferencedFiles(bf1, fileIndex);
		}
		// For channel replies, the resolved path comes from the store. When getItemPath returns
		// null, the entry is left as it is.
		if (TeamsBackupMgr.isChannelReplyPath(bf1.getFullPath())) {
			TeamsBackupMgr mgr = (TeamsBackupMgr)fileSource.getFileBackup();
			TeamsStore store = mgr.getStore();

			String path = store.getItemPath(store.lookupItem(bf1.getSourceId()));
			if (path != null) {
				bf1.setResolvedPath(path);
				updateEntry(bf1, fileIndex);
			}
		}
	}

	/**
	 * SneakyThrows lets checked exceptions, such as JSON or cloud errors, escape undeclared. A
	 * missing file object ends the whole call with a bare Exception.
	 */
	@SneakyThrows
	private void addReferencedFiles(BackupFileLocal bf1, ArrayList fileIndex) {
		try {
			TeamsBackupMgr mgr = (TeamsBackupMgr)fileSource.getFileBackup();
			TeamsStore store = mgr.getStore();
			CloudFileObject fileObject = mgr.findFileObject(bf1.getFullPath());

			if (fileObject == null) {
				throw new Exception();
			}

			MessageWithReplies message = (MessageWithReplies)((CloudItem)fileObject.getFileObject()).getItemInfo();
			List<DriveItemRef> attachments = message.getAttachments();

			for (DriveItemRef attachment : attachments) {
				// Only "reference" attachments with a web URL, no item ID and a folder path become
				// entries.
				if (!"reference".equals(attachment.getKind())) {
					continue;
				}

				String webUrl = attachment.getWebUrl();
				if (webUrl == null || attachment.getItemId() != null) {
					continue;
				}

				String pathInFolder = attachment.getPathInFolder();
				if (pathInFolder == null) {
					continue;
				}

				ItemDetail itemDetail;
				String siteCollectionUrl;
				String siteUrl;
				try {
					itemDetail = store.getItemDetail(webUrl);

					SiteProperties siteProperties = itemDetail.getSiteProperties();
					SiteIdentity siteIdentity = siteProperties != null ? siteProperties.getIdentity() : null;
					String siteId = siteIdentity != null ? siteIdentity.getId() : null;
					// The site ID must have exactly three comma-separated parts. For "h,A,B", the
					// collection is A, the site is B and the site cache key is "A|B".
					String ids[] = StringUtil.splitToArray(siteId, ",");
					if (ids.length != 3) {
						throw new CloudException2("Invalid site ID: " + siteId);
					}
					String siteCollectionGuid = ids[1];
					String siteGuid = ids[2];
					String siteCollectionSiteGuid = siteCollectionGuid + "|" + siteGuid;

					siteCollectionUrl = (String)siteCollectionUrls.get(siteCollectionGuid);
					if (siteCollectionUrl == null) {
						siteCollectionUrl = store.getSiteCollection(siteCollectionGuid).getUrl();
						siteCollectionUrls.put(siteCollectionGuid, siteCollectionUrl);
					}
					if (siteCollectionUrl == null || siteCollectionUrl.isEmpty()) {
						throw new CloudException2("Unable to get site collection URL for site collection GUID: " + siteCollectionGuid);
					}

					siteUrl = (String)siteUrls.get(siteCollectionSiteGuid);
					if (siteUrl == null) {
						siteUrl = store.getSite(siteCollectionGuid, siteGuid).getUrl();
						siteUrls.put(siteCollectionSiteGuid, siteUrl);
					}
					if (siteUrl == null || siteUrl.isEmpty()) {
						throw new CloudException2("Unable to get site URL for site collection GUID: " + siteCollectionGuid + ", site GUID: " + siteGuid);
					}
				} catch (CloudException e) {
					int statusCode = e.getStatusCode();
					// Status 401, 403 or 404 skips this attachment. 400 or 308 skips it only when
					// the URL lies outside the tenant. Any other status propagates.
					if (statusCode == 401 || statusCode == 403 || statusCode == 404 || (statusCode == 400 || statusCode == 308) && isOutsideSite(store.getGraphService(), webUrl)) {
						continue;
					} else {
						throw e;
					}
				}

				String filePath;
				ChatPath chatPath = new ChatPath(bf1.getFullPath());
				if (store.isChatPath(chatPath)) {
					filePath = "Office 365/Chats/" + chatPath.parts[2] + "/Files/" + attachment.getName();
				} else {
					filePath = "Office 365/Groups/" + chatPath.parts[2] + "/Channels/" + chatPath.parts[4] + "/Files/" + attachment.getName();
				}
				String extPath;
				{
					StringBuilder sb = new StringBuilder();
					sb.append("Office 365");
					sb.append("/").append("Site Collections");
					sb.append("/").append(ItemType.SITE_COLLECTION.toName(SharePointElement.encodeName(UrlUtil.stripScheme(siteCollectionUrl))));

					// Each path segment after the collection URL adds one subsite level. A site at
					// collection URL + "/b/c" yields two levels, b then c.
					if (siteUrl.startsWith(siteCollectionUrl + "/")) {
						String subPaths[] = StringUtil.splitToArray(StringUtil.stripPrefix(siteUrl, siteCollectionUrl + "/"), "/");
						for (String subPath : subPaths) {
							sb.append("/").append(ItemType.DEFAULT_SUBSITES.getLabel());
							sb.append("/").append(ItemType.SITE.toName(subPath));
						}
					}

					// The first segment of the site-relative, unescaped URL is the list and the
					// last is the file name. Segments in between are folders. With one segment,
					// that segment serves as both list and file name.
					String itemPath = StringUtil.unescape(StringUtil.stripPrefix(webUrl, siteUrl + "/"));
					String itemPaths[] = StringUtil.splitToArray(itemPath, "/");
					sb.append("/").append(ItemType.DEFAULT_LISTS_LIBRARIES.getLabel());
					sb.append("/").append(ItemType.LIST.toName(itemPaths[0]));
					for (int i = 1; i < itemPaths.length - 1; i++) {
						sb.append("/").append(ItemType.LIST_FOLDER_ITEM.toName(itemPaths[i]));
					}

					String name = itemPaths[itemPaths.length - 1];
					sb.append("/").append(ItemType.LIST_ITEM.toName(name));
					sb.append("/").append(ItemType.META_FOLDER.toName(ListType.LIST_FILE_ITEM.toName(name)));
					sb.append("/").append(ExtType.RAW_FILE.toName(name));
					extPath = sb.toString();
				}

				ObjectMapper mapper = new ObjectMapper();

				BackupFileLocal bf2 = new BackupFileLocal("F", "", filePath, "-1", -1L, "", false, "", 0L, 0L, "", -1, -1, "", itemDetail.getId(), mapper.writeValueAsString(itemDetail.getCreator()),
						mapper.writeValueAsString(itemDetail.getModifier()), "", Long.toString(itemDetail.getSize()), itemDetail.getChecksum() != null ? itemDetail.getChecksum().getValue() : "", "", "",
						message.formatSender(message.getSender()), "", AttributeType.MESSAGE_FILE.name(), "0", "", attachment.getPathInFolder(), filePath, (byte) 7, extPath,
						extPath, (byte) 2, "", -1L, "");

				// Takes as many leading indices as filePath has segments, drops the last, bumps
				// the new last by one and appends the counter. A 5-segment path with index
				// [1,2,3,4,5,6] gives [1,2,3,5,n]. fileIndex must hold at least that many entries.
				ArrayList folderIds = new ArrayList(fileIndex.subList(0, filePath.split("/").length));
				folderIds.remove(folderIds.size() - 1);
				folderIds.add((Integer)folderIds.remove(folderIds.size() - 1) + 1);
				// This is the field, not the parameter. It grows across every attachment this
				// uploader adds and is never reset.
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
	 * A URL counts as outside when it does not begin with the tenant URL.
	 */
	private boolean isOutsideSite(GraphService store, String webUrl) throws CloudException {
		String tenantUrl = SiteUrlUtil.getTenantUrl(store.getTenantInfo());
		
		return !webUrl.startsWith(tenantUrl);
	}
}
