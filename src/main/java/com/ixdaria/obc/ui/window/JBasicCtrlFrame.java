/*
 * Provides a frame with a right-aligned OK and Cancel button row at the bottom of a base panel,
 * which is painted with the theme's base colour and a tiled background image. Subclasses place
 * their content in the panel returned by getBasePanel and override onOk or onCancel. The buttons
 * call these, and by default they delegate to doOk and doCancel of the parent frame class. The
 * background image and timestamp are static fields of this class, separate from those of
 * JBasicCtrlDialog, and they are reloaded during painting when ThemeColors reports a new
 * modification time. showBusy and showReady switch the buttons and the cursor between a waiting
 * and an idle state.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JDefaultFrame;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.Theme;
import com.ixdaria.obc.ui.ThemeManager;
import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * This frame establishes a frame to hold content panel with
 * <code>OK</code> and <code>Cancel</code> buttons.
 */
public class JBasicCtrlFrame extends JDefaultFrame
{
  private static final Icon okButtonIcon = new ImageIcon(
    JBasicCtrlFrame.class.getResource("/images/ico-b_ok.png")
  );

  private static final Icon cancelButtonIcon = new ImageIcon(
    JBasicCtrlFrame.class.getResource("/images/ico-b_cancel.png")
  );

  /**
   * Shared by every instance of this class. The stamp is the modification time of the cached
   * image.
   */
  protected static Image bgImage = ThemeColors.getBackgroundImage();
  protected static long bgImageStamp = ThemeColors.getBackgroundLastModified();
  protected boolean paintBgImage = true;

  protected Color baseBgColor = Color.white;

  BorderLayout thisBorderLayout = new BorderLayout();
  JPanel jBasePanel = new JPanel() {

    protected void paintComponent(Graphics g) {
      Rectangle r = getBounds();
      g.translate(r.x, r.y);

      if (baseBgColor != null) {
        Color oldc = g.getColor();
        g.setColor(baseBgColor);
        g.fillRect(0, 0, r.width, r.height);
        g.setColor(oldc);
      }

      if (paintBgImage) {
        long s = ThemeColors.getBackgroundLastModified();

        // reload the shared background image when it has changed
        if (bgImageStamp != s) {
          bgImage = ThemeColors.getBackgroundImage();
          bgImageStamp = s;
        }

        if (bgImage != null) {
          // Sizes are -1 until the image has loaded, and the panel as observer is repainted when
          // loading finishes. The positive check also keeps the loop steps above zero.
          int w = bgImage.getWidth(this);
          int h = bgImage.getHeight(this);

          if ((w > 0) && (h > 0)) {
            // For example, a 640-wide panel with a 300-wide image draws columns at 0, 300 and 600.
            for (int x = 0; x <= r.width; x += w)
              for (int y = 0; y <= r.height; y += h)
                g.drawImage(bgImage, x, y, this);
          }
        }
      }

      g.translate(-r.x, -r.y);
      super.paintComponent(g);
    }
  };

  BorderLayout baseBorderLayout = new BorderLayout();

  JPanel jCtrlPanel = new JPanel();
  BorderLayout jCtrlBorderLayout = new BorderLayout(4, 0);

  JPanel jButtonPanel = new JPanel();
  FlowLayout buttonFlowLayout = new FlowLayout(FlowLayout.RIGHT, 4, 0);

  protected JTextIconButton jOKButton = new JTextIconButton(
    Messages.messages.getMessage("OK"),
    okButtonIcon
  ) {

    public void handleMouse(MouseEvent e) {
      onOk();
    }

  };

  protected JTextIconButton jCancelButton = new JTextIconButton(
    Messages.messages.getMessage("CANCEL"),
    cancelButtonIcon
  ) {

    public void handleMouse(MouseEvent e) {
      onCancel();
    }

  };

  public JBasicCtrlFrame() {
    super();
    initialize();
  }

  public JBasicCtrlFrame(String title) {
    super(title);
    initialize();
  }

  private void initialize() {
    try {
      layoutComponents();
      applyTheme();
      addKeyListeners();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void layoutComponents() {
    this.getContentPane().setLayout(thisBorderLayout);
    jCtrlPanel.setLayout(jCtrlBorderLayout);
    // The base panel has no border here, unlike in the dialog, so this 4/8/8/8 margin keeps the
    // buttons off the frame edges.
    jCtrlPanel.setBorder(BorderFactory.createEmptyBorder(4, 8, 8, 8));
    jCtrlPanel.setOpaque(false);

    jButtonPanel.setLayout(buttonFlowLayout);
    jButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
    jButtonPanel.setOpaque(false);

    jBasePanel.setOpaque(false);
    jBasePanel.setLayout(baseBorderLayout);

    jButtonPanel.add(jOKButton);
    jButtonPanel.add(jCancelButton);

    this.getContentPane().add(jBasePanel, BorderLayout.CENTER);

    // Only the control panel is added here, which leaves the centre of the base panel for subclass
    // content.
    jBasePanel.add(jCtrlPanel, BorderLayout.SOUTH);
    jCtrlPanel.add(jButtonPanel, BorderLayout.CENTER);
  }

  /**
   * Called from the constructor, so a subclass override runs before the subclass's own field
   * initializers. Without a theme the base colour stays white.
   */
  protected void applyTheme() {
    Theme t = ThemeManager.getTheme();
    if (t != null) baseBgColor = t.getBaseBgColor();
  }

  private void addKeyListeners() {
    // keyListener comes from the parent frame class and is attached to both buttons, so key
    // presses reach it while either button has focus.
    jOKButton.addKeyListener(keyListener);
    jCancelButton.addKeyListener(keyListener);
  }

  protected void updateButtonTexts() {
    jOKButton.setLabelText(Messages.messages.getMessage("OK"));
    jCancelButton.setLabelText(Messages.messages.getMessage("CANCEL"));
  }

  protected void onCancel() {
    doCancel();
  }

  protected void onOk() {
    doOk();
  }

  protected JPanel getBasePanel() {
    return jBasePanel;
  }

  protected JPanel getButtonPanel() {
    return jButtonPanel;
  }

  protected JPanel getCtrlPanel() {
    return jCtrlPanel;
  }

  protected void showBusy() {
    // Disables both buttons and shows the wait cursor. showReady reverses both steps and must be
    // called to restore them.
    jOKButton.setEnabled(false);
    jCancelButton.setEnabled(false);
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  }

  protected void showReady() {
    jOKButton.setEnabled(true);
    jCancelButton.setEnabled(true);
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

}
