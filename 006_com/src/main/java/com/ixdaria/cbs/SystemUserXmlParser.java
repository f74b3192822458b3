/*
 * Keeps the system users from one XML file in memory and writes them back. If the file does not
 * exist, the constructor first creates it with an empty system-users root. It then parses the file
 * with a SystemUserXmlHandler, which fills the users collection and sets dirty when it had to hash
 * a plain password. A dirty parse ends by rewriting the whole file from the collection, and
 * writeXml produces the text both for a new file and for that rewrite.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.lic.SaxLicenseParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class SystemUserXmlParser {

	/** Set when the loaded file has to be written again */
	boolean dirty = false;
	
	private SaxLicenseParser xmlParser;
    private SystemUserXmlHandler handler;
    /**
     * Filled by the handler during parsing and read by writeXml; it is built with a comparator on
     * the system user name.
     */
    Collection users = new RepBSetList(CbsComparators.sysUserNameComparator);
    private File xmlFile;

    /**
     * IO failures while creating or loading are logged to the system log and not thrown, so the
     * collection may be empty or only partly filled after construction.
     */
    public SystemUserXmlParser(File aFile) {
        xmlFile = aFile;        
        try {
            if (!xmlFile.exists()) {
                // The collection is still empty at this point, so the new file holds only the
                // system-users root element.
                createFile();
            }

            loadFile();
        } catch (IOException ioe) {
            ServerContext.getSystemLog().log("[SysUserXmlParser.IOException]", ioe, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError);
        }
    }

    /**
     * Obtain the collection of user information.
     */
    public Collection getUsers() {
        return users;
    }
    
    private void createFile()
    throws IOException {
        OutputStream output = null;
        try {      
            // Truncates the file and rewrites it from the current users collection.
            output = new FileOutputStream(xmlFile);
            writeToStream(output);
        } finally {    
            if (output != null) output.close();
        }
    }
       
    private void writeToStream(OutputStream aStream)
    throws IOException {
        Writer writer = null;
        try {
            // Closing the writer flushes the buffered text to the stream; this encoding matches
            // the one declared in the XML output.
            writer = new BufferedWriter(new OutputStreamWriter(aStream, "UTF8"));
        
            writeXml(writer);
        } finally {    
            if (writer != null) writer.close();
        }        
    }

    // write the users as XML
    public void writeXml(Writer aWriter) {
        try {
	    	BackupUser bu;
	    	MailServer ms;
	    	MailOptions kl;
	    	StreamResult result = new StreamResult(aWriter);
	        // A SAX transformer handler acts as the serializer: the start and end element calls
	        // below emit XML text straight into the writer.
	        SAXTransformerFactory tf = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
	        TransformerHandler st = tf.newTransformerHandler();
	        Transformer serializer = st.getTransformer();
	        serializer.setOutputProperty(OutputKeys.ENCODING, "UTF8");
            st.setResult(result);
            st.startDocument();
            st.startElement("", "", "system-users", new AttributesImpl());
            for (Iterator it = users.iterator(); it.hasNext(); ) {
            	bu = (BackupUser) it.next();
            	AttributesImpl attrs = new AttributesImpl();
            	attrs.addAttribute("", "", "name", "CDATA", bu.getUserName());
                attrs.addAttribute("", "", "password", "CDATA", bu.getPassword());
                attrs.addAttribute("", "", "role", "CDATA", bu.getRole());
                // Written as Y so the next load keeps the stored password as it is instead of
                // hashing it once more.
                attrs.addAttribute("", "", "hashed-pwd", "CDATA", "Y");
                // These attribute names are the ones SystemUserXmlHandler reads back, so renaming
                // one here needs the same change there.
                attrs.addAttribute("", "", "contact-name", "CDATA", bu.getDomain());
                attrs.addAttribute("", "", "contact-email", "CDATA", bu.getDescription());
                attrs.addAttribute("", "", "host-name", "CDATA", bu.getDisplayName());
                attrs.addAttribute("", "", "uid", "CDATA", bu.getLocale());
                attrs.addAttribute("", "", "enable-smtp-setting", "CDATA", bu.isEnabled()?"Y":"N");
            	st.startElement("", "", "user", attrs);
            	// job sub user
            	for (Iterator aliases = bu.getAliases().iterator(); aliases.hasNext(); ) {
            		String aliasName = aliases.next().toString();
            		attrs = new AttributesImpl();
                    attrs.addAttribute("", "", "name", "CDATA", aliasName);
                    st.startElement("", "", "subUser", attrs);
                    st.endElement("", "", "subUser");
            	}
            	// smtp servers 
            	for (Iterator servers = bu.getMailServers().iterator(); servers.hasNext(); ) {
            		ms = (MailServer) servers.next();
            		attrs = new AttributesImpl();
                    attrs.addAttribute("", "", "host-name", "CDATA", ms.getHostName());
                    attrs.addAttribute("", "", "login-name", "CDATA", ms.getAuthUser());
                    attrs.addAttribute("", "", "password", "CDATA", ms.getAuthPwd());
                    st.startElement("", "", "smtp-server", attrs);
                    st.endElement("", "", "smtp-server");
            	}
            	// sender
            	for (Iterator senders = bu.getRecipients().iterator(); senders.hasNext(); ) {
            		kl = (MailOptions) senders.next();
            		attrs = new AttributesImpl();
                    attrs.addAttribute("", "", "name", "CDATA", kl.getName());
                    attrs.addAttribute("", "", "email", "CDATA", kl.getAddress());
                    // The handler reads obm and acb back as the third and fourth MailOptions
                    // constructor arguments.
                    attrs.addAttribute("", "", "obm", "CDATA", kl.getSslEnabled()?"Y":"N");
                    attrs.addAttribute("", "", "acb", "CDATA", kl.getHtmlBody()?"Y":"N");
                    st.startElement("", "", "report-sender", attrs);
                    st.endElement("", "", "report-sender");
            	}
                st.endElement("", "", "user");
            }
            st.endElement("", "", "system-users");
            st.endDocument();
         } catch (TransformerConfigurationException tce) {
            tce.toString();
        } catch (SAXException se) {
        	se.toString();
        }
    }
    
    
    private void loadFile() throws IOException {
        InputStream input = null;
        try {      
            input = new FileInputStream(xmlFile);
            parseStream(input);
        } finally {    
            if (input != null) input.close();
        }
    }
    
    private void parseStream(InputStream aStream) 
    throws IOException {        
        // A new handler per parse resets dirty before any user is read.
        handler = new SystemUserXmlHandler(this);
        xmlParser = new SaxLicenseParser(handler);
        xmlParser.parse(aStream);
        // The rewrite happens only after the whole stream is parsed, so it includes every user the
        // file contained.
        if (dirty)
        	createFile();
    }
}
