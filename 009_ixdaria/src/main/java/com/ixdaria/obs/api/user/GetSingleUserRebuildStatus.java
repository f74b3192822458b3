/*
 * Reports the progress of a single-user rebuild as a plain-text reply. execute reads LoginName and
 * Owner and calls getFileValidationStatus, which confirms the user exists through the user
 * manager. It then looks for a SingleUserRebuilder in the HTTP session under singleUserRebuilder.
 * That rebuilder's backup set id, status, and processed and total counts go to
 * replySingleUserRebuildStatus; without one, a not-started status is sent. Any exception is logged
 * and written as <err>.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.BackupSet;
import com.ixdaria.cbs.UserKeyUtil;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.job.SingleUserRebuilder;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetSingleUserRebuildStatus extends ApiStructsAction
{

	@Override
    public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
        HttpServletResponse response)
	throws Exception
	{
        // The response's content type
        response.setContentType("text/plain");

        // get parameters
        Writer writer  = new OutputStreamWriter(response.getOutputStream(), "UTF8");

        String loginName = request.getParameter("LoginName");
        String owner = request.getParameter("Owner");
        // The key is used only to tag the error log entry.
        String userKey = UserKeyUtil.getUserKey(loginName, owner);	
        
        try
        {
            getFileValidationStatus(request, writer, loginName, owner);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

            ServerContext.getSystemLog().logError("[API:GetSingleUserRebuildStatus]", ex, userKey, "", Type.APIServiceError);
            
            String message = MessageFormat.format("<err>{0}</err>", ex.getMessage());

            writer.write(message);
        }
        finally
        {
            if ( writer != null )
            {
            	writer.close();
            }
        }

        return null;
    }

    private void getFileValidationStatus(HttpServletRequest request, Writer writer, String loginName, String owner) throws Exception
    {
        User user = ServerContext.getUserManager().getUser(loginName, true, owner);
        // A missing user becomes a DbsException, which execute logs and writes as <err>.
        if ( user == null )
        {
            throw new DbsException("[Error] no such user.");
        }
        
        // getSession creates a session if none exists, so a caller without one gets the
        // not-started reply.
        HttpSession session = request.getSession();
        SingleUserRebuilder rebuilder = null;
		if(session.getAttribute("singleUserRebuilder") == null)
        {
            // An empty backup set id and -1 for both counts mark that no rebuilder is stored in
            // this session.
            replySingleUserRebuildStatus(writer, user.getName(), "", "Not yet started", -1L, -1L);
            
        }
        else
        {
        	rebuilder = (SingleUserRebuilder)session.getAttribute("singleUserRebuilder");
        	BackupSet backupSet = rebuilder.getBackupSet();
            replySingleUserRebuildStatus(writer, user.getName(), backupSet.getBackupSetId(), rebuilder.getStatus(), rebuilder.getProcessedCount(), rebuilder.getTotalCount());
        }

    }
}
