package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.JWindowsAuthenticationPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A dialog that allows user to enter the Windows authentication settings
 * of a backup set.
 */

public class JWindowsAuthenticationDialog extends JBasicCtrlDialog
{

    //  GUI components

    /** The WindowsAuthentication panel to be added to this dialog. */
    JWindowsAuthenticationPanel jWinAuthenPanel = new JWindowsAuthenticationPanel();

    /** The main panel of this dialog. */
    JPanel jWinAuthenBorderPanel = new JPanel();



    //  GUI layouts

    /**  BorderLayout object for jWinAuthenBorderPanel. */
    BorderLayout winAuthenBorderBorderLayout = new BorderLayout();

    public JWindowsAuthenticationDialog()
    {
      initialize();
    }

    public JWindowsAuthenticationDialog(Frame frame, BackupSet backupSet) {
      super(frame);
      initialize();
      // This runs after initialize(), so its title, which may carry the backup set name, replaces
      // the plain title set in layoutComponents().
      setAuthInfo(backupSet);
    }

    public JWindowsAuthenticationDialog(Dialog dialog, BackupSet backupSet) {
      super(dialog);
      initialize();
      setAuthInfo(backupSet);
    }


    private void initialize() {
      // Any exception while building the layout is printed and swallowed, so the dialog is still
      // created, possibly without its panel.
      try {
        //  Initialize GUI components, add them to the GUI containers and apply the theme to GUI components.
        layoutComponents();
        applyTheme();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Initialize GUI components by setting up their properties and add them to
     * the GUI containers.
     */
    private void layoutComponents() {
      setTitle(Messages.messages.getMessage("WINDOWS_AUTHENTICATION"));

      //  Set the WindowsAuthentication Border Panel's layout and border.
      jWinAuthenBorderPanel.setLayout(winAuthenBorderBorderLayout);
      jWinAuthenBorderPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
      jWinAuthenBorderPanel.setOpaque(false);

      jWinAuthenBorderPanel.add(jWinAuthenPanel, BorderLayout.CENTER);

    }

    //  Adds the border panel to the top of the content panel.
    private void applyTheme() {
      getContentPanel().add(jWinAuthenBorderPanel, BorderLayout.NORTH);
    }


    protected void onOk() {
      try {
        // If saving throws, the error message is shown and the dialog stays open; super.onOk()
        // runs only after a successful save.
        jWinAuthenPanel.save();
      }
      catch (Exception e) {
        ErrorDialogs.showError(this, e.getMessage());
        return;
      }
      super.onOk();
    }

    protected void setAuthInfo(BackupSet backupSet) {
      // A null backup set or null name gives an empty name. A name of "  Daily " gives the title
      // suffix " (Daily)", and a name of only spaces adds no suffix.
      String name = backupSet != null ? backupSet.getName() : "";
      name = name != null ? name.trim() : "";

      String title = Messages.messages.getMessage("WINDOWS_AUTHENTICATION");
      if (!"".equals(name)) {
        title += " (" + name + ")";
      }
      setTitle(title);

      // The backup set is passed on even when null; the title above already handles that case.
      jWinAuthenPanel.setSettings(backupSet);
    }

}
