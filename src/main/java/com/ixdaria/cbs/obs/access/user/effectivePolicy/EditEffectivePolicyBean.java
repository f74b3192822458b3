/*
 * Form bean for a tabbed page that shows a user's effective policy, holding one ListPoliciesBean
 * per tab. When an instance is created, getTabLabels picks the tab set from the license: all seven
 * tabs while days remain, otherwise the first six without mobile settings. The full set is also
 * used when reading the license fails. The mobile settings list field is kept whichever set is
 * chosen. The base class gets the setters from a static cache via getSetterMethods, and all three
 * button bars are empty.
 */
package com.ixdaria.cbs.obs.access.user.effectivePolicy;

import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.LicenseInfo;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.obs.core.ServerContext;

import java.lang.reflect.Method;

public class EditEffectivePolicyBean extends EditTabsBean
{
    /**
     * Setter lookup is done once per class at load time, and getSetterMethods returns the same
     * array to the base class on every call.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(EditEffectivePolicyBean.class);
    private static final boolean  USE_FORM       = true;

    /**
     * Full tab set in display order. The reduced set in getTabLabels repeats the first six entries
     * literally, so a change here must be mirrored there.
     */
    private static final TabInfo TAB_LABELS[] =
    {
        new TabInfo( "jsp.obs.policy.UserSettings",         null,  IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_USER_SETTINGS.ordinal()),
        new TabInfo( "jsp.obs.policy.BackupSetSettings",    null,  IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_BACKUP_SET_SETTINGS.ordinal() ),
        new TabInfo( "jsp.obs.policy.GuiSettings",          null,  IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_GUI_SETTINGS.ordinal() ),
        new TabInfo( "jsp.obs.policy.DefaultValues",        null,  IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_DEFAULT_VALUES.ordinal()  ),
        new TabInfo( "jsp.obs.policy.PreemptedValues",      null,  IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_PREEMPTED_VALUES.ordinal()),
        new TabInfo( "jsp.obs.policy.PreemptedBackupSets",  null,  IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_PREEMPTED_BACKUP_SETS.ordinal() ),
        new TabInfo( "jsp.obs.policy.MobileSettings",       null,  IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_MOBILE_SETTINGS.ordinal() )
    };

    /**
     * Empty arrays give the page no left, middle or right buttons.
     */
    private static final ButtonInfo LEFT_BUTTONS[]  = new ButtonInfo[] {};
    private static final ButtonInfo MID_BUTTONS[]   = new ButtonInfo[] {};
    private static final ButtonInfo RIGHT_BUTTONS[] = new ButtonInfo[] {};

    private ListPoliciesBean listUserSettings;
    private ListPoliciesBean listBackupSetSettings;
    private ListPoliciesBean listGuiSettings;
    private ListPoliciesBean listDefValues;
    private ListPoliciesBean listPreValues;
    private ListPoliciesBean listPreBSets;
    private ListPoliciesBean listMobileSettings;

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    /**
     * Computes remaining license days as total period days minus days used. A positive remainder
     * returns the full seven-tab set; zero or less returns a new six-tab array without mobile
     * settings.
     */
    public static TabInfo[] getTabLabels()
    {
        try
        {
            LicenseInfo lc  = ServerContext.getLicenseInfo();
            // Example: a 365-day period with 300 days used leaves 65 and keeps the mobile tab;
            // with 365 or more days used the result is 0 or less and the tab is dropped.
            long totalDaysLeft = lc.getPeriod().getTotalDays() - lc.getDaysUsed();
            // the mobile settings tab is shown only while days are left
            if (totalDaysLeft > 0)
            {
                return TAB_LABELS;

            }
            // A new array is built on each call, in the same order as the first six entries of
            // TAB_LABELS.
            return new TabInfo[] {
               new TabInfo( "jsp.obs.policy.UserSettings",         null,  IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_USER_SETTINGS.ordinal()),
               new TabInfo( "jsp.obs.policy.BackupSetSettings",    null,  IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_BACKUP_SET_SETTINGS.ordinal() ),
               new TabInfo( "jsp.obs.policy.GuiSettings",          null,  IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_GUI_SETTINGS.ordinal() ),
               new TabInfo( "jsp.obs.policy.DefaultValues",        null,  IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_DEFAULT_VALUES.ordinal()  ),
               new TabInfo( "jsp.obs.policy.PreemptedValues",      null,  IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_PREEMPTED_VALUES.ordinal()),
               new TabInfo( "jsp.obs.policy.PreemptedBackupSets",  null,  IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_PREEMPTED_BACKUP_SETS.ordinal() )
           };
        }
        catch (Exception e)
        {

        }

        // Reached only when reading the license or computing the days throws; the exception is
        // swallowed and the full set is used.
        return TAB_LABELS;
    }


    public EditEffectivePolicyBean()
    {
        // Gives each tab its own empty list bean, so no two tabs share one instance.
        this( new ListPoliciesBean(), new ListPoliciesBean(), new ListPoliciesBean(),new ListPoliciesBean(),new ListPoliciesBean(),new ListPoliciesBean(), new ListPoliciesBean());
    }

    public EditEffectivePolicyBean( ListPoliciesBean listUserSettings, ListPoliciesBean listBackupSetSettings, ListPoliciesBean listGuiSettings, ListPoliciesBean listDefValues, ListPoliciesBean listPreValues, ListPoliciesBean listPreBSets, ListPoliciesBean listMobileSettings )
    {
        // The tab set is decided per construction, so a license change only affects beans created
        // afterwards.
        super( getTabLabels(), USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
        this.listUserSettings = listUserSettings;
        this.listBackupSetSettings = listBackupSetSettings;
        this.listGuiSettings = listGuiSettings;
        this.listDefValues = listDefValues;
        this.listPreValues = listPreValues;
        this.listPreBSets = listPreBSets;
        this.listMobileSettings = listMobileSettings;

    }

    /**
     * The getters and setters below read and replace the per-tab list beans directly, with no
     * checks, so a setter can install null.
     */
    public ListPoliciesBean getListUserSettings()
    {
        return listUserSettings;
    }

    public void setListUserSettings(ListPoliciesBean listUserSettings)
    {
        this.listUserSettings = listUserSettings;
    }

    public ListPoliciesBean getListBackupSetSettings()
    {
        return listBackupSetSettings;
    }

    public void setListBackupSetSettings(ListPoliciesBean listBackupSetSettings)
    {
        this.listBackupSetSettings = listBackupSetSettings;
    }

    public ListPoliciesBean getListGuiSettings()
    {
        return listGuiSettings;
    }

    public void setListGuiSettings(ListPoliciesBean listGuiSettings)
    {
        this.listGuiSettings = listGuiSettings;
    }

    public ListPoliciesBean getListDefValues()
    {
        return listDefValues;
    }

    public void setListDefValues(ListPoliciesBean listDefValues)
    {
        this.listDefValues = listDefValues;
    }

    public ListPoliciesBean getListPreValues()
    {
        return listPreValues;
    }

    public void setListPreValues(ListPoliciesBean listPreValues)
    {
        this.listPreValues = listPreValues;
    }

    public ListPoliciesBean getListPreBSets()
    {
        return listPreBSets;
    }

    public void setListPreBSets(ListPoliciesBean listPreBSets)
    {
        this.listPreBSets = listPreBSets;
    }

    public ListPoliciesBean getListMobileSettings()
    {
        return listMobileSettings;
    }

    public void setListMobileSettings(ListPoliciesBean listMobileSettings)
    {
        this.listMobileSettings = listMobileSettings;
    }
}
