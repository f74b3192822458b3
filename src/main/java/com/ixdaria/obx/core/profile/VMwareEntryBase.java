/*
 * Base for profile items built from a path that keep a reference to their VMwareProfile.
 */
package com.ixdaria.obx.core.profile;

abstract class VMwareEntryBase extends ProfileItem {
	
	protected VMwareProfile vmware = null;

	/**
	 * Constructor
	 */
	protected VMwareEntryBase(VMwareProfile vmware, String path) {
		super(path);
		this.vmware = vmware;
	}

}
