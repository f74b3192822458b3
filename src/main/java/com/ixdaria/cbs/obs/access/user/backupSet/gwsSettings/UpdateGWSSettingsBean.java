/*
 * Struts form bean for the GWS settings page. It wraps an EditDestinationBean created for the GWS
 * cloud type and exposes that destination's email. Through its static button arrays, it wires the
 * Next, Cancel and Help buttons to the triggers in UpdateGWSSettings.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.gwsSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard.UpdateMfaSettingsBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class UpdateGWSSettingsBean extends UpdateMfaSettingsBean implements IConstant {
   /**
    * Setter methods are collected once by reflection for this class and handed to the base bean
    * through getSetterMethods.
    */
   private static final Method[] SETTER_METHODS = initSetterMethods(UpdateGWSSettingsBean.class);
   private static final boolean USE_FORM = true;
   private static final TabInfo[] TAB_LABELS = new TabInfo[0];
   private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
   private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
   /**
    * Button order is Next, Cancel, Help; setButtons uses this array when help is enabled and the
    * NO_HELP variant without Help otherwise.
    */
   public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", UpdateGWSSettings.nextTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", UpdateGWSSettings.cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", UpdateGWSSettings.helpTrigger)};
   public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", UpdateGWSSettings.nextTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", UpdateGWSSettings.cancelTrigger)};

   @Override
   protected Method[] getSetterMethods() {
      return SETTER_METHODS;
   }

   public UpdateGWSSettingsBean() {
       // Every new bean starts with a GWS destination, so getEmail and reset can reach getGws
       // without a null check.
       this.setDestBean(new EditDestinationBean(IConstant$Cloud.GWS.name(), false));
   }

   public String getEmail() {
      return this.getDestBean().getGws().getEmail();
   }

   @Override
   public void reset(ActionMapping mapping, HttpServletRequest request) {
      // Only the GWS sub-bean is reset; no reset of the superclass is called here.
      this.getDestBean().getGws().reset(mapping, request);
   }

   /**
    * Copies into the given bean through super.clone and returns that same argument; a null
    * argument returns null and copies nothing.
    */
   public UpdateGWSSettingsBean clone(UpdateGWSSettingsBean bean) {
      if (bean == null) {
         return null;
      } else {
         super.clone(bean);
         return bean;
      }
   }
}
