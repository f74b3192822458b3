/*
 * Deletes the SMTP server entries for the checked rows of the email-server list from the
 * EditConfigBean of the session IndexBean. Each row's integer id is matched against the entries.
 * Errors are logged and shown through the IndexBean's error message, and the method returns no
 * forward.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.system.config.email.EmailServerSettingView;
import com.ixdaria.cbs.system.config.email.ListEmailServerSettingsBean;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class IndexClosure21 implements ITrigger< Index >
{
	@Override
    public ActionForward execute( StrutsAction strutsAction, ActionMapping actionMapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    {
        HttpSession s = request.getSession();
        ListEmailServerSettingsBean emailSettingBean = ( ListEmailServerSettingsBean )form;
        // The IndexBean must be in the session under the configuration page's key for the removal
        // and the error reporting to work.
        IndexBean indexBean = ( IndexBean )s.getAttribute( "ShowConfigurationIndexBean" );

        try
        {
            for ( ListTableRow row : emailSettingBean.getRows() )
            {
                if ( !row.isChecked() )
                {
                    continue;
                }
                Integer id = null;
                for ( ListTableColumn col : row.getCols() )
                {
                    if ( col.getColumn().getColumnSpec().getID() == EmailServerSettingView.id.getID() )
                    {
                        // The id column's data is cast to Integer, and null data fails at intValue
                        // inside the try.
                        id = ( Integer )col.getData();

                        // SMTP rows are identified by the hash code of the server entry
                        for ( Iterator< EditConfigBean.SMTP > i = indexBean.getEditConfigBean().getSmtpServersCol().iterator(); i.hasNext(); )
                        {
                            EditConfigBean.SMTP wb = i.next();
                            // For example, a row id of 12345 removes the first SMTP entry whose
                            // hashCode() returns 12345. If no entry matches, nothing is removed
                            // and no error is raised.
                            if ( wb.hashCode() == id.intValue() )
                            {
                                i.remove();
                                break;
                            }
                        }
                        // After the id column is handled, the rest of the row's columns are
                        // skipped.
                        break;
                    }
                }
            }
        }
        catch ( Exception ex )
        {
            // An exception ends processing, and entries removed from earlier rows stay removed.
            CbsServer.getLogger().logError( "", ex, SystemLog.Type.SystemConfigError );
            indexBean.setResetErrorMessage( false );
            indexBean.setErrorMessage( ex.getMessage() );
        }

        return null;
    }
}
