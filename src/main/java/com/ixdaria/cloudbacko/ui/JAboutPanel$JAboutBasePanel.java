/*
 * Popup frame for the About section. It applies the About color, relabels OK as Close and hides
 * Cancel. On close it notifies the controller and, when the content is a JAboutPanel, refreshes
 * that panel's values and scrolls it back to the top, ready for the next opening.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JBasicBasePanel;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class JAboutPanel$JAboutBasePanel extends JBasicBasePanel {
   public JAboutPanel$JAboutBasePanel(JAboutPanel panel, UiContext uiContext) {
      super(uiContext);
      try {
         setSectionColor(ABOUT_SECTION_COLOR);
         jOKButton.setText(Messages.instance.getMessage("CLOSE"));
         jCancelButton.setVisible(false);

      } catch(Exception e) {
         e.printStackTrace();
      }
   }

   public final void closePanel() {
      // Without a controller, nothing happens, including the content reset.
      if(mainController == null)
         return;
      mainController.onPanelClosed(this);

      JPanel contentPanel = getContentPanel();
      // The refresh and scroll reset apply only when the content is a JAboutPanel.
      if(contentPanel instanceof JAboutPanel) {
         ((JAboutPanel)contentPanel).updateValues();
         JAboutPanel.getScrollPane((JAboutPanel)contentPanel).scrollToTop();
      }
   }

   public final synchronized void setContentPanel(JPanel contentPanel) {
      super.setContentPanel(contentPanel);
   }
}
