/*
 * Drives the map button of a volume list row, switching among the map, unmap and running icon sets
 * as updateState receives the node's state name, and toggling the node's state when clicked.
 * Unlike the virtual-disk mount button, the map and unmap actions each have distinct normal,
 * disabled, pressed and rollover images, while the running state reuses one image for all four
 * looks.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Map volume button.
 *
 */
class JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton extends JOpenDirectProcessListItem$JListContentItem$JButton 
{
	/**
	 * Four images per action, one per button look, each loaded once for the class.
	 */
	private static final Icon mapVDiskIcon = new ImageIcon(JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton.class.getResource("/images/lnf/btn_mapVirtualDiskPartition.png"));		
	private static final Icon mapVDiskDisabledIcon = new ImageIcon(JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton.class.getResource("/images/lnf/btn_mapVirtualDiskPartition_disable.png"));		
	private static final Icon mapVDiskPressedIcon = new ImageIcon(JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton.class.getResource("/images/lnf/btn_mapVirtualDiskPartition_pressed.png"));		
	private static final Icon mapVDiskRolloverIcon = new ImageIcon(JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton.class.getResource("/images/lnf/btn_mapVirtualDiskPartition_rollover.png"));		
	private static final Icon unmapVDiskIcon = new ImageIcon(JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton.class.getResource("/images/lnf/btn_unmapVirtualDiskPartition.png"));		
	private static final Icon unmapVDiskDisabledIcon = new ImageIcon(JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton.class.getResource("/images/lnf/btn_unmapVirtualDiskPartition_disable.png"));		
	private static final Icon unmapVDiskPressedIcon = new ImageIcon(JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton.class.getResource("/images/lnf/btn_unmapVirtualDiskPartition_pressed.png"));		
	private static final Icon unmapVDiskRolloverIcon = new ImageIcon(JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton.class.getResource("/images/lnf/btn_unmapVirtualDiskPartition_rollover.png"));		
	private static final Icon runningIcon = new javax.swing.ImageIcon(JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton.class.getResource("/images/bullet_running_24.gif")); //$NON-NLS-1$

	JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton(JOpenDirectProcessListItem$JListContentItem item)
	{
		super(item, 24);
	}

	@Override
	protected void initButton()
	{
		setVisible(true);
		// Starts disabled, so the map action's disabled image shows until updateState enables the
		// button.
		setEnabled(false);
		applyMapIcon();
	}
	
	private void applyMapIcon() {
		setButtonIcon(mapVDiskIcon);
		setButtonDisabledIcon(mapVDiskDisabledIcon);
		setButtonPressedIcon(mapVDiskPressedIcon);
		setButtonRolloverIcon(mapVDiskRolloverIcon);
			
		// The tooltip names the action a click would start, read from the message bundle.
		setToolTipText(Messages.bundle.getMessage("MAP_DEVICE")); //$NON-NLS-1$
		updateUI();
	}
	
	private void applyUnmapIcon() {		
		setButtonIcon(unmapVDiskIcon);
		setButtonDisabledIcon(unmapVDiskDisabledIcon);
		setButtonPressedIcon(unmapVDiskPressedIcon);
		setButtonRolloverIcon(unmapVDiskRolloverIcon);
			
		setToolTipText(Messages.bundle.getMessage("UNMAP_DEVICE"));  //$NON-NLS-1$
		updateUI();
	}
	
	private void applyRunningIcon() {
		Icon icon = runningIcon;
		
		// The button is disabled while running, so using the same image for every look keeps the
		// running image visible instead of a separate disabled one.
		setButtonIcon(icon);
		setButtonDisabledIcon(icon);
		setButtonPressedIcon(icon);
		setButtonRolloverIcon(icon);
		
		// Clearing the tooltip leaves no action hint during the busy states.
		setToolTipText(null);
		updateUI();		
	}

	@Override
	protected void updateState(String name)
	{
		// For example "MAPPED" shows the enabled unmap set, "COPYING" the disabled running image,
		// and null or an unknown name hides the button.
		if ("MAP".equals(name))
		{
			setVisible(true);
			setEnabled(true);			
			applyMapIcon();
		}
		else if ("MAPPED".equals(name))
		{
			setVisible(true);
			setEnabled(true);			
			applyUnmapIcon();
		}
		else if ("PLEASE_WAIT".equals(name) || "MAPPING".equals(name) || "UNMAPPING".equals(name) || "COPYING".equals(name))
		{
			setVisible(true);
			setEnabled(false);			
			applyRunningIcon();
		}
		else
		{
			setVisible(false);
			setEnabled(false);			
		}

	}
	
	@Override
	protected void onClick(ActionEvent e)
	{
		if (owner == null) {
			return;
		}
		
		try
		{
			// Errors from the toggle are caught and shown with their message through the owner
			// list's frame.
			owner.node.toggleState();
		}
		catch(Throwable t)
		{
			owner.owner.frame.showMessage(0, t.getMessage());
		}
	}
	
}
