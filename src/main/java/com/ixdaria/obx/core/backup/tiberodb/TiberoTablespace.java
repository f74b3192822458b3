/*
 * Describes one tablespace by parent id, id, name, type and online flag. The name doubles as the
 * path used for equality, hashing and sorting, and resolvePath joins it onto a base directory. The
 * type is written to JSON as its ordinal and read back through Type.fromOrdinal, so the order of
 * the Type constants is part of the stored format.
 */
package com.ixdaria.obx.core.backup.tiberodb;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class TiberoTablespace {
	public static enum Type {
		ROOT,
		
		SYSTEM,
		
		UNDO,
		
		TEMP,
		
		DATA;
		
		/**
		 * Returns null for an ordinal that matches no constant.
		 */
		static Type fromOrdinal(final int ordinal) {
			for (Type t : values()) {
				if (t.ordinal() == ordinal) {
					return t;
				}
			}
			
			return null;
		}
		
		/**
		 * Matches case-insensitively; null or an unmatched name gives null.
		 */
		public static Type getInstance(final String name) {
			for (Type t : values()) {
				if (t.name().equalsIgnoreCase(name)) {
					return t;
				}
			}

			return null;
		}
	}

	protected String parentId;
	
	protected String id;

	protected String name;
	
	protected Type type;
	
	protected boolean online;

	public TiberoTablespace(final String parentId, final String id, final String name, final Type type, final boolean online) {
		this.parentId = parentId;
		this.id = id;
		this.name = name;
		this.type = type;
		this.online = online;
	}
	
	public String getParentId() {
		return parentId;
	}

	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPath() {
		return resolvePath(null);
	}

	/**
	 * Adds a separator only when the base lacks one. E.g. with a "/" separator, "/data" and
	 * "/data/" with name "sys.dtf" both give "/data/sys.dtf". A null or empty base gives the name
	 * unchanged.
	 */
	public String resolvePath(final String baseDir) {
		if ((baseDir != null) && !"".equals(baseDir)) {
			final String pathSeperator = File.separator;
			
			if (baseDir.endsWith(pathSeperator)) {
				return baseDir + name;
			} else {
				return baseDir + pathSeperator + name;
			}
		} else {
			return name;
		}
	}

	public Type getType() {
		return type;
	}
	
	public boolean isSystem() {
		return type.ordinal() == Type.SYSTEM.ordinal();
	}
	
	public boolean isUndo() {
		return type.ordinal() == Type.UNDO.ordinal();
	}
	
	public boolean isTemp() {
		return type.ordinal() == Type.TEMP.ordinal();
	}
	
	public boolean isData() {
		return type.ordinal() == Type.DATA.ordinal();
	}
	
	public boolean isRoot() {
		return false;
	}
	
	public boolean isOnline() {
		return online;
	}
	
	/**
	 * SYSTEM, UNDO and DATA count as permanent; TEMP and ROOT do not.
	 */
	public boolean isPermanent() {
		return isSystem() || isUndo() || isData();
	}
	
	public boolean isPersistent() {
		return isPermanent();
	}
	
	// compare is by path.
	@Override
    public boolean equals(final Object other) {
        // Equal when the names match, since getPath returns the name with no base directory.
        if (other instanceof TiberoTablespace) {
        	return getPath().equals(((TiberoTablespace)other).getPath());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        final String path = getPath();
        return (path == null) ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "[TiberoTablespace] Name=" + name + ", " +
        		                      "Type=" + type.name() + ", " +
        		                      "Online=" + online + ", " +
        		                      "ID=" + id + ", " +
        		                      "ParentID=" + parentId;
    }

    // stores the info to json object.
    public String toJson() {
        final JSONObject json = new JSONObject();

        json.put("pid", parentId);
        json.put("id", id);
        json.put("name", getName());
        json.put("type", type.ordinal());
        json.put("ol", online);
        
        return json.toString();
    }

    // read the info from json object.
    public static TiberoTablespace fromJson(final String json) {
        try {
            final JSONObject obj = new JSONObject(json);

            // A missing "type" reads as 0 and so as ROOT, and an out-of-range number gives a null
            // type. A missing "ol" reads as offline.
            return new TiberoTablespace(obj.optString("pid"), obj.optString("id"), obj.optString("name"), Type.fromOrdinal(obj.optInt("type")), obj.optBoolean("ol"));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        return null;
    }
    
    public static void sortTablespaces(final List<? extends TiberoTablespace> tablespaces) {
		// Orders by name, ascending; a pair with a null element compares as equal.
		Collections.sort(tablespaces, new Comparator() {
			protected int compareNullSafe(final TiberoTablespace a, final TiberoTablespace b) {
				try {
					final String pathA = (a == null) ? "" : a.getPath();
					final String pathB = (b == null) ? "" : b.getPath();
					
					if ((a != null) && (b != null)) {
						return pathA.compareTo(pathB);
					} else {
						return 0;
					}
				} catch (Exception e) {
					return 0;
				}
			}

			@Override
			public int compare(Object o1, Object o2) {
				return compareNullSafe((TiberoTablespace)o1, (TiberoTablespace)o2);
			}
		});
	}
}
