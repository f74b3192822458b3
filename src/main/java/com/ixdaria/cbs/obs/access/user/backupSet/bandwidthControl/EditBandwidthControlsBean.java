/*
 * Form state for editing a backup set's bandwidth controls: an enable flag, a mode, a list-table
 * bean, a reload flag, read flags, applied-module settings and a list of per-control edit beans.
 * The per-control beans are looked up and removed by their bandwidthControlId. reset clears the
 * enable flag and resets the applied modules, unless the applied type is default or preempted and
 * no reset is requested for the bandwidth-control edit URLs. clone copies the state into a new or
 * given bean and reuses the target's per-control beans whose ids match.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionMapping;

public class EditBandwidthControlsBean extends EditTabsBean
{
	/**
	 * Computed once for the whole class and handed back by getSetterMethods, so every instance
	 * shares one array.
	 */
	private static final Method[] SETTER_METHODS = EditTabsBean.initSetterMethods(EditBandwidthControlsBean.class);
	private static final boolean USE_FORM = true;
    /**
     * The empty tab and button arrays mean the superclass is built with no tabs and no buttons of
     * its own.
     */
    private static final TabInfo[] TAB_LABELS = new TabInfo[0];
    private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
    private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
    private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];
    
	private boolean enable;
	private String mode;
	
	private ListBandwidthControlsBean listBandwidthControlsBean;
	
	private boolean reload;
	private ArrayList<EditBandwidthControlBean> editBandwidthControlBeanList;
	private boolean enableRead;
	private boolean readOnly;
	private AppliedModulesBean appliedModulesBean;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditBandwidthControlsBean()
	{
	    // Defaults are disabled, mode "share", reload and enableRead on, readOnly off, with an
	    // empty control list and fresh list and applied-module beans; clone() relies on these as
	    // the starting point for its copy.
	    this(false, "share", new ListBandwidthControlsBean(), true, new ArrayList<EditBandwidthControlBean>(), true, false, new AppliedModulesBean());
	}

	public EditBandwidthControlsBean(boolean enable, String mode, ListBandwidthControlsBean listBandwidthControlsBean,
	    boolean reload, ArrayList<EditBandwidthControlBean> editBandwidthControlBeanList, boolean enableRead,
	    boolean readOnly, AppliedModulesBean appliedModulesBean)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.enable = enable;
		this.mode = mode;
		this.listBandwidthControlsBean = listBandwidthControlsBean;
		this.reload = reload;
		this.editBandwidthControlBeanList = editBandwidthControlBeanList;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
		this.appliedModulesBean = appliedModulesBean;
	}

	public boolean isEnable()
	{
		return enable;
	}
	
	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}
	
	public String getMode()
	{
		return this.mode;
	}
	
	public void setMode(String mode)
	{
		this.mode = mode;
	}
	
	public ListBandwidthControlsBean getListBandwidthControls()
	{
		return this.listBandwidthControlsBean;
	}
	
	public void setListBandwidthControls(ListBandwidthControlsBean listBandwidthControlsBean)
	{
		this.listBandwidthControlsBean = listBandwidthControlsBean;
	}
	
	public boolean isReload()
	{
		return this.reload;
	}
	
	public void setReload(boolean reload)
	{
		this.reload = reload;
	}

    /**
     * Returns the bandwidth control list.
     *
     * @return ArrayList of EditBandwidthControlBean
     */
    public ArrayList<EditBandwidthControlBean> getEditBandwidthControlBeanList() {
        return editBandwidthControlBeanList;
    }

    /**
     * Sets the bandwidth control list.
     *
     * @param editBandwidthControlBeanList
     *            ArrayList of EditBandwidthControlBean
     */
    public void setEditBandwidthControlBeanList(ArrayList<EditBandwidthControlBean> editBandwidthControlBeanList) {
        this.editBandwidthControlBeanList = editBandwidthControlBeanList;
    }

    /**
     * Returns the <code>EditBandwidthControlBean</code> object associated with the specified bandwidthControlId

     * @param bandwidthControlId
     *          bandwidthControlId of the <code>EditBandwidthControlBean</code> object being retrieved
     * @return EditBandwidthControlBean object that matched with the specified bandwidthControlId; null if not found
     */
    public EditBandwidthControlBean getEditBandwidthControlBean(String bandwidthControlId) {
        // Invalid bandwidthControlId parameter.

        if (bandwidthControlId == null || "".equals(bandwidthControlId)) {

            return null;
        }

        // Iterate through the list.

        for (EditBandwidthControlBean editBandwidthControlBean : getEditBandwidthControlBeanList()) {
            // A linear scan that returns the first bean with an equal id, so with duplicate ids
            // only the earliest entry is found; the list must be non-null when this runs.
            if (bandwidthControlId.equals(editBandwidthControlBean.getBandwidthControlId())) {

                return editBandwidthControlBean;
            }
        }

        // Matching EditBandwidthControlBean object not found.

        return null;
    }

    /**
     * Removes the <code>EditBandwidthControlBean</code> object associated with the specified bandwidthControlId from the list, if found.
     *
     * @param bandwidthControlId
     *            bandwidthControlId of the <code>EditBandwidthControlBean</code> object being removed
     */
    public void removeEditBandwidthControlBean(String bandwidthControlId) {
        // Invalid bandwidthControlId parameter.

        if (bandwidthControlId == null || "".equals(bandwidthControlId)) {

            return;
        }

        // Iterate through the list of EditBandwidthControlBean objects.

        Iterator iterator = getEditBandwidthControlBeanList().iterator();
        while (iterator.hasNext()) {
            // The raw Iterator forces this cast.
            EditBandwidthControlBean editBandwidthControlBean = (EditBandwidthControlBean) iterator.next();

            // Found the matching EditBandwidthControlBean object.

            if (bandwidthControlId.equals(editBandwidthControlBean.getBandwidthControlId())) {
                // Removing through the iterator avoids a ConcurrentModificationException, and the
                // break limits removal to the first matching entry.
                iterator.remove();

                break;
            }
        }
    }
    
	public boolean isEnableRead()
	{
		return this.enableRead;
	}
	
	public void setEnableRead(boolean enableRead)
	{
		this.enableRead = enableRead;
	}
	
	public boolean isReadOnly()
	{
		return this.readOnly;
	}
	
	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}
	
	public AppliedModulesBean getAppliedModules()
    {
    	return this.appliedModulesBean;
    }
    
    public void setAppliedModules(AppliedModulesBean appliedModulesBean)
    {
    	this.appliedModulesBean = appliedModulesBean;
    }
    
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
    	// Only the default and preempted types can skip the reset, and only when EditTabs reports
    	// no reset for this page's parent-action URLs; every other type always falls through.
    	if (ValueType.DEFAULT.getName().equals(appliedModulesBean.getType()) || ValueType.PREEMPTED.getName().equals(appliedModulesBean.getType()))
        {
            if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_POLICY_VALUES_BANDWIDTHCONTROL_EDITBANDWIDTHCONTROLS)))
            {
                // Default and preempted values are kept unless a reset is requested.

                return;
            }
        }

        // In a form, an unchecked checkbox sends no parameter, so clearing enable before
        // population is what lets a submitted form switch it off.
        setEnable(false);

        if (appliedModulesBean != null)
        {
            appliedModulesBean.reset(mapping, request);
        }
    }
    
    @Override
    public EditBandwidthControlsBean clone()
    {
        // Starts from a default-constructed bean, so fields that clone(EditBandwidthControlsBean)
        // does not set keep the default constructor's values.
        return clone(new EditBandwidthControlsBean());
    }

    public EditBandwidthControlsBean clone(EditBandwidthControlsBean cloneBean)
    {
        if (cloneBean == null)
        {
            // A null target falls back to a freshly built bean rather than failing.
            return clone();
        }
        
        cloneBean.setEnable(this.isEnable());
        cloneBean.setMode(this.getMode());
        // The target's own current list is passed in, so its per-control beans with matching ids
        // are updated in place instead of being replaced.
        cloneBean.setEditBandwidthControlBeanList(cloneBandwidthControlList(cloneBean.getEditBandwidthControlBeanList()));
        cloneBean.setEnableRead(this.isEnableRead());
        cloneBean.setReadOnly(this.isReadOnly());
        // The applied-modules bean is cloned, not shared, so later edits to the copy do not reach
        // this bean.
        cloneBean.setAppliedModules(this.getAppliedModules() == null ? null : this.getAppliedModules().clone());
        return cloneBean;
    }
    
    private ArrayList<EditBandwidthControlBean> cloneBandwidthControlList(ArrayList<EditBandwidthControlBean> clonedEditBandwidthControlBeanList)
    {
        // A null source list gives a null result, which replaces the target's list.
        if (this.editBandwidthControlBeanList == null)
        {
            return null;
        }
        
        if (clonedEditBandwidthControlBeanList == null)
        {
            // A missing target list is replaced by an empty one, so every source entry takes the
            // fresh-clone path.
            clonedEditBandwidthControlBeanList = new ArrayList<EditBandwidthControlBean>(this.editBandwidthControlBeanList.size());
        }
        
        ArrayList<EditBandwidthControlBean> updEditBandwidthControlBeanList = new ArrayList<EditBandwidthControlBean>(this.editBandwidthControlBeanList.size());
        for (EditBandwidthControlBean editBandwidthControlBean : this.editBandwidthControlBeanList)
        {
            int index = -1;
            // Searches the target list by id. For example, with source ids [A, B] and target [B,
            // C], A has no match and is cloned fresh, while B is cloned into the target's existing
            // B.
            for (int i = 0; i < clonedEditBandwidthControlBeanList.size(); i++)
            {
                // Each source bean must have a non-null id, or this comparison throws.
                if (editBandwidthControlBean.getBandwidthControlId().equals(clonedEditBandwidthControlBeanList.get(i).getBandwidthControlId()))
                {
                    // clonedEditBandwidthControlBeanList found matching EditBandwidthControlBean object
                    
                    index = i;
                    break;
                }
            }
            
            EditBandwidthControlBean updEditBandwidyhControlBean = null;
            if (index == -1)
            {
                updEditBandwidyhControlBean = editBandwidthControlBean.clone();
            }
            else
            {
                // Removing the matched bean from the target means it cannot be matched twice, and
                // leaves only unmatched beans such as C behind.
                updEditBandwidyhControlBean = editBandwidthControlBean.clone(clonedEditBandwidthControlBeanList.remove(index));
            }
            
            updEditBandwidthControlBeanList.add(updEditBandwidyhControlBean);
        }
        
        // Clearing and refilling keeps the returned list the same object the caller passed,
        // ordered as the source (A', B' in the example), with unmatched leftovers dropped.
        clonedEditBandwidthControlBeanList.clear();
        clonedEditBandwidthControlBeanList.addAll(updEditBandwidthControlBeanList);
        
        return clonedEditBandwidthControlBeanList;
    }
}
