/*
 * Directory entry that also carries a display name.
 */
package com.ixdaria.afc.microsoft;

public class NamedEntry extends DirectoryEntry
{
   private String displayName;

   public String getDisplayName()
   {
      return(this.displayName);
   }
}
