package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Rewrites a table context's body, display name, node references and entry flags from its own
 * fields.
 */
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

        excludedTags.add(RecordTypes.BODY);
        excludedTags.add(RecordTypes.DISPLAY_NAME);
        excludedTags.add(RecordTypes.HIERARCHY_NODE);
        excludedTags.add(RecordTypes.CONTENTS_NODE);
        excludedTags.add(RecordTypes.ASSOCIATED_NODE);
        excludedTags.add(RecordTypes.ENTRY_FLAGS);
    }

    @Override
    public List buildProperties() throws UnsupportedEncodingException
    {
        List list = super.buildProperties();
        list.add(new TaggedPropertyValue(RecordTypes.DISPLAY_NAME, new StringValue2(store, displayName)));

        list.add(new TaggedPropertyValue(RecordTypes.BODY, new BinaryProperty(store, rawData)));

        // Each node reference is written only when its NodeId is non-null.
        if (hierarchyNode != null)
            list.add(new TaggedPropertyValue(RecordTypes.HIERARCHY_NODE, new BinaryProperty(store, serializeNode(hierarchyNode))));

        if (contentsNode != null)
            list.add(new TaggedPropertyValue(RecordTypes.CONTENTS_NODE, new BinaryProperty(store, serializeNode(contentsNode))));

        if (associatedNode != null)
            list.add(new TaggedPropertyValue(RecordTypes.ASSOCIATED_NODE, new BinaryProperty(store, serializeNode(associatedNode))));

        // Entry flags are always written as 0.
        list.add(new TaggedPropertyValue(RecordTypes.ENTRY_FLAGS, new Integer32Property(store, 0)));

        return list;
    }

    /**
     * Layout: a 0 written first, then the whole rawData, then the node id.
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
