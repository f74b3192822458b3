/*
 * Deletes the system users checked in the list form from the sysUsers collection of the session's
 * configuration bean, matching on the id column. Any exception is logged and its message is stored
 * in the bean with the reset flag cleared. No forward is returned.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.ListSysUserBean;
import com.ixdaria.cbs.system.config.accounts.SysUserColumns;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class IndexClosure7 implements ITrigger<Index>
{
    @Override
    public ActionForward execute(StrutsAction strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        ListSysUserBean lb = (ListSysUserBean)form;
        IndexBean tb = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");

        try
        {
            long id;
            ArrayList<ListTableRow> rows = lb.getRows();
            // Unchecked rows are skipped; an exception aborts the remaining rows but keeps the
            // removals already made.
            for (ListTableRow row : rows)
            {
                if (!row.isChecked())
                {
                    continue;
                }

                for (ListTableColumn col : row.getCols())
                {
                    // There is no break after the id column, so every column of the row is
                    // compared.
                    if (col.getColumn().getColumnSpec().getID() == SysUserColumns.idColumn.getID())
                    {
                        // The column data must be a Long: another type throws ClassCastException
                        // and null fails on unboxing, and the catch records either as the error
                        // message.
                        id = (Long)col.getData();
                        Iterator<EditSysUserBean> iter = tb.getEditConfigBean().getSysUsersCol().iterator();
                        while (iter.hasNext())
                        {
                            EditSysUserBean tab = iter.next();
                            // Only the first user with this id is removed.
                            if (tab.getGeneral().getId() == id)
                            {
                                iter.remove();
                                break;
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            CbsConfig.getInstance().logError("", e, SystemLog.Type.SystemConfigError);
            tb.setResetErrorMessage(false);
            tb.setErrorMessage(e.getMessage());
        }

        return null;
    }
}
