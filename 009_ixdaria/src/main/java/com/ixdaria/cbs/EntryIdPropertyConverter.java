/*
 * Rewrites entry-id property values so they point at nodes of a target PST store, and strips a
 * fixed set of excluded properties. accepts claims any tag in the excluded, one-off or wrapped
 * lists. convertProperty returns null for excluded values and converts one-off and wrapped values
 * element by element. convertValue keeps recognized one-off, permanent and native ids, points
 * other one-off-tag bytes at a cached or newly allocated node, and rebuilds wrapped ids around
 * their inner id. Both resolve methods share idCache, which ties each distinct source byte
 * sequence to one NodeId for the life of the converter.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiValuedPropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.PstFile;
import com.ixdaria.afc.microsoft.pst.PstUtil;
import com.ixdaria.afc.microsoft.pst.messaging.MessagingSession;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EntryIdPropertyConverter extends PropertyConverter {
    /**
     * Context passed to withBytes and withValues when building converted values; fixed to the
     * library default.
     */
    private final PropertyContext context;
    /**
     * Tags whose byte values are re-pointed at store nodes when not already a recognized id.
     */
    private final List<PropertyTag> oneOffIdProps;
    /**
     * Tags whose values may hold wrapped entry ids; only bytes with the wrapped header are
     * rebuilt.
     */
    private final List<PropertyTag> wrappedIdProps;
    /**
     * Tags for which convertProperty always returns null.
     */
    private final List<PropertyTag> excludedProps;
    /**
     * Maps source entry-id bytes to the node chosen for them. Arrays compare by identity, so
     * lookups scan with PstUtil.arrayEquals instead of calling get. Because put runs only after a
     * failed scan, no two keys hold equal content.
     */
    private Map<byte[], NodeId> idCache;

    /**
     * Fills the three tag lists once. Nothing changes them afterwards, so accepts and
     * convertProperty see the same membership for the converter's whole life.
     */
    public EntryIdPropertyConverter() {
        this.context = PstUtil.DEFAULT_CONTEXT;
        this.oneOffIdProps = new LinkedList<PropertyTag>();
        this.wrappedIdProps = new LinkedList<PropertyTag>();
        this.excludedProps = new LinkedList<PropertyTag>();
        this.idCache = new LinkedHashMap<byte[], NodeId>();
        this.oneOffIdProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.ONE_OFF_ID_PROPERTY_1);
        this.oneOffIdProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.ONE_OFF_ID_PROPERTY_2);
        this.wrappedIdProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.WRAPPED_ID_PROPERTY_1);
        this.wrappedIdProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.WRAPPED_ID_PROPERTY_2);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_01);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_02);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_03);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_04);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_05);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_06);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_07);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_08);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_09);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_10);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_11);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_12);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_13);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_14);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_15);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_16);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_17);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_18);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_19);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_20);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_21);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_22);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_23);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_24);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_25);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_26);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_27);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_28);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_29);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_30);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_31);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_32);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_33);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_34);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_35);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_36);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_37);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_38);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_39);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_40);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_41);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_42);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_43);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_44);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_45);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_46);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_47);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_48);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_49);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_50);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_51);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_52);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_53);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_54);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_55);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_56);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_57);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_58);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_59);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_60);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_61);
        this.excludedProps.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags.EXCLUDED_PROPERTY_62);
    }

    /**
     * True for tags in any of the three lists, excluded ones included, so excluded properties
     * reach convertProperty, which returns null for them.
     */
    @Override
    public boolean accepts(final Property property) {
        final PropertyTag id = property.getTag();
        if (this.excludedProps.contains(id) || this.oneOffIdProps.contains(id) || this.wrappedIdProps.contains(id)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when the property gets no value: for excluded tags, for a single value
     * convertValue cannot handle, and for a multi-valued property with no convertible element.
     */
    @Override
    public PropertyValue convertProperty(final PstFile store, final MessagingSession messaging, final Property property) throws IOException {
        final PropertyTag id = property.getTag();
        final PropertyValue value = property.getValue();
        if (this.excludedProps.contains(id)) {
            return null;
        }
        if (this.oneOffIdProps.contains(id) || this.wrappedIdProps.contains(id)) {
            // Each element is converted on its own and elements that yield null are omitted; three
            // values with one unconvertible element come back as a two-element property.
            if (value instanceof MultiValuedPropertyValue) {
                final List<PropertyValue> values = (List<PropertyValue>) ((MultiValuedPropertyValue) value).getValues();
                final List<PropertyValue> output = new LinkedList<PropertyValue>();
                for (final PropertyValue val : values) {
                    final byte[] bytes = this.convertValue(store, messaging, id, val);
                    if (bytes != null) {
                        output.add(val.withBytes(this.context, bytes));
                    }
                }
                // An empty result becomes null rather than an empty multi-valued property.
                return (output.size() > 0) ? ((MultiValuedPropertyValue) value).withValues(this.context, output) : null;
            }
            // For a single value the original object supplies the type through withBytes; a failed
            // conversion gives null.
            final byte[] bytes2 = this.convertValue(store, messaging, id, value);
            return (bytes2 != null) ? value.withBytes(this.context, bytes2) : null;
        } else {
            // Tags outside all three lists, which accepts rejects, come back unchanged.
            return value;
        }
    }

    /**
     * The keep check runs first, so a value under a one-off tag that is already a one-off,
     * permanent or native id is never re-pointed. Anything matching no branch below yields null.
     */
    private byte[] convertValue(final PstFile store, final MessagingSession messaging, final PropertyTag id, final PropertyValue value) throws IOException {
        final byte[] bytes = value.getBytes();
        // entry ids of these kinds are kept unchanged
        if (OneOffEntryId.isOneOffEntryId(bytes) || PermanentEntryId.isPermanentEntryId(bytes) || NativeEntryId.isNativeEntryId(bytes)) {
            return bytes;
        }
        // Any other bytes under a one-off tag, including bytes no format check recognizes, are
        // replaced by the entry id of a node from resolveOneOffEntry.
        if (this.oneOffIdProps.contains(id)) {
            return this.resolveOneOffEntry(store, messaging, bytes).toBytes();
        }
        // Wrapped tags need the wrapped header. Without it, or when extractWrapped finds nothing
        // past the flags byte, control falls through to null.
        if (this.wrappedIdProps.contains(id) && WrappedEntryId.isWrappedEntryId(bytes)) {
            EntryId entryId = WrappedEntryId.extractWrapped(bytes);
            if (entryId != null) {
                // Only contact and distribution-list inner ids are resolved to store nodes; other
                // inner ids keep their bytes and are just re-wrapped.
                if (WrappedEntryId.isContactOrList(bytes)) {
                    entryId = this.resolveWrappedEntry(store, messaging, entryId.toBytes());
                }
                // wrapEntryId copies the flags byte of the original bytes, so the embedded type,
                // member type and permanence survive the rewrite.
                return WrappedEntryId.wrapEntryId(bytes, entryId).toBytes();
            }
        }
        return null;
    }

    /**
     * Looks the bytes up in idCache by content. On a hit the cached node goes to
     * messaging.reuseNodeId before its entry id is returned. On a miss a new node is allocated and
     * cached under these bytes, so a later call with equal bytes, even in another array, gets the
     * same node.
     */
    private EntryId resolveOneOffEntry(final PstFile store, final MessagingSession messaging, final byte[] bytes) {
        for (final Map.Entry<byte[], NodeId> entry : this.idCache.entrySet()) {
            if (PstUtil.arrayEquals(entry.getKey(), bytes)) {
                final NodeId id = entry.getValue();
                messaging.reuseNodeId(id);
                return store.getEntryId(id);
            }
        }
        final NodeId id = messaging.allocateNodeId();
        this.idCache.put(bytes, id);
        return store.getEntryId(id);
    }

    /**
     * Uses the same lookup as resolveOneOffEntry, but a hit returns the entry id without calling
     * reuseNodeId. A miss keeps only the index of the allocated node and turns it into a store
     * node id with store.toNodeId before caching. With a shared map, inner bytes already seen on
     * the one-off path resolve to that node.
     */
    private EntryId resolveWrappedEntry(final PstFile store, final MessagingSession messaging, final byte[] bytes) {
        for (final Map.Entry<byte[], NodeId> entry : this.idCache.entrySet()) {
            if (PstUtil.arrayEquals(entry.getKey(), bytes)) {
                final NodeId id = entry.getValue();
                return store.getEntryId(id);
            }
        }
        final NodeId id = store.toNodeId(messaging.allocateNodeId().getIndex());
        this.idCache.put(bytes, id);
        return store.getEntryId(id);
    }
}
