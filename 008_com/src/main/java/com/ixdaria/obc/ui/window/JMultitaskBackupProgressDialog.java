/*
 * Shows the progress of a single backup run in a Swing dialog. The run has up to three stages,
 * upload, in-file delta generation and local copy, and the dialog also shows statistics such as
 * time left, sizes and transfer rate. Each static runner builds the dialog, starts the
 * elapsed-time counter through layoutComponents2, and calls runBackup. runBackup hides stages the
 * backup options rule out, attaches a ProgressEventListener to the shared BackupSetEvent and hands
 * the job to ErrorDialogs.runBackup; the dialog is shown only after that returns. The Cancel
 * button's action key, "CANCEL" or "CLOSE", decides what handleButtonClick does. onBackupFinished
 * switches that key to "CLOSE" and enables View Log.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.microsoft.MSExchangeExpt;
import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.afc.microsoft.SQLServerExpt;
import com.ixdaria.afc.microsoft.SystemStateExpt;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaProgressPanel;
import com.ixdaria.afc.util.UnitFormatter;
import com.ixdaria.obc.BackupException;
import com.ixdaria.obc.BackupSetException;
import com.ixdaria.obc.BackupRunException;
import com.ixdaria.obc.BackupDestinationException;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupOptions;
import com.ixdaria.obc.BackupFormatter;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.UiResources;
import com.ixdaria.obc.ui.component.JBackupTitledPanel;
import com.ixdaria.obc.ui.component.panel.JAdPanel;
import com.ixdaria.obc.ui.component.panel.JBackupFilePathPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.IOException;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * jOKButton, jCancelButton, getContentPanel and minimumSize come from JBasicCtrlDialog; here the
 * OK button is reused as the View Log button.
 */
public class JMultitaskBackupProgressDialog extends JBasicCtrlDialog
{
	///////////////////////////////////////////////////////////////////////////
	// Class Constants
	///////////////////////////////////////////////////////////////////////////
	
	private static final Icon LogButtonIcon = new ImageIcon(JMultitaskBackupProgressDialog.class.getResource("/images/ico-b_log.png"));
	
	///////////////////////////////////////////////////////////////////////////
	// Instance Variables
	///////////////////////////////////////////////////////////////////////////
	
	
	ElapsedTimeThread2 countElapsedTimeThread = new ElapsedTimeThread2(this);
	
	
	/**
	 * Set only in cancelBackup, after the user confirms; onBackupFinished reads it so a cancelled
	 * run is not shown as 100% done.
	 */
	protected boolean cancelled = false;
	/**
	 * Read with cancelled in onBackupFinished; when either flag is true, the upload bar and the
	 * time-left label are left as they are.
	 */
	protected boolean finished = false;
		
	/**
	 * Stays empty until ErrorDialogs.runBackup returns a path; showLogDialog passes it to
	 * JBackupLogDialog.
	 */
	protected String logPath = "";
	
	/**
	 * One event object per dialog: registerListener reuses it for each run, and cancelBackup fires
	 * the user interruption on it.
	 */
	protected BackupSetEvent backupSetEvent = new BackupSetEvent();
	/**
	 * Null until runBackup stores the job; while null, showLogDialog does nothing.
	 */
	protected BackupSet backupJob = null;


	/**
	 * Root of the progress content; configureComponents puts it into the titled panel, and it
	 * holds jNBackupContentPanel at its top.
	 */
	JPanel jBackupContentPanel = new JPanel();
	BorderLayout jBackupContentPanelBorderLayout = new BorderLayout();
	
	JPanel jNBackupContentPanel = new JPanel();
	/**
	 * The 5-pixel vertical gap separates the message area, the progress bars and the statistics
	 * block.
	 */
	BorderLayout jNBackupContentPanelBorderLayout = new BorderLayout(0, 5);
	
	
	JPanel jMsgPanel = new JPanel();
	/**
	 * Bar for the upload stage; it is the only bar onBackupFinished forces to 100.
	 */
	JIxdariaProgressPanel jBackupProgressBar = new JIxdariaProgressPanel(this);
	JIxdariaProgressPanel jDeltaProgressBar = new JIxdariaProgressPanel(this);
	JIxdariaProgressPanel jLocalCopyProgressBar = new JIxdariaProgressPanel(this);
	
	/**
	 * Two columns: captions go in jWStatPanel (west) and values in jCStatPanel (centre), so each
	 * caption matches its value by row index.
	 */
	JPanel jStatPanel = new JPanel();
	JIxdariaLabel jMsgLabel = new JIxdariaLabel();
	JBackupFilePathPanel jCurrentPathPanel = new JBackupFilePathPanel();
	
	BorderLayout jStatPanelBorderLayout = new BorderLayout(8, 0);
	
	JPanel jWStatPanel = new JPanel();
	JPanel jCStatPanel = new JPanel();
	
	/**
	 * One column with any number of rows and a 2-pixel vertical gap; both grids share these
	 * settings so caption and value rows line up in height.
	 */
	GridLayout jWStatPanelGridLayout = new GridLayout(0, 1, 0, 2);
	GridLayout jCStatPanelGridLayout = new GridLayout(0, 1, 0, 2);
	
	JIxdariaLabel jTimeLeftLabel = new JIxdariaLabel(Messages.messages.getMessage("ESTIMATED_TIME_LEFT") + " :");
	protected JIxdariaLabel jUploadSizeLabel = new JIxdariaLabel(Messages.messages.getMessage("UPLOADED") + " :");
	JIxdariaLabel jElapsedTimeLabel = new JIxdariaLabel(Messages.messages.getMessage("ELAPSED_TIME") + " :");
	JIxdariaLabel jTransferRateLabel = new JIxdariaLabel (Messages.messages.getMessage("TRANSFER_RATE") + " :");
	
	/**
	 * Value labels for the statistics; the update methods rewrite them, and configureComponents
	 * seeds them with zero values.
	 */
	JIxdariaLabel jTimeLeftVLabel = new JIxdariaLabel();
	JIxdariaLabel jElapsedTimeVLabel = new JIxdariaLabel();
	JIxdariaLabel jUploadSizeVLabel = new JIxdariaLabel();
	JIxdariaLabel jTransferRateVLabel = new JIxdariaLabel();
	
	/**
	 * Sits south of the dialog's content pane; refreshAdPanel stops it when the dialog is closed.
	 */
	JAdPanel adPanel = new JAdPanel();
	
	JPanel jProgressPanel = new JPanel();
	JPanel jDeltaPanel = new JPanel();
	JPanel jUploadPanel = new JPanel();
	JPanel jUploadMsgCPanel = new JPanel();
	JPanel jDeltaMsgCPanel = new JPanel();
	
	BorderLayout jProgressBorderLayout = new BorderLayout();
	BorderLayout jDeltaBorderLayout = new BorderLayout();
	BorderLayout jUploadBorderLayout = new BorderLayout();
	BorderLayout jMsgBorderLayout = new BorderLayout();
	BorderLayout jUploadMsgCBorderLayout = new BorderLayout();
	
	JIxdariaLabel jUploadLabel = new JIxdariaLabel(Messages.messages.getMessage("BACKUP_UPLOAD") + " :");
	JBackupFilePathPanel jUploadPathPanel = new JBackupFilePathPanel();
	
	BorderLayout jDeltaMsgCBorderLayout = new BorderLayout();
	JIxdariaLabel jGenerateDeltaLabel = new JIxdariaLabel(Messages.messages.getMessage("BACKUP_GENERATE_DELTA") + " :");
	JBackupFilePathPanel jDeltaPathPanel = new JBackupFilePathPanel();
	
	
	JPanel jUploadMsgPanel = new JPanel();
	BorderLayout jUploadMsgBorderLayout = new BorderLayout();
	JIxdariaLabel jUploadMsgLabel = new JIxdariaLabel();
	
	JPanel jDeltaMsgPanel = new JPanel();
	BorderLayout jDeltaMsgBorderLayout = new BorderLayout();
	JIxdariaLabel jDeltaMsgLabel = new JIxdariaLabel();
	
	JPanel jUploadPathCPanel = new JPanel();
	/**
	 * The default GridLayout puts its children in one row. It holds the source path panel and,
	 * only in two-path mode, jUploadPath2Panel beside it; updateUploadPath adds and removes that
	 * second panel.
	 */
	GridLayout jUploadPathCGridLayout = new GridLayout();
	JBackupFilePathPanel jUploadPath2Panel = new JBackupFilePathPanel();
	
	JPanel jUploadPathToPanel = new JPanel();
	BorderLayout jUploadPathToBorderLayout = new BorderLayout();
	JIxdariaLabel jUploadPathToLabel = new JIxdariaLabel();
	
	JPanel jLocalCopyPanel = new JPanel();
	BorderLayout jLocalCopyBorderLayout = new BorderLayout();
	JPanel jLocalCopyMsgCPanel = new JPanel();
	BorderLayout jLocalCopyMsgCBorderLayout = new BorderLayout();
	JIxdariaLabel jLocalCopyLabel = new JIxdariaLabel(Messages.messages.getMessage("BACKUP_LOCAL_COPY") + " :");
	
	JPanel jLocalCopyMsgPanel = new JPanel();
	BorderLayout jLocalCopyMsgBorderLayout = new BorderLayout();
	JIxdariaLabel jLocalCopyMsgLabel = new JIxdariaLabel();
	
	JPanel jLocalCopyPathCPanel = new JPanel();
	/**
	 * Works the same way as jUploadPathCPanel, but for the local copy stage through
	 * updateLocalCopyPath.
	 */
	GridLayout jLocalCopyPathCGridLayout = new GridLayout();
	JBackupFilePathPanel jLocalCopyPath2Panel = new JBackupFilePathPanel();
	
	JPanel jLocalCopyPathToPanel = new JPanel();
	BorderLayout jLocalCopyPathToBorderLayout = new BorderLayout();
	JIxdariaLabel jLocalCopyPathToLabel = new JIxdariaLabel();
	JBackupFilePathPanel jLocalCopyPathPanel = new JBackupFilePathPanel();
	
	JIxdariaLabel jLocalCopiedSizeLabel = new JIxdariaLabel(Messages.messages.getMessage("BACKUP_LOCAL_COPIED") + " :");
	JIxdariaLabel jLocalCopiedSizeVLabel = new JIxdariaLabel();
	
	
	/**
	 * Titled frame that wraps all progress content; protected so subclasses can reach it.
	 */
	protected JBackupTitledPanel jBackupPanel = new JBackupTitledPanel();
	
	
	///////////////////////////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////////////////////////
	
	/** Default constructor. */
	protected JMultitaskBackupProgressDialog()
	{
		super();
		
		// Every constructor ends here, so the component tree is built and the labels are seeded
		// before any update method or runner touches them.
		initialize();
	}//Of constructor
	
	
	/** Creates this dialog with a frame as owner. */
	protected JMultitaskBackupProgressDialog(Frame owner)
	{
		super(owner);
		
		initialize();
	}//Of constructor
	
	
	/** Creates this dialog with a dialog as owner. */
	protected JMultitaskBackupProgressDialog(Dialog owner)
	{
		super(owner);
		
		initialize();
	}//Of constructor
	

	///////////////////////////////////////////////////////////////////////////
	// Initialization
	///////////////////////////////////////////////////////////////////////////
	
	/** Initializes this component. */
	private void initialize()
	{
		// Any exception from building the layout is only printed, so construction still returns a
		// dialog, which may be only partly built.
		try
		{
			layoutComponents();//Of layoutComponents()
			
			configureComponents();//Of configureComponents()
		}//Of try
		catch (Exception ex)
		{
			ex.printStackTrace();
		}//Of catch
	}//Of initialize
	
	/**
	 * The message panel sits at the top of jNBackupContentPanel, the progress panel in its centre
	 * and the statistics at the bottom. Inside the progress panel, upload is NORTH, local copy
	 * CENTER and delta SOUTH.
	 */
	private void layoutComponents()
	{
		jBackupContentPanel.setLayout(jBackupContentPanelBorderLayout);
		jNBackupContentPanel.setLayout(jNBackupContentPanelBorderLayout);
		
		jMsgPanel.setLayout(jMsgBorderLayout);
		
		jStatPanel.setLayout(jStatPanelBorderLayout);
		jWStatPanel.setLayout(jWStatPanelGridLayout);
		jCStatPanel.setLayout(jCStatPanelGridLayout);
		
		// A 36-pixel empty margin on all four sides of the progress content.
		jNBackupContentPanel.setBorder(BorderFactory.createEmptyBorder(36, 36, 36, 36));
		
		// A 5-pixel right pad keeps each stage caption apart from the status text that follows it.
		jUploadLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		jLocalCopyLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		jGenerateDeltaLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		
		jNBackupContentPanel.setOpaque(false);
		jBackupContentPanel.setOpaque(false);
		
		jStatPanel.setOpaque(false);
		jMsgPanel.setOpaque(false);
		jCurrentPathPanel.setOpaque(false);
		jWStatPanel.setOpaque(false);
		jCStatPanel.setOpaque(false);

		setTitle(Messages.messages.getMessage("BACKUP"));
		
		jProgressPanel.setOpaque(false);
		jProgressPanel.setLayout(jProgressBorderLayout);
		
		jUploadPanel.setOpaque(false);
		jUploadPanel.setLayout(jUploadBorderLayout);
		
		jDeltaPanel.setOpaque(false);
		jDeltaPanel.setLayout(jDeltaBorderLayout);
		
		jLocalCopyPanel.setOpaque(false);
		jLocalCopyPanel.setLayout(jLocalCopyBorderLayout);
		
		jUploadMsgCPanel.setOpaque(false);
		jUploadMsgCPanel.setLayout(jUploadMsgCBorderLayout);
		
		jLocalCopyMsgCPanel.setOpaque(false);
		jLocalCopyMsgCPanel.setLayout(jLocalCopyMsgCBorderLayout);
		
		jDeltaMsgCPanel.setOpaque(false);
		jDeltaMsgCPanel.setLayout(jDeltaMsgCBorderLayout);
		
		jProgressBorderLayout.setVgap(5);
		jDeltaBorderLayout.setVgap(2);
		
		jUploadPathPanel.setOpaque(false);
		jLocalCopyPathPanel.setOpaque(false);
		jDeltaPathPanel.setOpaque(false);
		
		jUploadMsgPanel.setOpaque(false);
		jUploadMsgPanel.setLayout(jUploadMsgBorderLayout);
		
		jUploadMsgCBorderLayout.setHgap(2);
		jDeltaMsgCBorderLayout.setHgap(2);
		jUploadBorderLayout.setVgap(2);
		
		jLocalCopyMsgPanel.setOpaque(false);
		jLocalCopyMsgPanel.setLayout(jLocalCopyMsgBorderLayout);
		
		jLocalCopyMsgCBorderLayout.setHgap(2);
		jLocalCopyBorderLayout.setVgap(2);
		
		jDeltaMsgPanel.setOpaque(false);
		jDeltaMsgPanel.setLayout(jDeltaMsgBorderLayout);
		
		jDeltaMsgBorderLayout.setHgap(0);
		
		jUploadPathCPanel.setOpaque(false);
		jUploadPathCPanel.setLayout(jUploadPathCGridLayout);
		
		jUploadPathToPanel.setLayout(jUploadPathToBorderLayout);
		jUploadPathToPanel.setOpaque(false);
		
		jLocalCopyPathCPanel.setOpaque(false);
		jLocalCopyPathCPanel.setLayout(jLocalCopyPathCGridLayout);
		
		jLocalCopyPathToPanel.setLayout(jLocalCopyPathToBorderLayout);
		jLocalCopyPathToPanel.setOpaque(false);
		
		jBackupContentPanel.add(jNBackupContentPanel, BorderLayout.NORTH);
		jNBackupContentPanel.add(jStatPanel, BorderLayout.SOUTH);
		jStatPanel.add(jWStatPanel, BorderLayout.WEST);
		// Captions and values must be added in the same order: time left, uploaded, local copied,
		// elapsed, then transfer rate (added at the end). If the orders differ, values sit beside
		// the wrong captions.
		jWStatPanel.add(jTimeLeftLabel);
		jWStatPanel.add(jUploadSizeLabel);
		jWStatPanel.add(jLocalCopiedSizeLabel);
		jWStatPanel.add(jElapsedTimeLabel);
		jStatPanel.add(jCStatPanel, BorderLayout.CENTER);
		jCStatPanel.add(jTimeLeftVLabel);
		jCStatPanel.add(jUploadSizeVLabel);
		jCStatPanel.add(jLocalCopiedSizeVLabel);
		jCStatPanel.add(jElapsedTimeVLabel);
		jWStatPanel.add(jTransferRateLabel);
		jCStatPanel.add(jTransferRateVLabel);

		// The BorderLayout regions, not the order of these calls, set the top-to-bottom order:
		// upload, local copy, delta.
		jProgressPanel.add(jDeltaPanel, BorderLayout.SOUTH);
		jProgressPanel.add(jUploadPanel, BorderLayout.NORTH);
		jProgressPanel.add(jLocalCopyPanel, BorderLayout.CENTER);
		jNBackupContentPanel.add(jProgressPanel, BorderLayout.CENTER);
		jNBackupContentPanel.add(jMsgPanel, BorderLayout.NORTH);
		jMsgPanel.add(jCurrentPathPanel, BorderLayout.CENTER);
		jMsgPanel.add(jMsgLabel, BorderLayout.NORTH);
		jUploadMsgPanel.add(jUploadLabel, BorderLayout.WEST);
		jUploadMsgCPanel.add(jUploadMsgPanel, BorderLayout.WEST);
		jUploadMsgPanel.add(jUploadMsgLabel, BorderLayout.EAST);
		jLocalCopyMsgPanel.add(jLocalCopyLabel, BorderLayout.WEST);
		jLocalCopyMsgCPanel.add(jLocalCopyMsgPanel, BorderLayout.WEST);
		jLocalCopyMsgPanel.add(jLocalCopyMsgLabel, BorderLayout.EAST);
		
		// Each stage panel puts its caption row at the top and its bar below. For delta, the
		// status label follows the caption and the path panel fills the rest of the row.
		jDeltaPanel.add(jDeltaMsgCPanel, BorderLayout.NORTH);
		jDeltaPanel.add(jDeltaProgressBar, BorderLayout.CENTER);
		jUploadPanel.add(jUploadMsgCPanel, BorderLayout.NORTH);
		jUploadPanel.add(jBackupProgressBar, BorderLayout.CENTER);
		jLocalCopyPanel.add(jLocalCopyMsgCPanel, BorderLayout.NORTH);
		jLocalCopyPanel.add(jLocalCopyProgressBar, BorderLayout.CENTER);
		
		jDeltaMsgPanel.add(jGenerateDeltaLabel, BorderLayout.WEST);
		jDeltaMsgCPanel.add(jDeltaMsgPanel, BorderLayout.WEST);
		jDeltaMsgCPanel.add(jDeltaPathPanel, BorderLayout.CENTER);
		jDeltaMsgPanel.add(jDeltaMsgLabel, BorderLayout.EAST);
		
		// Grid order matters: the source path with its arrow comes first, so the destination
		// panel, when added, shows to its right.
		jUploadPathCPanel.add(jUploadPathToPanel);
		jUploadPathCPanel.add(jUploadPath2Panel);
		
		jUploadMsgCPanel.add(jUploadPathCPanel, BorderLayout.CENTER);
		
		// The source path fills the centre and the arrow label is pinned east, so " -> " appears
		// between the source and destination panels.
		jUploadPathToPanel.add(jUploadPathPanel, BorderLayout.CENTER);
		jUploadPathToPanel.add(jUploadPathToLabel, BorderLayout.EAST);
		
		jLocalCopyPathCPanel.add(jLocalCopyPathToPanel);
		jLocalCopyPathCPanel.add(jLocalCopyPath2Panel);
		
		jLocalCopyMsgCPanel.add(jLocalCopyPathCPanel, BorderLayout.CENTER);
		
		jLocalCopyPathToPanel.add(jLocalCopyPathPanel, BorderLayout.CENTER);
		jLocalCopyPathToPanel.add(jLocalCopyPathToLabel, BorderLayout.EAST);
	}//Of layoutComponents
	
	/**
	 * Runs after layoutComponents, since it mounts jBackupContentPanel, which that method has
	 * already filled.
	 */
	private void configureComponents()
	{
		jBackupPanel.setTitle(Messages.messages.getMessage("BACKUP_PROGRESS"));
		
		jBackupPanel.getContentPanel().add(jBackupContentPanel, BorderLayout.CENTER);
		// The 34-pixel left pad on the title label lines the title up with the content's left
		// margin.
		jBackupPanel.getTitleLabel().setBorder(BorderFactory.createEmptyBorder(0, 34, 0, 10));
		
		getContentPanel().setBorder(null);
		getContentPanel().setOpaque(false);
		getContentPanel().add(jBackupPanel, BorderLayout.CENTER);
		// The ad panel goes into the Swing content pane through getContentPane, outside the titled
		// panel that getContentPanel holds.
		getContentPane().add(adPanel, BorderLayout.SOUTH);
		
		// View Log stays disabled until onBackupFinished, so it can't be pressed while the run is
		// in progress.
		jOKButton.setButtonText(Messages.messages.getMessage("VIEW_LOG"));
		jOKButton.setButtonIcon(LogButtonIcon);
		jOKButton.setEnabled(false);
		
		// Cancel starts disabled; handleButtonClick ignores it until enableCancel or
		// onBackupFinished enables it.
		jCancelButton.setActionKey("CANCEL");		
		jCancelButton.setEnabled(false);
		
		// Seeds every statistic with zero. With totalTime 0, updateTimeLeft shows only the
		// formatted time, with no part in parentheses.
		updateTimeLeft(0, 0);
		
		updateUploadSize(0, 0, 0, 0);
		
		updateLocalCopiedSize(0, 0, 0, 0);
		
		updateTransferRate(0);
		
		// Sets the inherited minimumSize to 468 wide and 0 high before the subclass hook runs.
		minimumSize = new Dimension(468, 0);
		// Called last, from the constructor through initialize. An override therefore runs before
		// the subclass's own field initializers and must not depend on them.
		customizeComponents();
	}//Of configureComponents
	
	///////////////////////////////////////////////////////////////////////////
	// Customized method
	///////////////////////////////////////////////////////////////////////////

	
	/** Customizes the components after configuration. */
	protected void customizeComponents()
	{
		// Tags the View Log button with a code string through DialogUtil; subclasses may override
		// this hook.
		DialogUtil.assignCode(jOKButton, "OBM-MF-10015");
	}//Of customizeComponents
	

	
	/**
	 * Opens the log for the stored job's backup set, using logPath and the given filter. The set
	 * and date selectors are hidden, which leaves the log browser fixed to this set.
	 */
	protected void showLogDialog(String filter)
	{
		if(backupJob == null)
		{
			return;
		}//Of if
		
		JBackupLogDialog logDialog = new JBackupLogDialog(this, backupJob.getBackupSetId(), logPath, filter);
		logDialog.setBackupSetPanelVisible(false);
		logDialog.setLogDatePanelVisible(false);
		logDialog.setVisible(true);			
	}//Of showLogDialog
	
	
	/** Handles button OK click.*/
	
	protected void onOk()
	{
		// An empty filter is passed to showLogDialog.
		showLogDialog("");
	}//Of onOk
	
	
	/** Starts counting the elapsed time.*/
	protected void layoutComponents2()
	{
		// Each static runner calls this once, before runBackup, so elapsed time counts from before
		// the job is handed off.
		countElapsedTimeThread.start();
	}//Of layoutComponents2
	

	
	
	/** Stops counting the elapsed time.*/
	protected void applyTheme()
	{
		// Despite its name, this only stops the elapsed-time counter; onBackupFinished calls it
		// first.
		countElapsedTimeThread.stopCounting();
	}//Of applyTheme
	
	/**
	 * Removing all listeners first means calling this twice still leaves one ProgressEventListener
	 * attached, not two.
	 */
	protected BackupSetEvent registerListener()
	{
		backupSetEvent.removeAllListeners();
		
		ProgressEventListener listener = new ProgressEventListener(this);
		
		backupSetEvent.addListener(listener);
		
		return backupSetEvent;
	}//Of registerListener
	
	
	/** Run backup job. */
	private void runBackup(BackupSet backupJob, String userName, String password)
		throws LotusExpt, 
			   MSExchangeExpt, 
			   MSVMExpt, 
			   SQLServerExpt.UnableToLoadLibrary, 
			   SystemStateExpt.SystemStateNotAvailable, 
			   BackupException, 
			   BackupSetException, 
			   BackupRunException, 
			   BackupDestinationException, 
			   IOException, 
			   InterruptedException,
			   SQLException
	{
		// With a null job, nothing is configured and the runner still shows the dialog, with View
		// Log and Cancel still disabled.
		if(backupJob == null)
		{
			return;
		}//Of if
		
		this.backupJob = backupJob;

		// Marks the delta stage as not enabled up front; a later updateDeltaPath call would
		// replace this text.
		if(!backupJob.isInFileDeltaEnabled())
		{
			jDeltaMsgLabel.setText(Messages.messages.getMessage("INFILE_DELTA_NOT_ENABLED"));
		}//Of if
		
		BackupOptions options = backupJob.getBackupOptions();
		// The local-copied pair is removed from both statistics columns together so the other rows
		// stay paired. pack then shrinks the dialog to fit.
		if(!options.isLocalCopyEnabled())
		{
			jLocalCopyPanel.setVisible(false);
			jWStatPanel.remove(jLocalCopiedSizeLabel);
			jCStatPanel.remove(jLocalCopiedSizeVLabel);
			
			pack();
		}//Of if

		// For a local-copy-only run the upload stage is hidden, and pack shrinks the dialog again.
		if(options.isLocalCopyEnabled() && options.isLocalCopyOnly()) {
			jUploadPanel.setVisible(false);
			pack();
		}//Of if
		
		// The listener is attached before the event is handed to ErrorDialogs.runBackup, so no
		// progress event goes out before a listener exists.
		BackupSetEvent event = registerListener();
		
		// mark the backup as finished if it fails
		try
		{
			// On any Throwable, onBackupFinished switches the buttons to Close first. Java's
			// precise rethrow lets the catch of Throwable compile, because the try can only throw
			// unchecked exceptions and the checked types declared above.
			logPath = ErrorDialogs.runBackup(this, backupJob, event, userName, password);
		}//Of try
		catch (Throwable ex)
		{
			onBackupFinished();
			throw ex;
		}//Of catch
	}//Of runBackup
	
	

	
	
	protected void cancelBackup()
	{
		// Asks the user to confirm before anything is fired.
		int confirm = JBasicConfirmDialog.confirm(this, Messages.messages.getMessage("CONFIRM_BACKUP_CANCEL"), Messages.messages.getMessage("CONFIRM_BACKUP_CANCEL_QUESTION"));
		
		// Only a result equal to 2 goes on; any other result returns and leaves the backup
		// running.
		if(confirm != 2)
		{
			return;
		}//Of if
		
		if(backupSetEvent != null)
		{
			// The flag is set before the interruption is fired, so a later onBackupFinished leaves
			// the bar and time-left label as they are.
			cancelled = true;
			
			backupSetEvent.fireInterruptedByUserEvent(Messages.messages.getMessage("USER_INTERRUPTED"));
			
			// If the button already reads Close, it stays enabled so the dialog can still be
			// closed. Otherwise it is disabled, which blocks a second cancel request until
			// onBackupFinished enables it again.
			if(!"CLOSE".equals(jCancelButton.getActionKey()))
			{
				jCancelButton.setEnabled(false);
			}//Of if
		}//Of if
		else
		{
			// When there is no event object, the dialog goes straight to its finished state.
			onBackupFinished();
		}//Of else
	}//Of cancelBackup
	
	/** Updates current progress. */
	protected void updateCurrentPath(String status, String path, int percent)
	{
		// Shows the overall status line, with the current path and its percent underneath.
		jMsgLabel.setText(status);
		jCurrentPathPanel.setPathWithPercent(path, percent);
	}//Of updateCurrentPath
	
	/** Updates generate upload summary progress. */
	protected void updateUploadPath(String status, String srcPath, String destPath, int percent)
	{
		jUploadMsgLabel.setText(status);
		
		// A null or empty destination means single-path mode. The second panel is removed, the
		// arrow is cleared and the percent goes on the source path. For example, destPath "" shows
		// one path with its percent.
		if(destPath == null || destPath.equals(""))
		{
			jUploadPathCPanel.remove(jUploadPath2Panel);
			jUploadPathCPanel.validate();
			
			jUploadPathPanel.setPathWithPercent(srcPath, percent);
			
			jUploadPathToLabel.setText("");
			
		}//Of if
		else
		{
			// In two-path mode the second panel is re-added only when the grid has fewer than two
			// children. Both paths then get -1 in place of the percent, so the percent argument
			// goes unused.
			if(jUploadPathCPanel.getComponentCount() < 2)
			{
				jUploadPathCPanel.add(jUploadPath2Panel);
			}//Of if
			
			jUploadPathToLabel.setText(" -> ");
			// validate re-lays out the grid after a child is added or removed, so the change shows
			// up.
			jUploadPathCPanel.validate();
			
			jUploadPathPanel.setPathWithPercent(srcPath, -1);
			jUploadPath2Panel.setPathWithPercent(destPath, -1);
		
		}//Of else
	}//Of updateUploadPath
	
	/** Updates generate delta summary progress. */
	protected void updateDeltaPath(String status, String path, int percent)
	{
		jDeltaMsgLabel.setText(status);
		jDeltaPathPanel.setPathWithPercent(path, percent);
	}//Of updateDeltaPath
	
	/** Updates generate local copy summary progress. */
	protected void updateLocalCopyPath(String status, String srcPath, String destPath, int percent)
	{
		jLocalCopyMsgLabel.setText(status);
		
		// Same single-path and two-path switch as updateUploadPath, applied to the local copy
		// stage's panels.
		if(destPath == null || destPath.equals(""))
		{
			jLocalCopyPathCPanel.remove(jLocalCopyPath2Panel);
			jLocalCopyPathCPanel.validate();
			
			jLocalCopyPathPanel.setPathWithPercent(srcPath, percent);
			
			jLocalCopyPathToLabel.setText("");
			
		}//Of if
		else
		{
			if(jLocalCopyPathCPanel.getComponentCount() < 2)
			{
				jLocalCopyPathCPanel.add(jLocalCopyPath2Panel);
			}//Of if
			
			jLocalCopyPathToLabel.setText(" -> ");
			jLocalCopyPathCPanel.validate();
			
			jLocalCopyPathPanel.setPathWithPercent(srcPath, -1);
			jLocalCopyPath2Panel.setPathWithPercent(destPath, -1);
		
		}//Of else
	}//Of updateLocalCopyPath
	
	/**
	 * A negative estimate shows "-". For example, -1 gives "-", 0 with totalTime 0 gives only the
	 * formatted zero time, and a positive totalTime adds its UnitFormatter.formatSize text in
	 * parentheses.
	 */
	protected void updateTimeLeft(long estTimeLeft, long totalTime)
	{
		String timeLeftStr = "-";

		if(estTimeLeft >= 0)
		{
			timeLeftStr = BackupFormatter.formatTime(estTimeLeft);

			if(totalTime > 0)
			{
				timeLeftStr = timeLeftStr + " (" + UnitFormatter.formatSize(totalTime, 2, 2) + ")";
			}//Of if
		}//Of if
		
		jTimeLeftVLabel.setText(timeLeftStr);
	}//Of updateTimeLeft
	
	
	
	protected void updateUploadSize(long totalUploadSize, long fileCount, long dirCount, long fileSize)
	{
		// Builds the size text, then the file count, folder count and file size joined by ", "
		// inside parentheses.
		String totalUploadSizeStr = UnitFormatter.formatSize(totalUploadSize, 2, 2) + " (" + BackupFormatter.formatFileCount(fileCount) + "," + " " + BackupFormatter.formatDirCount(dirCount) + "," + " " + BackupFormatter.formatFileSize(fileSize) + ")";
		jUploadSizeVLabel.setText(totalUploadSizeStr);
	}//Of updateUploadSize()
	
	protected void updateLocalCopiedSize(long totalUploadSize, long fileCount, long dirCount, long fileSize)
	{
		// Uses the same format as updateUploadSize but writes to the local-copied value label.
		String totalUploadSizeStr = UnitFormatter.formatSize(totalUploadSize, 2, 2) + " (" + BackupFormatter.formatFileCount(fileCount) + "," + " " + BackupFormatter.formatDirCount(dirCount) + "," + " " + BackupFormatter.formatFileSize(fileSize) + ")";
		jLocalCopiedSizeVLabel.setText(totalUploadSizeStr);
	}//Of updateLocalCopiedSize()
	
	protected void updateTransferRate(long transferRate)
	{
		// The value is formatted with a unit prefix and the literal "bit/s" is appended; 0 gives
		// the formatted zero followed by "bit/s".
		String transferRateStr = UnitFormatter.formatWithUnitPrefix((transferRate), 2, 2) + "bit/s";
		jTransferRateVLabel.setText(transferRateStr);
	}//Of updateTransferRate()
	
	/**
	 * Left empty here.
	 */
	protected void onShow()
	{
	}//Of onShow

	
	
	/** Handles the cancel / close button.*/
	protected void handleButtonClick()
	{
		// While the button is disabled, clicks and programmatic calls do nothing.
		if(!jCancelButton.isEnabled())
		{
			return;
		}//Of if
		
		// With Close, resources are released and the ad panel stopped before the superclass
		// handles the click.
		if("CLOSE".equals(jCancelButton.getActionKey()))
		{
			cleanUp();
			refreshAdPanel();
			super.handleButtonClick();
		}//Of if
		else if("CANCEL".equals(jCancelButton.getActionKey()))
		{
			// With Cancel, the request goes through user confirmation in cancelBackup.
			cancelBackup();
		}//Of if
	}//Of handleButtonClick
	
	
	protected void cleanUp()
	{
		try
		{
			// Any exception from releasing resources is ignored, so closing continues.
			UiResources.release();
		}//Of try
		catch(Exception ex)
		{
		}//Of catch
	}//Of cleanUp
	
	public void refreshAdPanel()
	{
		// Stops the ad panel's updates, then the ad itself.
		adPanel.stopUpdates();
		adPanel.stopAd();
	}//Of refreshAdPanel

	protected void enableCancel()
	{
		// Until this runs, the Cancel button is disabled and handleButtonClick ignores it.
		jCancelButton.setEnabled(true);
	}//Of enableCancel
	
	/** Mark backup as finished. */
	protected void onBackupFinished()
	{
		// Stops the elapsed-time counter first. The upload bar and time-left label are set to
		// finished only when the run was neither cancelled nor already finished.
		applyTheme();
		
		if(!cancelled && !finished)
		{
			updateTimeLeft(0, 0);
			jBackupProgressBar.setProgress(100);
		}//Of if
		
		// From here on, handleButtonClick treats the button as Close; View Log is enabled at the
		// same time.
		jCancelButton.setActionKey("CLOSE");
		jCancelButton.setButtonText(Messages.messages.getMessage("CLOSE"));
		
		jCancelButton.setEnabled(true);
		jOKButton.setEnabled(true);
	}//Of onBackupFinished
	
	
	///////////////////////////////////////////////////////////////////////////
	// Static Methods
	/////////////////////////////////////////////////////////////////////////
	
	
	/** Runs the backup wrapped in a dialog. */
	public static void runInDialog(Dialog owner, BackupSet backupJob, String userName, String password)
		throws LotusExpt, 
			   MSExchangeExpt, 
			   MSVMExpt, 
			   SQLServerExpt.UnableToLoadLibrary, 
			   SystemStateExpt.SystemStateNotAvailable, 
			   BackupException, 
			   BackupSetException, 
			   BackupRunException, 
			   BackupDestinationException, 
			   IOException, 
			   InterruptedException,
			   SQLException
	{
		// The dialog is made visible only if runBackup returns without throwing. On failure,
		// runBackup's catch has already switched the button to Close, so handleButtonClick closes
		// the dialog before the exception is rethrown.
		JMultitaskBackupProgressDialog progressBackupDialog = new JMultitaskBackupProgressDialog(owner);
		progressBackupDialog.layoutComponents2();
		
		// close the dialog if the backup fails
		try
		{
			progressBackupDialog.runBackup(backupJob, userName, password);
			progressBackupDialog.setVisible(true);
		}//Of try
		catch (Throwable ex)
		{
			progressBackupDialog.handleButtonClick();
			throw ex;
		}//Of catch
	}//Of runInDialog
	
	
	
	/** Runs the backup wrapped in a frame. */
	public static void runInFrame(Frame owner, BackupSet backupJob, String userName, String password)
		throws LotusExpt, 
			   MSExchangeExpt, 
			   MSVMExpt, 
			   SQLServerExpt.UnableToLoadLibrary, 
			   SystemStateExpt.SystemStateNotAvailable, 
			   BackupException, 
			   BackupSetException, 
			   BackupRunException, 
			   BackupDestinationException, 
			   IOException, 
			   InterruptedException, 
			   SQLException
	
	{
		// Same sequence as runInDialog, with a Frame as owner.
		JMultitaskBackupProgressDialog progressBackupDialog = new JMultitaskBackupProgressDialog(owner);
		progressBackupDialog.layoutComponents2();
		
		// close the dialog if the backup fails
		try
		{
			progressBackupDialog.runBackup(backupJob, userName, password);
			progressBackupDialog.setVisible(true);
		}//Of try
		catch (Throwable ex)
		{
			progressBackupDialog.handleButtonClick();
			throw ex;
		}//Of catch
	}//Of runInFrame
	
	
	/** Runs the backup in a dialog without an owner. */
	public static void runStandalone(BackupSet backupJob, String userName, String password)
		throws LotusExpt, 
			   MSExchangeExpt, 
			   MSVMExpt, 
			   SQLServerExpt.UnableToLoadLibrary, 
			   SystemStateExpt.SystemStateNotAvailable, 
			   BackupException, 
			   BackupSetException, 
			   BackupRunException, 
			   BackupDestinationException, 
			   IOException, 
			   InterruptedException, 
			   SQLException
	
	{
		// Same sequence as runInDialog, with a dialog that has no owner.
		JMultitaskBackupProgressDialog progressBackupDialog = new JMultitaskBackupProgressDialog();
		progressBackupDialog.layoutComponents2();
		
		// close the dialog if the backup fails
		try
		{
			progressBackupDialog.runBackup(backupJob, userName, password);
			progressBackupDialog.setVisible(true);
		}//Of try
		catch (Throwable ex)
		{
			progressBackupDialog.handleButtonClick();
			throw ex;
		}//Of catch
	}//Of runStandalone
	
	
} //Of JMultitaskBackupProgressDialog
