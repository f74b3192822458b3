// Written for this build: the writer that turns report records into text (ReportRecord.toTable).
package com.ixdaria.backup.cmd;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * Writes rows of fields as comma-separated lines, one line per row. A field that holds a comma, a
 * double quote or a line break is put in double quotes, its own double quotes doubled; a null
 * field is written empty.
 */
public class TableWriter
{
	private final Writer out;

	public TableWriter(Writer out)
	{
		this.out = out;
	}

	/** Writes each row as one line; an error of the underlying writer comes as UncheckedIOException. */
	public void writeRecords(String[][] records)
	{
		try
		{
			for (String[] record : records)
				writeRow(record);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/** Writes one row as one line (restore drill's FileIdentifierWriter). */
	public void writeRow(String[] record) throws IOException
	{
		for (int i = 0; i < record.length; i++)
		{
			if (i > 0)
				out.write(',');
			out.write(quote(record[i]));
		}
		out.write('\n');
	}

	public void close() throws IOException
	{
		out.close();
	}

	public void flush() throws IOException
	{
		out.flush();
	}

	private static String quote(String field)
	{
		if (field == null)
			return "";
		if (field.indexOf(',') < 0 && field.indexOf('"') < 0 && field.indexOf('\n') < 0 && field.indexOf('\r') < 0)
			return field;
		return '"' + field.replace("\"", "\"\"") + '"';
	}
}
