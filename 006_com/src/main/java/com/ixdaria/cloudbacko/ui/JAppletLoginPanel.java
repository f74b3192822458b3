/*
 * Login panel that checks the entered password through the AppletController instead of a local
 * profile. `onPasswordSubmit` passes the password to `logon`, proceeds through `onPasswordMatched`
 * when no exception is thrown, and otherwise maps each failure type to either the inline
 * incorrect-password status or an info dialog.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ExceededMaxLogonException;
import com.ixdaria.cloudbacko.IncorrectPasswordException;

@SuppressWarnings("serial")
public class JAppletLoginPanel extends JLoginPanel{
   private AppletController appletController;
   private String appletPassword;

   public JAppletLoginPanel(UiContext mainController, AppletController appletController, String appletPassword) {
      super(mainController, null);

      // The controller is required because `onPasswordSubmit` calls it unconditionally, while
      // `appletPassword` may be null.
      if(appletController == null)
         throw new IllegalArgumentException("[JAppletLoginPanel] appletController cannot be null.");
      this.appletController = appletController;
      this.appletPassword = appletPassword;
   }

   public final void resetPrompt() {
      super.resetPrompt();
      promptLabel.setText(Messages.instance.getMessage("PLEASE_ENTER_PRIVACY_PASSWORD"));
   }

   protected final void onPasswordSubmit() {
      try {
         // Success is signalled only by `logon` returning normally, so `onPasswordMatched` is
         // reached only when no exception was raised.
         appletController.logon(mainController, passwordField.getPassword());
         onPasswordMatched();
      } catch (ExceededMaxLogonException e) {
         showLogonError(Messages.instance.getMessage("EXCEEDED_MAX_FAILED_LOGON_MSG"));
      } catch (IncorrectPasswordException e) {
         showIncorrectPassword();
      } catch (Throwable t) {
         // Any other failure shows its own message text, which is null for exceptions created
         // without one.
         showLogonError(t.getMessage());
      }
   }

   private void showLogonError(String msg) {
      hideStatus();
      JAppletMainPanel.showInfoMessage(mainController, 0, msg);
   }

   protected final String getUserName() {
      return appletPassword;
   }

   protected final void logLoginFailure(String reason) {
   }
}
