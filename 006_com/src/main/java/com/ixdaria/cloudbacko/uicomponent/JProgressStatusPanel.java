/*
 * Shows a task's progress as a bar above a status line, with an optional grid of caption/value
 * rows for estimated time, backed-up amount, elapsed time/data size and transfer rate. The
 * constructor runs jbInit once to build every component, and all the public setters write into
 * those components. setTaskInfo and setMessage both pass through setStatus, which colours the bar
 * by report status and decides whether the bullet label or the plain message label carries the
 * text. The detail grid starts hidden and is toggled by setDetailVisible.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaProgressBar;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cloudbacko.BackupReport;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.rpt.AbstractReport$Status;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import unnamed.ColorUtil;

public class JProgressStatusPanel extends JPanel {
	/**
	 * Protected so subclasses can replace them; setStatus reads these on every call, so a new
	 * value takes effect at the next status update.
	 */
	protected Color completedSuccessfullyColor = ColorUtil.parseHexColor("009245");
	protected Color completedWithWarningColor = ColorUtil.parseHexColor("F7BA1E");
	protected Color failedColor = ColorUtil.parseHexColor("FF0000");
	
	/**
	 * Mirrors the visibility of jStatusDetailPanel. jbInit applies the initial false, and
	 * setDetailVisible keeps the two in step.
	 */
	private boolean detailPanelVisible = false;
	/**
	 * Holds the last message passed to setStatus, even when the status was null and nothing on
	 * screen changed.
	 */
	private String statusMessage = "";
	private JPanel jCStatusDetailPanel;
	private JIxdariaTextLabel elapsedTimeLabel;
	private JIxdariaTextLabel dataSizeLabel;
	private JIxdariaProgressBar progressBar;
	private JPanel jStatusDetailPanel;
	private JPanel jStatusPanel;
	private JBulletLabel bulletLabel;
	private JPanel jStatusSummaryPanel;
	private JIxdariaTextLabel estimatedTimeLabel;
	private JIxdariaTextLabel estimatedTimeValueLabel;
	private JIxdariaTextLabel transferRateLabel;
	private JIxdariaTextLabel transferRateValueLabel;
	private JIxdariaTextLabel messageLabel;
	private JIxdariaTextLabel backedUpLabel;
	private JIxdariaTextLabel backedUpValueLabel;
	private JPanel jWStatusDetailPanel;
	
	/**
	 * Create the panel
	 */
	public JProgressStatusPanel() {
		super();
		// An exception from jbInit is printed and swallowed, so the panel is still constructed.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restores the localized captions, including the backed-up caption that showRestored replaces,
	 * and zeroes the backed-up summary and transfer rate. The estimated-time and data-size values
	 * are left as they were.
	 */
	public final void resetLabels() {
		estimatedTimeLabel.setText(Messages.instance.getMessage("ESTIMATED_TIME_LEFT"));
		backedUpLabel.setText(Messages.instance.getMessage("BACKED_UP"));
		elapsedTimeLabel.setText(Messages.instance.getMessage("ELAPSED_TIME"));
		transferRateLabel.setText(Messages.instance.getMessage("TRANSFER_RATE"));
		setBackedUpSummary(0, 0, 0, 0);
		setTransferRate(0);
	}
	
	/**
	 * Hides three caption/value pairs but leaves the elapsed-time/data-size row showing; no method
	 * in this class makes them visible again.
	 */
	public final void hideDetailLabels() {
		estimatedTimeValueLabel.setVisible(false);
		estimatedTimeLabel.setVisible(false);
		
		backedUpValueLabel.setVisible(false);
		backedUpLabel.setVisible(false);
		
		transferRateValueLabel.setVisible(false);
		transferRateLabel.setVisible(false);
	}
	
	/**
	 * Switches the caption to the restore wording and writes a zero value in the shorter
	 * size-and-files form of setBackedUpSize.
	 */
	public final void showRestored() {
		backedUpLabel.setText(Messages.instance.getMessage("RESTORED"));
		setBackedUpSize(0, 0);
	}
	
	public final void setTaskInfo(BackupReport br)
	{
		// A null report is ignored, leaving the current status display unchanged.
		if (br == null)
		{
			return;
		}
		setStatus(br.status, br.getMessage());
	}
	
	public final void setMessage(String message)
	{
		// UNKNOWN matches none of the finished statuses, so the bar gets the success colour and
		// the text goes to the plain message label.
		setStatus(AbstractReport$Status.UNKNOWN, message);
	}
	
	/**
	 * With a null status only statusMessage is stored; the bar colour and both labels keep their
	 * previous state.
	 */
	public final void setStatus(AbstractReport$Status status, String message) {
		statusMessage = message;
		
		if (status != null) {			
			// The default for every status not matched below, including running and UNKNOWN
			// states.
			Color currentColor = completedSuccessfullyColor;
			// INTERRUPTED is treated like a warning for colouring and, below, for the bullet.
			if (status == AbstractReport$Status.COMPLETED_WITH_WARNING || status == AbstractReport$Status.INTERRUPTED) {
				currentColor = completedWithWarningColor;
			} else if(status == AbstractReport$Status.COMPLETED_WITH_ERROR) {
				currentColor = failedColor;
			}
			
			progressBar.setForeground(currentColor);
		}
		
		// Finished states show a bullet icon with the text, other states the plain message
		if(status != null){
			// Each finished status shows the text on the bullet label with its own bullet type,
			// and empties and hides the message label so only one label shows text.
			if(status == AbstractReport$Status.COMPLETED){
				bulletLabel.setVisible(true);
				bulletLabel.setText(statusMessage);
				bulletLabel.setType(3);
				messageLabel.setVisible(false);
				messageLabel.setText("");
			}else if(status == AbstractReport$Status.COMPLETED_WITH_ERROR){
				bulletLabel.setVisible(true);
				bulletLabel.setText(statusMessage);
				bulletLabel.setType(1);
				messageLabel.setVisible(false);
				messageLabel.setText("");
			}else if (status == AbstractReport$Status.COMPLETED_WITH_WARNING || status == AbstractReport$Status.INTERRUPTED) {
				bulletLabel.setVisible(true);
				bulletLabel.setText(statusMessage);
				bulletLabel.setType(5);
				messageLabel.setVisible(false);
				messageLabel.setText("");
			}else{
				// Any other status hides and empties the bullet so the message label alone shows
				// the text.
				bulletLabel.setVisible(false);
				bulletLabel.setText("");
				messageLabel.setVisible(true);
				messageLabel.setText(statusMessage);
			}		
		}	
	}

	public final void setProgress(int percentage) {
		progressBar.setValue(percentage);
	}

	/**
	 * Builds "filename source -> destination (p%)"; for example "a.txt", " C:\x ", "D:\y", 40
	 * gives "a.txt C:\x -> D:\y (40%)". Destination and percentage are appended only when the
	 * trimmed source is non-blank, and -1 means no percentage. A null or blank source gives just
	 * the filename and a trailing space. Only the text is set; visibility stays as the last
	 * setStatus left it.
	 */
	public final void setFileInfo(String filename, String fileSource, String fileDestination, int percentage) {
		String message = "";

		if (fileSource != null) {
			fileSource = fileSource.trim();
			if ("".equals(fileSource) == false) {
				message = fileSource;

				if (fileDestination != null) {
					fileDestination = fileDestination.trim();
					if ("".equals(fileDestination) == false) {
						message += " -> " + fileDestination;
					}
				}

				if (percentage != -1) {
					message += " (" + percentage + "%)";
				}
			}
		}

		messageLabel.setText(filename + " " + message);
	}

	public final void setEstimatedTime(long remainingTime, long bytesPerSecond) {
		String estimatedTime = "-";

		// A negative remaining time shows "-". Otherwise the time is formatted, and a positive
		// rate is appended in parentheses as a byte size.
		if (remainingTime >= 0) {
			estimatedTime = ColorUtil.formatSize(remainingTime);
			if (bytesPerSecond > 0) {
				StringBuffer estimatedTimeBuff = new StringBuffer(estimatedTime);
				estimatedTimeBuff.append(" (");
				estimatedTimeBuff.append(SizeFormatter.formatBytes(bytesPerSecond, 2, 2));
				estimatedTimeBuff.append(")");
				estimatedTime = estimatedTimeBuff.toString();
			}
		}

		estimatedTimeValueLabel.setText(estimatedTime);
	}

	/**
	 * Produces "size (files, N directory-unit, M link-unit)". The plural key is used only for
	 * counts above 1, so 0 and 1 both take the singular. NumberFormat uses the default locale's
	 * grouping, for example 1234 becomes "1,234" in a US locale.
	 */
	public final void setBackedUpSummary(long bytes, long noOfFiles, long noOfDirs, long noOfSymLinks) {
		StringBuffer message = new StringBuffer();
		message.append(SizeFormatter.formatBytes(bytes, 2, 2));
		message.append(" (");
		message.append(ColorUtil.formatCount(noOfFiles));
		message.append(", ");
		message.append(NumberFormat.getInstance().format(noOfDirs)).append(" ");
		if (noOfDirs > 1) {
			message.append(Messages.instance.getMessage("UNIT_DIRECTORIES"));
		} else {
			message.append(Messages.instance.getMessage("UNIT_DIRECTORY"));
		}
		message.append(", ");

		message.append(NumberFormat.getInstance().format(noOfSymLinks)).append(" ");
		if (noOfSymLinks > 1) {
			message.append(Messages.instance.getMessage("UNIT_LINKS"));
		} else {
			message.append(Messages.instance.getMessage("UNIT_LINK"));
		}
		message.append(")");

		backedUpValueLabel.setText(message.toString());
	}

	/**
	 * Writes to the same value label as setBackedUpSummary, with the file count only; whichever is
	 * called last is shown.
	 */
	public final void setBackedUpSize(long bytes, long noOfFiles) {
		StringBuffer message = new StringBuffer();
		message.append(SizeFormatter.formatBytes(bytes, 2, 2));
		message.append(" (");
		message.append(ColorUtil.formatCount(noOfFiles));
		message.append(")");
		backedUpValueLabel.setText(message.toString());
	}

	public final void setDataSize(long bytes) {
		// dataSizeLabel sits in row 2 of the value column, beside the elapsed-time caption.
		dataSizeLabel.setText(ColorUtil.formatSize(bytes));
	}

	public final void setTransferRate(long bytesPerSecond) {
		StringBuffer message = new StringBuffer();
		// The bit/s suffix is appended to whatever formatBits returns for the given value.
		message.append(SizeFormatter.formatBits(bytesPerSecond, 2, 2));
		message.append("bit/s");

		transferRateValueLabel.setText(message.toString());
	}
	
	/**
	 * Initialize this panel.
	 * @throws Exception
	 */
	private void jbInit() throws Exception {	
		setOpaque(false);
		// Two rows: row 0 holds the progress bar, stretched horizontally, and row 1 holds the
		// status area.
		setLayout(new GridBagLayout());

		progressBar = new JIxdariaProgressBar();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		add(progressBar, gridBagConstraints);
		jStatusPanel = new JPanel();
		// The negative top inset shifts the status area's content up by one pixel toward the bar.
		jStatusPanel.setBorder(BorderFactory.createEmptyBorder(-1, 0, 0, 0));
		jStatusPanel.setOpaque(false);
		jStatusPanel.setLayout(new BorderLayout(0, 0));
		jStatusSummaryPanel = new JPanel();
		jStatusSummaryPanel.setOpaque(false);
		jStatusSummaryPanel.setLayout(new BorderLayout(0, 0));

		bulletLabel = new JBulletLabel();
		jStatusSummaryPanel.add(bulletLabel, BorderLayout.LINE_START);
		
		messageLabel = new JIxdariaTextLabel();
		// Placeholder text, shown until the first setStatus or setFileInfo call replaces it.
		messageLabel.setText("Message");
		jStatusSummaryPanel.add(messageLabel, BorderLayout.CENTER);
		
		jStatusPanel.add(jStatusSummaryPanel, BorderLayout.NORTH);
		jStatusDetailPanel = new JPanel();
		jStatusDetailPanel.setOpaque(false);
		// The 20-pixel horizontal gap separates the caption column (WEST) from the value column
		// (CENTER).
		jStatusDetailPanel.setLayout(new BorderLayout(20, 0));
		jWStatusDetailPanel = new JPanel();
		jWStatusDetailPanel.setOpaque(false);
		jWStatusDetailPanel.setLayout(new GridBagLayout());
		estimatedTimeLabel = new JIxdariaTextLabel();
		estimatedTimeLabel.setText("Estimated time left");
		estimatedTimeLabel.setToolTipText("");
		// The first caption keeps the default RELATIVE position, which places it in row 0, and the
		// default centred anchor. Captions and values line up row by row only because each pair
		// shares the same gridy in its own column panel.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0;
		jWStatusDetailPanel.add(estimatedTimeLabel, gridBagConstraints);
		backedUpLabel = new JIxdariaTextLabel();
		backedUpLabel.setText("Backed up");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jWStatusDetailPanel.add(backedUpLabel, gridBagConstraints);
		elapsedTimeLabel = new JIxdariaTextLabel();
		elapsedTimeLabel.setText("Elapsed time");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jWStatusDetailPanel.add(elapsedTimeLabel, gridBagConstraints);
		transferRateLabel = new JIxdariaTextLabel();
		transferRateLabel.setText("Transfer rate");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jWStatusDetailPanel.add(transferRateLabel, gridBagConstraints);
		jStatusDetailPanel.add(jWStatusDetailPanel, BorderLayout.WEST);
		jCStatusDetailPanel = new JPanel();
		jCStatusDetailPanel.setOpaque(false);
		jCStatusDetailPanel.setLayout(new GridBagLayout());
		estimatedTimeValueLabel = new JIxdariaTextLabel();
		estimatedTimeValueLabel.setText("-");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jCStatusDetailPanel.add(estimatedTimeValueLabel, gridBagConstraints);
		backedUpValueLabel = new JIxdariaTextLabel();
		backedUpValueLabel.setText("-");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jCStatusDetailPanel.add(backedUpValueLabel, gridBagConstraints);
		dataSizeLabel = new JIxdariaTextLabel();
		dataSizeLabel.setText("-");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jCStatusDetailPanel.add(dataSizeLabel, gridBagConstraints);
		transferRateValueLabel = new JIxdariaTextLabel();
		transferRateValueLabel.setText("-");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jCStatusDetailPanel.add(transferRateValueLabel, gridBagConstraints);
		jStatusDetailPanel.add(jCStatusDetailPanel, BorderLayout.CENTER);
		jStatusPanel.add(jStatusDetailPanel, BorderLayout.CENTER);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// Extra vertical space goes to the status area, anchored top-left so its content stays
		// directly under the bar.
		gridBagConstraints.weighty = 1.0;
		add(jStatusPanel, gridBagConstraints);
		
		// Applies the initial hidden state. This matters because setDetailVisible acts only when
		// the requested value differs from the field.
		jStatusDetailPanel.setVisible(detailPanelVisible);
	}
	
	public final boolean isDetailVisible() {
		return detailPanelVisible;
	}

	public final void setDetailVisible(boolean detailVisible) {
		// Repeated calls with the current value do nothing.
		if (detailPanelVisible != detailVisible) {
			detailPanelVisible = detailVisible;
			jStatusDetailPanel.setVisible(detailVisible);
		}
	}
	
}
