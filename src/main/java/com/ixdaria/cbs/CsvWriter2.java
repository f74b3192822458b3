/*
 * Writes CSV text to a caller-supplied Writer one field at a time, with a configurable quote
 * character, separator and line end. writeField puts the separator before every field except the
 * first of a record, and it quotes a field when forced to or when needed. endRecord writes the
 * line end and starts the next record. With autoFlush on, the writer is flushed after every field
 * and after every record end. IOExceptions from the write methods set writeError; writeLine and
 * writeFieldSilently swallow them, and the others rethrow.
 */
package com.ixdaria.cbs;

import java.io.IOException;
import java.io.Writer;

public class CsvWriter2
{
  protected boolean autoFlush = true;
  protected boolean forceQuote = false;
  protected boolean writeError = false;
  protected char separator = ',';
  protected char quoteChar = '"';
  protected Writer writer = null;
  /**
   * True until the first field of a record is written; it decides whether a separator goes before
   * the next field.
   */
  protected boolean newRecord = true;
  private static final String unusedDefault = null;
  protected String lineEnd = "\n";

  public CsvWriter2(Writer writer)
  {
    this(writer, false, true);
  }

  public CsvWriter2(Writer writer, boolean forceQuote, boolean autoFlush)
  {
    this(writer, '"', ',', forceQuote, autoFlush);
  }

  public CsvWriter2(Writer writer, char quoteChar, char separator, boolean forceQuote, boolean autoFlush)
  {
    // Passes a null line end. setLineEnd turns this into the system line.separator property when
    // that is \n, \r or \r\n, and into \n otherwise.
    this(writer, quoteChar, separator, unusedDefault, forceQuote, autoFlush);
  }

  public CsvWriter2(Writer writer, char quoteChar, char separator, String lineEnd, boolean forceQuote, boolean autoFlush)
  {
    this.writer = writer;
    // Each setter rejects a value equal to the other, so the separator is set first when the
    // new quote equals the current separator.
    if (quoteChar == this.separator)
      setSeparator(separator);
    setQuoteChar(quoteChar);
    setSeparator(separator);
    setForceQuote(forceQuote);
    setAutoFlush(autoFlush);
    setLineEnd(lineEnd);
  }

  public void setSeparator(char separator)
  {
    if (this.separator == separator)
      return;
    // Line breaks and the quote character are refused, so a separator cannot be confused with a
    // record end or with quoting.
    if ((separator == '\n') || (separator == '\r') || (separator == this.separator) || (separator == quoteChar))
      throw new DefaultContext();
    this.separator = separator;
  }

  public void setQuoteChar(char quoteChar)
  {
    if (this.quoteChar == quoteChar)
      return;
    if ((quoteChar == '\n') || (quoteChar == '\r') || (quoteChar == separator) || (quoteChar == this.quoteChar))
    {
      throw new InvalidBlockException();
    }
    this.quoteChar = quoteChar;
  }

  public void setLineEnd(String lineEnd)
  {
    boolean default_mode = lineEnd == null;

    if (default_mode)
      lineEnd = System.getProperty("line.separator");
    // Only these three line ends are accepted: any other explicit value throws, while an
    // unaccepted system default falls back to \n.
    if (("\n".equals(lineEnd)) || ("\r".equals(lineEnd)) || ("\r\n".equals(lineEnd)))
    {
      this.lineEnd = lineEnd;
      return;
    }

    if (!default_mode)
      throw new PstArgumentException();

    this.lineEnd = "\n";
  }

  public void writeLine(String line)
  {
    try
    {
      writeRecord(line);
    }
    catch (IOException ex)
    {
      writeError = true;
    }
  }

  public void writeRecord(String line) throws IOException
  {
    try
    {
      writeField(line);
      endRecord();
    }
    catch (IOException ex)
    {
      writeError = true;

      throw ex;
    }
  }

  public void endRecord() throws IOException
  {
    try
    {
      writer.write(lineEnd);

      if (autoFlush)
      {
        flushWriter();
      }

      // Set only after the line end and the flush succeed; on failure newRecord keeps its previous
      // value.
      this.newRecord = true;
    }
    catch (IOException ex)
    {
      writeError = true;

      throw ex;
    }
  }

  public void writeFieldSilently(String fieldVal)
  {
    try
    {
      writeField(fieldVal);
    }
    catch (IOException ex)
    {
      writeError = true;
    }
  }

  public void writeField(String fieldVal) throws IOException
  {
    try
    {
      if (fieldVal == null)
      {
        fieldVal = "";
      }

      boolean append_quote = false;

      if (forceQuote)
      {
        append_quote = true;
      }
      else if (fieldVal.length() > 0)
      {
        for (int i = 0; i < fieldVal.length(); i++)
        {
          char c = fieldVal.charAt(i);

          // Any single quote, separator, CR or LF forces quoting; with the defaults, the field a,b
          // is written as "a,b".
          if ((c != quoteChar) && (c != separator) && (c != '\n') && (c != '\r')) continue;
          append_quote = true;
        }
        
      }
      else if (newRecord)
      {
        // An empty field that starts a record is written as two quote characters, so a record
        // holding one empty field is more than a bare line end.
        append_quote = true;
      }

      if (newRecord)
      {
        newRecord = false;
      }
      else
      {
        writer.write(separator);
      }

      if (append_quote)
        writer.write(escapeField(fieldVal));
      else
        writer.write(fieldVal);

      if (autoFlush)
        flushWriter();
    }
    catch (IOException ex)
    {
      writeError = true;

      throw ex;
    }
  }

  private String escapeField(String fieldVal)
  {
    // Passes the field, the quote character and a doubled quote to HtmlEntities.replace, then
    // wraps the result in quote characters; the buffer is sized for those two added characters.
    String s = HtmlEntities.replace(fieldVal, String.valueOf(quoteChar), String.valueOf(quoteChar) + String.valueOf(quoteChar));

		return new StringBuffer(2 + s.length()).append(quoteChar).append(s).append(quoteChar).toString();
  }

  public void flushWriter() throws IOException
  {
    writer.flush();
  }

  public void closeWriter() throws IOException
  {
    writer.close();
  }

  public void setForceQuote(boolean forceQuote)
  {
    this.forceQuote = forceQuote;
  }

  public void setAutoFlush(boolean autoFlush)
  {
    this.autoFlush = autoFlush;
  }
}
