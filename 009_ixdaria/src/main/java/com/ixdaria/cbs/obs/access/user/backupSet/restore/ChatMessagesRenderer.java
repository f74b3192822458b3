/*
 * Renders one page of a backed-up Google Chat as a string of message divs inside a JSON object,
 * and finds quick-download paths for a chat's shared files and media. Both public methods first
 * call findChatFolder, which stores the chat's folder in a field that the later steps read.
 * renderChat then creates a fresh buffer and a ChatMessageWriter that appends into it. It lists a
 * page of the folder's Messages entries, reverses that page and writes each entry, putting a
 * quoted original before any reply that names one.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.ListingContext;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.GoogleWorkspaceListener;
import com.ixdaria.afc.cloud.google.workspace.GoogleChatPathUtil;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatTimeFormatter;
import com.ixdaria.afc.db.tmp.TempDbUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.profile.RestoreFileFilter;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.googleworkspace.GoogleWorkspaceRestoreUtil;
import com.ixdaria.obx.core.restore.googleworkspace.chat.ChatMessageWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ChatMessagesRenderer implements ChatTimeFormatter, GoogleWorkspaceListener
{
	/**
	 * Supplies the directory listings, path lookups and filter-model checks used below.
	 */
	private final RestoreSet itsRestoreSet;

	/**
	 * May be null, in which case listMessages uses a default ListingContext.
	 */
	private final RestoreFileFilter itsFilter;

	/**
	 * Set only when findChatFolder succeeds; buildMessageDivs and addQuickDownloadPath both build
	 * paths from it.
	 */
	private RestoreFile itsChatFolder;

	/**
	 * The writer appends into this same buffer, so buildMessageDivs reads its output from here
	 * after writing.
	 */
	private StringBuilder itsMessageDivs;

	private ChatMessageWriter itsWriter;

	public ChatMessagesRenderer(RestoreSet rSet, RestoreFileFilter filter)
	{
		itsRestoreSet = rSet;
		itsFilter = filter;
	}

	public JSONObject renderChat(RestoreFile file, int start, int numOfMsg)
	{
		// The chat root path is taken from the file's full path and passed to the writer.
		String chatRootPath = GoogleChatPathUtil.getChatRootPath(file.getFullPath());
		findChatFolder(file);

		// A new buffer and writer on each call keep output from an earlier render out of this one.
		itsMessageDivs = new StringBuilder();
		itsWriter = new ChatMessageWriter(chatRootPath, TempDbUtil.getTempDb(), itsMessageDivs);

		return buildMessageDivs(start, numOfMsg);
	}

	public void addQuickDownloadPath(RestoreFile file, boolean isSharedFiles, String fileName, JSONObject jsonObj)
	{
		findChatFolder(file);

		// For example, a chat folder ".../Chats/team" with isSharedFiles true and fileName "a.pdf"
		// gives ".../Chats/team/Shared Files/a.pdf"; with false, the segment is "Shared Media".
		String qdPath = itsChatFolder.getFullPath() + "/" + (isSharedFiles ? "Shared Files" : "Shared Media") + "/" + fileName;
		RestoreFile qdFile = findFile(qdPath);
		if (isSharedFiles && qdFile != null)
		{
			// a shared file without a filter model is not offered for quick download
			if (itsRestoreSet.getFilterManager().findModel(itsRestoreSet.getFilterContext(), fileName, GoogleWorkspaceRestoreUtil.getModelType()) == null)
				qdFile = null;
		}

		if (qdFile != null)
		{
			jsonObj.put("QuickDownloadPath", qdFile.getFullPath());
		}
	}

	private void findChatFolder(RestoreFile file)
	{
		try
		{
			// The key is "Google Workspace/Chats/" followed by the file's name; if no DIR entry
			// matches, the exception escapes unchecked through sneakyThrow.
			String chatFolderKey = String.join("/", "Google Workspace", "Chats", file.getName());
			RestoreFile chatFolder = itsRestoreSet.getRestoreFile(chatFolderKey, "", file.getBackupJob(), file.getInBackupJob(), "DIR");
			if (chatFolder == null)
				throw new Exception("Unable to find target chat = " + chatFolderKey);

			itsChatFolder = chatFolder;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	private JSONObject buildMessageDivs(int startRow, int numOfMsg)
	{
		JSONObject jsonObj = new JSONObject();
		if (itsChatFolder == null)
			return jsonObj;

		// Clears the buffer in case it already holds text, even though renderChat has just created
		// it.
		itsMessageDivs.setLength(0);
		String messageFolder = itsChatFolder.getFullPath() + "/Messages";
		List<RestoreFile> rFiles = listMessages(messageFolder, startRow, numOfMsg, "ALL");
		// Reversing makes the writer emit messages in the opposite order from the listing.
		Collections.reverse(rFiles);

		// Indexing the page by name lets a reply find its quoted original without a lookup; if two
		// names are the same, the later entry wins.
		LinkedHashMap<String,RestoreFile> msgToRFileMap = new LinkedHashMap<>();
		for (RestoreFile file : rFiles)
		{
			msgToRFileMap.put(file.getName(), file);
		}

		for (RestoreFile file : rFiles)
		{
			// Special events are written on their own, with no quote and no regular message body.
			if ("CHAT_SPECIAL_EVENT".equals(file.getExtType()))
			{
				itsWriter.writeSpecialEvent(file);
				continue;
			}

			String siteId = file.getSiteID();
			// A non-empty site ID names the quoted message: it is looked up on this page first,
			// then by path in the same parent folder.
			if (siteId != null && !siteId.isEmpty())
			{
				RestoreFile origMessage = msgToRFileMap.get(siteId);
				if (origMessage == null)
				{
					String fullPath = FileUtil.getParent(file.getFullPath()) + "/" + siteId;
					origMessage = findFile(fullPath);
				}

				if (origMessage != null)
					itsWriter.writeQuotedMessage(origMessage);
			}

			itsWriter.writeMessage(file);
		}

		jsonObj.put("MsgDivs", itsMessageDivs.toString());
		// Special events count toward the page size; asking for 20 and getting 12 entries sets
		// NoMoreMessages to true.
		jsonObj.put("NoMoreMessages", rFiles.size() < numOfMsg);

		return jsonObj;
	}

	private List<RestoreFile> listMessages(String folder, int startRow, int numOfMsg, String resultFilter)
	{
		List<RestoreFile> rFileList = new ArrayList<>();
		RestoreFile message = new RestoreFile();
		message.setFullPath(folder);

		ListingContext listCtx;
		if (itsFilter == null)
			listCtx = new ListingContext();
		else
		{
			// Listing is done under the Google Workspace source with US locale; the first argument
			// is passed as true.
			listCtx = itsFilter.createListingContext(true, Locale.US, "Google Workspace", "", null, null);
		}

		// Fills rFileList with up to numOfMsg entries of the folder, starting at startRow and
		// filtered by resultFilter.
		itsRestoreSet.listFiles(rFileList, message, startRow, numOfMsg, resultFilter, "", "", listCtx);

		return rFileList;
	}

	private RestoreFile findFile(String filePath)
	{
		return itsRestoreSet.getFileByPath(filePath);
	}

	// rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// The cast is unchecked and is erased at run time, so the original throwable is rethrown;
		// the return type only lets callers write "throw sneakyThrow(t)".
		throw (T)t;
	}

}
