package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.bset.pve.PveConstant;

/**
 * A {@link PveNode} that also tells its disk type and three node-kind flags.
 * Implemented by the live {@link PveNodeEntry} and by the stored {@link NodeSnapshot}.
 */
public interface VmNode extends PveNode
{
   /**
    * Redeclared here so both implementations state the node type explicitly.
    */
   @Override
   PveConstant.NodeType getNodeType();

   PveConstant.VmDiskNodeType getDiskType();

   /**
    * For a live entry these flags come from PveConstant helpers on the node type.
    */
   boolean isVmNode();

   boolean isDiskNode();

   boolean isContainerNode();
}
