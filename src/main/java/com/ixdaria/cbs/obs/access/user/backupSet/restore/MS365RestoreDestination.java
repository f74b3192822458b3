/*
 * Prepares and handles the restore-destination step of the Microsoft 365 restore wizard. The
 * protected overrides, called from CloudSuiteRestoreDestination, fill the form's
 * MS365RestoreDestinationBean with select lists, alternate-location fields, export and chat
 * messages, and the button set. Most of them return early unless the form is an
 * MS365RestoreFileBean. The static restoreTrigger mirrors the posted destination into the session
 * copy, refills the Office 365 account fields from the backup set, checks whether archive
 * notifications can be sent, and then picks the next forward. cancelTrigger6 closes the Office 365
 * session and then hands off to the shared cancel.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.RestoreSelectionChecks;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;

public class MS365RestoreDestination extends CloudSuiteRestoreDestination
{
	/**
	 * Only instance; getSelf returns it to the base class, and all per-request state lives in the
	 * form and the session.
	 */
	private static final MS365RestoreDestination instance = new MS365RestoreDestination();

	/**
	 * Copies the posted form's restore destination into the MS365RestoreFileBean held in session
	 * attribute "ms365RestoreFileExplorer", creating and storing that bean on first use. A null
	 * session or form makes this a no-op.
	 */
	public static void setSession(HttpSession session, MS365RestoreFileBean form)
	{
		if (session == null || form == null)
		{
			return;
		}

		MS365RestoreFileBean _form = (MS365RestoreFileBean) session.getAttribute("ms365RestoreFileExplorer");
		if (_form == null)
		{
			_form = new MS365RestoreFileBean();
			session.setAttribute("ms365RestoreFileExplorer", _form);
		}

		// clone(target) fills the given bean and returns it, as the bean's own clone() shows, so
		// after this the session copy matches the submission.
		form.getRestoreDestination().clone(_form.getRestoreDestination());
	}

	/**
	 * Acts only on Office 365 sets whose settings are Exchange Online; any other set leaves the
	 * form untouched. A set with an empty or missing destination list makes this throw.
	 */
	@Override
	protected void setAlternateLocation(HttpServletRequest request, Policy policy, User user, BackupSet backupSet, RestoreFileBean<AbstractAlternateBean> form)
	{
		if (!(form instanceof MS365RestoreFileBean))
		{
			return;
		}

		if (backupSet == null)
		{
			return;
		}

		AbstractApplicationSettings applicationSetting = backupSet.getApplicationSettings();

		if (backupSet.isOffice365() && applicationSetting instanceof Office365ExchangeOnlineSettings)
		{
			List destList = backupSet.getDestinationSettings().getDestinationList();

			if (destList == null || destList.isEmpty())
			{
				throw new RuntimeException("[RestoreDestination.setAlternateLocation] No destination defined.");
			}

			form.getRestoreDestination().setShowMailLevelLocation(true);
			setRestoreModeList(request, form);

			// Client type "ACB" always hides the alternate location. Otherwise it is hidden when
			// the set has no Exchange Online destination or that destination does not support
			// alternate restore.
			if (user != null && "ACB".equals(user.getClientType()))
			{
				form.getRestoreDestination().setHideAlternateLocation(true);
			}
			else
			{
				boolean isRestoreAlternateLocationSupported = isRestoreAlternateLocationSupported(backupSet);
				form.getRestoreDestination().setHideAlternateLocation(!isRestoreAlternateLocationSupported);
			}

			EditDestinationBean alternateBean = form.getRestoreDestination().getAlternativeLocationBean();
			com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean office365Bean = alternateBean.getOffice365();

			// Unless ALTERNATE_AC is the chosen option, the account fields reset to a blank
			// username, the GLOBAL region and no proxy. An entered alternate account therefore
			// survives redisplay only while it is selected.
			if (!(RestoreDestinationBean.RestoreLocationType.ALTERNATE_AC.name()).equals(form.getRestoreDestination().getAlternateLocation()))
			{
				office365Bean.setUsername("");
				office365Bean.setRegion(Office365Constants.Region.GLOBAL.name());
				office365Bean.setProxy(false);
			}

			// Verification is cleared each time the step is prepared, so the alternate account
			// must be verified again. Admin operations are allowed only for client type "OBM".
			alternateBean.setVerified(false);
			office365Bean.setO365AdminOperationAllowed("OBM".equals(user.getClientType()));

			alternateBean.setMode("add");
			alternateBean.setCloudSource(true);
			office365Bean.setRegionList(EditUser.getOffice365RegionList(request));

			// The displayed source type comes from the backup set's own Exchange Online
			// destination, not from the alternate bean.
			AbstractDestination destination = ((Office365ExchangeOnlineSettings) applicationSetting).getDestination();
			form.getRestoreDestination().setSourceType(destination.getType());
		}
	}

	/**
	 * Offers exactly two methods: RESTORE, back into Microsoft 365, or SAVE, archive files to a
	 * destination. The labels are localised with the request locale.
	 */
	@Override
	protected void setRestoreMethodList(HttpServletRequest request, MS365GwsRestoreFileBean form)
	{
		if (!(form instanceof MS365RestoreFileBean))
		{
			return;
		}

		MS365RestoreFileBean _form = (MS365RestoreFileBean) form;

		MS365RestoreDestinationBean restoreDestination = _form.getRestoreDestination();

		List<SelectOption> list = new ArrayList<SelectOption>(2);

		Locale locale = WebResources.getRequestLocale(request);

		list.add(new SelectOption(ObxMessages.MessageBundle.getMessage("RESTORE_ITEMS_TO_MICROSOFT_365", locale), RestoreDestinationBean.RestoreMethodType.RESTORE.name()));
		list.add(new SelectOption(ObxMessages.MessageBundle.getMessage("SAVE_ARCHIVE_FILES_TO_A_DESTINATION", locale), RestoreDestinationBean.RestoreMethodType.SAVE.name()));

		restoreDestination.setRestoreMethodSelection(list);
	}

	/**
	 * LOCAL is always offered. The original and alternate organisation options are added only when
	 * showOptions is true and the selection holds mail/workspace or Office 365 items. With
	 * showOptions false, for example, the list is just [LOCAL].
	 */
	@Override
	protected void setRestoreLocationList(HttpServletRequest request, MS365GwsRestoreFileBean form, AbstractRestoreSelectionUtil selUtil, boolean showOptions)
	{
		if (!(form instanceof MS365RestoreFileBean))
		{
			return;
		}

		MS365RestoreFileBean _form = (MS365RestoreFileBean) form;

		MS365RestoreDestinationBean restoreDestination = _form.getRestoreDestination();

		List<SelectOption> list = new LinkedList<SelectOption>();

		Locale locale = WebResources.getRequestLocale(request);

		list.add(new SelectOption(ObxMessages.MessageBundle.getMessage("LOCAL_DESTINATION", locale), RestoreDestinationBean.RestoreLocationType.LOCAL.name()));

		if (showOptions && (RestoreSelectionChecks.isMailOrWorkspaceSelected(selUtil) || RestoreSelectionChecks.isOffice365Selected(selUtil)))
		{
			list.add(new SelectOption(ObxMessages.MessageBundle.getMessage("ONE_DRIVE_UNDER_ORIGINAL_M365_ORGANIZATION", locale), MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ORIGINAL_ORG.name()));
			list.add(new SelectOption(ObxMessages.MessageBundle.getMessage("ONE_DRIVE_UNDER_ALTERNATE_M365_ORGANIZATION", locale), MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ALTERNATE_ORG.name()));

			// Whenever the organisation options are offered, the recipient addresses and both
			// notify flags are reset, so notifications start switched off.
			restoreDestination.setEmailAddresses("");
			restoreDestination.setNotifyChat(false);
			restoreDestination.setNotifyEmail(false);
		}

		// The bean takes an ArrayList, so the built list is copied into one.
		restoreDestination.setRestoreLocationSelection(new ArrayList<SelectOption>(list));
	}

	/**
	 * Runs for both the Restore and the Next buttons. The session mirror is updated first, so it
	 * reflects this submission even if a later step fails.
	 */
	public static final ITrigger<MS365RestoreDestination> restoreTrigger = (_action, mapping, form, request, response) -> {
		MS365RestoreFileBean form1 = (MS365RestoreFileBean) form;

		setSession(request.getSession(), form1);

		try
		{
			ServerConfig serverConfig = ServerConfig.getInstance();
			User user = ServerConfig.getUserStore().getUserByName(form1.getUserName());
			BackupSet backupSet = user.getBackupSet(form1.getBackupSet());
			MS365RestoreDestinationBean restoreDestination = form1.getRestoreDestination();

			// Clears any earlier warning, so only a warning raised by this request is shown.
			restoreDestination.setWarnMessage("");

			// When neither ALTERNATE_AC nor ALTERNATE_ORG is chosen, the form's Office 365 fields
			// are refilled from the set's own destination. Password conversion runs on a clone
			// rather than on the set's destination object.
			if (!(RestoreDestinationBean.RestoreLocationType.ALTERNATE_AC.name()).equals(restoreDestination.getAlternateLocation()) && !(MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ALTERNATE_ORG.name()).equals(restoreDestination.getAlternateLocation()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean office365Bean = restoreDestination.getAlternativeLocationBean().getOffice365();

				Office365ExchangeOnlineDestination obsDest = backupSet.getOffice365ExchangeOnlineDestination();

				if (obsDest != null)
				{
					obsDest = obsDest.clone();
					SessionManager.convertDestinationPasswords(obsDest, backupSet.getTokenEncryptionKey());
					EditUser.convertOffice365Dest2Bean(obsDest, request, office365Bean);
				}
			}

			// Notifications for archive files need an available Exchange Online manager
			if (restoreDestination.restoreLocationType() == RestoreLocation.TYPE.ARCHIVE && !(RestoreDestinationBean.RestoreLocationType.LOCAL.name()).equals(restoreDestination.getAlternateLocation()) && (restoreDestination.isNotifyChat() || restoreDestination.isNotifyEmail()))
			{
				ExchangeAppManager exchangeAppManager = MS365AlternateSite.getOffice365BackupMgr(request, user, form1).getExchangeBackupMgr();

				if (exchangeAppManager != null)
				{
					ExchangeOnlineManager exchangeOnlineManager = exchangeAppManager.getExchangeManager();
					// A null app manager or null Exchange manager lets the request continue. Only
					// a manager that reports unavailable switches both notify flags off and
					// returns the "failure" forward with the warning.
					if ((exchangeOnlineManager != null) && !exchangeOnlineManager.isAvailable())
					{
						restoreDestination.setWarnMessage(ObxMessages.MessageBundle.getMessage("UNABLE_TO_SEND_NOTIFICATION"));
						restoreDestination.setNotifyEmail(false);
						restoreDestination.setNotifyChat(false);
						return getActionForward(mapping, "failure", request, response);
					}
				}
			}

			// ALTERNATE goes to "alternateSite", and ARCHIVE to a non-LOCAL target goes to
			// "archiveLocation". Every other case returns null without choosing a forward.
			if (restoreDestination.restoreLocationType() == RestoreLocation.TYPE.ALTERNATE)
			{
				return getActionForward(mapping, "alternateSite", request, response);
			}
			else if (restoreDestination.restoreLocationType() == RestoreLocation.TYPE.ARCHIVE && !(RestoreDestinationBean.RestoreLocationType.LOCAL.name()).equals(restoreDestination.getAlternateLocation()))
			{
				return getActionForward(mapping, "archiveLocation", request, response);
			}

			return null;
		}
		catch (Exception e)
		{
			// Any exception on the way, such as from the user or backup-set lookup, becomes an
			// error forward carrying its message.
			return ErrorForwards.forwardError(e.getMessage());
		}
	};

	/**
	 * Closes the Office 365 session before delegating, so the shared cancel runs after this step's
	 * session has been released.
	 */
	public static final ITrigger<MS365RestoreDestination> cancelTrigger6 = (_action, mapping, form, request, response) -> {
		SessionManager.closeOffice365Session(request.getSession()); // the MS365 manager session
		return CloudSuiteRestoreDestination.cancelTrigger.execute(_action, mapping, form, request, response);
	};

	/**
	 * The four sets differ only in the Restore or Next label and in having Help. Both labels run
	 * restoreTrigger.
	 */
	// Prev goes back to the restore source step.
	private static final ITrigger<CloudSuiteRestoreDestination> backTrigger = backToSourceTrigger;

	/**
	 * Every array keeps the order Prev, action, Cancel, then Help when present. The action
	 * button's label differs but its trigger is the same.
	 */
	private static final ButtonInfo[] restoreButtons = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", backTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", restoreTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger6),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[] nextButtons = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", backTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", restoreTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger6),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[] restoreButtonsNoHelp = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", backTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", restoreTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger6), };

	private static final ButtonInfo[] nextButtonsNoHelp = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", backTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", restoreTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger6) };

	/**
	 * isRestoreSite picks the Next sets and otherwise the Restore sets, and showHelp decides
	 * whether Help is included. For example, showHelp false with a restore site gives
	 * nextButtonsNoHelp.
	 */
	@Override
	protected void setButtons(boolean showHelp, MS365GwsRestoreFileBean form)
	{
		if (showHelp)
		{
			form.setRightButtons(form.isRestoreSite() ? nextButtons : restoreButtons);
		}
		else
		{
			form.setRightButtons(form.isRestoreSite() ? nextButtonsNoHelp : restoreButtonsNoHelp);
		}
	}

	/**
	 * True only when the set has an Exchange Online destination that reports alternate-location
	 * support. A set without one yields false.
	 */
	@Override
	protected boolean isRestoreAlternateLocationSupported(BackupSet backupSet)
	{
		Office365ExchangeOnlineDestination destination = backupSet.getOffice365ExchangeOnlineDestination();
		return destination != null && destination.isRestoreAlternateLocationSupported();
	}

	/**
	 * Adds one message per selected kind, in the order email, site, Teams. With nothing selected
	 * the stored list is replaced by an empty one.
	 */
	@Override
	protected void setExportMessageList(MS365GwsRestoreFileBean form, Locale locale)
	{
		if (!(form instanceof MS365RestoreFileBean))
		{
			return;
		}

		MS365RestoreFileBean _form = (MS365RestoreFileBean) form;

		ArrayList<String> exportMsgList = new ArrayList<>();
		if (_form.isEmailItemSelected())
		{
			exportMsgList.add(ObxMessages.MessageBundle.getMessage("MS365_DATA_EXPORTING_MSG_EMAIL", locale));
		}

		if (_form.isDriveItemSelected())
		{
			exportMsgList.add(ObxMessages.MessageBundle.getMessage("MS365_DATA_EXPORTING_MSG_SITE", locale));
		}

		if (_form.isChatItemSelected())
		{
			exportMsgList.add(ObxMessages.MessageBundle.getMessage("MS365_DATA_EXPORTING_MSG_TEAMS", locale));
		}
		_form.getRestoreDestination().setExportMsgList(exportMsgList);
	}

	/**
	 * Set only when chat items are selected. The message is two explanatory lines, each followed
	 * by a blank line, then a numbered list: 1. Teams, 2. email, 3. site.
	 */
	@Override
	protected void setChatSelectedWarnMessage(MS365GwsRestoreFileBean form, Locale locale)
	{
		if (!(form instanceof MS365RestoreFileBean) || !form.isChatItemSelected())
		{
			return;
		}

		String defaultInfo1 = ObxMessages.MessageBundle.getMessage("MS_TEAMS_CHAT_CANNOT_BE_RESTORED_TO_MS365_DIRECTLY", locale);
		String defaultInfo2 = ObxMessages.MessageBundle.getMessage("ALLOW_SAVING_EXPORTED_ITEMS_AS_ARCHIVE_FILES_ONLY", locale);

		StringBuilder builder = new StringBuilder();
		builder.append(defaultInfo1);
		builder.append("\n");
		builder.append("\n");
		builder.append(defaultInfo2);
		builder.append("\n");
		builder.append("\n");
		builder.append("1.").append(" ").append(ObxMessages.MessageBundle.getMessage("MS365_DATA_EXPORTING_MSG_TEAMS", locale));
		builder.append("\n");
		builder.append("2.").append(" ").append(ObxMessages.MessageBundle.getMessage("MS365_DATA_EXPORTING_MSG_EMAIL", locale));
		builder.append("\n");
		builder.append("3.").append(" ").append(ObxMessages.MessageBundle.getMessage("MS365_DATA_EXPORTING_MSG_SITE", locale));

		MS365RestoreFileBean _form = (MS365RestoreFileBean) form;
		_form.getRestoreDestination().setChatSelectedWarnMsg(builder.toString());
	}

	/**
	 * Unchecked cast; a form of any other type throws ClassCastException here.
	 */
	@Override
	protected MS365RestoreFileBean getForm(ActionForm form)
	{
		return (MS365RestoreFileBean) form;
	}

	@Override
	protected CloudSuiteRestoreDestination getSelf()
	{
		return instance;
	}

	/**
	 * Fresh bean with the defaults of its no-argument constructor, starting at the ORIGINAL
	 * location.
	 */
	@Override
	protected MS365RestoreDestinationBean getNewBean()
	{
		return new MS365RestoreDestinationBean();
	}

	/**
	 * Hides the backup-scope part of the alternate Office 365 account fields.
	 */
	@Override
	protected void hideBackupScope(MS365GwsRestoreDestinationBean form)
	{
		form.getAlternativeLocationBean().getOffice365().setHideBackupScope(true);
	}

}
