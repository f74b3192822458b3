/*
 * Main panel variant that rebuilds the inherited header into a single trailing-aligned logo that
 * opens the About section, and drops the About and Buy buttons and the ad area. Each
 * section-switching method is overridden to call the controller's `refresh` first and only then
 * let the base class show the section.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.ad.JAdPanel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.border.EmptyBorder;

@SuppressWarnings("serial")
public class JAppletMainPanel extends JMainPanel {
   private AppletController appletController = null;

   public JAppletMainPanel(UiContext mainController, AppletController appletController) {
      super(mainController);

      this.appletController = appletController;

      // Any exception during this customization is printed and swallowed, so construction still
      // completes with a partly customized header.
      try {
         // Clear header contents
         jHeaderPanel.removeAll();
         // Trailing alignment with a 10-pixel horizontal gap and no vertical gap, plus a 20-pixel
         // top and bottom and 10-pixel side border, places the logo at the trailing edge of the
         // header.
         jHeaderPanel.setLayout(new FlowLayout(FlowLayout.TRAILING, 10, 0));
         jHeaderPanel.setBorder(new EmptyBorder(20, 10, 20, 10));

         // Customize for About section
         jLogoLabel.setIcon(ABOUT_SECTION_ICON);
         jLogoLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
         jHeaderPanel.add(jLogoLabel);
         // The header's preferred size is fixed at 770 by 120 regardless of the icon's own size.
         jHeaderPanel.setPreferredSize(new Dimension(770, 120));
         jTopAlignPanel.add(jHeaderPanel, BorderLayout.PAGE_START);

         // Remove About and Buy sections
         jUpperSectionPanel.remove(aboutButton);
         jLowerSectionPanel.remove(buyButton);

         // Remove Ad section
         jTopAlignPanel.remove(jTopAlignAfterPanel);
         jTopAlignCenterPanel.setBorder(null);

         // `mouseReleased` goes to the component that received the press, so About opens even if
         // the pointer is released outside the label.
         jLogoLabel.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
               showAbout();
            }
         });
      } catch(Exception e) {
         e.printStackTrace();
      }
   }

   protected final JAdPanel createAdPanel() {
      // This variant supplies no ad panel.
      return null;
   }

   protected final ComboItem[] loadLanguages() {
      return ProjectInfo.getSupportLanguages(true, "en", null);
   }

   public final void showBackup() {
      // The same pattern applies to all six section methods: the controller refresh runs before
      // the base class switches sections.
      refreshHeader();
      super.showBackup();
   }

   public final void showBackupSets() {
      refreshHeader();
      super.showBackupSets();
   }

   public final void showReport() {
      refreshHeader();
      super.showReport();
   }

   public final void showRestore() {
      refreshHeader();
      super.showRestore();
   }

   public final void showSettings() {
      refreshHeader();
      super.showSettings();
   }

   public final void showUtilities() {
      refreshHeader();
      super.showUtilities();
   }

   private void refreshHeader() {
      // Unlike the login panel, the constructor accepts a null controller, so this check skips the
      // refresh in that case.
      if(appletController != null)
         appletController.refresh();
   }
}
