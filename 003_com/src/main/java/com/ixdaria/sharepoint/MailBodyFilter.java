package com.ixdaria.sharepoint;

import java.io.BufferedInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import lombok.SneakyThrows;
import net.htmlparser.jericho.Source;

public class MailBodyFilter
{
  /**
   * Reports whether a body has already been stored; a filter built with a null owner starts out
   * done.
   */
  private boolean done = false;

  private BackupFile2 owner;

  /**
   * Create new filter
   * @param owner - BackupFile2 instance where the body/preview is stored; if <code>null</code>, <code>getDone</code> will return <code>true</code>
   */
  public MailBodyFilter(BackupFile2 owner)
  {
    // A null owner has nowhere to store a body, so the filter reports done from the start.
    if(owner == null) setDone(true);
    this.owner = owner;
  }

  /**
   * Process a property pair
   * @param pair - property pair
   * @return <code>true</code> iff pair is a body property
   */
  public boolean process(PropertyPair pair)
  {
    // The HTML body is tried first. process does not check done, so whichever body property is
    // processed last overwrites the preview text.
    if(this.processHtmlBody(pair)) return(true);
    if(this.processTextBody(pair)) return(true);
    
    return(false);
  }

  /**
   * Lets the checked Exception below and I/O exceptions from reading escape without a throws
   * clause, so callers of process can receive them undeclared.
   */
  @SneakyThrows
  private boolean processHtmlBody(PropertyPair _pair)
  {
    if(_pair instanceof PropertyRow)
    {
      // look for the html body tag
      PropertyRow pair = (PropertyRow)_pair;
      if(PropertyTags.binaryTag4115.matches(pair.getTag()))
      {
        // setup for html filter
        PropValue value = pair.getValue();
        if(value instanceof BinaryValue)
        {
          BufferedInputStream stream = new BufferedInputStream(((BinaryValue)value).toInputStream());
          Reader reader = null;
          
          // try to guess charset
          // look for string "charset="
          // if found use following string (up to '"' or ';') as charset name
          // otherwise use the charset given by the value
          String nm = ((BinaryValue)value).toText();
          
          try
          {
            byte[] b = new byte[4096];
            // The first 4096 bytes are read only to sniff the charset; reset must bring the stream
            // back to this mark so the HTML parser sees the body from its first byte.
            stream.mark(0);
            if(stream.read(b, 0, b.length) != -1)
            {
              String str = new String(b, ((BinaryValue)value).toText());
              if(str.contains("charset="))
              {
                // crude attempt
                int pos = str.lastIndexOf("charset=");
                if(pos > -1) str = str.substring(pos + "charset=".length());
                if(str.startsWith("\"")) str = str.substring(1);
                pos = str.indexOf("\"");
                if(pos > -1) str = str.substring(0, pos);
                pos = str.indexOf(";");
                if(pos > -1) str = str.substring(0, pos);
                // an unquoted value ends at whitespace, '/' or the closing '>'
                str = str.split("[\\s>/]", 2)[0];
                nm = str;
              }
            }
            stream.reset();
            reader = new InputStreamReader(stream, nm);
            Source source = new Source(reader);
            storeBody(new SourceRenderer(this, source, 4096).setIncludeAttributes(true).toString());
          }
          finally
          {
            // reader stays null if anything fails before it is built, so the stream is closed on
            // its own as well. Closing it again after the reader is harmless.
            if(reader != null) reader.close();
            if(stream != null) stream.close();
          }
          return(true);
        }
        // A body tag carrying a non-binary value is an error, not a skip.
        throw new Exception("Un-expected mail html body format: " + value.getClass().getSimpleName() + ".");
      }
    }
    return(false);
  }

  @SneakyThrows
  private boolean processTextBody(PropertyPair _pair)
  {
    if(_pair instanceof PropertyRow)
    {
      // look for the plain text body tag
      PropertyRow pair = (PropertyRow)_pair;
      if(PropertyTags.stringTag4096.matches(pair.getTag()))
      {
        PropValue value = pair.getValue();
        if(value instanceof PvalString)
        {
          storeBody(((PvalString)value).getString());
          return(true);
        }
        // A text body tag carrying a non-string value is an error, not a skip.
        throw new Exception("Un-expected mail body format: " + value.getClass().getSimpleName() + ".");
      }
    }
    return(false);
  }

  private void storeBody(String body)
  {
    // Preview text is capped at 4096 characters, so a 5000-character body keeps its first 4096. A
    // null body is stored as null.
    owner.setPreviewText(body != null && body.length() > 4096 ?  body.substring(0, 4096) : body);
    // Marks the filter exhausted once any body, HTML or text, has been stored.
    this.setDone(true);
  }

  /**
   * Return <code>true</code> if filter has been exhausted
   */
  public boolean getDone()
  {
    return(done);
  }

  public void setDone(boolean done)
  {
    this.done = done;
  }

  /**
   * Always returns <code>false</code>
   */
  public boolean isIgnored()
  {
    return(false);
  }
}
