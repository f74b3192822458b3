/*
 * Removes the SSL certificate IDs of the checked rows in a ListSslCertificateBean form from the
 * connector settings of the session bean's CBS branding. Exceptions are logged as
 * SystemConfigError and placed in the bean's error message, and null is returned.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditSysUserClosure2 implements ITrigger<EditSysUser>
{
    @Override
    public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
    {
        ListSslCertificateBean b = (ListSslCertificateBean)actionForm;
        EditSysUserBean _bean = (EditSysUserBean)request.getSession().getAttribute("EditSysUserBean");
        
        try
        {
            for (ListTableRow ltr : b.getRows())
            {
                if (!ltr.isChecked()) { continue; }
                // Row IDs are longs and are removed in their decimal string form, so row 42
                // removes "42". Removals done before an exception stay in effect.
                _bean.getBrandingCbs().getConnectorSettings().removeSslCertificateID(Long.toString(ltr.getId()));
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
}
