/*
 * Shows a storage tree for a VMware location so the user can pick where a run-direct VM will be
 * migrated, and writes that choice back into a shared SelectionHandler. The constructor rejects a
 * null target helper or location handler, builds the layout and puts a Storage explorer in the
 * content area. The nested popup puts this panel's scrollable content into a wizard popup. On OK,
 * the popup checks that the explorer has a target and then copies the selection into the handler.
 * buildLayout creates every component again on each call, so any call that reaches the components
 * must come after it.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.vmware.VmInventoryItem;
import com.ixdaria.afc.vmware.VmLocation;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareTreeAlternateExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareTreeAlternateExplorer.Storage;
import com.ixdaria.cloudbacko.uicomponent.explorer.SelectionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JRunDirectVMwareVMMigrateLocationSourcePanel extends JPanel implements RestorePanel
{
	private MessageDisplay restoreContext = null;
	
	private JRunningPanel runningPanel;
	
	private VmInventoryItem restoreTargetUtil = null;
	private SelectionHandler selectedLocation = null;
	private JVMwareTreeAlternateExplorer storageExplorer = null;
	
	/**
	 * Passed unchanged to the Storage explorer together with the location taken from
	 * selectedLocation.
	 */
	private VmLocation vmInfo = null;
	
	private Color sectionColor = RESTORE_SECTION_COLOR;
	
	private JIxdariaScrollPane scrollPane; 
	private JIxdariaScrollablePanel scrollablePanel;
	private JFixedWidthPanel fixedWidthPanel;
	private JSubTitleLabel subTitleLabel;
	private JPanel jContentPanel;
	
	public JRunDirectVMwareVMMigrateLocationSourcePanel(MessageDisplay restoreContext, JRunningPanel runningPanel, VmInventoryItem restoreTargetUtil, SelectionHandler selectedLocation, VmLocation vmInfo) throws Exception
	{	
		// These two checks run before any field is set, so a missing argument stops construction
		// by throwing.
		if (restoreTargetUtil == null)
		{
			throw new Exception("Undefined VmRestoreTargetUtil");
		}
		
		if(selectedLocation == null)
		{
			throw new Exception("Undefined VSphereSelectedLocation");
		}
		
		this.selectedLocation = selectedLocation;
		
		this.restoreContext = restoreContext;
		
		this.runningPanel = runningPanel;
		
		this.restoreTargetUtil = restoreTargetUtil;
		
		this.vmInfo = vmInfo;
		
		try
		{
			buildLayout();
			
			// Replaces the "Inventory" placeholder that buildLayout sets.
			subTitleLabel.setText(Messages.instance.getMessage("STORAGE"));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		} 
		
		// Clears the content panel first so that the Storage explorer is its only child, placed in
		// the centre.
		jContentPanel.removeAll();
		storageExplorer = new Storage(restoreContext.getContext(), restoreTargetUtil, vmInfo, selectedLocation.getLocation());
		jContentPanel.add(storageExplorer, BorderLayout.CENTER);
	}
	
	public void showSourcePopup()
	{
		// The scrollable panel that already holds the explorer is passed in before the popup's
		// constructor rebuilds this panel's layout, so the popup shows the existing explorer
		// content.
		JRestoreVMwareMigrateSourcePopupPanel popup = new JRestoreVMwareMigrateSourcePopupPanel(this, restoreContext, scrollablePanel); 
		popup.close();
	}

	public static class JRestoreVMwareMigrateSourcePopupPanel extends JWizardPopupBasePanel
	{
		private MessageDisplay uiContext;
		private final JRunDirectVMwareVMMigrateLocationSourcePanel owner;

		public JRestoreVMwareMigrateSourcePopupPanel(JRunDirectVMwareVMMigrateLocationSourcePanel owner, MessageDisplay uiContext, JPanel jMiddleContainer) 
		{
			super(uiContext.getContext());

			this.owner = owner;
			this.uiContext = uiContext;
			
			try
			{
				// rebuilds the owner's layout before showing it in the popup
				owner.buildLayout();
				
				setSectionColor(owner.sectionColor);
				
				this.helpButton.setVisible(false);
				
				this.deleteLink.setVisible(false);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}


			setContentPanel(jMiddleContainer); 
		}
		
		private void applySelection()
		{
			// The explorer stores its chosen storage in the owner's SelectionHandler, the same
			// object the caller passed in, before the popup's normal OK handling runs.
			owner.storageExplorer.applySelection(owner.selectedLocation); 
			
			super.onOk();
		}

		@Override
		protected void onOk()
		{
			// validate for selected destination
			if(owner.storageExplorer.hasTarget())
			{
				if(owner.runningPanel != null)
				{
					// With a running panel, the selection is applied on a new thread while a wait
					// message is shown. The finally block removes the mask even if applySelection
					// throws.
					new Thread()
					{
						@Override
						public void run()
						{
							owner.runningPanel.showWaitMessage();
							try
							{
								applySelection(); 
							}
							finally
							{
								owner.runningPanel.removeMask(); 
							}
						}
					}.start();
				}
				else
				{
					// Without a running panel, the selection is applied on the calling thread and
					// no wait message is shown.
					applySelection();
				}
			}
			else
			{
				uiContext.showMessage(0, Messages.instance.getMessage("NO_DESTINATION_SELECTED_MSG"));
			}
		}
	}
	
	/**
	 * set section color
	 */
	public void setSectionColor(Color sectionColor)
	{
		// A null colour is ignored, so the colour that was set before stays in use.
		if (sectionColor == null) return;
		
		this.sectionColor = sectionColor;
		
		// subTitleLabel must already exist, so this works only after buildLayout has run.
		subTitleLabel.setForeground(sectionColor);
	}
	
	private void buildLayout()
	{
		// Each call makes new components, so a second call throws away the earlier component tree
		// along with any explorer that was added to it.
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		subTitleLabel = new JSubTitleLabel();
		jContentPanel = new JPanel();
		
		setOpaque(false);
		setLayout(new BorderLayout());
		
		// Only the vertical scroll bar can appear, so the fixed-width content scrolls up and down
		// but never sideways.
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setLayout(new GridBagLayout());
		
		// The 32-pixel top border and 20-pixel vertical gap separate the subtitle from the content
		// below it.
		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		fixedWidthPanel.setLayout(new BorderLayout(0, 20));
		
		subTitleLabel.setForeground(RESTORE_SECTION_COLOR);
		subTitleLabel.setText("Inventory");
		
		fixedWidthPanel.add(subTitleLabel, BorderLayout.NORTH);
		
		jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());
		
		fixedWidthPanel.add(jContentPanel, BorderLayout.CENTER);
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
        
        // Vertical fill with both weights at 1.0 stretches the fixed-width panel to the viewport
        // height and centres it horizontally in the space left over.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints);
		
		scrollPane.setViewportView(scrollablePanel);
		
		add(scrollPane, BorderLayout.CENTER);
	}
}
