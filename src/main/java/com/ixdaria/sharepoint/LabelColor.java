package com.ixdaria.sharepoint;

/**
 * Definition of Item Label Color values
 *
 */
public enum LabelColor {
	None(0),          // Color None
	Red(1),           // Color Red
	Blue(2),          // Color Blue
	Green(3),         // Color Green
	Grey(4),          // Color Grey
	Orange(5),        // Color Orange
	Cyan(6),          // Color Cyan
	Olive(7),         // Color Olive
	Purple(8),        // Color Purple
	Teal(9),          // Color Teal
	Yellow(10);       // Color Yellow
	
	private int code;

	private LabelColor(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
