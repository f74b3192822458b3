/*
 * Serializes one SurveyRequest as UTF-8 XML by feeding SAX events to a TransformerHandler.
 * writeXml emits a license element carrying action, type, reason and period, an empty
 * license-key-parameters element, then a clients element holding five machine elements and one
 * bset or dest element per counted label; each of these has a value v and a count c. Labels are
 * encrypted through the shared static escaper.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class SurveyXmlWriter
{
	/**
	 * One instance, built with EncryptUtil.PUBLIC_KEY, serves every writer and encrypts each bset
	 * and dest label.
	 */
	public final static com.ixdaria.afc.util.EncryptUtil escaper =
			new com.ixdaria.afc.util.EncryptUtil(null, com.ixdaria.afc.util.EncryptUtil.PUBLIC_KEY);

	private SurveyRequest request;

	public SurveyXmlWriter(SurveyRequest req)
	{
		request = req;
	}

	/**
	 * A null stream writes nothing. Closing the BufferedWriter flushes it and also closes os, so
	 * callers cannot write to os afterwards.
	 */
	public void writeTo(OutputStream os) throws IOException
	{
		if(os == null)
		{
			return;
		}

		Writer w = null;

		try
		{
			w = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
			writeXml(w);
		}
		finally
		{
			if(w != null)
			{
				w.close();
			}
		}

	}

	/**
	 * TransformerConfigurationException and SAXException, including encryption failures rethrown
	 * as SAXException, come out as RuntimeException. A null writer writes nothing.
	 */
	public void writeXml(Writer w)
	{
		if(w == null)
		{
			return;
		}
		try
		{
			SurveyInfo info = request.getInfo();

			StreamResult stream = new StreamResult(w);
			SAXTransformerFactory factory = (SAXTransformerFactory)SAXTransformerFactory.newInstance();
			TransformerHandler handler = factory.newTransformerHandler();
			// Declares UTF-8, matching the OutputStreamWriter that writeTo wraps around the
			// stream.
			handler.getTransformer().setOutputProperty(OutputKeys.ENCODING, "UTF-8");

			handler.setResult(stream);

			handler.startDocument();

			// Parameters
			writeLicense(handler, info);
			writeKeyParameters(handler);
			writeClients(handler, info);

			// writeLicense and writeClients leave their elements open; clients must close before
			// license to keep the nesting well formed.
			endClients(handler);
			endLicense(handler);

			handler.endDocument();
		}
		catch(TransformerConfigurationException e)
		{
			throw new RuntimeException(e);
		}
		catch(SAXException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Opens license without closing it; endLicense closes it after the clients element.
	 */
	private void writeLicense(TransformerHandler handler, SurveyInfo info) throws SAXException
	{
		AttributesImpl attrs = new AttributesImpl();
		attrs.addAttribute("", "", "action", "CDATA", request.getAction());
		attrs.addAttribute("", "", "type", "CDATA", request.getType());
		attrs.addAttribute("", "", "reason", "CDATA", request.getReason());
		attrs.addAttribute("", "", "period", "CDATA", info.getPeriod());

		handler.startElement("", "", "license", attrs);
	}

	/**
	 * product-type and version-number come from ProjectInfo's edition; the element is opened and
	 * closed at once, so it has attributes only.
	 */
	private void writeKeyParameters(TransformerHandler handler) throws SAXException
	{
		AttributesImpl attrs = new AttributesImpl();
		attrs.addAttribute("", "", "machine-uid", "CDATA", request.getMachineUid());
		attrs.addAttribute("", "", "product-type",
				"CDATA", ProjectInfo.getEdition().getProductId());
		attrs.addAttribute("", "", "version-number",
				"CDATA", ProjectInfo.getEdition().getVersion());
		attrs.addAttribute("", "", "client-type", "CDATA", request.getClientType());

		handler.startElement("", "", "license-key-parameters", attrs);
		handler.endElement("", "", "license-key-parameters");
	}

	/**
	 * Opens clients and fills it; endClients closes it. The one attrs object is reused by every
	 * child writer, which clears it before adding.
	 */
	private void writeClients(TransformerHandler handler, SurveyInfo info) throws SAXException
	{
		com.ixdaria.afc.util.ComputerInfo system = info.getSystemInfo();

		AttributesImpl attrs = new AttributesImpl();
		handler.startElement("", "", "clients", attrs);
		writeOs(handler, attrs, system);
		writeCpu(handler, attrs, system);
		writeRam(handler, attrs, system);
		writeHv(handler, attrs, system);
		writeTz(handler, attrs, system);
		writeBackupSets(handler, attrs, info);
		writeDestinations(handler, attrs, info);
	}

	/**
	 * v takes ComputerInfo.getEncryptedUid and c is fixed at 1; an exception from the getter
	 * aborts the document as SAXException.
	 */
	private void writeOs(TransformerHandler handler, AttributesImpl attrs, com.ixdaria.afc.util.ComputerInfo system)
			throws SAXException
	{
		attrs.clear();
		try
		{
			attrs.addAttribute("", "", "v", "CDATA", system.getEncryptedUid());
		}
		catch(Exception e)
		{
			throw new SAXException(e);
		}
		attrs.addAttribute("", "", "c", "CDATA", Integer.toString(1));
		handler.startElement("", "", "os", attrs);
		handler.endElement("", "", "os");
	}

	/**
	 * Same shape as writeOs, with v from getEncryptedOsName.
	 */
	private void writeCpu(TransformerHandler handler, AttributesImpl attrs, com.ixdaria.afc.util.ComputerInfo system)
			throws SAXException
	{
		attrs.clear();
		try
		{
			attrs.addAttribute("", "", "v", "CDATA", system.getEncryptedOsName());
		}
		catch(Exception e)
		{
			throw new SAXException(e);
		}
		attrs.addAttribute("", "", "c", "CDATA", Integer.toString(1));
		handler.startElement("", "", "cpu", attrs);
		handler.endElement("", "", "cpu");
	}

	/**
	 * Same shape, with v from getEncryptedRam.
	 */
	private void writeRam(TransformerHandler handler, AttributesImpl attrs, com.ixdaria.afc.util.ComputerInfo system)
			throws SAXException
	{
		attrs.clear();
		try
		{
			attrs.addAttribute("", "", "v", "CDATA", system.getEncryptedRam());
		}
		catch(Exception e)
		{
			throw new SAXException(e);
		}
		attrs.addAttribute("", "", "c", "CDATA", Integer.toString(1));
		handler.startElement("", "", "ram", attrs);
		handler.endElement("", "", "ram");
	}

	/**
	 * Same shape, with v from getEncryptedCpuCount.
	 */
	private void writeHv(TransformerHandler handler, AttributesImpl attrs, com.ixdaria.afc.util.ComputerInfo system)
			throws SAXException
	{
		attrs.clear();
		try
		{
			attrs.addAttribute("", "", "v", "CDATA", system.getEncryptedCpuCount());
		}
		catch(Exception e)
		{
			throw new SAXException(e);
		}
		attrs.addAttribute("", "", "c", "CDATA", Integer.toString(1));
		handler.startElement("", "", "hv", attrs);
		handler.endElement("", "", "hv");
	}

	/**
	 * Same shape, with v from getEncryptedTimezone.
	 */
	private void writeTz(TransformerHandler handler, AttributesImpl attrs, com.ixdaria.afc.util.ComputerInfo system)
			throws SAXException
	{
		attrs.clear();
		try
		{
			attrs.addAttribute("", "", "v", "CDATA", system.getEncryptedTimezone());
		}
		catch(Exception e)
		{
			throw new SAXException(e);
		}
		attrs.addAttribute("", "", "c", "CDATA", Integer.toString(1));
		handler.startElement("", "", "tz", attrs);
		handler.endElement("", "", "tz");
	}

	private void writeBackupSets(TransformerHandler handler, AttributesImpl attrs,
								 SurveyInfo info) throws SAXException
	{
		if(DebugFlags.SURVEY_DEBUG)
		{
			// SURVEY_DEBUG prints each label and count to standard output in plain text, before
			// encryption.
			System.out.println("[survey][writeBackupSet] Start");
		}

		// One bset element per label from the type count map, c holding its count; HashMap
		// iteration order is unspecified, so element order may vary between runs.
		HashMap bSetCounts = info.getStats().getTypeCounts();
		for(Iterator it = bSetCounts.entrySet().iterator(); it.hasNext(); )
		{
			Map.Entry e = (Map.Entry)it.next();
			if(DebugFlags.SURVEY_DEBUG)
			{
				System.out.println("[survey][writeBackupSet] VALUE=\"" + (String)e.getKey() + "\"; " +
						"COUNT=" + e.getValue());
			}

			attrs.clear();
			try
			{
				// Each label is encrypted with the shared escaper before it becomes v.
				attrs.addAttribute("", "", "v", "CDATA",
						escaper.encryptUtf8((String)e.getKey()));
			}
			catch(Exception ex)
			{
				throw new SAXException(ex);
			}
			attrs.addAttribute("", "", "c", "CDATA", "" + e.getValue());
			handler.startElement("", "", "bset", attrs);
			handler.endElement("", "", "bset");
		}

		if(DebugFlags.SURVEY_DEBUG)
		{
			System.out.println("[survey][writeBackupSet] End");
		}
	}

	private void writeDestinations(TransformerHandler handler, AttributesImpl attrs,
								   SurveyInfo info) throws SAXException
	{
		// One dest element per destination type, built like the bset elements.
		HashMap destCounts = info.getStats().getDestCounts();
		for(Iterator it = destCounts.entrySet().iterator(); it.hasNext(); )
		{
			Map.Entry e = (Map.Entry)it.next();
			attrs.clear();
			try
			{
				attrs.addAttribute("", "", "v", "CDATA",
						escaper.encryptUtf8((String)e.getKey()));
			}
			catch(Exception ex)
			{
				throw new SAXException(ex);
			}

			attrs.addAttribute("", "", "c", "CDATA", "" + e.getValue());
			handler.startElement("", "", "dest", attrs);
			handler.endElement("", "", "dest");
		}
	}

	private void endLicense(TransformerHandler handler) throws SAXException
	{
		handler.endElement("", "", "license");
	}

	private void endClients(TransformerHandler handler) throws SAXException
	{
		handler.endElement("", "", "clients");
	}
}
