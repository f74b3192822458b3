/*
 * Handles requests from the Microsoft 365 filter edit page in a backup set's source settings, as a
 * Struts action driven by triggers. execute first requires a system or user logon, then dispatches
 * any trigger fired by the page's buttons or by its pattern and standard-folder list tables. With
 * no trigger, it prepares the form: it sets the mode, chooses the buttons, and either rebuilds the
 * list tables from the form's own lists or loads a filter by id. The save trigger validates the
 * form and writes it into the filter list of the EditBackupSetBean session attribute, either as a
 * new entry or over the existing one. Helpers build the table rows and the include and exclude
 * source-type options, which differ for personal accounts.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This FILE consists of all the actions performed on the EditM365Filter.jsp
 */
public class EditM365Filter extends EditFilter implements IConstant
{
    // ------------------------
    // ListTable Form Related
    // ------------------------

    private final static EditM365Filter instance = new EditM365Filter();

    /**
     * Opens the add-pattern page, appending the query parameter id=0 to the mapped path so that
     * page is reached with id 0.
     */
    public final static ITrigger<EditM365Filter> addPatternTrigger = (action, mapping, form, request, response) -> {
        ActionForward forward = getActionForward(mapping, "addM365Pattern", request, response);
        forward.setPath(forward.getPath() + "?id=0");
        return forward;
    };

    /**
     * Removes each checked row of the pattern table from the filter form held in the session. A
     * row's numeric id becomes the string key, so row id 7 removes the pattern keyed "7". Every
     * path returns null, including when the session form or the row list is missing.
     */
    public final static ITrigger<EditM365Filter> removePatternsTrigger = (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        ListM365PatternsBean listForm = (ListM365PatternsBean)form;

        // The form edited here is the one in the session under EditM365FilterBean.NAME, not the
        // posted list-table form.
        EditM365FilterBean filterForm = (EditM365FilterBean)session.getAttribute(EditM365FilterBean.NAME);

        if (null == filterForm)
        {
            return null;
        }

        List<ListTableRow> rows = listForm.getRows();

        if (null == rows)
        {
            return null;
        }

        for (ListTableRow row : rows)
        {
            if (!row.isChecked())
                continue;

            filterForm.removeEditPatternBean(Long.toString(row.getId()));
        }

        // Marks the session form as not to be reloaded once the removal is done.
        filterForm.setReload(false);

        return null;
    };

    /**
     * Same as the add-pattern trigger, but for the standard-folder page, again passing id=0.
     */
    public final static ITrigger<EditM365Filter> addStandardFolderTrigger = (action, mapping, form, request, response) -> {
        ActionForward forward = getActionForward(mapping, "addM365StandardFolder", request, response);
        forward.setPath(forward.getPath() + "?id=0");
        return forward;
    };

    /**
     * Mirrors the pattern removal for the standard-folder table, using the folder list's remove
     * method with each checked row's id as the key.
     */
    public final static ITrigger<EditM365Filter> removeStandardFoldersTrigger = (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        ListM365StandardFoldersBean listForm = (ListM365StandardFoldersBean)form;

        EditM365FilterBean filterForm = (EditM365FilterBean)session.getAttribute(EditM365FilterBean.NAME);

        if (null == filterForm)
        {
            return null;
        }

        List<ListTableRow> rows = listForm.getRows();

        if (null == rows)
        {
            return null;
        }

        for (ListTableRow row : rows)
        {
            if (!row.isChecked())
                continue;

            filterForm.removeEditM365PStandardFolderBean(Long.toString(row.getId()));
        }

        filterForm.setReload(false);

        return null;
    };

    // ------------------------
    // Top Buttons Related
    // ------------------------

    public final static ITrigger<EditM365Filter> saveTrigger = (action, mapping, form, request, response) -> {
        // Stores the edited filter in the backup set's M365 filter list. If the backup set form,
        // its source or its filter is missing from the session, it returns null and changes
        // nothing.
        HttpSession session = request.getSession();
        EditM365FilterBean filterForm = (EditM365FilterBean)form;

        EditBackupSetBean backupSetForm = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");

        if (null == backupSetForm)
        {
            return null;
        }

        EditSourceBean sourceForm = backupSetForm.getSource();

        if (null == sourceForm)
        {
            return null;
        }

        // The cast assumes the source of this backup set carries an M365 filter bean.
        EditSourceBean$M365FilterBean m365Filter = (EditSourceBean$M365FilterBean)sourceForm.getFilter();

        if (null == m365Filter)
        {
            return null;
        }

        try
        {
            // The checks run in order: the name must not repeat an existing filter's, the pattern
            // or folder list must not be empty, and the same-target include check must pass. The
            // first failure throws, and its message becomes the error forward.
            EditM365FilterBean.checkName(filterForm, m365Filter.getEditFilterBeanList(), request,
                    "jsp.obs.policy.values.error.DuplicatedName");
            validatePatternList(filterForm, request);
            EditM365FilterBean.checkSameTargetIncludeFilter(filterForm, m365Filter.getEditFilterBeanList(), request);

            // A filter id already present in the list means an edit; a missing one means a new
            // filter is being added.
            EditM365FilterBean oldFilter = (EditM365FilterBean)m365Filter.getEditFilterBean(filterForm.getFilterId());
            // The description and type icon are derived from a filter object built from the form,
            // using the request locale, before the form is stored.
            AbstractFilter filter = ShowAccess.getFilter(filterForm);
            filterForm.setDescription(BackupSetHandler.describeFilter(filter, WebResources.getRequestLocale(request)));
            filterForm.setTypeImageUrl(EditUser.getTypeImageURL(filter));

            if (null == oldFilter)
            {
                // When the list already holds a preempted filter, the new one goes through
                // addFilter instead of a plain append.
                if (hasPreemptedFilter(m365Filter.getEditFilterBeanList()))
                {
                    addFilter(request, filterForm, m365Filter.getEditFilterBeanList());
                }
                else
                {
                    // A fresh bean copied from the form is appended, not the request form itself.
                    m365Filter.getEditFilterBeanList().add(filterForm.clone());
                }
            }
            else
            {
                // On edit, the form's values are copied onto the existing entry in place, so the
                // entry keeps its position in the list.
                filterForm.clone(oldFilter);
            }

            // Sets the backup set page's leave warning only after every check has passed and the
            // list is updated.
            EditBackupSet.setLeaveWarning(request, response, true);
        }
        catch (Exception e)
        {
            // Any failed check or conversion is logged as a GUI configuration error, and its
            // message is returned through an error forward.
            ServerConfig.getSystemLogger().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ErrorForwards.getErrorForward(e.getMessage());
        }

        // On success, the parent action is run with the ajaxOK header added.
        return executeNAddHeader(request, response, getParentAction(backupSetForm, filterForm), "ajaxOK");
    };

    /**
     * Cancel writes nothing to the backup set and returns to the parent action with the ajaxCancel
     * header.
     */
    public final static ITrigger<EditM365Filter> cancelTrigger = (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        EditM365FilterBean filterForm = (EditM365FilterBean)form;

        EditBackupSetBean backupSetForm = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");

        return executeNAddHeader(request, response, getParentAction(backupSetForm, filterForm), "ajaxCancel");
    };

    /**
     * Help has no server-side work and always returns null.
     */
    public final static ITrigger<EditM365Filter> helpTrigger = (action, mapping, form, request, response) -> {
        return null;
    };

    /**
     * The server side of the page's validatePatternList: a default or custom filter needs at least
     * one pattern row, a mailbox standard folder filter at least one folder (the folder list); with none the save is refused with the page's NoPattern message.
     */
    private static void validatePatternList(EditM365FilterBean bean, HttpServletRequest request) throws Exception
    {
        // Any type other than STANDARD_FOLDER checks the pattern list. For example, type
        // MAILBOX_STANDARD_FOLDER with an empty folder list fails even if patterns exist.
        List<?> rows = EditM365FilterBean.STANDARD_FOLDER.equals(bean.getTypeOption()) ? bean.getEditM365StandardFolderBeanList() : bean.getEditPatternBeanList();
        if (rows == null || rows.isEmpty())
        {
            throw new Exception(WebResources.getRequestMessage(request, "jsp.js_variable.NoPattern"));
        }
    }

    /**
     * Copies the form into the session attribute editM365Filter, creating that bean on first use.
     * Does nothing if either argument is null.
     */
    private static void setSession(HttpSession session, EditM365FilterBean filterForm)
    {
        if (null == session || null == filterForm)
        {
            return;
        }

        EditM365FilterBean editM365FilterBean = (EditM365FilterBean)session.getAttribute("editM365Filter");

        if (null == editM365FilterBean)
        {
            editM365FilterBean = new EditM365FilterBean();
            session.setAttribute("editM365Filter", editM365FilterBean);
        }

        // Copies the form's values onto the existing session bean, so the same session object is
        // reused on later calls.
        filterForm.clone(editM365FilterBean);
    }

    // ---------------------------
    // execute
    // ---------------------------

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();

        EditM365FilterBean filterForm = (EditM365FilterBean)form;

        try
        {
            LoginUser systemUser = (LoginUser)session.getAttribute("system");
            User user = (User)session.getAttribute("user");

            // Either a system logon or a user logon is enough; with neither, the request goes to
            // the logon page.
            if (null == systemUser && null == user)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // The top-directory request is handled before any trigger dispatch. callTrigger is
            // cleared before the form is copied to the session and the request is forwarded to the
            // top-directory page with id=0.
            if ("editM365TopDir".equals(filterForm.getCallTrigger()))
            {
                filterForm.setCallTrigger(null);
                setSession(session, filterForm);
                ActionForward forward = getActionForward(mapping, "editM365TopDir", request, response);
                forward.setPath(forward.getPath() + "?id=0");
                return forward;
            }

            // dispatch any trigger fired from the form or its list tables
            ActionForward actionForward = getActionForward(instance, filterForm, mapping, request, response);

            // The form's own buttons are checked first, then the pattern table, then the
            // standard-folder table; the first one that yields a forward ends the request.
            if (isForward(actionForward))
                return actionForward;

            actionForward = getActionForward(instance, filterForm.getListPatterns(), mapping, request, response);

            if (isForward(actionForward))
                return actionForward;

            actionForward = getActionForward(instance, filterForm.getListStandardFolders(), mapping, request, response);

            if (isForward(actionForward))
                return actionForward;

            EditBackupSetBean backupSetForm = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");

            // Without a backup set in the session there is no filter list to load, so the page is
            // shown as it is.
            if (null == backupSetForm)
            {
                return getActionForward(mapping, "success", request, response);
            }

            String id = request.getParameter("id");

            // Mode is set only when an id is passed: NEW_ROW_ID means add, and any other id means
            // edit.
            if (null != id)
            {
                filterForm.setMode(NEW_ROW_ID.equals(id) ? "add" : "edit");
            }

            // Buttons depend on the mode just set. A policy is looked up only when a user is
            // logged on, and only for the help privilege check.
            setButtons(request, null != systemUser, null == user ? null : PolicyUtil.getPolicy(user, false), filterForm);

            // No id means a redraw of the current form, for example after a list-table removal, so
            // the tables are rebuilt from the form's own lists.
            if (null == id)
            {
                listPatterns(filterForm.getEditPatternBeanList(), filterForm);
                listStandardFolders(filterForm.getEditM365StandardFolderBeanList(), filterForm);
                return getActionForward(mapping, "success", request, response);
            }

            // Whether the destination is a personal account decides which source-type option lists
            // a new filter receives.
            boolean isPersonal = backupSetForm.getGeneral().getOffice365().getEditDestinationBean().getOffice365().isPersonalAccount();

            editFilter(backupSetForm.getSource(), id, request, filterForm, isPersonal);

            return getActionForward(mapping, "success", request, response);

        }
        catch (Throwable e)
        {
            // Any error, including a bad folder name or id found while building the tables, is
            // logged and mapped to the failure forward.
            e.printStackTrace();
            ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
            ActionForward actionForward = getActionForward(mapping, "failure", request, response);
            return actionForward;
        }
    }

    // ---------------------------
    // Edit Methods
    // ---------------------------

    /**
     * Prepare the m365 filter for editing
     */
    protected void editFilter(EditSourceBean sourceForm, String id, HttpServletRequest request, EditM365FilterBean filterForm,
                              boolean isPersonal)
    {
        // Does nothing if id, request or filterForm is null, or if an existing id has no matching
        // filter.
        if ((null == id) || (null == request) || (null == filterForm))
        {
            return;
        }

        EditM365FilterBean f;

        // A new filter starts from defaults, with its type list and source-type lists filled in
        // for the locale and account kind. An existing filter is looked up by id in the source's
        // filter list.
        if (NEW_ROW_ID.equals(id))
        {
            Locale locale = WebResources.getRequestLocale(request);
            f = new EditM365FilterBean();
            f.setTypeList(EditUser.getFilterTypeList(request));
            f.setIncludeSourceTypeList(getIncludeSourceTypeList(locale, isPersonal));
            f.setExcludeSourceTypeList(getExcludeSourceTypeList(locale, isPersonal));
        }
        else
        {
            EditSourceBean$FilterBean filterBean = sourceForm.getFilter();

            if (null == filterBean)
            {
                return;
            }

            f = (EditM365FilterBean)filterBean.getEditFilterBean(id);

            if (null == f)
            {
                return;
            }
        }

        f.setMode(NEW_ROW_ID.equals(id) ? "add" : "edit");

        // Privileges are set from the filter's read-only flag and the session's GRANTED_PRIVILEGES
        // collection.
        setPrivilege(f.isReadOnly(), (Collection)request.getSession().getAttribute("GRANTED_PRIVILEGES"));

        // Copies the new or found filter's values onto the request form that the page then shows.
        f.clone(filterForm);

        // Both tables are built from f's lists, not from the request form's.
        listPatterns(f.getEditPatternBeanList(), filterForm);
        listStandardFolders(f.getEditM365StandardFolderBeanList(), filterForm);
    }

    // ---------------------------
    // List Table Methods
    // ---------------------------

    @Override
    protected ListM365PatternsBean getNewListPatternsBean()
    {
        // Supplies the M365 pattern list bean for EditFilter's shared pattern-table code.
        return new ListM365PatternsBean();
    }

    /**
     * Builds one table row per standard folder: a hidden id column and a name column. The name
     * column shows the display name of the ExchangeStandardFolder constant named by the stored
     * pattern. Returns without touching the form if either argument is null.
     */
    private void listStandardFolders(List<EditM365StandardFolderBean> edittM365StandardFolderBeanList, EditM365FilterBean filterForm)
    {
        if ((null == edittM365StandardFolderBeanList) || (null == filterForm))
        {
            return;
        }

        ListM365StandardFoldersBean listForm = new ListM365StandardFoldersBean();

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (EditM365StandardFolderBean form : edittM365StandardFolderBeanList)
        {
            ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

            columns.add(new ListTableColumn(new IConstant$Column(StandardFolderView.ID_COLUMN, false, true), form.getPatternId()));

            // valueOf throws if the stored pattern is not a constant name, and the caller's catch
            // in execute turns that into the failure forward.
            columns.add(new ListTableColumn(new IConstant$Column(StandardFolderView.NAME_COLUMN, true, false),
                                            Constant.ExchangeStandardFolder.valueOf(form.getPattern()).getDisplayName()));

            // The row id is parsed from the pattern id, so a non-numeric id throws
            // NumberFormatException. The fourth argument is the inverse of the folder's read-only
            // flag.
            rows.add(new ListTableRow(columns, Long.parseLong(form.getPatternId()), false, !form.isReadOnly(), true));
        }

        listForm.setRows(rows);
        filterForm.setListM365StandardFoldersBean(listForm);

        // Determine the list table selection is available

        if (filterForm.isReadOnly())
        {
            // Wires Create and Delete to the standard-folder triggers, with the read and write
            // privilege names for source filter settings.
            EditBackupSet.setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditM365Filter.addStandardFolderTrigger,
                                "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditM365Filter.removeStandardFoldersTrigger,
                                true, EditBackupSet.getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.READ),
                                EditBackupSet.getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE),
                                filterForm.getListStandardFolders());
        }
    }

    // ---------------------------
    // GUI methods
    // ---------------------------

    /**
     * Sets the buttons to be displayed for editing the m365 filter
     */
    private void setButtons(HttpServletRequest r, boolean isSystem, Policy policy, EditM365FilterBean filterForm)
    {
        // Any mode other than "edit", including none, gets the Add buttons. Help appears only when
        // help is on for the request and read access to Help is granted. For example, mode "add"
        // with help off gets RIGHT_BUTTONS_ADD_NO_HELP.
        if (null == filterForm)
        {
            return;
        }

        filterForm.setLeftButtons(EditM365FilterBean.LEFT_BUTTONS);

        // isSystem and policy are passed through to the privilege check, so a system logon with no
        // policy is still evaluated.
        boolean isHelp = HelpManager.isShowHelp(r) && EditBackupSet.isEnableRead(isSystem, policy, PrivilegeConstant$Privilege.Help.getID());

        if ("edit".equals(filterForm.getMode()))
        {
            if (isHelp)
            {
                filterForm.setRightButtons(EditM365FilterBean.RIGHT_BUTTONS_EDIT);
            }
            else
            {
                filterForm.setRightButtons(EditM365FilterBean.RIGHT_BUTTONS_EDIT_NO_HELP);
            }
        }
        else
        {
            if (isHelp)
            {
                filterForm.setRightButtons(EditM365FilterBean.RIGHT_BUTTONS_ADD);
            }
            else
            {
                filterForm.setRightButtons(EditM365FilterBean.RIGHT_BUTTONS_ADD_NO_HELP);
            }
        }

    }

    public static ArrayList<SelectOption> getIncludeSourceTypeList(Locale locale, boolean isPersonal)
    {
        // Personal accounts get only the Users and mailbox standard folder options to include.
        return isPersonal ? getIncludePersonalSourceTypeList(locale) : getIncludeNonPersonalSourceTypeList(locale);
    }

    public static ArrayList<SelectOption> getExcludeSourceTypeList(Locale locale, boolean isPersonal)
    {
        // Each exclude list is the matching include list plus a trailing folders option.
        return isPersonal ? getExcludePersonalSourceTypeList(locale) : getExcludeNonPersonalSourceTypeList(locale);
    }

    /**
     * Each option pairs a localized label with a fixed value that the filter stores, so reordering
     * changes only the display order.
     */
    private static ArrayList<SelectOption> getIncludeNonPersonalSourceTypeList(Locale locale)
    {
        ArrayList<SelectOption> l = new ArrayList<SelectOption>();
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("MS365_SHORTCUT_USERS", locale), "USERS"));
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("MS365_SHORTCUT_GROUPS", locale), "GROUPS"));
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("MS365_SHORTCUT_SHAREPOINT_SITES", locale), "SITE_COLLECTIONS"));
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("MS365_SHORTCUT_PUBLIC_FOLDERS", locale), "PUBLIC_FOLDERS"));
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("STANDARD_FOLDER_IN_MAILBOX", locale), "MAILBOX_STANDARD_FOLDERS"));
        return l;
    }

    private static ArrayList<SelectOption> getExcludeNonPersonalSourceTypeList(Locale locale)
    {
        ArrayList<SelectOption> l = new ArrayList<SelectOption>();
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("MS365_SHORTCUT_USERS", locale), "USERS"));
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("MS365_SHORTCUT_GROUPS", locale), "GROUPS"));
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("MS365_SHORTCUT_SHAREPOINT_SITES", locale), "SITE_COLLECTIONS"));
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("MS365_SHORTCUT_PUBLIC_FOLDERS", locale), "PUBLIC_FOLDERS"));
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("STANDARD_FOLDER_IN_MAILBOX", locale), "MAILBOX_STANDARD_FOLDERS"));
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("FOLDERS", locale), "FILES_OR_FOLDERS"));
        return l;
    }

    /**
     * Personal accounts have no groups, sites or public folders options.
     */
    private static ArrayList<SelectOption> getIncludePersonalSourceTypeList(Locale locale)
    {
        ArrayList<SelectOption> l = new ArrayList<SelectOption>();
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("MS365_SHORTCUT_USERS", locale), "USERS"));
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("STANDARD_FOLDER_IN_MAILBOX", locale), "MAILBOX_STANDARD_FOLDERS"));
        return l;
    }

    private static ArrayList<SelectOption> getExcludePersonalSourceTypeList(Locale locale)
    {
        ArrayList<SelectOption> l = new ArrayList<SelectOption>();
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("MS365_SHORTCUT_USERS", locale), "USERS"));
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("STANDARD_FOLDER_IN_MAILBOX", locale), "MAILBOX_STANDARD_FOLDERS"));
        l.add(new SelectOption(ObxMessages.BUNDLE.getMessage("FOLDERS", locale), "FILES_OR_FOLDERS"));
        return l;
    }

    // The names EditM365FilterBean gives the OK, Cancel and Help buttons.
    public static final ITrigger<EditM365Filter> OK_TRIGGER = saveTrigger;
    public static final ITrigger<EditM365Filter> CANCEL_TRIGGER = cancelTrigger;
    public static final ITrigger<EditM365Filter> HELP_TRIGGER = helpTrigger;
}
