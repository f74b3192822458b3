/*
 * Prepares the form for adding or editing one compression entry in a policy's default or preempted
 * values, and holds the button triggers that finish that edit. execute first requires a logged-on
 * system session, then lets the base class dispatch a pressed button, and otherwise loads the
 * page. With an "id" parameter it either resets the form for a new row or copies the stored entry
 * into it, then picks the button set. The OK trigger in EditCompressions$1 writes the form back
 * into the session policy, while cancel only returns the "ajaxCancel" header response. The button
 * arrays are built once and shared by every request.
 */
package com.ixdaria.cbs.obs.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditCompressions extends EditTabs<EditCompressions> implements IConstant {
   /**
    * Shared instance that is handed with the form to the base class's getActionForward on each
    * request.
    */
   private static final EditCompressions instance = new EditCompressions();
   /**
    * The triggers are initialised before the static block at the end of the class runs, so the
    * button arrays built there never hold null triggers.
    */
   public static final ITrigger<EditCompressions> okTrigger = new EditCompressions$1();
   public static final ITrigger<EditCompressions> cancelTrigger = (action, mapping, form, request, response) -> {
      return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
   };
   /**
    * The help button does no work and returns a null forward.
    */
   public static final ITrigger<EditCompressions> helpTrigger = (action, mapping, form, request, response) -> null;
   /**
    * These arrays are assigned in the static block below rather than inline, which is valid
    * because they are static final.
    */
   private static final ButtonInfo[] emptyButtons;
   private static final ButtonInfo[] newButtons;
   private static final ButtonInfo[] newWithHelpButtons;
   private static final ButtonInfo[] editButtons;
   private static final ButtonInfo[] editWithHelpButtons;

   @Override
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
      String info = "";
      HttpSession session = request.getSession();
      EditOthersBean editBean = (EditOthersBean)form;

      try {
         SystemSession systemSession = (SystemSession)session.getAttribute("system");
         // Without the "system" session attribute, nothing is edited and the request goes to the
         // logon forward.
         if(systemSession == null) {
            return this.getActionForward(mapping, "system-logon", request, response);
         } else {
            ActionForward forward = this.getActionForward(instance, editBean, mapping, request, response);
            // A real forward here means a button trigger already handled the request; only
            // otherwise is the edit page prepared.
            if(isForward(forward)) {
               return forward;
            } else {
               this.setPrivilege(request);
               String id = request.getParameter("id");
               // The "type" request parameter wins; without it, the type already on the form is
               // reused, and a form lacking compressions or applied modules throws here, which
               // ends in the failure forward.
               String valueType = request.getParameter("type") == null?editBean.getCompressions().getAppliedModules().getType():request.getParameter("type");
               // With no id there is nothing to load, so the form is shown exactly as submitted.
               if(id == null) {
                  return this.getActionForward(mapping, "success", request, response);
               } else {
                  EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
                  // policyBean is not checked here: a new row never reads it, but for an existing
                  // id a missing policy bean throws inside editCompressions and leads to the
                  // failure forward.
                  this.editCompressions(id, valueType, policyBean, request, editBean);
                  return this.getActionForward(mapping, "success", request, response);
               }
            }
         }
      } catch (Throwable e) {
         ServerContext.getInstance().logError(e, "", info, SystemLog.Type.GUIConfigError);
         return this.getActionForward(mapping, "failure", request, response);
      }
   }

   private void editCompressions(String id, String valueType, EditPolicyBean policyBean, HttpServletRequest request, EditOthersBean editBackupSetBean) {
      if(id != null && request != null && editBackupSetBean != null) {
         // A new row clears the form by cloning a blank EditOthersBean onto it, then fills the
         // type choices and a fresh applied-modules record.
         if(NEW_ROW_ID.equals(id)) {
            (new EditOthersBean()).clone(editBackupSetBean);
            editBackupSetBean.getCompressions().setTypeList(EditUser.getCompressionTypeList(request));
            AppliedModulesBean bean = editBackupSetBean.getCompressions().getAppliedModules();
            // The newly generated id is not yet in the session list, which is what makes the OK
            // trigger append the entry instead of updating one.
            bean.setId(Key.generateID());
            bean.setType(valueType);
            // New entries start in OVERRIDE mode.
            bean.setModeBean(new AppliedModulesBean.ModeBean(false, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
         } else {
            EditDefaultValuesBean defaultValues;
            // This uses the same rule as the OK trigger, so an entry is loaded from the same value
            // set it will later be saved to.
            if(ValueType.DEFAULT.getName().equals(valueType)) {
               defaultValues = policyBean.getDefaultValues();
            } else {
               defaultValues = policyBean.getPreemptedValues();
            }

            // Unlike the OK trigger, getOthers() is not null-checked here, so a missing others
            // bean throws and ends in the failure forward.
            EditOthersBean sessionBean = defaultValues.getOthers().getEditCompressionsBean(id);
            // An unknown id leaves the form as submitted instead of failing.
            if(sessionBean != null) {
               sessionBean.clone(editBackupSetBean);
            }
         }

         // Buttons are set on both paths, after the form contents are settled.
         this.setButtons(id, request, editBackupSetBean);
      }
   }

   private void setPrivilege(HttpServletRequest request) {
      if(request == null) {
         return;
      }

      // The session's GRANTED_PRIVILEGES collection is passed through a raw Collection cast,
      // together with the compression privilege id and false, to EditBackupSet.setReadOnly.
      EditBackupSet.setReadOnly(false, (Collection)request.getSession().getAttribute("GRANTED_PRIVILEGES"), PrivilegeConstant$Privilege.OthersSettingsCompressions.getID());
   }

   private void setButtons(String id, HttpServletRequest request, EditOthersBean othersBean) {
      if(id != null && othersBean != null) {
         // New rows get null left buttons and existing rows get the empty array, so the two cases
         // stay distinguishable.
         othersBean.setLeftButtons(NEW_ROW_ID.equals(id)?null:emptyButtons);
         if(NEW_ROW_ID.equals(id)) {
            // New rows get Add and Cancel, existing rows get OK and Cancel, and a Help button is
            // appended when help is on.
            if(HelpManager.isShowHelp(request)) {
               othersBean.setRightButtons(newWithHelpButtons);
            } else {
               othersBean.setRightButtons(newButtons);
            }
         } else if(HelpManager.isShowHelp(request)) {
            othersBean.setRightButtons(editWithHelpButtons);
         } else {
            othersBean.setRightButtons(editButtons);
         }

      }
   }

   static {
      // A zero-length array, used as the left buttons of an existing row.
      emptyButtons = new ButtonInfo[0];
      newButtons = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)};
      newWithHelpButtons = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)};
      editButtons = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)};
      editWithHelpButtons = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)};
   }
}
