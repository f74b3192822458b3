/*
 * Package-private holder linking a backup destination to the RemoteBDB$Cloud that serves it. Both
 * fields are set in the constructor and read directly.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

class DestinationCloudPair
{
   AbstractDestination destination;

   RemoteBDB$Cloud cloud;

   public DestinationCloudPair(AbstractDestination destination, RemoteBDB$Cloud cloud)
   {
      this.destination = destination;
      this.cloud = cloud;
   }
}
