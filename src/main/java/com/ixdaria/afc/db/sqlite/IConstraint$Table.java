package com.ixdaria.afc.db.sqlite;

/**
 * The table constraints of a Table annotation: BaseTable writes the keyword and then the
 * constraint's column list or expression, e.g. "UNIQUE (LoginName, LogSeq)".
 */
public enum IConstraint$Table
{
	UNIQUE("UNIQUE"),
	CHECK("CHECK"),
	FOREIGN_KEY("FOREIGN KEY");

	private final String keyword;

	IConstraint$Table(String keyword)
	{
		this.keyword = keyword;
	}

	public String getKeyword()
	{
		return keyword;
	}
}
