/*
 * Runs the destination step of a wizard that adds a backup set, as a Struts action on top of
 * EditTabs. execute first requires a logged-on admin, then hands the form, the destination list
 * bean and the document-copy list bean to the base class's getActionForward in turn, so a pressed
 * button's trigger can answer first. If no trigger answers, it picks the right-hand buttons, fills
 * the destination lists and forwards to "success". The wizard's working copy lives in the session
 * attribute "addBackupSet". setSession pairs it with the form's destinations before any trigger
 * leaves the page, and execute copies general settings between the two on each normal visit.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.pol.j;
import com.ixdaria.cbs.core.pol.m;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$DelBSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GDBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.c;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;
import com.ixdaria.cbs.qv;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.d;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The single instance below is what execute passes to the base class's getActionForward together
 * with each bean that can carry a pressed button.
 */
public class EditDestination extends EditTabs<EditDestination> implements IConstant {
   private static final EditDestination instance = new EditDestination();
   /**
    * Syncs destinations into the session copy, then forwards to the "schedule" step with prev=Y
    * appended to its path; a null forward is passed back unchanged.
    */
   public static final ITrigger<EditDestination> prevTrigger = (action, mapping, form, request, response) -> {
      setSession(request.getSession(), (EditBackupSetBean)form);
      ActionForward forward = getActionForward(mapping, "schedule", request, response);
      if (forward != null) {
         forward.setPath(forward.getPath() + "?prev=Y");
      }

      return forward;
   };
   /**
    * Validates, syncs the session copy, and chooses the next wizard step from the backup set's
    * general settings.
    */
   public static final ITrigger<EditDestination> nextTrigger = (action, mapping, form, request, response) -> {
      HttpSession session = request.getSession();
      EditBackupSetBean frmEditBackupSetBean = (EditBackupSetBean)form;
      qv systemAdmin = (qv)session.getAttribute("system");
      boolean isMFA = ShowAccess.isMFAEnabled(request);
      String serverRunDestination = frmEditBackupSetBean.getDestinations() != null ? frmEditBackupSetBean.getDestinations().getServerRunDestination() : null;
      // The check runs only when a server-run destination is named and MFA is off. An immutable
      // destination then stops the step: the error from MFAUtils.a is set and null is returned
      // before setSession, so nothing is saved to the session copy.
      if (serverRunDestination != null && !"".equals(serverRunDestination) && !isMFA) {
         EditUserBean frmUserBean = (EditUserBean)session.getAttribute("EditUserBean");
         // frmUserBean is dereferenced without a null check, so an EditUserBean must already be in
         // the session here.
         Policy policy = j.a(frmUserBean.getUserProfile().getUserGroupIDList(), false);
         if (EditBackupSet.isImmutableDestination(serverRunDestination, frmEditBackupSetBean.getDestinations(), policy, true)) {
            frmEditBackupSetBean.setResetErrorMessage(false);
            frmEditBackupSetBean.setErrorMessage(MFAUtils.a(request, systemAdmin != null));
            return null;
         }
      }

      // Saved before branching so the session copy holds the destinations whichever step follows.
      setSession(session, frmEditBackupSetBean);
      String nextProcess;
      EditBackupSetBean oriEditBackupSetBean = (EditBackupSetBean)session.getAttribute("addBackupSet");
      // No null check is needed: setSession just created "addBackupSet" if it was missing, since
      // both session and form are non-null here.
      oriEditBackupSetBean.getGeneral().clone(frmEditBackupSetBean.getGeneral());
      String type;
      // Order matters: preempted sets are decided first, then granular-restore types, then
      // cloud-based and the named VE type, and everything else goes to winUserAuth. Example: a
      // preempted set of the type compared on the next line goes to winUserAuth only when its
      // encryption is enabled, otherwise to encryption.
      if (frmEditBackupSetBean.getGeneral().isPreempted()) {
         type = frmEditBackupSetBean.getGeneral().getType();
         if ("ShadowProtect Bare Metal".equals(type) && frmEditBackupSetBean.getGeneral().getShadowProtect().isEncryptionEnabled()) {
            nextProcess = "winUserAuth";
         } else {
            nextProcess = "encryption";
         }
      } else if (EditBackupSet.isSupportGranularRestore(frmEditBackupSetBean.getGeneral().getType())) {
         EditUserBean frmUserBean = (EditUserBean)session.getAttribute("EditUserBean");
         // Granular-restore defaults are written into the session copy before the wizard moves on,
         // so the next step sees them.
         EditGranularRestore.setDefValue(frmUserBean, frmEditBackupSetBean.getGeneral().getType(), request, oriEditBackupSetBean, false);
         nextProcess = "winUserAuth";
      } else if (frmEditBackupSetBean.getGeneral().isTypeCloudBased() || "ProxmoxVE".equals(frmEditBackupSetBean.getGeneral().getType())) {
         nextProcess = "encryption";
      } else {
         nextProcess = "winUserAuth";
      }

      return getActionForward(mapping, nextProcess, request, response);
   };
   /**
    * Syncs destinations, then runs the same trigger that EditWinUserAuth.c holds, so saving from
    * this step takes that step's save path.
    */
   public static final ITrigger<EditDestination> saveTrigger = (action, mapping, form, request, response) -> {
      setSession(request.getSession(), (EditBackupSetBean)form);
      return EditWinUserAuth.c.execute(action, mapping, form, request, response);
   };
   /**
    * Writes nothing to the session copy. Preempted sets return to the policy editor, all others to
    * the user editor, through executeNAddHeader with the "ajaxCancel" marker.
    */
   public static final ITrigger<EditDestination> cancelTrigger = (action, mapping, form, request, response) -> {
      EditBackupSetBean frmEditBackupSetBean = (EditBackupSetBean)form;
      IConstant$ParentAction parentAction = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER;
      if (frmEditBackupSetBean.getGeneral().isPreempted()) {
         parentAction = IConstant$ParentAction.OBS_POLICY_EDITPOLICY;
      }

      return executeNAddHeader(request, response, parentAction.getUrl(), "ajaxCancel");
   };
   /**
    * Yields no forward, so pressing Help triggers nothing server-side.
    */
   public static final ITrigger<EditDestination> helpTrigger = (action, mapping, form, request, response) -> {
      return null;
   };
   /**
    * Shared zero-length array; this step always shows no tabs.
    */
   private static final TabInfo[] emptyTabs = new TabInfo[0];
   /**
    * These four button sets are built in the static block; setButtons decides which one a page
    * gets.
    */
   private static final ButtonInfo[] buttonsWithHelp;
   private static final ButtonInfo[] buttonsNoHelp;
   private static final ButtonInfo[] createSaveButtonsWithHelp;
   private static final ButtonInfo[] createSaveButtons;
   /**
    * Assigned in the static block and handed to EditBackupSet.setListTableButtons by
    * listAllGwsDocCopyDest.
    */
   public static ITrigger<EditDestination> createGwsDocCopyTrigger;
   public static ITrigger<EditDestination> deleteGwsDocCopyTrigger;

   /**
    * Does nothing if either argument is null. Otherwise it first makes sure "addBackupSet" exists,
    * then calls clone on the form's destinations with the session copy's destinations as the
    * argument.
    */
   private static void setSession(HttpSession session, EditBackupSetBean fromWizard) {
      if (session != null && fromWizard != null) {
         EditBackupSetBean editBackupSetBean = (EditBackupSetBean)session.getAttribute("addBackupSet");
         if (editBackupSetBean == null) {
            editBackupSetBean = new EditBackupSetBean();
            session.setAttribute("addBackupSet", editBackupSetBean);
         }

         EditDestinationsBean toDestinationBean = fromWizard.getDestinations();
         EditDestinationsBean fromDestinationBean = editBackupSetBean.getDestinations();
         toDestinationBean.clone(fromDestinationBean);
      }
   }

   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
      String mode = "";
      HttpSession session = request.getSession();
      EditBackupSetBean frmBackupSetBean = (EditBackupSetBean)form;

      try {
         qv systemAdmin = (qv)session.getAttribute("system");
         User userAdmin = (User)session.getAttribute("user");
         // Either a system admin or a user session is enough; with neither, the request goes to
         // the logon page.
         if (systemAdmin == null && userAdmin == null) {
            return getActionForward(mapping, "system-logon", request, response);
         } else {
            // Form-level buttons are checked first, then the destination list, then the
            // document-copy list; the first result that isForward accepts ends the request.
            ActionForward forward = getActionForward(instance, frmBackupSetBean, mapping, request, response);
            if (isForward(forward)) {
               return forward;
            } else {
               forward = getActionForward(instance, frmBackupSetBean.getDestinations().getListAllDestinations(), mapping, request, response);
               if (isForward(forward)) {
                  return forward;
               } else {
                  forward = getActionForward(instance, frmBackupSetBean.getDestinations().getGwsDocCopyDestListTableBean(), mapping, request, response);
                  if (isForward(forward)) {
                     return forward;
                  } else {
                     // accessOK is true only for a system-admin session; for user sessions the
                     // help button also depends on the policy privilege.
                     boolean accessOK = systemAdmin != null;
                     EditUserBean frmUserBean = (EditUserBean)session.getAttribute("EditUserBean");
                     Policy policy = null;
                     // Preempted sets keep a null policy, as does a session with no EditUserBean;
                     // everything below that takes policy then works without one.
                     if (!frmBackupSetBean.getGeneral().isPreempted()) {
                        policy = null;
                        if (frmUserBean != null) {
                           policy = j.a(frmUserBean.getUserProfile().getUserGroupIDList(), false);
                        }
                     }

                     setButtons(request, accessOK, policy, frmBackupSetBean);
                     EditBackupSetBean originalBackupSetBean = (EditBackupSetBean)session.getAttribute("addBackupSet");
                     // Without a session copy, the page renders without the lists being rebuilt.
                     if (originalBackupSetBean == null) {
                        return getActionForward(mapping, "success", request, response);
                     } else {
                        // When returning from a later step with prev=Y, only the destinations are
                        // taken from the session copy, and the lists are not rebuilt.
                        if ("Y".equals(request.getParameter("prev"))) {
                           originalBackupSetBean.getDestinations().clone(frmBackupSetBean.getDestinations());
                           return getActionForward(mapping, "success", request, response);
                        } else {
                           EditDestinationsBean frmDestinationsBean = frmBackupSetBean.getDestinations();
                           originalBackupSetBean.getGeneral().clone(frmBackupSetBean.getGeneral());
                           // Without an id parameter only the lists are rebuilt. With one,
                           // editDestination also applies policy defaults and the document-copy
                           // checkbox.
                           if (request.getParameter("id") == null) {
                              EditBackupSet.listAllDestinations(frmDestinationsBean.getSystemDestinationList(), frmDestinationsBean.getEditDestinationBeanList(), request, frmDestinationsBean, null, null, frmBackupSetBean.getGeneral().isServerRun(), policy);
                              listAllGwsDocCopyDest(request, frmBackupSetBean.getDestinations());
                              return getActionForward(mapping, "success", request, response);
                           } else {
                              this.editDestination(frmUserBean, policy, request, frmBackupSetBean);
                              return getActionForward(mapping, "success", request, response);
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (Throwable e) {
         // Any Throwable is logged as a GUIConfigError and ends in "failure"; mode stays the empty
         // string it started as.
         e.printStackTrace();
         com.ixdaria.obs.core.a.W().a(e, mode, "", SystemLog.Type.GUIConfigError);
         return getActionForward(mapping, "failure", request, response);
      }
   }

   /**
    * Builds the destination page for a visit with an id parameter; the order of its steps matters.
    */
   private void editDestination(EditUserBean frmUserBean, Policy policy, HttpServletRequest request, EditBackupSetBean eBSetBean) {
      if (request != null && eBSetBean != null && eBSetBean.getGeneral() != null) {
         EditDestinationsBean destinationsBean = eBSetBean.getDestinations();
         // Server-run sets skip policy default destinations; for others, defaults are applied
         // before listing so the table shows them.
         if (!eBSetBean.getGeneral().isServerRun()) {
            editDefDestination(policy, eBSetBean.getGeneral().getType(), request, destinationsBean);
         }

         destinationsBean.setBsetSupportInstantRestore(eBSetBean.getGeneral().isBsetSupportInstantRestore());
         EditBackupSet.listAllDestinations(eBSetBean.getDestinations().getSystemDestinationList(), eBSetBean.getDestinations().getEditDestinationBeanList(), request, eBSetBean.getDestinations(), null, null, eBSetBean.getGeneral().isServerRun(), policy);
         setDestinationListButton(destinationsBean);
         // Must run before listAllGwsDocCopyDest, because in add mode it may load default
         // document-copy destinations or empty that list.
         boolean hasDriveSelection = hasDriveSelection(frmUserBean, policy, request, eBSetBean);
         destinationsBean.setShowGwsDocCopyCheckbox(hasDriveSelection);
         listAllGwsDocCopyDest(request, eBSetBean.getDestinations());
      }
   }

   /**
    * Rebuilds the document-copy table from scratch on each call, replacing its rows, with one row
    * per entry in getGwsDocCopyDestList.
    */
   public static void listAllGwsDocCopyDest(HttpServletRequest request, EditDestinationsBean eDestinationsBean) {
      if (request != null && eDestinationsBean != null) {
         ListDestinationsBean listGwsDocCopyDestinationsBean = eDestinationsBean.getGwsDocCopyDestListTableBean();
         List rows = new ArrayList();
         Iterator itr = eDestinationsBean.getGwsDocCopyDestList().iterator();

         while(itr.hasNext()) {
            EditDestinationBean eDestination = (EditDestinationBean)itr.next();
            List columns = new ArrayList();
            String id = eDestination.getID();
            columns.add(new ListTableColumn(new IConstant$Column(c.q, false, true), id));
            columns.add(new ListTableColumn(new IConstant$Column(c.a(request), true, c.u), IConstant.DestinationType.getImageId(eDestination.getDestination())));
            columns.add(new ListTableColumn(new IConstant$Column(c.r, true, c.u), eDestination.getName()));
            // Row ids come from Long.parseLong, so each entry's ID must be numeric; otherwise a
            // NumberFormatException is thrown, which execute catches and answers with "failure".
            // The delete trigger matches rows back with Long.toString, so an ID only matches when
            // it equals that form. Rows are editable only when the bean is not read-only.
            rows.add(new ListTableRow(columns, Long.parseLong(id), false, !eDestinationsBean.isReadOnly(), true));
         }

         listGwsDocCopyDestinationsBean.setRows(rows);
         listGwsDocCopyDestinationsBean.setEditAction("/obs/access/user/backupSet/destination/EditGwsDocCopyDestination.do");
         // A read-only page gets no create or delete buttons; otherwise both buttons are wired to
         // this class's document-copy triggers, gated by the destination-settings write privilege.
         if (eDestinationsBean.isPageReadOnly()) {
            listGwsDocCopyDestinationsBean.setCreateRowButton(null);
            listGwsDocCopyDestinationsBean.setDeleteRowButton(null);
         } else {
            EditBackupSet.setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createGwsDocCopyTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteGwsDocCopyTrigger, true, PrivilegeConstant$Privilege.DestinationSettings.getWriteName(), null, eDestinationsBean.getGwsDocCopyDestListTableBean());
         }
      }
   }

   /**
    * Returns false for every type except the one compared below. For that type it converts the
    * wizard bean to a BackupSet and takes the answer from com.ixdaria.obx.core.profile.c.c;
    * conversion yielding null also gives false.
    */
   public static boolean hasDriveSelection(EditUserBean frmUserBean, Policy policy, HttpServletRequest request, EditBackupSetBean eBSetBean) {
      boolean hasDriveSelection = false;
      if ("Google Workspace".equals(eBSetBean.getGeneral().getType())) {
         BackupSet srcBackupSet = ShowAccess.convertBackupSet(eBSetBean, request, false, policy, frmUserBean);
         if (srcBackupSet != null) {
            hasDriveSelection = com.ixdaria.obx.core.profile.c.c(srcBackupSet);
            // Only add mode touches the list. With a drive selection, defaults are loaded once;
            // without one, the list is emptied and the loaded flag reset, so defaults load again
            // if drives are selected later.
            if ("add".equals(eBSetBean.getMode())) {
               EditDestinationsBean destinationBean = eBSetBean.getDestinations();
               if (hasDriveSelection) {
                  addDefaultGwsDocCopyDest(srcBackupSet, frmUserBean, destinationBean);
               } else {
                  destinationBean.setGwsDocCopyDestList(new ArrayList());
                  destinationBean.setDefaultGwsDocCopyDestLoaded(false);
               }
            }
         }
      }

      return hasDriveSelection;
   }

   /**
    * The loaded flag keeps repeat visits from adding the same default entries twice.
    */
   public static void addDefaultGwsDocCopyDest(BackupSet srcBackupSet, EditUserBean frmUserBean, EditDestinationsBean destinationBean) {
      if (!destinationBean.isDefaultGwsDocCopyDestLoaded()) {
         try {
            String username = frmUserBean.getName();
            // srvUser is cloned without a null check, so the user must exist on the server.
            User srvUser = com.ixdaria.obs.core.a.i().a(username);
            com.ixdaria.obs.core.serverRun.j sp = new com.ixdaria.obs.core.serverRun.j(srvUser.clone(), null, null, null);
            com.ixdaria.obx.core.profile.c.a(srcBackupSet, sp);
            List destList = destinationBean.getGwsDocCopyDestList();
            if (destList == null) {
               destList = new ArrayList();
               destinationBean.setGwsDocCopyDestList(destList);
            }

            DestinationSettings settings = srcBackupSet.getDestinationSettings();
            // Returning here leaves the loaded flag false, so the next call tries again.
            if (settings == null) {
               return;
            }

            Iterator itr = settings.getDestinationList().iterator();

            while(itr.hasNext()) {
               AbstractDestination dest = (AbstractDestination)itr.next();
               // Only document-copy destinations from the source set become list entries; each is
               // copied with d.a before being wrapped as an EditDestinationBean.
               if (dest instanceof GwsDocCopyDestination) {
                  AbstractDestination copyDest = d.a(dest);
                  if (copyDest != null) {
                     d.a(copyDest, dest);
                     EditDestinationBean eDest = EditUser.getEditDestinationBean(false, copyDest, "single", false, true, "EditBackupSetBean", null, null, true, false, null);
                     if (eDest != null) {
                        destList.add(eDest);
                     }
                  }
               }
            }

            destinationBean.setDefaultGwsDocCopyDestLoaded(true);
         } catch (Exception e) {
            e.printStackTrace();
            com.ixdaria.obs.core.a.W().a(e, "", "", SystemLog.Type.GUIConfigError);
         }

      }
   }

   /**
    * Same rule as the document-copy table: a read-only page has no create or delete buttons, and
    * otherwise they use EditBackupSet's u and v triggers.
    */
   private void setDestinationListButton(EditDestinationsBean eDestinationsBean) {
      if (eDestinationsBean != null) {
         if (eDestinationsBean.isPageReadOnly()) {
            eDestinationsBean.getListSystemDestinations().setCreateRowButton(null);
            eDestinationsBean.getListSystemDestinations().setDeleteRowButton(null);
         } else {
            eDestinationsBean.getListSystemDestinations().setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditBackupSet.u));
            eDestinationsBean.getListSystemDestinations().setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditBackupSet.v));
         }

      }
   }

   /**
    * Applies policy default destinations once per bean, and only when all four arguments are
    * non-null. The visit flag, set at the end, blocks any later re-application.
    */
   public static void editDefDestination(Policy policy, String moduleType, HttpServletRequest request, EditDestinationsBean eDestinationsBean) {
      if (policy != null && moduleType != null && request != null && eDestinationsBean != null) {
         if (!eDestinationsBean.isVisit()) {
            AbstractSettings abReferenceSettings = m.a(policy.getDefaultValues().getDestinationSettingsList(), IConstant$Module.getModule(moduleType), false);
            // Defaults apply only when the module's reference settings are destination settings
            // and the policy's backup-destination settings exist and are enabled.
            if (abReferenceSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings) {
               com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings referenceSettings = ((com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings)abReferenceSettings).clone();
               BackupDestinationSettings settings = com.ixdaria.cbs.core.pol.a.a(policy);
               if (settings != null && settings.isEnable()) {
                  BackupDestinationSettings settingsClone = settings.clone();
                  List tempSystemDestinationList = new ArrayList();
                  Iterator itr = referenceSettings.getSystemDestinationIDList().iterator();

                  // The system destination list is rebuilt from the reference IDs, each with fixed
                  // flags and 0L. Example: reference IDs "1" and "2" give two SystemDestination
                  // entries that replace the clone's list, while custom destinations come from the
                  // clone unchanged.
                  while(itr.hasNext()) {
                     String destinationID = (String)itr.next();
                     tempSystemDestinationList.add(new SystemDestination(destinationID, false, 0L, false, false));
                  }

                  settingsClone.setSystemDestinationList(tempSystemDestinationList);
                  // A copy is taken before defaults are applied so that the page's read flags can
                  // be restored afterwards.
                  EditDestinationsBean oldDestinationsBean = eDestinationsBean.clone();
                  EditDestinationsBean defaultDestinationsBean = ShowAccess.getEditDestinationsBean(request, referenceSettings, ShowAccess.getSystemDestinationBeanList(settingsClone.getSystemDestinationList()), ShowAccess.getEditCustomDestinationBeanList(request, settingsClone.getCustomDestinationList()));
                  defaultDestinationsBean.clone(eDestinationsBean);
                  preserveDestinationsSettings(eDestinationsBean, oldDestinationsBean);
                  eDestinationsBean.setVisit(true);
               }

            }
         }
      }
   }

   /**
    * Carries over only the two page flags; every other field keeps the new bean's value.
    */
   public static void preserveDestinationsSettings(EditDestinationsBean newDestinationsBean, EditDestinationsBean oldDestinationsBean) {
      if (newDestinationsBean != null && oldDestinationsBean != null) {
         newDestinationsBean.setPageReadOnly(oldDestinationsBean.isPageReadOnly());
         newDestinationsBean.setPageEnableRead(oldDestinationsBean.isPageEnableRead());
      }
   }

   /**
    * Clears tabs, then picks Save buttons when this is the wizard's last step and Next buttons
    * otherwise.
    */
   private void setButtons(HttpServletRequest request, boolean accessOK, Policy policy, EditBackupSetBean bBackupSetBean) {
      if (bBackupSetBean != null) {
         bBackupSetBean.setTabs(emptyTabs);
         // The Next-style help button needs both help display and the Help privilege; with a null
         // policy, the privilege result comes from EditBackupSet.isEnableRead.
         boolean rightHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(accessOK, policy, PrivilegeConstant$Privilege.Help.getID());
         if (isReadyToCreateBackupSet(bBackupSetBean)) {
            setCreateBackupSetButton(request, bBackupSetBean);
         } else if (rightHelp) {
            bBackupSetBean.setRightButtons(buttonsWithHelp);
         } else {
            bBackupSetBean.setRightButtons(buttonsNoHelp);
         }
      }

   }

   private void setCreateBackupSetButton(HttpServletRequest request, EditBackupSetBean bBackupSetBean) {
      // The Save-style sets depend only on help display, with no privilege check.
      if (HelpManager.isShowHelp(request)) {
         bBackupSetBean.setRightButtons(createSaveButtonsWithHelp);
      } else {
         bBackupSetBean.setRightButtons(createSaveButtons);
      }

   }

   /**
    * True means this step ends the wizard, so Save replaces Next. Server-run sets and the named VE
    * type end here when the encryption page is not enabled for reading; cloud-based types always
    * end here. Non-preempted sets end here unless their OS is Windows, and getOs must be non-null
    * to be compared. Preempted sets that match none of these never end here. Example: a
    * non-preempted Windows set gets Next, which nextTrigger sends to winUserAuth.
    */
   public static boolean isReadyToCreateBackupSet(EditBackupSetBean eBackupSetBean) {
      if (eBackupSetBean.getGeneral().isServerRun()) {
         return !eBackupSetBean.getOthers().getEncryption().isPageEnableRead();
      } else if ("ProxmoxVE".equals(eBackupSetBean.getGeneral().getType())) {
         return !eBackupSetBean.getOthers().getEncryption().isPageEnableRead();
      } else if (eBackupSetBean.getGeneral().isTypeCloudBased()) {
         return true;
      } else if (!eBackupSetBean.getGeneral().isPreempted()) {
         return !eBackupSetBean.getGeneral().getOs().equals(OS.WINDOWS.getName());
      } else {
         return false;
      }
   }

   static {
      // The trigger fields used here are assigned earlier in the class text, so they are set
      // before these arrays are built. Button order is Prev, Next or Save, Cancel, then optional
      // Help.
      buttonsWithHelp = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)};
      buttonsNoHelp = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)};
      createSaveButtonsWithHelp = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)};
      createSaveButtons = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)};
      // Forwards to "addGwsDocCopyDest" with id=0 appended; a null forward is returned unchanged.
      createGwsDocCopyTrigger = (action, mapping, form, request, response) -> {
         ActionForward actionForward = getActionForward(mapping, "addGwsDocCopyDest", request, response);
         if (actionForward != null) {
            actionForward.setPath(actionForward.getPath() + "?id=0");
         }

         return actionForward;
      };
      // Reads the "EditBackupSetBean" session attribute rather than "addBackupSet". A missing
      // bean, destinations or rows returns null with nothing changed.
      deleteGwsDocCopyTrigger = (action, mapping, form, request, response) -> {
         HttpSession session = request.getSession();
         ListDestinationsBean lBean = (ListDestinationsBean)form;
         EditBackupSetBean bBSetBean = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");
         EditUserBean editUserBean = (EditUserBean)session.getAttribute("EditUserBean");
         if (bBSetBean == null) {
            return null;
         } else {
            EditDestinationsBean eDestinationsBean = bBSetBean.getDestinations();
            if (eDestinationsBean == null) {
               return null;
            } else {
               List rows = lBean.getRows();
               if (rows == null) {
                  return null;
               } else {
                  boolean isServerRun = bBSetBean.getGeneral().isServerRun();
                  EditOthersBean$EncryptionBean encryptionBean = bBSetBean.getOthers().getEncryption();
                  // A key is derived only for server-run sets. A blank backup-set key falls back
                  // to the fixed string itself; otherwise the key is run through User.convert
                  // together with that string.
                  String encryptKey = !isServerRun ? null : (encryptionBean.getKey() == null || "".equals(encryptionBean.getKey()) ? "NngVBQ+Lqnhwc8QwGq8hZpwWp9CUFktqIcq83UronQB=" : User.convert(SessionManager.passwordConverter, false, "NngVBQ+Lqnhwc8QwGq8hZpwWp9CUFktqIcq83UronQB=", encryptionBean.getKey()));
                  List delList = bBSetBean.getDestinations().getDelStandardDestList();
                  Iterator itr = rows.iterator();

                  while(itr.hasNext()) {
                     ListTableRow row = (ListTableRow)itr.next();
                     // Only checked rows are deleted.
                     if (!row.isChecked()) {
                        continue;
                     }

                     // Matching is by string ID. Only the first matching entry is removed before
                     // the break, so each checked row removes at most one entry.
                     String needDeleteID = Long.toString(row.getId());
                     Iterator innerItr = eDestinationsBean.getGwsDocCopyDestList().iterator();

                     while(innerItr.hasNext()) {
                        EditDestinationBean ddBean = (EditDestinationBean)innerItr.next();
                        if (!needDeleteID.equals(ddBean.getID())) {
                           continue;
                        }

                        // In add mode an entry is simply dropped. When editing, a leave warning is
                        // set, and server-run sets also queue a clone on delStandardDestList. A
                        // non-server-run edit removes the entry without queueing it.
                        if (!"add".equals(bBSetBean.getMode())) {
                           EditBackupSet.setLeaveWarning(request, response, true);
                           if (isServerRun) {
                              // queue a copy for deletion with its token converted using the backup set key
                              EditDestinationBean dDBean = ddBean.clone();
                              EditDestinationBean$GDBean glBean = dDBean.getGd();
                              String realToken = User.convert(SessionManager.passwordConverter, false, encryptKey, glBean.getToken());
                              glBean.setToken(realToken);
                              // editUserBean is used without a null check, so server-run edits
                              // need an EditUserBean in the session.
                              dDBean.getDelBSetList().add(new EditDestinationBean$DelBSetBean(false, editUserBean.getID(), bBSetBean.getGeneral().getId()));
                              delList.add(dDBean);
                           }
                        }

                        // Removing through the iterator avoids a ConcurrentModificationException
                        // during the scan.
                        innerItr.remove();
                        break;
                     }
                  }

                  // Always returns null; the table rows are not rebuilt here.
                  return null;
               }
            }
         }
      };
   }
}
