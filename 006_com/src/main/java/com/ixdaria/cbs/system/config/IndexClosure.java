/*
 * Prepares the recipient list for a message to selected system users. It reads the checked rows of
 * a system-user list form and takes each row's login name. For every admin found, it collects the
 * admin contacts that admin may see and wraps them in an EditSysBroadcastBean.ToBean. The list is
 * stored in the session under "to", and the request is forwarded to "message".
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.system.config.accounts.ListSysUserBean;
import com.ixdaria.cbs.system.config.accounts.SysUserColumns;
import com.ixdaria.cbs.system.config.accounts.broadcast.EditSysBroadcastBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class IndexClosure implements ITrigger< Index >
{
	@Override
    public ActionForward execute( StrutsAction strutsAction, ActionMapping actionMapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    {
        // The cast is outside the try, so a form of any other type throws out of execute instead
        // of being logged.
        ListSysUserBean bean = ( ListSysUserBean ) form;
        HttpSession s = request.getSession();
        // Each checked row whose admin is found adds one entry, and a row whose login name matches
        // no admin adds nothing.
        ArrayList< Object > objs = new ArrayList< Object >();

        try
        {
            for ( ListTableRow row : bean.getRows() )
            {
                if ( !row.isChecked() )
                {
                    continue;
                }
                // If no column carries the login-name ID, the row is looked up with an empty name.
                String username = "";
                for ( ListTableColumn col : row.getCols() )
                {
                    if ( col.getColumn().getColumnSpec().getID() == SysUserColumns.loginName.getID() )
                    {
                        username = col.getData().toString();
                        break;
                    }
                }
                // A null result skips the row silently and leaves no gap in objs.
                Admin admin = CbsServer.getAdminManager().getAdmin( username );
                if ( admin != null )
                {
                    ArrayList< MailRecipient > recipients = new ArrayList< MailRecipient >();
                    for ( EditConfigBean.EmailBean email : CbsServer.getConfig().getAdminContactsCol() )
                    {
                        // Sub-admins keep every contact except those isForeignOwner flags. Other
                        // admins keep only contacts whose owner is empty: an owner of "" is kept,
                        // and any non-empty owner is skipped.
                        if ( admin.isSubAdmin() )
                        {
                            if ( CbsServer.getAdminManager().isForeignOwner( admin, email.getOwner() ) )
                            {
                                continue;
                            }
                        }
                        else
                        {
                            if ( email.getOwner().length() > 0 )
                            {
                                continue;
                            }
                        }
                        // Only the contact's name and email are set; the other two recipient
                        // fields are passed as null.
                        recipients.add( new MailRecipient( email.getName(), email.getEmail(), null, null ) );
                    }
                    objs.add( new EditSysBroadcastBean.ToBean( admin.getLoginName(), admin.getRole().name(), admin.getAlias(), admin.getOwner(), recipients ) );
                }
            }
            // The attribute is written only after every row is processed. An exception part-way
            // through leaves "to" unset by this request.
            s.setAttribute( "to", objs );
        }
        catch ( Exception ex )
        {
            // A failure is logged as a GUI config error, and the method still goes on to the
            // forward below.
            ServerContext.getLogManager().log( ex, "", "", SystemLog.Type.GUIConfigError );
        }

        // The "message" forward is returned on both success and failure.
        return Index.instance.getActionForward( actionMapping, "message", request, response );
    }
}
