/*
 * Base for tree nodes that span a key range from lowerKey to upperKey, with a parent link, a
 * collection of children and an expanded flag. Subclasses supply newInstance and the compareTo
 * ordering that equals relies on.
 */
package com.ixdaria.afc.adt;

import com.ixdaria.cbs.TreeKey;
import java.util.ArrayList;
import java.util.Collection;

public abstract class TreeNode2<T extends TreeNode2<?>> implements Comparable<T>
{
    private TreeKey lowerKey;
    private TreeKey upperKey;
    T parent;
    private Collection<T> children;
    private boolean expanded;

    public abstract T newInstance();

    /**
     * Starts with null keys, no parent, an empty ArrayList of children, and collapsed.
     */
    public TreeNode2() {
        this((TreeKey) null, (TreeKey) null, null, new ArrayList(), false);
    }

    public TreeNode2(TreeKey lowerKey, TreeKey upperKey, T parent, Collection<T> children, boolean expanded) {
        this.lowerKey = lowerKey;
        this.upperKey = upperKey;
        this.parent = parent;
        this.children = children;
        this.expanded = expanded;
    }

    public TreeKey getLowerKey() {
        return this.lowerKey;
    }

    public void setLowerKey(TreeKey lowerKey) {
        this.lowerKey = lowerKey;
    }

    public TreeKey getUpperKey() {
        return this.upperKey;
    }

    public T getParent() {
        return this.parent;
    }

    /**
     * Setting the parent or the children does not update the other side, so callers must keep both
     * links consistent.
     */
    public void setParent(T parent) {
        this.parent = parent;
    }

    public Collection<T> getChildren() {
        return this.children;
    }

    public void setChildren(Collection<T> children) {
        this.children = children;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Equality follows the subclass's compareTo, not identity or the children.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TreeNode2)) {
            return false;
        }
        else {
            return this.compareTo((T)other) == 0;
        }
    }
}
