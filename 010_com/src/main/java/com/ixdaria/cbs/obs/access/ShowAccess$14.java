package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.BackupJobQuery;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Function to delete user groups
 */
final class ShowAccess$14 implements ITrigger<ShowAccess>
{			
	/**
	 * Deletes the checked user groups from the session bean only. Returning null means no Struts
	 * forward is followed.
	 */
	@Override
	public ActionForward execute(
		StrutsAction pSrcAction, 
		ActionMapping pActionMapping, 
		ActionForm pActionForm, 
		HttpServletRequest pRequest, 
		HttpServletResponse pResponse )
	{
		HttpSession session = pRequest.getSession();
		String logonUsername = "";
		BackupJobQuery jobQuery = ( BackupJobQuery ) session.getAttribute( "system" );  // system object from the session (unused)
		ListUserGroupsBean lugBean = ( ListUserGroupsBean ) pActionForm;
		ShowAccessBean saBean = ( ShowAccessBean ) session.getAttribute( "ShowAccessBean" );
		
		if ( saBean == null ) // nothing to do without the session bean
		{
			return null;
		}

		// This cast needs getRows() to return an ArrayList at run time; otherwise a
		// ClassCastException is thrown.
		ArrayList<ListTableRow> rowList = ( ArrayList<ListTableRow> ) ( ArrayList ) lugBean.getRows();
		for ( ListTableRow row : rowList )
		{
			if( !row.isChecked() ) // if a row is not checked for selection, skips or check the next selected row
			{
				continue;
			}

			// The ID is compared as its decimal string, so only the row with ID 1 is kept.
			if ( !"1".equals( Long.toString( row.getId() ) ) ) // the group with ID 1 is never deleted
			{
				// remove the user group bean and its references from every user profile
				saBean.removeEditUserGroupBean( Long.toString( row.getId() ) );
				ArrayList<EditUserBean> userList = saBean.getEditUserBeanList();

				for ( EditUserBean user : userList )
				{
					EditUserProfileBean userP = user.getUserProfile();
					
					// A user without a profile holds no group IDs, so there is nothing to clear.
					if ( userP == null )
					{
						continue;
					}

					userP.removeUserGroupID( Long.toString( row.getId() ) );
				}
			}
		}
		
		// The user group list is marked as not needing a reload.
		saBean.setReloadUserGroupList( false );

		return null;
	}
} // class for ShowAccess$14 ends
