/*
 * List row for a volume: it shows a file-system icon, places the browse and map buttons on the
 * right, and owns a DiskMapper. As a StepListener, it opens the owner's wizard through mapVolume
 * once the mapper reports a completed step.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.bset.opendirect.AbstractNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.OpenDirectVirtualDisk;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

class JOpenDirectProcessListItem$VolumeItem extends JOpenDirectProcessListItem$JListContentItem implements StepListener
{
	private static final Icon fSysIcon = new ImageIcon(JOpenDirectProcessListItem$VolumeItem.class.getResource("/images/system/fs16_root.png"));
	
	DiskMapper mapper = new DiskMapper();
	
	JOpenDirectProcessListItem$VolumeItem(JOpenDirectProcessListItem owner, AbstractNode node)
	{
		super(owner, node);
		setScaledIcon(fSysIcon, 16);
	}
	
	@Override
	protected void buildLabel(JPanel panel) {
		super.buildLabel(panel);
		
		primaryButton = new JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton(this);
		secondaryButton = new JOpenDirectProcessListItem$VolumeItem$JVolumeFileBrowseButton(this);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setOpaque(false);
		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add(secondaryButton, BorderLayout.CENTER);
		buttonPanel.add(primaryButton, BorderLayout.EAST);
		// The five-pixel left border separates the map button from the browse button.
		primaryButton.setBorder(new EmptyBorder(0, 5, 0, 0));
		panel.add(buttonPanel, BorderLayout.EAST);
	}

	void mapVolume(DiskMapper mapper)
	{
		try
		{
			if (!(node instanceof OpenDirectVirtualDisk)) {
				// Thrown inside the try so a wrong node type is reported through the same message
				// box as wizard failures.
				throw new RuntimeException("Volume node is required"); //$NON-NLS-1$
			}
			
			owner.openWizard((OpenDirectVirtualDisk) node, mapper);
		}
		catch(Throwable t)
		{
			owner.frame.showMessage(0, t.getMessage());
		}		
	}
	
	@Override
	public void stepCompleted(Object o)
	{
		// Passes this row's own mapper on, so the wizard gets the one that just ran.
		mapVolume(mapper);
	}

}
