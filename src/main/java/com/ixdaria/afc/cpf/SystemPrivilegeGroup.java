/*
 * Holds a system privilege group as a Key identified by the StringValue under rsv-id, and compares
 * and orders instances only by that ID.
 */
package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;

public class SystemPrivilegeGroup extends Key implements IGroupable, Comparable
{

   public SystemPrivilegeGroup()
   {
      super(SystemPrivilegeGroup.class.getName());
   }

   public String getID()
   {
      // The ID is read fresh on each call, so a later change to rsv-id changes equality and the
      // hash. Changing it while the object sits in a hash or sorted collection breaks lookups
      // there.
      Value aAttr = this.getValue("rsv-id");
      if (aAttr instanceof StringValue)
         return ((StringValue) aAttr).getString();
      else
         return null;
   }

   public boolean equals(Object obj)
   {
      return this.compareTo(obj) == 0;
   }

   public int hashCode()
   {
      return this.getID() == null? -1: this.getID().hashCode();
   }

   public int compareTo(Object obj)
   {
      if (obj == null)
         return 1;
      try
      {
         SystemPrivilegeGroup aGroup = (SystemPrivilegeGroup) obj;
         if (this.getID() == null && aGroup.getID() == null)
            return 0;
         else if (this.getID() == null)
            return -1;
         else if (aGroup.getID() == null)
            return 1;
         else
            return this.getID().compareTo(aGroup.getID());
      }
      catch (ClassCastException e)
      {
         return -1;
      }
   }
}
