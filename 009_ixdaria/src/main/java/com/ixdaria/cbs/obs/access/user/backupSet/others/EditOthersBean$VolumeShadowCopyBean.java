/*
 * Struts form bean for the Volume Shadow Copy page. It holds an on/off flag, view and read-only
 * flags, a page mode string and a single AppliedModuleBean. Struts calls reset before it fills the
 * form from a request, and reset clears only enable. Either clone method copies the state into a
 * new or caller-supplied bean and clones the applied module instead of sharing it.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This class represents the data in the VSS page.
 */
public class EditOthersBean$VolumeShadowCopyBean extends ActionForm
{
    /** flag to indicate whether the feature Volume Shadow Copy is enable */
    private boolean enable;
    private boolean view;

    /** Flag to indicate whether the user can only view (not edit) */
    private boolean readOnly;
    /** Page mode, e.g. edit */
    private String mode;

    /**
     * A single applied-module entry for this page. The no-arg constructor builds it from the
     * VOLUMN_SHADOW_COPY page name.
     */
    private AppliedModuleBean appliedModule;

    public EditOthersBean$VolumeShadowCopyBean()
    {
        // Defaults are enable and view true, readOnly false and mode "edit".
        this(true, true, false, "edit", new AppliedModuleBean(AppliedModuleBean$Page.VOLUMN_SHADOW_COPY.getName()));
    }

    public EditOthersBean$VolumeShadowCopyBean(boolean enable, boolean view, boolean readOnly, String mode, AppliedModuleBean appliedModule)
    {
        super();
        this.enable = enable;
        this.view = view;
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

    public AppliedModuleBean getAppliedModule()
    {
        return appliedModule;
    }

    public void setAppliedModule(AppliedModuleBean appliedModule)
    {
        this.appliedModule = appliedModule;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Struts calls reset before it copies request parameters into the form. An unchecked
        // checkbox sends no parameter, so clearing enable here lets an absent box read as false.
        // The other fields keep their values.
        this.setEnable(false);
    }

    public EditOthersBean$VolumeShadowCopyBean clone()
    {
        return clone(new EditOthersBean$VolumeShadowCopyBean());
    }

    public EditOthersBean$VolumeShadowCopyBean clone(EditOthersBean$VolumeShadowCopyBean bean)
    {
        if (bean == null)
        {
            // With a null target, clone() builds a default instance and copies this bean's values
            // into it.
            return clone();
        }

        bean.setEnable(this.isEnable());
        bean.setView(this.isView());
        bean.setReadOnly(this.isReadOnly());
        bean.setMode(this.getMode());
        // A null applied module stays null, and any other is cloned.
        bean.setAppliedModule(this.getAppliedModule() == null ? null : this.getAppliedModule().clone());

        return bean;
    }
}
