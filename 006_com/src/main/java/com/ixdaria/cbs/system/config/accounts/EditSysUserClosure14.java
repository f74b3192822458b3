/*
 * Removes the checked rows of a ListPropertiesBean form from the branding CBS properties of the
 * session's EditSysUserBean, keyed by row ID. validateNotAllRowsChecked runs first and throws when
 * every row is checked, so at least one entry stays. That exception, or any other from the loop,
 * is logged as SystemConfigError and stored as the bean's error message, and null is returned.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.system.config.accounts.client.ListPropertiesBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditSysUserClosure14 implements ITrigger<EditSysUser>
{
    @Override
    public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
    {
        ListPropertiesBean b = (ListPropertiesBean)actionForm;
        EditSysUserBean _bean = (EditSysUserBean)request.getSession().getAttribute("EditSysUserBean");
        
        try
        {
            validateNotAllRowsChecked(b, request);
            for (ListTableRow row : b.getRows())
            {
                if (!row.isChecked()) { continue; }
                // Removals made before an exception in this loop are not rolled back by the catch
                // below.
                _bean.getBrandingCbs().removeEditPropertiesBean(row.getId());
            }
        }
        catch (Exception e)
        {
            CbsServer.removeBuiltinLanguages().log("", e, SystemLog.Type.SystemConfigError);
            _bean.setResetErrorMessage(false);
            _bean.setErrorMessage(e.getMessage());
        }
        return null;
    }
    
    private void validateNotAllRowsChecked(ListPropertiesBean b, HttpServletRequest request) throws Exception
    {
        if (b == null || request == null) { return; }
        int count = 0;
        for (ListTableRow row : b.getRows())
        {
            if (!row.isChecked()) { continue; }
            count++;
        }
        // With 4 rows and 2 checked, this returns; with 4 of 4 checked, it throws; an empty list
        // also throws, because 0 equals 0.
        if (b.getRows().size() != count) { return; }
        throw new Exception(MessageBundle.getMessage(request, "jsp.system.config.sysUser.error.AtLeastOneTermsOfUse"));
    }
}
