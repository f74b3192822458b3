/*
 * Represents an administrator as a Key whose identity is the string stored under the value name
 * rsv-id. Equality, hashing and ordering all come from that ID through compareTo, so two
 * administrators with the same ID count as equal.
 */
package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;

/**
 * A class which presents a administrator object.
 *
 */
public class Administrator extends Key implements IGroupable, Comparable
{

   // //////////////////////////////////////
   // CONSTRUCTOR
   // //////////////////////////////////////
   /**
    * Creates an empty admin object.
    */
   public Administrator()
   {
      super(Administrator.class.getName());
   }

   /**
    * Creates an admin object with specific admin ID.
    */
   public Administrator(String sAdminID)
   {
      super(Administrator.class.getName());
      // The ID is stored as a StringValue under rsv-id, which is where getID reads it back.
      this.addValue(new StringValue("rsv-id", sAdminID));
   }

   // //////////////////////////////
   // Implements IGroupable
   // //////////////////////////////
   public String getID()
   {
      // A missing value, or one that is not a StringValue, yields a null ID.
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
      // Objects that compare equal have equal IDs or both have none, so they also get the same
      // hash.
      return this.getID() == null? -1: this.getID().hashCode();
   }

   public int compareTo(Object obj)
   {
      if (obj == null)
         return 1;
      try
      {
         Administrator aAdmin = (Administrator) obj;
         // Null IDs sort before any non-null ID, and two null IDs compare as equal.
         if (this.getID() == null && aAdmin.getID() == null)
            return 0;
         else if (this.getID() == null)
            return -1;
         else if (aAdmin.getID() == null)
            return 1;
         else
            return this.getID().compareTo(aAdmin.getID());
      }
      catch (ClassCastException e)
      {
         return -1;
      }
   }
}
