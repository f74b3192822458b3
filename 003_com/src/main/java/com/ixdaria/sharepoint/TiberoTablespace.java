/*
 * Describes one Tibero tablespace by parent id, id, name, type and online state, and derives its
 * path by joining an optional root with the name.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class TiberoTablespace {
	protected String        parentId;
	protected String        id;
	protected String        name;
	protected TiberoTablespaceType type;
	protected boolean       online;

	public TiberoTablespace(String parentId, 
							String id,
							String name,
			                 	 	TiberoTablespaceType type,
							boolean online) {
		this.parentId = parentId;
		this.id       = id;
		this.name     = name;
		this.type     = type;
		this.online   = online;
	}

	public String  getPath()
	{
		return getPath(null);
	}

	public String  getPath(String rootPath)
	{
		// A null or empty root gives the bare name. Otherwise a separator is added only when the
		// root lacks one, so "/db" and "/db/" with name "USERS" both give "/db/USERS" on Unix.
		if (rootPath == null || "".equals(rootPath)) {
			return name;
		} else {
			String sep = File.separator;
			return (rootPath.endsWith(sep)) ? (rootPath + name) : (rootPath + sep + name);
		}
	}

	/**
	 * Equality and hash use only the root-less path, which is the name, so two tablespaces with
	 * the same name but different ids are equal.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof TiberoTablespace)
			return getPath().equals(((TiberoTablespace)obj).getPath());
		else
			return false;
	}

	public int hashCode() {
		return getPath() == null ? 0 : getPath().hashCode();
	}

	public String toString() {
		return "[TiberoTablespace]"								+
			   " Name=" 	+ name      + ","	+
			   " Type=" 	+ type.name() + "," +
			   " Online=" 	+ online + "," +
			   " ID=" 	+ id     + "," +
			   " ParentID="	+ parentId;
	}
}
