/*
 * For each Teams message entry, finds its reference attachments that point at SharePoint files and
 * adds a backup entry for each one, placed under a Files folder of the chat or channel. The
 * entry's SharePoint path is built from the site collection URL, the site URL and the decoded file
 * URL, and the drive item details are stored in its fields. For message-folder entries it also
 * keeps the delta token from the listing: findChangeToken hands the stored token back, and
 * processFile stores a new one. Site URLs are cached per GUID for the life of the uploader, and
 * fileCounter numbers the added entries across all messages.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BfsCloudException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessageAttachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.DriveItem;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ItemReference;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListItem;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointUrls;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.teams.ChatMessageItem;
import com.ixdaria.afc.cloud.office365.teams.TeamsAttribute;
import com.ixdaria.afc.cloud.office365.teams.TeamsService;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renronor.share.UrlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TeamsChatAttachmentUploader extends AbstractHotUpload
{
	/**
	 * Never reset, so the last id component keeps rising across every message this uploader
	 * handles, not just within one.
	 */
	private int fileCounter = 0; // running last id component of added attachment files

	/**
	 * A cached null URL is requested again on the next lookup; any other cached value is reused
	 * without a new service call.
	 */
	private final HashMap<String, String> siteUrlCache = new HashMap<>(); // key: site collection GUID, value: site collection URL
	private final HashMap<String, String> siteUrlByPairCache = new HashMap<>(); // key: "<site collection GUID>|<site GUID>", value: site URL

	public TeamsChatAttachmentUploader(AbstractCommandInfo owner, BackupSetChangeFile bfs, UploadContext context, BackupSetEvent event, String name) throws BfsCloudException
	{
		super(owner, bfs, context, event, name, 3);

		bfs.init();
	}

	@Override
	protected String findChangeToken(String pathName, BackupFileLocal file)
	{
		// Only message-folder entries carry a delta token; every other entry type starts with an
		// empty one.
		if (!Office365DummyFolder.MESSAGES.name().equals(file.getExtType()))
		{
			return "";
		}

		// The prior record is the stored copy of this path; with none, or with an empty token, the
		// empty token is returned.
		BackupFile prevFile = fileMgr.getFile(pathName, "T");
		String changeToken = prevFile != null ? prevFile.getChangeToken() : "";

		if ("".equals(changeToken))
		{
			return changeToken;
		}

		// The stored token is reused only when exMailFrom matches the stored copy ignoring case.
		// For example, stored "Ab" and current "aB" keep the token, and any other value gives an
		// empty token.
		if (!file.getExMailFrom().equalsIgnoreCase(prevFile.getExMailFrom()))
		{
			return "";
		}

		return changeToken;
	}

	@Override
	protected void processFile(BackupFileLocal bfsLocal, ArrayList<Integer> hierarchyId, FileListing files, String changeToken)
	{
		try
		{
			// A cancelled run leaves the stored record untouched.
			if (cancelled)
			{
				return;
			}

			// An entry that no longer passes the filter has any non-empty token cleared, and the
			// cleared record is persisted.
			if (!lister.matchesFilter(bfsLocal, true, true, true))
			{
				if (changeToken != null && !"".equals(changeToken))
				{
					bfsLocal.setChangeToken("");

					fileMgr.updateFile(bfsLocal, hierarchyId);
				}

				return;
			}

			String newChangeToken = getChangeToken(files);

			// No write happens when the listing has no token (null or empty) or when the token
			// equals the one passed in.
			if (newChangeToken == null || "".equals(newChangeToken) || (changeToken != null && changeToken.equals(newChangeToken)))
			{
				return;
			}

			// updateFile persists bfsLocal as it stands, so the token must be set before that
			// call.
			bfsLocal.setChangeToken(newChangeToken); // keep changeToken here before updating fileMgr.

			fileMgr.updateFile(bfsLocal, hierarchyId);
		}
		catch (Exception e)
		{
			// Only unchecked exceptions can reach here because the body declares none; they are
			// printed and then passed on unchanged.
			e.printStackTrace();
			throw e;
		}
	}

	protected String getChangeToken(FileListing files)
	{
		Iterator<BackupFileLocal> it = files.getFileIterator();

		// Only a TeamsMessageIterator exposes a delta token; any other iterator gives null, which
		// processFile treats as no token.
		if (!(it instanceof TeamsMessageIterator))
		{
			return null;
		}

		return ((TeamsMessageIterator) it).getDeltaToken();
	}

	@Override
	protected boolean isEnabled()
	{
		// Assumes lister is a TeamsMessageLister; the uploader is enabled only when that listing
		// is recursive.
		return ((TeamsMessageLister) lister).isRecursive();
	}

	@Override
	protected boolean markSkipped(BackupFileLocal file, ArrayList<Integer> idList)
	{
		// Always reports the entry as handled once fileMgr has recorded it as skipped.
		fileMgr.skipFile(file, idList);

		return true;
	}

	@Override
	protected boolean hasChangeToken(FileListing files)
	{
		Iterator<BackupFileLocal> it = files.getFileIterator();

		if (!(it instanceof TeamsMessageIterator))
		{
			return false;
		}

		return ((TeamsMessageIterator) it).hasDeltaToken();
	}

	@Override
	protected void processMessage(BackupFileLocal file, ArrayList<Integer> hierarchyId)
	{
		// Attachments are handled only for entries marked as Teams messages.
		if (file.isTeamsMessage())
		{
			uploadAttachments(file, hierarchyId);
		}

		// add a separate copy for channel message item
		if (TeamsFileBackup.isChannelMessageItemPath(file.getFullPath()))
		{
			// The item is looked up by the entry's name; when TeamsService returns no modified
			// time, no copy is added.
			TeamsService teamsService = ((TeamsFileBackup) lister.getFileBackup()).getTeamsService();
			String lastModified = teamsService.getModifiedTime(teamsService.findItem(file.getName()));

			if (lastModified != null)
			{
				// The modified time is set on the same object before addFile, so file keeps the
				// new value afterwards.
				file.setLastModified(lastModified);

				addFile(file, hierarchyId);
			}
		}
	}

	private void uploadAttachments(BackupFileLocal file, ArrayList<Integer> hierarchyId)
	{
		try
		{
			TeamsFileBackup teamsBackup = (TeamsFileBackup) lister.getFileBackup();
			TeamsService teamsService = teamsBackup.getTeamsService();
			// A path with no FileEntry throws, and the outer catch passes that on, which stops
			// this message.
			FileEntry entry = teamsBackup.getFileEntry(file.getFullPath());

			if (entry == null)
			{
				throw new Exception();
			}

			// Assumes the entry's attribute is a TeamsAttribute that holds a ChatMessageItem.
			ChatMessageItem message = (ChatMessageItem) ((TeamsAttribute) entry.getAttribute()).getTeamsItem();

			for (ChatMessageAttachment attachment : message.getAttachments())
			{
				// only reference attachments with a URL, a name and no inline content
				if (!"reference".equals(attachment.getContentType()) || attachment.getContentUrl() == null || attachment.getContent() != null || attachment.getName() == null)
				{
					continue;
				}

				// get new file path, check if URL is SharePoint file
				DriveItem driveItem;
				String siteId, siteCollectionGuid, siteGuid, siteCollectionUrl, siteUrl;
				try
				{
					// Resolves the attachment URL to a drive item; the parent reference of its
					// list item carries the comma-separated site ID.
					driveItem = teamsService.getDriveItem(attachment.getContentUrl());
					ListItem listItem = driveItem.getListItem();

					ItemReference itemReference = listItem != null ? listItem.getParentReference() : null;
					siteId = itemReference != null ? itemReference.getSiteId() : null;

					String[] siteIdAry = StringUtil.split(siteId, ",");

					// The site ID must split into exactly three parts: the second is the site
					// collection GUID and the third is the site GUID. Any other count throws a
					// CloudException, which the catch below does not take, so the remaining
					// attachments of this message are not processed.
					if (siteIdAry.length != 3)
					{
						throw new CloudException("Invalid site ID: " + siteId);
					}

					siteCollectionGuid = siteIdAry[1];
					siteGuid = siteIdAry[2];

					String nameLookupKey = siteCollectionGuid + "|" + siteGuid;

					siteCollectionUrl = siteUrlCache.get(siteCollectionGuid);

					if (siteCollectionUrl == null)
					{
						siteCollectionUrl = teamsService.getSiteCollection(siteCollectionGuid).getWebUrl();
						siteUrlCache.put(siteCollectionGuid, siteCollectionUrl);
					}

					// An empty URL stays in the cache, so every later attachment of that
					// collection fails here without a new request.
					if (siteCollectionUrl == null || siteCollectionUrl.isEmpty())
					{
						throw new CloudException("Unable to get site collection URL for site collection GUID: " + siteCollectionGuid);

					}

					siteUrl = siteUrlByPairCache.get(nameLookupKey);

					if (siteUrl == null)
					{
						siteUrl = teamsService.getSite(siteCollectionGuid, siteGuid).getWebUrl();
						siteUrlByPairCache.put(nameLookupKey, siteUrl);
					}

					if (siteUrl == null || siteUrl.isEmpty())
					{
						throw new CloudException("Unable to get site URL for site collection GUID: " + siteCollectionGuid + ", site GUID: " + siteGuid);
					}
				}
				catch (RestClientException e)
				{
					// fail to get file, check for status code
					int statusCode = e.getStatusCode();

					// 401, 403 and 404 skip only this attachment, and the loop goes on with the
					// next one.
					switch (statusCode)
					{
						case 403: // no access to the request
						case 404: // file or item not found
						case 401: // no access to the request
							continue;
					}

					// 400 or 308 skip the attachment only when its URL lies outside the SharePoint
					// root of the Graph base URL; every other status is rethrown.
					if ((statusCode == 400 || statusCode == 308) && isNotSharePointUrl(teamsService.getGraphService(), attachment.getContentUrl()))
					{
						continue; // not a SharePoint file, skip it
					}

					// throw fail to get file exception
					throw e;
				}

				ObjectMapper objectMapper = new ObjectMapper();

				String mParentPath;

				ResourcePath pathObj = new ResourcePath(file.getFullPath());

				// For a chat, the Files folder sits under the third segment of the message path;
				// for a channel, under the third and fifth segments. Either path ends in the
				// attachment id, and its segment count (five for a chat, seven for a channel) sets
				// how many hierarchy ids are kept below.
				if (teamsService.isChat(pathObj))
				{
					mParentPath = "Office 365" + "/" + "Chats" + "/" + pathObj.segments[2] + "/" + "Files" + "/" + attachment.getId();
				}
				else
				{
					mParentPath = "Office 365" + "/" + "Groups" + "/" + pathObj.segments[2] + "/" + "Channels" + "/" + pathObj.segments[4] + "/" + "Files" + "/" + attachment.getId();
				}

				// build the SharePoint backup path of the attached file
				StringBuilder s = new StringBuilder();
				int i = 0;

				s.append("Office 365").append("/");
				s.append("Site Collections").append("/");
				s.append(FolderType.SITE_COLLECTION.getNameWithPrefix(SharePointElement.toElementName(UrlUtil.normalizeUrl(siteCollectionUrl)))).append("/");
				// Each segment of the site URL below the collection URL adds a subsites folder and
				// a site folder. For example, collection C and site C + "/B/D" give levels B then
				// D, while a site URL equal to C adds none.
				for (String siteName : (siteUrl.startsWith(siteCollectionUrl + "/")) ? StringUtil.split(StringUtil.lTrim(siteUrl, siteCollectionUrl + "/"), "/") : new String[0])
				{
					s.append(FolderType.DEFAULT_SUBSITES.getNameWithPrefix()).append("/")
							.append(FolderType.SITE.getNameWithPrefix(siteName)).append("/");
				}

				// The content URL minus the site URL prefix is URL-decoded and split. For example,
				// "Shared Documents/Plans/q1.docx" gives list "Shared Documents", folder "Plans"
				// and item "q1.docx". With a single segment, no folder is added and the list and
				// the item share that name.
				String relPath = StringUtil.lTrim(attachment.getContentUrl(), siteUrl + "/");
				String[] pathAry = StringUtil.split(StringUtil.decodeUrl(relPath), "/");

				{
					s.append(FolderType.DEFAULT_LISTS_LIBRARIES.getNameWithPrefix()).append("/");
					s.append(FolderType.LIST.getNameWithPrefix(pathAry[0])).append("/");

					// Loop through folder except for the last file name
					for (i = 1; i < pathAry.length - 1; i++)
					{
						s.append(FolderType.LIST_FOLDER_ITEM.getNameWithPrefix(pathAry[i])).append("/");
					}

					String pathName = pathAry[pathAry.length - 1];

					s.append(FolderType.LIST_ITEM.getNameWithPrefix(pathName)).append("/"); // last name appended is pathName
				}

				// append META & RAW data
				s.append(FolderType.META_FOLDER.getNameWithPrefix(MetaDataType.LIST_FILE_ITEM.getNameWithPrefix(pathAry[pathAry.length - 1]))).append("/");
				s.append(FileType.RAW_FILE.getNameWithPrefix(pathAry[pathAry.length - 1]));

				// Drive item details go into the mail-named fields: the web URL, lastModifiedBy
				// and createdBy as JSON, the size as a decimal string, and the MIME type (empty
				// when the item has no file facet). The same SharePoint path is passed as both
				// cloudCloneDirPath and cloudFileName.
				BackupFileLocal addedFile = new BackupFileLocal(
						"F", // entryType
						"", // key
						mParentPath, // path
						"-1", // changeId
						-1L, // changeNum
						"", // changeToken
						false, // isMoved (true/false)?
						"", // srcPath
						0L, // size
						0L, // checksum
						"", // tag
						-1, // mode
						-1, // dateCreated
						"", // lastModified
						driveItem.getWebUrl(), // exEnvName
						objectMapper.writeValueAsString(driveItem.getLastModifiedBy()), // exMailFrom
						objectMapper.writeValueAsString(driveItem.getCreatedBy()), // exMailTo
						"", // exMailCc
						Long.toString(driveItem.getSize()), // exMailBcc
						driveItem.getFile() != null ? driveItem.getFile().getMimeType() : "", // exCreator
						"", // exMailIdForPrevious
						"", // exMailPreviousConvId
						message.convertId(message.getId()), // exMailParentFolderId
						"", // exMailIdForPrevious2
						Office365DummyFolder.MESSAGE_FILE.name(), // exExtType
						"0",// exStatus
						"", // exParentStatus
						attachment.getName(), // exDeletedVSS
						mParentPath, // exReservedDir
						(byte) 7,
						s.toString(), // cloudCloneDirPath
						s.toString(), // cloudFileName
						(byte) 2,
						"", // replicaOriginalPath
						-1L, // replicaFileSize
						"" // replicaReservedDir
				);

				// drop the last id, increment the new last id and append a running counter
				ArrayList<Integer> params = new ArrayList<>(hierarchyId.subList(0, mParentPath.split("/").length));
				// hierarchyId must hold at least as many ids as mParentPath has segments. For
				// example, a five-segment chat path with ids [1,4,9,2,7,3] gives [1,4,9,2,7], then
				// [1,4,9,2], then [1,4,9,3], then [1,4,9,3,0] when fileCounter is 0.
				params.remove(params.size() - 1);
				params.add(params.remove(params.size() - 1) + 1);
				params.add(fileCounter++);

				addFile(addedFile, params);
			}
		}
		catch (Throwable e)
		{
			// Any failure, checked exceptions included, leaves through rethrow unwrapped, even
			// though this method declares none.
			throw rethrow(e);
		}
	}

	@Override
	protected boolean isIncludeSubFolders()
	{
		// Sub-folders are always included for this uploader.
		return true;
	}

	/**
	 * The cast to T is unchecked and erased at runtime, so the original throwable is thrown as it
	 * is. The RuntimeException return type lets callers write throw rethrow(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T { throw (T) e; }

	private boolean isNotSharePointUrl(GraphService graphService, String contentUrl) throws RestClientException
	{
		// A URL counts as SharePoint when it starts with the root URL that SharePointUrls derives
		// from the Graph service base URL.
		return !contentUrl.startsWith(SharePointUrls.getRootUrl(graphService.getBaseUrl()));
	}
}
