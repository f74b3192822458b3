/*
 * Cloud file entry for a user container that also records whether that user is enabled.
 */
package com.ixdaria.sharepoint;

public class CloudUserEntry extends CloudFileEntry
{
   private boolean enabled;
   
   public CloudUserEntry(String path, String id, String dispName, ContainerKind containerType, boolean enabled)
   {
      super(path, id, dispName, containerType, true);
      this.enabled = enabled;
   }
}
