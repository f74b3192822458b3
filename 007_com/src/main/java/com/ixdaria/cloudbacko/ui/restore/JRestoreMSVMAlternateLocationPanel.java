/*
 * Builds the form for restoring a Hyper-V virtual machine to another location, and writes the
 * choices into the HyperVRestoreOptions held by the RestoreOption. The constructor checks the
 * option and keeps the first selected restore file. initialize then builds the components, picks
 * one of two disk-path panels from AppConfig.showVirtualDiskPaths, sets the localized labels, and
 * fills defaults by parsing that file into a ComponentNode, whose guid and descriptors stay in
 * fields. validateSettings checks the inputs and then calls applyRestore, which moves each virtual
 * disk entry's path under the chosen directory plus the VM name. The panel made visible before
 * populateFields decides which rows exist and which branch of validation and apply runs.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.UiCallback;
import com.ixdaria.afc.vssdatabase.IVSSBasic.ComponentNode;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.HyperVRestoreOptions;
import com.ixdaria.cloudbacko.VirtualDiskEntry;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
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
import java.util.Map.Entry;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * RESTORE_SECTION_COLOR, used in createComponents, is not declared in this class, so it has to
 * come from one of the implemented interfaces.
 */
public class JRestoreMSVMAlternateLocationPanel extends JPanel
implements UiCallback, RestorePanel{
	private RestoreOption restoreOption = null;
	private RestoreFile restoreFile = null;
	/**
	 * The five arrays are parallel, one slot per VHD descriptor, so index i in each refers to the
	 * same disk row; they are allocated only when jAllDataPathPanel is visible and stay null
	 * otherwise, which is why validateSettings and applyRestore read them only under that
	 * visibility check.
	 */
	private JPanel[] leftPanels; 
	private JPanel[] rightPanels; 
	private JIxdariaTextLabel[] originalNameLabels; 
	private JFilePathItem []browseItems; 
	private JIxdariaTextField[] newNameFields; 
	/**
	 * Replaced in populateFields by the node's descriptor list, which applyRestore later passes to
	 * setVirtualMachine.
	 */
	private ArrayList<ComponentNode.FileDescriptor> descriptors = new ArrayList<ComponentNode.FileDescriptor>();
	/**
	 * Held upper-cased so endsWithGuid can compare it against an upper-cased path; isConfigFile
	 * compares ignoring case anyway.
	 */
	private String guid = "";
	
	private JPanel jAllDataPathPanel;
	private JSectionTitleLabel sectionTitleLabel;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel fixedWidthPanel;
	private JPanel jMSVMInfoPanel;
	private JIxdariaTextLabel vmNameLabel;
	private JIxdariaTextField vmNameField;
	private JPanel jNamePanel;
	private JPanel jNewLocationHeaderPanel;
	private JIxdariaTextLabel restoreAsLabel;
	private JPanel jOriginalNameHeaderPanel;
	private JIxdariaTextLabel originalNameLabel;
	private JIxdariaTextLabel vhdLocationLabel;
	private JPanel jVMHardDiskLocationPanel;
	private JFilePathItem vhdLocationItem;
	private JIxdariaTextLabel vmDirLocationLabel;
	private JPanel jVMLocationPanel;
	private JFilePathItem vmDirLocationItem;
	
	/**
	 * Throws a RuntimeException for a null option, a restore location that is not
	 * HyperVRestoreOptions, a null restore set or an empty selection; only the first selected
	 * source is ever used, even if several are selected.
	 */
	public JRestoreMSVMAlternateLocationPanel(RestoreOption restoreOption) throws IOException
	{
		this.restoreOption = restoreOption;
		// Validate mandatory arguments
		if (restoreOption == null)
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] RestoreOption cannot be null.");
		}
		
		if (!(restoreOption.getRestoreLocation() instanceof HyperVRestoreOptions))
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] RestoreLocation.MSVM is required.");
		}
		RestoreSet restoreSet = restoreOption.getRestoreSet();
		if (restoreSet == null)
		{
			throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] RestoreSet cannot be null.");
		}
		else
		{
			ArrayList selectedSource = restoreSet.getSelectedSrc();
			if (selectedSource.isEmpty())
			{
				throw new RuntimeException("[JRestoreMSVMAlternateLocationPanel] Selected source cannot be empty");
			}
			else
			{
				restoreFile = (RestoreFile)selectedSource.get(0);
			}
		}
		
		initialize();
	}
	
	/*********************************************************/
	/**                                                     **/
	/** UI Build & Initialization                           **/
	/**                                                     **/
	/*********************************************************/
	private void initialize()
	{
		// The order matters: every later step dereferences components made by createComponents,
		// and populateFields branches on the visibility that updatePathPanelVisibility sets. Any
		// exception is only printed, so the panel can come up partly filled.
		try
		{
			createComponents();
			updatePathPanelVisibility();
			refreshLabels();
			populateFields();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void updatePathPanelVisibility()
	{
		
		// Exactly one of the two disk-path panels is visible: per-disk rows when the flag is set,
		// a single shared hard-disk folder otherwise.
		if (AppConfig.showVirtualDiskPaths)
		{
			jVMHardDiskLocationPanel.setVisible(false);
			jAllDataPathPanel.setVisible(true);
		}
		else
		{
			jVMHardDiskLocationPanel.setVisible(true);
			jAllDataPathPanel.setVisible(false);
		}
	}
	
	/**
	 * Replaces the English texts set in createComponents with entries from the message bundle.
	 */
	public void refreshLabels() 
	{
		sectionTitleLabel.setText(Messages.bundle.getMessage("ALTERNATE_LOCATION"));
		vmNameLabel.setText(Messages.bundle.getMessage("VM_NAME"));
		vmDirLocationLabel.setText(Messages.bundle.getMessage("VM_DIRECTORY_LOCATION"));
		
		originalNameLabel.setText(Messages.bundle.getMessage("ORIGINAL_FILE_NAME"));
		restoreAsLabel.setText(Messages.bundle.getMessage("RESTORE_AS"));
		vhdLocationLabel.setText(Messages.bundle.getMessage("VIRTUAL_HARDDISK_LOCATION"));
		
		vmDirLocationItem.setDefaultTexts();
		
	}
	
	/**
	 * The getters trim what the component returns and pass null through, so callers use the
	 * is...Empty helpers to treat null and whitespace-only input the same.
	 */
	public String getVmName()
	{
		String vmName = vmNameField.getFieldText();
		if (vmName != null)
		{
			vmName = vmName.trim();
		}
		return vmName;
	}
	
	public boolean isVmNameEmpty()
	{
		String vmName = getVmName();
		return (vmName == null || vmName.isEmpty());
	}
	
	public String getVmDirectory()
	{
		String vmDirectory = vmDirLocationItem.getPath();
		if (vmDirectory != null)
		{
			vmDirectory = vmDirectory.trim();
		}
		return vmDirectory;
	}
	
	public boolean isVmDirectoryEmpty()
	{
		String vmDirectory = getVmDirectory();
		return (vmDirectory == null || vmDirectory.isEmpty());
	}
	
	public String getVhdLocation()
	{
		String vhdLocation = vhdLocationItem.getPath();
		if (vhdLocation != null)
		{
			vhdLocation = vhdLocation.trim();
		}
		return vhdLocation;
	}
	
	public boolean isVhdLocationEmpty()
	{
		String vhdLocation = getVhdLocation();
		return (vhdLocation == null || vhdLocation.isEmpty());
	}
	
	/**
	 * Derives the defaults from the restore file: the VM directory from the config file's path,
	 * the VM name from the backup name, and one disk row per VHD descriptor, or the first VHD's
	 * path for the single-folder panel.
	 */
	private void populateFields()
	{
		String resourceUri = restoreFile.getType();
		String restoreFilePath = restoreFile.getFullPath();
		String backupName = restoreFile.getDisplayName();
		String permission = restoreFile.getFilePermission();
		
		ComponentNode node = new ComponentNode(resourceUri, restoreFilePath, backupName, permission);
		guid = node.getGuid().toUpperCase();
		descriptors = node.getDescriptors();
 		
 		String vmDirectEntry = "";
 		ArrayList<ComponentNode.FileDescriptor> vmDiskDescs = new ArrayList<ComponentNode.FileDescriptor>();
 		for(int i = 0; i < descriptors.size(); i++)
 		{	
 			ComponentNode.FileDescriptor desc = descriptors.get(i);
 			String path = desc.getPath();
 			
			// Strips one trailing backslash before the marker search. For example,
			// "D:\Hyper-V\Virtual Machines\" becomes "D:\Hyper-V\Virtual Machines", the marker is
			// found at index 11, and the default directory becomes "D:\Hyper-V\".
			if(path.endsWith("\\"))
			{
				path = path.substring(0, path.length()-1);
			}
 			
			// If several config files match, the last one decides the default VM directory; this
			// search ignores case, like the one in applyRestore, and a path without the folder
			// name leaves the directory as it was.
			if(isConfigFile(desc.getFileSpec()))
			{
				int markerPos = path.toUpperCase().lastIndexOf("Virtual Machines".toUpperCase());
				if (markerPos >= 0)
				{
					vmDirectEntry = path.substring(0, markerPos);
				}
			}
			else if (MSVMManager.isVHDFile(desc.getFileSpec()))
			{
				vmDiskDescs.add(desc);				
			}
 		}
 		
 		// makeUniqueName only appends "-1" ("Web01" gives "Web01-1"); it does not check for
 		// existing machines.
 		String vmName = makeUniqueName(backupName);
 		vmNameField.setFieldText(vmName);
		
		vmDirLocationItem.setPath(vmDirectEntry); 		
		
		// All arrays are sized by the number of VHD descriptors before addRow fills slot i,
		// because addRow writes into them by index.
		if (jAllDataPathPanel.isVisible())
		{
			leftPanels = new JPanel[vmDiskDescs.size()]; 
			originalNameLabels = new JIxdariaTextLabel[vmDiskDescs.size()]; 
			newNameFields = new JIxdariaTextField[vmDiskDescs.size()];
			rightPanels = new JPanel[vmDiskDescs.size()];
			browseItems = new JFilePathItem[vmDiskDescs.size()]; 
			
			for(int i = 0; i < vmDiskDescs.size(); i++)
			{   
				ComponentNode.FileDescriptor desc = vmDiskDescs.get(i);
				String filePath = desc.getPath();
				String fileSpec = desc.getFileSpec();
				String newFilePath = desc.getPath();
		
				addRow(filePath, fileSpec, newFilePath, fileSpec, i);
			}
			
			// With no VHD descriptors the method returns here, leaving an empty arrays set; the
			// single-folder branch below would not run anyway because its panel is hidden while
			// this one is visible.
			if(rightPanels.length > 0)
			{
				addRows(rightPanels.length);
			}
			else
			{
				return;
			}
		}
	 
		if (jVMHardDiskLocationPanel.isVisible())
		{
			// The loop takes only the first VHD's path and breaks; with no VHD descriptors the
			// location field keeps its initial value.
			for(int i = 0; i < vmDiskDescs.size(); i++)
			{   
				ComponentNode.FileDescriptor desc = vmDiskDescs.get(i);
				vhdLocationItem.setPath(desc.getPath()); 
				break;	
			}
			updateUI(); 
		}
	}
	
	private String makeUniqueName(String displayName)
	{
		String vmName = displayName + "-1";
		return vmName;
	}
	
	/**
	 * A config file is the guid followed by .xml, .vmcx or .vmrs, compared ignoring case.
	 */
	private boolean isConfigFile(String filename)
	{
		return (filename.equalsIgnoreCase(guid + ".xml")
				|| filename.equalsIgnoreCase(guid + ".vmcx")
				|| filename.equalsIgnoreCase(guid + ".vmrs"));
	}

	private boolean endsWithGuid(String input)
	{
		return input.toUpperCase().endsWith(guid);
	}
	
	/**
	 * Rows go to gridy 2, 4, 6 and so on, because row 0 holds the headers; gridx 2 skips column 1,
	 * the 15-pixel spacer set in createComponents.
	 */
	private void addRows(int nRow)
	{
		for(int i = 0; i < nRow; i ++)
		{
			GridBagConstraints c1 = new GridBagConstraints();
			c1.gridx = 0;
			c1.gridy = (i + 1) * 2;
			c1.anchor = GridBagConstraints.WEST;
			jAllDataPathPanel.add(leftPanels[i], c1);
			GridBagConstraints c3 = new GridBagConstraints();
			c3.gridx = 2;
			c3.gridy = (i + 1) * 2;
			c3.fill = GridBagConstraints.HORIZONTAL;
			c3.anchor = GridBagConstraints.FIRST_LINE_START;
			c3.weightx = 1;
			jAllDataPathPanel.add(rightPanels[i], c3);
		}	
		updateUI();
	}

	/**
	 * Builds row i without adding it to the panel; addRows places it. newNameFields[i] is never
	 * added to any panel; it only carries the original disk path, which applyRestore reads back to
	 * match disk entries. The callers pass the same path for filePath and newFilePath.
	 */
	private void addRow(String filePath, String fileSpec, String newFilePath, String displayName, int i)
	{
		leftPanels[i] = new JPanel();
		leftPanels[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		leftPanels[i].setLayout(new BorderLayout());
		leftPanels[i].setOpaque(false);
		originalNameLabels[i] = new JIxdariaTextLabel();
		originalNameLabels[i].setText(fileSpec);
		leftPanels[i].add(originalNameLabels[i]);

		newNameFields[i] = new JIxdariaTextField();
		newNameFields[i].setFieldText(filePath);
		
		rightPanels[i] = new JPanel();
		rightPanels[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		rightPanels[i].setLayout(new BorderLayout());
		rightPanels[i].setOpaque(false);
		browseItems[i] = new JFilePathItem(Messages.bundle.getMessage("FILE_CHOOSER_TITLE", displayName));
		browseItems[i].setBrowseText(Messages.bundle.getMessage("BROWSE"));
		browseItems[i].setPath(newFilePath);
		rightPanels[i].add(browseItems[i]);
	}
	
	/**
	 * Throws at the first failed check with a localized message. On success it calls applyRestore,
	 * so a successful validation also changes the restore options.
	 */
	public void validateSettings() throws Exception
	{
		if(isVmNameEmpty())
		{
			throw new Exception(Messages.bundle.getMessage("VM_NAME_CANNOT_BE_EMPTY_MSG"));
		}
		if (isVmDirectoryEmpty())
		{
			throw new Exception(Messages.bundle.getMessage("VM_DIRECTORY_CANNOT_BE_EMPTY_MSG"));
		}
		
		if (jAllDataPathPanel.isVisible())
		{
			for (int i = 0; i < originalNameLabels.length; i++)
			{
				// Rows are checked in order and the first blank path names its original file in
				// the message.
				if(browseItems[i].getPath().trim().length() <= 0)
				{
					throw new Exception(Messages.bundle.getMessage("NEW_VIRTUAL_HARDDISK_LOCATION_CANNOT_BE_EMPTY_MSG", originalNameLabels[i].getText()));
				}
			}
		}
			
		if (jVMHardDiskLocationPanel.isVisible())
		{
			if (isVhdLocationEmpty())
			{
				throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", vhdLocationLabel.getText()));
			}
		}
				
		applyRestore();
	}
	
	/**
	 * Rewrites the Hyper-V restore options in three passes: config and snapshot entries are moved
	 * under the VM directory, and then the disks are moved using either the per-disk rows or the
	 * single hard-disk folder.
	 */
	private void applyRestore() throws IOException
	{
		String vmName = getVmName();
		String vmPath;
		HyperVRestoreOptions hyperVRestoreOption = (HyperVRestoreOptions)restoreOption.getRestoreLocation();
		hyperVRestoreOption.setVirtualMachine(vmName, descriptors, null);
		hyperVRestoreOption.setGuid(guid);
		// The loops iterate a clone while putVirtualDiskEntry writes into the original map.
		// HashMap.clone is shallow, so setPath on an entry here changes the same VirtualDiskEntry
		// object the options hold.
		HashMap<String, VirtualDiskEntry> restoreDiskList = (HashMap<String, VirtualDiskEntry> )hyperVRestoreOption.getVirtualDiskEntries().clone(); //set from restore option
		
		Iterator<Entry<String, VirtualDiskEntry>> it = restoreDiskList.entrySet().iterator();
   	 	while(it.hasNext())
   	 	{ 
   	 		int startPos = -1;
   	 		Map.Entry<String, VirtualDiskEntry> entry = (Map.Entry<String, VirtualDiskEntry>)it.next();
   	 		VirtualDiskEntry virtualDiskEntry = entry.getValue();
   	 		String filePath = virtualDiskEntry.getPath();
   	 		String fileSpec = virtualDiskEntry.getFileName();
   	 		String newEntryPath = "";

			// Example: filePath "D:\Hyper-V\Virtual Machines\G", directory "E:\VMs" and VM name
			// "Web01-1" give the prefix "D:\Hyper-V\", which is replaced by "E:\VMs\Web01-1\", so
			// the new path is "E:\VMs\Web01-1\Virtual Machines\G".
			if (isConfigFile(fileSpec) || endsWithGuid(filePath))
			{
				vmPath = getVmDirectory();
				if(!vmPath.endsWith("\\"))
				{
					vmPath = vmPath  + "\\" ;
				}
	 			startPos = filePath.toUpperCase().lastIndexOf("Virtual Machines".toUpperCase());
			}
			else if (filePath.toUpperCase().contains("Snapshots".toUpperCase()))
			{
				vmPath = getVmDirectory();
				if ("".equals(vmPath))
				{
					continue;
				}
				if(!vmPath.endsWith("\\"))
				{
					vmPath = vmPath  + "\\" ;
				}
				hyperVRestoreOption.setSnapshotPath(vmPath + vmName + "\\"); // set hyperV parameter: snapshot 
	 			startPos = filePath.toUpperCase().lastIndexOf("Snapshots".toUpperCase());
			}
			else
			{
				// Entries that are neither config, guid nor snapshot paths keep their path in this
				// pass.
				continue;
			} 
	 		
	 		String entryForCompare = filePath;
	 		// When the marker is missing or at index 0, the whole path plus a backslash becomes
	 		// the prefix, and replace only changes it if the path already ended in a backslash.
	 		if (startPos > 0)
	 		{
	 			entryForCompare = filePath.substring(0, startPos);		
	 		}
	 		if (!entryForCompare.endsWith("\\"))
			{
	 			entryForCompare = entryForCompare + "\\";
			}
	 		newEntryPath = vmPath + vmName + "\\";
	 		String newFilePath = filePath.replace(entryForCompare, newEntryPath);
	 		virtualDiskEntry.setPath(newFilePath);
	 		
			// Writes the entry back under its original path and file name.
			hyperVRestoreOption.putVirtualDiskEntry(filePath, virtualDiskEntry.getFileName(), virtualDiskEntry);
   	 		
   	 		
   	 	}
		
		// Each row uses the original path kept in its hidden field and the file name in its label.
		// Entries whose path changed in the first pass now carry their new path, so they match a
		// row only against that new path.
		if (jAllDataPathPanel.isVisible())
		{
	        for(int i = 0; i < originalNameLabels.length; i++)
	        {
	        	String oriFilePath = newNameFields[i].getFieldText(); 
	   	 		String oriFileName = originalNameLabels[i].getText(); 
	        	String newFilePath = browseItems[i].getPath(); 
	        	
	        	if(!(newFilePath.endsWith("\\")))
	        	{
	        		newFilePath = newFilePath + "\\" ;
	        	}
	        	// The result has no trailing backslash: a chosen folder "F:\Disks" with VM name
	        	// "Web01-1" gives "F:\Disks\Web01-1".
	        	newFilePath = newFilePath + vmName;
	            
	        	if(!(oriFilePath.endsWith("\\")))
	        	{
	        		oriFilePath = oriFilePath + "\\" ;
	        	}
	
	        	it = restoreDiskList.entrySet().iterator();
	        	
	        	while(it.hasNext())
	       	 	{ 
	    	  		Map.Entry<String, VirtualDiskEntry> entry = (Map.Entry<String, VirtualDiskEntry>) it.next(); 
	    	  		
	    	  		String filePath = entry.getKey();
	    	  		VirtualDiskEntry virtualDiskEntry = (VirtualDiskEntry)entry.getValue();
	    	  		
	    	  		String vfilePath = virtualDiskEntry.getPath();
					if(!vfilePath.endsWith("\\"))
					{
						vfilePath = vfilePath  + "\\" ;
					}
	    	  		String vfileName = virtualDiskEntry.getFileName();
	    	  		// getFileName() is the original snapshot/vhd file name
	    	  		
	    	  		if(oriFilePath.equalsIgnoreCase(vfilePath))
	    	  		{
						// A plain VHD matches when its file name equals the row's label. A
						// snapshot VHD matches when its derived original name does, so its
						// differencing files follow the parent disk's row.
						if (MSVMManager.isVHDFile(vfileName))
						{
							if (oriFileName.equalsIgnoreCase(vfileName))
							{
								virtualDiskEntry.setPath(newFilePath);
								hyperVRestoreOption.putVirtualDiskEntry(virtualDiskEntry.getPath(), virtualDiskEntry.getFileName(), virtualDiskEntry);
							} 
						}
						else if (MSVMManager.isSnapShotVHDFile(vfileName))
						{
							if (oriFileName.equalsIgnoreCase(MSVMManager.getSnapShotHardDiskOriginalName(vfileName)))
							{
								virtualDiskEntry.setPath(newFilePath);
								hyperVRestoreOption.putVirtualDiskEntry(virtualDiskEntry.getPath(), virtualDiskEntry.getFileName(), virtualDiskEntry);	
							}
						}
					}
	       	 	}
 
	        }
		}
		
		// In single-folder mode every entry whose file name passes isVirtualDiskFile moves to the
		// chosen folder plus the VM name, and the same path is set as the virtual hard disk path.
		if (jVMHardDiskLocationPanel.isVisible())
		{
			String vhdLocation = getVhdLocation();

			if (!vhdLocation.endsWith("\\"))
			{
				vhdLocation = vhdLocation + "\\";
			}
			String newFilePath = vhdLocation + vmName;
			
			Iterator<Entry<String, VirtualDiskEntry>> iter = restoreDiskList.entrySet().iterator();
			while (iter.hasNext())
			{
				Map.Entry<String, VirtualDiskEntry> entry = (Map.Entry<String, VirtualDiskEntry>) iter.next();

				String filePath = entry.getKey();
				VirtualDiskEntry virtualDiskEntry = (VirtualDiskEntry) entry.getValue();

				String oriFilePath = virtualDiskEntry.getPath();
				
				if (!oriFilePath.endsWith("\\"))
				{
					oriFilePath = oriFilePath + "\\";
				}

				String oriFileName = virtualDiskEntry.getFileName();
				if (MSVMManager.isVirtualDiskFile(oriFileName))
				{
					virtualDiskEntry.setPath(newFilePath);
					hyperVRestoreOption.putVirtualDiskEntry(virtualDiskEntry.getPath(), virtualDiskEntry.getFileName(), virtualDiskEntry);
				}
			}
			hyperVRestoreOption.setVirtualHardDiskPath(newFilePath);
		}
	 
	} 

	public RestoreFile getRestoreFile()
	{
		return restoreFile;
	}
	
	/**
	 * A null color is ignored and the current title color is kept.
	 */
	public void setTitleColor(Color color) 
	{
		if (color == null)
		{
			return;
		}
		sectionTitleLabel.setForeground(color);
	}
	/*********************************************************/
	/**                                                     **/
	/** Component creation                                  **/
	/**                                                     **/
	/*********************************************************/
	private void createComponents() 
	{
		sectionTitleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jMSVMInfoPanel = new JPanel();
		jNamePanel = new JPanel();
		vmNameLabel = new JIxdariaTextLabel();
		vmNameField = new JIxdariaTextField(true);
		jVMLocationPanel = new JPanel();
		vmDirLocationLabel = new JIxdariaTextLabel();
		vmDirLocationItem = new JFilePathItem();
		jVMHardDiskLocationPanel = new JPanel();
		vhdLocationLabel = new JIxdariaTextLabel();
		vhdLocationItem = new JFilePathItem();
		jAllDataPathPanel = new JPanel();
		jOriginalNameHeaderPanel = new JPanel();
		originalNameLabel = new JIxdariaTextLabel();
		jNewLocationHeaderPanel = new JPanel();
		restoreAsLabel = new JIxdariaTextLabel();

		setOpaque(false);
		setLayout(new BorderLayout());

		sectionTitleLabel.setForeground(RESTORE_SECTION_COLOR);
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitleLabel.setText("Alternate Location");
		add(sectionTitleLabel, BorderLayout.NORTH);

		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setLayout(new BorderLayout(0, 15));

		jMSVMInfoPanel.setOpaque(false);
		jMSVMInfoPanel.setLayout(new BorderLayout());

		jNamePanel.setOpaque(false);
		jNamePanel.setLayout(new BorderLayout(0, 4));

		vmNameLabel.setText("Virtual Machine Name");
		jNamePanel.add(vmNameLabel, BorderLayout.NORTH);
		jNamePanel.add(vmNameField, BorderLayout.CENTER);

		jMSVMInfoPanel.add(jNamePanel, BorderLayout.NORTH);

		jVMLocationPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jVMLocationPanel.setOpaque(false);
		jVMLocationPanel.setLayout(new BorderLayout(0, 4));

		vmDirLocationLabel.setText("Virtual Machines Directory Location");
		jVMLocationPanel.add(vmDirLocationLabel, BorderLayout.NORTH);
		jVMLocationPanel.add(vmDirLocationItem, BorderLayout.CENTER);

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
		GridBagLayout jAllDataPathPanelLayout = new GridBagLayout();
		// The columns are the original file name, a 15-pixel gap, and the Restore As column, which
		// takes the extra width through weightx 1.
		jAllDataPathPanelLayout.columnWidths = new int [] {0, 15, 0};
		jAllDataPathPanel.setLayout(jAllDataPathPanelLayout);

		jOriginalNameHeaderPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		jOriginalNameHeaderPanel.setOpaque(false);
		jOriginalNameHeaderPanel.setLayout(new BorderLayout());

		originalNameLabel.setText("Original File Name");
		jOriginalNameHeaderPanel.add(originalNameLabel, BorderLayout.CENTER);

		GridBagConstraints c1 = new GridBagConstraints();
		c1.gridx = 0;
		c1.gridy = 0;
		c1.anchor = GridBagConstraints.FIRST_LINE_START;
		jAllDataPathPanel.add(jOriginalNameHeaderPanel, c1);

		jNewLocationHeaderPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		jNewLocationHeaderPanel.setOpaque(false);
		jNewLocationHeaderPanel.setLayout(new BorderLayout());

		restoreAsLabel.setText("Restore As");
		jNewLocationHeaderPanel.add(restoreAsLabel, BorderLayout.CENTER);

		GridBagConstraints c3 = new GridBagConstraints();
		c3.gridx = 2;
		c3.gridy = 0;
		c3.fill = GridBagConstraints.HORIZONTAL;
		c3.anchor = GridBagConstraints.FIRST_LINE_START;
		c3.weightx = 1;
		jAllDataPathPanel.add(jNewLocationHeaderPanel, c3);

		fixedWidthPanel.add(jAllDataPathPanel, BorderLayout.CENTER);

		// The fixed-width panel fills the scrollable panel in both directions, so the content
		// stretches to the viewport.
		GridBagConstraints c2 = new GridBagConstraints();
		c2.gridx = 0;
		c2.gridy = 0;
		c2.fill = GridBagConstraints.BOTH;
		c2.weightx = 1;
		c2.weighty = 1;
		scrollablePanel.add(fixedWidthPanel, c2);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}
}
