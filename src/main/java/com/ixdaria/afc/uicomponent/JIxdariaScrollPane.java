package com.ixdaria.afc.uicomponent;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * <pre>
 * JIxdariaScrollPane
 *
 * Usage: 1. To construct a JIxdariaScrollPane:
 *           a. JIxdariaScrollPane tree = new JIxdariaScrollPane()
 *           b. tree.setViewportView(VPverticalHugeDataView)
 *
 * </pre>
 */

public class JIxdariaScrollPane extends JScrollPane {
   /**
    * <pre>
    * Constructor
    * </pre>
    */
   public JIxdariaScrollPane() {
      init();
   }

   private void init() {
      try {
         initScrollBars();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   private void initScrollBars() {
      setBorder(null);
      setOpaque(false);
      getViewport().setOpaque(false);
      setHorizontalScrollBar(new JIxdariaScrollBar(JScrollBar.HORIZONTAL));
      JScrollBar verticalScrollBar = new JIxdariaScrollBar(JScrollBar.VERTICAL);
      // 18 matches the scroll bar thickness, giving a fixed wheel and arrow step.
      verticalScrollBar.setUnitIncrement(18);
      setVerticalScrollBar(verticalScrollBar);
   }

   /**
    * <pre>
    * scroll to the top of the scroller
    * EXAMPLE: scroller.scrollToTop()
    * </pre>
    */
   public void scrollToTop() {
      // This is deferred to the event thread so that it runs after any pending layout that would
      // otherwise reset the position.
      SwingUtilities.invokeLater(new JIxdariaScrollPane$1(this));
   }
}
