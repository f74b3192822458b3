/*
 * Struts form holding the chosen product and group, a changeProduct flag, and the group and
 * function-area lists that the list action fills for the page.
 */
package com.ixdaria.obs.www.system.groupPolicy.functionArea;

import java.util.Collection;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ListAllFunctionAreaForm extends ActionForm
{
    public final static String OBS = "OBS";
    public final static String OBM = "OBM";
    public final static String ACB = "ACB";

    /**
     * Starts true, so unless the request sets it to false, the action replaces the group with the
     * first listed one.
     */
    private boolean changeProduct = true;
    private String product;
    private String group;
    private Collection groupList;
    private Collection functionAreas;

    public boolean getChangeProduct()
    {
        return changeProduct;
    }

    public void setChangeProduct(boolean changeProduct)
    {
        this.changeProduct = changeProduct;
    }

    public String getProduct()
    {
        return product;
    }

    public void setProduct(String product)
    {
        this.product = product;
    }

    public String getGroup()
    {
        return group;
    }

    public void setGroup(String group)
    {
        this.group = group;
    }

    /**
     * Calls toArray on the stored collection, so setGroupList must be called first; on a null
     * field this throws NullPointerException. The same holds for getFunctionAreas.
     */
    public Object[] getGroupList()
    {
        return groupList.toArray();
    }

    public void setGroupList(Collection groupList)
    {
        this.groupList = groupList;
    }

    public Object[] getFunctionAreas()
    {
        return functionAreas.toArray();
    }

    public void setFunctionAreas(Collection functionAreas)
    {
        this.functionAreas = functionAreas;
    }

    /**
     * Does nothing, so no field is set back to a default before Struts copies request parameters
     * in.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
    }
}
