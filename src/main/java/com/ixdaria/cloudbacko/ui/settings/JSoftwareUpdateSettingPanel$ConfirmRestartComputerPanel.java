/*
 * A restart confirmation panel built on a hypervisor login panel. It can show a username and
 * password area, or hide it and show only a message icon. Key listeners on both fields call
 * updateButtonState through access$000, so OK is enabled only when both fields hold non-blank
 * text. Enter hands the restart work to a second closure object that is then started. Escape
 * dismisses the owner's dialog host. The static accessors give those helper classes the owner
 * panel and mainController.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.ui.LoginMode;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JVMwareHypervisorLoginPanel;

import java.awt.event.KeyListener;

public class JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel extends JVMwareHypervisorLoginPanel
{
    private final JSoftwareUpdateSettingPanel settingPanel;

    public JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel(JSoftwareUpdateSettingPanel owner, UiContext context, boolean showUserInput)
    {
        super(context, SETTINGS_SECTION_COLOR);

        settingPanel = owner;

        try
        {
            // When showUserInput is false, the credentials area stays hidden, and getInputText and
            // updateButtonState both short-circuit on its visibility.
            jUserInputPanel.setVisible(showUserInput);
            if (showUserInput)
            {
                // Each field gets its own listener instance, and both are bound to this panel.
                usernameField.attachKeyListener(createKeyListener());
                passwordField.attachKeyListener(createKeyListener());
            }
            else
            {
                jMsgIconLabel.setVisible(true);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /** The owning settings panel, for the restart closure (JSoftwareUpdateSettingPanelConfirmRestartComputerPanelClosure2). */
    static JSoftwareUpdateSettingPanel getSettingPanel(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel panel)
    {
        return panel.settingPanel;
    }

    /**
     * The account typed in the restart question (its user field, trimmed); "" when the question
     * asks for no credentials. The restart closure hands it to UpdateManager.installUpdate.
     */
    public final String getInputText()
    {
        if (!jUserInputPanel.isVisible())
        {
            return "";
        }
        String text = usernameField.getInputText();
        // A null field value maps to "", so callers never receive null; for example, "  admin "
        // comes back as "admin".
        return text == null ? "" : text.trim();
    }

    public final void refreshText()
    {
        super.refreshText();

        // This runs after super.refreshText, so the RESTART_NOW caption is the last text set on
        // the OK button here.
        jOKButton.setButtonText(Messages.bundle.getMessage("RESTART_NOW"));
    }

    private KeyListener createKeyListener()
    {
        return new JSoftwareUpdateSettingPanelConfirmRestartComputerPanelClosure(this);
    }

    public final void showMessageDetailed(int messageType, String message, boolean showDetail)
    {
        // The login mode is set to exit before delegating. Visible fields are then cleared, which
        // leaves both blank, so updateButtonState disables OK.
        loginMode = LoginMode.LAUNCH_MODE_EXIT;
        if (jUserInputPanel.isVisible())
        {
            usernameField.setInputText("");
            passwordField.setPasswordText("");
            updateButtonState();
        }

        super.showMessageDetailed(messageType, message, showDetail);
    }

    /**
     * Synchronized on this panel, so concurrent callers read the fields and set the button one at
     * a time.
     */
    private synchronized void updateButtonState()
    {
        if (!jUserInputPanel.isVisible())
        {
            return;
        }
        String username = usernameField.getInputText();
        String password = passwordField.getPasswordText();

        // Both values must be non-null and non-blank after trimming; for example, user "bob" with
        // password "   " leaves OK disabled.
        boolean enabled =
                (username != null) && (!"".equals(username.trim())) && (password != null) && (!"".equals(password.trim()));

        jOKButton.setEnabled(enabled);
    }

    public final void doEnter()
    {
        super.doEnter();
        // The restart closure is created and started only after the base Enter handling has
        // finished.
        new JSoftwareUpdateSettingPanelConfirmRestartComputerPanelClosure2(this).start();
    }

    public final void doEscape()
    {
        super.doEscape();

        // The dialog is hidden, then reset, then refreshed, which dismisses the question without
        // restarting.
        JSoftwareUpdateSettingPanel.getDialogHost(settingPanel).hideDialog();
        JSoftwareUpdateSettingPanel.getDialogHost(settingPanel).resetDialog();
        JSoftwareUpdateSettingPanel.getDialogHost(settingPanel).refreshView();
    }

    // Accessors used by the key listener and worker thread classes.
    static void access$000(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel panel)
    {
        panel.updateButtonState();
    }

    static JSoftwareUpdateSettingPanel access$100(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel panel)
    {
        return panel.settingPanel;
    }

    /**
     * access$200, access$300 and access$400 all return the same mainController.
     */
    static UiContext access$200(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel panel)
    {
        return panel.mainController;
    }

    static UiContext access$300(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel panel)
    {
        return panel.mainController;
    }

    static UiContext access$400(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel panel)
    {
        return panel.mainController;
    }
}
