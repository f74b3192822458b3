/*
 * Checks the selected users before the user-export forward. The selected IDs are stored in the
 * session under "user-id", then each user's backup sets are tested for a migration in progress.
 * Any such set blocks the export with an error, naming each set, on the session ShowAccessBean.
 * Users that cannot be loaded are ignored.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccess$6 implements ITrigger< ShowAccess >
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
		
		try
		{
			session.setAttribute( "user-id", ShowAccess.getSelectedUserIDList( lBean ) ); // selected user IDs go on the session
			// Set to 0 by any migrating backup set; 1 means the export may go on.
			int isValidExport = 1;
			String msg = "";
			for ( String userID : ( ArrayList<String> ) session.getAttribute( "user-id" ) )
			{
				User user = null;
				
				try
				{
					user = ServerContext.getUserManager().getUser( userID );
				} 
				
				catch ( Exception e )
				{
					// users that cannot be loaded are skipped
				}

				if ( user == null )
				{
					continue;
				}

				for ( BackupSet bset : user.getBackupSetList() )
				{
					if ( bset != null && bset.isMigrating( user.getUserHome(), ServerContext.getMigrationSettings() ) )
					{
						isValidExport = 0;
						// Each entry ends with the two characters backslash and n rather than a
						// real line break, and the closing text follows the last entry.
						msg = msg + "Backup Set " + bset.getName() + " (" + bset.getID() + ") of User " + user.getLongLoginName() + " \\n" ;
					}
				}
			}
			
			if ( isValidExport == 0 )
			{
				msg = msg + "has not yet finished data migration.\\nPlease wait until the migration finished";
				saBean.setResetErrorMessage( false );
				saBean.setErrorMessage( msg );
				// The "user-id" list stays in the session even though no forward is returned here.
				return null;
			}
			
		} 
		
		catch ( Exception e )
		{
			// Any other exception is logged and shown, yet control still reaches the export
			// forward.
			ServerContext.getSystemLog().log( e, "", "", SystemLog.Type.GUIConfigError );
			saBean.setResetErrorMessage( false );
			saBean.setErrorMessage( e.getMessage() );
		}
		
		ActionForward fwd = ShowAccess.INSTANCE.getActionForward( pActionMapping, "exportUser", pRequest, pResponse );
		
		return fwd;
	}
}
