/*
 * Struts form behind the tabbed server configuration page. It defines the five tabs with a help
 * topic for each, privileges for most, and the button sets. It also holds the nested forms the
 * tabs edit (server config, Active Directory, restore drill) plus the server job runner state. The
 * constructor hands the tabs and the editable button set to EditTabsBean. On reset it logs request
 * details. Only when EditTabs.isReset4NoIframe accepts the request for this page's parent-action
 * URLs does it pass the reset on to each nested form that is present; otherwise the nested forms
 * keep their state.
 */
package com.ixdaria.cbs.obs.config;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.AccountManager; // AccountAccess (in no file) -> AccountManager's tab read privileges: DEFAULT_ACCESS = adminTabReadPrivileges, RUN_DIRECT_ACCESS = runDirectTabReadPrivileges
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.obs.api.json.system.config.UpdateServerConfig;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import jakarta.servlet.http.HttpServletRequest;

import java.io.Serializable;
import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class IndexBean extends EditTabsBean implements IConstant, Serializable
{
    /**
     * Built once when the class loads and returned by getSetterMethods, so every instance reuses
     * the same array.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(IndexBean.class);
    public static final String CONFIG_INDEX_BEAN = "ConfigIndexBean";

    private static final String BASIC                                   = "jsp.obs.config.";
    /**
     * Tab order here is the order handed to EditTabsBean. Four entries pass a privilege array from
     * AccountManager, while the free trial entry uses a shorter TabInfo constructor with no
     * privilege argument.
     */
    private static final TabInfo[] TAB_LABELS                           = new TabInfo[] { new TabInfo(BASIC + "UserHome", null, false, null, AccountManager.adminTabReadPrivileges, null, IHelpConstant$Mapping.BACKUP_RESTORE_BASIC_USER_HOMES.ordinal()),
            new TabInfo(BASIC + "FreeTrialOptions", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_BASIC_FREE_TRIAL_OPTIONS.ordinal()),
            new TabInfo("jsp.obs.user.RunDirect", null, false, null, AccountManager.runDirectTabReadPrivileges, null, IHelpConstant$Mapping.BACKUP_RESTORE_BASIC_RUN_DIRECT.ordinal()),
            new TabInfo(BASIC + "WindowsActiveDirectoryIntegration", null, false, null, AccountManager.adminTabReadPrivileges, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_AD.ordinal()),
            new TabInfo(BASIC + "RestoreDrill", null, false, null, AccountManager.adminTabReadPrivileges, null, IHelpConstant$Mapping.BACKUP_RESTORE_BASIC_RESTORE_DRILL.ordinal()),
    };

    /**
     * Both this array and MID_BUTTONS are empty, so the page has no left or middle buttons.
     */
    private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {
    };

    private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {
    };

    /**
     * Unlike RIGHT_BUTTONS, no entry here carries SAVE_TRIGGER; the first entry pairs the cancel
     * label and trigger with the empty icon.
     */
    public static final ButtonInfo[] READ_ONLY_RIGHT_BUTTONS = new ButtonInfo[] {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", Index.CANCEL_TRIGGER),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.CANCEL_TRIGGER),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.HELP_TRIGGER)
    };

    /**
     * Editable set with save, cancel and help; the constructor always starts the page with this
     * one.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", Index.SAVE_TRIGGER),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.CANCEL_TRIGGER),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.HELP_TRIGGER)
    };

    /**
     * Same as READ_ONLY_RIGHT_BUTTONS without the help entry, and RIGHT_BUTTONS_NO_HELP likewise
     * drops help from RIGHT_BUTTONS.
     */
    public static final ButtonInfo[] READ_ONLY_RIGHT_BUTTONS_NO_HELP = new ButtonInfo[] {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", Index.CANCEL_TRIGGER),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.CANCEL_TRIGGER)
    };

    public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[] {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", Index.SAVE_TRIGGER),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.CANCEL_TRIGGER)
    };

    private boolean bLoadValues                                          = true;
    /**
     * Has no initial value, so it stays null until setConfigForm runs; reset checks for that.
     */
    private EditServerConfigForm configForm;
    private String errorMsg                                              = "";
    private int iRepBSetPage                                             = -1;
    private boolean bTableUpdated;
    private IndexBean$ActiveDirectoryBean activeDirectoryBean;
    private IndexBean$RestoreDrill restoreDrill;

    public IndexBean()
    {
        // Default nested beans are created here, so getActiveDirectory and getRestoreDrill return
        // non-null unless a setter later stores null.
        this(new IndexBean$ActiveDirectoryBean(), new IndexBean$RestoreDrill());
    }

    public IndexBean(IndexBean$ActiveDirectoryBean activeDirectoryBean, IndexBean$RestoreDrill restoreDrill)
    {
        super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
        this.activeDirectoryBean = activeDirectoryBean;
        this.restoreDrill = restoreDrill;
    }

    @Override
    protected Method[] getSetterMethods()
    {
        // Hands the base class the cached array instead of recomputing it on each call.
        return SETTER_METHODS;
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        UpdateServerConfig.logDebugMsg("[IndexBean.reset] Reset index bean.", null);
        UpdateServerConfig.logDebugMsg("[IndexBean.reset] Trimmed Url = '" + EditTabs.getTrimmedUrl(request, request.getHeader("referer")) + "', Parent Action = '" + IConstant$ParentAction.OBS_CONFIG_INDEX.getUrl(), null);
        UpdateServerConfig.logDebugMsg("[IndexBean.reset] Referer = '" + request.getHeader("referer") + "', Server Name = '" + request.getServerName() + "'", null);
        // This debug line evaluates the same reset test as the branch below, so isReset4NoIframe
        // runs twice per reset.
        UpdateServerConfig.logDebugMsg("[IndexBean.reset] Is Reset = " + EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_CONFIG_INDEX)), null);

        // When this test fails, the nested forms are left untouched and keep their values through
        // population.
        if (EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_CONFIG_INDEX)))
        {
            // Each nested form is null-checked because configForm starts null and all three
            // setters accept null.
            if (configForm != null)
            {
                configForm.reset(mapping, request);
            }
            if (activeDirectoryBean != null)
            {
                activeDirectoryBean.reset(mapping, request);
            }
            if (restoreDrill != null)
            {
                // For the restore drill this clears only the password flag.
                restoreDrill.reset(mapping, request);
            }
        }
    }

    public void setConfigForm(EditServerConfigForm configForm)
    {
        this.configForm = configForm;
    }

    public EditServerConfigForm getConfigForm()
    {
        return configForm;
    }

    public void setLoadValues(boolean bLoadValues)
    {
        this.bLoadValues = bLoadValues;
    }

    public boolean getLoadValues()
    {
        return bLoadValues;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public int getRepBSetPage()
    {
        return iRepBSetPage;
    }

    public void setRepBSetPage(int iRepBSetPage)
    {
        this.iRepBSetPage = iRepBSetPage;
    }

    public boolean getTableUpdated()
    {
        return bTableUpdated;
    }

    public void setTableUpdated(boolean bTableUpdated)
    {
        this.bTableUpdated = bTableUpdated;
    }

    public IndexBean$ActiveDirectoryBean getActiveDirectory()
    {
        return activeDirectoryBean;
    }

    public void setActiveDirectory(IndexBean$ActiveDirectoryBean activeDirectoryBean)
    {
        // Replacing this bean changes which object reset forwards to; the same holds for
        // setRestoreDrill and setConfigForm.
        this.activeDirectoryBean = activeDirectoryBean;
    }

    public IndexBean$RestoreDrill getRestoreDrill()
    {
        return restoreDrill;
    }

    public void setRestoreDrill(IndexBean$RestoreDrill restoreDrill)
    {
        this.restoreDrill = restoreDrill;
    }

    // Server job runners (007 obs.config.Index): the runners being edited (clones of the saved
    // ones), their list table, the local runner switch and the runners the admin confirmed to
    // delete (JSON, sent back by the page).
    private boolean allowLocalRunner;
    /**
     * Like the other runner fields, it has no default value and reset never touches it, so it
     * keeps whatever the last setter stored.
     */
    private java.util.List<com.ixdaria.cbs.system.config.EditConfigBean.ServerJobRunner> serverJobRunnerList;
    private ListServerJobRunnerBean serverJobRunnerTable;
    private String jsonConfirmedDeleteRunners;

    public boolean isAllowLocalRunner()
    {
        return allowLocalRunner;
    }

    public void setAllowLocalRunner(boolean allowLocalRunner)
    {
        this.allowLocalRunner = allowLocalRunner;
    }

    public java.util.List<com.ixdaria.cbs.system.config.EditConfigBean.ServerJobRunner> getServerJobRunnerList()
    {
        return serverJobRunnerList;
    }

    public void setServerJobRunnerList(java.util.List<com.ixdaria.cbs.system.config.EditConfigBean.ServerJobRunner> serverJobRunnerList)
    {
        this.serverJobRunnerList = serverJobRunnerList;
    }

    public ListServerJobRunnerBean getServerJobRunnerTable()
    {
        return serverJobRunnerTable;
    }

    public void setServerJobRunnerTable(ListServerJobRunnerBean serverJobRunnerTable)
    {
        this.serverJobRunnerTable = serverJobRunnerTable;
    }

    public String getJsonConfirmedDeleteRunners()
    {
        return jsonConfirmedDeleteRunners;
    }

    public void setJsonConfirmedDeleteRunners(String jsonConfirmedDeleteRunners)
    {
        this.jsonConfirmedDeleteRunners = jsonConfirmedDeleteRunners;
    }
}
