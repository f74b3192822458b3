package com.ixdaria.cbs;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Splits CSV text, as CsvWriter writes it, into fields for CsvReader. Fields are separated by ','
 * and a line ends a record; a field may stand in '"', and then holds ',' and line breaks, and '\'
 * escapes the next character ('\"', '\\', and the escape letters given to setSeparators, e.g. "n"
 * for a line feed). A line that starts with one of the characters given to setQuote is a comment
 * and is skipped; so are empty lines. getLineNo() is the line (from 1) on which the last field
 * began, so CsvReader ends a record where the line number changes. Text of an InputStream is read
 * as UTF-8.
 */
public class Tokenizer
{
    private final PushbackReader in;
    private String commentChars = "";
    private String escapeLetters = "";
    private String escapeChars = "";

    /** The line being read (from 1). */
    private int line = 1;
    /** The line on which the last field began. */
    private int tokenLine = 0;
    /** Whether the next character starts a line. */
    private boolean atLineStart = true;
    /** Whether a field follows the last ',' of the current line. */
    private boolean fieldPending = false;

    public Tokenizer(InputStream is)
    {
        this(new InputStreamReader(is, StandardCharsets.UTF_8));
    }

    public Tokenizer(Reader rd)
    {
        this.in = new PushbackReader(rd, 2);
    }

    /**
     * The escapes: the letter at each position of letters stands, after '\', for the character at
     * the same position of chars.
     */
    public void setSeparators(String letters, String chars)
    {
        this.escapeLetters = letters == null ? "" : letters;
        this.escapeChars = chars == null ? "" : chars;
    }

    /** The characters that start a comment line. */
    public void setQuote(String commentChars)
    {
        this.commentChars = commentChars == null ? "" : commentChars;
    }

    /** The line (from 1) on which the last field returned by nextToken began. */
    public int getLineNo()
    {
        return tokenLine;
    }

    /** The next field, or null at the end of the text. */
    public String nextToken()
    {
        try
        {
            return readToken();
        }
        catch (IOException e)
        {
            throw rethrow(e);
        }
    }

    private String readToken() throws IOException
    {
        int c;
        if (!fieldPending)
        {
            // find the start of a field: skip line ends, empty lines and comment lines
            while (true)
            {
                c = in.read();
                if (c == -1)
                    return null;
                if (c == '\r' || c == '\n')
                {
                    endOfLine(c);
                    continue;
                }
                if (atLineStart && commentChars.indexOf(c) >= 0)
                {
                    skipLine();
                    continue;
                }
                in.unread(c);
                break;
            }
        }
        atLineStart = false;
        fieldPending = false;
        tokenLine = line;

        StringBuilder field = new StringBuilder();
        c = in.read();
        if (c == '"')
        {
            while (true)
            {
                c = in.read();
                if (c == -1)
                    throw new IOException("[Tokenizer] Line " + tokenLine + ": a quoted field has no end");
                if (c == '"')
                    break;
                if (c == '\\')
                {
                    c = in.read();
                    if (c == -1)
                        throw new IOException("[Tokenizer] Line " + tokenLine + ": a quoted field has no end");
                    int k = escapeLetters.indexOf(c);
                    field.append(k >= 0 && k < escapeChars.length() ? escapeChars.charAt(k) : (char) c);
                    continue;
                }
                if (c == '\n')
                    line++;
                field.append((char) c);
            }
            c = in.read();
        }
        // the rest of the field, up to ',' or the end of the line
        while (c != -1 && c != ',' && c != '\n' && c != '\r')
        {
            field.append((char) c);
            c = in.read();
        }
        if (c == ',')
            fieldPending = true;
        else if (c != -1)
            in.unread(c);
        return field.toString();
    }

    private void endOfLine(int c) throws IOException
    {
        if (c == '\r')
        {
            int next = in.read();
            if (next != '\n' && next != -1)
                in.unread(next);
        }
        line++;
        atLineStart = true;
    }

    private void skipLine() throws IOException
    {
        int c;
        while ((c = in.read()) != -1)
        {
            if (c == '\r' || c == '\n')
            {
                endOfLine(c);
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
