/*
 * Restores backed-up Microsoft Teams data in one of three ways, chosen in restoreJobList by the
 * kind of restore location. For an original or alternate location, it replays the group, channels,
 * messages and replies through TeamsService migration calls while walking the cursor. For an
 * archive or HTML quick-download location, it writes HTML archive files, a mapping file and an
 * index, and queues attachments for download. For a raw location, it only sets up raw-path
 * recording before handing off. The chatOnlyMode flag, the lazily loaded raw-to-UI path map and
 * sanitizedNameMap are shared by the queueing and path-resolving overrides that the download
 * machinery calls back into.
 */
package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.microsoft.graph.ChannelIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Channel;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessage;
import com.ixdaria.afc.cloud.microsoft.graph.resource.IdentitySet;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ItemBody;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.teams.TeamsService;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.lang.MessageBundle;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.core.restore.file.ArchiveLocation;
import com.ixdaria.obx.core.restore.file.ArchiveOptions;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.IUserOptions;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.file.TeamsArchiveOptions;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreHandler;
import com.ixdaria.obx.core.restore.office365.teams.ArchiveHtmlWriter;
import com.ixdaria.obx.core.restore.office365.teams.ArchiveIndexWriter;
import com.ixdaria.obx.core.restore.office365.teams.TeamsFileConverter;
import com.ixdaria.obx.core.restore.office365.teams.TeamsPathResolver;
import com.ixdaria.obx.core.restore.office365.teams.TeamsRestoreFileSet;
import com.ixdaria.obx.core.action.restore.file.RestoreFileFilter;
import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.htmlparser.jericho.Attribute;
import net.htmlparser.jericho.Source;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class OfficeTeamsRestore<C extends AbstractCommandInfo> extends RestoreSubCmd
	implements IConstant
{
	/**
	 * Static, so every instance in the same JVM draws from one sequence, and getTempDir gives each
	 * call a distinct folder name.
	 */
	private static final AtomicInteger counter2 = new AtomicInteger(0);
	/**
	 * Null when no cloud job is given; only the original/alternate replay calls it.
	 */
	private final TeamsService teamsService;
	private final String groupId;
	/**
	 * Fixed at construction from groupId; it changes the chat selection, the archive index sort
	 * order and which mapping files are loaded.
	 */
	private final boolean isPersonalScope;

	/**
	 * Built on first use by getRawFileToUiPathMap and kept for the rest of the run.
	 */
	private Map<String, String> rawFileToUiPathMap = null;
	/**
	 * Non-null only for a raw location whose user options ask for raw file paths to be recorded;
	 * resolvePath then adds each raw file's backup path and resolved path to it.
	 */
	private Map<String, String> rawFilePaths = null;
	/**
	 * Set before archive, domain-scope and raw restores so that queueFile and queueItem hold back
	 * message dummy files and plain file queueing.
	 */
	private boolean chatOnlyMode = false;
	/**
	 * Shared by resolvePath and getRestoreFile, so a hosted-content file is read back from the
	 * same sanitized path it was restored to.
	 */
	private Map<String, String> sanitizedNameMap = new HashMap();

	public OfficeTeamsRestore(RestoreSet<C> restoreSet, String account, RestoreLocation restoreLocation, LazyFilterSet fileSelectionInfo, ProfileOptions profileOptions, ModelEventDispatcher eventDispatcher, boolean runAfterRestore, AdvancedConfirmController.OPTION restoreDeletedFolder, AdvancedConfirmController.OPTION archiveExistingFileOPTION, AdvancedConfirmController.OPTION replaceExistingFileOPTION, TeamsFileBackup cloudJob, RestoreContext fileRestoreOption, CloudFileRestoreJob<C> restoreJob, String groupId)
	{
		super(restoreSet, account, restoreLocation, fileSelectionInfo, profileOptions, eventDispatcher, runAfterRestore, restoreDeletedFolder, archiveExistingFileOPTION, replaceExistingFileOPTION, fileRestoreOption.progressManager, restoreJob);
		// cloudJob is an inherited field; expandRootPath, isSkippedPath, newDownloadTask and the
		// temp database lookup all read it.
		this.cloudJob = cloudJob;
		this.teamsService = cloudJob != null ? cloudJob.getTeamsService() : null;
		this.groupId = groupId;
		this.isPersonalScope = Office365BackupMgr.isGroupsSubtreePath(groupId);
	}

	@Override
	protected void createJobListUtil()
	{
		// Set before the superclass builds the job list util, so the flag is already in place
		// while that runs.
		restoreContext.teamsRestore = true;
		super.createJobListUtil();
	}

	protected TeamsFileBackup expandRootPath(String account)
	{
		// Ignores the account and returns the job given to the constructor, which may be null.
		return (TeamsFileBackup) cloudJob;
	}

	@Override
	protected void restoreJobList(RestoreJobListUtil jobListUtil)
		throws Exception
	{
		// Opened once and closed in the finally block whichever branch runs, including when a
		// branch throws.
		RestoreCursor<BackupFile> c = jobListUtil.listDefault();
		try
		{
			RestoreLocation location = restoreContext.getRestoreLocation();
			// Checked apart from the branch below because recording has to be set up before
			// restoreFiles resolves any path.
			if (location.isRaw())
			{
				IUserOptions userOptions = location.getUserOptions();
				if (userOptions instanceof RestoreLocation.Office365ExchangeOnline.UserOptions
					&& ((RestoreLocation.Office365ExchangeOnline.UserOptions) userOptions).isRecordRawFilePaths())
				{
					rawFilePaths = ((RestoreLocation.Office365ExchangeOnline.UserOptions) userOptions).getRawFilePaths();
				}
			}
			// Only one branch runs: original/alternate replays through the service, archive or
			// HTML quick download writes archives, and raw downloads files.
			if (location.isOriginal() || location.isAlternate())
			{
				restoreTeamEntries(jobListUtil, c, getFileRestoreSession());
			}
			else if (location.isArchive() || isDomainScope(location))
			{
				chatOnlyMode = true;
				restoreChatsAndChannels(jobListUtil, c, getFileRestoreSession());
			}
			else if (location.isRaw())
			{
				chatOnlyMode = true;
				restoreFiles(jobListUtil, c);
			}
		}
		finally
		{
			c.close();
		}
	}

	/**
	 * Restore Teams group entries (group, channels, messages, and attachments) via TeamsService.
	 */
	private void restoreTeamEntries(RestoreJobListUtil jobListUtil, RestoreCursor<BackupFile> c, FileRestoreSession frSession)
		throws Exception
	{
		// Hold Teams group info.
		String exMailToJson = "";
		String teamsGroupId = "";
		Channel firstChannel = null;
		String channelId = "";
		String parentMessageId = "";
		ArrayList<String> channelIds = new ArrayList();

		// The cursor order matters: each channel uses the most recent group, each top-level
		// message the most recent channel, and each reply the most recent top-level message.
		while (c.hasMore())
		{
			BackupFile f = c.next();
			if (f == null)
			{
				break;
			}

			String fullPath = f.getFullPath();
			if (f.isTeamsGroup())
			{
				exMailToJson = f.getExMailTo();
				teamsGroupId = createTeamsGroup(f);
				// The first listed channel of the new team stands in for the backed-up General
				// channel.
				firstChannel = !teamsGroupId.isEmpty() ? findFirstChannel(teamsGroupId) : null;
			}
			else if (f.isTeamsChannel() && !teamsGroupId.isEmpty())
			{
				// An empty id, from a non-standard channel or a failed creation, clears channelId,
				// so that channel's messages are skipped until the next channel.
				channelId = resolveChannelId(f, teamsGroupId, firstChannel);
				if (!channelId.isEmpty())
				{
					channelIds.add(channelId);
				}
			}
			else if (isTeamsMessageAt(f, fullPath) && !channelId.isEmpty())
			{
				// A failed or skipped message resets parentMessageId to empty, so its replies are
				// skipped rather than attached to an earlier message.
				parentMessageId = createChatMessage(f, teamsGroupId, channelId, frSession);
			}
			else if (TeamsFileBackup.isChannelRepliesPath(fullPath) && !parentMessageId.isEmpty())
			{
				restoreChatMessage(f, teamsGroupId, channelId, parentMessageId, frSession);
			}
		}

		// Lets queued hosted-content downloads finish before migration is closed.
		frSession.suspend();

		if (!teamsGroupId.isEmpty())
		{
			// Channels are completed before the team, and members are added only after both
			// completion calls have been made.
			endChannelMigration(teamsGroupId, channelIds);
			endGroupMigration(teamsGroupId);
			addGroupMembers(exMailToJson, teamsGroupId);
		}
	}

	/**
	 * Restore Teams chat and channel messages into HTML archive files with resource files for
	 * downloading attachments.
	 */
	private void restoreChatsAndChannels(RestoreJobListUtil jobListUtil, RestoreCursor<BackupFile> c, FileRestoreSession frSession)
		throws Exception
	{
		// Stays null for personal scope; otherwise it holds the chat info passed to every
		// ArchiveHtmlWriter.
		JSONObject jo = null;

		// Get the groups id.
		String groupId = this.groupId;

		// Get chat list.
		List<String> uiPath = new ArrayList<String>();
		// With personal scope the selection list stays empty, so chat rooms and chats are all
		// skipped below and only channels under groupId open archive files.
		if (!isPersonalScope)
		{
			jo = TeamsPathResolver.loadChatInfo(restoreContext.fileManager);

			// Get list of existing chats
			try
			{
				RestoreFile chatFolder = restoreContext.fileManager.getFile(groupId + "/Teams Chat");
				for (RestoreFile rf : restoreContext.fileManager.listFiles(chatFolder, "ALL", groupId, ""))
				{
					// Each key is compared against a chat room's mail id or a chat's name to
					// decide whether that chat was selected.
					uiPath.add(TeamsFileConverter.getChatKey(rf));
				}
			}
			catch (Exception e)
			{
				// If the chat folder cannot be listed, the restore fails.
				e.printStackTrace();
				throw e;
			}
		}

		List<BackupFile> filesToArchive = new ArrayList<BackupFile>();
		JSONObject chatIdMapping = new JSONObject();
		TempDatabase localSqlStore = null;
		BackupFile teamsGroupRootFolder = null;
		ArchiveHtmlWriter writer = null;

		// Reuse the job's store if available. Otherwise, create a local one.
		if (cloudJob == null)
		{
			String tmpPath = restoreContext.fileManager.getTempFolder().getAbsolutePath();
			// A locally opened store is closed in the finally block; the job's store is left open
			// for the job to manage.
			localSqlStore = TempDatabase.open(new File(tmpPath, "CloudManagersqlite.tmp"));
		}
		else
		{
			localSqlStore = ((TeamsFileBackup) cloudJob).getTempDb();
		}

		ArchiveOptions fileArchiveOptions = restoreContext.getRestoreLocation().getArchiveOptions();
		File teamsRestoreFolder = getTeamsRootFolder(((TeamsArchiveOptions) fileArchiveOptions).getArchiveLocation());
		FileUtil.mkdirs(teamsRestoreFolder);
		File resourceFolder = ((TeamsArchiveOptions) fileArchiveOptions).getResourceFolder();
		try
		{
			// The cursor is drained into a list before any writing starts.
			List<BackupFile> backupFileList = new LinkedList();
			while (c.hasMore())
			{
				BackupFile f = c.next();
				if (f == null)
				{
					break;
				}
				backupFileList.add(f);
			}

			for (BackupFile f : backupFileList)
			{
				// A chat room, chat or channel entry starts a new archive file; every other entry
				// is written into the current one.
				boolean isNewChat = f.isUserTeamsChatRoom() || f.isTeamsChat() || f.isTeamsChannel();
				if (isNewChat)
				{
					// Skip teams group and user not exists in selected chat list.
					if ((f.isUserTeamsChatRoom() && !uiPath.contains(f.getMailID())) || (f.isTeamsChat()
						&& !uiPath.contains(f.getName())) || (f.isTeamsChannel() && !f.getFullPath().startsWith(groupId)))
					{
						continue;
					}
					// Remembered after the loop too: writeChatArchive and the final index folder
					// use the last accepted root.
					teamsGroupRootFolder = f;
				}
				// Entries before the first accepted root find writer null, so they are not
				// written, though hosted content and raw files among them are still queued.
				if (isNewChat || (writer != null && writer.shouldRollOver(f))) // To split the archive file.
				{
					if (writer != null)
					{
						writer.flush();
						writer.close();
						// Credits the fixed amount for the archive file just closed.
						restoreContext.progressManager.updateProcessedSize(RestoreProgressManager$CTRL.ADD, 1331200L);
					}

					// The archive file takes the root's name after
					// StringUtil.replaceNonaAlphanumericCharacters and sits under Channels or
					// Chats according to the root's type.
					String fileName = StringUtil.replaceNonaAlphanumericCharacters(teamsGroupRootFolder.getName(), "_");
					File outputFile = new File(teamsRestoreFolder, teamsGroupRootFolder.isTeamsChannel() ? "Channels" : "Chats");
					FileUtil.mkdirs(outputFile);
					writer = new ArchiveHtmlWriter(restoreContext.fileManager, teamsGroupRootFolder, localSqlStore, new File(outputFile, fileName), jo, chatIdMapping, filesToArchive, resourceFolder);
					// Each archive file adds a fixed amount to the total size. The same amount is
					// added to the processed size when that archive file is finished.
					restoreContext.progressManager.updateTotalSize(RestoreProgressManager$CTRL.ADD, 1331200L);
				}
				if (writer != null)
				{
					writer.addFile(f, getRawFileToUiPathMap(), ((TeamsArchiveOptions) restoreContext.getRestoreLocation().getArchiveOptions()).getArchiveLocation());

					// Only message entries add to the processed count; their size comes from
					// FileRestorer.getMailSubjectSize.
					if (f.isTeamsMessage())
					{
						restoreContext.progressManager.updateProcessedCount(RestoreProgressManager$CTRL.ADD, 1L);
						restoreContext.progressManager.updateProcessedSize(RestoreProgressManager$CTRL.ADD, FileRestorer.getMailSubjectSize(f));
					}
				}
				if (f.isTeamsHostedContent() || f.isSharePointRawFile())
				{
					// Chat-only queueItem still drops message dummy files here.
					queueItem(frSession, f);
				}
			}
			frSession.suspend();
			if (writer != null)
			{
				// Make sure all pending writes are written out
				writer.flush();
				// Credits the last writer, which the loop never closed; the finally block closes
				// it.
				restoreContext.progressManager.updateProcessedSize(RestoreProgressManager$CTRL.ADD, 1331200L);
			}
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
			if (cloudJob == null && localSqlStore != null)
			{
				localSqlStore.closeAll();
			}
		}

		// With no mapping entries, neither mapping.json nor the index is written.
		if (chatIdMapping.length() > 0) // Mapping file needs to apply on all archive files.
		{
			FileWriter fileWriter = new FileWriter(new File(teamsRestoreFolder, "mapping.json"));
			try
			{
				fileWriter.write(chatIdMapping.toString());
				fileWriter.flush();
			}
			finally
			{
				fileWriter.close();
			}

			// Write the index file
			writeChatArchive(teamsRestoreFolder, teamsGroupRootFolder, chatIdMapping, filesToArchive, resourceFolder);
		}
	}

	private void writeChatArchive(File baseFile, BackupFile teamsGroupRootFolder, JSONObject chatIdMapping, List<BackupFile> filesToArchive, File resourceFolder)
		throws IOException
	{
		// Nothing to index when no root entry was accepted.
		if (teamsGroupRootFolder == null) return;

		if (isPersonalScope)
		{
			Collections.sort(filesToArchive, BfsConstants.displayNameOrder);
		}
		else
		{
			Collections.sort(filesToArchive, BfsConstants.generalFirstDisplayNameOrder);
		}
		// The index goes into the Channels or Chats folder of the last root, beside its archive
		// files.
		File chatFile = new File(baseFile, teamsGroupRootFolder.isTeamsChannel() ? "Channels" : "Chats");
		ArchiveIndexWriter listFileWriter = null;

		try
		{
			listFileWriter = new ArchiveIndexWriter(teamsGroupRootFolder, chatFile, resourceFolder);
			if (listFileWriter != null)
			{
				listFileWriter.buildConversationJson(chatIdMapping, filesToArchive);
				listFileWriter.flush();
			}
		}
		finally
		{
			if (listFileWriter != null)
			{
				listFileWriter.close();
			}
		}
	}

	@Override
	protected void queueFile(FileRestoreSession frSession, BackupFile f, boolean isSharePoint)
		throws Exception
	{
		// In chat-only mode this drops every file that reaches this path; attachments go through
		// queueItem instead.
		if (chatOnlyMode) return;
		super.queueFile(frSession, f, isSharePoint);
	}

	@Override
	protected void queueItem(FileRestoreSession frSession, BackupFile f)
	{
		// Skip message dummy files in chat-only mode.
		if (chatOnlyMode)
		{
			String extType = f.getExtType();
			// Only the message dummy type is dropped; hosted content and raw files still pass to
			// the superclass.
			if (Office365DummyFolder.MESSAGE_FILE.name().equals(extType))
			{
				return;
			}
		}

		super.queueItem(frSession, f);
	}

	@Override
	protected DownloadTask newDownloadTask(DownloadFileSet frQueue, File cacheFolder, String jobMessage, BlockDB2 dsCacheDB, BlockDB2 dsIndexDB)
	{
		// Passes this command, so the task can call back into the overrides here such as
		// resolvePath.
		return new TeamsRestoreFileSet(restoreContext, frQueue, cacheFolder, jobMessage, dsCacheDB, dsIndexDB, this, (TeamsFileBackup) cloudJob);
	}

	private Map<String, String> getRawFileToUiPathMap()
	{
		// Load all group chat mapping files.
		if (rawFileToUiPathMap == null)
		{
			// Assigned before loading, so later calls reuse this map rather than loading again.
			rawFileToUiPathMap = new HashMap<String, String>();
			try
			{
				// Load office 365 teams default mapping file.
				TeamsPathResolver.loadDefaultMapping(restoreContext.fileManager, rawFileToUiPathMap);

				// Personal Scope need extra step.
				if (isPersonalScope)
				{
					TeamsPathResolver.loadPersonalMapping(restoreContext.fileManager, rawFileToUiPathMap);
					TeamsPathResolver.loadPersonalExtraMapping(restoreContext.fileManager, rawFileToUiPathMap);
				}
			}
			catch (Throwable e)
			{
				// Any failure while loading, including errors, is rethrown unchecked with the
				// cause attached.
				throw new RuntimeException("[RestoreOffice365TeamsCmd.getRawFileToUiPathMap] Error initializing mRawFileToUiPath. Reason=" + e.getMessage(), e);
			}
		}
		return rawFileToUiPathMap;
	}

	@Override
	protected String resolvePath(BackupFileMetadata f)
	{
		String path = null;
		String extType = f.getExtType();
		String fullPath = f.getFullPath();
		if (Office365DummyFolder.HOSTED_CONTENT.name().equals(extType))
		{
			// Hosted content gets a hashed file name and, for archive or domain scope, a
			// date-folder layout; see getTeamsPath.
			path = getTeamsPath(fullPath);
		}
		else if (FileType.RAW_FILE.name().equals(extType))
		{
			path = TeamsPathResolver.toUiPath(fullPath, getRawFileToUiPathMap());
			if (rawFilePaths != null)
			{
				// Records the mapping before the user-scope and sanitizing steps below, so the
				// stored value may differ from the returned path.
				rawFilePaths.put(fullPath, path);
			}
		}
		else
		{
			path = super.resolvePath(f);
		}

		
		// Quick download of files only flattens the path to its last name.
		if (isUserScope(restoreContext.getRestoreLocation()))
		{
			path = FileUtil.getName(path);
		}
		path = TeamsPathResolver.sanitizePath(path, sanitizedNameMap);
		
		return path;
	}

	private String getTeamsPath(String fullPath)
	{
		RestoreLocation rl = restoreContext.getRestoreLocation();
		// The hashed name comes from TeamsRestoreFileSet.hashHostedContentId on the last segment
		// of the backup path.
		String hostContentFileName = TeamsRestoreFileSet.hashHostedContentId(FileUtil.getName(fullPath));
		String s = "";
		if (rl.isArchive() || isDomainScope(rl))
		{
			String[] strings = StringUtil.split(fullPath, "/");
			// Chat and channel hosted-content paths differ in depth, so the folder segment is
			// taken from index 2 for a chat and 4 for a channel.
			boolean isChat = RestoreListUtil.isChatHostedContentDetailPath(strings);
			String category = isChat ? "Chats" : "Channels";
			int index = isChat ? 2 : 4;
			String Date = StringUtil.replaceNonaAlphanumericCharacters(strings[index], "_");
			// Gives "Office 365/Teams/Chats/<segment>/<hashed name>" or the same with Channels.
			s = StringUtil.merge(new String[]
			{
				"Office 365", "Teams", category, Date, hostContentFileName
			}, "/");
		}
		else
		{
			String parent = FileUtil.getParent(fullPath);
			// Other locations keep the backup parent folder and swap in only the hashed name.
			s = parent + "/" + hostContentFileName;
		}
		return s;
	}

	private File getRestoreFile(String fullPath)
	{
		RestoreLocation rl = restoreContext.getRestoreLocation();
		boolean isOriginInfo = rl.isOriginal() || rl.isAlternate();
		// Mirrors the hosted-content branch of resolvePath, user-scope flattening and sanitizing
		// included, so the read finds the file where it was written.
		String s = getOutputDir(isOriginInfo, rl.isRaw());
		String path = getTeamsPath(fullPath);
		if (isUserScope(rl))
		{
			path = FileUtil.getName(path);
		}
		path = TeamsPathResolver.sanitizePath(path, sanitizedNameMap);
		return new File(s, path);
	}

	private String createTeamsGroup(BackupFile group)
	{
		// A group entry with a sent date is not created; the empty result makes every channel and
		// message of that group be skipped.
		if (hasSentDate(group))
		{
			return "";
		}

		String label = group.getExMailSubject();
		String displayName = group.getDisplayName();
		String restoreTime = formatRestoreTime();
		// The new team's display name joins the backed-up display name with the restore time.
		String display = MessageBundle.getMessage("RESTORE_DISPLAY_NAME", displayName, restoreTime);
		String createdDateTime = toGraphDateTime(group.getExMailReceivedDate());
		String teamsGroupId = "";

		try
		{
			teamsGroupId = teamsService.createTeamForMigration(display, label, createdDateTime);
			restoreContext.logger.info("Start Migrating Teams Group Id: " + teamsGroupId);
		}
		catch (RestClientException e)
		{
			e.printStackTrace();
			restoreContext.logger.error(e.getMessage());
		}
		// Empty when the service call fails; the error is only logged.
		return teamsGroupId;
	}

	private boolean hasSentDate(BackupFile group)
	{
		String createdDateTime = group.getExMailSentDate();
		return createdDateTime != null && !createdDateTime.isEmpty();
	}

	private String formatRestoreTime()
	{
		// Reorders the restore time from yyyy-MM-dd-HH-mm-ss into dd-MM-yyyy HH:mm, dropping the
		// seconds.
		Date d = DateUtil.parse(restoreContext.restoreTime, "yyyy-MM-dd-HH-mm-ss");
		return DateUtil.format(d, "dd-MM-yyyy HH:mm");
	}

	private String toGraphDateTime(String date)
	{
		// An empty result from toEpochMillis is passed through unchanged; otherwise the
		// millisecond value is formatted as yyyy-MM-dd'T'HH:mm:ss in UTC_TIME_ZONE and given a
		// trailing Z.
		String result = teamsService.toEpochMillis(date);
		if (!result.isEmpty())
		{
			long utcTimestamps = Long.parseLong(result);
			result = DateUtil.format(new Date(utcTimestamps), "yyyy-MM-dd'T'HH:mm:ss", Locale.US, UTC_TIME_ZONE) + "Z";
		}
		return result;
	}

	private Channel findFirstChannel(String teamsGroupId)
	{
		try
		{
			ChannelIterator ci = teamsService.listChannels(teamsGroupId);
			// Null when the team has no channels or listing fails, which makes isGeneralChannel
			// false so a new channel is created.
			return ci.hasNext() ? ci.next() : null;
		}
		catch (RestClientException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private String resolveChannelId(BackupFile f, String teamsGroupId, Channel firstChannel)
	{
		if (hasNonStandardClass(f))
		{
			return "";
		}

		if (isGeneralChannel(f, firstChannel))
		{
			return firstChannel.getId();
		}

		return createChannel(teamsGroupId, f);
	}

	private boolean hasNonStandardClass(BackupFile f)
	{
		String emailClass = f.getExMailClass();
		// A null class counts as standard; any other non-null value skips the channel.
		return emailClass != null && !emailClass.equals("standard");
	}

	private boolean isGeneralChannel(BackupFile f, Channel firstChannel)
	{
		String displayName = f.getDisplayName();
		// Matched against the localized GENERAL message, so a General channel backed up under
		// another display text is created as a new channel.
		return MessageBundle.getMessage("GENERAL").equals(displayName) && firstChannel != null;
	}

	private String createChannel(String teamsGroupId, BackupFile f)
	{
		String displayName = f.getDisplayName();
		String label = f.getExMailSubject();
		String createdDateTime = toGraphDateTimeMillis(f.getExMailReceivedDate());
		String channelId = "";

		try
		{
			Channel channel = teamsService.createChannelForMigration(teamsGroupId, displayName, label, createdDateTime);
			channelId = channel != null ? channel.getId() : "";
			restoreContext.logger.info("Start Migrating Teams Channel Id: " + channelId);
		}
		catch (RestClientException e)
		{
			e.printStackTrace();
			restoreContext.logger.error(e.getMessage());
		}
		return channelId;
	}

	/**
	 * Same as toGraphDateTime but with milliseconds. It is
	 * used for channel creation times.
	 */
	private String toGraphDateTimeMillis(String date)
	{
		String result = teamsService.toEpochMillis(date);
		if (!result.isEmpty())
		{
			long utcTimestamps = Long.parseLong(result);
			// Adds .SSS, so the created time keeps millisecond precision.
			result = DateUtil.format(new Date(utcTimestamps), "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US, UTC_TIME_ZONE) + "Z";
		}
		return result;
	}

	private boolean isTeamsMessageAt(BackupFile f, String fullPath)
	{
		// Replies are kept out here so they take the reply branch instead.
		return f.isTeamsMessage() && !TeamsFileBackup.isChannelRepliesPath(fullPath);
	}

	private String createChatMessage(BackupFile f, String teamsGroupId, String channelId, FileRestoreSession frSession)
	{
		// Entries with BCC data are skipped and return empty, which also skips their replies.
		if (hasBccs(f))
		{
			return "";
		}

		ChatMessage chatMessage = parseChatMessage(f.getExMailSubject());
		// A message whose sender set has no user counts as a system message; one with no sender
		// set at all is still posted.
		if (chatMessage == null || isSystemMessage(chatMessage))
		{
			return "";
		}

		Collection<RestoreFile> hostedContents = listHostedContents(f);
		List<JSONObject> hostedContentsList = null;
		if (!hostedContents.isEmpty())
		{
			hostedContentsList = uploadHostedContents(chatMessage, hostedContents, frSession);
		}

		ChatMessage createdMessage = postChatMessage(teamsGroupId, channelId, chatMessage, hostedContentsList);
		// The returned id becomes the parent for the replies that follow.
		return createdMessage != null ? createdMessage.getId() : "";
	}

	private List<JSONObject> uploadHostedContents(ChatMessage chatMessage, Collection<RestoreFile> hostedContents, FileRestoreSession frSession)
	{
		List<JSONObject> hostedContentsList = new ArrayList();
		ItemBody body = chatMessage.getBody();
		String content = body.getContent();

		Source source = new Source(content);
		List<Attribute> attributes = source.getURIAttributes();
		// No URI in the body means no images are sent, even if hosted files exist.
		if (attributes.isEmpty())
		{
			return hostedContentsList;
		}

		for (RestoreFile rf : hostedContents)
		{
			String contentType = rf.getExMailClass();
			if (!isSupportedImageType(contentType))
			{
				continue;
			}

			try
			{
				// Restores the image to disk first; a failure skips only this image.
				restoreFileAndFlush(frSession, rf);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				restoreContext.logger.warn(e.getMessage());
				continue;
			}

			byte[] bytesValue = readHostedContent(rf.getFullPath());
			if (bytesValue == null)
			{
				continue;
			}
			// Rewrites from the original content, so the first URI points to the hosted content
			// with temporary id 1 set in buildAttachmentJson.
			body.setContent(rewriteImageUrl(source, content));
			chatMessage.setBody(body);

			hostedContentsList.add(buildAttachmentJson(contentType, bytesValue));
		}
		return hostedContentsList;
	}

	private boolean isSupportedImageType(String contentType)
	{
		return contentType != null && (contentType.equals("image/jpg") || contentType.equals("image/jpeg") || contentType.equals("image/png"));
	}

	private void restoreFileAndFlush(FileRestoreSession frSession, RestoreFile hostedFile)
	{
		queueItem(frSession, hostedFile);
		// Called right after queueing because the read that follows expects the file on disk.
		frSession.suspend();
	}

	private byte[] readHostedContent(String fullPath)
	{
		// Located with the same path rules as the restore, so the bytes come from the file just
		// written.
		File restoreFile = getRestoreFile(fullPath);
		// A read failure leaves null, and the image is then left out of the message.
		byte[] bytesValue = null;
		try
		{
			bytesValue = FileUtils.readFileToByteArray(restoreFile);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return bytesValue;
	}

	private String rewriteImageUrl(Source source, String content)
	{
		Attribute attribute = source.getURIAttributes().get(0);
		// Only the first URI attribute is replaced, and every image is given temporary id 1.
		return content.replace(attribute.getValue(), "../hostedContents/1/$value");
	}

	private JSONObject buildAttachmentJson(String contentType, byte[] bytesValue)
	{
		JSONObject jo = new JSONObject();
		// The temporary id ties this attachment to the ../hostedContents/1/$value reference put in
		// the body.
		jo.put("@microsoft.graph.temporaryId", "1");
		jo.put("contentBytes", bytesValue);
		jo.put("contentType", contentType);
		return jo;
	}

	private Collection<RestoreFile> listHostedContents(BackupFile f)
	{
		// The entry must be a RestoreFile; its virtual path is changed in place to list the
		// HostedContents child folder.
		RestoreFile parent = (RestoreFile) f;
		parent.setVirtualPath(parent.getFullPath() + "/HostedContents");
		try
		{
			return restoreContext.fileManager.listChildren(parent, 0, 0, "DIR", "", "ALL");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A listing failure is treated as no hosted content, and the message is posted without
			// images.
			return Collections.emptyList();
		}
	}

	private boolean hasBccs(BackupFile f)
	{
		String exMailBCCs = f.getExMailBCCs();
		return exMailBCCs != null && !exMailBCCs.isEmpty();
	}

	private ChatMessage parseChatMessage(String subject)
	{
		try
		{
			// A new mapper per call; the subject holds the message as JSON.
			ObjectMapper mapper = new ObjectMapper();
			return (ChatMessage) mapper.readValue(subject, new TypeReference<ChatMessage>()
			{
			});
		}
		catch (JsonProcessingException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private boolean isSystemMessage(ChatMessage chatMessage)
	{
		IdentitySet from = chatMessage.getFrom();
		return from != null && from.getUser() == null;
	}

	private ChatMessage postChatMessage(String teamsGroupId, String channelId, ChatMessage chatMessage, List<JSONObject> hostedContentsList)
	{
		try
		{
			return teamsService.postChannelMessage(teamsGroupId, channelId, chatMessage, hostedContentsList);
		}
		catch (RestClientException e)
		{
			e.printStackTrace();
			restoreContext.logger.warn(e.getMessage());
			return null;
		}
	}

	private void restoreChatMessage(BackupFile f, String teamsGroupId, String channelId, String parentMessageId, FileRestoreSession frSession)
	{
		if (hasBccs(f))
		{
			return;
		}

		ChatMessage chatMessage = parseChatMessage(f.getExMailSubject());
		if (chatMessage == null || isSystemMessage(chatMessage))
		{
			return;
		}

		Collection<RestoreFile> hostedContents = listHostedContents(f);
		List<JSONObject> hostedContentsList = null;
		if (!hostedContents.isEmpty())
		{
			try
			{
				// An upload failure leaves the list null, so the reply is still posted, without
				// images.
				hostedContentsList = uploadHostedContents(chatMessage, hostedContents, frSession);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		updateChatMessage(teamsGroupId, channelId, parentMessageId, chatMessage, hostedContentsList);
	}

	private void updateChatMessage(String teamsGroupId, String channelId, String parentMessageId, ChatMessage chatMessage, List<JSONObject> hostedContentsList)
	{
		try
		{
			teamsService.postReplyMessage(teamsGroupId, channelId, parentMessageId, chatMessage, hostedContentsList);
		}
		catch (RestClientException e)
		{
			e.printStackTrace();
			restoreContext.logger.warn(e.getMessage());
		}
	}

	/**
	 * A failed channel is logged and the channels after it are still completed. Group
	 * completion still runs.
	 */
	private void endChannelMigration(String teamsGroupId, ArrayList<String> channelIds)
	{
		for (String channelId : channelIds)
		{
			try
			{
				teamsService.completeChannelMigration(teamsGroupId, channelId);
				String msg = "End Migrating Teams Channel Id: " + channelId;
				restoreContext.logger.info(msg);
			}
			catch (RestClientException e)
			{
				e.printStackTrace();
				restoreContext.logger.error(e.getMessage());
			}
		}
	}

	private void endGroupMigration(String teamsGroupId)
	{
		try
		{
			teamsService.completeTeamMigration(teamsGroupId);
			restoreContext.logger.info("End Migrating Teams Group Id: " + teamsGroupId);
		}
		catch (RestClientException e)
		{
			e.printStackTrace();
			restoreContext.logger.error(e.getMessage());
		}
	}

	private void addGroupMembers(String jsonArrayStr, String teamsGroupId)
	{
		try
		{
			// Expects a JSON array of objects each with an id; any exception ends the loop, so
			// members after it are not added.
			JSONArray memberArray = new JSONArray(jsonArrayStr);
			for (Iterator iterator = memberArray.iterator(); iterator.hasNext();)
			{
				Object o = iterator.next();
				JSONObject member = (JSONObject) o;
				String userId = (String) member.get("id");
				teamsService.addTeamMember(teamsGroupId, userId);
				restoreContext.logger.info("Added member : " + userId + " in Teams Group Id: " + teamsGroupId);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			restoreContext.logger.error(e.getMessage());
		}
	}

	@Override
	protected File getTempDir()
	{
		// Example: successive calls give m365tm0, m365tm1 and so on under the working folder.
		return new File(restoreContext.fileManager.getWorkingFolder(), "m365tm" + counter2.getAndIncrement());
	}

	private boolean isUserScope(RestoreLocation rl)
	{
		IUserOptions userOptions = rl.getUserOptions();
		if (userOptions instanceof RestoreLocation.Office365ExchangeOnline.UserOptions)
		{
			// Quick download of files only; resolvePath and getRestoreFile then keep only file
			// names.
			return ((RestoreLocation.Office365ExchangeOnline.UserOptions) userOptions).isQuickDownloadFileOnly();
		}
		return false;
	}

	private boolean isDomainScope(RestoreLocation rl)
	{
		IUserOptions userOptions = rl.getUserOptions();
		if (userOptions instanceof RestoreLocation.Office365ExchangeOnline.UserOptions)
		{
			// Quick download with HTML takes the archive branch and uses the restore path instead
			// of the archive location.
			return ((RestoreLocation.Office365ExchangeOnline.UserOptions) userOptions).isQuickDownloadWithHtml();
		}
		return false;
	}

	private File getTeamsRootFolder(ArchiveLocation archiveLocation)
	{
		// Both cases end in Office 365/Teams; only the base folder differs.
		return isDomainScope(restoreContext.getRestoreLocation()) ? new File(new File(restoreContext.getRestoreLocation().getRestorePath(), "Office 365"), "Teams") : new File(new File(archiveLocation.getPath(), "Office 365"), "Teams");
	}

	@Override
	protected String getTempPrefix()
	{
		return "teams";
	}

	protected RestoreFileFilter createRestoreAction()
	{
		return new RejectAllRestoreFileFilter(this, restoreContext);
	}

	@Override
	protected RestoreHandler createFileFilter()
	{
		// The file filter is the same object the restore action builds.
		return createRestoreAction();
	}

	@Override
	protected AbstractCloudBackupMgr isSkippedPath(String account)
	{
		// Returns the job itself, as expandRootPath does.
		return expandRootPath(account);
	}
}
