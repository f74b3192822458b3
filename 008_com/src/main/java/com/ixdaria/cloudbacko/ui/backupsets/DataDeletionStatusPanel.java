/*
 * Shows the result of one BackupDataDeletionTask as a row: the destination icon, the name and
 * display text, a status indicator with the task's message, and a button that opens the
 * destination folder. The constructor builds the components with placeholder values, then
 * refreshView overwrites them from the task, so the task must be assigned before initialize.
 * refreshView runs only during construction, so the row shows the task's state at that moment.
 * OpenFileAction calls openDestination, which opens the task's name as a file through the desktop.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.BrowseButton;
import com.ixdaria.cloudbacko.uicomponent.DefaultFontLabel;
import com.ixdaria.cloudbacko.uicomponent.StatusIndicator;
import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.util.delete.BackupDataDeletionManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class DataDeletionStatusPanel extends JPanel implements BackupSetAware
{
	/**
	 * The task shown in this row; its values are read once, during construction.
	 */
	private final BackupDataDeletionTask task;
	
	protected MainController mainController;
	
	/**
	 * Starts as defaultColor; setBackgroundColor replaces it with any color that is not null.
	 */
	protected Color sectionColor = defaultColor;

	protected JPanel buttonPanel;

	protected JPanel mainPanel;

	private DefaultFontLabel nameLabel;

	private TextLabel pathLabel;

	protected JPanel infoPanel;

	protected TextLabel iconLabel;

	private BrowseButton openButton;

	private StatusIndicator statusIndicator;

	private TextLabel messageLabel;

	public DataDeletionStatusPanel(MainController mainController, BackupDataDeletionTask task) {
		super();
		this.mainController = mainController;
		this.task = task;
		initialize();
	}

	private void initialize() {
		try {
			buildComponents();
			refreshView();
		} catch (Exception e) {
			// Any failure while building or filling the view is rethrown unchecked, so the
			// constructor fails instead of returning a half-filled row.
			throw new IllegalStateException("Unable to build deletion status view", e);
		}
	}

	private void refreshView() {
		// The icon is requested at size 48 by destination type and id; the check below resizes
		// icons that come back at another size.
		Icon icon = DestinationListItem.getIconForType(task.getDestinationType(), task.getDestinationId(), 48);
		
		// Scales only when both sides differ from 48, so a 48x32 icon is kept as it is; only an
		// ImageIcon is scaled.
		if (icon instanceof ImageIcon && icon.getIconWidth() != 48 && icon.getIconHeight() != 48)
		{
			Image image = ((ImageIcon)icon).getImage().getScaledInstance(48, 48, Image.SCALE_SMOOTH);
			icon = new ImageIcon(image);
		}
		
		iconLabel.setIcon(icon);

		nameLabel.setText(task.getDestinationName());
		pathLabel.setText(task.getDisplayText());
		// Puts each comma-separated part on its own tooltip line, for example (a, b) becomes
		// <html>(a<br>b)</html>.
		String tooltip = "<html>" + task.getDisplayText().replaceAll(", ", "<br>") + "</html>";
		pathLabel.setToolTipText(tooltip);
		
		messageLabel.setText(task.getStatusMessage());
		// The indicator code stays 5 for any status type other than SUCCESS, which maps to 3, and
		// FAIL, which maps to 1.
		int statusIcon = 5;
		if (BackupDataDeletionManager.DataDeletionStatusType.SUCCESS == task.getStatusType())
		{
			statusIcon = 3;
		}
		else if (BackupDataDeletionManager.DataDeletionStatusType.FAIL == task.getStatusType())
		{
			statusIcon = 1;
		}
		statusIndicator.setStatus(statusIcon);

		// opening is offered only for local destinations whose data is still there
		boolean desktopSupported = Desktop.isDesktopSupported();
		// Enablement depends only on desktop support; the visibility test below adds the other
		// conditions.
		openButton.setEnabled(desktopSupported);
		// Hidden when the status is DELETED, or when it is SKIPPED and the message equals the
		// USER_INTERRUPTED text; a SKIPPED task with any other message still shows the button if
		// the path exists.
		openButton.setVisible(desktopSupported && DestinationListItem.localType.equals(task.getDestinationType())
				&& BackupDataDeletionManager.DataDeletionStatus.DELETED != task.getStatus()
				&& (BackupDataDeletionManager.DataDeletionStatus.SKIPPED != task.getStatus() || !ObxResources.resources.getMessage("USER_INTERRUPTED").equals(task.getMessage()))
				&& FileUtil.exists(new File(task.getName())));
	}

	protected void openDestination() {
		try {
			// The task name is used as a file system path; if opening fails the error is printed
			// and the view stays as it is.
			Desktop.getDesktop().open(new File(task.getName()));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only stores the color and repaints nothing; a null color is ignored and the previous value
	 * is kept.
	 */
	public void setBackgroundColor(Color color) {
		if (color == null)
		{
			return;
		}
		sectionColor = color;
	}

	private void buildComponents() {
		mainPanel = new JPanel();
		JPanel iconPanel = new JPanel();
		iconLabel = new TextLabel();
		infoPanel = new JPanel();
		JPanel namePanel = new JPanel();
		nameLabel = new DefaultFontLabel();
		pathLabel = new TextLabel();
		JPanel statusPanel = new JPanel();
		statusIndicator = new StatusIndicator();
		messageLabel = new TextLabel();
		JPanel eastPanel = new JPanel();
		buttonPanel = new JPanel();
		// The button's action calls openDestination on this panel.
		openButton = new OpenFileAction(this);

		setOpaque(false);
		setLayout(new BorderLayout());
		mainPanel.setOpaque(false);
		mainPanel.setLayout(new BorderLayout(5, 0));
		iconPanel.setOpaque(false);
		iconPanel.setLayout(new BorderLayout());
		// This placeholder icon, and the placeholder texts below, are replaced by refreshView as
		// soon as building ends.
		iconLabel.setIcon(new ImageIcon(getClass().getResource("/images/dstn_local_48.png")));
		iconPanel.add(iconLabel, BorderLayout.NORTH);
		mainPanel.add(iconPanel, BorderLayout.WEST);
		infoPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
		infoPanel.setOpaque(false);
		infoPanel.setLayout(new BorderLayout());
		namePanel.setOpaque(false);
		namePanel.setLayout(new BorderLayout(5, 0));
		nameLabel.setText("Dest Name");
		namePanel.add(nameLabel, BorderLayout.WEST);
		pathLabel.setText("(dest path)");
		namePanel.add(pathLabel, BorderLayout.CENTER);
		infoPanel.add(namePanel, BorderLayout.NORTH);
		statusPanel.setOpaque(false);
		statusPanel.setLayout(new BorderLayout(5, 0));
		statusPanel.add(statusIndicator, BorderLayout.BEFORE_LINE_BEGINS);
		messageLabel.setText("Message");
		statusPanel.add(messageLabel, BorderLayout.CENTER);
		infoPanel.add(statusPanel, BorderLayout.CENTER);
		mainPanel.add(infoPanel, BorderLayout.CENTER);
		eastPanel.setOpaque(false);
		eastPanel.setLayout(new BorderLayout());
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, -5));
		buttonPanel.setOpaque(false);
		GridBagLayout gbl_buttonPanel = new GridBagLayout();
		// The widths give content columns with 5-pixel gaps between them. Only one button is
		// added, with default constraints, so it takes the first column.
		gbl_buttonPanel.columnWidths = new int[] { 0, 5, 0, 5, 0 };
		gbl_buttonPanel.rowHeights = new int[] { 0 };
		buttonPanel.setLayout(gbl_buttonPanel);
		buttonPanel.add(openButton, new GridBagConstraints());
		eastPanel.add(buttonPanel, BorderLayout.CENTER);
		mainPanel.add(eastPanel, BorderLayout.EAST);
		add(mainPanel, BorderLayout.CENTER);
	}
}
