/*
 * Handles a web logon form post. After license and settings-parse checks, it either switches the
 * display language or, when a login name is given, picks the page language, resolves the user's
 * owner and authenticates through DbsManager. A successful logon rotates the session id, clears
 * per-user session beans, stores the User, a last-visited-link cookie and a privilege list, then
 * forwards to "acb" or "success". Each failure type sets its flags on LogonForm, usually writes a
 * system log entry and returns "failure". Requests with origin "rdr" may instead be redirected to
 * the configured rdr URL with an error code, in which case execute returns null.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.LogonFailureHelper;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.IncorrectPasswordException;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.LanguageBean;
import com.ixdaria.obs.www.user.bean.LogonForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.xml.sax.SAXException;

public class Logon extends StrutsAction implements IConstant
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		LogonForm logonForm = (LogonForm) form;

		// Check license //

		if (!ServerContext.isLicenseValid())
		{
			logonForm.setLicenseFailure(true);
			return getActionForward(mapping, "failure", request, response);
		}

		// Check XML parsing //

		if (isParseXmlFailed((LogonForm) form))
		{
			return getActionForward(mapping, "failure", request, response);
		}

		String sOrigin = request.getParameter("origin");

		String user = (String) logonForm.getLoginName();
		String pwd = (String) logonForm.getPassword();

		boolean isRdr = false;

		if (sOrigin != null)
		{
			// Only the exact value "rdr" enables redirect handling; any other origin value is
			// treated as a normal web logon.
			if ("rdr".equals(sOrigin))
			{
				isRdr = true;
			}
		}

		/* Get the locale */
		String sLocale = request.getParameter("locale");

		// A non-empty locale parameter outside the rdr flow is a language switch, not a logon: the
		// locale is stored and the "failure" forward redisplays the logon page in that language
		// without checking credentials.
		if (!isRdr && (sLocale != null) && (sLocale.length() > 0))
		{
			Resource.setLocale(request, response, sLocale);
			logonForm.setLanguage(sLocale);
			return getActionForward(mapping, "failure", request, response);
		}

		Locale loc = Resource.getLocale(request);
		String loc2 = loc.toString();
		String loc3 = loc.getLanguage();

		boolean isMatch = false;
		String country = "";

		EditServerConfigForm config = ServerContext.getServerConfigForm();

		String matchCountry = "";
		// Each shown language is compared first with the bare language code and then with the full
		// locale string, and the first bean matching either wins. Example: locale zh_TW with shown
		// values [en, zh_TW] leaves country as "en", skips "en", and at "zh_TW" loc3 "zh" fails
		// but loc2 matches, so matchCountry becomes "zh_TW".
		for (LanguageBean lb : (Collection<LanguageBean>) config.getShownLanguagesCol())
		{
			String value = lb.getValue();

			// remember the first shown language
			if (country.length() == 0)
			{
				country = value;
			}

			if (value.equals(loc3))
			{
				isMatch = true;
				matchCountry = loc3;
				break;
			}
			else if (value.equals(loc2))
			{
				isMatch = true;
				matchCountry = loc2;
				break;
			}
		}

		// A null or empty login name skips authentication and falls through to the
		// default-language block at the end of the method.
		if ((user != null) && !user.equals(""))
		{
			if (isMatch)
			{
				/* Use matched language */
				logonForm.setLanguage(matchCountry);
			}
			else if (config.getShownLanguagesCol().contains(new LanguageBean("", "en", true)) || config.getShownLanguagesCol().isEmpty())
			{
				/* Set Inner default */
				Resource.setLocale(request, response, "en");
				logonForm.setLanguage("en");
			}
			else
			{
				/* first country */
				Resource.setLocale(request, response, country);
				logonForm.setLanguage(country);
			}

			String hostname = request.getParameter("Hostname");
			DbsManager dbsMgr;
			User userObj;

			// The owner is first resolved from the server name the request was sent to;
			// shortLoginName is built from this first owner and is what every log call below
			// records, even if the owner is later re-resolved.
			String localOwner = ServerContext.getUserAccessManager().resolveOwner(request.getServerName(), user);
			String shortLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(user, localOwner);

			try
			{
				// validateHostname can throw BackupSetException for a rejected hostname, which
				// lands in the BackupSetException handler below.
				if (validateHostname(hostname, localOwner))
				{
					localOwner = ServerContext.getUserAccessManager().resolveOwner(hostname, user);
				}

				// A stopped server yields its own flag set, a log entry and the OBS_STOPPED rdr
				// code before any database access.
				if (ServerContext.getLicenseMonitor().isServerStopped())
				{
					String msg = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Reason={2}", new Object[]
					{
					        user, Util.getRemoteAddr(request), "Logon failed. Server is stopped due to problem with license."
					});

					logonForm.setServerStopped(true);
					logonForm.setUserLocked(false);
					logonForm.setSuspendedUser(false);
					logonForm.setNoSuchUser(false);
					logonForm.setIncorrectPassword(false);

					ServerContext.getSystemLog().log(msg, shortLoginName, "", Type.GUIConfigInfo);

					if (rdrRedirectionSuccess(request, response, "OBS_STOPPED"))
					{
						return null;
					}

					return getActionForward(mapping, "failure", request, response);
				}

				dbsMgr = ServerContext.getDbsManager();
				try
				{
					// Cached data for the user is dropped before authenticating; an
					// AccessDeniedException here is swallowed so logon proceeds.
					dbsMgr.clearUserCache(user, localOwner);
				}
				catch (AccessDeniedException accessDenied)
				{
					// ignore if fails
				}
				// Authentication failures surface as the typed exceptions caught below, so none of
				// the session, cookie or record updates after this point run for a rejected logon.
				User obj = dbsMgr.authenticateUser(user, pwd, true, localOwner);

				obj.getQuota(GroupPolicyManager.emptyCollection);

				userObj = dbsMgr.logonUser(user, pwd, localOwner);

				dbsMgr.updateLogonRecord(userObj, user);

				// saveSession runs before setPrivileges because it changes the session id;
				// setPrivileges then writes into the same session object.
				saveSession(userObj, mapping, request);

				saveCookie(userObj.getClientType(), response);

				// The account is unlocked by status and written back only after logon has fully
				// succeeded.
				userObj.unlockByStatus("ENABLE");
				userObj.write();

				setPrivileges(request.getSession(), userObj.getLongLoginName());

				// The client type comparison ignores case, matching the cookie choice in
				// saveCookie.
				if ("acb".equalsIgnoreCase(userObj.getClientType()))
				{
					return getActionForward(mapping, "acb", request, response);
				}
				else
				{
					return getActionForward(mapping, "success", request, response);
				}
			}
			catch (UserLockedException e)
			{
				String msg = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Reason={2}", new Object[]
				{
				        user, Util.getRemoteAddr(request), e.getMessage()
				});

				logonForm.setServerStopped(false);
				logonForm.setUserLocked(true);
				logonForm.setSuspendedUser(false);
				logonForm.setNoSuchUser(false);
				logonForm.setIncorrectPassword(false);

				ServerContext.getSystemLog().log(msg, shortLoginName, "", Type.GUIConfigInfo);

				if (rdrRedirectionSuccess(request, response, "USER_LOCKED"))
				{
					return null;
				}

				return getActionForward(mapping, "failure", request, response);
			}
			catch (SuspendedUserException e)
			{
				String msg = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Reason={2}", new Object[]
				{
				        user, Util.getRemoteAddr(request), e.getMessage()
				});

				((LogonForm) form).setServerStopped(false);
				((LogonForm) form).setUserLocked(false);
				((LogonForm) form).setSuspendedUser(true);
				((LogonForm) form).setNoSuchUser(false);
				((LogonForm) form).setIncorrectPassword(false);

				ServerContext.getSystemLog().log(msg, shortLoginName, "", Type.GUIConfigInfo);
				if (rdrRedirectionSuccess(request, response, "SUSPENDED_USER"))
				{
					return null;
				}
				return getActionForward(mapping, "failure", request, response);
			}
			catch (AccessDeniedException e)
			{
				String msg = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Reason={2}", new Object[]
				{
				        user, Util.getRemoteAddr(request), e.getMessage()
				});

				((LogonForm) form).setServerStopped(false);
				((LogonForm) form).setUserLocked(false);
				((LogonForm) form).setSuspendedUser(false);
				((LogonForm) form).setNoSuchUser(true);
				((LogonForm) form).setIncorrectPassword(false);

				ServerContext.getSystemLog().log(msg, shortLoginName, "", Type.GUIConfigInfo);
				return getActionForward(mapping, "failure", request, response);
			}
			catch (IncorrectPasswordException e)
			{
				User userObject;
				// If the user record cannot be loaded, only the incorrect-password flag is shown
				// and nothing is logged through the failure helper.
				try
				{
					userObject = ServerContext.getDbsManager().findUser(user, localOwner);
				}
				catch (Exception e1)
				{
					((LogonForm) form).setServerStopped(false);
					((LogonForm) form).setUserLocked(false);
					((LogonForm) form).setSuspendedUser(false);
					((LogonForm) form).setNoSuchUser(false);
					((LogonForm) form).setIncorrectPassword(true);
					return getActionForward(mapping, "failure", request, response);
				}

				LogonSettings log = LogonFailureHelper.getLogonSettings(userObject);
				try
				{
					// Records the failed attempt against the user's logon settings. If that
					// throws, an rdr redirect may happen here; when it does not, control falls
					// through to the flag handling below.
					LogonFailureHelper.logLogonFailure(request, userObject, log, true, e.getMessage(), "WEB");
				}
				catch (SAXException f)
				{
					if (log != null)
					{
						if (rdrRedirectionSuccess(request, response, "INCORRECT_PWD_LOCK_WARN"))
						{
							return null;
						}
					}
					else
					{
						if (rdrRedirectionSuccess(request, response, "INCORRECT_PWD"))
						{
							return null;
						}
					}
				}
				catch (SettingException f)
				{
					if (log != null)
					{
						if (rdrRedirectionSuccess(request, response, "INCORRECT_PWD_LOCK_WARN"))
						{
							return null;
						}
					}
					else
					{
						if (rdrRedirectionSuccess(request, response, "INCORRECT_PWD"))
						{
							return null;
						}
					}
				}

				((LogonForm) form).setServerStopped(false);
				((LogonForm) form).setUserLocked(false);
				((LogonForm) form).setSuspendedUser(false);
				((LogonForm) form).setNoSuchUser(false);
				((LogonForm) form).setIncorrectPassword(true); // display incorrect password //

				// The user is re-checked after the failure was recorded, so an attempt that just
				// caused a lock reports USER_LOCKED rather than an incorrect password. Otherwise
				// the rdr code is INCORRECT_PWD_LOCK_WARN when logon settings exist and
				// INCORRECT_PWD when they do not.
				if (userObject.isLocked())
				{
					((LogonForm) form).setUserLocked(true);
					((LogonForm) form).setIncorrectPassword(false);
					if (rdrRedirectionSuccess(request, response, "USER_LOCKED"))
					{
						return null;
					}
				}
				else
				{
					if (log != null)
					{
						if (rdrRedirectionSuccess(request, response, "INCORRECT_PWD_LOCK_WARN"))
						{
							return null;
						}
					}
					else
					{
						if (rdrRedirectionSuccess(request, response, "INCORRECT_PWD"))
						{
							return null;
						}
					}
				}
				return getActionForward(mapping, "failure", request, response);
			}
			catch (BackupSetException e)
			{
				// Also reached for an invalid Hostname from validateHostname; the form flags are
				// left unchanged and the rdr code reused is INCORRECT_PWD.
				String msg = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Reason={2}", new Object[]
				{
				        user, Util.getRemoteAddr(request), e.getMessage()
				});

				ServerContext.getSystemLog().log(msg, shortLoginName, "", Type.GUIConfigInfo);

				if (rdrRedirectionSuccess(request, response, "INCORRECT_PWD"))
				{
					return null;
				}
				else
				{
					return getActionForward(mapping, "failure", request, response);
				}
			}
			catch (Exception e)
			{
				// Any other error is logged as an error entry with its exception and the logon
				// page is redisplayed.
				ServerContext.getSystemLog().logException(e, shortLoginName, "", Type.GUIConfigError);

				return getActionForward(mapping, "failure", request, response);
			}
		}

		// Reached only when no login name was sent; a language is set only if the form does not
		// already carry one.
		String tempCountry = ((LogonForm) form).getLanguage();

		if ((tempCountry == null) || (tempCountry.length() == 0))
		{
			if (config.getShownLanguagesCol().contains(new LanguageBean("", "en", true)) || config.getShownLanguagesCol().isEmpty())
			{
				/* Set Inner default */
				Resource.setLocale(request, response, "en");
				logonForm.setLanguage("en");
			}
			else
			{
				/* first country */
				Resource.setLocale(request, response, country);
				logonForm.setLanguage(country);
			}
		}

		return getActionForward(mapping, "failure", request, response);
	}

	/**
	 * Prepares the session for the newly authenticated user: changeSessionId gives the existing
	 * session a new id, and beans left by an earlier user of this session are removed before the
	 * new User is stored.
	 */
	private void saveSession(User userObj, ActionMapping mapping, HttpServletRequest request)
	{
		HttpSession session = request.getSession();
		request.changeSessionId();

		session.removeAttribute("user");
		session.removeAttribute("showBackupFileForm");
		session.removeAttribute("showBackupReportForm");
		session.removeAttribute("editBackupSetForm");
		session.removeAttribute("dayScheduleBean");
		session.removeAttribute("weekScheduleBean");
		session.removeAttribute("monthScheduleBean");
		session.removeAttribute("customScheduleBean");
		session.removeAttribute("filterBean");
		session.removeAttribute("retentionBean");
		session.removeAttribute("archiveBean");
		session.removeAttribute("fastBackupBean");
		session.removeAttribute("sharingBean");
		session.removeAttribute("showUserStorageStatForm");
		session.removeAttribute("system");
		session.removeAttribute("origin");

		// The message count is reset to "-1" through ServerContext on every successful logon.
		ServerContext.setMessageCount("-1"); 

		session.setAttribute("user", userObj);

		session.setAttribute("clientType", userObj.getClientType());

		// audit log
		String msg = MessageFormat.format("[Logon] ''{0}'' logged on. IP=''{1}'' session={2}", new Object[]
		{
		        userObj.getName(), Util.getRemoteAddr(request), session.getId()
		});
		ServerContext.getSystemLog().log(msg, userObj.getLongLoginName(), "", Type.GUIConfigInfo);

		// If an instance of the form already exists in session or in request, destroy it.

		if (mapping.getAttribute() != null)
		{
			if ("request".equals(mapping.getScope()))
			{
				request.removeAttribute(mapping.getAttribute());
			}
			else
			{
				session.removeAttribute(mapping.getAttribute());
			}
		}

		String sOrigin = request.getParameter("origin");

		// The stored origin is what Logout later reads to decide whether to redirect to the rdr
		// URL.
		if ((sOrigin != null) && !"".equals(sOrigin))
		{
			session.setAttribute("origin", sOrigin);
		}
	}

	/**
	 * Sets the obsLastVisitedLink cookie to the URL-encoded start page: the backup file page for
	 * an "acb" client type, in any case, and the user profile page otherwise. Path "/" makes it
	 * visible to every path on the host.
	 */
	private void saveCookie(String clientType, HttpServletResponse response)
	{
		String userContent = "/obs/jsp/user/admin/index.jsp?content=userProfile";
		if ("acb".equalsIgnoreCase(clientType))
		{
			userContent = "/obs/jsp/user/admin/index.jsp?content=backupFile";
		}
		Cookie cookie = new Cookie("obsLastVisitedLink", new String(UrlCodec.encode(userContent)));
		cookie.setPath("/");
		response.addCookie(cookie);
	}

	/**
	 * Redirects only when the request's origin parameter is exactly "rdr" and a non-empty rdr URL
	 * is configured; a URL U becomes U?error=USER_LOCKED, for example. A true result means the
	 * response is already committed, so callers return null instead of a forward.
	 */
	private boolean rdrRedirectionSuccess(HttpServletRequest request, HttpServletResponse response, String errorCode) throws IOException
	{
		if ("rdr".equals(request.getParameter("origin")))
		{
			if (!"".equals(Util.getRdrUrl()))
			{
				response.sendRedirect(Util.getRdrUrl() + "?" + "error" + "=" + errorCode);
				return true;
			}
		}

		return false;
	}

	/**
	 * Check if the hostname provided is valid
	 * 
	 * @param hostname
	 * @param owner
	 * @return true if host correct, false otherwise
	 */
	protected boolean validateHostname(String hostname, String owner) throws BackupSetException
	{
		// With an empty or null owner the result is true unless getUserAccessManager throws. A
		// non-empty owner returns false at once, so the caller keeps the owner resolved from the
		// server name. The exception is thrown only when that call failed and a non-empty hostname
		// was supplied.
		boolean existedOnObs = false;

		try
		{
			if ((owner == null) || "".equals(owner))
			{
				try
				{
					ServerContext.getUserAccessManager();

					existedOnObs = true;
				}
				catch (Exception e)
				{}
			}
			else
			{
				return false;
			}

			if ((hostname != null) && !"".equals(hostname) && !existedOnObs)
			{
				throw new BackupSetException("[Error] Invalid hostname, " + hostname);
			}

			return existedOnObs;

		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * Any non-empty value from Util.getParseXmlFailed() counts as failure; the password is blanked
	 * so it is not echoed back into the redisplayed form.
	 */
	private boolean isParseXmlFailed(LogonForm form)
	{
		if (Util.getParseXmlFailed().length() > 0)
		{
			form.setPassword("");

			form.setXmlParseFailed(true);

			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * The list is stored under GRANTED_PRIVILEGES in both cases. It is filled with the BACKUP_USER
	 * privilege map values only when no group policy user is found for the long login name;
	 * otherwise it stays empty.
	 */
	private void setPrivileges(HttpSession session, String longLoginName)
	{
		// set privileges
		ArrayList privileges = new ArrayList();
		com.ixdaria.afc.cpf.User userPolicyWrapper = ServerContext.getGroupPolicyManager().getUserForGroupPolicy(longLoginName);
		if (userPolicyWrapper == null) // user is not assigned any group policy, use common user group policy
		{
			privileges.addAll(PrivilegeConstant.getPrivilegeMap(com.ixdaria.afc.cpf.User.Type.BACKUP_USER).values());
		}
		session.setAttribute("GRANTED_PRIVILEGES", privileges);
	}
}
