/*
 * Exports the selected users' storage usage as a CSV download. The selected IDs come from the list
 * form; with none, an error message is put on the session ShowAccessBean and nothing is written.
 * Otherwise the response is set up as an attachment, and an IdListWriter writes a header row and
 * one row per user straight into the response stream. Errors are logged to the system log and
 * shown through the same bean, and the bean is told that no forward follows.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.io.SizedBufferedStream;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IdListWriter;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** 
	* Function to export usage statistics of the selected users as CSV
 */

final class ShowAccess$4 implements ITrigger< ShowAccess >
{
	@Override
	public ActionForward execute( StrutsAction pSrcAction,
									 							ActionMapping pActionMapping,
									 							ActionForm pActionForm,
									 							HttpServletRequest pRequest,
									 							HttpServletResponse pResponse )	
	{
		HttpSession session = pRequest.getSession();
		final ListUsersBean lBean = ( ListUsersBean ) pActionForm;
		final ShowAccessBean saBean = ( ShowAccessBean ) session.getAttribute( "ShowAccessBean" );

		final ArrayList<String> userIDList = ShowAccess.getSelectedUserIDList( lBean );
		
		if ( userIDList.isEmpty() )
		{
			saBean.setResetErrorMessage( false );
			saBean.setErrorMessage( Localizer.getMessage( pRequest, "jsp.obs.access.user.backupUsers.SelectUser" ) );
			return null;
		}
		
		// inform browser of imminent file downloading
		pResponse.setContentType( "application/octet-stream" );
		// Content-Disposition then reads: attachment; filename="stat.csv".
		String filename = "stat.csv";
		pResponse.setHeader( "Content-Disposition", "attachment; filename=\"" + filename + "\"" );

		try
		{
			SizedBufferedStream bfile = new SizedBufferedStream( pResponse.getOutputStream() );
			BufferedWriter bw = new BufferedWriter( new OutputStreamWriter ( bfile ) );
			IdListWriter writer = new IdListWriter( bw );

			try
			{
				final String headerString = "Name,Alias,Owner,Usage (Bytes),Quota (Bytes)";
				
				writer.writeHeader( headerString );
	
				for ( String userID : userIDList )
				{
					// Each ID is loaded from the user manager. An exception here ends the loop, so
					// the download keeps the rows already written and drops the rest.
					User user = ServerContext.getUserManager().getUser( userID );
	
					writer.writeCell( user.getName() );
					writer.writeCell( user.getAlias() );
					writer.writeCell( user.getOwner() );
					writer.writeCell( Long.toString( user.getUsedQuota( false ) ) );
					writer.writeCell( Long.toString( user.getQuota() ) );
					writer.endRow();
				}
			} 
			
			catch ( Exception e )
			{
				// Failures while writing rows are logged and shown, but the finally block still
				// flushes and closes the stream.
				ServerContext.getSystemLog().log( e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError );
				saBean.setResetErrorMessage( false );
				saBean.setErrorMessage( e.getMessage() );
			}
			
			finally
			{
				try
				{
					writer.flush();
					writer.close();
				}

				catch ( IOException e )
				{
					ServerContext.getSystemLog().log( e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError );
					saBean.setResetErrorMessage( false );
					saBean.setErrorMessage( e.getMessage() );	
				}
				
			}
		} 
		
		catch ( IOException e )
		{
			// Reached when opening the response output stream or building the writers fails,
			// before any row is written.
			ServerContext.getSystemLog().log( e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError );
			saBean.setResetErrorMessage( false );
			saBean.setErrorMessage( e.getMessage() );
		}
			
		// the response has been written, so no action forward is returned
		saBean.setReturnNullActionFwd( true );
		// The form is reset after the export, on both the success and failure paths that reach
		// this point.
		lBean.reset( pActionMapping, pRequest );
		
		return null;
	}
}
