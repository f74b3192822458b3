/*
 * Adapts the main panel for a variant with a cut-down header. The inherited header is rebuilt to
 * hold only a right-aligned logo, and releasing the mouse on that logo opens the about panel. The
 * about and buy section buttons and the after-panel are removed, and no ad panel is created.
 * Before each of the six overridden actions (sign-in check, license refresh and retry, server
 * sync, status poll, utilities panel), it calls initialize(), which tells the optional close
 * listener onClose before the inherited behaviour runs.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.cloudbacko.ad.JAdPanel;
import com.ixdaria.obx.cxp.cloud.SupportedLanguages;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.border.EmptyBorder;

public class JAppletMainPanel extends JMainPanel {
    // <editor-fold defaultstate="collapsed" desc="Private instance members">
    private CloseListener closeListener = null;
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    public JAppletMainPanel(MainController mainController, CloseListener closeListener) {
        super(mainController);
        this.closeListener = closeListener;
        // Runs after super(...), so the header components built by the superclass already exist
        // when they are rearranged here.
        setupHeader();
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Inherited methods">
    @Override
    protected JAdPanel createAdPanel() {
        // Supplies no ad panel for this variant.
        return null;
    }
    @Override
    protected BackupSetTypeOption[] getLanguages() {
        // Passes a null language set to the language manager: no restriction, every supported language.
        return LanguageManager.getLanguageOptions();
    }
    @Override
    public void startSignInCheck() {
        // initialize() comes first so the close listener's onClose runs before the inherited
        // action starts; the other five overrides below keep the same order.
        initialize();
        super.startSignInCheck();
    }
    @Override
    public void startLicenseRefresh() {
        initialize();
        super.startLicenseRefresh();
    }
    @Override
    public void startLicenseRetry() {
        initialize();
        super.startLicenseRetry();
    }
    @Override
    public void startServerSync() {
        initialize();
        super.startServerSync();
    }
    @Override
    public void startStatusPoll() {
        initialize();
        super.startStatusPoll();
    }
    @Override
    public void showUtilitiesPanel() {
        initialize();
        super.showUtilitiesPanel();
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Private instance methods">
    private void setupHeader() {
        // Failures while rearranging the header are printed and swallowed, so the panel is still
        // constructed even with a partly rebuilt header.
        try {
                addLanguageListener();
                refreshProfileView();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Display app logo in the header and remove the unused sections
     */
    private void addLanguageListener() {
        // Emptying the header drops everything the superclass put there; only the logo is added
        // back, right-aligned by the trailing FlowLayout with a 10-pixel gap.
        jHeaderPanel.removeAll();
        jHeaderPanel.setLayout(new FlowLayout(FlowLayout.TRAILING, 10, 0));
        jHeaderPanel.setBorder(new EmptyBorder(20, 10, 20, 10));
        jLogoLabel.setIcon(ABOUT_SECTION_ICON);
        jLogoLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        jHeaderPanel.add(jLogoLabel);
        jHeaderPanel.setPreferredSize(new Dimension(770, 120));
        jTopAlignPanel.add(jHeaderPanel, BorderLayout.PAGE_START);
        jUpperSectionPanel.remove(aboutSectionButton);
        jLowerSectionPanel.remove(buySectionButton);
        jTopAlignPanel.remove(jTopAlignAfterPanel);
        jTopAlignCenterPanel.setBorder(null);
    }

    /**
     * Logo mouse listener that shows the about panel
     */
    private void refreshProfileView() {
        // Added once, from the constructor, so there is a single listener; it fires when a mouse
        // button pressed on the logo is released.
        jLogoLabel.addMouseListener(new MouseAdapter() {
            @Override
                public void mouseReleased(MouseEvent evt) {
                    showAboutPanel();
                }
        });
    }

    protected void initialize() {
        // With no listener set, initialize() does nothing and the caller's inherited action still
        // runs.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
    // </editor-fold>
}
