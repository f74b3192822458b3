/*
 * Restore-wizard panel where the user picks one part of a VMware alternate restore location in a
 * tree explorer chosen by locationType. The constructor rejects missing helpers, builds a scroll
 * pane holding a titled content panel, sets the title and places the matching explorer inside.
 * openPopup gives the scrollable panel to a popup whose submit writes the explorer's selection
 * into the shared selected-location object, masking runningPanel if one was given. The popup reads
 * runningPanel, selectedLocation, explorer and sectionColor directly through package access.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.vmware.VmRestoreTargetUtil;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareTreeAlternateExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareTreeAlternateExplorer$HostCluster;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareTreeAlternateExplorer$InventoryLocation;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareTreeAlternateExplorer$ResourcePool;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareTreeAlternateExplorer$Storage;
import com.ixdaria.cloudbacko.uicomponent.explorer.VSphereSelectedLocation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JRestoreVMwareAlternateLocationSourcePanel extends JPanel implements RestorePanel
{
	private MessageDisplay mainController;
	/**
	 * May be null; then the popup confirms on the calling thread instead of a background thread.
	 */
	JRunningPanel runningPanel;
	private String locationType;
	private VmRestoreTargetUtil targetUtil = null;

	/**
	 * Shared with the caller: createExplorer reads values from it to seed the explorer, and the
	 * popup saves the explorer's selection back into it.
	 */
	VSphereSelectedLocation selectedLocation = null;
	JVMwareTreeAlternateExplorer explorer = null;
	/**
	 * RESTORE_SECTION_COLOR is a constant reached through the panel's supertypes; setSectionColor
	 * replaces this value and the popup copies it into its own section color.
	 */
	Color sectionColor = JRestoreVMwareAlternateLocationSourcePanel.RESTORE_SECTION_COLOR;

	/**
	 * Create the panel.
	 */
	public JRestoreVMwareAlternateLocationSourcePanel(MessageDisplay mainController, JRunningPanel runningPanel, String locationType, VmRestoreTargetUtil targetUtil, VSphereSelectedLocation selectedLocation) throws Exception
	{
		// Both checks run before any field is set or component built, so a missing helper fails
		// construction immediately; mainController and locationType are not checked.
		if (targetUtil == null)
		{
			throw new Exception("Undefined VmRestoreTargetUtil");
		}

		if (selectedLocation == null)
		{
			throw new Exception("Undefined VSphereSelectedLocation");
		}

		this.mainController = mainController;
		this.runningPanel = runningPanel;
		this.locationType = locationType;
		this.targetUtil = targetUtil;
		this.selectedLocation = selectedLocation;
		// initialize must come first because createExplorer fills jContentPanel, which
		// createComponents creates; an unknown locationType makes createExplorer throw out of this
		// constructor.
		initialize();
		createExplorer();
	}

	private void initialize()
	{
		try
		{
			createComponents();
			refreshTitle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The four known location types map to titles from JRestoreVMwareAlternateLocationPanel; any
	 * other value is shown as the raw string, e.g. locationType "X" gives the title "X".
	 */
	public void refreshTitle()
	{
		String title = this.locationType;
		if ("INVENTORY_LOCATION".equals(this.locationType))
		{
			title = JRestoreVMwareAlternateLocationPanel.getInventoryLocationTitle();
		}
		else if ("HOST_CLUSTER".equals(this.locationType))
		{
			title = JRestoreVMwareAlternateLocationPanel.getHostClusterTitle();
		}
		else if ("RESOURCE_POOL".equals(this.locationType))
		{
			title = JRestoreVMwareAlternateLocationPanel.getResourcePoolTitle();
		}
		else if ("STORAGE".equals(this.locationType))
		{
			title = JRestoreVMwareAlternateLocationPanel.getStorageTitle();
		}

		titleLabel.setText(title);
	}

	/**
	 * Each known type gets its own explorer subclass, seeded with a different pair of values from
	 * selectedLocation. The inventory explorer gets null as its third argument instead.
	 */
	private void createExplorer() throws Exception
	{
		jContentPanel.removeAll();

		// The content panel is emptied first, so an unmatched type leaves it empty when the
		// exception below is thrown.
		if ("INVENTORY_LOCATION".equals(this.locationType))
		{
			explorer = new JVMwareTreeAlternateExplorer$InventoryLocation(mainController.getMainController(), targetUtil, null, selectedLocation.a());
		}
		else if ("HOST_CLUSTER".equals(this.locationType))
		{
			explorer = new JVMwareTreeAlternateExplorer$HostCluster(mainController.getMainController(), targetUtil, selectedLocation.a(), selectedLocation.b());
		}
		else if ("RESOURCE_POOL".equals(this.locationType))
		{
			explorer = new JVMwareTreeAlternateExplorer$ResourcePool(mainController.getMainController(), targetUtil, selectedLocation.b(), selectedLocation.c());
		}
		else if ("STORAGE".equals(this.locationType))
		{
			explorer = new JVMwareTreeAlternateExplorer$Storage(mainController.getMainController(), targetUtil, selectedLocation.b(), selectedLocation.d());
		}
		else
		{
			explorer = null;
		}

		if (explorer == null)
		{
			throw new Exception("Fail to create explorer");
		}
		jContentPanel.add(explorer, BorderLayout.CENTER);
	}

	/**
	 * A new popup is built on each call. It receives the current scrollablePanel, which holds the
	 * title and explorer, as its content.
	 */
	public void openPopup()
	{
		JRestoreVMwareAlternateLocationSourcePanel$JRestoreVMwareAlternateLocationSourcePopupPanel panel = new JRestoreVMwareAlternateLocationSourcePanel$JRestoreVMwareAlternateLocationSourcePopupPanel(this, mainController, scrollablePanel);
		panel.open();
	}

	public void setSectionColor(Color color)
	{
		// Null is ignored and the current color stays.
		if (color == null)
		{
			return;
		}

		sectionColor = color;
		titleLabel.setForeground(sectionColor);
	}

	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jContentPanel;
	private JFixedWidthPanel titlePanel;
	private JSubTitleLabel titleLabel;

	/**
	 * Package-private so the popup can call it too; each call creates fresh instances for all five
	 * component fields and adds the new scroll pane at CENTER.
	 */
	final void createComponents()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		titlePanel = new JFixedWidthPanel();
		titleLabel = new JSubTitleLabel();
		jContentPanel = new JPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		// No horizontal scroll bar is shown; only vertical scrolling remains.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new GridBagLayout());

		titlePanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		titlePanel.setLayout(new BorderLayout(0, 20));

		titleLabel.setForeground(RESTORE_SECTION_COLOR);
		// refreshTitle overwrites this text once locationType is known.
		titleLabel.setText("Inventory");

		titlePanel.add(titleLabel, BorderLayout.NORTH);

		jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());

		titlePanel.add(jContentPanel, BorderLayout.CENTER);

		GridBagConstraints constraints = new GridBagConstraints();
		// Vertical fill with both weights at 1.0 lets titlePanel take the scrollable panel's full
		// height while keeping its own width, centered by the default anchor.
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;

		scrollablePanel.add(titlePanel, constraints);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}
}
