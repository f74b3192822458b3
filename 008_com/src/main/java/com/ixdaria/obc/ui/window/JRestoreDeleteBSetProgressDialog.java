/*
 * Shows progress while all files of one backup set are deleted, and lets the user cancel the run
 * or open its delete log afterwards. showProgress builds the dialog, whose constructor lays out
 * the message, path and progress widgets, and then calls startDelete before setVisible.
 * startDelete attaches a new DeleteBSetProgressListener to the shared progressEvent dispatcher,
 * stores startTime and asks FileSearcher to delete the set; updateProgress puts each
 * DeleteProgress on screen. The Cancel button switches between two command keys: CANCEL, which
 * confirms through initialize and asks FileSearcher to cancel, and CLOSE, set by applyTheme, which
 * stops the ad panel and closes the dialog.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaDottedLabel;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaProgressBar;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.DeleteProgress;
import com.ixdaria.obc.FileSearcher;
import com.ixdaria.obc.SearchEventDispatcher;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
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

public class JRestoreDeleteBSetProgressDialog extends JBasicCtrlDialog 
{
    /**
     * Set to true by initialize once the user confirms cancelling.
     */
    protected boolean           cancelled       = false;
	protected SearchEventDispatcher progressEvent   = new SearchEventDispatcher();
	protected BackupSet         backupSet       = null;
	/**
	 * The formatted start time is passed to the delete call and later to the log dialog, so the
	 * log shown matches this run.
	 */
	protected String            startTime       = "";

	protected JBackupTitledPanel jDeletePanel       = new JBackupTitledPanel();
	JPanel jDeleteContentPanel        = new JPanel();
	BorderLayout jDeleteContentPanelBorderLayout = new BorderLayout();
    JPanel jNDeleteContentPanel        = new JPanel();
    BorderLayout jNDeleteContentPanelBorderLayout = new BorderLayout(0, 5);
    JPanel jMsgPanel = new JPanel();
    JIxdariaProgressBar jDeleteProgressBar = new JIxdariaProgressBar(this);
    GridLayout jMsgPanelGridLayout = new GridLayout(0,1,0,2);
    JIxdariaLabel jMsgLabel = new JIxdariaLabel();
    JPanel jCurrentPathPanel = new JPanel();
    BorderLayout jCurrentPathPanelBorderLayout = new BorderLayout();
    JIxdariaLabel jCurrentDriveLabel = new JIxdariaLabel();
    JIxdariaDottedLabel jCurrentFileLabel = new JIxdariaDottedLabel(4);
    JAdPanel adPanel = new JAdPanel();

    private static final Icon LogButtonIcon =
   		new ImageIcon(JBackupProgressDialog.class.getResource("/images/ico-b_log.png"));

// start constructors
	protected JRestoreDeleteBSetProgressDialog()
	{
        registerListener();
	}
	
	protected JRestoreDeleteBSetProgressDialog(Frame parent)
	{
		super(parent);
        registerListener();
	}

	protected JRestoreDeleteBSetProgressDialog(Dialog parent)
	{
		super(parent);
        registerListener();
	}
// end constructors

// start initialization
	
	private void registerListener()
	{
        // A failure while building is printed, and the dialog is still constructed.
        try
		{
			buildPanels();
			setupButtons();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void buildPanels()
	{
		setTitle(Messages.resources.getMessage("DELETE"));

		jDeleteContentPanel.setLayout(jDeleteContentPanelBorderLayout);
        jNDeleteContentPanel.setLayout(jNDeleteContentPanelBorderLayout);
        jMsgPanel.setLayout(jMsgPanelGridLayout);
	
        jNDeleteContentPanel.setBorder(BorderFactory.createEmptyBorder(36,36,36,36));
		jNDeleteContentPanel.setOpaque(false);
		jDeleteContentPanel.setOpaque(false);
		jMsgPanel.setOpaque(false);
               
		// The message panel (message line above the drive and file labels) sits above the progress
		// bar, and both sit at the top of the content panel.
		jDeleteContentPanel.add(jNDeleteContentPanel, BorderLayout.NORTH);
		jNDeleteContentPanel.add(jDeleteProgressBar, BorderLayout.CENTER);
		jNDeleteContentPanel.add(jMsgPanel, BorderLayout.NORTH);
		jMsgPanel.add(jMsgLabel);
		jCurrentPathPanel.setLayout(jCurrentPathPanelBorderLayout);
        jCurrentPathPanel.setOpaque(false);
        jMsgPanel.add(jCurrentPathPanel);

		jCurrentPathPanel.add(jCurrentDriveLabel, BorderLayout.WEST);              
		jCurrentPathPanel.add(jCurrentFileLabel, BorderLayout.CENTER);              
        jMsgPanel.add(jCurrentPathPanel);
	}	

    private void setupButtons()
    {
        jDeletePanel.setTitle(Messages.resources.getMessage("DELETE_PROGRESS"));
        jDeletePanel.getContentPanel().add(jDeleteContentPanel, BorderLayout.CENTER);
        jDeletePanel.getTitleLabel().setBorder(BorderFactory.createEmptyBorder(0,34,0,10));
        getContentPanel().setBorder(null);
        getContentPanel().setOpaque(false);
		getContentPanel().add(jDeletePanel, BorderLayout.CENTER);
        getContentPane().add(adPanel, BorderLayout.SOUTH);

        jOKButton.setCaption(Messages.resources.getMessage("VIEW_LOG"));
        jOKButton.setButtonIcon(LogButtonIcon);
        // View Log and Cancel both start disabled: startDelete enables Cancel, and applyTheme
        // enables both.
        jOKButton.setEnabled(false);
        
        jCancelButton.setCommandKey("CANCEL");
        jCancelButton.setEnabled(false);
        
		minimumSize = new Dimension(468, 0);
		jDeleteProgressBar.setStringPainted(false);
		jDeleteProgressBar.setIndeterminate(false);
		jDeleteProgressBar.setValue(0);

        // *** Help Manual (start) *** //
        setHelpId();
        // *** Help Manual (end) *** //

    }

    /**
     * <b>Summary: </b><br>
     *     Set context help ID of this dialog. <br>
     */
    private void setHelpId()
    {
        DialogUtil.setHelpId(jOKButton, "OBM-MF-10017");
    }

// end initialization
	
// start methods	
	protected void showLogDialog(String type)
	{
		// With no backup set recorded there is no log to show.
		if (backupSet == null) return;
		JDeleteLogDialog dialog = new JDeleteLogDialog(this,
						   				backupSet.getId(),
									   	startTime,
									   	type);
		dialog.setBackupSetSelectable(false);			   
		dialog.setDateSelectable(false);									   
		dialog.setVisible(true);
	}
	
	protected void onOk()
	{
		// super.onOk is not called, so OK opens the log with an empty type and leaves this dialog
		// open.
		showLogDialog("");
	}

	private void startDelete(BackupSet bset)
	{
		AgentContext context = AppContext.getAgentContext();
		// Without an agent context nothing starts: the title is unchanged and both buttons stay
		// disabled.
		if (context == null) return;
		backupSet	= bset;
		String name	= (backupSet != null) ? backupSet.getName() : "";
		// A name such as " Docs " gives the title suffix " (Docs)"; a null or blank name adds no
		// suffix.
		name 		= (name != null) ? name.trim() : "";
		// A null bset reaches this point with an empty name, but backupSet.getId() then throws
		// inside the try and ends in the catch.
		setTitle(Messages.resources.getMessage("DELETE_ALL_FILES_IN_BSET") + (("".equals(name)) ? "" : " (" + name + ")"));
 
 		// Clearing first leaves exactly one listener for this run on the dispatcher.
 		progressEvent.removeAllListeners();
		DeleteBSetProgressListener obliterateListener = new DeleteBSetProgressListener(this);
		progressEvent.addListener(obliterateListener);

		try
		{
            jCancelButton.setEnabled(true);
			// The bar runs indeterminate while deleting, because updateProgress never sets a
			// value.
			jDeleteProgressBar.setIndeterminate(true);
			startTime = com.ixdaria.afc.util.TimeUtil.formatTime(System.currentTimeMillis());
			FileSearcher.deleteBackupSet(context, backupSet.getId(), startTime, progressEvent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
            // On failure the dialog switches to its CLOSE state so the user can leave, and then
            // shows the error text.
            applyTheme();
            new JMessageDialog(this, e.getMessage(), 0).setVisible(true);
		}
	}

	protected void updateProgress(DeleteProgress progress)
	{
		// Splits the path into a drive part and the rest. With separator "/", "/home/a.txt" gives
		// drive "/" and file "home/a.txt", while a path with no separator leaves the drive empty
		// and puts the whole path in the file label.
		String path = progress.path;
		String drive = "";
		String s = "";
		if (path != null && !"".equals(path)) {
			int pos = path.indexOf(File.separator);
			if (pos != -1) {
				// a doubled separator right after the first one (e.g. a UNC prefix) belongs to the drive part
				int nextPos = path.indexOf(File.separator, pos + 1);
				if (nextPos != -1 && nextPos == pos + 1) {
					drive = path.substring(0, nextPos + 1);
					s = path.substring(nextPos + 1);
				} else {
					drive = path.substring(0, pos + 1);
					s = path.substring(pos + 1);
				}
			} else {
				s = path;
			}
		}
		
		jCurrentDriveLabel.setText(drive);
		// Re-lays out the path panel after the drive label's text changes and before the file
		// label gets its text.
		jCurrentPathPanel.validate();
		jCurrentFileLabel.setText(s);
		jMsgLabel.setText(progress.message);
	}

	protected void initialize()
	{
		int option = JBasicConfirmDialog.confirm(
			this,
			Messages.resources.getMessage("CONFIRM_DELETE_CANCEL"),
			Messages.resources.getMessage("CONFIRM_DELETE_CANCEL_QUESTION"));
		// Any answer other than 2 returns here and leaves the delete running.
		if (option != 2) return;
		if (progressEvent != null)
		{
            cancelled = true;
			try
			{
				FileSearcher.cancel();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
            // Cancel is disabled so it cannot be pressed twice, unless applyTheme has already
            // turned it into Close, which must stay usable.
            if (!"CLOSE".equals(jCancelButton.getCommandKey()))
        	{
                jCancelButton.setEnabled(false);
        	}
		}
		else
		{
			// Switches straight to the CLOSE state.
			applyTheme();
		}
	}

	protected void onShow()
	{
	}

    protected void handleButton()
    {
        // A disabled Cancel button, as during the wait after a cancel request, ignores clicks.
        if (!jCancelButton.isEnabled())
        {
            return;
        }

        if ("CLOSE".equals(jCancelButton.getCommandKey()))
        {
		    // Stops the ad panel before the base handler runs.
		    layoutComponents();
            super.handleButton();
        }
        else if("CANCEL".equals(jCancelButton.getCommandKey()))
		{
            initialize();
		}
    }

    public void layoutComponents()
    {        
        adPanel.stopUpdates();
        adPanel.stopAd();
    }

    /**
     * Puts the dialog in its end state: the bar is stopped and reset, Cancel becomes Close, and
     * View Log is enabled.
     */
    protected void applyTheme()
    {
        jDeleteProgressBar.setIndeterminate(false);
		jDeleteProgressBar.setValue(0);
        jCancelButton.setCommandKey("CLOSE");
        jCancelButton.setCaption(Messages.resources.getMessage("CLOSE"));
        jCancelButton.setEnabled(true);
	    jOKButton.setEnabled(true);
    }
// end methods
	   	
// start static methods

	public static void showProgress(Dialog parent, BackupSet bset)
	{
		// The delete is started before the dialog is made visible.
		JRestoreDeleteBSetProgressDialog dialog = new JRestoreDeleteBSetProgressDialog(parent);
		dialog.startDelete(bset);
		dialog.setVisible(true);
	}
// end static methods

}
