/*
 * Presents the alternate-location form for restoring virtual machines chosen in a restore set, and
 * turns the user's input into per-VM restore targets. The constructor checks the restore option,
 * then builds the controls. It picks which sections show from the number of selected sources,
 * localizes the labels and prefills the fields from the first selected VM's file descriptors. The
 * visibility of the name panel, the per-disk grid and the single disk-location panel is shared
 * state that populateEntries, validateSettings and applyRestoreLocations all branch on.
 * validateSettings commits the input: it rejects blank fields and only then rewrites the file
 * paths of each MSVMRestoreLocation target.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.cloudbacko.HostInfo;
import com.ixdaria.cloudbacko.MSVMRestoreLocation;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.VmFileEntry;
import com.ixdaria.cloudbacko.VmRestoreTarget;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.obx.core.backup.file.BackupFileHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JRestoreMSVMAlternateLocationPanel extends JPanel implements RestorePanel
{
	private RestoreOption restoreOption = null;
	private HostInfo backupManager = null;
	/**
	 * One entry per selected source, in selection order, filled by populateEntries and walked by
	 * applyRestoreLocations to build each restore target.
	 */
	private ArrayList<VmRestoreEntry> vmEntries = new ArrayList<VmRestoreEntry>();
	/**
	 * Source items from the restore set; the constructor guarantees at least one, and their count
	 * decides which sections are shown.
	 */
	private ArrayList<RestoreFile> selectedFiles;

	private JIxdariaTextField vmNameField;
	/**
	 * The per-disk arrays are parallel: index i of each holds the pieces of one disk row, and all
	 * are sized together in populateEntries only when the per-disk grid is shown.
	 */
	private JIxdariaTextField vmTextFields[];

	private JIxdariaTextLabel vmDirLabel;
	private JIxdariaTextLabel vhdLocationLabel;
	private JIxdariaTextLabel originalNameLabel;
	private JIxdariaTextLabel restoreAsLabel;
	private JIxdariaTextLabel vmNameLabel;

	private JPanel jMSVMInfoPanel;
	private JPanel jVMLocationPanel;
	private JPanel jVMHardDiskLocationPanel;
	private JPanel jOriginalNameHeaderPanel;
	private JPanel jNewLocationHeaderPanel;
	private JPanel jNamePanel;
	private JPanel vmPanels[];
	private JPanel vmPathPanels[];
	private JPanel jAllDataPathPanel;

	private JIxdariaTextLabel vmLabels[];
	private JFilePathItem vmDirItem;
	private JFilePathItem vhdLocationItem;
	private JFilePathItem vmPathItems[];
	private JSectionTitleLabel sectionTitle;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel fixedWidthPanel;

	/**
	 * Rejects unusable input before any UI is built: a null option, a location that is not an
	 * MSVMRestoreLocation, a null restore set, a backup manager that is not a HostInfo, or an
	 * empty selection each throw a RuntimeException.
	 */
	public JRestoreMSVMAlternateLocationPanel(RestoreOption restoreOption)
	{
		this.restoreOption = restoreOption;
		if (this.restoreOption == null)
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] RestoreOption cannot be null.");
		}

		if (!(restoreOption.getLocation() instanceof MSVMRestoreLocation))
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] RestoreLocation.MSVM is required.");
		}

		RestoreSet restoreSet = restoreOption.getRestoreSet();
		if (restoreSet == null)
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] RestoreSet cannot be null.");
		}

		BackupFileHandler bfh = ThemeColors.getBackupManager(restoreOption.getBackupSet());
		if (!(bfh instanceof HostInfo))
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] MSVM backup manager is not available.");
		}
		this.backupManager = (HostInfo)bfh;

		selectedFiles = restoreSet.getSelectedSrc();
		if (selectedFiles.isEmpty())
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] Selected source cannot be empty");
		}

		initialize();
	}

	/**
	 * Order matters: components must exist before visibility is set, and populateEntries reads
	 * isVisible to decide what to fill, so it has to run after updateVisibility. Any exception is
	 * printed and swallowed, which can leave the panel partly filled.
	 */
	private void initialize()
	{
		try
		{
			buildUi();
			updateVisibility();
			refreshLabels();
			populateEntries();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Shows the per-disk grid instead of the single disk-location field only when SystemInfo.as is
	 * true and exactly one source is selected; the name field is hidden whenever there are several
	 * sources, since each VM is then named from its display name. For example, two selected
	 * sources show the disk-location panel alone, with no name field or grid. isVisible reads each
	 * panel's own flag, so this works before the panel is on screen.
	 */
	private void updateVisibility()
	{
		boolean isMultipleSrc = selectedFiles.size() > 1;
		if (SystemInfo.as && !isMultipleSrc)
		{
			jVMHardDiskLocationPanel.setVisible(false);
			jAllDataPathPanel.setVisible(true);
		}
		else
		{
			jVMHardDiskLocationPanel.setVisible(true);
			jAllDataPathPanel.setVisible(false);
		}

		jNamePanel.setVisible(!isMultipleSrc);
	}

	/**
	 * Replaces the English defaults set in buildUi with localized messages; the per-disk row
	 * labels are file names and are left untouched.
	 */
	public void refreshLabels()
	{
		sectionTitle.setText(Messages.messages.getMessage("ALTERNATE_LOCATION"));
		vmNameLabel.setText(Messages.messages.getMessage("VM_NAME"));
		vmDirLabel.setText(Messages.messages.getMessage("VM_DIRECTORY_LOCATION"));
		originalNameLabel.setText(Messages.messages.getMessage("ORIGINAL_FILE_NAME"));
		restoreAsLabel.setText(Messages.messages.getMessage("RESTORE_AS"));
		vhdLocationLabel.setText(Messages.messages.getMessage("VIRTUAL_HARDDISK_LOCATION"));

		vmDirItem.setDefaultLabels();
	}

	/**
	 * Returns the trimmed text, or null when the field yields null; the is...Empty helpers treat
	 * null and blank alike.
	 */
	public String getVmName()
	{
		String s = this.vmNameField.getText3();

		return (s != null ? s.trim() : null);
	}

	public boolean isVmNameEmpty()
	{
		String s = getVmName();

		return (s == null || s.isEmpty());
	}

	public String getVmDirectory()
	{
		String s = this.vmDirItem.getPath();

		return (s != null ? s.trim() : null);
	}

	public boolean isVmDirectoryEmpty()
	{
		String s = getVmDirectory();

		return (s == null || s.isEmpty());
	}

	public String getVhdLocation()
	{
		String s = this.vhdLocationItem.getPath();

		return (s != null ? s.trim() : null);
	}

	public boolean isVhdLocationEmpty()
	{
		String s = getVhdLocation();

		return (s == null || s.isEmpty());
	}

	/**
	 * Builds one VmRestoreEntry per selected source from its component metadata, then prefills the
	 * form from the first source only: its display name, its VM directory and its list of virtual
	 * disks.
	 */
	private void populateEntries()
	{
		String vmName = null;
		String vmDir = null;
		ArrayList<IVSSBasic.ComponentNode.FileDescriptor> vhds = null;

		IVSSBasic.ComponentNode.FileDescriptor fd;

		for (RestoreFile selected : selectedFiles)
		{
			IVSSBasic.ComponentNode entry = new IVSSBasic.ComponentNode(selected.getType(), selected.getFullPath(), selected.getDisplayName(), selected.getFilePermission());
			// Stays empty when no descriptor is one of the VM's own configuration files, leaving
			// the directory field blank.
			String dir = "";

			VmRestoreEntry vmEntry = new VmRestoreEntry(this);
			vmEntries.add(vmEntry);

			// The GUID is stored upper-cased, which endsWithIgnoreCase in applyRestoreLocations
			// relies on because it upper-cases only the path.
			vmEntry.setGuid(entry.getGuid().toUpperCase());
			vmEntry.setDescriptors(entry.getDescriptors());
			vmEntry.setDisplayName(selected.getDisplayName());
			ArrayList<IVSSBasic.ComponentNode.FileDescriptor> vhdDesc = new ArrayList<IVSSBasic.ComponentNode.FileDescriptor>();

			for (int i = 0; i < vmEntry.getDescriptors().size(); i++) {
				fd = (IVSSBasic.ComponentNode.FileDescriptor) vmEntry.getDescriptors().get(i);

				String parentPath = fd.getPath();
				if (parentPath.endsWith("\\")) {
					parentPath = parentPath.substring(0, parentPath.length() - 1);
				}

				String str = fd.getFileSpec();
				// For a configuration file, dir is the path before the last Virtual Machines,
				// after a trailing backslash is dropped. Example: D:\VMs\Virtual Machines\ gives
				// dir D:\VMs\.
				if (matchesVmFile(vmEntry.getGuid(), str)) {
					dir = parentPath.substring(0, parentPath.lastIndexOf("Virtual Machines"));
				} else if (MSVMManager.isVHDFile(str)) {
					vhdDesc.add(fd);
				}
			}

			// Each default is taken from the first source only; vmDir becomes an empty string
			// rather than null, so later sources never replace it.
			if (vmName == null)
			{
				vmName = selected.getDisplayName();
			}

			if (vmDir == null)
			{
				vmDir = dir;
			}

			if (vhds == null)
			{
				vhds = vhdDesc;
			}
		}

		if (jNamePanel.isVisible())
		{
			vmNameField.setText3(vmName);
		}

		vmDirItem.setPath(vmDir);

		// One grid row per disk of the first VM: the label shows the disk file name, a text field
		// keeps its original folder for later matching, and the path item starts at that folder.
		// With no disks the method returns here without a relayout; the single disk-location block
		// below is hidden in this case anyway.
		if (jAllDataPathPanel.isVisible())
		{
			vmPanels = new JPanel[vhds.size()];
			vmLabels = new JIxdariaTextLabel[vhds.size()];
			vmTextFields = new JIxdariaTextField[vhds.size()];
			vmPathPanels = new JPanel[vhds.size()];
			vmPathItems = new JFilePathItem[vhds.size()];
			IVSSBasic.ComponentNode.FileDescriptor vhd;

			for (int i = 0; i < vhds.size(); i++)
			{
				vhd = vhds.get(i);
				addPathRow(vhd.getPath(), vhd.getFileSpec(), vhd.getPath(), vhd.getFileSpec(), i);
			}

			if (vmPathPanels.length <= 0)
				return;

			addPathRows(vmPathPanels.length);
		}

		if (jVMHardDiskLocationPanel.isVisible())
		{
			// the first virtual disk's folder is the default location
			if (vhds.size() > 0)
			{
				IVSSBasic.ComponentNode.FileDescriptor vhd = vhds.get(0);
				vhdLocationItem.setPath(vhd.getPath());
			}

			updateUI();
		}
	}

	/**
	 * Case-insensitive match against the GUID followed by one of four configuration extensions;
	 * for GUID ABC, both abc.vmcx and ABC.XML match.
	 */
	private boolean matchesVmFile(String guid, String fileName) {
		return fileName.equalsIgnoreCase(guid + ".xml") || fileName.equalsIgnoreCase(guid + ".vmcx") || fileName.equalsIgnoreCase(guid + ".vmrs") || fileName.equalsIgnoreCase(guid + ".vmgs");
	}

	/**
	 * Only the path is upper-cased, so the suffix must already be upper case; the only caller
	 * passes the upper-cased GUID. The suffix comes first in the parameters.
	 */
	private boolean endsWithIgnoreCase(String suffix, String path) {
		return path.toUpperCase().endsWith(suffix);
	}

	/**
	 * Places row i at gridy (i+1)*2, so rows sit at 2, 4, 6 and so on below the header row at 0.
	 * Labels go in column 0 anchored WEST (17); paths go in column 2, stretched HORIZONTAL (fill
	 * 2) with weightx 1 and anchored FIRST_LINE_START (23), leaving column 1 as the 15-pixel gap
	 * set in buildUi.
	 */
	private void addPathRows(int count)
	{
		for (int i = 0; i < count; i++)
		{
			GridBagConstraints newGridBagConstraints1 = new GridBagConstraints();
			newGridBagConstraints1.gridx = 0;
			newGridBagConstraints1.gridy = (i + 1) * 2;
			newGridBagConstraints1.anchor = 17;
			jAllDataPathPanel.add(vmPanels[i], newGridBagConstraints1);

			GridBagConstraints newGridBagConstraints2 = new GridBagConstraints();
			newGridBagConstraints2.gridx = 2;
			newGridBagConstraints2.gridy = (i + 1) * 2;
			newGridBagConstraints2.fill = 2;
			newGridBagConstraints2.anchor = 23;
			newGridBagConstraints2.weightx = 1.0D;
			jAllDataPathPanel.add(vmPathPanels[i], newGridBagConstraints2);
		}

		updateUI();
	}

	/**
	 * Creates the widgets of row i in the arrays without adding them to the grid; addPathRows does
	 * that after all rows exist. The text field holding the original folder is never placed on
	 * screen and only carries that folder to applyRestoreLocations.
	 */
	private void addPathRow(String vmDescription, String vmDescriptionContent,
	                        String vmPathValue, String vmPathContent, int i)
	{
		vmPanels[i] = new JPanel();
		vmPanels[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		vmPanels[i].setLayout(new BorderLayout());
		vmPanels[i].setOpaque(false);

		vmLabels[i] = new JIxdariaTextLabel();
		vmLabels[i].setText(vmDescriptionContent);
		vmPanels[i].add(vmLabels[i]);

		vmTextFields[i] = new JIxdariaTextField();
		vmTextFields[i].setText3(vmDescription);

		vmPathPanels[i] = new JPanel();
		vmPathPanels[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		vmPathPanels[i].setLayout(new BorderLayout());
		vmPathPanels[i].setOpaque(false);

		// The disk file name is passed as the argument of the chooser title message.
		vmPathItems[i] = new JFilePathItem(Messages.messages.getMessage("FILE_CHOOSER_TITLE", vmPathContent));
		vmPathItems[i].setBrowseLabel(Messages.messages.getMessage("BROWSE"));
		vmPathItems[i].setPath(vmPathValue);
		vmPathPanels[i].add(vmPathItems[i]);
	}

	/**
	 * Checks the visible fields in order and throws an Exception carrying the first localized
	 * message that applies; restore targets are rewritten only after every check passes, so a
	 * failed check leaves them as they were.
	 */
	public void validateSettings() throws Exception
	{
		if (this.jNamePanel.isVisible() && isVmNameEmpty())
		{
			throw new Exception(Messages.messages.getMessage("VM_NAME_CANNOT_BE_EMPTY_MSG"));
		}

		if (isVmDirectoryEmpty())
		{
			throw new Exception(Messages.messages.getMessage("VM_DIRECTORY_CANNOT_BE_EMPTY_MSG"));
		}

		if (this.jAllDataPathPanel.isVisible()) {
			for (int i = 0; i < this.vmLabels.length; i++) {
				String location = this.vmPathItems[i].getPath();
				if (location.trim().length() <= 0) {
					// The row's disk file name goes into the message so the user sees which disk
					// lacks a location.
					throw new Exception(Messages.messages.getMessage("NEW_VIRTUAL_HARDDISK_LOCATION_CANNOT_BE_EMPTY_MSG", this.vmLabels[i].getText()));
				}
			}
		}

		if (this.jVMHardDiskLocationPanel.isVisible() && isVhdLocationEmpty())
		{
			throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", vhdLocationLabel.getText()));
		}

		applyRestoreLocations();
	}

	/**
	 * For each VM entry, takes its restore target by GUID, gives it a name and descriptors, and
	 * moves configuration and snapshot files under the VM directory. It then moves disk files to
	 * either the per-row locations or the single disk location, whichever panel is shown. All new
	 * folders end with the Windows-safe form of the entry's name.
	 */
	private void applyRestoreLocations() throws IOException
	{
		String entryName = null;
		String entryPath = null;
		String vhdNewPath = null;

		ArrayList<String> restoredNames = new ArrayList<String>();
		String vmWinSafeName = getVmName();
		// A visible name panel means exactly one source, so the typed name is used as-is for it.
		boolean singleClientMode = jNamePanel.isVisible();

		MSVMRestoreLocation restoreLocation = (MSVMRestoreLocation) restoreOption.getLocation();
		VmRestoreTarget vrt;

		for (VmRestoreEntry e : vmEntries)
		{
			// pick a unique name when several VMs are restored
			entryName = vmWinSafeName;
			// Several sources: starts from the display name and appends _1, _2 and so on until the
			// name neither exists for the backup manager nor was already given in this run.
			// Example: if Web exists, the first Web becomes Web_1 and a second Web becomes Web_2.
			if (!singleClientMode)
			{
				String s = e.getDisplayName();
				int cnt = 1;
				while (backupManager.exists(s) || restoredNames.contains(s))
				{
					s = e.getDisplayName() + "_" + cnt++;
				}
				entryName = s;
				restoredNames.add(entryName);
			}

			String rootPath;
			String guid = e.getGuid();

			vrt = restoreLocation.getRestoreTarget(guid);
			vrt.setVmInfo(entryName, e.getDescriptors(), null);
			vrt.setGuid(guid);

			String entryWinSafeName = FileUtil.getWinSafeDirName(entryName);

			// The loops walk a shallow clone of the file map, so changes made to the original map
			// meanwhile do not affect the iteration, while the VmFileEntry values are the same
			// objects and setPath on them changes the entries getFiles returned.
			HashMap<String, VmFileEntry> descriptions = (HashMap<String, VmFileEntry>)vrt.getFiles().clone();

			for(Map.Entry<String, VmFileEntry> p : descriptions.entrySet()) {
				rootPath = "";
				VmFileEntry f = p.getValue();
				entryPath = f.getPath();

				String fileName = f.getFileName();

				int relativePos = -1;

				// Configuration files, or files whose folder path ends in the GUID, are re-rooted
				// at the Virtual Machines folder; files with Snapshots in their path are re-rooted
				// there and also set the target's root path; all other files, such as disks, are
				// left for the disk blocks below.
				if (matchesVmFile(guid, fileName) || endsWithIgnoreCase(guid, entryPath))
				{
					rootPath = getVmDirectory();
					if (!rootPath.endsWith("\\"))
					{
						rootPath += "\\";
					}
					relativePos = entryPath.toUpperCase().lastIndexOf("Virtual Machines".toUpperCase());
				}
				else if (entryPath.toUpperCase().contains("Snapshots".toUpperCase()))
				{
					rootPath = getVmDirectory();
					// Skipped when the directory is empty; validateSettings already rejects that
					// case before calling here.
					if ("".equals(rootPath))
					{
						continue;
					}
					if (!rootPath.endsWith("\\"))
					{
						rootPath += "\\";
					}
					vrt.setRootPath(rootPath + entryWinSafeName + "\\");
					relativePos = entryPath.toUpperCase().lastIndexOf("Snapshots".toUpperCase());
				}
				else
				{
					continue;
				}

				// Replaces the path prefix before the keyword with root plus name. Example:
				// D:\VMs\Virtual Machines\ with root E:\New\ and name Web gives prefix D:\VMs\ and
				// new path E:\New\Web\Virtual Machines\. When the keyword is missing or at
				// position 0, the whole path with a trailing backslash is used as the prefix.
				String relativePath = entryPath;
				if (relativePos > 0)
				{
					relativePath = entryPath.substring(0, relativePos);
				}
				if (!relativePath.endsWith("\\"))
				{
					relativePath += "\\";
				}

				f.setPath(entryPath.replace(relativePath, rootPath + entryWinSafeName + "\\"));
				// The entry is registered under its original path, unlike the disk blocks, which
				// pass the new path.
				vrt.addEntry(entryPath, f.getFileName(), f);
			}

			// Per-disk mode: each row moves files whose folder equals the row's original folder,
			// ignoring case, and whose name is the row's disk or a snapshot disk of it, into the
			// chosen folder plus the entry's name. Example: row disk.vhdx from D:\Disks chosen as
			// E:\Disks gives E:\Disks\Web, with no trailing backslash.
			if (this.jAllDataPathPanel.isVisible())
			{
				for (int i = 0; i < vmLabels.length; i++)
				{
					String vmOriginalNamePath = vmTextFields[i].getText3();
					String vmOriginalName = vmLabels[i].getText();
					vhdNewPath = vmPathItems[i].getPath();

					if (!vhdNewPath.endsWith("\\"))
					{
						vhdNewPath += "\\";
					}

					vhdNewPath += entryWinSafeName;

					if (!vmOriginalNamePath.endsWith("\\"))
					{
						vmOriginalNamePath += "\\";
					}

					for (Map.Entry<String, VmFileEntry> p : descriptions.entrySet())
					{
						String pathKey = p.getKey();
						VmFileEntry f = p.getValue();
						entryPath = f.getPath();

						// Both sides end in a backslash before comparing, so D:\Disks and
						// D:\Disks\ match.
						if (!entryPath.endsWith("\\"))
						{
							entryPath += "\\";
						}

						if (!vmOriginalNamePath.equalsIgnoreCase(entryPath))
							continue;

						if (MSVMManager.isVHDFile(f.getFileName()))
						{
							if (vmOriginalName.equalsIgnoreCase(f.getFileName()))
							{
								f.setPath(vhdNewPath);
								vrt.addEntry(f.getPath(), f.getFileName(), f);
							}
						}
						else if (MSVMManager.isSnapShotVHDFile(f.getFileName()))
						{
							if (vmOriginalName.equalsIgnoreCase(MSVMManager.getSnapShotHardDiskOriginalName(f.getFileName())))
							{
								f.setPath(vhdNewPath);
								vrt.addEntry(f.getPath(), f.getFileName(), f);
							}
						}
					}
				}
			}

			// Single-location mode: every virtual disk file, whatever its folder, goes to the
			// chosen location plus the entry's name; for example F:\Disks with name Web gives
			// F:\Disks\Web, which is also stored as the target's VHD path.
			if (this.jVMHardDiskLocationPanel.isVisible())
			{
				vhdNewPath = getVhdLocation();

				if (!vhdNewPath.endsWith("\\"))
				{
					vhdNewPath += "\\";
				}
				vhdNewPath += entryWinSafeName;

				for (Map.Entry<String, VmFileEntry> p : descriptions.entrySet())
				{
					String pathKey = p.getKey();
					VmFileEntry f = p.getValue();
					entryPath = f.getPath();

					if (!entryPath.endsWith("\\"))
					{
						entryPath += "\\";
					}

					if (!MSVMManager.isVirtualDiskFile(f.getFileName()))
						continue;

					f.setPath(vhdNewPath);
					vrt.addEntry(f.getPath(), f.getFileName(), f);
				}

				vrt.setVhdPath(vhdNewPath);
			}

		}
	}

	/**
	 * A null color is ignored, keeping the current title color.
	 */
	public void setTitleColor(Color titleColor)
	{
		if (titleColor == null) {
			return;
		}
		this.sectionTitle.setForeground(titleColor);
	}

	/**
	 * Creates every component and lays it out; the English texts are placeholders that
	 * refreshLabels replaces. The title sits north, and a vertically scrolling view in the center
	 * holds, top to bottom, the name, directory and disk-location fields, then the per-disk grid
	 * whose header row is at gridy 0 with a 15-pixel gap column between its two columns.
	 */
	private void buildUi()
	{
		this.sectionTitle = new JSectionTitleLabel();
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.fixedWidthPanel = new JFixedWidthPanel();

		this.jMSVMInfoPanel = new JPanel();
		this.jNamePanel = new JPanel();
		this.vmNameLabel = new JIxdariaTextLabel();
		this.vmNameField = new JIxdariaTextField(true);

		this.jVMLocationPanel = new JPanel();
		this.vmDirLabel = new JIxdariaTextLabel();
		this.vmDirItem = new JFilePathItem();

		this.jVMHardDiskLocationPanel = new JPanel();
		this.vhdLocationLabel = new JIxdariaTextLabel();
		this.vhdLocationItem = new JFilePathItem();

		this.jAllDataPathPanel = new JPanel();
		this.jOriginalNameHeaderPanel = new JPanel();
		this.originalNameLabel = new JIxdariaTextLabel();
		this.jNewLocationHeaderPanel = new JPanel();
		this.restoreAsLabel = new JIxdariaTextLabel();

		setOpaque(false);
		setLayout(new BorderLayout());

		sectionTitle.setForeground(RESTORE_SECTION_COLOR);
		sectionTitle.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitle.setText("Alternate Location");
		add(sectionTitle, BorderLayout.NORTH);

		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setLayout(new BorderLayout(0, 15));

		jMSVMInfoPanel.setOpaque(false);
		jMSVMInfoPanel.setLayout(new BorderLayout());

		jNamePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 9, 0));
		jNamePanel.setOpaque(false);
		jNamePanel.setLayout(new BorderLayout(0, 4));

		vmNameLabel.setText("Virtual Machine Name");
		jNamePanel.add(vmNameLabel, BorderLayout.NORTH);
		jNamePanel.add(vmNameField, BorderLayout.CENTER);

		jMSVMInfoPanel.add(jNamePanel, BorderLayout.NORTH);

		jVMLocationPanel.setOpaque(false);
		jVMLocationPanel.setLayout(new BorderLayout(0, 4));

		vmDirLabel.setText("Virtual Machines Directory Location");
		jVMLocationPanel.add(vmDirLabel, BorderLayout.NORTH);
		jVMLocationPanel.add(vmDirItem, BorderLayout.CENTER);

		jMSVMInfoPanel.add(jVMLocationPanel, BorderLayout.CENTER);

		jVMHardDiskLocationPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jVMHardDiskLocationPanel.setOpaque(false);
		jVMHardDiskLocationPanel.setLayout(new BorderLayout(0, 4));

		vhdLocationLabel.setText("Virtual Hard Disk Location");
		jVMHardDiskLocationPanel.add(vhdLocationLabel, BorderLayout.NORTH);
		jVMHardDiskLocationPanel.add(vhdLocationItem, BorderLayout.CENTER);

		jMSVMInfoPanel.add(jVMHardDiskLocationPanel, BorderLayout.SOUTH);

		fixedWidthPanel.add(jMSVMInfoPanel, BorderLayout.NORTH);

		jAllDataPathPanel.setOpaque(false);
		GridBagLayout newGridBagLayout1 = new GridBagLayout();
		newGridBagLayout1.columnWidths = new int[] { 0, 15, 0 };
		jAllDataPathPanel.setLayout(newGridBagLayout1);

		jOriginalNameHeaderPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		jOriginalNameHeaderPanel.setOpaque(false);
		jOriginalNameHeaderPanel.setLayout(new BorderLayout());

		originalNameLabel.setText("Original File Name");
		jOriginalNameHeaderPanel.add(originalNameLabel, BorderLayout.CENTER);

		GridBagConstraints newGridBagConstraints1 = new GridBagConstraints();
		newGridBagConstraints1.gridx = 0;
		newGridBagConstraints1.gridy = 0;
		newGridBagConstraints1.anchor = 23;
		jAllDataPathPanel.add(jOriginalNameHeaderPanel, newGridBagConstraints1);

		jNewLocationHeaderPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		jNewLocationHeaderPanel.setOpaque(false);
		jNewLocationHeaderPanel.setLayout(new BorderLayout());

		restoreAsLabel.setText("Restore As");
		jNewLocationHeaderPanel.add(restoreAsLabel, BorderLayout.CENTER);

		GridBagConstraints newGridBagConstraints2 = new GridBagConstraints();
		newGridBagConstraints2.gridx = 2;
		newGridBagConstraints2.gridy = 0;
		newGridBagConstraints2.fill = 2;
		newGridBagConstraints2.anchor = 23;
		newGridBagConstraints2.weightx = 1.0D;
		jAllDataPathPanel.add(jNewLocationHeaderPanel, newGridBagConstraints2);

		fixedWidthPanel.add(jAllDataPathPanel, BorderLayout.CENTER);

		GridBagConstraints newGridBagConstraints3 = new GridBagConstraints();
		newGridBagConstraints3.gridx = 0;
		newGridBagConstraints3.gridy = 0;
		// Fill 3 is BOTH, so with both weights at 1 the fixed-width content stretches over the
		// scrollable panel.
		newGridBagConstraints3.fill = 3;
		newGridBagConstraints3.weightx = 1.0D;
		newGridBagConstraints3.weighty = 1.0D;
		scrollablePanel.add(fixedWidthPanel, newGridBagConstraints3);

		scrollPane.setViewportView(scrollablePanel);
		add(scrollPane, BorderLayout.CENTER);
	}
}
