/*
 * Logs a home-edition user into a locally stored profile. The static `checkPassword2` picks one of
 * three paths: request a social-media authorization code when no user ID exists, prompt for a
 * password, or record the login directly. `requestAuthorizationCode` opens the sign-in page and
 * loops on a background thread showing a code popup, which a clipboard listener can fill
 * automatically with tagged text. The panel instance checks a password either against the loaded
 * profile or by using it as the key to read the profile, and `recordCurrentLogin` saves settings,
 * applies the profile's language and refreshes the UI. The shared clipboard and the shared popup
 * are held in static fields.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ExceededMaxLogonException;
import com.ixdaria.cloudbacko.IncorrectPasswordException;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorEvent;
import java.awt.datatransfer.FlavorListener;
import java.awt.datatransfer.StringSelection;

@SuppressWarnings("serial")
public class JHomeEditionLoginPanel extends JLoginPanel {
   /**
    * The clipboard is fetched once; if this fails (for example with no display), it stays null and
    * every use checks for null.
    */
   protected static Clipboard CLIPBOARD;
   static {
      try {
         CLIPBOARD = Toolkit.getDefaultToolkit().getSystemClipboard();
      } catch(Throwable t) {}
   }

   private HomeUserProfile userProfile = null;

   protected JHomeEditionLoginPanel(UiContext mainController, HomeUserProfile userProfile) {
      super(mainController, null);
      if(userProfile == null)
         throw new IllegalArgumentException("[JHomeEditionLoginPanel] homeUserProfile cannot be null.");
      this.userProfile = userProfile;
   }

   public final void resetPrompt() {
      super.resetPrompt();
      promptLabel.setText(Messages.instance.getMessage("PLEASE_ENTER_PRIVACY_PASSWORD"));
   }

   protected final void onPasswordSubmit() {
      try {
         // Surrounding spaces are trimmed, so an entry of " abc " matches a stored password "abc";
         // the stored value itself is compared as-is and case-sensitively.
         String password = passwordField.getPassword().trim();
         if(userProfile.isLoadedSuccessfully()) {
            // The user profile is already loaded: only compare the password.
            if(!userProfile.getPassword().equals(password)) {
               throw new IncorrectPasswordException("The password is incorrect.");
            }
         } else {
            // Use the entered password as the encryption key and load the profile.
            userProfile.setCbfEncryptKey(passwordField.getPassword().trim());
            userProfile.read();
         }
         onPasswordMatched();
      } catch(ExceededMaxLogonException e) {
         showLogonError(Messages.instance.getMessage("EXCEEDED_MAX_FAILED_LOGON_MSG"));
      } catch(IncorrectPasswordException e) {
         showIncorrectPassword();
      } catch(Throwable t) {
         showLogonError(t.getMessage());
      }
   }

   protected final void showIncorrectPassword() {
      // A wrong password is shown inline in the status label rather than in a dialog, so the user
      // can retry straight away.
      statusLabel.setText(ObcRes.instance.getMessage("PASSWORD_INCORRECT"));
      showStatus();
   }

   private void showLogonError(String msg) {
      // Other failures hide the inline status first so that only the dialog message is visible.
      hideStatus();
      JHomeEditionMainPanel.showInfoMessage(mainController, 0, msg);
   }

   protected final void recordCurrentLogin() {
      // Errors while writing the setting files are ignored, so the login still completes.
      try {
         userProfile.writeSettingFiles();
      } catch(Throwable t) {
      }

      String language = userProfile.getLanguage();
      // The global language is switched only when the profile's language differs from the current
      // one; the main panel below reloads its language either way, but only if the controller is a
      // JMainFrame.
      if (!StringUtil.isEqual(language, Messages.getLanguage())) {
         ColorUtil.setLanguage(userProfile.getLanguage());
      }

      if(mainController instanceof JMainFrame) {
         JMainPanel panel = ((JMainFrame)mainController).getMainPanel();
         panel.reloadLanguage();
      }
      
      // The controller refresh runs after the base class records the login, so the UI reflects the
      // completed login.
      super.recordCurrentLogin();
      mainController.refresh();
   }

   protected final void logLoginFailure(String reason) {
   }

   /**
    * Throws RuntimeException when the current profile is missing or is not a HomeUserProfile;
    * otherwise it either starts the authorization-code flow, shows the password popup, or records
    * the login directly.
    */
   public static void checkPassword2(UiContext mainController) {
      final UserProfile userProfile = ColorUtil.getUserProfile();
      if(userProfile == null)
         throw new RuntimeException("[JHomeEditionLoginPanel.checkPassword] User profile not found.");
      if(!(userProfile instanceof HomeUserProfile))
         throw new RuntimeException(new StringBuffer("[JHomeEditionLoginPanel.checkPassword] Incorrect user profile type: ").append(userProfile.getClass().getName()).toString());

      final HomeUserProfile homeUserProfile = (HomeUserProfile)userProfile;

      String cbfUserId = homeUserProfile.getCbfUserId();
      // Without a user ID, only a message with a Continue button is shown, and its OK action
      // starts the authorization-code request before closing the message.
      if(cbfUserId == null || "".equals(cbfUserId)) {
         // No user ID yet: ask the user to sign in and request an authorization code
         JMessagePanel panel = new JMessagePanel(mainController) {
            protected final void onOk() {
               JHomeEditionLoginPanel.requestAuthorizationCode(listener, homeUserProfile);
               super.onOk();
            }
         };
         panel.setOkText(Messages.instance.getMessage("CONTINUE"));
         panel.setSectionColor(ThemeColors.getSectionColor());
         panel.showMessage(1,
                           Messages.instance.getMessage("SOCIAL_MEDIA_LOGON_REQUEST_MSG",
                                                        AppContext.getProductName()));
         return;
      }

      // Ask for password if:
      // 1. Reading the profile reports an incorrect password.
      // 2. The profile is loaded and its password is not empty.
      final JHomeEditionLoginPanel thisPanel = new JHomeEditionLoginPanel(mainController, homeUserProfile);
      // An unloaded profile is read once here: an incorrect-password error opens the prompt, and
      // any other error is shown on the frame's exit message panel when the controller is a
      // JMainFrame, otherwise it is dropped silently.
      if(!homeUserProfile.isLoadedSuccessfully()) {
         try {
            homeUserProfile.read();
         } catch(IncorrectPasswordException e) {
            thisPanel.showPopup();
            return;
         } catch(Throwable t) {
            if(mainController instanceof JMainFrame)
               ((JMainFrame)mainController).exitMessagePanel.showMessage(0, t.getMessage());
            return;
         }
      }
      // A prompt appears only for a loaded profile with a non-empty stored password; for example,
      // a loaded profile with password "" is logged in without asking.
      if(homeUserProfile.isLoadedSuccessfully() && homeUserProfile.getPassword() != null && !"".equals(homeUserProfile.getPassword())) {
         thisPanel.showPopup();
      } else {
         // Login is successful.
         thisPanel.recordCurrentLogin();
      }
   }

   /**
    * Shared by the clipboard listener and the polling thread; the thread creates it lazily, and
    * later calls reuse it.
    */
   protected static JHomeEditionLoginPanel$JRequestSocialMediaAuthorizationCodePanel socialMediaAuthCodePanel = null;

   protected static void requestAuthorizationCode(final UiContext mainController, final HomeUserProfile homeUserProfile) {
      final Clipboard clipboard = CLIPBOARD;
      final FlavorListener clipboardListener = new FlavorListener() {
         public final void flavorsChanged(FlavorEvent e) {
            // Clipboard changes are ignored until the thread has created the popup.
            if(socialMediaAuthCodePanel == null)
               return;

            Object source = e.getSource();
            Object contents = null;
            try {
               // Only a Clipboard source is read, as a string; a read failure, such as non-text
               // contents, ends the handler quietly.
               contents = ((source instanceof Clipboard) ? ((Clipboard)source).getData(DataFlavor.stringFlavor) : null);
            } catch(Throwable t) {
               return;
            }
            if(contents == null)
               return;

            String text = contents.toString();
            if(text == null)
               return;
            String keyword = text.trim();
            if("".equals(keyword))
               return;

            // Only text wrapped in both tags is accepted, for example "<CBH-Key>AB12</CBH-Key>";
            // the whole tagged string is stored, and the popup's `getAuthCode` strips the tags
            // later.
            if(!keyword.startsWith("<CBH-Key>") || !keyword.endsWith("</CBH-Key>"))
               return;

            socialMediaAuthCodePanel.setAuthCode(keyword);

            socialMediaAuthCodePanel.closePopup();
            if(mainController instanceof JMainFrame) {
               try {
                  // Turning always-on-top on and then back to its earlier value raises the frame
                  // without leaving it pinned; if that throws, `toFront` and `repaint` are used
                  // instead.
                  boolean alwaysOnTopDefault = ((JMainFrame)mainController).isAlwaysOnTop();
                  ((JMainFrame)mainController).setAlwaysOnTop(true);
                  ((JMainFrame)mainController).setAlwaysOnTop(alwaysOnTopDefault);
               } catch(Throwable t) {
                  ((JMainFrame)mainController).toFront();
                  ((JMainFrame)mainController).repaint();
               }
            }
         }
      };

      // Clear clipboard
      if(clipboard != null) {
         clipboard.setContents(new StringSelection(null), null);
         // The listener is attached only when a clipboard is available; without one, the code must
         // be typed into the popup.
         clipboard.addFlavorListener(clipboardListener);
      }

      // Open URL
      ColorUtil.openUrl(new StringBuffer("https://free.backup.example/signin.jsp?install=Y&locale=").append(Messages.getLanguage()).toString());
      new Thread("Thread-[CloudBacko][Request CBH Authorization Code]") {
         public final void run() {
            String authCode = null;
            // The loop repeats the popup until a non-blank code is accepted by
            // `setCbfAuthorizationCode`; a rejected code shows its error and loops again, and
            // there is no other way out of the loop.
            while(true) {
               if(socialMediaAuthCodePanel == null)
                  socialMediaAuthCodePanel = new JHomeEditionLoginPanel$JRequestSocialMediaAuthorizationCodePanel(mainController);
               else socialMediaAuthCodePanel.clearAuthCode();

               socialMediaAuthCodePanel.reset();

               authCode = socialMediaAuthCodePanel.getAuthCode();
               if(authCode == null || "".equals(authCode.trim()))
                  continue; // repeat until a code is entered

               try {
                  homeUserProfile.setCbfAuthorizationCode(authCode.trim());
               } catch(Throwable t) {
                  JHomeEditionMainPanel.showInfoMessage(mainController, 0, t.getMessage());
                  continue;
               }

               break;
            }

            // The clipboard listener is removed only after a code has been accepted.
            if(clipboard != null)
               clipboard.removeFlavorListener(clipboardListener);

            // Ask for password if needed
            final JHomeEditionLoginPanel thisPanel = new JHomeEditionLoginPanel(mainController, homeUserProfile);
            // After the code is stored the profile is read; an incorrect password opens the
            // prompt, but unlike `checkPassword2` a successful read records the login without
            // checking for a stored password.
            try {
               homeUserProfile.read();
            } catch(IncorrectPasswordException e) {
               thisPanel.showPopup();
               return;
            } catch(Throwable t) {
               if(mainController instanceof JMainFrame)
                  ((JMainFrame)mainController).exitMessagePanel.showMessage(0, t.getMessage());
               return;
            }

            thisPanel.recordCurrentLogin();
            return;
         }
      }.start();
   }
}
