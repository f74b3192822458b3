/*
 * Backs up one Microsoft Teams team as a sub-command of the main backup. The constructor wraps the
 * given TeamsService in a TeamsFileBackup and fails at once if that backup has no service. Listing
 * and upload are split: createHotUploadFactory makes a TeamsMessageLister, createHotUploadScanner
 * wraps it in a TeamsChatAttachmentUploader, and doBackup hands the change files to that uploader
 * unless the command was aborted.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.teams.TeamsService;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.TeamsBackupFileHandler;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.TeamsChatAttachmentUploader;
import com.ixdaria.obx.core.backup.hotUpload.TeamsMessageLister;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.List;
import java.util.Set;

public class TeamsBackupCmd extends SharedBlockSubCmd
{
	public TeamsBackupCmd( AbstractCommandInfo cmdInfo, BackupSet backupSet, String cmdName, String user_gen_start_time, BackupSetEvent event, String tmp_root_dir, BackupCmd mainCmd, AbstractDestination destination, TeamsService teamsService, Set<String> pSelectedUserIds, String teamName, boolean pDirect, AbstractBreakDownableMainCmd pMainCommand ) throws Exception
	{
		super( cmdInfo, backupSet, cmdName, user_gen_start_time, event, tmp_root_dir, mainCmd, destination, teamName, pDirect, pMainCommand );
		// The selected user ids go to the Teams backup before any listing runs.
		activeCmd = new TeamsFileBackup( backupSet, teamsService );
		( (TeamsFileBackup) activeCmd ).setSelectedUserIds( pSelectedUserIds );

		// Checked after the super constructor, so a team without a service fails while the command
		// is being built, with the team name in the message.
		if( ( (TeamsFileBackup) activeCmd ).getTeamsService() == null )
		{
			throw new Exception( "Teams manager not found for \"" + teamName + "\"" );
		}
	}

	@Override
	protected String getTag()
	{
		return "BackupOffice365TeamsCmd";
	}

	@Override
	protected HotUploadTask createHotUploadScanner( UploadContext pUploadTaskList ) throws CloudException
	{
		return new TeamsChatAttachmentUploader( cmdInfo, changeFile, pUploadTaskList, mainEvent, getSharePointKey() );
	}

	@Override
	protected void doBackup( HotUploadTask pUploadTaskList, List<String> pChangeFileNameList ) throws Exception
	{
		if( isAborted() )
		{
			return;
		}

		// Uploads the given change files for the whole backup set in the current upload mode.
		pUploadTaskList.upload( backupSet, pChangeFileNameList, getUploadMode() );
	}

	@Override
	protected UploadContext createHotUploadFactory()
	{
		// The main command's active state goes to the lister as a flag.
		return new TeamsMessageLister( cmdInfo, activeCmd, backupSet, mainEvent, progressMonitor, isMainCmdActive() );
	}

	@Override
	protected void initFileBackup()
	{
		fileHandler = new TeamsBackupFileHandler( cmdInfo, mainEvent, backupSet, cmdName, sessionContext, tmpRootDir, fileIndex, activeCmd, filterSettings, progressMonitor, transferSettings, null, mainCmd.getOptions(), this );
		// Flags the handler as serving a sub-command.
		fileHandler.setSubCommand( true );
	}
}
