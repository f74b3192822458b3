/*
 * Builds a Swing panel that shows the result of a data integrity check: an icon and message at the
 * top, then a header line and a result list for each backup set, then a footnote, all inside a
 * scroll pane pinned at 400 pixels high. The constructor builds the empty layout first and then
 * fills it, because showResult writes into components that buildLayout creates. A nested confirm
 * panel supplies the icon and the navigation buttons. It is created in showResult and later used
 * by confirmExit and closePopup, which wait on it for the user's answer. In test mode confirmExit
 * keeps asking a second question for as long as the popup's answer is not yes.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.obx.ui.BasicConfirmController;
import com.ixdaria.obx.util.integritycheck.BackupSetResult;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class JDataIntegrityCheckResultPanel extends JPanel implements RestorePanel
{

	private MainController controller;
	/**
	 * Stays null until showResult runs, which is why closePopup checks for null.
	 */
	private JDataIntegrityCheckResultPopupPanel popupPanel = null;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jDetailWarnInfoPanel;
	private JFixedWidthPanel fixedWidthPanel;
	protected JIxdariaTextLabel iconLabel;
	private JPanel jResultContentPanel;
	private JIxdariaTextParagraph messageParagraph;
	private JPanel jResultPanel;
	
	public JDataIntegrityCheckResultPanel(MainController controller, String msg, boolean isTestMode, ArrayList<BackupSetResult> result, boolean isVerbose)
	{
		init(controller, msg, isTestMode, result, isVerbose);
	}


	/**
	 * Any exception from building or filling is printed and swallowed, so construction always
	 * completes even if the panel is only partly filled.
	 */
	private void init(MainController controller, String msg, boolean isTestMode, ArrayList<BackupSetResult> result, boolean isVerbose)
	{
		this.controller = controller;
		
		try 
		{
			// Must run before showResult, which uses iconLabel, messageParagraph, jResultPanel and
			// scrollPane; these are still null until buildLayout creates them.
			buildLayout();
			showResult(controller, msg, isTestMode, result, isVerbose);
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}
	
	private void showResult(MainController controller, String msg, boolean isTestMode, ArrayList<BackupSetResult> result, boolean isVerbose) 
	{		
		// A new popup is made for each result, with this panel as its content; its init returns
		// the inherited warning icon shown beside the message.
		popupPanel = new JDataIntegrityCheckResultPopupPanel(controller, isTestMode);
		popupPanel.setContentPanel(this);
		iconLabel.setIcon(popupPanel.init());		
		messageParagraph.setForeground(messageTextColor);
		// Replaces the placeholder text that buildLayout put in the paragraph.
		messageParagraph.setText(msg);
		populateWarnInfo(result, isVerbose);	
		
        // The legend goes in the SOUTH slot of jResultPanel, below the per-set details in CENTER.
        JIxdariaTextParagraph file = new JIxdariaTextParagraph();
        file.setText("* " + Messages.bundle.getMessage("FILE_COUNT") + " (" + Messages.bundle.getMessage("FILE_SIZE") + ")");
        file.setOpaque(false);
        file.setForeground(Color.WHITE);
        jResultPanel.add(file, BorderLayout.SOUTH);		
		
		jResultPanel.setVisible(true);
		// Scrolls back to the top so the message is visible first, however long the lists are.
		scrollPane.scrollToTop();
	}
	
	private void populateWarnInfo(ArrayList<BackupSetResult> result, boolean isVerbose)
	{
		// Clears earlier rows so a repeated call does not stack old results; on null or empty
		// input the detail area is left blank.
		jDetailWarnInfoPanel.removeAll();
		
		if (result == null || result.isEmpty())
		{
			return;
		}
		
		// Each backup set takes two grid rows, header then list, so set i uses rows 2i and 2i+1;
		// three sets fill rows 0 to 5.
		int ctr = 0;
		GridBagConstraints constraints = null;
		Iterator<BackupSetResult> iterator = result.iterator(); 
		
		while (iterator.hasNext())
		{
			BackupSetResult setResult = iterator.next();
			
			// create backup set header panel
			JPanel backupSetPanel = createBackupSetPanel(setResult.getBackupSetName());
			
			// The 15-pixel top gap separates one set from the previous one, while the list below
			// gets only 5 pixels under its own header.
			backupSetPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
			constraints = new GridBagConstraints();
			
			constraints.gridx = 0;
			constraints.gridy = ctr++;
			// With gridx fixed at 0 and horizontal fill, all rows stack in one column at the full
			// width of the panel.
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.PAGE_START;
			
			jDetailWarnInfoPanel.add(backupSetPanel, constraints);			
			
			// create detail list panel
			JDataIntegrityCheckResultList checkResultList = new JDataIntegrityCheckResultList();
			checkResultList.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
			checkResultList.setResults(setResult.getResults(), isVerbose);
			
			constraints = new GridBagConstraints();
			
			constraints.gridx = 0;
			constraints.gridy = ctr++;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.PAGE_START;
			
			jDetailWarnInfoPanel.add(checkResultList, constraints);
			
		}
	}
	
	private JPanel createBackupSetPanel(String backupSetName)
	{
		JPanel backupSetPanel = new JPanel();
		backupSetPanel.setOpaque(false);
		backupSetPanel.setLayout(new BorderLayout());
		
		// The label reads as the BACKUP_SET bundle message, a colon, then the set name.
		backupSetName = Messages.bundle.getMessage("BACKUP_SET") + ": " + backupSetName;
		
		JIxdariaTextParagraph backupSetLabel = new JIxdariaTextParagraph();
		backupSetLabel.setTextWithAlignment(backupSetName, 0);
		backupSetLabel.setForeground(Color.WHITE);
		
		backupSetPanel.add(backupSetLabel, BorderLayout.CENTER);
		
		return backupSetPanel;
	}
	
	/**
	 * In normal mode this returns the popup's answer. In test mode it returns true once the
	 * popup's answer is yes, and false if the user answers yes to the second exit question.
	 * Example: the user declines the popup, the question appears, BACK is chosen, the popup is
	 * shown again, the user accepts, and the loop ends with true.
	 */
	public boolean confirmExit(boolean isTestMode)
	{		
		// Normal
		if (!isTestMode)
		{
			// Relies on showResult having created popupPanel.
			return popupPanel.isYes();
		}
		// Test mode
		else
		{
			// Popup confirm dialog for exit after data integrity check test mode
	    	JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(controller)		    	
		    {
					@Override
					public void showMessage(int msgType, String msgText, boolean displayCommand)
					{
						// Button labels are reset on every showMessage call, just before the base
						// class displays the dialog.
						jOKButton.setButtonText(Messages.bundle.getMessage("EXIT"));
						jCancelButton.setButtonText(Messages.bundle.getMessage("BACK"));
						super.showMessage(msgType, msgText, displayCommand);
					}
		    };
		    confirmPanel.setSectionColor(UTILITIES_SECTION_COLOR);
		    
		    while (!popupPanel.isYes())
		    {
		    	// message type 3: question
		    	confirmPanel.showMessage(3, Messages.bundle.getMessage("CONFIRM_EXIT_AFTER_DIC_TEST_MODE_QUESTION"), true);

		    	if (confirmPanel.isYes())
		    	{
		    		return false;
		    	}
		    	else
		    	{
		    		// Shows the popup again and waits, so the loop condition reads a fresh answer.
		    		closePopup();
		    	}
		    }
	    	
	    	return true;
		}		
	}
	
	public void closePopup()
	{
		if (popupPanel != null)
		{
			popupPanel.buildNavigationPanel();
		}
	}
	
	/**
	 * An empty hook that the View Log button calls; subclasses supply the behaviour.
	 */
	protected void onClose()
	{						
			
	}
	
	private void buildLayout()
	{
		// All three size queries force the height to 400 and keep the width from the superclass,
		// so the outer GridBag layout gives the scroll pane that height whatever its content.
		scrollPane = new JIxdariaScrollPane()
		{
			
			@Override
			public Dimension getMaximumSize() 
			{
				Dimension d = super.getMaximumSize();
				d.height = (int) 400;
				return d;
			}
			
			@Override
			public Dimension getMinimumSize() 
			{
				Dimension d = super.getMinimumSize();
				d.height = (int) 400;
				return d;
			}
			
			@Override
			public Dimension getPreferredSize() 
			{
				Dimension d = super.getPreferredSize();
				d.height = (int) 400;
				return d;
			}
		};
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jResultPanel = new javax.swing.JPanel();
        jResultContentPanel = new javax.swing.JPanel();
        iconLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        messageParagraph = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
        jDetailWarnInfoPanel = new javax.swing.JPanel();
        
        this.setOpaque(false);
        this.setLayout(new java.awt.GridBagLayout());
        
        scrollablePanel.setLayout(new GridBagLayout());
        
        GridBagConstraints gridBagConstraints = null;
        
        fixedWidthPanel.setLayout(new BorderLayout());
        
        // Results panel
        jResultPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
        jResultPanel.setOpaque(false);
        jResultPanel.setLayout(new java.awt.BorderLayout());

        jResultContentPanel.setOpaque(false);
        jResultContentPanel.setLayout(new java.awt.BorderLayout());

        iconLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 5));
        iconLabel.setVerticalAlignment(com.ixdaria.afc.uicomponent.JIxdariaTextLabel.TOP);
        jResultContentPanel.add(iconLabel, java.awt.BorderLayout.WEST);

        // This placeholder text is overwritten by showResult.
        messageParagraph.setText("The result of data integrity check (TEST MODE) is as follow. Data corrupted items, checksum incorrect items and index broken data blocks will be deleted. Are you sure you want to continue?");
        jResultContentPanel.add(this.messageParagraph, java.awt.BorderLayout.CENTER);

        jResultPanel.add(jResultContentPanel, java.awt.BorderLayout.NORTH);

        jDetailWarnInfoPanel.setOpaque(false);
        jDetailWarnInfoPanel.setLayout(new GridBagLayout());
        jResultPanel.add(jDetailWarnInfoPanel, java.awt.BorderLayout.CENTER);

        fixedWidthPanel.add(jResultPanel, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // With vertical fill only, the fixed-width panel keeps its own width and is centred
        // horizontally, but it stretches to the viewport height.
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

        scrollPane.setViewportView(scrollablePanel);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // With horizontal fill, the scroll pane spans the width of this panel, and its height
        // comes from the 400-pixel override.
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.add(scrollPane, gridBagConstraints);
			
	}
	
	/**
	 * Data Integrity Check result popup panel
	 */
    public class JDataIntegrityCheckResultPopupPanel extends JBasicConfirmPanel
    {   

    	protected JIxdariaBorderButton viewLogButton;
    	
    	public JDataIntegrityCheckResultPopupPanel(MainController controller, boolean isTestMode)
    	{
    		super(controller);    	
    		
    		try 
    		{
				initButtons(isTestMode);
			} 
    		catch (Exception e) 
    		{
    			e.printStackTrace();
			}
    	}
    	
    	private void initButtons(boolean isTestMode)
    	{
	    	setSectionColor(UTILITIES_SECTION_COLOR);
	    	
	    	// Outside test mode the OK button is removed and Cancel is relabelled CLOSE, leaving
	    	// only Close and View Log.
	    	if (!isTestMode)
	    	{
	    		jNavigationButtonPanel.remove(jOKButton);
	    		setCancelButtonText(Messages.bundle.getMessage("CLOSE"));
	    	}
	    	
	    	viewLogButton = new JIxdariaBorderButton()
	    	{
	    		@Override
	    		protected void onClick(MouseEvent mouseEvent) 
	    		{
	    			JDataIntegrityCheckResultPanel.this.onClose();
	    		}
	    	};
	    	
	    	viewLogButton.setButtonText(Messages.bundle.getMessage("VIEW_LOG"));
	    	viewLogButton.setColor(this.getSectionColor());
	    	// View Log is appended after the buttons the base panel already placed.
	    	jNavigationButtonPanel.add(viewLogButton);
    	}
    	
    	protected Icon init() 
    	{    		
    		return warnTypeIcon;
    	}
    	
		/**
		 * Returns at once when mainController is null. Otherwise it queues display of the mask
		 * panel on the event dispatch thread and blocks until another thread notifies this popup;
		 * interrupts are ignored. The caller must not be the event dispatch thread, or the queued
		 * display would never run while it waits.
		 */
		public void buildNavigationPanel()
		{
			if (mainController == null)
					return;
			
            // Clears the previous answer before the dialog is shown again.
            option = BasicConfirmController.OPTION.UNKNOWN;
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    mainController.showMaskPanel(jMaskPanel);
                    jMaskPanel.revalidate();                    
                }
            });
            // wait for the answer
            try {synchronized(this){wait();}}catch(InterruptedException ignored){}
		}
    	
    	// override to make synchronize
        @Override
        protected synchronized void setContentPanel(JPanel contentPanel)
        {
        	// Runs under the same monitor, this popup instance, that buildNavigationPanel waits
        	// on.
        	super.setContentPanel(contentPanel);
        }
    }	
}
