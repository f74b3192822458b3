/*
 * Builds the Office 365 restore options for one tree node. createRestoreJob picks the options from
 * the node's file. A message file gets quick-download-only Exchange options, and a non-empty
 * source becomes mail attachment options. Other restore files get quick download, and Teams chat
 * or channel files also get HTML mode plus Teams archive options, written into the restore
 * option's location config. createUserOptions builds the base options from the source type, and
 * each branch starts from it.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.Office365TreeNode;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.file.LocalTeamsLocation;
import com.ixdaria.obx.core.restore.file.MailAttachmentOptions;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation.Office365ExchangeOnline;
import com.ixdaria.obx.core.restore.file.RestoreLocation.Office365SharePointOnline;
import com.ixdaria.obx.core.restore.file.TeamsArchiveOptions;
import com.ixdaria.obx.core.restore.file.UserOptionsBase;

import java.awt.Color;
import java.io.File;

public class Office365RestoreLocationBuilder extends AbstractRestorePanel<Office365TreeNode>
{

	public Office365RestoreLocationBuilder(MainController host, Color accentColor,
			RestoreOption option, Office365TreeNode node)
	{
		super(host, accentColor, option, node);
	}

	@Override
	protected com.ixdaria.obx.core.restore.file.UserOptionsBase createRestoreJob(
			CloudRestoreSet restoreSet)
	{
		UserOptionsBase restoreOptions = null;
		// Message files are matched by their ext type against the MESSAGE_FILE dummy-folder name,
		// and the node's file must be a RestoreFile.
		if (this.node.getFile() instanceof RestoreFile
				&& Constant.Office365DummyFolder.MESSAGE_FILE.name().equals(node.getFile().getExtType()))
		{
			// The cast below holds only when createUserOptions returns the Exchange options type,
			// which it does only for USERS or GROUPS sources.
			restoreOptions = createUserOptions(restoreSet.getSourceType(),
					Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST);
			((Office365ExchangeOnline.UserOptions) restoreOptions)
					.setMode(Office365ExchangeOnline.UserOptions.Mode.QuickDownloadFileOnly);
		}
		else
		{
			restoreOptions = createUserOptions(restoreSet.getSourceType(),
					Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST);
			// A non-empty source is attached as mail attachment options, and this branch leaves
			// out the quick-download and Teams steps below.
			if (source != null && !source.isEmpty())
			{
				MailAttachmentOptions mailOptions = new MailAttachmentOptions();

				mailOptions.addAttachment(source);
				((Office365ExchangeOnline.UserOptions) restoreOptions)
						.setOutlookOption(mailOptions); // setAttachmentOptions = UserOptions.setOutlookOption (the mail part's options slot; MailAttachmentOptions is a MailOptionsBase)
			}
			else if (this.node.getFile() instanceof RestoreFile)
			{
				// Site-collection options take quick download directly. Exchange options carry it
				// on their personal-site options, which may be absent.
				if (restoreOptions instanceof Office365SharePointOnline.UserOptions)
				{
					((Office365SharePointOnline.UserOptions) restoreOptions).setQuickDownload(true);
				}
				else if (restoreOptions instanceof Office365ExchangeOnline.UserOptions)
				{
					Office365SharePointOnline.UserOptions spUserOption = ((Office365ExchangeOnline.UserOptions) restoreOptions)
							.getPersonalSiteOption();
					if (spUserOption != null)
					{
						spUserOption.setQuickDownload(true);
					}

					// If it is a Teams chat information file, initialize the resource directory
					// for it to hold the media resources.
					if (this.node.getFile().isTeamsChat()
							|| this.node.getFile().isUserTeamsChatRoom()
							|| this.node.getFile().isTeamsChannel())
					{
						((Office365ExchangeOnline.UserOptions) restoreOptions)
								.setMode(
										Office365ExchangeOnline.UserOptions.Mode.QuickDownloadWithHtml);
						// For Teams chat, chat room or channel files, the archive options pair a
						// local Teams location with the option's Teams resource dir. The local
						// location is built from this restore set's id and the location config's
						// path. They are stored in the same location config, so the RAW archive
						// that goes with QuickDownloadWithHtml mode has a place for media
						// resources.
						File resourceDir = option.getTeamsResourceDir();
						LocalTeamsLocation localLoc = new LocalTeamsLocation(false,
								restoreSet.getId(), option.getLocationConfig().getPath());
						TeamsArchiveOptions teamsArcOptions = new TeamsArchiveOptions(
								RestoreLocation.TYPE.RAW, localLoc, resourceDir);
						option.getLocationConfig().setArchiveOptions(teamsArcOptions); // setTeamsArchiveOptions -> setArchiveOptions (TeamsArchiveOptions is a LocationInfo)
					}
				}
			}
		}

		return restoreOptions;
	}

	/**
	 * Maps a source type to new options. USERS or GROUPS get Exchange options with PST mail format
	 * and personal-site SharePoint options. SITE_COLLECTIONS get SharePoint options alone. For
	 * example, SITE_COLLECTIONS with MERGE_IF_EXIST gives SharePoint options with resolveSubsite
	 * true, resolveLookup false and operation mode MERGE_IF_EXIST. The mode argument only reaches
	 * the SharePoint operation mode.
	 */
	public static UserOptionsBase createUserOptions(
			RestoreSet$SourceType sourceType,
			Office365SharePointOnline.UserOptions.Mode mode)
	{
		Office365ExchangeOnline.UserOptions uOptions = null;
		Office365SharePointOnline.UserOptions spUserOption = null;
		if (RestoreSet$SourceType.USERS == sourceType ||
				RestoreSet$SourceType.GROUPS == sourceType)
		{

			uOptions = new Office365ExchangeOnline.UserOptions();
			Office365ExchangeOnline.MailUserOptions mOptions = new Office365ExchangeOnline.MailUserOptions();
			mOptions.setFormat(Office365ExchangeOnline.MailUserOptions.Format.PST);
			uOptions.setOutlookOption(mOptions);
			spUserOption = new Office365SharePointOnline.UserOptions();
			spUserOption.setResolveSubsite(true);
			spUserOption.setResolveLookup(false);
			spUserOption.setOperationMode(mode);
			uOptions.setPersonalSiteOption(spUserOption);

			return uOptions;
		}
		else if (RestoreSet$SourceType.SITE_COLLECTIONS == sourceType)
		{
			spUserOption = new Office365SharePointOnline.UserOptions();
			spUserOption.setResolveSubsite(true);
			spUserOption.setResolveLookup(false);
			spUserOption.setOperationMode(mode);

			return spUserOption;
		}
		// Any other source type, or a null one, returns null.
		return null;
	}
}
