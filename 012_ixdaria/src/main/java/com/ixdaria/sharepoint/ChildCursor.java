/*
 * Walks the children of one FileNode for a RestoreJobList, opening the child iterator through the
 * owner only when first needed. getChildren opens it for a directory that is not a leaf, hasNext2
 * and next2 read from it, and close releases it. A cursor built inactive reports no children at
 * all.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;

import com.ixdaria.afc.util.CloseableIterator;

import java.sql.SQLException;
import java.util.Iterator;

class ChildCursor {

	final RestoreJobList owner;
	private ChildCursor parent;
	FileNode item;
	private Iterator children;
	int depth;
	boolean recursive;
	boolean prefetch;
	private boolean active;
	
	public ChildCursor(RestoreJobList owner, ChildCursor parent, FileNode item, int depth, boolean recursive, boolean prefetch) {
		this(owner, parent, item, depth, recursive, prefetch, true);
	}
	
	public ChildCursor(RestoreJobList owner, ChildCursor parent, FileNode item, int depth, boolean recursive, boolean prefetch, boolean active) {
		this.owner = owner;
		this.children = null;
		this.parent = parent;
		this.item = item;
		this.depth = depth;
		this.recursive = recursive;
		this.prefetch = prefetch;
		this.active = active;
	}
	
	/**
	 * Returns null for files and leaf directories. While children is still null, each call tries
	 * to open it again. When prefetch is set, the owner's needsSpecialHandling runs on the item
	 * before openChildren.
	 */
	public Iterator getChildren() throws BackupFileException, IllegalAccessException, InstantiationException, SQLException {
		if(children == null)
			if(item.isDir())
				if(!item.isLeaf()) {
					if(prefetch)
						owner.needsSpecialHandling(item);
					this.children = owner.openChildren(item, depth);
				}
		return this.children;
	}
	
	public boolean hasNext2() throws BackupFileException, IllegalAccessException, InstantiationException, SQLException {
		if(!active)
			return false;
		else if(getChildren() != null)
			return getChildren().hasNext();
		else
			return false;
	}
	
	public FileNode next2() throws BackupFileException, IllegalAccessException, InstantiationException, SQLException {
		if(!active)
			return null;
		else if(getChildren() != null) {
			if(getChildren().hasNext()) {
				return (FileNode) getChildren().next();
			} else {
				return null;
			}
		} else
			return null;
	}
	
	/**
	 * Setting children back to null after closing means a later getChildren call opens a new
	 * iterator rather than reading a closed one.
	 */
	public void close() {
		Iterator tmpChildren = children;
		if(tmpChildren == null)
			return;
		if(tmpChildren instanceof CloseableIterator)
			((CloseableIterator) tmpChildren).close();
		children = null;
	}
}
