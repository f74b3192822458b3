/*
 * Keeps a list of system user accounts in step with an XML file. When built, it first writes the
 * file if it does not exist, then loads it through a UserConfigParser that is given this object.
 * If needsSave is true after parsing, the list is written straight back to the same file. write
 * produces a system-users root with one user element per account, each carrying subUser,
 * smtp-server and report-sender children.
 */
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

public class SysUserXmlParser
{
	/**
	 * Checked only after a parse; if it is true then, the file is rewritten from the users list.
	 */
	boolean needsSave = false;
	private XmlParser xmlLoader;
	private UserConfigParser userHandler;
	List<UserAccount> users = new EntryList(ComparatorUtil.sysUserNameComparator);

	private File file;

	public SysUserXmlParser(File inFile) {
		this.file = inFile;
		try
		{
			if (!inFile.exists()) {
				// At this point users is still empty, so the new file holds only an empty
				// system-users element, which load then reads back.
				save();
			}

			load();
		} catch (SAXParseException e) {
			// Errors are only logged, so the constructor returns with whatever users were added
			// before the failure.
			ServerConfig.getSystemLog().log("[SysUserXmlParser.SAXParseException]", e, "", "", SystemLog.Type.SystemError);
		} catch (IOException e) {
			ServerConfig.getSystemLog().log("[SysUserXmlParser.IOException]", e, "", "", SystemLog.Type.SystemError);
		}
	}

	public List<UserAccount> getUsers() {
		return this.users;
	}

	private void save() throws IOException {
		FileOutputStream fileOut = null;
		try {
			fileOut = new FileOutputStream(this.file);
			writeStream(fileOut);
		} finally {
			if (fileOut != null)
				fileOut.close();
		}
	}

	private void writeStream(OutputStream outStream) throws IOException
	{
		Writer writer = null;
		try {
			// "UTF8" is Java's alias for the UTF-8 charset.
			writer = new BufferedWriter(new OutputStreamWriter(outStream, "UTF8"));
			write(writer);
		} finally {
			// Closing the writer flushes the buffered text to the stream; without it, output could
			// stay in the buffer. The stream is then closed again in save, and closing a
			// FileOutputStream twice is harmless.
			if (writer != null)
				writer.close();
		}
	}

	/**
	 * TransformerConfigurationException and SAXException are caught here and not rethrown, so
	 * write always returns normally and save sees no error from them.
	 */
	public void write(Writer outWriter)
	{
		try
		{
			StreamResult result = new StreamResult(outWriter);

			SAXTransformerFactory factory = (SAXTransformerFactory)SAXTransformerFactory.newInstance();

			TransformerHandler handler = factory.newTransformerHandler();
			// The encoding property matches the charset the writer was opened with in writeStream.
			handler.getTransformer().setOutputProperty("encoding", "UTF8");

			handler.setResult(result);

			handler.startDocument();

			handler.startElement("", "", "system-users", new AttributesImpl());
			for (UserAccount u:this.users) {
				AttributesImpl userAttrs = new AttributesImpl();
				userAttrs.addAttribute("", "", "name", "CDATA", u.getName());

				userAttrs.addAttribute("", "", "password", "CDATA", u.getPassword());
				userAttrs.addAttribute("", "", "role", "CDATA", u.getRole());
				// hashed-pwd is written as the fixed value Y for every user.
				userAttrs.addAttribute("", "", "hashed-pwd", "CDATA", "Y");
				userAttrs.addAttribute("", "", "contact-name", "CDATA", u.getContactName());

				userAttrs.addAttribute("", "", "contact-email", "CDATA", u.getContactEmail());
		
				userAttrs.addAttribute("", "", "host-name", "CDATA", u.getHostName());
				userAttrs.addAttribute("", "", "uid", "CDATA", u.getUid());

				// Boolean fields are written as Y or N, as are the report-sender flags below.
				userAttrs.addAttribute("", "", "enable-smtp-setting", "CDATA", u.isSmtpEnabled() ? "Y" : "N");

				handler.startElement("", "", "user", userAttrs);
				// Each child element is empty and carries its data only in attributes. For each
				// user, the children come in this order: subUser, then smtp-server, then
				// report-sender.
				for (String subUser : u.getSubUsers()) {
					AttributesImpl subUserAttrs = new AttributesImpl();
					subUserAttrs.addAttribute("", "", "name", "CDATA", subUser);
					handler.startElement("", "", "subUser", subUserAttrs);
					handler.endElement("", "", "subUser");
				}

				for (MailServer smtpServer : u.getSmtpServers()) {
					AttributesImpl smtpAttrs = new AttributesImpl();
					smtpAttrs.addAttribute("", "", "host-name", "CDATA", smtpServer.getHostName());

					smtpAttrs.addAttribute("", "", "login-name", "CDATA", smtpServer.getAuthUser());

					smtpAttrs.addAttribute("", "", "password", "CDATA", smtpServer.getAuthPwd());

					handler.startElement("", "", "smtp-server", smtpAttrs);
					handler.endElement("", "", "smtp-server");
				}

				for (MailOptions reportSender : u.getReportSenders()) {
					AttributesImpl senderAttrs = new AttributesImpl();
					senderAttrs.addAttribute("", "", "name", "CDATA", reportSender.getName());
					senderAttrs.addAttribute("", "", "email", "CDATA", reportSender.getAddress());
					// The obm attribute holds getSslEnabled and acb holds getHtmlBody.
					senderAttrs.addAttribute("", "", "obm", "CDATA", reportSender.getSslEnabled() ? "Y" : "N");
					senderAttrs.addAttribute("", "", "acb", "CDATA", reportSender.getHtmlBody() ? "Y" : "N");

					handler.startElement("", "", "report-sender", senderAttrs);
					handler.endElement("", "", "report-sender");
				}

				handler.endElement("", "", "user");
			}

			handler.endElement("", "", "system-users");

			handler.endDocument();
		} catch (TransformerConfigurationException e) {
			e.toString();
		} catch (SAXException e) {
			e.toString();
		}
	}

	/**
	 * The input stream is closed in finally even when parsing throws.
	 */
	private void load() throws IOException, SAXParseException { FileInputStream fileIn = null;
	try {
		fileIn = new FileInputStream(this.file);
		parseStream(fileIn);
	} finally {
		if (fileIn != null)
			fileIn.close();
	}
	}

	private void parseStream(InputStream inStream)
			throws IOException, SAXParseException
	{
		// A fresh handler and loader are made for each parse, and the handler is given this
		// object.
		this.userHandler = new UserConfigParser(this);
		this.xmlLoader = new XmlParser(this.userHandler);
		this.xmlLoader.parse(inStream);
		// save reopens the same file for writing and writes the list as it stands after the parse.
		if (this.needsSave)
			save();
	}
}
