/*
 * Immutable description of a disk node in a PVE tree, implementing PveVmDiskNode with plain
 * fields. Display name, short name, label and navigability are computed by PveConstant helpers
 * that receive this node or its type. toJson writes the fields under short keys and fromJson reads
 * them back. The cluster name is not stored in the JSON, so fromJson takes it as a separate
 * argument. fromNode copies any PveVmDiskNode but leaves the cluster name null.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.pve.PveConstant.NodeType;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.afc.pve.PveConstant.VmDiskNodeType;

import org.json.JSONObject;

public class PveDiskNode implements PveVmDiskNode
{
    private final String clusterName;

    private final String key;

    private final String rawName;

    /**
     * toJson calls getValue() on this field, so it must be non-null for serialization.
     */
    private final NodeType nodeType;

    /**
     * May be null. toJson then omits "vdt" and fromJson restores null.
     */
    private final VmDiskNodeType vmDiskNodeType;

    private final String clusterNodeIP;

    private final String clusterNodeRawName;

    private final boolean dataDisk;

    private final boolean encrypted;

    private final boolean system;

    public PveDiskNode( String clusterName, String key, String rawName, NodeType nodeType, VmDiskNodeType vmDiskNodeType, String clusterNodeIP, String clusterNodeRawName, boolean dataDisk, boolean encrypted, boolean system )
    {
        this.clusterName = clusterName;
        this.key = key;
        this.rawName = rawName;
        this.nodeType = nodeType;
        this.vmDiskNodeType = vmDiskNodeType;
        this.clusterNodeIP = clusterNodeIP;
        this.clusterNodeRawName = clusterNodeRawName;
        this.dataDisk = dataDisk;
        this.encrypted = encrypted;
        this.system = system;
    }

    @Override
    public String getKey()
    {
        return this.key;
    }

    @Override
    public String getRawName()
    {
        return this.rawName;
    }

    public String getDisplayName()
    {
        return PveConstant.getDisplayName( this );
    }

    public String getShortName()
    {
        return PveConstant.getPrefixedName( this );
    }

    public String getPath()
    {
        // Example: cluster "c1" with short name "disk0" gives "c1/disk0". A null or empty cluster
        // name gives just "disk0".
        if( this.clusterName != null && !"".equals( this.clusterName ) )
        {
            return this.clusterName + "/" + getShortName();
        }

        return getShortName();
    }

    @Override
    public NodeType getNodeType()
    {
        return this.nodeType;
    }

    @Override
    public VmDiskNodeType getVmDiskNodeType()
    {
        return this.vmDiskNodeType;
    }

    @Override
    public String getClusterNodeIP()
    {
        return this.clusterNodeIP;
    }

    @Override
    public String getClusterNodeRawName()
    {
        return this.clusterNodeRawName;
    }

    public String getClusterName()
    {
        return this.clusterName;
    }

    /**
     * A node is a directory when its type can be navigated into (not a plain or VM disk file), as
     * PveConstant.isNavigable.
     */
    public boolean isDirectory()
    {
        // isDirectory and isExpandable apply the same test, so the two always agree.
        return PveConstant.isNavigable( this.nodeType );
    }

    /**
     * The source tree expands a node whose type can be navigated into (PveConstant.isNavigable).
     */
    public boolean isExpandable()
    {
        return PveConstant.isNavigable( this.nodeType );
    }

    public String getLabel()
    {
        return PveConstant.getClusterNodeLabel( this );
    }

    @Override
    public boolean isDataDisk()
    {
        return this.dataDisk;
    }

    @Override
    public boolean isEncrypted()
    {
        return this.encrypted;
    }

    @Override
    public boolean isSystem()
    {
        return this.system;
    }

    public JSONObject toJson()
    {
        JSONObject jo = new JSONObject();
        jo.put( "ky", this.key );
        jo.put( "rn", this.rawName );
        // The type is stored by its value and read back in fromJson as a string through
        // NodeType.getInstanceByValue.
        jo.put( "t", this.nodeType.getValue() );

        if( this.vmDiskNodeType != null )
        {
            // The enum ordinal is stored, so reordering the VmDiskNodeType constants
            // changes how saved JSON reads back.
            jo.put( "vdt", this.vmDiskNodeType.ordinal() );
        }

        // In org.json, put with a null value removes the key, so a null IP or raw name comes back
        // from fromJson as an empty string.
        jo.put( "cni", this.clusterNodeIP );
        jo.put( "cnn", this.clusterNodeRawName );
        // Booleans are stored as 1 or 0, which fromJson turns back with a "> 0" test.
        jo.put( "d", this.dataDisk ? 1 : 0 );
        jo.put( "e", this.encrypted ? 1 : 0 );
        jo.put( "s", this.system ? 1 : 0 );

        return jo;
    }

    @Override
    public String toString()
    {
        return toJson().toString();
    }

    public static PveDiskNode fromJson( String clusterName, JSONObject obj )
    {
        VmDiskNodeType vmDiskType = null;

        // -1 marks a missing "vdt", so a stored ordinal of 0 is still read as a real value.
        int vdt = obj.optInt( "vdt", -1 );

        if( vdt != -1 )
        {
            vmDiskType = VmDiskNodeType.getInstance( vdt );
        }

        // Missing string keys become empty strings here, not null.
        return new PveDiskNode( clusterName, obj.optString( "ky" ), obj.optString( "rn" ), NodeType.getInstanceByValue( obj.optString( "t" ) ), vmDiskType, obj.optString( "cni" ), obj.optString( "cnn" ), obj.optInt( "d" ) > 0, obj.optInt( "e" ) > 0, obj.optInt( "s" ) > 0 );
    }

    public static PveDiskNode fromNode( PveVmDiskNode node )
    {
        if( node == null )
        {
            // A null node gives null instead of throwing.
            return null;
        }

        // The PveVmDiskNode interface carries no cluster name, so it is null here and getPath
        // returns only the short name.
        return new PveDiskNode( null, node.getKey(), node.getRawName(), node.getNodeType(), node.getVmDiskNodeType(), node.getClusterNodeIP(), node.getClusterNodeRawName(), node.isDataDisk(), node.isEncrypted(), node.isSystem() );
    }
}
