package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JScrollBar;

/**
 * <pre>
 * JIxdariaScrollBar
 * </pre>
 */

public class JIxdariaScrollBar extends JScrollBar
        implements ColumnRefreshable {

   /**
    * <pre>
    * Constructor
    * </pre>
    */
   public JIxdariaScrollBar() {
      this(VERTICAL);
   }

   /**
    * <pre>
    * Constructor
    * </pre>
    * @param orientation int
    */
   public JIxdariaScrollBar(int orientation) {
      super(orientation);
      init();
   }

   private void init() {
      try {
         applyLayout();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   private void applyLayout() {
      setOpaque(false);
      switch (getOrientation()) {
         case HORIZONTAL:
            // A MAX_VALUE length lets the layout stretch the bar along its axis while fixing the
            // thickness at 18.
            setPreferredSize(new Dimension(Integer.MAX_VALUE, thickness));
            break;
         case VERTICAL:
            setPreferredSize(new Dimension(thickness, Integer.MAX_VALUE));
            break;
      }
      setUI(new IxdariaScrollBarUI());
   }

   /** @see JScrollBar#getBlockIncrement(int) */
   @Override
   public int getBlockIncrement(int direction) {
      // A page step moves by exactly one visible amount, whatever the direction.
      return getVisibleAmount();
   }

   /**
    * <pre>
    * whether the thumb is active
    * </pre>
    *
    * @return boolean
    */
   public boolean isThumbActive() {
      return thumbActive;
   }

   /**
    * <pre>
    * To set whether thumb is active
    * EXAMPLE: scrollBar.setThumbActive(false)
    * </pre>
    *
    * @param thumbActive boolean
    */
   public synchronized void setThumbActive(boolean thumbActive) {
      // Repaints only on a real change, avoiding redundant paints during mouse movement.
      if (this.thumbActive == thumbActive) {return;}
      this.thumbActive = thumbActive;
      repaint();
   }

   /**
    * <pre>
    * whether track is active
    * </pre>
    *
    * @return boolean
    */
   public boolean isTrackActive() {
      return trackActive;
   }

   /**
    * <pre>
    * whether track is active
    * EXAMPLE: scrollBar.setTrackActive(false)
    * </pre>
    *
    * @param trackActive boolean
    */
   public void setTrackActive(boolean trackActive) {
      if (this.trackActive == trackActive) {return;}
      this.trackActive = trackActive;
      repaint();
   }

   /**
    * <pre>
    * paint
    * </pre>
    *
    * @param g Graphics
    * @see javax.swing.JScrollBar#paint(Graphics)
    */
   @Override
   public void paint(Graphics g) {
      int width = getWidth();
      int height = getHeight();
      boolean enabled = isEnabled();
      boolean active = isThumbActive() || isTrackActive();
      // The rollover background is drawn first so that the scroll bar UI paints the thumb on top
      // of it. The colour is restored afterwards for the UI.
      if (enabled && active) {
         Color backUpColor = g.getColor();
         g.setColor(scrollBarRolloverColor);
         g.fillRect(0, 0, width, height);
         g.setColor(backUpColor);
      }
      super.paint(g);
   }

   protected int thickness = 18;

   protected boolean thumbActive = false;

   protected boolean trackActive = false;
   
}
