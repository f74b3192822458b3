package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JProgressBar;

/**
 * <pre>
 * JIxdariaProgressBar
 *
 * Usage: 1. To construct JIxdariaProgressBar:
 *           a. JIxdariaProgressBar bar = new JIxdariaProgressBar ()
 *
 * </pre>
 */

public class JIxdariaProgressBar extends JProgressBar
      implements ColumnRefreshable {

   /**
    * <pre>
    * Constructor of JIxdariaProgressBar
    * EXAMPLE: JIxdariaProgressBar bar = new JIxdariaProgressBar()
    * </pre>
    */
   public JIxdariaProgressBar() {
      super(HORIZONTAL);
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
      // Size is fixed at width×8 for minimum, preferred and maximum, so layouts cannot stretch the
      // bar.
      setBackground(progressBarBgColor);
      setBorderPainted(false);
      setForeground(Color.BLACK);
      // The custom UI removes cell spacing so that indeterminate or cell painting draws as a
      // continuous bar.
      setUI(new JIxdariaProgressBar$1(this));
      setStringPainted(false);
      setValue(0);
   }

   /**
    * <pre>
    * Get Progress Bar Size
    * </pre>
    *
    * @return Dimension
    */
   protected Dimension getBarSize() {
      return new Dimension(width, 8);
   }

   /**
    * <pre>
    * Get Insets
    * </pre>
    *
    * @return Insets
    */
   @Override
   public Insets getInsets() {
      // Zero insets let the 8-pixel height be used entirely by the bar, since the border is also
      // not painted.
      return new Insets(0, 0, 0, 0);
   }

   /**
    * <pre>
    * Get Maximum Size of the Component
    * </pre>
    *
    * @return Dimension
    */
   @Override
   public Dimension getMaximumSize() {
      return getBarSize();
   }

   /**
    * <pre>
    * Get Minimum Size of the Component
    * </pre>
    *
    * @return Dimension
    */
   @Override
   public Dimension getMinimumSize() {
      return getBarSize();
   }

   /**
    * <pre>
    * Get Preferred Size of the Component
    * </pre>
    *
    * @return Dimension
    */
   @Override
   public Dimension getPreferredSize() {
      return getBarSize();
   }

   /**
    * Read by getBarSize, so changing it in a subclass changes all three size hints.
    */
   protected int width = 180;
}
