/*
 * Restores backed-up Google Chat spaces as a local HTML archive and rejects restores back to the
 * cloud. restoreItem sends message and special-event entries to a PagedChatHtmlWriter, opening a
 * new writer whenever the space changes. restoreItem and getFullPath record chat-shared files,
 * Drive revision files and shared media in temporary tables as items are seen and named.
 * releaseResources then closes the last writer, copies static page resources and turns the
 * collected page data and table rows into JavaScript data files. initTemporaryTables must run
 * before any item is restored, and releaseTemporaryTables drops the tables afterwards.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatAttributeSource;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.googleworkspace.SingleChatBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.LocationInfo;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.ixdaria.obx.core.restore.googleworkspace.chat.ChatFileRestorer;
import com.ixdaria.obx.core.restore.googleworkspace.chat.ChatSharedFile;
import com.ixdaria.obx.core.restore.googleworkspace.chat.PagedChatHtmlWriter;
import com.ixdaria.obx.core.restore.googleworkspace.chat.SharedFile;
import com.ixdaria.obx.core.restore.googleworkspace.chat.SharedMedia;
import com.ixdaria.obx.core.restore.googleworkspace.drive.DriveRevisionExporter;
import com.google.api.services.chat.v1.model.Space;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONObject;

public class GoogleChatRestore extends RestoreGwsSubCmd implements ChatAttributeSource, NonRetryableErrors
{
	/**
	 * Hands out sequential short names, starting at 0, to shared media in getFullPath; the same
	 * value names a path segment of the download and is stored in the SharedMedia row, so
	 * writeSharedMediasJs can look the media up on disk.
	 */
	private final AtomicInteger mediaIndex = new AtomicInteger(0);
	private final String accountName;
	/**
	 * Both directories are null when the restore location has no archive options; restoreItem then
	 * fails on messages and special events, and releaseResources stops after closing the last
	 * page.
	 */
	private final File restoreRoot;
	private final File chatsDir;
	/**
	 * The three tables stay null until initTemporaryTables creates them and are set back to null
	 * when dropped.
	 */
	private TemporaryTable<SharedFile> sharedFilesTable = null;
	private TemporaryTable<ChatSharedFile> chatSharedFilesTable = null;
	private TemporaryTable<SharedMedia> sharedMediaTable = null;
	/**
	 * Writer for the space whose messages are being written; a change of space closes it and opens
	 * another.
	 */
	private PagedChatHtmlWriter pageWriter = null;
	/**
	 * Page data for every closed writer, keyed first by space URL and then by space id, written
	 * out as chatPages.js.
	 */
	private JSONObject chatPagesJson = new JSONObject();

	protected GoogleChatRestore(RestoreGwsSubCmdArgs args)
	{
		// Final fields are assigned in both branches; a remapped location throws before either is
		// set, and every throwable leaves unchecked through sneakyThrow.
		super(args);
		
		try
		{
			if (isLocationRemapped())
			{
				throw new CloudException("Restore to cloud is not supported for Google Chat.");
			}
			else
			{
				accountName = PathUtil.getUserId(objectPath);
				LocationInfo loc = this.restoreLocation.getArchiveOptions();
				if (loc != null) {
					this.restoreRoot = new File(loc.getLocation());
					this.chatsDir = new File(new File(this.restoreRoot, "Google Workspace"), "Chats");
				} else {
					this.restoreRoot = null;
					this.chatsDir = null;
				}
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	protected SingleChatBackupMgr ensureRootPathsExist()
	{
		// A plain cast, so a backup job of any other type fails here with ClassCastException.
		return (SingleChatBackupMgr)this.backupJob;
	}

	protected ChatFileRestorer newChatRestorer(DownloadFileSet fileSet, File localFile, String tmpPath, BlockDB blockDB, BlockDB chksmBlockDB)
	{
		// Passes this object and the chat backup manager along with the download arguments.
		return new ChatFileRestorer(restoreContext, fileSet, localFile, tmpPath, blockDB, chksmBlockDB, this, ensureRootPathsExist());
	}

	@Override
	protected void initTemporaryTables()
	{
		// The tables must exist before restoreItem and getFullPath insert rows into them.
		super.initTemporaryTables();

		TemporaryTableManager tmpTblMgr = getTempTableManager();
		this.sharedFilesTable = tmpTblMgr.createTable(SharedFile.class);
		this.sharedMediaTable = tmpTblMgr.createTable(SharedMedia.class);
		this.chatSharedFilesTable = tmpTblMgr.createTable(ChatSharedFile.class);
	}

	@Override
	protected void releaseTemporaryTables()
	{
		super.releaseTemporaryTables();

		// Each drop has its own try so one failing drop does not stop the others; errors are
		// ignored, and nulling the field makes a second call do nothing for that table.
		try
		{
			if (sharedFilesTable != null)
			{
				sharedFilesTable.drop();
				sharedFilesTable = null;
			}
		}
		catch (Exception ex)
		{

		}

		try
		{
			if (sharedMediaTable != null)
			{
				sharedMediaTable.drop();
				sharedMediaTable = null;
			}
		}
		catch (Exception ex)
		{

		}

		try
		{
			if (chatSharedFilesTable != null)
			{
				chatSharedFilesTable.drop();
				chatSharedFilesTable = null;
			}
		}
		catch (Exception ex)
		{

		}
	}

	@Override
	protected void restoreItem(FileRestoreSession session, BackupFile bf, boolean flag)
	{
		try
		{
			String extType = bf.getExtType();
			boolean isMessage = "CHAT_MESSAGE".equals(extType);
			boolean isSpecialEvent = !isMessage && "CHAT_SPECIAL_EVENT".equals(extType);

			// Shared-file entries are only recorded, keyed by the last segment of the chat space
			// sub-path, and then fall through to the return below because they are neither
			// messages nor special events.
			if ("CHAT_SHARED_FILE".equals(extType))
			{
				String sharedOn = bf.getDisplayName();
				String sharedBy = bf.getMailFrom();
				String sharedDate = bf.getMailReceivedDate();

				String shortName = FileUtil.getName(bf.getFullPath());
				String chatId = PathUtil.getChatSpaceSubPath(bf.getFullPath());
				chatId = FileUtil.getName(chatId);

				ChatSharedFile chatSharedFile = new ChatSharedFile(chatId, shortName, sharedOn, sharedBy, sharedDate);
				chatSharedFilesTable.insert(chatSharedFile);
			}

			if (!isMessage && !isSpecialEvent)
			{
				return;
			}

			if (restoreRoot == null)
			{
				throw new Exception("Invalid restore location");
			}

			String chatSpacePath = PathUtil.getChatSpaceSubPath(bf.getFullPath());
			String space = FileUtil.getName(chatSpacePath);

			// With no writer yet, or when this item belongs to another space, the previous writer
			// is closed first so its pages are recorded in chatPagesJson before being replaced.
			if (pageWriter == null || !pageWriter.getSpaceId().equals(space))
			{
				if (pageWriter != null)
				{
					closeChatPage();
				}

				BackupFile chatBf = resolveRootPaths(chatSpacePath);
				if (chatBf == null)
				{
					throw new Exception("Chat BF not found: " + chatSpacePath);
				}

				// The space's JSON is read from the chat entry's BCC field; a space type of
				// "SPACE" is labelled "Space" and any other type "Direct Message".
				Space _space = GoogleApiUtil.parseJsonObject(chatBf.getExMailBCCs(), Space.class);

				String type = "SPACE".equals(_space.getSpaceType()) ? "Space" : "Direct Message";

				// Each space's pages go into a folder named by its space id under the Chats
				// directory.
				pageWriter = new PagedChatHtmlWriter(
						space,
						chatBf.getDisplayName(),
						type,
						accountName,
						getTempTableManager(),
						new File(chatsDir, space));
			}

			if (isMessage)
			{
				pageWriter.writeMessage(bf);
			}
			else
			{
				pageWriter.writeSpecialEvent(bf);
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	protected void restoreFile(FileRestoreSession session, BackupFile bf)
	{
		String extType = bf.getExtType();
		// Attachment entries are not downloaded on their own; every other type goes through the
		// normal file restore.
		if("CHAT_CHAT_ATTACHMENT".equals(extType))
		{
			return;
		}
		super.restoreFile(session, bf);
	}

	@Override
	protected RestoredFile createRemoteItem(String containerId, String folderName)
	{
		// Creating remote folders is never needed because the constructor refuses cloud targets.
		throw new UnsupportedOperationException("[RestoreGwsChatCmd.mkdir] Not supported");
	}

	@Override
	protected String getFullPath(final BackupFileMetadata bf)
	{
		try
		{
			try
			{
				String fullPath = bf.getFullPath();
				String resourceName;

				// Revision content is stored under the exporter's path and linked to its parent
				// Drive file id, so sharedFiles.js can map that id to the restored file.
				if ("DRIVE_REVISION_CONTENT".equals(bf.getExtType()))
				{
					resourceName = DriveRevisionExporter.getRevisionFilePath(bf, userOptions.isQuickDownload(), null);

					SharedFile sharedFile = new SharedFile(
							DriveFileUtil.getContentParentFileId(fullPath),
							resourceName);
					
					sharedFilesTable.insert(sharedFile);
				}
				else
				{
					// The display name becomes part of a file name, so unsafe characters are
					// removed first.
					String sharedOn = CloudStorage.removeUnsafeChars(bf.getDisplayName());
					String sharedBy = bf.getMailFrom();
					String sharedDate = bf.getMailReceivedDate();

					String shortName = String.valueOf(mediaIndex.getAndIncrement());
					// Quick download uses the display name alone; otherwise, for example, full
					// path "a/b/c" with index 3 and name "x.png" gives "a/b/3/x.png".
					if (userOptions.isQuickDownload())
					{
						resourceName = sharedOn;
					}
					else
					{
						// Replace the last path segment with the media index and append the file name
						String[] segments = StringUtil.split(fullPath, "/");
						segments[segments.length - 1] = shortName;
						resourceName = String.join("/", segments) + "/" + sharedOn;
					}

					String chatId = PathUtil.getChatSpaceId(fullPath);

					SharedMedia sharedMedia = new SharedMedia(
							chatId,
							shortName,
							bf.getName(),
							sharedOn,
							sharedBy,
							sharedDate);

					sharedMediaTable.insertRow(sharedMedia);
				}

				return resourceName;
			}
			catch (SQLException ex)
			{
				throw new IOException(ex.getMessage(), ex);
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	private void closeChatPage() {
		// Safe to call with no writer, which happens when no message or special event was
		// restored.
		if (pageWriter == null)
		{
			return;
		}

		pageWriter.close();

		// chatPages = {
		//     <spaceUrl0>: {
		// 	       <chatId0>: {
		//             "name": <chat name>,
		//             "pages": [{page0}, ... ],
		//         },
		//         <chatId1>: { ... }
		//     },
		//     <spaceUrl1>: { ... }
		// }

		String spaceUrl = pageWriter.getSpaceUrl();
		// Spaces sharing one URL are grouped under a single object, each under its own space id.
		JSONObject spaces = chatPagesJson.optJSONObject(spaceUrl);
		if (spaces == null)
		{
			spaces = new JSONObject();
			chatPagesJson.put(spaceUrl, spaces);
		}

		JSONObject spaceJson = new JSONObject()
				.put("name", pageWriter.getSpaceName())
				.put("pages", pageWriter.getPageInfos());

		spaces.put(pageWriter.getSpaceId(), spaceJson);
	}

	@Override
	protected void releaseResources()
	{
		super.releaseResources();

		// Holds the name of the current stage so a failure message says which step broke.
		String step = "Close last html writer";

		try
		{
			// Close the last html writer.
			closeChatPage();

			if (restoreRoot == null)
			{
				return;
			}

			step = "Copy Resources";
			copyChatResources();

			step = "Write chat pages json";
			// chatPages.js and sharedFiles.js go into Chats/generated; the per-chat files go into
			// each chat's own folder.
			File generatedDir = new File(chatsDir, "generated");
			FileUtil.ensureDirExistence(generatedDir);
			writeChatPagesJs(generatedDir);
			
			step = "Write shared files json";
			writeSharedFilesJs(generatedDir);

			step = "Write shared medias json";
			writeSharedMediasJs();

			step = "Write shared files json under each chat";
			writeChatSharedFilesJs();
		}
		catch (Exception ex)
		{
			throw new RuntimeException(step + " failed. Reason=" + ex, ex);
		}
	}

	private void copyChatResources() throws IOException
	{
		// Copies the lib folder and the page-selection page, renamed chat.html, each only if it
		// exists among the resources.
		File sourceDir = new File(getResourceDir("Chat"), "chat");
		File sourceLibDir = new File(sourceDir, "lib");
		if (FileUtil.exists(sourceLibDir))
		{
			FileUtils.copyDirectory(sourceLibDir, new File(chatsDir, "lib"));
		}

		File sourceSelectionFile = new File(sourceDir, "chatPageSelection.html");
		if (FileUtil.exists(sourceSelectionFile))
		{
			FileUtils.copyFile(
					sourceSelectionFile,
					new File(chatsDir, "chat.html"));
		}
	}

	private void writeChatPagesJs(File generatedDir)
	{
		try (FileWriter fw = new FileWriter(new File(generatedDir, "chatPages.js")))
		{
			// Written as a JavaScript statement declaring chatPages rather than bare JSON.
			fw.write("const chatPages = " + this.chatPagesJson.toString() + ";");
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	private void writeChatSharedFilesJs()
	{
		// Writes one chatSharedFiles.js per chat by watching for a change of chat id, so each
		// chat's rows are expected to come one after another; chats without rows get no file.
		try
		{
			FileWriter fw = null;

			String currentChatId = null;

			RowIterator itr = chatSharedFilesTable.openIterator();
			try
			{
				while (itr.hasNext())
				{
					ChatSharedFile chatSharedFile = (ChatSharedFile) itr.next();

					String chatId = chatSharedFile.getChatId();
					// On a new chat id the previous object is closed with "\n};" and a new file is
					// opened; otherwise a comma separates this entry from the one before.
					if (!chatId.equals(currentChatId))
					{
						if (fw != null)
						{
							fw.write("\n};");
							fw.close();
							fw = null;
						}

						currentChatId = chatId;
						File chatDir = new File(chatsDir, currentChatId);
						fw = new FileWriter(new File(chatDir, "chatSharedFiles.js"));

						fw.write("window.chatSharedFiles = {\n");
					} else {
						fw.write(",\n");
					}

					// Every value is escaped with escapeEcmaScript because it is placed inside a
					// double-quoted JavaScript string.
					String fileId = StringEscapeUtils.escapeEcmaScript(chatSharedFile.getFileId());
					String displayName = StringEscapeUtils.escapeEcmaScript(CloudStorage.removeUnsafeChars(chatSharedFile.getDisplayName()));
					String sharedOn = StringEscapeUtils.escapeEcmaScript(chatSharedFile.getSharedOn());
					String sentBy = StringEscapeUtils.escapeEcmaScript(chatSharedFile.getSentBy());

					fw.write("  \"" + fileId + "\": {");
					fw.write("\"displayName\": \"" + displayName + "\", ");
					fw.write("\"sharedOn\": \"" + sharedOn + "\", ");
					fw.write("\"sentBy\": \"" + sentBy + "\"");
					fw.write("}");
				}
			}
			finally
			{
				// Closes the last open object and file; a close failure is held until the iterator
				// is closed and then rethrown.
				IOException error = null;
				if (fw != null)
				{
					fw.write("\n};");
					try
					{
						fw.close();
					}
					catch (IOException ex)
					{
						error = ex;
					}

				}

				itr.close();
				if (error != null)
				{
					throw error;
				}
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	private void writeSharedFilesJs(File generatedDir) throws IOException, SQLException
	{
		// Builds one object mapping each Drive file id to its restored path, skipping rows whose
		// file does not exist under restoreRoot.
		try (FileWriter fw = new FileWriter(new File(generatedDir, "sharedFiles.js")))
		{
			fw.write("window.sharedFiles = {");

			RowIterator itr = sharedFilesTable.openIterator();
			try
			{
				while (itr.hasNext())
				{
					SharedFile sharedFile = (SharedFile) itr.next();

					String path = sharedFile.getPath();
					if (!FileUtil.exists(new File(restoreRoot, path)))
					{
						continue;
					}

					// The "Google Workspace/" prefix is trimmed and "../../" added, which from
					// Chats/generated leads back up to the Google Workspace folder; for example
					// "Google Workspace/Drive/x.docx" becomes "../../Drive/x.docx".
					String relativePath = StringUtil.lTrim(path, "Google Workspace/");
					fw.write(
							"\"" + StringEscapeUtils.escapeEcmaScript(sharedFile.getFileId()) + "\": "
									+ "\"../../" + StringEscapeUtils.escapeEcmaScript(relativePath) + "\""
									+ (itr.hasNext() ? "," : ""));
				}
			}
			finally
			{
				itr.close();
			}

			fw.write("};");
		}
	}

	private void writeSharedMediasJs()
	{
		// Writes one sharedMedias.js per chat, keyed by resource name, grouping rows by a change
		// of chat id as in writeChatSharedFilesJs.
		try
		{
			FileWriter fw = null;

			String currentChatId = null;
			boolean hasEntry = false;

			RowIterator itr = sharedMediaTable.openIterator();
			try
			{
				while (itr.hasNext())
				{
					SharedMedia sharedMedia = (SharedMedia) itr.next();

					String chatId = sharedMedia.getChatId();
					if (!chatId.equals(currentChatId))
					{
						if (fw != null)
						{
							fw.write("\n};");
							fw.close();
							fw = null;
						}

						currentChatId = chatId;

						File restoreDir = new File(chatsDir, currentChatId);
						File sharedMediaDir = new File(restoreDir, "Shared Media");
						// The Shared Media folder is not created here, so FileWriter fails if the
						// restore did not produce it.
						fw = new FileWriter(new File(sharedMediaDir, "sharedMedias.js"));
						fw.write("window.sharedMedias = {\n");
						// Reset per chat so each new object starts without a leading comma.
						hasEntry = false;
					}

					String resourceName = sharedMedia.getResourceName();

					String shortName = sharedMedia.getShortName();

					// Media whose file was not restored under the chat's "Shared Media" folder are
					// left out of the listing; the short name is the media index given out in
					// getFullPath.
					if (!FileUtil.exists(new File(new File(chatsDir, currentChatId), "Shared Media/" + shortName)))
					{
						continue;
					}

					// Separator only between written entries, so skipped media leave no stray commas
					if (hasEntry)
					{
						fw.write(",\n");
					}
					hasEntry = true;

					String displayName = StringEscapeUtils.escapeEcmaScript(sharedMedia.getDisplayName());
					String sharedOn = StringEscapeUtils.escapeEcmaScript(sharedMedia.getSharedOn());
					String sentBy = StringEscapeUtils.escapeEcmaScript(sharedMedia.getSentBy());

					fw.write("  \"" + StringEscapeUtils.escapeEcmaScript(resourceName) + "\": {");
					fw.write("\"shortName\": \"" + StringEscapeUtils.escapeEcmaScript(shortName) + "\", ");
					fw.write("\"displayName\": \"" + displayName + "\", ");
					fw.write("\"sharedOn\": \"" + sharedOn + "\", ");
					fw.write("\"sentBy\": \"" + sentBy + "\"");
					fw.write("}");
				}
			}
			finally
			{
				IOException error = null;
				if (fw != null)
				{
					fw.write("\n};");
					try
					{
						fw.close();
					}
					catch (IOException ex)
					{
						error = ex;
					}
				}

				itr.close();
				if (error != null)
				{
					throw error;
				}
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	protected FileRestorer createFileDownloader(DownloadFileSet fileSet, File localFile, String tmpPath, BlockDB blockDB,
							 BlockDB chksmBlockDB)
	{
		// Every download in this restore goes through the chat-specific restorer.
		return newChatRestorer(fileSet, localFile, tmpPath, blockDB, chksmBlockDB);
	}

	@Override
	protected SingleInstanceBackupMgr getBackupJob()
	{
		// Same cast as ensureRootPathsExist, so the job must be a SingleChatBackupMgr.
		return ensureRootPathsExist();
	}

	// Rethrows any throwable, including checked exceptions, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is unchecked and erased, so the throwable passes through unwrapped; the
		// RuntimeException return type only lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}
}
