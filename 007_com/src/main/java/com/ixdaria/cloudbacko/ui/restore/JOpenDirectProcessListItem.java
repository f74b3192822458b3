/*
 * Process-list item for an OpenDirect run of a restore set. The constructor hides the start and
 * stop buttons, builds the content panel of node rows and replaces the progress panel's status
 * view. createListeners supplies an adapter that turns node added, removed and updated events into
 * changes to that panel, and volumes are routed through the row of their disk. runRestore hands
 * the job to BackupSetUtil.runOpenDirect. At most one wizard is kept open, since opening another
 * or cancelling dismisses it.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.cloudbacko.ProcessListener;
import com.ixdaria.cloudbacko.RestoreLocation;
import com.ixdaria.cloudbacko.SelectionState;
import com.ixdaria.cloudbacko.core.bset.opendirect.AbstractNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.NodeAdapter;
import com.ixdaria.cloudbacko.core.bset.opendirect.NodeListener;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectDisplay;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectFileSystem;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.MountUtils$VDiskNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.OpenDirectVirtualDisk;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.BackupSetUtil;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JListConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JMultiConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JOpenDirectLogPanel;
import com.ixdaria.cloudbacko.uicomponent.JProgressStatusPanel$OpenDirect;
import com.ixdaria.cloudbacko.uicomponent.JRestoreLogPanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDialog;
import com.ixdaria.obx.core.profile.RestoreFileProfile;
import com.ixdaria.obx.core.profile.RestoreLocationOptions;

import java.awt.BorderLayout;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JOpenDirectProcessListItem extends JRestoreProcessListItem {
	/**
	 * Caller's listener, appended after the internal adapter; it may be null.
	 */
	private ProcessListener listener;
	
	JOpenDirectProcessListItem$JListContentPanel contentPanel;
	
	/**
	 * The single open wizard, or null when none is open.
	 */
	private JOpenDirectWizardPanel wizardPanel = null;
	
	public JOpenDirectProcessListItem(MessageDialog parent, RestoreSet restoreSet, ProcessListener listener) {
		super(parent, restoreSet);
		
		this.listener = listener;
		
		startButton.setVisible(false);
		stopButton.setVisible(false);
		
		// setup content panel
		contentPanel = new JOpenDirectProcessListItem$JListContentPanel(this);
		
		// setup progress panel
		for(MouseListener m : Arrays.asList(jProgressPanel.getMouseListeners())) {
			jProgressPanel.removeMouseListener(m);
		}
		// By now every mouse listener has been removed from the progress panel, so the panel no
		// longer reacts to clicks, and the OpenDirect status view goes in its centre.
		progressStatus = new JProgressStatusPanel$OpenDirect();
		jProgressPanel.add(progressStatus, BorderLayout.CENTER);
	}
	
	/**
	 * Returns the content panel for the caller to place; nothing is built here.
	 */
	public JOpenDirectProcessListItem$JListContentPanel configure() {
		return contentPanel;
	}
	
	@Override
	protected SelectionState createJob() {
		return new NodeListener();
	}
	
	@Override
	protected ProcessListener[] createListeners() {
		List<ProcessListener> listeners = new ArrayList<ProcessListener>();
		
		// Add listener to listen to node events
		listeners.add(new NodeAdapter() {
			@Override
			public void processStarted(LogEvent event) {
				// do nothing here
			}
			
			@Override
			public void processEnded(LogEvent event) {
				// do nothing here
			}
			
			@Override
			public void nodeAdded(LogEvent event) {
				AbstractNode node = (AbstractNode) event.getData();
				
				// File systems and disk nodes are top-level rows, and the UI is refreshed only
				// when a row was actually added.
				if (node instanceof OpenDirectFileSystem || node instanceof MountUtils$VDiskNode) {
					if (contentPanel.addItem(node) != null) {
						updateUI();
					}
				} else if (node instanceof OpenDirectVirtualDisk) {
					// Volumes have no row of their own in this panel. They are found through the
					// row of their disk node, and the UI is refreshed only if that disk row
					// returns an entry for the volume.
					JOpenDirectProcessListItem$JListContentItem item = contentPanel.findItem(((OpenDirectVirtualDisk) node).getDiskNode());
					if (item instanceof JOpenDirectProcessListItem$VDiskItem) {
						JOpenDirectProcessListItem$JListContentItem vol = ((JOpenDirectProcessListItem$VDiskItem) item).findItem(node);
						
						if (vol != null) {
							updateUI();
						}
					}
				}
			}
			
			@Override
			public void nodeRemoved(LogEvent event) {
				AbstractNode node = (AbstractNode) event.getData();
				
				if (node instanceof OpenDirectFileSystem || node instanceof MountUtils$VDiskNode) {
					// removeItem returns false for an unknown node, which skips the refresh.
					if (contentPanel.removeItem(node)) {
						updateUI();
					}
				} else if (node instanceof OpenDirectVirtualDisk) {
					JOpenDirectProcessListItem$JListContentItem item = contentPanel.findItem(((OpenDirectVirtualDisk) node).getDiskNode());
					// For a volume, the UI is refreshed only when its disk row reports that it
					// holds it.
					if (item instanceof JOpenDirectProcessListItem$VDiskItem &&
							((JOpenDirectProcessListItem$VDiskItem) item).hasItem(node)) {
						updateUI();
					}
				}
			}
			
			@Override
			public void nodeUpdated(LogEvent event) {
				
				AbstractNode node = (AbstractNode) event.getData();
				
				// Change UI state
				if (node instanceof OpenDirectFileSystem || node instanceof MountUtils$VDiskNode) {
					// Top-level rows re-read their name and state, which reaches each button
					// through updateState.
					contentPanel.refreshItem(node);
				} else if (node instanceof OpenDirectVirtualDisk) {
					JOpenDirectProcessListItem$JListContentItem item = contentPanel.findItem(((OpenDirectVirtualDisk) node).getDiskNode());
					if (item instanceof JOpenDirectProcessListItem$VDiskItem) {
						((JOpenDirectProcessListItem$VDiskItem) item).isItemLoaded(node);
					}
				}
			}
			
			@Override
			public void runningStateChanged(LogEvent event) {
				Object obj = event.getData();
				// Only a Boolean true counts as running; null or any other data leaves the start
				// button visible.
				boolean isRunning = (obj instanceof Boolean && ((Boolean) obj).booleanValue() == Boolean.TRUE.booleanValue()) ? true : false;
				startButton.setVisible(!isRunning);
			}
		});
		
		// Add any listeners from outer scope
		if (listener != null) {
			listeners.add(listener);
		}
		
		// The internal adapter comes first in the array, followed by the caller's listener if
		// there is one.
		return listeners.toArray(new ProcessListener[listeners.size()]);
	}

	@Override
	protected JMultiConfirmPanel createConfirmPanel() {
		return new JListConfirmPanel(parent, sectionColor);
	}
	
	@Override
	protected void onCancel() {
		// Closes any open wizard before the base cancel runs, and clears the field so a later
		// cancel does not dismiss it again.
		if (wizardPanel != null) {
			wizardPanel.dismiss();
			wizardPanel = null;
		}
		
		super.onCancel();
	}
	
	public void openWizard(OpenDirectVirtualDisk vdisk, RestoreCallback parent) throws IOException {
		// Any previous wizard is dismissed first, so only one stays open; the new one is built on
		// the frame's window for the given virtual disk and then reset.
		if (wizardPanel != null) {
			wizardPanel.dismiss();
		}
		
		wizardPanel = new JOpenDirectWizardPanel(frame.getWindow(), sectionColor, restoreSet, vdisk, parent);
		wizardPanel.reset();
	}
	
	@Override
	protected String runRestore(RestoreLocation restoreLocation, RestoreFileProfile fileProfile, RestoreLocationOptions locOptions, JMultiConfirmPanel confirmPanel) throws Exception {
		// Delegates the run to BackupSetUtil.runOpenDirect with this item's restore set and job.
		return BackupSetUtil.runOpenDirect(restoreSet, restoreLocation, job, fileProfile, locOptions, confirmPanel);
	}
	
	@Override
	protected String getCancelQuestion() {
		return Messages.messages.getMessage("CONFIRM_OPENDIRECT_CANCEL_QUESTION", OpenDirectDisplay.getDisplayName(restoreSet.getBackupSet(), false));
	}
	
	@Override
	protected String getStopMessage() {
		return Messages.messages.getMessage("STOP_THE_OPENDIRECT", OpenDirectDisplay.getDisplayName(restoreSet.getBackupSet(), false));
	}
	
	@Override
	protected JRestoreLogPanel createLogPanel() {
		return new JOpenDirectLogPanel(parent, sectionColor, restoreSet.getBackupSetID(), logProfile, "");
	}
}
