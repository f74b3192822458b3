/*
 * Prompts for a backup set's encryption key inside an authorization-code dialog, swapping the
 * inherited code field for a password field. Callers call open with a backup set, which stores it,
 * shows a prompt naming the set and shows the panel. On submit, validateAuthCode rejects a blank
 * key, otherwise hands the key to the backup set while a busy mask is shown.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.backupsets.JRequestAuthorizationCodePanel;
import com.ixdaria.cloudbacko.uicomponent.JEncryptionKeyPasswordField;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;

import java.awt.Color;

class BSetHandler$JRequestEncryptionKeyPanel extends JRequestAuthorizationCodePanel
{
    protected JRunningPanel runningPanel;
    protected JIxdariaPasswordField passwordField;
    protected BackupSet backupSet;

    /**
     * The running panel is created before buildUi so it exists once validation starts; any error
     * while swapping the field is only printed.
     */
    public BSetHandler$JRequestEncryptionKeyPanel(UiContext display, Color borderColor)
    {
        super(display, borderColor);
        runningPanel = new JRunningPanel(display);
        buildUi();
    }

    private void buildUi()
    {
        try
        {
            // Add encryption key password field
            replacePasswordField();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void replacePasswordField()
    {
        // The inherited code field is removed and the new field is added in the same "Last"
        // position; Enter submits through the popup.
        jWidth500ContentPanel.remove(authCodeField);
        passwordField = new JEncryptionKeyPasswordField(true)
        {
            @Override
            public void onEnterPressed()
            {
                BSetHandler$JRequestEncryptionKeyPanel.this.popupPanel.submit(); // the panel's submit action is its popup's
            }
        };

        jWidth500ContentPanel.add(passwordField, "Last");
        instructionParagraph.setTextWithAlignment("", 0); // clear(alignment)
    }

    @Override
    public void displayMessage()
    {
        showMessage(message);
    }

    public void showMessage(String msg)
    {
        instructionParagraph.setTextWithAlignment(msg, 0);
    }

    /**
     * Clears the encryption key field.
     */
    @Override
    public void clearAuthCode()
    {
        passwordField.setPassword("");
    }

    /**
     * Validates the entered encryption key and applies it to the backup set.
     */
    @Override
    protected void validateAuthCode() throws Exception
    {
        String encryptionKey = getPassword();

        // A blank key throws with a localized "cannot be left blank" message and never reaches the
        // backup set.
        if (encryptionKey == null || "".equals(encryptionKey))
        {
            throw new Exception(UiMessages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", UiMessages.bundle.getMessage("ENCRYPTION_KEY").toLowerCase()));
        }

        // The mask is hidden in the finally block, so it goes away even when setting the key
        // throws.
        runningPanel.showWithDefaultMessage();

        try
        {
            backupSet.setEncryptionKey(encryptionKey); // built: checks the key, then sets it
        }
        finally
        {
            runningPanel.hideMask();
        }
    }

    public String getPassword()
    {
        String pwStr = passwordField.getPassword();

        if (pwStr != null)
        {
            return pwStr;
        }

        return null;
    }

    @Override
    public void resetAndShow()
    {

    }

    /**
     * Must run before validation, since it sets the backup set used there; it calls the parent's
     * resetAndShow directly because this class overrides it with an empty body.
     */
    public void open(BackupSet bs)
    {
        if (bs == null)
        {
            throw new IllegalArgumentException("[JRequestEncryptionKeyPanel.open] bs cannot be NULL.");
        }

        backupSet = bs;
        showMessage(UiMessages.bundle.getMessage("ENTER_BACKUP_SET_ENCRYPTION_KEY_MSG", bs.getName()));
        super.resetAndShow();
    }
}
