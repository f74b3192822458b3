/*
 * Adapts the main panel for the Home edition after the base constructor has built the standard
 * header and section buttons. setupHeader drops the version label and the about and buy section
 * buttons, and moves the social network panel into a new side panel under a clickable about icon.
 * addLanguageListener then makes that icon open the about panel. Both steps run from initialize,
 * and any failure there is only printed.
 */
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

public class JHomeEditionMainPanel extends JMainPanel
{
    protected final static Icon ABOUT_SECTION_ICON = new ImageIcon(JHomeEditionMainPanel.class.getResource("/images/main_section_about_28.png"));

    protected JLabel jAboutLabel;

    protected JPanel jAboutPanel;

    protected JPanel jSidePanel;

    public JHomeEditionMainPanel(MainController controller)
    {
        super(controller);
        initialize();
    }

    private void initialize()
    {
        try
        {
            setupHeader();
            addLanguageListener();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void setupHeader()
    {
        jAboutLabel = new JLabel();
        jAboutPanel = new JPanel();
        jSidePanel = new JPanel();

        // Insets the centred top panel by 68 pixels on the left only.
        jTopAlignCenterPanel.setBorder(BorderFactory.createEmptyBorder(0, 68, 0, 0));

        jHeaderPanel.remove(versionLabel);
        // The social network panel is detached here and re-added inside jSidePanel below, with its
        // border removed.
        jTopAlignAfterPanel.remove(jSocialNetworkPanel);

        // The transparent about panel holds the hand-cursor icon and sits at the top of the side
        // panel, with the social network panel to its line-end side.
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

        // With the about and buy buttons removed, the six remaining section buttons all get the
        // same width of 270.
        jUpperSectionPanel.remove(aboutSectionButton);
        jLowerSectionPanel.remove(buySectionButton);
        backupSectionButton.setWidth(270);
        backupSetsSectionButton.setWidth(270);
        reportSectionButton.setWidth(270);
        restoreSectionButton.setWidth(270);
        settingsSectionButton.setWidth(270);
        utilitiesSectionButton.setWidth(270);
        return;
    }

    /**
     * Registers the about icon's only mouse handler: releasing the mouse on it opens the about
     * panel.
     */
    private void addLanguageListener()
    {
        jAboutLabel.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseReleased(MouseEvent evt)
            {
                showAboutPanel();
            }
        });
        return;
    }

    @Override
    protected JAdPanel createAdPanel()
    {
        // Supplies the Home edition ad panel in place of the base one.
        return new JHomeEditionAdPanel(this, 830, 102);
    }

}
