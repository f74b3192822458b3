package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ad.JAdPanel;
import com.ixdaria.cloudbacko.ad.JHomeEditionAdPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

@SuppressWarnings("serial")
public class JHomeEditionMainPanel extends JMainPanel {
   protected static final Icon ABOUT_SECTION_ICON = new ImageIcon(JHomeEditionMainPanel.class.getResource("/images/main_section_about_28.png"));

   protected JLabel jAboutLabel = new JLabel();
   protected JPanel jAboutPanel = new JPanel();
   protected JPanel jSidePanel = new JPanel();

   public JHomeEditionMainPanel(UiContext mainController) {
      super(mainController);

      try {
         // Top panel customization:
         jTopAlignCenterPanel.setBorder(BorderFactory.createEmptyBorder(0, 68, 0, 0));
         // version label is hidden
         jHeaderPanel.remove(versionLabel);
         // social network panel is moved into the side panel
         jTopAlignAfterPanel.remove(jSocialNetworkPanel);
         // Add About section
         jAboutPanel.setBorder(new EmptyBorder(46, 10, 56, 30));
         jAboutPanel.setLayout(new BorderLayout());
         jAboutPanel.setOpaque(false);
         jAboutLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
         jAboutLabel.setIcon(ABOUT_SECTION_ICON);
         jAboutPanel.add(jAboutLabel, BorderLayout.CENTER);
         jSidePanel.setLayout(new BorderLayout());
         jSidePanel.setOpaque(false);
         jSidePanel.add(jAboutPanel, BorderLayout.PAGE_START);
         jSocialNetworkPanel.setBorder(null);
         jSidePanel.add(jSocialNetworkPanel, BorderLayout.LINE_END);
         jTopAlignAfterPanel.add(jSidePanel, BorderLayout.PAGE_START);

         // Upper section button panel customization:
         // About button is removed as in the top pane there is a separate About section
         jUpperSectionPanel.remove(aboutButton);

         // Lower section button panel customization:
         // Buy button is removed
         jLowerSectionPanel.remove(buyButton);

         // Navigation button customization
         backupButton.setArcAngle(270);
         backupSetsButton.setArcAngle(270);
         reportButton.setArcAngle(270);
         restoreButton.setArcAngle(270);
         settingsButton.setArcAngle(270);
         utilitiesButton.setArcAngle(270);         
         
         // Show the About section when the About label is clicked
         jAboutLabel.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
               showAbout();
            }
         });
      } catch(Exception e) {
         e.printStackTrace();
      }
   }

   protected final JAdPanel createAdPanel() {
      // The ad panel is fixed at 830x102.
      return new JHomeEditionAdPanel(this, 830, 102);
   }
}
