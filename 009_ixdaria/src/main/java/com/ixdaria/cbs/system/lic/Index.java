/*
 * Struts action behind the tabbed license page, which covers the main license, the RDR license and
 * license usage. It requires an admin in the session attribute "system" and fills the IndexBean
 * form and its three nested beans. It then either runs a tab trigger, streams an offline license
 * request or usage CSV straight to the response, applies an uploaded offline license, or renders
 * the page. License changes are posted as JSON to the internal "/api/json/UpdateLicense.do"
 * endpoint of the main servlet context, and of the RDR context when RDR is enabled.
 */
package com.ixdaria.cbs.system.lic;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.SecureCookies;
import com.ixdaria.cbs.CsvWriter;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.cbs.system.lic.obs.EditLicense;
import com.ixdaria.cbs.system.lic.obs.EditLicenseForm;
import com.ixdaria.cbs.system.lic.rdr.EditLicenseBean;
import com.ixdaria.cbs.system.lic.usage.EditUsage;
import com.ixdaria.cbs.system.lic.usage.EditUsageBean;
import com.ixdaria.cbs.system.lic.usage.EditUsageBean.ExportMode;
import com.ixdaria.cbs.system.lic.usage.GetLicenseUsage;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.core.lic.LicenseBase;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.rdr.core.Config;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every handler reads the same IndexBean form and the same session attribute "system", which it
 * casts to SystemSession or Admin.
 */
public class Index extends EditTabs<Index> implements IConstant
{
	/**
	 * Saves the license edited on the page. The main license is updated first, and the RDR license
	 * only after that succeeds, because any failure in the first block throws before the second
	 * runs.
	 */
	public static ITrigger<Index> updateTrigger = (thiz, mapping, form, request, response) ->
	{
		Exception ex = null;
		
		IndexBean bean = (IndexBean)form;
		HttpSession session = request.getSession();
		SystemSession sysSession = (SystemSession)session.getAttribute("system");
		
		try
		{
			JSONObject request_o = Util.getJSONReqParam(bean.getLicForm(), sysSession);
			request_o.put("FromServlet", "Y");
			Util.setPrivileges(request_o, session);

			// Skip the update if the licensee and license key are unchanged
			request_o.put("SkipUpdate", ServerContext.getLicenseKeyInfo().getLicenseeName().equals(bean.getLicForm().getLicensee()) && ServerContext.getLicenseKeyInfo().getLicenseKey().equals(bean.getLicForm().getKey()));
			
			// A response is treated as a failure when its Status is "Error", when the error flag
			// is present and true, or when it carries an "Info" message.
			JSONObject response_o = Util.getJSONResponse(ContextListener.getServletContext(), request, response, request_o, "/api/json/UpdateLicense.do");
			if (response_o.getString("Status").equals("Error"))
			{
				ex = new AtlException(Util.getMessageWithoutBracket(response_o.getString("Message")));
				// This throw is caught by the catch below, which logs it and rewraps it in another
				// AtlException with the same message, so the user still sees the text from the
				// response.
				throw ex;
			}
			
			if (response_o.has(LicenseConstants.KEY_ERROR_FLAG) && response_o.getBoolean(LicenseConstants.KEY_ERROR_FLAG)) 
			{
				ex = new AtlException(LicenseConstants.MSG_ERROR_FLAG);
				throw ex;
			}
			
			if (response_o.has("Info"))
			{
				ex = new AtlException(Util.getMessageWithoutBracket(response_o.getString("Info")));
				throw ex;
			}
		}
		catch (Exception e)
		{
			DestinationManager.getSystemLog().logError(e.getMessage(), e, Type.SystemConfigError);
			ex = new AtlException(e.getMessage(), e);
			// sneakyThrow always throws, so the return value is never used. Writing "throw" only
			// makes the compiler treat this as the end of the lambda.
			throw sneakyThrow(ex);
		}
		
		try
		{
			// The RDR license is only touched when RDR is enabled in the system parameters.
			// Otherwise a successful main update goes straight to the cancel header.
			if (Config.getSystemParam().isEnableRdr())
			{
				updateRDRLicense(request, response, session, sysSession, bean);
			}
		}
		catch (Exception e)
		{
			DestinationManager.getSystemLog().logError(e.getMessage(), e, Type.SystemConfigError);
			ex = new AtlException(e.getMessage(), e);
			throw sneakyThrow(ex);
		}
		
		return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
	};

	public static ITrigger<Index> okTrigger = (thiz, mapping, form, request, response) ->
	{
		return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxOK");
	};
	
	/**
	 * Returning null gives no forward at all.
	 */
	public static ITrigger<Index> noOpTrigger = (thiz, mapping, form, request, response) ->
	{
		return null;
	};

	/**
	 * Mirrors the main update against the RDR servlet context using the RDR edit bean. Unlike the
	 * main update, it does not check the error flag.
	 */
	private static void updateRDRLicense(HttpServletRequest request, HttpServletResponse response, HttpSession session, SystemSession sysSession, IndexBean bean) throws Exception
	{
		Exception ex;
		JSONObject request_o = Util.getJSONReqParam(bean.getEditLicenseBean(), sysSession);
		request_o.put("FromServlet", "Y");
		Util.setPrivileges(request_o, session);

		// Skip the update if the licensee and license key are unchanged
		int iSkipUpdate = Config.getLicenseKeyParam().getLicenseeName().equals(bean.getEditLicenseBean().getLicenseeName()) && ServerContext.getLicenseKeyInfo().getLicenseKey().equals(bean.getEditLicenseBean().getLicenseKey()) ? 0 : 1;
		request_o.put("SkipUpdate", iSkipUpdate == 0);

		JSONObject response_o = Util.getJSONResponse(com.ixdaria.rdr.www.ContextListener.getServletContext(), request, response, request_o, "/api/json/UpdateLicense.do");
		if (response_o.getString("Status").equals("Error"))
		{
			ex = new AtlException(Util.getMessageWithoutBracket(response_o.getString("Message")));
			throw ex;
		}

		if (response_o.has("Info"))
		{
			ex = new AtlException(Util.getMessageWithoutBracket(response_o.getString("Info")));
			throw ex;
		}
	}

	/**
	 * Sends usage data for the bean's period as a CSV download. All failures are logged rather
	 * than thrown, so the caller cannot tell a partial file from a complete one.
	 */
	public static void exportToCSV(EditUsageBean editUsageBean, HttpServletRequest request, HttpServletResponse response, String exportMode)
	{
		CsvWriter csv = null;
		String period = editUsageBean.getPeriod();

		response.setContentType("application/octet-stream");
		// The file name is the mode's prefix, then the period, then ".csv". For example, a prefix
		// "usage_" with period "P1" gives "usage_P1.csv".
		response.setHeader("Content-Disposition", "attachment; filename=\"" + ExportMode.getFileNamePrefix(exportMode) + period + ".csv\"");

		try
		{
			JSONObject responseObj = GetLicenseUsage.getUsage(request, period, true, exportMode);
			
			// UTF-8 byte order mark
			OutputStream os = new FlushOnCloseOutputStream(response.getOutputStream());
			// OutputStream.write(int) keeps only the low 8 bits, so each char here becomes exactly
			// one byte, written before the text writer wraps the stream.
			os.write(('\u00EF'));
			os.write(('\u00BB'));
			os.write(('\u00BF'));

			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
			csv = new CsvWriter(writer);

			try
			{
				// Write column header
				JSONArray columnArray = responseObj.optJSONArray("Columns");
				for (int i = 0; i < columnArray.length(); i++)
				{
					Object columnValue = columnArray.get(i);
					// A null cell is written as an empty field, so every column keeps its
					// position.
					String stringValue = columnValue != null ? columnValue.toString() : "";
					csv.writeField(stringValue);
				}
				csv.endRecord();

				// Write usage data into csv file
				JSONArray dataArray = responseObj.optJSONArray("Data");
				for (int i = 0; i < dataArray.length(); i++)
				{
					JSONArray lineArray = dataArray.getJSONArray(i);

					if (lineArray == null)
						continue;

					for (int j = 0; j < lineArray.length(); j++)
					{
						Object value = lineArray.get(j);
						String stringValue = value != null ? value.toString() : "";
						csv.writeField(stringValue);
					}
					csv.endRecord();
				}
			}
			catch (Exception e)
			{
				ServerContext.getEventLog().logError(e.getMessage(), e, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
			}
			finally
			{
				// Close CSV and its writer
				try
				{
					// Flushing before close pushes the writer's buffered text into the response.
					// Closing the CSV also closes the writer and the response stream beneath it.
					csv.flush();
					csv.close();
				}
				catch (IOException ioe)
				{
					ServerContext.getEventLog().logError(ioe.getMessage(), ioe, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
				}
			}
		}
		catch (IOException e1)
		{
			ServerContext.getEventLog().logError(e1.getMessage(), e1, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
		}
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		Admin ws = (Admin)session.getAttribute("system");
		// Anyone without an admin session, or whose admin lacks the admin role, is sent to the
		// logon forward before anything else runs.
		if (ws == null || !ws.isAdminRole())
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		
		resetLocaleForUnsupportedLang(request, response);
		
		String strLoginUsername = "";
		
		IndexBean bean = (IndexBean)form;
		setRightButtons(request, ws, bean);
		setLabels(ws, bean);
        bean.setReadOnly(isReadOnly(ws, request));
        
		if (DebugFlags.DEBUG)
			ServerContext.getEventLog().logMessage("Event Log Library Path" + System.getProperty("java.library.path"), "", "", null);

		// The three nested beans are created on first use, so every later step can dereference
		// them without null checks.
		EditLicenseForm obsForm = bean.getLicForm();
		if (obsForm == null)
		{
			obsForm = new EditLicenseForm();
			bean.setLicForm(obsForm);
		}
		
		EditLicenseBean rdrEditForm = bean.getEditLicenseBean();
		if (rdrEditForm == null)
		{
			rdrEditForm = new EditLicenseBean();
			bean.setEditLicenseBean(rdrEditForm);
		}
		
		EditUsageBean editUsageBean = bean.getEditUsageBean();
		if (editUsageBean == null)
		{
			editUsageBean = new EditUsageBean();
			bean.setEditUsageBean(editUsageBean);
		}
		
		try
		{
			// The generic tab dispatch runs first. If it yields a forward, that forward wins and
			// none of the page logic below runs.
			ActionForward redirectActionForward = getActionForward(this, bean, mapping, request, response);
			if (isForward(redirectActionForward))
				return (redirectActionForward);

			// strLoginUsername stays empty only for the configured system user whose hashed
			// password matches the stored system password. Any other admin passes its own name to
			// the setBean calls.
			if (!ws.getName().equals(ServerContext.getSystemSettings().getSystemUser()) || !StringUtil.hashPwd(ws.getPwd()).equals(ServerContext.getSystemSettings().getSystemPwd()))
			{
				strLoginUsername = ws.getName();
			}
			
			String strAction = request.getParameter(LicenseConstants.PARAM_ACTION);
			if (LicenseConstants.ACTION_WRITE_OLR.equals(strAction))
			{
				// The offline license request has already been written to the response body, so
				// null is returned to keep Struts from forwarding.
				writeOlr(request, response, bean, ws, session);
				return null;
			}
			else if (LicenseConstants.ACTION_APPLY_OLR.equals(strAction))
			{
				// Applying an offline license falls through, so the page is rendered afterwards
				// with the updated license.
				applyOlr(bean, ws, session, ServerContext.getLicenseManager().getLicense(), request, response);
			}
			
			String strCallTrigger = editUsageBean.getLicenseModules().getCallTrigger();
			if (ExportMode.EXPORT_CSV.getName().equals(strCallTrigger) || ExportMode.EXPORT_USER_LICENSE_USAGE_CSV.getName().equals(strCallTrigger) || ExportMode.EXPORT_STORAGE_USAGE_CSV.getName().equals(strCallTrigger))
			{
				exportToCSV(editUsageBean, request, response, strCallTrigger);
				// Clearing the trigger after an export makes the next request render the page
				// instead of exporting again.
				editUsageBean.getLicenseModules().setCallTrigger(null);

				return null;
			}

			// The first request sees false and is marked true for later requests. The value passed
			// to the setBean calls is the one read before that change.
			boolean loadValues = bean.getLoadValues();
			if (!loadValues) 
				bean.setLoadValues(true);

			EditLicense.setBean(obsForm, strLoginUsername, request, loadValues);
			// Failures while filling the RDR or usage tabs are only logged, so the page still
			// renders with the main license tab.
			try
			{
				com.ixdaria.cbs.system.lic.rdr.EditLicense.setBean(rdrEditForm, strLoginUsername, request, loadValues);
				EditUsage.setBean(editUsageBean, loadValues);
			}
			catch (Exception e)
			{
				DestinationManager.getSystemLog().logException(e, Type.SystemConfigError);
			}
			
			// The cookie is named after the bean class and records the chosen tab: "0" for obs and
			// "1" for rdr. Any other licType value sets no cookie.
			String licType = request.getParameter("licType");
			if (licType != null)
			{
				if ("obs".equals(licType))
				{
					SecureCookies.addSecureCookie(response, new Cookie(bean.getClass().getName(), "0"));
				} 
				else if ("rdr".equals(licType))
				{
					SecureCookies.addSecureCookie(response, new Cookie(bean.getClass().getName(), "1"));
				}
			}
			
			return (getActionForward(mapping, "success", request, response));
		}
		catch (Exception e)
        {
			// The exception message is stored on the bean for the failure page to show.
			bean.setErrMsg(e.getMessage());
            DestinationManager.getSystemLog().logException(e, Type.SystemConfigError);
            return getActionForward(mapping, "failure", request, response);      
		}
	}

	/**
	 * Picks the tab set from the running license's edition. A missing admin, or a LicenseException
	 * while reading the edition, falls back to the standard tabs.
	 */
	private void setLabels(Admin ws, IndexBean bean) 
	{
		if (ws != null)
		{
			try
	    	{
				int iEdition = ServerContext.getLicenseManager().getLicense().getEdition();
				// These editions show the meter tabs
				if (7 == iEdition ||
					5 == iEdition || 
					15 == iEdition ||
					16 == iEdition)
				{
					bean.setTabs(IndexBean.TAB_LABELS_METER);
					return;
				}
	    	}
	    	catch(LicenseException le)
	    	{
	    		
	    	}
		}
		
		bean.setTabs(IndexBean.TAB_LABELS);
		return;
	}
	
	/**
	 * Read-only admins get the read-only buttons, except the reseller-only type, which gets the
	 * full set. Each set has a variant with and without help, depending on whether help is shown.
	 */
	private void setRightButtons(HttpServletRequest req, Admin ws, IndexBean bean) 
	{
		if (ws.isReadOnly() && !Admin$Type.USER_ONLY_RESELLER.equals(ws.getType()))
		{
			if(HelpManager.isShowHelp(req))
				bean.setRightButtons(IndexBean.READ_ONLY_RIGHT_BUTTONS);
			else
				bean.setRightButtons(IndexBean.READ_ONLY_RIGHT_BUTTONS_NO_HELP);
		}
		else
		{
			if(HelpManager.isShowHelp(req))
				bean.setRightButtons(IndexBean.RIGHT_BUTTONS);
			else
				bean.setRightButtons(IndexBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

	/**
	 * Asks the update endpoint for an offline license request and streams the decoded file as a
	 * download.
	 */
	private void writeOlr(HttpServletRequest req, HttpServletResponse res, IndexBean bean, SystemSession sysSession, HttpSession httpsession) throws Exception
	{
		JSONObject request_o = Util.getJSONReqParam(bean.getLicForm(), sysSession);
		request_o.put(LicenseConstants.PARAM_ACTION, LicenseConstants.ACTION_WRITE_OLR);

		Util.setPrivileges(request_o, httpsession);
		
		JSONObject response_o = Util.getJSONResponse(ContextListener.getServletContext(), req, res, request_o, "/api/json/UpdateLicense.do");
		if (response_o.getString("Status").equals("Error")) 
		{
			throw new Exception(response_o.getString("Message"));
		}
		
		// A response without "Data" leaves this string empty, and then nothing is written to the
		// response.
		String strData = "";
		try
		{
			strData = response_o.getString("Data");
		}
		catch (JSONException je) {}

		if (strData.length() > 0)
		{
			byte[] data = Base64Codec.decode(strData);

			res.setContentType("application/octet-stream");
			// The content length is the decoded byte count, not the length of the Base64 text.
			res.setContentLength(data.length);
			res.setHeader("Content-Disposition", "attachment; filename=\"" + LicenseConstants.OLR_FILE_NAME + "\"");

			OutputStream os = null;
			
			os = new BufferedOutputStream(res.getOutputStream());
			try
			{
				os.write(data);
			}
			finally
			{
				if (os != null)
					os.close();
			}
		}
	}

	/**
	 * Does nothing unless the offline license level is at least 1. The upload must carry exactly
	 * the expected license file name, or an invalid-file message is thrown.
	 */
	private void applyOlr(IndexBean bean, SystemSession sysSession, HttpSession httpsession, LicenseBase licenseBase, HttpServletRequest req, HttpServletResponse res) throws Exception
	{
		Exception ex;
		
		if(LicenseBase.getOfflineLicenseLevel() >= 1)
		{
			EditLicenseForm elform = bean.getLicForm();
			
			DestinationManager.getSystemLog().logMessage(
					"Verifying offline license, License Name =  '" + elform.getLicensee() + "', " + "License Key ='***'", Type.SystemConfigError);

			if (elform.getLicenseFile() != null && elform.getLicenseFile().getFileName().equals(LicenseConstants.LICENSE_FILE_NAME))
			{
				JSONObject request_o = Util.getJSONReqParam(elform, sysSession);
				request_o.put("FromServlet", "Y");
				request_o.put(LicenseConstants.PARAM_ACTION, LicenseConstants.ACTION_APPLY_OLR);
				Util.setPrivileges(request_o, httpsession);

				InputStream in = null;
				ByteArrayOutputStream out = null;

				try
				{
					in = elform.getLicenseFile().getInputStream();

					int count;
					byte buffer[] = new byte[8 * 1024];
					out = new ByteArrayOutputStream();
					// The whole upload is read into memory in 8 KiB chunks. Each read adds count
					// bytes, and the loop stops when read returns -1 at end of stream.
					while ((count = in.read(buffer)) > 0)
					{
						out.write(buffer, 0, count);
					}

					// The file bytes are sent Base64-encoded under "LicenseFileData" in the JSON
					// request.
					request_o.put("LicenseFileData", Base64Codec.encode(out.toByteArray()));
				}
				finally
				{
					// The nested finally closes the output buffer even if closing the input stream
					// throws.
					try
					{
						if (in != null)
							in.close();
					}
					finally 
					{
						if (out != null)
							out.close();
					}
				}
				
				JSONObject response_o = Util.getJSONResponse(ContextListener.getServletContext(), req, res, request_o, "/api/json/UpdateLicense.do");
				if (response_o.getString("Status").equals("Error"))
				{
					ex = new Exception(Util.getMessageWithoutBracket(response_o.getString("Message")));
					throw ex;
				}
				
				// An "Info" message is treated as a failure, just like an "Error" status.
				if (response_o.has("Info"))
				{
					ex = new Exception(Util.getMessageWithoutBracket(response_o.getString("Info")));
					throw ex;
				}
			}
			else 
			{
				ex = new Exception(MessageLookup.getMessage(req, LicenseConstants.MSG_INVALID_LICENSE_FILE));
				throw ex;
			}
		}
	}
	
	private boolean isReadOnly(Admin admin, HttpServletRequest request)
    {
		if(admin == null || request == null)
		{
			throw new IllegalArgumentException("[Index.isReadOnly] admin or request is empty.");
		}
		
        // The page is read-only when the admin is read-only or when Util.isBIAAS is true for the
        // request.
        return admin.isReadOnly() || Util.isBIAAS(request);
    }
	
	/**
	 * When the current locale is not license-enabled, "en" is chosen if it appears in the ordered
	 * language list, and otherwise the first entry. For example, ["fr","de","en"] sets fr, then
	 * en, and stops at en; ["fr","de"] leaves fr; an empty list sets en.
	 */
	private void resetLocaleForUnsupportedLang(HttpServletRequest request, HttpServletResponse response)
	{
		if (request == null || response == null)
			return;
		
		Locale locale = MessageLookup.getLocale(request);
		if (locale != null && !EditLanguage.isLicenseEnabledLang(locale.toString()))
		{
			boolean isFirst = true;
				
			if(!DestinationManager.getLanguageSettings().getLangOrderedListCol().isEmpty())
			{
				for (String orderedLang : DestinationManager.getLanguageSettings().getLangOrderedListCol())
				{
					if("en".equals(orderedLang))
					{
						MessageLookup.setLocale(request, response, "en");

						break;
					}
					else
					{
						if(isFirst)
						{
							MessageLookup.setLocale(request, response, orderedLang);
							isFirst = false;
						}
					}
				}
			}
			else
			{
				MessageLookup.setLocale(request, response, "en");
			}				
		}		
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original throwable is thrown unchanged. At
		// call sites T is inferred as RuntimeException, so no throws clause is required.
		throw (T)thrown;
	}
}
