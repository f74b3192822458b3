/*
 * Holds per-item read, write, hidden and visible flags with an optional name. The shorter
 * constructors give a non-hidden, visible item, and the two-argument one also gives a null name.
 */
package com.ixdaria.afc.cloud;

public class SyncOptions {
	private boolean bReadable;
	private boolean bWritable;
	private String name;
	private boolean bHidden = false;
	private boolean bVisible;
	
	public SyncOptions(boolean bReadable, boolean bWritable) {
		this(bReadable, bWritable, null);
	}
	
	public SyncOptions(boolean bReadable, boolean bWritable, String name) {
		this(bReadable, bWritable, false, name, true);
	}
	
	public SyncOptions(boolean bReadable, boolean bWritable, boolean blnIsHidden, String name, boolean blnIsVisible) {
		this.bReadable = bReadable;
		this.bWritable = bWritable;
		this.bHidden = blnIsHidden;
		this.name = name;
		// A non-hidden item is always visible, and a hidden one is visible only when blnIsVisible
		// is true; for example, hidden true with visible false gives false.
		this.bVisible = !blnIsHidden || blnIsVisible;
	}
	
	public boolean isReadable() {
		return this.bReadable;
	}
	
	public boolean isWritable() {
		return this.bWritable;
	}
	
	public boolean isHidden() {
		return this.bHidden;
	}
	
	public String getName()
	{
	    return this.name;
	}
	
	public static boolean isHiddenItem(SyncOptions so) {
		return so != null && so.isHidden();
	}
    public boolean isVisible() {
    	return bVisible;
    }
}
