/*
 * Models one node of a VMware backup selection in one of three modes, set by the constructor used:
 * "root" has no attrib and takes the host's entities as its children, "normal" wraps an
 * EntityAttrib, and "extend" names a bare path. getBackupFile turns the item into a
 * BackupFileLocal through the owning VMwareUploadContext, choosing a builder by attrib type and
 * mode. localFile holds the last recorded backup used for change checks, while localFiles holds
 * the entries that LocalCopyBackup uploads for this item.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.vmware.ServiceClient;
import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.afc.vmware.attrib.AttribDetail;
import com.ixdaria.afc.vmware.attrib.EntityAttrib;
import com.ixdaria.afc.vmware.attrib.FileAttrib;
import com.ixdaria.afc.vmware.attrib.FolderAttrib;
import com.ixdaria.ani.util.PathInfo;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.vmware.vim25.mo.ManagedEntity;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * <b>Description</b>
 * <p/>
 * This class can represent an object which is backed up (e.g. files of VM) or an entity
 * which can have other objects inside (e.g. root or folders).
 * <p/>
 */
public class BackupItem
{
	private String mode;

	private ServiceClient vmHost;

	EntityAttrib<? extends ManagedEntity> attrib;

	private String extendValue = "";

	private boolean enabled = true;

	// Last backed up file of this item, used to see whether the file has changed
	private BackupFileLocal localFile=null;
	
	/**
	 * Entries are uploaded in list order by LocalCopyBackup; copy clones each one, so a copy's
	 * list is independent of this one.
	 */
	private List<BackupFileLocal> localFiles = new LinkedList<BackupFileLocal>();

	final VMwareUploadContext owner;
	
	BackupItem(VMwareUploadContext owner, ServiceClient vmHost)
	{
		this.owner = owner;
		mode = "root";
		this.vmHost = vmHost;
	}

	private BackupItem(VMwareUploadContext owner, ServiceClient vmHost, EntityAttrib attrib)
	{
		this.owner = owner;
		mode = "normal";
		this.attrib = attrib;
		this.vmHost = vmHost;
	}

	private BackupItem(VMwareUploadContext owner, ServiceClient vmHost, String path)
	{
		this.owner = owner;
		mode = "extend";
		extendValue = path;
		this.vmHost = vmHost;
	}

	public String getMode()
	{
		return mode;
	}

	public EntityAttrib<? extends ManagedEntity> getAttrib()
	{
		return attrib;
	}

	final boolean isConnected()
	{
		return vmHost.getConnection().isConnected();
	}

	public void setAttrib(EntityAttrib<? extends ManagedEntity> attrib)
	{
		this.attrib = attrib;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * Attrib takes precedence over the host, so a root item (attrib null) lists the host's
	 * entities; returns null when both are absent.
	 */
	final Collection<EntityAttrib<? extends ManagedEntity>> getChildren()
		throws VMOperationException
	{
		if (attrib != null)
			return attrib.getChildren();
		else if (vmHost != null)
			return vmHost.getEntities(true);
		return null;
	}

	/**
	 * Root items, and normal items without an attrib, yield an empty name, so callers such as the
	 * comparator and matchesBackupSet never get null here.
	 */
	public String getName()
	{
		if (mode.equals("extend"))
			return extendValue;
		else if (mode.equals("normal") && attrib != null)
			return attrib.getName();
		return "";
	}

	public String getPath()
	{
		if (attrib != null)
			return attrib.getPath();
		return "";
	}
	
	public boolean isFile()
	{
		return attrib instanceof FileAttrib;
	}

	public boolean isFolder()
	{
		return attrib instanceof FolderAttrib;
	}

	final BackupFileLocal getBackupFile()
		throws VMOperationException
	{
		// For a file, the last-modified time from the recorded local file is written into the
		// attrib first, so the built backup file carries the previously backed-up timestamp; with
		// no recorded file the attrib keeps its own value.
		if (attrib instanceof FileAttrib)
		{
			BackupFileLocal backup = getLocalFile();
			if(backup != null)
				((FileAttrib) attrib).setLastModified(backup.getLongLastModified());
			
			return buildFileBackup((FileAttrib) attrib);
		}
		else if ("normal".equals(mode))
			return buildBackupFile(attrib);
		// Reached for root and extend items that are not files; extendValue is "" for root items.
		return buildBackupFileAt(attrib, extendValue);
	}

	private BackupFileLocal buildBackupFile(EntityAttrib attrib)
		throws VMOperationException
	{
		// Without a full path no backup file is built, and the null goes back to the caller of
		// getBackupFile.
		if (attrib != null && attrib.getFullPath() != null)
		{
			return owner.newBackupFile(null, attrib.getFullPath(), attrib.getLocation(), 
							   attrib.getAttributeName(), attrib.getNetworkPath(), 
							   (isEnabled() ? attrib.getShortName() : ""), attrib.getDetail());
		}
		return null;	
	}

	private BackupFileLocal buildBackupFileAt(EntityAttrib attrib, String path)
		throws VMOperationException
	{
		String attributeName = ServiceClient.getDefaultAttributeName();
		String networkPath = path;
		String shortName = "";
		AttribDetail attribDetail = null;
		try
		{
			// The network path defaults to the last path segment: "a/b/vm1" gives "vm1", and a
			// path with no "/" is kept whole because lastIndexOf returns -1. A null path throws
			// here and is swallowed, leaving networkPath null.
			if (networkPath.endsWith(ServiceClient.getRootFolderName()))
			{
				networkPath = ServiceClient.getRootFolderName();
			}
			else
				networkPath = networkPath.substring(networkPath.lastIndexOf("/") + 1);
		}
		catch (Exception e)
		{
			
		}
		
		// An attrib, when present, overrides every value derived from the path except the path
		// itself and the null location.
		if (attrib != null)
		{
			attributeName = attrib.getAttributeName();
			networkPath = attrib.getNetworkPath();
			shortName = (isEnabled() ? attrib.getShortName() : "");
			attribDetail = attrib.getDetail();
		}
		
		return owner.newBackupFile(null, path, null, attributeName, networkPath, shortName, attribDetail);
	}

  private BackupFileLocal buildFileBackup(FileAttrib attrib)
		throws VMOperationException
	{
    return owner.newBackupFile(attrib, attrib.getFullPath(), attrib.getLocation(), 
						   attrib.getAttributeName(), attrib.getNetworkPath(), 
						   (isEnabled() ? attrib.getShortName() : ""), attrib.getDetail());
	}

	public boolean matchesBackupSet(BackupSet set)
	{
		// Only normal items with an attrib are filtered by the set; root and extend items always
		// match.
		if (getMode().equals("normal"))
		{
			EntityAttrib attrib = getAttrib();
			if (attrib != null)
			{
				PathInfo path = new PathInfo(getName(), attrib.getType());
				if (!attrib.acceptRelated(set.isRelated(path, false)))
					return false;
			}
		}
		return true;
	}

	public BackupFileLocal getLocalFile()
	{
		return localFile;
	}

	public void setLocalFile(BackupFileLocal localFile)
	{
		this.localFile = localFile;
	}

	public void addLocalFile(BackupFileLocal backup)
	{
		localFiles.add(backup);
	}
	
	public List<BackupFileLocal> getLocalFiles()
	{
		return this.localFiles;
	}
	
	public BackupItem copy()
  {
  	// The root constructor is reused and mode is then overwritten, so the copy keeps this item's
  	// mode; localFile is shared while localFiles entries are cloned.
  	BackupItem item = new BackupItem(owner, vmHost);
  	item.mode = mode;
  	item.vmHost = vmHost;
  	item.attrib = attrib;
  	item.extendValue = extendValue;
  	item.enabled = enabled;
  	item.localFile = localFile;
  	
  	for(BackupFileLocal backup : localFiles)
  	{
  		item.localFiles.add(backup.clone());
  	}
  	
  	return(item);
  }

	@Override
	public Object clone()
	{
		return copy();
	}

}
