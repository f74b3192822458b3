package com.ixdaria.blockdb;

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

/**
 * XmlParser returns a hierarchy of XmlElements with flattened
 * tag names and attributes, but does no name mangling when
 * resolving namespaces.
 * <p>
 * Parse errors are thrown as XmlException.
 */
public class XmlParser {
  /**
   * Shared instance. parseDocument tells a normal end of input apart from other errors by
   * identity, so advance must throw this exact object.
   */
  private final static XmlException EOF_ERROR = 
    new XmlException("unexpected end of document");
	
  /**
   * Keys have no trailing ';' because readEntity stops before it. For example, "&amp;" is looked
   * up as "&amp".
   */
  private static Hashtable ENTITIES = new Hashtable();
  static {
    ENTITIES.put("&quot", "\"");
    ENTITIES.put("&apos", "'");
    ENTITIES.put("&lt", "<");
    ENTITIES.put("&gt", ">");
    ENTITIES.put("&amp", "&");
  }
	
  /**
   * Parses an InputStream (assuming UTF8 encoding).
   * Returns a DOM tree rooted at the document node.
   */
  public static XmlNode parse(InputStream is) {
    return new XmlParser().parseStream(is);   
  }
	
  /**
   * Parses the contents of the XML string.
   * Returns a DOM tree rooted at the document node.
   */
  public static XmlNode parse(String s) {
    return new XmlParser().parseString(s);
  }
	
  /////// Lexing Utilies ///////////////////////////////////////////////////////
	
  // This method returns true if its argument is whitespace.
  private static boolean isWhitespace(char c) {
    return (c == ' ' || c == '\t' || c == '\r' || c == '\n');
  }
	
  // This method returns true if it its argument is a name start char
  private static boolean isNameStart(char c) {
    return (Character.isLetter(c) || c == ':' || c == '_');
  }
	
  /////// Tokenizing Functions /////////////////////////////////////////////////
	
  // XmlParser's recursive-descent style allow the parser needs read us just
  // one character at at time.  If you call advance() and there are no more
  // characters, you'll get an EOF XmlException.
  private Reader reader;
  private char current;
	
  /**
   * At end of input, read() returns -1, and the cast to char turns that into 0xffff. A literal
   * U+FFFF character in the input therefore also counts as end of document.
   */
  private void advance() throws XmlException {
    try {
      current = (char) reader.read();
      if (current == 0xffff) throw EOF_ERROR;
    }
    catch (IOException e) { throw new XmlException(e.getMessage()); }
  }
	
  // This method just reads characters from reader until it finds one
  // that is not whitespace.
  private void skipWhitespace() throws XmlException {
    while (isWhitespace(current)) advance();
  }
	
  // This method scans a character reference and returns its string value. The
  // reference is read up to the terminating ';'.
  private String readEntity() throws XmlException {
    StringBuffer ref = new StringBuffer();
    // current is the '&' here, so every reference starts with "&".
    ref.append(current);
    advance();
    // The ';' itself is consumed by the caller's next advance, not here.
    while (current != ';') {
      if (current != '#' && !Character.isLetterOrDigit(current)) {
        throw new XmlException("non alphanumeric in character reference");
      }
      ref.append(current);
      advance();
    }
    String s = ref.toString();
    // "&#x41;" and "&#65;" both yield "A". Code points above U+FFFF yield a surrogate pair.
    if (s.startsWith("&#x")) {
      s = s.substring(3);
      String c;		// the character referenced by this escape sequence
      try {
        int num = Integer.parseInt(s, 16);
        c = new String(Character.toChars(num));
      }
      catch (IllegalArgumentException nfe) {
        throw new XmlException("unrecognized character reference");
      }
      return c;
    }
    if (s.startsWith("&#")) {
      s = s.substring(2);
      String c;
      try {
        int num = Integer.parseInt(s, 10);
        c = new String(Character.toChars(num));
      }
      catch (IllegalArgumentException nfe) {
        throw new XmlException("unrecognized character reference");
      }
      return c;
    }
    // this must be a built-in reference
    s = (String) ENTITIES.get(s);
    if (s == null) {
      throw new XmlException("unrecognized character reference");
    }
    return s;
  }
	
  // This method scans an attribute value and returns it.
  // It is assumed that current starts out on the quote mark that
  // the attribute is quoted with.
  private String readAttributeValue() throws XmlException {
    StringBuffer value = new StringBuffer();
    if ((current != '\'') && (current != '\"')) 
      throw new XmlException("unquoted attribute value");
    // Only the same quote character closes the value, so the other quote kind may appear inside
    // it.
    char quote = current;
    advance();
    while (current != quote) {
      if (current == '<') 
        throw new XmlException("unescaped < in attribute value");
			
      if (current == '&') value.append(readEntity());
      else value.append(current);
      advance();
    }
    // Steps past the closing quote and any whitespace, so current is on the next attribute name or
    // on the tag end.
    advance();
    skipWhitespace();
    return value.toString();
  }
	
  // This method scans a name (a tag or attribute name) and returns it.
  // It is assumed that current starts out on the first character.
  private String readName() throws XmlException {
    if (!isNameStart(current)) 
      throw new XmlException("name in tag started without letter, : or _");
    StringBuffer name = new StringBuffer();
    do {
      name.append(current);
      advance();
    } while (Character.isLetterOrDigit(current) || current == '.' ||
        current == '-' || current == '_' || current == ':');
    // Trailing whitespace is skipped, so callers see the next significant character.
    skipWhitespace();
    return name.toString();
  }
	
  // This method reads tag attributes and returns them in a hashtable.  It is
  // assumed that current starts out on the beginning of the first attribute.
  // This method returns a null Hashtable if no attributes are present.
  private Hashtable readAttributes() throws XmlException {
    Hashtable att = null;
    // Stops at the first character that cannot start a name, normally '/' or '>'. A repeated
    // attribute name keeps the last value.
    while (isNameStart(current)) {
      String name = readName();
      if (current != '=') throw new XmlException("expected = after attribute name");
      advance();
      skipWhitespace();
      String value = readAttributeValue();
      // Created lazily, so a tag with no attributes returns null.
      if (att == null) att = new Hashtable();
      att.put(name, value);
    }
    return att;
  }
	
  // This method reads a comment or CDATA section up to the closing sequence
  // given by the argument. It returns it as a comment (32) or CDATA (8) node.
  private XmlElement readComment(char close) throws XmlException {
    int i = 0;
    StringBuffer comment = new StringBuffer();
    // Reads until a '>' directly follows two close characters. Fewer than two characters can never
    // end the section.
    while ((current != '>') ||
          (i < 2) ||
          (comment.charAt(i-2) != close) ||
          (comment.charAt(i-1) != close)) {
      if ((close == '-') && (i >= 2) &&
          (comment.charAt(i-2) == '-') && (comment.charAt(i-1) == '-'))
        throw new XmlException("-- found in comment");
      comment.append(current);
      i++;
      advance();
    }
    // Drops the two trailing close characters. For "<!-- hi -->" the buffer holds " hi --", which
    // becomes " hi ". current stays on the '>'.
    comment.setLength((i - 2));
    XmlElement t = new XmlElement(close == '-'? 32
                                             : 8);
    t.setValue(comment.toString());
    return t;
  }
	
  // This method reads a Doctype definition up to the close angle bracket
  // that is outside any [ ] section and returns it as a doctype (2) node.
  // An internal subset is kept as plain text.
  private XmlElement readDoctype() throws XmlException {
    int nest = 0;
    StringBuffer comment = new StringBuffer();
    // '>' inside a [ ] internal subset does not end the doctype. current stays on the final '>'.
    while ((current != '>') || (nest != 0)) {
      comment.append(current);
      if (current == '[') nest++;
      if (current == ']') nest--;
      advance();
    }
		
    XmlElement t = new XmlElement(2);
    t.setValue(comment.toString());
    return t;
  }
	
  // This method reads exactly len characters.
  private String readChars(int len) throws XmlException {
    StringBuffer chars = new StringBuffer();
    while (chars.length() < len) {
      chars.append(current);
      advance();
    }
    return chars.toString();
  }
	
  // This method parses "<!...>" constructs: comments, CDATA sections and
  // doctype definitions. It expects current to start out at the exclamation
  // mark following the open angle bracket and returns the parsed node.
  private XmlElement readBang() throws XmlException {
    advance();
    String ch;
    // readChars consumes the leading marker, so the comment or CDATA reader starts on the first
    // content character.
    if (current == '-') ch = readChars(2);
    else if (current == '[') ch = readChars(7);
    else ch = readChars(7);
		
    // now we know whether this is a comment "--", a cdata section "[CDATA["
    // or a doctype definition "DOCTYPE"
    if (ch.equals("--")) return readComment('-');
    if (ch.equals("[CDATA[")) return readComment(']');
    if (ch.equals("DOCTYPE")) return readDoctype();
    else throw new XmlException("unrecognized <! > tag");
  }
	
  // This method reads a processing instruction and returns it as an XmlElement.
  // It is assumed that current points at the ? in <?
  private XmlElement readProcessingInstruction() throws XmlException {
    advance();
    XmlElement t = new XmlElement(16);
		
    // The first thing after the <? is the pi target evidently
    t.setName(readName());
    StringBuffer data = new StringBuffer();
    // The data is collected one character behind, so the closing "?>" is never included. For
    // "<?xml version='1.0'?>" the data is "version='1.0'".
    char last = current;
    advance();
    while ((last != '?') || (current != '>')) {
      data.append(last);
      last = current;
      advance();
    }
    t.setValue(data.toString());
    return t;
  }
	
  // This method expects current to be on a / or > character and returns true
  // if this is not just a start tag, but also an end tag (for
  // empty elements that have no children)
  private boolean readTagEnd() throws XmlException {
    // Returns true when the character just before '>' is '/', as in "<a/>". current is left on the
    // '>'.
    if ((current != '/') && (current != '>')) 
      throw new XmlException("expected tag close");
    boolean endtag = false;
    while (current != '>') {
      endtag = current == '/';
      advance();
    }
    return endtag;
  }
	
  // This method parses a start tag, including the tag type and the attributes.
  // In this case, "type" is the name. Returns the tag it reads. It expects
  // current to start on the first char past the open angle (or the start of the
  // name).
  private XmlElement readStartTag() throws XmlException {
    String name = readName();
    XmlElement t = new XmlElement(1);
    t.setName(name);
    t.setAttributes(readAttributes());
    // A self-closing tag sets pendingCloseTag. closeElement pops it again right after appendNode
    // has pushed it.
    if (readTagEnd()) pendingCloseTag = name;
    return t;
  }
	
  // This method handles a lone closing tag. This tag must match the
  // currently open tag. It is assumed that current starts out on the /.
  private String pendingCloseTag;
	
  /**
   * Produces no node. The name is matched against the open element in closeElement.
   */
  private void readEndTag() throws XmlException {
    advance();
    pendingCloseTag = readName();
    skipWhitespace();
    if (readTagEnd()) throw new XmlException("close tag ended with />");
    return;
  }
	
  // This method reads a text node.
  private XmlElement readText() throws XmlException {
    StringBuffer text = new StringBuffer();
    // current is left on '<', so the main loop must not advance after a text node.
    while (current != '<') {
      if (current == '&') text.append(readEntity());
      else text.append(current);
      advance();
    }
    XmlElement t = new XmlElement(4);
    t.setValue(text.toString());
    return t;
  }
	
  /////// DOM Construction Functions ///////////////////////////////////////////
	
  // XmlElements that are tags form a tree.  currentElement is a pointer
  // to its current position in the tree.  This method appends the new
  // node (presumably a child) to the current node.
  private XmlElement root;
  private XmlElement currentElement;
  private Stack openElements;
	
  /**
   * Only element nodes become the new current element. Other nodes are appended as leaves.
   */
  private void appendNode(XmlElement n) {
    if (n == null) return;
    currentElement.addChild(n);
    if (n.getType() == 1) {
      openElements.push(currentElement);
      currentElement = n;
    }
  }
	
  // If we've hit a closing tag, follow stack up to its parent.  
  // If there's nothing on the stack then throw an exception.
  private void closeElement() throws XmlException {
    // Returns at once when no end tag or self-closing tag is pending.
    if (pendingCloseTag == null) return;
    if (openElements.isEmpty())
      throw new XmlException("tag closure outside root tag");		
    // The end tag must match the innermost open element.
    if (!pendingCloseTag.equals(currentElement.getName()))
      throw new XmlException("mismatched close tag");
    currentElement = (XmlElement) openElements.pop();
    pendingCloseTag = null;
  }
	
  // This is the master parsing function.  It builds a "tree" of "XmlElements".
  // The xml is first tokenized into various chunks and then built into
  // a hierarchy as:
  // <p>
  // XmlDoc (constructed below)
  // <p>
  // o----->Node (constructed in readStartTag())
  //            |- Node
  // <p>
  // The special case XmlDoc has one node child - the 'root' XML.
  //
  @SneakyThrows
  private XmlElement parseDocument(Reader in) {
    try {
      // the document node is the root of the tree
      root = new XmlElement(0);
      currentElement = root;
      openElements = new Stack();
      pendingCloseTag = null;

      boolean postPro = true;	// if true, then we are in the prolog; otherwise body
      boolean finished = false;	// if true then the root element has been closed
      boolean hasText = false;  // if true, then the document does not start with <

      // Buffering matters here because the parser reads one character per call.
      reader = new BufferedReader(in);
      advance();
      // Checked before whitespace is skipped, so leading whitespace also counts as text before
      // <?xml?>.
      if (current != '<') hasText = true;
      skipWhitespace();
      while (true) {
        XmlElement node = null;
        if (current == '<') {
          advance();
          switch (current) {
            case '?':		// processing instruction
              node = readProcessingInstruction();
              break;
            case '/':
              readEndTag();
              break;
            case '!':		// comment
              node = readBang();
              break;
            default:
              // Anything else after '<' is read as a start tag, and readName rejects invalid first
              // characters.
              node = readStartTag();
          }
        }
        else node = readText();
      
        if (node != null) {
          switch (node.getType()) {
            case 1:		// element
              if (finished) throw new XmlException("tag found outside root tag");
              postPro = false;
              break;
            case 4:		// text
              // Text is only allowed inside the root element. Whitespace between tags never
              // reaches this point because skipWhitespace consumes it.
              if (postPro || finished) {
                throw new XmlException("character data outside root tag");
              }
              break;
            case 16:		// processing instruction
              // The name comparison ignores case. Such an instruction is only accepted before any
              // other node and any leading text.
              if (node.getName().toLowerCase().equals("xml") && 
                  (postPro == false || !root.hasNoChildren() || hasText)) {
                throw new XmlException("<?xml?> tag not absolutely first in document");
              }
              break;
          }
        }
      
        // The order matters. A self-closing element must be pushed before closeElement can pop it,
        // and finished is set once the root element has closed and the document node is current
        // again.
        appendNode(node);
        closeElement();
        if (!finished && !postPro && root == currentElement) finished = true;

        try {
          // After a text node, current is already on the next '<'. Every other construct leaves
          // current on its '>', which must be skipped.
          if (node == null || node.getType() != 4) {
            advance();
          }
          skipWhitespace();
        }
        catch (XmlException e) {
          // Only a normal end of input ends parsing, and only once the root element has closed.
          // Any other error is rethrown.
          if (e == EOF_ERROR) {
            if (!finished) {
              throw new XmlException("no root tag in document");
            }
            else {
              try {
                reader.close();
                reader = null;
              }
              catch (IOException exc) {
                throw new XmlException(exc.getMessage());
              }
              return root;
            }
          }
          else {
            throw e;
          }
        }

      } // End of While(true) loop
    }
    catch (Exception ex) {
      // append the rest of the document to the error message
      StringBuffer sb = new StringBuffer();
      // Reads everything that is left into the message until advance fails. This keeps the
      // unparsed rest of the document visible in the error.
      while (true) {
        try {
          advance();
          sb.append(current);
        }
        catch (XmlException ee) {
          break;
        }
      }
      throw new XmlException(ex.getMessage() + sb.toString());
    }
  }
	
  // Helper methods to call parseDocument with differing implementations.

  /**
   * Wraps a Reader around an InputSteam (assuming UTF8 encoding).
   * Returns a DOM tree rooted at the document node, or null if the
   * encoding is not supported.
   */
  private XmlElement parseStream(InputStream s) {
    try {
      // The input is always decoded as UTF-8, regardless of any encoding in the XML declaration.
      return parseDocument(new InputStreamReader(s, "UTF8"));
    }
    catch (UnsupportedEncodingException e) {
      return null;
    }
  }

  /**
   * Wraps a String around a StringReader.
   * Returns a DOM tree rooted at the document node.
   */
  private XmlElement parseString(String s) {
    return parseDocument(new StringReader(s));
  }
}
