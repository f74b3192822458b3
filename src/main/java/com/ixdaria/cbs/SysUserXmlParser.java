package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.XmlParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Loads system users from an XML file and can write them back. users is an EntryList built with
 * the user-name comparator.
 */
public class SysUserXmlParser
{
	boolean needsSave = false;
	private XmlParser xmlLoader;
	private UserConfigParser userHandler;
	List<UserAccount> users = new EntryList(ComparatorUtil.sysUserNameComparator);

	private File file;

	/**
	 * A missing file is first written from the still-empty user list, so load() always has a file
	 * to read. Errors go to the system log, which must already exist here.
	 */
	public SysUserXmlParser(File inFile) {
		this.file = inFile;
		try
		{
			if (!inFile.exists()) {
				// users is empty at this point, so the new file holds only an empty system-users
				// element.
				save();
			}

			load();
		} catch (SAXParseException localSAXParseException) {
			ServerConfig.getSystemLog().log("[SysUserXmlParser.SAXParseException]", localSAXParseException, "", "", SystemLog.Type.SystemError);
		} catch (IOException localIOException) {
			ServerConfig.getSystemLog().log("[SysUserXmlParser.IOException]", localIOException, "", "", SystemLog.Type.SystemError);
		}
	}

	public List<UserAccount> getUsers() {
		return this.users;
	}

	private void save() throws IOException {
		FileOutputStream localFileOutputStream = null;
		try {
			localFileOutputStream = new FileOutputStream(this.file);
			writeStream(localFileOutputStream);
		} finally {
			if (localFileOutputStream != null)
				localFileOutputStream.close();
		}
	}

	private void writeStream(OutputStream outStream) throws IOException
	{
		Writer localWriter = null;
		try {
			// UTF-8 here matches the encoding property set on the transformer in write().
			localWriter = new BufferedWriter(new OutputStreamWriter(outStream, "UTF8"));
			write(localWriter);
		} finally {
			// Closing the writer also closes outStream. The second close in save() then has no
			// effect.
			if (localWriter != null)
				localWriter.close();
		}
	}

	/**
	 * Writes one user element per account under a system-users root, each with subUser,
	 * smtp-server and report-sender children.
	 */
	public void write(Writer outWriter)
	{
		try
		{
			StreamResult localStreamResult = new StreamResult(outWriter);

			SAXTransformerFactory localSAXTransformerFactory = (SAXTransformerFactory)SAXTransformerFactory.newInstance();

			TransformerHandler localTransformerHandler = localSAXTransformerFactory.newTransformerHandler();
			localTransformerHandler.getTransformer().setOutputProperty("encoding", "UTF8");

			localTransformerHandler.setResult(localStreamResult);

			localTransformerHandler.startDocument();

			localTransformerHandler.startElement("", "", "system-users", new AttributesImpl());
			for (UserAccount u:this.users) {
				AttributesImpl localAttributesImpl = new AttributesImpl();
				localAttributesImpl.addAttribute("", "", "name", "CDATA", u.getName());

				localAttributesImpl.addAttribute("", "", "password", "CDATA", u.getPassword());
				localAttributesImpl.addAttribute("", "", "role", "CDATA", u.getRole());
				// hashed-pwd is always written as Y, so whatever getPassword returns is stored as
				// if it were already hashed.
				localAttributesImpl.addAttribute("", "", "hashed-pwd", "CDATA", "Y");
				localAttributesImpl.addAttribute("", "", "contact-name", "CDATA", u.getContactName());

				localAttributesImpl.addAttribute("", "", "contact-email", "CDATA", u.getContactEmail());
		
				localAttributesImpl.addAttribute("", "", "host-name", "CDATA", u.getHostName());
				localAttributesImpl.addAttribute("", "", "uid", "CDATA", u.getUid());

				localAttributesImpl.addAttribute("", "", "enable-smtp-setting", "CDATA", u.isSmtpEnabled() ? "Y" : "N");

				localTransformerHandler.startElement("", "", "user", localAttributesImpl);
				for (String localObject2 : u.getSubUsers()) {
					AttributesImpl localAttributesImpl2 = new AttributesImpl();
					localAttributesImpl2.addAttribute("", "", "name", "CDATA", localObject2);
					localTransformerHandler.startElement("", "", "subUser", localAttributesImpl2);
					localTransformerHandler.endElement("", "", "subUser");
				}

				for (MailServer localObject3 : u.getSmtpServers()) {
					AttributesImpl localAttributesImpl3 = new AttributesImpl();
					localAttributesImpl3.addAttribute("", "", "host-name", "CDATA", localObject3.getHostName());

					localAttributesImpl3.addAttribute("", "", "login-name", "CDATA", localObject3.getAuthUser());

					localAttributesImpl3.addAttribute("", "", "password", "CDATA", localObject3.getAuthPwd());

					localTransformerHandler.startElement("", "", "smtp-server", localAttributesImpl3);
					localTransformerHandler.endElement("", "", "smtp-server");
				}

				for (MailOptions localObject4 : u.getReportSenders()) {
					AttributesImpl localAttributesImpl4 = new AttributesImpl();
					localAttributesImpl4.addAttribute("", "", "name", "CDATA", localObject4.getName());
					localAttributesImpl4.addAttribute("", "", "email", "CDATA", localObject4.getAddress());
					// The obm and acb attributes carry the SSL-enabled and HTML-body flags,
					// written as Y or N.
					localAttributesImpl4.addAttribute("", "", "obm", "CDATA", localObject4.getSslEnabled() ? "Y" : "N");
					localAttributesImpl4.addAttribute("", "", "acb", "CDATA", localObject4.getHtmlBody() ? "Y" : "N");

					localTransformerHandler.startElement("", "", "report-sender", localAttributesImpl4);
					localTransformerHandler.endElement("", "", "report-sender");
				}

				localTransformerHandler.endElement("", "", "user");
			}

			localTransformerHandler.endElement("", "", "system-users");

			localTransformerHandler.endDocument();
		} catch (TransformerConfigurationException localTransformerConfigurationException) {
			localTransformerConfigurationException.toString();
		} catch (SAXException localSAXException) {
			localSAXException.toString();
		}
	}

	private void load() throws IOException, SAXParseException { FileInputStream localFileInputStream = null;
	try {
		localFileInputStream = new FileInputStream(this.file);
		parseStream(localFileInputStream);
	} finally {
		if (localFileInputStream != null)
			localFileInputStream.close();
	}
	}

	/**
	 * If needsSave is true once parsing ends, the file is rewritten immediately from the users
	 * just loaded.
	 */
	private void parseStream(InputStream inStream)
			throws IOException, SAXParseException
	{
		this.userHandler = new UserConfigParser(this);
		this.xmlLoader = new XmlParser(this.userHandler);
		this.xmlLoader.parse(inStream);
		if (this.needsSave)
			save();
	}
}
