/*
 * Builds and recognises the fixed-layout entry id for address-book entries. toBytes writes four
 * reserved bytes, the provider id of EntryIdType.AddressBookEntryID, a four-byte version and the
 * id type as an int. The static isValid check tests a byte array against that same layout without
 * building an instance.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.AddressBookEntryIdType;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.EntryIdType;

public class AddressBookEntryId extends EntryIdBase {

   // Flags
   private static final byte[] reserved = {
      0x00, 0x00, 0x00, 0x00
   };

   private static final EntryIdType providerType = EntryIdType.AddressBookEntryID;

   // Version
   private static final byte[] version = new byte[]{1, 0, 0, 0};

   private AddressBookEntryIdType idType;

   public AddressBookEntryId(AddressBookEntryIdType idType) {
      this.idType = idType;
   }

   @Override
   public byte[] toBytes() {
      // The output is 4 reserved bytes, then the provider id, then the 4 version bytes, then the
      // 4-byte type value, written in that order by the shared byte buffer.
      PstVariableByteArray pvba = new PstVariableByteArray();

      pvba.writeBytes(reserved);
      pvba.writeBytes(providerType.getProviderID());
      pvba.writeBytes(version);
      pvba.writeInt(idType.getValue());

      return pvba.toByteArray();
   }

   protected static boolean isValid(byte[] bytes) {
      // Only 28-byte ids are accepted, and the provider id is compared against the bytes starting
      // at offset 4.
      if (bytes.length != 28) {
         return false;
      }

      // The expected length of 28 matches toBytes when the provider id is 16 bytes: 4 + 16 + 4 +
      // 4.
      byte[] thisId = providerType.getProviderID();
      return PstUtils.regionEquals(thisId, 0, thisId.length, bytes, 4, 16);
   }

}
