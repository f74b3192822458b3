/*
 * Drives a dialog that adds or edits one web server connector in the working configuration held in
 * the session under "ShowConfigurationIndexBean". execute prepares the form: it loads a copy of
 * the chosen entry, or a blank bean, and fills the protocol and SSL certificate option lists. The
 * save and cancel triggers then answer the dialog. Saving checks for port clashes first, then
 * appends a new entry to the session list or updates the stored one in place. Static helpers
 * supply the protocol options, certificate display names and an audit summary of the server list.
 */
package com.ixdaria.cbs.system.config.system;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ServerXmlConfig; // ConfigLoader (in no file): ServerXmlConfig.runOnServerPort is the run-on-server backup connector's port
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.connector.element.IConnectorConstants; // sxu.element: the built connector element constants (same StandardAttribute.ADDRESS)

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.system.config.EditConfigBean$SslCertificateStatus;

/**
 * Action class whose static triggers hold the button handlers and whose execute method fills the
 * form.
 */
public class EditServerSetting extends EditTabs<EditServerSetting> implements IConstant
{
	/**
	 * Save handler. It merges the form's web server into the session list after validation. Any
	 * exception is logged, its message is kept on the form, and the handler returns the "failure"
	 * forward.
	 */
	public static final ITrigger<EditServerSetting> saveTrigger = new ITrigger<EditServerSetting>()
	{
		@Override
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form,
		                             HttpServletRequest request, HttpServletResponse response)
		{
			EditServerSettingBean editServerSettingBean = (EditServerSettingBean) form;
			HttpSession session = request.getSession();
			// The session IndexBean holds the working configuration this dialog changes. If it is
			// absent, the lookup loop below throws and the request ends in the failure forward.
			IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
			try
			{
				// A form id of -1 gets one more than the largest stored id: stored ids 2 and 5
				// give 6, and an empty list gives 1. This id is used only when a new entry is
				// appended.
				int id = editServerSettingBean.getWebServerBean().getId();
				if (id == -1)
				{
					List<EditConfigBean.WebServerBean> webServers = indexBean.getEditConfigBean().getWebServersCol();
					int maxId = 0;
					for (EditConfigBean.WebServerBean existingWebServer : webServers)
					{
						if (maxId < existingWebServer.getId())
						{
							maxId = existingWebServer.getId();
						}
					}
					id = maxId + 1;
				}
				// Values are read from the form's web server bean, not from the stored entry.
				String ip = editServerSettingBean.getWebServerBean().getIp();
				String port = editServerSettingBean.getWebServerBean().getPort();
				String protocol = editServerSettingBean.getWebServerBean().getProtocol();
				String maxThreads = editServerSettingBean.getWebServerBean().getMaxThreads();
				String maxConn = editServerSettingBean.getWebServerBean().getMaxConn();
				String connTimeout = editServerSettingBean.getWebServerBean().getConnTimeout();
				String connUploadTimeout = editServerSettingBean.getWebServerBean().getConnUploadTimeout();
				String maxKeepAliveReq = editServerSettingBean.getWebServerBean().getMaxKeepAliveReq();
				String rxBufSize = editServerSettingBean.getWebServerBean().getRxBufSize();
				String txBufSize = editServerSettingBean.getWebServerBean().getTxBufSize();
				String sslCertificateId = editServerSettingBean.getWebServerBean().getSslCertificateId();

				// The stored entry is matched by comparing each id with the form's own id, which
				// execute sets from a bean's hashCode. No match means the save takes the add-new
				// branch.
				EditConfigBean.WebServerBean existingWebServer = null;
				for (EditConfigBean.WebServerBean webServer : indexBean.getEditConfigBean().getWebServersCol())
				{
					if (webServer.getId() == editServerSettingBean.getId())
					{
						existingWebServer = webServer;
						break;
					}
				}

				// Validation runs before any change, so a clash leaves the session list untouched.
				validateWebServer(request, editServerSettingBean, indexBean.getEditConfigBean());

				if (existingWebServer == null)
				{

					// A new entry whose ten connector fields are all null or empty is dropped
					// silently. The certificate id is not checked here, so picking only a
					// certificate still adds nothing.
					if ((ip == null || "".equals(ip))
							&& (port == null || "".equals(port))
							&& (protocol == null || "".equals(protocol))
							&& (maxThreads == null || "".equals(maxThreads))
							&& (maxConn == null || "".equals(maxConn))
							&& (connTimeout == null || "".equals(connTimeout))
							&& (connUploadTimeout == null || "".equals(connUploadTimeout))
							&& (maxKeepAliveReq == null || "".equals(maxKeepAliveReq))
							&& (rxBufSize == null || "".equals(rxBufSize))
							&& (txBufSize == null || "".equals(txBufSize)))
					{
						return null;
					}
					indexBean.getEditConfigBean().getWebServersCol().add(new EditConfigBean.WebServerBean(id, ip, port, protocol, maxThreads, maxConn, connTimeout, connUploadTimeout, maxKeepAliveReq, rxBufSize, txBufSize, sslCertificateId, true));
				}
				else if (!StringUtil.isEqual(existingWebServer.getIp(), ip) ||
				         !StringUtil.isEqual(existingWebServer.getPort(), port) ||
				         !StringUtil.isEqual(existingWebServer.getProtocol(), protocol) ||
				         !StringUtil.isEqual(existingWebServer.getMaxThreads(), maxThreads) ||
						 !StringUtil.isEqual(existingWebServer.getMaxConn(), maxConn) ||
						 !StringUtil.isEqual(existingWebServer.getConnTimeout(), connTimeout) ||
						 !StringUtil.isEqual(existingWebServer.getConnUploadTimeout(), connUploadTimeout) ||
						 !StringUtil.isEqual(existingWebServer.getMaxKeepAliveReq(), maxKeepAliveReq) ||
						 !StringUtil.isEqual(existingWebServer.getRxBufSize(), rxBufSize) ||
						 !StringUtil.isEqual(existingWebServer.getTxBufSize(), txBufSize) ||
						 !StringUtil.isEqual(existingWebServer.getSslCertificateId(), sslCertificateId))
				{
					// An existing entry is overwritten only when at least one of the eleven
					// compared fields differs, and then all fields are copied together.
					existingWebServer.setIp(ip);
					existingWebServer.setPort(port);
					existingWebServer.setProtocol(protocol);
					existingWebServer.setMaxThreads(maxThreads);
					existingWebServer.setMaxConn(maxConn);
					existingWebServer.setConnTimeout(connTimeout);
					existingWebServer.setConnUploadTimeout(connUploadTimeout);
					existingWebServer.setMaxKeepAliveReq(maxKeepAliveReq);
					existingWebServer.setRxBufSize(rxBufSize);
					existingWebServer.setTxBufSize(txBufSize);
					existingWebServer.setSslCertificateId(sslCertificateId);
				}
			}
			catch (Exception ex)
			{
				DestinationManager.getInstance().logError("", ex, Type.SystemConfigError);
				editServerSettingBean.setErrorMessage(ex.getMessage());
				// With the flag false, the message survives the next execute call, which only
				// flips the flag instead of clearing the text.
				editServerSettingBean.setResetErrorMessage(false);
				return getActionForward(mapping, "failure", request, response);
			}

			// The result comes from executeNAddHeader with the configuration page URL and the
			// "ajaxOK" marker.
			return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWCONFIGURATION.getUrl(), "ajaxOK");
		}

		// Throws an exception with a localized message at the first clash found. Stored entries
		// whose id equals the form's id are skipped.
		private void validateWebServer(HttpServletRequest request, EditServerSettingBean editServerSettingBean, EditConfigBean editConfigBean) throws Exception
		{
			// You can't use the same port number of the run on server back up connector.
			if (ServerXmlConfig.runOnServerPort != null && ServerXmlConfig.runOnServerPort.equals(editServerSettingBean.getWebServerBean().getPort()))
			{
				throw new Exception(MessageLookup.getMessage(request,
						"jsp.system.config.system.DuplicatedPortWithRunOnServerBackupConnector",
						editServerSettingBean.getWebServerBean().getPort()));
			}

			for (EditConfigBean.WebServerBean currentServer : editConfigBean.getWebServersCol())
			{
				if (currentServer.getId() != editServerSettingBean.getId())
				{
					if ((currentServer.getPort().equals(editServerSettingBean.getWebServerBean().getPort()))
							&& ((IConnectorConstants.StandardAttribute.ADDRESS.getDefaultValue().equals(currentServer.getIp()))
							|| (currentServer.getIp().equals(editServerSettingBean.getWebServerBean().getIp()))))
					{
						throw new Exception(MessageLookup.getMessage(request,
								"jsp.system.config.system.DuplicatedPortWithIPInWebServer", currentServer.getPort(),
								currentServer.getIp()));
					}

					// After the port test, WebServerBean.equals decides whether the form repeats
					// another entry as a whole.
					if (currentServer.equals(editServerSettingBean.getWebServerBean()))
					{
						throw new Exception(MessageLookup.getMessage(request,
								"jsp.system.config.system.DuplicatedWebServer"));
					}
				}
			}
		}

	};

	/**
	 * Cancel handler: it returns to the configuration page with the "ajaxCancel" marker and
	 * changes nothing.
	 */
	public static final ITrigger<EditServerSetting> cancelTrigger = (action, mapping, form, request, response) -> {
		return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWCONFIGURATION.getUrl(), "ajaxCancel");
	};

	/**
	 * Handler that yields no forward.
	 */
	public static final ITrigger<EditServerSetting> nullTrigger = (action, mapping, form, request, response) -> {
		return null;
	};

	/**
	 * Prepares the edit form. It requires a system session, then lets the inherited dispatch
	 * answer first. After that it fills the form and forwards to "success", or to "failure" with
	 * the exception message on any error.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse reponse)
	{
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, reponse);
		}

		String from = "";
		EditServerSettingBean bean = (EditServerSettingBean)form;
		try
		{
			IndexBean indexBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
			indexBean.setLoadValues(false);

			ActionForward actionForward = getActionForward(this, bean, mapping, request, reponse);
			// When the dispatch produced a forward, that forward is returned as is and the form is
			// not refilled.
			if (isForward(actionForward))
			{
				return actionForward;
			}

			SystemSession sysSession = (SystemSession)session.getAttribute("system");

			if (!(sysSession.getName().equals(ServerContext.getInstance().getSystemUser())
					&& StringUtil.hashPwd(sysSession.getPwd()).equals(ServerContext.getInstance().getSystemPwd())))
			{
				from = sysSession.getName();
			}

			// Two-step reset. A message left with the flag false survives one render because this
			// call sets the flag to true, and the following call clears the text.
			if (bean.isResetErrorMessage())
			{
				bean.setErrorMessage("");
				bean.setResetErrorMessage(false);
			}
			else
			{
				bean.setResetErrorMessage(true);
			}

			String target = request.getParameter("id");
			int id = -1;
			// With an id parameter, the matching stored entry is loaded. A non-numeric id is
			// logged, and editing continues with -1.
			if ((target != null) && (target.length() > 0))
			{
				try
				{
					id = Integer.parseInt(target);
				}
				catch (Exception ex)
				{
					DestinationManager.getInstance().logError("", ex, Type.SystemConfigError);
				}
				editWebServer(bean, id, from, request);
			}
			else
			{
				// Without an id the dialog edits a blank bean, and the form id becomes that bean's
				// hashCode.
				EditConfigBean.WebServerBean editWebServerBean = new EditConfigBean.WebServerBean();
				bean.setWebServerBean(editWebServerBean);
				bean.setId(editWebServerBean.hashCode());
			}

			setOptionLists(request, bean);

			this.setRightButtons(request, bean);

			return getActionForward(mapping, "success", request, reponse);
		}
		catch (Exception ex)
		{
			DestinationManager.getInstance().logError("", ex, Type.SystemConfigError);
			bean.setErrorMessage(ex.getMessage());
			bean.setResetErrorMessage(false);
			return getActionForward(mapping, "failure", request, reponse);
		}
	}

	/**
	 * The button set is chosen by HelpManager.isShowHelp: RIGHT_BUTTONS when help is shown,
	 * RIGHT_BUTTONS_NO_HELP otherwise.
	 */
	private void setRightButtons(HttpServletRequest request, EditServerSettingBean bean)
	{
		if (HelpManager.isShowHelp(request))
		{
			bean.setRightButtons(EditServerSettingBean.RIGHT_BUTTONS);
		}
		else
		{
			bean.setRightButtons(EditServerSettingBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

	/**
	 * Loads a new bean built from the stored entry with the given id, so edits touch a separate
	 * object until save writes them back. The form id becomes the stored bean's hashCode. If no
	 * entry matches, the form is left as it was.
	 */
	private void editWebServer(EditServerSettingBean bean, int editId, String from, HttpServletRequest request)
	{
		IndexBean indexBean = (IndexBean)request.getSession().getAttribute("ShowConfigurationIndexBean");
		List<EditConfigBean.WebServerBean> webServerCol = indexBean.getEditConfigBean().getWebServersCol();
		for (EditConfigBean.WebServerBean webServerBean : webServerCol)
		{
			if (webServerBean.getId() == editId)
			{
				EditConfigBean.WebServerBean editWebServerBean;
				editWebServerBean = new EditConfigBean.WebServerBean(webServerBean.getId(),
						webServerBean.getIp(), webServerBean.getPort(), webServerBean.getProtocol(),
						webServerBean.getMaxThreads(), webServerBean.getMaxConn(), webServerBean.getConnTimeout(),
						webServerBean.getConnUploadTimeout(), webServerBean.getMaxKeepAliveReq(),
						webServerBean.getRxBufSize(), webServerBean.getTxBufSize(),
						webServerBean.getSslCertificateId(), true);

				bean.setWebServerBean(editWebServerBean);
				bean.setId(webServerBean.hashCode());
				break;
			}
		}
	}

	/**
	 * A null form is ignored.
	 */
	private void setOptionLists(HttpServletRequest request, EditServerSettingBean form)
	{
		if (form == null)
		{
			return;
		}

		form.setProtocolList(getProtocolList());
		form.setCertificatesList(this.getSslCertificateList(request));
	}
	
	/**
	 * Returns five label/value pairs. The value is what ends up in a web server's protocol field.
	 */
	public static ArrayList<SelectOption> getProtocolList()
	{
		ArrayList<SelectOption> list = new ArrayList<>();
		list.add(new SelectOption("HTTP - NIO", "http"));
		list.add(new SelectOption("HTTPS - NIO", "https"));
		list.add(new SelectOption("HTTP - NIO2", "http-nio2"));
		list.add(new SelectOption("HTTPS - NIO2", "https-nio2"));
		list.add(new SelectOption("AJP - NIO", "ajp"));
		return list;
	}
	
	/**
	 * Resolves a certificate id to a display name. It reads the session's certificate list and
	 * falls back to the system configuration when there is no session bean or its list is null or
	 * empty.
	 */
	public static String getSslCertificate(HttpServletRequest request, String certificateId)
	{
		List<EditConfigBean.SslCertificate> sslList;
		IndexBean indexBean = (IndexBean)request.getSession().getAttribute("ShowConfigurationIndexBean");
		if (indexBean == null)
		{
			sslList = DestinationManager.getSystemConfig().getSslCertificatesCol();
		}
		else
		{
			sslList = indexBean.getEditConfigBean().getSslCertificatesCol();
			if ((sslList == null) || (sslList.size() == 0))
			{
				sslList = DestinationManager.getSystemConfig().getSslCertificatesCol();
			}
		}
		for (EditConfigBean.SslCertificate certificate : sslList)
		{
			// A non-empty stored name is returned as is. Otherwise the name built by
			// getSslDisplayName is used. An id that matches nothing gives "--".
			if (certificate.getId().equals(certificateId))
			{
				if (!"".equals(certificate.getName()))
				{
					return certificate.getName();
				}
				return getSslDisplayName(certificate);
			}
		}
		return "--";
	}
	
	/**
	 * The first option is the default certificate with an empty value. It is followed by every
	 * certificate whose status equals READY. The session bean must be present.
	 */
	private ArrayList<SelectOption> getSslCertificateList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<>();
		HttpSession session = request.getSession();
		IndexBean indexBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
		List<EditConfigBean.SslCertificate> sslCertificatesCol = indexBean.getEditConfigBean().getSslCertificatesCol();
		
		list.add(new SelectOption(MessageLookup.getMessage(request, "jsp.system.config.system.sslCertificate.DefaultSslCertificate"), ""));
		for (EditConfigBean.SslCertificate ssl : sslCertificatesCol)
		{
			if (EditConfigBean$SslCertificateStatus.READY.getStatus().equals(ssl.getStatus()))
			{
				list.add(new SelectOption(getSslDisplayName(ssl), ssl.getId()));
			}
		}
		
		return list;
	}

	/**
	 * Builds a subject-style name from the non-empty fields in the order C, ST, L, O, OU, CN,
	 * joined by ", ". With only country "DE" and common name "web" set, the result is "C=DE,
	 * CN=web". With every field blank it returns an empty string.
	 */
	private static String getSslDisplayName(EditConfigBean.SslCertificate cert)
	{
		if (cert.getName() != null && !"".equals(cert.getName()))
		{
			return cert.getName();
		}

		String fullName = "";
		if (cert.getCountry() != null && !"".equals(cert.getCountry()))
		{
			fullName += "C=" + cert.getCountry();
		}
		if (cert.getState() != null && !"".equals(cert.getState()))
		{
			if (!"".equals(fullName)) fullName += ", ";
			fullName += "ST=" + cert.getState();
		}
		if (cert.getLocation() != null && !"".equals(cert.getLocation()))
		{
			if (!"".equals(fullName)) fullName += ", ";
			fullName += "L=" + cert.getLocation();
		}
		if (cert.getOrganizationalName() != null && !"".equals(cert.getOrganizationalName()))
		{
			if (!"".equals(fullName)) fullName += ", ";
			fullName += "O=" + cert.getOrganizationalName();
		}
		if (cert.getOrganizationalUnit() != null && !"".equals(cert.getOrganizationalUnit()))
		{
			if (!"".equals(fullName)) fullName += ", ";
			fullName += "OU=" + cert.getOrganizationalUnit();
		}
		if (cert.getCommonName() != null && !"".equals(cert.getCommonName()))
		{
			if (!"".equals(fullName)) fullName += ", ";
			fullName += "CN=" + cert.getCommonName();
		}

		return fullName;
	}

	/**
	 * Adds one audit record comparing the new and old web server lists. Each list is rendered as
	 * bracketed entries joined by ", ". The SSL certificate id is not part of the text, so a
	 * change to the certificate alone gives two equal strings.
	 */
	public static void checkChange(List<ChangeRecord> changes, EditConfigBean newValue, EditConfigBean oldValue)
	{

		List<EditConfigBean.WebServerBean> oldServerList = oldValue.getWebServersCol();
		List<EditConfigBean.WebServerBean> newServerList = newValue.getWebServersCol();

		String newServers = "";
		for (EditConfigBean.WebServerBean newServerBean: newServerList)
		{
			if (!"".equals(newServers))
			{
				newServers += ", ";
			}
			newServers += "[Ip: " + newServerBean.getIp() + ", Port: " + newServerBean.getPort() + ", Protocol: " + newServerBean.getProtocol()
						+ ", MaxThreads: " + newServerBean.getMaxThreads() + ", MaxConn: " + newServerBean.getMaxConn()
						+ ", ConnTimeout: " + newServerBean.getConnTimeout() + ", ConnUploadTimeout: " + newServerBean.getConnUploadTimeout()
						+ ", MaxKeepAliveReq: " + newServerBean.getMaxKeepAliveReq() + ", RxBufSize: " + newServerBean.getRxBufSize()
						+ ", TxBufSize: " + newServerBean.getTxBufSize() + "]";
		}
		String oldServers = "";
		for (EditConfigBean.WebServerBean oldServerBean: oldServerList)
		{
			if (!"".equals(oldServers))
			{
				oldServers += ", ";
			}
			oldServers += "[Ip: " + oldServerBean.getIp() + ", Port: " + oldServerBean.getPort() + ", Protocol: " + oldServerBean.getProtocol()
						+ ", MaxThreads: " + oldServerBean.getMaxThreads() + ", MaxConn: " + oldServerBean.getMaxConn()
						+ ", ConnTimeout: " + oldServerBean.getConnTimeout() + ", ConnUploadTimeout: " + oldServerBean.getConnUploadTimeout()
						+ ", MaxKeepAliveReq: " + oldServerBean.getMaxKeepAliveReq() + ", RxBufSize: " + oldServerBean.getRxBufSize()
						+ ", TxBufSize: " + oldServerBean.getTxBufSize() + "]";
		}

		AdminLog.addListChange(changes, "SMTP Server", newServers, oldServers);

	}

};
