/*
 * Creates a backup set for a user. execute reads LoginName and the optional Owner and builds a
 * user description for error logging, then addBackupSet forwards the request as JSON to
 * /api/json/AddBackupSet.do. On success, the new set's ID is written as a <BackupSet/> element
 * with an ID attribute. Any failure is logged as an API service error and written as
 * <err>message</err>.
 */
package com.ixdaria.obs.api.backupSet;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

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

public class AddBackupSet extends ApiStructsAction
{
    public AddBackupSet()
    {
    }

    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        response.setContentType("text/plain");
        Writer writer = null;
        String loginName = request.getParameter("LoginName");
        String owner = request.getParameter("Owner");
        ServerContext.getInstance();
        // Built before the try block so the catch can tag the system log entry with the login name
        // and owner even when the writer was never created.
        String userDesc = UserAccessManager.appendOwnerSuffix(
                loginName, owner);
        try
        {
            writer = new OutputStreamWriter(response.getOutputStream(),
                    "UTF8");
            addBackupSet(request, response, writer, loginName, owner);
            return null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLogManager().logError(
                    "[Api][AddBackupSet]",
                    e, userDesc,
                    "",
                    SystemLog.Type.APIServiceError);
            // On failure this element is the whole body, since addBackupSet writes nothing until
            // the upstream status check has passed.
            writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
            return null;
        }
        finally
        {
            if (writer != null)
            {
                writer.close();
            }
        }
    }

    private void addBackupSet(HttpServletRequest request, HttpServletResponse response, Writer writer, String loginName, String owner)
            throws Exception
    {
        JSONObject jReqObject = new JSONObject();
        jReqObject.put("SysUser", request.getParameter("SysUser"));
        jReqObject.put("SysPwd", request.getParameter("SysPwd"));

        jReqObject.put("LoginName", loginName);

        // Optional "Owner" parameter
        jReqObject.put("Owner", owner);

        String parameter = request.getParameter("BackupSetName");
        // A missing BackupSetName is sent as an empty string, so that key is always present; a
        // missing Owner stays null, which org.json drops from the object instead.
        if (parameter == null)
            parameter = "";
        jReqObject.put("BackupSetName", parameter);

        JSONObject jRespObject = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReqObject, "/api/json/AddBackupSet.do");
        String status = jRespObject.getString("Status");
        if (status.equals("Error"))
            throw new Exception(jRespObject.getString("Message"));
        // Only reached when Status is not "Error"; the BackupSetID from the response becomes the
        // ID attribute, and getString throws if it is absent.
        writer.write("<BackupSet");

        writer.write(getAttrib("ID", jRespObject.getString("BackupSetID")));
        writer.write(" />");
    }
}
