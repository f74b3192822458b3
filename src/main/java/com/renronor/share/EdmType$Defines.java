/*
 * Lists the Entity Data Model primitive type names used in OData, such as "Edm.Int32", plus an
 * UNKNOWN placeholder whose value is the literal "Unknown".
 */
package com.renronor.share;

public enum EdmType$Defines {
	BINARY("Edm.Binary"),
	BOOLEAN("Edm.Boolean"),
	BYTE("Edm.Byte"),
	DATE_TIME("Edm.DateTime"),
	DATE_TIME_OFFSET("Edm.DateTimeOffset"),
	DECIMAL("Edm.Decimal"),
	DOUBLE("Edm.Double"),
	GUID("Edm.Guid"), 
	INT_16("Edm.Int16"),
	INT_32("Edm.Int32"),
	INT_64("Edm.Int64"),
	S_BYTE("Edm.SByte"),
	SINGLE("Edm.Single"),
	STRING("Edm.String"),
	TIME("Edm.Time"),
	
	UNKNOWN("Unknown");

	final String value;

	private EdmType$Defines(String value) {
		this.value = value;
	}
};
