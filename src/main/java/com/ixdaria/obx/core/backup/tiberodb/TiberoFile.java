/*
 * Represents one file taking part in a backup, as a path plus the kind of file it is. Only the
 * path is written to JSON, so fromJson needs the caller to supply the kind. Equality, hashing and
 * sorting all go by path alone.
 */
package com.ixdaria.obx.core.backup.tiberodb;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class TiberoFile {
	protected String path;

	protected TiberoConstants.Type type;

	public TiberoFile(final String path, final TiberoConstants.Type type) {
		this.path = path;
		this.type = type;
	}

	public String getPath() {
		return path;
	}

	public TiberoConstants.Type getType() {
		return type;
	}

	// compare is by path.
	@Override
    public boolean equals(final Object other) {
        // The type is ignored, so two entries of different kinds with the same path are equal.
        if (other instanceof TiberoFile) {
            return getPath().equals(((TiberoFile)other).getPath());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return getPath() == null ? 0 : getPath().hashCode();
    }

    @Override
    public String toString() {
        return "[TiberoFile] Path=" + getPath();
    }

    // stores the info to json object.
    public String toJson() {
        final JSONObject json = new JSONObject();

        json.put("path", path);

        return json.toString();
    }

    // read the info from json object.
    public static TiberoFile fromJson(final String json, final TiberoConstants.Type tiberoType) {
        try {
            final JSONObject obj = new JSONObject(json);
            final String path = obj.optString("path");
            
            // A missing or empty "path" gives null, just as unparsable input does.
            if ((path != null) && !"".equals(path)) {
            	return new TiberoFile(path, tiberoType);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }
    
    // sort a list of tiberofile by path in ascending order.
    public static void sortFiles(final List<? extends TiberoFile> files) {
		// Orders by path, ascending; when either element is null the pair compares as equal.
		Collections.sort(files, new Comparator() {
			protected int compareByPath(final TiberoFile d1, final TiberoFile d2) {
				try {
					final String path1 = (d1 == null) ? "" : d1.getPath();
					final String path2 = (d2 == null) ? "" : d2.getPath();
					
					if ((d1 != null) && (d2 != null)) {
						return path1.compareTo(path2);
					} else {
						return 0;
					}
				} catch (Exception e) {
					return 0;
				}
			}

			@Override
			public int compare(Object o1, Object o2) {
				return compareByPath((TiberoFile)o1, (TiberoFile)o2);
			}
		});
	}
}
