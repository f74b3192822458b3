/*
 * Shows a running backup's progress: a progress bar, the current drive and path, and a two-column
 * grid of time left, uploaded size, elapsed time and transfer rate, each filled through the
 * protected setters. Construction lays out the panels, seeds the statistics and leaves both
 * buttons disabled. enableCancel arms the cancel button, and switchToCloseMode stops the elapsed
 * timer, turns cancel into close and enables the view-log button. The cancel button's action key,
 * "CANCEL" or "CLOSE", decides whether handleClose asks to interrupt the backup or releases the
 * session and closes.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.ui.JIxdariaDottedLabel;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaProgressBar;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.obc.BackupFormatter;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Message;
import com.ixdaria.obc.ui.UiSession;
import com.ixdaria.obc.ui.component.JBackupTitledPanel;
import com.ixdaria.obc.ui.component.panel.JAdPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JBackupProgressDialog extends JBasicCtrlDialog
{
	/**
	 * Loaded from the classpath once when the class loads and shared by every instance; it is
	 * shown on the OK button, which this dialog relabels as the view-log button.
	 */
	private static final Icon LogButtonIcon = new ImageIcon(JBackupProgressDialog.class.getResource("/images/ico-b_log.png"));

	// for elapsed timer
	ElapsedTimeThread countElapsedTimeThread = new ElapsedTimeThread(this);
	/**
	 * Set to true only by registerListener, after the user confirms the cancel question and before
	 * the interruption event is fired.
	 */
	protected boolean interrupted = false;
	protected boolean finished = false;
	/**
	 * Passed unchanged to JBackupLogDialog by showLog; it stays empty unless a subclass assigns
	 * it.
	 */
	protected String logPath = "";

	/**
	 * Fired by registerListener to report a user interruption; when this is null, a confirmed
	 * cancel only switches the dialog to close mode.
	 */
	protected BackupSetEvent backupSetEvent = new BackupSetEvent();
	/**
	 * While this is null, showLog returns without opening anything, so the view-log button does
	 * nothing.
	 */
	protected BackupSet backupSet = null;



	protected JBackupTitledPanel jBackupPanel = new JBackupTitledPanel();
	JPanel jBackupContentPanel = new JPanel();
	BorderLayout jBackupContentPanelBorderLayout = new BorderLayout();
	JPanel jNBackupContentPanel = new JPanel();
	BorderLayout jNBackupContentPanelBorderLayout = new BorderLayout(0,5);
	JPanel jMsgPanel = new JPanel();
	JIxdariaProgressBar jBackupProgressBar = new JIxdariaProgressBar(this);
	JPanel jStatPanel = new JPanel();
	GridLayout jMsgPanelGridLayout = new GridLayout(0,1,0,2);
	JIxdariaLabel jMsgLabel = new JIxdariaLabel();
	JPanel jCurrentPathPanel = new JPanel();
	BorderLayout jCurrentPathPanelBorderLayout = new BorderLayout();
	JIxdariaLabel jCurrentDriveLabel = new JIxdariaLabel();
	JIxdariaDottedLabel jCurrentFileLabel = new JIxdariaDottedLabel(4);
	BorderLayout jStatPanelBorderLayout = new BorderLayout(8,0);
	JPanel jWStatPanel = new JPanel();
	JPanel jCStatPanel = new JPanel();
	GridLayout jWStatPanelGridLayout = new GridLayout(0,1,0,2);
	GridLayout jCStatPanelGridLayout = new GridLayout(0,1,0,2);
	JIxdariaLabel jTimeLeftLabel = new JIxdariaLabel(Message.instance.getMessage("ESTIMATED_TIME_LEFT") + " :");
	protected JIxdariaLabel jUploadSizeLabel = new JIxdariaLabel(Message.instance.getMessage("UPLOADED") + " :");
	JIxdariaLabel jElapsedTimeLabel = new JIxdariaLabel(Message.instance.getMessage("ELAPSED_TIME") + " :");
	JIxdariaLabel jTransferRateLabel = new JIxdariaLabel(Message.instance.getMessage("TRANSFER_RATE") + " :"); 
	JIxdariaLabel jTimeLeftVLabel = new JIxdariaLabel();
	JIxdariaLabel jElapsedTimeVLabel = new JIxdariaLabel();
	JIxdariaLabel jUploadSizeVLabel = new JIxdariaLabel();
	JIxdariaLabel jTransferRateVLabel = new JIxdariaLabel();
	JAdPanel adPanel = new JAdPanel();
	
	/**
	 * Every constructor goes through init, so the layout is always built before initContent places
	 * it in the dialog.
	 */
	protected JBackupProgressDialog()
	{
		init();
	}
	
	protected JBackupProgressDialog(Frame owner)
	{
		super(owner);
		init();
	}

	protected JBackupProgressDialog(Dialog owner)
	{
		super(owner);
		init();
	}	
	
	/**
	 * Exceptions during setup are printed and swallowed, so construction still completes even if
	 * the layout is only partly built.
	 */
	private void init()
	{
		try
		{
			layoutPanels();
			initContent();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}	
	}

	/**
	 * jNBackupContentPanel stacks the message rows (north), the progress bar (center) and the
	 * statistics (south), and is itself pinned north of jBackupContentPanel, so any extra height
	 * goes below it.
	 */
	private void layoutPanels()
	{
		jBackupContentPanel.setLayout(jBackupContentPanelBorderLayout);
		jNBackupContentPanel.setLayout(jNBackupContentPanelBorderLayout);
		jMsgPanel.setLayout(jMsgPanelGridLayout);
		jCurrentPathPanel.setLayout(jCurrentPathPanelBorderLayout);
		jStatPanel.setLayout(jStatPanelBorderLayout);
		jWStatPanel.setLayout(jWStatPanelGridLayout);
		jCStatPanel.setLayout(jCStatPanelGridLayout);
		
		jNBackupContentPanel.setBorder(BorderFactory.createEmptyBorder(36, 36, 36, 36));
		
		jNBackupContentPanel.setOpaque(false);
		jBackupContentPanel.setOpaque(false);
		jStatPanel.setOpaque(false);
		jMsgPanel.setOpaque(false);
		jCurrentPathPanel.setOpaque(false);
		jWStatPanel.setOpaque(false);
		jCStatPanel.setOpaque(false);

		this.setTitle(Message.instance.getMessage("BACKUP"));
		
		jBackupContentPanel.add(jNBackupContentPanel, BorderLayout.NORTH);	

		jNBackupContentPanel.add(jBackupProgressBar, BorderLayout.CENTER);
		
		jNBackupContentPanel.add(jStatPanel, BorderLayout.SOUTH);		

		// Both statistic columns are single-column grids filled in the same order, so the nth
		// caption in jWStatPanel lines up with the nth value in jCStatPanel; adding to one column
		// without the other shifts every later row.
		jStatPanel.add(jWStatPanel, BorderLayout.WEST);			

		jWStatPanel.add(jTimeLeftLabel);
		jWStatPanel.add(jUploadSizeLabel);
		jWStatPanel.add(jElapsedTimeLabel);			
		
		jNBackupContentPanel.add(jMsgPanel, BorderLayout.NORTH);
		
		jMsgPanel.add(jMsgLabel);
		jMsgPanel.add(jCurrentPathPanel);
		
		jCurrentPathPanel.add(jCurrentFileLabel, BorderLayout.CENTER);
		
		jStatPanel.add(jCStatPanel, BorderLayout.CENTER);
		
		jCStatPanel.add(jTimeLeftVLabel);
		jCStatPanel.add(jUploadSizeVLabel);
		jCStatPanel.add(jElapsedTimeVLabel);
		
		// Added last in both columns, so the transfer rate becomes the fourth row after time left,
		// uploaded and elapsed time.
		jWStatPanel.add(jTransferRateLabel);
		jCStatPanel.add(jTransferRateVLabel);
		
		// The drive label sits west of the file label, so the path takes whatever width the drive
		// text leaves.
		jCurrentPathPanel.add(jCurrentDriveLabel, BorderLayout.WEST);
	}

	private void initContent()
	{
		jBackupPanel.setTitle(Message.instance.getMessage("BACKUP_PROGRESS"));
		jBackupPanel.getContentPanel().add(jBackupContentPanel, BorderLayout.CENTER);
		jBackupPanel.getTitleLabel().setBorder(BorderFactory.createEmptyBorder(0,34,0,10));


		getContentPanel().setBorder(null);
		getContentPanel().setOpaque(false);
		getContentPanel().add(jBackupPanel, BorderLayout.CENTER);
		
		this.getContentPane().add(adPanel, BorderLayout.SOUTH);
		
		// The OK button becomes the view-log button and stays disabled until switchToCloseMode
		// enables it.
		jOKButton.setButtonText(Message.instance.getMessage("VIEW_LOG"));
		jOKButton.setButtonIcon(LogButtonIcon);
		jOKButton.setEnabled(false);

		// Cancel starts in "CANCEL" mode and disabled until enableCancel runs; handleClose ignores
		// any close request while it is disabled.
		jCancelButton.setActionKey("CANCEL");
		jCancelButton.setEnabled(false);

		// Seeds the time-left, uploaded and transfer-rate labels so they are not blank before the
		// first update; the elapsed-time value label is not set here.
		setTimeLeft(0, 0);
		setUploadSize(0, 0);
		setTransferRate(0);
		minimumSize = new Dimension(468, 0);

		initialize();
	}
	
	/**
	 * Overridable hook called last in initContent; here it only tags the OK button with a
	 * component id.
	 */
	protected void initialize()
	{
		DialogUtil.setComponentId(jOKButton, "OBM-MF-10015");
	}

	/**
	 * Opens a log viewer for the current backup set, passing its id, logPath and the given file
	 * name, with the set and date selectors hidden.
	 */
	protected void showLog(String logFileName)
	{
		if(backupSet == null)
			return;
		JBackupLogDialog logDialog = new JBackupLogDialog(this, backupSet.getId(), logPath, logFileName);
		logDialog.setBackupSetPanelVisible(false);
		logDialog.setLogDatePanelVisible(false);
		logDialog.setVisible(true);
	}
	
	protected void onOk()
	{
		showLog("");
	}

	/**
	 * Starts the elapsed-time counter; applyTheme is its counterpart and stops the counting.
	 */
	protected void layoutComponents()
	{
		countElapsedTimeThread.start();
	}

	protected void applyTheme()
	{
		countElapsedTimeThread.stopCounting();
	}

	/**
	 * Asks the user to confirm cancelling. JBasicConfirmDialog returns 2 only for the Yes button,
	 * so No (4) or hiding the dialog any other way (-1) leaves the backup running.
	 */
	protected void registerListener()
	{
		int option = JBasicConfirmDialog.confirm(this, Message.instance.getMessage("CONFIRM_BACKUP_CANCEL"), Message.instance.getMessage("CONFIRM_BACKUP_CANCEL_QUESTION"));
		// 2 is the result of the yes button
		if (option != 2)
		{
			return;
		}

		if(backupSetEvent != null)
		{
			interrupted = true;
			backupSetEvent.fireInterruptedByUserEvent(Message.instance.getMessage("USER_INTERRUPTED"));
			// In cancel mode the button is disabled so the interruption cannot be requested twice;
			// if it has already become the close button, it stays enabled.
			if(!"CLOSE".equals(jCancelButton.getActionKey()))
			{
				jCancelButton.setEnabled(false);
			}
		}
		else
		{
			switchToCloseMode();
		}
	}

	/**
	 * Splits currentFile at its first separator into a drive part and a path part, appends the
	 * per-file percentage, and writes both labels; a null or empty file clears both.
	 */
	protected void setCurrentFile(String message, String currentFile, int progress)
	{
		jMsgLabel.setText(message);

		
		String currentDrive = "";
		String currentPath = "";
		boolean showDrive = false;
		
		if(currentFile != null && !"".equals(currentFile))
		{
			// With "/" as the separator, "/home/a.txt" gives separators at 0 and 5, so the drive
			// is "/" and the path is "home/a.txt"; "a//b" gives separators at 1 and 2, so the
			// drive is "a//" and the path is "b".
			int indexSplit = currentFile.indexOf(File.separator);
			if(indexSplit != -1)
			{
				// a doubled leading separator keeps both separators in the drive part
				int indexSplit2 = currentFile.indexOf(File.separator, indexSplit + 1);
				showDrive = !(indexSplit2 != -1 && indexSplit2 == indexSplit + 1);
				if(!showDrive)
				{
					currentDrive = currentFile.substring(0,indexSplit2 + 1);
					currentPath = currentFile.substring(indexSplit2 + 1);
				} 
				else
				{
					currentDrive = currentFile.substring(0,indexSplit + 1);	
					currentPath = currentFile.substring(indexSplit + 1);					
				}
			}
			else
			{
				currentPath = currentFile;
			}
			// A progress of -1 suppresses the suffix; otherwise 40 turns "home/a.txt" into
			// "home/a.txt (40%)".
			if(progress != -1)
			{ 
				currentPath += " (" + progress + "%)"; 
			}
		}

		jCurrentDriveLabel.setText(currentDrive);		
		// Revalidates after the drive text changes so the west column is resized before the path
		// label gets the remaining width.
		jCurrentPathPanel.validate();
		jCurrentFileLabel.setText(currentPath);

	}

	protected void setProgress(int progress)
	{
		jBackupProgressBar.setValue(progress);
		jBackupProgressBar.setString(progress + "%");
	}

	/**
	 * A negative time shows "-" with no bandwidth; the bandwidth is appended in parentheses only
	 * when it is positive.
	 */
	protected void setTimeLeft(long timeLeftTime, long bandwidth)
	{
		String timeLeft = "-";
		if(timeLeftTime >= 0)
		{
			timeLeft = BackupFormatter.formatTime(timeLeftTime);
			
			if(bandwidth > 0)
			{
				timeLeft += " (" + SizeUtil.formatBytes(bandwidth, 2, 2) + ")";
			}
		}

		jTimeLeftVLabel.setText(timeLeft);

	}

	protected void setUploadSize(long uploadSize, long totalSize)
	{
		String uploaded = SizeUtil.formatBytes(uploadSize, 2, 2);
		// The uploaded amount and the total are both shown as byte sizes.
		String total = SizeUtil.formatBytes(totalSize, 2, 2);

		jUploadSizeVLabel.setText(uploaded + " (" + total + ")");

	}

	/**
	 * Formats the rate with SizeUtil's metric formatting to two places and appends a "bit/s"
	 * suffix.
	 */
	protected void setTransferRate(long transferRate)
	{
		String rate = SizeUtil.formatMetric(transferRate,2,2);
		jTransferRateVLabel.setText(rate + "bit/s");
	}

	protected void onOpen()
	{
	}

	/**
	 * Does nothing while the cancel button is disabled. In close mode it releases the UI session,
	 * stops the ad panel and then closes through the superclass; in cancel mode it goes through
	 * the confirmation in registerListener.
	 */
	protected void handleClose()
	{
		if(!jCancelButton.isEnabled())
		{
			return;
		}

		if("CLOSE".equals(jCancelButton.getActionKey()))
		{

			releaseResources();
			refreshAdPanel();
			super.handleClose();
		}
		else if("CANCEL".equals(jCancelButton.getActionKey()))
		{
			registerListener();
		}
	}

	/**
	 * Any exception from UiSession.release is ignored so that closing still proceeds.
	 */
	protected void releaseResources()
	{
		try
		{
			UiSession.release();
		}
		catch(Exception e)
		{
		}
	}
	
	public void refreshAdPanel()
	{
		adPanel.stopUpdates();
		adPanel.stopAd();
	}

	protected void enableCancel()
	{
		jCancelButton.setEnabled(true);
	}

	/**
	 * Stops the elapsed timer through applyTheme, turns the cancel button into an enabled close
	 * button, and enables the view-log button.
	 */
	protected void switchToCloseMode()
	{
		applyTheme();
		jCancelButton.setActionKey("CLOSE");
		jCancelButton.setButtonText(Message.instance.getMessage("CLOSE"));
		jCancelButton.setEnabled(true);
		jOKButton.setEnabled(true);
	}


}
