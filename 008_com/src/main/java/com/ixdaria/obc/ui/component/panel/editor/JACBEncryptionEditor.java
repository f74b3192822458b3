/*
 * Builds a titled panel for choosing how a backup is encrypted: a no-encryption checkbox, a
 * default-key or custom-key radio pair, and two password fields for the custom key. The
 * constructor lays out the widgets, computes the initial validity, applies permission codes and
 * then attaches listeners. Item events from the checkbox and the default radio re-enable controls
 * and recompute validity through updateValid. setEncryption pushes a stored EncryptionConfig into
 * the widgets, and getCipherParameters reads them back into CipherParameters, with the
 * no-encryption checkbox taking precedence over the radio choice.
 */
package com.ixdaria.obc.ui.component.panel.editor;

import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaPasswordField;
import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.CipherParameters;
import com.ixdaria.obc.EncryptionConfig;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.EncryptionKeyManager;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class JACBEncryptionEditor extends JEncryptionEditor
{
    JDefaultTitledLineBorderPanel jEncryptionPanel = new JDefaultTitledLineBorderPanel(Messages.messages
        .getMessage("ENCRYPTION"), encryptionTIcon);

    BorderLayout thisBorderLayout = new BorderLayout();
    JPanel jEncryptionCtPanel = new JPanel();
    BorderLayout jEncryptionCtPanelBorderLayout = new BorderLayout();
    JPanel jHowPanel = new JPanel();
    JIxdariaRadioButtonPanel jDefaultRadioButton = new JIxdariaRadioButtonPanel();
    JIxdariaLabel jDefaultLabel = new JIxdariaLabel(Messages.messages.getMessage("DEFAULT"));
    JIxdariaRadioButtonPanel jCustomRadioButton = new JIxdariaRadioButtonPanel();
    JIxdariaCheckBoxPanel jNoEncryptionCheckBox = new JIxdariaCheckBoxPanel(Messages.messages
        .getMessage("DO_NOT_USE_ENCRYPTION"));
    JIxdariaLabel jEncryptingKeyLabel = new JIxdariaLabel(Messages.messages.getMessage("ENCRYPTING_KEY") + ":");
    JIxdariaLabel jConfirmKeyLabel = new JIxdariaLabel(Messages.messages.getMessage("CONFIRM_ENCRYPTING_KEY")
        + ":");
    JIxdariaPasswordField jEncryptingKeyPasswordField = new JIxdariaPasswordField();
    JIxdariaPasswordField jConfirmKeyPasswordField = new JIxdariaPasswordField();

    ButtonGroup modeButtonGroup = new ButtonGroup();
    ButtonGroup howButtonGroup = new ButtonGroup();

    BorderLayout jEncryptionPanelBorderLayout = new BorderLayout();
    GridBagLayout jHowPanelGridBagLayout = new GridBagLayout();
    JPanel jEncryptingKeyPanel = new JPanel();
    GridBagLayout jEncryptingKeyGridBagLayout = new GridBagLayout();

    /**
     * Runs layout, then initUi, then addListeners, so initUi's updateValid runs before any
     * listener exists; an exception is only printed, leaving a partly built panel.
     */
    public JACBEncryptionEditor()
    {
        try
        {
            initComponents();
            initUi();
            addListeners();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initComponents()
    {
        this.setLayout(thisBorderLayout);
        jEncryptionCtPanel.setLayout(jEncryptionCtPanelBorderLayout);
        jHowPanel.setLayout(jHowPanelGridBagLayout);

        jEncryptionCtPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
        jEncryptionCtPanel.setOpaque(false);

        jHowPanel.setBorder(BorderFactory.createEmptyBorder(0, 16, 0, 0));
        jHowPanel.setOpaque(false);

        jEncryptingKeyPanel.setOpaque(false);
        jEncryptingKeyPanel.setLayout(jEncryptingKeyGridBagLayout);

        jEncryptionPanel.setLayout(jEncryptionPanelBorderLayout);

        // Default mode is the starting selection, so both key fields start disabled below and
        // isValidInput is true from the start.
        jDefaultRadioButton.setSelected(true);

        jConfirmKeyPasswordField.setEnabled(false);
        jEncryptingKeyPasswordField.setEnabled(false);

        // This checkbox gets a second item listener in addListeners, so a change reaches both
        // listeners.
        jNoEncryptionCheckBox.addItemListener(new EncryptionModeListener(this));

        jEncryptionCtPanel.add(jNoEncryptionCheckBox, BorderLayout.NORTH);

        howButtonGroup.add(jDefaultRadioButton.getRadioButton());
        howButtonGroup.add(jCustomRadioButton.getRadioButton());

        jEncryptionPanel.add(jEncryptionCtPanel, BorderLayout.NORTH);

        this.add(jEncryptionPanel, BorderLayout.CENTER);
        jEncryptionCtPanel.add(jHowPanel, BorderLayout.SOUTH);

        jHowPanel.add(jDefaultRadioButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 4), 0, 0));
        jHowPanel.add(jDefaultLabel, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jHowPanel.add(jCustomRadioButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(2, 0, 0, 4), 0, 0));

        jHowPanel.add(jEncryptingKeyPanel, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        jEncryptingKeyPanel.add(jEncryptingKeyLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 0, 8), 0, 0));
        jEncryptingKeyPanel.add(jEncryptingKeyPasswordField, new GridBagConstraints(1, 0, 1, 1,
            1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(2, 0, 0, 0), 0, 0));
        jEncryptingKeyPanel.add(jConfirmKeyLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 0, 8), 0, 0));
        jEncryptingKeyPanel.add(jConfirmKeyPasswordField, new GridBagConstraints(1, 1, 1, 1, 1.0,
            0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 0),
            0, 0));
    }

    private void initUi()
    {
        updateValid();
        applyPermissions();
    }

    private void applyPermissions()
    {
        // The branches below read isVisible, so they depend on these calls having run first; the
        // key panel is checked against two codes, and setKeyFieldsEnabled reads the last code
        // again.
        DialogUtil.applyPermission(this, "ACB-NBSW-10003");
        DialogUtil
            .applyPermission(jNoEncryptionCheckBox, "ACB-NBSWES-10001");
        DialogUtil
            .applyPermission(jDefaultRadioButton, "ACB-NBSWES-10002");
        DialogUtil.applyPermission(jDefaultLabel, "ACB-NBSWES-10002");
        DialogUtil.applyPermission(jCustomRadioButton, "ACB-NBSWES-10003");
        DialogUtil.applyPermission(jEncryptingKeyPanel, "ACB-NBSWES-10003");
        DialogUtil.applyPermission(jEncryptingKeyPanel, "ACB-NBSWES-10004");

        // if no permission for default key, set custom key as default
        if (!jDefaultRadioButton.isVisible() && jCustomRadioButton.isVisible())
        {
            // With only the custom option left, it is selected, its radio hidden and the key
            // fields enabled, subject to the permission check in setKeyFieldsEnabled.
            jCustomRadioButton.setSelected(true);
            jCustomRadioButton.setButtonVisible(false);
            setKeyFieldsEnabled(true);
        }
        else if (jDefaultRadioButton.isVisible() && !jCustomRadioButton.isVisible())
        {
            // With only the default option shown, its radio is hidden while it stays selected from
            // initComponents.
            jDefaultRadioButton.setButtonVisible(false);
        }
    }

    private void addListeners()
    {
        // These are attached after initUi, so the programmatic selections made during permission
        // handling reach none of them; both password fields share the inherited documentListener.
        jNoEncryptionCheckBox.addItemListener(new NoEncryptionListener(this));
        jDefaultRadioButton.addItemListener(new DefaultModeListener(this));
        jEncryptingKeyPasswordField.getDocument().addDocumentListener(this.documentListener);
        jConfirmKeyPasswordField.getDocument().addDocumentListener(this.documentListener);
    }

    private void handleNoEncryptionItem(ItemEvent event)
    {
        // A checked box disables every mode and key control; unchecking restores them, with the
        // key fields following the custom radio.
        setControlsEnabled(event.getStateChange() != ItemEvent.SELECTED);
        updateValid();
    }

    private void handleDefaultModeItem(ItemEvent event)
    {
        // Selecting default disables the key fields and any other state change enables them, both
        // subject to the permission in setKeyFieldsEnabled.
        setKeyFieldsEnabled(event.getStateChange() != ItemEvent.SELECTED);
        updateValid();
    }

    public void setEncryption(EncryptionConfig encryptionConfig)
    {
        // A null type throws NullPointerException here. "PWD" only selects the default radio and
        // leaves the checkbox and key fields as they were; any other type selects custom, checks
        // the box only for "NOENCRYPT", and copies the stored key into both fields so they match.
        String mode = encryptionConfig.getEncryptionType();
        if (mode.equals("PWD"))
        {
            if (jDefaultRadioButton.isVisible())
            {
                jDefaultRadioButton.setSelected(true);
            }
        }
        else
        {
            if (jCustomRadioButton.isVisible())
            {
                jCustomRadioButton.setSelected(true);
            }
            jNoEncryptionCheckBox.setChecked(mode.equals("NOENCRYPT"));
            String password = encryptionConfig.getEncryptionKey();
            jEncryptingKeyPasswordField.setText(password);
            jConfirmKeyPasswordField.setText(password);
        }
    }

    public CipherParameters getCipherParameters()
    {
        try
        {
            // The no-encryption box is tested first, so a checked box wins over any radio choice;
            // both key paths use the same AES, ECB, PKCS7Padding and 256 settings and differ only
            // in where the password comes from.
            String password = "";
            String algorithm = "AES";
            String mode = "ECB";
            if (jNoEncryptionCheckBox.isChecked())
            {
                return CipherParameters.createNoEncryption();
            }
            else if (jDefaultRadioButton.isSelected())
            {
                password = EncryptionKeyManager.getInstance().getDefaultKey();
                return new CipherParameters(password, algorithm, mode, "PKCS7Padding", 256);
            }
            else
            {
                password = new String(jEncryptingKeyPasswordField.getPassword());
                // Mismatched fields raise a checked Exception carrying the localized message,
                // which rethrow passes on undeclared; e.g. key "abc" with confirm "abd" throws,
                // while two empty fields pass and yield an empty password.
                if (!password.equals(new String(jConfirmKeyPasswordField.getPassword())))
                {
                    throw new Exception(Messages.messages.getMessage("ENCRYPT_KEY_NOTMATCH"));
                }
                else
                {
                    return new CipherParameters(password, algorithm, mode, "PKCS7Padding", 256);
                }
            }
        }
        catch (Throwable t)
        {
            // Every throwable, including one from EncryptionKeyManager, leaves unchanged and
            // unwrapped; the throw keyword only satisfies the compiler.
            throw rethrow(t);
        }
    }

    protected void setControlsEnabled(boolean enabled)
    {
        jDefaultRadioButton.setEnabled(enabled);
        jDefaultLabel.setEnabled(enabled);
        jCustomRadioButton.setEnabled(enabled);
        jEncryptingKeyLabel.setEnabled(enabled);
        jConfirmKeyLabel.setEnabled(enabled);
        // Key fields need both the enabled request and the custom radio; e.g. enabled true with
        // default selected leaves them disabled.
        setKeyFieldsEnabled(enabled && jCustomRadioButton.isSelected());
    }

    protected void setKeyFieldsEnabled(boolean enabled)
    {
        // Field enablement is the AND of the request and this permission code, so without the
        // permission the fields stay disabled whatever mode is chosen.
        boolean b = DialogUtil
            .hasPermission("ACB-NBSWES-10004");
        this.jEncryptingKeyPasswordField.setEnabled(enabled && b);
        this.jConfirmKeyPasswordField.setEnabled(enabled && b);
    }

    protected boolean isValidInput()
    {
        // Key equality is not checked here; getCipherParameters does that. Only custom mode needs
        // input, and it passes once both fields are non-empty, e.g. "abc" with "" is invalid.
        if (jNoEncryptionCheckBox.isChecked())
        {
            return true;
        }
        else if (jDefaultRadioButton.isSelected())
        {
            return true;
        }
        else if (! "".equals(new String(jEncryptingKeyPasswordField.getPassword()))
            && ! "".equals(new String(jConfirmKeyPasswordField.getPassword())))
        {
            return true;
        }
        return false;
    }

    public void onItemChanged(ItemEvent event)
    {}

    /** Throws the given throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so it never throws ClassCastException and the original
        // throwable, checked or not, propagates; the RuntimeException return type lets callers
        // write throw rethrow(t).
        throw (T) thrown;
    }
}
