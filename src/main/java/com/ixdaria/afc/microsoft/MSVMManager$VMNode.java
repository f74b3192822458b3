/*
 * Node for a virtual machine that holds its disk file nodes, its VSS file descriptors, a group and
 * a flag for VHD set files. The constructor fills the group, the flag and the descriptors from an
 * optional COMPONENT XML string, and generateXML writes them back out in the same form.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.VssFileDescriptor;
import com.ixdaria.blockdb.XmlElement;
import com.ixdaria.blockdb.XmlUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.regex.Pattern;

public class MSVMManager$VMNode extends MSVMManager$Node
{
	/** Pattern object for GUID. */
	private static final Pattern GUID_PATTERN = Pattern.compile("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");

	ArrayList vmFileNodes  = new ArrayList();
	private ArrayList descriptors   = new ArrayList();

	private String group = null;
	private boolean containsVHDSetFiles = false;		

	public MSVMManager$VMNode(String id, String path, String displayPath)
	{
		this(id, path, displayPath, "");
	}

	public MSVMManager$VMNode(String id, String path, String displayPath, String xml)
	{
		this(id, "VM_TYPE", path, displayPath, xml);
	}

	/**
	 * The name parameter becomes the node type, while the node name comes from the last segment of
	 * path. loadFromXML runs before setID.
	 */
	public MSVMManager$VMNode(String id, String name, String path, String displayPath, String xml)
	{
		displayName = getDisplayName(displayPath);
		this.name = path.startsWith(File.separator) ? path.substring(path.lastIndexOf(File.separator) + 1)
				: path;
		this.name = FileUtil.getFileName(this.name);
		this.type = name;
		loadFromXML(xml);
		this.setID(id);
	}

	public void addVMDiskFile(String path, long lastModified, long size, boolean checkExt)
	{
		// Nothing is added when checkExt is false or when MSVMManager.isVirtualDiskFile rejects
		// the path.
		if (checkExt && path != null && MSVMManager.isVirtualDiskFile(path))
		{
			String diskName = FileUtil.getFileName(path);
			// Each disk node takes this VM's ID, so its own ID becomes the VM ID, the separator
			// and the disk file name.
			MSVMManager$VMFileNode diskFileNode = new MSVMManager$VMFileNode(getID(), "F", diskName, path, lastModified, size);
			vmFileNodes.add(diskFileNode);
		}
	}

	//To validate id is a valid guid or not
	public static boolean isValidID(String id)
	{
		// The ID is trimmed and must be a whole GUID without braces. For example,
		// "01234567-89ab-cdef-0123-456789abcdef" returns true, and null or a blank string returns
		// false.
		boolean isGuid = false;
		if (id != null && !"".equals((id = id.trim())))
		{
			if (GUID_PATTERN.matcher(id).matches())
			{
				isGuid = true;
			}
		}
		return isGuid;
	}
	
	public void setGroup(String group)
	{
		this.group = group;
	}
	
	public String getGroup()
	{
		return group;
	}

	public ArrayList getDescriptors()
	{
		return this.descriptors;
	}

	private void loadFromXML(String xml)
	{
		// An empty string leaves the group, the flag and the descriptors at their current values.
		if ("".equals(xml))
		{
			return;
		}

		try
		{
			XmlElement root = (XmlElement) XmlUtil.parse(xml).getChildren().nextElement();
			XmlUtil.checkTagName(root, "COMPONENT");
			group = root.getAttribute("GROUP");
			String contains = root.getAttribute("CONTAINS_VHDSET_FILES");
			if(contains!=null)
			{
				// Only the exact value "TRUE" sets the flag. If the attribute is absent, the flag
				// keeps its current value.
				containsVHDSetFiles = "TRUE".equals(contains);	
			}
			
			Enumeration enm = root.getChildren();
			while (enm.hasMoreElements())
			{
				XmlElement child = (XmlElement) enm.nextElement();
				String tag = child.getName();
				if ("FILE_DESCRIPTOR".equals(tag))
				{
					VssFileDescriptor dtr = new VssFileDescriptor();
					dtr.load(child);
					descriptors.add(dtr);
				}
			}
		}
		catch (Exception e)
		{
			// Any parse failure is printed and swallowed, so descriptors read before the failure
			// stay in the list.
			System.out.println("Fail to read xml, error = " + e.getMessage());
		}
	}

	@Override
	public String generateXML()
	{
		String xml = "";
		xml += "<";
		xml += "COMPONENT";
		xml += MSVMManager.getAttrib("NAME", this.getName());
		xml += MSVMManager.getAttrib("GROUP", this.getGroup());
		// The flag is written as "TRUE" or "FALSE" so that loadFromXML can read it back.
		xml += MSVMManager.getAttrib("CONTAINS_VHDSET_FILES", isContainsVHDSetFiles()?"TRUE":"FALSE");
		xml += ">";
		Iterator it = descriptors.iterator();
		while(it.hasNext())
		{
			VssFileDescriptor dtr = (VssFileDescriptor)it.next();
			xml += dtr.toXml();
		}
		
		xml += "</COMPONENT>";
		return xml;
	}	

	public static String getDisplayName(String path)
	{
		// This drops a leading separator, then everything up to and including the next separator.
		// With "\" as the separator, "\host\vm1" becomes "vm1". When no separator remains, indexOf
		// returns -1, the substring starts at 0 and the string is kept whole.
		String displayName = path.startsWith(File.separator) ? path.substring(1) : path;
		if (displayName.length() > 0)
		{
			displayName = displayName.substring(displayName.indexOf(File.separator) + 1);
		}
		return displayName;
	}

	public ArrayList getVMFileNodes()
	{
		return vmFileNodes;
	}

	public boolean isContainsVHDSetFiles()
	{
		return containsVHDSetFiles;
	}

	public void setContainsVHDSetFiles(boolean containsVHDSetFiles)
	{
		this.containsVHDSetFiles = containsVHDSetFiles;
	}
}
