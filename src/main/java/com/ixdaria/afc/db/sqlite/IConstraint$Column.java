package com.ixdaria.afc.db.sqlite;

/**
 * The column constraints a Column2 field can carry. Each keyword carries its own spaces, so
 * BaseTable writes them one after another into the column definition; CHECK is followed by the
 * field's check expression.
 */
public enum IConstraint$Column
{
	PRIMARY_KEY(" PRIMARY KEY "),
	AUTOINCREMENT(" AUTOINCREMENT "),
	NOT_NULL(" NOT NULL "),
	UNIQUE(" UNIQUE "),
	CHECK(" CHECK ");

	private final String keyword;

	IConstraint$Column(String keyword)
	{
		this.keyword = keyword;
	}

	/** The SQL text of the constraint, with a space before and after. */
	public String getKeyword()
	{
		return keyword;
	}
}
