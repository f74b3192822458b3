package com.ixdaria.cbs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Stack;

import lombok.SneakyThrows;

public class XmlParser2 {

  /**
   * One shared instance. parseReader detects end of input by reference (e == EOF_ERROR), so
   * readChar must throw this exact object.
   */
  private static final ProfileException EOF_ERROR = new ProfileException("unexpected end of document");
  /**
   * Keys keep the leading '&' but not the ';', matching what readReference builds; for example
   * "&lt" maps to "<".
   */
  private static Hashtable ENTITIES = new Hashtable();
  private Reader is;
  /**
   * One-character lookahead. Each reader starts on a character already held here and leaves the
   * character after its token here.
   */
  private char current;
  /**
   * Set by a self-closing start tag or an end tag, and consumed by closeTag after the node is
   * appended.
   */
  private String pendingCloseTag;
  private XmlElement2 root;
  private XmlElement2 currentElement;
  /**
   * Ancestors of currentElement; an empty stack means currentElement is the document holder.
   */
  private Stack openElements;

  static {
    ENTITIES.put("&quot", "\"");
    ENTITIES.put("&apos", "'");
    ENTITIES.put("&lt", "<");
    ENTITIES.put("&gt", ">");
    ENTITIES.put("&amp", "&");
  }

  /**
   * @param in an InputStream from which the XML document can be read.
   *
   * @exception ProfileException thrown if anything goes wrong i.e. the document is incorrect
   *
   * @return an XmlElement2 representing the document
   */
  public static XmlNode parse( InputStream in )
  {
      // A new parser for each call, because all parse state lives in instance fields.
      return new XmlParser2().parseStream(in);
  }

  /**
   * @param in a String from which the XML document can be read.
   *
   * @see parse(InputStream) for exception semantics
   */
  public static XmlNode parse( String in ) 
  {
      return new XmlParser2().parseString(in);
  }

  private static boolean isWhitespace(char c) {
    return c == ' ' || c == '\t' || c == '\r' || c == '\n';
  }

  private static boolean isNameStart(char c) {
    return Character.isLetter(c) || c == ':' || c == '_';
  }

  /**
   * Reads a character from the stream so it ends up in the "current" member.
   *
   * @exception ProfileException if it encounters an IOException; returns EOF_ERROR
   *            upon end of file rather than -1
   */
  private void readChar() throws ProfileException {
    try {
      // read returns -1 at end of input, which casts to U+FFFF, so a literal U+FFFF character is
      // also taken as end of input.
      current = (char) is.read();
    } catch( IOException e ) {
      throw new ProfileException(e.getMessage());
    }
    if( current == (char) -1 )
      throw EOF_ERROR;
  }

  /**
   * Skips whitespace until a non-whitespace character is the "current" member.
   */
  private void skipWhitespace() throws ProfileException {
    while( isWhitespace(current) )
      readChar();
  }

  /**
   * reads an entity or character reference terminated by a ;
   * @return the character or entity value that this reference consists of.
   */
  private String readReference() throws ProfileException {
    StringBuffer ret = new StringBuffer();

    // Starts with the '&' already in current. The result excludes the ';', which stays current for
    // the caller to step past.
    ret.append(current);
    readChar();
    for( ; ; ) {
      if( current == ';' )
        break;

      if( current != '#' && !Character.isLetterOrDigit(current) )
        throw new ProfileException("non alphanumeric in character reference");

      ret.append(current);
      readChar();
    }

    String s = ret.toString();

    // Hex is tested first because "&#x" also starts with "&#". For example "&#x41" and "&#65" both
    // give "A".
    if( s.startsWith("&#x") ) {
      try {
        s = s.substring(3);
        return new String(Character.toChars(Integer.parseInt(s, 16)));
      } catch( IllegalArgumentException e ) {
        throw new ProfileException("unrecognized character reference");
      }
    }

    if( s.startsWith("&#") ) {
      try {
        s = s.substring(2);
        return new String(Character.toChars(Integer.parseInt(s, 10)));
      } catch( IllegalArgumentException e ) {
        throw new ProfileException("unrecognized character reference");
      }
    }

    // A named reference must be one of the five in ENTITIES; any other name fails.
    s = (String) ENTITIES.get(s);
    if( s == null )
      throw new ProfileException("unrecognized character reference");

    return s;
  }

  /**
   * reads a quoted attribute value;
   *
   * @return the attribute value without the quotes
   */
  private String readQuotedValue() throws ProfileException {
    StringBuffer ret = new StringBuffer();
    char delimiter;

    // Either quote may open the value and only the same quote closes it, so the other kind can
    // appear inside.
    switch( current ) {
      case '\'':
      case '\"':
        delimiter = current;
        break;
      default:
        throw new ProfileException("unquoted attribute value");
    }
    readChar();
    for( ; ; ) {
      if( current == delimiter )
        break;

      if( current == '<' )
        throw new ProfileException("unescaped < in attribute value");

      if( current == '&' ) {
        ret.append(readReference());
      } else {
        ret.append(current);
      }
      readChar();
    }
    // Steps past the closing quote and any whitespace, so the next attribute name or the tag end
    // is current.
    readChar();
    skipWhitespace();
    return ret.toString();
  }

  /**
   * reads an identifier which may contain alphanumerics, -_.: starting with a letter _
   * or :.  The first letter has already been scanned and is in the "current" member.
   *
   * @return the name that was present
   */
  private String readName() throws ProfileException {
    StringBuffer ret = new StringBuffer();

    if( !isNameStart(current) )
      throw new ProfileException("name in tag started without letter, : or _");

    // After the first character, letters, digits, '.', '-', '_' and ':' are allowed. The first
    // other character stops the name and is current after trailing whitespace is skipped.
    for( ; ; ) {
      ret.append(current);
      readChar();
      if( !Character.isLetterOrDigit(current) && current != '.'
        && current != '-' && current != '_' && current != ':' )
        break;
    }

    skipWhitespace();
    return ret.toString();
  }

  /**
   * reads a series of name = "value" pairs and returns them in a Hashtable, attribute name to attribute value.
   * The name will be scanned starting at the "current" character.  The last character read is the one which
   * terminates the attributes, this will be the "current" when this method returns.
   *
   * @return if one or more attributes were found, then a Hashtable containing them, else null if there were none.
   */
  private Hashtable readAttributes() throws ProfileException {
    Hashtable ret = null;
    String attribute;
    String value;

    // Stops at the first character that cannot start a name, normally '/' or '>', which readTagEnd
    // then checks.
    while( isNameStart(current) ) {
      attribute = readName();
      // readName already skipped whitespace, so a = "1" is accepted as well as a="1".
      if( current != '=' )
        throw new ProfileException("expected = after attribute name");

      readChar();
      skipWhitespace();

      value = readQuotedValue();

      // Created lazily, so a tag without attributes returns null and keeps the shared empty table.
      if( ret == null )
        ret = new Hashtable();

      // A repeated attribute name keeps only the last value.
      ret.put(attribute, value);
    }
    return ret;
  }

  /** reads a <!-- --> or <![CDATA[ ]]> block.  The last character read is the terminating '>' which is then
   *  in "current" when this method returns.
   *
   * @param termChar is either '-' or ']' which delimits the end of the block.
   *
   * @return An XmlElement2 of the comment (32) or CDATA (8) type as appropriate with text set to the stuff inside
   *         the block but without the <![CDATA[ ]]> part
   *
   */
  private XmlElement2 readComment( char termChar ) throws ProfileException {
    // On entry current is the first body character. The loop ends at a '>' whose two preceding
    // buffered characters are both termChar. For "<!--ab-->" the buffer holds "ab--" when '>'
    // arrives.
    int discardPos = 0;
    StringBuffer buf = new StringBuffer();
    // In a comment, "--" followed by anything but '>' throws; in CDATA, "]]" not followed by '>'
    // is kept as text.
    while( current != '>' || discardPos < 2 || ( buf.charAt(discardPos - 2) != termChar || buf.charAt(discardPos - 1) != termChar ) ) {
      // If this is a normal comment (not CDATA) then the body cannot contain "--"
      if( ( termChar == '-' ) &&
               ( discardPos >= 2 ) &&
               ( buf.charAt(discardPos - 2) == '-' ) &&
               ( buf.charAt(discardPos - 1) =='-' ) )
        throw new ProfileException("-- found in comment");
      buf.append(current);
      discardPos++;
      readChar();
    }

    // Drops the two terminator characters, so "ab--" becomes "ab".
    buf.setLength(discardPos - 2);

    // 32 = comment, 8 = CDATA
    XmlElement2 e = new XmlElement2(termChar == '-' ? 32 : 8);
    e.setText(buf.toString());
    return e;
  }

  /**
   * reads a <!DOCTYPE > block.  The current character is just after the 'E' when this
   *  method is called.  The last character read is the terminating '>' which is then in "current" when this method returns.
   *
   * @return A new XmlElement2 of the document declaration type (2).
   */
  private XmlElement2 readDoctype() throws ProfileException {
    StringBuffer buf = new StringBuffer();
    // Counts '[' and ']' so that a '>' inside an internal subset does not end the declaration; the
    // text excludes the final '>'.
    int depth = 0;
    for( ; ; ) {
      if( current == '>' && depth == 0 )
        break;

      buf.append(current);
      if( current == '[' )
        depth++;

      if( current == ']' )
        depth--;
      readChar();
    }

    XmlElement2 e = new XmlElement2(2);
    e.setText(buf.toString());
    return e;
  }

  /**
   * reads certain quantity of characters from the stream into a String.
   * @param n number of characters to read from the stream.
   */
  private String readChars( int n ) throws ProfileException {
    StringBuffer ret = new StringBuffer();

    // Collects n characters starting with current and leaves the next character current, e.g. the
    // one after "DOCTYPE".
    while( ret.length() < n ) {
      ret.append(current);
      readChar();
    }

    return ret.toString();
  }

  /**
   * reads a <!-- -->, <![CDATA[ ]]> or <!DOCTYPE > block.  The current character is the '!' when this
   * method is called, and the last is the terminating '>' which is then in the "current" member when the method exits.
   *
   * @return An XmlElement2 of the comment, CDATA or document declaration type as appropriate
   *
   */
  private XmlElement2 readBangTag() throws ProfileException {
    String term;

    readChar();
    // The first character after '!' sets the length read: 2 for "--", 7 for "[CDATA[" or
    // "DOCTYPE". Anything else fails the checks below.
    if( current == '-' )
      term = readChars(2);
    else if( current == '[' )
      term = readChars(7);
    else
      term = readChars(7);

    if( term.equals("--") )
      return readComment('-');
    if( term.equals("[CDATA[") )
      return readComment(']');
    if( term.equals("DOCTYPE") )
      return readDoctype();

    throw new ProfileException("unrecognized <! > tag");
  }

  /**
   * Reads the <?XML ... ?> or <?instruction ... ?> block.
   * Terminates when the pair ?> is encountered.
   *
   * @return An XmlElement2 of the processing instruction type (16).
   */
  private XmlElement2 readProcessingInstruction() throws ProfileException {
    // Skips the '?' so the target name, such as "xml", is read next.
    readChar();
    XmlElement2 ret = new XmlElement2(16);
    ret.setName(readName());

    char previous;
    StringBuffer buf = new StringBuffer();

    // A two-character window finds "?>"; the closing '?' is never appended to the text.
    previous = current;
    readChar();
    for( ; ; ) {
      if( previous == '?' && current == '>' )
        break;
      buf.append(previous);
      previous = current;
      readChar();
    }

    ret.setText(buf.toString());
    return ret;
  }

  /**
   * a helper method that reads the end of an opening tag or a closing tag.
   *
   * @return true if the tag end ended with />
   */
  private boolean readTagEnd() throws ProfileException {
    // Returns true only when the character right before '>' is '/'. Anything between a leading '/'
    // and '>' is skipped.
    if( current != '/' && current != '>' )
      throw new ProfileException("expected tag close");

    boolean complete = false;
    while( current != '>' ) {
      complete = current == '/';
      readChar();
    }

    return complete;
  }

  /**
   * Reads an opening tag.  When this method is called, the name comes next, or
   * whitespace followed by the name.
   *
   * @return a new XmlElement2 of the tag type (1); a self-closing tag is marked as pending close.
   */
  private XmlElement2 readStartTag() throws ProfileException {
    String name = readName();

    XmlElement2 ret = new XmlElement2(1);
    ret.setName(name);
    ret.setAttributes(readAttributes());

    // Self-closing: the queued name makes closeTag pop this element right after appendNode pushes
    // it.
    if( readTagEnd() )
      pendingCloseTag = name;
    return ret;
  }

  /**
   * Processes a closing tag.  The current character is the one after the '/' and the terminating
   * '>' is the one after the closing tag.
   *
   * @return no value
   */
  private void readEndTag() throws ProfileException {
    // Skips the '/' so that readName starts on the tag name.
    readChar();
    this.pendingCloseTag = readName();
    skipWhitespace();
    if( readTagEnd() )
      throw new ProfileException("close tag ended with />");
  }

  /**
   * Reads the text from between tags.  The current character is the one which starts the text.  The
   * termination is when < is encountered.  This is not called to read DATA(CDATA).
   *
   * @return An XmlElement2 whose contents includes all the text between tags.
   */
  private XmlElement2 readText() throws ProfileException {
    // References are decoded. The loop ends with '<' current, which is why parseReader does not
    // read another character after a text node.
    StringBuffer buf = new StringBuffer();
    for( ; ; ) {
      if( current == '<' )
        break;
      if( current == '&' )
        buf.append(readReference());
      else
        buf.append(current);
      readChar();
    }

    XmlElement2 ret = new XmlElement2(4);
    ret.setText(buf.toString());
    return ret;
  }

  /**
   * After the node is constructed, this method will do the appropriate bookkeeping: appending
   * the node to its parent, etc.
   *
   * @param node the node to append.  if is null, then nothing is done and this method just returns.
   */
  private void appendNode( XmlElement2 node ) {
    if( node == null )
      return;

    currentElement.addChild(node);
    // Only tags become the new parent; all other node types stay leaves.
    if( node.getType() == 1 ) {
      openElements.push(currentElement);
      currentElement = node;
    }
  }

  /**
   * this routine checks if the a pending tag closure has been made, that we're not outside the root,
   * and it adjusts openElements and currentElement according.
   */
  private void closeTag() throws ProfileException {
    if( pendingCloseTag == null )
      return;

    // An empty stack means no open tag remains, so this close has nothing to match.
    if( openElements.isEmpty() )
      throw new ProfileException("tag closure outside root tag");

    // Names must match exactly, case included.
    if( !pendingCloseTag.equals(currentElement.getName()) )
      throw new ProfileException("mismatched close tag");

    currentElement = (XmlElement2) openElements.pop();
    pendingCloseTag = null;
  }

  /**
   * This method takes a Reader and does the parsing from there.
   */
  @SneakyThrows
  private XmlElement2 parseReader( Reader r ) {
    // @SneakyThrows lets the checked ProfileException leave parse undeclared, so callers must
    // catch Exception to handle it.
    try {
      XmlElement2 node;
      boolean isLeading = true;
      boolean seenRoot = false;
      boolean leadingFirstCharIsText = false;

      // Type 0 holder for the whole document. The root tag and any prolog nodes become its
      // children, and it is what parse returns.
      root = new XmlElement2(0);
      currentElement = root;
      openElements = new Stack();
      pendingCloseTag = null;

      is = new BufferedReader(r);

      readChar();
      // Checked before whitespace is skipped, so even leading whitespace bars a later <?xml?>.
      if( current != '<' )
        leadingFirstCharIsText = true;

      skipWhitespace();

      while( true ) {
        if( current == '<' ) {
          readChar();

          switch( current ) {
            case '!':
              node = readBangTag();
              break;

            case '?':
              node = readProcessingInstruction();
              break;

            case '/':
              // An end tag yields no node; its name waits in pendingCloseTag.
              node = null;
              readEndTag();
              break;

            default:
              node = readStartTag();
              break;
          }
        } else {
          node = readText();
        }

        if( node != null ) {
          switch( node.getType() ) {
            case 16: // processing instruction
              if( node.getName().toLowerCase().equals("xml") ) {
                // <?xml?> must come first, with no leading characters, no earlier node and no tag
                // before it.
                if( !isLeading || !root.isLeaf() || leadingFirstCharIsText )
                  throw new ProfileException("<?xml?> tag not absolutely first in document");
              }
              break;

            case 1: // tag
              // Only one top-level element is allowed; a tag after the root has closed is
              // rejected.
              if( seenRoot )
                throw new ProfileException("tag found outside root tag");
              else
                isLeading = false;
              break;

            case 4: // text
              // Text is accepted only inside the root tag. Whitespace is skipped after every node,
              // so whitespace-only text never becomes a node and text loses its leading
              // whitespace.
              if( isLeading || seenRoot )
                throw new ProfileException("character data outside root tag");
              break;
          }
        }

        // Append first, then close, so a self-closing tag is pushed and popped in the same pass.
        appendNode(node);
        closeTag();

        /*
         * if we haven't seen the root yet, and there are no open elements, then we just closed a root
         */
        if( !seenRoot && !isLeading && root == currentElement )
          seenRoot = true;

        try {
          // Text already ends on '<', so reading again would lose it; every other reader ends on
          // the '>' that must be stepped past.
          if( node == null || node.getType() != 4 )
            readChar();
          skipWhitespace();
        } catch( ProfileException e ) {
          // End of input is normal only here, between nodes. Anywhere else it surfaces as an
          // error.
          if( e == EOF_ERROR ) {
            if( !seenRoot )
              throw new ProfileException("no root tag in document");
            try {
              is.close();
              is = null;
            } catch( IOException err ) {
              throw new ProfileException(err.getMessage());
            }
            // Returns the type 0 holder, not the root tag; callers walk its children.
            return root;
          }
          throw e;
        }
      }

    }
    catch( Exception e ) {
      // append the rest of the document to the error message
      StringBuffer sb = new StringBuffer();

      // Appends the unread rest of the document to the error message, reading until end of input.
      try {
        for( ; ; ) {
          readChar();
          sb.append(current);
        }
      } catch( ProfileException err ) {
      }

      throw new ProfileException(e.getMessage() + sb.toString());
    }
  }

  private XmlElement2 parseStream( InputStream in ) {
    try {
      return parseReader(new InputStreamReader(in, "UTF8"));
    } catch( UnsupportedEncodingException e ) {
      return null; // we can probably assume that UTF8 is available!
    }
  }

  private XmlElement2 parseString( String in ) {
    return parseReader(new StringReader(in));
  }
}
