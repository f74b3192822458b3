package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import java.io.BufferedWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetForgotPwd extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		GetForgotPwdForm pwdForm = (GetForgotPwdForm) form;
		
		// see if it is from web service or from the using forget password link in the local login page
		String from = request.getParameter("From");

		// get user email and login name
		String inputEmail = "", inputLoginName = "";
		// A non-null From parameter selects the web-service path, which reads raw request
		// parameters and answers in an XML reply; otherwise the form fields are used and only the
		// forward matters.
		if (from != null) 
		{			
			// from web service
			inputEmail = request.getParameter("Email");
			inputLoginName = request.getParameter("Login");
		}
		else
		{
			// from local login page
			inputEmail = pwdForm.getEmail();
			inputLoginName = pwdForm.getLoginName();
		}
		
		// don't allow both inputEmail and inputLoginName null
		if (inputEmail == null && inputLoginName == null)
		{
			String message = "[GetForgotPwd] Both Email and Login are null";
			
		    // Only web-service callers get an XML error body; page callers just get the failure
		    // forward.
		    if (from != null) 
			{							
				replyError(response, new Exception (message));
			}	
			
			return getActionForward(mapping, "failure", request, response);
		}
				
		// check if license is acceptable
		if(! ServerContext.isLicenseValid())
		{
			// The form may be null on the web-service path, so every form update is guarded.
			if(pwdForm != null)
				pwdForm.setLicenseFailure(true);
			
		    if (from != null) //web service
			{		
			    String message = "[GetForgotPwd] License Failure";
				replyError(response, new Exception (message));
			}
			
			return getActionForward(mapping, "failure", request, response);
		}
		
		// check if system xml parsing failed or not
		if (isParseXmlFailed(pwdForm, request, response, from)) 
		{
			return getActionForward(mapping, "failure", request, response);
		}
		
		// get tenant name from informationRegistry
		String serverTenantName = ServerContext.getInformationRegistry().getTenantName(request.getServerName(), inputLoginName);
		
		try 
		{		

			// Without action=request nothing is looked up or mailed, yet the success forward is
			// still returned.
			if ("request".equals(request.getParameter("action"))) 
			{
				// by default, we don't need email parameter
				// if user cannot remember the loginName, the email is required to retrieve the forgot password
				DbsManager dbsManager = ServerContext.getDbsManager();
				ArrayList resultList = new ArrayList(10);
				
				// The lookup by email runs only when the login lookup added nothing, so a known
				// login always wins over a matching email.
				if (!"".equals(inputLoginName) && inputLoginName != null && dbsManager.getUser(inputLoginName, serverTenantName) != null)
					resultList.add(dbsManager.getUser(inputLoginName, serverTenantName).getLongLoginName());
				
				// no user found by login name, so we have to get the loginName by email
				if( resultList.size() == 0 && !"".equals(inputEmail) && inputEmail != null)
				{
					// One email may map to several logins; each gets its own report.
					resultList.addAll(dbsManager.getLoginNamesByEmail(inputEmail));
				}
				
				if (resultList.size() == 0)
				{
					String message = "[GetForgotPwd] No users found for login ''{0}'' or email ''{1}''";
					// MessageFormat needs doubled quotes to print literal single quotes around the
					// values; a null value prints as "null".
					throw new Exception(MessageFormat.format(message, inputLoginName, inputEmail));
				}	
				
				// Send email report				
				for (int i = 0; i < resultList.size(); i++)
				{
					// Reports are sent one per login in list order; a failure part way through
					// stops the loop and leaves earlier reports already sent.
					ReportLauncher.startForgotPwdReport((String) resultList.get(i));
				}				
				
				if(pwdForm != null)
					pwdForm.setResult("success");
				
				if (from != null) //web service
				{		
					replySuccess(response);
				}

			}
			
			return getActionForward(mapping, "success", request, response);
		} 
		catch (Exception _ex) 
		{
			if(pwdForm != null)
				pwdForm.setResult("failure");

			// The XML error goes out before logging, so the caller gets the message even if
			// logging fails.
			if (from != null) //web service
			{			
				replyError(response, _ex);
			}	
			
			// log the error
			CbsConfig.getSystemLog().log("", _ex, SystemLog.Type.SystemError);
						
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	private void replySuccess(HttpServletResponse response)
	{
		try
		{
			// Closing the writer closes the response writer too, so nothing else can be written
			// after a reply.
			Writer writer = new BufferedWriter(response.getWriter());
			
			try
			{
				writer.write("<Reply><Success/></Reply>");
			}
			finally
			{
				writer.close();
			}
		}
		catch (Exception ex)
		{
			// Rethrown unchecked so the callers, which have no throws clause, need not handle IO
			// errors.
			throw sneakyThrow(ex);
		}
	}
	
	private void replyError(HttpServletResponse response, Exception e)
	{
		try
		{
			Writer writer = new BufferedWriter(response.getWriter());
			try
			{
				String errMsg = e.getMessage();
				// A null message, typical of a NullPointerException, would otherwise fail on
				// replace.
				if(errMsg == null)
					errMsg = "NullPointerException";
				writer.write("<Reply><Err>");
				// Ampersand is escaped first so the entities added for < and > are not escaped
				// again.
				writer.write(errMsg.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
				writer.write("</Err></Reply>");
			}
			finally
			{
				writer.close();
			}
		}
		catch (Exception ex)
		{
			throw sneakyThrow(ex);
		}
	}
	

    private boolean isParseXmlFailed(GetForgotPwdForm pwdForm, HttpServletRequest request, HttpServletResponse response, String from) 
	{
		// A non-empty parse error text from Util marks the system XML as broken.
		if(Util.getParseXmlFailed().length() > 0)
		{
			// The form may be null on the web-service path.
			if(pwdForm != null)
				pwdForm.setXmlParseFailed(true);
			if (from != null) //web service
			{		
				String message = MessageBundle.getMessage(request, "jsp.user.CorruptedXmlFileError");
				message += " " + MessageBundle.getMessage(request, "jsp.user.ContactSystemAdmin");
				replyError(response, new Exception (message));
			}
			
			return true;
		}
		
		return false;
	}

	// rethrows the given exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
