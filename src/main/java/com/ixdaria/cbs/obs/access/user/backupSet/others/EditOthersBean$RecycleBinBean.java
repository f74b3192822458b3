/*
 * Struts form bean for the Recycle Bin page. It holds an on/off flag, a selected retention period
 * with its list of choices, readable and read-only flags, a mode string and applied modules. reset
 * clears enable and resets any nested applied modules before Struts fills the form. clone copies
 * values onto a new or supplied bean, merging the retention-period list and cloning the applied
 * modules.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This class represents the data in the Recycle Bin page.
 */
public class EditOthersBean$RecycleBinBean extends ActionForm
{
    /**
     * Flag indicating whether Recycle Bin is enabled (true) or disabled (false)
     */
    private boolean enable;

    /**
     * The selected Recycle Bin retention period.
     */
    private int retentionPeriod;

    /**
     * A list of retention periods for Recycle Bin
     */
    private List<SelectOption> retentionPeriods;

    /**
     * Defaults to true in the no-arg constructor and is copied as is by clone.
     */
    private boolean enableRead;
    /** Flag to indicate whether the user can only view (not edit) */
    private boolean readOnly;
    /**
     * Defaults to "edit".
     */
    private String mode;

    /**
     * May be null; both reset and clone check for null before touching it.
     */
    private AppliedModulesBean appliedModules;

    public EditOthersBean$RecycleBinBean()
    {
        // Defaults: enabled, retention period 7, an empty option list, readable, not read-only,
        // and mode "edit".
        this(true, 7, new ArrayList(), true, false, "edit", new AppliedModulesBean());
    }

    public EditOthersBean$RecycleBinBean(boolean enable, int retentionPeriod, List<SelectOption> retentionPeriods, boolean enableRead, boolean readOnly, String mode, AppliedModulesBean appliedModules)
    {
        this.enable = enable;
        this.retentionPeriod = retentionPeriod;
        this.retentionPeriods = retentionPeriods;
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

    public int getRetentionPeriod()
    {
        return retentionPeriod;
    }

    public void setRetentionPeriod(int retentionPeriod)
    {
        this.retentionPeriod = retentionPeriod;
    }

    public List<SelectOption> getRetentionPeriods()
    {
        return retentionPeriods;
    }

    /**
     * Stores the list in retentionPeriods. clone uses this setter to save the merged list.
     */
    public void setRecycleIntervals(List<SelectOption> RecycleIntervals)
    {
        this.retentionPeriods = RecycleIntervals;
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

    /**
     * Resets all properties to their default values.
     * 
     * @param mapping
     *                The mapping used to select this instance
     * @param request
     *                The servlet request we are processing
     */
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Unchecked checkboxes send no parameter, so enable starts false and becomes true only
        // when the request carries it. The retention period and the lists are not touched.
        this.setEnable(false);

        // Without this guard, a form whose applied modules were set to null would throw here.
        if(this.appliedModules != null) 
        {
        	this.appliedModules.reset(mapping, request);
        }
    }

    public EditOthersBean$RecycleBinBean clone()
    {
        return clone(new EditOthersBean$RecycleBinBean());
    }

    public EditOthersBean$RecycleBinBean clone(EditOthersBean$RecycleBinBean bean)
    {
        if (bean == null)
        {
            // With a null target, clone() builds a default instance and copies into it.
            return clone();
        }

        bean.setEnable(this.isEnable());
        bean.setRetentionPeriod(this.getRetentionPeriod());
        // The retention-period list is combined through ListMerger.merge with the target's list,
        // which for a fresh instance is the empty list from the constructor.
        bean.setRecycleIntervals(ListMerger.merge(this.getRetentionPeriods(), bean.getRetentionPeriods()));
        bean.setEnableRead(this.isEnableRead());
        bean.setReadOnly(this.isReadOnly());
        bean.setMode(this.getMode());
        // Applied modules are cloned, a null one stays null, and the target bean itself is
        // returned.
        bean.setAppliedModules(this.getAppliedModules() == null ? null : this.getAppliedModules().clone());

        return bean;
    }
}
