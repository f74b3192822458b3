package com.ixdaria.obx.core.bset.pve;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.pve.PveConstant.NodeType;
import com.ixdaria.cbs.PveNode;
import com.ixdaria.obx.core.restore.pve.VmExtraInfo;

public abstract class PveConstant extends com.ixdaria.afc.pve.PveConstant
{
    
    public static final String[] VERSIONS = {"8.0", "9.0"};
    
    /**
     * Only the cluster code is checked by isClusterAppVersion. Any other value is treated as a
     * single host.
     */
    public static final LocationOption[] APP_VERSIONS = {
        new LocationOption( "APPVERSION_PVE", "Proxmox VE 8"),
        new LocationOption( "APPVERSION_PVE_CLUSTER", "Proxmox VE 8 (Cluster)"),
    };
    
    public static boolean isClusterAppVersion( String appVersion )
    {
        return "APPVERSION_PVE_CLUSTER".equals( appVersion );
    }
    
    public static boolean isSupported()
    {
        return true;
    }
    
    /**
     * A null item maps to UNKNOWN rather than throwing.
     */
    public static NodeType getNodeType( BackupFileMetadata bkfi )
    {
        return bkfi != null ? NodeType.getInstanceByValue( bkfi.getExtType() ) : NodeType.UNKNOWN;
    }
    
    /** The 008 copy's name of getNodeType (007 RequestGenerator, 008 IndexLinkFilter and the PVE restore views call it). */
    public static NodeType nodeTypeOf( BackupFileMetadata bkfi )
    {
        return getNodeType( bkfi );
    }
    
    public static NodeType getNodeType( FileItemBase<?> fi )
    {
        return fi != null ? NodeType.getInstanceByValue( fi.getExtType() ) : NodeType.UNKNOWN;
    }
    
    /**
     * VMs show the key first, e.g. "101 (web)". Disks show the raw name first, e.g. "scsi0 (k)".
     * Other types show the raw name alone.
     */
    public static String getDisplayName( PveNode node )
    {
        final NodeType type = node.getNodeType();
        if( type == NodeType.QEMU )
        {
            return node.getKey() + " (" + node.getRawName() + ")";
        }
        else if( type == NodeType.QEMU_DISK )
        {
            return node.getRawName() + " (" + node.getKey() + ")";
        }
        else
        {
            return node.getRawName();
        }
    }
    
    /**
     * ROOT is the only type returned without a prefix. VMs and their disks are prefixed by key,
     * all other types by raw name.
     */
    public static String getPrefixedName( PveNode node )
    {
        final NodeType type = node.getNodeType();
        if( type == NodeType.ROOT )
        {
            return node.getRawName();
        }
        else if( type == NodeType.QEMU || type == NodeType.QEMU_DISK )
        {
            return type.getNameWithPrefix( node.getKey() );
        }
        else
        {
            return type.getNameWithPrefix( node.getRawName() );
        }
    }
    
    /**
     * The 008 form of getDisplayName for the browse-tree nodes (backup.cmd.PveNode: id/name in the
     * slots of key/raw name). VMs show the id first, disks the name first.
     */
    public static String getDisplayName( com.ixdaria.backup.cmd.PveNode node )
    {
        final NodeType type = node.getNodeType();
        if( type == NodeType.QEMU )
        {
            return node.getId() + " (" + node.getName() + ")";
        }
        else if( type == NodeType.QEMU_DISK )
        {
            return node.getName() + " (" + node.getId() + ")";
        }
        return node.getName();
    }
    
    /** The 008 form of getPrefixedName for backup.cmd.PveNode: VMs and disks are prefixed by id. */
    public static String getPrefixedName( com.ixdaria.backup.cmd.PveNode node )
    {
        final NodeType type = node.getNodeType();
        if( type == NodeType.ROOT )
        {
            return node.getName();
        }
        else if( type == NodeType.QEMU || type == NodeType.QEMU_DISK )
        {
            return type.getNameWithPrefix( node.getId() );
        }
        return type.getNameWithPrefix( node.getName() );
    }
    
    /** 008 getDiskKey: a VM's "pool (cluster node)" label; null for any other type. */
    public static String getDiskKey( com.ixdaria.backup.cmd.PveNode node )
    {
        if( node.getNodeType() == NodeType.QEMU )
        {
            return node.getPoolName() + " (" + node.getNodeName() + ")";
        }
        return null;
    }
    
    /**
     * Returns null for anything other than a VM, so callers must handle a missing label.
     */
    public static String getClusterNodeLabel( PveNode node )
    {
        if( node.getNodeType() == NodeType.QEMU )
        {
            return node.getClusterNodeRawName() + " (" + node.getClusterNodeIP() + ")";
        }
        else
        {
            return null;
        }
    }
    
    public static boolean isNavigable( NodeType type )
    {
        return type != NodeType.NORMAL_FILE
            && type != NodeType.VMDISK_FILE;
    }
    
    /**
     * Matches isNavigable, except that VM disks can be browsed but not selected on their own.
     */
    public static boolean isSelectable( NodeType type )
    {
        return type != NodeType.QEMU_DISK
            && type != NodeType.NORMAL_FILE
            && type != NodeType.VMDISK_FILE;
    }
    
    public static boolean isListable( NodeType type )
    {
        return type != NodeType.NORMAL_FILE
            && type != NodeType.VMDISK_FILE;
    }
    
    public static boolean isVirtualMachine( NodeType type )
    {
        return type == NodeType.QEMU;
    }
    
    /**
     * Both helpers return null for a null file.
     */
    public static String getFileSender(BackupFile b)
    {
        return b != null ? b.getExMailFrom() : null;
    }
    
    public static VmExtraInfo getFileRecipient(BackupFile b)
    {
        return b != null ? new VmExtraInfo( b.getExMailTo() ) : null;
    }
    
    /**
     * The node attributes of a restore file (the JSON kept in its recipient field, as
     * getFileRecipient reads it) in the form the 008 restore list items carry (008 twin getExMailTo).
     */
    public static com.ixdaria.backup.cmd.PveNodeRef getRestoreFileType(BackupFile b)
    {
        return b != null ? new com.ixdaria.backup.cmd.PveNodeRef(b.getExMailTo()) : null;
    }
    
    /** The VM config text a restore file carries (its sender field, as getFileSender reads it). */
    public static String getRestoreFileKey(BackupFile b)
    {
        return getFileSender(b);
    }
    
}
