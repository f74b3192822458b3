/*
 * Filters and rewrites entry-id-valued properties as they are read from a PST. A tag on the
 * excluded list yields null, so the property is dropped; a tag on either entry id list has its
 * bytes rewritten; any other tag is returned unchanged. supports reports whether a tag is on any
 * of the three lists, and readProperty sends each single value, or each element of a multi-value,
 * through rewriteValue. rewriteValue passes one-off, permanent and address book ids through
 * unchanged, and otherwise asks resolveEntryId or resolveWrappedEntryId for a node of the target
 * file. Both resolvers share entryIdCache, so an id met twice maps to the same node for the life
 * of this instance.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.messaging.MessagingNid;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EntryIdPropertyRewriter extends PropertyReader
{
    /**
     * The codec used to re-parse rewritten bytes into property values; it is taken from
     * PstUtils.bufferFactory, not from the file being read.
     */
    private final EndianCodec codec = PstUtils.bufferFactory;

    /**
     * Tags whose values are resolved directly to a node of the target file. List.contains decides
     * routing, so matching depends on PropertyTag equality and each test scans the list.
     */
    private final List<PropertyTag> entryIdProperties = new LinkedList<PropertyTag>();
    /**
     * Tags whose values are rewritten only when they are wrapped entry ids; a value that is
     * neither wrapped nor of a pass-through kind is dropped.
     */
    private final List<PropertyTag> entryIdListProperties = new LinkedList<PropertyTag>();

    /**
     * Tags that readProperty answers with null. This check runs first, so a tag on both this list
     * and an entry id list is dropped.
     */
    private final List<PropertyTag> excludedProperties = new LinkedList<PropertyTag>();

    /**
     * Maps entry id bytes to the node they were bound to. As map keys, arrays use identity
     * hashing, so lookups never call get; instead they scan every entry with PstUtils.arraysEqual
     * and take the first entry with equal content.
     */
    private Map<byte[], NodeId> entryIdCache = new LinkedHashMap<byte[], NodeId>();

    public EntryIdPropertyRewriter()
    {
        //
        // Entry ids that are replaced by an entry id of a node in the target file
        //

        entryIdProperties.add(PropertyConstants.binaryTag4095);
        entryIdProperties.add(PropertyConstants.common2BinaryTag34237);

        // Wrapped entry ids; contact and distribution list targets are remapped
        entryIdListProperties.add(PropertyConstants.contactMultiBinaryTag32853);
        entryIdListProperties.add(PropertyConstants.contactMultiBinaryTag32852);


        
        //
        // Properties that are left out of the result
        //

        excludedProperties.add(PropertyConstants.binaryTag4091);
        excludedProperties.add(PropertyConstants.multiBinaryTag14040);
        excludedProperties.add(PropertyConstants.binaryTag14041);
        excludedProperties.add(PropertyConstants.binaryTag26171);
        excludedProperties.add(PropertyConstants.binaryTag65532);
        excludedProperties.add(PropertyConstants.binaryTag16368);
        excludedProperties.add(PropertyConstants.binaryTag26182);
        excludedProperties.add(PropertyConstants.serverIdTag26433);
        excludedProperties.add(PropertyConstants.multiBinaryTag14052);
        excludedProperties.add(PropertyConstants.binaryTag26139);
        excludedProperties.add(PropertyConstants.binaryTag16377);
        excludedProperties.add(PropertyConstants.binaryTag16379);
        excludedProperties.add(PropertyConstants.binaryTag91);
        excludedProperties.add(PropertyConstants.binaryTag14032);
        excludedProperties.add(PropertyConstants.binaryTag14033);
        excludedProperties.add(PropertyConstants.binaryTag14039);
        excludedProperties.add(PropertyConstants.binaryTag14034);
        excludedProperties.add(PropertyConstants.binaryTag14035);
        excludedProperties.add(PropertyConstants.binaryTag14036);
        excludedProperties.add(PropertyConstants.binaryTag14866);
        excludedProperties.add(PropertyConstants.binaryTag94);
        excludedProperties.add(PropertyConstants.binaryTag3593);
        excludedProperties.add(PropertyConstants.binaryTag70);
        excludedProperties.add(PropertyConstants.binaryTag63);

        excludedProperties.add(PropertyConstants.binaryTag67);
        excludedProperties.add(PropertyConstants.binaryTag24567);

        excludedProperties.add(PropertyConstants.binaryTag14037);
        
        excludedProperties.add(PropertyConstants.binaryTag79);
        excludedProperties.add(PropertyConstants.binaryTag69);
        excludedProperties.add(PropertyConstants.binaryTag26193);
        excludedProperties.add(PropertyConstants.multiBinaryTag26693);
        excludedProperties.add(PropertyConstants.binaryTag26146);

        excludedProperties.add(PropertyConstants.binaryTag3097);

        excludedProperties.add(PropertyConstants.serverIdTag26432);

        excludedProperties.add(PropertyConstants.binaryTag65);
        excludedProperties.add(PropertyConstants.binaryTag3628);

        excludedProperties.add(PropertyConstants.binaryTag12304);
        
        excludedProperties.add(PropertyConstants.binaryTag14594);
        
        excludedProperties.add(PropertyConstants.binaryTag26137);

        excludedProperties.add(PropertyConstants.binaryTag26708);
        excludedProperties.add(PropertyConstants.binaryTag26769);

        excludedProperties.add(PropertyConstants.binaryTag26700);
        excludedProperties.add(PropertyConstants.binaryTag26702);

        {
            excludedProperties.add(PropertyConstants.contactBinaryTag32846);
            excludedProperties.add(PropertyConstants.contactBinaryTag32845);

            excludedProperties.add(PropertyConstants.calendar1BinaryTag33335);

            excludedProperties.add(PropertyConstants.sharingStringTag35400);
            excludedProperties.add(PropertyConstants.contactBinaryTag32901);
            excludedProperties.add(PropertyConstants.contactBinaryTag32917);
            excludedProperties.add(PropertyConstants.contactBinaryTag32933);
            excludedProperties.add(PropertyConstants.contactBinaryTag32949);
            excludedProperties.add(PropertyConstants.contactBinaryTag32965);
            excludedProperties.add(PropertyConstants.contactBinaryTag32981);

            excludedProperties.add(PropertyConstants.sharingBinaryTag35373);
            excludedProperties.add(PropertyConstants.sharingBinaryTag35349);
            excludedProperties.add(PropertyConstants.sharingBinaryTag35374);

            excludedProperties.add(PropertyConstants.sharingBinaryTag35369);

            excludedProperties.add(PropertyConstants.sharingBinaryTag35420);

            excludedProperties.add(PropertyConstants.sharingBinaryTag35337);
            excludedProperties.add(PropertyConstants.sharingStringTag35334);
        }

        excludedProperties.add(PropertyConstants.contactBinaryTag32868);

        excludedProperties.add(PropertyConstants.abchPersonStoreIdNamed);
    }

    /**
     * True for any tag on the excluded list or on either entry id list, so the final pass-through
     * branch of readProperty runs only when it is called for an unsupported tag.
     */
    @Override
    public boolean supports(PropertyBinding<?> binding)
    {
        PropertyTag propTag = binding.getTag();

        return excludedProperties.contains(propTag) ||
                entryIdProperties.contains(propTag) ||
                entryIdListProperties.contains(propTag);
    }

    @Override
    public PropertyValue<?> readProperty(PSTFileBase file, MessagingNid nid, PropertyBinding<?> binding) throws IOException
    {
        PropertyTag propTag = binding.getTag();
        PropertyValue<?> propValue = binding.getValue();

        if (excludedProperties.contains(propTag))
        {
            return null;
        }
        else if (entryIdProperties.contains(propTag) || entryIdListProperties.contains(propTag))
        {
            // For a multi-value, each element is rewritten on its own and elements that rewrite to
            // null are left out. If none survive, the whole property is dropped rather than
            // written empty; for example, three ids of which one is unrecognised produce a
            // two-element list.
            if (propValue instanceof MultiPropertyValue)
            {
                List<?> entryIdList = ((MultiPropertyValue<?, ?>)propValue).getValues();
                List<PropertyValue<?>> newEntryIdList = new LinkedList<PropertyValue<?>>();

                for (Object oValue : entryIdList)
                {
                    PropertyValue<?> pValue = (PropertyValue<?>)oValue;

                    byte[] valueBytes = rewriteValue(file, nid, propTag, pValue);

                    if (valueBytes != null)
                        newEntryIdList.add(pValue.parse(codec, valueBytes));
                }

                // parseList rebuilds a multi-value of the original's kind from the surviving
                // elements, using this class's codec.
                return newEntryIdList.size() > 0 ? ((MultiPropertyValue)propValue).parseList(codec, newEntryIdList) : null;
            }
            else
            {
                // For a single value, a null from rewriteValue drops the property; otherwise the
                // new bytes are parsed back into a value of the same kind.
                byte[] valueBytes = rewriteValue(file, nid, propTag, propValue);

                return valueBytes != null ? propValue.parse(codec, valueBytes) : null;
            }
        }
        else
            return propValue;
    }

    /**
     * Returns the bytes to store for one entry id, or null to drop it. The order matters: the
     * one-off, permanent and address book tests come first, so those ids are kept byte for byte
     * even on an entry id tag. Only after them does the tag decide between direct resolution and
     * wrapped handling.
     */
    private byte[] rewriteValue(PSTFileBase file, MessagingNid nid, PropertyTag propTag, PropertyValue<?> value) throws IOException
    {
        byte[] entryIdBytes = value.toBytes();

        if (OneOffEntryId.isOneOffEntryId(entryIdBytes))
            return entryIdBytes;
        else if (PermanentEntryId.isPermanentEntryId(entryIdBytes))
            return entryIdBytes;
        else if (AddressBookEntryId.isValid(entryIdBytes))
            return entryIdBytes;
        else if (entryIdProperties.contains(propTag))
            return resolveEntryId(file, nid, entryIdBytes).toBytes();
        else if (entryIdListProperties.contains(propTag) && WrappedEntryId.isWrappedEntryId(entryIdBytes))
        {
            // A wrapped id keeps its first 21 bytes, and only the tail after them is the inner id.
            // Contact and distribution list targets are remapped to a node of the same type, while
            // other inner ids are kept. parseWrapped then rebuilds the wrapper from the original
            // flag byte, so the member type, embedded type and unicode bit survive.
            EntryIdBase entryId = WrappedEntryId.extractEntryId(entryIdBytes);

            if (entryId != null)
            {
                if (WrappedEntryId.isContactOrDistList(entryIdBytes))
                    entryId = resolveWrappedEntryId(file, nid, entryId.toBytes());

                return WrappedEntryId.parseWrapped(entryIdBytes, entryId).toBytes();
            }
        }

        // Reached when a list tag holds an id that is not wrapped, or a wrapped id with no bytes
        // after its flag byte; the null makes readProperty drop it.
        return null;
    }

    /**
     * On a cache hit, setEffectiveNid redirects the nid to the cached node; on a miss, the nid's
     * current effective node is bound to these bytes. For example, if some bytes are first seen
     * while reading message A, they bind to A's node. If a later property in message B holds the
     * same bytes, it resolves to A's node and sets that node as B's effective nid.
     */
    private EntryIdBase resolveEntryId(PSTFileBase file, MessagingNid nid, byte[] entryIdKey)
    {
        for (Map.Entry<byte[], NodeId> cacheEntry : entryIdCache.entrySet())
            if (PstUtils.arraysEqual(cacheEntry.getKey(), entryIdKey))
            {
                NodeId nodeId = cacheEntry.getValue();
                nid.setEffectiveNid(nodeId);

                return file.openNode(nodeId);
            }

        NodeId nodeId = nid.getEffectiveNid();

        // The caller's array is stored as the key, so later changes to that array would change the
        // cached key.
        entryIdCache.put(entryIdKey, nodeId);

        return file.openNode(nodeId);
    }

    /**
     * Unlike resolveEntryId, this never changes the nid. On a miss it asks the file for a node of
     * the same type as the nid's effective node and caches it, so each new wrapped target maps to
     * whatever getNodeByType returns for that type.
     */
    private EntryIdBase resolveWrappedEntryId(PSTFileBase file, MessagingNid nid, byte[] entryIdKey)
    {
        for (Map.Entry<byte[], NodeId> cacheEntry : entryIdCache.entrySet())
            if (PstUtils.arraysEqual(cacheEntry.getKey(), entryIdKey))
                return file.openNode(cacheEntry.getValue());

        NodeId nodeId = file.getNodeByType(nid.getEffectiveNid().getType());

        entryIdCache.put(entryIdKey, nodeId);

        return file.openNode(nodeId);
    }
}
