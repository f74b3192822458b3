/*
 * Keeps a list of volumes, each a display name and path pair, and adds a pair only when its name
 * is not empty and no equal pair is already listed; a shared comparator sorts volumes by display
 * name, descending, with nulls last.
 */
package com.ixdaria.afc.microsoft;

import java.util.ArrayList;
import java.util.Comparator;

public class FSRedirector  {

	protected ArrayList volumes = new ArrayList ( );
	
	public static final Comparator comparator = new Comparator ( ) {
		public int compare (Object o1, Object o2) {
			if ( o1 == null ) return o2 == null ? 0 : 1;
			if ( o2 == null ) return -1;
			String id1 = ((FSRedirector.Volume)o1).getDisplayName ( );
			String id2 = ((FSRedirector.Volume)o2).getDisplayName ( );
			// Arguments are swapped, so "B" sorts before "A".
			return id2.compareTo (id1);
		}
	};
	
	public class Volume {
		private String displayName;
		private String path;

		public Volume ( String displayName, String path ) {
			this.displayName = displayName;
			this.path 		 = path;
		}
		public String getDisplayName ( ) { 
			return displayName;
		}
		public boolean equals ( Object o ) {
			if ( !(o instanceof Volume) ) return false;
			Volume v = (Volume) o;
			// Both fields must match, with nulls matching only nulls.
			return (displayName == null ? v.displayName == null : displayName.equals (v.displayName))
				&& (path == null ? v.path == null : path.equals (v.path));
		}
		public int hashCode ( ) {
			return (displayName == null ? 0 : displayName.hashCode ( )) * 31 + (path == null ? 0 : path.hashCode ( ));
		}
	}
	
	public void addVolume ( String name, String path ) {
		Volume vol = new Volume (name, path );
		// A null name passes the empty check, and the same name with a different path is still
		// added.
		if ( !volumes.contains (vol) && !("".equals (name)) ) 
			volumes.add (vol);
	}

}
