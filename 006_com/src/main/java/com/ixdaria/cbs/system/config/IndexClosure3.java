/*
 * Deletes the admin contacts for the checked rows of the admin-contacts list from the
 * EditConfigBean of the session IndexBean. Each row's integer id is matched against the contacts'
 * hashCode(). Errors are logged and shown through the IndexBean's error message, and the method
 * returns no forward.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.system.config.email.AdminContactColumns;
import com.ixdaria.cbs.system.config.email.ListAdminContactsBean;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class IndexClosure3 implements ITrigger< Index >
{
	@Override
    public ActionForward execute( StrutsAction strutsAction, ActionMapping actionMapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    {
        HttpSession s = request.getSession();
        ListAdminContactsBean contactBean = ( ListAdminContactsBean )form;
        // The IndexBean comes from the configuration page's session attribute, and both the
        // removal and the error path depend on it.
        IndexBean indexBean = ( IndexBean )s.getAttribute( "ShowConfigurationIndexBean" );

        try
        {
            for ( ListTableRow row : contactBean.getRows() )
            {
                if ( !row.isChecked() )
                {
                    continue;
                }
                Integer id = null;
                for ( ListTableColumn col : row.getCols() )
                {
                    if ( col.getColumn().getColumnSpec().getID() == AdminContactColumns.id.getID() )
                    {
                        // Null column data fails at intValue below, inside the try, and is
                        // reported as an error message.
                        id = ( Integer )col.getData();

                        for ( Iterator< EditConfigBean.EmailBean > i = indexBean.getEditConfigBean().getAdminContactsCol().iterator(); i.hasNext(); )
                        {
                            EditConfigBean.EmailBean eb = i.next();
                            // A contact matches when its hashCode() equals the row id. For
                            // example, id 777 removes the first contact whose hashCode() is 777,
                            // and any later contact with the same hash stays.
                            if ( eb.hashCode() == id.intValue() )
                            {
                                i.remove();
                                break;
                            }
                        }
                        // Only the id column is processed, and the rest of the row is skipped.
                        break;
                    }
                }
            }
        }
        catch ( Exception ex )
        {
            // An exception stops the remaining rows, and contacts already removed stay removed.
            CbsServer.getLogger().logError( "", ex, SystemLog.Type.SystemConfigError );
            indexBean.setResetErrorMessage( false );
            indexBean.setErrorMessage( ex.getMessage() );
        }

        return null;
    }
}
