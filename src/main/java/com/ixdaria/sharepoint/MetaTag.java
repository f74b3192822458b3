/*
 * Maps fixed 32-bit tag codes to named meta tags.
 */
package com.ixdaria.sharepoint;

public enum MetaTag {
	MetaTagFXDelProp(0x40160003),
	MetaTagEcWarning(0x400F0003),
	MetaTagNewFXFolder(0x40110102),
	MetaTagIncrSyncGroupId(0x407C0003),
	MetaTagIncrementalSyncMessagePartial(0x407A0003),
	MetaTagDnPrefix(0x400884E4);

	private int value;

	public static MetaTag[] copyValues() {
		return values().clone();
	}

	private MetaTag(final int value){
		this.value = value;
	}

	/**
	 * Scans a copy of values() in order and returns null for any code not listed.
	 */
	public static MetaTag fromCode(final int code){
		for(final MetaTag val : copyValues()){
			if(val.value == code){
				return val;
			}
		}
		return null;
	}
}
