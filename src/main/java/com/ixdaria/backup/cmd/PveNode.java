package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.bset.pve.PveConstant;

public interface PveNode
{
   /** @return the type of this node. */
   PveConstant.NodeType getNodeType();

   /**
    * Meaning depends on the node kind; may be null for the root.
    */
   String getId();

   String getName();

   String getNodeName();

   String getPoolName();
}
