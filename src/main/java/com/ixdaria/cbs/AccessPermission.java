/*
 * Holds one grant of a path to an owner with a mode string, and treats two grants as equal when
 * their owner, mode and path match.
 */
package com.ixdaria.cbs;

public class AccessPermission
{
   /**
    * The default constructor's mode "Read Only" is the first of these entries.
    */
   public static final String[] ACCESS_MODES = {
      "Read Only", "Read/Write"
   };

   private String id;
   private String path;
   private String owner;
   private String mode;

   public AccessPermission()
   {
      // Defaults to id "-1", an empty path and owner, and read-only mode.
      this("-1", "", "", "Read Only");
   }

   public AccessPermission(String id, String path, String owner, String mode)
   {
      this.id = id;
      this.path = path;
      this.owner = owner;
      this.mode = mode;
   }

   public String getId()
   {
      return id;
   }

   public String getPath()
   {
      return path;
   }

   public String getOwner()
   {
      return owner;
   }

   public String getMode()
   {
      return mode;
   }

   @Override
   public boolean equals(Object obj)
   {
      if ((obj == null) || (!(obj instanceof AccessPermission)))
      {
         return false;
      }

      AccessPermission other = (AccessPermission) obj;

      // The id is left out, so two grants that differ only in id are equal. Owner, mode and path
      // must be non-null on this object or the call throws.
      return (owner.equals(other.getOwner())) && (mode.equals(other.getMode())) && (path.equals(other.getPath()));
   }

   @Override
   public int hashCode()
   {
      // Uses the same three fields as equals, so equal grants always get equal hashes.
      return (31 * ((31 * owner.hashCode()) + mode.hashCode())) + path.hashCode();
   }
}
