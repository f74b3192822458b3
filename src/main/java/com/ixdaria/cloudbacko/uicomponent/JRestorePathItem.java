package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.ui.BasicConfirmController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public abstract class JRestorePathItem extends JPanel
{
	protected CloudRestoreSet restoreSet = null;	
	protected String chooserTitle = "Change Path";
	protected MainController owner = null;
	protected Color sectionColor = null;

	/**
	 * Empty until the user confirms a choice; this is the initial path handed to the chooser.
	 */
	private String selectedPath = "";

	protected JRestorePathItem()
	{
		init();
	}

	protected JRestorePathItem(MainController m, Color themeColor, CloudRestoreSet restoreSet)
	{
		owner = m;
		sectionColor = themeColor;
		this.restoreSet = restoreSet;

		init();
	}

	/**
	 * Initializes the GUI components.
	 */
	private void init()
	{
		try
		{
			buildUi();
			updateTexts();
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Updates the texts based on locale.
	 */
	public void updateTexts()
	{
		setChooserTitle(Messages.bundle.getMessage("CHANGE_PATH"));
		changeButton.setButtonText(Messages.bundle.getMessage("CHANGE"));
	}

	final void onChangeClicked()
	{
		// Runs on a new thread so the chooser popup can block waiting for the user without holding
		// the caller; the item is disabled meanwhile so it cannot be opened twice.
		new Thread()
		{
			public void run()
			{
				setEnabled(false);

				try
				{
					showChooser(chooserTitle, getSelectedPath());
				}
				catch (Throwable ex)
				{
					// Any failure in the chooser is shown to the user as a message instead of
					// ending the thread silently.
					JMainPanel.showColoredMessage(owner, sectionColor, 0, ex.getMessage(), true);
				}
				finally
				{
					// recover buttons from disabled to enabled
					setEnabled(true);
				}
			}
		}.start();
	}

	/**
	 * Shows the chooser to select the restore path.
	 * 
	 * @param title The title of the chooser panel.
	 * @param pathStr The initial path of the chooser.
	 */
	protected void showChooser(String title, String pathStr)
	{
		// create the chooser panel before open the popup window
		JRestoreChooserPanel chooserPanel = createChooser(owner, sectionColor, restoreSet, title, pathStr);

		// Subclasses may return null to skip the chooser, leaving the selected path unchanged.
		if (chooserPanel == null)
		{
			return;
		}

		// open the chooser popup window
		chooserPanel.openPopup();

		// check if user has confirmed to select the path
		if (chooserPanel.getPopupOption() != BasicConfirmController.OPTION.YES)
		{
			return;
		}

		// update the selected path when confirmed OK
		BackupSetTypeOption nodeType = chooserPanel.getChooserResult();

		if (nodeType != null)
		{
			setSelectedPath(nodeType);
		}
	}

	/**
	 * Create the restore chooser panel based on parameters
	 * 
	 * @param m
	 * @param themeColor
	 * @param restoreSet
	 * @param title
	 * @param pathStr
	 */
	protected abstract JRestoreChooserPanel createChooser(MainController m, Color themeColor, CloudRestoreSet restoreSet, String title, String pathStr);

	public String getSelectedPath()
	{
		return selectedPath;
	}

	public void setSelectedPath(BackupSetTypeOption node)
	{
		// Stores the option's value as the path but shows its display name, so the field text and
		// getSelectedPath can differ.
		this.selectedPath = node.getValue();

		String value = node.getDisplayName();

		pathField.setText3(value);
		// The caret goes to the start so a long path shows its beginning.
		pathField.moveCaretToStart(0);
		pathField.setToolTipText(value);
	}

	public void setPathOption(BackupSetTypeOption node) { setSelectedPath(node); } // 007 name of setSelectedPath (JRestoreSearchExplorer)

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		pathField.setEnabled(enabled);
		changeButton.setEnabled(enabled);
	}

	/** Sets the change button's caption (Office365SitePicker's page names the item it changes). */
	public void setChangeButtonText(String text)
	{
		changeButton.setButtonText(text);
	}

	public void setChooserTitle(String title)
	{
		chooserTitle = title;
	}
	
	public void setRestoreSet(CloudRestoreSet restoreSet)
	{
		this.restoreSet = restoreSet;
	}
	
	public void setSectionColor(Color themeColor)
	{
		if (themeColor == null)
		{
			return;
		}
		
		sectionColor = themeColor;
	}
	

	private void buildUi()
	{
		pathField = new JIxdariaTextField(true);
		changeButton = new JIxdariaButton()
		{
			@Override
			protected void onClick(MouseEvent e)
			{
				onChangeClicked();
			}
		};

		// ======== this ========
		setOpaque(false);
		setLayout(new BorderLayout(5, 0));

		// ---- pathField ----
		pathField.setEditable2(false);
		add(pathField, BorderLayout.CENTER);

		// ---- changeButton ----
		changeButton.setButtonText("Change");
		add(changeButton, BorderLayout.EAST);

	}

	private JIxdariaButton changeButton;
	private JIxdariaTextField pathField;
}
