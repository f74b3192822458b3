/*
 * Holds Lotus Notes application settings, a version and the path of notes.ini, as keyed values
 * kept by the inherited settings store. The path is stored under the key "notes-ini-path", and
 * reading it gives an empty string when the stored value has the wrong type. Every public
 * constructor leads to the protected one, which passes a class name and a false deep-copy flag to
 * the parent and then sets both values. Equality adds a path check to the inherited comparison,
 * and clone and copy rely on inherited helpers.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class LotusNotesSettings extends AbstractApplicationSettings {
	/********************************** Start: IKey *****************************************/
	public LotusNotesSettings() {
		// Both the version and the path start as empty strings rather than null.
		this("", "");
	}
	
	public LotusNotesSettings(String version, String notesIniPath) {
		// The fully qualified name of this class is passed up here; the protected constructor lets
		// a caller supply a different class name.
		this("com.ixdaria.obx.cxp.cloud.LotusNotesSettings", version, notesIniPath, false);
	}
	
	protected LotusNotesSettings(String className, String version, String notesIniPath, boolean isDeepCopy) {
		super(className, isDeepCopy);
		
		setVersion(version);
		setNotesIniPath(notesIniPath);
	}
	
	/********************************** End: IKey *****************************************/
	
	/********************************** Start: Access methods *****************************************/
	/**
	 * Get the path of the notes.ini.
	 * 
	 * @return The path of the notes.ini, or an empty string if the stored value has an invalid type.
	 */	
	public String getNotesIniPath() {
		try {
			return getStringValue("notes-ini-path");
			
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setNotesIniPath(String value) {
		// Writes under the same key that getNotesIniPath reads, passing the value through as
		// given.
		updateValue("notes-ini-path", value);
	}
	
	
	public boolean equals(Object another) {
		if(!(another instanceof LotusNotesSettings)) {
			return false;
		}
		
		if(!super.equals(another)) {
			return false;
		}
		
		LotusNotesSettings anotherSet = (LotusNotesSettings) another;
		
		// The getter maps a wrong-typed value to "", so such a value compares equal to an empty
		// path on the other side.
		if(!StringUtil.isEqual(this.getNotesIniPath(), anotherSet.getNotesIniPath())) {
			return false;
		}
		
		return true;
	}
	
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		builder.append("IBM Lotus Notes Settings: ");
		builder.append("Version = ").append(this.getVersion());
		
		builder.append(", Path to notes.ini = ").append(this.getNotesIniPath());
		
		return builder.toString();
	}
	/********************************** End: Access methods *****************************************/
	
	/********************************** Start: clone *****************************************/
	public LotusNotesSettings clone() {
		// get clone of Lotus Notes Settings info
		LotusNotesSettings clone = (LotusNotesSettings) this.clone(new LotusNotesSettings());
		
		return clone;
	}
	/********************************** End: clone *****************************************/
	
	/********************************** Start: CloudSettings *****************************************/
	public LotusNotesSettings copy(IKey another) {
		// A null source gives back a clone of this object instead of an error.
		if(another == null) {
			return clone();
		}
		
		if(!(another instanceof LotusNotesSettings)) {			
			throw new IllegalArgumentException("[LotusNotesSettings.copy] Incompatible type, LotusNotesSettings object is required.");	 
		}
		
		return copy((LotusNotesSettings) another);
	}
	
	/**
	 * Unlike copy(IKey), this overload takes no type check because the parameter type already
	 * guarantees it.
	 */
	public LotusNotesSettings copy(LotusNotesSettings another) {
		if(another == null) {
			return clone();
			
		} else {
			// A non-null argument goes through the inherited copy, and that same argument object,
			// not this one, is returned.
			super.copy(another);
		}
		
		return another;
	}
	/********************************** End: CloudSettings *****************************************/
}
