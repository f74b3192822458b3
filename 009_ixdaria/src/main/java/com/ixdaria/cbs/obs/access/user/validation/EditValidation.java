/*
 * Builds the user validation page's table from a list of users that an earlier step left in the
 * session under "users". execute first checks for a logged-on system session, then lets the
 * inherited trigger dispatch return a forward. Otherwise it turns each user into one row of eight
 * columns, stores the table in the form bean and removes "users" from the session, so each list is
 * consumed once. Any throwable is logged and routed to "failure".
 */
package com.ixdaria.cbs.obs.access.user.validation;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.ListUsersView$ClientType;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implements the user validation edit page.
 */
public class EditValidation extends EditTabs<EditValidation> implements IConstant
{
	/**
	 * Singleton handed to the inherited getActionForward so that the trigger fields of this class
	 * can be dispatched.
	 */
	private static final EditValidation instance = new EditValidation();

	/**
	 * Reads the user table from the form bean and returns null whether or not a table is present.
	 */
	public static final ITrigger<EditValidation> rowCheckTrigger = (action, mapping, form, request, response) -> {
		ListUsersBean  bean = ((EditValidationBean) form).getListUsers();
		if (bean == null)
		{
			return null;
		}
		for (ListTableRow row : bean.getRows())
		{
			if (!row.isChecked())
			{
				// dummy
			}
		}
		return null;
	};

	public static final ITrigger<EditValidation> emptyTrigger = (action, mapping, form, request, response) -> {
		return null;
	};

	public static final ITrigger<EditValidation> defaultTrigger = (action, mapping, form, request, response) -> {
		return null;
	};

	/**
	 * execute the operation.
	 */
	@Override
	public ActionForward execute(ActionMapping   mapping,
								 ActionForm      form, 
								 HttpServletRequest request, 
								 HttpServletResponse response)
	{
		HttpSession      session;
		EditValidationBean bean;

		session = request.getSession();
		bean    = (EditValidationBean) form;
		try
		{
			// Without a system session the request goes to the logon page before any trigger or
			// table work.
			if ((SystemSession) session.getAttribute("system") == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			
			// A non-null forward from trigger dispatch ends the request here, skipping the table
			// rebuild and the removal of "users" from the session.
			ActionForward actionForward = getActionForward(instance, bean, mapping, request, response);
			if (actionForward != null)
			{
				return actionForward;
			}

			// If "users" is absent, editValidation returns at once and the bean keeps whatever
			// table it already had.
			ArrayList<User> users = (ArrayList<User>) session.getAttribute("users");
			
			editValidation(users, request, bean);
			
			session.removeAttribute("users");
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			// Throwable is caught, so errors as well as exceptions are logged and sent to
			// "failure" instead of propagating.
			e.printStackTrace();
			ServerContext.getSystemLogger().log(e, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Fills the user table of the validation page.
	 */
	private void editValidation(ArrayList<User> users, HttpServletRequest request, EditValidationBean bean)
	{
		// Null input leaves the bean untouched; an empty user list still installs an empty table.
		if (users == null || bean == null)
		{
			return;
		}
		
		ListUsersBean listUsersBean = new ListUsersBean();
		ArrayList<ListTableRow> rows = new ArrayList<>();
		
		for (User user : users)
		{
			ArrayList<ListTableColumn> columns = new ArrayList<>();
			columns.add(new ListTableColumn(new IConstant$Column(ValidationColumns.ID, false, true), user.getID()));
			columns.add(new ListTableColumn(new IConstant$Column(ValidationColumns.getClientTypeColumn(request), true, ValidationColumns.SORTABLE), getClientType(user.getClientType())));
			columns.add(new ListTableColumn(new IConstant$Column(ValidationColumns.NAME, true, ValidationColumns.SORTABLE), user.getName()));
			columns.add(new ListTableColumn(new IConstant$Column(ValidationColumns.ALIAS, true, ValidationColumns.SORTABLE), getAlias(user.getAlias())));
			columns.add(new ListTableColumn(new IConstant$Column(ValidationColumns.OWNER, true, false), getOwner(user.getOwner())));
			
			List<BackupSet> backupSets = user.getBackupSetList();
			// The default value "ALL" matches the value of the first option built by
			// getBackupSetList; a user without backup sets gets no options at all.
			columns.add(new ListTableColumn(new IConstant$Column(ValidationColumns.BACKUP_SET, true, false), "ALL", DEFAULT_LOCALE, getBackupSetList(backupSets, request)));
			
			columns.add(new ListTableColumn(new IConstant$Column(ValidationColumns.VERIFY_CHECKSUM, true, false), Boolean.FALSE, DEFAULT_LOCALE, getVerifyChecksumOptionList()));
			columns.add(new ListTableColumn(new IConstant$Column(ValidationColumns.LAST_CHECK, true, ValidationColumns.SORTABLE), getLastCheck(user.getLastStorageRebuildTime())));
			// The row id is the user ID parsed as a long, so a non-numeric ID throws
			// NumberFormatException, which execute catches and routes to "failure".
			rows.add(new ListTableRow(columns, Long.parseLong(user.getID()), false, true, false));
		}

		listUsersBean.setRows(rows);
		
		bean.setListUsers(listUsersBean);
	}

	/**
	 * Only the exact strings "OBM" and "ACB" are mapped to the view's client type ids; any other
	 * value, null included, is returned unchanged.
	 */
	private String getClientType(String clientType)
	{
		if ("OBM".equals(clientType))
		{
			return ListUsersView$ClientType.OBM.getId();
		}
		else if ("ACB".equals(clientType))
		{
			return ListUsersView$ClientType.ACB.getId();
		}
		else
		{
			return clientType;
		}
	}
	
	private String getAlias(String alias)
	{
		// For example "abc" becomes "(abc)"; a null alias becomes "(null)" through string
		// concatenation.
		return "(" + alias + ")";
	}
	
	private String getOwner(String owner)
	{
		// An empty owner is shown as "--"; null is not matched and is returned as null.
		return "".equals(owner) ? "--" : owner;
	}
	
	private String getLastCheck(long checkTimestamp)
	{
		// Zero or negative timestamps mean no recorded check and show "--"; positive values are
		// milliseconds since the epoch, formatted to the second.
		return checkTimestamp <= 0 ? "--" : DateUtil.format(new Date(checkTimestamp), "yyyy-MM-dd HH:mm:ss");
	}
	
	private ArrayList<SelectOption> getVerifyChecksumOptionList()
	{
		ArrayList options = new ArrayList();
		options.add(new SelectOption("", ""));

		return options;
	}
	
	/**
	 * With no backup sets the list stays empty and has no "All" entry; otherwise "All" comes
	 * first, so two sets give three options.
	 */
	private ArrayList<SelectOption> getBackupSetList(List<BackupSet> backupSets, HttpServletRequest request)
	{
		ArrayList options = new ArrayList();
		if (backupSets == null || backupSets.isEmpty())
		{
			return options;
		}
		
		options.add(new SelectOption(MessageLookup.getMessage(request, "jsp.obs.access.user.validation.All"), "ALL"));
		for (BackupSet backupSet : backupSets)
		{
			options.add(new SelectOption(backupSet.getName(), backupSet.getID()));
		}
		
		return options;
	}
}
