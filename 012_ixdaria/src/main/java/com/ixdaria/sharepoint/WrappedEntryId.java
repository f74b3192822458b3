/*
 * Wraps another entry id behind four zero bytes, the wrapped-id provider uid and one flag byte,
 * and reads those parts back from stored bytes. The static helpers rely on the flag byte being at
 * offset 20 and the inner id starting at offset 21. rewrap rebuilds an id that keeps the stored
 * flags around a new inner id.
 */
package com.ixdaria.sharepoint;

public class WrappedEntryId
        extends EntryId
{
	private static final byte[] zeros         = {0x00, 0x00, 0x00, 0x00};
	private static final ProviderUid wrappedUid = ProviderUid.WrappedEntryID;
	private byte flags;
	private EntryId wrapped;

	public WrappedEntryId(EmbeddedEntryIdType embeddedEntryIdType,
	                      MemberType memberType,
	                      boolean keepOnSend,
	                      EntryId entryId
	)
	{
		// Bit 7 is set when keepOnSend is false, the member type goes from bit 4 up and the
		// embedded type is in the low four bits; for example, keepOnSend true, member type 1 and
		// type 3 give 0x10|0x03 = 0x13.
		flags = (byte)(((keepOnSend ? 0 : 1)<<7)
				|(((byte)memberType.getValue())<<4)
				|((byte)embeddedEntryIdType.getValue()));
		this.wrapped = entryId;
	}

	@Override
	public byte[] toBytes()
	{
		VariableByteArray wb = new VariableByteArray();
		wb.writeBytes(zeros);
		wb.writeBytes(wrappedUid.getBytes());
		wb.writeByte(flags);
		wb.writeBytes(wrapped.toBytes());
		return wb.toBytes();
	}

	public static boolean isWrappedEntryId(byte[] bytes)
	{
		if(bytes.length < 25)
			return false;
		byte[] uid = wrappedUid.getBytes();
		return Formats.regionEquals(uid, 0, uid.length, bytes,4, 16);
	}

	private static byte readFlags(byte[] stored)
	{
		// Has no length check of its own; in EntryIdMapper it is reached only after
		// isWrappedEntryId has required at least 25 bytes.
		return stored[20];
	}

	private static EmbeddedEntryIdType toType(byte flags)
	{
		return EmbeddedEntryIdType.fromValue(flags&0x0F);
	}

	protected static EntryId parseWrapped(byte[] stored)
	{
		return (stored.length>21) ?
		       new RawEntryId(new ByteSlice(stored,
		                                    21,
		                                    stored.length-21)) : null;
	}

	protected static boolean isContactType(byte[] stored)
	{
		EmbeddedEntryIdType type = toType(readFlags(stored));
		// Only the low four bits decide; every type other than the two listed returns false.
		switch(type)
		{
			case ContactObject:
			case PersonalDistributionListObject:
				return true;
			default:
		}
		return false;
	}

	protected static WrappedEntryId rewrap(byte[] stored,
	                                   EntryId wrapped)
	{
		// flags is a signed byte, so flags>>7 is -1 when bit 7 is set and 0 otherwise; keepOnSend
		// is therefore true exactly when bit 7 is clear, matching the constructor's encoding.
		byte flags = readFlags(stored);
		return new WrappedEntryId(toType(flags),
		                          MemberType.fromValue(0x7&(flags>>4)),
		                          (flags>>7)==0,
		                          wrapped);
	}
}
