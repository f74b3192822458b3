/*
 * Deletes the web server entries for the checked rows of the server-settings list from the
 * EditConfigBean of the session IndexBean. Each row's integer id is matched against the entries'
 * ids. Errors are logged and shown through the IndexBean's error message, and the method returns
 * no forward.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.system.config.system.ListServerSettingsBean;
import com.ixdaria.cbs.system.config.system.WebServerColumns;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class IndexClosure19 implements ITrigger< Index >
{
	@Override
    public ActionForward execute( StrutsAction strutsAction, ActionMapping actionMapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    {
        HttpSession s = request.getSession();
        ListServerSettingsBean settingBean = ( ListServerSettingsBean )form;
        // The IndexBean comes from the configuration page's session attribute. If it is missing,
        // the catch block itself would fail on a null bean.
        IndexBean indexBean = ( IndexBean )s.getAttribute( "ShowConfigurationIndexBean" );

        try
        {
            for ( ListTableRow row : settingBean.getRows() )
            {
                if ( !row.isChecked() )
                {
                    continue;
                }
                Integer id = null;
                for ( ListTableColumn col : row.getCols() )
                {
                    if ( col.getColumn().getColumnSpec().getID() == WebServerColumns.id.getID() )
                    {
                        // The id column's data must be an Integer. Null data makes intValue throw,
                        // which the catch below turns into an error message.
                        id = ( Integer )col.getData();

                        // An iterator is used so that entries can be removed during the scan.
                        for ( Iterator< EditConfigBean.WebServerBean > i = indexBean.getEditConfigBean().getWebServersCol().iterator(); i.hasNext(); )
                        {
                            EditConfigBean.WebServerBean wb = i.next();
                            // Only the first entry with a matching id is removed. If no entry
                            // matches, the row is ignored without error.
                            if ( wb.getId() == id.intValue() )
                            {
                                i.remove();
                                break;
                            }
                        }
                        // Once the id column is handled, the remaining columns of the row are not
                        // examined.
                        break;
                    }
                }
            }
        }
        catch ( Exception ex )
        {
            // An exception stops all remaining checked rows. Entries removed before it stay
            // removed.
            CbsServer.getLogger().logError( "", ex, SystemLog.Type.SystemConfigError );
            indexBean.setResetErrorMessage( false );
            indexBean.setErrorMessage( ex.getMessage() );
        }

        return null;
    }
}
