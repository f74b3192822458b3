/*
 * Lock-notice message panel with both buttons hidden. It shows a prefix followed by the remaining
 * time and starts a countdown task on a new thread when shown. updateCountdown rewrites the text,
 * and refresh dismisses the panel.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

class JMainPanel$LockedAppMessagePanel
  extends JMessagePanel
{
  String prefix = "";
  long lockMillis;
  
  public JMainPanel$LockedAppMessagePanel(MainController controller, long lockMillis)
  {
    super(controller);
    
    setSectionColor(SETTINGS_SECTION_COLOR);
    jOKButton.setVisible(false);
    jCancelButton.setVisible(false);
    
    this.lockMillis = lockMillis;
  }
  
  public void updateCountdown(long millis)
  {
    messageParagraph.setText(prefix + formatTime(millis)); // messageLabel = JMessagePanel's message text (messageParagraph, as its showMessage)
  }
  
  public void refresh()
  {
    doEscape();
  }
  
  // Formats milliseconds as minutes'seconds"
  private static String formatTime(long millis)
  {
    // Partial seconds are dropped and minutes are not padded: 125500 ms gives 125 s, which is 2
    // minutes and 5 seconds, padded to 2'05".
    long totalSec = millis / 1000L;
    String mins = totalSec / 60L + "";
    String secs = totalSec % 60L + "";
    if (secs.length() == 1) {
      secs = "0" + secs;
    }
    return mins + "'" + secs + "\"";
  }
  
  @Override
  public void showMessage(int type, String msg)
  {
    prefix = msg;
    
    Thread t = new Thread(new LockCountdownTask(lockMillis, this));
    t.start();
    
    // The first text shows the full lock time; updateCountdown replaces it later.
    super.showMessage(type, prefix + formatTime(lockMillis));
  }
}
