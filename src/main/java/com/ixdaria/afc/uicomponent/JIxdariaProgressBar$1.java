/*
 * Progress bar painter whose cell spacing is 0, so determinate progress fills without gaps between
 * cells.
 */
package com.ixdaria.afc.uicomponent;

import javax.swing.plaf.basic.BasicProgressBarUI;

class JIxdariaProgressBar$1 extends BasicProgressBarUI {
   final JIxdariaProgressBar owner;

   JIxdariaProgressBar$1(JIxdariaProgressBar progressBar) {
      owner = progressBar;
      super();
   }

   @Override
   protected int getCellSpacing() {
      return 0;
   }
}
