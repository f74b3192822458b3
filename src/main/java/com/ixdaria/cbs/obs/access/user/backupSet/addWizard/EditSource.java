/*
 * Runs the source step of the backup-set wizard in a Struts web console, for file, cloud-drive,
 * Proxmox VE, Microsoft 365 and Google Workspace sets. execute checks the login, lets a pressed
 * button or list action claim the request, then refills the source page. It either restores the
 * shortcut and explorer state from the session bean "addBackupSet" or, on a first visit, fills
 * defaults from the user's policy. The Prev, Next, OK and Cancel triggers copy the form back into
 * that session bean and rebuild Microsoft 365 or Google Workspace shortcuts into selected and
 * deselected source paths of a BackupSet. Next also validates the selection; each of the four
 * closes the session's cloud manager before forwarding. State is shared only through the session
 * attributes "addBackupSet" and "EditUserBean" and the form bean Struts passes in.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Application;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.Office365Helper;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean$BackupScope;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean$BackupScope;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.CloudSourceExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$AdvancedBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$BackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$FilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$GWSSourceShortcutBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$GWSSourceShortcutBean$ParentShortcutType;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$Office365SourceShortcutBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$Office365SourceShortcutBeanOBM;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$ParentSourceShortcutItem;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutItem;
import com.ixdaria.cbs.obs.access.user.backupSet.source.GwsSourceExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.source.M365GwsSourceExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.source.MS365SourceExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ProxmoxSourceExplorer;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$Type;
import com.ixdaria.cbs.Office365SharePointBackupMgr;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$Office365ShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$Office365ShortcutSettings$ShortcutType;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.GWSSourceShortcutSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.Office365SourceShortcutSettings;
import com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.GoogleDriveDestination;
import com.ixdaria.obx.cxp.obs.OneDriveDestination;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;

/**
 * Struts action for the source page, built on EditTabs so buttons and tabs come from the bean. It
 * implements three constant interfaces so their constants, such as NEW_ROW_ID, can be used without
 * qualification. All helpers except execute and the private edit and button methods are static,
 * because the triggers are static lambdas that never touch an instance.
 */
public class EditSource extends EditTabs<EditSource> implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant
{
    /**
     * Single shared instance handed to getActionForward in execute as the dispatch target. The
     * triggers receive the action as a parameter instead of relying on this.
     */
    private static final EditSource sourceAction = new EditSource();

    /**
     * Application name used as the equality filter value in getApplications.
     */
    private static final String applicationFilter = BackupSetHandler.appName;

    // @formatter:off
    public static final ITrigger<EditSource> prevTrigger = (action, mapping, form, request, response) ->
    {
        // Prev keeps the user's source edits in the session without rebuilding or validating them,
        // then goes back to the general page. Unlike Next, it never calls updateSourceBean, so
        // shortcut changes are stored only as the form holds them.
        HttpSession session = request.getSession();
        EditBackupSetBean addBackupSetBean = (EditBackupSetBean) form;
        // Replacing the file explorer bean first means the listing state of this page is not
        // copied into the session bean by setSession.
        addBackupSetBean.getSource().setShowFileExplorer(new ShowFileExplorerBean());
        setSession(session, addBackupSetBean);
        shutdownCloudManager(addBackupSetBean, request);
        // getActionForward may return null when the mapping has no "general" forward. The query
        // string is appended only to a real forward, and a null is returned unchanged.
        ActionForward af = getActionForward(mapping, "general", request, response);
        if (af != null)
        {
            // The preempted flag is passed along so the general page can tell a set edited inside
            // a policy from one edited for a user.
            if (addBackupSetBean.getGeneral().isPreempted())
            {
                af.setPath(af.getPath() + "?prev=Y&preempted=Y");
            }
            else
            {
                af.setPath(af.getPath() + "?prev=Y");
            }
        }
        return af;
    };

    public static final ITrigger<EditSource> nextTrigger = (action, mapping, form, request, response) ->
    {
        // Next rebuilds the selection for Microsoft 365 and Google Workspace sets, validates it
        // and, only if both succeed, saves the form into the session and moves on to the schedule
        // page.
        HttpSession session = request.getSession();
        EditBackupSetBean bean = (EditBackupSetBean) form;

        // The explorer listing is dropped before anything is saved, matching Prev and Cancel.
        bean.getSource().setShowFileExplorer(new ShowFileExplorerBean());

        try
        {
            // isOK is false, so for Microsoft 365 and Google Workspace the shortcut the user just
            // posted is applied to the backup set. For other types updateSourceBean returns at
            // once and only checkSource runs, which still rejects a cloud-file or Proxmox set with
            // no selected source.
            updateSourceBean(bean, session, request, false);
            checkSource(request, bean);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            ServerConfig.getSystemLogger()
                        .logError(e, "", "", SystemLog.Type.GUIConfigError);

            // The exception message becomes the warning shown on the re-rendered page. For
            // checkSource that is the localized "select a source" or no-data text.
            bean.getGeneral().setWarnMessage(e.getMessage());
            // reloadSession keeps the posted shortcut in the session so the failure page shows the
            // user's choices. setSession is skipped, so the rest of the session bean is left as it
            // was.
            reloadSession(session, bean);
            return getActionForward(mapping, "failure", request, response);
        }

        // The form is copied into the session before the cloud manager is closed. The next page
        // starts a new schedule row, hence NEW_ROW_ID.
        setSession(session, bean);
        shutdownCloudManager(bean, request);

        ActionForward af = getActionForward(mapping, "schedule", request, response);
        if (af != null)
        {
            af.setPath(af.getPath() + "?id=" + NEW_ROW_ID);
        }
        return af;
    };

    public static final ITrigger<EditSource> okTrigger = (action, mapping, form, request, response) ->
    {
        // OK is shown only in the Microsoft 365 or Google Workspace source-explorer view. isOK
        // true means the explorer's own picks are kept: Microsoft 365 syncs them, and Google
        // Workspace skips the shortcut rebuild. No checkSource runs here, and exceptions from
        // updateSourceBean are not caught in this trigger.
        HttpSession session = request.getSession();
        EditBackupSetBean bean = (EditBackupSetBean) form;

        updateSourceBean(bean, session, request, true);
        reloadSession(session, bean);
        // The explorer flag is cleared and the source marked updated before returning, so the
        // backup set page shows its normal view.
        bean.getGeneral().setShowSourceExplorer(false);
        bean.getSource().setUpdated(true);

        shutdownCloudManager(bean, request);

        // In "edit" mode the set already exists, so it returns to the backup set page with its id.
        // Otherwise it returns to the Microsoft 365 add page with NEW_ROW_ID.
        ActionForward af = getActionForward(mapping, "edit".equals(bean.getMode()) ? "editBackupSet" : "editOffice365", request, response);
        if (af != null)
        {
            af.setPath(af.getPath() + "?id=" + ("edit".equals(bean.getMode()) ? bean.getGeneral().getId() : NEW_ROW_ID));
        }
        return af;
    };

    public static final ITrigger<EditSource> cancelTrigger = (action, mapping, form, request, response) ->
    {
        // Cancel first picks the page to return to. A preempted set goes back to the policy
        // editor, a user's set to the user editor, and "edit" mode overrides both with the backup
        // set page.
        EditBackupSetBean bean = (EditBackupSetBean) form;

        shutdownCloudManager(bean, request);

        String addr = bean.getGeneral().isPreempted() ? IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl() : IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
        if ("edit".equals(bean.getMode()))
        {
            addr = IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
        }

        // For Microsoft 365 or Google Workspace, Cancel inside the source explorer only leaves the
        // explorer; it does not quit the wizard.
        if (bean.getGeneral().isOffice365ExchangeOnline() || bean.getGeneral().isGWSType())
        {
            EditUserBean editUserBean = (EditUserBean) request.getSession().getAttribute("EditUserBean");
            // ACB clients never get the OK/Cancel explorer buttons from setButtons, so for them
            // Cancel always leaves the wizard.
            boolean isACB = editUserBean != null && "ACB".equals(editUserBean.getUserProfile().getClientType());
            if (bean.getGeneral().isShowSourceExplorer() && !isACB)
            {
                bean.getGeneral().setShowSourceExplorer(false);
                // The session copy also has its explorer flag cleared and its listing reset.
                // Otherwise the next render from the session would reopen the explorer.
                EditBackupSetBean addBackupSetBean = (EditBackupSetBean) request.getSession().getAttribute("addBackupSet");
                if (addBackupSetBean != null)
                {
                    addBackupSetBean.getGeneral().setShowSourceExplorer(false);
                    addBackupSetBean.getSource().setShowFileExplorer(new ShowFileExplorerBean());
                }
                ActionForward af = getActionForward(mapping, "edit".equals(bean.getMode()) ? "editBackupSet" : "editOffice365", request, response);
                if (af != null)
                {
                    af.setPath(af.getPath() + "?id=" + ("edit".equals(bean.getMode()) ? bean.getGeneral().getId() : NEW_ROW_ID));
                }
                return af;
            }
        }

        // The normal exit goes through executeNAddHeader with the "ajaxCancel" marker rather than
        // a mapping forward.
        return executeNAddHeader(request, response, addr, "ajaxCancel");
    };

    public static final ITrigger<EditSource> helpTrigger = (action, mapping, form, request, response) ->
    {
        // Help produces no forward.
        return null;
    };
    // @formatter:on

    private static void shutdownCloudManager(EditBackupSetBean bean, HttpServletRequest request)
    {
        // Exactly one of the three session-held managers is closed, chosen by the set type. For
        // other types this does nothing. Every trigger except Help calls it before leaving the
        // page so the manager does not outlive the wizard step.
        if (bean.getGeneral().isCloudFileType())
        {
            SessionManager.closeCloudManager(request.getSession()); // shutdown* -> 009 SessionManager close* (same session attribute, shut down + removed)
        }
        else if (bean.getGeneral().isOffice365ExchangeOnline())
        {
            SessionManager.closeOffice365Session(request.getSession());
        }
        else if (bean.getGeneral().isGWSType())
        {
            SessionManager.closeGoogleWorkspaceSession(request.getSession());
        }
    }

    // @formatter:off
    private static final TabInfo[] noTabs = // EditSource page should have no tabs.
    new TabInfo[] {};

    /**
     * Prev, Next, Cancel and Help in display order. setButtons uses it outside the explorer view
     * when help is enabled.
     */
    private static final ButtonInfo[] wizardButtonsWithHelp = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
    };

    /**
     * Same wizard buttons without Help, used when help is off or the Help privilege is not
     * readable.
     */
    private static final ButtonInfo[] wizardButtons = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
    };

    /**
     * OK, Cancel and Help for the Microsoft 365 or Google Workspace source-explorer view.
     */
    private static final ButtonInfo[] okButtonsWithHelp = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
    };
    // @formatter:on

    private static final ButtonInfo[] okCancelButtons = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
    };

    /**
     * reloadSession writes the form's shortcut into the session bean, creating and storing that
     * bean if the attribute is absent. It also records a "previous" copy under the field that
     * matches the shortcut subtype, so execute can restore it on the next render.
     */
    private static void reloadSession(HttpSession session, EditBackupSetBean addBackupSetBean)
    {
        EditBackupSetBean bean = (EditBackupSetBean) session.getAttribute("addBackupSet");
        if (bean == null)
        {
            bean = new EditBackupSetBean();
        }

        EditSourceBean editSourceBean = bean.getSource();
        // The clone is used only to test the subtype, and each branch stores its own value under
        // the matching previous-shortcut field.
        EditSourceBean$SourceShortcutBean sourceShortcutBean = addBackupSetBean.getSource().getSourceShortcut().clone();
        if (sourceShortcutBean instanceof EditSourceBean$Office365SourceShortcutBean)
        {
            editSourceBean.setPrevOffice365SourceShortcutBean((EditSourceBean$Office365SourceShortcutBean) addBackupSetBean.getSource().getSourceShortcut().clone());
        }
        else if (sourceShortcutBean instanceof EditSourceBean$Office365SourceShortcutBeanOBM)
        {
            editSourceBean.setPrevOffice365SourceShortcutBeanOBM((EditSourceBean$Office365SourceShortcutBeanOBM) addBackupSetBean.getSource().getSourceShortcut().clone());
        }
        else if (sourceShortcutBean instanceof EditSourceBean$GWSSourceShortcutBean)
        {
            editSourceBean.setPrevGWSSourceShortcutBean((EditSourceBean$GWSSourceShortcutBean) sourceShortcutBean);
        }
        editSourceBean.setSourceShortcut(addBackupSetBean.getSource().getSourceShortcut().clone());
        // The explorer listing is reset and the explorer hidden, so the session copy always
        // re-renders as the plain source page. For ProxmoxVE only the left tree is shown.
        editSourceBean.setShowFileExplorer(new ShowFileExplorerBean());
        if ("ProxmoxVE".equals(addBackupSetBean.getGeneral().getType()))
        {
            editSourceBean.getShowFileExplorer().setHideRightExplorer(true);
        }
        editSourceBean.setAdvanced(addBackupSetBean.getSource().getAdvanced());
        bean.getGeneral().setShowSourceExplorer(false);
        bean.setNetworkSourceSettings(addBackupSetBean.getNetworkSourceSettings());

        session.setAttribute("addBackupSet", bean);
    }

    /**
     * createMSGraphInstance builds an ExchangeOnlineManager from the Microsoft 365 destination
     * stored in the backup set. The cast throws ClassCastException if the set's application
     * settings are of another type.
     */
    public static ExchangeOnlineManager createMSGraphInstance(BackupSet bs)
    {
        Office365ExchangeOnlineDestination o365Dest = ((Office365ExchangeOnlineSettings) bs.getApplicationSettings()).getDestination();

        String userName = o365Dest.getUserName();
        // Password, domain, client secret and excluded group names are passed as empty strings.
        // Only the stored client id, refresh tokens and app credentials authenticate.
        String password = "";
        String domain = "";
        String clientID = o365Dest.getClientId();
        String clientSecret = "";
        String refreshToken = o365Dest.getRefreshToken();
        String modernAuthRefreshToken = o365Dest.getModernRefreshToken();
        String appClientID = o365Dest.getAppClientId();
        String appClientSecret = o365Dest.getAppClientSecret();
        String appCertPrivateKey = o365Dest.getAppCertPrivateKey();
        String appCertThumbprint = o365Dest.getAppCertThumbprint();
        // The region is always GLOBAL and the grant type is authorization code, whatever the
        // destination holds.
        String region = Office365Constants.Region.GLOBAL.name();
        String grantType = com.ixdaria.afc.cloud.IConstant.GRANT_TYPE_AUTHORIZATION_CODE;
        // The OBM flag comes from the set owner's client type, compared as the exact string "OBM".
        boolean isOBM = "OBM".equals(bs.getUser().getClientType());
        ListAllUsersStatus listAllUsersStatus = o365Dest.getListAllUsersStatus();
        ListAllSitesStatus listAllSitesStatus = o365Dest.getListAllSitesStatus();
        String excludeGroupNames = "";
        // A fixed temp directory path is passed to the manager regardless of the server's
        // platform.
        File tempDir = new File("C:\\temp");
        com.ixdaria.afc.util.RuntimeContext replSchd = new com.ixdaria.afc.util.RuntimeContext(4); // the pool type the ExchangeOnlineManager ctor takes (the ResyncTask form)
        CloudEvent cb = new CloudEvent();
        ThrottleSetting ic = new ThrottleSetting();
        boolean isOBS = true;

        return new ExchangeOnlineManager(new AppCredentials(userName,
                                                            password,
                                                            domain,
                                                            clientID,
                                                            clientSecret,
                                                            refreshToken,
                                                            modernAuthRefreshToken,
                                                            appClientID,
                                                            appClientSecret,
                                                            appCertPrivateKey,
                                                            appCertThumbprint,
                                                            region,
                                                            grantType,
                                                            isOBM,
                                                            listAllUsersStatus,
                                                            listAllSitesStatus,
                                                            excludeGroupNames,
                                                            null),
                                         tempDir,
                                         replSchd,
                                         com.ixdaria.afc.cloud.CloudStorage.toCloudOptions(cb), // CloudEvent seen as CloudOptions
                                         ic,
                                         isOBS);
    }

    /**
     * Queries Graph applications whose name equals applicationFilter. eom must already be
     * authenticated, for example by createMSGraphInstance.
     */
    public static List<Application> getApplications(ExchangeOnlineManager eom)
    {
        return eom.getGraphService().getApplications("eq", applicationFilter);
    }

    /**
     * For EditSource, not all of the props are visible, thus only a partial copy will be transferred.
     *
     * @param session The {@code HttpSession} where the bean data should be stored.
     * @param source The {@code EditBackupSetBean} that needs to be finalized.
     */
    private static void setSession(HttpSession session, EditBackupSetBean source)
    {
        // A null session or form is ignored. A missing session bean is created and stored first,
        // so the copies below always have a target.
        if (session == null || source == null)
        {
            return;
        }

        EditBackupSetBean target = (EditBackupSetBean) session.getAttribute("addBackupSet");
        if (target == null)
        {
            target = new EditBackupSetBean();
            session.setAttribute("addBackupSet", target);
        }

        // The copy runs from the form into the session bean, so only source and network settings
        // overwrite the session; the other sections keep their session values.
        source.getSource().clone(target.getSource());
        source.getNetworkSourceSettings().clone(target.getNetworkSourceSettings());

        EditDestinationBean destBean;
        if (source.getGeneral().isOffice365ExchangeOnline())
        {
            // For Microsoft 365 the general section is copied as well. The copied destination is
            // then marked verified and as a cloud source so later wizard pages accept it as it
            // stands.
            source.getGeneral().clone(target.getGeneral());
            if ((destBean = target.getGeneral().getOffice365().getEditDestinationBean()) != null)
            {
                destBean.setVerified(true);
                destBean.setCloudSource(true);
            }
        }
        else if (source.getGeneral().isGWSType())
        {
            // For Google Workspace the general section is not copied; only the flags on the
            // session's existing destination are set.
            if ((destBean = target.getGeneral().getGws().getEditDestinationBean()) != null)
            {
                destBean.setVerified(true);
                destBean.setCloudSource(true);
            }
        }
    }

    private static void updateSourceBean(EditBackupSetBean bean, HttpSession session, HttpServletRequest request, boolean isOK)
    {
        // updateSourceBean is only for Microsoft 365 and Google Workspace. It turns the shortcut
        // choices into the backup set's selected and deselected paths and rebuilds the advanced
        // source lists from them.
        if (!bean.getGeneral().isOffice365ExchangeOnline() && !bean.getGeneral().isGWSType())
        {
            return;
        }

        EditUserBean eub = (EditUserBean) session.getAttribute("EditUserBean");
        // oldSSB keeps the shortcut the user just posted. The form then gets the session's copy,
        // so convertBackupSet builds the set from the stored state, and the posted choices are
        // applied on top afterwards. Requires "addBackupSet" in the session, or the next line
        // throws NullPointerException.
        EditSourceBean$SourceShortcutBean oldSSB = bean.getSource().getSourceShortcut();
        EditBackupSetBean addBackupSetBean = (EditBackupSetBean) session.getAttribute("addBackupSet");
        bean.getSource().setSourceShortcut(addBackupSetBean.getSource().getSourceShortcut().clone());

        // The policy is looked up only when an EditUserBean exists. A null result stops the step
        // with a RuntimeException that the caller shows or logs.
        BackupSet bs = ShowAccess.convertBackupSet(bean, request, false, eub != null ? PolicyUtil.getPolicy(eub.getUserProfile().getUserGroupIDList(), false) : null, eub);
        if (bs == null)
        {
            throw new RuntimeException("[EditSource.updateSourceBean] backupSet is null.");
        }

        // Google Workspace takes its own path and returns, so the listing-status code below is
        // only for Microsoft 365.
        if (bean.getGeneral().isGWSType())
        {
            updateGWSSourceBean(bean, oldSSB, bs, request, isOK);
            return;
        }

        ListFileBean fe = bean.getSource().getShowFileExplorer().getListFileBean();
        // Only the specified-items explorer carries picks as JSON. Other list beans leave the
        // converted set unchanged.
        if (fe instanceof M365GwsSourceExplorer.SpecifiedItemsBean)
        {
            M365GwsSourceExplorer.SpecifiedItemsBean easib = (M365GwsSourceExplorer.SpecifiedItemsBean) fe;
            setSelectedAndDeselectedSources(bs, easib);
        }

        Office365SharePointBackupMgr bm;
        try
        {
            // Opens or reuses the session's Microsoft 365 manager for the set's owner. Any failure
            // is rethrown as a RuntimeException carrying the original message.
            bm = SessionManager.getOffice365Session(ServerConfig.getUserManager().getUser(bs.getUser().getID()), request, bs); // getOffice365BackupMgr -> 009 getOffice365Session
        }
        catch(Exception e)
        {
            throw new RuntimeException("[EditSource.updateSourceBean] office365BackupMgr cannot be initialized: " + e.getMessage());
        }

        // With OK the explorer already edited the selection, so it is only synced. With Next the
        // posted shortcut rebuilds the selection.
        if (isOK)
        {
            BackupSetHandler.syncOffice365Selection(bs);
        }
        else
        {
            updateOffice365Source(oldSSB, bs, bm);
        }

        Office365ExchangeOnlineDestination office365Dest = bs.getOffice365ExchangeOnlineDestination();
        // An unknown "list all users" status is filled in from the Exchange manager, so the stored
        // destination records what the account was allowed to list.
        if (office365Dest.getListAllUsersStatus() == ListAllUsersStatus.NOT_SET)
        {
            office365Dest.setListAllUsersStatus(bm.getExchangeBackupMgr()
                                                  .getExchangeManager()
                                                  .getListAllUsersStatus());
        }

        if (office365Dest.getListAllSitesStatus() == ListAllSitesStatus.NOT_SET)
        {
            ListAllSitesStatus status;
            Office365SharePointOnlineBackupMgr bmS = bm.getSharePointBackupMgr();
            if (bmS != null)
            {
                // An unknown sites status is resolved by listing the Site Collections folder once.
                // Errors are ignored because only the status the listing leaves behind is needed.
                // Without a SharePoint manager the status is DENY.
                if (bmS.getSharePointManager().getListAllSitesStatus() == ListAllSitesStatus.NOT_SET)
                {
                    try
                    {
                        bmS.listObjects("Office 365/Site Collections", null, ""); // listFolder(path, exclude, search) -> built listObjects (same args: one level of the folder, listed at once)
                    }
                    catch(Throwable e)
                    {
                    }
                }

                status = bmS.getSharePointManager().getListAllSitesStatus();
            }
            else
            {
                status = ListAllSitesStatus.DENY;
            }

            office365Dest.setListAllSitesStatus(status);
        }

        EditSourceBean newESB = bean.getSource();
        // Refreshes the form's shortcut from the rebuilt set and stores its previous copy, so the
        // page shows exactly what will be saved.
        updateMS365ShortcutBean(newESB, bs);

        // The advanced bean is created if missing. It becomes read-only when the set or either
        // source kind is read-only, and both lists are rebuilt from the converted set.
        EditSourceBean$AdvancedBean editAdvBean = newESB.getAdvanced();
        if (editAdvBean == null)
        {
            editAdvBean = new EditSourceBean$AdvancedBean();
            newESB.setAdvanced(editAdvBean);
        }
        editAdvBean.setReadOnly(bs.isReadOnly() || EditUser.isSourceReadOnly(bs, SelectedSource.class) || EditUser.isSourceReadOnly(bs, DeselectedSource.class));
        editAdvBean.setEditSelectSourceBeanList(EditUser.getEditBackupSourceBean(bs.isReadOnly(), SelectedSource.class, bs));
        editAdvBean.setEditDeselectSourceBeanList(EditUser.getEditBackupSourceBean(bs.isReadOnly(), DeselectedSource.class, bs));
    }

    private static void updateGWSSourceBean(EditBackupSetBean bean, EditSourceBean$SourceShortcutBean oldSSB, BackupSet bs, HttpServletRequest request, boolean isOK)
    {
        // Google Workspace version of updateSourceBean's second half. It applies explorer picks,
        // opens the session manager and rebuilds from the posted shortcut only for Next. It has no
        // sync step on OK and no listing-status step.
        ListFileBean fe = bean.getSource().getShowFileExplorer().getListFileBean();
        if (fe instanceof M365GwsSourceExplorer.SpecifiedItemsBean)
        {
            M365GwsSourceExplorer.SpecifiedItemsBean easib = (M365GwsSourceExplorer.SpecifiedItemsBean) fe;
            setSelectedAndDeselectedSources(bs, easib);
        }

        GoogleWorkspaceBackupMgr bm;
        try
        {
            bm = SessionManager.getGoogleWorkspaceSession(ServerConfig.getUserManager().getUser(bs.getUser().getID()), request, bs); // getGwsBackupMgr -> 009 SessionManager.getGoogleWorkspaceSession (session GWS manager, same args)
        }
        catch(Exception e)
        {
            throw new RuntimeException("[EditSource.updateSourceBean] gwsBackupMgr cannot be initialized: " + e.getMessage());
        }

        // On OK the set built from the session shortcut plus explorer picks is used as is.
        if (!isOK)
        {
            updateGWSSource(oldSSB, bs, bm);
        }

        EditSourceBean newESB = bean.getSource();
        updateGWSShortcutBean(newESB, bs);

        EditSourceBean$AdvancedBean editAdvBean = newESB.getAdvanced();
        if (editAdvBean == null)
        {
            editAdvBean = new EditSourceBean$AdvancedBean();
            newESB.setAdvanced(editAdvBean);
        }
        editAdvBean.setReadOnly(bs.isReadOnly() || EditUser.isSourceReadOnly(bs, SelectedSource.class) || EditUser.isSourceReadOnly(bs, DeselectedSource.class));
        editAdvBean.setEditSelectSourceBeanList(EditUser.getEditBackupSourceBean(bs.isReadOnly(), SelectedSource.class, bs));
        editAdvBean.setEditDeselectSourceBeanList(EditUser.getEditBackupSourceBean(bs.isReadOnly(), DeselectedSource.class, bs));
    }

    private static void setSelectedAndDeselectedSources(BackupSet bs, M365GwsSourceExplorer.SpecifiedItemsBean easib)
    {
        // A null selected-sources string means the explorer posted nothing, and the set is left
        // untouched, including its deselected list.
        String settings = easib.getSelectedSources();
        if (settings != null)
        {
            // Entries under the folder the explorer is visiting are wiped first, because the
            // posted JSON holds the full picks for that folder. For example, visiting "Office
            // 365/Users" removes every selected and deselected path starting with that text before
            // the posted paths are added.
            String srcPathVisiting = easib.getAlphabeticTreeBean().getPath();
            resetSelectedAndDeselectedSources(bs, srcPathVisiting);
            List<String> selectedSrcList = bs.getSelectedSourceList();
            JSONArray j = new JSONArray(settings);

            String value;
            for (Iterator<Object> i = j.iterator(); i.hasNext(); )
            {
                // Each element must be a JSON string or the cast throws ClassCastException. Paths
                // already present are skipped so no duplicates are added.
                value = (String) i.next();
                if (!selectedSrcList.contains(value))
                {
                    bs.addSelectedSource(value);
                }
            }

            settings = easib.getDeselectedSources();
            // Deselections are applied only when the string is present and not empty.
            if (settings != null && !settings.isEmpty())
            {
                List<String> deselectedSrcList = bs.getSelectedSourceList();
                j = new JSONArray(settings);
                for (Iterator<Object> i = j.iterator(); i.hasNext(); )
                {
                    value = (String) i.next();
                    if (!deselectedSrcList.contains(value))
                    {
                        bs.addDeselectedSource(value);
                    }
                }
            }
        }
    }

    /**
     * Replaces both lists with copies that lack every entry starting with selectedPath. The test
     * is a plain prefix match, so "Office 365/Users" also removes "Office 365/Users/x" and any
     * path that merely begins with those characters.
     */
    public static void resetSelectedAndDeselectedSources(com.ixdaria.obx.cxp.cloud.BackupSet bs, String selectedPath)
    {
        List<String> selectedSourceList = resetSource(bs.getSelectedSourceList(), selectedPath);
        List<String> deselectedSourceList = resetSource(bs.getDeselectedSourceList(), selectedPath);
        bs.setSelectedSourceList(selectedSourceList);
        bs.setDeselectedSourceList(deselectedSourceList);
    }

    public static List<String> resetSource(List<String> sourceList, String selectedPath)
    {
        // The loop walks the original list while removing from the copy, which avoids a
        // ConcurrentModificationException. A path listed twice is visited twice, so both
        // occurrences go. The input list itself is never changed.
        List<String> newSelectedSourceList = new ArrayList<String>();
        newSelectedSourceList.addAll(sourceList);

        for (String source : sourceList)
        {
            if (source.startsWith(selectedPath))
            {
                newSelectedSourceList.remove(source);
            }
        }

        return newSelectedSourceList;
    }

    // Rebuilds the selected and deselected sources of the backup set from the Microsoft 365 source shortcut bean.
    public static void updateOffice365Source(EditSourceBean$SourceShortcutBean newSSB, BackupSet bs, Office365SharePointBackupMgr backupMgr)
    {
        // Flags are collected in a settings object that starts at 0 and is stored as one selected
        // source, "Includes:" followed by its value, or "Includes:0" if the value cannot be
        // produced.
        BackupSet$Office365ShortcutSettings shortcutSettings = new BackupSet$Office365ShortcutSettings(0);
        StringBuilder includeStrB;
        // The OBM shortcut covers an organization. Children of the four roots are pulled out,
        // include entries are dropped, and each category is then either selected wholesale or has
        // its earlier explicit picks restored.
        if (newSSB instanceof EditSourceBean$Office365SourceShortcutBeanOBM)
        {
            List<String> usersSelectedList = bs.removeChildrenSelectedSource("Office 365/Users", false);
            List<String> usersDeselectedList = bs.removeChildrenDeselectedSource("Office 365/Users", false);
            List<String> groupsSelectedList = bs.removeChildrenSelectedSource("Office 365/Groups", false);
            List<String> groupsDeselectedList = bs.removeChildrenDeselectedSource("Office 365/Groups", false);
            List<String> siteCollectionsSelectedList = bs.removeChildrenSelectedSource("Office 365/Site Collections", false);
            List<String> siteCollectionsDeselectedList = bs.removeChildrenDeselectedSource("Office 365/Site Collections", false);
            List<String> publicFoldersSelectedList = bs.removeChildrenSelectedSource("Office 365/Public Folders", false);
            List<String> publicFoldersDeselectedList = bs.removeChildrenDeselectedSource("Office 365/Public Folders", false);
            bs.removeIncludeShortcuts();

            // A list holding only the root itself, with nothing deselected, is emptied. A former
            // select-all is then not brought back as an explicit pick when the user turns "all"
            // off.
            updateSelectedDeselectedSource(usersSelectedList, usersDeselectedList, "Office 365/Users");
            updateSelectedDeselectedSource(groupsSelectedList, groupsDeselectedList, "Office 365/Groups");
            updateSelectedDeselectedSource(publicFoldersSelectedList, publicFoldersDeselectedList, "Office 365/Public Folders");
            updateSelectedDeselectedSource(siteCollectionsSelectedList, siteCollectionsDeselectedList, "Office 365/Site Collections");

            EditSourceBean$Office365SourceShortcutBeanOBM officeNewSSB = (EditSourceBean$Office365SourceShortcutBeanOBM) newSSB;
            boolean isUser = officeNewSSB.isUserOutlook();
            boolean isUserArchive = officeNewSSB.isUserOutlookArchive();
            boolean isUserOneDrive = officeNewSSB.isUserOneDrive();
            boolean isUserSite = officeNewSSB.isUserPersonalSite();
            boolean isUserChat = officeNewSSB.isUserTeamsChat();
            // The five per-user data flags are recorded whether or not all users are chosen.
            shortcutSettings.setShortcut(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK, isUser);
            shortcutSettings.setShortcut(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK_ARCHIVE, isUserArchive);
            shortcutSettings.setShortcut(BackupSet$Office365ShortcutSettings$ShortcutType.ONEDRIVE, isUserOneDrive);
            shortcutSettings.setShortcut(BackupSet$Office365ShortcutSettings$ShortcutType.PERSONAL_SITE, isUserSite);
            shortcutSettings.setShortcut(BackupSet$Office365ShortcutSettings$ShortcutType.TEAMS_CHAT, isUserChat);

            // Users are always handled. For "all" the Users root is selected through doUserSelect;
            // otherwise the earlier picks and deselections are restored.
            if (officeNewSSB.isAllUsers())
            {
                bs.doUserSelect(new Filterable$BasicDirectory("Office 365/Users", Office365DummyFolder.USERS.name()), backupMgr, true, false);
            }
            else
            {
                bs.addSelectedSources(usersSelectedList);
                bs.addDeselectedSources(usersDeselectedList);
            }

            // Groups, sites and public folders are restored only when their category is on. A
            // category turned off loses its earlier picks, because they were already removed
            // above.
            if (officeNewSSB.isGroups())
            {
                boolean isGroupOutlook = officeNewSSB.isGroupMail();
                boolean isGroupSite = officeNewSSB.isGroupSite();
                boolean isGroupChat = officeNewSSB.isGroupTeamsChannel();

                // Group data flags are recorded only when groups are enabled, so they stay unset
                // in the shortcut settings otherwise.
                shortcutSettings.setShortcut(BackupSet$Office365ShortcutSettings$ShortcutType.GROUP_MAIL, isGroupOutlook);
                shortcutSettings.setShortcut(BackupSet$Office365ShortcutSettings$ShortcutType.GROUP_SITE, isGroupSite);
                shortcutSettings.setShortcut(BackupSet$Office365ShortcutSettings$ShortcutType.TEAMS_CHANNEL, isGroupChat);

                if (officeNewSSB.isAllGroups())
                {
                    bs.doUserSelect(new Filterable$BasicDirectory("Office 365/Groups", Office365DummyFolder.GROUPS.name()), backupMgr, true, false);
                }
                else
                {
                    bs.addSelectedSources(groupsSelectedList);
                    bs.addDeselectedSources(groupsDeselectedList);
                }
            }

            if (officeNewSSB.isSharePointSites())
            {
                bs.removeChildSelectedSource("Office 365/Site Collections", false);
                bs.removeChildDeselectedSource("Office 365/Site Collections", false);
                if (officeNewSSB.isAllSharePointSites())
                {
                    bs.doUserSelect(new Filterable$BasicDirectory("Office 365/Site Collections", Office365DummyFolder.SITE_COLLECTIONS.name()), backupMgr, true, false);
                }
                else
                {
                    bs.addSelectedSources(siteCollectionsSelectedList);
                    bs.addDeselectedSources(siteCollectionsDeselectedList);
                }
            }

            if (officeNewSSB.isPublicFolders())
            {
                if (officeNewSSB.isAllPublicFolders())
                {
                    bs.doUserSelect(new Filterable$BasicDirectory("Office 365/Public Folders", Office365DummyFolder.PUBLIC_FOLDER_STORE.name()), backupMgr, true, false);
                }
                else
                {
                    bs.addSelectedSources(publicFoldersSelectedList);
                    bs.addDeselectedSources(publicFoldersDeselectedList);
                }
            }

            // The include entry is written after all path selections, so it reflects the final
            // flag set.
            try
            {
                includeStrB = new StringBuilder();
                includeStrB.append("Includes:");
                includeStrB.append(shortcutSettings.getValue());
                bs.addSelectedSource(includeStrB.toString());
            }
            catch(Exception ee)
            {
                bs.addSelectedSource("Includes:0");
            }

            // Counts are only 1 or 0: whether any selected path starts with the category root.
            // checkMS365Selection treats a count above 0 as "something picked".
            List<com.ixdaria.obx.cxp.cloud.SelectedSource> selectedSourceList = bs.getSelectedSourceKeyList(); // typed: obs.BackupSet overrides it with a raw List
            officeNewSSB.setUsersCount(selectedSourceList.stream()
                                                         .anyMatch(selectedSource -> selectedSource.getPath()
                                                                                                   .startsWith("Office 365/Users")) ? 1L : 0L);
            officeNewSSB.setGroupsCount(selectedSourceList.stream()
                                                          .anyMatch(selectedSource -> selectedSource.getPath()
                                                                                                    .startsWith("Office 365/Groups")) ? 1L : 0L);
            officeNewSSB.setSharePointSitesCount(selectedSourceList.stream()
                                                                   .anyMatch(selectedSource -> selectedSource.getPath()
                                                                                                             .startsWith("Office 365/Site Collections")) ? 1L : 0L);
            officeNewSSB.setPublicFoldersCount(selectedSourceList.stream()
                                                                 .anyMatch(selectedSource -> selectedSource.getPath()
                                                                                                           .startsWith("Office 365/Public Folders")) ? 1L : 0L);
        }
        else if (newSSB instanceof EditSourceBean$Office365SourceShortcutBean)
        {
            // The non-OBM shortcut backs up one account. Every category is cleared, Groups entries
            // are not restored, and only the destination user's own mailbox is selected.
            bs.removeChildSelectedSource("Office 365/Users", false);
            bs.removeChildDeselectedSource("Office 365/Users", false);
            bs.removeChildrenSelectedSource("Office 365/Groups", false);
            bs.removeChildrenDeselectedSource("Office 365/Groups", false);
            bs.removeChildSelectedSource("Office 365/Site Collections", false);
            bs.removeChildDeselectedSource("Office 365/Site Collections", false);
            bs.removeChildSelectedSource("Office 365/Public Folders", false);
            bs.removeChildDeselectedSource("Office 365/Public Folders", false);
            bs.removeIncludeShortcuts();
            // The user path is the Users root plus the destination's user name, for example
            // "Office 365/Users/<name>".
            bs.doUserSelect(new Filterable$BasicDirectory("Office 365/Users/" + bs.getOffice365ExchangeOnlineDestination()
                                                                                  .getUserName(),
                                                          Office365DummyFolder.MAILBOX.name()),
                            backupMgr,
                            true,
                            false);

            EditSourceBean$Office365SourceShortcutBean officeNewSSB = (EditSourceBean$Office365SourceShortcutBean) newSSB;
            // Site collections and public folders are selected only as whole roots in this mode;
            // no per-item picks are kept.
            if (officeNewSSB.isSiteCollections())
            {
                bs.doUserSelect(new Filterable$BasicDirectory("Office 365/Site Collections", Office365DummyFolder.SITE_COLLECTIONS.name()), backupMgr, true, false);
            }
            if (officeNewSSB.isPublicFolders())
            {
                bs.doUserSelect(new Filterable$BasicDirectory("Office 365/Public Folders", Office365DummyFolder.PUBLIC_FOLDER_STORE.name()), backupMgr, true, false);
            }

            // The five data flags come straight from the shortcut's checkboxes.
            shortcutSettings.setShortcut(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK, officeNewSSB.isOutlook());
            shortcutSettings.setShortcut(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK_ARCHIVE, officeNewSSB.isOutlookArchive());
            shortcutSettings.setShortcut(BackupSet$Office365ShortcutSettings$ShortcutType.ONEDRIVE, officeNewSSB.isOneDrive());
            shortcutSettings.setShortcut(BackupSet$Office365ShortcutSettings$ShortcutType.PERSONAL_SITE, officeNewSSB.isPersonalSite());
            shortcutSettings.setShortcut(BackupSet$Office365ShortcutSettings$ShortcutType.TEAMS_CHAT, officeNewSSB.isTeamsChat());

            try
            {
                includeStrB = new StringBuilder();
                includeStrB.append("Includes:");
                includeStrB.append(shortcutSettings.getValue());
                bs.addSelectedSource(includeStrB.toString());
            }
            catch(Exception ee)
            {
                bs.addSelectedSource("Includes:0");
            }
        }
        else
        {
            // Any other shortcut subtype, including a Google Workspace one, is rejected with a
            // RuntimeException.
            throw new RuntimeException("[EditSource.updateOffice365Source] sourceShortcutBean is not instance of EditSourceBean.Office365SourceShortcutBean.");
        }
    }

    /**
     * Clears the selected list when it holds only the shortcut path itself and nothing is deselected.
     *
     * @param usersSelectedList
     * @param usersDeselectedList
     * @param shortcutPath
     */
    public static void updateSelectedDeselectedSource(List<String> usersSelectedList, List<String> usersDeselectedList, String shortcutPath)
    {
        // Changes only a list of exactly one entry equal to the root, with an empty deselected
        // list. For example ["Office 365/Users"] with [] becomes []. ["Office 365/Users", "Office
        // 365/Users/a"] stays as it is.
        if (usersSelectedList.size() == 1 && usersSelectedList.contains(shortcutPath) && usersDeselectedList.size() == 0)
        {
            usersSelectedList.clear();
        }
    }

    private static void updateMS365ShortcutBean(EditSourceBean newESB, BackupSet bs)
    {
        // Only Microsoft 365 settings are handled; other sets leave the shortcut bean alone.
        AbstractApplicationSettings appSettings = bs.getApplicationSettings();
        if (!(appSettings instanceof Office365ExchangeOnlineSettings))
        {
            return;
        }

        EditSourceBean$SourceShortcutBean sourceShortcutBean = newESB.getSourceShortcut();
        // EditUser writes the set's current state into the shortcut bean. The bean then goes into
        // the matching previous-shortcut field, which execute uses to restore the page. Other
        // subtypes get no previous copy.
        EditUser.editOffice365Settings((Office365ExchangeOnlineSettings) appSettings, sourceShortcutBean, bs);
        if (sourceShortcutBean instanceof EditSourceBean$Office365SourceShortcutBean)
        {
            newESB.setPrevOffice365SourceShortcutBean(((EditSourceBean$Office365SourceShortcutBean) sourceShortcutBean).clone());
        }
        else if (newESB.getSourceShortcut() instanceof EditSourceBean$Office365SourceShortcutBeanOBM)
        {
            newESB.setPrevOffice365SourceShortcutBeanOBM(((EditSourceBean$Office365SourceShortcutBeanOBM) sourceShortcutBean).clone());
        }
    }

    private static void updateGWSShortcutBean(EditSourceBean newESB, BackupSet bs)
    {
        // Google Workspace counterpart. The cast below assumes a GWS shortcut bean and throws
        // ClassCastException for any other subtype.
        AbstractApplicationSettings appSettings = bs.getApplicationSettings();
        if (!(appSettings instanceof GoogleWorkspaceSettings))
        {
            return;
        }

        EditSourceBean$SourceShortcutBean sourceShortcutBean = newESB.getSourceShortcut();
        EditUser.editGWSSettings(sourceShortcutBean, bs);
        newESB.setPrevGWSSourceShortcutBean(((EditSourceBean$GWSSourceShortcutBean) sourceShortcutBean).clone());
    }

    public static void updateGWSSource(EditSourceBean$SourceShortcutBean newSSB, BackupSet bs, GoogleWorkspaceBackupMgr gwsBackupMgr)
    {
        // Mirrors the OBM branch of updateOffice365Source. Here the include entries are removed
        // before the Users and Shared Drives children are pulled out, and the flags are stored
        // through updateIncludeShortcuts instead of an "Includes:" path.
        BackupSet$GwsShortcutSettings shortcutSettings = new BackupSet$GwsShortcutSettings(0L);
        if (newSSB instanceof EditSourceBean$GWSSourceShortcutBean)
        {
            bs.removeIncludeShortcuts();
            List<String> usersSelectedList = bs.removeChildrenSelectedSource("Google Workspace/Users", false);
            List<String> usersDeselectedList = bs.removeChildrenDeselectedSource("Google Workspace/Users", false);
            List<String> sharedDriveSelectedList = bs.removeChildrenSelectedSource("Google Workspace/Shared Drives", false);
            List<String> sharedDriveDeselectedList = bs.removeChildrenDeselectedSource("Google Workspace/Shared Drives", false);
            updateSelectedDeselectedSource(usersSelectedList, usersDeselectedList, "Google Workspace/Users");
            updateSelectedDeselectedSource(sharedDriveSelectedList, sharedDriveDeselectedList, "Google Workspace/Shared Drives");

            EditSourceBean$GWSSourceShortcutBean shortcutBean = (EditSourceBean$GWSSourceShortcutBean) newSSB;
            EditSourceBean$ParentSourceShortcutItem usersShortcut = shortcutBean.getShortcut(EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.USERS);
            EditSourceBean$ParentSourceShortcutItem sharedDriveShortcut = shortcutBean.getShortcut(EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.SHARED_DRIVES);
            // A source without a service account can back up only the signed-in user. Its selected
            // list is replaced wholesale by that user's path, for example "Google
            // Workspace/Users/<login id>", plus the Shared Drives root when ticked.
            if (!bs.getGoogleWorkspaceSource()
                   .isServiceAccount())
            {
                List<String> selectedSourceList = new LinkedList<String>();
                GwsManager gwsManager = gwsBackupMgr.getGwsManager2();
                String userPath = "Google Workspace/Users/" + gwsManager.getLoginUserId(); // getUserName -> built GwsManager.getLoginUserId (the signed-in user of a non-service-account source; user paths carry the id)
                selectedSourceList.add(userPath);
                if (sharedDriveShortcut.isChecked())
                {
                    selectedSourceList.add("Google Workspace/Shared Drives");
                }
                bs.setSelectedSourceList(selectedSourceList);
            }
            else
            {
                // With a service account, Users are always handled and Shared Drives only when
                // ticked, each as all or as the earlier explicit picks.
                if (usersShortcut.isAll())
                {
                    bs.doUserSelect(new Filterable$BasicDirectory("Google Workspace/Users", "USERS"), gwsBackupMgr, true, false);
                }
                else
                {
                    bs.addSelectedSources(usersSelectedList);
                    bs.addDeselectedSources(usersDeselectedList);
                }

                if (sharedDriveShortcut.isChecked())
                {
                    if (sharedDriveShortcut.isAll())
                    {
                        bs.doUserSelect(new Filterable$BasicDirectory("Google Workspace/Shared Drives", "SHARED_DRIVES"), gwsBackupMgr, true, false);
                    }
                    else
                    {
                        bs.addSelectedSources(sharedDriveSelectedList);
                        bs.addDeselectedSources(sharedDriveDeselectedList);
                    }
                }
            }

            // The settings are cleared and refilled from every shortcut in the bean. If the value
            // cannot be read, 0 is stored.
            shortcutSettings.clear();
            shortcutBean.saveAllShortcuts(shortcutSettings);
            try
            {
                bs.updateIncludeShortcuts(shortcutSettings.getValue());
            }
            catch(Exception ee)
            {
                bs.updateIncludeShortcuts(0L);
            }

            // As with Microsoft 365, the counts are only 1 or 0, set by whether any selected path
            // starts with the root. checkGWSSelection reads them later.
            List<com.ixdaria.obx.cxp.cloud.SelectedSource> selectedSourceList = bs.getSelectedSourceKeyList(); // typed: obs.BackupSet overrides it with a raw List
            usersShortcut.setCount(selectedSourceList.stream()
                                                     .anyMatch(selectedSource -> selectedSource.getPath()
                                                                                               .startsWith("Google Workspace/Users")) ? 1 : 0);
            sharedDriveShortcut.setCount(selectedSourceList.stream()
                                                           .anyMatch(selectedSource -> selectedSource.getPath()
                                                                                                     .startsWith("Google Workspace/Shared Drives")) ? 1 : 0);
        }
        else
        {
            throw new RuntimeException("[EditSource.updateGWSSource] sourceShortcutBean is not instance of EditSourceBean$GWSSourceShortcutBean.");
        }
    }

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // msg stays empty; it is only passed to the error log.
        String msg = "";
        HttpSession session = request.getSession();
        EditBackupSetBean bean = (EditBackupSetBean) form;
        try
        {
            LoginUser loginUser = (LoginUser) session.getAttribute("system");
            User user = (User) session.getAttribute("user");
            // Without an admin login ("system") or a user login ("user") the request goes to the
            // logon forward, or returns null if that forward is not mapped.
            if (loginUser == null && user == null)
            {
                ActionForward af = getActionForward(mapping, "system-logon", request, response);
                if (af == null)
                {
                    return null;
                }
                return af;
            }

            // Four dispatch checks run in order: the page buttons, then the filter list, the
            // selected-source list and the deselected-source list. The first that produces a
            // forward ends the request, so triggers run before any page refill.
            ActionForward preAF = getActionForward(sourceAction, bean, mapping, request, response);
            if (isForward(preAF))
            {
                return preAF;
            }

            preAF = getActionForward(sourceAction, bean.getSource().getFilter().getListFilters(), mapping, request, response);
            if (isForward(preAF))
            {
                return preAF;
            }

            preAF = getActionForward(sourceAction, bean.getSource().getAdvanced().getListSelectedSource(), mapping, request, response);
            if (isForward(preAF))
            {
                return preAF;
            }

            preAF = getActionForward(sourceAction, bean.getSource().getAdvanced().getListDeselectedSource(), mapping, request, response);
            if (isForward(preAF))
            {
                return preAF;
            }

            EditUserBean eub = (EditUserBean) session.getAttribute("EditUserBean");
            // Policy defaults apply only when the set is not being edited inside a policy (not
            // preempted) and a user profile is in the session.
            Policy policy = !bean.getGeneral().isPreempted() && eub != null ? PolicyUtil.getPolicy(eub.getUserProfile().getUserGroupIDList(), false) : null;

            boolean isACB = eub != null && "ACB".equals(eub.getUserProfile().getClientType());

            if (eub != null)
            {
                bean.getGeneral().setClientType(eub.getUserProfile().getClientType());
            }
            // Buttons are set early so an early return still renders them. They are set again
            // after the explorer state may have changed.
            setButtons(request, loginUser != null, policy, bean, isACB);
            EditBackupSetBean addBackupSetBean = (EditBackupSetBean) session.getAttribute("addBackupSet");
            // Without the session bean there is nothing to restore, and the bare page is shown.
            if (addBackupSetBean == null)
            {
                ActionForward af = getActionForward(mapping, "success", request, response);
                if (af == null)
                {
                    return null;
                }

                return af;
            }

            // A "prev" flag or any "id" parameter means the session holds the source to show, so
            // it is copied into the form.
            boolean fromPrev = "Y".equals(request.getParameter("prev"));
            String fromSchedule = request.getParameter("id");
            if (fromSchedule != null || fromPrev)
            {
                addBackupSetBean.getSource().clone(bean.getSource());
            }

            // No "id", or "prev=Y", refills the page: id absent or prev=Y takes this branch, and
            // id present without prev=Y takes the branch below that starts from policy defaults.
            if ((fromSchedule == null) || fromPrev)
            {
                if (bean.getGeneral().isCloudFileType() || bean.getGeneral().isProxmoxVEType() || bean.getGeneral().isOffice365ExchangeOnline() || bean.getGeneral().isGWSType())
                {
                    String[] parts = CbsWebUtil.getPathSegments(request);
                    // The last path segment of the request must be readable. Fewer than two
                    // segments throws, which is caught below and sent to the failure forward.
                    if (parts == null || parts.length < 2)
                    {
                        throw new RuntimeException("[EditSource.execute] Invalid asRefererServletPath: " + StringUtil.merge(parts, "/"));
                    }

                    // The shortcut and its previous copies are restored from the session when the
                    // request comes from EditBackupSet.do, or when the table view is current or
                    // was the previous view (the table view is EditBackupSetBean.View.LIST).
                    if ("EditBackupSet.do".equals(parts[parts.length - 1]) ||
                        (bean.getGeneral().isShowSourceExplorer() && (EditBackupSetBean.View.LIST.name()).equals(bean.getView())) ||
                        (EditBackupSetBean.View.LIST.name()).equals(bean.getPreviousView()))
                    {
                        // When the source explorer is showing, the shortcut and every previous
                        // copy are restored from the session. The filter's enable flag is restored
                        // too, so switching views does not lose them.
                        if (addBackupSetBean.getSource().getPrevOffice365SourceShortcutBean() != null)
                        {
                            bean.getSource().setSourceShortcut(addBackupSetBean.getSource().getSourceShortcut().clone());
                            bean.getSource().setPrevOffice365SourceShortcutBean(addBackupSetBean.getSource().getPrevOffice365SourceShortcutBean().clone());
                        }

                        bean.getSource().setSourceShortcut(addBackupSetBean.getSource().getSourceShortcut().clone());
                        if (addBackupSetBean.getSource().getPrevOffice365SourceShortcutBeanOBM() != null)
                        {
                            bean.getSource().setPrevOffice365SourceShortcutBeanOBM(addBackupSetBean.getSource().getPrevOffice365SourceShortcutBeanOBM().clone());
                        }
                        if (addBackupSetBean.getSource().getPrevGWSSourceShortcutBean() != null)
                        {
                            bean.getSource().setPrevGWSSourceShortcutBean(addBackupSetBean.getSource().getPrevGWSSourceShortcutBean().clone());
                        }
                        bean.getSource().getFilter().setEnable(addBackupSetBean.getSource().getFilter().isEnable());
                    }

                    // Each type loads its own explorer. Proxmox VE shows only the left tree, and
                    // any other type reaching this point is treated as Microsoft 365.
                    if (bean.getGeneral().isCloudFileType())
                    {
                        CloudSourceExplorer.listCloudFiles(bean, policy, request, eub);
                    }
                    else if (bean.getGeneral().isGWSType())
                    {
                        GwsSourceExplorer.loadShortcutExplorer(bean, policy, request, eub); // updateSourceExplorer -> the picked 013 GwsSourceExplorer's explorer fill (same args; MS365SourceExplorer.updateSourceExplorer's GWS twin)
                    }
                    else if (bean.getGeneral().isProxmoxVEType())
                    {
                        bean.getSource().getShowFileExplorer().setHideRightExplorer(true);
                        ProxmoxSourceExplorer.applyProxmoxSelection(bean, policy, request, eub);
                    }
                    else // Microsoft 365
                    {
                        MS365SourceExplorer.updateSourceExplorer(bean, policy, request, eub);
                    }
                }

                // Filter and selected/deselected lists are rebuilt in every case of this branch so
                // the page matches the bean.
                EditBackupSet.listFilters(bean.getSource().getFilter().getEditFilterBeanList(), bean.getSource().getFilter());
                EditBackupSet.listBackupSources(bean.getSource().getAdvanced().getEditSelectSourceBeanList(), bean.getSource().getAdvanced().getEditDeselectSourceBeanList(), bean.getSource().getAdvanced(), bean);

                // In add mode, when the form has just opened the explorer but the session has not,
                // the whole form is copied into the session and the session's explorer flag is
                // set, so triggers see the open explorer.
                if ((bean.getGeneral().isOffice365ExchangeOnline() || bean.getGeneral().isGWSType())
                    && bean.getGeneral().isShowSourceExplorer() && "add".equals(bean.getMode())
                    && bean.getGeneral().isShowSourceExplorer() != addBackupSetBean.getGeneral().isShowSourceExplorer())
                {
                    bean.clone(addBackupSetBean);
                    addBackupSetBean.getGeneral().setShowSourceExplorer(true);
                }

                setButtons(request, loginUser != null, policy, bean, isACB);

                // A pending warning sends the user back to the backup set page. The form is copied
                // into the session with the explorer closed and the warning set.
                // getOrigWarnMessage must not be null here, or isEmpty throws.
                if ((bean.getGeneral().isOffice365ExchangeOnline() || bean.getGeneral().isGWSType()) && !bean.getGeneral().getOrigWarnMessage().isEmpty())
                {
                    // Return to the backup set page with the warning message
                    ActionForward af = getActionForward(mapping, "edit".equals(bean.getMode()) ? "editBackupSet" : "editOffice365", request, response);
                    if (af != null)
                    {
                        if (addBackupSetBean != null)
                        {
                            bean.clone(addBackupSetBean);
                            addBackupSetBean.getGeneral().setShowSourceExplorer(false);
                            addBackupSetBean.getSource().setShowFileExplorer(new ShowFileExplorerBean());
                            addBackupSetBean.getGeneral().setWarnMessage(bean.getGeneral().getOrigWarnMessage());
                        }

                        af.setPath(af.getPath() + "?id=" + ("edit".equals(bean.getMode()) ? bean.getGeneral().getId() : NEW_ROW_ID));
                        return af;
                    }
                }

                ActionForward af = getActionForward(mapping, "success", request, response);
                if (af == null)
                {
                    return null;
                }
                return af;
            }

            // This branch starts from the session's general section and then from policy defaults
            // through editBackupSource.
            addBackupSetBean.getGeneral().clone(bean.getGeneral());
            if (bean.getGeneral().isOffice365ExchangeOnline())
            {
                bean.getGeneral().setShowSourceExplorer(false);
                bean.getGeneral()
                    .setClientType(eub != null ? eub.getClientType() : "");
                // For Microsoft 365 the set is converted only to read its stored credentials and
                // record whether Teams is supported. The cast assumes the access info is
                // AppCredentials.
                BackupSet bs = ShowAccess.convertBackupSet(bean, request, false, policy, eub);
                Office365ExchangeOnlineSettings settings = (Office365ExchangeOnlineSettings) bs.getApplicationSettings();
                IAccessInfo accessCred = settings.getDestination()
                                                 .getAccessInfo("", null, true);
                bean.getGeneral()
                    .getOffice365()
                    .getEditDestinationBean()
                    .getOffice365()
                    .setTeamsSupported(Office365Helper.isTeamsSupported((AppCredentials) accessCred));
            }
            else if (bean.getGeneral().isGWSType())
            {
                bean.getGeneral().setShowSourceExplorer(false);
                bean.getGeneral()
                    .setClientType(eub != null ? eub.getClientType() : "");
            }
            else if (bean.getGeneral().isProxmoxVEType())
            {
                bean.getSource().getShowFileExplorer().setHideRightExplorer(true);
            }

            editBackupSource(eub, policy, request, bean);
            ActionForward af = getActionForward(mapping, "success", request, response);
            if (af == null)
            {
                return null;
            }

            return af;
        }
        catch(Throwable t)
        {
            t.printStackTrace();
            ServerConfig.getSystemLogger()
                        .logError(t, msg, "", SystemLog.Type.GUIConfigError);

            ActionForward af = getActionForward(mapping, "failure", request, response);
            if (af == null)
            {
                return null;
            }

            return af;
        }
    }

    private void editBackupSource(EditUserBean eub, Policy policy, HttpServletRequest request, EditBackupSetBean bean)
    {
        // editBackupSource quietly returns without a request, bean or general section.
        if (request == null || bean == null || bean.getGeneral() == null)
        {
            return;
        }

        String type = bean.getGeneral().getType();
        EditSourceBean esb = bean.getSource();

        if (bean.getGeneral().isCloudFileType())
        {
            CloudSourceExplorer.listCloudFiles(bean, policy, request, eub);
        }
        else if (bean.getGeneral().isProxmoxVEType())
        {
            // Policy defaults are applied only on the first visit; the visit flag set at the end
            // keeps later renders from overwriting the user's edits.
            if (!esb.isVisit())
            {
                // Placeholder entry for the Proxmox VE module in the selected sources
                bean.getSource()
                    .getAdvanced()
                    .getEditSelectSourceBeanList()
                    .add(new EditBackupSourceBean(Integer.toString("ProxmoxVE".hashCode()), "selected", "ProxmoxVE", false));
            }

            ProxmoxSourceExplorer.applyProxmoxSelection(bean, policy, request, eub);
        }
        else if (bean.getGeneral().isOffice365ExchangeOnline())
        {
            if (!esb.isVisit())
            {
                // && binds tighter than ||, so this is true for an ACB client, or whenever the
                // destination's backup scope is LOGIN_USER, even with no user profile.
                boolean isDestLoginUser = eub != null && "ACB".equals(eub.getUserProfile()
                                                                           .getClientType()) || bean.getGeneral()
                                                                                                    .getOffice365()
                                                                                                    .getEditDestinationBean()
                                                                                                    .getOffice365()
                                                                                                    .getBackupScope() == EditDestinationBean$Office365Bean$BackupScope.LOGIN_USER;
                editOffice365Shortcut(policy, request, esb.getSourceShortcut(), isDestLoginUser);
            }

            EditBackupSet.listFilters(esb.getFilter().getEditFilterBeanList(), esb.getFilter());
        }
        else if (bean.getGeneral().isGWSType())
        {
            if (!esb.isVisit())
            {
                boolean isDestLoginUser = eub != null && "ACB".equals(eub.getUserProfile()
                                                                         .getClientType()) || bean.getGeneral()
                                                                                                  .getGws()
                                                                                                  .getEditDestinationBean()
                                                                                                  .getGws()
                                                                                                  .getBackupScope() == EditDestinationBean$GWSBean$BackupScope.LOGIN_USER;
                editGWSShortcut(policy, request, esb.getSourceShortcut(), isDestLoginUser);
            }

            EditBackupSet.listFilters(esb.getFilter().getEditFilterBeanList(), esb.getFilter());
        }
        else
        {
            // Only FILE sets get file and filter defaults. Every type reaching the last branch
            // gets advanced defaults and a rebuilt source list.
            if ("FILE".equals(bean.getGeneral().getType()))
            {
                if (!esb.isVisit())
                {
                    editDefFile(policy, request, esb.getSourceShortcut());
                    editDefFilter(policy, request, esb.getFilter());
                }
                EditBackupSet.listFilters(esb.getFilter().getEditFilterBeanList(), esb.getFilter());
            }

            if (!esb.isVisit())
            {
                editDefAdvanced(policy, type, bean.getGeneral().getVersion(), request, esb.getAdvanced());
            }
            EditBackupSet.listBackupSources(esb.getAdvanced().getEditSelectSourceBeanList(), esb.getAdvanced().getEditDeselectSourceBeanList(), esb.getAdvanced(), bean);
        }
        bean.getSource().setVisit(true);
    }

    /**
     * @param bean The {@code EditDestinationBean} class that should be transformed into a <b>backup set's</b> destination class.
     * @param policy The {@code Policy} object that is in use.
     * @param useVerifiedValue Passed on to {@link ShowAccess#getDestination(EditDestinationBean, boolean, boolean)}.
     *
     * @return The destination from {@link ShowAccess#getDestination(EditDestinationBean, boolean, boolean)}, rebuilt with new access info for {@link GoogleDriveDestination}, {@link AmazonCloudDriveDestination} and {@link OneDriveDestination}.
     */
    public static AbstractDestination getDestination(EditDestinationBean bean, Policy policy, boolean useVerifiedValue)
    {
        // An Exchange destination without a region app gets one from the policy's Microsoft 365
        // customization for its region, or from a null customization when there is no policy.
        if (IConstant$Cloud.Exchange.name()
                                  .equals(bean.getDestination()))
        {
            // Fill in the region app when it is not set yet
            EditDestinationBean$Office365Bean office365 = bean.getOffice365();
            if (office365.getRegionApp(true) == null)
            {
                office365.setRegionApp(TestOffice365.getOffice365AppValue(policy != null ? policy.getBackupSetSettings()
                                                                                                 .getO365CustomizationSettings()
                                                                                         : null, office365.getRegion()));
            }
        }

        // Google Drive is rebuilt keeping its own client id and secret. Cloud Drive and OneDrive
        // swap in the app id and secret from the policy while keeping the account's token, top
        // folder, encryption key and proxy. All other destination types are returned as ShowAccess
        // built them.
        AbstractDestination destination = ShowAccess.getDestination(bean, true, useVerifiedValue);
        if (destination instanceof GoogleDriveDestination)
        {
            GoogleDriveDestination oldDestination = (GoogleDriveDestination) destination;
            // GoogleDriveAccessInfo -> built GDriveAccessInfo (same six slots; getToken -> getRefreshToken, 5th slot read back by getBasePath, proxy by getProxyConfig)
            GDriveAccessInfo oldAccessInfo = (GDriveAccessInfo) oldDestination.getAccessInfo("", null);
            GDriveAccessInfo newAccessInfo = new GDriveAccessInfo(oldDestination.getClientId(),
                                                                            oldDestination.getClientSecret(),
                                                                            oldAccessInfo.getRefreshToken(),
                                                                            oldAccessInfo.getTopDir(),
                                                                            oldAccessInfo.getBasePath(),
                                                                            oldAccessInfo.getProxyConfig());
            // Every other field of the destination is copied unchanged, so only the access info
            // differs from the original.
            destination = new GoogleDriveDestination(oldDestination.getID(),
                                                     oldDestination.getName(),
                                                     oldDestination.getUserID(),
                                                     oldDestination.getUserDisplayName(),
                                                     newAccessInfo,
                                                     oldDestination.isUsingProxy(),
                                                     oldDestination.getBackupProgress(),
                                                     oldDestination.getRestoreProgress(),
                                                     oldDestination.getStatistics(),
                                                     oldDestination.getQuotaInfo());
        }
        else if (destination instanceof AmazonCloudDriveDestination)
        {
            AmazonCloudDriveDestination oldDestination = (AmazonCloudDriveDestination) destination;
            CloudDriveAccessInfo oldAccessInfo = (CloudDriveAccessInfo) oldDestination.getAccessInfo("", null);
            CloudDriveAccessInfo newAccessInfo = new CloudDriveAccessInfo(TestDestination.getAppValue(true, policy, IConstant$Cloud.CloudDrive, EditCustomDestinationBean$Type.ID),
                                                                          TestDestination.getAppValue(true, policy, IConstant$Cloud.CloudDrive, EditCustomDestinationBean$Type.SECRET),
                                                                          oldAccessInfo.getRefreshToken(), // getToken -> getRefreshToken: the account's OAuth token kept across the app change
                                                                          oldAccessInfo.getTopDir(),
                                                                          oldAccessInfo.getEncryptKey(),
                                                                          oldAccessInfo.getProxyInfo());
            destination = new AmazonCloudDriveDestination(oldDestination.getID(),
                                                          oldDestination.getName(),
                                                          oldDestination.getUserID(),
                                                          oldDestination.getUserDisplayName(),
                                                          newAccessInfo,
                                                          oldDestination.isUsingProxy(),
                                                          oldDestination.getBackupProgress(),
                                                          oldDestination.getRestoreProgress(),
                                                          oldDestination.getStatistics(),
                                                          oldDestination.getQuotaInfo());
        }
        else if (destination instanceof OneDriveDestination)
        {
            OneDriveDestination oldDestination = (OneDriveDestination) destination;
            OneDriveAccessInfo oldAccessInfo = (OneDriveAccessInfo) oldDestination.getAccessInfo("", null);
            OneDriveAccessInfo newAccessInfo = new OneDriveAccessInfo(TestDestination.getAppValue(true,
                                                                                                  policy,
                                                                                                  IConstant$Cloud.OneDrive,
                                                                                                  EditCustomDestinationBean$Type.ID),
                                                                      TestDestination.getAppValue(true,
                                                                                                  policy,
                                                                                                  IConstant$Cloud.OneDrive,
                                                                                                  EditCustomDestinationBean$Type.SECRET),
                                                                      oldAccessInfo.getRefreshToken(), // getToken -> getRefreshToken: the account's OAuth token kept across the app change
                                                                      oldAccessInfo.getTopDir(),
                                                                      oldAccessInfo.getEncryptKey(),
                                                                      oldAccessInfo.getProxyInfo());
            destination = new OneDriveDestination(oldDestination.getID(),
                                                  oldDestination.getName(),
                                                  oldDestination.getUserID(),
                                                  oldDestination.getUserDisplayName(),
                                                  newAccessInfo,
                                                  oldDestination.isUsingProxy(),
                                                  oldDestination.getBackupProgress(),
                                                  oldDestination.getRestoreProgress(),
                                                  oldDestination.getStatistics(),
                                                  oldDestination.getQuotaInfo());
        }
        return destination;
    }

    private void editDefFile(Policy defPolicy, HttpServletRequest request, EditSourceBean$SourceShortcutBean bean)
    {
        // Copies the policy's FILE source-shortcut defaults into the bean. It leaves the bean
        // unchanged when there is no policy, the bean is not a backup-source shortcut, or no
        // FileSettings entry exists.
        if (defPolicy == null || !(bean instanceof EditSourceBean$BackupSourceBean))
        {
            return;
        }
        Object settings = PolicySettingsLoader.findSettings(defPolicy.getDefaultValues()
                                                                     .getSourceShortcutSettingsList(), IConstant$Module.FILE, false);
        if (!(settings instanceof FileSettings))
        {
            return;
        }
        ShowAccess.getBackupSourceBean(request, "edit", (FileSettings) settings) // getFileSourceShortcutBean -> ShowAccess.getBackupSourceBean (the File source shortcut bean of the policy FileSettings)
                  .clone((EditSourceBean$BackupSourceBean) bean);
    }

    private void editOffice365Shortcut(Policy defPolicy, HttpServletRequest request, EditSourceBean$SourceShortcutBean bean, boolean isDestLoginUser)
    {
        // Applies to either Microsoft 365 shortcut subtype. isDestLoginUser lets ShowAccess shape
        // the defaults for a single-account backup.
        if (defPolicy == null || bean == null || !(bean instanceof EditSourceBean$Office365SourceShortcutBean || bean instanceof EditSourceBean$Office365SourceShortcutBeanOBM))
        {
            return;
        }
        Object settings = PolicySettingsLoader.findSettings(defPolicy.getDefaultValues()
                                                                     .getSourceShortcutSettingsList(), IConstant$Module.OFFICE365_EXCHANGE_ONLINE, false);
        if (!(settings instanceof Office365SourceShortcutSettings))
        {
            return;
        }

        Office365SourceShortcutSettings office365ShortcutSettings = (Office365SourceShortcutSettings) settings;
        ShowAccess.getOffice365SourceShortcutBean(request, "edit", office365ShortcutSettings, isDestLoginUser)
                  .clone(bean);
    }

    private void editGWSShortcut(Policy defPolicy, HttpServletRequest request, EditSourceBean$SourceShortcutBean bean, boolean isDestLoginUser)
    {
        // Google Workspace counterpart; only a GWS shortcut bean with a GWSSourceShortcutSettings
        // default is changed.
        if (defPolicy == null || bean == null || !(bean instanceof EditSourceBean$GWSSourceShortcutBean))
        {
            return;
        }
        Object settings = PolicySettingsLoader.findSettings(defPolicy.getDefaultValues()
                                                                     .getSourceShortcutSettingsList(), IConstant$Module.GOOGLE_WORKSPACE, false);
        if (!(settings instanceof GWSSourceShortcutSettings))
        {
            return;
        }

        GWSSourceShortcutSettings gwsShortcutSettings = (GWSSourceShortcutSettings) settings;
        ShowAccess.getGWSSourceShortcutBean(request, "edit", gwsShortcutSettings, isDestLoginUser)
                  .clone(bean);
    }

    private void editDefFilter(Policy defPolicy, HttpServletRequest request, EditSourceBean$FilterBean bean)
    {
        // Filter defaults come from the FILE module entry only, matching the one caller, which
        // runs only for FILE sets.
        if (defPolicy == null || bean == null)
        {
            return;
        }

        Object settings = PolicySettingsLoader.findSettings(defPolicy.getDefaultValues()
                                                                     .getFilterSettingsList(), IConstant$Module.FILE, false);
        if (!(settings instanceof FilterSettings))
        {
            return;
        }

        ShowAccess.getFilterSettingsBean(request, "edit", (FilterSettings) settings)
                  .clone(bean);
    }

    private void editDefAdvanced(Policy defPolicy, String moduleType, String clientVersion, HttpServletRequest request, EditSourceBean$AdvancedBean bean)
    {
        // Advanced defaults are keyed by the module name derived from the set type, by the client
        // version and by the Windows OS name, whatever the client's platform.
        if (defPolicy == null || bean == null)
        {
            return;
        }

        Object settings = PolicySettingsLoader.findSettings( /* findAdvancedSettings -> findSettings(list, isPreempt, module, version, OS): the key-array lookup */defPolicy.getDefaultValues()
                                                                             .getAdvancedSettingsList(), false, IConstant$Module.getModule(moduleType)
                                                                                                                                .getName(), clientVersion, IConstant$OS.WINDOWS.getName());
        if (!(settings instanceof AdvancedSettings))
        {
            return;
        }

        ShowAccess.getAdvancedBean(request, "edit", (AdvancedSettings) settings)
                  .clone(bean);
    }

    private void setButtons(HttpServletRequest request, boolean isUseLoginUser, Policy policy, EditBackupSetBean bean, boolean isACB)
    {
        if (bean == null)
        {
            return;
        }

        // This page never shows tabs.
        bean.setTabs(noTabs);
        // Help appears only when help display is on and the Help privilege is readable for this
        // login and policy.
        boolean isOn = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isUseLoginUser, policy, PrivilegeConstant$Privilege.Help.getID());

        // Only non-ACB Microsoft 365 or Google Workspace sets with the explorer open get
        // OK/Cancel; everything else gets Prev/Next/Cancel.
        boolean isSourceExplorerView = !isACB && bean.getGeneral().isShowSourceExplorer() && (bean.getGeneral().isOffice365ExchangeOnline() || bean.getGeneral().isGWSType());
        if (isOn)
        {
            bean.setRightButtons(isSourceExplorerView ? okButtonsWithHelp : wizardButtonsWithHelp);
        }
        else
        {
            bean.setRightButtons(isSourceExplorerView ? okCancelButtons : wizardButtons);
        }
    }

    @SneakyThrows
    public static void checkSource(HttpServletRequest request, EditBackupSetBean bean)
    {
        // SneakyThrows lets a checked Exception leave without a throws clause. nextTrigger catches
        // it and shows its message. Cloud-file and Proxmox sets need at least one selected source.
        if ((bean.getGeneral().isCloudFileType() || bean.getGeneral().isProxmoxVEType()) && bean.getSource().getAdvanced().getEditSelectSourceBeanList().size() <= 0)
        {
            throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.SelectSourceMessage"));
        }
        if (bean.getGeneral().isOffice365ExchangeOnline())
        {
            // For sources before 9200 a Microsoft 365 warning fails only when the advanced list is
            // also empty, and then with the generic message. For newer sources any warning fails
            // with the warning itself.
            String warnMsg = checkMS365Selection(bean, WebResources.getRequestLocale(request));
            if (bean.getSource().isPre9200() && warnMsg != null && bean.getSource().getAdvanced().getEditSelectSourceBeanList().size() <= 0)
            {
                throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.SelectSourceMessage"));
            }
            else if (warnMsg != null && !bean.getSource().isPre9200())
            {
                throw new Exception(warnMsg);
            }
        }
        else if (bean.getGeneral().isGWSType())
        {
            // For Google Workspace any warning fails.
            String warnMsg = checkGWSSelection(bean, WebResources.getRequestLocale(request));
            if (warnMsg != null)
            {
                throw new Exception(warnMsg);
            }
        }
    }

    private static String checkGWSSelection(EditBackupSetBean bean, Locale locale)
    {
        // Returns null when the selection is acceptable, otherwise a message. A non-GWS shortcut
        // yields a fixed diagnostic text.
        if (!(bean.getSource().getSourceShortcut() instanceof EditSourceBean$GWSSourceShortcutBean))
        {
            return "[EditSource.checkGWSSelection] sourceShortcutBean is not instance of GWSSourceShortcutBean!";
        }

        boolean isBackupAllUsers = bean.getGeneral()
                                       .getGws()
                                       .getEditDestinationBean()
                                       .getGws()
                                       .getBackupScope() == EditDestinationBean$GWSBean$BackupScope.ORGANIZATION;
        EditSourceBean$GWSSourceShortcutBean gwsShortcutBean = (EditSourceBean$GWSSourceShortcutBean) bean.getSource()
                                                                                                          .getSourceShortcut();
        EditSourceBean$ParentSourceShortcutItem usersShortcut = gwsShortcutBean.getShortcut(EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.USERS);
        EditSourceBean$ParentSourceShortcutItem sharedDriveShortcut = gwsShortcutBean.getShortcut(EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.SHARED_DRIVES);
        // With ORGANIZATION scope, Users must be "all" or have a count above 0, and a ticked
        // Shared Drives needs the same. For example, Users not "all" with count 0 returns the
        // no-selection warning naming Users.
        if (isBackupAllUsers)
        {
            boolean hasUsersSelection = usersShortcut.isAll() || usersShortcut.getCount() > 0;
            if (hasUsersSelection == false)
            {
                return MessageHelper.getFormattedMessage("M365_BACKUP_NO_SELECTION_WARNING", locale, null, new Object[] { MessageHelper.getMessage("GWS_SHORTCUT_USERS", locale, false, false, null) });
            }

            if (sharedDriveShortcut.isChecked())
            {
                boolean hasSharedDriveSelection = sharedDriveShortcut.isAll() || sharedDriveShortcut.getCount() > 0;
                if (hasSharedDriveSelection == false)
                {
                    return MessageHelper.getFormattedMessage("M365_BACKUP_NO_SELECTION_WARNING", locale, null, new Object[] { MessageHelper.getMessage("GWS_SHORTCUT_SHARED_DRIVES", locale, false, false, null) });
                }
            }
        }

        // At least one data kind must be ticked: any child under Users or the Shared Drives item.
        // If none is ticked, the no-data warning is returned.
        boolean hasChildSelected = false; // check if any child node of Users or the Shared Drives node is checked
        for (EditSourceBean$SourceShortcutItem shortcut : usersShortcut.getChildShortcuts())
        {
            hasChildSelected |= shortcut.isChecked();
        }
        hasChildSelected |= sharedDriveShortcut.isChecked();

        if (hasChildSelected == false)
        {
            return MessageHelper.getMessage("M365_BACKUP_NO_DATA_WARNING", locale, false, false, null);
        }
        return null;
    }

    private static String checkMS365Selection(EditBackupSetBean bean, Locale locale)
    {
        EditSourceBean$SourceShortcutBean sourceBean = bean.getSource()
                                                           .getSourceShortcut();
        // The data kinds that count depend on age. Before 9200, site collections count but the
        // archive and Teams chat do not; newer sources count the archive and Teams chat but not
        // site collections. For example, a pre-9200 source with only Teams chat ticked has no
        // data.
        if (sourceBean instanceof EditSourceBean$Office365SourceShortcutBean)
        {
            boolean isOld = bean.getSource()
                                .isPre9200();
            EditSourceBean$Office365SourceShortcutBean obs = (EditSourceBean$Office365SourceShortcutBean) sourceBean;
            boolean hasData = obs.isOutlook() || (isOld ? false : obs.isOutlookArchive()) || obs.isOneDrive() || obs.isPersonalSite() || obs.isPublicFolders() || (isOld ? obs.isSiteCollections() : false) || (isOld ? false : obs.isTeamsChat());
            if (hasData == false)
            {
                return MessageHelper.getMessage("M365_BACKUP_NO_DATA_WARNING", locale, false, false, null);
            }
        }

        if (sourceBean instanceof EditSourceBean$Office365SourceShortcutBeanOBM)
        {
            EditSourceBean$Office365SourceShortcutBeanOBM obsOBM = (EditSourceBean$Office365SourceShortcutBeanOBM) sourceBean;
            // Checks run in order and the first failure wins: users picked, then some data kind,
            // then group data and group picks, then public folders, then SharePoint sites.
            boolean hasSelection = obsOBM.isAllUsers() || obsOBM.getUsersCount() > 0;
            if (hasSelection == false)
            {
                return MessageHelper.getFormattedMessage("M365_BACKUP_NO_SELECTION_WARNING", locale, null, new Object[] { MessageHelper.getMessage("MS365_SHORTCUT_USERS", locale, false, false, null) });
            }
            // hasSelection is always true here, so this becomes whether any user data kind or
            // category is ticked.
            hasSelection = hasSelection ? (obsOBM.isUserOutlook() || obsOBM.isUserOutlookArchive() || obsOBM.isUserOneDrive() || obsOBM.isUserPersonalSite() || obsOBM.isUserTeamsChat() || obsOBM.isGroups() || obsOBM.isSharePointSites() || obsOBM.isPublicFolders()) : hasSelection;
            if (hasSelection == false)
            {
                return MessageHelper.getMessage("M365_BACKUP_NO_DATA_WARNING", locale, false, false, null);
            }

            if (obsOBM.isGroups())
            {
                hasSelection = obsOBM.isGroupMail() || obsOBM.isGroupSite() || obsOBM.isGroupTeamsChannel();
                if (hasSelection == false)
                {
                    return MessageHelper.getMessage("M365_BACKUP_NO_DATA_WARNING", locale, false, false, null);
                }
                // Equivalent to all groups or a group count above 0.
                hasSelection = obsOBM.isAllGroups() ? obsOBM.isAllGroups() : obsOBM.getGroupsCount() > 0;
                if (hasSelection == false)
                {
                    return MessageHelper.getFormattedMessage("M365_BACKUP_NO_SELECTION_WARNING", locale, null, new Object[] { MessageHelper.getMessage("MS365_SHORTCUT_GROUPS", locale, false, false, null) });
                }
            }

            if (obsOBM.isPublicFolders())
            {
                hasSelection = obsOBM.isAllPublicFolders() ? true : obsOBM.getPublicFoldersCount() > 0;
                if (hasSelection == false)
                {
                    return MessageHelper.getFormattedMessage("M365_BACKUP_NO_SELECTION_WARNING", locale, null, new Object[] { MessageHelper.getMessage("MS365_SHORTCUT_PUBLIC_FOLDERS", locale, false, false, null) });
                }
            }

            // Each earlier false has already returned, so hasSelection reaching this point is
            // false only when SharePoint sites are on with neither "all" nor a picked site.
            if (obsOBM.isSharePointSites())
            {
                hasSelection = obsOBM.isAllSharePointSites() ? true : obsOBM.getSharePointSitesCount() > 0;
            }
            if (hasSelection == false)
            {
                return MessageHelper.getFormattedMessage("M365_BACKUP_NO_SELECTION_WARNING", locale, null, new Object[] { MessageHelper.getMessage("MS365_SHORTCUT_SHAREPOINT_SITES", locale, false, false, null) });
            }
        }

        return null;
    }
}
