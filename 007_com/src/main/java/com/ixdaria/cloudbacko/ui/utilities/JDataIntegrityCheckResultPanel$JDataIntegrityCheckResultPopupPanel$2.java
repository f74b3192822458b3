/*
 * Task that awaitOption queues onto the event thread: it has the controller show the popup's mask
 * panel, then revalidates that panel so its layout is redone.
 */
package com.ixdaria.cloudbacko.ui.utilities;

class JDataIntegrityCheckResultPanel$JDataIntegrityCheckResultPopupPanel$2 implements Runnable {
  final JDataIntegrityCheckResultPanel$JDataIntegrityCheckResultPopupPanel owner;

  JDataIntegrityCheckResultPanel$JDataIntegrityCheckResultPopupPanel$2(JDataIntegrityCheckResultPanel$JDataIntegrityCheckResultPopupPanel panel) {
    this.owner = panel;
  }

  @Override
  public void run() {
    this.owner.controller.showPanel(this.owner.jMaskPanel);
    this.owner.jMaskPanel.revalidate();
  }
}
