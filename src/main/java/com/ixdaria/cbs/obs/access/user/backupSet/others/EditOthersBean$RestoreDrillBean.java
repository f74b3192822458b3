package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.cxp.cloud.RestoreDrillSettings;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This class represents the data in the Restore Drill page.
 */
public class EditOthersBean$RestoreDrillBean extends ActionForm
{
    /**
     * Flag indicating whether Restore Drill is enabled (true) or disabled (false)
     */
    private boolean enabled;

    /**
     * The selected Restore Drill execution interval
     */
    private int restoreDrillInterval;

    /**
     * A list of Restore Drill execution interval
     */
    private List<SelectOption> restoreDrillIntervals;

    /**
     * Flag to indicate whether reading is enabled
     */
    private boolean enableRead;

    /**
     * Flag to indicate whether the user can only view (not edit)
     */
    private boolean readOnly;

    /**
     * Flag to indicate the mode of current page
     */
    private String mode;

    /**
     * The applied modules bean
     */
    private AppliedModulesBean appliedModulesBean;

    /**
     * Creates an instance containing the following default settings:
     * <ul>
     * <li>enabled = true</li>
     * <li>restoreDrillInterval = first of the Restore Drill intervals</li>
     * <li>enableRead = true</li>
     * <li>readOnly = false</li>
     * <li>mode = edit</li>
     * </ul>
     */
    public EditOthersBean$RestoreDrillBean()
    {
        // RestoreDrillSettings.RESTORE_INTERVALS must hold at least one entry, or this throws
        // ArrayIndexOutOfBoundsException.
        this(true, RestoreDrillSettings.RESTORE_INTERVALS[0], new ArrayList(), true, false, "edit", new AppliedModulesBean());
    }

    public EditOthersBean$RestoreDrillBean(boolean enabled, int restoreDrillInterval, List<SelectOption> restoreDrillIntervals, boolean enableRead, boolean readOnly, String mode, AppliedModulesBean appliedModulesBean)
    {
        this.enabled = enabled;
        this.restoreDrillInterval = restoreDrillInterval;
        this.restoreDrillIntervals = restoreDrillIntervals;
        this.enableRead = enableRead;
        this.readOnly = readOnly;
        this.mode = mode;
        this.appliedModulesBean = appliedModulesBean;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public int getRestoreDrillInterval()
    {
        return restoreDrillInterval;
    }

    public void setRestoreDrillInterval(int restoreDrillInterval)
    {
        this.restoreDrillInterval = restoreDrillInterval;
    }

    public List<SelectOption> getRestoreDrillIntervals()
    {
        return restoreDrillIntervals;
    }

    public void setRestoreDrillIntervals(List<SelectOption> restoreDrillIntervals)
    {
        this.restoreDrillIntervals = restoreDrillIntervals;
    }

    /**
     * This reads the same field as getAppliedModules. Both property names, appliedModulesBean and
     * appliedModules, read and write it.
     */
    public AppliedModulesBean getAppliedModulesBean()
    {
        return appliedModulesBean;
    }

    public void setAppliedModulesBean(AppliedModulesBean appliedModulesBean)
    {
        this.appliedModulesBean = appliedModulesBean;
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
        return appliedModulesBean;
    }

    public void setAppliedModules(AppliedModulesBean appliedModulesBean)
    {
        this.appliedModulesBean = appliedModulesBean;
    }

    /**
     * Resets all properties to their default values.
     * 
     * @param mapping The mapping used to select this instance
     * @param request The servlet request we are processing
     */
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // enabled starts false because Struts calls reset before populating the form, and an
        // unchecked checkbox submits nothing. Applied modules are reset too when present.
        this.setEnabled(false);

        if (this.appliedModulesBean != null)
        {
            this.appliedModulesBean.reset(mapping, request);
        }
    }

    public EditOthersBean$RestoreDrillBean clone()
    {
        return clone(new EditOthersBean$RestoreDrillBean());
    }

    /**
     * A null bean gives a copy on a fresh default instance. The interval options are merged with
     * the target's list through ListMerger.merge. The applied modules are cloned rather than
     * shared, and null stays null.
     */
    public EditOthersBean$RestoreDrillBean clone(EditOthersBean$RestoreDrillBean bean)
    {
        if (bean == null)
        {
            return clone();
        }

        bean.setEnabled(this.isEnabled());
        bean.setRestoreDrillInterval(this.getRestoreDrillInterval());
        bean.setRestoreDrillIntervals(ListMerger.merge(this.getRestoreDrillIntervals(), bean.getRestoreDrillIntervals()));
        bean.setEnableRead(this.isEnableRead());
        bean.setReadOnly(this.isReadOnly());
        bean.setMode(this.getMode());
        bean.setAppliedModules(this.getAppliedModules() == null ? null : this.getAppliedModules().clone());

        return bean;
    }

}
