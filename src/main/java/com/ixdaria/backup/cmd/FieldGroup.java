package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.bset.pve.ConfigFieldEncryptor;
import com.ixdaria.obx.core.bset.pve.config.field.Field2;

import java.io.BufferedWriter;
import java.io.IOException;

import org.json.JSONObject;

/**
 * Base class for an ordered set of {@link Field2} objects that belong together
 * in the PVE config map.
 * <p>
 * It provides helpers for:
 * <ul>
 *   <li>handing incoming {@code KEY:VALUE} tuples to the field that takes them;</li>
 *   <li>writing the whole group as text;</li>
 *   <li>putting the fields into a JSON object;</li>
 *   <li>field-by-field equality.</li>
 * </ul>
 * <p>
 * Subclasses supply their concrete field list and type name.
 *
 * @see Field2
 */
public abstract class FieldGroup
{
   /** The fields that make up this group, in write order. Populated by the subclass constructor. */
   protected Field2[] fields = null;

   /** Enable switch; when false, {@link #write} emits nothing. */
   protected final boolean enabled;

   /**
    * Fields is left null here; the subclass constructor must assign it, or matches, write and
    * fillJson do nothing while equals and toString throw on the null array.
    */
   protected FieldGroup(boolean enabled)
   {
      this.enabled = enabled;
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   /** @return A short label used by {@link #toString()} to identify this group (e.g. {@code "VmHostSettings"}). */
   protected abstract String typeName();

   /**
    * Offer the given KEY and value to each field of this group in turn.
    *
    * @param pKey        tuple key as it appears in the config map
    * @param pValue      tuple value
    * @param pIsToString flag passed on to each field
    * @param pEncryptor  passed on to each field
    * @return true if some field in this group took the tuple, false otherwise
    */
   public boolean matches(String pKey, String pValue, boolean pIsToString, ConfigFieldEncryptor pEncryptor)
   {
      // A group whose subclass never set fields takes no tuple.
      if (fields == null)
         return false;
      // The first field that takes the tuple ends the search, so order matters when two fields
      // would take the same key.
      for (Field2 f : fields)
         if (f.applyValueWith(pKey, pValue, pIsToString, pEncryptor))
            return true;
      return false;
   }

   /**
    * Let every field write itself as config-map text.
    * Writes nothing when disabled or when there are no fields.
    *
    * @throws IOException if writing fails
    */
   public void write(BufferedWriter pWriter, ConfigFieldEncryptor pEncryptor) throws IOException
   {
      // Both checks only skip output; a disabled group still accepts values through matches and
      // still fills JSON.
      if (fields == null)
         return;

      if (!enabled)
         return;

      for (Field2 f : fields)
         f.writeTo(pWriter, pEncryptor);
   }

   /**
    * Let every field put itself into the given JSON object.
    * Writes nothing when there are no fields.
    */
   public void fillJson(JSONObject pJObj, int pDriveId, ConfigFieldEncryptor pEncryptor)
   {
      // The enable switch is not checked here, so a disabled group still puts its fields into the
      // JSON object.
      if (fields == null)
         return;

      for (Field2 f : fields)
         f.putJson(pJObj, pDriveId, pEncryptor);
   }

   /** Same as fillJson: the server's PVE service (ProxmoxWebSocketService) calls it toJson. */
   public void toJson(JSONObject pJObj, int pMask, ConfigFieldEncryptor pEncryptor)
   {
      fillJson(pJObj, pMask, pEncryptor);
   }

   /**
    * Reverse of fillJson: every field takes its value from the JSON object (Field2.loadFromJson).
    * Does nothing when there are no fields.
    */
   public void loadFromJson(JSONObject pJObj, int pMask, ConfigFieldEncryptor pEncryptor)
   {
      if (fields == null)
         return;

      for (Field2 f : fields)
         f.loadFromJson(pJObj, pMask, pEncryptor);
   }

   @Override
   public boolean equals(Object pObj)
   {
      // Any FieldGroup subclass may match here; subclasses that need type equality check it before
      // calling this.
      if (!(pObj instanceof FieldGroup))
         return false;

      FieldGroup lFieldGroup = (FieldGroup)pObj;

      // Fields are dereferenced without a null check, so both groups must have set their array.
      if (this.fields.length != lFieldGroup.fields.length)
         return false;

      for (int i = 0; i < this.fields.length; i++)
      {
         Field2 lField1 = this.fields[i];
         Field2 lField2 = lFieldGroup.fields[i];

         // A null slot matches only a null slot at the same index.
         if (lField1 == null && lField2 == null)
            continue;

         // Two fields are equal when both the modified flag and the text form match.
         if (lField1 == null || lField2 == null || lField1.isModified() != lField2.isModified() || !lField1.toString().equals(lField2.toString()))
            return false;
      }

      return true;
   }

   /**
    * Walks the fields of another {@code FieldGroup} of the same size pairwise through
    * {@link Field2#copyFrom}. Always returns false.
    */
   public boolean equalsFields(Object pObj)
   {
      // Copying stops at the first field whose copyFrom returns false; earlier fields stay copied.
      if (!(pObj instanceof FieldGroup))
         return false;

      FieldGroup lFieldGroup = (FieldGroup)pObj;

      if (this.fields.length != lFieldGroup.fields.length)
         return false;

      for (int i = 0; i < this.fields.length; i++)
      {
         Field2 lField1 = this.fields[i];
         Field2 lField2 = lFieldGroup.fields[i];

         if (lField1 == null && lField2 == null)
            continue;

         if (lField1 == null || lField2 == null || !lField1.copyFrom(lField2))
            return false;
      }

      // Even after every field copies, the result is false.
      return false;
   }

   @Override
   public String toString()
   {
      // Starting from null lets the first field go in without a leading separator; with no fields
      // the text ends in "null".
      String lFields = null;

      for (Field2 f : fields)
         lFields = (lFields == null ? "" : lFields + ", ") + f.toString();

      return "[" + typeName() + "] " + lFields;
   }
}
