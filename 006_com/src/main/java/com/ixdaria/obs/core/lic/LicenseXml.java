/*
 * Serializes a record to XML and parses one back. writeXml builds, through a JAXP SAX transformer,
 * a root element carrying request and environment attributes, then an empty product element, one
 * mac element per address, a contact element, one users element per period with a user element per
 * user, and a module-usage element of limit counts. Along the way it logs user details and
 * per-group MSES counts to the system log. readRecord parses with SaxLicenseParser and
 * LicenseXmlHandler into the current licenseInfo, which starts as a RequestInfo.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class LicenseXml implements LicenseSerializer
{
	private SaxLicenseParser parser;
	private LicenseXmlHandler handler;
	/**
	 * Package visibility lets LicenseXmlHandler call its setters directly; setRecord swaps it, and
	 * createRecord returns this same instance rather than a new one.
	 */
	LicenseRecord licenseInfo;

	public LicenseXml()
	{
		licenseInfo = new RequestInfo();
	}

	protected static final String rootElementName = LicenceErrorCode.LICENSE_TAG;
	protected static final String licenseIdAttribute = LicenceErrorCode.LICENSE_ID_ATTR;
	protected static final String keyAttribute = LicenceErrorCode.KEY_ATTR;
	protected static final String productElementName = LicenceErrorCode.PRODUCT_TAG;
	protected static final String productIdAttribute = LicenceErrorCode.PRODUCT_ID_ATTR;
	protected static final String productNameAttribute = LicenceErrorCode.PRODUCT_NAME_ATTR;
	protected static final String productTypeAttribute = LicenceErrorCode.PRODUCT_TYPE_ATTR;
	/**
	 * Package visibility lets LicenseXmlHandler match this attribute and pass it to
	 * setProductCode.
	 */
	static final String productKeyAttribute = LicenceErrorCode.PRODUCT_KEY_ATTR;
	private static final String licenseCountAttribute = LicenceErrorCode.LICENSE_COUNT_ATTR;
	private static final String versionAttribute = LicenceErrorCode.VERSION_ATTR;
	protected static final String macAttribute = LicenceErrorCode.MAC_ATTR;
	private static final String contactElementName = LicenceErrorCode.CONTACT_TAG;

	// interface

	@Override
	public void setRecord( LicenseRecord record )
	{
		licenseInfo = record;
	}

	@Override
	public LicenseRecord createRecord()
	{
		return licenseInfo;
	}

	/**
	 * Fills the current record in place without clearing it, then returns that same instance.
	 */
	@Override
	public LicenseRecord readRecord( InputStream is )
	{
		handler = new LicenseXmlHandler( this );
		parser = new SaxLicenseParser( handler );
		parser.parse( is );
		return licenseInfo;
	}

	/**
	 * Closing the writer in finally flushes the buffered XML and also closes out, since
	 * OutputStreamWriter closes the stream it wraps.
	 */
	@Override
	public void writeRecord( OutputStream out ) throws IOException
	{
		Writer writer = null;
		try
		{
			writer = new BufferedWriter( new OutputStreamWriter( out, "UTF-8" ) );
			writeXml( writer );
		}
		finally
		{
			if( writer != null )
				writer.close();
		}
	}

	public void writeXml( Writer writer )
	{
		try
		{
			StreamResult streamResult = new StreamResult( writer );
			SAXTransformerFactory factory = (SAXTransformerFactory)SAXTransformerFactory.newInstance();
			TransformerHandler handler = factory.newTransformerHandler();
			handler.getTransformer().setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
			handler.setResult( streamResult );
			handler.startDocument();

			AttributesImpl atts = new AttributesImpl();
			// info and licenseInfo name the same record; both are read below.
			LicenseRecord info = licenseInfo;

			// These pairs are crossed against the handler: licenseIdAttribute comes from getType,
			// keyAttribute from getExpiry and reason from getName, while LicenseXmlHandler stores
			// them with setName, setType and setExpiry. A record used in both directions must keep
			// each of those getter and setter pairs on a shared field.
			atts.addAttribute( "", "", licenseIdAttribute, "CDATA", info.getType() );
			atts.addAttribute( "", "", keyAttribute, "CDATA", info.getExpiry() );
			atts.addAttribute( "", "", "reason", "CDATA", info.getName() );
			// getTerms is called again for each attribute, so it has to return a non-null object
			// each time or a NullPointerException ends the write.
			atts.addAttribute( "", "", "local-ip", "CDATA", info.getTerms().getAddress() );
			atts.addAttribute( "", "", "local-port", "CDATA", info.getTerms().getPort() );
			atts.addAttribute( "", "", "domain-name", "CDATA", info.getTerms().getDomainName() );
			atts.addAttribute( "", "", "domain-user", "CDATA", info.getTerms().getDomainNameController() );
			atts.addAttribute( "", "", "server-url", "CDATA", info.getTerms().getHostname() );
			atts.addAttribute( "", "", "locale", "CDATA", info.getTerms().getCountryName() );
			atts.addAttribute( "", "", "admin-name", "CDATA", info.getTerms().getProductName() );
			atts.addAttribute( "", "", "admin-email", "CDATA", info.getTerms().getEmailAddresses() );
			// Stamped at write time as decimal milliseconds since the epoch, so two writes of the
			// same record differ here.
			atts.addAttribute( "", "", "current-time", "CDATA", new Long( System.currentTimeMillis() ).toString() );
			// Booleans are flattened to "Y" or "N": isHeadless decides mismatch here, and isActive
			// decides request-free-lic below.
			atts.addAttribute( "", "", "mismatch", "CDATA", info.getTerms().isHeadless() ? "Y" : "N" );
			atts.addAttribute( "", "", "os", "CDATA", info.getTerms().getOsFullName() );
			atts.addAttribute( "", "", "number-of-obm-users", "CDATA", info.getTerms().getUsedStorage() );
			atts.addAttribute( "", "", "number-of-acb-users", "CDATA", info.getTerms().getAvailableStorage() );
			atts.addAttribute( "", "", "number-of-backups", "CDATA", info.getTerms().getRecentActivity() );
			atts.addAttribute( "", "", "version", "CDATA", info.getTerms().getVersion() );
			atts.addAttribute( "", "", "request-free-lic", "CDATA", info.isActive() ? "Y" : "N" );
			atts.addAttribute( "", "", "mbid", "CDATA", info.getTerms().getMotherboardUuid() );

			handler.startElement( "", "", rootElementName, atts );

			atts = new AttributesImpl();
			atts.addAttribute( "", "", productIdAttribute, "CDATA", info.getVersion() );
			atts.addAttribute( "", "", productNameAttribute, "CDATA", info.getHostId() );
			atts.addAttribute( "", "", productTypeAttribute, "CDATA", info.getRegistrationDate() );
			atts.addAttribute( "", "", productKeyAttribute, "CDATA", info.getProductCode() );
			// The long from getMaxUsers becomes its decimal text, for example 25 gives "25"; the
			// versionAttribute beside it is always the literal "1".
			atts.addAttribute( "", "", licenseCountAttribute, "CDATA", info.getMaxUsers() + "" );
			atts.addAttribute( "", "", versionAttribute, "CDATA", "1" );
			atts.addAttribute( "", "", "random-key", "CDATA", info.getTerms().getBuildNumber() );
			handler.startElement( "", "", productElementName, atts );
			handler.endElement( "", "", productElementName );

			// Each address becomes its own empty mac element. getFeatures must return a non-null
			// list for the enhanced for loop, and each address is logged only when
			// DebugFlags2.licErrDebug is set and a ServerContext instance exists.
			ArrayList<String> macList = licenseInfo.getFeatures();
			for( String mac : macList )
			{
				atts = new AttributesImpl();
				atts.addAttribute( "", "", macAttribute, "CDATA", mac );
				if( DebugFlags2.licErrDebug && ServerContext.getInstance() != null )
					ServerContext.getSystemLog().log( macAttribute + "=" + mac, "", "", SystemLog.Type.LicenseInfo );
				handler.startElement( "", "", "mac", atts );
				handler.endElement( "", "", "mac" );
			}

			atts = new AttributesImpl();
			atts.addAttribute( "", "", "company-name", "CDATA", info.getTerms().getCompanyName() );
			atts.addAttribute( "", "", "contact-name", "CDATA", info.getTerms().getProductVersion() );
			atts.addAttribute( "", "", "contact-email", "CDATA", info.getTerms().getInstallPath() );
			atts.addAttribute( "", "", "contact-phone", "CDATA", info.getTerms().getDataPath() );
			handler.startElement( "", "", "contact", atts );
			handler.endElement( "", "", "contact" );


			// Each period from getModules becomes one users element with period, numberOfUser and
			// remarks taken from getLicenseKey, getLicenseType and getLicenseOwner. These three
			// log calls run regardless of DebugFlags2.licErrDebug.
			atts = new AttributesImpl();
			for( LicenseInfo2 period : (LinkedList<LicenseInfo2>)info.getModules() )
			{
				atts = new AttributesImpl();
				String val1 = period.getLicenseKey();
				String val2 = period.getLicenseType();
				String val3 = period.getLicenseOwner();

				atts.addAttribute( "", "", "period", "CDATA", val1 );
				ServerContext.getSystemLog().log( "period=" + val1, "", "", SystemLog.Type.LicenseInfo );

				atts.addAttribute( "", "", "numberOfUser", "CDATA", val2 );
				ServerContext.getSystemLog().log( "numberOfUser=" + val2, "", "", SystemLog.Type.LicenseInfo );

				atts.addAttribute( "", "", "remarks", "CDATA", val3 );
				ServerContext.getSystemLog().log( "remarks=" + val3, "", "", SystemLog.Type.LicenseInfo );

				handler.startElement( "", "", "users", atts );

				// The MSES count and the last group name are reset for each period, so counts
				// never carry across periods.
				int msesQuota = 0;
				String lastDAGName = "";

				// Every data pair of a user becomes an attribute of that user's element, with the
				// pair's own name and value, in list order.
				for( User user : (List<User>)period.getUsers() )
				{
					// Reset for each user and set only when this user's name pair is reached, so
					// pairs of a group user that come before its name pair are still logged.
					boolean bGroupUser = false;
					String username = "";
					atts = new AttributesImpl();
					for( DataPair dataPair : (LinkedList<DataPair>)user.getDataList() )
					{
						String name = dataPair.getName();
						String value = dataPair.getValue();

						// A name pair starts a new user. When its group name, the username passed
						// through Util.removeDAGSeparator, differs from a non-empty previous one,
						// the count so far is logged under the previous name and restarted.
						// Example: three users whose names contain *DAG and map to the same group,
						// each with MSES=Y, then a user of another group; at the fourth name pair
						// MSESQuota=3 is logged for the first group and the count returns to 0.
						if( "name".equals( name ) )
						{
							username = value;
							String currentDAGName = Util.removeDAGSeparator( username, "*DAG" );

							if( lastDAGName.length() > 0 && !lastDAGName.equals( currentDAGName ) )
							{
								//flush the quota name
								ServerContext.getSystemLog().log( "MSESQuota=" + msesQuota, lastDAGName, "", SystemLog.Type.LicenseInfo );
								msesQuota = 0;
							}

							// A name containing *DAG marks a group user: the rest of its pairs
							// stay out of the per-user log, and the stored last name is the mapped
							// group name. Other users store their raw username.
							int idxOfStar = username.indexOf( "*DAG" );
							if( idxOfStar >= 0 )
							{
								bGroupUser = true; //this is a group user
								lastDAGName = Util.removeDAGSeparator( username, "*DAG" );
							}
							else
								lastDAGName = username;
						}
						else if( "MSES".equals( name ) )
						{
							// Only the exact value "Y" counts. Because the flush happens at the
							// name pair, an MSES pair placed before a user's name pair is counted
							// toward the group of the previous user.
							if( "Y".equals( value ) )
								// increase mses quota
								msesQuota++;
						}

						// this is to make sure only an individual user's info will be appear in the log
						if( !bGroupUser )
							ServerContext.getSystemLog().log( name + "=" + value, username, "", SystemLog.Type.LicenseInfo );

						atts.addAttribute( "", "", name, "CDATA", value );
					}
					handler.startElement( "", "", "user", atts );
					handler.endElement( "", "", "user" );
				}

				// Log the quota of the last DAG
				if( lastDAGName.length() > 0 )
				{
					// Flushes the count still held for the period's last group, which no later
					// name pair would trigger.
					String dagName = Util.removeDAGSeparator( lastDAGName, "*DAG" );

					//flush the quota name
					ServerContext.getSystemLog().log( "MSESQuota=" + msesQuota, dagName, "", SystemLog.Type.LicenseInfo );
				}

				// Closed only after all of its user elements have been written, so they nest
				// inside it.
				handler.endElement( "", "", "users" );
			}

			// All limit counts go as attributes of one empty module-usage element; getLimits is
			// called for each value and must return non-null every time.
			atts = new AttributesImpl();
			atts.addAttribute( "", "", "number-of-exchange", "CDATA", licenseInfo.getLimits().getExchangeCount() );
			atts.addAttribute( "", "", "number-of-mapi-mailbox", "CDATA", licenseInfo.getLimits().getMapiMailboxCount() );
			atts.addAttribute( "", "", "number-of-mssql", "CDATA", licenseInfo.getLimits().getMssqlCount() );
			atts.addAttribute( "", "", "number-of-oracle", "CDATA", licenseInfo.getLimits().getOracleCount() );
			atts.addAttribute( "", "", "number-of-domino", "CDATA", licenseInfo.getLimits().getDominoCount() );
			atts.addAttribute( "", "", "number-of-notes", "CDATA", licenseInfo.getLimits().getNotesCount() );
			atts.addAttribute( "", "", "number-of-in-file-delta", "CDATA", licenseInfo.getLimits().getInFileDeltaCount() );
			atts.addAttribute( "", "", "number-of-shadow-copy", "CDATA", licenseInfo.getLimits().getShadowCopyCount() );
			atts.addAttribute( "", "", "number-of-nas-client", "CDATA", licenseInfo.getLimits().getNasClientCount() );
			atts.addAttribute( "", "", "number-of-delta-merge", "CDATA", licenseInfo.getLimits().getDeltaMergeCount() );
			atts.addAttribute( "", "", "nas-server", "CDATA", licenseInfo.getLimits().getNasServer() );
			atts.addAttribute( "", "", "ubs", "CDATA", licenseInfo.getLimits().getUbs() );
			atts.addAttribute( "", "", "ha", "CDATA", licenseInfo.getLimits().getHa() );
			atts.addAttribute( "", "", "number-of-ms-vm", "CDATA", licenseInfo.getLimits().getMsVmCount() );
			atts.addAttribute( "", "", "number-of-vmware", "CDATA", licenseInfo.getLimits().getVmwareCount() );
			atts.addAttribute( "", "", "number-of-mobile", "CDATA", licenseInfo.getLimits().getMobileCount() );


			atts.addAttribute( "", "", "number-of-ms-vm-socket", "CDATA", licenseInfo.getLimits().getMsVmSocketCount() );
			atts.addAttribute( "", "", "number-of-vmware-socket", "CDATA", licenseInfo.getLimits().getVmwareSocketCount() );

			handler.startElement( "", "", "module-usage", atts );
			handler.endElement( "", "", "module-usage" );

			handler.endElement( "", "", rootElementName );
			handler.endDocument();
		}
		catch( TransformerConfigurationException ex )
		{
			ex.toString();
		}
		catch( SAXException ex1 )
		{
			ex1.toString();
		}
	}
}
