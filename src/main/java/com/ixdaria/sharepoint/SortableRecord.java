/*
 * Record keyed by a node id, ordered by that id ascending. It is serialized through writeFields,
 * which writes the id widened to long and which subclasses can extend. compareByKey compares
 * directly rather than subtracting, so extreme ids cannot overflow.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public abstract class SortableRecord implements Comparable {

	protected NodeId key;
	
	protected SortableRecord(NodeId key) {
		
		this.key = key;
	}

	public byte[] toBytes() {
		
		VariableByteArray wb = new VariableByteArray();
		writeFields(wb);
		
		return wb.toByteArray();
	}

	protected void writeFields(VariableByteArray wb) {
		wb.write((long) key.getId());
	}

	public int compareByKey(SortableRecord p2) {
		int k1 = key.getId();
		int k2 = p2.key.getId();
		
		return k1 < k2 ? -1 : k1 == k2 ? 0 : 1;
	}

	public int compareTo(Object p) {
		return compareByKey((SortableRecord) p);
	}	
}
