/*
 * Browse button for a volume row: enabled in the "MAP" and "MAPPED" states, shown disabled during
 * "PLEASE_WAIT", "MAPPING", "UNMAPPING" or "COPYING", and hidden otherwise.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ActionEvent;

/**
 * Browse bootVolume button
 *
 */
class JOpenDirectProcessListItem$VolumeItem$JVolumeFileBrowseButton extends JOpenDirectProcessListItem$JListContentItem$JFileBrowseButton 
{	
	JOpenDirectProcessListItem$VolumeItem$JVolumeFileBrowseButton(JOpenDirectProcessListItem$JListContentItem item)
	{
		super(item);
	}
	
	@Override
	protected void updateState(String name)
	{
		if ("MAP".equals(name) || "MAPPED".equals(name))
		{
			setVisible(true);
			setEnabled(true);			
		}
		else if ("PLEASE_WAIT".equals(name) || "MAPPING".equals(name) || "UNMAPPING".equals(name) || "COPYING".equals(name))
		{
			setVisible(true);
			setEnabled(false);			
		}
		else
		{
			setVisible(false);
			setEnabled(false);			
		}
	}
	
	/**
	 * Click to start file browsing process by copying files from the boot bootVolume
	 */	
	@Override
	protected void onClick(ActionEvent e)
	{
		if (!(owner instanceof JOpenDirectProcessListItem$VolumeItem)) {
			return;
		}
		
		// A mapped volume opens the wizard at once with no mapper; otherwise the row's own mapper
		// starts with the row, a StepListener, whose stepCompleted then opens the wizard.
		if (owner.node.isMapped())
		{
			((JOpenDirectProcessListItem$VolumeItem) owner).mapVolume(null);
		}
		else
		{
			((JOpenDirectProcessListItem$VolumeItem) owner).mapper.start(owner.owner.frame.getWindow(), ((JOpenDirectProcessListItem$VolumeItem) owner), null);
		}

	}
	
}
