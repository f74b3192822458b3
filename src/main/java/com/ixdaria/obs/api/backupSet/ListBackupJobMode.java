package com.ixdaria.obs.api.backupSet;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This API is for listing the backup job mode of the backup jobs on a particular day.
 */
public class ListBackupJobMode extends ApiStructsAction {

    /**
     * Validation message used when a BackupSetID is supplied and LoginName therefore becomes
     * mandatory.
     */
    public static final String REQUIRED_FIELD = "It is a required field when parameter \"BackupSetID\" is given.";

    /**
     * Process the specified HTTP request, and create the corresponding HTTP response (or forward to another web component that
     * will create it). Return an <code>ActionForward</code> instance describing where and how control should be forwarded, or
     * <code>null</code> if the response has already been completed.
     * 
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return The forward to be used.
     */
    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) {

        // set content type header
        response.setContentType("text/plain");
        Writer writer = null;

        String loginName = request.getParameter("LoginName");
        String owner = request.getParameter("Owner");
        // Built from the raw parameters before the try block so the catch can log against this
        // user even when validation below throws.
        String user = UserKeyBuilder.appendAdminSuffix(loginName, owner);

        String backupSetId = request.getParameter("BackupSetID");

        try {
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

            // A null or empty BackupSetID counts as absent; only a non-empty one passes true and
            // REQUIRED_FIELD to the login name check.
            if (backupSetId != null && !"".equals(backupSetId)) {
                loginName = getValidLoginName(loginName, true, REQUIRED_FIELD);
            } else {
                loginName = getValidLoginName(loginName, false);
            }
            validateOwner(request, owner);

            listBackupJobMode(request, response, writer, loginName, owner, backupSetId);
        } catch (Exception ex) {
            ex.printStackTrace();
            ServerConfig.getSystemLogger().logError("[API:ListBackupJobMode]", ex, user, "", SystemLog.Type.APIServiceError);
            // Failures are reported in the body as an err element, not through the HTTP status.
            writer.write(MessageFormat.format("<err>{0}</err>", ex.getMessage()));
        } finally {
            if (writer != null) {
                writer.close();
            }
        }

        // Returning null tells Struts the response has already been written.
        return null;
    }

    private void listBackupJobMode(HttpServletRequest request, HttpServletResponse response, Writer writer,
                                   String loginName, String owner, String backupSetId) throws Exception {
        // Use json API to get result
        JSONObject ajData = new JSONObject();
        ajData.put("SysUser", request.getParameter("SysUser"));
        ajData.put("SysPwd", request.getParameter("SysPwd"));
        ajData.put("LoginName", loginName);
        ajData.put("Owner", owner);
        String backupDate = request.getParameter("BackupDate");
        ajData.put("BackupDate", backupDate);
        ajData.put("BackupSetID", backupSetId);

        // An Error status from the JSON action becomes an exception whose Message ends up in the
        // err element written by execute.
        JSONObject jResp =
            Util.getJSONResponse(ContextListener.getServletContext(), request, response, ajData, "/api/json/ListBackupJobMode.do");

        if (jResp.getString("Status").equals("Error")) {
            throw new Exception(jResp.getString("Message"));
        }

        StringBuffer sb = new StringBuffer("");
        // BackupDate comes straight from the request, so it is escaped; a missing date is written
        // as the text "null".
        sb.append("<BackupJobs BackupDate=\"" + escapeXmlAttr(backupDate) + "\" >");

        JSONArray jList = null;
        // A missing or non-array Data field is treated the same as an empty list.
        try {
            jList = jResp.getJSONArray("Data");
        } catch (JSONException e) {
            // do nothing
        }

        // A day with no jobs is reported as an error here, not as an empty BackupJobs element.
        if (jList == null || jList.length() == 0) {
            throw new DbsException("[Error] No Backup Job on that day");
        }

        for (int i = 0; i < jList.length(); i++) {
            JSONObject jData = jList.getJSONObject(i);

            // Null entries are skipped, so the number of BackupJob elements can be lower than the
            // array length.
            if (jData != null) {
                sb.append("<BackupJob");
                writeRespStr(sb, jData, "ID");
                writeRespStr(sb, jData, "LoginName");
                writeRespStr(sb, jData, "Owner");
                writeRespStr(sb, jData, "UserId");
                writeRespStr(sb, jData, "StartTime");
                writeRespStr(sb, jData, "EndTime");
                writeRespStr(sb, jData, "BackupSetID");
                writeRespStr(sb, jData, "BackupSetName");
                writeRespStr(sb, jData, "BackupJobMode");
                sb.append("/>");
            }
        }

        sb.append("</BackupJobs>");
        writer.write(sb.toString());
    }

    /**
     * Ampersand is replaced first so the entities added by later replacements are not escaped
     * again, e.g. "<" becomes "&lt;" and not "&amp;lt;". A null value yields "null".
     */
    private static String escapeXmlAttr(String value) {
        return String.valueOf(value)
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;");
    }
}
