/*
 * Builds a transparent panel with an image area (a label stacked over a pane holding a
 * JComFlashPlayer) and a scrolling Marquee strip below it, and can open web links in the system
 * browser. The constructor lays out components, then attaches mouse listeners, initialises the
 * player's COM layer when it is supported, and starts an update thread that receives this panel.
 * stopAd and stopUpdates undo the player and thread work, and all three steps are skipped when the
 * disable property is set.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.jcom.JComFlashPlayer;
import com.ixdaria.afc.ui.Marquee;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.AppConfig;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class JAdPanel extends JPanel {
    /**
     * Read once at class load. Only the value "true", in any letter case, disables the panel: the
     * constructor then returns after the basic layout, and stopAd and stopUpdates do nothing.
     */
    private static final boolean adDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.ui.component.panel.JAdPanel.disableAd"));

    Color borderColor = ColorUtil.parseColor("CECECE");
    /**
     * Created with the panel but started only from setupListeners, so it never runs when the panel
     * is disabled.
     */
    AdUpdateThread updateAdThread = new AdUpdateThread(this);
    String adUrl = "";
    JComFlashPlayer flashPlayer = new JComFlashPlayer();

    boolean comStarted = false;

    BorderLayout thisBorderLayout = new BorderLayout();
    JPanel jImageAdPanel = new JPanel();
    BorderLayout jImageAdPanelBorderLayout = new BorderLayout();
    JPanel jSwfImageAdPanel = new JPanel();
    BorderLayout jSwfImageAdPanelBorderLayout = new BorderLayout();
    JLabel jGifImageAdLabel = new JLabel();
    Marquee jMarqueePanel = new Marquee();

    public JAdPanel() {
        try {
            // Runs before the disabled check, so even a disabled panel gets its BorderLayout and
            // transparency.
            layoutComponents();
            if (adDisabled) {
                return;
            }

            setupListeners();

            // COM is initialised only when the player reports support, and stopAd checks the same
            // condition before calling termCOM.
            if (flashPlayer.isSupported()) {
                flashPlayer.initCOM();
            }

            // layoutComponents hid the label; here it is shown and the Flash pane is hidden.
            jGifImageAdLabel.setVisible(true);
            jSwfImageAdPanel.setVisible(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void stopAd() {
        if (adDisabled) {
            return;
        }

        if (flashPlayer.isSupported()) {
            if (flashPlayer != null) flashPlayer.termCOM();
        }
    }

    private void layoutComponents() {
        this.setLayout(thisBorderLayout);
        this.setOpaque(false);

        if (adDisabled) {
            return;
        }

        jImageAdPanel.setLayout(jImageAdPanelBorderLayout);
        jImageAdPanel.setOpaque(false);
        jImageAdPanel.setPreferredSize(new Dimension(468, 60));

        this.add(jImageAdPanel, BorderLayout.CENTER);
        this.add(jMarqueePanel, BorderLayout.SOUTH);

        // Starts hidden and is made visible only by the constructor, after the disabled check.
        jGifImageAdLabel.setVisible(false);
        jImageAdPanel.add(jGifImageAdLabel, BorderLayout.NORTH);

        jSwfImageAdPanel.setLayout(jSwfImageAdPanelBorderLayout);
        jSwfImageAdPanel.add(flashPlayer, BorderLayout.CENTER);
        jImageAdPanel.add(jSwfImageAdPanel, BorderLayout.CENTER);
    }

    private void setupListeners() {
        jImageAdPanel.addMouseListener(new AdImageMouseListener(this));
        jImageAdPanel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        jMarqueePanel.setPreferredSize(new Dimension(468, 18));
        jMarqueePanel.addMouseListener(new AdMarqueeMouseListener(this));
        jMarqueePanel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        jMarqueePanel.setBackground(Color.white);
        jMarqueePanel.setBorderColor(borderColor);

        // The thread starts last, after the listeners and the marquee size, colours and border are
        // set.
        startUpdateThread();
    }

    private void startUpdateThread() {
        updateAdThread.start();
    }

    public void stopUpdates() {
        if (adDisabled) {
            return;
        }

        jMarqueePanel.stopScroll();
        // Scrolling stops before the thread's updates are suspended.
        updateAdThread.suspendUpdates();
    }

    private void openUrl(String pUrl) {
        // Null or empty input returns at once. Whitespace-only input reaches isWebUrl, which
        // rejects it.
        if (pUrl == null || "".equals(pUrl)) {
            return;
        }
        if (!isWebUrl(pUrl)) {
            return;
        }
        try {
            // Windows uses rundll32 with FileProtocolHandler and macOS uses /usr/bin/open. On any
            // other platform nothing is launched, and launch errors are swallowed.
            if (AppConfig.IS_WINDOWS) {
                Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", pUrl });
            } else if (AppConfig.IS_MAC) {
                Runtime.getRuntime().exec(new String[] { "/usr/bin/open", pUrl });
            }
        } catch (Throwable ex) {
        }
    }

    private static boolean isWebUrl(String pUrl) {
        String url = pUrl.trim();
        return url.regionMatches(true, 0, "http://", 0, 7)
                || url.regionMatches(true, 0, "https://", 0, 8);
    }

    /**
     * A package-level static entry point, so other classes given this panel can reach the private
     * openUrl.
     */
    static void openUrl(JAdPanel panel, String url) {
        panel.openUrl(url);
    }
}
