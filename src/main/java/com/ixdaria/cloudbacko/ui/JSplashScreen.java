/*
 * Splash window kept as one static instance: showSplash creates it on first use, shows it and
 * starts its animator, setMessage updates the message and hideSplash stops the animator and
 * disposes the window. The constructor makes the window non-opaque through
 * com.sun.awt.AWTUtilities and stacks a subtitle and a bottom label under the background panel.
 * Theme colour, background image and subtitle text come from the application context when it has
 * project information.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectConstant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JWindow;

import unnamed.ColorUtil;

public class JSplashScreen extends JWindow
{
    /**
     * Null while no splash is shown; the static methods check it, so they can be called at any
     * time.
     */
    private static JSplashScreen instance;
    private SplashAnimator animator;
    /**
     * Volatile so a write from setMessage on any thread is visible to threads that read these
     * fields.
     */
    protected volatile String message;
    protected volatile int progress;
    private JSplashScreen$BackgroundImagePanel backgroundPanel;
    JPanel jBottomAlignPanel;
    JIxdariaTextLabel bottomLabel;
    private JSubTitleLabel subTitleLabel;
    
    public static void setMessage(final String message) {
        if (JSplashScreen.instance != null) {
            JSplashScreen.instance.message = message;
            // Each new message restarts progress from zero.
            JSplashScreen.instance.progress = 0;
        }
    }
    
    public static void hideSplash() {
        if (JSplashScreen.instance == null) {
            return;
        }
        JSplashScreen instance = JSplashScreen.instance;
        instance.animator.stop();
        instance = JSplashScreen.instance;
        // Cleared before hiding, so later setMessage calls are ignored and the next showSplash
        // builds a new window.
        JSplashScreen.instance = null;
        instance.setVisible(false);
        instance.dispose();
    }
    
    public static void showSplash() {
        // Silent mode shows no splash at all.
        if (AppConfig.silent) {
            return;
        }
        if (JSplashScreen.instance == null) {
            try {
                JSplashScreen.instance = new JSplashScreen();
            }
            catch (final Throwable t) {
                // If construction fails, for example when AWTUtilities is not available, no splash
                // is shown and no error is raised.
                return;
            }
        }
        JSplashScreen.instance.setVisible(true);
        JSplashScreen.instance.animator.start();
    }
    
    @Override
    public void setVisible(final boolean b) {
        if (b) {
            // Packing first gives the window its final size, so centring uses the real dimensions.
            this.pack();
            final JSplashScreen jSplashScreen = this;
            ColorUtil.centerOnScreen(this);
        }
        super.setVisible(b);
    }
    
    protected JSplashScreen() throws Throwable {
        super();
        this.animator = new SplashAnimator(this);
        this.message = Messages.messages.getMessage("PLEASE_WAIT_MSG");
        this.progress = 0;
        this.backgroundPanel = new JSplashScreen$BackgroundImagePanel(this);
        this.jBottomAlignPanel = new JPanel();
        this.bottomLabel = new JIxdariaTextLabel();
        this.subTitleLabel = new JSubTitleLabel();
        final JSplashScreen jSplashScreen = this;
        // Looked up reflectively; a missing class or method throws out of the constructor, which
        // showSplash catches. Making the window non-opaque lets transparent parts of the
        // background image show through.
        final Class<?> utilitiesClass = Class.forName("com.sun.awt.AWTUtilities");
        utilitiesClass.getMethod("setWindowOpaque", Window.class, Boolean.TYPE).invoke((Object)null, jSplashScreen, Boolean.FALSE);
        this.setLayout(new BorderLayout());
        this.backgroundPanel.setLayout(new BorderLayout());
        this.jBottomAlignPanel.setLayout(new BorderLayout());
        this.jBottomAlignPanel.setOpaque(false);
        this.backgroundPanel.add(this.jBottomAlignPanel, "South");
        this.subTitleLabel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
        this.subTitleLabel.setHorizontalAlignment(0);
        this.subTitleLabel.setOpaque(false);
        final ProjectConstant projectConstant = AppContext.getProjectConstant();
        // Uses the product theme colour only when the project constant is a CloudBackupConstant,
        // otherwise black.
        this.subTitleLabel.setTitleColor((projectConstant instanceof CloudBackupConstant) ? ((CloudBackupConstant)projectConstant).getThemeColor() : Color.BLACK);
        this.jBottomAlignPanel.add(this.subTitleLabel, "Center");
        this.bottomLabel.setForeground(Color.WHITE);
        this.bottomLabel.setBorder(BorderFactory.createEmptyBorder(5, 75, 5, 105));
        this.bottomLabel.setOpaque(false);
        this.jBottomAlignPanel.add(this.bottomLabel, "South");
        this.add(this.backgroundPanel, "Center");
        // Without project information the background gets no image and the subtitle text is left
        // unset.
        if (AppContext.getProjectInfo() != null) {
            // the built theme gives the splash as an Image; the panel paints an Icon of it (none when no image)
            java.awt.Image splashImage = ThemeColors.getSplashImage();
            this.backgroundPanel.setBackgroundImage(splashImage != null ? new javax.swing.ImageIcon(splashImage) : null);
            final ProjectConstant projectConstant2 = AppContext.getProjectConstant();
            if (projectConstant2 instanceof CloudBackupConstant) {
                this.subTitleLabel.setText(projectConstant2.getDisplayName());
            }
        }
    }
}
