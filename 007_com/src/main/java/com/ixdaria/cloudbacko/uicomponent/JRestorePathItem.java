/*
 * Shows a read-only path field next to a change button. A click opens a chooser popup on a
 * background thread, and a confirmed choice is written back into the field. Subclasses pick the
 * chooser through createChooser, which gets the context, section colour and restore set held here.
 * The path passed to the next chooser is the chosen option's value, while the field displays its
 * label.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.ui.BasicConfirmController.OPTION;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public abstract class JRestorePathItem extends JPanel
{
	protected MainController context;

	protected Color sectionColor;

	protected RestoreSet restoreSet = null;

	protected String dialogTitle = "Change Path";

	/**
	 * Leaves context, section colour and restore set null; they reach createChooser as null unless
	 * setSectionColor is called first.
	 */
	protected JRestorePathItem()
	{
		initUi();
	}

	protected JRestorePathItem(MainController context, Color sectionColor, RestoreSet restoreSet)
	{
		this.context = context;
		this.sectionColor = sectionColor;
		this.restoreSet = restoreSet;

		initUi();
	}

	/**
	 * Errors while building are only printed; updateTexts must run after buildLayout because it
	 * writes to the change button created there.
	 */
	private void initUi()
	{
		try
		{
			buildLayout();
			updateTexts();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	public void updateTexts()
	{
		setTitle(Messages.messages.getMessage("CHANGE_PATH"));
		changeButton.setButtonText(Messages.messages.getMessage("CHANGE"));
	}

	final void startChooser()
	{
		// The chooser runs off the calling thread. The item, its field and its button stay
		// disabled until it ends, and any error is shown as a message built from the exception
		// text.
		new Thread()
		{
			public void run()
			{
				setEnabled(false);
				try
				{
					openChooser(dialogTitle, getSelectedPath());
				}
				catch (Throwable t)
				{
					JMainPanel.showMessage(context, sectionColor, 0, t.getMessage(), true);
				}
				finally
				{
					setEnabled(true);
				}
			}
		}.start();
	}

	protected void openChooser(String dialogTitle, String selectedPath)
	{
		JRestoreChooserPanel chooser = createChooser(context, sectionColor, restoreSet, dialogTitle, selectedPath);
		if (chooser == null)
		{
			return;
		}
		// The answer is read as soon as showPopup returns; the path changes only when the option
		// is YES and a non-null selection came back.
		chooser.showPopup();
		if (chooser.getOption() != OPTION.YES)
		{
			return;
		}
		FilterOption pathOptionSelected = chooser.getSelection();
		if (pathOptionSelected != null)
		{
			setPathOption(pathOptionSelected);
		}
	}

	protected abstract JRestoreChooserPanel createChooser(MainController context, Color sectionColor, RestoreSet restoreSet, String dialogTitle, String selectedPath);

	public String getSelectedPath()
	{
		return selectedPath;
	}

	/**
	 * Stores the option's value for the next chooser but shows its label. The caret moves to 0 so
	 * a long label shows its start, and the tooltip carries the whole label.
	 */
	public void setPathOption(FilterOption pathOpt)
	{
		selectedPath = pathOpt.getValue();
		String pathDisplay = pathOpt.getLabel();
		pathField.setFieldText(pathDisplay);
		pathField.setFieldCaretPosition(0);
		pathField.setToolTipText(pathDisplay);
	}

	public void setEnabled(boolean isEnabled)
	{
		super.setEnabled(isEnabled);

		pathField.setEnabled(isEnabled);
		changeButton.setEnabled(isEnabled);
	}

	/**
	 * Sets the chooser dialog's title, not a title on this panel; updateTexts replaces the default
	 * this way.
	 */
	public void setTitle(String title)
	{
		dialogTitle = title;
	}

	/**
	 * Sets the section colour passed to the chooser popup and to error messages. A null colour is ignored.
	 * 
	 * @param sectionColor
	 *            the section colour
	 */
	public void setSectionColor(Color sectionColor)
	{
		if (sectionColor == null)
		{
			return;
		}
		this.sectionColor = sectionColor;
	}

	// /////////////////////////////////////////////////////////////////////////
	// UI Components
	// /////////////////////////////////////////////////////////////////////////

	private void buildLayout()
	{
		pathField = new JIxdariaTextField(true);
		changeButton = new JIxdariaButton()
		{
			@Override
			protected void onClicked(MouseEvent e)
			{
				startChooser();
			}
		};

		setOpaque(false);
		setLayout(new BorderLayout(5, 0));
		{
			pathField.setFieldEditable(false);
			add(pathField, BorderLayout.CENTER);
		}
		{
			changeButton.setButtonText("Change");
			add(changeButton, BorderLayout.EAST);
		}
	}

	private JIxdariaButton changeButton;

	private JIxdariaTextField pathField;

	private String selectedPath = "";
}
