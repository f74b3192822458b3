/*
 * Abstract base for retention rules that carries a numeric id and a name, while each subclass
 * reports its own type and date-type strings. The id is set to the current time in milliseconds,
 * both at construction and on every reset, and reset also empties the name. The subclass reset
 * methods shown clear their own fields first and call this reset last.
 */
package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public abstract class EditAcbBackupSetForm$RetentionSetting extends ActionForm
{
    private long id;
    private String name;
 
    private HttpServletRequest request;
    
    public EditAcbBackupSetForm$RetentionSetting()
    {
        this(System.currentTimeMillis(), "");
    }
    
    public EditAcbBackupSetForm$RetentionSetting(long id, String name)
    {
        this.id=id;
        this.name=name;
    }

    public void setId(long id)
    {
        this.id=id;
    }

    public long getId()
    {
        return this.id;
    }

    public void setName(String name)
    {
        this.name=name;
    }

    public String getName()
    {
        return this.name;
    }
    
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        this.request=request;
        this.id=System.currentTimeMillis();
        this.name = "";
    }
    
    public abstract String getType();
    public abstract String getDateType();
     
}
