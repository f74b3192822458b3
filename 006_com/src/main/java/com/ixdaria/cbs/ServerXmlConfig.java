/*
 * Loads a Tomcat-style server.xml into one HTTP connector model, one HTTPS connector model and the
 * detached Server element, then writes it back. loadServerXml must run before saveServerXml. In
 * between, the port can be changed through setPort or setPortFromProperties. Saving replaces every
 * Connector in the Service with the two models, adds default Listener and Engine elements if they
 * are missing, and writes pretty-printed ISO-8859-1 XML. @SneakyThrows lets the checked I/O,
 * parser and JDOM exceptions escape without a throws clause.
 */
package com.ixdaria.cbs;

import com.ixdaria.sxu.element.Connector;
import com.ixdaria.sxu.element.Engine;
import com.ixdaria.sxu.element.HttpConnector;
import com.ixdaria.sxu.element.HttpsConnector;
import com.ixdaria.sxu.element.Listener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import lombok.SneakyThrows;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/*This class is to load and save server.xml
*/

public class ServerXmlConfig
{
    /**
     * Both connector models exist from construction, so saving writes an HTTP and an HTTPS
     * connector even when the file had none. A connector that was not loaded is written from the
     * model's own values.
     */
    private HttpConnector httpConnector = new HttpConnector();

    private HttpsConnector httpsConnector = new HttpsConnector();

    /**
     * Taken from the Server element's port attribute. It is null when that attribute is missing
     * and no later setter supplied a value.
     */
    private String port;

    /**
     * A null value means nothing has been loaded, which makes saveServerXml throw.
     */
    private Element serverElement;

    public HttpConnector getHttpConnector()
    {
        return httpConnector;
    }

    public HttpsConnector getHttpsConnector()
    {
        return httpsConnector;
    }

    public String getPort()
    {
        return port;
    }

    public void setPort(String port)
    {
        this.port = port;
    }

    @SneakyThrows
    public void loadServerXml(File serverXml)
    {
        if (serverXml == null || !serverXml.exists())
        {
            throw new FileNotFoundException("Given File does not exist");
        }

        SAXBuilder builder = null;
        // The parser class is probed by name so that SAXBuilder is given a parser that is actually
        // on the classpath.
        if (isClassAvailable("com.sun.org.apache.xerces.internal.parsers.SAXParser"))
        {
            // Set parser to handle Sun Java Runtime
            builder = new SAXBuilder("com.sun.org.apache.xerces.internal.parsers.SAXParser");
        }
        else if (isClassAvailable("org.apache.xerces.parsers.SAXParser"))
        {
            // Fall back to the Apache Xerces parser
            builder = new SAXBuilder("org.apache.xerces.parsers.SAXParser");
        }
        else
        {
            throw new ClassNotFoundException("Failed to found suitable SAXParser class");
        }

        Document document = null;
        FileInputStream fis = new FileInputStream(serverXml.getAbsoluteFile());
        try
        {
            document = builder.build(fis);
            // Detaching frees the root so it can later become the root of the new Document built
            // on save.
            Element serverElement = (Element) document.detachRootElement();
            // If the root is not Server, nothing is kept and serverElement stays null, so a later
            // save fails.
            if ("Server".equals(serverElement.getName()))
            {
                this.serverElement = serverElement;
                port = serverElement.getAttributeValue("port");
                Element service = serverElement.getChild("Service");
                if (service != null)
                {
                    List connectors = service.getChildren("Connector");
                    for (int i = 0; i < connectors.size(); i++)
                    {
                        Element connector = (Element) connectors.get(i);
                        String scheme = connector.getAttributeValue(Connector.Attributes.SCHEME.getName());
                        // The protocol is read only to leave out connectors whose protocol starts
                        // with "AJP".
                        String protocol = connector.getAttributeValue("protocol");
                        // Only scheme "https" selects the HTTPS connector; every other non-AJP
                        // connector loads into the single HTTP connector, and the last one
                        // read wins.
                        if (scheme != null && Connector.DefaultValue.SCHEME_HTTPS.getValue().equals(scheme))
                        {
                            httpsConnector.load(connector);
                        }
                        else if (protocol == null || !protocol.startsWith("AJP"))
                        {
                            httpConnector.load(connector);
                        }
                    }
                }
            }
        }
        finally
        {
            // The stream is closed even when parsing throws.
            fis.close();
        }
    }

    /**
     * Class.forName also initializes the class. Only ClassNotFoundException maps to false; other
     * linkage errors propagate.
     */
    public boolean isClassAvailable(String classPath)
    {

        try
        {
            Class.forName(classPath);
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }

        return true;
    }

    @SneakyThrows
    public void saveServerXml(File serverXml)
    {
        if (serverElement == null)
        {
            throw new IOException("The source server.xml file has not yet been read in.");
        }

        // Opening the stream creates or truncates the file at once, so an error further down
        // leaves it empty or partly written.
        FileOutputStream fos = new FileOutputStream(serverXml);
        try
        {
            if (serverXml.createNewFile())
            {
                fos.flush();
            }
            Element serverElement = this.serverElement;
            Element service = serverElement.getChild("Service");
            if (service == null)
            {
                service = new Element("Service");
                // A Service created here gets port "8016" when no port is known.
                if (port == null || "".equals(port))
                {
                    service.setAttribute("port", "8016");
                }
                else
                {
                    service.setAttribute("port", port);
                }

                service.setAttribute("shutdown", "SHUTDOWN");
                serverElement.addContent(service);
            }

            // Sets port again only when it is not null.
            if (port != null)
            {
                serverElement.setAttribute("port", port);
            }
            // Remove existing child
            service.removeChildren("Connector");

            // Both connectors take the HTTPS port as their redirect port.
            String httpsPort = null;
            if (httpsConnector != null)
            {
                httpsPort = httpsConnector.getPort();
                if (httpConnector != null)
                {
                    httpConnector.setRedirectPort(httpsPort);
                }

                httpsConnector.setRedirectPort(httpsPort);
                // The HTTPS element goes in at index 0 first, and the HTTP element is then
                // inserted ahead of it, so HTTP comes first in the output.
                service.addContent(0, httpsConnector.toElement());
            }

            if (httpConnector != null)
            {
                service.addContent(0, httpConnector.toElement());
            }

            // Check the Listeners in the Server Element. Add the listener containers if doesn't exists
            if (serverElement.getChild("Listener") == null)
            {
                // Each listener is inserted at index 0, so AprLifecycleListener ends up first and ThreadLocalLeakPreventionListener last
                serverElement.addContent(0, new Listener("org.apache.catalina.core.ThreadLocalLeakPreventionListener", false).toListenerElement());
                serverElement.addContent(0, new Listener("org.apache.catalina.mbeans.GlobalResourcesLifecycleListener", false).toListenerElement());
                serverElement.addContent(0, new Listener("org.apache.catalina.core.JreMemoryLeakPreventionListener", false).toListenerElement());
                serverElement.addContent(0, new Listener("org.apache.catalina.core.JasperListener", false).toListenerElement());
                serverElement.addContent(0, new Listener("org.apache.catalina.core.AprLifecycleListener", true).toListenerElement());
            }

            // Check the Engine in the Engine Service. Add it if doesn't exists
            if (service.getChild("Engine") == null)
            {
                // The default Engine is appended after the connectors.
                Engine engine = new Engine();
                service.addContent(engine.toEngineElement());
            }

            // Generate the XML content
            Document document = new Document();
            // setRootElement needs an element without a parent, which the detach in loadServerXml
            // provides.
            document.setRootElement(serverElement);

            Format format = Format.getPrettyFormat();
            // The encoding named here is both declared in the XML header and used by XMLOutputter
            // to encode the bytes.
            format.setEncoding("ISO-8859-1");
            // Uses the platform line separator, so the file's line endings depend on the OS it is
            // saved on.
            format.setLineSeparator(System.getProperty("line.separator"));

            XMLOutputter out = new XMLOutputter(format);
            out.output(document, fos);
        }
        catch (IOException ie)
        {
            // Any IOException is replaced by a message naming the file, and the original exception
            // is not attached.
            throw new IOException("Unable to open " + serverXml.getAbsolutePath() + "\nPlease check again the file path");
        }

        finally
        {
            fos.close();
        }
    }

    /**
     * The server.default.port property overrides the port. When it is absent, the current port is
     * kept, including null.
     */
    public void setPortFromProperties(Properties properties)
    {
        String srvPort = properties.getProperty("server.default.port", getPort());
        setPort(srvPort);
    }
}
