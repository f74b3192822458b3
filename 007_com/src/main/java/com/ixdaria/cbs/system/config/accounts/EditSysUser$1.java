/*
 * Deletes the checked user-home rows from the system user being edited. The submitted list form
 * says which rows are checked, while the changes go to the EditSysUserBean kept in the HTTP
 * session. The whole selection is checked before anything is removed. Each removal is keyed by the
 * text in the row's user-home column. Any exception is logged and its message stored on the
 * session bean, and execute returns null in both paths.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.config.ListUserHomesBean;
import com.ixdaria.cbs.obs.config.ObsConfigViews;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

class EditSysUser$1 implements ITrigger<EditSysUser> {
   @Override
   public ActionForward execute(
      StrutsAction<?> strutsAction,
      ActionMapping actionMapping,
      ActionForm actionForm,
      HttpServletRequest req,
      HttpServletResponse httpServletResponse
   ) {
      ListUserHomesBean listUserHomesBean = (ListUserHomesBean)actionForm;
      // The session bean, not the submitted form, is the object changed here. The form only
      // supplies the rows and their checked flags.
      EditSysUserBean editSysUserBeanSession = (EditSysUserBean)req.getSession().getAttribute("EditSysUserBean");

      try {
         EditGeneralBean generalBean = editSysUserBeanSession.getGeneral().getEditGeneralBean();
         // Validation runs before the removal loop, so a refused selection leaves every user home
         // in place.
         checkUserHomesDeletable(listUserHomesBean.getRows(), generalBean.getName(), req);

         for (ListTableRow listTableRow : listUserHomesBean.getRows()) {
            if (listTableRow.isChecked()) {
               // A row that has no user-home column gives "" as its key.
               editSysUserBeanSession.getBackupUserSettings().getUserHomes().removeUserHomeBean(getUserHomeDir(listTableRow));
            }
         }
      } catch (Exception e) {
         CbsConfig.migrateS3Locations().logError("", e, SystemLog.Type.SystemConfigError);
         editSysUserBeanSession.setResetErrorMessage(false);
         editSysUserBeanSession.setErrorMessage(e.getMessage());
      }

      return null;
   }

   // Refuses to delete the only user home, or a checked user home that still holds the home directory of one of the owner's users.
   private void checkUserHomesDeletable(Collection<ListTableRow> rows, String ownerName, HttpServletRequest req) throws Exception {
      // If the rows, owner name or request is null, the check does nothing and the deletion goes
      // ahead.
      if (rows != null && ownerName != null && req != null) {
         // A list of exactly one row is refused whether or not that row is checked, as is a list
         // whose rows are all checked.
         if (rows.size() == 1 || (!rows.isEmpty() && rows.stream().allMatch(ListTableRow::isChecked))) {
            throw new Exception(WebResources.getMessage(req, "jsp.system.config.sysUser.error.AtLeastOneUserHome"));
         }

         // Only users whose owner equals the edited user's name are examined. A checked home is
         // refused when its text equals what FileUtil.getParent returns for that user's home
         // directory, and the first such match stops the whole deletion.
         for (User user : ServerConfig.getInstance().getUsers()) {
            if (ownerName.equals(user.getOwner())) {
               for (ListTableRow listTableRow : rows) {
                  if (listTableRow.isChecked()) {
                     String userHomeDir = getUserHomeDir(listTableRow);
                     if (userHomeDir.equals(FileUtil.getParent(user.getHomeDir()))) {
                        throw new Exception(WebResources.getMessage(req, "jsp.system.config.sysUser.error.CannotDelUserHome", userHomeDir,
                           user.getName()));
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Finds the column whose spec ID matches USER_HOME_COLUMN and returns its data as text.
    */
   private String getUserHomeDir(ListTableRow listTableRow) {
      if (listTableRow != null && listTableRow.getCols() != null) {
         for (ListTableColumn column : listTableRow.getCols()) {
            if (column.getColumn().getColumnSpec().getID() == ObsConfigViews.USER_HOME_COLUMN.getID()) {
               return column.getData().toString();
            }
         }
      }

      // This is reached for a null row, a row with null columns, or a row with no matching column,
      // so such a row can never equal a user's home parent.
      return "";
   }
}
