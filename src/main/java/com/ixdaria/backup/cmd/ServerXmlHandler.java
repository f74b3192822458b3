/*
 * Builds a typed element tree from server.xml as a SAX handler. startElement picks an XmlElement2
 * subclass by tag name, copies the tag's attributes and pushes it. endElement pops it and, unless
 * skipDuplicate rejects it, attaches it to the element below it on the stack, or makes it the root
 * when the stack is empty. A child is thus attached when its end tag is read, and a rejected
 * element is dropped together with everything nested in it. bondedConnectors is never cleared, so
 * one handler serves one parse.
 */
package com.ixdaria.backup.cmd;

import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class ServerXmlHandler extends DefaultHandler
{

  /**
   * Maps an executor name to the connector bonded with it; a null value records an executor read
   * before any connector that uses it.
   */
  private final HashMap<String, HttpConnectorElement> bondedConnectors = new HashMap<>();
  private final Stack<XmlElement2> elementStack = new Stack<>();
  private XmlElement2 rootElement = null;
  /**
   * Nesting level of the tag being opened, 0 for the outermost one; passed to XmlElement2 for tags
   * without a typed class.
   */
  private int depth = 0;

  private Logger2 logger;

  ServerXmlHandler(Logger2 logger)
  {
    this.logger = logger;
  }

  protected void log(String mesg)
  {
    if (logger != null)
    {
      logger.warn(mesg);
    }
    else
    {
      System.out.println("[ServerXMLHandler][WARN] " + mesg);
    }
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    XmlElement2 element;
    switch (qName)
    {
      case "Server":
        element = new ServerElement();
        break;
      case "Listener":
        element = new ListenerElement();
        break;
      case "GlobalNamingResources":
        element = new GlobalNamingResourcesElement();
        break;
      case "Resource":
        element = new ResourceElement();
        break;
      case "Service":
        element = new ServiceElement();
        break;
      case "Executor":
        element = new ExecutorElement();
        break;
      case "Connector":
        element = new HttpConnectorElement();
        break;
      case "SSLHostConfig":
        element = new SslHostConfigElement();
        break;
      case "Certificate":
        element = new CertificateElement();
        break;
      case "Engine":
        element = new EngineElement();
        break;
      case "Host":
        element = new HostElement();
        break;
      case "Context":
        element = new ContextElement();
        break;
      case "Valve":
        element = new ValveElement();
        break;
      default:
        // An unlisted tag becomes a plain XmlElement2 at the current depth and still keeps its
        // attributes and children.
        element = new XmlElement2(qName, depth);
    }

    for (int i = 0; i < attributes.getLength(); i++)
    {
      element.setAttribute(attributes.getQName(i), attributes.getValue(i));
    }

    elementStack.push(element);
    depth++;
  }

  @Override
  public void endElement(String uri, String localName, String qName)
  {
    XmlElement2 current = elementStack.pop();
    depth--;
    // Checked after popping, so the element is judged with all its attributes in place; a skipped
    // element never reaches its parent and is not made root.
    boolean skipDup = skipDuplicate(current);
    if (skipDup)
    {
      return;
    }
    if (elementStack.isEmpty())
    {
      rootElement = current;
    }
    else
    {
      XmlElement2 parent = elementStack.peek();
      parent.addChild(current);
    }
  }

  public void setRootElement(XmlElement2 root)
  {
    this.rootElement = root;
  }

  public XmlElement2 getRootElement()
  {
    return rootElement;
  }

  /**
   * <p>
   * Skip duplicated or overlapping elements.
   * </p>
   *
   * Rules:
   * <p>
   * 1. An Executor is skipped if an Executor of the same name was already read.
   * </p>
   * <p>
   * 2. A Connector is skipped if another Connector already bonds with its Executor.
   * </p>
   *
   * @param current
   *          the element just read
   * @return true if the element is skipped
   */
  public boolean skipDuplicate(XmlElement2 current)
  {

    // Executor
    if (current instanceof ExecutorElement)
    {
      String executor = current.getName();
      // The key also exists when a connector naming this executor was read first, so an Executor
      // that comes after its connector is skipped too.
      if (bondedConnectors.containsKey(executor))
      {
        HttpConnectorElement bonded = bondedConnectors.get(executor);
        log("Skip Executor \"" + executor + "\" in server.xml since same element already exists" + (bonded != null ? " and bonds with Connector \"" + bonded.getPort() + "\"" : ""));
        return true;
      }

      // record the executor, not yet bonded with a connector
      bondedConnectors.put(executor, null);
    }
    // Connector
    else if (current instanceof HttpConnectorElement)
    {
      String executor = ((HttpConnectorElement) current).getExecutor();
      // A connector without an executor attribute is neither recorded nor ever treated as a
      // duplicate.
      if (executor == null || executor.isEmpty())
      {
        return false;
      }
      // HashMap.putIfAbsent treats a key mapped to null as absent, so the first connector naming
      // an executor read earlier replaces that null and is kept. A later connector with the same
      // executor gets the first one back and is skipped. Example: Executor "a", then Connector
      // 54000 with executor "a", then Connector 54001 with executor "a" keeps the first two and
      // drops the third.
      HttpConnectorElement bondedHttpConnector = bondedConnectors.putIfAbsent(executor, (HttpConnectorElement) current);
      if (bondedHttpConnector != null)
      {
        log("Skip Connector \"" + ((HttpConnectorElement) current).getPort() + "\" in server.xml since Executor \"" + executor + "\"already bonds with Connector \"" + bondedHttpConnector.getPort() + "\"");
        return true;
      }
    }

    return false;
  }

}
