/*
 * Serialises a permanent entry id as 4 zero bytes, the permanent provider id, the value 0x01 and
 * the display type value, and recognises such ids by their provider id.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.DisplayType;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.EntryIdType;

public class PermanentEntryId extends EntryIdBase
{
    private static final EntryIdType entryIdType = EntryIdType.PermanentEntryId;

    private DisplayType displayType;
    
    @Override
    public byte[] toBytes()
    {
        PstVariableByteArray entryIdBuffer = new PstVariableByteArray();

        entryIdBuffer.append((byte)0x00);
        entryIdBuffer.append((byte)0x00);
        entryIdBuffer.append((byte)0x00);
        entryIdBuffer.append((byte)0x00);
        
        entryIdBuffer.append(entryIdType.getProviderID());
        entryIdBuffer.append(0x01);
        entryIdBuffer.append(displayType.getValue());
    
        return entryIdBuffer.toBytes();
    }
    
    protected static boolean isPermanentEntryId(byte[] data)
    {
        // Requires at least 28 bytes before testing the 16 bytes at offset 4 against the provider
        // id, the same place the one-off and wrapped tests look.
        if (data.length < 28)
            return false;
        else
        {
            byte[] providerId = entryIdType.getProviderID();

            return PstUtils.regionEquals(providerId, 0, providerId.length, data, 4, 16);
        }
    }
}
