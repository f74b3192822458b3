package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import org.apache.struts.action.ActionForm;

/**
 * This class represents the data in the file viewer part of the Others page of a backup set:
 * whether the file viewer is enabled (the set's file viewer value), whether it is shown (view
 * privilege) and read-only, the page mode and the modules it applies to. In no file: written as
 * a plain form bean with the members EditUser and EditBackupSet use, in the shape of its sibling
 * EditOthersBean$RecycleBinBean. Defaults: disabled, shown, not read-only, mode "edit", no
 * applied modules set.
 */
public class EditOthersBean$FileViewerBean extends ActionForm
{
    private boolean enable;
    private boolean view;
    private boolean readOnly;
    private String mode;
    private AppliedModulesBean appliedModules;

    public EditOthersBean$FileViewerBean()
    {
        this(false, true, false, "edit", new AppliedModulesBean());
    }

    public EditOthersBean$FileViewerBean(boolean enable, boolean view, boolean readOnly, String mode, AppliedModulesBean appliedModules)
    {
        this.enable = enable;
        this.view = view;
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

    public boolean isView()
    {
        return view;
    }

    public void setView(boolean view)
    {
        this.view = view;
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

    public EditOthersBean$FileViewerBean clone()
    {
        return clone(new EditOthersBean$FileViewerBean());
    }

    /** Copies this bean into the given one (a new one when null) and returns it. */
    public EditOthersBean$FileViewerBean clone(EditOthersBean$FileViewerBean target)
    {
        if (target == null)
        {
            return clone();
        }
        target.setEnable(isEnable());
        target.setView(isView());
        target.setReadOnly(isReadOnly());
        target.setMode(getMode());
        target.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
        return target;
    }
}
