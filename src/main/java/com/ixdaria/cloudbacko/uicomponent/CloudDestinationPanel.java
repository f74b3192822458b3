package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Written from its caller (RestoreSelectLocationPanel, in no file): the alternate destination of a
 * Cloud File restore whose source is a personal cloud drive: a folder path in the set's own cloud
 * storage. The caller reads it with getDestinationPath, refuses an empty one and checks that it
 * exists in the cloud before the restore starts.
 */
public class CloudDestinationPanel extends JPanel
{
	protected final MainController owner;
	protected final RestoreOption restoreOption;
	protected final CloudRestoreSet restoreSet;
	protected TextLabel folderLabel;
	protected JTextField pathField;

	public CloudDestinationPanel(MainController owner, Color textColor, RestoreOption restoreOption, CloudRestoreSet restoreSet)
	{
		super(new BorderLayout(10, 0));
		this.owner = owner;
		this.restoreOption = restoreOption;
		this.restoreSet = restoreSet;

		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		folderLabel = new TextLabel();
		pathField = new JTextField();
		add(folderLabel, BorderLayout.WEST);
		add(pathField, BorderLayout.CENTER);

		setTextColor(textColor);
		refreshLabels();
	}

	public void refreshLabels()
	{
		folderLabel.setText(MessageBundle.resources.getMessage("FOLDER"));
	}

	/** The folder typed, "" when none. */
	public String getDestinationPath()
	{
		String path = pathField.getText();
		return (path == null) ? "" : path;
	}

	public void setTextColor(Color color)
	{
		if (color != null)
		{
			folderLabel.setForeground(color);
		}
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		folderLabel.setEnabled(enabled);
		pathField.setEnabled(enabled);
	}
}
