package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.acp.brand.IConstant.SupportedLanguages;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties.BrandingInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.LocaleStrings;
import com.ixdaria.cbs.AdminRegistry;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.QuotaExceededException;
import com.ixdaria.obx.cxp.IBackupSet;
import com.ixdaria.obx.cxp.IUser;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
   public static ITrigger<ShowAccess>
      showAccessTrigger = new ShowAccessClosure18();

   public static void checkSysUserQuota(IUser pUser, Admin pAdmin, List<? extends IUser> pOldUserList, boolean pIsQuotaEnabled, boolean pHostLimitCheck, HttpServletRequest pRequest, HostQuotaCheckType pHostQuotaCheckType)
   {
      try
      {
         //use allocated value for checking
         boolean      lIsQuotaExceed      = false;
         StringBuffer lSbError            = new StringBuffer();
         long         lObmHostQuota       = 0;
         long         lAcbHostQuota       = 0;
         long         lObmHostLimitCount  = 0;
         long         lAcbHostLimitCount  = 0;
         int          lMSExMailboxQuota   = 0;
         int          lMSHyperVVMQuota    = 0;
         int          lMSVmWarePerGuestVM = 0;
         int          lMSVmWarePerSocket  = 0;
         int          lMSHyperVPerSocket  = 0;
         int          lNasClient          = 0;
         int          lQnapCount          = 0;
         int          lMobileQuota        = 0;
         int          lOffice365MailQuota = 0;
         int          lOffice365SPQuota   = 0;
         int          lOpendirectQuota    = 0;
         int          lAcbOffice365Quota  = 0;

         // Trial users consume no quota, so saving one never fails here.
         if ("TRIAL".equals(pUser.getType()))
         {
            // don't check quota for trial user
            return;
         }

         String lObmAcbType = pUser.getClientType();

         boolean lIsOBMUser = "OBM".equals(lObmAcbType);
         boolean lIsACBUser = "ACB".equals(lObmAcbType);
         // Only OBM and ACB users take part in quota accounting, and any other client type aborts
         // the save.
         if (!(lIsOBMUser || lIsACBUser))
         {
            //Something wrong here if it is not ACB or OBM user
            throw new RuntimeException("[ShowAccess.checkSysUserQuota] Undefined client type: " + lObmAcbType + "; User (updated): " + pUser.getName());
         }

         // Sub-admins, identified by a non-empty owner, are checked against their owner's quota.
         // If the owner can no longer be found, the check is skipped entirely and the save is
         // allowed.
         Admin lAdmin = pAdmin;
         // use owner quota limit to check quota for master login whilst checking the current input quota
         if (lAdmin.getOwner().length() > 0)
         {
            lAdmin = AdminRegistry.getAdminManager().getAdmin(lAdmin.getOwner());
            if (lAdmin == null)
            {
               return; // in case an owner has been removed and that account does not have empty owner string
            }
         }

         // These totals are built from the users passed in pOldUserList, not from pUser. The OBM
         // and ACB totals are kept separate so that checkOBCQuota can apply the pooling rules to
         // them.
         for (IUser lOldUser : pOldUserList)
         {
            if ("TRIAL".equals(lOldUser.getType()))
            {
               // ignore trial user
               continue;
            }

            String lOldObmAcbType = lOldUser.getClientType();
            boolean lIsOldOBMUser = "OBM".equals(lOldObmAcbType);
            boolean lIsOldACBUser = "ACB".equals(lOldObmAcbType);
            if (!(lIsOldOBMUser || lIsOldACBUser))
            {
               //Something wrong here if it is not ACB or OBM user
               throw new RuntimeException("[ShowAccess.checkSysUserQuota] Undefined client type: " + lOldObmAcbType + "; User: " + lOldUser.getName());
            }

            // A lookup failure leaves lSysUser as null, and getHostCount then treats the user as
            // having no stored record.
            User lSysUser = null;
            try
            {
               lSysUser = SystemContext.getUserManager().getUser(lOldUser.getName());
            }
            catch (Exception e)
            {
               //ignore
            }

            if (lIsOldOBMUser)
            {
               lObmHostQuota      += getHostCount(lSysUser, lOldUser.getBackupSetList(), pUser);
               lObmHostLimitCount += lOldUser.getHostLimitCount();
            }
            else
            {
               lAcbHostQuota      += getHostCount(lSysUser, lOldUser.getBackupSetList(), pUser);
               lAcbHostLimitCount += lOldUser.getHostLimitCount();
            }

            // Host counts and host limits are always summed, while add-on module totals are summed
            // only when module quota checking is enabled.
            if (!pIsQuotaEnabled)
            {
               continue;
            }

            if (lIsOldOBMUser && lOldUser.isMSExchangeMailboxBackupEnabled())
            {
               lMSExMailboxQuota += lOldUser.getMSExMailboxQuota();
            }

            if (lIsOldOBMUser && lOldUser.isMSHyperVBackupEnabled())
            {
               // Quota types other than GUESTVM or SOCKET are not counted toward either total.
               if ("GUESTVM".equals(lOldUser.getMSHyperVVMQuotaType()))
               {
                  lMSHyperVVMQuota += lOldUser.getMSHyperVVMQuota();
               }
               else if ("SOCKET".equals(lOldUser.getMSHyperVVMQuotaType()))
               {
                  lMSHyperVPerSocket += lOldUser.getMSHyperVVMQuota();
               }
            }
            if (lIsOldOBMUser && lOldUser.isVMwareBackupEnabled())
            {
               if ("GUESTVM".equals(lOldUser.getVMwareVMQuotaType()))
               {
                  lMSVmWarePerGuestVM += lOldUser.getVMwareVMQuota();
               }
               else if ("SOCKET".equals(lOldUser.getVMwareVMQuotaType()))
               {
                  lMSVmWarePerSocket += lOldUser.getVMwareVMQuota();
               }
            }

            if (lIsOldOBMUser && lOldUser.isNasClientEnabled())
            {
               lNasClient += 1;
            }

            if (lIsOldOBMUser && lOldUser.isQnapEnabled())
            {
               lQnapCount += 1;
            }

            // Mobile, Office 365 Mail and OpenDirect are counted for both client types. Office 365
            // Mail uses a separate ACB total so that each client type is checked against its own
            // admin quota.
            if (lOldUser.isMobileEnabled())
            {
               lMobileQuota += lOldUser.getMobileQuota();
            }

            if (lOldUser.isOffice365MailEnabled())
            {
               if (lIsOldOBMUser)
               {
                  lOffice365MailQuota += lOldUser.getOffice365MailQuota();
               }
               else
               {
                  lAcbOffice365Quota += lOldUser.getOffice365MailQuota();
               }
            }

            if (lIsOldOBMUser && lOldUser.isOffice365SharePointEnabled())
            {
               lOffice365SPQuota += lOldUser.getOffice365SharePointQuota();
            }

            if (lOldUser.isOpenDirectEnabled())
            {
               lOpendirectQuota += lOldUser.getOpenDirectQuota();
            }

         }

         // get branding information
         String lObmShortName = AdminRegistry.getBrandingManager().getBrandingValue(AdminRegistry.getAdminManager().getObsName(pRequest), pRequest != null ? pRequest.getServerName() : "", BrandingInfo.OBM_SHORT_NAME, SupportedLanguages.ENGLISH.getAbbrev(), false);
         // With no request available, the branding lookup uses an empty server name.
         String lAcbShortName = AdminRegistry.getBrandingManager().getBrandingValue(AdminRegistry.getAdminManager().getObsName(pRequest), pRequest != null ? pRequest.getServerName() : "", BrandingInfo.ACB_SHORT_NAME, SupportedLanguages.ENGLISH.getAbbrev(), false);

         // Results are combined with |= so that every failed check appends its message to lSbError
         // before the single exception is thrown.
         lIsQuotaExceed |= checkOBCQuota(pHostLimitCheck, pUser,
                                         lObmShortName, lAdmin.getObmQuota(), lObmHostLimitCount, lObmHostQuota,
                                         lAcbShortName, lAdmin.getAcbQuota(), lAcbHostLimitCount, lAcbHostQuota,
                                         pHostQuotaCheckType, lSbError);

         if (pIsQuotaEnabled)
         {
            // Every exceeded add-on module quota is added to lSbError,
            // instead of skipping the remaining quota checks after one quota is exceeded.
            if (lIsOBMUser && pUser.isMSExchangeMailboxBackupEnabled())
            {
               lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.MSExMailbox"), pUser.getMSExMailboxQuota(),    0, lAdmin.getMsExMailboxQuota(),lMSExMailboxQuota,   lSbError);
            }
            if (lIsOBMUser && pUser.isMSHyperVBackupEnabled())
            {
               if ("GUESTVM".equals(pUser.getMSHyperVVMQuotaType()))
               {
                  lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.HyperVPerGuestVM"),pUser.getMSHyperVVMQuota(),    0, lAdmin.getMsVmQuota(),       lMSHyperVVMQuota,    lSbError);
               }
               else if ("SOCKET".equals(pUser.getMSHyperVVMQuotaType()))
               {
                  lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.HyperVPerSocket"),pUser.getMSHyperVVMQuota(),    0, lAdmin.getMsVmSocketQuota(), lMSHyperVPerSocket, lSbError);
               }
            }
            if (lIsOBMUser && pUser.isVMwareBackupEnabled())
            {
               if ("GUESTVM".equals(pUser.getVMwareVMQuotaType()))
               {
                  lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.VmwarePerGuestVM"),pUser.getVMwareVMQuota(),    0, lAdmin.getVMWareQuota(),       lMSVmWarePerGuestVM, lSbError);
               }
               else if ("SOCKET".equals(pUser.getVMwareVMQuotaType()))
               {
                  lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.VmwarePerSocket"),pUser.getVMwareVMQuota(),    0, lAdmin.getVMWareSocketQuota(), lMSVmWarePerSocket,  lSbError);
               }
            }
            if (lIsOBMUser && pUser.isNasClientEnabled())
            {
               // A NAS client or QNAP user takes exactly one unit of the admin's quota, so the
               // allocated amount is fixed at 1.
               lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.NASJREClient"), 1,                    0, lAdmin.getJVMQuota(),      lNasClient,          lSbError);
            }

            if (lIsOBMUser && pUser.isQnapEnabled())
            {
               lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.Qnap"),          1,                    0, lAdmin.getQnapQuota(),     lQnapCount,          lSbError);
            }

            if (pUser.isMobileEnabled())
            {
               lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.Mobile"), pUser.getMobileQuota(), 0, lAdmin.getMobileQuota(),    lMobileQuota,        lSbError);
            }

            if (pUser.isOffice365MailEnabled())
            {
               if (lIsOBMUser)
               {
                  lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.Office365Mail"), pUser.getOffice365MailQuota(), 0, lAdmin.getOffice365MailQuota(),      lOffice365MailQuota, lSbError);
               }
               else
               {
                  lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.Office365Mail"), pUser.getOffice365MailQuota(), 0, lAdmin.getAcbOffice365MailQuota(), lAcbOffice365Quota,  lSbError);
               }
            }

            if (lIsOBMUser && pUser.isOffice365SharePointEnabled())
            {
               lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.Office365SharePoint"), pUser.getOffice365SharePointQuota(), 0, lAdmin.getOffice365SharePointQuota(), lOffice365SPQuota, lSbError);
            }

            if (pUser.isOpenDirectEnabled())
            {
               lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.OpenDirectGranularRestore"), pUser.getOpenDirectQuota(), 0, lAdmin.getGranularRestoreQuota(), lOpendirectQuota, lSbError);
            }
         }

         //if quota exceed, send message (for dialog box) to front end by throwing an exception.
         if (lIsQuotaExceed)
         {
            // The message may hold several lines, one for each exceeded quota.
            throw new QuotaExceededException(lSbError.toString());
         }
      }
      catch (Throwable lThrowable)
      {
         // rethrow checked exceptions without declaring them
         throw rethrow$(lThrowable);
      }
   }

   /**
    * Returns the host count of the updated user if pSysUser is that user, the stored host count of pSysUser otherwise,
    * or 1 for a new user with no backup set.
    */
   public static int getHostCount(User pSysUser, List<? extends IBackupSet> pOldUserSBList, IUser pNewUser)
   {
      // A user who has backup sets or is already registered counts the hosts actually recorded. A
      // new user with no backup set still counts as one host, so that creating the user consumes
      // quota.
      if ((pOldUserSBList != null && !pOldUserSBList.isEmpty()) || pSysUser != null)
      {
         // When the stored user is the one being saved, its pending host count is used instead of
         // the stored count, so the sum reflects the edit.
         if (pNewUser.getName().equals(pSysUser.getName())) // user updated
         {
            return pNewUser.getHostCount();
         }
         else // existing user not updated
         {
            return pSysUser.getHostCount();
         }
      }
      else // new user with no backup set
      {
         return 1;
      }
   }

   /**
    * No quota checking is done if pRemainQuota is -1.
    */
   private static boolean checkModuleQuota(String pName, long pAllocatedQuota, long pUsedQuota, long pRemainQuota, long pTotalQuota, StringBuffer pErrorSb)
   {
      boolean lIsQuotaExceed = false;
      // A value of -1 means unlimited, so nothing is checked and nothing is appended to pErrorSb.
      if (pRemainQuota == -1)
      {
         return lIsQuotaExceed;
      }

      // if used quota > allocated quota
      if (pUsedQuota > pAllocatedQuota)
      {
         lIsQuotaExceed = true;
         pErrorSb.append("Allocated quota (" + pName + ") cannot be less than the number of used.")
                 .append(" Allocated module quota: " + pAllocatedQuota)
                 .append(", Used: " + pUsedQuota).append("\n");
      }

      // if total allocated quota > quota available
      if (pTotalQuota > pRemainQuota)
      {
         lIsQuotaExceed = true;
         pErrorSb.append("Total allocated quota (" + pName + ") exceeded.")
                 .append(" Quota available = " + pRemainQuota)
                 .append(", Total allocated module quota = " + pTotalQuota).append(".\n");
      }

      return lIsQuotaExceed;
   }

   /**
    * No quota checking is done if pObmQuota is -1, or if the user is an ACB user and pAcbQuota is -1.
    */
   private static boolean checkOBCQuota(boolean pHostLimitCheck, IUser pUser,
                                        String pObmShortName, long pObmQuota, long pObmHostLimit, long pObmUsedQuota,
                                        String pAcbShortName, long pAcbQuota, long pAcbHostLimit, long pAcbUsedQuota,
                                        HostQuotaCheckType pHostQuotaCheckType,
                                        StringBuffer pErrorSb)
   {
      String lObmAcbType = pUser.getClientType();

      // A value of -1 means unlimited. For an ACB user, either the OBM or the ACB quota being -1
      // disables the whole check, including the user's own host limit check below.
      if (pObmQuota == -1 || ("ACB".equals(lObmAcbType) && pAcbQuota == -1))
      {
         // if original quota is -1, then no quota checking is performed; always allowed
         return false;
      }

      boolean lIsQuotaExceed = false;

      // check host limits
      boolean lHostLimitEnabled = pUser.isHostLimitEnabled();
      int lHostLimitCount = pUser.getHostLimitCount();
      int lUserHostCount = pUser.getHostCount();
      // pHostLimitCheck gates only this per-user check. The owner-level host limit sums checked
      // further down ignore it.
      if (pHostLimitCheck &&
          lHostLimitEnabled &&
          lUserHostCount > lHostLimitCount)
      {
         lIsQuotaExceed = true;
         pErrorSb.append("Allocated client host limit cannot be less than the number of used hosts.")
                 .append(" Maximum number of host: " + lHostLimitCount)
                 .append(", Used: " + lUserHostCount).append(". \n");
      }

      if ("OBM".equals(lObmAcbType)) // OBM
      {
         if (pObmUsedQuota > pObmQuota)
         {
            lIsQuotaExceed = true;
            pErrorSb.append("You do not have enough ").append(pObmShortName).append(" quota.")
                    .append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pObmQuota)
                    .append(", Used: " + pObmUsedQuota).append(". \n");
         }
         else if (-1 != pAcbQuota &&
                  (pObmUsedQuota + pAcbUsedQuota) > (pObmQuota + pAcbQuota)) // ACB exceeding OBM
         {
            lIsQuotaExceed = true;
            pErrorSb.append("You do not have enough ").append(pObmShortName).append(" quota as ").append(pAcbShortName).append(" has used over ").append(pObmShortName).append(". ")
                    .append(pObmShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pObmQuota).append(", ")
                    .append(pAcbShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pAcbQuota).append(". ")
                    .append(pAcbShortName).append(" Used: " + pAcbUsedQuota).append(", ")
                    .append(pObmShortName).append(" Used: " + pObmUsedQuota).append(". \n");
         }

         // check host limits
         if (lHostLimitEnabled)
         {
            // The host limits assigned across all of the owner's OBM users must fit within the OBM
            // quota, whether or not the hosts are actually in use.
            if (pObmHostLimit > pObmQuota)
            {
               lIsQuotaExceed = true;
               pErrorSb.append("You do not have enough ").append(pObmShortName).append(" quota to assign the host limit.")
                       .append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pObmQuota)
                       .append(", Assigning: " + pObmHostLimit).append(". \n");
            }
            else if (-1 != pAcbQuota &&
                     (pObmHostLimit + pAcbHostLimit) > (pObmQuota + pAcbQuota)) // ACB exceeding OBM
            {
               lIsQuotaExceed = true;
               pErrorSb.append("You do not have enough ").append(pObmShortName).append(" quota to assign the host limit as ").append(pAcbShortName).append(" has used over ").append(pObmShortName).append(". ")
                       .append(pObmShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pObmQuota).append(", ")
                       .append(pAcbShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pAcbQuota).append(". ")
                       .append("Assigning to ").append(pAcbShortName).append(": " + pAcbHostLimit).append(", ")
                       .append("Assigning to ").append(pObmShortName).append(": " + pObmHostLimit).append(". \n");
            }
         }
      }
      else if ("ACB".equals(lObmAcbType)) // ACB
      {
         // check if ACB quota exceeded: can calculate ACB quota in the moment by checking the remaining pooled OBM quota for ACB use
         if (pAcbUsedQuota > (pAcbQuota + (pObmUsedQuota < pObmQuota ? (pObmQuota - pObmUsedQuota) : 0)))
         {
            lIsQuotaExceed = true;
            pErrorSb.append("You do not have enough ").append(pAcbShortName).append(" quota.")
                    .append(" ").append(pAcbShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pAcbQuota)
                    .append(", ").append(pObmShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pObmQuota).append(". ")
                    .append(pAcbShortName).append(" Used: " + pAcbUsedQuota)
                    .append(", ").append(pObmShortName).append(" Used: " + pObmUsedQuota).append(". \n");
         }

         // check host limits
         if (lHostLimitEnabled &&
             // check if ACB host limit exceeded: we calculate ACB limit in the moment by checking the remaining pooled OBM quota for ACB use
             pAcbHostLimit > (pAcbQuota + (pObmHostLimit < pObmQuota ? pObmQuota - pObmHostLimit : 0)))
         {
            lIsQuotaExceed = true;
            pErrorSb.append("You do not have enough ").append(pAcbShortName).append(" quota to assign the host limit.")
                    .append(" ").append(pAcbShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pAcbQuota)
                    .append(", ").append(pObmShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pObmQuota).append(". ")
                    .append(pAcbShortName).append(" Assigning: " + pAcbHostLimit)
                    .append(", ").append(pObmShortName).append(" Assigning: " + pObmHostLimit).append(". \n");
         }
      }

      return lIsQuotaExceed;
   }

   /**
    * Returns the IDs of the checked rows as strings, in row order. The list is empty when the bean
    * or its rows are null.
    */
   public static ArrayList<String> getSelectedUserIDList(ListUsersBean pBean)
   {
      ArrayList<String> lSelectedUserIDList = new ArrayList<>();
      if (pBean == null || pBean.getRows() == null)
      {
         return lSelectedUserIDList;
      }

      for(ListTableRow lRow : pBean.getRows())
      {
         if (!lRow.isChecked())
         {
            continue;
         }
         lSelectedUserIDList.add(Long.toString(lRow.getId()));
      }

      return lSelectedUserIDList;
   }

}
