package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

import javax.swing.SwingUtilities;

/**
 * Message panel base that posts its display work to the Swing event thread and can block a
 * background caller until the panel is notified.
 */
class JMainPanel$JBaseMessagePanel
  extends JMessagePanel
{
  final JMainPanel mainPanel;
  
  public JMainPanel$JBaseMessagePanel(JMainPanel paramJMainPanel, MainController paramMainController)
  {
    super(paramMainController);
    mainPanel = paramJMainPanel;
  }
  
  @Override
  public void showMessage(int type, String msg)
  {
    showMessage(type, msg, false);
  }
  
  @Override
  public void showMessage(int type, String msg, boolean wait)
  {
    // Without a controller, nothing is shown and no caller is blocked.
    if (controller == null) {
      return;
    }
    SwingUtilities.invokeLater(new JMainPanel$JBaseMessagePanel$1(this, type, msg));
    // The event thread is never blocked here, because the queued display task could not run while
    // it waits.
    if (wait && !SwingUtilities.isEventDispatchThread()) {
      // Block the caller until this panel is notified
      try
      {
        synchronized (this)
        {
          wait();
        }
      }
      catch (InterruptedException localInterruptedException)
      {
        // Restores the interrupt flag and returns without waiting any further.
        Thread.currentThread().interrupt();
      }
    }
  }
}
