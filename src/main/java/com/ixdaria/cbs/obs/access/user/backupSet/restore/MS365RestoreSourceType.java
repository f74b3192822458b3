/*
 * Struts action behind the Microsoft 365 restore source-type page. editRestoreSourceType loads the
 * user and backup set named by the request and opens a restore selection for them. It then lists
 * the roots under Office 365, marks which of the bean's four source types hold data, and picks the
 * tabs and the forward. initialize, getDestinationID, getOperation and isReadOnly are hooks that
 * subclasses such as MS365UserFileViewer replace. Cancel runs ACTION_TRIGGER, which shuts down the
 * session's restore set before the shared cancel trigger.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.IndexFileOpenedException;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.ws.SimpleRestoreFile;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MS365RestoreSourceType extends CloudSuiteRestoreSourceType
{
   /**
    * Single shared instance returned by getSelf; subclasses return their own.
    */
   final static private MS365RestoreSourceType INSTANCE = new MS365RestoreSourceType();

   public final static ITrigger<MS365RestoreSourceType> ACTION_TRIGGER = (action, mapping, form, request, response) ->
   {
      SessionManager.shutdownRestoreSetInSession(request.getSession()); // closeRestoreSets -> the session's restore set (as CloudSuiteRestoreSourceType's cancel)
      return cancelTrigger.execute(action, mapping, form, request, response);
   };

   /**
    * Next goes back through the source trigger, and Help has a trigger that does nothing;
    * setButtons chooses this array or the one without Help.
    */
   private static final ButtonInfo[] BUTTONS_WITH_HELP = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png",
                                                                         backToSourceTrigger),
                                                          new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
                                                                         "images/btn_ico_cancel_72.png",
                                                                         ACTION_TRIGGER),
                                                          new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",
                                                                         "images/btn_ico_help_72.png",
                                                                         emptyTrigger) };
   private static final ButtonInfo[] BUTTONS_WITHOUT_HELP = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next",
                                                                            "images/btn_ico_next_72.png",
                                                                            backToSourceTrigger),
                                                             new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
                                                                            "images/btn_ico_cancel_72.png",
                                                                            ACTION_TRIGGER) };

   public MS365RestoreSourceType()
   {
   }

   @Override
   protected MS365RestoreSourceType getSelf()
   {
      return INSTANCE;
   }

   @Override
   protected MS365RestoreFileBean getForm(ActionForm form)
   {
      return (MS365RestoreFileBean) form;
   }

   /**
    * Applies request parameters to the bean before the page is built; a missing or empty username
    * or backupSetID leaves the bean's value as it was.
    */
   @Override
   protected void initialize(HttpServletRequest request, MS365GwsRestoreFileBean restoreFileBean)
   {
      String sUserName = request.getParameter("username");
      String sBackupSet = request.getParameter("backupSetID");
      String sPrev = request.getParameter("prev");

      String sNew = request.getParameter("new");
      // Only new=Y without prev=Y takes this branch. The local variable is then rebound to the
      // clone() result, so setRestoreSite and the setters below act on that object.
      if ("Y".equals(sNew) && !"Y".equals(sPrev))
      {
         if (restoreFileBean instanceof MS365RestoreFileBean)
         {
            restoreFileBean = new MS365RestoreFileBean().clone(restoreFileBean);
         }

         restoreFileBean.setRestoreSite(false);
      }

      if (sUserName != null && !"".equals(sUserName))
      {
         restoreFileBean.setUserName(sUserName);
      }

      if (sBackupSet != null && !"".equals(sBackupSet))
      {
         restoreFileBean.setBackupSet(sBackupSet);
      }
   }

   @Override
   protected void setButtons(HttpServletRequest request, boolean isFwBatchJob, Policy policy, MS365GwsRestoreFileBean restoreFileBean)
   {
      if (restoreFileBean == null) return;
      restoreFileBean.setTabs(ListIndexFileBean.TAB_LABELS);
      // Help shows only when help is on for this request and the policy grants read access to the
      // Help privilege.
      boolean isIncludeHelpBtn = HelpManager.isShowHelp(request) && (EditBackupSet.isEnableRead(isFwBatchJob, policy,
                                                                                                PrivilegeConstant$Privilege.Help.getID()));
      restoreFileBean.setRightButtons(isIncludeHelpBtn ? BUTTONS_WITH_HELP : BUTTONS_WITHOUT_HELP);
   }

   @Override
   protected ActionForward editRestoreSourceType(ActionMapping mapping, HttpServletRequest request,
                                                 MS365GwsRestoreFileBean restoreFileBean,
                                                 HttpServletResponse response)
   {
      // Accepts only the Microsoft 365 bean. Any other type raises an Exception that the catch
      // rethrows unchanged through sneakyThrow, as it does anything the private overload throws.
      try
      {
         if (!(restoreFileBean instanceof MS365RestoreFileBean))
            throw new Exception("[MS365RestoreSourceType.editRestoreSourceType] restoreFileBean is not of type MS365RestoreFileBean!");

         return editRestoreSourceType(mapping, request, (MS365RestoreFileBean) restoreFileBean, response);
      }
      catch (Throwable t)
      {
         throw sneakyThrow(t);
      }
   }

   private ActionForward editRestoreSourceType(ActionMapping mapping, HttpServletRequest request,
                                               MS365RestoreFileBean restoreFileBean, HttpServletResponse response)
   {
      try
      {
         // Messages are cleared first so text from an earlier request does not show. initialize is
         // overridable, so the viewer subclass reads its own parameters here.
         restoreFileBean.setErrorMessage("");
         initialize(request, restoreFileBean);

         WsSeparateProcRestoreSet rs;

         User user = ServerConfig.getInstance().getUser(restoreFileBean.getUserName());
         restoreFileBean.setOwner(user.getOwner());
         BackupSet bs = user.getBackupSet(restoreFileBean.getBackupSet());
         // The display name is the set name plus its ID in brackets: name Daily and ID 17 give
         // "Daily (17)".
         restoreFileBean.setBackupSetName(bs.getName() + " (" + restoreFileBean.getBackupSet() + ")");
         restoreFileBean.setIsUserAcb("ACB".equals(user.getClientType()));
         restoreFileBean.setOneSourceType(false);

         // The selection is opened on a clone of the backup set, with the destination ID taken
         // from the getDestinationID hook.
         BackupSet bsClone = bs.clone();
         String sDestID = getDestinationID(bsClone, restoreFileBean);
         restoreFileBean.setDestID(sDestID);

         restoreFileBean.setConfirmMessage("");
         try
         {
            // A null selection is handled the same as an index file that is already open.
            rs = (WsSeparateProcRestoreSet) SessionManager.getRestoreSelectionInternal(user, bsClone, sDestID, null, request, getOperation(), false, false, null); // getRestoreSet -> as the built GwsRestoreSourceType
            if (rs == null) throw new IndexFileOpenedException(request);
         }
         catch (IndexFileOpenedException ioe)
         {
            // For a restore while a job is still running on this set, the exception propagates;
            // otherwise the user gets a confirm message and the failure forward.
            if ("restore".equals(getOperation()) &&
                ServerConfig.getServerRun().getRunningJob(restoreFileBean.getUserName(),
                                                    restoreFileBean.getBackupSet()) != null)
               throw ioe;

            restoreFileBean.setConfirmMessage(WebResources.getRequestMessage(request,
                                                                             "jsp.obs.access.user.backupSets.Restore.IndexFileOpenedConfirmMsg"));
            return getActionForward(mapping, "failure", request, response);
         }

         // Roots are matched by full path, ignoring case, to the positions set by
         // MS365RestoreFileBean.initSourceTypes. Types with no matching root keep their earlier
         // hasItems value.
         Collection<SimpleRestoreFile> roots = rs.listRestoreFilesFlagged(rs.getJobName(), "Office 365", "Office 365",
                                                                          "DIR", "Office 365",
                                                                          "ALL", null);
         for (SimpleRestoreFile root : roots)
         {
            if ("Office 365/Public Folders".equalsIgnoreCase(root.getFullPath()))
            {
               restoreFileBean.getSourceTypes().get(3).setHasItems(true);
            }
            else if ("Office 365/Site Collections".equalsIgnoreCase(root.getFullPath()))
            {
               // Site Collections gets a second listing of its own, and an empty result sets Sites
               // to have no items.
               Collection<SimpleRestoreFile> coll = rs.listRestoreFilesFlagged(rs.getJobName(), "Office 365/Site Collections",
                                                                               "Office 365/Site Collections",
                                                                               "DIR", "", "ALL", true);
               restoreFileBean.getSourceTypes().get(2).setHasItems(!coll.isEmpty());
            }
            else if ("Office 365/Users".equalsIgnoreCase(root.getFullPath()))
            {
               MS365GwsRestoreFileBean.SourceType stype = restoreFileBean.getSourceTypes().get(0);
               stype.setHasItems(true);
               // A non-empty mailTo on the Users root turns on user sorting and user groups; null
               // or empty turns both off.
               String mailTo = root.getMailTo();
               restoreFileBean.setMailTo(mailTo);
               boolean bHasMailTo = mailTo != null && !mailTo.isEmpty();
               restoreFileBean.setHasUserSort(bHasMailTo);
               stype.setHasUserGroup(bHasMailTo);
            }
            else if ("Office 365/Groups".equalsIgnoreCase(root.getFullPath()))
            {
               restoreFileBean.getSourceTypes().get(1).setHasItems(true);
            }
         }

         // Runs after the loop, once every hasItems value is final.
         setTabList(restoreFileBean, request);

         restoreFileBean.setOneSourceType(isOneSourceType(restoreFileBean));

         // Read-only subclasses record a last access, except for backup sets that run on the
         // server.
         if (isReadOnly() && !bsClone.isRunOnServer())
         {
            FileViewer.setLastAccess(user, restoreFileBean.getBackupSet(), restoreFileBean.getDestID(), "", "");
         }

         // Office 365 backup sets go to the success forward, any other set to source.
         ActionForward fwd = getActionForward(mapping, bs != null && bs.isOffice365() ? "success" : "source", request, response);

         // The request's query string is added to the forward path so the next page gets the same
         // parameters: path P and query id=a give P?id=a.
         if (fwd != null && request.getQueryString() != null)
            fwd.setPath(fwd.getPath() + "?" + request.getQueryString());

         return fwd;
      }
      catch (Throwable t)
      {
         throw sneakyThrow(t);
      }
   }

   // Rethrows the throwable unchanged so that checked exceptions pass through without being declared
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
   {
      // The cast is erased at runtime, so it never fails and the throwable leaves unchanged. The
      // RuntimeException return type only lets callers write throw sneakyThrow(t).
      throw (T) thrown;
   }

}
