/*
 * Rebuilds storage statistics for the users checked in the list form. Their IDs are gathered while
 * each user's backup sets are tested for a migration in progress. If any set is migrating, an
 * error listing each such set is put on the session ShowAccessBean and no rebuild runs. Both exits
 * return null, so no forward follows.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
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

final class ShowAccess$7 implements ITrigger< ShowAccess >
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
		ArrayList<String> userids = new ArrayList<String>();
		
		try
		{
			int isValidRebuild = 1;
			String msg = "";
			for( ListTableRow row : lBean.getRows() )
			{
				if( !row.isChecked() )
				{
					continue;
				}

				// The ID is added before loading, so a user that fails to load or comes back null
				// is still passed to the rebuild.
				userids.add( Long.toString( row.getId() ) );
				User user = null;
				
				try
				{
					user = ServerContext.getUserManager().getUser( Long.toString( row.getId() ) );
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
						// A single migrating set anywhere in the selection is enough to cancel the
						// whole rebuild.
						isValidRebuild = 0;
						msg = msg + "Backup Set " + bset.getName() + " (" + bset.getID() + ") of User " + user.getLongLoginName() + " \\n" ;
					}
				}
			}
			
			if ( isValidRebuild == 0 )
			{
				msg = msg + "has not yet finished data migration.\\nPlease rebuild storage statistics after the migration";
				saBean.setResetErrorMessage( false );
				saBean.setErrorMessage( msg );
				return null;
			}
			
			// Runs only after every checked user has been examined, with all checked IDs in row
			// order.
			ServerContext.getStorageStatistics().rebuild( userids );
		} 
		
		catch ( Exception e )
		{
			// A failure of the rebuild itself is logged and shown in the same way.
			ServerContext.getSystemLog().log( e, "", "", SystemLog.Type.GUIConfigError );
			saBean.setResetErrorMessage( false );
			saBean.setErrorMessage( e.getMessage() );
		}
		
		return null;
	}
}
