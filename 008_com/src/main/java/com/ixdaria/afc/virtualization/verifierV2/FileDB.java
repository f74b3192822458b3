/*
 * A SqliteDatabase that implements DBConstant, so the column enums are reachable unqualified, and
 * that names its statements in SQLStatement, each pairing SQL text with a generated-keys flag.
 */
package com.ixdaria.afc.virtualization.verifierV2;

import com.ixdaria.afc.db.sqlite.SqliteDatabase;

public class FileDB extends SqliteDatabase implements DBConstant
{

	enum SQLStatement
	{
		GetItemFile(null),
		GetRandomFile(null),
		InsertFile(null),
		UpdateFile(null),
		RetainFile(null),
		GetTableSize(null),
		InsertPartition(null),
		GetPartition(null),
		InsertPartitionInfo(null),
		GetPartitionInfo(null);

		String sSQL;
		boolean bReturnGeneratedKeys;

		/**
		 * Every constant uses this constructor, so sSQL is null and bReturnGeneratedKeys is false
		 * for all of them.
		 */
		SQLStatement(String sSQL)
		{
			this(sSQL, false);
		}

		SQLStatement(String sSQL, boolean bReturnGeneratedKeys)
		{
			this.sSQL = sSQL;
			this.bReturnGeneratedKeys = bReturnGeneratedKeys;
		}

	}

}
