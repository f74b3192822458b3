/*
 * Presents a machine's disk layout as a browsable tree of hot upload items. The root listing
 * builds one node from the device manager and the backup commands, adds that node's
 * command-derived data files, warns about selected sources that name no known volume group, and
 * sorts the result. The child listing walks a node's children, keeps those the selection accepts,
 * and adds data files when the parent is a command-holding node. Disk info providers become file
 * items and are registered with the file handler under each item's key.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NixBareMetalHotUpload extends com.ixdaria.obx.core.backup.hotUpload.HotUploadSource
{
	private LvmFileHandler manager;
	private Map backupCommand;

    public NixBareMetalHotUpload(
        BackupSet bset,
        BackupTimestamp x,
        String hostID,
        long compressThresholdSize,
        boolean isDataAreaEnabled,
        LvmFileHandler manager,
        Map commands
    )
    {
    	super(bset.getProjectInfo(), bset, x, hostID, compressThresholdSize, isDataAreaEnabled, null);

    	try
		{
			this.manager = manager;
    		
    		// A null command map is rejected. The checked Exception escapes through rethrow after
    		// the super constructor has already run.
    		if(commands == null){ throw new Exception("Backup command is NULL");}

			this.backupCommand = commands;
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
    }

    @Override
    public com.ixdaria.obx.core.backup.hotUpload.HotUploadListing getRootItems(com.ixdaria.obx.core.backup.hotUpload.HotUploadContext context)
    {
        // The root listing uses an empty parent path and an empty extra list.
        Iterator items = listSources(context);
        return new com.ixdaria.obx.core.backup.hotUpload.HotUploadListing("", items, new ArrayList());
    }

	@Override
	protected Iterator listSources(com.ixdaria.obx.core.backup.hotUpload.HotUploadContext context)
	{
		NixBareMetalManager dmgr = manager.getDeviceManager();
		List items = new LinkedList();

		ListCacheNode bnode = new ListCacheNode(dmgr, backupCommand);
		BackupFileLocalNodeCopy source = createSourceItem(bnode);
		
		if(source != null)
		{
			items.add(source);
		}
		
		// Root-level data files get an empty location, because no parent node is passed.
		addDataItems(items, bnode.getCommands(), null);
		
		Map temp = dmgr.getDisks();
		// This loop only reports missing sources and never changes items. The last path segment
		// decides the type: the volume-groups entry always counts as existing; a root or single
		// volume group exists only if its unprefixed name is a key of the disk map; anything else
		// is reported missing.
		for(String src : (List<String>)clusterMode.getSelectedSourceList())
		{
			String[] path = StringUtil.split(src, "/");
			String name = path[path.length - 1];
			LvmObjectType src_obj_type = LvmObjectType.fromPrefixedName(name);
			boolean src_exists = true;

			if(src_obj_type == LvmObjectType.VOLUME_GROUPS)
			{
			}
			else if((src_obj_type == LvmObjectType.ROOT_VOLUME_GROUP || src_obj_type == LvmObjectType.VOLUME_GROUP) && temp.containsKey(LvmObjectType.stripPrefix(name)))
			{
			}
			else
			{
				src_exists = false;
			}
			
			if(!src_exists)
			{
				vssDatabase.warn(Messages2.MESSAGES.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", DebugMessages.getLocale(), new Object[]{src}));
			}
		}
		
		// Sorting uses the base class comparator, so the order of insertion does not matter.
		Collections.sort(items, comparator);

		return items.iterator();
	}

    @Override
    public com.ixdaria.obx.core.backup.hotUpload.HotUploadListing getChildItems(com.ixdaria.obx.core.backup.hotUpload.HotUploadContext context, BackupFileLocal parent, String workingDir)
    {
		List items = new LinkedList();

		// Only node-copy parents are expanded. Any other parent yields an empty listing.
		if(parent instanceof BackupFileLocalNodeCopy)
		{
    		LvmTreeView pnode = ((BackupFileLocalNodeCopy)parent).node;
            List temp = pnode.getChildren();
            Iterator i = temp.iterator();
        
			while(i.hasNext())
        	{
            	LvmTreeView node = (LvmTreeView)i.next();
        		BackupFileLocalNodeCopy item = createSourceItem(node);
        		
				// hot upload filter
				com.ixdaria.ani.util.FilterPath path = new com.ixdaria.ani.util.FilterPath(node.getPath());

				// Children the hot upload selection does not accept are left out.
				if(!clusterMode.isSelected(path)){continue;}
				
				items.add(item);
        	}
        
        	if(pnode instanceof ListCacheNode)
        	{
				addDataItems(items, ((ListCacheNode)pnode).getCommands(), pnode);
			}
    	}

		Collections.sort(items, comparator);

		return new com.ixdaria.obx.core.backup.hotUpload.HotUploadListing(parent.getPath(), items.iterator(), new ArrayList());
    }

	@Override
	protected Iterator listNothing(com.ixdaria.obx.core.backup.hotUpload.HotUploadContext context, String filePath, String rPath, String startKey, ArrayList result, String FIRST_ITEM_IDENTIFIER)
	{
        List items = new LinkedList();
		return items.iterator();
	}

    /**
     * Builds a type "T" entry with the node's path in both path slots and empty, zero or -1 values
     * elsewhere, then copies the node's name and full path onto the wrapper.
     */
    private BackupFileLocalNodeCopy createSourceItem(LvmTreeView source)
    {
		BackupFileLocal temp = new BackupFileLocal("T", "", source.getPath(), "0", -1L, "", true, "", 0L, 0L, "", -1, -1, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", source.getPath(), (byte)0, "", "", (byte)-1, "", -1L, "");
		
		BackupFileLocalNodeCopy item = new BackupFileLocalNodeCopy(this, temp, source);
		item.setName(source.getName());
		item.setFullPath(source.getFullPath());

        return item;
    }

	/**
	 * All DiskInfoCommand results are merged into one JSON object keyed by command name and
	 * emitted after the loop as a single info.dat item. Each DiskInfoProvider becomes its own file
	 * item whose content is its DiskInfo JSON. Commands of any other kind are ignored.
	 */
	private void addDataItems(List items, List commands, LvmTreeView source)
	{
		JSONObject dataInfo = null;

		for(NixCommand command : (List<NixCommand>)commands)
		{
			if(command instanceof DiskInfoCommand)
			{
				DiskInfoCommand infoCmd = (DiskInfoCommand)command;
				
				if(dataInfo == null)
				{
					dataInfo = new JSONObject();
				}
				
				// Calling load runs the command now, so building a listing runs the external
				// program or reads its simulated output.
				dataInfo.put(infoCmd.getCommandName(), infoCmd.load().toJsonArray());
			}
			else if(command instanceof DiskInfoProvider)
			{
				DiskInfo temp = ((DiskInfoProvider)command).getDiskInfo();
				BackupFileLocal file = createFileItem(
					temp.getName(),
					temp.toString(),
					System.currentTimeMillis(),
					temp.getSize(),
					source != null ? source.getPath() : "",
					source != null ? source.getFullPath() : "");

				items.add(file);
				// Maps the new item's key to its provider in the file handler.
				manager.cacheFile((DiskInfoProvider)command, file.getKey());
			}
		}

		// No info.dat is produced when no DiskInfoCommand was present.
		if(dataInfo == null){return;}

		items.add(createFileItem(
				"info.dat",
				dataInfo.toString(),
				System.currentTimeMillis(),
				0L,
				source != null ? source.getPath() : "",
				source != null ? source.getFullPath() : ""));
	}
	
	/**
	 * The stored path puts the info-file prefix on the name, while the full path uses the bare
	 * name. For example, loc "a/b" and fileName "info.dat" give "a/b/" plus the prefixed name, and
	 * an empty fullPath gives just "info.dat". An empty loc or fullPath adds no slash.
	 */
	private BackupFileLocal createFileItem(String fileName, String fileValue, long mtime, long fileSize, String loc, String fullPath)
	{
		if(!"".equals(loc)){ loc += "/"; }
		String file_path = loc + LvmObjectType.INFO_FILE.prefixed(fileName);

		if(!"".equals(fullPath)){ fullPath += "/"; }
		String full_path = fullPath + fileName;
		

		// The text content goes into one field. The size fills both numeric size slots and a
		// string field, and info.dat passes 0.
		BackupFileLocal item = new BackupFileLocal("F", "", file_path, Long.toString(mtime), -1L, "", true, "", fileSize, fileSize, "", -1, -1, "", fileValue, "", "", "", "", "", "", "", "", "", "", Long.toString(fileSize), "", "", file_path, (byte)0, "", "", (byte)-1, "", -1L, "");
		
		item.setName(fileName);
		item.setFullPath(full_path);
		
		return item;
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T)t;
	}
}
