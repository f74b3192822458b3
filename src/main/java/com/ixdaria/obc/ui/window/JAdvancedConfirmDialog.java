/*
 * A yes/no/cancel confirmation with an icon, up to three message lines and an apply-to-all check
 * box that turns yes or no into its for-all form. result holds the answer: -1 while open, 0
 * cancel, 2 yes, 3 yes to all, 4 no, 5 no to all. Construction fills the message panel, then
 * places it beside the icon and rebuilds the button row. showMessage sets the icon, title and
 * lines, then shows the dialog.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaCheckBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.obc.ui.ConfirmDialogListener;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JAdvancedConfirmDialog extends JBasicConfirmDialog implements ConfirmDialogListener
{
	private static final Icon yesButtonIcon = new ImageIcon(JAdvancedConfirmDialog.class.getResource("/images/ico-b_yes.png"));
	private static final Icon noButtonIcon = new ImageIcon(JAdvancedConfirmDialog.class.getResource("/images/ico-b_no.png"));

	JPanel jMsgPanel = new JPanel();
	BoxLayout jMsgBoxLayout = new BoxLayout(jMsgPanel, BoxLayout.Y_AXIS);
	JIxdariaLabel jMsgLabel1 = new JIxdariaLabel("[Msg Line 1]");
	JIxdariaLabel jMsgLabel2 = new JIxdariaLabel("[Msg Line 2]") ;
	JIxdariaLabel jMsgLabel3 = new JIxdariaLabel("[Msg Line 3]");
	JIxdariaLabel jIconLabel = new JIxdariaLabel();
	JIxdariaCheckBox jApplyToAllCheckBox = new JIxdariaCheckBox(Messages.messages.getMessage("APPLY_TO_ALL"));

	protected JAdvancedConfirmDialog()
	{
		applyTheme();
	}

	public JAdvancedConfirmDialog(Dialog parent)
	{
		super(parent);
		applyTheme();
	}

	public JAdvancedConfirmDialog(Frame parent)
	{
		super(parent);
		applyTheme();
	}

	/**
	 * Exceptions are printed and swallowed, so a failure during layout leaves a partly built
	 * dialog instead of failing construction.
	 */
	private void applyTheme()
	{
		try
		{
			registerListener();
			layoutPanels();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void registerListener()
	{
		jMsgPanel.setLayout(jMsgBoxLayout);
		jMsgPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		jMsgPanel.setOpaque(false);
		jMsgPanel.add(jMsgLabel1);
		jMsgPanel.add(jMsgLabel2);
		jMsgPanel.add(jMsgLabel3);
	}

	private void layoutPanels()
	{
		result = -1;
		minimumSize = new Dimension(400, 0);

		JPanel panel;
		JPanel tmpPanel2;

		if ((panel = getContentPanel()) != null)
		{
			jIconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));

			panel.add(jIconLabel, BorderLayout.WEST);
			panel.add(jMsgPanel, BorderLayout.CENTER);
		}

		if ((panel = getButtonPanel()) != null)
		{
			// Drops the buttons the base class placed here, so the row can be rebuilt with the
			// check box on the left and yes, no and cancel on the right.
			panel.removeAll();

			BorderLayout bl = new BorderLayout();
			bl.setHgap(8);

			panel.setLayout(bl);
			// The -4 right inset offsets the 4-pixel gap FlowLayout leaves after the last button,
			// so cancel sits flush right.
			panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -4));
			panel.add(jApplyToAllCheckBox, BorderLayout.WEST);

			tmpPanel2 = new JPanel();
			tmpPanel2.setOpaque(false);
			FlowLayout fl = new FlowLayout();
			fl.setVgap(0);
			fl.setHgap(4);
			tmpPanel2.setLayout(fl);

			jYesButton.setButtonIcon(yesButtonIcon);
			jNoButton.setButtonIcon(noButtonIcon);

			tmpPanel2.add(jYesButton);
			tmpPanel2.add(jNoButton);
			tmpPanel2.add(jCancelButton);
			panel.add(tmpPanel2, BorderLayout.EAST);
		}
	}

	protected void initialize()
	{
		// 3 = yes to all, 2 = yes
		if (jApplyToAllCheckBox.isSelected())
		{
			result = 3;
		}
		else
		{
			result = 2;
		}

		handleClose();
	}

	protected void layoutComponents()
	{
		// 5 = no to all, 4 = no
		if (jApplyToAllCheckBox.isSelected())
		{
			result = 5;
		}
		else
		{
			result = 4;
		}

		handleClose();
	}

	protected void onCancel()
	{
		result = 0;
		handleClose();
	}

	public void setVisible(boolean blnValue)
	{
		if (blnValue)
		{
			// Resetting to -1 on each show keeps a reused dialog from reporting the previous
			// answer if it is closed without a choice.
			result = -1;
		}

		super.setVisible(blnValue);
	}

	public void showMessage(int type, String title, String msg1, String msg2, String msg3)
	{
		// Type codes are 0 error, 1 info, 2 warning and 3 question; any other value clears the
		// icon.
		if (type == 2)
		{
			jIconLabel.setIcon(warnTypeIcon);
		}
		else if (type == 3)
		{
			jIconLabel.setIcon(quesTypeIcon);
		}
		else if (type == 1)
		{
			jIconLabel.setIcon(infoTypeIcon);
		}
		else if (type == 0)
		{
			jIconLabel.setIcon(erroTypeIcon);
		}
		else
		{
			jIconLabel.setIcon(null);
		}

		this.setTitle(title);
		// A null first line keeps the label's current text, which is the placeholder on a fresh
		// dialog.
		if (msg1 != null)
		{
			jMsgLabel1.setText(msg1);
		}
		// A null or empty second or third line hides its label instead of showing a blank row.
		if (msg2 != null && !"".equals(msg2))
		{
			jMsgLabel2.setText(msg2);
		}
		else
		{
			jMsgLabel2.setVisible(false);
		}
		if (msg3 != null && !"".equals(msg3))
		{
			jMsgLabel3.setText(msg3);
		}
		else
		{
			jMsgLabel3.setVisible(false);
		}
		setVisible(true);
	}
}
