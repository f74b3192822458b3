/*
 * Shows the progress and outcome of a backup or restore run: a progress bar on top, then a status
 * line with a bullet icon and a message, then an optional two-column grid. In that grid the titles
 * and values line up row by row: estimated time left, backed-up or restored size, elapsed time and
 * transfer rate. Callers push figures through the setters, and each setter formats its numbers and
 * writes one label. setStatus maps a report status to a bar colour and a bullet icon. The restore
 * counters keep their own state and redraw the size value on each update, and the detail grid
 * stays hidden until setDetailVisible(true).
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaProgressBar;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.ProgressTextFormatter;
import com.ixdaria.cbs.CommandStatus; // ActionState -> built cbs.CommandStatus (a finished backup job's report: status + message, as the row's onCompleted receives it)
import com.ixdaria.obx.rpt.AbstractReport.Status;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class JProgressStatusPanel extends JPanel
{
	/**
	 * The bar foreground for statuses that updateProgressColor treats as success. It is also used
	 * for every status that method does not list, UNKNOWN included.
	 */
	protected Color completedSuccessfullyColor = ColorUtil.parseColor("009245");
	
	/**
	 * The bar foreground for completed with warning and for the interrupted statuses that carry no
	 * error.
	 */
	protected Color completedWithWarningColor = ColorUtil.parseColor("F7BA1E");
	
	/**
	 * The bar foreground for the two statuses that end with an error.
	 */
	protected Color failedColor = ColorUtil.parseColor("FF0000");
	
	/**
	 * Starts false, so initialize hides the detail grid until a caller asks for it.
	 */
	private boolean detailVisible = false;
	
	/**
	 * Kept in a field so that updateBulletAndMessage can write it from whichever branch it takes.
	 */
	private String statusMessage = "";
	
	private javax.swing.JPanel jCStatusDetailPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel elapsedTimeTitleLabel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel elapsedTimeValueLabel;
	protected com.ixdaria.afc.uicomponent.JIxdariaProgressBar progressBar;
	private javax.swing.JPanel jStatusDetailPanel;
	private javax.swing.JPanel jStatusPanel;
	private JBulletLabel statusBulletLabel;
	private javax.swing.JPanel jStatusSummaryPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel estimatedTimeLeftTitleLabel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel estimatedTimeLeftValueLabel;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextLabel transferRateTitleLabel;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextLabel transferRateValueLabel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel messageLabel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel backedUpTitleLabel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel backedUpValueLabel;
	private javax.swing.JPanel jWStatusDetailPanel;

	public JProgressStatusPanel()
	{
		initialize();
	}
	
	/**
	 * Build errors are printed, not rethrown, so the constructor always returns, possibly with a
	 * partly built panel.
	 */
	private void initialize()
	{
		try
		{
			initComponents();
			updateDetailVisibility();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void updateDetailVisibility()
	{
		jStatusDetailPanel.setVisible(detailVisible);
	}
	
	/**
	 * Restores the localized titles and zeroes the backed-up and transfer-rate values. The
	 * elapsed-time and estimated-time values keep whatever they showed before.
	 */
	public void reset()
	{
		setLabelText(estimatedTimeLeftTitleLabel, Messages.bundle.getMessage("ESTIMATED_TIME_LEFT"));
		setLabelText(backedUpTitleLabel, Messages.bundle.getMessage("BACKED_UP"));
		setLabelText(elapsedTimeTitleLabel, Messages.bundle.getMessage("ELAPSED_TIME"));
		setLabelText(transferRateTitleLabel, Messages.bundle.getMessage("TRANSFER_RATE"));
		
		setBackedUpDetails(0, 0, 0, 0);
		setTransferRate(0);
	}
	
	/**
	 * The two trailing spaces keep a gap between a title and the value column beside it. Titles
	 * set directly, as in showRestored, get no such gap.
	 */
	private void setLabelText(JIxdariaTextLabel label, String text)
	{
		final String FIELD_SEPARATOR = "  ";
		label.setText(text + FIELD_SEPARATOR);
	}
	
	/**
	 * Leaves only the elapsed-time and transfer-rate rows visible, for views that have no size
	 * estimate.
	 */
	public void showTransferDetails()
	{
		estimatedTimeLeftValueLabel.setVisible(false);
		estimatedTimeLeftTitleLabel.setVisible(false);
		backedUpValueLabel.setVisible(false);
		backedUpTitleLabel.setVisible(false);
		transferRateValueLabel.setVisible(true);
		transferRateTitleLabel.setVisible(true);
		elapsedTimeValueLabel.setVisible(true);
		elapsedTimeTitleLabel.setVisible(true);
	}
	
	public void setEstimatedTimeVisible(boolean isVisible)
	{
		estimatedTimeLeftValueLabel.setVisible(isVisible);
		estimatedTimeLeftTitleLabel.setVisible(isVisible);
	}
	
	/**
	 * Retitles the size row for restores and shows zero restored. The title is set without the gap
	 * that setLabelText adds.
	 */
	public void showRestored()
	{
		backedUpTitleLabel.setText(Messages.bundle.getMessage("RESTORED"));
		setBackedUpSize(0, 0);
	}
	
	/**
	 * A null status is ignored, and the current display stays as it was.
	 */
	public void setActionStatus(CommandStatus action)
	{
		if (action == null)
			return;
		
		setStatus(action.getStatus(), action.getLocalizedMessage());
	}
	
	/**
	 * UNKNOWN takes the success bar colour and hides the bullet, so the message shows on its own.
	 */
	public void setStatusMessage(String message)
	{
		setStatus(Status.UNKNOWN, message);
	}
	
	/**
	 * The message is stored first because updateBulletAndMessage reads the field. With a null type
	 * the message is stored, but neither the colour nor the labels change.
	 */
	public void setStatus(Status type, String message)
	{
		statusMessage = message;
		updateProgressColor(type);
		updateBulletAndMessage(type);
	}
	
	private void updateProgressColor(Status type)
	{
		if (type == null)
			return;
		
		// Success is the default, so COMPLETED and any status not named below keep it. For
		// example, INTERRUPTED_WITH_ERROR fails the first test and gets failedColor.
		Color c = completedSuccessfullyColor;
		if (
				type == Status.COMPLETED_WITH_WARNING ||
				type == Status.INTERRUPTED ||
				type == Status.INTERRUPTED_WITH_WARNING)
		{
			c = completedWithWarningColor;
		}
		else if (
				type == Status.COMPLETED_WITH_ERROR ||
				type == Status.INTERRUPTED_WITH_ERROR)
		{
			c = failedColor;
		}
		
		setProgressColor(c);
	}
	
	/**
	 * Each status group picks a JBulletLabel icon type. Statuses outside the three groups hide the
	 * bullet, but every branch shows the message.
	 */
	private void updateBulletAndMessage(Status type)
	{
		if (type == null)
			return;
		
		if (type == Status.COMPLETED)
		{
			statusBulletLabel.setVisible(true);
			statusBulletLabel.setText("");
			statusBulletLabel.setIconType(3);
			
			messageLabel.setVisible(true);
			messageLabel.setText(statusMessage);
		}
		else if (
				type == Status.COMPLETED_WITH_WARNING ||
				type == Status.INTERRUPTED ||
				type == Status.INTERRUPTED_WITH_WARNING)
		{
			statusBulletLabel.setVisible(true);
			statusBulletLabel.setText("");
			statusBulletLabel.setIconType(5);
			
			messageLabel.setVisible(true);
			messageLabel.setText(statusMessage);
		}
		else if (
				type == Status.COMPLETED_WITH_ERROR ||
				type == Status.INTERRUPTED_WITH_ERROR)
		{
			statusBulletLabel.setVisible(true);
			statusBulletLabel.setText("");
			statusBulletLabel.setIconType(1);
			
			messageLabel.setVisible(true);
			messageLabel.setText(statusMessage);
		}
		else
		{
			// No icon type is set here, so the previous icon stays on the label while it is
			// hidden.
			statusBulletLabel.setVisible(false);
			statusBulletLabel.setText("");
			messageLabel.setVisible(true);
			messageLabel.setText(statusMessage);
		}
	}
	
	public void setProgressColor(Color color)
	{
		progressBar.setForeground(color);
	}
	
	public void setProgressValue(int value)
	{
		progressBar.setValue(value);
	}
	
	/**
	 * Builds "message source -> target (n%)" and trims both paths. The target and the percentage
	 * are added only when the source is non-blank, and -1 means no percentage. For example,
	 * ("Copying", " /a ", "/b", 40) gives "Copying /a -> /b (40%)", while a blank source gives
	 * just "Copying".
	 */
	public void setDetailedMessage(String message, String sourcePath, String targetPath, int percentage)
	{
		String details = "";
		if (sourcePath != null && !"".equals((sourcePath = sourcePath.trim())))
		{
			details = sourcePath;
			if (targetPath != null && !"".equals((targetPath = targetPath.trim())))
			{
				details += " -> " + targetPath;
			}
			
			if (percentage != -1)
				details += " (" + percentage + "%)";
		}
		// The separating space is added only when there are details, so no trailing space follows
		// a bare message.
		messageLabel.setText(message + (!"".equals(details)?(" " + details):""));
	}
	
	/**
	 * A negative time shows "-". The remaining size is appended only when it is positive, so 0
	 * bytes left shows the time alone.
	 */
	public void setEstimatedTimeLeft(long time, long sizeLeft)
	{
		String text = "-";
		if (time >= 0)
		{
			text = ProgressTextFormatter.formatTime(time);
			if (sizeLeft > 0)
			{
				text += " (" + ByteUtil.formatBytes(sizeLeft, 2, 2) + ")";
			}
		}
	
		estimatedTimeLeftValueLabel.setText(text);
	}
	
	/**
	 * Shows the total first, then the new, incremental and deleted parts in brackets, each worded
	 * by ProgressTextFormatter.
	 */
	public void setBackedUpDetails(long total, long newSize, long incSize, long delSize)
	{
		backedUpValueLabel.setText(ByteUtil.formatBytes(total, 2, 2) + " " +
									"(" + ProgressTextFormatter.formatNewSize(newSize) + ", " +
									ProgressTextFormatter.formatIncrementalSize(incSize) + ", " +
									ProgressTextFormatter.formatDeletedSize(delSize) + ")");
	}
	
	public void setBackedUpSize(long total, long addedSize)
	{
		backedUpValueLabel.setText(ByteUtil.formatBytes(total, 2, 2) + " (" + ProgressTextFormatter.formatNewSize(addedSize) + ")");
	}
	
	public void setElapsedTime(long time)
	{
		elapsedTimeValueLabel.setText(ProgressTextFormatter.formatTime(time));
	}
	
	/**
	 * Takes bytes per second and shows bits. For example, 1000 B/s is passed to formatMetric as
	 * 8000, with a "bit/s" suffix added.
	 */
	public void setTransferRate(long bytesPerSecond)
	{
		transferRateValueLabel.setText(ByteUtil.formatMetric(bytesPerSecond * 8, 2, 2) + "bit/s");
	}
	
	// The restore views' size and count figures (RestoreProgressPanel, RestoreTaskPanel: the
	// ReportLogger progress hooks), shown in the backed-up line as "processed / total" with the
	// file count: the plain form of setBackedUpSize for a run that reports its parts one by one.
	private long restoredCount = -1L;

	private long restoredSize = 0L;

	/**
	 * -1 marks an unknown total. Like a negative restoredCount, it is left out of the text.
	 */
	private long restoreTotalSize = -1L;

	/**
	 * Builds "processed / total (count)" and drops the total or the count while it is negative.
	 * For example, restoredSize 2048 with restoreTotalSize -1 and restoredCount 3 gives the
	 * formatted 2048 bytes followed by " (3)".
	 */
	private void showRestoredFigures()
	{
		String text = ByteUtil.formatBytes(restoredSize, 2, 2);
		if (restoreTotalSize >= 0)
			text += " / " + ByteUtil.formatBytes(restoreTotalSize, 2, 2);
		if (restoredCount >= 0)
			text += " (" + restoredCount + ")";
		backedUpValueLabel.setText(text);
	}

	/** The size the run will restore in all. */
	public void setTotalSize(long size)
	{
		// Each setter redraws the whole line from all three fields, so the updates can arrive in
		// any order.
		restoreTotalSize = size;
		showRestoredFigures();
	}

	/** The size restored so far. */
	public void setProcessedSize(long size)
	{
		restoredSize = size;
		showRestoredFigures();
	}

	/** The number of files restored so far. */
	public void setCount(int count)
	{
		restoredCount = count;
		showRestoredFigures();
	}

	/** The end of a run: files and bytes restored in all. */
	public void setSummary(long fileCount, long totalSize)
	{
		// Processed and total are set to the same size, so the line reads "size / size (count)".
		restoredCount = fileCount;
		restoredSize = totalSize;
		restoreTotalSize = totalSize;
		showRestoredFigures();
	}

	/** The file the run works on, with its size, in the message line (setDetailedMessage form). */
	public void setFileProgress(String path, long size)
	{
		// The formatted size becomes the message and the path becomes the source. The empty target
		// and -1 leave out the arrow and the percentage, and a blank path shows the size alone.
		setDetailedMessage(ByteUtil.formatBytes(size, 2, 2), path, "", -1);
	}

	public boolean isDetailVisible()
	{
		return detailVisible;
	}
	
	public void setDetailVisible(boolean visible)
	{
		// Visibility changes only on a real change. The flag and the panel stay in step because
		// initialize applied the starting value.
		if (detailVisible != visible)
		{
			detailVisible = visible;
			jStatusDetailPanel.setVisible(visible);
		}
	}
	
	/**
	 * Only direct JIxdariaTextLabel children of the title and value grids are recoloured, along
	 * with the message and the bullet. The progress bar keeps its colours.
	 */
	public void setTextColor(Color color)
	{
		Component comp[] = jWStatusDetailPanel.getComponents();
		for (int i = 0; i < comp.length; i++)
		{
			if (comp[i] instanceof JIxdariaTextLabel)
			{
				((JIxdariaTextLabel) comp[i]).setTextColor(color);
			}
		}
		
		comp = jCStatusDetailPanel.getComponents();
		for (int i = 0; i < comp.length; i++)
		{
			if (comp[i] instanceof JIxdariaTextLabel)
			{
				((JIxdariaTextLabel) comp[i]).setTextColor(color);
			}
		}
		
		setMessageColor(color);
		statusBulletLabel.setTextColor(color);
	}
	
	public void setLabelBorderTop(int top)
	{
		// One border instance is shared by every label, and it replaces whatever border each label
		// had.
		Border emptyBorder = BorderFactory.createEmptyBorder(top, 0, 0, 0);
		Component comp[] = jWStatusDetailPanel.getComponents();
		for (int i = 0; i < comp.length; i++)
		{
			if (comp[i] instanceof JIxdariaTextLabel)
			{
				((JIxdariaTextLabel) comp[i]).setBorder(emptyBorder);
			}
		}
		
		comp = jCStatusDetailPanel.getComponents();
		for (int i = 0; i < comp.length; i++)
		{
			if (comp[i] instanceof JIxdariaTextLabel)
			{
				((JIxdariaTextLabel) comp[i]).setBorder(emptyBorder);
			}
		}
	}
	
	public void setMessageColor(Color color)
	{
		messageLabel.setTextColor(color);
	}
	
	/**
	 * Row 0 of this panel holds the bar and row 1 holds the status panel, with the bullet and
	 * message on its north side and the detail grid in its centre. The grid puts the titles in a
	 * west column and the values in a centre column 20 px to the right. Both columns use gridy 0
	 * to 3, so each title sits beside its value.
	 */
	private void initComponents()
	{
		progressBar = new JIxdariaProgressBar();
		jStatusPanel = new javax.swing.JPanel();
		jStatusSummaryPanel = new javax.swing.JPanel();
		statusBulletLabel = new JBulletLabel();
		messageLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		jStatusDetailPanel = new javax.swing.JPanel();
		jWStatusDetailPanel = new javax.swing.JPanel();
		estimatedTimeLeftTitleLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		backedUpTitleLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		elapsedTimeTitleLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		transferRateTitleLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		jCStatusDetailPanel = new javax.swing.JPanel();
		estimatedTimeLeftValueLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		backedUpValueLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		elapsedTimeValueLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		transferRateValueLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		

		this.setOpaque(false);
		this.setLayout(new java.awt.GridBagLayout());
		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 1.0D;

		this.add(progressBar, gridBagConstraints2);
		// A top inset of -1 pulls the status rows one pixel up toward the bar.
		jStatusPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(-1, 0, 0, 0));
		jStatusPanel.setOpaque(false);
		jStatusPanel.setLayout(new java.awt.BorderLayout());
		jStatusSummaryPanel.setOpaque(false);
		jStatusSummaryPanel.setLayout(new java.awt.BorderLayout());
		
		jStatusSummaryPanel.add(statusBulletLabel, java.awt.BorderLayout.LINE_START);
		
		// A placeholder text that the setters and reset replace.
		messageLabel.setText("Message");
		jStatusSummaryPanel.add(messageLabel, java.awt.BorderLayout.CENTER);
		jStatusPanel.add(jStatusSummaryPanel, java.awt.BorderLayout.NORTH);
		jStatusDetailPanel.setOpaque(false);
		jStatusDetailPanel.setLayout(new java.awt.BorderLayout(20, 0));
		jWStatusDetailPanel.setOpaque(false);
		jWStatusDetailPanel.setLayout(new java.awt.GridBagLayout());
		estimatedTimeLeftTitleLabel.setText("Estimated time left");
		estimatedTimeLeftTitleLabel.setToolTipText("");
		// No gridx or gridy is set here, so the RELATIVE defaults put the first label in the
		// grid's first cell, matching gridy 0 in the value column.
		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.weightx = 1.0D;

		jWStatusDetailPanel.add(estimatedTimeLeftTitleLabel, gridBagConstraints1);
		backedUpTitleLabel.setText("Backed up");
		java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints3.weightx = 1.0D;

		jWStatusDetailPanel.add(backedUpTitleLabel, gridBagConstraints3);
		
		elapsedTimeTitleLabel.setText("Elapsed time");
		java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints6.weightx = 1.0D;

		jWStatusDetailPanel.add(elapsedTimeTitleLabel, gridBagConstraints6);
		transferRateTitleLabel.setText("Transfer rate");
		java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints7.weightx = 1.0D;

		jWStatusDetailPanel.add(transferRateTitleLabel, gridBagConstraints7);
		jStatusDetailPanel.add(jWStatusDetailPanel, java.awt.BorderLayout.WEST);
		jCStatusDetailPanel.setOpaque(false);
		jCStatusDetailPanel.setLayout(new java.awt.GridBagLayout());
		estimatedTimeLeftValueLabel.setText("-");
		java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
		gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints10.weightx = 1.0D;

		jCStatusDetailPanel.add(estimatedTimeLeftValueLabel, gridBagConstraints10);
		backedUpValueLabel.setText("-");
		java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 1;
		gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints14.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints14.weightx = 1.0D;

		jCStatusDetailPanel.add(backedUpValueLabel, gridBagConstraints14);
		elapsedTimeValueLabel.setText("-");
		java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
		gridBagConstraints15.gridx = 0;
		gridBagConstraints15.gridy = 2;
		gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints15.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints15.weightx = 1.0D;

		jCStatusDetailPanel.add(elapsedTimeValueLabel, gridBagConstraints15);
		transferRateValueLabel.setText("-");
		java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
		gridBagConstraints16.gridx = 0;
		gridBagConstraints16.gridy = 3;
		gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints16.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints16.weightx = 1.0D;

		jCStatusDetailPanel.add(transferRateValueLabel, gridBagConstraints16);
		jStatusDetailPanel.add(jCStatusDetailPanel, java.awt.BorderLayout.CENTER);
		jStatusPanel.add(jStatusDetailPanel, java.awt.BorderLayout.CENTER);
		java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
		gridBagConstraints17.gridx = 0;
		gridBagConstraints17.gridy = 1;
		gridBagConstraints17.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints17.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints17.weightx = 1.0D;
		// weighty gives row 1 any spare height, and the status panel is anchored at the top-left
		// of that row, so the bar stays on top at its own height.
		gridBagConstraints17.weighty = 1.0D;

		this.add(jStatusPanel, gridBagConstraints17);
	}
	
	/**
	 * A variant without a progress bar that shows only the elapsed-time and transfer-rate rows.
	 */
	static public class OpenDirect extends JProgressStatusPanel implements ColumnRefreshable
	{
		public OpenDirect()
		{
			// The superclass constructor has already built progressBar, so it can be removed here.
			remove(progressBar);
			showTransferDetails();
		}
	}
	
}
