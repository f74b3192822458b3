/*
 * Deletes the checked SSL certificates from the EditConfigBean held by the configuration page's
 * session IndexBean. For each checked row it reads the id column and finds the certificate with
 * that id. It refuses the delete when any web server entry still refers to that certificate. Any
 * failure is logged and shown through the IndexBean's error message, and the method returns no
 * forward.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.system.config.accounts.SysUserColumns;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class IndexClosure11 implements ITrigger< Index >
{
	@Override
    public ActionForward execute( StrutsAction strutsAction, ActionMapping actionMapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    {
        HttpSession s = request.getSession();
        ListSslCertificateBean sslCertBean = ( ListSslCertificateBean )form;
        // The IndexBean must already be in the session. If it is missing, the next line throws
        // outside the try.
        IndexBean indexBean = ( IndexBean )s.getAttribute( "ShowConfigurationIndexBean" );
        // This is set before the try, so it stays false whether or not the removal succeeds.
        indexBean.setLoadValues( false );

        try
        {
            for ( ListTableRow row : sslCertBean.getRows() )
            {
                if ( !row.isChecked() )
                {
                    continue;
                }
                // The id column is located by comparing column-spec IDs, and its data is expected
                // to be a String.
                String id = null;
                for ( ListTableColumn col : row.getCols() )
                {
                    if ( col.getColumn().getColumnSpec().getID() == SysUserColumns.id.getID() )
                    {
                        id = ( String )col.getData();
                        // An explicit iterator is used so that i.remove() can delete during the
                        // loop. Removing through the list itself would break the iteration.
                        for ( Iterator< EditConfigBean.SslCertificate > i = indexBean.getEditConfigBean().getSslCertificatesCol().iterator(); i.hasNext(); )
                        {
                            final EditConfigBean.SslCertificate sc = i.next();
                            if ( sc.getId().equals( id ) )
                            {
                                // a certificate still used by a connector cannot be removed
                                for ( EditConfigBean.WebServerBean ws : indexBean.getEditConfigBean().getWebServersCol() )
                                {
                                    if ( ws.getSslCertificateId().equals( id ) )
                                    {
                                        // Throwing stops all remaining rows. Certificates removed
                                        // earlier in this request stay removed, while this one and
                                        // any later checked rows remain.
                                        throw new Exception( MessageBundle.getMessage( request, "jsp.system.config.system.error.ConnectorInUse", ws.getIp(), ws.getPort() ) );
                                    }
                                }
                                // Only the first certificate with a matching id is removed,
                                // because of the break that follows.
                                i.remove();
                                break;
                            }
                        }
                    }
                }
            }
        }
        catch ( Exception ex )
        {
            // The exception's message becomes the page's error message, and resetting of that
            // message is turned off.
            CbsServer.getLogger().logError( "", ex, SystemLog.Type.SystemConfigError );
            indexBean.setResetErrorMessage( false );
            indexBean.setErrorMessage( ex.getMessage() );
        }

        // Returning null means no forward is selected for this request.
        return null;
    }
}
