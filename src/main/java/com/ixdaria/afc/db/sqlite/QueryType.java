package com.ixdaria.afc.db.sqlite;

/**
 * Which prepared search of a BaseTable a query uses: by the primary key (ID), or by the n-th
 * foreign key, unique key, unique index or standard index of the table's annotations.
 */
public enum QueryType
{
	PRIMARY_KEY,
	FOREIGN_KEY,
	UNIQUE_KEY,
	UNIQUE_INDEX,
	STANDARD_INDEX
}
