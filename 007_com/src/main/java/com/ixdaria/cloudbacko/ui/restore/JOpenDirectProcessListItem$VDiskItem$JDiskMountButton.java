/*
 * Drives the mount button of a virtual-disk list row. updateState maps the node's state name to
 * visibility, enablement and one of three icon sets, and onClick asks the owning row's node to
 * toggle its state. Each apply method sets the same image for the normal, disabled, pressed and
 * rollover looks, then calls updateUI so the look and feel repaints with it.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Mount virtual disk. 
 */
class JOpenDirectProcessListItem$VDiskItem$JDiskMountButton extends JOpenDirectProcessListItem$JListContentItem$JButton 
{
	private static final Icon mountVDiskIcon = new ImageIcon(JOpenDirectProcessListItem$VDiskItem$JDiskMountButton.class.getResource("/images/lnf/btn_mountVirtualDisk_16.png"));		
	private static final Icon unmountVDiskIcon = new ImageIcon(JOpenDirectProcessListItem$VDiskItem$JDiskMountButton.class.getResource("/images/lnf/btn_unmountVirtualDisk_16.png"));		
	private static final Icon runningIcon = new javax.swing.ImageIcon(JOpenDirectProcessListItem$VDiskItem$JDiskMountButton.class.getResource("/images/bullet_running_16.gif")); //$NON-NLS-1$

	JOpenDirectProcessListItem$VDiskItem$JDiskMountButton(JOpenDirectProcessListItem$JListContentItem item)
	{
		super(item, 16);
	}

	@Override
	protected void initButton()
	{
		setVisible(true);
		// Starts disabled with the mount icon, and only becomes clickable once updateState
		// receives "MOUNT" or "MOUNTED".
		setEnabled(false);
		applyMountIcon();
	}
	
	private void applyMountIcon() {
		Icon icon = mountVDiskIcon;
		
		setButtonIcon(icon);
		setButtonDisabledIcon(icon);
		setButtonPressedIcon(icon);
		setButtonRolloverIcon(icon);
		
		setToolTipText(Messages.bundle.getMessage("MOUNT_VIRTUAL_DISK")); //$NON-NLS-1$
		updateUI();
	}
	
	private void applyUnmountIcon() {		
		Icon icon = unmountVDiskIcon;		

		setButtonIcon(icon);
		setButtonDisabledIcon(icon);
		setButtonPressedIcon(icon);
		setButtonRolloverIcon(icon);
		
		setToolTipText(Messages.bundle.getMessage("UMOUNT_VIRTUAL_DISK"));  //$NON-NLS-1$
		updateUI();
	}
	
	private void applyRunningIcon() {
		Icon icon = runningIcon;
		
		setButtonIcon(icon);
		setButtonDisabledIcon(icon);
		setButtonPressedIcon(icon);
		setButtonRolloverIcon(icon);
		
		setToolTipText(null);
		updateUI();		
	}

	@Override
	protected void updateState(String name)
	{
		// Name checks are written constant-first, so a null name falls through to the hidden
		// branch; for example "UMOUNTING" shows the disabled running icon.
		if ("MOUNT".equals(name))
		{
			setVisible(true);
			setEnabled(true);			
			applyMountIcon();
		}
		else if ("MOUNTED".equals(name))
		{
			setVisible(true);
			setEnabled(true);			
			applyUnmountIcon();
		}
		else if ("PLEASE_WAIT".equals(name) || "MOUNTING".equals(name) || "UMOUNTING".equals(name))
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
			// The node decides whether this mounts or unmounts; the button only shows the result
			// when updateState is next called.
			owner.node.toggleState();
		}
		catch(Throwable t)
		{
			// Any failure, errors included, is shown with its message text through the owner
			// list's frame.
			owner.owner.frame.showMessage(0, t.getMessage());
		}
	}
	
}
