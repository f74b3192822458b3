package com.ixdaria.obs.api.backupSet;

import com.ixdaria.cbs.RequestHandler;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.api.www.ImcRequestHandler;
import com.ixdaria.obs.api.www.ImcRequestHandler.ImcSeqIncorrectExpt;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A API for launch a list backup status for the specified account.
 */
public class ListBackupJobStatus extends ApiStructsAction
{
	public static final String NOT_FOUND = "Not Found";

	/*
	 * (non-Javadoc)
	 * @see
	 * org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm,
	 * javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		response.setContentType("text/plain");
		Writer outStream = null;

		// get params
		String rawLoginName = request.getParameter("LoginName");
		String ownerType = request.getParameter("Owner");

		final String ownerKey = ServerContext.getUserAccessManager().getOwnerKey(rawLoginName, ownerType);

		try
		{
			outStream = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			listBackupJobStatus(request, response, outStream, rawLoginName, ownerType);
			return null;
		}
		catch (ImcSeqIncorrectExpt ex)
		{
			byte[] b = ImcRequestHandler.REPLY_BYTE_ERR;
			response.getOutputStream().write(b);
			outStream.write(MessageFormat.format("<err>{0}</err>", ex.getMessage()));
			return null;
		}

		catch (BackupSetException e)
		{
			ServerContext.getSystemLog().logException("[Api][ListBackupJobStatus]", e, ownerKey, "", Type.APIServiceError);
			outStream.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
			return null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemLog().logException("[Api][ListBackupJobStatus]", e, ownerKey, "", Type.APIServiceError);
			outStream.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
			return null;
		}
		finally
		{
			if (outStream != null)
			{
				outStream.close();
			}
		}

	}

	/**
	 * Main process to call the ListBackupJobStatus.do
	 * @param request HttpServletRequest that contains caller's HTTP request.
	 * @param response HttpServletResponse that represents caller's HTTP response.
	 * @param outStream Writer to response.
	 * @param rawLoginName Raw login name supplied by user.
	 * @param ownerType Owner type supplied by user.
	 * @throws Exception Fail to call the API, parse JSON or write the response.
	 */
	private void listBackupJobStatus(HttpServletRequest request, HttpServletResponse response, Writer outStream, String rawLoginName,
			String ownerType) throws Exception
	{
		final boolean isImc = "Y".equalsIgnoreCase(request.getParameter("imc"));

		// verify the identify of the sys org and sys user
		HttpServletRequest req = request;
		if (isImc)
		{
			req = ImcRequestHandler.verifySystemLogin(request, new RequestHandler());
			// send OK to IMC to continue
			final byte[] b = ImcRequestHandler.REPLY_BYTE_OK;
			response.getOutputStream().write(b);
		}
		else
		{
			// for normal connection, check username & password
			checkSysPwd(request, isImc);

		}

		// prepare JSONObject for request and response
		JSONObject jsonReq = new JSONObject();
		JSONObject jsonResp;
		final String jsAPI = "/api/json/ListBackupJobStatus.do";

		// pass parameters to jsonReq
		jsonReq.put("SysUser", request.getParameter("SysUser"));
		jsonReq.put("SysPwd", request.getParameter("SysPwd"));
		jsonReq.put("LoginName", rawLoginName);
		jsonReq.put("Owner", ownerType);
		jsonReq.put("Cdp", "Y".equalsIgnoreCase(request.getParameter("Cdp")));

		final String backupDate = req.getParameter("BackupDate");
		jsonReq.put("BackupDate", backupDate);

		jsonReq.put("imc", isImc);

		// call the api
		jsonResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReq, jsAPI);

		// handle error
		if (jsonResp.getString("Status").equals("Error"))
		{
			throw new Exception(jsonResp.getString("Message"));
		}

		// output response in <BackupJobs> XML
		final StringBuffer outputBuffer = new StringBuffer("");
		outputBuffer.append("<BackupJobs BackupDate=\"" + escapeXmlAttr(backupDate) + "\" >");
		final JSONArray ja = jsonResp.getJSONArray("Data");
		writeRecords(ja, outputBuffer);
		outputBuffer.append("</BackupJobs>");

		outStream.write(outputBuffer.toString());
	}

	/**
	 * Write records for the input JSON array.
	 * @param ja Input JSON array
	 * @param outputBuffer Buffer to hold output record.
	 * @throws Exception No record is given or fail to parse JSON.
	 */
	private void writeRecords(JSONArray ja, StringBuffer outputBuffer) throws Exception
	{
		if (ja.length() == 0)
		{
			throw new BackupSetException("[Error] No Backup Job on that day");
		}

		for (int i = 0; i < ja.length(); i++)
		{
			final JSONObject jo = ja.getJSONObject(i);

			outputBuffer.append("<BackupJob");

			writeRespStr(outputBuffer, jo, "ID");
			writeRespStr(outputBuffer, jo, "LoginName");
			writeRespStr(outputBuffer, jo, "Owner");
			writeRespStr(outputBuffer, jo, "UserId");
			writeRespStr(outputBuffer, jo, "StartTime");
			writeRespStr(outputBuffer, jo, "EndTime");
			writeRespStr(outputBuffer, jo, "BackupJobStatus");
			writeRespStr(outputBuffer, jo, "BackupSetID");
			writeRespStr(outputBuffer, jo, "BackupSetName");
			writeRespLong(outputBuffer, jo, "UploadSize");
			writeRespStr(outputBuffer, jo, "RunVersion");

			String successIDs = "SuccessDatabase";
			String missedIDs = "MissedDatabase";
			if (!jo.has("SuccessDatabase") && !jo.has("MissedDatabase"))
			{
				successIDs = "SuccessVirtualMachine";
				missedIDs = "MissedVirtualMachine";
			}
			writeRespStr(outputBuffer, jo, successIDs);
			writeRespStr(outputBuffer, jo, missedIDs);

			writeRespStr(outputBuffer, jo, "SuccessPublicFolder");
			writeRespStr(outputBuffer, jo, "MissedPublicFolder");

			writeRespStr(outputBuffer, jo, "DestinationID");

			outputBuffer.append("/>");
		}

	}

	private static String escapeXmlAttr(String value)
	{
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
