package com.ixdaria.cloudbacko.uicomponent;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

/**
 * Written for this build (in no copy): the passcode entry of the mobile sign-in pages
 * (JMobileAuthenticationVerifyPanel, JMobileFeatureDownloadNRegisterPanel). It is only the input
 * widget: one PasscodeField per character, laid out in a row with the model's PasscodeStyle; it
 * checks nothing itself. PasscodeField tells it about each insert/removal (model.change, fireChange),
 * asks it to move the focus and to check a pasted character (isValidCharacter -> the page's
 * isAcceptedChar). When every field holds a character, onPasscodeEntered(model) runs with
 * model.text the whole passcode; Enter in a field calls onEnter, which does the same.
 */
public class JPasscodePanel extends JPanel
{
	/** The last edit of a field, which PasscodeField writes before fireChange. */
	public static final class Change
	{
		public enum ChangeType
		{
			INSERT, REMOVAL
		}

		ChangeType type;
		PasscodeState state;

		public ChangeType getType()
		{
			return type;
		}

		public PasscodeState getState()
		{
			return state;
		}
	}

	final PasscodeModel model;
	private final PasscodeField[] fields;
	private boolean updating = false;

	public JPasscodePanel(PasscodeModel model)
	{
		this.model = model;
		// the callers pass the passcode length as the model's second argument (6 for the TOTP code)
		int length = Math.max(1, model.index);
		this.fields = new PasscodeField[length];
		setOpaque(false);
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		for (int i = 0; i < length; i++)
		{
			PasscodeState state = new PasscodeState();
			state.index = i;
			PasscodeField field = new PasscodeField(this, model.style, state);
			field.addKeyListener(new KeyAdapter()
			{
				@Override
				public void keyTyped(KeyEvent e)
				{
					char c = e.getKeyChar();
					if (c == '\n')
					{
						e.consume();
						onEnter();
					}
					else if (!Character.isISOControl(c) && !isAcceptedChar(c))
					{
						// a character the page does not accept never reaches the field
						e.consume();
						java.awt.Toolkit.getDefaultToolkit().beep();
					}
				}
			});
			fields[i] = field;
			add(field);
		}
	}

	/** Shows a message to the user; the pages override it to use their message area. */
	public void showMessage(String message)
	{
		logError(message);
	}

	/** Whether a character may be typed or pasted; any character unless the page restricts it. */
	protected boolean isAcceptedChar(char c)
	{
		return !Character.isISOControl(c);
	}

	/** Runs when every field holds a character; model.text is the passcode. The page submits it. */
	protected void onPasscodeEntered(PasscodeModel model)
	{
	}

	/** Enter in a field: submits a complete passcode as onPasscodeEntered; a shorter one waits for more input. */
	protected void onEnter()
	{
		if (isComplete())
		{
			onPasscodeEntered(model);
		}
	}

	final boolean isValidCharacter(char c)
	{
		return isAcceptedChar(c);
	}

	final void logError(String message)
	{
		System.err.println("[JPasscodePanel] " + message);
	}

	/** Moves the focus from the field at index by delta (+1 after an insert, -1 after a backspace). */
	final void moveFocus(int index, int delta)
	{
		int target = index + delta;
		if (target >= 0 && target < fields.length)
		{
			fields[target].requestFocus();
		}
	}

	/** Keeps model.text the whole passcode; a completed passcode after an insert is entered. */
	final void fireChange()
	{
		model.setText(getPasscode());
		if (updating)
		{
			return;
		}
		if (model.change.type == Change.ChangeType.INSERT && isComplete())
		{
			onPasscodeEntered(model);
		}
	}

	private boolean isComplete()
	{
		for (PasscodeField field : fields)
		{
			if (field.getText().isEmpty())
			{
				return false;
			}
		}
		return true;
	}

	public String getPasscode()
	{
		StringBuilder sb = new StringBuilder();
		for (PasscodeField field : fields)
		{
			sb.append(field.getText());
		}
		return sb.toString();
	}

	/** Fills the fields from the text (one character each); "" clears them. Enters nothing. */
	public void setPasscode(String passcode)
	{
		String text = passcode == null ? "" : passcode;
		updating = true;
		try
		{
			for (int i = 0; i < fields.length; i++)
			{
				fields[i].setText(i < text.length() ? Character.toString(text.charAt(i)) : "");
			}
		}
		finally
		{
			updating = false;
		}
		model.setText(getPasscode());
	}

	/** Clears the fields and the last change, ready for a new passcode. */
	public void resetInput()
	{
		setPasscode("");
		model.change.type = null;
		model.change.state = null;
		model.valid = true;
	}

	/** Puts the caret in the first empty field (the last one when all are filled). */
	public void requestInputFocus()
	{
		for (PasscodeField field : fields)
		{
			if (field.getText().isEmpty())
			{
				field.requestFocus();
				return;
			}
		}
		fields[fields.length - 1].requestFocus();
	}

	/**
	 * Enables or disables the buttons a page put on the passcode panel (the fields are
	 * setInputEnabled's), e.g. while a typed passcode is being verified.
	 */
	public void setButtonsEnabled(boolean enabled)
	{
		for (Component c : getComponents())
		{
			if (c instanceof javax.swing.AbstractButton || c instanceof com.ixdaria.afc.uicomponent.JIxdariaTextLink)
			{
				c.setEnabled(enabled);
			}
		}
	}

	public void setInputEnabled(boolean enabled)
	{
		model.enabled = enabled;
		for (PasscodeField field : fields)
		{
			field.setEditable(enabled);
		}
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		for (Component c : getComponents())
		{
			c.setEnabled(enabled);
		}
	}
}
