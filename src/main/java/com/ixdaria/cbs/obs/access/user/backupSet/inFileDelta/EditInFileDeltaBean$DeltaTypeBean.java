/*
 * Holds one Struts form entry made of an on/off flag, a type string and a list of SelectOption
 * choices. Struts reset clears only the flag, and clone fills a target bean from this one.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditInFileDeltaBean$DeltaTypeBean extends ActionForm
{
    private boolean enable;
    
    private String type;
    
    private List<SelectOption> typeList;
    
    public EditInFileDeltaBean$DeltaTypeBean()
    {
        this(false, "F", new ArrayList<SelectOption>());
    }

    public EditInFileDeltaBean$DeltaTypeBean(boolean enable, String type, List<SelectOption> typeList)
    {
        this.enable = enable;
        this.type = type;
        this.typeList = typeList;
    }
    
    public boolean isEnable()
    {
        return enable;
    }

    public void setEnable(boolean enable)
    {
        this.enable = enable;
    }

    public String getType()
    {
        return type;
    }
    
    public void setType(String type)
    {
        this.type = type;
    }
    
    /**
     * Returns the type when enabled, otherwise an empty string.
     */
    public String getType4Profile() {
        // Example: with enable false and type "F" this gives "", and with enable true it gives
        // "F"; the read-only JavaBeans property is named type4Profile.
        return enable ? type : "";
    }
    
    public List<SelectOption> getTypeList()
    {
        return typeList;
    }

    public void setTypeList(List<SelectOption> typeList)
    {
        this.typeList = typeList;
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Struts calls reset before copying request parameters into the form, and an unchecked
        // checkbox sends no parameter, so clearing the flag here lets an unticked box end as
        // false; type and list keep their values.
        this.setEnable(false);
    }
    
    @Override
    public EditInFileDeltaBean$DeltaTypeBean clone()
    {
        return this.clone(new EditInFileDeltaBean$DeltaTypeBean());
    }
    
    public EditInFileDeltaBean$DeltaTypeBean clone(EditInFileDeltaBean$DeltaTypeBean copy)
    {
        // A null target falls back to clone(), which passes a freshly built, non-null bean back
        // here, so the recursion stops after one step.
        if(copy == null) return this.clone();

        copy.setEnable(this.isEnable());
        copy.setType(this.getType());
        // The list becomes whatever ListMerger.merge returns for this bean's list and the list the
        // target already holds.
        copy.setTypeList(ListMerger.merge(this.getTypeList(), copy.getTypeList()));
        return copy;
    }

}
