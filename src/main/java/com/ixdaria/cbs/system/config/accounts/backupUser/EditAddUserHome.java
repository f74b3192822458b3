/*
 * Backs a dialog where an administrator chooses server-wide user home directories to add to the
 * backup user being edited. execute requires an Admin under the session attribute "system" and
 * first lets getActionForward handle a button trigger. It then fills the dialog list with the
 * server config's homes, minus those already held in the session's "EditSysUserBean" backup
 * settings. addTrigger reads the checked rows back, finds each server home by its directory path
 * and appends a clone of it to that same session list, then returns to the edit-user page.
 */
package com.ixdaria.cbs.system.config.accounts.backupUser;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.config.Index;
import com.ixdaria.cbs.obs.config.ListUserHomesBean;
import com.ixdaria.cbs.obs.config.UserHomeView;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditAddUserHome extends EditTabs<EditAddUserHome>
    implements IConstant
{
    /**
     * Single shared instance handed to getActionForward; the class keeps no instance fields, so
     * sharing it across requests carries no per-request data.
     */
    private static final EditAddUserHome actionInstance = new EditAddUserHome();

    public EditAddUserHome()
    {
    }

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        ActionForward actionForward;
        // Stays empty for the configured system account and otherwise holds the admin's name for
        // listUserHomes and error logging.
        String userName = "";
        HttpSession session = request.getSession();

        EditAddUserHomeBean bean = (EditAddUserHomeBean)form;

        try
        {
            Admin admin = (Admin)session.getAttribute("system");
            if (admin == null)
                return getActionForward(mapping, "system-logon", request, response);
            
            // Only an exact match on both the configured system user name and the hashed password
            // keeps userName empty. An admin named "ops" gets "ops"; the system user logged on
            // with its configured password keeps "".
            if (!admin.getName().equals(ServerContext.getServerConfig().getSystemUser()) ||
                 !StringUtil.hashPwd(admin.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd()))
                userName = admin.getName();

            // When getActionForward yields a forward, for example after a button trigger ran, that
            // forward is returned as is and the list below is not rebuilt.
            actionForward = getActionForward(actionInstance, bean, mapping, request, response);
            if (isForward(actionForward))
                return actionForward;

            EditSysUserBean editUser = (EditSysUserBean)session.getAttribute("EditSysUserBean");
            // Each link of the session chain is checked, because the list built below needs the
            // user's current homes to exclude them.
            if (editUser == null || editUser.getBackupUserSettings() == null || editUser.getBackupUserSettings().getUserHomes() == null)
                return getActionForward(mapping, "failure", request, response);

            editAddUserHome(editUser.getBackupUserSettings().getUserHomes().getUserHomeBeanList(), ServerContext.getServerConfig().getUserHomes(), request, userName, bean);

            // Set on every display so the dialog shows the Add, Cancel and Help buttons bound to
            // the triggers below.
            bean.setRightButtons(EditAddUserHomeBean.RIGHT_BUTTONS);
            
            return getActionForward(mapping, "success", request, response);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            // Logged with userName, so failures by the system account carry an empty user.
            ServerContext.getSystemLog().logError(ex, "", userName, SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Builds a fresh list bean from the not-yet-assigned homes and strips its create, delete and
     * edit controls, so the dialog only offers selection.
     */
    private void editAddUserHome(ArrayList<EditServerConfigForm$HomeBean> existingUserHomeBeanList, ArrayList<EditServerConfigForm$HomeBean> allUserHomeBeanList, HttpServletRequest request, String user, EditAddUserHomeBean bean)
    {
        ListUserHomesBean listBean = new ListUserHomesBean();
        bean.setListUserHomes(listBean);
        EditServerConfigForm serverForm = new EditServerConfigForm();
        Index.listUserHomes(getAvailableBeanList(existingUserHomeBeanList, allUserHomeBeanList), serverForm, request, user, false, true, listBean);
        // Clear the buttons
        
        listBean.setCreateRowButton(null);
        listBean.setDeleteRowButton(null);
        listBean.setEditAction(null);
    }
    
    /**
     * Works on clones of the server list, so removals never touch the server config. Example:
     * server homes /a, /b, /c and the user has /b, so clones of /a and /c are returned.
     */
    private ArrayList<EditServerConfigForm$HomeBean> getAvailableBeanList(ArrayList<EditServerConfigForm$HomeBean> userHomeBeanList, ArrayList<EditServerConfigForm$HomeBean> allUserHomeBeanList)
    {
        ArrayList<EditServerConfigForm$HomeBean> clonedAllUserHomeBeanList = EditUserHomesBean.cloneUserHomeList(allUserHomeBeanList, new ArrayList<EditServerConfigForm$HomeBean>());
        Iterator<EditServerConfigForm$HomeBean> iterator = clonedAllUserHomeBeanList.iterator();
        while(iterator.hasNext())
            if (getUserHomeBean(iterator.next().getPath(), userHomeBeanList) != null)
                iterator.remove();
        
        return clonedAllUserHomeBeanList;
    }
    
    /**
     * Linear search with case-sensitive equals on the path; returns the first match or null.
     */
    public static EditServerConfigForm$HomeBean getUserHomeBean(String path, ArrayList<EditServerConfigForm$HomeBean> userHomeBeanList)
    {
        for(EditServerConfigForm$HomeBean bean : userHomeBeanList)
            if (bean.getPath().equals(path))
                return bean;
        return null;
    }

    // The triggers

    public static final ITrigger<EditAddUserHome> addTrigger = (action, mapping, form, request, response) -> {
        // Each missing link in the session chain just closes the dialog with "ajaxOK" and adds
        // nothing.
        HttpSession session = request.getSession();

        EditAddUserHomeBean bean = (EditAddUserHomeBean)form;
        // Get the user settings 

        EditSysUserBean editUser = (EditSysUserBean)session.getAttribute("EditSysUserBean");
        if (editUser == null)
            return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxOK");

        EditBackupUserSettingsBean backupUserSettings = editUser.getBackupUserSettings();
        if (backupUserSettings == null)
            return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxOK");
    
        EditUserHomesBean userHomes = backupUserSettings.getUserHomes();
        if (userHomes == null)
            return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxOK");

        ArrayList<EditServerConfigForm$HomeBean> userHomeBeanList = userHomes.getUserHomeBeanList();
        // Created and stored back on the session bean so the additions below persist there.
        if (userHomeBeanList == null)
        {
            userHomeBeanList = new ArrayList<EditServerConfigForm$HomeBean>();
            userHomes.setUserHomeBeanList(userHomeBeanList);
        }

        // Get the available user home
        Collection rows = bean.getListUserHomes().getRows();

        // A null forward is returned when the list has no rows.
        if (rows == null)
            return null;

        try
        {
            for(Iterator iter = rows.iterator(); iter.hasNext(); )
            {
                // For each selected row, get the directory

                ListTableRow row = (ListTableRow)iter.next();
                // Unchecked rows are skipped; each checked row contributes at most one home.
                if (!row.isChecked())
                    continue;

                // Get the directory
                String directory = "";
                // The directory is taken from the column whose spec ID matches UserHomeView's
                // directory column, stopping at the first match.
                for(ListTableColumn col : row.getCols())
                    if (col.getColumn().getColumnSpec().getID() == UserHomeView.directoryColumn.getID())
                    {
                        directory = col.getData().toString();
                        break;
                    }

                // Find out which Home Bean the directory is associated
                EditServerConfigForm$HomeBean userHomeBean = getUserHomeBean(directory, ServerContext.getServerConfig().getUserHomes());

                // Add it to the list of selected home to this user
                if (userHomeBean != null)
                    userHomeBeanList.add(userHomeBean.clone());
            }

            // Runs only when every checked row was handled without an exception.
            editUser.setLoadValues(false);
        }
        catch (Throwable ex)
        {
            // Homes appended before the failure stay in the user's list, since the loop adds to it
            // directly.
            ServerContext.getSystemLog().logErrorMessage(ex.getMessage(), ex, "", "", SystemLog.Type.GUIConfigError);
            
            return ErrorForwards.getErrorForward(ex.getMessage());
        }

        return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxOK");
    }; 
    
    public static final ITrigger<EditAddUserHome> cancelTrigger = (action, mapping, form, request, response) ->
    {
        // Closes the dialog with "ajaxCancel" without touching the user's homes.
        return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxCancel");
    };    
    
    public static final ITrigger<EditAddUserHome> helpTrigger = (action, mapping, form, request, response) ->
    {
        // No forward is produced.
        return null;
    };    
}
