/*
 * Struts form holding the Active Directory setting for removing users: an enable flag, a day count
 * and the option list for choosing the days. Struts calls reset before filling the form from a
 * request, and clone copies the values into a new or given bean.
 */
package com.ixdaria.cbs.obs.config;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class IndexBean$ActiveDirectoryBean$RemoveUsersBean extends ActionForm
{
    private boolean enable;

    private int days;

    private List<SelectOption> daysList;

    /**
     * Defaults to disabled, 30 days and an empty option list.
     */
    public IndexBean$ActiveDirectoryBean$RemoveUsersBean()
    {
        this(false, 30, new ArrayList<SelectOption>());
    }

    public IndexBean$ActiveDirectoryBean$RemoveUsersBean(boolean enable, int days, ArrayList<SelectOption> daysList)
    {
        this.enable = enable;
        this.days = days;
        this.daysList = daysList;
    }

    public boolean isEnable()
    {
        return enable;
    }

    public void setEnable(boolean enable)
    {
        this.enable = enable;
    }

    public int getDays()
    {
        return days;
    }

    public void setDays(int days)
    {
        this.days = days;
    }

    public List<SelectOption> getDaysList()
    {
        return daysList;
    }

    public void setDaysList(List<SelectOption> daysList)
    {
        this.daysList = daysList;
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // An unchecked checkbox sends no parameter, so clearing enable here lets an unticked box
        // read as false once the form is populated.
        setEnable(false);
    }

    @Override
    public IndexBean$ActiveDirectoryBean$RemoveUsersBean clone()
    {
        return clone(new IndexBean$ActiveDirectoryBean$RemoveUsersBean());
    }

    public IndexBean$ActiveDirectoryBean$RemoveUsersBean clone(IndexBean$ActiveDirectoryBean$RemoveUsersBean bean)
    {
        if (bean == null)
        {
            // A null target falls back to the no-argument clone, which builds a default bean and
            // fills it through this method.
            return this.clone();
        }
        else
        {
            bean.setEnable(this.isEnable());
            bean.setDays(this.getDays());
            // The target's current list and this bean's list both go to ListMerger.merge, and its
            // result replaces the target's list.
            bean.setDaysList(ListMerger.merge(this.getDaysList(), bean.getDaysList()));
            return bean;
        }
    }
}
