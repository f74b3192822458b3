package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.AppFlags; // BuildFlags = built AppFlags (uncCheckDisabled)
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

/**
 * Popup that hosts the advanced source panel and applies its edits on OK.
 */
public class JBSetAdvancedBackupSourcePanel$JBSetAdvancedBackupSourcePopupPanel extends JWizardPopupBasePanel
{
	private final JBSetAdvancedBackupSourcePanel sourcePanel;
	
	public JBSetAdvancedBackupSourcePanel$JBSetAdvancedBackupSourcePopupPanel(JBSetAdvancedBackupSourcePanel owner, UiContext uiContext, JPanel contentPanel)
	{
		super(uiContext);
		sourcePanel = owner;
		try
		{
			setSectionColor(JBSetAdvancedBackupSourcePanel.getSectionColor(sourcePanel));
			
			// Only OK and cancel are offered; the wizard and delete actions do not apply to this
			// popup.
			jHelpButton.setVisible(false); // wizardButton/deleteLink = the 008 base's jHelpButton/jDeleteItemTextLink (the 008 twin hides these two)
			
			jDeleteItemTextLink.setVisible(false);
		}
		catch (Exception error)
		{
			error.printStackTrace();
		}
		// Runs even when setup failed, so the popup still shows the given content.
		setContentPanel(contentPanel);
	}
	
	/**
	 * Work runs off the event thread because verifying a Windows user can block on user input or
	 * the network.
	 */
	public final void doEnter()
	{
		new Thread() 
		{
			public final void run()
			{
				/**
				 * Check selected backup source's UNC path
				 */
				boolean uncPathSelected = false;
				
				BackupSet backupSet = null;
				// New backup sets skip the UNC check entirely.
				if (!((backupSet = sourcePanel.backupSet) instanceof NewBackupSet))
				{
					// ignore UNC path checking if buildflags has disabled it
					if (!AppFlags.uncCheckDisabled)
					{
						java.util.List sourceList = sourcePanel.editedBackupSet.getSelectedSourceList();
						
						// Stops at the first UNC path found; one is enough to require
						// verification.
						for (Iterator iterator = sourceList.iterator(); (!uncPathSelected) && iterator.hasNext(); )
						{
							String path = iterator.next().toString();
							uncPathSelected = BackupSet.isUNCPath(path);
						}
						
						// if the selected backup source has UNC path, then verify user input
						if (uncPathSelected)
						{
							boolean verfied = BSetHandler.verifyWindowsUserAuthentication(mainController, sourcePanel.editedBackupSet); // picked 008 BSetHandler's name; listener = the base's mainController
							
							// stop here if the verification failed
							if (!verfied)
							{
								// Returning leaves the edits unapplied and the popup open.
								return;
							}
						}
					}
				}
				// Copies the edited clone back into the stored backup set, and only after any
				// verification passes.
				sourcePanel.editedBackupSet.clone(sourcePanel.backupSet);
				
				sourcePanel.onClose();
				
				// Closes the popup from the worker thread, not the event thread.
				JBSetAdvancedBackupSourcePanel$JBSetAdvancedBackupSourcePopupPanel.super.doEnter();
			}
		}.start();
	}
}
