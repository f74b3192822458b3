// Written for this build: the sender config file format of SenderConfigFile (no file gives it); the element layout is 010 SenderConfigXml's (a "sender" element with attributes, dir-lists, traffic-limits/traffic-limit), the fields are SenderConfigFile's.
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.TrafficLimit;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that fills a SenderConfigFile from its config file (parse2) and writes the same
 * fields back in that format (saveTo). The document is one "sender" element whose attributes hold
 * the scalar settings; inside it are the include, exclude and skip lists (a "dir" attribute each),
 * the priority paths, the per-file offsets and a "traffic-limits" element of "traffic-limit" rules.
 * Flags are "Y"/"N" as in 010 SenderConfigXml; the interval and retry delay are kept in minutes,
 * the unit their setters take, and are left out while unset (-1).
 */
class ConfigXml extends DefaultHandler
{
	final SenderConfigFile config;

	private IXProtocol.Option.TrafficLimit trafficLimits;

	ConfigXml(SenderConfigFile config)
	{
		this.config = config;
	}

	@Override
	public void startElement(String namespaceURI, String sName, String qName, Attributes attrs)
			throws SAXException
	{
		String name = sName;
		if ("".equals(name))
			name = qName;
		try
		{
			if ("sender".equals(name))
				readSender(attrs);
			else if ("include".equals(name))
				addDir(config.getIncludes(), attrs);
			else if ("exclude".equals(name))
				addDir(config.getExcludes(), attrs);
			else if ("skip".equals(name))
				addDir(config.getSkipList(), attrs);
			else if ("priority-path".equals(name))
			{
				String dir = attrs.getValue("dir");
				if (dir != null)
					config.addPriorityPath(new File(dir));
			}
			else if ("offset".equals(name))
			{
				String file = attrs.getValue("file");
				String value = attrs.getValue("value");
				// Stored as saved (already case-folded on Windows and macOS by putOffset).
				if (file != null && value != null)
					config.offsets.put(file, Long.parseLong(value));
			}
			else if ("traffic-limits".equals(name))
			{
				trafficLimits = new IXProtocol.Option.TrafficLimit();
			}
			else if ("traffic-limit".equals(name))
			{
				if (trafficLimits == null)
					trafficLimits = new IXProtocol.Option.TrafficLimit();
				trafficLimits.add(readTrafficLimit(attrs));
			}
		}
		catch (NumberFormatException ex)
		{
			throw new SAXException("Bad number in <" + name + ">: " + ex.getMessage(), ex);
		}
	}

	@Override
	public void endElement(String namespaceURI, String sName, String qName)
	{
		String name = sName;
		if ("".equals(name))
			name = qName;
		// The rules read replace the config's set when the container closes.
		if ("traffic-limits".equals(name) && trafficLimits != null)
			config.setTrafficLimit(trafficLimits);
	}

	private void readSender(Attributes attrs)
	{
		for (int i = 0; attrs != null && i < attrs.getLength(); i++)
		{
			String attr = attrs.getQName(i);
			String v = attrs.getValue(i);
			if ("name".equals(attr))
				config.setName(v);
			else if ("key".equals(attr))
				config.setKey(v);
			else if ("enable".equals(attr))
				config.setEnabled("Y".equalsIgnoreCase(v));
			else if ("state".equals(attr))
				config.setState(Short.parseShort(v));
			else if ("timestamp".equals(attr))
				config.setTimestamp(Long.parseLong(v));
			else if ("source".equals(attr))
				config.setSource(v);
			else if ("type".equals(attr))
				config.setType(Short.parseShort(v));
			else if ("last-sync-time".equals(attr))
				config.setLastSyncTime(Long.parseLong(v));
			else if ("last-full-sync-time".equals(attr))
				config.setLastFullSyncTime(Long.parseLong(v));
			else if ("paused".equals(attr))
				config.setPaused("Y".equalsIgnoreCase(v));
			else if ("interval".equals(attr))
				config.setIntervalMinutes(Integer.parseInt(v));
			else if ("retry".equals(attr))
				config.setRetryMinutes(Integer.parseInt(v));
			else if ("destination".equals(attr))
				config.setDestination(v);
			else if ("alias".equals(attr))
				config.setAlias(v);
			else if ("port".equals(attr))
				config.setPort(Integer.parseInt(v));
			else if ("size-limit".equals(attr))
				config.setSizeLimit(Long.parseLong(v));
			else if ("size".equals(attr))
				config.setSize(Long.parseLong(v));
			else if ("last-backup-time".equals(attr))
				config.setLastBackupTime(Long.parseLong(v));
			else if ("last-check-time".equals(attr))
				config.setLastCheckTime(Long.parseLong(v));
			else if ("source-name".equals(attr))
				config.setSourceName(v);
			else if ("source-type".equals(attr))
				config.setSourceType(Integer.parseInt(v));
			else if ("option-flags".equals(attr))
				config.setOptionFlags(Integer.parseInt(v));
			else if ("compression-type".equals(attr))
				config.setCompressionType(Integer.parseInt(v));
			else if ("encryption-type".equals(attr))
				config.setEncryptionType(Integer.parseInt(v));
			else if ("encryption-mode".equals(attr))
				config.setEncryptionMode(Integer.parseInt(v));
			else if ("block-size".equals(attr))
				config.setBlockSize(Integer.parseInt(v));
			else if ("buffer-size".equals(attr))
				config.setBufferSize(Integer.parseInt(v));
			else if ("connect-timeout".equals(attr))
				config.setConnectTimeout(Integer.parseInt(v));
			else if ("read-timeout".equals(attr))
				config.setReadTimeout(Integer.parseInt(v));
			else if ("retry-count".equals(attr))
				config.setRetryCount(Integer.parseInt(v));
			else if ("retry-interval".equals(attr))
				config.setRetryInterval(Long.parseLong(v));
			else if ("proxy-host".equals(attr))
				config.setProxyHost(v);
			else if ("proxy-port".equals(attr))
				config.setProxyPort(Integer.parseInt(v));
			else if ("proxy-type".equals(attr))
				config.setProxyType(v);
			else if ("keep-alive-interval".equals(attr))
				config.setKeepAliveInterval(Long.parseLong(v));
			else if ("local-address".equals(attr))
				config.setLocalAddress(v);
		}
	}

	private static void addDir(Collection<String> list, Attributes attrs)
	{
		String dir = attrs.getValue("dir");
		if (dir != null && list != null)
			list.add(dir);
	}

	private static TrafficLimit readTrafficLimit(Attributes attrs)
	{
		TrafficLimit limit = new TrafficLimit();
		for (int i = 0; attrs != null && i < attrs.getLength(); i++)
		{
			String attr = attrs.getQName(i);
			String v = attrs.getValue(i);
			// As in 010 SenderConfigXml: "Y" is stored as in-out 0, anything else as 1.
			if ("in-out".equals(attr))
				limit.setInOut("Y".equalsIgnoreCase(v) ? (byte) 0 : (byte) 1);
			else if ("start-day-of-week".equals(attr))
				limit.setStartDayOfWeek(Byte.parseByte(v));
			else if ("start-hour".equals(attr))
				limit.setStartHour(Byte.parseByte(v));
			else if ("start-minute".equals(attr))
				limit.setStartMinute(Byte.parseByte(v));
			else if ("end-day-of-week".equals(attr))
				limit.setEndDayOfWeek(Byte.parseByte(v));
			else if ("end-hour".equals(attr))
				limit.setEndHour(Byte.parseByte(v));
			else if ("end-minute".equals(attr))
				limit.setEndMinute(Byte.parseByte(v));
			else if ("max-transfer".equals(attr))
				limit.setMaxTransfer(Long.parseLong(v));
		}
		return limit;
	}

	/**
	 * Writes the config as one sender document. Transformer and SAX failures come out as
	 * IOException (cause kept), the one exception saveTo handles.
	 */
	void write(Writer writer) throws IOException
	{
		try
		{
			SAXTransformerFactory fact = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
			TransformerHandler handler = fact.newTransformerHandler();
			handler.getTransformer().setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			handler.getTransformer().setOutputProperty(OutputKeys.INDENT, "yes");
			handler.setResult(new StreamResult(writer));

			handler.startDocument();
			AttributesImpl attrs = new AttributesImpl();
			add(attrs, "name", config.getName());
			add(attrs, "key", config.getKey());
			add(attrs, "enable", config.isEnabled() ? "Y" : "N");
			add(attrs, "state", Short.toString(config.getState()));
			add(attrs, "timestamp", Long.toString(config.getTimestamp()));
			add(attrs, "source", config.getSource());
			add(attrs, "type", Short.toString(config.getType()));
			add(attrs, "last-sync-time", Long.toString(config.getLastSyncTime()));
			add(attrs, "last-full-sync-time", Long.toString(config.getLastFullSyncTime()));
			add(attrs, "paused", config.isPaused() ? "Y" : "N");
			if (config.getIntervalMillis() >= 0)
				add(attrs, "interval", Long.toString(config.getIntervalMillis() / 60000L));
			if (config.getRetryMillis() >= 0)
				add(attrs, "retry", Long.toString(config.getRetryMillis() / 60000L));
			add(attrs, "destination", config.getDestination());
			add(attrs, "alias", config.getAlias());
			add(attrs, "port", Integer.toString(config.getPort()));
			add(attrs, "size-limit", Long.toString(config.getSizeLimit()));
			add(attrs, "size", Long.toString(config.getSize()));
			add(attrs, "last-backup-time", Long.toString(config.getLastBackupTime()));
			add(attrs, "last-check-time", Long.toString(config.getLastCheckTime()));
			add(attrs, "source-name", config.getSourceName());
			add(attrs, "source-type", Integer.toString(config.getSourceType()));
			add(attrs, "option-flags", Integer.toString(config.getOptionFlags()));
			add(attrs, "compression-type", Integer.toString(config.getCompressionType()));
			add(attrs, "encryption-type", Integer.toString(config.getEncryptionType()));
			add(attrs, "encryption-mode", Integer.toString(config.getEncryptionMode()));
			add(attrs, "block-size", Integer.toString(config.getBlockSize()));
			add(attrs, "buffer-size", Integer.toString(config.getBufferSize()));
			add(attrs, "connect-timeout", Integer.toString(config.getConnectTimeout()));
			add(attrs, "read-timeout", Integer.toString(config.getReadTimeout()));
			add(attrs, "retry-count", Integer.toString(config.getRetryCount()));
			add(attrs, "retry-interval", Long.toString(config.getRetryInterval()));
			add(attrs, "proxy-host", config.getProxyHost());
			add(attrs, "proxy-port", Integer.toString(config.getProxyPort()));
			add(attrs, "proxy-type", config.getProxyType());
			add(attrs, "keep-alive-interval", Long.toString(config.getKeepAliveInterval()));
			add(attrs, "local-address", config.getLocalAddress());
			handler.startElement("", "", "sender", attrs);

			writeDirs(handler, "include", config.getIncludes());
			writeDirs(handler, "exclude", config.getExcludes());
			writeDirs(handler, "skip", config.getSkipList());
			for (Object path : config.getPriorityPaths())
				writeEmpty(handler, "priority-path", "dir", String.valueOf(path));

			synchronized (config)
			{
				for (Map.Entry<String, Long> e : config.offsets.entrySet())
				{
					attrs = new AttributesImpl();
					add(attrs, "file", e.getKey());
					add(attrs, "value", Long.toString(e.getValue()));
					handler.startElement("", "", "offset", attrs);
					handler.endElement("", "", "offset");
				}
			}

			handler.startElement("", "", "traffic-limits", new AttributesImpl());
			IXProtocol.Option.TrafficLimit limits = config.getTrafficLimit();
			if (limits != null)
			{
				for (TrafficLimit limit : limits.getAll())
				{
					attrs = new AttributesImpl();
					add(attrs, "in-out", limit.getInOut() == 0 ? "Y" : "N");
					add(attrs, "start-day-of-week", Integer.toString(limit.getStartDayOfWeek()));
					add(attrs, "start-hour", Integer.toString(limit.getStartHour()));
					add(attrs, "start-minute", Integer.toString(limit.getStartMinute()));
					add(attrs, "end-day-of-week", Integer.toString(limit.getEndDayOfWeek()));
					add(attrs, "end-hour", Integer.toString(limit.getEndHour()));
					add(attrs, "end-minute", Integer.toString(limit.getEndMinute()));
					add(attrs, "max-transfer", Long.toString(limit.getMaxTransfer()));
					handler.startElement("", "", "traffic-limit", attrs);
					handler.endElement("", "", "traffic-limit");
				}
			}
			handler.endElement("", "", "traffic-limits");

			handler.endElement("", "", "sender");
			handler.endDocument();
		}
		catch (TransformerConfigurationException e)
		{
			throw new IOException(e.getMessage(), e);
		}
		catch (SAXException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	private static void add(AttributesImpl attrs, String name, String value)
	{
		attrs.addAttribute("", "", name, "CDATA", value == null ? "" : value);
	}

	private static void writeDirs(TransformerHandler handler, String element, Collection<String> dirs)
			throws SAXException
	{
		if (dirs == null)
			return;
		for (String dir : dirs)
			writeEmpty(handler, element, "dir", dir);
	}

	private static void writeEmpty(TransformerHandler handler, String element, String attr, String value)
			throws SAXException
	{
		AttributesImpl attrs = new AttributesImpl();
		add(attrs, attr, value);
		handler.startElement("", "", element, attrs);
		handler.endElement("", "", element);
	}
}
