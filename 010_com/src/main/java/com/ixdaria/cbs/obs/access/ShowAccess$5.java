/*
 * Gathers the checked users of the list form as broadcast recipients and hands them to the
 * "message" forward through the session attribute "to". For each checked row the user is loaded
 * and its contacts become MailRecipient entries. An EditBroadcastBean$ToBean is then built from
 * the user's ID, client type, name, alias, owner and that contact list. The forward is returned
 * whether or not loading succeeded.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.MailUtil;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.cbs.obs.access.user.broadcast.EditBroadcastBean$ToBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Function to start broadcast message wizard
 */
final class ShowAccess$5 implements ITrigger< ShowAccess >
{
	@Override
	public ActionForward execute( StrutsAction pSrcAction, 
																ActionMapping pActionMapping,
																ActionForm pActionForm,
																HttpServletRequest pRequest, 
																HttpServletResponse pResponse )
	{
		HttpSession session = pRequest.getSession();
		ListUsersBean lBean = ( ListUsersBean ) pActionForm;
		ShowAccessBean saBean = ( ShowAccessBean ) session.getAttribute( "ShowAccessBean" );
		ArrayList<EditBroadcastBean$ToBean> to = new ArrayList<EditBroadcastBean$ToBean>();
		
		try
		{
			for( ListTableRow row : lBean.getRows() )
			{
				if( !row.isChecked() )
				{
					continue;
				}
				
				// The row's long ID is passed as its decimal string, so 42 becomes "42".
				User user = ServerContext.getUserManager().getUser( Long.toString( row.getId() ) );
				ArrayList<MailRecipient> contactList = new ArrayList<MailRecipient>();
	
				for ( Contact contact : user.getContactList() )
				{
					// Each contact keeps its name and email; the third argument is null, and
					// MailUtil.toCertificate converts the email certificate.
					contactList.add( new MailRecipient( contact.getName(), contact.getEmail(), null, MailUtil.toCertificate( contact.getEmailCertificate() ) ) );
				}
				
				to.add( new EditBroadcastBean$ToBean(
																				user.getID(),
																				user.getClientType(),
																				user.getName(),
																				user.getAlias(), 
																				user.getOwner(), 
																				contactList 
																			) );
			}
			
			// The attribute is set only after every checked user has loaded. If any user fails,
			// "to" is set to an empty list instead.
			session.setAttribute( "to", to );
		} 
		
		catch ( Exception e )
		{
			// Logs the exception and shows its message through the session ShowAccessBean;
			// recipients collected before the failure are discarded.
			ServerContext.getSystemLog().log( e, "", "", SystemLog.Type.GUIConfigError );
			session.setAttribute( "to", new ArrayList<EditBroadcastBean$ToBean>() );
			saBean.setResetErrorMessage( false );
			saBean.setErrorMessage( e.getMessage() );
		}
		
		// With no checked rows, "to" is an empty list and the forward still follows.
		ActionForward fwd = ShowAccess.INSTANCE.getActionForward( pActionMapping, "message", pRequest, pResponse );
		
		return fwd;	
	}
}
