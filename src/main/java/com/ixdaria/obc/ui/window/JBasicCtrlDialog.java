/*
 * Provides a dialog frame whose content sits in a bordered content panel above a right-aligned row
 * of OK and Cancel buttons. Everything sits inside a base panel painted with the theme's base
 * colour and a tiled background image. Clicking a button calls onOk or onCancel, which subclasses
 * override, for example to validate first, before delegating to doOk or doCancel of the parent
 * dialog class. The background image and its timestamp are static and shared by every dialog of
 * this class, and they are reloaded during painting whenever ThemeColors reports a new
 * modification time. Each constructor lays out the panels, applies the current theme and registers
 * an event listener when an application context exists.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JDefaultDialog;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.ColorBorder;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.Theme;
import com.ixdaria.obc.ui.ThemeManager;
import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * This dialog establishes a frame to hold content panel with
 * <code>OK</code> and <code>Cancel</code> buttons.
 */
public class JBasicCtrlDialog extends JDefaultDialog
{
  private static final Icon okButtonIcon = new ImageIcon(
    JBasicCtrlDialog.class.getResource("/images/ico-b_ok.png")
  );

  private static final Icon cancelButtonIcon = new ImageIcon(
    JBasicCtrlDialog.class.getResource("/images/ico-b_cancel.png")
  );

  /**
   * Shared by all instances. bgImageStamp records the modification time the cached image was
   * loaded for, so a changed stamp triggers a reload in paintComponent.
   */
  protected static Image bgImage = ThemeColors.getBackgroundImage();
  protected static long bgImageStamp = ThemeColors.getBackgroundLastModified();
  /**
   * When false, the base panel paints only the base colour without the tiled image.
   */
  protected boolean paintBgImage = true;

  protected Color baseBgColor = Color.white;
  protected Color contentBgColor = Color.white;
  /**
   * Declared before jContentBorder so that it is already set when that border is built from it.
   */
  protected Color contentBorderColor = ColorUtil.parseColor("B1B1B1");
  protected KeyListener keyListener = new CtrlDialogKeyListener(this);

  BorderLayout thisBorderLayout = new BorderLayout();
  JPanel jBasePanel = new JPanel() {

    protected void paintComponent(Graphics g) {
      Rectangle r = getBounds();
      // Drawing is shifted by the panel's position within its parent, and shifted back before the
      // default painting runs.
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
          // Passing the panel as ImageObserver makes it repaint once the image finishes loading.
          // Until then width and height are -1 and nothing is tiled, and the positive check also
          // keeps the loop steps from being zero or negative.
          int w = bgImage.getWidth(this);
          int h = bgImage.getHeight(this);

          if ((w > 0) && (h > 0)) {
            // Tiles start at 0 and repeat while the start lies within the bounds. For example, a
            // 500x300 panel with a 200x100 image gets columns at 0, 200 and 400 and rows at 0,
            // 100, 200 and 300, so the last row starts on the bottom edge.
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

  BorderLayout jBasePanelBorderLayout = new BorderLayout();
  JPanel jContentPanel = new JPanel() {

    protected void paintComponent(Graphics g) {
      if (contentBgColor != null) {
        Rectangle r = getBounds();
        Color oldc = g.getColor();
        g.translate(r.x, r.y);

        g.setColor(contentBgColor);
        // Fills an inset that leaves 8 pixels on the left, right and top. For example, a 300x200
        // panel gets a 284x192 rectangle at (8,8) that runs down to the bottom edge.
        g.fillRect(8, 8, r.width - 16, r.height - 8);

        g.translate(-r.x, -r.y);
        g.setColor(oldc);
      }

      super.paintComponent(g);
    }

  };

  BorderLayout jContentPanelBorderLayout = new BorderLayout();
  ColorBorder jContentBorder = new ColorBorder(contentBorderColor, 1);

  JPanel jButtonPanel = new JPanel();
  /**
   * Right-aligned with a 4-pixel gap, which FlowLayout also places before the first button and
   * after the last.
   */
  FlowLayout buttonFlowLayout = new FlowLayout(FlowLayout.RIGHT, 4, 0);

  protected JTextIconButton jOKButton = new JTextIconButton(
    Messages.messages.getMessage("OK"),
    okButtonIcon
  ) {

    // Dispatches to onOk, so a subclass override runs its own checks instead of going straight to
    // doOk.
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

  JPanel jCtrlPanel = new JPanel();
  BorderLayout ctrlBorderLayout = new BorderLayout();

  public JBasicCtrlDialog() {
    super();
    initialize();
  }

  public JBasicCtrlDialog(Frame owner) {
    super(owner);
    initialize();
  }

  public JBasicCtrlDialog(Dialog owner) {
    super(owner);
    initialize();
  }

  /**
   * Any exception during setup is only printed, so construction still completes with whatever was
   * built.
   */
  private void initialize() {
    try {
      layoutComponents();
      applyTheme();
      registerListener();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void layoutComponents() {
    this.getContentPane().setLayout(thisBorderLayout);
    // Negative left and right insets offset the FlowLayout edge gaps so that the buttons line up
    // with the panel edges.
    jButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
    jButtonPanel.setOpaque(false);

    jContentPanel.setBorder(jContentBorder);
    jContentPanel.setLayout(jContentPanelBorderLayout);

    jBasePanel.setOpaque(false);
    jBasePanel.setLayout(jBasePanelBorderLayout);
    jButtonPanel.setLayout(buttonFlowLayout);

    // The 8-pixel border around the base panel keeps the content panel and buttons off the window
    // edge, where the tiled background shows.
    jBasePanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

    jCtrlPanel.setLayout(ctrlBorderLayout);
    jCtrlPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
    jCtrlPanel.setOpaque(false);

    jButtonPanel.add(jOKButton);
    jButtonPanel.add(jCancelButton);
    jBasePanel.add(jContentPanel, BorderLayout.CENTER);

    this.getContentPane().add(jBasePanel, BorderLayout.CENTER);
    jCtrlPanel.add(jButtonPanel, BorderLayout.CENTER);
    jBasePanel.add(jCtrlPanel, BorderLayout.SOUTH);
  }

  private void applyTheme() {
    Theme t = ThemeManager.getTheme();
    // Without a theme the base colour stays white and the border keeps its B1B1B1 colour.
    if (t != null) {
      setBaseBgColor(t.getBaseBgColor());
      jContentBorder.setColor(t.getBorderColor());
    }
    // Set to white whatever the theme provides.
    jContentPanel.setBackground(Color.white);
  }

  private void registerListener() {
    // Nothing is registered when no AppContext instance exists.
    if (AppContext.getInstance() == null) return;
    DateFormats.event.addListener(new CtrlDialogEventListener(this));
  }

  protected void setBaseBgColor(Color bgcolor) {
    this.baseBgColor = bgcolor;
  }

  protected void updateButtonTexts() {
    // Re-reads both labels from Messages, so they follow whatever texts it currently returns.
    jOKButton.setLabelText(Messages.messages.getMessage("OK"));
    jCancelButton.setLabelText(Messages.messages.getMessage("CANCEL"));
  }

  protected void onCancel() {
    doCancel();
  }

  protected void onOk() {
    doOk();
  }

  protected JPanel getContentPanel() {
    return jContentPanel;
  }

  protected void setContentPanel(JPanel contentPanel) {
    // A null panel is ignored. This method does not give the replacement jContentBorder or the
    // inset fill that the default content panel paints.
    if (contentPanel == null) return;

    if (jContentPanel != null) jBasePanel.remove(jContentPanel);
    jContentPanel = contentPanel;
    jBasePanel.add(jContentPanel, BorderLayout.CENTER);
  }

  protected JPanel getButtonPanel() {
    return jButtonPanel;
  }

  protected JPanel getCtrlPanel() {
    return jCtrlPanel;
  }

  protected void disableActions() {
    // The buttons are disabled before the parent class disables its own actions, and enableActions
    // mirrors this order.
    jOKButton.setEnabled(false);
    jCancelButton.setEnabled(false);
    super.disableActions();
  }

  protected void enableActions() {
    jOKButton.setEnabled(true);
    jCancelButton.setEnabled(true);
    super.enableActions();
  }

}
