/*
 * Restore panel with two mount slots, each made of a hint, a device combo box and a Mount button,
 * plus one Refresh button. setup stores the wizard callback and derives each slot's mount path
 * from the MOUNT_PATH setting. loadDevices reads partition entries from a backup info file and
 * fills both slots' combos. Button clicks do not mount anything here; they pass the slot, or a
 * refresh request, to the callback. Once any slot reports mounted, reloading and the Refresh
 * button are blocked until none is.
 */
package com.ixdaria.cloudbacko.ui.restore.nixbaremetal;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.BackupFileReader;
import com.ixdaria.cloudbacko.BackupEntry;
import com.ixdaria.cloudbacko.BackupItem;
import com.ixdaria.cloudbacko.PartitionEntry;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.LinkedHashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * 
 * The <code>JRestoreNixBareMetalDevicePanel</code> provide GUI display to user,
 * to select device name and setup mount path, before mount it to OS.
 * 
 * 
 */
public class JRestoreNixBareMetalDevicePanel extends JPanel implements RestorePanel
{
	/**
	 * Indexes into mountPanels: index 0 is wired to deviceCombo1 and mountButton1, index 1 to
	 * deviceCombo2 and mountButton2.
	 */
	private final int FIRST_INDEX = 0;
	private final int SECOND_INDEX = 1;
	private final int THIRD_INDEX = 2;

	/**
	 * Null until setup is called; while null, clicks on the three buttons do nothing.
	 */
	private WizardController callback = null;
	/**
	 * Keys are display labels built in loadDevices, e.g. partition "sda1", device "sda" and no OS
	 * name give "sda1 (sda) - UNKNOWN". Order follows the backup file; a repeated label keeps its
	 * first position but takes the later entry. Null means nothing has been loaded yet.
	 */
	private LinkedHashMap<String, restoreOption> devices = null;
	/**
	 * Two slots, filled by createMountPanels; the loops below walk both.
	 */
	private final MountSlot[] mountPanels = new MountSlot[2];

	/**
	 * Create the panel.
	 */
	public JRestoreNixBareMetalDevicePanel()
	{
		// createComponents must precede createMountPanels, which wraps the components it creates;
		// any failure is printed, leaving the panel partly built.
		initialize();
	}

	private void initialize()
	{
		try
		{
			createComponents();
			createMountPanels();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void createMountPanels()
	{
		// Both combo panels get the same preferred width so the two rows line up.
		comboPanel1.setPreferredWidth(500);
		comboPanel2.setPreferredWidth(500);

		mountPanels[FIRST_INDEX] = new MountSlot(mountHint1, deviceCombo1, mountButton1, FIRST_INDEX);
		mountPanels[SECOND_INDEX] = new MountSlot(mountHint2, deviceCombo2, mountButton2, SECOND_INDEX);
	}

	public void refresh()
	{
		// Each slot refreshes itself, then the Refresh label is reloaded from the message bundle,
		// replacing the literal set in createComponents.
		for (MountSlot slot : mountPanels)
		{
			slot.refresh();
		}
		refreshButton.setButtonText(Messages.BUNDLE.getMessage("NBMRM_REFRESH"));
	}

	/**
	 * The callback is stored even when setting is null; in that case the slots keep whatever mount
	 * path they already had.
	 */
	public void setup(WizardController callback, Settings setting)
	{
		this.callback = callback;

		if (setting == null)
		{
			return;
		}

		String path = setting.getValue("MOUNT_PATH");
		if (path == null || "".equals(path))
		{
			// A missing or empty MOUNT_PATH falls back to /tmp.
			path = "/tmp";
		}

		// Slot paths are numbered from 0: with MOUNT_PATH "/data" the slots get /data/mnt0 and
		// /data/mnt1.
		int i = 0;
		for (MountSlot slot : mountPanels)
		{
			File file = new File(path, "mnt" + String.valueOf(i++));
			slot.mountPath = file.getPath();
		}
	}

	/**
	 * Returns unchanged while any slot is mounted, and keeps the loaded map unless refresh is true
	 * or nothing has been loaded yet.
	 */
	protected void loadDevices(Settings setting, File bspInfoFile, boolean refresh) throws Exception
	{
		if (hasMountedDevice())
		{
			return;
		}

		if (refresh == false && devices != null)
		{
			return;
		}

		// The map is replaced before reading, so after a failed read it is empty rather than null,
		// and later calls with refresh false skip loading.
		devices = new LinkedHashMap<String, restoreOption>();
		try
		{
			BackupFileReader reader = new BackupFileReader(bspInfoFile);
			try
			{
				reader.load();
				for (BackupItem item : reader.getItems())
				{
					for (BackupEntry entry : item.getEntries())
					{
						// Only partition entries that are neither excluded nor internal and have
						// both a partition name and a device name become choices.
						if (entry instanceof PartitionEntry == false)
						{
							continue;
						}

						if (entry.isExcluded() || entry.isInternal())
						{
							continue;
						}

						String partition = entry.getPartitionName();
						if (partition == null || "".equals(partition))
						{
							continue;
						}

						String device = entry.getDeviceName();
						if (device == null || "".equals(device))
						{
							continue;
						}

						String os = item.getOsName();
						if (os == null || "".equals(os))
						{
							os = "UNKNOWN";
						}

						devices.put(partition + " (" + device + ")" + " - " + os, new restoreOption(entry));
					}
				}
			}
			finally
			{
				// Closed in finally, so the reader is released even when load or iteration throws.
				reader.close();
			}

			// Slots are reset before populating so old choices disappear. With zero devices they
			// stay empty, but mounting is still enabled.
			for (MountSlot slot : mountPanels)
			{
				slot.reset();
			}

			if (devices.size() > 0)
			{
				for (MountSlot slot : mountPanels)
				{
					slot.populate(devices);
				}
			}

			setMountEnabled(true);
		}
		catch (Throwable t)
		{
			// On any failure the slots and the map are emptied and mounting is disabled before the
			// error is rethrown to the caller.
			for (MountSlot slot : mountPanels)
			{
				slot.reset();
			}
			devices.clear();
			setMountEnabled(false);
			throw t;
		}
	}

	/**
	 * True when at least one slot reports mounted; this gates loadDevices and the Refresh button.
	 */
	protected boolean hasMountedDevice()
	{
		for (MountSlot slot : mountPanels)
		{
			if (slot.mounted == true)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * A null slot is ignored; otherwise Refresh is disabled while any slot is mounted, and every
	 * slot is refreshed.
	 */
	protected void onMountChanged(MountSlot slot)
	{
		if (slot == null)
		{
			return;
		}

		refreshButton.setEnabled(!hasMountedDevice());
		refresh();
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		// Enabling or disabling the panel also reaches the slots and the Refresh button.
		super.setEnabled(enabled);

		setMountEnabled(enabled);
	}

	protected void setMountEnabled(boolean enabled)
	{
		for (MountSlot slot : mountPanels)
		{
			slot.setMountEnabled(enabled);
		}

		// Enabling still leaves Refresh off while a device is mounted; disabling turns it off in
		// every case.
		if (enabled)
		{
			refreshButton.setEnabled(!hasMountedDevice());
		}
		else
		{
			refreshButton.setEnabled(enabled);
		}
	}

	/**
	 * Hands slot 0 to the callback's requestMount; does nothing before setup.
	 */
	final void onMountPartition1()
	{
		if (callback != null)
		{
			callback.requestMount(mountPanels[FIRST_INDEX]);
		}
	}

	/**
	 * Hands slot 1 to the callback's requestMount; does nothing before setup.
	 */
	final void onMountPartition2()
	{
		if (callback != null)
		{
			callback.requestMount(mountPanels[SECOND_INDEX]);
		}
	}

	final void onRefresh()
	{
		if (callback != null)
		{
			callback.requestRefresh(new RefreshRequest(true));
		}
	}

	private JPanel jContentPanel;
	private JIxdariaTextParagraph mountHint1;
	private JIxdariaTextParagraph mountHint2;
	private JIxdariaComboBox deviceCombo1;
	private JIxdariaComboBox deviceCombo2;
	private JFixedWidthPanel comboPanel1;
	private JFixedWidthPanel comboPanel2;
	private JIxdariaButton mountButton1;
	private JIxdariaButton mountButton2;
	private JIxdariaButton refreshButton;
	private JPanel jRightContentPanel1;
	private JPanel jRightContentPanel2;

	/**
	 * The grid has content columns 0 and 2 with a 5-pixel gap column between them, and rows 0, 2,
	 * 4, 6 and 8 separated by 5-pixel gap rows. These rows hold hint 1, combo and button 1, hint
	 * 2, combo and button 2, and Refresh.
	 */
	private void createComponents()
	{
		jContentPanel = new JPanel();
		mountHint1 = new JIxdariaTextParagraph();
		comboPanel1 = new JFixedWidthPanel();
		deviceCombo1 = new JIxdariaComboBox();
		jRightContentPanel1 = new JPanel();
		mountButton1 = new JRestoreNixBareMetalDevicePanel$1(this);
		mountHint2 = new JIxdariaTextParagraph();
		comboPanel2 = new JFixedWidthPanel();
		deviceCombo2 = new JIxdariaComboBox();
		jRightContentPanel2 = new JPanel();
		mountButton2 = new JRestoreNixBareMetalDevicePanel$2(this);
		refreshButton = new JRestoreNixBareMetalDevicePanel$3(this);

		setOpaque(false);
		setLayout(new BorderLayout());

		jContentPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jContentPanel.setOpaque(false);
		GridBagLayout gbl_jContentPanel = new GridBagLayout();
		gbl_jContentPanel.columnWidths = new int[] { 0, 5, 0 };
		gbl_jContentPanel.rowHeights = new int[] { 0, 5, 0, 5, 0, 5, 0, 5, 0 };
		jContentPanel.setLayout(gbl_jContentPanel);

		mountHint1.setText("Mount partition to /tmp/mnt1");
		GridBagConstraints gbc_mountHint = new GridBagConstraints();
		gbc_mountHint.gridx = 0;
		gbc_mountHint.gridy = 0;
		// Width 3 spans both content columns and the gap between them, so the hint can use the
		// full row.
		gbc_mountHint.gridwidth = 3;
		gbc_mountHint.fill = GridBagConstraints.BOTH;
		gbc_mountHint.anchor = GridBagConstraints.LINE_START;
		gbc_mountHint.weightx = 1.0;
		jContentPanel.add(mountHint1, gbc_mountHint);

		comboPanel1.setLayout(new BorderLayout());

		comboPanel1.add(deviceCombo1, BorderLayout.CENTER);

		GridBagConstraints gbc_comboPanel = new GridBagConstraints();
		gbc_comboPanel.gridx = 0;
		gbc_comboPanel.gridy = 2;
		jContentPanel.add(comboPanel1, gbc_comboPanel);

		jRightContentPanel1.setOpaque(false);
		jRightContentPanel1.setLayout(new BorderLayout());

		mountButton1.setButtonText("Mount");
		jRightContentPanel1.add(mountButton1, BorderLayout.WEST);

		GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
		gbc_buttonPanel.gridx = 2;
		gbc_buttonPanel.gridy = 2;
		gbc_buttonPanel.anchor = GridBagConstraints.LINE_START;
		jContentPanel.add(jRightContentPanel1, gbc_buttonPanel);

		mountHint2.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		mountHint2.setText("Mount partition to /tmp/mnt2");
		gbc_mountHint = new GridBagConstraints();
		gbc_mountHint.gridx = 0;
		gbc_mountHint.gridy = 4;
		gbc_mountHint.gridwidth = 3;
		gbc_mountHint.fill = GridBagConstraints.BOTH;
		gbc_mountHint.anchor = GridBagConstraints.LINE_START;
		gbc_mountHint.weightx = 1.0;
		jContentPanel.add(mountHint2, gbc_mountHint);

		comboPanel2.setLayout(new BorderLayout());

		comboPanel2.add(deviceCombo2, BorderLayout.CENTER);

		gbc_comboPanel = new GridBagConstraints();
		gbc_comboPanel.gridx = 0;
		gbc_comboPanel.gridy = 6;
		jContentPanel.add(comboPanel2, gbc_comboPanel);

		jRightContentPanel2.setOpaque(false);
		jRightContentPanel2.setLayout(new BorderLayout());

		mountButton2.setButtonText("Mount");
		jRightContentPanel2.add(mountButton2, BorderLayout.WEST);

		gbc_buttonPanel = new GridBagConstraints();
		gbc_buttonPanel.gridx = 2;
		gbc_buttonPanel.gridy = 6;
		gbc_buttonPanel.anchor = GridBagConstraints.LINE_START;
		jContentPanel.add(jRightContentPanel2, gbc_buttonPanel);

		refreshButton.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		refreshButton.setButtonText("Refresh");
		GridBagConstraints gbc_refreshButton = new GridBagConstraints();
		gbc_refreshButton.gridx = 0;
		gbc_refreshButton.gridy = 8;
		gbc_refreshButton.anchor = GridBagConstraints.LINE_START;
		jContentPanel.add(refreshButton, gbc_refreshButton);

		// Placed at NORTH so the grid keeps its preferred height at the top of the panel.
		add(jContentPanel, BorderLayout.NORTH);
	}
}
