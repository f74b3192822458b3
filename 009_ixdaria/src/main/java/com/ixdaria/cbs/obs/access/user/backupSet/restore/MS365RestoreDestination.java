/*
 * Serves the destination step of the Microsoft 365 restore wizard through one shared instance
 * whose overridden hooks fill an MS365RestoreFileBean's destination bean with restore method and
 * location options, alternate-location settings, buttons and export or Teams chat messages; every
 * hook that checks the bean type returns early for any other type. The restore trigger first
 * copies the submitted destination into the bean kept in the session, reloads the backup set's
 * Exchange Online login into the alternate-location form, and blocks archive restores whose
 * notifications cannot be sent. It then forwards to the alternate site page or returns null. The
 * cancel trigger closes the Office 365 session before running the base cancel.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.BackupMgr;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.Office365Bean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class MS365RestoreDestination extends CloudSuiteRestoreDestination
{
    private static final MS365RestoreDestination instance = new MS365RestoreDestination();
    
    // ============================ Static Methods ============================
    public static void setSession(HttpSession session, MS365RestoreFileBean restoreFileBean)
    {
        if (session == null || restoreFileBean == null)
            return;
        
        MS365RestoreFileBean oldRestoreFileBean = (MS365RestoreFileBean) session.getAttribute("ms365RestoreFileExplorer");
        if (oldRestoreFileBean == null)
        {
            oldRestoreFileBean = new MS365RestoreFileBean();
            session.setAttribute("ms365RestoreFileExplorer", oldRestoreFileBean);
        }
        // Passes the session bean's destination to the submitted destination's clone method.
        restoreFileBean.getRestoreDestination().clone(oldRestoreFileBean.getRestoreDestination());
    }
    
    // ================================= Triggers =================================
    // ---------------------------------------------------------------------------
    public static final ITrigger<MS365RestoreDestination> restoreTrigger = (StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) ->
    {
        MS365RestoreFileBean bean = (MS365RestoreFileBean) form;
        setSession(request.getSession(), bean);

        try
        {
            User user = ServerContext.getInstance().getUser(bean.getUserName());
            BackupSet backupSet = user.getBackupSet(bean.getBackupSet());
            MS365RestoreDestinationBean restoreDestination = bean.getRestoreDestination();
            // Cleared on every submit so a warning from an earlier attempt is not shown again.
            restoreDestination.setWarnMessage("");
            
            // Runs unless the user picked ALTERNATE_AC or ALTERNATE_ORG, so the form is refilled
            // from the backup set's own Exchange Online login, not from one the user typed.
            if (!RestoreDestinationBean.RestoreLocationType.ALTERNATE_AC.name().equals(restoreDestination.getAlternateLocation()) && 
                (!MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ALTERNATE_ORG.name().equals(restoreDestination.getAlternateLocation())))
            {
                Office365Bean office365 = restoreDestination.getAlternativeLocationBean().getOffice365();
                Office365ExchangeOnlineDestination origDest = backupSet.getOffice365ExchangeOnlineDestination();
                // The password conversion and bean fill work on this clone, not on the object the
                // backup set returned; with no Exchange Online destination, the form is left as it
                // is.
                Office365ExchangeOnlineDestination dest = origDest == null ? null : origDest.clone();
                
                if (dest != null)
                {
                    SessionManager.convertDestinationPasswords(dest, backupSet.getTokenEncryptionKey());
                    EditUser.convertOffice365Dest2Bean(dest, request, office365);
                }
            }
            
            // Only an archive restore that does not go to a local destination and has chat or
            // email notification turned on needs this check.
            if (restoreDestination.restoreLocationType() == RestoreLocation.TYPE.ARCHIVE &&
                !RestoreDestinationBean.RestoreLocationType.LOCAL.name().equals(restoreDestination.getAlternateLocation()) && 
                (restoreDestination.isNotifyChat() || restoreDestination.isNotifyEmail()))
            {
                BackupMgr backupMgr = MS365AlternateSite.getOffice365BackupMgr(request, user, bean).getBackupMgr();
                
                if (backupMgr != null)
                {
                    ExchangeOnlineManager exchangeOnlineManager = backupMgr.getExchangeOnlineManager();                    
                    
                    // A missing backup manager or Exchange Online manager lets the request
                    // through; only a manager that is present but reports unavailable turns both
                    // notifications off, sets the warning and forwards to "failure".
                    if (exchangeOnlineManager != null && !exchangeOnlineManager.isAvailable())
                    {
                        restoreDestination.setWarnMessage(MessageBundle.getMessage("UNABLE_TO_SEND_NOTIFICATION"));
                        restoreDestination.setNotifyEmail(false);
                        restoreDestination.setNotifyChat(false);
                        
                        return getActionForward(mapping, "failure", request, response);
                    }
                }
            }
            
            // For example, an ALTERNATE restore, or an ARCHIVE restore to ORIGINAL_ORG, goes to
            // "alternateSite"; an ARCHIVE restore to LOCAL, or any other type, returns null.
            if (restoreDestination.restoreLocationType() == RestoreLocation.TYPE.ALTERNATE || 
                (restoreDestination.restoreLocationType() == RestoreLocation.TYPE.ARCHIVE && !RestoreDestinationBean.RestoreLocationType.LOCAL.name().equals(restoreDestination.getAlternateLocation())))
                return getActionForward(mapping, "alternateSite", request, response);
            else
                return null;
        }
        catch (Exception e)
        {
            // Any exception in the steps above, including from user or backup set lookup, becomes
            // an error forward carrying its message.
            return ErrorForwards.forwardError(e.getMessage());
        }
    };
   
    // ---------------------------------------------------------------------------
    
    public static final ITrigger<MS365RestoreDestination> cancelTrigger = (StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) ->
    {
        // The Office 365 session is closed before the base cancel runs.
        SessionManager.closeOffice365Session(request.getSession());
        return baseCancelTrigger.execute(action, mapping, form, request, response);
    };

    // ================================= Buttons ==================================
    private static final ButtonInfo[] restoreButtonList =
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", restoreTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
    };
    
    /**
     * Same layout as the restore list, but the second button is labelled Next; it still runs
     * restoreTrigger, which is where the forward to the alternate site page is chosen.
     */
    private static final ButtonInfo[] nextButtonList =
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", restoreTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
    };

    /**
     * Restore list without the Help button.
     */
    private static final ButtonInfo[] restoreButtonListNoHelp =
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", restoreTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
    };
    
    /**
     * Next list without the Help button.
     */
    private static final ButtonInfo[] nextButtonListNoHelp =
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", restoreTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
    };
    
    /**
     * Prepares the alternate-location form only for an MS365RestoreFileBean whose backup set
     * exists, is an Office 365 set and has Exchange Online application settings; any other case
     * returns without changes, except that the owner is still copied once the bean type matches.
     */
    @Override
    protected void setAlternateLocation(HttpServletRequest request, Policy policy, RestoreFileBean<AbstractAlternateBean> bean, EditUserBean editUserBean)
    {
        if (!(bean instanceof MS365RestoreFileBean))
            return;

        User user = ServerContext.getInstance().getUser(bean.getUserName());
        bean.setOwner(user.getOwner());
        
        BackupSet backupSet = user.getBackupSet(bean.getBackupSet());
        
        // return if backup set does not exist
        if (backupSet == null)
            return;
        
        AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
        
        if (backupSet.isOffice365() && applicationSettings instanceof Office365ExchangeOnlineSettings)
        {
            // check for destination
            List destList = backupSet.getDestinationSettings().getDestinationList();
            
            // A set with no destination is treated as an error, not as an empty option list.
            if (destList == null || destList.isEmpty())
                throw new RuntimeException("[RestoreDestination.setAlternateLocation] No destination defined.");
            
            bean.getRestoreDestination().setShowMailLevelLocation(true);
            
            // Runs before the hide decision below, so the mode list is filled whether or not the
            // alternate location is shown.
            setRestoreModeList(request, bean);
            
            // ACB clients always hide the alternate location
            if (editUserBean != null && "ACB".equals(editUserBean.getUserProfile().getClientType()))
            {
                bean.getRestoreDestination().setHideAlternateLocation(true);
            }
            else
            {
                // Hidden only when the alternate location is unsupported and the restore type is
                // not "Public Folders"; for example an unsupported set restoring "Users" hides it,
                // while the same set restoring "Public Folders" still shows it.
                boolean isRestoreAlternateLocationSupported = isRestoreAlternateLocationSupported(backupSet);
                
                bean.getRestoreDestination().setHideAlternateLocation(!isRestoreAlternateLocationSupported && 
                                                                      !"Public Folders".equals(((MS365RestoreFileBean) bean).getRestoreType()));
            }
            
            EditDestinationBean alternateBean = bean.getRestoreDestination().getAlternativeLocationBean();
            
            // set Microsoft 365 source
            Office365Bean office365 = alternateBean.getOffice365();

            // Unless ALTERNATE_AC is already chosen, the login fields are reset to an empty
            // username, the global region and no proxy, so values from an earlier visit are not
            // reused.
            if (!RestoreDestinationBean.RestoreLocationType.ALTERNATE_AC.name().equals(bean.getRestoreDestination().getAlternateLocation()))
            {
                // clear previous credential
                office365.setUsername("");
                office365.setRegion(Office365Constants.Region.GLOBAL.name());
                office365.setProxy(false);
            }
            
            // Reset on every visit, so whatever login ends up in the form starts as unverified.
            alternateBean.setVerified(false);
            
            // admin operations are allowed only for OBM clients
            office365.setO365AdminOperationAllowed("OBM".equals(user.getClientType()));

            // The form is always opened in "add" mode as a cloud source.
            alternateBean.setMode("add");
            alternateBean.setCloudSource(true);

            // Set Office365 region list
            office365.setRegionList(EditUser.getOffice365RegionList(request));

            // Read destination from the application settings
            AbstractDestination dest = ((Office365ExchangeOnlineSettings) applicationSettings).getDestination();
            // The source type shown comes from the destination in the Exchange Online application
            // settings.
            bean.getRestoreDestination().setSourceType(dest.getType());
        }
    }
    
    @Override
    protected void setRestoreMethodList(HttpServletRequest request, MS365GwsRestoreFileBean bean)
    {
        if (!(bean instanceof MS365RestoreFileBean))
            return;
        
        MS365RestoreDestinationBean restoreDestinationBean = ((MS365RestoreFileBean)bean).getRestoreDestination();
        ArrayList<SelectOption> options = new ArrayList<SelectOption>(2);
        Locale locale = MessageLookup.getLocale(request);
        options.add(new SelectOption(MessageBundle.getMessage("RESTORE_ITEMS_TO_MICROSOFT_365", locale), RestoreDestinationBean.RestoreMethodType.RESTORE.name()));
        options.add(new SelectOption(MessageBundle.getMessage("SAVE_ARCHIVE_FILES_TO_A_DESTINATION", locale), RestoreDestinationBean.RestoreMethodType.SAVE.name()));
        restoreDestinationBean.setRestoreMethodSelection(options);
    }
    
    @Override
    protected void setRestoreLocationList(HttpServletRequest request, MS365GwsRestoreFileBean bean, boolean showArchiveModeText)
    {
        if (!(bean instanceof MS365RestoreFileBean))
            return;

        MS365RestoreDestinationBean restoreDestinationBean = ((MS365RestoreFileBean) bean).getRestoreDestination();
        LinkedList<SelectOption> options = new LinkedList<SelectOption>();
        Locale locale = MessageLookup.getLocale(request);
        
        options.add(new SelectOption(MessageBundle.getMessage("LOCAL_DESTINATION", locale), RestoreDestinationBean.RestoreLocationType.LOCAL.name()));

        if (showArchiveModeText && ("Users".equals(bean.getRestoreType()) || "Groups".equals(bean.getRestoreType())))
        {
            options.add(new SelectOption(MessageBundle.getMessage("ONE_DRIVE_UNDER_ORIGINAL_M365_ORGANIZATION", locale),
                    MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ORIGINAL_ORG.name()));
            options.add(new SelectOption(MessageBundle.getMessage("ONE_DRIVE_UNDER_ALTERNATE_M365_ORGANIZATION", locale),
                    MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ALTERNATE_ORG.name()));
            // For "Users" the restore name prefills the email addresses; for "Groups" they are set
            // empty. Both notifications are switched off whenever these options are added.
            restoreDestinationBean.setEmailAddresses("Users".equals(bean.getRestoreType()) ? bean.getRestoreName() : "");
            restoreDestinationBean.setNotifyChat(false);
            restoreDestinationBean.setNotifyEmail(false);
        }
        
        restoreDestinationBean.setRestoreLocationSelection(options);
    }

    @Override
    protected void setButtons(boolean showHelpButton, MS365GwsRestoreFileBean bean)
    {
        if (showHelpButton)
            bean.setRightButtons(bean.isRestoreSite() ? nextButtonList : restoreButtonList);
        else
            bean.setRightButtons(bean.isRestoreSite() ? nextButtonListNoHelp : restoreButtonListNoHelp);
    }

    @Override
    protected boolean isRestoreAlternateLocationSupported(BackupSet backupSet)
    {
        Office365ExchangeOnlineDestination origDest = backupSet.getOffice365ExchangeOnlineDestination();
        Office365ExchangeOnlineDestination dest = origDest == null ? null : origDest.clone();
        return dest != null && dest.isRestoreAlternateLocationSupported();
    }
    
    @Override
    protected void setExportMessageList(MS365GwsRestoreFileBean bean, Locale locale)
    {
        if (!(bean instanceof MS365RestoreFileBean))
            return;        
        
        ArrayList<String> exportMsgList = new ArrayList<String>();
        MS365RestoreFileBean googleRestoreFileBean = (MS365RestoreFileBean) bean;
        
        if (googleRestoreFileBean.isEmailItemSelected())
        {
            exportMsgList.add("MS365_DATA_EXPORTING_MSG_EMAIL");
        }
        
        if (googleRestoreFileBean.isDriveItemSelected())
        {
            exportMsgList.add("MS365_DATA_EXPORTING_MSG_SITE");
        }
        
        if (googleRestoreFileBean.isChatItemSelected())
        {
            exportMsgList.add("MS365_DATA_EXPORTING_MSG_TEAMS");
        }
        
        bean.getRestoreDestination().setExportMsgList(exportMsgList);
    }
    
    @Override
    protected void setChatSelectedWarnMessage(MS365GwsRestoreFileBean bean, Locale locale)
    {
        if (!(bean instanceof MS365RestoreFileBean))
            return;
        
        MS365RestoreFileBean googleRestoreFileBean = (MS365RestoreFileBean) bean;
        
        if (googleRestoreFileBean.isChatItemSelected())
        {
            // Joins the chat-cannot-be-restored notice, the archive-only notice and a numbered
            // list of the three export messages, in the order Teams, email, site, which differs
            // from the order setExportMessageList uses.
            String message = MessageBundle.getMessage("MS_TEAMS_CHAT_CANNOT_BE_RESTORED_TO_MS365_DIRECTLY", (Locale) locale)
                            + "\n\n" + MessageBundle.getMessage("ALLOW_SAVING_EXPORTED_ITEMS_AS_ARCHIVE_FILES_ONLY", (Locale) locale)
                            + "\n\n" + 1                                                                                               + ". "
                            + MessageBundle.getMessage("MS365_DATA_EXPORTING_MSG_TEAMS", (Locale) locale)  + "\n" + 2                 + ". "
                            + MessageBundle.getMessage("MS365_DATA_EXPORTING_MSG_EMAIL", (Locale) locale)  + "\n" + 3                 + ". "
                            + MessageBundle.getMessage("MS365_DATA_EXPORTING_MSG_SITE", (Locale) locale);
            
            bean.getRestoreDestination().setChatSelectedWarnMsg(message);
        }
    }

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
    
    @Override
    protected MS365RestoreDestinationBean getNewBean()
    {
        return new MS365RestoreDestinationBean();
    }
    
    @Override
    protected void hideBackupScope(MS365GwsRestoreDestinationBean restoreDestBean)
    {
        restoreDestBean.getAlternativeLocationBean().getOffice365().setHideBackupScope(true);
    }
}
