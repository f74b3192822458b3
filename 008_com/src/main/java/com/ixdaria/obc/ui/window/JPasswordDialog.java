/*
 * Dialog that lets the logged-in user change the account password, or in reset mode set a new one
 * without entering the old one and without a cancel option. Every constructor calls
 * layoutComponents, which builds a two-column form of labels and password fields and then applies
 * the reset-mode visibility and title. onOk runs changePassword, which checks the fields, pushes
 * the new password through AccountUpdater, updates the stored logon profile when one exists, and
 * reports success. Any exception it throws is shown in an error dialog and the dialog stays open.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaPasswordField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.util.PasswordHash;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obc.AccountInfo;
import com.ixdaria.obc.Base64Util;
import com.ixdaria.obc.LogonProfile;
import com.ixdaria.obc.ui.AccountUpdater;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.EncryptionKeyManager;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Dialog for password change.
 */

public class JPasswordDialog
    extends JBasicCtrlDialog
{
    /**
     * Loaded once when the class is initialised and shared by every instance as the password
     * panel's title icon.
     */
    static Icon pwdTitleIcon = new ImageIcon(JPasswordDialog.class.getResource("/images/subtitle_pwd.png"));

    protected Color contentBorderColor = ColorUtil.fromHex("CECECE");

    /**
     * Must be set before layoutComponents runs, as the two-argument constructors do, because
     * visibility and title are applied only once there.
     */
    protected boolean resetMode = false;

    JPanel jContentPanel = new JPanel();
    BorderLayout jContentPanelBorderLayout = new BorderLayout();
    JPanel jWContentPanel = new JPanel();
    JPanel jCContentPanel = new JPanel();
    JIxdariaLabel jOldPasswordLabel = new JIxdariaLabel(Messages.messages.getMessage("OLD_PASSWORD") + " :");
    JIxdariaLabel jNewPasswordLabel = new JIxdariaLabel(Messages.messages.getMessage("NEW_PASSWORD") + " :");
    JIxdariaLabel jConfirmNewPasswordLabel = new JIxdariaLabel(Messages.messages.getMessage("CONFIRM_NEW_PASSWORD") + " :");
    JIxdariaPasswordField jOldPasswordField = new JIxdariaPasswordField();
    JIxdariaPasswordField jNewPasswordField = new JIxdariaPasswordField();
    JIxdariaPasswordField jConfirmNewPasswordField = new JIxdariaPasswordField();

    JDefaultTitledLineBorderPanel jPwdPanel =
        new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("LOGIN_PASS"), pwdTitleIcon);

    BorderLayout pwdBorderLayout = new BorderLayout(8, 0);
    BorderLayout wContentBorderLayout = new BorderLayout(0, 2);
    BorderLayout cContentBorderLayout = new BorderLayout(0, 2);

    public JPasswordDialog()
    {
        layoutComponents();
    }

    /**
     * Constructs a password dialog.
     *
     * @param owner        the <code>Frame</code> parent for this dialog.
     */
    public JPasswordDialog(Frame owner)
    {
        super(owner);
        layoutComponents();
    }

    public JPasswordDialog(Dialog owner)
    {
        super(owner);
        layoutComponents();
    }

    public JPasswordDialog(Frame owner, boolean resetMode)
    {
        super(owner);
        this.resetMode = resetMode;
        layoutComponents();
    }

    public JPasswordDialog(Dialog owner, boolean resetMode)
    {
        super(owner);
        this.resetMode = resetMode;
        layoutComponents();
    }

    /**
     * Any exception while building the form is printed and swallowed, so a failure leaves a partly
     * built dialog instead of failing construction.
     */
    private void layoutComponents()
    {
        try
        {
            applyTheme();
            registerListener();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Labels sit in the west column and fields in the centre column, each at NORTH, CENTER and
     * SOUTH, so the three rows line up across the columns; the title set here is overwritten by
     * registerListener.
     */
    private void applyTheme()
    {
        jContentPanel.setLayout(jContentPanelBorderLayout);
        jCContentPanel.setLayout(cContentBorderLayout);
        jWContentPanel.setLayout(wContentBorderLayout);

        this.setTitle(Messages.messages.getMessage("CHANGE_PASSWORD"));
        jContentPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        jContentPanel.setOpaque(false);

            jWContentPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 0));
            jWContentPanel.setOpaque(false);
            jCContentPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 10, 20));
            jCContentPanel.setOpaque(false);

        jPwdPanel.setLayout(pwdBorderLayout);
        jPwdPanel.setOpaque(false);
        jContentPanel.add(jPwdPanel, BorderLayout.NORTH);

            jPwdPanel.add(jWContentPanel, BorderLayout.WEST);
            jPwdPanel.add(jCContentPanel, BorderLayout.CENTER);

                jWContentPanel.add(jOldPasswordLabel, BorderLayout.NORTH);
                jWContentPanel.add(jNewPasswordLabel, BorderLayout.CENTER);
                jWContentPanel.add(jConfirmNewPasswordLabel, BorderLayout.SOUTH);

                jCContentPanel.add(jOldPasswordField, BorderLayout.NORTH);
                jCContentPanel.add(jNewPasswordField, BorderLayout.CENTER);
                jCContentPanel.add(jConfirmNewPasswordField, BorderLayout.SOUTH);
	}

    private void registerListener()
    {
        this.getContentPanel().add(jContentPanel, BorderLayout.NORTH);

        if(resetMode)
        {
            jCancelButton.setVisible(false);
            this.setTitle(Messages.messages.getMessage("RESET_PASSWORD"));
        }
        else
        {
            this.setTitle(Messages.messages.getMessage("CHANGE_PASSWORD"));
        }

        // Hiding the old-password field also turns off the old-password check in changePassword,
        // which tests isVisible on this field.
        jOldPasswordLabel.setVisible(!resetMode);
        jOldPasswordField.setVisible(!resetMode);
    }

	protected void onCancel()
	{
        // The dialog cannot be cancelled in reset mode.
        if(!resetMode)
            super.onCancel();
	}

	protected void onOk()
	{
		disableActions();
		
		try
		{
			changePassword();
		}
		catch (Exception e)
		{
			new JMessageDialog(this, e.getMessage(), JOptionPane.ERROR_MESSAGE).setVisible(true);
			// The finally block still re-enables the actions before this return, so the user can
			// correct the input and try again.
			return;
		}
		finally
		{
			enableActions();
		}
		
		// On success the dialog is closed directly with closeDialog, so the base onOk is not run.
		closeDialog();
	}

    /**
     * Attempts to change the password in the current profile.
     *
     * @exception    Exception is thrown if password change failed.
     */
    protected void changePassword()
        throws Exception
    {
        AccountInfo uProfile = AppContext.getInstance().getUserProfile();
        // Without a loaded user profile there is no stored password to compare against, so the
        // method fails before reading any field.
        if(uProfile == null)
            throw new NullPointerException("[UI] userProfile = null");

        String oldPW = uProfile.getPassword();

        String newOldPassword = new String(jOldPasswordField.getPassword());
        // The check runs only when the old field is shown and its text differs from the stored
        // value; an exact match passes without any hashing.
        if (jOldPasswordField.isVisible() && !newOldPassword.equals(oldPW))
        {
            String toComparePW = oldPW;
            String toCompareNewOldPassword = newOldPassword;

            // Each side that is not already in encoded form is hashed with PasswordHash.encode, so
            // a plain stored value and a plain entry, or a stored hash and a plain entry, are
            // compared in the same form.
            if (!isEncodedPassword(oldPW))
            {
                toComparePW = PasswordHash.encode(oldPW);
            }

            if (!isEncodedPassword(newOldPassword))
            {
                toCompareNewOldPassword = PasswordHash.encode(newOldPassword);
            }

            if (!toCompareNewOldPassword.equals(toComparePW))
            {
                jOldPasswordField.requestFocus();
                throw new Exception(Messages.messages.getMessage("OLD_PASSWORD_INCORRECT_MSG"));
            }
        }

        String newNewPassword = new String(jNewPasswordField.getPassword());
        // Length is checked first: a 5-character entry such as abc12 fails here, while abc123 goes
        // on to StringUtil.isValidPassword.
        if (newNewPassword.length() < 6)
        {
            jNewPasswordField.requestFocus();
            throw new Exception(Messages.messages.getMessage("NEW_PASSWORD_REQUIREMENT_MSG"));
        }

        if (!StringUtil.isValidPassword(newNewPassword))
        {
            jNewPasswordField.requestFocus();
            throw new Exception(Messages.messages.getMessage("INVALID_NEW_PASSWORD_MSG"));
        }

        if (!newNewPassword.equals(new String(jConfirmNewPasswordField.getPassword())))
        {
            // A mismatch with the confirmation puts focus back on the new-password field, not on
            // the confirmation field.
            jNewPasswordField.requestFocus();
            throw new Exception(Messages.messages.getMessage("NEW_PASSWORDS_NOT_MATCH_MSG"));
        }

        // The profile holds the new password while AccountUpdater runs, and the old one is passed
        // alongside; on failure the old value is restored before rethrowing, so a rejected
        // password does not stay in the in-memory profile.
        uProfile.setPassword(newNewPassword);
        try
        {
            AccountUpdater.updatePassword(uProfile, oldPW);
        }
        catch(Exception e)
        {
            uProfile.setPassword(oldPW);
            throw e;
        }

        // The local logon profile is updated only after the account update succeeds; an IO error
        // on save is passed on to the caller, so the user is told the stored logon was not updated.
        LogonProfile knl = EncryptionKeyManager.getLogonProfile();
        // Without a logon profile only the account is changed, and the success message is still
        // shown.
        if(knl != null)
        {
            knl.setPassword(newNewPassword);
            try
            {
                knl.save();
            }
            catch(IOException ioe)
            {
                throw ioe;
            }
        }

        // Notify user password changed succesfully.
        new JMessageDialog(this, Messages.messages.getMessage("PASSWORD_CHANGED_MSG"), JOptionPane.INFORMATION_MESSAGE).setVisible(true);
    }

    /**
     * True only for a non-null string of exactly 24 characters ending in == that decodes to 16
     * bytes, which is the Base64 length of 16 bytes: five 3-byte groups give 20 characters, and
     * the last byte gives four more with two padding signs.
     */
    public static boolean isEncodedPassword(
        String pass)
    {
        if (pass != null &&
            pass.length() == 24 &&
            pass.endsWith("==") &&
            Base64Util.decode(pass).length == 16)
        {
            return true;
        }

        return false;
    }
}
