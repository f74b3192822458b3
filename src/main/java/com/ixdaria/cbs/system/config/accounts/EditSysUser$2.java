/*
 * Removes the checked rows of the submitted properties list from the OBC branding of the system
 * user held in the session. Each removal uses the row's id. The check that some entries will
 * remain runs first, so a refused request removes nothing. Any exception is logged and its message
 * placed on the session bean, and the trigger returns null either way.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.system.config.accounts.client.ListPropertiesBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

class EditSysUser$2 implements ITrigger<EditSysUser> {
   @Override
   public ActionForward execute(
      StrutsAction<?> strutsAction,
      ActionMapping actionMapping,
      ActionForm actionForm,
      HttpServletRequest req,
      HttpServletResponse httpServletResponse
   ) {
      ListPropertiesBean listOBCBean = (ListPropertiesBean)actionForm;
      // The session bean is the one changed. The form only provides rows and checked flags.
      EditSysUserBean editSysUserBeanSession = (EditSysUserBean)req.getSession().getAttribute("EditSysUserBean");

      try {
         checkNotAllTermsSelected(listOBCBean, req);

         for (ListTableRow listTableRow : listOBCBean.getRows()) {
            if (listTableRow.isChecked()) {
               editSysUserBeanSession.getBrandingObc().removeEditPropertiesBean(listTableRow.getId());
            }
         }
      } catch (Exception e) {
         CbsConfig.migrateS3Locations().logError("", e, SystemLog.Type.SystemConfigError);
         editSysUserBeanSession.setResetErrorMessage(false);
         editSysUserBeanSession.setErrorMessage(e.getMessage());
      }

      return null;
   }

   // At least one terms-of-use entry must be left after the deletion.
   private void checkNotAllTermsSelected(ListPropertiesBean listBean, HttpServletRequest req) throws Exception {
      // With a null bean or request the check passes and every checked row is removed.
      if (listBean != null && req != null) {
         int checkedCount = 0;

         for (ListTableRow listTableRow : listBean.getRows()) {
            if (listTableRow.isChecked()) {
               checkedCount++;
            }
         }

         // For example, 3 rows with 3 checked throws, while 3 rows with 2 checked passes. An empty
         // list also throws, since 0 equals 0.
         if (listBean.getRows().size() == checkedCount) {
            throw new Exception(WebResources.getMessage(req, "jsp.system.config.sysUser.error.AtLeastOneTermsOfUse"));
         }
      }
   }
}
