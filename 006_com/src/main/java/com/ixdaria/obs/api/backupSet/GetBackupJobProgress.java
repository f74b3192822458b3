/*
 * Reports the progress of one backup job. execute opens a UTF-8 writer, and getBackupJobProgress
 * forwards the credentials, user, owner and the backup set, job and destination IDs as JSON to
 * /api/json/GetBackupJobProgress.do. The returned Data object becomes a single <BackupJob/>
 * element whose attributes come from a fixed list of keys. An "Error" status, a missing Data
 * object or any other exception is logged as an API service error and written as
 * <err>message</err>.
 */
package com.ixdaria.obs.api.backupSet;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.BackupSetException;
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
import org.json.JSONException;
import org.json.JSONObject;

public class GetBackupJobProgress extends ApiStructsAction
{
    public GetBackupJobProgress()
    {
    }

    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        response.setContentType("text/plain");
        Writer writer = null;
        String loginName = request.getParameter("LoginName");

        // Optional "Owner" parameter for tenant user accessing application API.
        String owner = request.getParameter("Owner");

        ServerContext.getInstance();
        String userDesc = UserAccessManager.appendOwnerSuffix(loginName,
                owner);

        try
        {
            writer = new OutputStreamWriter(response.getOutputStream(),
                    "UTF8");
            getBackupJobProgress(request, response, writer, loginName, owner);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLogManager().logError(
                    "[Api][GetBackupJobProgress]",
                    e, userDesc, "",
                    com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceError);

            writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
            return null;
        }
        finally
        {
            if (writer != null)
                writer.close();
        }
        return null;
    }

    private void getBackupJobProgress(HttpServletRequest request, HttpServletResponse response, Writer writer, String loginName, String owner)
            throws Exception
    {
        JSONObject jReqObject = new JSONObject();
        jReqObject.put("SysUser", request.getParameter("SysUser"));
        jReqObject.put("SysPwd", request.getParameter("SysPwd"));

        jReqObject.put("LoginName", loginName);
        jReqObject.put("Owner", owner);
        jReqObject.put("BackupSetID", request.getParameter("BackupSetID"));
        // Kept in a local so the "no such backup job" message can quote the requested ID.
        String backupJobIdStr = request.getParameter("BackupJobID");
        jReqObject.put("BackupJobID", backupJobIdStr);
        jReqObject.put("DestinationID", request.getParameter("DestinationID"));

        JSONObject jRespObject = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReqObject, "/api/json/GetBackupJobProgress.do");
        String status = jRespObject.getString("Status");
        if (status.equals("Error"))
            throw new Exception(jRespObject.getString("Message"));
        JSONObject jBackupJobObj = null;
        // getJSONObject throws JSONException when Data is missing or is not an object; catching it
        // leaves jBackupJobObj null, so both cases lead to the same BackupSetException below
        // instead of a raw JSON error.
        try
        {
            jBackupJobObj = jRespObject.getJSONObject("Data");
        }
        catch (JSONException e)
        {
            // missing "Data" is reported below as an unknown backup job
        }
        StringBuffer respStr = new StringBuffer("");

        // For example, BackupJobID=42 with no usable Data throws with a message ending in ", 42",
        // which execute writes inside <err>.
        if (jBackupJobObj == null)
            throw new BackupSetException("[Error] no such backup job in this backup set, " + backupJobIdStr);

        // The element is assembled in a buffer and written in one call only after every field
        // lookup succeeds, so a failure part-way leaves none of the element in the body and the
        // caller sees only <err>.
        respStr.append("<BackupJob");

        // ID is read with getString, which throws if the key is absent; the remaining keys are
        // passed by name to writeRespStr, and this call order is the attribute order of the
        // output.
        respStr.append(getAttrib("ID", jBackupJobObj.getString("ID")));
        writeRespStr(respStr, jBackupJobObj, "LoginName");
        writeRespStr(respStr, jBackupJobObj, "Owner");
        writeRespStr(respStr, jBackupJobObj, "UserId");
        writeRespStr(respStr, jBackupJobObj, "StartTime");
        writeRespStr(respStr, jBackupJobObj, "EndTime");
        writeRespStr(respStr, jBackupJobObj, "BackupSetID");
        writeRespStr(respStr, jBackupJobObj, "BackupSetName");
        writeRespStr(respStr, jBackupJobObj, "CurrentFilename");
        writeRespStr(respStr, jBackupJobObj, "FileUploadTime");
        writeRespStr(respStr, jBackupJobObj, "CurrentFileCount");
        writeRespStr(respStr, jBackupJobObj, "TotalFileCount");
        writeRespStr(respStr, jBackupJobObj, "UploadedFileSize");
        writeRespStr(respStr, jBackupJobObj, "TotalFileSize");
        respStr.append("/>");
        writer.write(respStr.toString());
    }
}
