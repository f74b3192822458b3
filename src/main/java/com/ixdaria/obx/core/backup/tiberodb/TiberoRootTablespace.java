/*
 * A fixed root entry with id "-1", an empty parent and name, type ROOT, and online set.
 */
package com.ixdaria.obx.core.backup.tiberodb;

public class TiberoRootTablespace extends TiberoTablespace {
	public TiberoRootTablespace() {
		super("", "-1", "", Type.ROOT, true);
	}
	
	@Override
	public boolean isRoot() {
		return true;
	}
}
