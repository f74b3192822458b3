/*
 * Forwards each action event from the Option button to openManualCheck on the UpdateDialog passed
 * to the constructor.
 */
package com.ixdaria.autoupdate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckButtonListener
implements ActionListener
{
  private UpdateDialog dialog;

  CheckButtonListener(UpdateDialog bd)
  {
    dialog = bd;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    dialog.openManualCheck(actionevent);
  }
}
