/*
 * Panel that runs one Microsoft 365 quick download, showing its destination and progress inside
 * its own confirm popup. The full constructor builds the components, labels the destination,
 * configures the progress panel and creates the popup with this panel as its content.
 * startDownload registers a job listener that turns job events into progress updates, then hands a
 * restore profile and that listener to the authorization dialog. Completion and error events end
 * in onStatusChanged, which fills the bar, swaps Cancel for Close and marks the panel stopped. The
 * state string moves from pending to running to stopped, and progress messages are ignored once it
 * is stopped.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackedUpSizeInfo;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.JobEvent;
import com.ixdaria.cloudbacko.JobListenerAdapter;
import com.ixdaria.cloudbacko.ProgressListener;
import com.ixdaria.cloudbacko.ProgressMessage;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JAdvancedConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JEncryptingKeyRequestPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JMultiConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JProgressStatusPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerItem;
import com.ixdaria.obx.core.action.ActionResult;
import com.ixdaria.obx.core.profile.RestoreProfile;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport$Status;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JRestoreOffice365QuickDownloadProcessPanel extends JPanel
{
	/**
	 * Receives job events for the current download. startDownload creates it and interrupt uses it
	 * to stop the job, so interrupt expects startDownload to have run first.
	 */
	private ProgressListener taskRunner;

	MainController mainController;

	protected Color sectionColor;

	protected JRestoreOffice365QuickDownloadPanel quickDownloadPanel;

	protected JRestoreOffice365QuickDownloadProcessPanel$JProcessQuickDownloadPopupPanel downloadPopupPanel;

	protected RestoreOption restoreOption;

	protected ExplorerItem explorerItem;

	protected boolean quickDownloadOnly;

	protected String selectedPath;

	/**
	 * Download phase: empty at first, "pending" after setPending, "running" once the job starts,
	 * and "stopped" after a final status. updateProgress checks for "stopped".
	 */
	String state = "";

	/**
	 * Builds only the components and skips init, so this constructor sets no texts, does no
	 * progress setup and creates no popup.
	 */
	public JRestoreOffice365QuickDownloadProcessPanel()
	{
		initComponents();
	}

	public JRestoreOffice365QuickDownloadProcessPanel(MainController controller, Color color, RestoreOption restoreOption, ExplorerItem explorerItem, boolean suppressCommandPanel, String selectedPath, JRestoreOffice365QuickDownloadPanel quickDownloadPanel)
	{
		mainController = controller;
		sectionColor = color;
		this.restoreOption = restoreOption;
		this.explorerItem = explorerItem;
		this.quickDownloadPanel = quickDownloadPanel;
		quickDownloadOnly = suppressCommandPanel;
		this.selectedPath = selectedPath;

		initComponents();
		// init must follow initComponents because it configures the labels and the progress panel
		// created there.
		init();
	}

	private void init()
	{
		initTexts();
		initProgressPanel();

		downloadPopupPanel = new JRestoreOffice365QuickDownloadProcessPanel$JProcessQuickDownloadPopupPanel(this, mainController);
		// The popup shows this whole panel as its content.
		downloadPopupPanel.setContentPanel(this);
	}

	private void initProgressPanel()
	{
		// Clears any earlier progress before the display options for a download are applied.
		progressPanel.reset();
		progressPanel.setDetailVisible(true);
		progressPanel.setTextColor(Color.WHITE);
		progressPanel.setEstimatedTimeVisible(false);
		progressPanel.showRestored();
		progressPanel.setLabelBorderTop(10);
	}

	private void initTexts()
	{
		titleLabel.setText(com.ixdaria.obx.core.resource.Messages.getMessage("MS365_QUICK_DOWNLOAD"));
		titleLabel.setTextColor(Color.WHITE);
		destinationLabel.setTextColor(Color.WHITE);

		AbstractDestination destination = restoreOption.getDestination();
		// With no destination, the label text is not set here.
		if (destination != null)
		{
			String destinationType = DestinationType.getLabel(destination);
			// The type is added in parentheses only when its label has non-blank text. For
			// example, name "Backup" with type " Local " gives "Backup (Local)"; a null or blank
			// type leaves just the name.
			String destTypeDisplay = destinationType != null && !"".equals(destinationType.trim()) ? "(" + destinationType.trim() + ")" : null;
			destinationLabel.setText(destination.getName() + (destTypeDisplay != null ? " " + destTypeDisplay : ""));
		}
	}

	/**
	 * Resets to the pending state and shows the download popup.
	 */
	public void stop()
	{
		// Sets the pending button state before showing the popup; the caller then blocks inside
		// showAndWait.
		setPending();
		if (downloadPopupPanel != null)
		{
			downloadPopupPanel.showAndWait();
		}
	}

	public void setPending()
	{
		// Only Cancel is offered while pending; OK is shown again in setStopped.
		downloadPopupPanel.setCancelEnabled(true);
		downloadPopupPanel.setOkVisible(false);

		progressPanel.setStatusMessage(Messages.bundle.getMessage("PENDING"));
		progressPanel.setProgressColor(RestorePanel.BACKUP_SETS_SECTION_COLOR);

		state = "pending";
	}

	public void startDownload()
	{
		// A new listener is created on every call and replaces any earlier one, so interrupt stops
		// only the latest job.
		taskRunner = new ProgressListener();
		taskRunner.addListener(new JobListenerAdapter()
		{
			/**
			 * Invoked when an command started
			 *
			 * @param event TaskEvent object
			 */
			@Override
			public void onStarted(JobEvent event)
			{
				state = "running";
			}

			/**
			 * Invoked when an command is completed
			 *
			 * @param event TaskEvent object
			 */
			@Override
			public void onCompleted(JobEvent event)
			{
				// Only ActionResult data carries a status; other completion data is ignored.
				Object value = event.getData();
				if (value instanceof ActionResult)
				{
					ActionResult message = (ActionResult)value;
					onStatusChanged(message.getStatus(), message.getMessage());
				}
			}

			/**
			 * Update status message of main progress bar
			 */
			private void updateProgress(String label, String message, int progress)
			{
				// Drops late progress messages after a final status, so they do not overwrite the
				// final result.
				if ("stopped".equals(state))
				{
					return;
				}
				// The third text argument is always passed as an empty string.
				progressPanel.setDetailedMessage(label, message, "", progress);
			}

			/**
			 * Invoked when an command is in progress
			 *
			 * @param event TaskEvent object
			 */
			@Override
			public void onProgress(JobEvent event)
			{
				Object value = event.getData();
				if (value instanceof ProgressMessage)
				{
					updateProgress(((ProgressMessage)value).getLabel(), ((ProgressMessage)value).getMessage(), ((ProgressMessage)value).getProgress());
				}
			}

			/**
			 * Invoked when an command is in progress with a progress integer
			 *
			 * @param event TaskEvent object
			 */
			@Override
			public void onProgressValue(JobEvent event)
			{
				Object value = event.getData();
				if (value instanceof Integer)
				{
					// Integer data sets the bar value directly; other data types are ignored.
					progressPanel.setProgressValue((Integer)value);
				}
			}

			/**
			 * Invoked when an command is in progress with a backed up size progress
			 *
			 * @param event TaskEvent object
			 */
			@Override
			public void onBackedUpSize(JobEvent event)
			{
				Object value = event.getData();
				if (value instanceof BackedUpSizeInfo)
				{
					// Sizes are passed on only when the data is BackedUpSizeInfo.
					progressPanel.setBackedUpSize(((BackedUpSizeInfo)value).getBackedUpSize(), ((BackedUpSizeInfo)value).getTotalSize());
				}
			}

			/**
			 * Invoked when an command is in progress with a transfer rate progress
			 *
			 * @param event TaskEvent object
			 */
			@Override
			public void onTransferRate(JobEvent event)
			{
				Object value = event.getData();
				if (value instanceof Long)
				{
					progressPanel.setTransferRate((Long)value);
				}
			}

			@Override
			public void onElapsedTime(JobEvent event)
			{
				Object value = event.getData();
				if (value instanceof Long)
				{
					progressPanel.setElapsedTime((Long)value);
				}
			}

			@Override
			public void onError(JobEvent event)
			{
				Object value = event.getData();
				if (value instanceof String)
				{
					// Error data that is a String is treated as completed with error, which stops
					// the download; other data types are ignored.
					onStatusChanged(AbstractReport$Status.COMPLETED_WITH_ERROR, (String)value);
				}
			}
		});

		// The four false flags are passed unchanged to createProfileOptions.
		RestoreProfile profileOptions = JRestoreSelectLocationPanel.createProfileOptions(restoreOption.getBackupSet(), false, false, false, false);
		// Supplies the three confirm panels the job can show, each built with this panel's
		// controller and section color.
		profileOptions.setConfirmPanels(new JEncryptingKeyRequestPanel(mainController, sectionColor), new JAdvancedConfirmPanel(mainController, sectionColor), new JMultiConfirmPanel(mainController, sectionColor));

		// Passes the restore set, file, source, profile and listener to the authorization dialog;
		// progress comes back through the listener callbacks.
		AuthUrlDialog.show(restoreOption.getRestoreSet(), restoreOption.getRestoreFile(), restoreOption.getSource(), profileOptions, taskRunner);
	}

	/**
	 * Maps a final status to the stopped state. COMPLETED uses a localized message,
	 * COMPLETED_WITH_WARNING uses a fixed message, and the error and interrupted statuses keep the
	 * given message. Any other status changes nothing, so the state is left as it was.
	 */
	final void onStatusChanged(AbstractReport$Status status, String message)
	{
		if (status == AbstractReport$Status.COMPLETED)
		{
			setStopped(status, com.ixdaria.obx.core.resource.Messages.getMessage("MS365_RESTORE_COMPLETED"));
		}
		else if (status == AbstractReport$Status.COMPLETED_WITH_WARNING)
		{
			setStopped(status, "Restore complete with warning, restored data is now saved in your designated in your local restore directory.");
		}
		else if (status == AbstractReport$Status.COMPLETED_WITH_ERROR ||
			status == AbstractReport$Status.INTERRUPTED_WITH_ERROR ||
			status == AbstractReport$Status.INTERRUPTED ||
			status == AbstractReport$Status.INTERRUPTED_WITH_WARNING)
		{
			setStopped(status, message);
		}
	}

	private void setStopped(AbstractReport$Status status, String message)
	{
		// Forces the bar to 100 for every final status, including errors and interruptions.
		progressPanel.setProgressValue(100);
		progressPanel.setStatus(status, message);

		// Swaps Cancel for an enabled, visible OK button, which the popup labels Close.
		downloadPopupPanel.setCancelVisible(false);
		downloadPopupPanel.setOkEnabled(true);
		downloadPopupPanel.setOkVisible(true);
		state = "stopped";
	}

	/**
	 * Interrupt the running download
	 */
	protected void interrupt()
	{
		// Cancel is disabled so it cannot be pressed again during the stop; setPending enables it
		// again.
		downloadPopupPanel.setCancelEnabled(false);
		// Asks the job to stop, giving the localized user-interrupted text as the reason.
		taskRunner.stop(Messages.bundle.getMessage("USER_INTERRUPTED"));
	}

	public void setTitle(String title)
	{
		titleLabel.setText(title);
	}

	protected void showMessage(MainController mainController, int messageType, String message)
	{
		// Shows the message in this panel's section color; the final false is passed through
		// unchanged.
		JMainPanel.showColoredMessage(mainController, sectionColor, messageType, message, false);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{
		// Builds a fixed-width content panel with the title on top. Below it sits an inner panel
		// holding the destination label above the progress panel. The whole block is centred in
		// this panel by default GridBagConstraints.
		contentPanel = new JFixedWidthPanel();
		titleLabel = new JSubTitleLabel();
		jQDownloadProcessPanel = new JPanel();
		destinationLabel = new JIxdariaTextLabel();
		progressPanel = new JProgressStatusPanel();

		setOpaque(false);
		setLayout(new GridBagLayout());

		// The empty border adds 30 pixels above the content and 20 below it.
		contentPanel.setBorder(BorderFactory.createEmptyBorder(30, 0, 20, 0));
		contentPanel.setLayout(new BorderLayout());

		// Placeholder title, replaced by initTexts or setTitle.
		titleLabel.setText("Quick download");
		contentPanel.add(titleLabel, BorderLayout.PAGE_START);

		jQDownloadProcessPanel.setOpaque(false);
		jQDownloadProcessPanel.setLayout(new BorderLayout());
		jQDownloadProcessPanel.add(destinationLabel, BorderLayout.PAGE_START);
		jQDownloadProcessPanel.add(progressPanel, BorderLayout.CENTER);

		contentPanel.add(jQDownloadProcessPanel, BorderLayout.CENTER);

		add(contentPanel, new GridBagConstraints());
	}

	private JIxdariaTextLabel destinationLabel;
	private JPanel jQDownloadProcessPanel;
	/**
	 * Progress display that the job listener callbacks update.
	 */
	JProgressStatusPanel progressPanel;
	private JSubTitleLabel titleLabel;
	private JFixedWidthPanel contentPanel;
}
