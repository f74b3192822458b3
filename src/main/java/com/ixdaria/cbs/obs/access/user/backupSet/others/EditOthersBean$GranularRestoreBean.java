package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import org.apache.struts.action.ActionForm;

/**
 * This class represents the data in the granular restore part of the Others page of a backup
 * set (VMware and Hyper-V sets): whether granular restore is enabled (it follows the set's
 * openDirect-enabled value), whether the user may see and change it, the page mode and the
 * modules it applies to. In no file: written as a plain form bean with the members EditUser,
 * EditBackupSet and ShowAccess use, in the shape of its sibling EditOthersBean$RecycleBinBean.
 * Defaults: disabled, readable, not read-only, mode "edit", no applied modules set.
 */
public class EditOthersBean$GranularRestoreBean extends ActionForm
{
    private boolean enable;
    private boolean enableRead;
    private boolean readOnly;
    private String mode;
    private AppliedModulesBean appliedModules;
    /** Page privilege flags of the granular restore page (read allowed, read only), set by the add wizard as on the open direct bean. */
    private boolean pageEnableRead;
    private boolean pageReadOnly;
    /** Whether the add wizard has shown the page (its defaults are applied on the first visit only). */
    private boolean visit;

    public EditOthersBean$GranularRestoreBean()
    {
        this(false, true, false, "edit", new AppliedModulesBean());
    }

    public EditOthersBean$GranularRestoreBean(boolean enable, boolean enableRead, boolean readOnly, String mode, AppliedModulesBean appliedModules)
    {
        this.enable = enable;
        this.enableRead = enableRead;
        this.readOnly = readOnly;
        this.mode = mode;
        this.appliedModules = appliedModules;
    }

    public boolean isEnable()
    {
        return enable;
    }

    public void setEnable(boolean enable)
    {
        this.enable = enable;
    }

    public boolean isEnableRead()
    {
        return enableRead;
    }

    public void setEnableRead(boolean enableRead)
    {
        this.enableRead = enableRead;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    public String getMode()
    {
        return mode;
    }

    public void setMode(String mode)
    {
        this.mode = mode;
    }

    public AppliedModulesBean getAppliedModules()
    {
        return appliedModules;
    }

    public void setAppliedModules(AppliedModulesBean appliedModules)
    {
        this.appliedModules = appliedModules;
    }

    public boolean isPageEnableRead()
    {
        return pageEnableRead;
    }

    public void setPageEnableRead(boolean pageEnableRead)
    {
        this.pageEnableRead = pageEnableRead;
    }

    public boolean isPageReadOnly()
    {
        return pageReadOnly;
    }

    public void setPageReadOnly(boolean pageReadOnly)
    {
        this.pageReadOnly = pageReadOnly;
    }

    public boolean isVisit()
    {
        return visit;
    }

    public void setVisit(boolean visit)
    {
        this.visit = visit;
    }

    public EditOthersBean$GranularRestoreBean clone()
    {
        return clone(new EditOthersBean$GranularRestoreBean());
    }

    /** Copies this bean into the given one (a new one when null) and returns it. */
    public EditOthersBean$GranularRestoreBean clone(EditOthersBean$GranularRestoreBean target)
    {
        if (target == null)
        {
            return clone();
        }
        target.setEnable(isEnable());
        target.setEnableRead(isEnableRead());
        target.setReadOnly(isReadOnly());
        target.setMode(getMode());
        target.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
        target.setPageEnableRead(isPageEnableRead());
        target.setPageReadOnly(isPageReadOnly());
        target.setVisit(isVisit());
        return target;
    }
}
