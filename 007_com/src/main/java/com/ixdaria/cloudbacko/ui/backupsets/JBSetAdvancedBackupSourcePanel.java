/*
 * Shows a file explorer over a copy of a backup set's sources, plus a popup that writes that copy
 * back to the original. The constructor clones the set, builds the layout and then attaches the
 * explorer, which needs the content panel that buildUI creates. showPopup moves the scrollable
 * panel into a popup. When the popup applies, it may first authenticate a Windows user if a
 * selected source is a UNC path, then hands the working set to the original and calls onApply
 * before finishing its own apply.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileExplorer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JBSetAdvancedBackupSourcePanel extends JPanel implements RestorePanel
{
	private MainController context;
	
	Color sectionColor;
	
	protected BackupSet originalBSet = null;
	/**
	 * Explorer edits go to this clone, so the original changes only when the popup applies.
	 */
	protected BackupSet workingBSet = null;
	
	private JFileExplorer fileExplorer = null;
	
	private JSubTitleLabel titleLabel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jContentPanel;
	private JFixedWidthPanel fixedWidthPanel;
	
	public JBSetAdvancedBackupSourcePanel(MainController context, Color sectionColor, BackupSet originalBSet) throws Exception
	{
		this.context = context;
		this.sectionColor = sectionColor;
		this.originalBSet = originalBSet;
		
		workingBSet = originalBSet.clone();
		
		// Order matters: setupExplorer adds into jContentPanel, which only exists after buildUI
		// has run.
		initialize();
		setupExplorer();
	}
	
	private void initialize()
	{
		try
		{
			buildUI();
			refreshTitle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void refreshTitle()
	{
		titleLabel.setText(Messages.messages.getMessage("ADVANCED_BACKUP_SOURCE"));
	}
	
	/**
	 * The explorer is created and loaded only once; later calls clear the content panel before
	 * re-adding it, so it never appears twice.
	 */
	private void setupExplorer() throws Exception
	{
		if (fileExplorer == null)
		{
			fileExplorer = new JFileExplorer(context);
			if (originalBSet != null)
			{
				fileExplorer.setBackupSet(workingBSet);
				fileExplorer.refresh();
			}
		}
		
		jContentPanel.removeAll();
		jContentPanel.add(fileExplorer, BorderLayout.CENTER);
	}
	
	/**
	 * The popup takes this panel's scrollablePanel as its content, so the same title and explorer
	 * components are shown inside it.
	 */
	public void showPopup()
	{
		new JBSetAdvancedBackupSourcePopupPanel(this, context, scrollablePanel).display();
	}
	
	/**
	 * Does nothing here; the popup calls it right after handing the working set to the original.
	 */
	public void onApply()
	{
	}
	
	final void buildUI()
	{
		GridBagConstraints gridBagConstraints;

    scrollPane = new JIxdariaScrollPane();
    scrollablePanel = new JIxdariaScrollablePanel();
    fixedWidthPanel = new JFixedWidthPanel();
    titleLabel = new JSubTitleLabel();
    jContentPanel = new JPanel();

    setOpaque(false);
    setLayout(new BorderLayout());

    scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    scrollablePanel.setLayout(new GridBagLayout());

    fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
    fixedWidthPanel.setLayout(new BorderLayout(0, 20));

    titleLabel.setForeground(sectionColor);
    // This literal is replaced by the localized message when refreshTitle runs after buildUI.
    titleLabel.setText("Advanced Backup Source");
    fixedWidthPanel.add(titleLabel, BorderLayout.NORTH);

    jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
    jContentPanel.setOpaque(false);
    jContentPanel.setLayout(new BorderLayout());
    fixedWidthPanel.add(jContentPanel, BorderLayout.CENTER);

    gridBagConstraints = new GridBagConstraints();
    // Vertical fill with both weights at 1 lets the fixed-width panel take the full height while
    // staying centered horizontally.
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

    scrollPane.setViewportView(scrollablePanel);

    add(scrollPane, BorderLayout.CENTER);
	}
	
	public static class JBSetAdvancedBackupSourcePopupPanel extends JWizardPopupBasePanel
	{
		final JBSetAdvancedBackupSourcePanel owner;
		
		public JBSetAdvancedBackupSourcePopupPanel(JBSetAdvancedBackupSourcePanel owner, MainController controller, JPanel scrollablePanel)
		{
			super(controller);
			this.owner = owner;
			
			initPanel();
			setContentPanel(scrollablePanel);
		}
		
		private void initPanel()
		{
			try
			{
				owner.refreshTitle();
				initButtons();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		private void initButtons()
		{
			setSectionColor(owner.sectionColor);
			applyButton.setVisible(false);
			cancelButton.setVisible(false);
		}
		
		@Override
		protected void applyChanges()
		{
			// Runs on a new thread. The UNC check covers only existing sets while the flag is off,
			// and the loop stops at the first UNC source. If authentication fails, the thread
			// returns before the working set reaches the original and before the base
			// applyChanges, leaving the original untouched.
			new Thread()
			{
				@Override
				public void run()
				{
					// authenticate the Windows user when a selected source is a UNC path
					if (!BSetHandler.isNewBackupSet(owner.originalBSet) && !AppFlags.uncCheckDisabled)
					{
						boolean isUNC = false;
						Iterator iterator = owner.workingBSet.getSelectedSourceList().iterator();
						while (!isUNC && iterator.hasNext())
						{
							isUNC = BackupSet.isUNCPath((String) iterator.next());
						}
						
						if (isUNC)
						{
							boolean pass = BSetHandler.authenticateWindowsUser(controller, owner.workingBSet);
							if (!pass)
							{
								return;
							}
						}
					}
					
					owner.workingBSet.clone(owner.originalBSet);
					owner.onApply();
					
					// called at the end of the thread, after the checks above
					JBSetAdvancedBackupSourcePopupPanel.super.applyChanges();
				}
			}.start();
		}
	}
}
