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
	}
	
	public void addVolume ( String name, String path ) {
		Volume vol = new Volume (name, path );
		if ( !volumes.contains (vol) && !("".equals (name)) ) 
			volumes.add (vol);
	}

}
