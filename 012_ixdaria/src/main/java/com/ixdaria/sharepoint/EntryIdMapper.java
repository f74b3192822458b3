/*
 * Filters the properties of messages that hold entry ids while they are copied. accepts reports
 * whether a tag is in any of three lists, and readValue decides the output value. Tags in
 * entryIdProperties are dropped by returning null, while the other accepted tags are rewritten
 * through mapValue, one element at a time for multi-valued properties. Ids already in one-off,
 * permanent or address book form pass through unchanged. Other ids are replaced by an id built
 * from a node id, and entryIdCache remembers which node each source id got, so that repeats
 * resolve to the same node for as long as this mapper lives.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class EntryIdMapper
        extends MessageFilter
{
	/**
	 * Shared context passed to withBytes and withValues whenever a new value is built.
	 */
	private final FtsContext entryIdLookup = Formats.ftsContext;
	/**
	 * Tags whose binary value is a bare entry id, which mapValue replaces through mapEntryId.
	 */
	private final List singleProperties = new LinkedList();
	/**
	 * Tags whose values are lists of wrapped entry ids; only contact and distribution list members
	 * inside them are remapped.
	 */
	private final List multiProperties = new LinkedList();
	/**
	 * Tags removed from the output entirely, because readValue returns null for them.
	 */
	private final List     entryIdProperties = new LinkedList();
	/**
	 * Keys are byte arrays, which a map compares by identity, so lookups scan the entries with
	 * Formats.bytesEqual instead of calling get; each lookup is linear in the cache size.
	 */
	private Map entryIdCache = new LinkedHashMap();

	public EntryIdMapper()
	{
		singleProperties.add(PropertyConstants.binaryTag4095);
		singleProperties.add(PropertyConstants.common2BinaryTag34237);

		multiProperties.add(PropertyConstants.contactMultiBinaryTag32853);
		multiProperties.add(PropertyConstants.contactMultiBinaryTag32852);

		entryIdProperties.add(PropertyConstants.binaryTag4091);
		entryIdProperties.add(PropertyConstants.multiBinaryTag14040);
		entryIdProperties.add(PropertyConstants.binaryTag14041);
		entryIdProperties.add(PropertyConstants.binaryTag26171);
		entryIdProperties.add(PropertyConstants.binaryTag65532);
		entryIdProperties.add(PropertyConstants.binaryTag16368);
		entryIdProperties.add(PropertyConstants.binaryTag26182);
		entryIdProperties.add(PropertyConstants.serverIdTag26433);
		entryIdProperties.add(PropertyConstants.multiBinaryTag14052);
		entryIdProperties.add(PropertyConstants.binaryTag26139);
		entryIdProperties.add(PropertyConstants.binaryTag16377);
		entryIdProperties.add(PropertyConstants.binaryTag16379);
		entryIdProperties.add(PropertyConstants.binaryTag91);
		entryIdProperties.add(PropertyConstants.binaryTag14032);
		entryIdProperties.add(PropertyConstants.binaryTag14033);
		entryIdProperties.add(PropertyConstants.binaryTag14039);
		entryIdProperties.add(PropertyConstants.binaryTag14034);
		entryIdProperties.add(PropertyConstants.binaryTag14035);
		entryIdProperties.add(PropertyConstants.binaryTag14036);
		entryIdProperties.add(PropertyConstants.binaryTag14866);
		entryIdProperties.add(PropertyConstants.binaryTag94);
		entryIdProperties.add(PropertyConstants.binaryTag3593);
		entryIdProperties.add(PropertyConstants.binaryTag70);
		entryIdProperties.add(PropertyConstants.binaryTag63);
		entryIdProperties.add(PropertyConstants.binaryTag67);
		entryIdProperties.add(PropertyConstants.binaryTag24567);
		entryIdProperties.add(PropertyConstants.binaryTag14037);
		entryIdProperties.add(PropertyConstants.binaryTag79);
		entryIdProperties.add(PropertyConstants.binaryTag69);
		entryIdProperties.add(PropertyConstants.binaryTag26193);
		entryIdProperties.add(PropertyConstants.multiBinaryTag26693);
		entryIdProperties.add(PropertyConstants.binaryTag26146);
		entryIdProperties.add(PropertyConstants.binaryTag3097);
		entryIdProperties.add(PropertyConstants.serverIdTag26432);
		entryIdProperties.add(PropertyConstants.binaryTag65);
		entryIdProperties.add(PropertyConstants.binaryTag3628);
		entryIdProperties.add(PropertyConstants.binaryTag12304);
		entryIdProperties.add(PropertyConstants.binaryTag14594);
		entryIdProperties.add(PropertyConstants.binaryTag26137);
		entryIdProperties.add(PropertyConstants.binaryTag26708);
		entryIdProperties.add(PropertyConstants.binaryTag26769);
		entryIdProperties.add(PropertyConstants.binaryTag26700);
		entryIdProperties.add(PropertyConstants.binaryTag26702);
		entryIdProperties.add(PropertyConstants.contactBinaryTag32846);
		entryIdProperties.add(PropertyConstants.contactBinaryTag32845);
		entryIdProperties.add(PropertyConstants.calendar1BinaryTag33335);
		entryIdProperties.add(PropertyConstants.sharingStringTag35400);

		entryIdProperties.add(PropertyConstants.contactBinaryTag32901);
		entryIdProperties.add(PropertyConstants.contactBinaryTag32917);
		entryIdProperties.add(PropertyConstants.contactBinaryTag32933);
		entryIdProperties.add(PropertyConstants.contactBinaryTag32949);
		entryIdProperties.add(PropertyConstants.contactBinaryTag32965);
		entryIdProperties.add(PropertyConstants.contactBinaryTag32981);
		entryIdProperties.add(PropertyConstants.sharingBinaryTag35373);

		entryIdProperties.add(PropertyConstants.sharingBinaryTag35349);
		entryIdProperties.add(PropertyConstants.sharingBinaryTag35374);
		entryIdProperties.add(PropertyConstants.sharingBinaryTag35369);
		entryIdProperties.add(PropertyConstants.sharingBinaryTag35420);
		entryIdProperties.add(PropertyConstants.sharingBinaryTag35337);
		entryIdProperties.add(PropertyConstants.sharingStringTag35334);
		entryIdProperties.add(PropertyConstants.contactBinaryTag32868);
		entryIdProperties.add(PropertyConstants.abchPersonStoreIdNamed);
	}

	@Override
	public boolean accepts(PropertyEntry entry)
	{
		// List.contains uses equals, so membership relies on tags comparing by value.
		PropertyTag pt = entry.getTag();
		return entryIdProperties.contains(pt) ||
		       singleProperties.contains(pt) ||
		       multiProperties.contains(pt);
	}

	@Override
	public PropertyValue readValue(HeapContext heapContext,
	                               MessagingNid messagingNid,
	                               final PropertyEntry pe)
			throws IOException
	{
		PropertyTag pt = pe.getTag();
		PropertyValue v = pe.getValue();
		// entryIdProperties is checked first, so a tag listed there is dropped even if it also
		// appears in a mapping list; tags in no list are returned as read.
		if(entryIdProperties.contains(pt))
			return null;
		else if(!singleProperties.contains(pt) &&
		        !multiProperties.contains(pt))
			return v;
		else if(v instanceof MultiValueBase)
		{
			// Each element is mapped on its own, and elements whose mapping is null are left out,
			// so the result can be shorter than the input.
			List values = ((MultiValueBase) v).getValues();
			List newValues = new LinkedList();
			Iterator i = values.iterator();
			while(i.hasNext())
			{
				PropertyValue iv = (PropertyValue) i.next();
				byte[] newValue = mapValue(heapContext,
				                           messagingNid,
				                           pt,
				                           iv);
				if(newValue!=null)
					newValues.add(iv.withBytes(entryIdLookup, newValue));
			}
			// If every element is dropped, the whole property is dropped rather than written as an
			// empty list; for example, three elements of which one maps give a one-element list.
			return newValues.size()>0 ? ((MultiValueBase) v).withValues(entryIdLookup, newValues) : null;
		}
		else
		{
			// For a single value, a null mapping removes the property; otherwise the value keeps
			// its type and gets the new bytes.
			byte[] newValue = mapValue(heapContext, messagingNid, pt, v);
			return newValue!=null ? v.withBytes(entryIdLookup, newValue) : null;
		}
	}

	/**
	 * Returns the bytes to store for one value, or null to drop it. For tags in neither mapping
	 * list that are not a recognised kind, and for multi-valued elements that are not wrapped ids,
	 * the result is null.
	 */
	private byte[] mapValue(HeapContext heapContext,
	                   MessagingNid messagingNid,
	                   PropertyTag pt,
	                   PropertyValue pv)
			throws IOException
	{
		byte[] srcEntryId = pv.getBytes();
		// A one-off id needs at least 25 bytes, a permanent id at least 28 and an address book id
		// exactly 28, and each must carry its provider uid at offset 4; a match returns the same
		// array.
		if(OneOffEntryId.isOneOffEntryId(srcEntryId) ||
		   PermanentEntryId.isPermanentEntryId(srcEntryId) ||
		   AddressBookEntryId.isAddressBookEntryId(srcEntryId))
		{
			return srcEntryId;
		}
		else if(singleProperties.contains(pt))
		{
			// The source bytes are not parsed here; the replacement depends only on the cache and
			// on the message's effective node.
			EntryId newEntryId = mapEntryId(heapContext,
			                           messagingNid,
			                           srcEntryId);
			return newEntryId.toBytes();
		}
		else if(multiProperties.contains(pt) &&
		        WrappedEntryId.isWrappedEntryId(srcEntryId))
		{
			// isWrappedEntryId has already required at least 25 bytes, so parseWrapped, which
			// needs more than 21, returns the bytes from offset 21 onward, at least 4 of them.
			EntryId wrapped = WrappedEntryId.parseWrapped(srcEntryId);
			if(wrapped!=null)
			{
				// Only contact and personal distribution list members are remapped, through the
				// cache and without changing the message's effective node; other types keep their
				// original inner bytes.
				if(WrappedEntryId.isContactType(srcEntryId))
				{
					wrapped = mapEntryIdCached(heapContext,
					                           messagingNid,
					                           wrapped.toBytes());
				}
				// rewrap reuses the stored flag byte, so the type, member type and keep-on-send
				// bit carry over and only the inner id can change.
				WrappedEntryId wid = WrappedEntryId.rewrap(srcEntryId,
				                                           wrapped);
				return wid.toBytes();

			}
		}
		return null;
	}

	/**
	 * On a cache hit the message's effective node is switched to the cached node, so messages
	 * carrying the same source id end up on the same node. On a miss the message's current
	 * effective node is recorded for this id. Either way the returned id is built from that node.
	 */
	private EntryId mapEntryId(HeapContext heapContext,
	                            MessagingNid messagingNid,
	                            byte[] entryId)
	{
		for(Iterator i = entryIdCache.entrySet().iterator();
		    i.hasNext(); )
		{
			Map.Entry e = (Map.Entry) i.next();
			if(Formats.bytesEqual((byte[])e.getKey(), entryId))
			{
				NodeId k = (NodeId) e.getValue();
				messagingNid.setEffectiveNid(k);
				return heapContext.toEntryId(k);
			}
		}
		NodeId k = messagingNid.getEffectiveNid();
		// The source array itself becomes the key, so changing its contents later would change
		// what future scans compare against.
		entryIdCache.put(entryId, k);
		return heapContext.toEntryId(k);
	}

	/**
	 * Shares the cache with mapEntryId but leaves the message's effective node alone. On a miss
	 * the node comes from heapContext.getKeyId, applied to the value of the effective node, rather
	 * than from the effective node itself.
	 */
	private EntryId mapEntryIdCached(HeapContext heapContext,
	                            MessagingNid messagingNid,
	                            byte[] entryId)
	{
		for(Iterator i = entryIdCache.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry e = (Map.Entry) i.next();
			if(Formats.bytesEqual((byte[])e.getKey(), entryId))
			{
				NodeId k = (NodeId) e.getValue();
				return heapContext.toEntryId(k);
			}
		}
		NodeId k = heapContext.getKeyId(messagingNid.getEffectiveNid().getValue());
		entryIdCache.put(entryId, k);
		return heapContext.toEntryId(k);
	}
}
