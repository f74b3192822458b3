/*
 * Hot-upload task for Teams backups that keeps per-conversation change tokens and expands messages
 * into extra queued items. Tokens are read from the last data file in the BackupSetChangeFile and
 * refreshed from the batch's TeamsChatMessageIterator, and items are committed straight into that
 * change file. Each reference attachment of a message is resolved to its drive item through the
 * Teams service. It is then queued as a file under the conversation's Files folder, with a second
 * path naming its SharePoint location. Site collection and site URLs are cached for the lifetime
 * of the instance.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessageAttachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.DriveItem;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ItemReference;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListItem;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointCache;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.teams.ChatMessageItem;
import com.ixdaria.afc.cloud.office365.teams.TeamsAttribute;
import com.ixdaria.afc.cloud.office365.teams.TeamsService;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renronor.share.UrlHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamsMessageUploader extends HotUploadBaseTask
{
	/**
	 * Web URL caches: siteCollectionUrls is keyed by site collection id and siteUrls by
	 * "collectionId|siteId". Both are filled on first lookup.
	 */
	private HashMap<String, String> siteCollectionUrls = new HashMap<String, String>();
	private HashMap<String, String> siteUrls = new HashMap<String, String>();
	/**
	 * Last index used in the node paths of queued attachments. It grows across every message this
	 * instance handles and is never reset.
	 */
	private int itemCounter = 0;

	public TeamsMessageUploader(AbstractCommandInfo aParent, BackupSetChangeFile aFile, HotUploadContext aHandler, BackupSetEventDispatcher aDispatcher, String aLogCat)
	{
		super(aParent, aFile, aHandler, aDispatcher, aLogCat, 3);
		// The change file's flushPending is called once here, before this task commits any item.
		aFile.flushPending();
	}

	@Override
	protected String changeTokenFor(String aFullPath, BackupFileLocal aLocal)
	{
		// Gives an empty token unless the item is a MESSAGES folder with a stored token whose
		// mail-from matches case-insensitively.
		String cToken = "";
		if (!Office365DummyFolder.MESSAGES.name().equals(aLocal.getExtType()))
		{
			return cToken;
		}

		BackupFile bf = changeFile.getLastDataFile(aFullPath, "T");
		if (bf != null)
		{
			cToken = bf.getChangeToken();
		}

		// This also covers a null bf, since cToken stays empty then, so bf is never dereferenced
		// below in that case.
		if ("".equals(cToken))
		{
			return cToken;
		}

		if (!aLocal.getExMailFrom().equalsIgnoreCase(bf.getExMailFrom()))
		{
			// Empty the change token to refresh all message item
			return "";
		}

		return cToken;
	}

	@Override
	protected void updateChangeToken(BackupFileLocal aLocal, ArrayList<Integer> aNodePath, UploadBatch aBatch, String aOldToken)
	{
		try
		{
			if (cancelled)
			{
				return;
			}

			// The filter check ignores file and folder filters and is case-insensitive. A
			// deselected item keeps no token, and the change file is touched only if the item had
			// a non-empty one.
			if (!context.matchesFilter(aLocal, true, true, true))
			{
				if (aOldToken != null && !"".equals(aOldToken))
				{
					// The item is no longer selected, so clear its change token
					aLocal.setChangeToken("");
					changeFile.addUpdated(aLocal, aNodePath);
				}
				return;
			}

			String nToken = getChangeToken(aBatch);
			// A missing, empty or unchanged token leaves the stored one untouched, so addUpdated
			// runs only when the token really changes.
			if (nToken == null || "".equals(nToken))
			{
				return;
			}

			if (aOldToken != null)
			{
				if (aOldToken.equals(nToken))
				{
					return;
				}
			}

			// Modify the change token
			aLocal.setChangeToken(nToken);
			changeFile.addUpdated(aLocal, aNodePath);
		}
		catch (Exception e)
		{
			// The stack trace is printed and the same exception propagates to the caller.
			e.printStackTrace();
			throw e;
		}
	}

	protected String getChangeToken(UploadBatch aBatch)
	{
		// Only a TeamsChatMessageIterator carries a token. Any other iterator gives null, which
		// updateChangeToken treats as nothing to store.
		if (!(aBatch.getIterator() instanceof TeamsChatMessageIterator))
		{
			return null;
		}

		TeamsChatMessageIterator titr = (TeamsChatMessageIterator) aBatch.getIterator();

		return titr.getChangeToken();
	}

	@Override
	protected boolean isListingDone()
	{
		// Requires the context to be a TeamsBackupLister; any other context throws
		// ClassCastException.
		return ((TeamsBackupLister) context).isListingDone();
	}

	@Override
	protected boolean commitItem(BackupFileLocal aLocal, ArrayList<Integer> aNodePath)
	{
		// Every item is accepted: it is added to the change file under its node path, and true is
		// returned.
		changeFile.addFile(aLocal, aNodePath);
		return true;
	}

	@Override
	protected boolean hasMoreItems(UploadBatch aBatch)
	{
		// Batches over any other iterator type report no more items.
		if (!(aBatch.getIterator() instanceof TeamsChatMessageIterator))
		{
			return false;
		}

		TeamsChatMessageIterator titr = (TeamsChatMessageIterator) aBatch.getIterator();

		return titr.hasMore();
	}

	@Override
	protected void expandTeamsMessage(BackupFileLocal aChatMessage, ArrayList<Integer> aNodePath)
	{
		// Attachments are added for Teams messages. Independently, a channel message item path
		// triggers a last-modified lookup, and when a value is returned the message is queued with
		// it.
		if (aChatMessage.isTeamsMessage())
		{
			addAttachmentFiles(aChatMessage, aNodePath);
		}

		if (TeamsFileBackup.isChannelMessageItemPath(aChatMessage.getFullPath()))
		{
			TeamsService svc = ((TeamsFileBackup) context.getFileBackup()).getTeamsService();
			String lastModified = svc.getLastModified(svc.parseMessageId(aChatMessage.getName()));
			if (lastModified != null)
			{
				aChatMessage.setLastModified(lastModified);
				queueItem(aChatMessage, aNodePath);
			}
		}
	}

	private void addAttachmentFiles(BackupFileLocal aChatMessage, ArrayList<Integer> aNodePath)
	{
		try
		{
			TeamsFileBackup job = (TeamsFileBackup) context.getFileBackup();
			TeamsService svc = job.getTeamsService();

			// A missing cloud object raises a bare Exception, which the outer catch rethrows
			// unchecked through sneakyThrow.
			FileEntry cFile = job.getCloudObject(aChatMessage.getFullPath());
			if (cFile == null)
			{
				throw new Exception();
			}

			ChatMessageItem item = (ChatMessageItem) ((TeamsAttribute) cFile.getAttribute()).getTeamsItem();

			for (ChatMessageAttachment attachment : item.getAttachments())
			{
				// We only backup reference attachment associated with a drive item
				if (!"reference".equals(attachment.getContentType()) || attachment.getContentUrl() == null || attachment.getContent() != null || attachment.getName() == null)
				{
					continue;
				}

				// Get drive item from content url
				DriveItem driveItem;
				String siteCollectionUrl, siteUrl;
				try
				{
					driveItem = svc.getDriveItem(attachment.getContentUrl());

					String siteCollectionId, siteId;
					ListItem listItem = driveItem.getListItem();
					ItemReference itemRef = listItem != null ? listItem.getParentReference() : null;
					String parentSpId = itemRef != null ? itemRef.getSiteId() : null;
					// The parent site id must have exactly three comma-separated parts. The second
					// is the site collection id and the third the site id, so "h,c1,s1" gives key
					// "c1|s1".
					String[] parts = StringUtil.split(parentSpId, ",");
					if (parts.length != 3)
					{
						throw new CloudException("Invalid site ID: " + parentSpId);
					}

					siteCollectionId = parts[1];
					siteId = parts[2];
					String key = siteCollectionId + "|" + siteId;

					// An empty URL is cached and rejected on every later use, while a null URL is
					// stored but fetched again on the next lookup.
					siteCollectionUrl = siteCollectionUrls.get(siteCollectionId);
					if (siteCollectionUrl == null)
					{
						siteCollectionUrl = svc.getSiteCollection(siteCollectionId).getWebUrl();
						siteCollectionUrls.put(siteCollectionId, siteCollectionUrl);
					}

					if (siteCollectionUrl == null || siteCollectionUrl.isEmpty())
					{
						throw new CloudException("Unable to get site collection URL for site collection GUID: " + siteCollectionId);
					}

					siteUrl = siteUrls.get(key);
					if (siteUrl == null)
					{
						siteUrl = svc.getSite(siteCollectionId, siteId).getWebUrl();
						siteUrls.put(key, siteUrl);
					}

					if (siteUrl == null || siteUrl.isEmpty())
					{
						throw new CloudException("Unable to get site URL for site collection GUID: " + siteCollectionId + ", site GUID: " + siteId);
					}
				}
				catch (RestClientException e)
				{
					int status = e.getStatusCode();
					// Statuses 401, 403 and 404 always skip the attachment. 400 and 308 skip it
					// only when the content URL does not start with the tenant's SharePoint URL.
					// Any other status propagates.
					if (status == 401 || status == 403 || status == 404 || ((status == 400 || status == 308) && isForeignUrl(svc.getGraphService(), attachment.getContentUrl())))
					{
						// Skip drive items that cannot be accessed, no longer exist or are hosted outside the tenant
						continue;
					}

					throw e;
				}

				// Full path of the attachment under the Files folder of the chat or the channel
				String fullPath;
				Office365Path dummyfi = new Office365Path(aChatMessage.getFullPath());
				// Office365Path segments select the conversation. A chat uses parts[2], as in
				// "Office 365/Chats/C1/Files/A1". A channel uses parts[2] as the group and
				// parts[4] as the channel.
				if (svc.isChat(dummyfi))
				{
					fullPath = "Office 365/Chats/" + dummyfi.parts[2] + "/Files/" + attachment.getId();
				}
				else
				{
					fullPath = "Office 365/Groups/" + dummyfi.parts[2] + "/Channels/" + dummyfi.parts[4] + "/Files/" + attachment.getId();
				}

				StringBuilder name = new StringBuilder();
				// The second path names the file as a SharePoint backup would. It starts with a
				// site collection folder taken from the URL path. It then adds one
				// subsites-and-site pair per segment of siteUrl beyond the collection URL, so
				// collection + "/a/b" adds pairs for a and b.
				name.append("Office 365").append("/").append("Site Collections").append("/");
				name.append(Constant.FolderType.SITE_COLLECTION.getNameWithPrefix(SharePointElement.toFolderName(UrlHelper.getPath(siteCollectionUrl)))).append("/");
				if (siteUrl.startsWith(siteCollectionUrl + "/"))
				{
					String subSiteIds = StringUtil.lTrim(siteUrl, siteCollectionUrl + "/");
					String[] ids = StringUtil.split(subSiteIds, "/");
					for (String id : ids)
					{
						name.append(Constant.FolderType.DEFAULT_SUBSITES.getNameWithPrefix()).append("/").append(Constant.FolderType.SITE.getNameWithPrefix(id)).append("/");
					}
				}

				String url = attachment.getContentUrl();
				// The content URL after siteUrl + "/" is URL-decoded and split. "Docs/x/f.docx"
				// yields list Docs, folder x and item f.docx, followed by that item's metadata
				// folder and raw file entry.
				String listPath = StringUtil.lTrim(url, siteUrl + "/");
				String decHref = StringUtil.decodeUrl(listPath);
				String[] paths = StringUtil.split(decHref, "/");
				name.append(Constant.FolderType.DEFAULT_LISTS_LIBRARIES.getNameWithPrefix()).append("/");
				name.append(Constant.FolderType.LIST.getNameWithPrefix(paths[0])).append("/");
				for (int i = 1; i < paths.length - 1; i++)
				{
					name.append(Constant.FolderType.LIST_FOLDER_ITEM.getNameWithPrefix(paths[i])).append("/");
				}

				String leaf = paths[paths.length - 1];
				name.append(Constant.FolderType.LIST_ITEM.getNameWithPrefix(leaf)).append("/");
				name.append(Constant.FolderType.META_FOLDER.getNameWithPrefix(Constant.MetaDataType.LIST_FILE_ITEM.getNameWithPrefix(leaf))).append("/");
				name.append(Constant.FileType.RAW_FILE.getNameWithPrefix(leaf));


				// Jackson writes the drive item's lastModifiedBy and createdBy as JSON strings.
				// The size is stored as text, and the mime type is empty when getFile() returns
				// null.
				ObjectMapper mapper = new ObjectMapper();
				// @formatter:off
				BackupFileLocal attchBfl = new BackupFileLocal("F",
					"", 
					fullPath, 
					"-1", 
					-1, 
					"", 
					false, 
					"", 
					0, 
					0, 
					"", 
					-1, 
					-1, 
					"", 
					driveItem.getWebUrl(),
					mapper.writeValueAsString(driveItem.getLastModifiedBy()),
					mapper.writeValueAsString(driveItem.getCreatedBy()),
					"", 
					Long.toString(driveItem.getSize()), 
					driveItem.getFile() != null ? driveItem.getFile().getMimeType() : "", 
					"", 
					"",
					item.convertId(item.getId()),
					"",
					Office365DummyFolder.MESSAGE_FILE.name(),
					"0", 
					"", 
					attachment.getName(), 
					fullPath, 
					(byte) 7, 
					name.toString(), 
					name.toString(), 
					(byte) 2, 
					"",
					-1,
					"");
				// @formatter:on

				ArrayList<Integer> attnNodePath = new ArrayList(aNodePath.subList(0, fullPath.split("/").length));
				// The node path copies the first N entries of aNodePath, where N is the segment
				// count of fullPath. The last entry is then dropped, the new last is raised by one
				// and itemCounter is appended. With 5 segments and [0,3,7,2,9,4], the copy is
				// [0,3,7,2,9], which becomes [0,3,7,2], then [0,3,7,3], then [0,3,7,3,c].
				// aNodePath needs at least N entries.
				attnNodePath.remove(attnNodePath.size() - 1);
				int chatIndexNo = attnNodePath.remove(attnNodePath.size() - 1);
				attnNodePath.add(chatIndexNo + 1);
				attnNodePath.add(itemCounter++);

				queueItem(attchBfl, attnNodePath);
			}
		}
		catch (Throwable t)
		{
			// Every failure, checked or not, leaves through sneakyThrow, so the method needs no
			// throws clause. Attachments after a failing one are not processed.
			throw sneakyThrow(t);
		}
	}

	@Override
	protected boolean isSupported()
	{
		return true;
	}

	/**
	 * Does a prefix test against the tenant's SharePoint URL from SharePointCache. A
	 * RestClientException thrown here from inside the catch above replaces the original error.
	 */
	private boolean isForeignUrl(GraphService aSvc, String aDriveItemUrl) throws RestClientException
	{
		// A URL outside the tenant's SharePoint host is treated as foreign
		return !aDriveItemUrl.startsWith(SharePointCache.getSharePointUrl(aSvc.getTenant()));
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable aThrown) throws T
	{
		// T is inferred as RuntimeException at the call site, so the compiler accepts any
		// Throwable. The method never returns; callers write throw sneakyThrow(t) only to end the
		// statement.
		throw (T) aThrown;
	}
}
