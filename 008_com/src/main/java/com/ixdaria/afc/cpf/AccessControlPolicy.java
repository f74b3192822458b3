package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.LongValue;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A class used for access control policy.
 *
 */

public class AccessControlPolicy extends Policy implements IGroupable
{

   /**
    * Access mode as last read from "rsv-access-mode"; 0 is used when that value is absent.
    */
   private int iAccessMode = 0;

   // //////////////////////////////////////
   // CONSTRUCTOR
   // //////////////////////////////////////
   /**
    * Creates an empty policy.
    */
   public AccessControlPolicy()
   {
      this(0);
   }

   /**
    * Creates a policy with a default access mode.
    */
   public AccessControlPolicy(int iDefAccessMode)
   {
      this("", "", iDefAccessMode, new ArrayList());
   }

   /**
    * Creates a policy with the given id, policy name, access mode and list of members.
    */
   public AccessControlPolicy(String sPid, String sPolicyName, int iAccessMode, Collection col)
   {
      this(sPid, sPolicyName, "", iAccessMode, col);
   }

   /**
    * Creates a policy with the given id, policy name, policy option, access mode and list of
    * members.
    */
   public AccessControlPolicy(String sPid, String sPolicyName, String sPolicyOption, int iAccessMode, Collection col)
   {
      this(sPid, sPolicyName, sPolicyOption, iAccessMode, col, new ArrayList());
   }

   /**
    * Creates a policy with the given id, policy name, policy option, access mode, list of members,
    * list of function areas.
    */
   public AccessControlPolicy(String sPid, String sPolicyName, String sPolicyOption, int iAccessMode, Collection col1, Collection col2)
   {
      // The class name is passed as the key name, so every instance carries this type's name.
      super(AccessControlPolicy.class.getName());

      this.setID(sPid);
      this.setPolicyName(sPolicyName);
      this.setPolicyOption(sPolicyOption);
      this.iAccessMode = iAccessMode;
      // Members must be Strings; any other element makes the cast throw ClassCastException before
      // the constructor returns.
      for (Iterator iter = col1.iterator(); iter.hasNext();)
         getOptMemberIDs().add((String) iter.next());
      // Each element must be a FunctionArea or the cast fails; function areas are stored as sub
      // keys, not as a field.
      for (Iterator iter = col2.iterator(); iter.hasNext();)
         this.addSubKey((FunctionArea) iter.next());
   }

   /**
    * Refreshes iAccessMode from the stored value after the parent has read its settings, so the
    * field matches what was loaded.
    */
   protected void postRead() throws SettingException$InvalidValueTypeExpt
   {
      super.postRead();
      // A stored value that is not a LongValue fails this cast with ClassCastException.
      LongValue aValue = (LongValue) this.getValue("rsv-access-mode");
      if (aValue == null)
         iAccessMode = 0;
      else
         iAccessMode = (int) aValue.getLong();
   }

   /**
    * Two policies are equal when their IDs match, or when both IDs are null; name, option and
    * access mode are ignored.
    */
   public boolean equals(Object obj)
   {
      return this.compareTo(obj) == 0;
   }

   public int hashCode()
   {
      // Hashes the ID alone to agree with equals; -1 stands for a null ID.
      return this.getID() == null? -1: this.getID().hashCode();
   }

   public int compareTo(Object obj)
   {
      // A null argument sorts before this object.
      if (obj == null)
         return 1;
      try
      {
         AccessControlPolicy aACP = (AccessControlPolicy) obj;
         // A null ID sorts before any non-null ID.
         if (this.getID() == null && aACP.getID() == null)
            return 0;
         else if (this.getID() == null)
            return -1;
         else if (aACP.getID() == null)
            return 1;
         else
            return this.getID().compareTo(aACP.getID());
      }
      catch (ClassCastException e)
      {
         // An object of another type always compares as -1, so it is never equal to a policy.
         return -1;
      }
   }
}
