package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

/**
 * Drops the listed entry-id properties, keeps properties it does not filter, and remaps the single
 * and multi properties.
 */
public class EntryIdMapper
        extends MessageFilter
{
	private final FtsContext entryIdLookup = Formats.ftsContext;
	private final List singleProperties = new LinkedList();
	private final List multiProperties = new LinkedList();
	private final List     entryIdProperties = new LinkedList();
	/**
	 * Keys are byte arrays, which compare by identity, so lookups scan the entries with bytesEqual
	 * instead of using get.
	 */
	private Map entryIdCache = new LinkedHashMap();

	public EntryIdMapper()
	{
		singleProperties.add(RecordTypes.ai);
		singleProperties.add(RecordTypes.fm);

		multiProperties.add(RecordTypes.dJ);
		multiProperties.add(RecordTypes.dI);

		entryIdProperties.add(RecordTypes.bS);
		entryIdProperties.add(RecordTypes.bT);
		entryIdProperties.add(RecordTypes.bU);
		entryIdProperties.add(RecordTypes.bV);
		entryIdProperties.add(RecordTypes.bW);
		entryIdProperties.add(RecordTypes.bX);
		entryIdProperties.add(RecordTypes.bY);
		entryIdProperties.add(RecordTypes.bZ);
		entryIdProperties.add(RecordTypes.ca);
		entryIdProperties.add(RecordTypes.cb);
		entryIdProperties.add(RecordTypes.cc);
		entryIdProperties.add(RecordTypes.cd);
		entryIdProperties.add(RecordTypes.ce);
		entryIdProperties.add(RecordTypes.cf);
		entryIdProperties.add(RecordTypes.cg);
		entryIdProperties.add(RecordTypes.ch);
		entryIdProperties.add(RecordTypes.ci);
		entryIdProperties.add(RecordTypes.cj);
		entryIdProperties.add(RecordTypes.ck);
		entryIdProperties.add(RecordTypes.cl);
		entryIdProperties.add(RecordTypes.cm);
		entryIdProperties.add(RecordTypes.cn);
		entryIdProperties.add(RecordTypes.co);
		entryIdProperties.add(RecordTypes.cp);
		entryIdProperties.add(RecordTypes.cq);
		entryIdProperties.add(RecordTypes.cr);
		entryIdProperties.add(RecordTypes.cs);
		entryIdProperties.add(RecordTypes.ct);
		entryIdProperties.add(RecordTypes.cu);
		entryIdProperties.add(RecordTypes.cv);
		entryIdProperties.add(RecordTypes.cw);
		entryIdProperties.add(RecordTypes.cx);
		entryIdProperties.add(RecordTypes.cy);
		entryIdProperties.add(RecordTypes.cz);
		entryIdProperties.add(RecordTypes.cA);
		entryIdProperties.add(RecordTypes.cB);
		entryIdProperties.add(RecordTypes.cC);
		entryIdProperties.add(RecordTypes.cD);
		entryIdProperties.add(RecordTypes.cE);
		entryIdProperties.add(RecordTypes.cF);
		entryIdProperties.add(RecordTypes.cG);
		entryIdProperties.add(RecordTypes.cH);
		entryIdProperties.add(RecordTypes.cI);
		entryIdProperties.add(RecordTypes.fi);
		entryIdProperties.add(RecordTypes.fj);
		entryIdProperties.add(RecordTypes.fk);
		entryIdProperties.add(RecordTypes.fl);

		entryIdProperties.add(RecordTypes.cV);
		entryIdProperties.add(RecordTypes.da);
		entryIdProperties.add(RecordTypes.df);
		entryIdProperties.add(RecordTypes.dl);
		entryIdProperties.add(RecordTypes.dp);
		entryIdProperties.add(RecordTypes.dt);
		entryIdProperties.add(RecordTypes.fn);

		entryIdProperties.add(RecordTypes.fo);
		entryIdProperties.add(RecordTypes.fp);
		entryIdProperties.add(RecordTypes.fq);
		entryIdProperties.add(RecordTypes.fr);
		entryIdProperties.add(RecordTypes.fs);
		entryIdProperties.add(RecordTypes.ft);
		entryIdProperties.add(RecordTypes.fu);
		entryIdProperties.add(RecordTypes.fI);
	}

	@Override
	public boolean accepts(PropertyEntry entry)
	{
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
		// A listed entry-id property is dropped by returning null.
		if(entryIdProperties.contains(pt))
			return null;
		else if(!singleProperties.contains(pt) &&
		        !multiProperties.contains(pt))
			return v;
		else if(v instanceof MultiValueBase)
		{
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
			// Values that cannot be mapped are left out; if none remain, the whole property is
			// dropped.
			return newValues.size()>0 ? ((MultiValueBase) v).withValues(entryIdLookup, newValues) : null;
		}
		else
		{
			byte[] newValue = mapValue(heapContext, messagingNid, pt, v);
			return newValue!=null ? v.withBytes(entryIdLookup, newValue) : null;
		}
	}

	private byte[] mapValue(HeapContext heapContext,
	                   MessagingNid messagingNid,
	                   PropertyTag pt,
	                   PropertyValue pv)
			throws IOException
	{
		byte[] srcEntryId = pv.getBytes();
		// One-off, permanent and address-book ids are kept unchanged.
		if(OneOffEntryId.isOneOffEntryId(srcEntryId) ||
		   PermanentEntryId.isPermanentEntryId(srcEntryId) ||
		   AddressBookEntryId.isAddressBookEntryId(srcEntryId))
		{
			return srcEntryId;
		}
		else if(singleProperties.contains(pt))
		{
			// A single property always maps, falling back to the current effective node.
			EntryId newEntryId = mapEntryId(heapContext,
			                           messagingNid,
			                           srcEntryId);
			return newEntryId.toBytes();
		}
		else if(multiProperties.contains(pt) &&
		        WrappedEntryId.isWrappedEntryId(srcEntryId))
		{
			// Only the embedded part after the 21-byte header is remapped, and only for contact
			// types; other types are rewrapped unchanged.
			EntryId wrapped = WrappedEntryId.parseWrapped(srcEntryId);
			if(wrapped!=null)
			{
				if(WrappedEntryId.isContactType(srcEntryId))
				{
					wrapped = mapEntryIdCached(heapContext,
					                           messagingNid,
					                           wrapped.toBytes());
				}
				WrappedEntryId wid = WrappedEntryId.rewrap(srcEntryId,
				                                           wrapped);
				return wid.toBytes();

			}
		}
		// A multi value that is not a wrapped id, or is only a header, maps to null and is
		// dropped.
		return null;
	}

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
				// A hit also sets the effective node to the cached key, so repeated ids point to
				// the same node.
				messagingNid.setEffectiveNid(k);
				return heapContext.toEntryId(k);
			}
		}
		// A miss records the current effective node under this id.
		NodeId k = messagingNid.getEffectiveNid();
		entryIdCache.put(entryId, k);
		return heapContext.toEntryId(k);
	}

	/**
	 * Unlike mapEntryId, a hit leaves the effective node unchanged, and a miss looks the key up
	 * through the heap context.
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
