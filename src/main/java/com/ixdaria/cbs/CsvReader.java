package com.ixdaria.cbs;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * A class for reading records from CSV data. Each record occupies one row and the fields
 * inside a record are split by the tokenizer's separators.
 */
public class CsvReader {

	private InputStream input;
	private Reader reader;
	private Tokenizer tokenizer;
	/**
	 * The first token of the next record, read ahead while finding where the current record ends.
	 */
	private String pendingToken;
	private int pendingLineNo;
	private int currentLineNo = -1;

	public CsvReader(InputStream is) {
		super();
		input = is;
		tokenizer = new Tokenizer(is);
	}

	public CsvReader(Reader rd) {
		super();
		reader = rd;
		tokenizer = new Tokenizer(rd);
	}

	public CsvReader(Reader rd, String separator1, String separator2, String quote) {
		super();
		reader = rd;
		tokenizer = new Tokenizer(rd);
		setSeparators(separator1, separator2);
		setQuote(quote);
	}

	public void close() {
		try {
			if (input != null) {
				input.close();
			}
			if (reader != null) {
				reader.close();
			}
		} catch (Throwable t) {
			// Checked exceptions from close pass through unchanged without being declared.
			throw rethrow(t);
		}
	}

	
	/**
	 * Get the next record as a string array.
	 * 
	 * @return the next record, or null if there is no more record, which includes EOF.
	 */
	public String[] nextRecord()
    {
        int lineNo = -1;
		List<String> al = new ArrayList<String>();

		if (pendingToken != null) {
			al.add(pendingToken);
			lineNo = pendingLineNo;
		}
		// A record is a run of tokens sharing one line number. The first token on a new line ends
		// the loop and carries over in pendingToken.
		while ((pendingToken = tokenizer.nextToken()) != null && (lineNo == -1 || tokenizer.getLineNo() == lineNo)) {
			lineNo = tokenizer.getLineNo();
			al.add(pendingToken);
		}
		// No carried token and nothing more to read means end of data.
		if (al.size() == 0) {
			return null;
		}

        // line number of the returned record
		currentLineNo = lineNo;
		// The tokenizer now sits on the carried token's line.
		pendingLineNo = tokenizer.getLineNo();
		return al.toArray(new String[al.size()]);
	}

	public String[][] readAllRecords() {
		List<String[]> results = new ArrayList<String[]>();
		String[] record = null;
		while ((record = nextRecord()) != null) {
			results.add(record);
		}
		// No records gives null, not an empty array.
		if (results.size() == 0) return null;
		return results.toArray(new String[results.size()][]);
	}

	public void setSeparators(String separator1, String separator2) {
		tokenizer.setSeparators(separator1, separator2);
	}

	public void setQuote(String quote) {
		tokenizer.setQuote(quote);
	}

    /**
     * Convenience method to parse the given text into its records.
     * 
     * @return the records parsed from the text, or null if there are none.
     */
	public static String[][] parseCsv(String csv) {
		try {
			return new CsvReader(new StringReader(csv)).readAllRecords();
		} catch (Exception e) {
			// an IOException raised while reading yields null
			if (e instanceof IOException) {
				return null;
			}
			throw e;
		}
	}

	// rethrows any exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type, so the cast is unchecked and the original exception
		// is thrown as it is. The return type only lets callers write "throw rethrow(t)".
		throw (T) thrown;
	}
}
