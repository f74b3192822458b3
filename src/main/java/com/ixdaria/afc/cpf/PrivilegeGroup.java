/*
 * Holds a privilege group entry as a Key identified by the string under rsv-id. Its equals,
 * hashCode and compareTo methods all work from that ID, so groups are ordered by plain String
 * comparison of their IDs.
 */
package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;

/**
 * <b>A class which present a collection of Privilege</b>
 */

public class PrivilegeGroup extends Key implements IGroupable, Comparable
{

   public PrivilegeGroup()
   {
      super(PrivilegeGroup.class.getName());
   }

   // ////////////////////////////
   // Implements IGroupable
   // ///////////////////////////
   /**
    * Override method of IGroupable.
    */
   public String getID()
   {
      Value aAttr = this.getValue("rsv-id");
      // A missing or non-string rsv-id value makes the ID null.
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
      // Groups that compare equal have equal or both-null IDs, so they also share this hash.
      return this.getID() == null? -1: this.getID().hashCode();
   }

   public int compareTo(Object obj)
   {
      if (obj == null)
         return 1;
      try
      {
         PrivilegeGroup aGroup = (PrivilegeGroup) obj;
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
         // Returning -1 for a foreign type makes equals false for it.
         return -1;
      }
   }
}
