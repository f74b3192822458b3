/*
 * Orders a set of named delta entries into one parent-to-child chain and returns their payloads in
 * chain order. Each node's own name and parent name come from DeltaNameParser. resolveChain sorts
 * the caller's list by name in place, walks parent links from a candidate tip back to a root, and
 * stores each chain member's position in its index field. toPayloadArray runs that resolution and
 * turns any empty, unrooted or incomplete result into a VddkException.
 */
package com.ixdaria.afc.vmware.vddk;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class DeltaNode
{
    String name;
    private String parentName;
    private Object payload;
    private int index;

    /**
     * Returns null instead of throwing when DeltaNameParser rejects the name, so callers must skip
     * null results.
     */
    public static DeltaNode create(String name, Object payload)
    {
        if (DeltaNameParser.isValid(name)) {
            return new DeltaNode(DeltaNameParser.parseName(name), DeltaNameParser.parseParent(name), payload);
        }
        return null;
    }

    private DeltaNode(String name, String parentName, Object payload)
    {
        this.name = name;
        this.parentName = parentName;
        this.payload = payload;
        // -1 marks a node that no resolved chain has placed yet.
        index = -1;
    }

    private boolean isRoot()
    {
        return parentName == null || "".equals(parentName);
    }

    public Object getPayload()
    {
        return payload;
    }

    public int getIndex()
    {
        return index;
    }

    /**
     * Tries tips from the last sorted name back to the first and keeps the first candidate whose
     * parent links reach a root; since the first sorted node is itself a root, the loop always
     * ends with at least one node. Example: sorted a (root), b (parent a), c (parent b) gives the
     * chain a, b, c, indices 0, 1, 2 and a result of 3.
     */
    public static int resolveChain(List<DeltaNode> list)
    {
        if (list.size() == 0) {
            return 0;
        }

        sortByName(list);
        // A list whose lowest name is not a root yields 0 without touching any index.
        if (!list.get(0).isRoot()) {
            return 0;
        }

        List<DeltaNode> chain = new LinkedList<DeltaNode>();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (buildChain(chain, list, list.get(i))) {
                break;
            }
            chain.clear();
        }

        int size = chain.size();
        if (size > 0) {
            for (DeltaNode node : list) {
                if (chain.contains(node)) {
                    node.index = chain.indexOf(node);
                }
            }
        }

        return size;
    }

    private static boolean buildChain(List<DeltaNode> chain, List<DeltaNode> list, DeltaNode node)
    {
        chain.add(0, node);
        if (node.isRoot()) {
            return true;
        }

        // With duplicate names findByName takes the first in sorted order; a missing parent makes
        // the whole candidate fail.
        DeltaNode parent = findByName(list, node.parentName);
        return ((parent != null) && (buildChain(chain, list, parent)));
    }

    private static DeltaNode findByName(List<DeltaNode> list, String name)
    {
        if (name != null && !"".equals(name)) {
            for (DeltaNode node : list) {
                if (name.equals(node.name)) {
                    return node;
                }
            }
        }
        return null;
    }

    private static void sortByName(List<DeltaNode> list)
    {
        Collections.sort(list, new Comparator()
        {

            @Override
            public int compare(Object o1, Object o2)
            {
                return compareNodes((DeltaNode) o1, (DeltaNode) o2);
            }

            public int compareNodes(DeltaNode node1, DeltaNode node2)
            {
                try {
                    String s = "";
                    if (node1 == null || node2 == null) {
                        return 0;
                    }

                    return node1.name.compareTo(node2.name);
                } catch (Exception e) {

                }

                return 0;
            }
        });
    }

    public static Object[] toPayloadArray(List<DeltaNode> list) throws VddkException
    {
        if (list.size() == 0) {
            throw new VddkException("VDDK delta is broken");
        }

        int size = resolveChain(list);
        if (size == 0) {
            throw new VddkException("VDDK delta is broken");
        }

        Object[] payloads = new Object[size];
        for (DeltaNode node : list) {
            // Nodes off the chain keep their previous index, -1 for a fresh node, and are skipped
            // here.
            if (node.getIndex() >= 0 && node.getIndex() < payloads.length) {
                payloads[node.getIndex()] = node.getPayload();
            }
        }

        for (Object obj: payloads) {
            if (obj == null) {
                throw new VddkException("VDDK delta is broken");
            }
        }

        return payloads;
    }
}
