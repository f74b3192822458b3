/*
 * Shows a warning that no backup set exists, with its OK button relabeled to create one.
 * showWarning builds the dialog for a Frame or Dialog parent and shows it, then reads okPressed
 * through initialize() and disposes the dialog. If OK was pressed, it opens the new-backup-set
 * wizard on the same parent and attaches the optional listener. For any other kind of parent,
 * nothing is shown.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.window.wizard.BackupSetListener;
import com.ixdaria.obc.ui.window.wizard.JNewBackupSetWizardDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.Icon;

public class JNoBackupSetWarningDialog extends JMessageDialog
{

  private boolean okPressed = false;

  public JNoBackupSetWarningDialog(Frame parent)
  {
    // Type 2 maps to the warning title and icon in JMessageDialog.setMessageType.
    super(parent, Messages.messages.getMessage("NO_BACKUP_SET_WARNING"), 2);
    layoutComponents();
  }

  public JNoBackupSetWarningDialog(Dialog parent)
  {
    super(parent, Messages.messages.getMessage("NO_BACKUP_SET_WARNING"), 2);
    layoutComponents();
  }

  private void layoutComponents()
  {
    jOKButton.setCaption(Messages.messages.getMessage("CREATE_BACKUP_SET"));
    jOKButton.setCaptionIcon((Icon)null);
  }

  protected void onOk()
  {
    // The flag is set before super.onOk, so it is already recorded when the dialog closes.
    okPressed = true;

    super.onOk();
  }

  public boolean initialize()
  {
    // True only if onOk ran. Closing the dialog any other way leaves it false.
    return okPressed;
  }

  public static void showWarning(Window parent, BackupSetListener listener)
  {
    JNoBackupSetWarningDialog dialog = null;
    if (parent instanceof Frame)
    {
      dialog = new JNoBackupSetWarningDialog((Frame)parent);
    }
    else if (parent instanceof Dialog)
    {
      dialog = new JNoBackupSetWarningDialog((Dialog)parent);
    }
    else
    {
      return;
    }

    dialog.setVisible(true);

    boolean create = dialog.initialize();
    // The choice is read before dispose, and the wizard is opened only afterwards.
    dialog.dispose();

    if (create)
    {
      JNewBackupSetWizardDialog wizard = null;
      if (parent instanceof Frame)
      {
        wizard = new JNewBackupSetWizardDialog((Frame)parent, null);
      }
      else if (parent instanceof Dialog)
      {
        wizard = new JNewBackupSetWizardDialog((Dialog)parent, null);
      }
      else
      {
        return;
      }
      if (listener != null)
      {
        wizard.addBackupSetListener(listener);
      }
      wizard.setVisible(true);
    }

  }

}
