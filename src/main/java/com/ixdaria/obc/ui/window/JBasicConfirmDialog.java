/*
 * Builds a Yes/No confirmation on top of JMessageDialog: setupButtons swaps the inherited OK and
 * Cancel buttons for Yes and No buttons whose clicks store a result and hide the dialog. The
 * static confirm overloads build a dialog for a Dialog or Frame owner and hand it to runModal.
 * runModal optionally relabels the buttons, shows the dialog, reads the result and disposes it.
 * The result is 2 for Yes, 4 for No, and -1 when the dialog is hidden any other way.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.ui.Message;
import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JBasicConfirmDialog extends JMessageDialog
{
	protected static final Icon yesButtonIcon = new ImageIcon(JBasicConfirmDialog.class.getResource("/images/ico-b_ok.png"));
	protected static final Icon noButtonIcon = new ImageIcon(JBasicConfirmDialog.class.getResource("/images/ico-b_cancel.png"));

	/**
	 * Stays -1 if the dialog is hidden without either button being clicked.
	 */
	protected int result = -1;
	/**
	 * A Yes click goes to initialize, which records 2; a No click goes to layoutComponents, which
	 * records 4.
	 */
	protected JTextIconButton jYesButton = new JTextIconButton(Message.instance.getMessage("YES"), yesButtonIcon)
	{public void onClick(MouseEvent e){JBasicConfirmDialog.this.initialize();}};
	protected JTextIconButton jNoButton  = new JTextIconButton(Message.instance.getMessage("NO"),  noButtonIcon)
	{public void onClick(MouseEvent e){JBasicConfirmDialog.this.layoutComponents();}};

	protected JBasicConfirmDialog()
	{
		init(false);
	}

	public JBasicConfirmDialog(Dialog owner, boolean isAlert)
	{
		super(owner);
		init(isAlert);
	}

	public JBasicConfirmDialog(Frame owner, boolean isAlert)
	{
		super(owner);
		init(isAlert);
	}

	protected JBasicConfirmDialog(Dialog owner)
	{
		this(owner, false);
	}

	protected JBasicConfirmDialog(Frame owner)
	{
		this(owner, false);
	}
	
	/**
	 * The title and message are set after init, so the buttons have already been swapped when the
	 * text is applied.
	 */
	protected JBasicConfirmDialog(Dialog owner, String title, String message, boolean isAlert)
	{
		this(owner, isAlert);
		setTitle(title);
		setMessage(message);
	}

	protected JBasicConfirmDialog(Frame owner, String title, String message, boolean isAlert)
	{
		this(owner, isAlert);
		setTitle(title);
		setMessage(message);
	}

	protected JBasicConfirmDialog(Dialog owner, String title, String message)
	{
		this(owner, title, message, false);
	}
	
	private void init(boolean isAlert)
	{
		try
		{
			setupButtons(isAlert);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * For an alert, message type 3 is set and the type icon is kept; otherwise the icon label is
	 * removed. The buttons are replaced only when a button panel exists.
	 */
	private void setupButtons(boolean isAlert)
	{
		if(isAlert)
			setMessageType(3);
		else
			jMsgPanel.remove(jMsgTypeIconLabel);
		
		JPanel buttonPanel = getButtonPanel();
		if(buttonPanel != null)
		{
			buttonPanel.remove(jOKButton);
			buttonPanel.remove(jCancelButton);

			buttonPanel.add(jYesButton);
			buttonPanel.add(jNoButton);
		}
	}
	
	
	protected void onOpen()
	{
		// nothing to do with this dialog
	}

	/**
	 * Only hides the dialog and leaves result unchanged, so it keeps whatever value a button
	 * stored, or -1.
	 */
	protected void handleClose()
	{
		setVisible(false);
	}

	protected void initialize()	//yes
	{
		result = 2;
		handleClose();
	}

	protected void layoutComponents()	//no
	{
		result = 4;
		handleClose();
	}


	public int getResult()
	{
		return result;
	}

	/**
	 * A null or empty text keeps the default Yes or No label. The result is read after setVisible
	 * returns and before dispose, and each call uses its own dialog.
	 */
	protected static int runModal(JBasicConfirmDialog dialog, String yesText, String noText)
	{
		if (yesText != null && !"".equals(yesText))
		{
			dialog.jYesButton.setButtonText(yesText);
		}

		if (noText != null && !"".equals(noText))
		{
			dialog.jNoButton.setButtonText(noText);
		}

		dialog.setVisible(true);
		int result = dialog.getResult();

		dialog.dispose();

		return result;
	}

	public static int confirm(Dialog owner, String title, String question, String yesText, String noText, boolean isAlert)
	{
		JBasicConfirmDialog dialog = new JBasicConfirmDialog(owner, title, question, isAlert);
		return runModal(dialog, yesText, noText);
	}
	
	public static int confirm(Dialog owner, String title, String question, String yesText, String noText)
	{
		return confirm(owner, title, question, yesText, noText, false);
	}
	
	public static int confirm(Dialog owner, String title, String question, boolean isAlert)
	{
		return confirm(owner, title, question, null, null, isAlert);
	}
	
	public static int confirm(Dialog owner, String title, String question)
	{
		return confirm(owner, title, question, false);		
	}
	
	public static int confirm(Frame owner, String title, String question, String yesText, String noText, boolean isAlert)
	{
		JBasicConfirmDialog dialog = new JBasicConfirmDialog(owner, title, question, isAlert);
		return runModal(dialog, yesText, noText);
	}	
	
	public static int confirm(Frame owner, String title, String question, boolean isAlert)
	{
		return confirm(owner, title, question, null, null, isAlert);
	}
	
	public static int confirm(Frame owner, String title, String question)
	{
		return confirm(owner, title, question, false);		
	}




}
