/*
 * Loads, repairs and rewrites server.xml in a home folder's conf directory and exposes its port
 * and keystore settings. The constructor creates a default file when none exists, parses it
 * through ServerXmlHandler, merges the result into a freshly built default tree and saves that
 * tree back. Each setter that changes a value walks Server, Service, Connector, SSLHostConfig and
 * Certificate in that shared tree, then saves the whole tree. refreshKeystore first moves ports to
 * free ones, then lets KeystoreHelper ensure the keystore, and reports whether the password
 * changed.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.core.ProjectInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXParseException;

public class KeyStoreManager implements ServerSettings2
{
  /**
   * Static, so shared by every instance: updatePorts stores the connector port here and
   * refreshKeystore resets it to -1, meaning no port has been read since the last keystore check.
   */
  private static int cachedPort = -1;

  private final File configFile;
  private final List<HttpConnectorElement> connectors = new ArrayList<>(2);

  /**
   * Handler from the latest parse; it owns the root element that every getter and setter here
   * reaches through getRootElement.
   */
  private ServerXmlHandler xmlHandler;

  protected Logger2 logger;

  /**
   * Log a message using the logger object if non-null, else log to std::out
   *
   * @param mesg
   *          Message string.
   */
  public void log(String mesg)
  {
    if (logger != null)
    {
      logger.info(mesg);
    }
    else
    {
      System.out.println(mesg);
    }
  }

  /**
   * Returns true when either port changed. Example: connector port "54000" with PortSelector
   * answering 54001 rewrites the port to "54001", saves the file and sets cachedPort to 54001. The
   * Server shutdown port is handled the same way with PORT_TYPE_SHUTDOWN. Integer.parseInt throws
   * NumberFormatException if either port attribute is not a number.
   */
  private boolean updatePorts(PortSelector ps, Logger2 logger)
    throws Exception
  {
    boolean result = false;

    cachedPort = Integer.parseInt(getPort());
    int available = ps.findAvailablePort(PortSelector.PORT_TYPE_TCP, cachedPort, logger);
    if (cachedPort != available)
    {
      ps.log("Update port to " + available + ".", logger);
      setPort("" + available);
      cachedPort = available;
      result = true;
    }

    int sport = Integer.parseInt(getServerPort());
    int sportAvailable = ps.findAvailablePort(PortSelector.PORT_TYPE_SHUTDOWN, sport, logger);
    if (sport != sportAvailable)
    {
      ps.log("Update port to " + sportAvailable + ".", logger);
      setServerPort("" + sportAvailable);
      result = true;
    }

    return result;
  }

  /**
   * updatePorts must run first because it sets cachedPort, which gates the keystore step. The
   * result ignores port changes and is true only when ensureKeystore returns a password that
   * StringUtil.isEqual finds different from the one stored before. The log names this.configFile,
   * while the keystore home is resolved from configFileDescriptor's parent folder.
   */
  protected boolean refreshKeystore(File configFileDescriptor, PortSelector ps, Logger2 logger, boolean bVerifyKeyUsage) throws Exception
  {
    boolean result = false;
    ps.log("Read server config '" + this.configFile.getAbsolutePath() + "' bVerifyKeyUsage=" + bVerifyKeyUsage, logger);
    updatePorts(ps, logger);
    // check keystore
    String p = getKeystorePassword();
    String p2 = p;
    if (cachedPort > -1)
    {
      File obmHome = ProjectInfo.resolveHomeFile(configFileDescriptor.getParentFile());
      p2 = KeystoreHelper.ensureKeystore(this, obmHome, bVerifyKeyUsage);
      // reset
      cachedPort = -1;
    }

    if (!StringUtil.isEqual(p2, p))
    {
      result = true;
    }

    return result;
  }

  public void setKeystorePassword(String pw)
  {
    // An empty password is ignored and nothing is saved, so getKeystorePassword keeps returning
    // the old value; the same holds for an empty keystore path below.
    if ("".equals(pw))
    {
      return;
    }

    ((ServerElement) getRootElement()).getService().getConnector().getSslHostConfig().getCertificate().setKeystorePassword(pw);
    XmlWriter.save(configFile, getRootElement());
  }

  public String getKeystorePassword()
  {
    return ((ServerElement) getRootElement()).getService().getConnector().getSslHostConfig().getCertificate().getKeystorePassword();
  }

  public void setKeystoreFile(String keystorePathname)
  {
    if ("".equals(keystorePathname))
    {
      return;
    }

    ((ServerElement) getRootElement()).getService().getConnector().getSslHostConfig().getCertificate().setKeystoreFile(keystorePathname);
    XmlWriter.save(configFile, getRootElement());
  }

  public String getKeystoreFile()
  {
    return ((ServerElement) getRootElement()).getService().getConnector().getSslHostConfig().getCertificate().getKeystoreFile();
  }

  /**
   * The connector's key store (JKS, as KeystoreHelper writes it), loaded from getKeystoreFile with
   * getKeystorePassword.
   */
  public java.security.KeyStore getKeyStore() throws java.security.GeneralSecurityException, IOException
  {
    java.security.KeyStore keyStore = java.security.KeyStore.getInstance("JKS");
    try (InputStream in = new FileInputStream(getKeystoreFile()))
    {
      keyStore.load(in, getKeystorePassword().toCharArray());
    }
    return keyStore;
  }

  public void setPort(String port)
  {
    ((ServerElement) getRootElement()).getService().getConnector().setPort(port);
    XmlWriter.save(configFile, getRootElement());
  }

  public String getPort()
  {
    return ((ServerElement) getRootElement()).getService().getConnector().getPort();
  }

  public void setServerPort(String port)
  {
    ((ServerElement) getRootElement()).setPort(port);
    XmlWriter.save(configFile, getRootElement());
  }

  public String getServerPort()
  {
    return ((ServerElement) getRootElement()).getPort();
  }

  /**
   * Order matters: the file must exist before loadConfig parses it, and loadConfig must run before
   * mergeDefaults, which reads the parsed root through xmlHandler.
   */
  public KeyStoreManager(File homePathname, Logger2 logger)
  {
    // Initialize
    File confFolder = new File(homePathname, "conf");
    configFile = new File(confFolder, "server.xml");
    this.logger = logger;

    // Create default if missing
    if (!FileUtil.exists(configFile))
    {
      createDefaultFile(configFile);
    }

    // Read
    loadConfig();

    // Merge
    mergeDefaults();
  }

  /**
   * Parse and I/O errors are printed to standard output and swallowed, so construction goes on
   * with whatever root the handler holds.
   */
  private void loadConfig()
  {
    try
    {
      parseFile(configFile);
    }
    catch (SAXParseException e)
    {
      System.out.println("ServerXmlParser.SAXParseException. Error=" + e.getMessage());
    }
    catch (IOException e)
    {
      System.out.println("ServerXmlParser.IOException. Error=" + e.getMessage());
    }
  }

  private void mergeDefaults()
  {
    // The default tree is the base: the parsed root is merged into it, it then becomes the root,
    // and the merged result is saved over the file. When nothing was parsed, the plain defaults
    // are saved.
    XmlElement2 defServer = ServerElement.createDefaultServer();

    XmlElement2 rootElement = getRootElement();
    if (rootElement != null)
    {
      ((ServerElement) defServer).merge(rootElement);
    }

    setRootElement(defServer);

    XmlWriter.save(configFile, getRootElement());
  }

  /**
   * Creates the conf folder when needed and writes the default tree. A DiskFullException is only
   * reported on standard error, and the constructor still goes on to load the file.
   */
  private static void createDefaultFile(File serverXml)
  {
    try
    {
      File confDirFile = serverXml.getParentFile();
      if (!FileUtil.exists(confDirFile))
      {
        FileUtil.mkdirs(confDirFile);
      }
      XmlWriter.create(serverXml, ServerElement.createDefaultServer()); // the new file's write reports a full disk (the catch below)
      System.out.println("Created default server.xml at: " + serverXml.getAbsolutePath());
    }
    catch (DiskFullException e)
    {
      System.err.println("Failed to create default server.xml: " + e.getMessage());
    }
  }

  private void parseFile(File configFile) throws IOException, SAXParseException
  {
    InputStream in = null;
    try
    {
      in = new FileInputStream(configFile);
      parseStream(in);
    }
    finally
    {
      if (in != null)
      {
        in.close();
      }
    }
  }

  private void parseStream(InputStream in) throws SAXParseException
  {
    // A fresh ServerXmlHandler for each parse, so its executor and connector tracking starts empty
    // each time.
    xmlHandler = new ServerXmlHandler(logger);
    XmlReader xmlReader = new XmlReader(xmlHandler);
    xmlReader.parse(in);
  }

  public void setRootElement(XmlElement2 root)
  {
    // Replaces the root held by the handler; the setters above save whichever tree is set here.
    xmlHandler.setRootElement(root);
  }

  public XmlElement2 getRootElement()
  {
    return xmlHandler.getRootElement();
  }
}
