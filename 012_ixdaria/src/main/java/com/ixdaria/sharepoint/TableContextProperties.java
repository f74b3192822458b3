/*
 * Rebuilds a folder's display name, raw identifier bytes and node references. The constructor
 * excludes six tags so that incoming copies are dropped, and buildProperties writes replacements
 * from the fields. serializeNode builds each node reference from rawData, so every reference it
 * produces carries the same rawData.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class TableContextProperties extends MessagePropertyBase
{
    private byte[] rawData;

    private String displayName;

    private NodeId hierarchyNode;

    private NodeId contentsNode;

    private NodeId associatedNode;

    public TableContextProperties(byte[] rawData, String displayName, NodeId hierarchyNode, NodeId contentsNode, NodeId associatedNode)
    {
        this.rawData = rawData;
        this.displayName = displayName;
        this.hierarchyNode = hierarchyNode;
        this.contentsNode = contentsNode;
        this.associatedNode = associatedNode;

        // Each excluded tag is one that buildProperties may write, so the list does not end up
        // with two copies. A null node drops the incoming reference without writing a new one.
        excludedTags.add(PropertyConstants.binaryTag4089);
        excludedTags.add(PropertyConstants.stringTag12289);
        excludedTags.add(PropertyConstants.entryIdBinaryTag);
        excludedTags.add(PropertyConstants.binaryTag13795);
        excludedTags.add(PropertyConstants.binaryTag13799);
        excludedTags.add(PropertyConstants.int32Tag26623);
    }

    @Override
    public List buildProperties() throws UnsupportedEncodingException
    {
        List list = super.buildProperties();
        list.add(new TaggedPropertyValue(PropertyConstants.stringTag12289, new StringValue2(store, displayName)));

        list.add(new TaggedPropertyValue(PropertyConstants.binaryTag4089, new BinaryProperty(store, rawData)));

        // Each node reference is written only when its NodeId is non-null.
        if (hierarchyNode != null)
            list.add(new TaggedPropertyValue(PropertyConstants.entryIdBinaryTag, new BinaryProperty(store, serializeNode(hierarchyNode))));

        if (contentsNode != null)
            list.add(new TaggedPropertyValue(PropertyConstants.binaryTag13795, new BinaryProperty(store, serializeNode(contentsNode))));

        if (associatedNode != null)
            list.add(new TaggedPropertyValue(PropertyConstants.binaryTag13799, new BinaryProperty(store, serializeNode(associatedNode))));

        // int32Tag26623 is always written as 0, and any incoming value is dropped because the tag
        // is excluded.
        list.add(new TaggedPropertyValue(PropertyConstants.int32Tag26623, new Integer32Property(store, 0)));

        return list;
    }

    /**
     * Writes a zero value, then rawData, then the id from nid.getId(). The byte widths follow
     * VariableByteArray's write overloads.
     */
    private byte[] serializeNode(NodeId nid)
    {
        VariableByteArray stream = new VariableByteArray();
        stream.write(0);
        stream.write(rawData);
        stream.write(nid.getId());
        return stream.toByteArray();
    }
}
