/*
 * Returns a user's storage statistics for a month as XML-like text. execute sets up a UTF-8
 * writer. getStatistics sends LoginName, Owner, YearMonth and the SysUser/SysPwd pair to the JSON
 * GetUserStorageStat endpoint. The two write overloads then turn the returned "Data" object into
 * one Statistics element, with monthly averages as attributes and one Storage child per entry. A
 * failure is logged and answered with "<err>message</err>" instead.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserStorageStat extends ApiStructsAction {
	@SuppressWarnings("unused")
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		response.setContentType("text/plain");
		Writer out = null;
		try {
			String loginName = request.getParameter("LoginName");
			String strOwner = request.getParameter("Owner");
			
			ServerContext.ensureInitialized();
			String logKey = AccountUtil.getUserLogKey(loginName, strOwner);
			
			try {
				out = new OutputStreamWriter(response.getOutputStream(), "UTF8");

				getStatistics(request, response, out, loginName, strOwner);
			} catch (Exception err) {
				err.printStackTrace();
				ServerContext.getSystemLogger().logException("[Api][GetUser]", err, logKey, "", SystemLog.Type.APIServiceError);
				out.write(MessageFormat.format("<err>{0}</err>", new Object[] { err.getMessage() }));
			}

		} finally {
			try {
				if (out != null)
					out.close();
			} finally {
			}
		}
		return null;
	}

	private void getStatistics(HttpServletRequest request, HttpServletResponse response, Writer out, String loginName, String owner)
			throws Exception{
		JSONObject param = new JSONObject();
		param.put("SysUser", request.getParameter("SysUser"));
		param.put("SysPwd", request.getParameter("SysPwd"));
		param.put("LoginName", loginName);
		param.put("Owner", owner);
		// YearMonth is sent to the endpoint and also echoed unchanged as the Statistics attribute.
		String yearMonth = request.getParameter("YearMonth");
		param.put("YearMonth", yearMonth);

		JSONObject jObj = Util.getJSONResponse(ContextListener.getServletContext(), request, response, param, "/api/json/GetUserStorageStat.do");
		// An "Error" status becomes an exception whose message is the endpoint's "Message", which
		// ends up in the "<err>" reply.
		if (jObj.getString("Status").equals("Error")) {
			throw new Exception(jObj.getString("Message"));
		}
		
		JSONObject statistics = null; 
		try {
			statistics = jObj.getJSONObject("Data");
		} catch (JSONException e) {
			// no data in the response
		}
		
		this.write(out, statistics, yearMonth);
	}
	
	/**
	 * A null stat, meaning the reply had no "Data", gives the empty element "<Statistics />". The
	 * text is built in full before the single write, so an exception while reading the Storage
	 * array sends no partial element.
	 */
	private void write(Writer out, JSONObject stat, String yearMonth) throws IOException {
		StringBuffer output = new StringBuffer("");
		if (stat != null) {
			output.append("<Statistics");
			output.append(getAttrib("YearMonth", yearMonth));			
			// Each writeRespStr call is given the buffer, the JSON object and a key, and the order
			// of the calls fixes the attribute order.
			this.writeRespStr(output, stat, "AvgDataSize");
			this.writeRespStr(output, stat, "AvgDataRawSize");
			this.writeRespStr(output, stat, "AvgDataNo");
			this.writeRespStr(output, stat, "AvgRetainSize");
			this.writeRespStr(output, stat, "AvgRetainRawSize");
			this.writeRespStr(output, stat, "AvgRetainNo");
			this.writeRespStr(output, stat, "AvgUploadSize");
			this.writeRespStr(output, stat, "AvgUploadRawSize");
			this.writeRespStr(output, stat, "AvgUploadNo");
			this.writeRespStr(output, stat, "AvgTotalStorageSize");
			this.writeRespStr(output, stat, "AvgTotalStorageRawSize");
			this.writeRespStr(output, stat, "AvgTotalStorageNo");
			output.append(">"); 
			this.write(stat, output);
			output.append("</Statistics>");
		} else {
			output.append("<Statistics />");
		}
		out.write(output.toString());
		return;
	}

	/**
	 * Needs a "Storage" array. A missing one makes getJSONArray throw JSONException, which execute
	 * reports as an "<err>" reply. An empty array leaves the Statistics element with no children.
	 */
	private void write(JSONObject stat, StringBuffer output) {
		JSONArray storage = stat.getJSONArray("Storage");
		for (int i=0;i<storage.length();i++) {
            JSONObject obj = storage.getJSONObject(i);
			// Each entry becomes a self-closing Storage element holding its per-date sizes and
			// counts.
			output.append("<Storage");
			this.writeRespStr(output, obj, "Date");
			this.writeRespStr(output, obj, "DataSize");
			this.writeRespStr(output, obj, "DataRawSize");
			this.writeRespStr(output, obj, "DataNo");
			this.writeRespStr(output, obj, "RetainSize");
			this.writeRespStr(output, obj, "RetainRawSize");
			this.writeRespStr(output, obj, "RetainNo");
			this.writeRespStr(output, obj, "UploadSize");
			this.writeRespStr(output, obj, "UploadRawSize");
			this.writeRespStr(output, obj, "UploadNo");
			this.writeRespStr(output, obj, "TotalStorageSize");
			this.writeRespStr(output, obj, "TotalStorageRawSize");
			this.writeRespStr(output, obj, "TotalStorageNo");
            output.append(" />");
		}
	}
}
