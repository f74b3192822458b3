/*
 * Keeps a polling period and two lists, one of ChannelRequest and one of ChannelResponse, and
 * moves them to and from an XML file through JDOM. load parses a root element that carries a
 * numeric "period" attribute and optional "request" and "response" children. Each grandchild of
 * those becomes one request or response through its fromElement, and the held state is replaced.
 * save rebuilds the same shape from the held objects with each object's toElement. Both are
 * synchronized on the instance, while the getters and setters are not and hand out the live lists.
 */
package com.ixdaria.autoupdate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * The ChannelConfig is the persistence store which contain all required
 * configurations to initialize a XMLChannel.
 * Load and save configurations from/to file.
 */
public class ChannelConfig
{
    /**
     * Raw list expected to hold only ChannelRequest objects; save and toString cast each entry, so
     * anything else raises ClassCastException there.
     */
    private ArrayList requests;
    private ArrayList responses;
    private long period;

    /**
     * Creates a channel configuration with given period for operation.
     *
     * @param period long
     */
    public ChannelConfig(long period)
    {
        requests = new ArrayList();
        responses = new ArrayList();
        this.period = period;
    }

    /**
     * Returns the held list itself, so changes made by the caller are seen by later save and
     * toString calls; a later load swaps in a new list and leaves earlier references detached.
     */
    public ArrayList getRequests()
    {
        return requests;
    }

    public ArrayList getResponses()
    {
        return responses;
    }

    public long getPeriod()
    {
        return period;
    }

    public void setRequests(ArrayList requests)
    {
        this.requests = requests;
    }

    public void setResponses(ArrayList responses)
    {
        this.responses = responses;
    }

    /**
     * Returns the period read from the file, and any parse or format problem inside the try is
     * rethrown as ProtocolException2. The FileNotFoundException raised for a missing, empty or
     * non-numeric period is an IOException, so it lands in the IOException handler and surfaces
     * with the "Unable to open" message. Only the existence check before the try reaches the
     * caller as FileNotFoundException.
     */
    public synchronized long load(String path)
        throws FileNotFoundException, ProtocolException2
    {
        File configFile = new File(path);
        if (!configFile.exists())
            throw new FileNotFoundException(path + " not found");

        try
        {
            SAXBuilder builder = new SAXBuilder();
            Document doc = builder.build(configFile);
            Element config = doc.getRootElement();
            String pv = config.getAttributeValue("period");
            if (pv == null)
            {
                throw new FileNotFoundException("period not found");
            }

            if (pv.equals(""))
            {
                throw new FileNotFoundException("period not set");
            }

            try
            {
                // Assigned before the lists are parsed, so a child that fails later leaves this
                // new period and a partly filled request or response list in place.
                period = Long.parseLong(pv);
            }
            catch (NumberFormatException nfe)
            {
                throw new FileNotFoundException("period is not numeric");
            }

            Element requestSet = config.getChild("request");
            // A fresh list is created even when no "request" child exists, so loading a file
            // without one empties the requests rather than keeping the old ones.
            requests = new ArrayList();
            if (requestSet != null)
            {
                List children = requestSet.getChildren();
                for (Iterator iter = children.iterator(); iter.hasNext(); )
                {
                    Element request = (Element)iter.next();

                    ChannelRequest req = new ChannelRequest();
                    req.fromElement(request); // This method will throw exception when format needs to be changed

                    requests.add(req);
                }
            }

            Element responseSet = config.getChild("response");
            responses = new ArrayList();
            if (responseSet != null)
            {
                List children = responseSet.getChildren();
                for (Iterator iter = children.iterator(); iter.hasNext(); )
                {
                    Element targetResponse = (Element)iter.next();

                    ChannelResponse resp = new ChannelResponse();
                    resp.fromElement(targetResponse); // This method will throw exception when format needs to be changed

                    responses.add(resp);
                }
            }
        }
        catch (JDOMException jde)
        {
            throw new ProtocolException2("Xml parse error: " + jde.getLocalizedMessage());
        }
        catch (IOException e)
        {
            throw new ProtocolException2("Unable to open " + configFile.getAbsolutePath());
        }
        catch (IllegalStateException ise)
        {
            // Any IllegalStateException in the block is reported with a hint about the root tag;
            // the root element's name itself is never compared.
            throw new ProtocolException2("Please check if root-tag is <xmlchannel>");
        }
        catch (AuthenticationException ae)
        {
            // This catch and the two below translate what the fromElement methods throw: missing
            // or blank attributes arrive as TimeoutException2, and a payload element not named xce
            // arrives as ConnectionException2.
            throw new ProtocolException2("Element not found: " + ae.getLocalizedMessage());
        }
        catch (TimeoutException2 te)
        {
            throw new ProtocolException2("Element not set: " + te.getLocalizedMessage());
        }
        catch (ConnectionException2 ce)
        {
            throw new ProtocolException2("Element malformat: " + ce.getLocalizedMessage());
        }

        return period;
    }

    /**
     * Returns the file's last-modified time, read after the stream is closed so it reflects this
     * write. The FileOutputStream creates or truncates the target before anything is written to
     * it.
     */
    public synchronized long save(String absPathFilename)
        throws IOException
    {
        File targetFile = new File(absPathFilename);
        FileOutputStream sink = new FileOutputStream(targetFile);

        try
        {
            if (!targetFile.exists())
            {
                boolean result = targetFile.createNewFile();
                if (result)
                {
                    sink.flush();
                }
            }

            // Output mirrors what load reads: a root named xmlchannel with the period as an
            // attribute, e.g. period 3000 becomes period="3000".
            Element xmlChannel = new Element("xmlchannel");
            xmlChannel.setAttribute("period", String.valueOf(period));

            // Now we setup the request set
            Element requestSet = new Element("request");
            for (Iterator iter = requests.iterator(); iter.hasNext(); )
            {
                ChannelRequest cr = (ChannelRequest)iter.next();
                requestSet.addContent(cr.toElement());
            }

            // Now we setup the response set
            Element responseSet = new Element("response");
            for (Iterator iter = responses.iterator(); iter.hasNext(); )
            {
                ChannelResponse cr = (ChannelResponse)iter.next();
                responseSet.addContent(cr.toElement());
            }

            // Wrappers are added only when their list has entries; load accepts a missing wrapper
            // and yields an empty list, so an empty list round-trips.
            if (requests.size() != 0)
            {
                xmlChannel.addContent(requestSet);
            }

            if (responses.size() != 0)
            {
                xmlChannel.addContent(responseSet);
            }

            Document doc = new Document(xmlChannel);
            // Written pretty-printed and declared as ISO-8859-1.
            XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat().setEncoding(
                "ISO-8859-1"));
            outputter.output(doc, sink);
        }
        finally
        {
            // Closing in finally releases the file handle even when an element fails to convert or
            // output fails.
            sink.close();
        }

        return targetFile.lastModified();
    }

    /**
     * Lists the period, then each request and response on its own line, leaving out a section
     * heading when that list is empty.
     */
    public String toString()
    {
        String display = "";
        display += "Period: " + String.valueOf(period) + '\n';

        if (!requests.isEmpty())
        {
            display += "Request Set\n";
            for (Iterator iter = requests.iterator(); iter.hasNext(); )
            {
                ChannelRequest cr = (ChannelRequest)iter.next();
                display += cr.toString() + "\n";
            }
        }

        if (!responses.isEmpty())
        {
            display += "Response Set\n";
            for (Iterator iter = responses.iterator(); iter.hasNext(); )
            {
                ChannelResponse cr = (ChannelResponse)iter.next();
                display += cr.toString() + "\n";
            }
        }

        return display;
    }
}
