/*
 * Prompts for a hypervisor account and password as a LoginPrompt. showLogin sets the title,
 * message and field labels, clears the password, shows the dialog and then returns result, which
 * onOk sets to 1 and onCancel sets to 0 before hiding. OK stays disabled while the password field
 * is empty. A PasswordDocumentListener is attached to the field's document, and onPasswordChanged
 * is the static hook that re-evaluates the button. hideDialog only hides, so getAccountName and
 * getPassword can still be read after the dialog closes.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaPasswordField;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.obc.ui.LoginPrompt;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JVMwareHypervisorLoginDialog extends JBasicCtrlDialog implements LoginPrompt
{
	// Result of showLogin: 0 when cancelled, 1 when confirmed
	protected int result = -1;

	JPanel jContentPanel = new JPanel();

	JIxdariaLabel jMsgLabel = new JIxdariaLabel();

	JIxdariaLabel jAccountLabel = new JIxdariaLabel();

	JIxdariaTextField jAccountField = new JIxdariaTextField();

	JIxdariaLabel jPasswordLabel = new JIxdariaLabel();

	JIxdariaPasswordField jPasswordField = new JIxdariaPasswordField();

	BorderLayout contentBorderLayout = new BorderLayout(0, 10);

	JPanel jLabelPanel = new JPanel();

	JPanel jInputPanel = new JPanel();

	GridLayout labelGridLayout = new GridLayout(0, 1, 0, 2);

	GridLayout inputGridLayout = new GridLayout(0, 1, 0, 2);

	JPanel jLoginPanel = new JPanel();

	BorderLayout loginBorderLayout = new BorderLayout(8, 0);

	/**
	 * Default class constructor
	 */
	public JVMwareHypervisorLoginDialog()
	{
		initialize();
	}

	/**
	 * Public class constructor with parent dialog
	 */
	public JVMwareHypervisorLoginDialog(Dialog parent)
	{
		super(parent);

		initialize();
	}

	/**
	 * Public class constructor with parent frame
	 */
	public JVMwareHypervisorLoginDialog(Frame parent)
	{
		super(parent);

		initialize();
	}

	/**
	 * The order matters: components are laid out first, then the panel is added and OK is
	 * disabled, then the listeners are attached to the password field.
	 */
	private void initialize()
	{
		try
		{
			layoutComponents();

			applyTheme();

			registerListener();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void layoutComponents()
	{
		jContentPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(contentBorderLayout);

		jLabelPanel.setOpaque(false);
		jLabelPanel.setLayout(labelGridLayout);

		jInputPanel.setOpaque(false);
		jInputPanel.setLayout(inputGridLayout);

		jLoginPanel.setOpaque(false);
		jLoginPanel.setLayout(loginBorderLayout);

		jLabelPanel.add(jAccountLabel);
		jLabelPanel.add(jPasswordLabel);

		jInputPanel.add(jAccountField);
		jInputPanel.add(jPasswordField);

		jContentPanel.add(jMsgLabel, BorderLayout.CENTER);
		jContentPanel.add(jLoginPanel, BorderLayout.SOUTH);

		jLoginPanel.add(jLabelPanel, BorderLayout.WEST);
		jLoginPanel.add(jInputPanel, BorderLayout.CENTER);
	}

	private void applyTheme()
	{
		getContentPanel().add(jContentPanel, BorderLayout.CENTER);

		// OK stays disabled until a non-empty password is entered.
		jOKButton.setEnabled(false);
	}

	private void registerListener()
	{
		jPasswordField.getDocument().addDocumentListener(new PasswordDocumentListener(this));
		jPasswordField.addKeyListener(keyListener);
	}

	protected void onCancel()
	{
		result = 0;
		hideDialog();
	}

	/**
	 * Does nothing, because the entered values are read through getAccountName and getPassword
	 * instead.
	 */
	protected void onSave()
	{

	}

	/**
	 * Only hides the window, so the typed values stay in the fields for the caller.
	 */
	protected void hideDialog()
	{
		setVisible(false);
	}

	private void updateOkButton()
	{
		String pwd = getPassword();

		// Only an empty password keeps OK disabled; spaces count as characters.
		if (pwd == null || "".equals(pwd))
		{
			jOKButton.setEnabled(false);
		}
		else
		{
			jOKButton.setEnabled(true);
		}
	}

	protected void onOk()
	{
		result = 1;
		hideDialog();
	}

	/**
	 * Trims surrounding spaces, so "  admin " becomes "admin", and a null text gives an empty
	 * string.
	 */
	public String getAccountName()
	{
		String account = jAccountField.getText();

		if (account == null)
		{
			return "";
		}
		else
		{
			return account.trim();
		}
	}

	public String getPassword()
	{
		// The password is returned exactly as typed, including leading and trailing spaces.
		String pwd = new String(jPasswordField.getPassword());

		if (pwd == null)
		{
			return "";
		}
		else
		{
			return pwd;
		}
	}

	/**
	 * Shows the login prompt and waits for the user. Caller must process the result code being returned.
	 * 
	 * @return A result code determining <b>Cancel</b>, or <b>Ok</b>.
	 */
	public int showLogin(String title, String message, String prompt, String accountPrompt, String pwdPrompt)
	{
		setTitle(title);
		jMsgLabel.setText(message);

		// Each label gets " :" appended, so "Password" becomes "Password :".
		jAccountLabel.setText(accountPrompt + " :");
		jPasswordLabel.setText(pwdPrompt + " :");

		// The password is cleared for each prompt, but the account field keeps its previous text.
		jPasswordField.setText("");

		// result is read right after setVisible returns and is not reset between prompts.
		setVisible(true);

		return result;
	}

	/**
	 * Refreshes OK from the current password. It is static so that a listener holding the dialog
	 * can call it.
	 */
	static void onPasswordChanged(JVMwareHypervisorLoginDialog dialog)
	{
		dialog.updateOkButton();
	}
}
