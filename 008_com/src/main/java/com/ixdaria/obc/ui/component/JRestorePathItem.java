/*
 * Shows a restore path in a read-only text field next to a Change button. Clicking the button
 * opens a JRestoreChooserDialog, which receives pathConfig and is seeded with the current path. A
 * non-null result from the dialog is written back through setPath.
 */
package com.ixdaria.obc.ui.component;

import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.window.JRestoreChooserDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JRestorePathItem extends JPanel
{
	private static final Icon changeButtonIcon = new ImageIcon(JFilePathItem.class.getResource("/images/ico-b_change.png"));

	protected String changeLabel = Messages.bundle.getMessage("CHANGE_PATH");;
	/**
	 * This is handed to the chooser dialog on each open. It may be null, and setConfig replaces
	 * it.
	 */
	protected BackupSet2 pathConfig = null;


	BorderLayout thisBorderLayout = new BorderLayout(4, 0);
	JIxdariaTextField jPathTextField = new JIxdariaTextField();
	JTextIconButton jChangeButton = new JTextIconButton(Messages.bundle.getMessage("CHANGE"), changeButtonIcon)
	{
		public void handleMouse(MouseEvent e)
		{
			chooseNewPath();
		}
	};

	public JRestorePathItem(BackupSet2 pathConfig)
	{
		this.pathConfig = pathConfig;
		try
		{
			layoutPanel();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void layoutPanel()
	{
		this.setLayout(thisBorderLayout);
		this.setOpaque(false);
		// The field is read-only, so the path changes only through the chooser dialog or through
		// setPath.
		jPathTextField.setEditable(false);

		this.add(jChangeButton, BorderLayout.EAST);
		this.add(jPathTextField, BorderLayout.CENTER);
	}

	private void chooseNewPath()
	{
		showPathChooser(changeLabel, getPath());
	}

	protected void showPathChooser(String title, String preSelectPath)
	{
		// If the panel is not yet inside a Dialog or a Frame, the method returns without showing a
		// chooser.
		Container parent = getTopLevelAncestor();
		JRestoreChooserDialog dialog = null;
		if (parent instanceof java.awt.Dialog)
		{
			dialog = new JRestoreChooserDialog((Dialog) parent, pathConfig, title, preSelectPath);
		}
		else if (parent instanceof java.awt.Frame)
		{
			dialog = new JRestoreChooserDialog((Frame) parent, pathConfig, title, preSelectPath);
		}
		else
		{
			return;
		}
		dialog.setVisible(true);

		// path picked in the dialog, null if none
		String path = dialog.applyTheme();
		if (path != null)
		{
			setPath(path);
		}
	}

	public String getPath()
	{
		return jPathTextField.getText();
	}

	public void setPath(String path)
	{
		jPathTextField.setText(path);
		// The caret is moved to 0 so a long path shows from its start, and the tooltip carries the
		// full path.
		jPathTextField.setCaretPosition(0);
		jPathTextField.setToolTipText(path);
	}

	/**
	 * The enabled state is passed on to both children, so the field and the button grey out
	 * together with the panel.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		jPathTextField.setEnabled(enabled);
		jChangeButton.setEnabled(enabled);
	}

	public void setConfig(BackupSet2 config)
	{
		this.pathConfig = config;
	}
}
