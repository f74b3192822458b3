/*
 * Handles a forgotten password request and reports the outcome through result fields on
 * GetForgotPwdForm for the JSP. When the From parameter is present, it also writes an XML Reply
 * straight to the response. Input comes from the Email and Login parameters in the From case and
 * from the form otherwise. After checks for missing input, license and XML parse state, an action
 * of request gathers matching users and admins, requires some contact address, and mails each
 * non-LDAP user and each admin. Outcomes travel as exceptions whose type or message the catch
 * block maps onto form results.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obs.core.emailreport.ReportEmailSender;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.message.MessageBundle;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** 
 * Handles forgotten password requests by email or login name
 */
public class GetForgotPwd extends StrutsAction
{
	/**
	 * @param mapping StrutsAction used to select this instance
	 * @param form Information about this user and his request
	 * @param request The servlet request we are processing
	 * @param response The servlet response we are creating
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		GetForgotPwdForm getForgotPwdForm = (GetForgotPwdForm) form;
		
		String from = request.getParameter("From");		
		
		String email = "";
		String loginName = "";
		
		if (from != null)
		{
			email =  request.getParameter("Email");
			loginName = request.getParameter("Login");
		} 
		else
		{			
			email = getForgotPwdForm.getEmail();
			loginName = getForgotPwdForm.getLoginName();
		}
		
		// Null and empty count the same; both fields must be blank to stop here, and either one is
		// enough to go on.
		if ((email == null || "".equals(email)) && (loginName == null || "".equals(loginName)))
		{
			String logmsg = "[GetForgotPwd] Both Email and Login are null";
			if (from != null)
			{
				replyError(response, new Exception(logmsg));
			}
			return getActionForward(mapping, "failure", request, response);
		}
		
		// check license file
		if (!License2.isValidLicense(ServerConfig.getInstance().getLicense())) // ServerConfig.isLicenseValid (in no file) = the held licence is valid (ServerConfig.checkLicense's test)
		{
			if (getForgotPwdForm != null) getForgotPwdForm.setLicenseFailure(true);

			if (from != null)
			{
				String logmsg = "[GetForgotPwd] License Failure";
				replyError(response, new Exception(logmsg));
			}
			return getActionForward(mapping, "failure", request, response);
		}
		
		// Check if dbs, dbUser, user xml parsing failed
		if (this.isParseXmlFailed(getForgotPwdForm, request, response, from)) return getActionForward(mapping, "failure", request, response);
		
		try
		{
			String action = request.getParameter("action");
			
			// Any other action skips the lookup and mailing and still forwards to success.
			if ("request".equals(action))
			{
				DbsManager dbMgr = ServerConfig.getDbsManager();
				
				ArrayList<User> userList = new ArrayList<User>(10);
				ArrayList<Admin> adminList = new ArrayList<Admin>(10);
				
				// A login name wins over an email address when both are given.
				if (!"".equals(loginName) && loginName != null)
				{
					Admin admin = AccountManager.getAdminByDisplayName(loginName);
				
					try
					{
						// Both refusals are thrown only to reach the catch below, which retries
						// the name as an ordinary user in the domain found for this server.
						if (admin == null)
						{
							throw new Exception("Access denied");
						}
						else if (!Logon.isSysUserMatchWithServerName(admin, Logon.getServerName(request)))
						{
							throw new Exception("Access denied");
						}
						else
						{
							adminList.add(admin);
						}
					}
					catch(Exception e1)
					{
						// not a system user: look up the user in the domain resolved for this server and login name
						String domainName = ServerContext.getAdminLookup().findOwnerKey(request.getServerName(), loginName); // getDomainManager().getDomainName (in no file) = the owner key of host + login (Logon's; sign-in: refuses)

						userList.add(dbMgr.getUserByOwner(loginName, domainName));
					}
				}
				else
				{
					List<User> userList1 = dbMgr.getUsersByEmail(email);
					
					List<Admin> adminList1 = ReportEmailSender.getMatchingAdmins(request.getServerName(), email);
					
					// Thrown only when neither list has a match; this type maps to the
					// user_not_exist result.
					if (userList1.isEmpty() && adminList1.isEmpty()) {
						throw new UserNotFoundException("[GetForgotPwd.execute] No users found for email '"+email+"'.");
					}
					
					userList.addAll(userList1);
					adminList.addAll(adminList1);
				}
				
				ArrayList<Object> contactList = new ArrayList<Object>();
				Vector<MailAddress> emailList = new Vector<MailAddress>();
				
				Iterator<User> userIter = userList.iterator();
				while (userIter.hasNext())
				{
					User user = userIter.next();
					
					contactList.addAll(user.getContactList());
				}
				
				// Each reseller admin adds its own contacts, but the general admin contacts are
				// added once, on the first non-reseller admin. For example, two plain admins and
				// one reseller add the general list once plus the reseller's list.
				boolean includeAdmin = false;
				Iterator<Admin> adminIter = adminList.iterator();
				while (adminIter.hasNext())
				{
					Admin admin = adminIter.next();
					
					if (admin.isResellerSysUser())
					{				
						emailList.addAll(ReportEmailSender.getAdminContacts2(false, admin.getName()));
					}
					else if (!includeAdmin)
					{
						emailList.addAll(ReportEmailSender.getAdminContacts2(true, ""));
						includeAdmin = true;
					}					
				}
				
				// no user's & admin's email in contact & no admin's email in setting
				if (contactList.size() == 0 && emailList.size() == 0)
				{
					// The message text is matched in the catch block to set the
					// no_email_in_contact result.
					throw new Exception("no_email_in_contact");
				}
				
				boolean hasMailSent = false;
				
				// send reset password email notification
				String ldapUsers = "";
				userIter = userList.iterator();
				while (userIter.hasNext())
				{
					User user = userIter.next();
					
					
					// LDAP users get no mail; their names are gathered as a comma-separated list,
					// such as u1, u2.
					if (user.getLdapSettings().isLdapUser())
					{
						if (!"".equals(ldapUsers))
							ldapUsers += ", ";
						ldapUsers += user.getName();
					}
					else
					{
						if (EmailReportScheduler.sendForgotPwdReportForRequest(user, getForgotPwdForm, request))
						{
							hasMailSent = true;
						}
					}
				}
				
				adminIter = adminList.iterator();
				while (adminIter.hasNext())
				{
					Admin admin = adminIter.next();
					
					// Admins are mailed after users, and one successful send among all of them is
					// enough to set hasMailSent.
					if (EmailReportScheduler.sendForgotPwdReportForRequest(admin, getForgotPwdForm, request))
					{
						hasMailSent = true;
					}
				}
				
				// Checked after every mail is sent, so other matches may already have received a
				// reset mail while this still ends in failure, with the localized message and the
				// LDAP names as errMsg.
				if (!"".equals(ldapUsers) && userList.size() > 0)
				{
					String logMsg = MessageBundle.getMessage("REQUEST_THE_LINK_OF_RESET_PASSWORD_FOR_AD_USER_IS_NOT_SUPPORTED", WebResources.getRequestLocale(request));
					logMsg += "(" + ldapUsers + ")";
					throw new Exception(logMsg);
				}
				
				if (hasMailSent == false)
				{
					// The message failure is mapped to the failure result in the catch block.
					throw new Exception("failure");
				}
				else
				{
					getForgotPwdForm.setResult("success");
					if (from != null) replySuccess(response);
				}
			}

			return getActionForward(mapping, "success", request, response);
		}
		catch(Exception e)
		{
			// jsp logic should get result by this way
			if (getForgotPwdForm != null) 
			{
				// The exception type and the two fixed messages must match the strings the form's
				// getHasErrMsg tests; any other message is shown as errMsg.
				if (e instanceof UserNotFoundException)
				{
					getForgotPwdForm.setResult("user_not_exist");
				}
				else if ("failure".equals(e.getMessage()))
				{
					getForgotPwdForm.setResult("failure");
				}
				else if ("no_email_in_contact".equals(e.getMessage()))
				{
					getForgotPwdForm.setResult("no_email_in_contact");
				}
				else
				{
					getForgotPwdForm.setErrMsg(e.getMessage());
				}
			}
			
			// Direct requests get the same exception text as an XML error, and every failure is
			// logged as a system error.
			if (from != null) replyError(response, e);

			CbsConfig.getSystemLogger().logError("", e, SystemLog.Type.SystemError);

			return getActionForward(mapping, "failure", request, response);
		}		
	}
	
	private void replySuccess(HttpServletResponse response)
	{
		try
		{
			// Closing the buffered writer flushes the reply to the response writer.
			Writer out = new BufferedWriter(response.getWriter());
			try
			{
				out.write("<Reply><Success/></Reply>");
			}
			finally
			{
				out.close();
			}
		}
		catch(Exception e)
		{
			// Checked I/O exceptions are rethrown unchecked, so the error leaves execute without a
			// declared throws clause.
			throw sneakyThrow(e);
		}
	}
	
	private void replyError(HttpServletResponse response, Exception e)
	{
		try
		{
			Writer out = new BufferedWriter(response.getWriter());
			try
			{
				String excep = e.getMessage();
				// An exception without a message is reported with the text NullPointerException.
				if (excep == null) excep = "NullPointerException";

				out.write("<Reply><Err>");
				out.write(escapeXml(excep));
				out.write("</Err></Reply>");
			}
			finally
			{
				out.close();
			}
		}
		catch(Exception e2)
		{
			throw sneakyThrow(e2);
		}
	}
	
	/**
	 * Returns true when the shared XML parse state reports any failed file, after flagging the
	 * form. For direct requests it also replies with the localized corrupted file and contact
	 * admin messages.
	 */
	private boolean isParseXmlFailed(GetForgotPwdForm getForgotPwdForm, HttpServletRequest request, HttpServletResponse response, String from)
	{
		String failedFiles = Util.getParseXmlFailed();
		// Any non-empty text from Util.getParseXmlFailed counts as failure; a direct (From)
		// request may come without a form.
		if (failedFiles.length() > 0)
		{
			if (getForgotPwdForm != null) getForgotPwdForm.setXmlParseFailed(true);        
			
			if (from != null)
			{
				String err = WebResources.getRequestMessage(request, "jsp.user.CorruptedXmlFileError") + " " +  WebResources.getRequestMessage(request, "jsp.user.ContactSystemAdmin");
				replyError(response, new Exception(err));
			}
			return true;
		}
		return false;
	}

	// escapes text for use inside the XML reply
	private static String escapeXml(String s)
	{
		// Ampersand is replaced first so the entities added afterward are not escaped again;
		// quotes are left as they are inside element text.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
