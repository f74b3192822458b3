/*
 * Ends a restore job for a client over HTTP. It reads the login, password and restore job ID from
 * the request and checks that none is empty. It then authenticates the user, calls startRestore
 * and logRestore on the database manager, and writes <OK/> as plain text. Any failure is logged
 * and sent back inside <Err></Err> in place of <OK/>.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EndRestore extends AbstractRestore
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			// The client reads the body as plain text, either <OK/> or an <Err> element.
			response.setContentType("text/plain");
			OutputStream os = response.getOutputStream( );
			String sLoginName = request.getParameter( "LOGIN" );  
			String sPwd = request.getParameter( "PWD" );
	        String sIpAddr = Util.getRemoteAddr( request );
			String sRestoreJob = request.getParameter("RJOB");
			// The domain is resolved before validation so that the error path can build the log
			// key even when the login is missing.
			String sDomain = ServerConfig.getInstance().getDomain(request.getServerName(), sLoginName);
			
			try
			{
				// The empty-parameter checks throw IOException so that they go through the same
				// catch path as a failed login, and the message becomes the <Err> text.
				if(sLoginName==null || sLoginName.equals(""))
				{
					throw new IOException("Login name is empty");
				}

				if(sPwd==null || sPwd.equals(""))
				{
					throw new IOException("Password is empty");
				}
				
				if(sRestoreJob==null || sRestoreJob.equals(""))
				{
					throw new IOException("Restore Job is empty");
				}
				
				DbsManager dbsMgr = ServerConfig.getDbsManager( );
				User userData = dbsMgr.authenticate( sLoginName, sPwd, sDomain);
				String sClientVer = getVersion(request);
				dbsMgr.startRestore( userData, sRestoreJob,sIpAddr, "", sClientVer );
				// The current time and the false flag are passed with the job ID, the client IP
				// and the client version; the blank strings fill fields this request does not
				// carry.
				dbsMgr.logRestore( userData.getLongLoginName(), sRestoreJob, sIpAddr, "", "", "", "", "", sClientVer, System.currentTimeMillis( ), false, "");
				os.write("<OK/>".getBytes());
				// The user record is written only after <OK/>, so a failure here still sends <Err>
				// after <OK/> in the same body.
				userData.write();
			}
			catch ( Exception ex )
			{			
				String sLoginKey = UserKeyBuilder.appendAdminSuffix(sLoginName, sDomain);
				ServerConfig.getSystemLogger().logError( ex, sLoginKey, "", SystemLog.Type.V6ServiceError);
				os.write( "<Err>".getBytes( ) );
				String sErrMsg = ex.getMessage( );
				// Some exceptions carry no message, so the class name is sent and the <Err>
				// element is never empty.
				if ( sErrMsg == null )
					os.write( ex.getClass( ).getName( ).getBytes( ) );
				else
					os.write( sErrMsg.getBytes( ) );
				os.write( "</Err>".getBytes( ) );
			}
			finally
			{
				// The stream is closed in every case because the body is complete once <OK/> or
				// </Err> is written.
				os.close( );
			}
			
			// Returning null tells Struts not to forward, since the response has already been
			// written.
			return null;
		}
		catch ( Throwable undeclared$ )
		{
			throw rethrow$( undeclared$ );
		}
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException rethrow$( Throwable thrown ) throws T
	{
		// T is inferred as RuntimeException at the call site, so the compiler needs no throws
		// clause; the cast is erased, and the original Throwable reaches the caller unchanged.
		throw (T) thrown;
	}
}
