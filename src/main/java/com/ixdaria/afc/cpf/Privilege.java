/*
 * Represents a privilege as a Key identified by the StringValue under rsv-id. Its equals, hashCode
 * and compareTo methods all work from that ID.
 */
package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;

/**
 * A class which presents a privilege object.
 *
 */
public class Privilege extends Key implements IGroupable, Comparable
{

   /**
    * Starts with no rsv-id value, so getID returns null until one is added.
    */
   public Privilege()
   {
      super(Privilege.class.getName());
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
         // An object of another class fails this cast and compares as -1, so it is never equal to
         // a privilege.
         Privilege aPriv = (Privilege) obj;
         // For example, IDs null and "a" give -1, so privileges without an ID sort first.
         if (this.getID() == null && aPriv.getID() == null)
            return 0;
         else if (this.getID() == null)
            return -1;
         else if (aPriv.getID() == null)
            return 1;
         else
            return this.getID().compareTo(aPriv.getID());
      }
      catch (ClassCastException e)
      {
         return -1;
      }
   }
}
