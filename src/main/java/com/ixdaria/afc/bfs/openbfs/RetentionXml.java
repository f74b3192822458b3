package com.ixdaria.afc.bfs.openbfs;

import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SaxParser;

public class RetentionXml
{
	/**
	 * Starts below "5.2", so a file without a retention_version attribute makes parse return an
	 * empty list.
	 */
	String retentionVersion = new String("0");
	/**
	 * parse never resets times or retentionVersion, so a second parse on the same object appends
	 * to the result of the first.
	 */
	ArrayList<String> times = new ArrayList<String>();
    private SaxParser sax;
    private RetentionHandler handler;

    // the time list is only returned for retention version 5.2 or later
    public ArrayList<String> parse(InputStream in) {
    	handler = new RetentionHandler(this);
		sax = new SaxParser(handler);
		sax.parse(in);
		// Versions compare as strings, character by character, so "5.10" sorts below "5.2" here.
		// The live times list is returned, not a copy.
		if("5.2".compareTo(retentionVersion) <= 0){
			return times;
		}else{
			return new ArrayList<String>(0);
		}
    }
    
    /**
     * Writes a version 5.2 retention file. Only the first ten characters of retentionJobID, a
     * yyyy-MM-dd date, feed the time-list entries; a shorter ID gives a backup-job element with no
     * entries.
     */
    public void write(Writer fileWriter, String retentionJobID, List<String> listAndDeleteTimes) {
        try {
            StreamResult streamResult = new StreamResult(fileWriter);
            SAXTransformerFactory tf = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
            TransformerHandler hd = tf.newTransformerHandler();
            Transformer serializer = hd.getTransformer();
            serializer.setOutputProperty(OutputKeys.ENCODING, "UTF8");
            hd.setResult(streamResult);
            hd.startDocument();
            AttributesImpl atts = new AttributesImpl();            
            atts.addAttribute("", "", "retention_version", "CDATA", "5.2");
            hd.startElement("", "", "retention", atts);
            // The attribute set is reused, so it is cleared before each element.
            atts.clear();
            atts.addAttribute("", "", "id", "CDATA", retentionJobID);
            hd.startElement("", "", "backup-job", atts);
            
            String today = DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
            if(retentionJobID.length() >= 10){
	            // A job dated today is written first and skipped again in the loop, so it appears
	            // only once.
	            if (today.equals(retentionJobID.substring(0, 10))) {
	                atts.clear();
	                atts.addAttribute("", "", "time", "CDATA", retentionJobID.substring(0, 10));
	                hd.startElement("", "", "time-list", atts);
	                hd.endElement("", "", "time-list");
	            }
	
	            for (Iterator itr = listAndDeleteTimes.iterator(); itr.hasNext();) {
	                atts.clear();
	                String value = (String) itr.next();
	                // Plain string order is date order here because yyyy-MM-dd is fixed width and
	                // zero padded. Times later than the job date are left out.
	                if (value.compareTo(retentionJobID.substring(0, 10)) > 0 || (value.equals(retentionJobID.substring(0, 10)) && today.equals(retentionJobID.substring(0, 10)))) {
	                    continue;
	                }
	                atts.addAttribute("", "", "time", "CDATA", value);
	                hd.startElement("", "", "time-list", atts);
	                hd.endElement("", "", "time-list");
	            }
            }
            hd.endElement("", "", "backup-job");
            hd.endElement("", "", "retention");
            
            hd.endDocument();
        } catch (TransformerConfigurationException ex) {
            ex.toString();
        } catch (SAXException ex) {
            ex.toString();
        }
    }
}
