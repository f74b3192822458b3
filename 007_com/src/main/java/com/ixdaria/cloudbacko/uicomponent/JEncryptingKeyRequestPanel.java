/*
 * Turns a message panel into a prompt for an encrypting key, with OK, Skip File, Skip All and
 * Cancel buttons. The chosen button is stored in result, which getOption returns. showKeyRequest
 * resets the result and the field, fills in the label and title, and shows the panel; each button
 * handler sets result before closing. Typing in the key field calls updateButtonStates, so OK is
 * enabled only while a key is entered and the skip buttons only while the field is empty.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

public class JEncryptingKeyRequestPanel extends JMessagePanel implements EncryptingKeyRequestController
{
	protected JIxdariaTextLabel keyLabel;

	protected JIxdariaPasswordField keyField;

	protected JPanel jInputKeyPanel;

	/**
	 * Stays UNKNOWN until a button handler runs, and showKeyRequest sets it back to UNKNOWN for
	 * each request.
	 */
	protected OPTION result = OPTION.UNKNOWN;

	protected JIxdariaBorderButton skipFileButton;

	protected JIxdariaBorderButton skipAllButton;

	public JEncryptingKeyRequestPanel(MainController controller, Color pageBgColor)
	{
		super(controller);

		initialize();

		setBgColor(pageBgColor);
	}

	private void initialize()
	{
		try
		{
			buildInputPanel();

			updateButtonTexts();
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
		}
	}

	private void buildInputPanel()
	{
		skipFileButton = new JIxdariaBorderButton()
		{
			protected void onClick(MouseEvent e)
			{
				skipFile();
			}
		};

		skipAllButton = new JIxdariaBorderButton()
		{
			protected void onClick(MouseEvent e)
			{
				skipAll();
			}
		};

		// Placeholder texts that updateButtonTexts replaces with localized ones right after this
		// method returns.
		skipFileButton.setButtonText("Skip File");
		skipAllButton.setButtonText("Skip All");

		// The inherited navigation buttons are cleared and added again so the skip buttons sit
		// between OK and Cancel.
		jNavigationButtonPanel.removeAll();
		jNavigationButtonPanel.add(okButton);
		jNavigationButtonPanel.add(skipFileButton);
		jNavigationButtonPanel.add(skipAllButton);
		jNavigationButtonPanel.add(cancelButton);

		keyLabel = new JIxdariaTextLabel();
		keyLabel.setForeground(Color.WHITE);

		keyField = new JIxdariaPasswordField(true)
		{
			protected void onDocumentChanged(DocumentEvent e)
			{
				updateButtonStates();
			}
		};

		keyField.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 20));

		jInputKeyPanel = new JPanel();
		jInputKeyPanel.setLayout(new BorderLayout(0, 4));
		jInputKeyPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 5, 0));
		jInputKeyPanel.setOpaque(false);
		jInputKeyPanel.add(keyLabel, BorderLayout.CENTER);
		jInputKeyPanel.add(keyField, BorderLayout.SOUTH);

		jMsgPanel.add(jInputKeyPanel, BorderLayout.SOUTH);

		keyLabel.setTextColor(messageTextColor);

		jMsgPanel.remove(jMsgIconLabel);
	}

	public void updateButtonTexts()
	{
		okButton.setButtonText(Messages.messages.getMessage("OK"));
		cancelButton.setButtonText(Messages.messages.getMessage("CANCEL"));
		skipFileButton.setButtonText(Messages.messages.getMessage("SKIP_FILE"));
		skipAllButton.setButtonText(Messages.messages.getMessage("SKIP_ALL"));
	}

	/**
	 * The choices exclude each other: an empty key allows only skipping, and a non-empty one
	 * allows only OK. Cancel is left as it is.
	 */
	synchronized final void updateButtonStates()
	{
		String keyword = getEncryptingKey();
		if(keyword == null || "".equals(keyword))
		{
			okButton.setEnabled(false);

			skipFileButton.setEnabled(true);
			skipAllButton.setEnabled(true);
		}
		else
		{
			okButton.setEnabled(true);

			skipFileButton.setEnabled(false);
			skipAllButton.setEnabled(false);
		}
	}

	/**
	 * A null from the field becomes "", so callers only need to test for the empty string.
	 */
	public String getEncryptingKey()
	{
		String key = keyField.getInputText();

		if(key == null || "".equals(key))
		{
			return "";
		}

		return key;
	}

	public OPTION getOption()
	{
		return result;
	}

	public void onOk()
	{
		// result is stored before control passes to the inherited handler.
		result = OPTION.OK;
		super.onOk();
	}

	public void onCancel()
	{
		result = OPTION.CANCEL;
		super.onCancel();
	}

	/**
	 * Skipping closes the panel through closePanel without going through the OK or Cancel
	 * handlers.
	 */
	public void skipFile()
	{
		result = EncryptingKeyRequestController.OPTION.SKIP;
		super.closePanel();
	}

	public void skipAll()
	{
		result = EncryptingKeyRequestController.OPTION.SKIP_ALL;
		super.closePanel();
	}

	public void setBgColor(Color bgColor)
	{
		// A null color is ignored. The button check covers calls made before buildInputPanel has
		// created the skip buttons.
		if(bgColor == null)
		{
			return;
		}
		
		super.setBgColor(bgColor);
		if(skipFileButton != null && skipAllButton != null)
		{
			skipFileButton.setBgColor(bgColor);
			skipAllButton.setBgColor(bgColor);
		}
	}

	public void setVisible(boolean b)
	{
		// Both skip buttons have their state reset before any change of visibility, whether
		// showing or hiding.
		skipFileButton.resetState();
		skipAllButton.resetState();

		super.setVisible(b);
	}

	public void showKeyRequest(String title, String labelStr)
	{
		result = OPTION.UNKNOWN;
		keyField.setInputText("");
		updateButtonStates();

		String labelText = labelStr;
		// A null or empty label falls back to the localized default prompt. A null or empty title
		// hides the message text and passes "" on.
		if(labelText == null || "".equals(labelText))
		{
			labelText = ObcRes.messages.getMessage("INPUT_ENCRYPT_KEY");
		}
		keyLabel.setText(labelText);
		keyLabel.setVisible(true);

		String msgText = "";
		if(title == null || "".equals(title))
		{
			jMsgTextLabel.setVisible(false);
		}
		else
		{
			msgText = title;
			jMsgTextLabel.setVisible(true);
		}
		super.showMessage(3, msgText, true);
	}

	public void setSkipButtonsVisible(boolean isVisible)
	{
		skipFileButton.setVisible(isVisible);
		skipAllButton.setVisible(isVisible);
	}
}
