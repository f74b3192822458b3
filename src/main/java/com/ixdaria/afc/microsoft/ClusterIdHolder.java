/*
 * Holds a numeric id and exposes it as a long or as its decimal string.
 */
package com.ixdaria.afc.microsoft;

public class ClusterIdHolder
{
   private long id;

   public long getId()
   {
      return(this.id);
   }

   public String toString()
   {
      return(new Long(this.id).toString());
   }
}
