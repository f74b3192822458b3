/*
 * Asks for the encrypting key of a file and records the user's answer as an int code: 0 for
 * cancel, 1 for OK, 2 to skip the file and 3 to skip all. showWithMessage clears the key field,
 * shows or hides the path and reason lines, and makes the dialog visible. The caller then reads
 * getResult and getKeyPassword. A document listener is attached to the key field, and
 * callUpdateButtonState lets it refresh the buttons. updateButtonState enables either OK or the
 * two skip buttons, never both.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaPasswordField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.ui.EncryptingKeyPrompt;
import com.ixdaria.obc.ui.Message;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.component.panel.JBackupFilePathPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JEncryptingKeyRequestDialog extends JBasicCtrlDialog implements EncryptingKeyPrompt
{
	/**
	 * All three icons are loaded from classpath resources when the class is initialised.
	 */
	private static final Icon	encryptionTIcon	= new ImageIcon(JEncryptingKeyRequestDialog.class.getResource("/images/subtitle_encryption.png"));

	private static final Icon	skipBIcon		= new ImageIcon(JEncryptingKeyRequestDialog.class.getResource("/images/ico-b_skip.png"));

	private static final Icon	skipAllBIcon	= new ImageIcon(JEncryptingKeyRequestDialog.class.getResource("/images/ico-b_skipall.png"));

	/**
	 * Stays -1 until onCancel, onOk, skipFile or skipAll sets it to 0, 1, 2 or 3.
	 */
	protected int			result	 = -1;

	JPanel					jKeyPanel = new JPanel();
	
	BorderLayout jKeyBorderLayout = new BorderLayout();

	JDefaultTitledLineBorderPanel	jKeyTitlePanel = new JDefaultTitledLineBorderPanel(Message.bundle.getMessage("ENCRYPTING_KEY"), encryptionTIcon);
	
	BorderLayout jKeyTitleBorderLayout = new BorderLayout();
	

	JPanel	jKeyContentPanel = new JPanel();
	
	BorderLayout jKeyContentBorderLayout = new BorderLayout(0, 2);
	

	JIxdariaLabel	jEnterKeyMsgLabel = new JIxdariaLabel(Message.bundle.getMessage("ENCRYPTKEY_REQUEST_INSTRUCTION") + " :");

	JIxdariaPasswordField	jKeyPasswordField	= new JIxdariaPasswordField();

	JPanel					jReasonPanel = new JPanel();
	
	BorderLayout jReasonBorderLayout = new BorderLayout(0, 2);

	JIxdariaLabel	jReasonLabel	= new JIxdariaLabel();
	
	JBackupFilePathPanel	jPathLabel = new JBackupFilePathPanel();

	/**
	 * handleMouse records the skip-file code 2 and hides the dialog.
	 */
	protected JTextIconButton		jSkipButton = new JTextIconButton(Message.bundle.getMessage("SKIP_FILE"), skipBIcon)
	{
		public void handleMouse(MouseEvent e)
		{
			skipFile();
		}
	};

	/**
	 * handleMouse records the skip-all code 3 and hides the dialog.
	 */
	protected JTextIconButton		jSkipAllButton = new JTextIconButton(Message.bundle.getMessage("SKIP_ALL"), skipAllBIcon)
	{
		public void handleMouse(MouseEvent e)
		{
			skipAll();
		}
	};

	public JEncryptingKeyRequestDialog()
	{
		initialize();
	}

	public JEncryptingKeyRequestDialog(Dialog owner)
	{
		super(owner);
		initialize();
	}

	public JEncryptingKeyRequestDialog(Frame owner)
	{
		super(owner);
		initialize();
	}

	private void initialize()
	{
		// Setup exceptions are printed and swallowed, so construction still completes.
		try
		{
			layoutComponents2();
			addButtons();
			addListeners();
		}
		catch (Exception e) { e.printStackTrace(); }
	}

	private void layoutComponents2()
	{
		jKeyPanel.setLayout(jKeyBorderLayout);
		jKeyTitlePanel.setLayout(jKeyTitleBorderLayout);
		
		jKeyPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		jKeyPanel.setOpaque(false);
		
		jKeyContentPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jKeyContentPanel.setOpaque(false);
		jKeyContentPanel.setLayout(jKeyContentBorderLayout);

		setTitle(Message.bundle.getMessage("ENCRYPTING_KEY_REQUEST"));

		// jKeyPanel holds the titled border panel, which holds jKeyContentPanel at its top. Inside
		// that panel the path and reason lines sit above the instruction label and the password
		// field.
		jKeyPanel.add(jKeyTitlePanel, BorderLayout.CENTER);
		jKeyTitlePanel.add(jKeyContentPanel, BorderLayout.NORTH);
		
		jReasonPanel.setOpaque(false);
		jReasonPanel.setLayout(jReasonBorderLayout);
		jReasonPanel.add(jPathLabel, BorderLayout.NORTH);
		jReasonPanel.add(jReasonLabel, BorderLayout.CENTER);
		jKeyContentPanel.add(jReasonPanel, BorderLayout.NORTH);
		jKeyContentPanel.add(jEnterKeyMsgLabel, BorderLayout.CENTER);
		jKeyContentPanel.add(jKeyPasswordField, BorderLayout.SOUTH);
	}

	private void addButtons()
	{
		getContentPanel().add(jKeyPanel, BorderLayout.CENTER);
		JPanel buttonPanel = getButtonPanel();
		// Both are inserted at index 1: Skip All goes in first, then Skip pushes it right, so the
		// order is the panel's first existing button, Skip, Skip All, then the rest.
		buttonPanel.add(jSkipAllButton, 1);
		buttonPanel.add(jSkipButton, 1);
		// Disabled at start because the key field starts empty.
		jOKButton.setEnabled(false);
	}
	
	private void addListeners()
	{
		jKeyPasswordField.getDocument().addDocumentListener(new EncryptingKeyDocumentListener(this));
		jKeyPasswordField.addKeyListener(keyListener);
	}
	
	protected void onCancel()
	{
		result = 0;
		hideDialog();
	}
	
	/**
	 * Left empty; onOk, onCancel and the two skip actions record the outcome instead.
	 */
	protected void onApply() {}
	
	protected void hideDialog()
	{
		setVisible( false);
	}

	private void updateButtonState()
	{
		// An empty key enables only the skip buttons; any typed key, for example abc, enables only
		// OK.
		String text = getKeyPassword();
		if (text == null || "".equals(text)) {
			jOKButton.setEnabled(false);
			jSkipButton.setEnabled(true);
			jSkipAllButton.setEnabled(true);
		}
		else {
			jOKButton.setEnabled(true);
			jSkipButton.setEnabled(false);
			jSkipAllButton.setEnabled(false);
		}
	}
	
	protected void onOk()
	{
		result = 1;
		hideDialog();
	}
	
	protected void skipFile()
	{
		result = 2;
		hideDialog();
	}
	
	protected void skipAll()
	{
		result = 3;
		hideDialog();
	}
	
	public String getKeyPassword()
	{
		// Builds a String from the field's char array, so the text is never null, and an empty
		// field gives an empty string.
		String text = new String(jKeyPasswordField.getPassword());
		return (text != null) ? text : "";
	}
	
	public int getResult()
	{
		return result;
	}
	
	public void registerListener()
	{
		// Shows the dialog with both the path line and the reason line hidden.
		showWithMessage("", "");
	}
	
	public void showWithMessage(String msg, String reason)
	{
		// Cleared first so a key typed at an earlier prompt is not shown again.
		jKeyPasswordField.setText("");
		if (reason != null && !reason.equals(""))
		{
			jReasonLabel.setText(reason);
			jReasonLabel.setVisible(true);
		}
		else
		{
			jReasonLabel.setVisible(false);
		}
		if (msg != null && !msg.equals(""))
		{
			// pack runs only when a path is given, and before the path is set.
			pack();
			jPathLabel.setPath(msg);
			jPathLabel.setVisible(true);
		}
		else
		{
			jPathLabel.setVisible(false);
		}
		setVisible(true);
	}

	// Entry point for the password field's document listener
	static void callUpdateButtonState(JEncryptingKeyRequestDialog dialog)
	{
		dialog.updateButtonState();
	}

} // EOF JEncryptingKeyRequestDialog
