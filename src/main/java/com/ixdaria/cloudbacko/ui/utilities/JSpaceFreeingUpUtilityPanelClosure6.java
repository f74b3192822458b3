/*
 * Background thread that validates the chosen backup set and destination and then starts a space
 * freeing task. With "All" it walks every backup set; otherwise it walks only the selected set and
 * destination. Each non-empty destination list must pass checkDestinations, and each immutable
 * destination of a supported cloud type opens a dialog the thread waits on. If at least one
 * destination was chosen and all of them are immutable, a not-applicable message is shown instead.
 * Otherwise the start button turns into a stop button and a SpaceFreeingUpTask runs.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.profile.ProfileUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

class JSpaceFreeingUpUtilityPanelClosure6 extends Thread {
	final boolean force;
	final JSpaceFreeingUpUtilityPanel panel;

	JSpaceFreeingUpUtilityPanelClosure6(final JSpaceFreeingUpUtilityPanel panel, final boolean force) {
		super();
		this.panel = panel;
		this.force = force;
	}
	
	@Override
	public void run() {
		// Cleared before the run; after each immutable-destination dialog closes, the run ends if
		// the flag has been set in the meantime.
		panel.suppressEvents = false;
		
		String selBackupSetId = panel.getSelectedBackupSetId();
		// With "All" sets the destination list is hidden and yields an empty id, which the single
		// backup set branch treats the same as "All".
		String selDestId = !"All".equals(selBackupSetId) ? panel.getSelectedDestinationId()	: "";
		
		String message = null;
		
		// whether all destinations are immutable
		boolean immutable = true;
		
		// count of immutable destination encountered
		int immuDestCnt = 0;
		
		if ("All".equals(selBackupSetId)) {
			List<BackupSet> backupSetList = panel.userProfile.getBackupSetList();
			
			if (!panel.checkBackupSetsRunnable(backupSetList)) {
				// skip if backup list is not runnable
				return;
			}															

			for (BackupSet backupSet : backupSetList) {
				// check each backup set
				
				List<AbstractDestination> destList = backupSet.getDestinationSettings()	.getDestinationList();
				if (destList.isEmpty()) {
					// skip if backup set destination is empty
					continue;
				}
				
				if (!panel.checkDestinations(destList, backupSet, force)) {
					return;
				}
				
				for (AbstractDestination dest : destList) {
					if (dest.isSystemDestination() || !dest.isImmutable()) {
						continue;
					}					
			
	    			IConstant$Cloud type = IConstant$Cloud.parse(dest.getType());
	    			// Types that cannot be parsed and OBS are passed over, as are types without
	    			// immutability support.
	    			if ((type == null) || (type == IConstant$Cloud.OBS)) {
	    				continue;
	    			}
	    			
	    			if (!type.isImmutabilitySupported()) {
	    				continue;
	    			}
	    						        	
		        	// display immutable destination
		    		new JSpaceFreeingUpUtilityPanelClosure6x1(
		        			this, panel.parent, panel.sectionColor, panel.runningPanel, backupSet, dest)
		        		.openAndWait(true);
		    		
		    		if (panel.suppressEvents) {
						return;
					}    	
				}
				
				// check if all destinations are immutable of backup set
				
		        int destCnt = ProfileUtil.countImmutableDestinations(AppContext.getProjectInfo(), destList);
		        // Any set with fewer immutable destinations than it has clears the flag. Example:
		        // set A has two immutable destinations and set B one mutable, giving counts 2 and
		        // 0; B's 0 differs from its size 1, so the task still runs.
		        if (destCnt != destList.size()) {
		        	immutable = false;
		        }
		        
		        // increase immutable destination count
		        immuDestCnt += destCnt;
				
			}
		}
		else {
			BackupSet backupSet = panel.userProfile.getBackupSet(selBackupSetId);
			if (backupSet == null) {
				return;
			}
			
			List<BackupSet> backupSetList = new ArrayList<BackupSet>(1);
			backupSetList.add(backupSet);
			
			List<AbstractDestination> destList;
			if ("All".equals(selDestId) || "".equals(selDestId)) {
				destList = backupSet.getDestinationSettings().getDestinationList();
			}
			else {
				destList = new ArrayList<AbstractDestination>(1);
				destList.add(backupSet.getDestination(selDestId));
			}
			
			// An empty destination list skips every check and leaves the count at 0, so the task
			// starts.
			if (!destList.isEmpty()) {
				
				if (!panel.checkDestinations(destList, backupSet, force)) {
					return;
				}
																
				for (AbstractDestination dest : destList) {
					if (dest.isSystemDestination() || !dest.isImmutable()) {
						continue;
					}					
			
	    			IConstant$Cloud type = IConstant$Cloud.parse(dest.getType());
	    			if ((type == null) || (type == IConstant$Cloud.OBS)) {
	    				continue;
	    			}
	    			
	    			if (!type.isImmutabilitySupported()) {
	    				continue;
	    			}
	    							        	
		        	// display immutable destination
		    		new JSpaceFreeingUpUtilityPanelClosure6x2(
		        			this, panel.parent, panel.sectionColor, panel.runningPanel, backupSet, dest)
				        .openAndWait(true);
		    		
		    		if (panel.suppressEvents) {
						return;
					}    	
				}
				
		        int destCnt = ProfileUtil.countImmutableDestinations(AppContext.getProjectInfo(), destList);
		        
		        // Assigned rather than added, since only one set is examined here.
		        immuDestCnt = destCnt;
		        if (destCnt != destList.size()) {
		        	immutable = false;
		        } 		        
			}
		}
		
		if (immuDestCnt > 0 && immutable) {
			// The key follows the number of immutable destinations found: 1 gives the singular
			// key, 2 or more the plural one.
			String IMMUTABLE_KEY = (immuDestCnt == 1) ? "DESTINATION_IS_IMMUTABLE" : "ALL_DESTINATION_ARE_IMMUTABLE";
			String msg_IMMUTABLE_FORMAT = CoreMessages.bundle.getMessage(IMMUTABLE_KEY);
			
			// All chosen destination(s) are immutable
			message = CoreMessages.bundle.getMessage("SPACE_FREE_UP_NOT_APPLICABLE", msg_IMMUTABLE_FORMAT);	
			JMainPanel.showColoredMessage(panel.parent, panel.sectionColor,	0, message, true);
			return;
		}
		
		// Passed to SpaceFreeingUpTask as false on every run from this thread.
		boolean clearMetafile = false;
		
		panel.startButton.setText2(Messages.bundle.getMessage("STOP"));
		panel.startButton.setLabel(Messages.bundle.getMessage("STOP")); // the label the panel's click dispatches on
		panel.statusLabel.setVisible(true);
		panel.statusLabel.setIconType(2);
		panel.statusLabel.setText(Messages.bundle.getMessage("PENDING")); //$NON-NLS-1$
		panel.setCursor(
				Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		panel.setControlsEnabled(true);


		try {
			// The task is stored on the panel before execute; any Throwable while creating or
			// starting it restores the START label, hides the status, resets the cursor and
			// reports the error message.
			panel.task = new SpaceFreeingUpTask(panel,
					selBackupSetId, selDestId, clearMetafile);
			panel.task.execute();
		} catch (Throwable t) {
			panel.startButton.setText2(Messages.bundle.getMessage("START"));
			panel.startButton.setLabel(Messages.bundle.getMessage("START"));
			panel.statusLabel.setVisible(false);
			panel.setCursor(null);
			panel.setControlsEnabled(false);
			JUtilitiesSectionPanel.showSection(
					panel.parent, 0,	t.getMessage());
		}
	}
}
