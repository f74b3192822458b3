/*
 * Serialises one SurveyRecord to XML by streaming SAX events through a TransformerHandler into the
 * caller's Writer. The document has a root element built from record and terms fields, a product
 * element, one mac element per feature, and a server element describing this machine. It ends with
 * a clients element that holds per-value counts for os, cpu, ram, hv and tz, followed by bset
 * entries. setRecord must be called before writeXml, and createRecord hands back the same record.
 */
package com.ixdaria.obs.core.util.survey;

import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenseXml;
import com.ixdaria.obs.core.lic.LicenseRecord;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map.Entry;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class SurveyXmlReport extends LicenseXml
{
    /**
     * Read through getRecord for nearly every attribute. If it is null, writeXml fails with a
     * NullPointerException, which neither catch block handles.
     */
    private SurveyRecord record;

    /**
     * Elements are written in a fixed order, and each start is matched by an end. Dropping or
     * reordering an endElement produces malformed XML.
     */
    @Override
    public void writeXml(Writer writer)
    {
        // Hold StreamResult
        StreamResult streamResult;
        try
        {
            streamResult = new StreamResult(writer);
            // newInstance returns a plain TransformerFactory, so this cast needs an implementation
            // with SAX support; otherwise it throws ClassCastException, which is not caught.
            SAXTransformerFactory tf = (SAXTransformerFactory) SAXTransformerFactory.newInstance();

            TransformerHandler hd = tf.newTransformerHandler();
            Transformer serializer = hd.getTransformer();
            serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            // The result must be attached before startDocument, because events are serialised to
            // it as they arrive.
            hd.setResult(streamResult);
            hd.startDocument();
            AttributesImpl atts = new AttributesImpl();

            // Create root tag
            atts.addAttribute("", "", super.licenseIdAttribute, "CDATA", getRecord().getType());
            atts.addAttribute("", "", super.keyAttribute, "CDATA", getRecord().getExpiry());
            atts.addAttribute("", "", "reason", "CDATA", getRecord().getName());
            atts.addAttribute("", "", "local-ip", "CDATA", getRecord().getTerms().getAddress());
            // addAttribute takes String values, so getPort and the other terms getters used here
            // must return strings.
            atts.addAttribute("", "", "local-port", "CDATA", getRecord().getTerms().getPort());
            atts.addAttribute("", "", "remote-ip", "CDATA", getRecord().getTerms().getServerId());
            // getData() is dereferenced here, so a record without SurveyData fails before the root
            // element is written.
            atts.addAttribute("", "", "period", "CDATA", getRecord().getData().getPeriod());          
            hd.startElement("", "", super.rootElementName, atts);

            // Create product element
            atts = new AttributesImpl();
            // The product attributes take their values from getVersion, getHostId and
            // getRegistrationDate, in that order.
            atts.addAttribute("", "", super.productIdAttribute, "CDATA", getRecord().getVersion());
            atts.addAttribute("", "", super.productNameAttribute, "CDATA", getRecord().getHostId());
            atts.addAttribute("", "", super.productTypeAttribute, "CDATA", getRecord().getRegistrationDate());
            hd.startElement("", "", productElementName, atts);
            hd.endElement("", "", productElementName);

            // Create macs
            ArrayList featureList = getRecord().getFeatures();
            String macStr;
            for(Iterator i = featureList.iterator(); i.hasNext();)
            {
                macStr = (String) i.next();
                atts = new AttributesImpl();
                atts.addAttribute("", "", super.macAttribute, "CDATA", macStr);
                // Logging happens only when the debug flag is on and a log service exists. It
                // records each value as it is written.
                if(DebugFlags2.licErrDebug && ServerContext.getLogService() != null)
                    ServerContext.getSystemLog().log(super.macAttribute + "=" + macStr, "", "", SystemLog.Type.LicenseInfo);
                hd.startElement("", "", "mac", atts);
                hd.endElement("", "", "mac");
            }
            
            atts = new AttributesImpl();
            SurveyData ssdata = getRecord().getData();
            ComputerInfo si = ssdata.getComputerInfo();
            // Both branches emit a server element with the same five attributes. With no computer
            // info, the values are empty strings, so readers always find the attributes.
            if(si != null)
            {
                atts.addAttribute("", "", "os", "CDATA", ssdata.getComputerInfo().getEncryptedOSNameWithArch());
                // Appending "" turns each value into a String, whatever type the getter returns; a
                // null value becomes the text "null".
                atts.addAttribute("", "", "cpu", "CDATA", ssdata.getComputerInfo().getEncryptedCpuModel() + "");
                atts.addAttribute("", "", "ram", "CDATA", ssdata.getComputerInfo().getEncryptedRamSize() + "");
                atts.addAttribute("", "", "tz", "CDATA", ssdata.getComputerInfo().getEncryptedTimezone() + "");
                atts.addAttribute("", "", "hv", "CDATA", ssdata.getComputerInfo().getEncryptedSystemModel() + "");                
                hd.startElement("", "", "server", atts);
                hd.endElement("", "", "server");
            }
            else
            {
                atts.addAttribute("", "", "os", "CDATA", "");
                atts.addAttribute("", "", "cpu", "CDATA", "");
                atts.addAttribute("", "", "ram", "CDATA", "");
                atts.addAttribute("", "", "tz", "CDATA", "");
                atts.addAttribute("", "", "hv", "CDATA", "");          
                hd.startElement("", "", "server", atts);
                hd.endElement("", "", "server");                
            }
            
            // Each count group below becomes a run of child elements of this one, written as <name
            // v="value" c="count"/>.
            atts = new AttributesImpl();
            hd.startElement("", "", "clients", atts);

            // atts is cleared for each entry, so each element gets only its own attributes.
            for(Iterator i = ssdata.getCounts().getOsCounts().entrySet().iterator(); i.hasNext();)
            {
                Entry entry = (Entry)i.next();
                atts.clear();
                atts.addAttribute("", "", "v", "CDATA", (String)entry.getKey());
                // The map value must be an Integer. For example, the entry "x" mapped to 3 is
                // written as <os v="x" c="3"/>. Entries follow HashMap iteration order, not
                // insertion or sorted order.
                atts.addAttribute("", "", "c", "CDATA", (((Integer)entry.getValue()).intValue()) + "");
                hd.startElement("", "", "os", atts);
                hd.endElement("", "", "os");            
            }
            
            for(Iterator i = ssdata.getCounts().getCpuCounts().entrySet().iterator(); i.hasNext();)
            {
                Entry entry = (Entry)i.next();
                atts.clear();
                atts.addAttribute("", "", "v", "CDATA", (String)entry.getKey());
                atts.addAttribute("", "", "c", "CDATA", (((Integer)entry.getValue()).intValue()) + "");
                hd.startElement("", "", "cpu", atts);
                hd.endElement("", "", "cpu");            
            }
            
            for(Iterator i = ssdata.getCounts().getRamCounts().entrySet().iterator(); i.hasNext();)
            {
                Entry entry = (Entry)i.next();
                atts.clear();
                atts.addAttribute("", "", "v", "CDATA", (String)entry.getKey());
                atts.addAttribute("", "", "c", "CDATA", (((Integer)entry.getValue()).intValue()) + "");
                hd.startElement("", "", "ram", atts);
                hd.endElement("", "", "ram");            
            }
            
            for(Iterator i = ssdata.getCounts().getHvCounts().entrySet().iterator(); i.hasNext();)
            {
                Entry entry = (Entry)i.next();
                atts.clear();
                atts.addAttribute("", "", "v", "CDATA", (String)entry.getKey());
                atts.addAttribute("", "", "c", "CDATA", (((Integer)entry.getValue()).intValue()) + "");
                hd.startElement("", "", "hv", atts);
                hd.endElement("", "", "hv");            
            }
            
            for(Iterator i = ssdata.getCounts().getTzCounts().entrySet().iterator(); i.hasNext();)
            {
                Entry entry = (Entry)i.next();
                atts.clear();
                atts.addAttribute("", "", "v", "CDATA", (String)entry.getKey());
                atts.addAttribute("", "", "c", "CDATA", (((Integer)entry.getValue()).intValue()) + "");
                hd.startElement("", "", "tz", atts);
                hd.endElement("", "", "tz");            
            }
            
            // bset is expected to map String keys to Integer counts, like the SurveyCounter maps.
            // A different type causes a ClassCastException.
            for(Iterator i = ssdata.getBset().entrySet().iterator(); i.hasNext();)
            {
                Entry entry = (Entry)i.next();
                atts.clear();
                atts.addAttribute("", "", "v", "CDATA", (String)entry.getKey());
                atts.addAttribute("", "", "c", "CDATA", (((Integer)entry.getValue()).intValue()) + "");
                hd.startElement("", "", "bset", atts);
                hd.endElement("", "", "bset");            
            }

            // clients must close before the root element, and endDocument comes last so the
            // handler flushes the completed document.
            hd.endElement("", "", "clients");

            hd.endElement("", "", super.rootElementName);

            hd.endDocument();

        }
        catch(TransformerConfigurationException ex)
        {
            // Configuration and SAX failures stop the output without being reported to the caller.
            // Anything already written stays in the Writer as a partial document.
            ex.toString();
        }
        catch(SAXException ex)
        {
            ex.toString();
        }
    }

    public void setRecord(SurveyRecord survey)
    {
        this.record = survey;
    }

    public SurveyRecord getRecord()
    {
        return this.record;
    }
    
    @Override
    public LicenseRecord createRecord()
    {
        // Returns the record set by setRecord, which is null if setRecord has not been called.
        return getRecord();
    }
}
