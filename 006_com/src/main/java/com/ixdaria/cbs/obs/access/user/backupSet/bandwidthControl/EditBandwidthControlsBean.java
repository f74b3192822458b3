/*
 * Holds the form state for editing a backup set's bandwidth controls: an enable flag, a mode, a
 * list table bean, a reload flag, per-control edit beans, a read-only flag and the applied-modules
 * policy bean. Callers look up or remove per-control beans by their bandwidth control id. Struts
 * calls reset before refilling the form, and reset clears the enable flag unless the applied type
 * is default or preempted and the request is not a reset. clone copies this state into another
 * bean, reusing that bean's per-control objects wherever the ids match, so those objects keep
 * their identity.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditBandwidthControlsBean extends EditTabsBean
{
    /** tabs */
    private static final TabInfo[] tabs = 
    {
    };
    
    /** action buttons. */
    private static final ButtonInfo[] buttons = 
    {
    };
    
    /** top action buttons. */
    private static final ButtonInfo[] topButtons = 
    {
    };
    
    /** bottom action buttons. */
    private static final ButtonInfo[] bottomButtons = 
    {
    };
    
    private boolean enable;
    private String mode;
    /**
     * clone(EditBandwidthControlsBean) does not copy this field or reload, so a target bean keeps
     * its own values for both.
     */
    private ListBandwidthControlsBean listBandwidthControls;
    private boolean reload;
    /**
     * Each lookup by id stops at the first match, so each bandwidth control id is expected to
     * appear at most once.
     */
    private ArrayList<EditBandwidthControlBean> editBandwidthControlBeanList;
    
    private boolean readOnly;
    private AppliedModulesBean appliedModules;

    public EditBandwidthControlsBean()
    {
        // Starts disabled, in mode "share", with reload true, an empty control list, editing
        // allowed and a fresh applied-modules bean.
        this(false, "share", new ListBandwidthControlsBean(), true, new ArrayList<EditBandwidthControlBean>(), false, new AppliedModulesBean());
    }
    
    public EditBandwidthControlsBean(boolean enable, String mode, ListBandwidthControlsBean listBandwidthControls, boolean reload, ArrayList<EditBandwidthControlBean> editBandwidthControlBeanList, boolean readOnly, AppliedModulesBean appliedModules)
    {
        super(tabs, true, buttons, topButtons, bottomButtons);
        this.enable = enable;
        this.mode = mode;
        this.listBandwidthControls = listBandwidthControls;
        this.reload = reload;
        this.editBandwidthControlBeanList = editBandwidthControlBeanList;
        this.readOnly = readOnly;
        this.appliedModules = appliedModules;
    }

    /**
     * @return the enable
     */
    public boolean isEnable()
    {
        return enable;
    }

    /**
     * @param enable the enable to set
     */
    public void setEnable(boolean enable)
    {
        this.enable = enable;
    }

    /**
     * @return the mode
     */
    public String getMode()
    {
        return mode;
    }

    /**
     * @param mode the mode to set
     */
    public void setMode(String mode)
    {
        this.mode = mode;
    }

    /**
     * @return ListBandwidthControlsBean
     */
    public ListBandwidthControlsBean getListBandwidthControls()
    {
        return listBandwidthControls;
    }

    /**
     * @param listBandwidthControls
     */
    public void setListBandwidthControls(ListBandwidthControlsBean listBandwidthControls)
    {
        this.listBandwidthControls = listBandwidthControls;
    }

    /**
     * @return the reload
     */
    public boolean isReload()
    {
        return reload;
    }

    /**
     * @param reload the reload to set
     */
    public void setReload(boolean reload)
    {
        this.reload = reload;
    }

    /**
     * @return the editBandwidthControlBeanList
     */
    public ArrayList<EditBandwidthControlBean> getEditBandwidthControlBeanList()
    {
        return editBandwidthControlBeanList;
    }

    /**
     * @param editBandwidthControlBeanList the editBandwidthControlBeanList to set
     */
    public void setEditBandwidthControlBeanList(ArrayList<EditBandwidthControlBean> editBandwidthControlBeanList)
    {
        this.editBandwidthControlBeanList = editBandwidthControlBeanList;
    }  
    
    /**
     * get the editBandwidthControlBean by editBandwidthControlId.
     */
    public EditBandwidthControlBean getEditBandwidthControlBean(String editBandwidthControlId)
    {
        // A null or empty id matches nothing, so the method returns null without scanning.
        if(editBandwidthControlId == null || "".equals(editBandwidthControlId))
        {
            return (null);
        }
        
        // Linear scan that returns the first bean whose id equals the argument, or null when none
        // does.
        for(EditBandwidthControlBean bean: getEditBandwidthControlBeanList())
        {
            if(editBandwidthControlId.equals(bean.getBandwidthControlId()))
            {
                return (bean);
            }
        }
        
        return (null);
    }
    
    /**
     * remove the editBandwidthControlBean by editBandwidthControlId.
     */
    public void removeEditBandwidthControlBean(String editBandwidthControlId)
    {
        if(editBandwidthControlId == null || "".equals(editBandwidthControlId))
        {
            return;
        }
        
        // The explicit iterator lets the matching entry be removed during the loop without a
        // ConcurrentModificationException.
        Iterator ite = getEditBandwidthControlBeanList().iterator();
        
        while(ite.hasNext())
        {
            if(editBandwidthControlId.equals(((EditBandwidthControlBean)ite.next()).getBandwidthControlId()))
            {
                ite.remove();
                
                // Stops after the first removal, so if an id were duplicated only its first entry
                // would go.
                return;
            }
        }
    }


    /**
     * @return the readOnly
     */
    public boolean isReadOnly()
    {
        return readOnly;
    }

    /**
     * @param readOnly the readOnly to set
     */
    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    /**
     * @return the appliedModules
     */
    public AppliedModulesBean getAppliedModules()
    {
        return appliedModules;
    }

    /**
     * @param appliedModules the appliedModules to set
     */
    public void setAppliedModules(AppliedModulesBean appliedModules)
    {
        this.appliedModules = appliedModules;
    }
    
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // reset the isEnable to false, if the applied type is neither default nor preempted,
        // or if the request is the first come action or previous action is not tagged to EDIT_BANDWIDTHCONTROLS.
        if(!(ValueType.DEFAULT.getName().equals(appliedModules.getType()) || ValueType.PREEMPTED.getName().equals(appliedModules.getType())) ||
                EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_POLICY_VALUES_BANDWIDTHCONTROL_EDITBANDWIDTHCONTROLS)))
        {
            // The applied-modules bean is reset only in this branch, so when the enable flag
            // survives, the applied modules keep their state too.
            setEnable(false);
            
            if(appliedModules != null)
            {
                appliedModules.reset(mapping, request);
            }
        }
    }

    @Override
    public EditBandwidthControlsBean clone()
    {
        // The fresh default-constructed target is non-null, so clone(bean) copies into it instead
        // of calling back here.
        return (clone(new EditBandwidthControlsBean()));
    }

    public EditBandwidthControlsBean clone(EditBandwidthControlsBean bean)
    {
        if (bean == null)
        {
            // A null target falls back to a fresh bean through clone().
            return clone();
        }

        bean.setEnable(isEnable());
        bean.setMode(getMode());
        // The target's current list is passed in, so its control objects with matching ids are
        // filled in place rather than replaced.
        bean.setEditBandwidthControlBeanList(cloneBandwidthControlList(bean.getEditBandwidthControlBeanList()));
        bean.setReadOnly(isReadOnly());
        // Applied modules are cloned when present, so the copy does not share that bean with this
        // one.
        bean.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
        return (bean);
    }

    /**
     * Clone the bandwidth control list while reusing the objects referenced by the
     * original list.
     * 
     * @param originalList
     * @return
     */
    private ArrayList<EditBandwidthControlBean> cloneBandwidthControlList(ArrayList<EditBandwidthControlBean> originalList)
    {
        // With no list on this bean the result is null, and clone(bean) then sets the target's
        // list to null.
        if (this.editBandwidthControlBeanList == null)
        {
            return null;
        }

        if (originalList == null)
        {
            // A null target list becomes an empty one, so every control gets a fresh clone.
            originalList = new ArrayList<EditBandwidthControlBean>(editBandwidthControlBeanList.size());
        }

        ArrayList<EditBandwidthControlBean> bandwidthControlList = new ArrayList<EditBandwidthControlBean>(editBandwidthControlBeanList.size());

        for (EditBandwidthControlBean bandwidthControl : editBandwidthControlBeanList)
        {
            int index = -1;

            for (int i = 0; i < originalList.size(); i++)
            {
                // Entries are matched only by bandwidth control id.
                if (bandwidthControl.getBandwidthControlId().equals(originalList.get(i).getBandwidthControlId()))
                {
                    index = i;
                    break;
                }
            }

            EditBandwidthControlBean clonedBandwidthControl;

            if (index == -1)
            {
                clonedBandwidthControl = bandwidthControl.clone();
            }
            else
            {
                // The match is removed from the target list so it cannot be matched twice, and its
                // object becomes the clone destination.
                clonedBandwidthControl = bandwidthControl.clone(originalList.remove(index));
            }
            
            bandwidthControlList.add(clonedBandwidthControl);
        }

        // Clearing and refilling keeps the target's list object but drops its unmatched entries
        // and follows this bean's order. Example: this list [A, B] and target [B, C] give a fresh
        // clone of A, B copied into the target's existing B object, and C dropped, leaving the
        // target as [A', B].
        originalList.clear();
        originalList.addAll(bandwidthControlList);
        return originalList;
    }
}
