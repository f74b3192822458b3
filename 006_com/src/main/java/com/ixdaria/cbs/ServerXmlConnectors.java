/*
 * Loads a Tomcat-style server.xml, keeping each Connector as its own model in a list classified as
 * HTTPS, AJP or HTTP, and writes them back in list order. loadServerXml must run first to keep the
 * detached Server element. Callers may then edit the list or replace it. writeServerXml does the
 * rebuild on any stream, and saveServerXml wraps it for a file. The rebuild swaps in the listed
 * connectors, adds default Listener and Engine elements if they are missing, and outputs
 * pretty-printed ISO-8859-1 XML.
 */
package com.ixdaria.cbs;

import com.ixdaria.sxu.element.AjpConnector;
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
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/*This class is to load and save server.xml
*/

public class ServerXmlConnectors
{

    /**
     * Loading appends to this list without clearing it, so a second load adds the connectors
     * again. The getter returns the list itself, so caller edits change what gets written.
     */
    private ArrayList<Connector> connectors = new ArrayList<>();

    private String port;

    private Element serverElement;

    /**
     * @return the connectors
     */
    public ArrayList<Connector> getConnectors()
    {
        return connectors;
    }

    /**
     * @param connectors the connectors to set
     */
    public void setConnectors(ArrayList<Connector> connectors)
    {
        // The given list is stored as is, and a null list makes writeServerXml throw when it
        // loops.
        this.connectors = connectors;
    }

    @SneakyThrows
    public void loadServerXml(File serverXml)
    {
        if (serverXml == null || !serverXml.exists())
        {
            throw new FileNotFoundException("Given File does not exist");
        }

        SAXBuilder builder = null;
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
            Element serverElement = (Element) document.detachRootElement();
            if ("Server".equals(serverElement.getName()))
            {
                this.serverElement = serverElement;
                port = serverElement.getAttributeValue("port");
                Element service = serverElement.getChild("Service");
                if (service != null)
                {
                    List connectorChildren = service.getChildren("Connector");
                    for (int i = 0; i < connectorChildren.size(); i++)
                    {
                        Element connectorElement = (Element) connectorChildren.get(i);
                        String scheme = connectorElement.getAttributeValue(Connector.Attributes.SCHEME.getName());
                        // Only scheme and protocol decide the model class. A scheme of https takes
                        // precedence over any protocol.
                        String protocol = connectorElement.getAttributeValue(Connector.Attributes.PROTOCOL.getName());
                        Connector connector = null;
                        if (scheme != null && Connector.DefaultValue.SCHEME_HTTPS.getValue().equals(scheme))
                        {
                            connector = new HttpsConnector();
                            // It is a HTTPS connector
                            connector.load(connectorElement);
                        }
                        else if (protocol != null && Connector.DefaultValue.AJP_PROTOCOL.getValue().equals(protocol))
                        {
                            connector = new AjpConnector();
                            // It is a AJP connector
                            connector.load(connectorElement);
                        }
                        else
                        {
                            connector = new HttpConnector();
                            // It is a normal HTTP connector
                            connector.load(connectorElement);
                        }
                        // Every Connector element adds one entry, in document order.
                        connectors.add(connector);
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

        // Opening the stream creates or truncates the file before anything is written.
        FileOutputStream fos = new FileOutputStream(serverXml);
        try
        {
            if (serverXml.createNewFile())
            {
                fos.flush();
            }
            writeServerXml(fos);
        }
        catch (IOException ie)
        {
            // Any IOException from writing is replaced by a message naming the file, and the cause
            // is not attached.
            throw new IOException("Unable to open " + serverXml.getAbsolutePath() + "\nPlease check again the file path");
        }

        finally
        {
            fos.close();
        }
    }

    /**
     * Requires a prior successful load, since it starts from serverElement. Called directly
     * without one, it throws NullPointerException on the next line.
     */
    public void writeServerXml(OutputStream os) throws IOException
    {
        Element serverElement = this.serverElement;
        Element service = serverElement.getChild("Service");
        if (service == null)
        {
            service = new Element("Service");
            if (this.port == null || "".equals(this.port))
            {
                // A Service created here gets port "8016" when no port is known.
                service.setAttribute("port", "8016");
            }
            else
            {
                service.setAttribute("port", this.port);
            }

            service.setAttribute("shutdown", "SHUTDOWN");
            serverElement.addContent(service);
        }

        if (this.port != null)
        {
            serverElement.setAttribute("port", this.port);
        }
        // Remove existing child
        service.removeChildren("Connector");

        // Indexes count content nodes, including whitespace text kept by the parser. Inserting at
        // 0, 1, 2 and so on puts the connectors at the start of the Service in list order.
        int index = 0;
        for (Connector connector : connectors)
        {
            if (connector instanceof HttpsConnector)
            {
                service.addContent(index, ((HttpsConnector) connector).toElement());
            }
            else if (connector instanceof HttpConnector)
            {
                service.addContent(index, ((HttpConnector) connector).toElement());
            }
            else if (connector instanceof AjpConnector)
            {
                service.addContent(index, ((AjpConnector) connector).toElement());
            }

            // The index advances even for an entry that matches none of the three types.
            index++;
        }

        // Check the Listeners in the Server Element. Add the listener containers if doesn't exists
        if (serverElement.getChild("Listener") == null)
        {
            // Each listener is inserted at index 0, so AprLifecycleListener ends up first and ThreadLocalLeakPreventionListener last
            serverElement.addContent(0, new Listener("org.apache.catalina.core.ThreadLocalLeakPreventionListener", false).toListenerElement());
            serverElement.addContent(0, new Listener("org.apache.catalina.mbeans.GlobalResourcesLifecycleListener", false).toListenerElement());
            serverElement.addContent(0, new Listener("org.apache.catalina.core.JreMemoryLeakPreventionListener", false).toListenerElement());
            serverElement.addContent(0, new Listener("org.apache.catalina.core.JasperListener", false).toListenerElement());
            // These defaults are added only when the Server has no Listener at all. Existing
            // listeners are never merged with them.
            serverElement.addContent(0, new Listener("org.apache.catalina.core.AprLifecycleListener", true).toListenerElement());
        }

        // Check the Engine in the Engine Service. Add it if doesn't exists
        if (service.getChild("Engine") == null)
        {
            Engine engine = new Engine();
            service.addContent(engine.toEngineElement());
        }

        // Generate the XML content
        serverElement.detach();
        Document document = new Document();
        document.setRootElement(serverElement);

        Format format = Format.getPrettyFormat();
        format.setEncoding("ISO-8859-1");
        // Line endings follow the platform the output is produced on.
        format.setLineSeparator(System.getProperty("line.separator"));

        XMLOutputter out = new XMLOutputter(format);
        out.output(document, os);
    }

}
