/*
 * Form state for a tabbed policy editor. It holds one sub-bean per tab area (general, user
 * settings, backup-set settings, GUI, default values, preempted values, preempted backup sets,
 * billing, mobile), plus a mode string and error-message fields, all reached through getter/setter
 * pairs. The no-arg constructor builds fresh sub-beans and passes EditTabsBean the eight-tab
 * backup-user layout, the vertical tab style and the Save/Cancel/Help buttons. The static tab
 * arrays and getBackupUserTabLabels let callers choose a tab set, and the backup-user set depends
 * on the licence quota. reset forwards to most sub-beans only when the request qualifies under
 * EditTabs.isReset4NoIframe, and clone builds a copy whose sub-beans are clones rather than shared
 * references.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LicenseProduct;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.policy.bill.EditBillingPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.struts.action.ActionMapping;

public class EditPolicyBean extends EditTabsBean implements IConstant
{

    public static final String NAME = "EditPolicyBean";

    /**
     * Computed once, when the class loads, from this class's setters and returned by
     * getSetterMethods, so every instance hands back the same cached array rather than looking the
     * setters up again.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(EditPolicyBean.class);

    private static final boolean USE_FORM = true;

    /**
     * A key/value pair for the tab-level setting, joined with NO_HEADER into both parameter maps
     * below.
     */
    private static final String TAB_LEVELS[] = new String[]
    {
        "jquery-tab-levels",
        "1"
    };

    private static final String NO_HEADER[] = new String[]
    {
        "NoHeader",
        "Y"
    };

    // *** jquery-tab-levels="1" *** | *** NoHeader="Y" ***
    private static final HashMap<String, String> DEF_TAB_LEVELS_PARAM = View.buildImageMap(TAB_LEVELS, NO_HEADER);

    /**
     * Built from the same two pairs as DEF_TAB_LEVELS_PARAM and attached to the Preempted Values
     * tab, while the default-values map goes to the Default Values tab.
     */
    private static final HashMap<String, String> PRE_TAB_LEVELS_PARAM = View.buildImageMap(TAB_LEVELS, NO_HEADER);

    /**
     * The full backup-user tab set: eight tabs, each with a message key and the ordinal of its
     * help mapping. Only Default Values and Preempted Values use the longer constructor that
     * carries a parameter map. The constructor passes this array to EditTabsBean, and
     * getBackupUserTabLabels returns it when the backup quota exceeds the mobile count or the
     * licence cannot be read.
     */
    public static final TabInfo BACKUP_USER_TAB_LABELS[] = new TabInfo[]
    {
        new TabInfo("jsp.obs.policy.General", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_GENERAL.ordinal()),
        new TabInfo("jsp.obs.policy.UserSettings", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_USER_SETTINGS.ordinal()),
        new TabInfo("jsp.obs.policy.BackupSetSettings", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS.ordinal()),
        new TabInfo("jsp.obs.policy.GuiSettings", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_GUI_SETTINGS.ordinal()),
        new TabInfo("jsp.obs.policy.DefaultValues", null, false, DEF_TAB_LEVELS_PARAM, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES.ordinal()),
        new TabInfo("jsp.obs.policy.PreemptedValues", null, false, PRE_TAB_LEVELS_PARAM, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES.ordinal()),
        new TabInfo("jsp.obs.policy.PreemptedBackupSets", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_BACKUP_SETS.ordinal()),
        new TabInfo("jsp.obs.policy.MobileSettings", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_MOBILE_BACKUP_SETS.ordinal())
    };

    /**
     * A three-tab set (General, User Settings, GUI Settings) built with the short TabInfo
     * constructor, which takes no parameter map.
     */
    public static final TabInfo SYSTEM_USER_TAB_LABELS[] = new TabInfo[]
    {
        new TabInfo("jsp.obs.policy.General", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_GENERAL.ordinal()),
        new TabInfo("jsp.obs.policy.UserSettings", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_USER_SETTINGS.ordinal()),
        new TabInfo("jsp.obs.policy.GuiSettings", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_GUI_SETTINGS.ordinal()),
    };
    
    /**
     * Chooses the backup-user tab set from the licence, where serverCount is the backup quota
     * minus the mobile count. A positive result returns the full eight-tab array; otherwise each
     * call builds a new array of the first seven tabs, without Mobile Settings. For example, a
     * backup count of 10 and a mobile count of 4 gives 6 and all eight tabs, while 5 and 5 gives 0
     * and no mobile tab.
     */
    public static TabInfo[] getBackupUserTabLabels()
    {
    	try
		{
    		LicenseProduct license = ServerConfig.getLicenseProduct();
    		// checkLicense runs before the quota is read, and an Exception thrown here or by the
    		// reads below falls through to the catch.
    		ServerConfig.checkLicense();
    		long backupLic = license.getLicenseQuota().getBackupCount();
    		long mobileLic = license.getMobileCount();
    		// This is a difference of two longs, so a negative result (mobile count above backup
    		// count) takes the seven-tab branch just as zero does.
    		long serverCount = backupLic - mobileLic;
    		return serverCount > 0L ? BACKUP_USER_TAB_LABELS : new TabInfo[]
    	    {
    	        new TabInfo("jsp.obs.policy.General", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_GENERAL.ordinal()),
    	        new TabInfo("jsp.obs.policy.UserSettings", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_USER_SETTINGS.ordinal()),
    	        new TabInfo("jsp.obs.policy.BackupSetSettings", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS.ordinal()),
    	        new TabInfo("jsp.obs.policy.GuiSettings", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_GUI_SETTINGS.ordinal()),
    	        new TabInfo("jsp.obs.policy.DefaultValues", null, false, DEF_TAB_LEVELS_PARAM, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES.ordinal()),
    	        new TabInfo("jsp.obs.policy.PreemptedValues", null, false, PRE_TAB_LEVELS_PARAM, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES.ordinal()),
    	        new TabInfo("jsp.obs.policy.PreemptedBackupSets", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_BACKUP_SETS.ordinal()),
    	    };
		} catch (Exception e)
		{
			// all tabs are shown when the licence cannot be read
			return BACKUP_USER_TAB_LABELS;
		}
    }

    /**
     * A two-tab set pairing General with the billing module, whose help ordinal comes from the
     * user-group billing-contact mapping.
     */
    public static final TabInfo BILLING_TAB_LABELS[] = new TabInfo[]
    {
        new TabInfo("jsp.obs.policy.General", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_GENERAL.ordinal()),
        new TabInfo("jsp.obs.policy.bill.BillingModule", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_USER_GROUP_USER_GROUP_BILLING_CONTACT.ordinal())
    };

    /**
     * Empty, as are MID_BUTTONS and CUSTOM_BUTTONS; the constructor hands all three to
     * EditTabsBean.
     */
    public static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]
    {
    };

    private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[]
    {
    };

    /**
     * Save, Cancel and Help, each bound to an EditPolicy action; this is the right-hand set the
     * constructor uses. RIGHT_BUTTONS_ADD holds the same three entries.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", EditPolicy.SAVE_ACTION),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPolicy.CANCEL_ACTION),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditPolicy.HELP_ACTION)
    };

    public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", EditPolicy.SAVE_ACTION),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPolicy.CANCEL_ACTION),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditPolicy.HELP_ACTION)
    };

    /**
     * The same as the edit and add arrays without the Help button; the two NO_HELP arrays have
     * identical contents.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", EditPolicy.SAVE_ACTION),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPolicy.CANCEL_ACTION)
    };

    public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", EditPolicy.SAVE_ACTION),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPolicy.CANCEL_ACTION)
    };    

    private static final ButtonInfo[] CUSTOM_BUTTONS = new ButtonInfo[]
    {
    };

    /**
     * There is one sub-bean per tab area, and the public accessors use names such as general,
     * userSettings and bsetSettings, which differ from the field names. Setters accept null, which
     * is why reset and clone test each sub-bean before use.
     */
    private EditGeneralBean generalBean;

    private EditUserSettingsBean userSettingsBean;

    private EditBSetSettingsBean bsetSettingsBean;

    private EditGuiSettingsBean guiSettingsBean;

    private EditDefaultValuesBean defaultValuesBean;

    private EditPreemptedValuesBean preemptedValuesBean;

    private EditPreemptedBSetsBean preemptedBSetsBean;

    private EditBillingPolicyBean billingPolicyBean;
    
    private EditMobileSettingsBean mobileSettingsBean;

    /**
     * Set to "edit" by the no-arg constructor.
     */
    private String mode;

    /**
     * An empty string by default, and copied as is by clone(EditPolicyBean).
     */
    private String errorMessage;

    /**
     * False by default; clone copies it alongside the message.
     */
    private boolean resetErrorMessage;

    /**
     * Returns the static array cached at class load instead of computing the setters on each call.
     */
    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    /**
     * Builds a fresh instance of every sub-bean, so a new form shares no sub-bean with another; it
     * starts in "edit" mode with an empty message. clone() fills a bean made here.
     */
    public EditPolicyBean()
    {
        this(new EditGeneralBean(), new EditUserSettingsBean(), new EditBSetSettingsBean(), new EditGuiSettingsBean(), new EditDefaultValuesBean(), new EditPreemptedValuesBean(), new EditPreemptedBSetsBean(), new EditBillingPolicyBean(), new EditMobileSettingsBean(), "edit", "", false);
    }

    /**
     * Every field is taken from the arguments without null checks, so null sub-beans are accepted.
     * The tab array passed up is the static eight-tab BACKUP_USER_TAB_LABELS, not the result of
     * getBackupUserTabLabels, and the right-hand buttons are the edit set with Help.
     */
    public EditPolicyBean(EditGeneralBean generalBean, EditUserSettingsBean userSettingsBean, EditBSetSettingsBean bsetSettingsBean, EditGuiSettingsBean guiSettingsBean, EditDefaultValuesBean defaultValuesBean, EditPreemptedValuesBean preemptedValuesBean, EditPreemptedBSetsBean preemptedBSetsBean, EditBillingPolicyBean billingPolicyBean, EditMobileSettingsBean mobileSettingsBean, String mode, String errorMessage, boolean resetErrorMessage)
    {
        super(BACKUP_USER_TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT, CUSTOM_BUTTONS, "ui-tabs-vertical");

        this.generalBean         = generalBean;
        this.userSettingsBean    = userSettingsBean;
        this.bsetSettingsBean    = bsetSettingsBean;
        this.guiSettingsBean     = guiSettingsBean;
        this.defaultValuesBean   = defaultValuesBean;
        this.preemptedValuesBean = preemptedValuesBean;
        this.preemptedBSetsBean  = preemptedBSetsBean;
        this.billingPolicyBean   = billingPolicyBean;
        this.mobileSettingsBean  = mobileSettingsBean;
        this.mode                = mode;
        this.errorMessage        = errorMessage;
        this.resetErrorMessage   = resetErrorMessage;
    }

    public EditGeneralBean getGeneral()
    {
        return generalBean;
    }

    public void setGeneral(EditGeneralBean generalBean)
    {
        this.generalBean = generalBean;
    }

    public EditUserSettingsBean getUserSettings()
    {
        return userSettingsBean;
    }

    public void setUserSettings(EditUserSettingsBean userSettingsBean)
    {
        this.userSettingsBean = userSettingsBean;
    }

    public EditBSetSettingsBean getBsetSettings()
    {
        return bsetSettingsBean;
    }

    public void setBsetSettings(EditBSetSettingsBean bsetSettingsBean)
    {
        this.bsetSettingsBean = bsetSettingsBean;
    }

    public EditGuiSettingsBean getGuiSettings()
    {
        return guiSettingsBean;
    }

    public void setGuiSettings(EditGuiSettingsBean guiSettingsBean)
    {
        this.guiSettingsBean = guiSettingsBean;
    }

    public EditDefaultValuesBean getDefaultValues()
    {
        return defaultValuesBean;
    }

    public void setDefaultValues(EditDefaultValuesBean defaultValuesBean)
    {
        this.defaultValuesBean = defaultValuesBean;
    }

    public EditPreemptedValuesBean getPreemptedValues()
    {
        return preemptedValuesBean;
    }

    public void setPreemptedValues(EditPreemptedValuesBean preemptedValuesBean)
    {
        this.preemptedValuesBean = preemptedValuesBean;
    }

    public EditPreemptedBSetsBean getPreemptedBSets()
    {
        return preemptedBSetsBean;
    }
    public void setPreemptedBSets(EditPreemptedBSetsBean preemptedBSetsBean)
    {
        this.preemptedBSetsBean = preemptedBSetsBean;
    }
    public EditBillingPolicyBean getBillingPolicy()
    {
        return billingPolicyBean;
    }
    public void setBillingPolicy(EditBillingPolicyBean billingPolicyBean)
    {
        this.billingPolicyBean = billingPolicyBean;
    }
    
	public EditMobileSettingsBean getMobileSettings() 
	{
		return mobileSettingsBean;
	}
	public void setMobileSettings(EditMobileSettingsBean mobileSettingsBean) 
	{
		this.mobileSettingsBean = mobileSettingsBean;
	}

    public String getMode()
    {
        return mode;
    }

    public void setMode(String mode)
    {
        this.mode = mode;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public boolean isResetErrorMessage()
    {
        return resetErrorMessage;
    }

    public void setResetErrorMessage(boolean resetErrorMessage)
    {
        this.resetErrorMessage = resetErrorMessage;
    }

    /**
     * Runs only when EditTabs.isReset4NoIframe accepts the request against the URL list of the
     * edit-policy parent action; otherwise every sub-bean keeps its values. When it runs, six
     * sub-beans are reset in this order: user settings, backup-set settings, GUI, default values,
     * preempted values and mobile. The general, preempted backup-set and billing beans are not
     * reset here.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_POLICY_EDITPOLICY))) return;

        if (userSettingsBean != null) userSettingsBean.reset(mapping, request);
        if (bsetSettingsBean != null) bsetSettingsBean.reset(mapping, request);
        if (guiSettingsBean != null) guiSettingsBean.reset(mapping, request);
        if (defaultValuesBean != null) defaultValuesBean.reset(mapping, request);
        if (preemptedValuesBean != null) preemptedValuesBean.reset(mapping, request);
        
		if (mobileSettingsBean != null) 
		{
			mobileSettingsBean.reset(mapping, request);
		}
    }

    /**
     * Delegates to clone(EditPolicyBean) with a new bean from the no-arg constructor, so any field
     * that method does not set keeps that constructor's value, such as mode "edit".
     */
    @Override
    public EditPolicyBean clone()
    {
        return this.clone(new EditPolicyBean());
    }

    /**
     * Fills the given bean and returns it. A null argument goes through clone(), which supplies a
     * non-null new bean, so the recursion stops after one step. A non-null sub-bean is replaced by
     * its own clone and a null one stays null, while the error message and reset flag are copied
     * directly.
     */
    public EditPolicyBean clone(EditPolicyBean bean)
    {
        if (bean == null)
        {
            return this.clone();
        }
        else
        {
            // Covers general, user settings, backup-set, GUI, default values, preempted values,
            // preempted backup sets and mobile; billing policy and mode are not set, so the target
            // keeps its own.
            bean.setGeneral(this.getGeneral() == null ? null : this.getGeneral().clone());
            bean.setUserSettings(this.getUserSettings() == null ? null : this.getUserSettings().clone());
            bean.setBsetSettings(this.getBsetSettings() == null ? null : this.getBsetSettings().clone());
            bean.setGuiSettings(this.getGuiSettings() == null ? null : this.getGuiSettings().clone());
            bean.setDefaultValues(this.getDefaultValues() == null ? null : this.getDefaultValues().clone());
            bean.setPreemptedValues(this.getPreemptedValues() == null ? null : this.getPreemptedValues().clone());
            bean.setPreemptedBSets(this.getPreemptedBSets() == null ? null : this.getPreemptedBSets().clone());
            bean.setMobileSettings(this.getMobileSettings() == null ? null : this.getMobileSettings().clone());
            bean.setResetErrorMessage(this.isResetErrorMessage());
            bean.setErrorMessage(this.getErrorMessage());

            return bean;
        }
    }

}
