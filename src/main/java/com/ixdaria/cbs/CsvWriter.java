/*
 * Writes CSV records and comment lines to a Writer. Fields are quoted only when needed, and quoted
 * fields use backslash escapes rather than doubled quotes. The newRecord flag links the calls:
 * writeField writes a separator before every field except the first of a record, and endRecord
 * writes the line end and resets the flag. writeComment and writeLine close any open record first.
 * Every throwing method sets hasError before it rethrows, and each Quietly variant swallows the
 * IOException after setting the same flag.
 */
package com.ixdaria.cbs;

import java.io.IOException;
import java.io.Writer;

public class CsvWriter {
	protected boolean autoFlush = true;
	protected boolean quoteAll = false;
	/**
	 * Set once any write fails and never cleared by this class, so callers of the Quietly methods
	 * can check it afterwards.
	 */
	protected boolean hasError = false;
	protected char separator = ',';
	protected char quoteChar = '"';
	protected Writer writer;
    /**
     * True until the first field of a record is written. writeField's quoting rules and separator
     * placement depend on it.
     */
    protected boolean newRecord = true;
	protected char commentChar = '#';
	/**
	 * A null line end makes setLineEnd use the system line separator.
	 */
	private static final String defaultEscape = null;
	protected String lineEnd = "\n";
	
	/**
	 * A line break or the current quote character is rejected as a separator, because either would
	 * make the output ambiguous. Passing the current value returns without checks.
	 */
	public void setSeparator(char separator) {
		if (this.separator == separator) {
			return;
		}

		if ((separator == '\n') || (separator == '\r') || 
				(separator == this.separator) || (separator == this.quoteChar)) {
			throw new DefaultContext();
		}
		this.separator = separator;
	}
	
	public void setQuoteChar(char quoteChar) {
		if (this.quoteChar == quoteChar) {
			return;
		}

		if ((quoteChar == '\n') || (quoteChar == '\r') || 
				(quoteChar == this.separator) || (quoteChar == this.quoteChar)) {
			throw new InvalidBlockException();
		}
		this.quoteChar = quoteChar;
	}
	
	/**
	 * Only "\n", "\r" and "\r\n" are accepted. A null argument falls back to the system property,
	 * and then to "\n" if that property is not one of the three. Any other non-null value throws.
	 */
	public void setLineEnd(String lineEnd) {
		boolean defaultNeeded = lineEnd == null;
		if (defaultNeeded) {
			lineEnd = System.getProperty("line.separator");
		}
		if (("\n".equals(lineEnd)) || ("\r".equals(lineEnd)) || ("\r\n".equals(lineEnd))) {
			this.lineEnd = lineEnd;
		} else {
			if (!defaultNeeded) {
				throw new PstArgumentException();
			}
			this.lineEnd = "\n";
		}
	}
	
	public CsvWriter(Writer writer) {
		this(writer, '#');
	}
	
	public CsvWriter( Writer writer, char commentChar) {
		this(writer, commentChar, '"', ',');
	}
	
	public CsvWriter(Writer writer, char commentChar, char quoteChar, char separator) {
		this(writer, commentChar, quoteChar, separator, defaultEscape);
	}
	
	public CsvWriter(Writer writer, char commentChar, char quoteChar, char separator, String lineEnd) {
		this(writer, commentChar, quoteChar, separator, lineEnd, false, true);
	}
	
	public CsvWriter(Writer writer, char commentChar, char quoteChar, char separator, String lineEnd, boolean quoteAll, boolean autoFlush) 
	{
		this.writer = writer;
		this.commentChar = commentChar;
		// Each setter checks against the other's current value, starting from the defaults, so the
		// separator is set first when the new quote equals the current separator.
		if (quoteChar == this.separator)
			setSeparator(separator);
		setQuoteChar(quoteChar);
		setSeparator(separator);
		setLineEnd(lineEnd);
		setQuoteAll(quoteAll);
		setAutoFlush(autoFlush);
	}
	
	/**
	 * Same as endRecord, but a failure only sets hasError.
	 */
	public void endRecordQuietly() {
		try {
			endRecord();
		} catch (IOException e) {
			hasError = true;
		}
	}
	
	/**
	 * With autoFlush on, each record end is pushed to the underlying writer straight away.
	 */
	public void endRecord() throws IOException {
		try {
			writer.write(this.lineEnd);
			if (autoFlush) {
				flush();
			}
			this.newRecord = true;
		} catch (IOException e) {
			this.hasError = true;
			throw e;
		}
	}
	
	/**
	 * Writes a line that is already in CSV form (e.g. a header "Name,Alias,...") as one record,
	 * unquoted. An unfinished record is ended first, as writeComment does.
	 */
	public void writeLine(String line) throws IOException {
		try {
			if (!this.newRecord) {
				endRecord();
			}
			this.writer.write(line == null ? "" : line);
			endRecord();
		} catch (IOException e) {
			this.hasError = true;
			throw e;
		}
	}
	
	public void writeNextQuietly(String[] line) {
		try {
			writeNext(line);
		} catch (IOException e) {
			hasError = true;
		}
	}
	
	/**
	 * Writes the fields and ends the record, so each call produces exactly one line.
	 */
	public void writeNext(String[] line) throws IOException {
		try {
			writeFields(line);
			endRecord();
		} catch (IOException e) {
			hasError = true;
			throw e;
		}
	}
	
	public void writeFieldsQuietly(String[] line) {
		try {
			writeFields(line);
		} catch (IOException e) {
			hasError = true;
		}
	}
	
	public void writeFields(String[] line) throws IOException {
		try {
			for (int i = 0; i < line.length; i++) {
				writeField(line[i]);
			}
		} catch (IOException e) {
			hasError = true;
			throw e;
		}
	}

	public void writeAllQuietly(String[][] lines) {
		try {
			writeAll(lines);
		} catch (IOException e) {
			hasError = true;
		}
	}

	/**
	 * An empty array still writes one empty line through endRecord.
	 */
	public void writeAll(String[][] lines) throws IOException {
		try {
			for (int i = 0; i < lines.length; i++) {
				writeNext(lines[i]);
			}
			if (lines.length == 0) {
				endRecord();
			}
		} catch (IOException e) {
			hasError = true;
			throw e;
		}
	}
	
	public void writeCommentQuietly(String comment) {
		try {
			writeComment(comment);
		} catch (IOException e) {
			this.hasError = true;
		}
	}
	
	/**
	 * Every line of the comment gets the comment character and a space in front. For example,
	 * "a\nb" becomes "# a" and "# b" on separate lines. An open record is ended first so the
	 * comment starts on its own line.
	 */
	public void writeComment(String comment) throws IOException 
	{
		try {
			if (comment == null) {
				comment = "";
			}
			if (!this.newRecord) {
				endRecord();
			}
			this.writer.write(this.commentChar);
			// Character 32 is the space that follows the comment character.
			this.writer.write(32);
			for (int i = 0; i < comment.length(); i++) {
				char ch = comment.charAt(i);
				switch (ch) {
					// With no break, this case falls into the '\n' case, so a lone '\r' also
					// starts a new comment line.
					case '\r':
						// treat "\r\n" as a single line break
						if ((i + 1 < comment.length()) && (comment.charAt(i + 1) == '\n')) {
							i++;
						}
					case '\n':
						endRecord();
						this.writer.write(this.commentChar);
						this.writer.write(32);
						break;
					default:
						this.writer.write(ch);
						break;
				}
			}
			endRecord();
		} catch (IOException e) {
			this.hasError = true;
			throw e;
		}
	}
	
	public void writeFieldQuietly(String field) {
		try {
			writeField(field);
		} catch (IOException e) {
			this.hasError = true;
		}
	}
	
	/**
	 * A field is quoted if quoteAll is set, if it contains the quote character, the separator or a
	 * line break, or if it starts or ends with a space, form feed or tab.
	 */
	public void writeField(String field) throws IOException {
		try {
			if (field == null) {
				field = "";
			}
			boolean shouldQuote = false;
			if (this.quoteAll) {
				shouldQuote = true; 
			} else if (field.length() > 0) {
				char ch = field.charAt(0);
				// The first field of a record is also quoted when it starts with anything other
				// than an ASCII letter or digit. For example, "#x" is written as "\"#x\"", so it
				// cannot be read as a comment.
				if ((this.newRecord) && (
						(ch < '0') || ((ch > '9') && (ch < 'A')) || ((ch > 'Z') && (ch < 'a')) || (ch > 'z'))) {
					shouldQuote = true;
				}
				if ((ch == ' ') || (ch == '\f') || (ch == '\t')) {
					shouldQuote = true;
				}
				for (int i = 0; i < field.length(); i++) {
					ch = field.charAt(i);
					if ((ch == this.quoteChar) || (ch == this.separator) || 
							(ch == '\n') || (ch == '\r')) {
						shouldQuote = true;
					}
				}
				// After the loop, ch holds the last character, so this check catches trailing
				// whitespace.
				if ((ch == ' ') || (ch == '\f') || (ch == '\t')) {
					shouldQuote = true;
				}
			} else if (this.newRecord) {
				shouldQuote = true;
			}
			if (this.newRecord) {
				this.newRecord = false;
			} else {
				this.writer.write(this.separator);
			}
			if (shouldQuote) {
				this.writer.write(escapeField(field));
			} else {
				this.writer.write(field);
			}
			if (this.autoFlush) {
				flush();
			}
		} catch (IOException e) {
			this.hasError = true;
			throw e;
		}
	}
	
	/**
	 * Wraps the field in quote characters and backslash-escapes line breaks, backslashes and the
	 * quote character. For example, a"b becomes "a\"b".
	 */
	private String escapeField(String field) {
		// Two for the surrounding quotes, plus one for each character that gains a backslash, so
		// the buffer is sized exactly.
		int extraLen = 2;
		for (int i = 0; i < field.length(); i++) {
			char ch = field.charAt(i);
			switch (ch) {
				case '\n':
				case '\r':
				case '\\':
					extraLen++;
					break;
				default:
					if (ch == this.quoteChar) {
						extraLen++;
					}
					break;
			}
		}
		StringBuffer buf = new StringBuffer(field.length() + extraLen);
		buf.append(this.quoteChar);
		for (int i = 0; i < field.length(); i++) {
			char ch = field.charAt(i);
			switch (ch) {
				case '\n':
					buf.append("\\n");
					break;
				case '\r':
					buf.append("\\r");
					break;
				case '\\':
					buf.append("\\\\");
					break;
				default:
					if (ch == this.quoteChar) {
						buf.append("\\" + this.quoteChar);
					} else {
						buf.append(ch);
					}
					break;
			}
		}
		buf.append(this.quoteChar);
		return buf.toString();
	}
	
	public void flush() throws IOException {
		this.writer.flush();
	}
	
	public void close() throws IOException {
		this.writer.close();
	}
	
	public void setAutoFlush(boolean autoFlush) {
		this.autoFlush = autoFlush;
	}
	
	public void setQuoteAll(boolean quoteAll) {
		this.quoteAll = quoteAll;
	}
}
