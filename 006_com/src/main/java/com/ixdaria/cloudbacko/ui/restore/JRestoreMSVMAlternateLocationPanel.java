/*
 * Builds the Swing panel where the user picks an alternate restore location for one MSVM component
 * and then writes those choices into the restore location. The constructor checks the
 * RestoreOption and takes the first selected RestoreFile. It then calls jbInit to create the fixed
 * widgets and populateRows to read the component's file descriptors. From those it fills the VM
 * name, the VM directory, the snapshot directory and one "Restore As" row per VHD. The guid and
 * descriptors fields are set in populateRows and read again when validateInput passes and calls
 * remapVhdPaths, which rewrites descriptor paths in the FileRestoreLocation.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.core.rset.file.FileRestoreLocation;
import com.ixdaria.cloudbacko.core.rset.file.MSVMFileEntry;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JRestoreMSVMAlternateLocationPanel extends JPanel implements UiTheme, RestorePanel
{
	private RestoreOption			restoreOption;
	private RestoreFile				restoreFile;
	/**
	 * Replaced in populateRows by every descriptor of the component, not just the VHDs, and later
	 * passed whole to setMSVMInfo.
	 */
	private ArrayList<IVSSBasic.ComponentNode.FileDescriptor>	descriptors;
	/**
	 * Set in upper case by populateRows, so remapVhdPaths can test
	 * descPath.toUpperCase().endsWith(guid) directly.
	 */
	private String					guid;
	private JPanel					jAllDataPathPanel;
	/**
	 * namePanels, browsePanels, originalNameLabels, originalPathFields and newPathItems are
	 * parallel arrays with one slot per VHD descriptor. populateRows sizes and fills them
	 * together, so index i in each of them refers to the same disk.
	 */
	private JPanel[]				namePanels;
	private JPanel[]				browsePanels;
	private JIxdariaTextLabel[]		originalNameLabels;
	private JIxdariaTextField[]		originalPathFields;
	private JFilePathItem[]			newPathItems;

	// ui component
	private JSectionTitleLabel		titleLabel;
	private JIxdariaScrollPane		scrollPane;
	private JIxdariaScrollablePanel	scrollablePanel;
	private JFixedWidthPanel		fixedWidthPanel;
	private JPanel					jMSVMInfoPanel;
	private JIxdariaTextLabel			vmNameLabel;
	private JIxdariaTextField			vmNameField;
	private JPanel					jNamePanel;
	private JPanel					jNewLocationHeaderPanel;
	private JIxdariaTextLabel			restoreAsLabel;
	private JPanel					jOriginalNameHeaderPanel;
	private JIxdariaTextLabel			originalNameHeaderLabel;
	private JIxdariaTextLabel			snapshotLocationLabel;
	private JPanel					jSnapshotLocationPanel;
	private JFilePathItem			snapshotPathItem;
	private JIxdariaTextLabel			vmLocationLabel;
	private JPanel					jVMLocationPanel;
	private JFilePathItem			vmPathItem;

	public JRestoreMSVMAlternateLocationPanel(RestoreOption restoreOption)
	{
		this.restoreOption = null;
		this.restoreFile = null;
		this.descriptors = new ArrayList<IVSSBasic.ComponentNode.FileDescriptor>();
		this.guid = "";

		// The field is assigned before the null check, but a null argument still ends construction
		// with a RuntimeException.
		this.restoreOption = restoreOption;
		if (restoreOption == null)
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] RestoreOption cannot be null.");
		}

		// The location must be a FileRestoreLocation because remapVhdPaths casts it to one without
		// checking again.
		if (!(restoreOption.getRestoreLocation() instanceof FileRestoreLocation))
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] RestoreLocation.MSVM is required.");
		}

		RestoreSet rset = restoreOption.getRestoreSet();
		if (rset == null)
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] RestoreSet cannot be null.");
		}

		// Only the first selected source is used; a first element that is not a RestoreFile fails
		// the cast below with ClassCastException.
		ArrayList vector = rset.getSelectedSrc();

		if (vector.isEmpty())
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] Selected source cannot be empty");
		}

		restoreFile = (RestoreFile) vector.get(0);

		// jbInit must run first because populateRows writes into vmNameField, vmPathItem,
		// snapshotPathItem and jAllDataPathPanel, which are created there. Any exception is
		// printed and swallowed, so the panel can exist partly filled.
		try
		{
			jbInit();
			populateRows();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Populate the VM fields and the virtual hard disk rows
	 */
	private void populateRows()
	{
		// The four RestoreFile values are passed to the ComponentNode constructor in this order,
		// with the file permission value used as the component logic path.
		final String backupSources = restoreFile.getType();
		final String backupRoot = restoreFile.getFullPath();
		final String componentName = restoreFile.getDisplayName();
		final String componentLogicPath = restoreFile.getFilePermission();

		IVSSBasic.ComponentNode vmComDb = new IVSSBasic.ComponentNode(backupSources, backupRoot, componentName, componentLogicPath);

		String descPath;
		String curPath;

		String vmLocation = "";
		String snapshotLocation = "";

		guid = vmComDb.getGuid().toUpperCase();

		descriptors = vmComDb.getDescriptors();
		ArrayList<IVSSBasic.ComponentNode.FileDescriptor> vhdDescriptors = new ArrayList<IVSSBasic.ComponentNode.FileDescriptor>();

		for (int i = 0; i < descriptors.size(); i++)
		{
			IVSSBasic.ComponentNode.FileDescriptor desc = (IVSSBasic.ComponentNode.FileDescriptor) descriptors.get(i);
			descPath = desc.getPath();

			// The trailing backslash is dropped so the suffix test below works, e.g.
			// "D:\Hyper-V\Snapshots\" becomes "D:\Hyper-V\Snapshots".
			if (descPath.endsWith("\\"))
				descPath = descPath.substring(0, descPath.length() - 1);

			if (isGuidXmlFile(desc.getFileSpec()))
			{
				// Keeps the text before "Virtual Machines" (any case), e.g. "D:\Hyper-V\Virtual
				// Machines" gives "D:\Hyper-V\". If the marker is absent, indexOf returns -1 and
				// substring throws. If several descriptors match, the last one wins.
				vmLocation = descPath.substring(0, descPath.toUpperCase().indexOf("Virtual Machines".toUpperCase()));
			}
			else
			{
				curPath = descPath;
				// Same prefix rule for snapshots: "E:\Data\Snapshots" gives "E:\Data\", and a
				// later match overwrites an earlier one.
				if (curPath.toUpperCase().endsWith("Snapshots".toUpperCase()))
				{
					// If snapshot exist in VM xml descriptors, we will add snapshot path into text field.
					snapshotLocation = curPath.substring(0, curPath.toUpperCase().indexOf("Snapshots".toUpperCase()));
				}
				else if (MSVMManager.isVHDFile(desc.getFileSpec()))
				{
					// Only VHD files that are neither the GUID XML nor in a Snapshots folder get a
					// row. Every other descriptor stays only in the descriptors list.
					vhdDescriptors.add(desc);
				}
			}
		}

		String pathFieldText;
		String componentLabelText;
		String ComponentTitleText;

		namePanels = new JPanel[vhdDescriptors.size()];
		originalNameLabels = new JIxdariaTextLabel[vhdDescriptors.size()];
		originalPathFields = new JIxdariaTextField[vhdDescriptors.size()];
		browsePanels = new JPanel[vhdDescriptors.size()];
		newPathItems = new JFilePathItem[vhdDescriptors.size()];

		// The default name adds "-1" to the component name, e.g. "WebServer" becomes
		// "WebServer-1".
		vmNameField.setFieldText(componentName + "-1");

		vmPathItem.setPath(vmLocation);

		for (int i = 0; i < vhdDescriptors.size(); i++)
		{
			IVSSBasic.ComponentNode.FileDescriptor desc = (IVSSBasic.ComponentNode.FileDescriptor) vhdDescriptors.get(i);
			pathFieldText = desc.getPath();
			componentLabelText = desc.getFileSpec();
			ComponentTitleText = desc.getFileSpec();
			// The unstripped descriptor path is the default new location, so an untouched row
			// restores the disk beside its original folder.
			descPath = desc.getPath();

			namePanels[i] = new JPanel();
			namePanels[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
			namePanels[i].setLayout(new BorderLayout());
			namePanels[i].setOpaque(false);

			originalNameLabels[i] = new JIxdariaTextLabel();
			originalNameLabels[i].setText(componentLabelText);
			namePanels[i].add(originalNameLabels[i]);

			originalPathFields[i] = new JIxdariaTextField();
			// This field is never added to a panel; it only carries the original path that
			// remapVhdPaths matches descriptors against.
			originalPathFields[i].setFieldText(pathFieldText);

			// Text field (path item)
			browsePanels[i] = new JPanel();
			browsePanels[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
			browsePanels[i].setLayout(new BorderLayout());
			browsePanels[i].setOpaque(false);

			// The file chooser title includes the disk's file name.
			newPathItems[i] = new JFilePathItem(Messages.bundle.getMessage("FILE_CHOOSER_TITLE", ComponentTitleText));
			newPathItems[i].setBrowseText(Messages.bundle.getMessage("BROWSE"));
			newPathItems[i].setPath(descPath);
			browsePanels[i].add(newPathItems[i]);
		}

		snapshotPathItem.setPath(snapshotLocation);

		// With no snapshot descriptor the field stays empty and is disabled, and remapVhdPaths
		// then skips snapshot entries.
		if (snapshotPathItem.getPath().trim().length() == 0)
		{
			snapshotPathItem.setEnabled(false);
		}

		// With no VHD rows, only the two header labels stay in the grid.
		if (browsePanels.length <= 0)
		{
			return;
		}

		addRows(browsePanels.length);
	}

	private boolean isGuidXmlFile(String fileSpec)
	{
		// Compares case-insensitively, so a guid "AB12" matches "ab12.xml".
		return fileSpec.equalsIgnoreCase(guid + ".xml");
	}
	/**
	 * Add rows to the panels
	 * @param count number of rows to add
	 */
	private void addRows(int count)
	{
		for (int i = 0; i < count; i++)
		{
			GridBagConstraints namePanelGBC = new GridBagConstraints();
			namePanelGBC.gridx = 0;
			// (i + 1) << 1 is (i + 1) * 2, so rows land at gridy 2, 4, 6 below the header at 0.
			// Column 1 is the 15-pixel spacer set up in jbInit.
			namePanelGBC.gridy = (i + 1) << 1;
			namePanelGBC.anchor = GridBagConstraints.WEST;

			jAllDataPathPanel.add(namePanels[i], namePanelGBC);

			GridBagConstraints newPathItemPanelGBC = new GridBagConstraints();
			newPathItemPanelGBC.gridx = 2;
			newPathItemPanelGBC.gridy = (i + 1) << 1;
			newPathItemPanelGBC.fill = GridBagConstraints.HORIZONTAL;
			newPathItemPanelGBC.anchor = GridBagConstraints.FIRST_LINE_START;
			newPathItemPanelGBC.weightx = 1.0;

			jAllDataPathPanel.add(browsePanels[i], newPathItemPanelGBC);
		}

		updateUI();
	}

	/**
	 * Validate the fields in the panel
	 */
	public final void validateInput() throws Exception
	{
		// Validate Virtual Machine Name Field
		if (vmNameField.getFieldText().trim().length() == 0)
		{
			throw new Exception(Messages.bundle.getMessage("VM_NAME_CANNOT_BE_EMPTY_MSG"));
		}

		// Validate Virtual Machines Directory Location Field
		if (vmPathItem.getPath().trim().length() == 0)
		{
			throw new Exception(Messages.bundle.getMessage("VM_DIRECTORY_CANNOT_BE_EMPTY_MSG"));
		}

		// Validate Restore As Field
		for (int i = 0; i < originalNameLabels.length; i++)
		{
			// originalNameLabels and newPathItems have the same length, so the index is valid for
			// both.
			if (newPathItems[i].getPath().trim().length() <= 0)
			{
				throw new Exception(Messages.bundle.getMessage("NEW_VIRTUAL_HARDDISK_LOCATION_CANNOT_BE_EMPTY_MSG", originalNameLabels[i].getText()));
			}
		}

		// Paths are remapped only after every check passes, so a failed validation leaves the
		// restore location untouched by this panel.
		remapVhdPaths();
	}

	/**
	 * remap VHD file path
	 */
	private void remapVhdPaths() throws IOException
	{
		// The trimmed name becomes a folder segment in every rewritten path.
		final String vmName = vmNameField.getFieldText().trim();

		FileRestoreLocation location = (FileRestoreLocation) restoreOption.getRestoreLocation();
		// setMSVMInfo fills the location's file entries, which are then read back. The clone lets
		// putFileEntry change the location's map during iteration, but HashMap.clone is shallow.
		// setPath on an entry therefore also changes the object the location holds.
		location.setMSVMInfo(vmName, descriptors, null);
		location.setGuid(guid);

		HashMap<String, MSVMFileEntry> descMap = (HashMap<String, MSVMFileEntry>) location.getFileEntries().clone();
		Iterator<Map.Entry<String, MSVMFileEntry>> it = descMap.entrySet().iterator();

		while (it.hasNext())
		{
			Map.Entry<String, MSVMFileEntry> entry = it.next();
			MSVMFileEntry fileDescriptor = entry.getValue();

			String descPath = fileDescriptor.getPath();

			String targetFilePath = "";
			int pos = -1;

			// Example: descPath "D:\Hyper-V\Virtual Machines", VM directory "E:\VMs" and name
			// "Web-1" give pos 11, prefix "D:\Hyper-V\" and new path "E:\VMs\Web-1\Virtual
			// Machines".
			if (isGuidXmlFile(fileDescriptor.getFileSpec()) || descPath.toUpperCase().endsWith(guid))
			{
				targetFilePath = vmPathItem.getPath().trim();
				if (!targetFilePath.endsWith("\\"))
				{
					targetFilePath = targetFilePath + "\\";
				}

				pos = descPath.toUpperCase().indexOf("Virtual Machines".toUpperCase());
			}
			else if (descPath.toUpperCase().contains("Snapshots".toUpperCase()))
			{
				targetFilePath = snapshotPathItem.getPath().trim();
				if ("".equals(targetFilePath))
				{
					continue;
				}

				if (!targetFilePath.endsWith("\\"))
				{
					targetFilePath = targetFilePath + "\\";
				}

				location.setSnapshotPath(targetFilePath + vmName + "\\");

				pos = descPath.toUpperCase().indexOf("Snapshots".toUpperCase());
			}
			else
			{
				// Plain VHD descriptors are left for the per-row pass below.
				continue;
			}

			String smallPath = "";

			// When the marker is missing (-1) or starts the path (0), the whole path is used as
			// the prefix to replace.
			if (pos > 0)
			{
				smallPath = descPath.substring(0, pos);
			}
			else
			{
				smallPath = descPath;
			}

			if (!smallPath.endsWith("\\"))
				smallPath = smallPath + "\\";

			String originalPath = descPath;
			// String.replace swaps every literal occurrence of the prefix, not only the leading
			// one.
			descPath = descPath.replace(smallPath, targetFilePath + vmName + "\\");
			fileDescriptor.setPath(descPath);

			// The first pass stores each entry under its original path.
			location.putFileEntry(originalPath, fileDescriptor.getFileSpec(), fileDescriptor);
		}

		// Second pass: each row moves the descriptors whose folder equals the row's original
		// folder to the row's chosen folder plus the VM name, e.g. "G:\Disks" becomes
		// "G:\Disks\Web-1". The result has no trailing backslash.
		for (int i = 0; i < originalNameLabels.length; i++)
		{
			String originalFilePath = originalPathFields[i].getFieldText();
			String originalName = originalNameLabels[i].getText();
			String newPath = newPathItems[i].getPath();

			if (!newPath.endsWith("\\"))
				newPath = newPath + "\\";

			newPath += vmName;

			if (!originalFilePath.endsWith("\\"))
				originalFilePath += "\\";

			it = descMap.entrySet().iterator();
			while (it.hasNext())
			{
				Map.Entry<String, MSVMFileEntry> entry = it.next();
				MSVMFileEntry fileDescriptor = entry.getValue();
				String oPath = fileDescriptor.getPath();
				// Both sides end in a backslash before comparing, so "D:\VHD" and "D:\VHD\" count
				// as the same folder, whatever the case.
				if (!oPath.endsWith("\\"))
					oPath += "\\";

				if (originalFilePath.equalsIgnoreCase(oPath))
				{
					if (MSVMManager.isVHDFile(fileDescriptor.getFileSpec()))
					{
						if (originalName.equalsIgnoreCase(fileDescriptor.getFileSpec()))
						{
							fileDescriptor.setPath(newPath);
							// Unlike the first pass, this entry is stored under its new path.
							location.putFileEntry(fileDescriptor.getPath(), fileDescriptor.getFileSpec(), fileDescriptor);
						}
					}
					else if (MSVMManager.isSnapShotVHDFile(fileDescriptor.getFileSpec()))
					{
						// Snapshot disk files are matched by the base disk name MSVMManager
						// derives, so they follow the row of that base disk.
						if (originalName.equalsIgnoreCase(MSVMManager.getSnapShotHardDiskOriginalName(fileDescriptor.getFileSpec())))
						{
							fileDescriptor.setPath(newPath);
							location.putFileEntry(fileDescriptor.getPath(), fileDescriptor.getFileSpec(), fileDescriptor);
						}
					}
				}
			}
		}
	}

	/**
	 * Get the selected restore file
	 */
	public final RestoreFile getRestoreFile()
	{
		return restoreFile;
	}

	/* build ui here */
	private void jbInit() throws Exception
	{
		// Every widget populateRows touches is created here, before any data is loaded.
		titleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jMSVMInfoPanel = new JPanel();
		jNamePanel = new JPanel();
		vmNameLabel = new JIxdariaTextLabel();
		vmNameField = new JIxdariaTextField(true);
		jVMLocationPanel = new JPanel();
		vmLocationLabel = new JIxdariaTextLabel();
		vmPathItem = new JFilePathItem();
		jSnapshotLocationPanel = new JPanel();
		snapshotLocationLabel = new JIxdariaTextLabel();
		snapshotPathItem = new JFilePathItem();
		jAllDataPathPanel = new JPanel();
		jOriginalNameHeaderPanel = new JPanel();
		originalNameHeaderLabel = new JIxdariaTextLabel();
		jNewLocationHeaderPanel = new JPanel();
		restoreAsLabel = new JIxdariaTextLabel();

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		// title panel
		titleLabel.setForeground(RESTORE_SECTION_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// These English texts are replaced by bundle messages at the end of this method.
		titleLabel.setText("Alternate Location");
		this.add(titleLabel, BorderLayout.NORTH);

		// scroll panel
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		// Horizontal scrolling is turned off, so content width comes from the fixed-width panel.
		scrollPane.setHorizontalScrollBarPolicy(JIxdariaScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		// scroll panel layout
		scrollablePanel.setLayout(new GridBagLayout());
		fixedWidthPanel.setLayout(new BorderLayout(0, 15));

		// MSVM info panel
		jMSVMInfoPanel.setOpaque(false);
		jMSVMInfoPanel.setLayout(new BorderLayout());

		// name panel (contains VM name label and text field)
		jNamePanel.setOpaque(false);
		jNamePanel.setLayout(new BorderLayout(0, 4));
		vmNameLabel.setText("Virtual Machine Name");
		jNamePanel.add(vmNameLabel, BorderLayout.NORTH);
		jNamePanel.add(vmNameField, BorderLayout.CENTER);
		jMSVMInfoPanel.add(jNamePanel, BorderLayout.NORTH);

		// VM location panel (contains VM location label and path item)
		jVMLocationPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jVMLocationPanel.setOpaque(false);
		jVMLocationPanel.setLayout(new BorderLayout(0, 4));
		vmLocationLabel.setText("Virtual Machines Directory Location");
		jVMLocationPanel.add(vmLocationLabel, BorderLayout.NORTH);
		jVMLocationPanel.add(vmPathItem, BorderLayout.CENTER);
		jMSVMInfoPanel.add(jVMLocationPanel, BorderLayout.CENTER);

		// Snapshot location panel (contains snapshot location label and path item)
		jSnapshotLocationPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jSnapshotLocationPanel.setOpaque(false);
		jSnapshotLocationPanel.setLayout(new BorderLayout(0, 4));
		snapshotLocationLabel.setText("Snapshot Directory Location");
		jSnapshotLocationPanel.add(snapshotLocationLabel, BorderLayout.NORTH);
		jSnapshotLocationPanel.add(snapshotPathItem, BorderLayout.CENTER);
		jMSVMInfoPanel.add(jSnapshotLocationPanel, BorderLayout.SOUTH);

		fixedWidthPanel.add(jMSVMInfoPanel, BorderLayout.NORTH);

		jAllDataPathPanel.setOpaque(false);
		GridBagLayout panelGBL = new GridBagLayout();
		// Column widths are minimums: column 1 is a 15-pixel gap between the name column and the
		// path column.
		panelGBL.columnWidths = new int[]
		{ 0, 15, 0 };
		jAllDataPathPanel.setLayout(panelGBL);

		// title panel
		jOriginalNameHeaderPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		jOriginalNameHeaderPanel.setOpaque(false);
		jOriginalNameHeaderPanel.setLayout(new BorderLayout());

		// original name title
		originalNameHeaderLabel.setText("Original File Name");
		jOriginalNameHeaderPanel.add(originalNameHeaderLabel, BorderLayout.CENTER);

		GridBagConstraints leftTitlePanelGBC = new GridBagConstraints();
		leftTitlePanelGBC.gridx = 0;
		leftTitlePanelGBC.gridy = 0;
		leftTitlePanelGBC.anchor = GridBagConstraints.FIRST_LINE_START;

		jAllDataPathPanel.add(jOriginalNameHeaderPanel, leftTitlePanelGBC);

		// restore as panel
		jNewLocationHeaderPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		jNewLocationHeaderPanel.setOpaque(false);
		jNewLocationHeaderPanel.setLayout(new BorderLayout());

		// restore as title
		restoreAsLabel.setText("Restore As");
		jNewLocationHeaderPanel.add(restoreAsLabel, BorderLayout.CENTER);

		GridBagConstraints rightTitlePanelGBC = new GridBagConstraints();
		rightTitlePanelGBC.gridx = 2;
		rightTitlePanelGBC.gridy = 0;
		rightTitlePanelGBC.fill = GridBagConstraints.HORIZONTAL;
		rightTitlePanelGBC.anchor = GridBagConstraints.FIRST_LINE_START;
		rightTitlePanelGBC.weightx = 1.0;

		jAllDataPathPanel.add(jNewLocationHeaderPanel, rightTitlePanelGBC);

		fixedWidthPanel.add(jAllDataPathPanel, BorderLayout.CENTER);

		GridBagConstraints FPanelGBC = new GridBagConstraints();
		FPanelGBC.gridx = 0;
		FPanelGBC.gridy = 0;
		// With weightx 1 and vertical fill only, the fixed-width panel stays at its preferred
		// width and is centred horizontally by the default anchor.
		FPanelGBC.fill = GridBagConstraints.VERTICAL;
		FPanelGBC.weightx = 1.0;
		FPanelGBC.weighty = 1.0;

		scrollablePanel.add(fixedWidthPanel, FPanelGBC);

		scrollPane.setViewportView(scrollablePanel);

		this.add(scrollPane, BorderLayout.CENTER);

		titleLabel.setText(Messages.bundle.getMessage("ALTERNATE_LOCATION"));
		vmNameLabel.setText(Messages.bundle.getMessage("VM_NAME"));
		vmLocationLabel.setText(Messages.bundle.getMessage("VM_DIRECTORY_LOCATION"));
		snapshotLocationLabel.setText(Messages.bundle.getMessage("SNAPSHOT_DIRECTORY_LOCATION"));
		originalNameHeaderLabel.setText(Messages.bundle.getMessage("ORIGINAL_FILE_NAME"));
		restoreAsLabel.setText(Messages.bundle.getMessage("RESTORE_AS"));

		vmPathItem.setDefaultText();
		snapshotPathItem.setDefaultText();
	}

	public final void setTitleColor(Color c)
	{
		// A null colour is ignored and the current title colour is kept.
		if (c == null)
			return;

		titleLabel.setForeground(c);
	}
}
