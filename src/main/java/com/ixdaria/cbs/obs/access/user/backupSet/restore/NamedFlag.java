/*
 * Pairs a fixed name with a boolean flag that can be changed after construction.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

class NamedFlag {
	
	private final String name;
	private boolean      flag;
	
	public NamedFlag(String name, boolean flag) {
		this.name = name;
		this.flag = flag;
	}
	
	public String getName() { return name; }
	public boolean isFlag() { return flag; }
	public void setFlag(boolean flag) { this.flag = flag; }
	
}
