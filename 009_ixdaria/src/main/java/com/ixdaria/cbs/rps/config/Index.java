/*
 * Serves the admin page that shows the server configuration and the replication receiver list.
 * execute admits only admin-role sessions and sets the right-hand buttons. It then passes the
 * request through the base tab handling, first for the page bean and then for each sub-bean that
 * is present, stopping at the first forward. After that it refreshes the sub-beans: the server
 * config bean is kept or created, and receiver rows are rebuilt from the ReplicationManager's
 * receiver list in comparator order. The save trigger sends the edited server config to an
 * internal JSON API and turns an error status into an error forward.
 */
package com.ixdaria.cbs.rps.config;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.ars.www.ContextListener;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ConnectorList;
import com.ixdaria.cbs.Connector;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.ReceiverComparator;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.cbs.rps.config.receiver.ListReceiversBean;
import com.ixdaria.cbs.rps.config.receiver.ReceiverView;
import com.ixdaria.cbs.rps.config.system.EditServerConfigBean;
import com.ixdaria.cbs.rps.config.system.ListEmailServersBean;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

/**
 * Server configuration and receiver list page handler.
 */
public class Index extends EditTabs<Index> implements IConstant // NO_UCD
{
	/**
	 * Builds the request JSON from the server config bean and the system session, marks it with
	 * FromServlet, and adds the session's privileges. It then calls the UpdateServerConfig API
	 * inside this servlet context.
	 */
	public static final ITrigger<Index> serverConfigSaveTrigger = (stuAction, mapping, form, request, response) -> 
	{
		HttpSession session = request.getSession();
		SystemSession systemSession = (SystemSession) session.getAttribute("system");
		EditServerConfigBean editServerConfigBean =  ((IndexBean) form).getEditServerConfigBean();
		try
		{
			JSONObject json = Util.getJSONReqParam(editServerConfigBean, systemSession);
			json.put("FromServlet", "Y");
			Util.setPrivileges(json, session);
			JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/UpdateServerConfig.do");
			// Only a Status of "Error" counts as a failure; any other or missing status is treated
			// as saved.
			if ("Error".equals(jsonResponse.optString("Status")))
			{
				String errMsg = jsonResponse.optString("Message");
				// Message format is [msg]
				errMsg = Util.getMessageWithoutBracket(errMsg);
				throw new AtlException(errMsg);
			}
		}
		catch (Exception e)
		{
			// Every failure, including the error status thrown above, returns an error forward
			// with the exception's message.
			return ErrorForwards.errorForward(e.getMessage());
		}
		return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxOK");
	};

	/**
	 * Cancel sends nothing to the API and only answers with the index URL and "ajaxCancel".
	 */
	public static final ITrigger<Index> serverConfigCancelTrigger = (stuAction, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");

	// No operation trigger
	public static final ITrigger<Index> serverConfigNoopTrigger = (stuAction, mapping, form, request, response) -> null;

	/**
	 * The connector string cache. This string is built once from
	 * the defined connectors, sorted in string order.
	 */
	private static String connectorStrCache;

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws ServletException
	{
		ActionForward forward;

		Admin admin = (Admin) request.getSession().getAttribute("system");
		// A missing session or a non-admin account goes to logon before the form is touched.
		if (admin == null || !admin.isAdminRole())
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		IndexBean indexBean = (IndexBean) form;
		setRightButtons(request, admin, indexBean);

		try
		{
			// The page bean is handled first. A real forward ends the request, and an Ajax result
			// returns null so no page forward follows.
			forward = super.execute(mapping, form, request, response);
			if (isForward(forward))
				return forward;
			else if (isAjax(forward))
				return null;

			// Sub-beans go through the base handling in a fixed order: email servers, the server
			// config itself, then the receiver list. Each one is skipped when null, and the first
			// forward ends the request.
			EditServerConfigBean serverConfigBean = ((IndexBean) form).getEditServerConfigBean();
			if (serverConfigBean != null)
			{
				ListEmailServersBean listEmailServersBean = serverConfigBean.getListEmailServers();
				if (listEmailServersBean != null)
				{
					forward = super.execute(mapping, listEmailServersBean, request, response);
					if (isForward(forward))
						return forward;
				}

				forward = super.execute(mapping, serverConfigBean, request, response);
				if (isForward(forward))
					return forward;
			}
			
			ListReceiversBean listReceiversBean = ((IndexBean) form).getListReceiversBean();
			if (listReceiversBean != null)
			{
				forward = super.execute(mapping, listReceiversBean, request, response);
				if (isForward(forward))
					return forward;
			}

			// Passing update=Y makes the receiver list refresh from clones of the receivers.
			loadTabDataIntoBean(indexBean, "Y".equals(request.getParameter("update")));

			// Read-only admins lose the create and delete buttons. getListReceiversBean cannot be
			// null here, because loadTabDataIntoBean sets one on both of its paths.
			if (admin.isReadOnly())
			{
				indexBean.getListReceiversBean().setCreateRowButton(null);
				indexBean.getListReceiversBean().setDeleteRowButton(null);
			}
		}
		catch (Throwable e)
		{
			// Any Throwable, errors included, is wrapped in a ServletException rather than being
			// turned into a forward.
			throw new ServletException("[Index.execute] Failed to execute servlet", e);
		}

		return getActionForward(mapping, "success", request, response);
	}

	/**
	 * Picks one of four button sets from two flags: whether help is shown and whether the admin is
	 * read-only.
	 */
	private void setRightButtons(HttpServletRequest request, Admin admin, IndexBean indexBean)
	{
		if (HelpManager.isShowHelp(request))
		{
			if (admin.isReadOnly())
			{
				indexBean.setRightButtons(IndexBean.READ_ONLY_RIGHT_BUTTONS);
			}
			else
			{
				indexBean.setRightButtons(IndexBean.RIGHT_BUTTONS);
			}
		}
		else
		{
			if (admin.isReadOnly())
			{
				indexBean.setRightButtons(IndexBean.READ_ONLY_RIGHT_BUTTONS_NO_HELP);
			}
			else
			{
				indexBean.setRightButtons(IndexBean.RIGHT_BUTTONS_NO_HELP);
			}
		}
	}

	private void loadTabDataIntoBean(IndexBean indexBean, boolean refresh)
	{
		// Add sub-beans: EditServerConfigBean and ListReceiversBean
		getServerConfig(indexBean, refresh);
		getReceviers(indexBean, refresh);
	}

	/**
	 * Get the server config and add to the IndexBean under the attribute
	 * EditServerConfigBean.
	 * @param indexBean
	 * @param refresh
	 */
	private void getServerConfig(IndexBean indexBean, boolean refresh)
	{
		// An existing bean is kept as it is, so edits held in it survive; only a missing one is
		// replaced by a new EditServerConfigBean.
		EditServerConfigBean serverConfigBean = indexBean.getEditServerConfigBean();
		if (serverConfigBean == null)
		{
			serverConfigBean = new EditServerConfigBean();
		}
		indexBean.setEditServerConfigBean(serverConfigBean);
	}
	
	private void getReceviers(IndexBean indexBean, boolean refresh)
	{
		// The receiver list is shared through ReplicationManager, so replacing its receivers here
		// affects every later reader of that list.
		ReceiverList receiverList = ReplicationManager.getReceiverList();
		if (refresh)
		{
			// Replace the receivers with clones of them
			List<EditReceiverBean> origList = receiverList.getReceivers();
			// Each receiver is cloned in order and the clones replace the originals, so the list
			// keeps its size.
			List<EditReceiverBean> clonedLoginAccountStatusList = new ArrayList<EditReceiverBean>(origList.size());
			for (EditReceiverBean svrBean : origList)
			{
				clonedLoginAccountStatusList.add(svrBean.clone());
			}
			receiverList.setReceivers(clonedLoginAccountStatusList);
		}

		List<ListTableRow> rows = new ArrayList<>();
		List<EditReceiverBean> receivers = receiverList.getReceivers();
		// A null receiver list gives an empty ListReceiversBean instead of rows.
		if (receivers != null)
		{
			// Receivers in the order of the receiver comparator
			ComparatorUtil<EditReceiverBean> receiverSet = new ComparatorUtil<EditReceiverBean>(receivers, ReceiverComparator.DEFAULT);
			for (EditReceiverBean receiver : receiverSet)
			{
				long id = receiver.getId();
				String loginName = receiver.getLoginName();
				boolean replication = receiver.isReplicationEnabled();
				// Every listed receiver is shown as active.
				boolean active = true;
				int obsVersion = receiver.getObsVersion();
				
				String connectorStr = "";

				// A pre-V7 receiver listening on hostA port 9000 shows hostA:9000. A newer one
				// with V6 replication enabled shows the cached connector string followed by ",
				// hostA:9000".
				if (receiver.getObsVersion() == EditReceiver.OBSVERSION.PRE_V7.getValue())
				{
					// For Pre V7 OBS, use the listen host to determine what's the connection string
					connectorStr = receiver.getListenHost() + ":" + receiver.getListenPort();
				}
				else
				{
					// For V7 or newer OBS, use the defined connectors to determine what's the connection string
					connectorStr = getConnectorStr();
					if (receiver.isV6ReplicationEnabled())
						connectorStr += ", " + receiver.getListenHost() + ":" + receiver.getListenPort();
				}

				addRow(id, loginName, connectorStr, replication, obsVersion, active, rows, receiver.isV6ReplicationEnabled());
			}

			ListReceiversBean listReceiversBean = new ListReceiversBean();
			listReceiversBean.setRows(rows);

			indexBean.setListReceiversBean(listReceiversBean);
		}
		else
		{
			indexBean.setListReceiversBean(new ListReceiversBean());
		}
	}

	/**
	 * Builds the seven display columns of one receiver row. The pre-V7 column shows Yes or No, and
	 * the column after it shows "--" for pre-V7 receivers and the V6 replication flag otherwise.
	 * The row is keyed by the receiver id.
	 */
	private void addRow(long id, String loginName, String connector, boolean replication, int obsVersion, boolean active, List<ListTableRow> rows, boolean isV6Enabled)
	{
		List<ListTableColumn> cols = new ArrayList<>();
		cols.add(new ListTableColumn(new IConstant$Column(ReceiverView.ID, false, true), Long.valueOf(id)));
		cols.add(new ListTableColumn(new IConstant$Column(ReceiverView.LOGIN_NAME, true, false), loginName));
		cols.add(new ListTableColumn(new IConstant$Column(ReceiverView.CONNECTOR_STR, true, false), connector));
		cols.add(new ListTableColumn(new IConstant$Column(ReceiverView.REPLICATION_ENABLED, true, false), Boolean.valueOf(replication)));
		cols.add(new ListTableColumn(new IConstant$Column(ReceiverView.OBS_VERSION_PRE_V7, true, false), 
				obsVersion == EditReceiver.OBSVERSION.PRE_V7.getValue() ? "Yes" : "No"));
		cols.add(new ListTableColumn(new IConstant$Column(ReceiverView.REPLICATION_ENABLED, true, false), 
				obsVersion == EditReceiver.OBSVERSION.PRE_V7.getValue() ? "--" : Boolean.valueOf(isV6Enabled)));
		cols.add(new ListTableColumn(new IConstant$Column(ReceiverView.ACTIVE, true, false), Boolean.valueOf(active)));
		rows.add(new ListTableRow(cols, id, false, true, true));
	}

	/**
	 * Get the connector string of all the defined connectors.
	 * The string is cached once it is built.
	 *
	 * @return The connector string.
	 */
	private String getConnectorStr()
	{
		// Return the cache value if it is built.
		if (connectorStrCache != null && connectorStrCache.length() > 0)
			return connectorStrCache;

		// The cache is static, so one value serves all instances and requests. An empty result is
		// stored but fails the length check above, so it is rebuilt on each call while no
		// connectors exist.
		String str = "";

		List<Connector> connectorList = new ConnectorList().getConnectors();
		if (connectorList != null)
		{
			// build the string
			ComparatorUtil<String> sortedConnectors = new ComparatorUtil<String>(ComparatorUtil.STRING_ORDER);
			// Entries are collected as host:port and read back in string order, so b:80 and a:443
			// join as "a:443, b:80".
			for (Connector c : connectorList)
			{
				sortedConnectors.add(c.getHost() + ":" + c.getPort());
			}
			for (String s : sortedConnectors)
			{
				if (str.length() > 0)
					str += ", ";
				str += s;
			}
		}
		connectorStrCache = str;
		return str;
	}
}
