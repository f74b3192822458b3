/*
 * Provides a borderless start-up window, an image above a coloured message strip, held as one
 * static instance. showSplash creates it on first use, shows it through the setVisible override
 * that packs and centres it, and then starts the message thread. hideSplash stops the thread,
 * clears the static reference, then hides and disposes the window.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.WindowPlacer;
import com.ixdaria.afc.util.ColorUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class JSplashScreen extends JWindow
{
  /**
   * Default strip colours, replaced in applyMessageColors when a theme exists.
   */
  protected static Color msgBgColor = ColorUtil.parseColor("227EBF");
  protected static Color msgTextColor = ColorUtil.parseColor("FFFFFF");

  /**
   * Null whenever no splash is showing; hideSplash resets it.
   */
  protected static JSplashScreen splashScreen = null;
  protected MessageThread msgThread = new MessageThread(this);

  BorderLayout thisBorderLayout = new BorderLayout();
  JLabel jCompanyImageLabel = new JLabel();
  JIxdariaLabel jMsgLabel = new JIxdariaLabel();

  /**
   * Construction errors are printed, and the window is still created.
   */
  protected JSplashScreen()
  {
    try
    {
      initLayout();
      updateCompanyImage();
      applyMessageColors();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void initLayout() {
    this.getContentPane().setLayout(thisBorderLayout);

    this.getLayeredPane().setOpaque(false);

    jCompanyImageLabel.setBackground(Color.white);
    jCompanyImageLabel.setOpaque(true);
    // A fixed image area, so pack sizes the window to 340x215 plus the message strip.
    jCompanyImageLabel.setPreferredSize(new Dimension(340, 215));

    jMsgLabel.setBackground(msgBgColor);
    jMsgLabel.setForeground(msgTextColor);
    jMsgLabel.setBorder(BorderFactory.createEmptyBorder(0,4,0,4));
    jMsgLabel.setOpaque(true);

    this.getContentPane().add(jCompanyImageLabel, java.awt.BorderLayout.CENTER);
    this.getContentPane().add(jMsgLabel, java.awt.BorderLayout.SOUTH);
  }

  private void updateCompanyImage() {
    // only when an agent context is available
    if (AppContext.getAgentContext() != null) {
      // The image is set only when an agent context exists; otherwise the area stays plain white.
      jCompanyImageLabel.setIcon(DateFormats.getCompanyImage());
    }
  }

  private void applyMessageColors() {
    ThemeInfo theme = ThemeRegistry.get();
    if (theme != null) {
      jMsgLabel.setBackground(theme.getBackgroundColor());
      jMsgLabel.setForeground(theme.getForegroundColor());
    }
  }

  /**
   * Does nothing when no splash is showing. The reference is cleared before hiding, so a later
   * showSplash builds a fresh window.
   */
  public static void hideSplash() {
    if (splashScreen == null) {
      return;
    }
    splashScreen.stopMessageThread();
    JSplashScreen screen = splashScreen;
    splashScreen = null;
    screen.setVisible(false);
    screen.dispose();
  }

  /**
   * Repeated calls reuse the existing window, but each one calls startMessageThread again.
   */
  public static void showSplash() {
    if (splashScreen == null)
    {
      splashScreen = new JSplashScreen();
    }
    splashScreen.setVisible(true);
    splashScreen.startMessageThread();
  }

  public void centerWindow()
  {
    WindowPlacer.centerOnScreen(this);
  }

  // Message Thread Starter
  private void startMessageThread()
  {
    msgThread.start();
  }

  // Message Thread Stopper
  private void stopMessageThread()
  {
    msgThread.stop();
  }

  /**
   * Packs and centres before every show, so the window is sized and placed when it appears.
   */
  public void setVisible(boolean flag)
  {
    if (flag)
    {
      pack();
      centerWindow();
    }
    super.setVisible(flag);
  }
}
