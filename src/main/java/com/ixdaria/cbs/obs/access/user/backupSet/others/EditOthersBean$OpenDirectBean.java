package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import org.apache.struts.action.ActionForm;

/**
 * This class represents the data in the OpenDirect part of the Others page of a backup set:
 * whether OpenDirect restore is enabled (the set's openDirect-enabled value), whether the user may
 * see and change it, the page mode and the applied module. In no file: written as a plain form
 * bean with the members EditUser, EditBackupSet and ShowAccess use, in the shape of its sibling
 * EditOthersBean$ArchivedLogDeletionBean. Defaults: disabled, readable, not read-only, mode
 * "edit", the OPENDIRECT page's applied module.
 */
public class EditOthersBean$OpenDirectBean extends ActionForm
{
    private boolean enable;
    private boolean enableRead;
    private boolean readOnly;
    private String mode;
    private AppliedModuleBean appliedModule;
    /** Page privilege flags (read allowed, read only) and whether the wizard has shown the page, as EditDestinationsBean holds them. */
    private boolean pageEnableRead;
    private boolean pageReadOnly;
    private boolean visit;

    public EditOthersBean$OpenDirectBean()
    {
        this(false, true, false, "edit", new AppliedModuleBean(AppliedModuleBean$Page.OPENDIRECT.getName()));
    }

    public EditOthersBean$OpenDirectBean(boolean enable, boolean enableRead, boolean readOnly, String mode, AppliedModuleBean appliedModule)
    {
        this.enable = enable;
        this.enableRead = enableRead;
        this.readOnly = readOnly;
        this.mode = mode;
        this.appliedModule = appliedModule;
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

    public AppliedModuleBean getAppliedModule()
    {
        return appliedModule;
    }

    public void setAppliedModule(AppliedModuleBean appliedModule)
    {
        this.appliedModule = appliedModule;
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

    public EditOthersBean$OpenDirectBean clone()
    {
        return clone(new EditOthersBean$OpenDirectBean());
    }

    /** Copies this bean into the given one (a new one when null) and returns it. */
    public EditOthersBean$OpenDirectBean clone(EditOthersBean$OpenDirectBean target)
    {
        if (target == null)
        {
            return clone();
        }
        target.setEnable(isEnable());
        target.setEnableRead(isEnableRead());
        target.setReadOnly(isReadOnly());
        target.setMode(getMode());
        target.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
        target.setPageEnableRead(isPageEnableRead());
        target.setPageReadOnly(isPageReadOnly());
        target.setVisit(isVisit());
        return target;
    }
}
