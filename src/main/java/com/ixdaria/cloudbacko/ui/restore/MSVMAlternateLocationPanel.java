/*
 * Builds the Hyper-V "alternate location" restore page. The constructor checks the restore option,
 * its HyperVRestoreConfig, the restore set and the VM backup manager, then builds the components,
 * picks which sections show and fills defaults from the selected restore files. With one selection
 * and per-disk restore supported, each virtual disk gets its own row; otherwise one shared virtual
 * hard disk field shows, and the VM name field shows only for a single selection. validateAndSave
 * checks the visible fields, then retargets each VM node's path entries so config files, snapshots
 * and disks land under the chosen folders, inside a subfolder named after the VM.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.VssComponent;
import com.ixdaria.afc.vssdatabase.VssFileDescriptor;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.PathChooserPanel;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.cloudbacko.VmBackupUtil; // BackupContext = built VmBackupUtil (a Hyper-V set's application manager, as in JMSVMTreeExplorer)
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.HyperVRestoreConfig; // HyperVRestoreLocation -> the built HyperVRestoreConfig (one class, one role)
import com.ixdaria.backup.cmd.HyperVVmNode;
import com.ixdaria.backup.cmd.PathEntry;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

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

public class MSVMAlternateLocationPanel extends JPanel implements BackupSetAware
{
	/**
	 * Set once by the constructor and never null after it; it supplies the restore set, backup set
	 * and the HyperVRestoreConfig that saving writes into.
	 */
	private RestoreOption restoreOption = null;
	/**
	 * Taken from the restore set and guaranteed non-empty by the constructor; its size decides the
	 * layout in updateVisibility.
	 */
	private ArrayList<RestoreFile> restoreFiles;
	
	/**
	 * namePanels, browsePanels, nameLabels, browseFields and originalPathFields are parallel
	 * arrays, one slot per disk row. loadVmEntries allocates all five together, and only in
	 * per-disk mode, so they stay null otherwise.
	 */
	private JPanel[] namePanels;
	private JPanel[] browsePanels;
	private TextLabel[] nameLabels;
	private PathChooserPanel[] browseFields;
	private FileNameField[] originalPathFields;
	
	/**
	 * Gets one entry per restore file on each loadVmEntries call; saveRestoreTargets writes one VM
	 * node per entry.
	 */
	private ArrayList<VmEntry> vmEntries = new ArrayList<VmEntry>();
	/**
	 * Checked by saveRestoreTargets so a generated VM name does not clash with an existing VM.
	 */
	private VmBackupUtil backupManager = null;
	
	private JPanel multiVmPanel;
	private TitleLabel titleLabel;
	private ContentPanel contentPanel;
	private ScrollPane scrollPane;
	private FixedWidthPanel wrapperPanel;
	private JPanel topPanel;
	private TextLabel vmNameLabel;
	private FileNameField vmNameField;
	private JPanel vmNamePanel;
	private JPanel restoreAsPanel;
	private TextLabel restoreAsLabel;
	private JPanel originalNamePanel;
	private TextLabel originalNameLabel;
	private TextLabel vhdLocationLabel;
	private JPanel vhdLocationPanel;
	private PathChooserPanel vhdLocationField;
	private TextLabel vmDirLabel;
	private JPanel vmDirPanel;
	private PathChooserPanel vmDirField;
	
	/**
	 * Create the panel.
	 */
	public MSVMAlternateLocationPanel(RestoreOption base)
	{
		// Each check below throws before any component is built, so a panel that fails here has no
		// half-built UI.
		restoreOption = base;

		if (restoreOption == null)
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] RestoreOption cannot be null.");
		}
		
		if (!(restoreOption.getLocationConfig() instanceof HyperVRestoreConfig))
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] RestoreLocation.MSVM is required.");
		}
		
		CloudRestoreSet restoreSet = restoreOption.getRestoreSet();
		
		if (restoreSet == null)
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] RestoreSet cannot be null.");
		}	
				
		BackupApplicationManager bam = BackupSetFactory.getBackupManager(restoreOption.getBackupSet()); // createBackupManager -> built getBackupManager (the set's application manager, made from its settings if none yet)

		if (bam != null && bam instanceof VmBackupUtil)
		{
			backupManager = (VmBackupUtil) bam;
		}
		else
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] MSVM backup manager is not available.");
		}
		// The non-empty check matters because loadVmEntries takes the field defaults from the
		// first file and dereferences its disk list.
		restoreFiles = restoreSet.getRestoreFiles();

		if (restoreFiles.isEmpty())
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] Selected source cannot be empty");
		}

		init();
	}
	
	// Create GUI, fill in defaults from the selected VMs
	private void init()
	{
		// The order is required. updateVisibility needs the built panels, and loadVmEntries
		// branches on the visibility it sets. Any failure is only printed, so the page can show
		// with empty defaults.
		try
		{
			initComponents();
			updateVisibility();
			refreshLabels();

			loadVmEntries();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * For example, one selected VM with per-disk support shows the disk rows and the name field
	 * but hides the shared disk field. Three VMs show the shared disk field and hide both the rows
	 * and the name field. The two disk sections are always set opposite to each other.
	 */
	private void updateVisibility()
	{
		// more than one VM selected
		boolean isMultiVmOrDiskRestore = (restoreFiles.size() > 1);

		if (SystemInfo.isPerDiskRestoreSupported && !isMultiVmOrDiskRestore)
		{
			vhdLocationPanel.setVisible(false);
			multiVmPanel.setVisible(true);
		}
		else
		{
			vhdLocationPanel.setVisible(true);
			multiVmPanel.setVisible(false);
		}

		vmNamePanel.setVisible(!isMultiVmOrDiskRestore);
	}
	
	/**
	 * Replaces the English defaults set in initComponents with localized text. Per-disk row labels
	 * are file names and are left as they are.
	 */
	public void refreshLabels()
	{
		titleLabel.setText(Messages.MessageBundle.getMessage("ALTERNATE_LOCATION"));
		vmNameLabel.setText(Messages.MessageBundle.getMessage("VM_NAME"));
		vmDirLabel.setText(Messages.MessageBundle.getMessage("VM_DIRECTORY_LOCATION"));
		originalNameLabel.setText(Messages.MessageBundle.getMessage("ORIGINAL_FILE_NAME"));
		restoreAsLabel.setText(Messages.MessageBundle.getMessage("RESTORE_AS"));
		vhdLocationLabel.setText(Messages.MessageBundle.getMessage("VIRTUAL_HARDDISK_LOCATION"));

		vmDirField.setDefaultLabels();
	}
	
	/**
	 * Returns the trimmed text, or null if the field gives null; the directory and disk getters
	 * below follow the same rule.
	 */
	public String getVmName()
	{
		String s = vmNameField.getInputText();
		return (s != null ? s.trim() : s);
	}

	public boolean isVmNameEmpty()
	{
		String s = getVmName();
		return (s == null || s.isEmpty());
	}
	
	public String getVmDirectory()
	{
		String s = vmDirField.getPath();
		return (s != null ? s.trim() : s);
	}

	public boolean isVmDirEmpty()
	{
		String s = getVmDirectory();
		return (s == null || s.isEmpty());
	}
	
	public String getVhdLocation()
	{
		String s = vhdLocationField.getPath();
		return (s != null ? s.trim() : s);
	}

	public boolean isVhdLocationEmpty()
	{
		String s = getVhdLocation();
		return (s == null || s.isEmpty());
	}
	
	/**
	 * Refills the name, directory and disk rows with the defaults from the selected VMs (the
	 * wizard's reload of this page; the constructor's init fills them the first time).
	 */
	public void load()
	{
		// The rows of an earlier load are taken out first, so a reload does not stack them.
		if (namePanels != null)
		{
			// namePanels and browsePanels always have the same length because loadVmEntries
			// allocates them together.
			for (int i = 0; i < namePanels.length; i++)
			{
				if (namePanels[i] != null) multiVmPanel.remove(namePanels[i]);
				if (browsePanels[i] != null) multiVmPanel.remove(browsePanels[i]);
			}
		}
		loadVmEntries();
	}
	
	/**
	 * For each selected file, builds a VssComponent and a VmEntry, then sorts that VM's
	 * descriptors into VM config files (which give the VM directory) and virtual disks. Only the
	 * first file's name, directory and disk list fill the fields; later files only add VmEntry
	 * objects.
	 */
	private void loadVmEntries()
	{
		ArrayList<VssFileDescriptor> commonDescriptors = null;
		String firstVmName = null;
		String commonVmDir = null;

		for (RestoreFile select : restoreFiles)
		{
			String component = select.getType();
			String fullPath = select.getFullPath();
			String dispName = select.getDisplayName();
			String perm = select.getFilePermission();

			VssComponent root = new VssComponent(component, fullPath, dispName, perm);
			String vmDir = "";
		
			VmEntry vmEntry = new VmEntry();
			this.vmEntries.add(vmEntry);
			vmEntry.setGuid(FileUtil.getFileName(fullPath).toUpperCase()); // getGuid: the last segment of the selection path, as IVSSBasic$ComponentNode.getGuid (VssComponent keeps no GUID)
			vmEntry.setDescriptors(root.getFileDescriptors()); // getDescriptors -> VssComponent.getFileDescriptors (its FILE_DESCRIPTOR entries)
			vmEntry.setDisplayName(dispName);

			ArrayList<VssFileDescriptor> paths = new ArrayList<VssFileDescriptor>();
			
			for (int i = 0; i < vmEntry.getDescriptors().size(); i++)
			{
				VssFileDescriptor descriptor = vmEntry.getDescriptors().get(i);
				String source = descriptor.getPath();
		
				// Drops a trailing backslash so the directory cut below sees the bare path.
				if (source.endsWith("\\"))
				{
					source = source.substring(0, source.length() - 1);
				}
		
				// isVmFile compares the descriptor's file spec with the uppercased GUID plus a
				// config extension, ignoring case.
				if (isVmFile(vmEntry.getGuid(), descriptor.getFileSpec()))
				{
					// The VM directory is everything before the last "Virtual Machines" segment in
					// any case, e.g. "D:\Hyper-V\Virtual Machines" gives "D:\Hyper-V\"; a path
					// without it leaves the directory as it was.
					int vmIndex = source.toUpperCase().lastIndexOf("Virtual Machines".toUpperCase());
					if (vmIndex >= 0)
					{
						vmDir = source.substring(0, vmIndex);
					}
				}
				else if (MSVMManager.isVHDFile(descriptor.getFileSpec()))
				{
					paths.add(descriptor);
				}
			}
		
			// Each of these three is set only while still null, so the first selected VM's values
			// win. An empty vmDir still counts as set.
			if (firstVmName == null)
			{
				firstVmName = dispName;
			}
			if (commonVmDir == null)
			{
				commonVmDir = vmDir;
			}
			if (commonDescriptors == null)
			{
				commonDescriptors = paths;
			}
		}

		if (vmNamePanel.isVisible())
		{
			// display first selected VM name in name field
			vmNameField.setInputText(firstVmName);
		}
		
		// display first VM's directory in Virtual Machines Directory field
		vmDirField.setPath(commonVmDir);
		
		if (multiVmPanel.isVisible())
		{
			// One row per virtual disk of the first VM.
			namePanels = new JPanel[commonDescriptors.size()];
			nameLabels = new TextLabel[commonDescriptors.size()];
			originalPathFields = new FileNameField[commonDescriptors.size()];
			browsePanels = new JPanel[commonDescriptors.size()];
			browseFields = new PathChooserPanel[commonDescriptors.size()];

			for (int i = 0; i < commonDescriptors.size(); i++)
			{
				VssFileDescriptor descriptor = commonDescriptors.get(i);
				// The descriptor path serves as both the original path and the default target, and
				// the file spec as both the row label and the chooser title.
				createRow(descriptor.getPath(), descriptor.getFileSpec(), descriptor.getPath(), descriptor.getFileSpec(), i);
			}

			// With no disks no rows are laid out. Returning here skips only the shared-disk
			// branch, which is hidden whenever the row panel is visible.
			if (browsePanels.length <= 0)
			{
				return;
			}

			layoutRows(browsePanels.length);
		}
		
		if (vhdLocationPanel.isVisible())
		{
			// Only the first disk's path becomes the default, because the loop breaks after one
			// pass. An empty disk list leaves the field unchanged.
			for (int i = 0; i < commonDescriptors.size(); i++)
			{
				VssFileDescriptor descriptor = commonDescriptors.get(i);

				vhdLocationField.setPath(descriptor.getPath());
				break;
			}

			updateUI();
		}
		
	}
	
	/**
	 * Matches GUID plus .xml, .vmcx, .vmrs or .vmgs, ignoring case; e.g. GUID "AB12" matches
	 * "ab12.vmcx".
	 */
	private boolean isVmFile(String guid, String filename)
	{
		return (filename.equalsIgnoreCase(guid + ".xml") || filename.equalsIgnoreCase(guid + ".vmcx") || filename.equalsIgnoreCase(guid + ".vmrs") || filename.equalsIgnoreCase(guid + ".vmgs"));
	}
	
	/**
	 * The source is uppercased and the GUIDs from loadVmEntries are uppercase, so this is a
	 * case-insensitive "path ends with the GUID" test.
	 */
	private boolean endsWithName(String guid, String source)
	{
		String dir = source.toUpperCase();

		return dir.endsWith(guid);
	}
	
	// Lay out the per-disk rows.
	private void layoutRows(int treeCount)
	{
		// Rows go on even grid rows (i = 0 gives gridy 2, i = 1 gives gridy 4) below the header
		// row 0. Column 1 is the 15-pixel gap set by columnWidths.
		for (int i = 0; i < treeCount; i++)
		{
			GridBagConstraints namePanelGBC = new GridBagConstraints();
			namePanelGBC.gridx = 0;
			namePanelGBC.gridy = (i + 1) * 2;
			namePanelGBC.anchor = GridBagConstraints.WEST;
			multiVmPanel.add(this.namePanels[i], namePanelGBC);

			GridBagConstraints browsePanelGBC = new GridBagConstraints();
			browsePanelGBC.gridx = 2;
			browsePanelGBC.gridy = (i + 1) * 2;
			browsePanelGBC.fill = GridBagConstraints.HORIZONTAL;
			browsePanelGBC.anchor = GridBagConstraints.FIRST_LINE_START;
			browsePanelGBC.weightx = 1.0d;
			multiVmPanel.add(this.browsePanels[i], browsePanelGBC);
		}

		updateUI();
	}
	
	// Create a per-disk row.
	private void createRow(String originalPath, String originalLabel, String defaultPath, String dialogTitle, int index)
	{
		this.namePanels[index] = new JPanel();
		this.namePanels[index].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		this.namePanels[index].setLayout(new BorderLayout());
		this.namePanels[index].setOpaque(false);

		this.nameLabels[index] = new TextLabel();
		this.nameLabels[index].setText(originalLabel);
		this.namePanels[index].add(this.nameLabels[index]);

		// This field is never added to a panel. It only carries the original path that
		// saveRestoreTargets matches against path entries.
		this.originalPathFields[index] = new FileNameField();
		this.originalPathFields[index].setInputText(originalPath);

		this.browsePanels[index] = new JPanel();
		this.browsePanels[index].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		this.browsePanels[index].setLayout(new BorderLayout());
		this.browsePanels[index].setOpaque(false);

		// The chooser dialog title is the localized template filled with the disk's file name.
		this.browseFields[index] = new PathChooserPanel(Messages.MessageBundle.getMessage("FILE_CHOOSER_TITLE", dialogTitle));
		this.browseFields[index].setBrowseText(Messages.MessageBundle.getMessage("BROWSE"));
		this.browseFields[index].setPath(defaultPath);
		this.browsePanels[index].add(this.browseFields[index]);
	}
	
	public void validateAndSave() throws Exception
	{
		// Validation runs first, so a failed check throws before any path entry in the restore
		// config is changed.
		validateInput();
		
		// save restore targets in the restore location
		saveRestoreTargets();
	}
	
	/**
	 * The fill checks of validateAndSave without saving (the wizard checks before it saves): true
	 * when every visible field is filled, else throws the localized message naming the first
	 * empty one.
	 */
	public boolean validateInput() throws Exception
	{
		// The checks run in screen order, so the message names the first empty visible field. The
		// directory field is always required.
		if (vmNamePanel.isVisible() && isVmNameEmpty())
		{
			throw new Exception(Messages.MessageBundle.getMessage("VM_NAME_CANNOT_BE_EMPTY_MSG"));
		}

		if (isVmDirEmpty())
		{
			throw new Exception(Messages.MessageBundle.getMessage("VM_DIRECTORY_CANNOT_BE_EMPTY_MSG"));
		}
		
		if (multiVmPanel.isVisible())
		{
			// nameLabels and browseFields have the same length, both allocated per disk row.
			for (int i = 0; i < this.nameLabels.length; i++)
			{
				if (this.browseFields[i].getPath().trim().length() <= 0)
				{
					throw new Exception(Messages.MessageBundle.getMessage("NEW_VIRTUAL_HARDDISK_LOCATION_CANNOT_BE_EMPTY_MSG", this.nameLabels[i].getText()));
				}
			}
		}

		if (vhdLocationPanel.isVisible() && isVhdLocationEmpty())
		{
			throw new Exception(Messages.MessageBundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", vhdLocationLabel.getText()));
		}
		return true;
	}
	
	private void saveRestoreTargets() throws IOException
	{
		ArrayList<String> namesUsed = new ArrayList<String>();
		String vmName = getVmName();
		// The typed name is used only when the name field is visible, which means one selected VM.
		// Otherwise each VM gets its display name, suffixed if it is taken; e.g. "Web" existing
		// gives "Web_1", then "Web_2".
		boolean customName = vmNamePanel.isVisible();
		HyperVRestoreConfig restoreTarget = (HyperVRestoreConfig) this.restoreOption.getLocationConfig();

		for (VmEntry vm : this.vmEntries)
		{
			String vmName2 = vmName;

			if (!customName)
			{
				String name = vm.getDisplayName();
				int count = 1;

				// find a name not used by an existing VM or another VM in this restore
				while (backupManager.isVmNameExists(name) || namesUsed.contains(name))
				{
					name = vm.getDisplayName() + "_" + (count++);
				}

				vmName2 = name;
				// Recording each chosen name keeps two VMs in the same restore from getting the
				// same name.
				namesUsed.add(vmName2);
			}
			
			String itemId = vm.getGuid();
			// The node is looked up by the uppercase GUID and given the VM's descriptors before
			// its path entries are read.
			HyperVVmNode node = restoreTarget.getVmNode(itemId);
			node.setVmInfo(vmName2, vm.getDescriptors(), null);
			node.setGuid(itemId);
			// vmPath is the per-VM subfolder added under every target directory below.
			String vmPath = FileUtil.getWinSafeDirName(vmName2);
			// HashMap.clone is shallow, so setTarget on these entries changes the same PathEntry
			// objects the node holds, while the loop iterates a separate map.
			HashMap<String, PathEntry> map = (HashMap<String, PathEntry>) node.getPathEntries().clone();
			
			for (Map.Entry<String, PathEntry> entry : map.entrySet())
			{
				PathEntry pathEntry = entry.getValue();
				String fullPath = pathEntry.getSource();
				String fileName = pathEntry.getLabel();
				String targetPath = "";
				int vmIndex = -1;

				// For VM config entries, the source is cut at its last "Virtual Machines". E.g.
				// source "D:\Hyper-V\Virtual Machines", directory "E:\VMs" and name "Web" give
				// sourceDir "D:\Hyper-V\" and target "E:\VMs\Web\Virtual Machines".
				if (isVmFile(itemId, fileName) || endsWithName(itemId, fullPath))
				{
					targetPath = getVmDirectory();
					if (!targetPath.endsWith("\\"))
					{
						targetPath += "\\";
					}
					vmIndex = fullPath.toUpperCase().lastIndexOf("Virtual Machines".toUpperCase());
				}
				else
				{
					// Entries that are neither VM files nor under a Snapshots path are left here
					// for the disk sections below.
					if (!fullPath.toUpperCase().contains("Snapshots".toUpperCase()))
					{
						continue;
					}
					
					targetPath = getVmDirectory();

					if ("".equals(targetPath))
					{
						continue;
					}
					
					if (!targetPath.endsWith("\\"))
					{
						targetPath += "\\";
					}
					
					// Snapshots are rooted at directory\vmPath\, and the source is cut at its last
					// "Snapshots".
					node.setSnapshotPath(targetPath + vmPath + "\\");
					vmIndex = fullPath.toUpperCase().lastIndexOf("Snapshots".toUpperCase());
				}
				
				String sourceDir = fullPath;
				
				// When the marker is missing or at position 0, the whole source becomes sourceDir,
				// so the entire path is replaced by the target folder.
				if (vmIndex > 0)
				{
					sourceDir = fullPath.substring(0, vmIndex);
				}
				
				if (!sourceDir.endsWith("\\"))
				{
					sourceDir += "\\";
				}
				
				// String.replace is case-sensitive and replaces every occurrence of sourceDir in
				// the path.
				pathEntry.setTarget(fullPath.replace(sourceDir, targetPath + vmPath + "\\"));
				node.putPathEntry(fullPath, pathEntry.getLabel(), pathEntry);
			}
			
			// Each disk row matches entries whose source equals the row's original path, ignoring
			// case and trailing backslash. It then takes a VHD with the same label, or a snapshot
			// disk whose original name equals the label, and sends it to the chosen folder\vmPath.
			if (multiVmPanel.isVisible())
			{
				for (int i = 0; i < this.nameLabels.length; i++)
				{
					String fullPath = this.originalPathFields[i].getInputText();
					String fileName = this.nameLabels[i].getText();
					String targetPath = this.browseFields[i].getPath();
					
					if (!targetPath.endsWith("\\"))
					{
						targetPath += "\\";
					}
					
					targetPath += vmPath;

					if (!fullPath.endsWith("\\"))
					{
						fullPath += "\\";
					}
					
					for (Map.Entry<String, PathEntry> entry : map.entrySet())
					{
						String key = entry.getKey();
						PathEntry value = entry.getValue();
						String source = value.getSource();
						
						if (!source.endsWith("\\"))
						{
							source += "\\";
						}
						
						if (fullPath.equalsIgnoreCase(source))
						{
							if (MSVMManager.isVHDFile(value.getLabel()))
							{
								if (fileName.equalsIgnoreCase(value.getLabel()))
								{
									value.setTarget(targetPath);
									node.putPathEntry(value.getSource(), value.getLabel(), value);
								}
							}
							else if (MSVMManager.isSnapShotVHDFile(value.getLabel()))
							{
								if (fileName.equalsIgnoreCase(MSVMManager.getSnapShotHardDiskOriginalName(value.getLabel())))
								{
									value.setTarget(targetPath);
									node.putPathEntry(value.getSource(), value.getLabel(), value);
								}
							}
						}
					}
				}
			}
			
			// In shared mode, every virtual disk entry of the VM goes to location\vmPath. With
			// several VMs, each one's disks land in a separate subfolder.
			if (vhdLocationPanel.isVisible())
			{
				String vhdLocation = getVhdLocation();
				
				if (!vhdLocation.endsWith("\\"))
				{
					vhdLocation += "\\";
				}
				
				vhdLocation += vmPath;
				
				for (Map.Entry<String, PathEntry> entry : map.entrySet())
				{
					String key = entry.getKey();
					PathEntry value = entry.getValue();
					String source = value.getSource();

					if (!source.endsWith("\\"))
					{
						source += "\\";
					}
					
					if (MSVMManager.isVirtualDiskFile(value.getLabel()))
					{
						value.setTarget(vhdLocation);
						node.putPathEntry(value.getSource(), value.getLabel(), value);
					}
				}
				
				node.setVhdPath(vhdLocation);
			}
		}
	}
	
	/**
	 * A null colour is ignored and the current one is kept.
	 */
	public void setTitleColor(Color c)
	{
		if (c == null)
		{
			return;
		}
		titleLabel.setForeground(c);
	}

	/**
	 * Builds the components and layout of the panel.
	 */
	@SuppressWarnings(
		{ "unchecked", "rawtypes" })
	private void initComponents()
	{

		titleLabel = new TitleLabel();
		scrollPane = new ScrollPane();
		contentPanel = new ContentPanel();
		wrapperPanel = new FixedWidthPanel();
		topPanel = new JPanel();
		vmNamePanel = new JPanel();
		vmNameLabel = new TextLabel();
		vmNameField = new FileNameField(true);
		vmDirPanel = new JPanel();
		vmDirLabel = new TextLabel();
		vmDirField = new PathChooserPanel();
		vhdLocationPanel = new JPanel();
		vhdLocationLabel = new TextLabel();
		vhdLocationField = new PathChooserPanel();
		multiVmPanel = new JPanel();
		originalNamePanel = new JPanel();
		originalNameLabel = new TextLabel();
		restoreAsPanel = new JPanel();
		restoreAsLabel = new TextLabel();

		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setForeground(TITLE_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// English placeholders; refreshLabels replaces them with localized text once init runs.
		titleLabel.setText("Alternate Location");
		add(titleLabel, BorderLayout.NORTH);

		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		contentPanel.setLayout(new GridBagLayout());

		wrapperPanel.setLayout(new BorderLayout(0, 15));

		topPanel.setOpaque(false);
		topPanel.setLayout(new BorderLayout());

		vmNamePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 9, 0));
		vmNamePanel.setOpaque(false);
		vmNamePanel.setLayout(new BorderLayout(0, 4));

		vmNameLabel.setText("Virtual Machine Name");
		vmNamePanel.add(vmNameLabel, BorderLayout.NORTH);
		vmNamePanel.add(vmNameField, BorderLayout.CENTER);

		topPanel.add(vmNamePanel, BorderLayout.NORTH);

		vmDirPanel.setOpaque(false);
		vmDirPanel.setLayout(new BorderLayout(0, 4));

		vmDirLabel.setText("Virtual Machines Directory Location");
		vmDirPanel.add(vmDirLabel, BorderLayout.NORTH);
		vmDirPanel.add(vmDirField, BorderLayout.CENTER);

		topPanel.add(vmDirPanel, BorderLayout.CENTER);

		vhdLocationPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		vhdLocationPanel.setOpaque(false);
		vhdLocationPanel.setLayout(new BorderLayout(0, 4));

		vhdLocationLabel.setText("Virtual Hard Disk Location");
		vhdLocationPanel.add(vhdLocationLabel, BorderLayout.NORTH);
		vhdLocationPanel.add(vhdLocationField, BorderLayout.CENTER);

		topPanel.add(vhdLocationPanel, BorderLayout.SOUTH);

		wrapperPanel.add(topPanel, BorderLayout.NORTH);

		multiVmPanel.setOpaque(false);
		GridBagLayout ml = new GridBagLayout();
		// The middle column is a fixed 15-pixel gap between the name column and the target column.
		ml.columnWidths = new int[]
		{ 0, 15, 0 };
		multiVmPanel.setLayout(ml);

		originalNamePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		originalNamePanel.setOpaque(false);
		originalNamePanel.setLayout(new BorderLayout());

		originalNameLabel.setText("Original File Name");
		originalNamePanel.add(originalNameLabel, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		multiVmPanel.add(originalNamePanel, gridBagConstraints);

		restoreAsPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		restoreAsPanel.setOpaque(false);
		restoreAsPanel.setLayout(new BorderLayout());

		restoreAsLabel.setText("Restore As");
		restoreAsPanel.add(restoreAsLabel, BorderLayout.CENTER);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		multiVmPanel.add(restoreAsPanel, gridBagConstraints);

		wrapperPanel.add(multiVmPanel, BorderLayout.CENTER);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		contentPanel.add(wrapperPanel, gridBagConstraints);

		scrollPane.setViewportView(contentPanel);

		add(scrollPane, BorderLayout.CENTER);
	}
}
