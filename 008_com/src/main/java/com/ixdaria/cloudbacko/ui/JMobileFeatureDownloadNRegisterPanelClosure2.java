/*
 * Ties the registration handler's callbacks to the owning download-and-register panel. The
 * registration, finish and registration-error callbacks all end by passing the panel to
 * access$400. A general error is shown on the panel through showError, while a connection error
 * restores the submit button instead. The user profile and project info come from
 * UserProfileProvider and AppContext, not from the values given to the constructor.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.RuntimeStatus;
import com.ixdaria.cloudbacko.MobileBackupFlowModel;
import com.ixdaria.core.ProjectInfo;

class JMobileFeatureDownloadNRegisterPanelClosure2 extends MobileFeatureRegistrationHandler {
   final JMobileFeatureDownloadNRegisterPanel panel;

   JMobileFeatureDownloadNRegisterPanelClosure2(JMobileFeatureDownloadNRegisterPanel panel, RuntimeStatus status, ProjectInfo projectInfo, IConstant.AuthenticatorType authenticatorType, MobileBackupFlowModel flowModel) {
      super(status, projectInfo, authenticatorType, flowModel);
      this.panel = panel;
   }

   @Override
   protected void onRegistered(MobileBackupFlowModel flowModel) {
      // The flow model argument is not used here.
      JMobileFeatureDownloadNRegisterPanel.access$400(this.panel);
   }

   @Override
   protected void onFinished() {
      JMobileFeatureDownloadNRegisterPanel.access$400(this.panel);
   }

   @Override
   protected void onError(Throwable error) {
      error.printStackTrace();
      this.panel.showError(error);
   }

   @Override
   protected void onConnectionError(Throwable error) {
      // Showing the submit button and hiding the content panel before the message lets the user
      // submit again.
      this.panel.submitButton.setVisible(true);
      this.panel.jContentPanel.setVisible(false);
      this.panel.showMessage(0, error.getMessage(), false);
   }

   @Override
   protected void onRegistrationError(Throwable error) {
      // This is the only callback that calls stopWaiting, and it does so before handing the panel
      // to access$400.
      this.stopWaiting();
      error.printStackTrace();
      JMobileFeatureDownloadNRegisterPanel.access$400(this.panel);
   }

   @Override
   protected UserProfile getUserProfile() {
      return UserProfileProvider.getUserProfile();
   }

   @Override
   protected ProjectInfo getProjectInfo() {
      return AppContext.getProjectInfo();
   }
}
