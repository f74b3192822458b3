/*
 * Forwards each action event from the Update button to confirmManualUpdate, which asks for
 * confirmation before starting the update worker.
 */
package com.ixdaria.autoupdate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateButtonListener
implements ActionListener
{
  private UpdateDialog dialog;

  UpdateButtonListener(UpdateDialog ud)
  {
    dialog = ud;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    dialog.confirmManualUpdate(actionevent);
  }
}
