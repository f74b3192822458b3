/*
 * Read-only variant of the Microsoft 365 source-type action for browsing backed-up files with the
 * view operation. It takes the backup set and destination from one id parameter and reuses the
 * destination already stored on the bean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

public class MS365UserFileViewer extends MS365RestoreSourceType
{
   final static private MS365UserFileViewer INSTANCE = new MS365UserFileViewer();

   @Override
   protected String getOperation()
   {
      return "view";
   }

   @Override
   protected MS365RestoreSourceType getSelf()
   {
      return INSTANCE;
   }

   @Override
   protected void initialize(HttpServletRequest request, MS365GwsRestoreFileBean restoreFileBean)
   {
      MS365UserFileViewer.init(request, restoreFileBean, new MS365RestoreFileBean());
   }

   /**
    * Returns the destination ID that init stored from the id parameter, not one derived from the
    * backup set.
    */
   @Override
   protected String getDestinationID(BackupSet bs, MS365GwsRestoreFileBean restoreFileBean)
   {
      return restoreFileBean.getDestID();
   }

   /**
    * Splits id on '+': "bs1+d2" gives backup set bs1 and destination d2, while "bs1" gives
    * destination "". Without id nothing changes. The user name comes from the session's
    * EditUserBean when there is one, and the fields are set on the clone result of the default
    * bean.
    */
   protected static void init(HttpServletRequest request, MS365GwsRestoreFileBean restoreFileBean,
                              MS365GwsRestoreFileBean restoreFileBeanDefault)
   {
      String sIds = request.getParameter("id");

      if (sIds != null)
      {
         String[] sSplits = sIds.split("\\+");
         String sBackupSet = "";
         String sDestId = "";
         if (sSplits.length > 0)
         {
            sBackupSet = sSplits[0];
         }
         if (sSplits.length > 1)
         {
            sDestId = sSplits[1];
         }

         EditUserBean editUserBean = (EditUserBean) request.getSession().getAttribute("EditUserBean");
         String sUserName = null;

         if (editUserBean != null) sUserName = editUserBean.getUserProfile().getNameNOwner().getLoginName();

         MS365GwsRestoreFileBean restoreFileBeanNew = restoreFileBeanDefault.clone(restoreFileBean);

         restoreFileBeanNew.setPageName(RestoreFileBean.ExplorerType.FILE.name());
         restoreFileBeanNew.setRestoreSite(false);

         if (sUserName != null && !"".equals(sUserName))
         {
            restoreFileBeanNew.setUserName(sUserName);
         }

         restoreFileBeanNew.setBackupSet(sBackupSet);
         restoreFileBeanNew.setDestID(sDestId);
      }
   }

   @Override
   protected boolean isReadOnly()
   {
      return true;
   }
}
