/*
 * Visitor that adds every node it visits to the caller's list, sets the inherited matched flag,
 * and returns false.
 */
package com.ixdaria.sharepoint;

import java.util.List;

import org.w3c.dom.Node;

public class NodeCollector extends XmlNodeVisitor
{

    public NodeCollector(XmlSearch search, List nodes)
    {
        super(search);
        this.nodes = nodes;
    }

    @Override
    protected boolean visit(Node node)
    {
        matched = true;
        nodes.add(node);
        return false;
    }

    private List nodes;
}
