/*
 * Sends a test email through the SMTP settings held in the edit bean and turns the outcome into a
 * Struts reply. execute checks the session, calls testSmtpConn and maps its results: an OAuth2
 * success returns the authorized account as an "authUser:" message, a GrantPermissionException
 * carries the authorization URL back as a message, and other failures are logged and returned as
 * errors. For OAuth2 servers, testSmtpConn first gets a token through getOAuthAccessToken, which
 * needs the authorization code from a previous round. It then fills in sender defaults and forces
 * protocol, host and port through setOAuth2SMTPSettings. getAppSetting picks the MS365 or Gmail
 * app configuration from system policy "2", and the SMTP bean is changed in place throughout.
 */
package com.ixdaria.cbs.system.config.email;

import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceScopeUtil; // GoogleWorkspaceAuth (in no file): the login-user Google OAuth flow GmailOAuth2Helper also builds
import com.ixdaria.afc.cloud.mail.MailServerConfig; // OAuth2AppSetting (in no file) = MailServerConfig: the OAuth2 app (type, client id/secret, redirect URI, authority URL, resource host) SmtpOAuth2Helper.create takes
import com.ixdaria.afc.cloud.mail.SmtpOAuth2Helper;
import com.ixdaria.afc.cloud.mail.SmtpOAuth2Helper$MailServerType;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.mail.SMimeCertManager; // CertificateEncoder (in no file) decodeKeyStore/decodeCertificate -> SMimeCertManager decodePrivateKey/decodeCertificate (DiskMonitor decodes the sender so)
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.sharepoint.SmtpTlsMode;
import com.ixdaria.afc.mail.MailServer; // SmtpSetting (in no file) = MailServer: host, login, port, protocol, TLS and sender over the OAuth2 MailTransport (as DiskMonitor builds it)
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ConfigException;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.TestGWS;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.AppSettings;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean$BackupScope;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$EmailBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.destination.GrantPermissionException;
import com.ixdaria.obs.api.json.user.UpdateUserProfile;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSettings;

import jakarta.mail.AuthenticationFailedException;
import jakarta.mail.SendFailedException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.eclipse.angus.mail.smtp.SMTPAddressFailedException;
import org.eclipse.angus.mail.smtp.SMTPSendFailedException;

public class TestSmtpConn extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String testResult = null;
		try
		{
			// A missing "system" attribute means no logged-on session, so the reply is a timeout
			// error that carries the logon URL.
			if (request.getSession().getAttribute("system") == null)
			{
				return ErrorForwards.error("[SessionTimeout]" + IConstant$ParentAction.LOGON.getUrl());
			} 

			// The form must be the settings bean; any other type fails the cast and ends in the
			// generic Exception handler.
			testResult = TestSmtpConn.testSmtpConn((EditEmailServerSettingBean) form, request);
			
			// Non-null only after an OAuth2 send succeeds, and then it holds the authorized
			// address; the "authUser:" prefix marks it apart from other messages.
			if (testResult != null)
			{
				return ErrorForwards.message("authUser:" + testResult);
			}
		}
		catch (GrantPermissionException e)
		{
			// The message is the authorization URL built in getOAuthAccessToken; it is neither
			// logged nor treated as an error.
			return ErrorForwards.message(e.getMessage());
		}
		catch (ConfigException e)
		{
			DestinationManager.getInstance().logError("", e,SystemLog.Type.SystemConfigError);
			return ErrorForwards.error(e.getMessage());
		}
		catch (Exception e)
		{
			DestinationManager.getInstance().logError("", e,SystemLog.Type.SystemConfigError);
			return ErrorForwards.error(e.getMessage());
		}
		// A null forward tells Struts that no page follows, which is what a plain, non-OAuth2
		// success returns.
		return null;	
	}
	
	/**
	 * Lets the checked exceptions created in the catch block below escape without a throws clause;
	 * execute catches them as Exception.
	 */
	@SneakyThrows
	public static String testSmtpConn(EditEmailServerSettingBean eform, HttpServletRequest request)
	{
		EditConfigBean.SMTP smtp = eform.getSmtp();
		EditConfigBean$EmailBean reportSender = smtp.getReportSender();
		
		String testUserEmailaddress = reportSender.getEmail();
		String testUserName = reportSender.getName();
		
		List<MailAddress> toMailAddrList;
	
		SmtpOAuth2Helper smtpOAuth2Helper = null;

		if (smtp.isOAuth2())
		{
			smtpOAuth2Helper = getOAuthAccessToken(eform);

			String userId = smtpOAuth2Helper.getToken().getEmail();
			// With OAuth2, the login user is always the account that granted the token, whatever
			// was typed.
			smtp.setAuthUser(userId);
			
			// isForceSender replaces even a typed sender address with the token's account.
			if (testUserEmailaddress == null || "".equals(testUserEmailaddress) || smtpOAuth2Helper.isForceSender())
			{
				// use the authorized account as the sender and test recipient
				testUserEmailaddress = userId;
				reportSender.setEmail(testUserEmailaddress);
			}
			
			if (testUserName == null || "".equals(testUserName))
			{
				// use the authorized account as the sender's name
				testUserName = userId;
				reportSender.setName(testUserName);
			}
			
			// Called after the sender defaults so only protocol, auth, host and port change here.
			setOAuth2SMTPSettings(smtp);
		}
		
		// Checks the final sender; for OAuth2 an empty typed address has already become the
		// token's account.
		UpdateUserProfile.validateEmail(testUserEmailaddress);

		toMailAddrList = new ArrayList<MailAddress>(1);
		// The test message goes to the sender itself, one recipient with the same name and
		// address.
		toMailAddrList.add(new MailAddress(testUserName, testUserEmailaddress));

		// Credentials are passed only when isAuth is set and the protocol only when
		// isSecureProtocol is set, otherwise empty strings. The sender carries the S/MIME key and
		// certificate that UploadDigitalCertificate stored in encoded form.
		MailServer smtpSetting = new MailServer(smtpOAuth2Helper, 
												  smtp.getHostName(), 
												  smtp.isAuth() ? smtp.getAuthUser() : "", 
												  smtp.isAuth() ? smtp.getAuthPwd()  : "", 
												  String.valueOf(smtp.getPort()), // EditConfigBean.SMTP keeps an int port 
												  smtp.isSecureProtocol() ? smtp.getProtocol() : "", smtp.getTls(),
												  new MailAddress(testUserName,
														  		  testUserEmailaddress,
														  		  SMimeCertManager.decodePrivateKey(reportSender.getKeyStore()),
														  		  SMimeCertManager.decodeCertificate(reportSender.getCertificate())));
		try
		{
			// A one-element server list leaves the failover nothing to fall back on; the return
			// value is the time used in milliseconds.
			long timeUsed = SMTPMailer.sendEmailWithFailover(java.util.Collections.singletonList(smtpSetting), toMailAddrList, null, null, "Testing SMTP connection", "Testing SMTP connection", null, null, "utf-8"); // the send over one server
			String logMsg = "[TestSmtpConn] Testing email sent successful to '" + testUserEmailaddress + "' through SMTP server " + smtpSetting.getHostName() + " (Time used: " + timeUsed + " ms)";
			DestinationManager.getInstance().logInfo(logMsg, SystemLog.Type.SystemConfigInfo);

			if (smtp.isOAuth2() && smtpOAuth2Helper != null)
			{
				// Stores the new refresh token on the bean so that a later save keeps the grant.
				smtp.setRefreshToken(smtpOAuth2Helper.getToken().getRefreshToken());
				return smtp.getAuthUser();
			}
			else
			{
				return null;
			}
		}
		catch (GrantPermissionException e)
		{
			// Rethrown ahead of the generic handler so it keeps its type and reaches execute as a
			// permission prompt, not a send failure.
			throw e;
		}
		catch (Exception e)
		{
			String logMsg = "[TestSmtpConn] Failed to send testing email to '" + testUserEmailaddress + "' through SMTP server " + smtpSetting.getHostName() + ". " + e.getMessage();
                        DestinationManager.getInstance().logError(logMsg, e,SystemLog.Type.SystemConfigError);
			
			// The order matters: SMTPSendFailedException and SMTPAddressFailedException both
			// extend SendFailedException, so they must be tested before it to get their own
			// branches.
			if (e instanceof AuthenticationFailedException)
			{
				throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.configuration.jsp.EmailSetting.SmtpAuthExpt"));
			}
			else if (e instanceof SMTPSendFailedException)
			{
				throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.configuration.jsp.EmailSetting.SmtpSendExpt") + "\n" + e.getMessage());
			}
			else if (e instanceof SMTPAddressFailedException)
			{
				throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.configuration.jsp.EmailSetting.SmtpSendExpt") + "\n" + e.getMessage());
			}
			else if (e instanceof SendFailedException)
			{
				// Also appends the cause's message when there is one, as a further line of the
				// reply.
				throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.configuration.jsp.EmailSetting.SmtpSendExpt")
									+ "\n" + ((SendFailedException) e).getMessage()
									+ (((SendFailedException) e).getCause() != null && ((SendFailedException) e).getCause().getMessage() != null
										? "\n" + ((SendFailedException) e).getCause().getMessage()
										: ""));
			}
			else
			{
				throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.configuration.jsp.EmailSetting.SmtpInvalidExpt") + "\n" + e.getMessage());
			}
		}
		finally
		{
			// Runs on every path, success or failure.
			ServerContext.cleanup();
		}
	}
	
	/**
	 * Overwrites the user's protocol, auth and secure flags for every OAuth2 server. Only MS365
	 * and GMAIL also get a fixed host and port 587; an MS365 server with region CHINA gets the
	 * China host, and any other region, null included, gets the global one.
	 */
	protected static void setOAuth2SMTPSettings(EditConfigBean.SMTP smtp)
	{
		smtp.setProtocol(SmtpTlsMode.STARTTLS.name());
		smtp.setAuth(true);
		smtp.setSecureProtocol(true);

		if (EditEmailServerSettingBean$MailServerType.MS365.name().equals(smtp.getMailServerType()))
		{
			String region = smtp.getRegion();

			if (Office365Constants.Region.CHINA.name().equals(region))
			{
				smtp.setHostName("smtp.partner.outlook.cn");
				smtp.setPort(587); // EditConfigBean.SMTP keeps an int port
			}
			else
			{
				smtp.setHostName("smtp.office365.com");
				smtp.setPort(587); // EditConfigBean.SMTP keeps an int port
			}
		}
		else if (EditEmailServerSettingBean$MailServerType.GMAIL.name().equals(smtp.getMailServerType()))
		{
			smtp.setHostName("smtp.gmail.com");
			smtp.setPort(587); // EditConfigBean.SMTP keeps an int port
		}
	}

	/**
	 * Two rounds are needed: with no code the first call throws with the authorization URL, and
	 * once the user has authorized, the returned code is exchanged for a token on the next call.
	 */
	private static SmtpOAuth2Helper getOAuthAccessToken(EditEmailServerSettingBean eform)
			throws GrantPermissionException
	{
		SmtpOAuth2Helper smtpOAuth2Helper = SmtpOAuth2Helper.create(getAppSetting(eform.getSmtp()));
		
		if (eform.getAuthCode() == null || eform.getAuthCode().isEmpty())
		{
			throw new GrantPermissionException(smtpOAuth2Helper.getAuthorityUrl()); // getAuthorizationUrl -> getAuthorityUrl: the authorize URL the helper builds
		}
		else
		{
			smtpOAuth2Helper.setToken(smtpOAuth2Helper.exchangeAuthCode(eform.getAuthCode())); // requestToken -> exchangeAuthCode
		}
		
		return smtpOAuth2Helper;
	}

	/**
	 * Returns null for any mail server type other than MS365 or GMAIL.
	 */
	public static MailServerConfig getAppSetting(EditConfigBean.SMTP smtp)
	{
		MailServerConfig appSetting = null;
		if (EditEmailServerSettingBean$MailServerType.MS365.name().equals(smtp.getMailServerType()))
		{
			appSetting =  getMS365AppSetting(smtp.getRegion());
		}
		else if (EditEmailServerSettingBean$MailServerType.GMAIL.name().equals(smtp.getMailServerType()))
		{
			appSetting = getGmailAppSetting();
		}
		
		return appSetting;
	}
	
	private static MailServerConfig getMS365AppSetting(String strRegion)
	{
		// The app settings come from system policy "2"; without that policy the customizable
		// values are read with nothing set beforehand.
		Policy systemPolicy = ServerContext.getPolicyManager().getPolicy("2");
		int customizableId = 0;

		BackupSetSettings backupSetSettings = null;
		O365CustomizationSettings o365Settings = null;

		if (systemPolicy != null)
		{
			backupSetSettings = systemPolicy.getBackupSetSettings();
			if (backupSetSettings != null)
			{
				o365Settings = backupSetSettings.getO365CustomizationSettings();
				// Both calls run before the client ID and redirect URI are read below with the
				// same customizableId 0.
				EditBackupSet.setOffice365CustomizableSystemProperty(o365Settings, customizableId);
				EditBackupSet.setOffice365ChinaCustomizableSystemProperty(o365Settings, customizableId);
			}
		}

		Office365Constants.Region region = Office365Constants.Region.parse(strRegion);
		// The authority URL is https plus the region's authorization host, and the resource host
		// is the region's EWS host.
		String authorizationURL = "https://" + region.getAuthorizationHostName();

		// China uses the CHINA client ID and redirect URI; every other region uses the global
		// pair. Both pass a null client secret.
		if (Office365Constants.Region.CHINA.equals(region))
		{
			return new MailServerConfig(SmtpOAuth2Helper$MailServerType.MS365,
										IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getValue(customizableId),
										null,
										IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(customizableId),
										authorizationURL,
										region.getEwsHostname());
		}
		else
		{
			// Global
			return new MailServerConfig(SmtpOAuth2Helper$MailServerType.MS365,
										IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.getValue(customizableId),
										null,
										IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(customizableId),
										authorizationURL,
										region.getEwsHostname());
		}
	}

	private static MailServerConfig getGmailAppSetting()
	{
		// Returns null when system policy "2" is absent, and getAppSetting then passes null on to
		// SmtpOAuth2Helper.create.
		Policy systemPolicy = ServerContext.getPolicyManager().getPolicy("2");

		if (systemPolicy != null)
		{
			BackupSetSettings backupSetSettings = systemPolicy.getBackupSetSettings();
			// Uses the LOGIN_USER app settings from the policy's Google Workspace customization
			// for the client ID, secret and redirect URI.
			AppSettings loginUserAppSettings = TestGWS.getGWSAppValue(backupSetSettings.getGwsCustomizationSettings(), EditDestinationBean$GWSBean$BackupScope.LOGIN_USER);

			String authorizationURL = WorkspaceScopeUtil.buildAuthorization(true, false, null).getAuthUrl();

			return new MailServerConfig(
					SmtpOAuth2Helper$MailServerType.GMAIL,
					loginUserAppSettings.getClientId(),
					loginUserAppSettings.getClientSecret(),
					loginUserAppSettings.getRedirectUri(),
					authorizationURL
			);
		}
		else
		{
			return null;
		}
	}
}
