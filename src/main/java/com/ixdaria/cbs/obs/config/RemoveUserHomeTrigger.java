/*
 * Removes from the session config form the user homes whose rows are checked in the list page. For
 * each checked row it reads the path from the directory column and finds the home with exactly
 * that path. It refuses the removal if any user's home directory lies directly under that path.
 * Otherwise it drops the home from the list. An exception ends the loop, leaving earlier removals
 * in place, and puts a message into the index bean. The trigger returns null in every case.
 */
package com.ixdaria.cbs.obs.config;

import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

class RemoveUserHomeTrigger implements ITrigger<Index> {
    @Override
    public ActionForward execute(StrutsAction strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res) {
        HttpSession session = req.getSession();
        ListUserHomesBean listServerUserHomesBean = (ListUserHomesBean) form;
        IndexBean indexBean = (IndexBean) session.getAttribute("ConfigIndexBean");

        try {
            List<ListTableRow> rows = listServerUserHomesBean.getRows();
            for (ListTableRow aRow : rows) {
                if (aRow.isChecked()) {
                    String path = "";
                    EditServerConfigForm$HomeBean aHome = null;
                    List<ListTableColumn> cols = aRow.getCols();
                    for (ListTableColumn col : cols) {
                        // Columns are matched by the directory column's ID, and the scan stops at
                        // the first such column.
                        if (col.getColumn().getColumnSpec().getID() == UserHomeView.directoryColumn.getID()) {
                            path = (String) col.getData();
                            for (EditServerConfigForm$HomeBean bean : indexBean.getConfigForm().getUserHomes()) {
                                // Matching uses exact string equality, so a differently written
                                // path for the same directory finds no home and the row is
                                // skipped.
                                if (bean.getPath().equals(path)) {
                                    aHome = bean;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    if (aHome != null) {
                        // refuse to remove a user home that still contains users
                        checkHomeNotInUse(aHome, req);
                        indexBean.getConfigForm().getUserHomes().remove(aHome);
                    }
                }
            }
        } catch (UserHomeUnavailableException ex) {
            // The home directory and message carried by the exception fill a localized "home
            // unavailable" error.
            indexBean.setErrorMsg(MessageLookup.getMessage(MessageLookup.getLocale(req), "jsp.cbs.obs.access.user.UserHomeUnavailable", ex.getHomeDirectory(), ex.getMessage()));
        } catch (Exception e) {
            ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            // Any other failure, including the in-use check, shows the raw exception message.
            indexBean.setErrorMsg(e.getMessage());
        }
        return null;
    }

    /**
     * Checks that no user's home directory lies directly in the given user home.
     */
    @SneakyThrows
    private void checkHomeNotInUse(EditServerConfigForm$HomeBean aHome, HttpServletRequest req) {
        if (aHome == null || aHome.getPath() == null) {
            return;
        }
        // Because of @SneakyThrows, the checked Exception below propagates without a throws clause
        // and reaches execute's catch.
        String parentPath = aHome.getPath();
        for (User user : ServerContext.getUserManager().getUsers()) {
            String userHomePath = user.getHomeDir();
            if (parentPath.equals(FileUtil.getParent(userHomePath))) {
                throw new Exception(MessageLookup.getMessage(req, "jsp.obs.config.error.NonEmptyUserHome", user.getName(), aHome.getPath()));
            }
        }
    }
}
