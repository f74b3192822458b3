/*
 * Removes the checked user-home rows from the EditSysUserBean kept in the session under
 * "EditSysUserBean", after a validation pass that can reject the whole removal. execute casts the
 * form to ListUserHomesBean. validateUserHomeRemoval checks the selection against the row count
 * and against users owned by the edited admin. getRowValue reads each row's home path from the
 * column matching AdminContactViews.USER_HOME_COLUMN. Failures are logged as SystemConfigError and
 * stored as the bean's error message, and null is returned.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.config.AdminContactViews;
import com.ixdaria.cbs.obs.config.ListUserHomesBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.obs.core.cxp.User;

import java.util.Collection;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditSysUserClosure10 implements ITrigger<EditSysUser>
{
    @Override
    public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
    {
        ListUserHomesBean b = (ListUserHomesBean)actionForm;
        EditSysUserBean _bean = (EditSysUserBean)request.getSession().getAttribute("EditSysUserBean");
        
        try
        {
            EditGeneralBean general = _bean.getGeneral();
            // Validation runs before the loop, so when it throws, no home is removed.
            validateUserHomeRemoval(b.getRows(), general.getName(), request);
            
            for (ListTableRow row : b.getRows())
            {
                if (!row.isChecked()) { continue; }
                // The home is removed by its path string; a row with no home column yields ""
                // here.
                _bean.getBackupUserSettings().getUserHomes().removeUserHomeBean(getRowValue(row));
            }
        }
        catch (Exception e)
        {
            CbsServer.removeBuiltinLanguages().log("", e, SystemLog.Type.SystemConfigError);
            _bean.setResetErrorMessage(false);
            _bean.setErrorMessage(e.getMessage());
        }
        return null;
    }
    
    // Refuses to remove the last user home or one still holding a home directory of a user owned by this admin
    private void validateUserHomeRemoval(Collection<ListTableRow> rows, String respAdminName, HttpServletRequest request) throws Exception
    {
        // Any null argument skips every check, so execute then removes all checked rows without
        // validation.
        if (rows == null || respAdminName == null || request == null) { return; }
        // With 3 rows and 3 checked, the next check throws; with 2 checked, control passes on to
        // the owner check; a single row throws even when unchecked.
        int checked = 0;
        for (ListTableRow row : rows) { if (row.isChecked()) { checked++; } }
        // A list with a single row cannot lose a row, whether or not that row is checked,
        // and no list may lose all of its rows.
        if (rows.size() == 1 || (checked > 0 && checked == rows.size())) { throw new Exception(MessageBundle.getMessage(request, "jsp.system.config.sysUser.error.AtLeastOneUserHome")); }
        // A listed user is checked when the owner from CbsServer.applySnmpDefaults().getOwner
        // equals the admin's name. If a checked row's path equals PlatformFileUtil.getParentPath
        // of that user's home directory, the first such match throws CannotDelUserHome naming the
        // path and the user.
        for (String userName : (HashSet<String>)ServerContext.getUserContext().listUserNames(false))
        {
            User user = ServerContext.getUserContext().getUser(userName);
            if (!respAdminName.equals(CbsServer.applySnmpDefaults().getOwner(userName))) { continue; }
            for (ListTableRow row : rows)
            {
                if (!row.isChecked()) { continue; }
                String homeDir = getRowValue(row);
                if (!homeDir.equals(PlatformFileUtil.getParentPath(user.getHomeDir()))) { continue; }
                throw new Exception(MessageBundle.getMessage(request, "jsp.system.config.sysUser.error.CannotDelUserHome", homeDir, user.getName()));
            }
        }
    }
    
    private String getRowValue(ListTableRow row)
    {
        // Returns "" for a null row or a row without columns, and also when no column carries the
        // home column ID.
        if (row == null || row.getCols() == null) { return ""; }
        for (ListTableColumn col : row.getCols())
        {
            if (col.getColumn().getColumnSpec().getID() != AdminContactViews.USER_HOME_COLUMN.getID()) { continue; }
            return col.getData().toString();
        }
        return "";
    }
}
