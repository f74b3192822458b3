/*
 * Form bean wrapping a single source path string, empty by default; the one-argument constructor
 * stores its argument as given, null included.
 */
package com.ixdaria.obs.www.user.bean;

import org.apache.struts.action.ActionForm;

public class EditAcbBackupSetForm$SourceBean extends ActionForm
{
    private String src = "";
    
    public EditAcbBackupSetForm$SourceBean(){}
    
    public EditAcbBackupSetForm$SourceBean(String src)
    {
        this.src = src;
    }
    
    public String getSrc(){
        return src;
    }
    
    public void setSrc(String src)
    {
        this.src = src;
    }
}
