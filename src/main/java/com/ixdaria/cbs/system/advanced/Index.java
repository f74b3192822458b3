/*
 * Serves the advanced system-settings page for administrators. It edits debug options, allowed
 * server IP ranges and proxy exclude hosts held in an EditConfigBean, and it browses server
 * folders so files can be downloaded. Static ITrigger handlers respond to buttons: the remove
 * handlers act on the IndexBean kept in the session, while save posts the whole edit bean to the
 * UpdateConfig JSON API. execute dispatches those triggers through the three list tables and then
 * the index bean, refreshes system settings and rebuilds the file browser. The browser lists a
 * folder into a temporary BlockDB2 table, pages through it and then drops the table;
 * ShowSystemFileBean carries the current home, directory and page between requests.
 */
package com.ixdaria.cbs.system.advanced;

import com.ixdaria.afc.adt.LinkedStack;
import com.ixdaria.afc.adt.IStack;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.LinkInfo;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.cbs.ContextListener;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.system.advanced.allowedIP.AllowedIPOnServerView;
import com.ixdaria.cbs.system.advanced.allowedIP.ListAllowedIPOnServerBean;
import com.ixdaria.cbs.system.advanced.debug.DebugView;
import com.ixdaria.cbs.system.advanced.debug.ListDebugsBean;
import com.ixdaria.cbs.system.advanced.proxy.ListProxyExcludeHostBean;
import com.ixdaria.cbs.system.advanced.proxy.ProxyExcludeHostColumns;
import com.ixdaria.cbs.system.advanced.restore.DownloadSystemFile;
import com.ixdaria.cbs.system.advanced.restore.FileEntry;
import com.ixdaria.cbs.system.advanced.restore.ListSystemFileBean;
import com.ixdaria.cbs.system.advanced.restore.ShowSystemFileBean;
import com.ixdaria.cbs.system.advanced.restore.SystemFileView;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.job.ConfigurationArchivalJob;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page controller; EditTabs supplies the getActionForward dispatch to the triggers and
 * executeNAddHeader, and IConstant supplies shared constants such as SystemFileType.
 */
public class Index extends EditTabs<Index> implements IConstant
{
	/**
	 * Saves the edited configuration. loadValues is set first so the next execute reloads the form
	 * from stored configuration instead of keeping the posted values. The bean passes through
	 * retainEditConfigBean and is then turned into a JSON request for the login user, with the
	 * session's privileges and flags marking it as coming from the servlet and as an advanced
	 * save. Any failure, including an API reply whose Status is Error, is logged and becomes an
	 * error forward carrying the message; success answers the index URL with the ajaxOK header.
	 */
	public static ITrigger<Index> saveConfigTrigger = (strutsAction, mapping, actionForm, request, response) -> {
		IndexBean indexBean = (IndexBean) actionForm;
		EditConfigBean eBean = indexBean.getEditConfigBean();
		indexBean.setLoadValues(true);

		com.ixdaria.cbs.system.config.Index.retainEditConfigBean(eBean, false, true);
		HttpSession session = request.getSession();
		LoginUser lu = (LoginUser) session.getAttribute("system");
		try
		{
			JSONObject jReqParam = Util.getJSONReqParam(eBean, lu);
			jReqParam.put("FromServlet", "Y");
			Util.setPrivileges(jReqParam, session);
			jReqParam.put("advanced", true);
			// The full request JSON is logged only while the update-config debug flag is on.
			if (DebugFlags.updateConfigDebug)
				CbsConfig.getLogger().logMessage("[Debug:UpdateConfig] [Advanced.Index.TRIGGER_SAVE] jReqParam = " + jReqParam.toString(), SystemLog.Type.SystemConfigInfo);
			JSONObject jResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReqParam, "/api/json/UpdateConfig.do");
			// An Error status becomes an AtlException, so it takes the same logging and
			// error-forward path as any other exception below.
			if (jResponse.getString("Status").equals("Error"))
				throw new AtlException(Util.getMessageWithoutBracket(jResponse.getString("Message")));
		}
		catch (Exception e)
		{
			CbsConfig.getLogger().logException(ServerLogger.getStackTrace(e), e, SystemLog.Type.SystemConfigError);
			return ErrorForwards.errorForward(e.getMessage());
		}
		return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxOK");
	};

	/**
	 * Discards the edits: loadValues makes the next execute refill the form from stored
	 * configuration, and the reply carries the ajaxCancel header.
	 */
	public static ITrigger<Index> cancelTrigger = (strutsAction, mapping, actionForm, request, response) -> {
		IndexBean indexBean = (IndexBean) actionForm;
		indexBean.setLoadValues(true);
		return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
	};

	public static ITrigger<Index> nullTrigger = (strutsAction, mapping, actionForm, request, response) -> {
		return null;
	};

	/**
	 * Opens the add form through the mapping's addDebugOption forward; the allowed-IP and
	 * exclude-host add triggers below do the same with their own forward names.
	 */
	public static ITrigger<Index> addDebugOptionTrigger = (strutsAction, mapping, actionForm, request, response) -> {
		return (getActionForward(mapping, "addDebugOption", request, response));
	};

	/**
	 * Deletes every checked row of the debug table from the debug options of the IndexBean kept in
	 * the session, not from the posted form. Each row's hidden ID column holds the hashCode the
	 * option had when editDebug built the table, so options are matched by hash code. For each
	 * checked row, only the first option with that code is removed. If the session bean is absent,
	 * the resulting exception is logged and becomes an error forward; on success null is returned.
	 */
	public static ITrigger<Index> removeDebugOptionTrigger = (strutsAction, mapping, actionForm, request, response) -> {
		HttpSession session = request.getSession();
		ListDebugsBean bean = (ListDebugsBean) actionForm;
		IndexBean ib = (IndexBean) session.getAttribute("ShowAdvancedIndexBean");
		try
		{
			Iterator itemIter = bean.getRows().iterator();
			while (itemIter != null && itemIter.hasNext())
			{
				ListTableRow row = (ListTableRow) itemIter.next();
				boolean toBeRemoved = row.isChecked();
				if (!toBeRemoved)
					continue;
				Iterator colIter = row.getCols().iterator();
				while (colIter != null && colIter.hasNext())
				{
					ListTableColumn column = (ListTableColumn) colIter.next();
					// Only the ID column carries the key; the other columns of the row are
					// skipped.
					if (column.getColumn().getColumnSpec().getID() != DebugView.ID_COLUMN.getID())
						continue;
					int debugHashCode = (Integer) column.getData();
					Iterator iter = ib.getEditConfigBean().getDebugOptionsCol().iterator();
					while (iter.hasNext())
					{
						EditConfigBean.DebugBean gb = (EditConfigBean.DebugBean) iter.next();
						if (gb.hashCode() == debugHashCode)
						{
							// Removing through the iterator keeps the list walk valid, and break
							// stops after the first match, so one checked row removes at most one
							// option.
							iter.remove();
							break;
						}
					}
					// A row has one ID column, so the column scan ends once that column is
					// handled.
					break;
				}
			}
		}
		catch (Exception e)
		{
			CbsConfig.getLogger().logException("", e, SystemLog.Type.SystemConfigError);
			return ErrorForwards.errorForward(e.getMessage());
		}
		return null;
	};

	public static ITrigger<Index> addAllowedIPOnServerTrigger = (strutsAction, mapping, actionForm, request, response) -> {
		return (getActionForward(mapping, "addAllowedIPOnServer", request, response));
	};

	/**
	 * Same flow as removeDebugOptionTrigger, applied to the allowed-IP-on-server entries and the
	 * ID column of the allowed IP table.
	 */
	public static ITrigger<Index> removeAllowedIPOnServerTrigger = (strutsAction, mapping, actionForm, request, response) -> {
		HttpSession session = request.getSession();
		ListAllowedIPOnServerBean bean = (ListAllowedIPOnServerBean) actionForm;
		IndexBean ib = (IndexBean) session.getAttribute("ShowAdvancedIndexBean");
		try
		{
			Iterator itemIter = bean.getRows().iterator();
			while (itemIter != null && itemIter.hasNext())
			{
				ListTableRow row = (ListTableRow) itemIter.next();
				boolean toBeRemoved = row.isChecked();
				if (!toBeRemoved)
					continue;
				Iterator colIter = row.getCols().iterator();
				while (colIter != null && colIter.hasNext())
				{
					ListTableColumn column = (ListTableColumn) colIter.next();
					if (column.getColumn().getColumnSpec().getID() != AllowedIPOnServerView.ID_COLUMN.getID())
						continue;
					int hashCode = (Integer) column.getData();
					Iterator iter = ib.getEditConfigBean().getAllowedIPOnServerOptionsCol().iterator();
					while (iter.hasNext())
					{
						EditConfigBean.AllowedIPOnServerBean gb = (EditConfigBean.AllowedIPOnServerBean) iter.next();
						if (gb.hashCode() == hashCode)
						{
							iter.remove();
							break;
						}
					}
					break;
				}
			}
		}
		catch (Exception e)
		{
			CbsConfig.getLogger().logException("", e, SystemLog.Type.SystemConfigError);
			return ErrorForwards.errorForward(e.getMessage());
		}
		return null;
	};

	public static ITrigger<Index> createExcludeHostTrigger = (strutsAction, mapping, actionForm, request, response) -> {
		return (getActionForward(mapping, "createExcludeHost", request, response));
	};

	/**
	 * Same flow as removeDebugOptionTrigger, applied to the proxy exclude hosts and the
	 * ProxyExcludeHostColumns ID column.
	 */
	public static ITrigger<Index> removeProxyExcludeHostTrigger = (strutsAction, mapping, actionForm, request, response) -> {
		HttpSession session = request.getSession();
		ListProxyExcludeHostBean bean = (ListProxyExcludeHostBean) actionForm;
		IndexBean ib = (IndexBean) session.getAttribute("ShowAdvancedIndexBean");
		try
		{
			Iterator itemIter = bean.getRows().iterator();
			while (itemIter != null && itemIter.hasNext())
			{
				ListTableRow row = (ListTableRow) itemIter.next();
				boolean toBeRemoved = row.isChecked();
				if (!toBeRemoved)
					continue;
				Iterator colIter = row.getCols().iterator();
				while (colIter != null && colIter.hasNext())
				{
					ListTableColumn column = (ListTableColumn) colIter.next();
					if (column.getColumn().getColumnSpec().getID() != ProxyExcludeHostColumns.ID_COLUMN.getID())
						continue;
					int hashCode = (Integer) column.getData();
					Iterator iter = ib.getEditConfigBean().getProxyExcludeHostsCol().iterator();
					while (iter.hasNext())
					{
						EditConfigBean.ProxyExcludeHostBean eb = (EditConfigBean.ProxyExcludeHostBean) iter.next();
						if (eb.hashCode() == hashCode)
						{
							iter.remove();
							break;
						}
					}
					break;
				}
			}
		}
		catch (Exception e)
		{
			CbsConfig.getLogger().logException("", e, SystemLog.Type.SystemConfigError);
			return ErrorForwards.errorForward(e.getMessage());
		}
		return null;
	};

	/**
	 * Renders or processes the page. Sessions without an admin-role Admin are sent to
	 * system-logon. Missing edit and system-file beans are created so that later steps can rely on
	 * them. Button triggers are tried in order on the debug table, the proxy exclude host table,
	 * the allowed IP table and then the index bean itself; the first forward that isForward
	 * accepts ends the request. Otherwise settings are filled in, the file browser is rebuilt and
	 * the success forward is returned. Any exception is logged and leads to the failure forward.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		Admin adm = (Admin) session.getAttribute("system");
		if (adm != null && adm.isAdminRole()) {
			String forwardTo = "success";

			String secondManagedUserName = "";
			IndexBean ib = (IndexBean) form;
			// Buttons are chosen before any trigger runs, so every response path carries them.
			setRightButtons(request, adm, ib);

			EditConfigBean eBean = ib.getEditConfigBean();
			if (eBean == null) {
				eBean = new EditConfigBean();
				ib.setEditConfigBean(eBean);
			}
			ShowSystemFileBean showSysFileBean = ib.getShowSystemFileBean();
			if (showSysFileBean == null)
			{
				showSysFileBean = new ShowSystemFileBean();
				ib.setShowSystemFileBean(showSysFileBean);
			}
			ActionForward forward;
			try {
				forward = getActionForward(this, eBean.getDebugTable(), mapping, request, response);
				if (isForward(forward))
					return forward;
				forward = getActionForward(this, eBean.getProxyExcludeHostTable(), mapping, request, response);
				if (isForward(forward))
					return forward;
				forward = getActionForward(this, eBean.getAllowedIPOnServerTable(), mapping, request, response);
				if (isForward(forward))
					return forward;

				forward = getActionForward(this, ib, mapping, request, response);
				if (isForward(forward))
					return forward;

				// secondManagedUserName stays empty only when both the admin's name and hashed
				// password match the server's system user settings; for any other admin, the name
				// is passed on to editSystemSettings.
				if (!adm.getName().equals(ServerConfig.getServerSettings().getSystemUser()) || !StringUtil.hashPwd(adm.getPwd()).equals(ServerConfig.getServerSettings().getSystemPwd()))
					secondManagedUserName = adm.getName();

				// Applying Archival Dates
				if (!CbsConfig.getConfigBean().isSyncedArchivalDates() && ConfigurationArchivalJob.isArchivalRequired())
				{
					// Configuration and branding are archived and the edit bean autosaved only
					// when archival dates are not yet synced and the archival job reports that
					// archival is required.
					ConfigurationArchivalJob cAJ = new ConfigurationArchivalJob();
					cAJ.archive(null, "Configuration", false);
					cAJ.archive(null, "Branding", false);
					com.ixdaria.cbs.system.config.Index.editAutoSave(eBean);
				}

				// loadValues is read before editSystemSettings and cleared only after it, so a
				// save or cancel reloads values exactly once, on the following render.
				boolean loadValues = ib.getLoadValues();
				com.ixdaria.cbs.system.config.Index.editSystemSettings(request, eBean, secondManagedUserName, loadValues);

				// Rebuilt on every render from the listDir, currentDir and currentHome left in the
				// bean by the last request.
				showSystemFile(showSysFileBean, request);

				if (loadValues)
					ib.setLoadValues(false);
				forward = getActionForward(mapping, forwardTo, request, response);
			} catch (Exception e) {
				CbsConfig.getLogger().logException("", e, SystemLog.Type.SystemConfigError);
				forward = getActionForward(mapping, "failure", request, response);
			}
			return forward;
		}
		return getActionForward(mapping, "system-logon", request, response);
	}

	/**
	 * Read-only admins get the button sets without save, except those of type USER_ONLY_RESELLER,
	 * who get save like other admins. The help variant is chosen whenever HelpManager says help is
	 * shown.
	 */
	private void setRightButtons(HttpServletRequest request, Admin admin, IndexBean indexBean) {
		if (admin.isReadOnly() && !Admin$Type.USER_ONLY_RESELLER.equals(admin.getType())) {
			if (HelpManager.isShowHelp(request)) {
				indexBean.setRightButtons(IndexBean.emptyCancelHelpButtons);
			} else {
				indexBean.setRightButtons(IndexBean.emptyCancelButtons);
			}
		} else {
			if (HelpManager.isShowHelp(request)) {
				indexBean.setRightButtons(IndexBean.fullButtons);
			} else {
				indexBean.setRightButtons(IndexBean.saveCancelButtons);
			}
		}
	}

	/**
	 * Builds the debug option table of the edit bean. With forceLoad, the bean's options are
	 * replaced by copy() results of the stored configuration's options, so edits stay in the bean
	 * until saved. Without forceLoad, the bean's current list is shown, possibly already reduced
	 * by removals. Each option becomes a row whose hidden ID column and row key are its hashCode,
	 * which removeDebugOptionTrigger later matches. An existing table bean is reused, so its own
	 * state carries over.
	 */
	public static void editDebug(EditConfigBean eBean, boolean forceLoad)
	{
		EditConfigBean myconfig = CbsConfig.getConfigBean();
		if (forceLoad)
		{
			List ll = new ArrayList();
			Iterator iter = myconfig.getDebugOptionsCol().iterator();
			while (iter.hasNext())
			{
				EditConfigBean.DebugBean db = (EditConfigBean.DebugBean) iter.next();
				ll.add(db.copy());
			}
			eBean.setDebugOptions(ll);
		}

		ListDebugsBean ab = eBean.getDebugTable();
		if (ab == null)
			ab = new ListDebugsBean();

		List dll = eBean.getDebugOptionsCol();
		List rows = new ArrayList();
		Iterator iter = dll.iterator();
		while (iter.hasNext())
		{
			EditConfigBean.DebugBean gb = (EditConfigBean.DebugBean) iter.next();
			List cols = new ArrayList();
			cols.add(new ListTableColumn(new IConstant$Column(DebugView.ID_COLUMN, false, true), Integer.valueOf(gb.hashCode())));
			cols.add(new ListTableColumn(new IConstant$Column(DebugView.KEY_COLUMN, true, false), gb.getKey()));
			cols.add(new ListTableColumn(new IConstant$Column(DebugView.VALUE_COLUMN, true, false), gb.getValue()));
			ListTableRow row = new ListTableRow(cols, gb.hashCode(), false, true, true);
			rows.add(row);
		}

		// Objects in the Debug array from getJObjs are sorted with
		// ComparatorUtil.JSON_OBJECT_COMPARATOR and appended through addRow after the option rows.
		JSONArray darr = getJObjs().getJSONArray("Debug");
		ArrayList jobjArr = new ArrayList();
		for (int i = 0; i < darr.length(); i++)
		{
			jobjArr.add(darr.getJSONObject(i));
		}
		Collections.sort(jobjArr, ComparatorUtil.JSON_OBJECT_COMPARATOR);
		for (JSONObject jobj : (ArrayList<JSONObject>) jobjArr)
		{
			addRow(jobj, (ArrayList<ListTableRow>) rows);
		}
		ab.setRows(rows);
		ab.setViews(DebugView.VIEW_LIST);
		eBean.setDebugTable(ab);
	}

	/**
	 * Same flow as editDebug for allowed IP ranges. forceLoad replaces the entries with copy()
	 * results from stored configuration, start and end fill the From and To columns, and each
	 * entry's hashCode keys its row for removeAllowedIPOnServerTrigger.
	 */
	public static void editAllowedIP(EditConfigBean eBean, boolean forceLoad)
	{
		EditConfigBean myconfig = CbsConfig.getConfigBean();
		if (forceLoad)
		{
			List ll = new ArrayList();
			Iterator iter = myconfig.getAllowedIPOnServerOptionsCol().iterator();
			while (iter.hasNext())
			{
				EditConfigBean.AllowedIPOnServerBean db = (EditConfigBean.AllowedIPOnServerBean) iter.next();
				ll.add(db.copy());
			}
			eBean.setAllowedIPOnServerOptions(ll);
		}

		ListAllowedIPOnServerBean ab = eBean.getAllowedIPOnServerTable();
		if (ab == null)
			ab = new ListAllowedIPOnServerBean();

		List rows = new ArrayList();
		List allowedIPs = eBean.getAllowedIPOnServerOptionsCol();
		Iterator iter = allowedIPs.iterator();
		while (iter.hasNext())
		{
			EditConfigBean.AllowedIPOnServerBean gb = (EditConfigBean.AllowedIPOnServerBean) iter.next();
			List cols = new ArrayList();
			cols.add(new ListTableColumn(new IConstant$Column(AllowedIPOnServerView.ID_COLUMN, false, true), Integer.valueOf(gb.hashCode())));
			cols.add(new ListTableColumn(new IConstant$Column(AllowedIPOnServerView.FROM_COLUMN, true, false), gb.getStart()));
			cols.add(new ListTableColumn(new IConstant$Column(AllowedIPOnServerView.TO_COLUMN, true, false), gb.getEnd()));
			ListTableRow row = new ListTableRow(cols, gb.hashCode(), false, true, true);
			rows.add(row);
		}

		JSONArray jsonarr = getJObjAllowedIPOnServer().getJSONArray("AllowedIPOnServer");
		ArrayList jobjArr = new ArrayList();
		for (int i = 0; i < jsonarr.length(); i++)
		{
			jobjArr.add(jsonarr.getJSONObject(i));
		}
		Collections.sort(jobjArr, ComparatorUtil.JSON_OBJECT_COMPARATOR);
		for (JSONObject jobj : (ArrayList<JSONObject>) jobjArr)
		{
			addRow4AllowedIPOnServer(jobj, (ArrayList<ListTableRow>) rows);
		}
		ab.setRows(rows);
		ab.setViews(AllowedIPOnServerView.VIEW_LIST);
		eBean.setAllowedIPOnServerTable(ab);
	}

	/**
	 * Copies the rebrand flag and the software update username and hashed password from stored
	 * configuration into the edit bean.
	 */
	public static void editSoftware(EditConfigBean eBean)
	{
		EditConfigBean cbsConfig = CbsConfig.getConfigBean();
		eBean.setRebrand(cbsConfig.isRebrand());
		eBean.setSoftwareUpdateUsername(cbsConfig.getSoftwareUpdateUsername());
		eBean.setSoftwareUpdateHashedPwd(cbsConfig.getSoftwareUpdateHashedPwd());
	}

	/**
	 * Returns a new object holding an empty JSONArray under Debug; the JSONException catch only
	 * prints the stack trace.
	 */
	private static JSONObject getJObjs()
	{
		JSONObject jobj = new JSONObject();
		try
		{
			jobj.put("Debug", new JSONArray());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jobj;
	}

	private static JSONObject getJObjAllowedIPOnServer()
	{
		JSONObject jobj = new JSONObject();
		try
		{
			jobj.put("AllowedIPOnServer", new JSONArray());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jobj;
	}

	/**
	 * Appends a row built from a JSON object with ID, DebugKey and DebugValue. getString throws
	 * JSONException when a key is missing, and Long.parseLong throws NumberFormatException when
	 * the ID is not a decimal long.
	 */
	private static void addRow(JSONObject jobj, ArrayList<ListTableRow> rows)
	{
		List cols = new ArrayList();
		cols.add(new ListTableColumn(new IConstant$Column(DebugView.ID_COLUMN, false, true), getID(jobj)));
		cols.add(new ListTableColumn(new IConstant$Column(DebugView.KEY_COLUMN, true, false), jobj.getString("DebugKey")));
		cols.add(new ListTableColumn(new IConstant$Column(DebugView.VALUE_COLUMN, true, false), jobj.getString("DebugValue")));
		ListTableRow row = new ListTableRow(cols, Long.parseLong(getID(jobj)), false, true, true);
		rows.add(row);
	}

	/**
	 * Like addRow, but reads From and To into the second and third columns.
	 */
	private static void addRow4AllowedIPOnServer(JSONObject jobj, ArrayList<ListTableRow> rows)
	{
		List cols = new ArrayList();
		cols.add(new ListTableColumn(new IConstant$Column(DebugView.ID_COLUMN, false, true), getID(jobj)));
		cols.add(new ListTableColumn(new IConstant$Column(DebugView.KEY_COLUMN, true, false), jobj.getString("From")));
		cols.add(new ListTableColumn(new IConstant$Column(DebugView.VALUE_COLUMN, true, false), jobj.getString("To")));
		ListTableRow row = new ListTableRow(cols, Long.parseLong(getID(jobj)), false, true, true);
		rows.add(row);
	}

	private static String getID(JSONObject jobj)
	{
		return jobj.getString("ID");
	}

	/**
	 * Fills the system file browser, and does nothing when no login user is in the session. A
	 * request for a folder other than the home list is first passed to checkInvalidFile. If that
	 * throws, an invalid-file message is set and listDir falls back to the current directory, so
	 * the browser stays where it was. Then either the home list or a folder listing is built. Any
	 * other exception is printed and written to the system log with the user name from the same
	 * system-user check that execute uses.
	 */
	private void showSystemFile(ShowSystemFileBean ssfb, HttpServletRequest request)
	{
		String secondManagedUserName = "";
		HttpSession session = request.getSession();
		LoginUser lu = (LoginUser) session.getAttribute("system");
		if (lu == null)
			return;
		if (!lu.getName().equals(ServerConfig.getServerSettings().getSystemUser()) || !StringUtil.hashPwd(lu.getPwd()).equals(ServerConfig.getServerSettings().getSystemPwd()))
			secondManagedUserName = lu.getName();
		try
		{
			String dir = Util.getDecodedPath(ssfb.getListDir());
			try
			{
				if (!isShowHome(ssfb))
				{
					DownloadSystemFile.checkInvalidFile(dir); // the picked copy checks the path only; this caller sets the message
				}
			}
			catch (Exception e)
			{
				ssfb.setErrMsg(WebResources.getRequestMessage(request, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.InvalidFile"));
				ssfb.setListDir(ssfb.getCurrentDir());
			}
			if (isShowHome(ssfb))
			{
				showHomes(request, ssfb);
			}
			else
			{
				showFiles(request, ssfb);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logThrowable(e, "", secondManagedUserName, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
		}
	}

	private boolean isShowHome(ShowSystemFileBean ssfb)
	{
		// True when listDir is null or empty, or when it is ".." while the current directory is
		// the selected home. Going up from a home therefore returns to the home list. Example:
		// with home /data and currentDir /data, a listDir of ".." shows the homes.
		return ((ssfb.getListDir() == null) || ("".equals(ssfb.getListDir()))) || ("..".equals(ssfb.getListDir()) && (ssfb.getCurrentDir().equals(ssfb.getCurrentHome())));
	}

	/**
	 * Lists the application home (omitted when Util.isBIAAS is true for the request), the system
	 * home and every configured user home, as rows with consecutive ids from 0 in the compact
	 * view. Example: with the app home shown and two user homes, ids run from 0 to 3. Afterwards
	 * the browser state is reset, so the next folder chosen becomes the current home and the
	 * breadcrumb is empty.
	 */
	private void showHomes(HttpServletRequest request, ShowSystemFileBean ssfb)
	{
		ArrayList rows = new ArrayList();
		int id = 0;

		ListSystemFileBean list = ssfb.getListSystemFiles();
		if (list == null)
		{
			list = new ListSystemFileBean();
			ssfb.setListSystemFiles(list);
		}
		list.setEditAction(null);

		ssfb.getListSystemFiles().setCurrentView(SystemFileView.sysDestinationCompactView);
		ssfb.getListSystemFiles().setSelectViewId(SystemFileView.sysDestinationCompactView.getId());

		if (!Util.isBIAAS(request))
		{
			addHomeDirRow("" + id, WebResources.getRequestMessage(request, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.AppHome"), ServerConfig.appHome, rows);
			id++;
		}

		addHomeDirRow("" + id, WebResources.getRequestMessage(request, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.SystemHome"), CbsConfig.getConfigBean().getSystemHome(), rows);

		id++;

		List userHomes = ServerConfig.getServerSettings().getUserHomes();
		Iterator iter = userHomes.iterator();
		while (iter.hasNext())
		{
			EditServerConfigForm$HomeBean hb = (EditServerConfigForm$HomeBean) iter.next();
			addHomeDirRow("" + id, WebResources.getRequestMessage(request, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.UserHome"), hb.getPath(), rows);
			id++;
		}

		list.setRows(rows);

		setShowHomeParam(ssfb);
		setParentDirs(ssfb, true);
	}

	/**
	 * Updates the browser state for a folder request and returns the directory to list. When
	 * setShowHomeParam has set selectHome, the requested directory becomes the current home and
	 * the flag is cleared. A literal ".." is replaced by the canonical parent of the current
	 * directory, which also becomes the new current directory.
	 */
	private String setShowFileDirParam(ShowSystemFileBean ssfb, String dir) throws IOException
	{
		if (ssfb.isSelectHome())
		{
			ssfb.setCurrentHome(dir);
			ssfb.setSelectHome(false);
		}
		if ("..".equals(dir))
		{
			dir = ssfb.getCurrentDir();
			File file = new File(dir);
			dir = file.getParentFile().getCanonicalPath();
			ssfb.setCurrentDir(dir);
		}
		else
		{
			ssfb.setCurrentDir(dir);
		}
		return dir;
	}

	/**
	 * Clears the directory state and sets selectHome, so the next folder listed is recorded as the
	 * current home.
	 */
	private void setShowHomeParam(ShowSystemFileBean ssfb)
	{
		ssfb.setCurrentDir("");
		ssfb.setListDir("");
		ssfb.setCurrentHome("");
		ssfb.setSelectHome(true);
	}

	/**
	 * Lists one page of the folder named by listDir in the full view. The folder's children are
	 * first written into a temporary BlockDB2 table and then read back in the table's key order.
	 * Only positions from firstIndex up to lastIndex become rows, after a leading ".." row. The
	 * table is closed and deleted in finally, even when listing or row building fails.
	 */
	private void showFiles(HttpServletRequest request, ShowSystemFileBean ssfb) throws IOException
	{
		ListSystemFileBean list = ssfb.getListSystemFiles();
		if (list == null)
		{
			list = new ListSystemFileBean();
			ssfb.setListSystemFiles(list);
		}
		list.setEditAction(null);

		ssfb.setListSystemFiles(list);

		ssfb.getListSystemFiles().setCurrentView(SystemFileView.sysDestinationFullView);
		ssfb.getListSystemFiles().setSelectViewId(SystemFileView.sysDestinationFullView.getId());

		// This is only the initial capacity; the list holds the up row plus at most one page of
		// children.
		ArrayList rows = new ArrayList(list.getCurrentView().getItemsPerPage());
		String dir = new File(Util.getDecodedPath(ssfb.getListDir())).getAbsolutePath();
		dir = setShowFileDirParam(ssfb, dir);

		// Pages are 1-based. Example: with 20 items per page and page 3, firstIndex is 40 and
		// lastIndex is 60, so children 40 through 59 are shown.
		int firstIndex = list.getCurrentView().getItemsPerPage() * (list.getCurrentPage() - 1);
		int lastIndex = firstIndex + list.getCurrentView().getItemsPerPage();
		int id = 0;

		BlockDB2 listFilesDb = null;
		try
		{
			listFilesDb = getListFilesDB(dir);

			// Row id 0 is the up-folder link, so children start at id 1, and ids count per page
			// rather than per folder.
			addFileDirRow(request, id + "", IConstant.SystemFileType.UP_FOLDER.getId(), "..", "..", "", "", rows, false, true);
			id++;

			Iterator iter = listFilesDb.iterateAll();
			int count = 0;
			while (iter.hasNext())
			{
				IBptree$SimpleValue sv = (IBptree$SimpleValue) iter.next();
				String name = sv.getStringValue();
				printDebugLog("Showing the child '" + name + " in show file explorer");
				File f = new File(dir, name);
				String dest = f.getAbsolutePath();
				// count runs over every child so that the page total below covers the whole
				// folder; only children in the page range are turned into rows.
				if (count >= firstIndex && count < lastIndex)
				{
					// Folders are passed with isUpDir true, so their name link navigates into
					// them. Files get a downloadFile link, a formatted size and a last-modified
					// time in the request's locale.
					if (FileUtil.isDirectory(f))
					{
						printDebugLog("Adding folder '" + f.getCanonicalPath() + "' to list table");
						addFileDirRow(request, id + "", IConstant.SystemFileType.FOLDER.getId(), FileUtil.getName(dest), dest, "", "", rows, true, true);
					}
					else
					{
						printDebugLog("Adding file '" + f.getCanonicalPath() + "' to list table");
						Locale locale = WebResources.getRequestLocale(request);
						addFileDirRow(
								request, id + "", IConstant.SystemFileType.FILE.getId(), FileUtil.getName(dest), dest, SizeUtil.formatSize(f.length()), DateUtil.formatDate(
										new Date(FileUtil.lastModified(f)), DateUtil.getDateTimeFormat(WebResources.getLanguageCode(locale), true, true), locale), rows, true, false);
					}
					id++;
				}
				count++;
			}
			// Ceiling division. Example: 45 children at 20 per page give 45 % 20 = 5, so 2 + 1 = 3
			// pages; 40 children give exactly 2 pages, and an empty folder gives 0.
			if (count % list.getCurrentView().getItemsPerPage() == 0)
				list.setTotalPages(count / list.getCurrentView().getItemsPerPage());
			else
				list.setTotalPages(count / list.getCurrentView().getItemsPerPage() + 1);

			ssfb.getListSystemFiles().setRows(rows);

			setParentDirs(ssfb, false);
			list.setViews(SystemFileView.newViewList(null));
		}
		finally
		{
			// The table is null when getListFilesDB threw, and in that case getListFilesDB has
			// already removed its own table.
			if (listFilesDb != null) {
				listFilesDb.close();
				listFilesDb.deleteTable();
			}
			printDebugLog("Closed BDB for folder '" + dir + "' successfully");
		}
	}

	/**
	 * Copies every child name of dir into a new temporary table, keyed by a ListFileKey built from
	 * the directory flag and the name, with the name as the value, and returns the table still
	 * open. The caller must then close and delete it. The folder iterator is closed in every case,
	 * and on any failure the table is closed and deleted before the exception propagates.
	 */
	private BlockDB2 getListFilesDB(String dir)
	{
		long count = 0;
		BlockDB2 listFilesDb = initListFilesBlockDB();
		printDebugLog("Start listing folder '" + dir + "'");
		FolderIterator fit = FolderIterator.getInstance(dir);
		boolean done = false;
		try
		{
			while (fit.hasNext())
			{
				ChildFile cf = (ChildFile) fit.next();
				String name = cf.getName();
				printDebugLog("Adding child '" + name + "' to BDB");
				listFilesDb.insert(new ListFileKey(cf.isDirectory(), name), new IBptree$SimpleValue(name));
				printDebugLog("Added child '" + name + "' to BDB successfully");
				// commit after every 4096 entries
				if (((++count) & 0xfff) == 0)
				{
					// The masked test is zero exactly when the incremented count is a multiple of
					// 4096, for example at 4096 and at 8192.
					listFilesDb.commit();
					printDebugLog("Committed BDB successfully");
				}
			}
			printDebugLog("Finished listing '" + dir + "'");
			// Set only after the loop completes, so the finally block can tell a full listing from
			// one cut short by an exception.
			done = true;
		}
		finally
		{
			try
			{
				fit.close();
				printDebugLog("Closed folder iterator for '" + dir + "' successfully");
			}
			finally
			{
				// On a failed listing the caller gets no table, so it is dropped here.
				if (!done)
				{
					listFilesDb.close();
					listFilesDb.deleteTable();
				}
			}
		}
		return listFilesDb;
	}

	/**
	 * Writes to the system log under the file-explorer tag only while showAdvancedDebug is on;
	 * otherwise it does nothing.
	 */
	private static void printDebugLog(String s)
	{
		if (!DebugFlags.showAdvancedDebug)
			return;
		ServerConfig.getSystemLogger().logEvent(DebugFlags.showFileExplorerLogTag + " " + s, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);
	}

	/**
	 * Creates a fresh read-write BlockDB2 table in the server's temp database path, for
	 * ListFileKey keys and SimpleValue values. cacheSize evaluates to 16 and blockSize to 32. The
	 * table name embeds the current time to the millisecond, so listings made in different
	 * milliseconds get different tables.
	 */
	private BlockDB2 initListFilesBlockDB()
	{
		int longestKey = 128;
		int cacheSize = 2 << 3;
		int blockSize = 2 << 4;
		int maxDegree = 12;
		int maxLevel = 7;
		int maxVExportSize = 2;
		int blockNumStart = 1;

		String table = "listFileTemp_" + DateUtil.formatDate(new Date(), "yyyy-MM-dd-HH-mm-ss.SSS", Locale.US);
		printDebugLog("BDB table name '" + table + "'");
		BlockDB2 jdb = new BlockDB2(ServerConfig.getTempDBPath(), ServerConfig.getTempDBContext(), table, ListFileKey.class, IBptree$SimpleValue.class, false, true, "rw", longestKey, cacheSize, (short) blockSize, maxDegree,
				(byte) maxLevel, maxVExportSize, blockNumStart);
		return jdb;
	}

	/**
	 * Adds one home row: a hidden id, a folder icon, the path as a link that calls setListDir, and
	 * the home type label. Backslashes in the path are doubled for the JavaScript string literal,
	 * and the string id is parsed as the row key.
	 */
	private void addHomeDirRow(String id, String type, String path, ArrayList<ListTableRow> rows)
	{
		List cols = new ArrayList();
		cols.add(new ListTableColumn(new IConstant$Column(SystemFileView.idColumn, false, true), id));
		cols.add(new ListTableColumn(new IConstant$Column(SystemFileView.iconColumn, true, true), IConstant.SystemFileType.FOLDER.getId()));
		LinkInfo linkInfo = new LinkInfo("javascript:setListDir(\"" + path.replace("\\", "\\\\") + "\")", null, null);
		cols.add(new ListTableColumn(new IConstant$Column(SystemFileView.createFileDirColumn(linkInfo), true, false), path));
		cols.add(new ListTableColumn(new IConstant$Column(SystemFileView.homeColumn, true, false), type));
		rows.add(new ListTableRow(cols, Long.parseLong(id), false, false, true));
	}

	/**
	 * Adds one browser row. isUpDir picks a setListDir navigation link, otherwise a downloadFile
	 * link is used; isFile adds the download icon column. Paths go through toJsString before
	 * entering the javascript: links, and for downloads backslashes are first replaced with "//".
	 * id must parse as a long, since it is also the row key.
	 */
	private void addFileDirRow(HttpServletRequest request, String id, String imgURL, String name, String dir, String fileSize, String lastModified, ArrayList<ListTableRow> rows,
			boolean isFile, boolean isUpDir)
	{
		printDebugLog("Start creating a row for '" + dir + "'");
		List cols = new ArrayList();
		cols.add(new ListTableColumn(new IConstant$Column(SystemFileView.idColumn, false, true), id));
		cols.add(new ListTableColumn(new IConstant$Column(SystemFileView.iconColumn, true, true), imgURL));
		LinkInfo linkInfo = null;
		String linkStr = "";
		if (isUpDir)
			linkStr = "javascript:setListDir(\"" + toJsString(dir) + "\")";
		else
			linkStr = "javascript:downloadFile(\"" + toJsString(dir.replace("\\", "//")) + "\")";
		linkInfo = new LinkInfo(linkStr, null, null);

		cols.add(new ListTableColumn(new IConstant$Column(SystemFileView.createFileDirColumn(linkInfo), true, false), name));

		String downloadStr = (isFile ? ("<a href='javascript:downloadFile(\"" + toJsString(dir.replace("\\", "//")) + "\")'><img border=\"0\" src=\"" + request.getContextPath() + "/"
				+ IConstant.SystemFileType.ZIP.getImageURL() + "\" /></img></a>") : "");
		cols.add(new ListTableColumn(new IConstant$Column(SystemFileView.downloadColumn, true, true), downloadStr));

		cols.add(new ListTableColumn(new IConstant$Column(SystemFileView.sizeColumn, true, false), fileSize));
		cols.add(new ListTableColumn(new IConstant$Column(SystemFileView.lastModifiedColumn, true, false), lastModified));

		rows.add(new ListTableRow(cols, Long.parseLong(id), false, false, true));
		printDebugLog("Finished to create a row for '" + dir + "'");
	}

	/**
	 * Escapes a file path for a double-quoted JavaScript string inside a javascript: link:
	 * backslashes are doubled, and quotes, markup characters, '%' and control characters become
	 * JavaScript unicode escapes.
	 */
	private static String toJsString(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray())
		{
			if (c == '\\')
				sb.append("\\\\");
			else if (c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c == '%' || c < 0x20)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * At the home list the breadcrumb is empty; inside a folder it runs from just below the
	 * current home down to the current directory.
	 */
	private void setParentDirs(ShowSystemFileBean ssfb, boolean isRoot)
	{
		if (isRoot)
		{
			ArrayList<FileEntry> list = new ArrayList<FileEntry>();
			ssfb.setParentDirs(list);
		}
		else
		{
			ssfb.setParentDirs(getParentDirs(ssfb.getCurrentHome(), ssfb.getCurrentDir()));
		}
	}

	/**
	 * Returns breadcrumb entries from just below homeDir down to destDir, outermost first. The
	 * result is empty when either argument is null or empty, or when both are equal. The method
	 * climbs with FileUtil.getParent, pushing each level onto a stack until it reaches homeDir or
	 * a null parent, then pops the stack to reverse the order. Example: home /a and dest /a/b/c
	 * push /a/b/c and /a/b, stop at /a, and yield /a/b then /a/b/c. Backslashes in entry paths are
	 * doubled.
	 */
	private ArrayList<FileEntry> getParentDirs(String homeDir, String destDir)
	{
		ArrayList<FileEntry> list = new ArrayList<FileEntry>();

		if ((homeDir == null) || ("".equals(homeDir)))
		{
			return list;
		}
		if ((destDir == null) || ("".equals(destDir)))
		{
			return list;
		}

		if (homeDir.equals(destDir))
			return list;

		IStack st = new LinkedStack();
		String dir = destDir;

		st.push(dir);

		dir = FileUtil.getParent(dir);
		while ((dir != null) && (!homeDir.equals(dir)))
		{
			st.push(dir);
			dir = FileUtil.getParent(dir);
		}

		while ((dir = (String) st.pop()) != null)
		{
			list.add(new FileEntry(dir.replace("\\", "\\\\"), FileUtil.getName(dir)));
		}
		return list;
	}
}
