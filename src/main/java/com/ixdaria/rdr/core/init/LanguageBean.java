/*
 * Pairs a property name with a value and a shown flag; the no-argument constructor uses empty
 * strings and false.
 */
package com.ixdaria.rdr.core.init;

public class LanguageBean {
	private String propertyName;
	private String value;
	private boolean shown = false;

	public LanguageBean() {
		this("", "", false);
	}

	public LanguageBean(String propertyName, String value, boolean shown) {
		this.propertyName = propertyName;
		this.value = value;
		this.shown = shown;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean getShown() {
		return shown;
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

}
