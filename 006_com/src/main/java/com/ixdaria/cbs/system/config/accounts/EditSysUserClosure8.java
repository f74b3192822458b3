/*
 * Removes delegate admins from the session's EditSysUserBean for the checked rows of a
 * ListDelegateAdminBean form. In each checked row, the column whose spec ID equals
 * DelegateAdminColumns.ADMIN_KEY_COLUMN gives an admin key. CbsServer.applySnmpDefaults().getAdmin
 * looks that key up, and the admin's login name is dropped from the general bean's delegate
 * collection.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.system.config.accounts.profile.DelegateAdminColumns;
import com.ixdaria.cbs.system.config.accounts.profile.ListDelegateAdminBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditSysUserClosure8 implements ITrigger<EditSysUser>
{
    @Override
    public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
    {
        ListDelegateAdminBean b = (ListDelegateAdminBean)actionForm;
        EditSysUserBean _bean = (EditSysUserBean)request.getSession().getAttribute("EditSysUserBean");
        
        for (ListTableRow row : b.getRows())
        {
            if (!row.isChecked()) { continue; }
            // Only the first key column of a row is used; a row without one changes nothing.
            for (ListTableColumn col : row.getCols())
            {
                if (col.getColumn().getColumnSpec().getID() != DelegateAdminColumns.ADMIN_KEY_COLUMN.getID()) { continue; }
                Admin targetAdmin = CbsServer.applySnmpDefaults().getAdmin((String)col.getData());
                // An unknown key skips this row and does not fail the rest of the request.
                if (targetAdmin == null) { break; }
                // The contains check makes the step a no-op when the login name is not in the
                // collection.
                if (_bean.getGeneral().getDelegateAdminCol().contains(targetAdmin.getLoginName()))
                {
                    _bean.getGeneral().getDelegateAdminCol().remove(targetAdmin.getLoginName());
                }
                break;
            }
        }
        
        return null;
    }
}
