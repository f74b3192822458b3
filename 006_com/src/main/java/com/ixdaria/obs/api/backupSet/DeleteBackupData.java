/*
 * Deletes backup data of one backup set. execute wraps the response in a FlushOnCloseOutputStream
 * and a UTF-8 writer, then deleteBackupData forwards the credentials, user, owner, backup set ID
 * and name as JSON to /api/json/DeleteBackupData.do. A status other than "Error" yields <OK/>.
 * That status, or any other exception, is logged as an API service error and written as
 * <err>message</err>.
 */
package com.ixdaria.obs.api.backupSet;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class DeleteBackupData extends ApiStructsAction
{
    public DeleteBackupData()
    {
    }

    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        response.setContentType("text/plain");
        OutputStream outputStream = null;
        Writer writer = null;
        String loginName = request.getParameter("LoginName");

        // Optional "Owner" parameter for tenant user accessing application API.
        String owner = request.getParameter("Owner");

        ServerContext.getInstance();
        String userDesc = UserAccessManager.appendOwnerSuffix(loginName, owner);

        try
        {
            // 512 is passed as the stream's second argument, and the writer is layered on this
            // stream rather than directly on the response.
            outputStream = new FlushOnCloseOutputStream(response.getOutputStream(), 512);
            writer = new OutputStreamWriter(outputStream, "UTF8");
            deleteBackupData(request, response, writer, loginName, owner);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLogManager().logError("[Api][DeleteBackupData]", e, userDesc, "",
                    SystemLog.Type.APIServiceError);
            writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
        }
        finally
        {
            // The writer is closed before the stream so characters it still holds are encoded into
            // the stream first; the reverse order would leave the writer flushing into a closed
            // stream.
            if (writer != null)
                writer.close();
            if (outputStream != null)
                outputStream.close();
        }
        return null;
    }

    private void deleteBackupData(HttpServletRequest request, HttpServletResponse response, Writer writer, String loginName, String owner)
            throws Exception
    {
        JSONObject jReqObject = new JSONObject();
        jReqObject.put("SysUser", request.getParameter("SysUser"));
        jReqObject.put("SysPwd", request.getParameter("SysPwd"));

        jReqObject.put("LoginName", loginName);
        jReqObject.put("Owner", owner);
        // Both BackupSetID and BackupSetName are copied unchecked; a missing one is a null value
        // that org.json drops, so the upstream request carries only the identifiers actually
        // supplied.
        jReqObject.put("BackupSetID", request.getParameter("BackupSetID"));
        jReqObject.put("BackupSetName", request.getParameter("BackupSetName"));

        JSONObject jRespObject = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReqObject, "/api/json/DeleteBackupData.do");
        String status = jRespObject.getString("Status");
        if (status.equals("Error"))
            throw new Exception(jRespObject.getString("Message"));
        // Written only after the upstream Status was not "Error"; an "Error" status throws the
        // upstream Message instead.
        writer.write("<OK/>");
        return;
    }
}
