/*
 * Popup that collects the home-edition social-media authorization code. It sets up its navigation
 * panel and request message, returns the entered code with any CBH-Key wrapper removed, and routes
 * its messages to the main panel's message popup in the theme section color.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.backupsets.JRequestAuthorizationCodePanel;

@SuppressWarnings("serial")
class JHomeEditionLoginPanel$JRequestSocialMediaAuthorizationCodePanel extends JRequestAuthorizationCodePanel {
   public JHomeEditionLoginPanel$JRequestSocialMediaAuthorizationCodePanel(UiContext mainController) {
      super(mainController, ThemeColors.getSectionColor());
      popupPanel.buildNavigationPanel(); // popup set-up call -> JPopupPanel.buildNavigationPanel (008 twin nested class: the same set-up call)
   }

   public final void refreshMessage() {
      instructionParagraph.setText( // messageParagraph -> base instructionParagraph (008 twin displayMessage sets the same text there)
         Messages.instance.getMessage("AUTHORIZATION_CODE_REQUEST_MSG"));
   }

   public final String getAuthCode() {
      String authCode = super.getAuthCode();
      if(authCode.startsWith("<CBH-Key>") && authCode.endsWith("</CBH-Key>")) {
         // Tags are stripped only when both are present: "<CBH-Key>" is 9 characters and
         // "</CBH-Key>" is 10, so "<CBH-Key>AB12</CBH-Key>" becomes "AB12".
         authCode = authCode.substring(9, authCode.length() - 10);
      }
      return authCode;
   }

   public final void showMessage(UiContext mainController, int messageType, String msg) {
      // Messages always use type 0 and the theme section color.
      JMainPanel.showMessagePanel(mainController, ThemeColors.getSectionColor(), 0, msg, false);
   }
}
