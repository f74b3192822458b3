/*
 * Drives the Google Workspace step of a restore wizard, where the user picks where restored items
 * go. Hooks inherited from CloudSuiteRestoreDestination fill a GwsRestoreDestinationBean with
 * buttons, restore methods, archive locations, export messages and alternate-destination settings
 * taken from the backup set's Google Workspace source. The restore trigger first hands the
 * submitted destination to the "gwsRestoreFileExplorer" session bean. It then refreshes the
 * alternate destination from the stored source and forwards to a follow-up page chosen by location
 * type. The cancel trigger closes the Google Workspace session before running the shared cancel
 * logic.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.ExportMessageBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.MessageBundle;
import com.ixdaria.obx.core.profile.RestoreSelectionChecks;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.struts.action.ActionForm;

public class GwsRestoreDestination extends CloudSuiteRestoreDestination
{
	/**
	 * Matches a quoted or dot-separated local part, then "@", then a bracketed dotted IPv4 or a
	 * host name ending in a label of two or more letters.
	 */
	public static final Pattern EMAIL_PATTERN = Pattern.compile("(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))");
	/**
	 * Single shared instance returned by getSelf(), so the static triggers and the base class use
	 * one object.
	 */
	private static final GwsRestoreDestination instance = new GwsRestoreDestination();

	@Override
	protected GwsRestoreFileBean getForm(ActionForm form)
	{
		return (GwsRestoreFileBean)form;
	}

	@Override
	protected CloudSuiteRestoreDestination getSelf()
	{
		return instance;
	}

	@Override
	protected GwsRestoreDestinationBean getNewBean()
	{
		return new GwsRestoreDestinationBean();
	}

	/**
	 * Returns null when the location type is neither ALTERNATE nor a non-local ARCHIVE, so no
	 * forward is chosen here.
	 */
	public static final ITrigger<GwsRestoreDestination> RESTORE_TRIGGER = (action, mapping, form, request, response) ->
	{
		GwsRestoreFileBean bean = (GwsRestoreFileBean)form;
		// Runs before the try block, so the session bean receives the submitted destination even
		// when loading the user or backup set later fails.
		setSession(request.getSession(), bean);

		try
		{
			User user = ServerConfig.removeUnsafeUserXmlValues().getUser(bean.getUserName());
			BackupSet backupSet = user.getBackupSet(bean.getBackupSet());
			GwsRestoreDestinationBean destBean = bean.getRestoreDestination();
			// Clears any warning left from an earlier submit before the new destination is
			// checked.
			destBean.setWarnMessage("");

			// Only when the user has not picked an alternate account or alternate organisation is
			// the GWS bean refilled from the backup set's own source, so a user-entered alternate
			// destination is kept.
			if (!RestoreDestinationBean.RestoreLocationType.ALTERNATE_AC.name().equals(destBean.getAlternateLocation()) && !MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ALTERNATE_ORG.name().equals(destBean.getAlternateLocation()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean gwsDestBean = destBean.getAlternativeLocationBean().getGws();
				GoogleWorkspaceSource source = backupSet.getGoogleWorkspaceSource();
				if (source != null)
				{
					// Password conversion with the backup set's token encryption key is applied to
					// the object returned by clone(), not to the backup set's own source
					// reference.
					source = source.clone();
					SessionManager.convertDestinationPasswords(source, backupSet.getTokenEncryptionKey());
					EditUser.convertGWSDest2Bean(source, request, gwsDestBean);
				}
			}

			if (destBean.restoreLocationType() == RestoreLocation.TYPE.ARCHIVE)
			{
				if (!RestoreDestinationBean.RestoreLocationType.LOCAL.name().equals(destBean.getAlternateLocation()) && !destBean.isNotifyChat() && destBean.isNotifyEmail())
				{
				}
			}

			// An ALTERNATE location goes to "alternateSite". An ARCHIVE location that is not LOCAL
			// goes to "archiveLocation".
			if (destBean.restoreLocationType() == RestoreLocation.TYPE.ALTERNATE)
			{
				return getActionForward(mapping, "alternateSite", request, response);
			}
			else if (destBean.restoreLocationType() == RestoreLocation.TYPE.ARCHIVE && !RestoreDestinationBean.RestoreLocationType.LOCAL.name().equals(destBean.getAlternateLocation()))
			{
				return getActionForward(mapping, "archiveLocation", request, response);
			}
		}
		catch (Exception e)
		{
			// Any exception, including a missing user or backup set, becomes an error forward
			// carrying the exception message.
			return ErrorForwards.getErrorForward(e.getMessage());
		}

		return null;
	};

	/**
	 * The Google Workspace session is closed first, then the generic cancel trigger runs with the
	 * same arguments.
	 */
	public static final ITrigger<GwsRestoreSourceType> CANCEL_TRIGGER = (action, mapping, form, request, response) ->
	{
		SessionManager.closeGoogleWorkspaceSession(request.getSession()); // the GWS manager session
		return CloudSuiteRestoreDestination.cancelTrigger.execute(action, mapping, form, request, response);
	};

	/**
	 * Prev, Restore, Cancel and Help. LIMITED_BUTTONS is the same set without Help.
	 */
	private static final ButtonInfo[] FULL_BUTTONS = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", backToSourceTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", RESTORE_TRIGGER), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", CANCEL_TRIGGER), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", emptyTrigger),};

	private static final ButtonInfo[] LIMITED_BUTTONS = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", backToSourceTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", RESTORE_TRIGGER), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", CANCEL_TRIGGER),};

	@Override
	protected void setButtons(boolean isSourceLimited, MS365GwsRestoreFileBean bean)
	{
		bean.setRightButtons(isSourceLimited ? FULL_BUTTONS : LIMITED_BUTTONS);
	}

	@Override
	protected void hideBackupScope(MS365GwsRestoreDestinationBean bean)
	{
		bean.getAlternativeLocationBean().getGws().setHideBackupScope(true);
	}

	@Override
	protected void setAlternateLocation(HttpServletRequest request, Policy policy, User user, BackupSet backupSet, RestoreFileBean<AbstractAlternateBean> bean)
	{
		// Only GWS beans are handled, because this subclass serves Google Workspace restores.
		// Other bean types are left untouched.
		if (!(bean instanceof GwsRestoreFileBean))
		{
			return;
		}

		if (backupSet == null)
		{
			return;
		}
		AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
		if (backupSet.isGoogleWorkspaceType() && applicationSettings instanceof GoogleWorkspaceSettings)
		{
			GwsRestoreDestinationBean restoreDestinationBean = (GwsRestoreDestinationBean)bean.getRestoreDestination();
			restoreDestinationBean.setShowMailLevelLocation(true);
			setRestoreModeList(request, bean);
			// The alternate location is hidden unless the backup set has a Google Workspace source
			// that reports alternate-location support.
			restoreDestinationBean.setHideAlternateLocation(!isRestoreAlternateLocationSupported(backupSet));

			EditDestinationBean editDestBean = restoreDestinationBean.getAlternativeLocationBean();
			com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean gwsBean = editDestBean.getGws();
			// Unless the alternate-organisation type is chosen, the email, the proxy flag and the
			// verified flag are reset, so a fresh alternate destination must be entered and
			// verified again.
			if (!restoreDestinationBean.isAlternateOrgType())
			{
				gwsBean.setEmail("");
				gwsBean.setProxy(false);
				editDestBean.setVerified(false);
			}

			editDestBean.setMode("add");
			editDestBean.setCloudSource(true);
			GoogleWorkspaceSettings gwsSettings = (GoogleWorkspaceSettings)applicationSettings;
			GoogleWorkspaceSource gwsSource = gwsSettings.getSource();
			bean.getRestoreDestination().setSourceType(gwsSource.getType());
			// A service-account source restores at organisation scope. Any other source uses the
			// scope of the logged-in user.
			gwsBean.setBackupScope(gwsSource.isServiceAccount() ? com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean$BackupScope.ORGANIZATION : com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean$BackupScope.LOGIN_USER);
		}
	}

	@Override
	protected void setRestoreMethodList(HttpServletRequest request, MS365GwsRestoreFileBean bean)
	{
		if (!(bean instanceof GwsRestoreFileBean))
		{
			return;
		}

		GwsRestoreDestinationBean restoreDestinationBean = ((GwsRestoreFileBean)bean).getRestoreDestination();
		// Two options in a fixed order: restore back into Google Workspace (RESTORE), or save
		// archive files to a destination (SAVE).
		List<SelectOption> restoreMethodSelection = new ArrayList<>(2);
		Locale locale = WebResources.getRequestLocale(request);
		restoreMethodSelection.add(new SelectOption(MessageBundle.RESOURCES.getMessage("RESTORE_ITEMS_TO_GWS", locale), RestoreDestinationBean.RestoreMethodType.RESTORE.name()));
		restoreMethodSelection.add(new SelectOption(MessageBundle.RESOURCES.getMessage("SAVE_ARCHIVE_FILES_TO_A_DESTINATION", locale), RestoreDestinationBean.RestoreMethodType.SAVE.name()));
		restoreDestinationBean.setRestoreMethodSelection(restoreMethodSelection);

		// If Chat items are selected, the restore method is always Archive > Local Destination
		if (((GwsRestoreFileBean)bean).getSelectedItems().isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.CHAT))
		{
			restoreDestinationBean.setAlternateLocation(MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.LOCAL.name());
			restoreDestinationBean.setRestoreMethod(RestoreDestinationBean.RestoreMethodType.SAVE.name());
		}
	}

	@Override
	protected void setRestoreLocationList(HttpServletRequest request, MS365GwsRestoreFileBean bean, AbstractRestoreSelectionUtil realTimer, boolean digestedCredentialSupported)
	{
		if (!(bean instanceof GwsRestoreFileBean))
		{
			return;
		}
		GwsRestoreDestinationBean restoreDestinationBean = ((GwsRestoreFileBean)bean).getRestoreDestination();

		Locale locale = WebResources.getRequestLocale(request);
		List<SelectOption> archiveDestinationSelection = new LinkedList<>();
		// LOCAL is always the first and only guaranteed archive location.
		archiveDestinationSelection.add(new SelectOption(MessageBundle.RESOURCES.getMessage("LOCAL_DESTINATION", locale), MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.LOCAL.name()));

		// The two Drive organisation targets are offered only when digested credentials are
		// supported and the selection does not count as Google Workspace selected. Adding them
		// also clears the stored email addresses.
		if (digestedCredentialSupported && !(RestoreSelectionChecks.isGoogleWorkspaceSelected(realTimer)))
		{
			archiveDestinationSelection.add(new SelectOption(MessageBundle.RESOURCES.getMessage("DRIVE_UNDER_ORIGINAL_GWS_ORGANIZATION", locale), MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ORIGINAL_ORG.name()));
			archiveDestinationSelection.add(new SelectOption(MessageBundle.RESOURCES.getMessage("DRIVE_UNDER_ALTERNATE_GWS_ORGANIZATION", locale), MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ALTERNATE_ORG.name()));
			restoreDestinationBean.setEmailAddresses("");
		}

		// Both notification flags are reset on every call, whichever locations were offered.
		restoreDestinationBean.setNotifyChat(false);
		restoreDestinationBean.setNotifyEmail(false);

		// The LinkedList used for building is copied into an ArrayList before it is stored on the
		// bean.
		restoreDestinationBean.setRestoreLocationSelection(new ArrayList<SelectOption>(archiveDestinationSelection));
	}

	@Override
	protected boolean isRestoreAlternateLocationSupported(BackupSet backupSet)
	{
		// Returns false when the backup set has no Google Workspace source, so a missing source
		// hides the alternate location.
		GoogleWorkspaceSource gwsSource = backupSet.getGoogleWorkspaceSource();
		return gwsSource != null && gwsSource.isRestoreAlternateLocationSupported();
	}

	@Override
	protected void setExportMessageList(MS365GwsRestoreFileBean bean, Locale locale)
	{
		if (!(bean instanceof GwsRestoreFileBean))
		{
			return;
		}

		BackupSet$GwsShortcutSettings gwsShortcutSettings = ((GwsRestoreFileBean)bean).getSelectedItems();
		// The export messages are built from the shortcut flags of the current selection, then
		// stored for setChatSelectedWarnMessage to read.
		List<String> exportMsgList = ExportMessageBuilder.buildExportMsgList(gwsShortcutSettings, locale);
		bean.getRestoreDestination().setExportMsgList(exportMsgList);
	}

	@Override
	protected void setChatSelectedWarnMessage(MS365GwsRestoreFileBean bean, Locale locale)
	{
		if (!(bean instanceof GwsRestoreFileBean))
		{
			return;
		}

		if (bean.isChatItemSelected())
		{
			// Reads the list stored by setExportMessageList, so that hook must run first for the
			// warning to match the current selection. Without chat items, the previous warning is
			// left unchanged.
			List<String> exportMessageList = bean.getRestoreDestination().getExportMsgList();
			String message = ExportMessageBuilder.buildWarnMessage(exportMessageList, locale);
			bean.getRestoreDestination().setChatSelectedWarnMsg(message);
		}
	}

	/**
	 * find() returns the first address-shaped substring. A display name followed by an address in
	 * angle brackets yields only the address, because spaces and angle brackets cannot appear in
	 * the local part. Input with no match is returned unchanged.
	 */
	private String getEmailFromDisplayName(String emailWithDisplayName)
	{
		Matcher matcher = EMAIL_PATTERN.matcher(emailWithDisplayName);
		if (matcher.find())
		{
			return matcher.group(0);
		}
		else
		{
			return emailWithDisplayName;
		}
	}

	/**
	 * Null session or bean is ignored. Otherwise the "gwsRestoreFileExplorer" session bean is
	 * created on first use and stored before its destination is filled.
	 */
	public static void setSession(HttpSession session, GwsRestoreFileBean bean)
	{
		if (session == null || bean == null)
		{
			return;
		}

		GwsRestoreFileBean sessionBean = (GwsRestoreFileBean)session.getAttribute("gwsRestoreFileExplorer");
		if (sessionBean == null)
		{
			sessionBean = new GwsRestoreFileBean();
			session.setAttribute("gwsRestoreFileExplorer", sessionBean);
		}

		// The session bean's destination is passed as the target of
		// clone(GwsRestoreDestinationBean), which hands it to the superclass clone and returns
		// that same object.
		bean.getRestoreDestination().clone(sessionBean.getRestoreDestination());
	}
}
