package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JRadioButton;

/**
 * <pre>
 * JIxdariaRadioButton
 *
 * Usage: 1. To construct different radio buttons at the same time:
 *           a. JIxdariaRadioButton[] singleChoice = new
 *              JIxdariaRadioButton[]{new JIxdariaRadioButton(),new
 *              JIxdariaRadioButton()}
 *
 * </pre>
 */

public class JIxdariaRadioButton extends JRadioButton
      implements ColumnRefreshable, Selectable {

   /**
    * <pre>
    * Constructor of JIxdariaRadioButton
    * EXAMPLE: JIxdariaRadioButton[]singleChoice = new JIxdariaRadioButton[]{new
    * JIxdariaRadioButton(),new JIxdariaRadioButton()}
    * </pre>
    */
   public JIxdariaRadioButton() {
      init();
   }

   private void init() {
      try {
         initUi();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   private void initUi() {
      // One icon instance serves every state, so it must draw the state from the button itself.
      RadioIcon radioIcon = new RadioIcon(this);
      setIcon(radioIcon);
      setSelectedIcon(radioIcon);
      setPressedIcon(radioIcon);
      setDisabledIcon(radioIcon);
      setDisabledSelectedIcon(radioIcon);
      setRolloverIcon(radioIcon);
      setRolloverSelectedIcon(radioIcon);
      setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      setFocusPainted(false);
      setFont(textFont);
      setIconTextGap(5);
      setOpaque(false);
   }

   /**
    * <pre>
    * Get Text Color
    * </pre>
    *
    * @return Color
    */
   @Override
   public Color getForeground() {
      // The colour is chosen on each call, so enabling or disabling changes the text colour
      // without any extra set call.
      return isEnabled() ? textColor : disabledTextColor;
   }

   /**
    * <pre>Enable the component</pre>
    * @param flag boolean
    */
   @Override
   public void setEnabled(boolean flag) {
      // The button can become enabled only while it is selectable. setSelectable re-applies this
      // through isEnabled().
      super.setEnabled(flag && isSelectable());
   }

   /**
    * <pre>
    * Whether the component is selectable
    * </pre>
    *
    * @return boolean
    */
   public boolean isSelectable() {
      return selectable;
   }

   /**
    * <pre>
    * Set whether the component is selectable
    * EXAMPLE: radioButton.setSelectable(true)
    * </pre>
    *
    * @param selectable boolean
    */
   @Override
   public void setSelectable(boolean selectable) {
      this.selectable = selectable;
      // Calling setEnabled with the current state re-applies the rule. Once disabled by
      // setSelectable(false), however, the button stays disabled after setSelectable(true) until
      // setEnabled(true) is called.
      setEnabled(isEnabled());
   }

   @Override
   protected void paintComponent(Graphics g) {
      // The hint is set only when the context is a Graphics2D, and before painting, so the text
      // draws with LCD anti-aliasing.
      if (g instanceof Graphics2D) {
         ((Graphics2D)g).setRenderingHint(
            RenderingHints.KEY_TEXT_ANTIALIASING,
            RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB
         );
      }
      super.paintComponent(g);
   }

   protected boolean selectable = true;

}
