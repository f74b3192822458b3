/*
 * Holds one feature read by FeatureListParser: its id, its display name and whether it is active,
 * plus a final link back to the parser that created it.
 */
package com.renronor.share;

import java.io.Serializable;

public class FeatureEntry implements Serializable {
	String id;
	String displayName;
	boolean activated;

	// Link to parent
	final FeatureListParser owner;

	public FeatureEntry(FeatureListParser parent) {
		this.owner = parent;
		activated = false;
	}

	@Override
	public String toString() {
		return "Feature{" +
		                "id=" + id +
		                ", displayName='" + displayName + '\'' +
		                ", activated='" + activated + '\'' +
		                '}';
	}
}
