/*
 * Forwards each action event from the Cancel button to cancelUpdate on the UpdateDialog given at
 * construction.
 */
package com.ixdaria.autoupdate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener
implements ActionListener
{
  private UpdateDialog dialog;

  CancelButtonListener(UpdateDialog ud)
  {
    dialog = ud;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    dialog.cancelUpdate(actionevent);
  }
}
