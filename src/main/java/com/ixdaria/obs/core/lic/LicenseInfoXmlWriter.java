/*
 * Writes a license record (LicenseInfo2) as UTF-8 XML through a SAX TransformerHandler, and reads
 * one back through LicenseXmlParser and LicenseHandler. The written document has a root element
 * carrying license and server attributes. Inside it come one child element and a mac element per
 * address, then a local-ip-list for request records only, and a contact element. Then come a users
 * element per license period, nesting user, bset and dest elements, and finally module-usage.
 * While writing, period and user values, and per-group MSES counts, are also sent to the system
 * logger. readLicense returns whatever licenseInfo holds after parsing; setLicense must be called
 * before a write unless the default empty request record is wanted.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * <p>Wraps logic to parse an XML file to load information into the LicenseInfo Object.</p>
 */
public class LicenseInfoXmlWriter
    implements LicenseIO
{
    /**
     * Contains the parsed data from the file.
     */
    LicenseInfo2 licenseInfo = new ReqInfo2();

    /**
     * The root and child element and attribute names come from LicenseConstants, so the writer and
     * any reader using the same constants agree on them.
     */
    protected static final String rootElementName = LicenseConstants.ROOT_ELEMENT_NAME;
   

    protected static final String firstAttrName = LicenseConstants.ROOT_FIRST_ATTR_NAME;
    
    protected static final String secondAttrName = LicenseConstants.ROOT_SECOND_ATTR_NAME;

    protected static final String childElementName = LicenseConstants.CHILD_ELEMENT_NAME;

    protected static final String childFirstAttrName = LicenseConstants.CHILD_FIRST_ATTR_NAME;

    protected static final String childSecondAttrName = LicenseConstants.CHILD_SECOND_ATTR_NAME;

    protected static final String childThirdAttrName = LicenseConstants.CHILD_THIRD_ATTR_NAME;

    static final String childFourthAttrName = LicenseConstants.CHILD_FOURTH_ATTR_NAME;

    /** The child attributes under the names LicenseHandler reads them by (the order LicenseInfo keeps them in). */
    static final String userNameAttrName = childFirstAttrName;
    static final String productCodeAttrName = childSecondAttrName;
    static final String signatureAttrName = childThirdAttrName;
    static final String legacyCodeAttrName = childFourthAttrName;

    /**
     * Attribute names written only by this class; the child's fifth and sixth attributes are not
     * exposed under reader-facing aliases.
     */
    private static final String childFifthAttrName = LicenseConstants.CHILD_FIFTH_ATTR_NAME;

    private static final String childSixthAttrName = LicenseConstants.CHILD_SIXTH_ATTR_NAME;

    /**
     * Used both for mac elements and for each local-ip element.
     */
    protected static final String macAttrName = LicenseConstants.ADDRESS_ATTR_NAME;

    private static final String unusedAttrName = LicenseConstants.EXTRA_ATTR_NAME;

    /**
     * <p>Sets the license info to be written.</p>
     * @param licenseInfo the license info
     */
    @Override
    public void setLicense(LicenseInfo2 licenseInfo)
    {
    	// The type set here decides whether writeLocalIpList emits anything, because only ReqInfo2
    	// carries a local IP list.
    	this.licenseInfo = licenseInfo;
    }
    
    /**
     * <p>Returns the parsed LicenseInfo.</p>
     * @return the new license info that contains the parsed license.
     */
    @Override
    public LicenseInfo2 getLicense()
    {
    	return licenseInfo;
    }

    private LicenseXmlParser xmlParser;
    private LicenseHandler contentHandler;
    /**
     * LicenseIO implementation
     * @param is Input stream containing license xml
     */
    @Override
    public LicenseInfo2 readLicense(InputStream is)
    {
    	// The handler is given this writer itself; each call creates a new handler and parser and
    	// replaces the ones kept in the fields.
    	contentHandler = new LicenseHandler(this);
		xmlParser = new LicenseXmlParser(contentHandler);
	    try
	    {
	    	xmlParser.parse(is);		 
	    }
	    catch (SAXParseException spe)
	    {
	        // parse errors are ignored; whatever was read so far is returned
	    }
	    
	    return licenseInfo;
    }
    
    /**
     * LicenseIO implementation
     * @param os OutputStream that will contain license xml
     */
    @Override
    public void writeLicense(OutputStream os)
        throws IOException
    {
        Writer out = null;
        try
        {
            // The writer's UTF-8 charset matches the ENCODING output property set in
            // writeLicenseInfoTo. Closing the BufferedWriter in finally flushes buffered text and
            // also closes os, even when writing throws.
            out = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writeLicenseInfoTo(out);
        }
        finally
        {
            if (null != out)
            {
                out.close();
            }
        }
    }

    /**
     * <p> Writes contents of object to file stream passed in as param.</p>
     * @param out A Writer to the file to save the license
     */
    public void writeLicenseInfoTo(Writer out)
    {
        try
        {
	        // Create a transform factory instance.
	        SAXTransformerFactory tf = (SAXTransformerFactory)SAXTransformerFactory.newInstance();
                                                 
	        StreamResult streamResult = new StreamResult(out);
	                                                 
	        // Create a TransformerHandler for handling a INPUT SOURCE (parsing) 
	        // and then transforming it into a RESULT (streamResult).
	        TransformerHandler hd = tf.newTransformerHandler();
	       
	        Transformer serializer = hd.getTransformer();
	        // Sets the encoding named in the XML declaration; it has to agree with the charset of
	        // the Writer passed in.
	        serializer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");                 
	                                                 
	        hd.setResult(streamResult);
	       
	        // SAX events must run in order: startDocument, each startElement matched by an
	        // endElement in nesting order, then endDocument.
	        hd.startDocument();            
      
	        // Attributes collected before startElement become the root's attributes; the element
	        // itself opens only once they are all added.
	        AttributesImpl atts = new AttributesImpl();
	                 
	        /*Root element attributes*/
        	atts.addAttribute("","",firstAttrName,"CDATA",licenseInfo.getFirstAttrValue());

        	atts.addAttribute("","",secondAttrName,"CDATA",licenseInfo.getSecondAttrValue());
        	
        	atts.addAttribute("","","reason","CDATA",licenseInfo.getReason());
        	
	    	atts.addAttribute("", "", "local-ip", "CDATA",licenseInfo.getServerInfo().getLocalIp());
	    	atts.addAttribute("", "", "local-port", "CDATA",licenseInfo.getServerInfo().getLocalPort());
	    	atts.addAttribute("", "", "domain-name", "CDATA",licenseInfo.getServerInfo().getDomainName());
	    	atts.addAttribute("", "", "domain-user", "CDATA",licenseInfo.getServerInfo().getDomainUser());
	    	atts.addAttribute("", "", "server-url", "CDATA",licenseInfo.getServerInfo().getServerUrl());
	    	atts.addAttribute("", "", "locale", "CDATA",licenseInfo.getServerInfo().getLocale());
	    	atts.addAttribute("", "", "admin-name", "CDATA",licenseInfo.getServerInfo().getAdminName());
	    	atts.addAttribute("", "", "admin-email", "CDATA",licenseInfo.getServerInfo().getAdminEmail());
	    	// Taken from the clock at write time in milliseconds since the epoch, not from
	    	// licenseInfo, so two writes of the same record differ here.
	    	atts.addAttribute("", "", "current-time", "CDATA", Long.toString(System.currentTimeMillis()));
	    	atts.addAttribute("", "", "mismatch", "CDATA",licenseInfo.getServerInfo().isMismatch()? "Y":"N");
	    	atts.addAttribute("", "", "os", "CDATA",licenseInfo.getServerInfo().getOs());

	    	atts.addAttribute("", "", "number-of-obm-users", "CDATA", licenseInfo.getServerInfo().getNumberOfObmUsers());
	    	atts.addAttribute("", "", "number-of-acb-users", "CDATA", licenseInfo.getServerInfo().getNumberOfAcbUsers());
	    	atts.addAttribute("", "", "number-of-backups", "CDATA", licenseInfo.getServerInfo().getNumberOfBackups());
	    	atts.addAttribute("", "", "version", "CDATA", licenseInfo.getServerInfo().getVersion());
	    	atts.addAttribute("", "", "request-free-lic", "CDATA", licenseInfo.isRequestFreeLicense() ? "Y":"N");
	    	atts.addAttribute("", "", "mbid", "CDATA", licenseInfo.getServerInfo().getMbid());
	    	atts.addAttribute("", "", "cbs-bset", "CDATA", licenseInfo.getCbsBSet());
	    	atts.addAttribute("", "", "token", "CDATA", licenseInfo.getToken());
	    	

	        hd.startElement("", "", rootElementName, atts);

		    // A fresh attribute set for each element keeps the root attributes from being repeated
		    // on the child.
		    atts = new AttributesImpl();
		                    
		    atts.addAttribute("", "", childFirstAttrName, "CDATA",licenseInfo.getChildFirstAttrValue());        
		    atts.addAttribute("", "", childSecondAttrName, "CDATA",licenseInfo.getChildSecondAttrValue()); 
		    atts.addAttribute("", "", childThirdAttrName, "CDATA",licenseInfo.getChildThirdAttrValue());		     
		    atts.addAttribute("", "", childFourthAttrName, "CDATA",licenseInfo.getChildFourthAttrValue());      
		    // The string concatenation turns whatever this getter returns into text; a null
		    // reference becomes the text "null".
		    atts.addAttribute("", "", childFifthAttrName, "CDATA",licenseInfo.getChildFifthAttrValue()+"");
		    atts.addAttribute("", "", childSixthAttrName, "CDATA","1");   
		    atts.addAttribute("", "","random-key", "CDATA", licenseInfo.getServerInfo().getRandomKey());
		    
		    // The child element is empty: it is opened and closed at once, so it carries only
		    // attributes.
		    hd.startElement("", "", childElementName, atts);
		    hd.endElement("", "", childElementName);
 		
	        for (String macAdr : licenseInfo.getMacList())
	        {
		        atts = new AttributesImpl();
		        atts.addAttribute("", "", macAttrName, "CDATA", macAdr);
		                        
		        // Mac addresses are logged only when the debug flag is on and a ServerConfig
		        // instance exists, whereas the period values below are logged on every write.
		        if (DebugFlags.licErrDebug)
		        {
		        	if (ServerConfig.getInstance() != null)
		        	{
		        		
	                    ServerConfig.getSystemLogger().log(macAttrName + "=" + macAdr, "", "", Type.LicenseInfo);
		        	}
		        }
                        
		                        
		        hd.startElement("", "", "mac", atts); 
		        hd.endElement("", "", "mac");
	        }
 	
	        // Placed after the mac elements and before contact, so the local IP list appears in
	        // that position within the root.
	        writeLocalIpList(licenseInfo, hd, atts);
	        
	        atts = new AttributesImpl();
		                
					
            atts.addAttribute("", "", "company-name", "CDATA", licenseInfo.getServerInfo().getCompanyName());
            atts.addAttribute("", "", "contact-name", "CDATA", licenseInfo.getServerInfo().getContactName());
            atts.addAttribute("", "", "contact-email", "CDATA", licenseInfo.getServerInfo().getContactEmail());
            atts.addAttribute("", "", "contact-phone", "CDATA", licenseInfo.getServerInfo().getContactPhone());

            hd.startElement("", "", "contact", atts);
            hd.endElement("", "", "contact");
        
        
	        // Each period becomes a users element carrying its five values as attributes, with
	        // user elements nested inside it.
	        for(Iterator i = licenseInfo.getPeriodList().iterator(); i.hasNext();)
	        {
	        	LicensePeriod licensePeriod = (LicensePeriod) i.next();
	        	
		        atts = new AttributesImpl();
		        
		        String period = licensePeriod.getPeriod();
		        String numberOfUser = licensePeriod.getNumberOfUser();
		        String remarks = licensePeriod.getRemarks();
		        String date = licensePeriod.getDate();
			    String timezone = licensePeriod.getTimezone();
			        
			    atts.addAttribute("", "", "period", "CDATA", period);
			    ServerConfig.getSystemLogger().log("period" + "=" + period, "", "", Type.LicenseInfo);
			    
			    atts.addAttribute("", "", "numberOfUser", "CDATA", numberOfUser);
			    ServerConfig.getSystemLogger().log("numberOfUser" + "=" + numberOfUser, "", "", Type.LicenseInfo);
			    
			    atts.addAttribute("", "", "remarks", "CDATA", remarks);
			    ServerConfig.getSystemLogger().log("remarks" + "=" + remarks, "", "", Type.LicenseInfo);
			    
			    atts.addAttribute("", "", "date", "CDATA", date);
			    ServerConfig.getSystemLogger().log("date" + "=" + date, "", "", Type.LicenseInfo);
			    
			    atts.addAttribute("", "", "timezone", "CDATA", timezone);
			    ServerConfig.getSystemLogger().log("timezone" + "=" + timezone, "", "", Type.LicenseInfo);
		                        
		        hd.startElement("", "", "users", atts);
		        
		        // MSESQuotaCounter and DAG are per period. The counter counts users whose MSES
		        // pair is "Y", grouped by name with the *DAG separator removed. When a name pair
		        // starts a different group, the count is logged against the previous group and
		        // reset. An MSES pair that comes before its user's name pair is counted toward the
		        // group that was current before it.
		        int MSESQuotaCounter = 0;
		        
		        String DAG = "";
		        
		        for (Iterator it = licensePeriod.getUserList().iterator(); it.hasNext();)
		        {
                    atts = new AttributesImpl();
	                User user = (User)it.next();
	                
	                String userName = "";
	                // For a DAG user, pairs after the name pair are not logged, but pairs listed
	                // before it still are, because isDAG is set only when the name pair is
	                // reached.
	                boolean isDAG = false;
                    
                    for (Iterator<DataPair> it2 = user.getDataList().iterator(); it2.hasNext();)
                    {
                    	DataPair pair = it2.next();

	                    String _name = pair.getKey();
	                    String value = pair.getValue();
	                    if ("name".equals(_name))
	                    {
	                    	userName = value;
	                    	
	                    	String _tempDAG = Util.removeDAGSeparator(userName, "*DAG");
	                    	
	                    	if (DAG.length() > 0)
	                    	{
	                        	if (!DAG.equals(_tempDAG))
	                        	{
	                                ServerConfig.getSystemLogger().log("MSESQuota" + "=" + MSESQuotaCounter, DAG, "", Type.LicenseInfo);
	                                MSESQuotaCounter = 0;
	                        	}
	                    	}
                    		
	                    	if (userName.contains("*DAG"))
	                    	{
	                    		isDAG = true;
	                    		DAG = Util.removeDAGSeparator(userName, "*DAG");
	                    	}
	                    	else
	                    	{
	                    		DAG = userName;
	                    	}
	                    	
	                    	
	                    }
	                    else if ("MSES".equals(_name))
	                    {
	                    	if ("Y".equals(value))
	                    		MSESQuotaCounter++;
	                    }
	                    
	                    if (!isDAG)
	                    {
		                    ServerConfig.getSystemLogger().log(_name + "=" + value, userName, "", Type.LicenseInfo);
	                    }

                        // Every pair of the user, including name and MSES, becomes an attribute in
                        // data-list order.
                        atts.addAttribute("", "", _name, "CDATA",value);
                    }//for
				    
                            
                            
				    hd.startElement("", "", "user", atts);
				        
                    // backup sets of the user
                    List bsetList = user.getBSetList();
                        
                    // Nesting is user, then bset, then dest, each built from its record's data
                    // list in list order; a user with no sets gets an empty user element.
                    if (bsetList.size() > 0)
                    {
                        for (Iterator it3 = bsetList.iterator(); it3.hasNext();)
                        {
                            atts = new AttributesImpl();
                            BSet bset = (BSet) it3.next();
                                
                            for (Iterator<DataPair> it4 = bset.getDataList().iterator(); it4.hasNext();)
	                        {
	                            DataPair pair = it4.next();
	                            atts.addAttribute("", "", pair.getKey(), "CDATA", StringUtil.escapeXML(pair.getValue()));
	                        }                                                      
	                                
                            hd.startElement("", "", "bset" , atts);
                                    
                            // destinations of the backup set
                            List destList = bset.getDestList();
	                                
                            // A set with no destinations still gets an open and closed bset
                            // element.
                            if (destList.size() > 0)
                            {
                                for (Iterator it5 = destList.iterator(); it5.hasNext();)
                                {
                                    atts = new AttributesImpl();
                                        
                                    Dest dest = (Dest) it5.next();
                                    for (Iterator<DataPair> it6 = dest.getDataList().iterator(); it6.hasNext();)
                                    {
                                    	DataPair pairy = it6.next();
                                        atts.addAttribute("", "", pairy.getKey(), "CDATA", StringUtil.escapeXML(pairy.getValue()));
    	                            }
    	                                    
                                    hd.startElement("", "", "dest", atts);
                                    hd.endElement("", "", "dest");
    	                        }//for
    	                    }//if destlist > 0
    	                    
    	                    hd.endElement("", "", "bset");
    	                }//for bset
                    }//if bsetlist > 0
                            
                    hd.endElement("", "",  "user");
                }
                
				// Logs the count for the last group of the period, which no later name change
				// would otherwise trigger; a period with no users logs nothing.
				if (DAG.length() > 0)
				{
					String _tempDAG = Util.removeDAGSeparator(DAG, "*DAG");
					
                    ServerConfig.getSystemLogger().log("MSESQuota" + "=" + MSESQuotaCounter, _tempDAG, "", Type.LicenseInfo);
				}

                hd.endElement("", "",  "users");
    	    }//for period
        
	        // module-usage is the last child of the root, written after every period.
	        atts = new AttributesImpl();

            atts.addAttribute("", "", "number-of-exchange", "CDATA", licenseInfo.getModuleUsage().getNumberOfExchange());
            atts.addAttribute("", "", "number-of-mapi-mailbox", "CDATA", licenseInfo.getModuleUsage().getNumberOfMapiMailbox());
            atts.addAttribute("", "", "number-of-mssql", "CDATA", licenseInfo.getModuleUsage().getNumberOfMssql());
            atts.addAttribute("", "", "number-of-oracle", "CDATA", licenseInfo.getModuleUsage().getNumberOfOracle());
            atts.addAttribute("", "", "number-of-domino", "CDATA", licenseInfo.getModuleUsage().getNumberOfDomino());
            atts.addAttribute("", "", "number-of-notes", "CDATA", licenseInfo.getModuleUsage().getNumberOfNotes());
            atts.addAttribute("", "", "number-of-in-file-delta", "CDATA", licenseInfo.getModuleUsage().getNumberOfInFileDelta());
            atts.addAttribute("", "", "number-of-shadow-copy", "CDATA", licenseInfo.getModuleUsage().getNumberOfShadowCopy());
            atts.addAttribute("", "", "number-of-nas-client", "CDATA", licenseInfo.getModuleUsage().getNumberOfNasClient());
            atts.addAttribute("", "", "number-of-delta-merge", "CDATA", licenseInfo.getModuleUsage().getNumberOfDeltaMerge());
            atts.addAttribute("", "", "nas-server", "CDATA", licenseInfo.getModuleUsage().getNasServer());
            atts.addAttribute("", "", "ubs", "CDATA", licenseInfo.getModuleUsage().getUbs());
            atts.addAttribute("", "", "ha", "CDATA", licenseInfo.getModuleUsage().getHa());
            atts.addAttribute("", "", "number-of-ms-vm", "CDATA", licenseInfo.getModuleUsage().getNumberOfMsVm());
            atts.addAttribute("", "", "number-of-vmware", "CDATA", licenseInfo.getModuleUsage().getNumberOfVmware());
            atts.addAttribute("", "", "number-of-mobile", "CDATA", licenseInfo.getModuleUsage().getNumberOfMobile());
            atts.addAttribute("", "", "number-of-ms-vm-socket", "CDATA", licenseInfo.getModuleUsage().getNumberOfMsVmSocket());
            atts.addAttribute("", "", "number-of-vmware-socket", "CDATA", licenseInfo.getModuleUsage().getNumberOfVmwareSocket());
            atts.addAttribute("", "", "number-of-replication-obm", "CDATA", licenseInfo.getModuleUsage().getNumberOfReplicationObm());
            atts.addAttribute("", "", "number-of-replication-acb", "CDATA", licenseInfo.getModuleUsage().getNumberOfReplicationAcb());
            atts.addAttribute("", "", "number-of-office365-mail", "CDATA", licenseInfo.getModuleUsage().getNumberOfOffice365Mail());
            atts.addAttribute("", "", "number-of-granular-restore", "CDATA", licenseInfo.getModuleUsage().getNumberOfGranularRestore());
            atts.addAttribute("", "", "number-of-qnap", "CDATA", licenseInfo.getModuleUsage().getNumberOfQnap());
            atts.addAttribute("", "", "number-of-mobile-v2", "CDATA", licenseInfo.getModuleUsage().getNumberOfMobileV2());

            hd.startElement("", "", "module-usage", atts);
            hd.endElement("", "", "module-usage");


            // Closes the root element; endDocument then finishes the output to the Writer.
            hd.endElement("", "",  rootElementName);
	        
	        hd.endDocument();       
        }
        catch(TransformerConfigurationException tc)
        {
            tc.toString();
        }
        catch(SAXException saxe)
        {
            saxe.toString();
        }
    }
    
    /**
     * Writes the local IP list; only a license request carries one.
     */
    protected void writeLocalIpList(LicenseInfo2 Info, TransformerHandler hd, AttributesImpl atts)
    	throws SAXException
    {
        // A record that is not a ReqInfo2 gets no local-ip-list element at all, not even an empty
        // one.
        if (!(Info instanceof ReqInfo2))
        {
        	return;
        }
        
        AttributesImpl _atts = new AttributesImpl();
        
        // The list element takes an empty attribute set; each local IP becomes its own child
        // element carrying one attribute.
        hd.startElement("", "", "local-ip-list", _atts);
    	
    	for (String localIp : ((ReqInfo2) Info).getLocalIpList())
        {
    		_atts = new AttributesImpl();
	        _atts.addAttribute("", "", macAttrName, "CDATA", localIp);
	        	                        
	        hd.startElement("", "", "local-ip", _atts); 
	        hd.endElement("", "", "local-ip");
        }
    	
    	hd.endElement("", "",  "local-ip-list");
    }
}
