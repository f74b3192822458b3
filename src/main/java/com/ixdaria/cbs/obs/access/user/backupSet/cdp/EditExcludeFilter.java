/*
 * Struts action that edits one exclude filter in the file settings of the cdp part of the backup
 * set held in the session under "EditBackupSetBean". execute first checks that a system or user
 * session exists, then passes the request to triggers on the form and on its pattern list, and
 * only then loads the filter named by the "id" parameter into the form. If there is no id, it
 * rebuilds the pattern list from the form's own patterns. saveTrigger checks that the name is
 * unique, encrypts a changed password and records the network credential, then adds the filter to
 * the stored list or updates the stored copy. Both save and cancel return to the parent page that
 * getParentAction picks.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.cdp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListPatternsBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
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

public class EditExcludeFilter extends EditTabs<EditExcludeFilter>
                               implements IConstant
{
    /**
     * Shared action object passed to getActionForward so it can run the triggers declared on this
     * class.
     */
    private static final EditExcludeFilter instance = new EditExcludeFilter();

    public static final ITrigger<EditExcludeFilter> addPatternTrigger = 
        (StrutsAction<?> stutsAction, ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) ->
        {
            // Opens the pattern editor with "?id=0" appended to the path of the "addPattern"
            // forward, so that editor receives an id of 0.
            ActionForward af = getActionForward(mapping, "addPattern", request, response);
            af.setPath(af.getPath()+"?id=0");
            return af;
        };

    public static final ITrigger<EditExcludeFilter> deleteRowTrigger = 
        (StrutsAction<?> stutsAction, ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) -> 
        {
            HttpSession session = request.getSession();
            ListPatternsBean list = (ListPatternsBean) actionForm;
            // Deletions act on the filter bean stored in the session, not on the submitted list
            // form; without a session bean nothing is removed.
            EditExcludeFilterBean bean = (EditExcludeFilterBean) session.getAttribute("EditExcludeFilterBean");
            if (bean == null)
                return null;
            
            List<ListTableRow> l = list.getRows();
            
            if (l == null) 
                return null;
            
            for (ListTableRow row: l) 
            {
                boolean checked = row.isChecked();
                if (!checked) 
                    continue;
                
                // Row ids are the pattern ids that listPatterns parsed to long, so turning them
                // back into strings finds the same pattern beans to remove.
                long patternId = row.getId();
                bean.removeEditPatternBean(Long.toString(patternId));
            }
            
            // Clears the reload flag after deleting and returns null, so no forward is chosen
            // here.
            bean.setReload(false);
            
            return null;
        };

    /**
     * Chooses the page to go back to. Only a preempted backup set with a filter bean that is not
     * read-only returns to the preempted backup set page; a null backup set or general bean, a
     * null filter bean, a read-only filter, or a set that is not preempted all return to the
     * backup set editor.
     */
    static String getParentAction(EditBackupSetBean bean, EditExcludeFilterBean efbean)
    {
        if (bean == null || bean.getGeneral() == null)
        {
            return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
        }
        else if (bean.getGeneral().isPreempted())
        {
            if (efbean == null)
            {
                return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
            }
            else if (efbean.isReadOnly())
            {
                return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
            }
            else
            {
                return IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET.getUrl();
            }
        }
        
        return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
    }
    
    public static final ITrigger<EditExcludeFilter> saveTrigger =
        new ITrigger<EditExcludeFilter>()
        {
            @Override
            public ActionForward execute(StrutsAction<?> stutsAction, ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
            {
                HttpSession session = request.getSession();
                EditExcludeFilterBean efbean = (EditExcludeFilterBean) actionForm;
                EditBackupSetBean beBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
                // If the backup set, its cdp bean or its file bean is missing, the save stops and
                // returns null, and nothing is stored.
                if (beBean == null)
                    return null;
                
                EditCdpBean cdpBean = beBean.getCdp();
                if (cdpBean == null)
                    return null;
                
                EditCdpBean.FileBean fileBean = cdpBean.getFile();
                if (fileBean == null)
                    return null;
                
                try
                {
                    // A duplicate name throws here, before anything changes, and the catch below
                    // turns it into an error forward.
                    checkDuplicateName(efbean, fileBean.getEditExcludeFilterBeanList(), request);
                    
                    // A null result means the form holds a filter that is not in the list yet.
                    EditExcludeFilterBean originalBean = fileBean.getEditExcludeFilterBean(efbean.getExcludeFilterId());

                    // Without credentials, empty strings are still passed to
                    // updateNetUseCredential for this top directory.
                    String username = "", password = "";
                    if (efbean.isRequireCredential())
                    {
                        // verifyPath is called before the credentials are read; an exception from
                        // it stops the save and goes to the error forward.
                        DbsManager.verifyPath(efbean.getTopDir());
                                                
                        username = efbean.getUsername();
                        password = efbean.getPassword();
                        
                        // only a changed password needs to be encrypted
                        if ((originalBean == null)
                            || !StringUtil.isEqual(originalBean.getPassword(), password))
                        {
                            password = EditBackupSet.encryptCredential(password);
                            efbean.setPassword(password);
                        }
                    }
                    EditBackupSet.updateNetUseCredential(beBean, efbean.getTopDir(), username, password);
                    
                    if (originalBean == null)
                    {
                        // case: New bean
                        fileBean.getEditExcludeFilterBeanList().add(efbean.clone());
                    }
                    else
                    {
                        // Copies the form's values into the stored bean, which stays in place in
                        // the list.
                        efbean.clone(originalBean);
                    }
                    
                    // Turns on the leave warning and clears the reload flag on the backup set bean
                    // only after the list has been updated.
                    EditBackupSet.setLeaveWarning(request, response, true);
                    
                    beBean.setReload(false);
                }
                catch (Exception e)
                {
                    // The exception message is both logged and shown to the user through the error
                    // forward.
                    ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                    
                    return ErrorForwards.getErrorForward(e.getMessage());
                }
                
                // Returns an "ajaxOK" header response that points to the parent page chosen from
                // the backup set bean and the saved form.
                return EditExcludeFilter.executeNAddHeader(request, response
                                                 , getParentAction(beBean, efbean)
                                                 , "ajaxOK");
            }

            // Two filters with different ids may not share a name. For example, saving id "2"
            // named "tmp" fails when id "1" is also named "tmp". The entry with the same id is
            // skipped, so saving a filter under its current name passes. Null arguments skip the
            // check.
            private void checkDuplicateName(EditExcludeFilterBean bean, List<EditExcludeFilterBean> list, HttpServletRequest request) throws Exception
            {
                if ((bean == null) || (list == null) || (request == null))
                    return;
                
                for (Object o: list)
                {
                    EditExcludeFilterBean l = (EditExcludeFilterBean) o;
                    if (!bean.getExcludeFilterId().equals(l.getExcludeFilterId()))
                    {
                        if (bean.getName().equals(l.getName()))
                        {
                            throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.error.DuplicatedName"));
                        }
                    }
                }                                
            }
        };

    /**
     * Stores nothing and returns an "ajaxCancel" header response to the same parent page that save
     * would use.
     */
    public static final ITrigger<EditExcludeFilter> cancelTrigger = 
        (StrutsAction<?> stutsAction, ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) -> 
            executeNAddHeader(request, response
                    , getParentAction(
                            (EditBackupSetBean) request.getSession().getAttribute("EditBackupSetBean"),
                            (EditExcludeFilterBean) actionForm)
                    , "ajaxCancel");
    
    /**
     * Does nothing and returns null.
     */
    public static final ITrigger<EditExcludeFilter> emptyTrigger = 
        (StrutsAction<?> stutsAction, ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) -> 
        {
            return null;
        };
    
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        EditExcludeFilterBean bean = (EditExcludeFilterBean) form;

        try
        {
            SystemSession system = (SystemSession) session.getAttribute("system");
            User user = (User) session.getAttribute("user");
            
            // Redirects to logon only when the session has neither a system nor a user attribute;
            // either one is enough to go on.
            if (system == null && user == null)
                return getActionForward(mapping, "system-logon", request, response);
            
            // Triggers on the form run first, then triggers on its pattern list; the first one
            // that returns a forward ends the request before any filter is loaded.
            ActionForward af = getActionForward(instance, bean, mapping, request, response);
            if (isForward(af))
                return af;
            
            ActionForward af2 = getActionForward(instance, bean.getListPatterns(), mapping, request, response);
            if (isForward(af2))
                return af2;
            
            EditBackupSetBean beBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
            // Without a backup set in the session, the page is shown as it is, with no data
            // loaded.
            if (beBean == null)
                return getActionForward(mapping, "success", request, response);
            
            String id = request.getParameter("id");
            
            // Network addresses are allowed only for a backup set of type "FILE" that is not
            // preempted. This assumes the general bean is not null.
            boolean isNetworkAddressAllowed = "FILE".equals(beBean.getGeneral().getType()) && !beBean.getGeneral().isPreempted();
            // Without an id, the form keeps its current values and only its pattern table is
            // rebuilt.
            if (id == null)
            {
                bean.setNetworkAddressAllowed(isNetworkAddressAllowed);
                listPatterns(bean.getEditPatternBeanList(), bean);
                
                return getActionForward(mapping, "success", request, response);
            }
            
            editExcludeFilter(beBean.getCdp(), id, isNetworkAddressAllowed, request, bean, beBean.getNetworkSourceSettings());
            
            // A policy is loaded only for a user session; a system session passes null.
            setButtons(id, request, system != null, user == null ? null : PolicyLoader.getPolicy(user, false), bean);
            
            return getActionForward(mapping, "success", request, response);
        }
        catch (Throwable e)
        {
            // Any error, including unchecked ones, is printed, logged and sent to the "failure"
            // forward.
            e.printStackTrace();
            ServerContext.getInstance().logException(e, "", "", SystemLog.Type.GUIConfigError);
        }
        
        return getActionForward(mapping, "failure", request, response);
    }
    
    /**
     * Fills the form exbBean from either a new filter or the stored filter with the given id; if a
     * required bean or id is missing, or the id is unknown, the form is left unchanged.
     */
    protected void editExcludeFilter(EditCdpBean bean, String id,boolean isNetworkAddressAllowed, HttpServletRequest request, EditExcludeFilterBean exbBean, NetworkSourceSettings nss)
    {
        if ((bean == null) || (id == null) || (exbBean == null))
            return;
        
        EditExcludeFilterBean efbBean;
        if (NEW_ROW_ID.equals(id))
        {
            efbBean = new EditExcludeFilterBean();
            
            // Only a new filter gets its type list here.
            efbBean.setTypeList(EditUser.getFilterTypeList(request));
        }
        else
        {
            EditCdpBean.FileBean fileBean = bean.getFile();
            if (fileBean == null)
                return;
            
            efbBean = fileBean.getEditExcludeFilterBean(id);
            if (efbBean == null)
                return;
            
            if (nss != null)
            {
                // Credentials are looked up by the filter's top directory. If none are found, the
                // credential flag is false and both username and password are set to empty
                // strings; if nss itself is null, the stored fields are left as they are.
                Credentials c = nss.getCredentials(efbBean.getTopDir());
                boolean isRequireCredential = (c != null);

                efbBean.setRequireCredential(isRequireCredential);
                efbBean.setUsername(isRequireCredential ? c.getUser() : "");
                efbBean.setPassword(isRequireCredential ? c.getPassword() : "");
            }
        }

        efbBean.setNetworkAddressAllowed(isNetworkAddressAllowed);
        // Changes the shared privilege object in the session, so the write state it gets here also
        // applies to other pages that read "GRANTED_PRIVILEGES".
        setPrivilege(efbBean.isReadOnly(), (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES"));
        // Copies the loaded filter into the form, which is the object the page shows.
        efbBean.clone(exbBean);
        
        // The table is built from the loaded filter's patterns but stored on the form.
        listPatterns(efbBean.getEditPatternBeanList(), exbBean);
    }
    
    /**
     * Sets write enable or disable on the first granted privilege whose id matches
     * ContinuousBackupSettings and ignores the rest; if no privileges are granted, nothing
     * happens.
     */
    private void setPrivilege(boolean isReadOnly, Collection<Privilege> grantPrivilege)
    {
        if (grantPrivilege == null)
            return;
        
        for (Privilege p:grantPrivilege)
        {
            if (!PrivilegeConstant$Privilege.ContinuousBackupSettings.getID().equals(p.getID()))
                continue;
            
            if (isReadOnly)
            {
                p.setWriteDisable();
            }
            else
            {
                p.setWriteEnable();
            }
            break;
        }
    }
        
    /**
     * Builds a fresh pattern table on every call and replaces the bean's list, with create and
     * delete buttons wired to addPatternTrigger and deleteRowTrigger and rows linked to the
     * pattern editor.
     */
    protected void listPatterns(List<EditPatternBean> patterns, EditExcludeFilterBean bean)
    {
        if ((patterns == null) || (bean == null))
            return;
        
        ListPatternsBean list = new ListPatternsBean();
        
        list.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPatternTrigger, true, PrivilegeConstant$Privilege.ContinuousBackupSettings.getReadName(), PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName()));
        list.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteRowTrigger, true, PrivilegeConstant$Privilege.ContinuousBackupSettings.getReadName(), PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName()));
        
        list.setEditAction("/obs/access/user/backupSet/cdp/EditPattern.do");
        
        List<ListTableRow> rows = new ArrayList<ListTableRow>();
        for (EditPatternBean pattern: patterns)
        {
            List<ListTableColumn> cols = new ArrayList<ListTableColumn>();
            cols.add(new ListTableColumn(new IConstant$Column(com.ixdaria.cbs.obs.access.user.backupSet.source.PatternSourceView.idColumnSpec, false, true), pattern.getPatternId()));
            cols.add(new ListTableColumn(new IConstant$Column(com.ixdaria.cbs.obs.access.user.backupSet.source.PatternSourceView.patternColumnSpec, true, false), pattern.getPattern()));
            // The row id is the pattern id parsed as a long, so a pattern id that is not a number
            // throws NumberFormatException; the row also receives the negation of the pattern's
            // read-only flag.
            rows.add(new ListTableRow(cols, Long.parseLong(pattern.getPatternId()), false, !pattern.isReadOnly(), true));
        }
        
        list.setRows(rows);
        
        bean.setListPatterns(list);
        
        // For a read-only filter, the buttons of the list just built are set again through
        // EditBackupSet, using privilege names from getListTableButtonsPrivName for read and write
        // mode.
        if (bean.isReadOnly())
        {
            EditBackupSet.setListTableButtons(
                      "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPatternTrigger
                    , "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteRowTrigger
                    , true
                    , EditBackupSet.getListTableButtonsPrivName(PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.READ)
                    , EditBackupSet.getListTableButtonsPrivName(PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE)
                    , bean.getListPatterns());
        }
    }
    
    /**
     * Picks the button sets. A new row gets no left buttons and the add set on the right; an
     * existing row gets LEFT_BUTTONS and the edit set. Each right set has a help variant, used
     * only when help is shown and Help read access is enabled. For example, editing an existing
     * filter with help off gives RIGHT_BUTTONS_EDIT_NO_HELP.
     */
    private void setButtons(String id, HttpServletRequest request, boolean isSystem, Policy policy, EditExcludeFilterBean bean)
    {
        if ((id == null) || (bean == null))
            return;
        
        bean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : EditExcludeFilterBean.LEFT_BUTTONS);
        
        boolean isShowHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystem, policy, PrivilegeConstant$Privilege.Help.getID());
        
        if (NEW_ROW_ID.equals(id))
        {
            if (isShowHelp)
                bean.setRightButtons(EditExcludeFilterBean.RIGHT_BUTTONS_ADD);
            else
                bean.setRightButtons(EditExcludeFilterBean.RIGHT_BUTTONS_ADD_NO_HELP);
        }
        else
        {
            if (isShowHelp)
                bean.setRightButtons(EditExcludeFilterBean.RIGHT_BUTTONS_EDIT);
            else
                bean.setRightButtons(EditExcludeFilterBean.RIGHT_BUTTONS_EDIT_NO_HELP);
        }
    }
}
