/*
 * Struts action behind the M365 filter editor of a backup set's source. execute requires a system
 * session or a user, lets triggers on the form and on its two list tables claim the request first,
 * then fills the EditM365FilterBean form from the filter chosen by the "id" parameter and builds
 * its pattern and standard-folder tables. The static triggers act on the session's
 * "EditM365FilterBean" and "EditBackupSetBean": they remove checked rows, open the add pages, or
 * on save merge the form into the backup set's M365 filter list and then hand back to the parent
 * action.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditM365Filter extends EditFilter implements IConstant
{
    /**
     * Single shared instance handed to trigger dispatch as the action argument; every field
     * declared here is static, so one instance can serve every request.
     */
    private static final EditM365Filter defaultInstance = new EditM365Filter();

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
    {
	HttpSession session = request.getSession();
	EditM365FilterBean bean = (EditM365FilterBean) form;

	try
	{
	    // Either a system session or a user on the HTTP session is enough; the logon forward is
	    // taken only when both are missing.
	    SystemSession sysSession = (SystemSession) session.getAttribute("system");
	    User user = (User) session.getAttribute("user");
	    if (sysSession == null && user == null)
	    {
		return getActionForward(mapping, "system-logon", request, response);
	    }

	    // The top-directory picker is reached through the call trigger rather than a button;
	    // clearing the trigger first keeps a later request on this same bean from redirecting
	    // again.
	    if ("editM365TopDir".equals(bean.getCallTrigger()))
	    {
		bean.setCallTrigger(null);
		ActionForward forward = getActionForward(mapping, "editM365TopDir", request, response);
		forward.setPath(forward.getPath() + "?id=" + "0");
		return forward;
	    }

	    // Each of the three dispatches lets a trigger on the form, the pattern table or the
	    // standard-folder table return its own forward; the first that isForward accepts ends the
	    // request, otherwise control falls through to rendering below.
	    ActionForward forward = getActionForward(defaultInstance, bean, mapping, request, response);
	    if (isForward(forward))
	    {
		return forward;
	    }
	    forward = getActionForward(defaultInstance, bean.getListPatterns(), mapping, request, response);
	    if (isForward(forward))
	    {
		return forward;
	    }
	    forward = getActionForward(defaultInstance, bean.getListStandardFolders(), mapping, request, response);
	    if (isForward(forward))
	    {
		return forward;
	    }

	    // With no backup set under edit there is no source to read filters from, so the page
	    // renders with whatever the form already holds.
	    EditBackupSetBean editBackupSetBean = (EditBackupSetBean)
	        session.getAttribute("EditBackupSetBean");
	    if (editBackupSetBean == null)
	    {
		return getActionForward(mapping, "success", request, response);
	    }

	    String id = request.getParameter("id");
	    // The mode changes only when an id arrives, so a request without one keeps the previous
	    // mode for setButtons; for example, an id equal to NEW_ROW_ID gives "add" and any other id
	    // gives "edit".
	    if (id != null)
	    {
		bean.setMode(NEW_ROW_ID.equals(id) ? "add" : "edit");
	    }

	    // A policy is loaded only when a user is on the session; a system session passes true for
	    // the system flag and, without a user, a null policy.
	    setButtons(request, sysSession != null, user == null ? null : PolicyLoader.getPolicy(user, false), bean);

	    // Without an id, the tables are rebuilt from the form bean's own lists instead of from the
	    // saved filter.
	    if (id == null)
	    {
		listPatterns(bean.getEditPatternBeanList(), bean);
		listStandardFolders(bean.getEditM365StandardFolderBeanList(), bean);
		return getActionForward(mapping, "success", request, response);
	    }

	    editFilter(editBackupSetBean.getSource(), id, request, bean);

	    return getActionForward(mapping, "success", request, response);
	}
        catch (Throwable t)
	{
	    // Any Throwable, runtime errors included, is printed, logged as a GUI configuration error
	    // and turned into the "failure" forward instead of reaching the container.
	    t.printStackTrace();

	    ServerContext.getInstance().logException(t,"", "", Type.GUIConfigError);
	    return getActionForward(mapping, "failure", request, response);
	}
    }

    /**
     * Loads the filter named by id into the form bean editFilterBean2: a new filter carrying the
     * filter type options when id is NEW_ROW_ID, otherwise the saved filter of that id on the
     * source. A null argument, a source without a filter bean or an unknown id returns without
     * touching the form.
     */
    protected void editFilter(EditSourceBean editSourceBean, String id, HttpServletRequest request,
        EditM365FilterBean editFilterBean2)
    {
	if (id == null || request == null || editFilterBean2 == null)
	{
	    return;
	}

	EditM365FilterBean editFilterBean = null;
	if (NEW_ROW_ID.equals(id))
	{
	    editFilterBean = new EditM365FilterBean();
	    editFilterBean.setTypeList(EditUser.getFilterTypeList(request));
	}
	else
	{
	    EditSourceBean.FilterBean filterBean = editSourceBean.getFilter();
	    if (filterBean == null)
	    {
		return;
	    }

	    editFilterBean = (EditM365FilterBean) filterBean.getEditFilterBean(id);
	    if (editFilterBean == null)
	    {
		return;
	    }
	}
	
	// Privileges are applied from the found filter's read-only flag and the session's
	// "GRANTED_PRIVILEGES" before its values reach the form.
	setPrivilege(editFilterBean.isReadOnly(), (Collection<String>)
	    request.getSession().getAttribute("GRANTED_PRIVILEGES"));
	
	// Values flow from the found filter into the form; the save trigger later copies the form back
	// into the saved filter. The tables are built from the found filter's lists but stored on the
	// form.
	editFilterBean.clone(editFilterBean2);
	listPatterns(editFilterBean.getEditPatternBeanList(), editFilterBean2);
	listStandardFolders(editFilterBean.getEditM365StandardFolderBeanList(), editFilterBean2);
    }

    @Override
    protected ListM365PatternsBean getNewListPatternsBean()
    {
	return new ListM365PatternsBean();
    }

    /**
     * Builds the standard-folder table with one row per folder, holding its id column and the
     * folder's display name; a null list or bean leaves the form's table as it was.
     */
    private void listStandardFolders(List<EditM365StandardFolderBean> editM365StandardFolderBeanList,
        EditM365FilterBean bean)
    {
	if (editM365StandardFolderBeanList == null || bean == null)
	{
	    return;
	}

	ListM365StandardFoldersBean listM365StandardFoldersBean = new ListM365StandardFoldersBean();
	ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

	for (EditM365StandardFolderBean editM365StandardFolderBean: editM365StandardFolderBeanList)
	{
	    ArrayList<ListTableColumn> row = new ArrayList<ListTableColumn>();

	    row.add(new ListTableColumn(new IConstant$Column(ColumnLabels.PATTERN_ID, false, true),
	        editM365StandardFolderBean.getPatternId()));

	    // valueOf needs the stored pattern to be the exact name of an ExchangeStandardFolder
	    // constant; any other text throws IllegalArgumentException, which execute's catch turns
	    // into the failure forward.
	    row.add(new ListTableColumn( new IConstant$Column(ColumnLabels.PATTERN, true, false),
	        ExchangeStandardFolder.valueOf(editM365StandardFolderBean.getPattern()).getDisplayName()));

	    // The row id is the folder's pattern id parsed as a long, so pattern ids must be decimal
	    // numbers; the remove trigger turns it back with Long.toString, so an id such as "007"
	    // returns as "7" and matches no folder.
	    rows.add(new ListTableRow(row, Long.parseLong(editM365StandardFolderBean.getPatternId()),
	        false, !editM365StandardFolderBean.isReadOnly(), true));
	}
	listM365StandardFoldersBean.setRows(rows);
	bean.setListM365StandardFoldersBean(listM365StandardFoldersBean);
	if (bean.isReadOnly())
	{
	    // Attaches Create and Delete buttons wired to the standard-folder add and remove triggers,
	    // gated by the SourceSettingsFilter read and write privilege names.
	    EditBackupSet.setListTableButtons(
		"com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addStandardFolderTrigger,
		"com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeStandardFolderTrigger,
		true, EditBackupSet.getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.READ),
		  EditBackupSet.getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE),
		  bean.getListStandardFolders());
	}
    }

    /**
     * Picks the right-hand buttons from the mode and help availability; for example, mode "edit"
     * with help gives RIGHT_BUTTONS_EDIT, while a null or "add" mode without help gives
     * RIGHT_BUTTONS_ADD_NO_HELP.
     */
    private void setButtons(HttpServletRequest request, boolean isSystemSession, Policy policy,
        EditM365FilterBean bean)
    {
	if (bean == null)
	{
	    return;
	}

	bean.setLeftButtons(EditM365FilterBean.LEFT_BUTTONS);
	// Help shows only when HelpManager enables it for the request and the caller may read the Help
	// privilege under the given session kind and policy.
	boolean showHelp = HelpManager.isShowHelp(request)
	    && EditBackupSet.isEnableRead(isSystemSession, policy, PrivilegeConstant$Privilege.Help.getID());
	if ("edit".equals(bean.getMode()))
	{
	    if (showHelp)
	    {
		bean.setRightButtons(EditM365FilterBean.RIGHT_BUTTONS_EDIT);
	    }
	    else
	    {
		bean.setRightButtons(EditM365FilterBean.RIGHT_BUTTONS_EDIT_NO_HELP);
	    }
	}
	else if (showHelp)
	{
	    bean.setRightButtons(EditM365FilterBean.RIGHT_BUTTONS_ADD);
	}
	else
	{
	    bean.setRightButtons(EditM365FilterBean.RIGHT_BUTTONS_ADD_NO_HELP);
	}
    }

    /**
     * Opens the add-pattern page, appending id 0 to its path.
     */
    public static final ITrigger<EditM365Filter> addPatternTrigger2 = (action, mapping, form, request, response) ->
    {
	ActionForward forward = getActionForward(mapping, "addM365Pattern", request, response);
	forward.setPath(forward.getPath() + "?id=" + "0");
	return forward;
    };

    /**
     * Deletes each checked pattern row from the session's filter form, matching the row's long id
     * as a string. A missing form or row list returns null straight away, and no path here yields
     * a forward of its own.
     */
    public static final ITrigger<EditM365Filter> removePatternTrigger = (action, mapping, form, request, response) ->
    {
	HttpSession session = request.getSession();
	ListM365PatternsBean listM365PatternsBean = (ListM365PatternsBean) form;
	EditM365FilterBean editM365FilterBean =
	    (EditM365FilterBean) session.getAttribute("EditM365FilterBean");
	if (editM365FilterBean == null)
	{
	    return null;
	}

	List<ListTableRow> rows = listM365PatternsBean.getRows();
	if (rows == null)
	{
	    return null;
	}

	for (ListTableRow row: rows)
	{
	    if (!row.isChecked())
	    {
		continue;
	    }

	    editM365FilterBean.removeEditPatternBean(Long.toString(row.getId()));
	}
	editM365FilterBean.setReload(false);
	return null;
    };

    /**
     * Opens the add-standard-folder page, appending id 0 to its path.
     */
    public static final ITrigger<EditM365Filter> addStandardFolderTrigger = (action, mapping, form, request, response) ->
    {
	ActionForward forward = getActionForward(mapping, "addM365StandardFolder", request, response);
	forward.setPath(forward.getPath() + "?id=" + "0");
	return forward;
    };

    /**
     * Same removal as for patterns, applied to the standard-folder table and the form's
     * standard-folder list.
     */
    public static final ITrigger<EditM365Filter> removeStandardFolderTrigger = (action, mapping, form, request, response) -> 
    {
	HttpSession session = request.getSession();
	ListM365StandardFoldersBean listM365StandardFoldersBean = (ListM365StandardFoldersBean) form;
	EditM365FilterBean editM365FilterBean =
	    (EditM365FilterBean) session.getAttribute("EditM365FilterBean");
	if (editM365FilterBean == null)
	{
	    return null;
	}

	List<ListTableRow> rows = listM365StandardFoldersBean.getRows();
	if (rows == null)
	{
	    return null;
	}

	for (ListTableRow row: rows)
	{
	    if (!row.isChecked())
	    {
		continue;
	    }

	    editM365FilterBean.removeEditM365PStandardFolderBean(
	        Long.toString(row.getId()));
	}
	editM365FilterBean.setReload(false);
	return null;
    };

    /**
     * Reaches the saved filters through the session's backup set, its source and the source's M365
     * filter bean; if any link is missing, it returns null without saving.
     */
    public static final ITrigger<EditM365Filter> saveFilterTrigger2 = (action, mapping, form, request, response) -> 
    {
	HttpSession session = request.getSession();
	EditM365FilterBean editM365FilterBean = (EditM365FilterBean) form;
	// used to store and retrieve Filter saved for the current backup set
	EditBackupSetBean editBackupSetBean = (EditBackupSetBean)
	    session.getAttribute("EditBackupSetBean");
	if (editBackupSetBean == null)
	{
	    return null;
	}

	EditSourceBean editSourceBean = editBackupSetBean.getSource();
	if (editSourceBean == null)
	{
	    return null;
	}

	EditSourceBean.M365FilterBean m365FilterBean =
	    (EditSourceBean.M365FilterBean) editSourceBean.getFilter();
	if (m365FilterBean == null)
	{
	    return null;
	}

	try
	{
	    // checkName runs before any change, so a rejected name leaves the saved list untouched;
	    // the exception's message becomes the error forward.
	    checkName(editM365FilterBean, m365FilterBean.getEditFilterBeanList(), request);

	    EditM365FilterBean originalEditM365FilterBean = (EditM365FilterBean)
	        m365FilterBean.getEditFilterBean(editM365FilterBean.getFilterId());
	    // An id not found on the list means the form holds a new filter: addFilter places it when
	    // hasPreemptedFilter reports one on the list, otherwise the form's clone() result is
	    // appended.
	    if (originalEditM365FilterBean == null)
	    {
		if (hasPreemptedFilter(m365FilterBean.getEditFilterBeanList()))
		{
		    addFilter(request, editM365FilterBean, m365FilterBean.getEditFilterBeanList());
		}
		else
		{
		    m365FilterBean.getEditFilterBeanList().add(
		        editM365FilterBean.clone());
		}
	    }
	    else
	    {
		// An existing filter is updated in place by copying the form into it, so the list keeps
		// the same object at the same position.
		editM365FilterBean.clone(originalEditM365FilterBean);
	    }

	    // Leave Warning
	    EditBackupSet.setLeaveWarning(request, response,true);
	}
        catch (Exception e)
	{
	    ServerContext.getInstance().logError(e.getMessage(), e, "", "", Type.GUIConfigError);
	    return ErrorForwards.getErrorForward(e.getMessage());
	}

	// On success, the response goes to the parent action with "ajaxOK".
	String parentAction = getParentAction(editBackupSetBean, editM365FilterBean);

	return executeNAddHeader(request, response, parentAction, "ajaxOK");
    };

    /**
     * Cancel copies nothing back; it only reports "ajaxCancel" to the parent action.
     */
    public static final ITrigger<EditM365Filter> cancelTrigger2 = (action, mapping, form, request, response) -> 
    {
	HttpSession session = request.getSession();
	EditM365FilterBean editM365FilterBean = (EditM365FilterBean) form;
	EditBackupSetBean editBackupSetBean = (EditBackupSetBean)
	    session.getAttribute("EditBackupSetBean");
	String parentAction = getParentAction(editBackupSetBean, editM365FilterBean);

	return executeNAddHeader(request, response, parentAction, "ajaxCancel");
    };

    /**
     * Trigger that does nothing and yields no forward.
     */
    public static final ITrigger<EditM365Filter> nullTrigger = (action, mapping, form, request, response) -> 
    {
	return null;
    };
}
