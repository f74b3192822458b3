/*
 * Maps a sender's replication configuration to and from XML. As a SAX handler, it fills a
 * SenderConfig from parse events, and writeXml emits the same config as SAX events into a
 * transformer that serializes them to a Writer. Parsing keeps state across callbacks: a flag marks
 * whether the parser is inside a refresh-path element, and a traffic-limit set plus the entry
 * being built live between their start and end tags. Booleans are stored as "Y"/"N" and numbers as
 * decimal text, and the secret attributes pass through StringUtil.encode on writing and
 * StringUtil.decode on reading.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.TrafficLimitEntry;
import com.ixdaria.afc.util.StringUtil;

import java.io.Writer;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

class SenderConfigXml extends DefaultHandler
{
	/**
	 * Target that the parse callbacks write into and source that writeXml reads from; its lists
	 * are appended to, so parsing into a config that already holds entries adds to them.
	 */
	final SenderConfig config;
	/**
	 * True between a refresh-path start tag and its end tag; decides which list an include,
	 * exclude or ignore goes to.
	 */
	private boolean inRefreshPath = false;

	/**
	 * Created at a traffic-limits start tag, added to at each traffic-limit end tag, and handed to
	 * config at the traffic-limits end tag.
	 */
	private IXProtocol.Option.TrafficLimit trafficLimits;
	/**
	 * Entry built from one traffic-limit start tag's attributes; it is added to trafficLimits only
	 * when that element's end tag arrives.
	 */
	private TrafficLimitEntry currentTrafficLimit;
	
	SenderConfigXml(SenderConfig config)
	{
		this.config = config;
	}
	
	@Override
	public void startElement(String namespaceURI,
						      	String sName, // simple name
						      	String qName, // qualified name
						      	Attributes attrs)
	{
		// Parsers that are not namespace-aware report an empty simple name, so the qualified name
		// is used instead; endElement does the same so both callbacks agree on element names.
		String name = sName;
		if ("".equals(name))
			name = qName;
		
		if ("sender".equals(name))
		{
			// Attributes are matched by qualified name and unknown ones are skipped. A value that
			// does not parse as a number throws NumberFormatException out of this callback,
			// leaving config holding only the attributes set before it.
			for (int i=0;attrs!=null&&i<attrs.getLength();i++)
			{
				String attrName = attrs.getQName(i);
				// A flag is true only for "Y" in any case; any other value, including "N" or
				// "yes", reads as false.
				if ("useSSL".equals(attrName))
					config.setUseSSL("Y".equalsIgnoreCase(attrs.getValue(i)));
				else if ("enable".equals(attrName))
					config.setEnabled("Y".equalsIgnoreCase(attrs.getValue(i)));
				else if ("replication-username".equals(attrName))
					config.setReplicationUsername(attrs.getValue(i));
				else if ("replication-password".equals(attrName))
					config.setReplicationPassword(StringUtil.decode(attrs.getValue(i)));
				else if ("alias".equals(attrName))
					config.setAlias(attrs.getValue(i));
				else if ("connect-mode".equals(attrName))
					config.setConnectMode(Byte.parseByte(attrs.getValue(i)));
				else if ("listen-host".equals(attrName))
					config.setListenHost(attrs.getValue(i));
				else if ("listen-port".equals(attrName))
					config.setListenPort(Integer.parseInt(attrs.getValue(i)));
				else if ("listen-port-ms".equals(attrName))
					config.setListenPortMs(Integer.parseInt(attrs.getValue(i)));
				else if ("max-back-log".equals(attrName))
					config.setMaxBackLog(Integer.parseInt(attrs.getValue(i)));
				else if ("compress-stream".equals(attrName))
					config.setCompressStream("Y".equalsIgnoreCase(attrs.getValue(i)));
				else if ("window-size".equals(attrName))
					config.setWindowSize(Integer.parseInt(attrs.getValue(i)));
				else if ("block-size".equals(attrName))
					config.setBlockSize(Integer.parseInt(attrs.getValue(i)));
				else if ("active-mode".equals(attrName))
					config.setActiveMode("Y".equalsIgnoreCase(attrs.getValue(i)));
				else if ("proxy-host".equals(attrName))
					config.setProxyHost(attrs.getValue(i));
				else if ("proxy-port".equals(attrName))
					config.setProxyPort(Integer.parseInt(attrs.getValue(i)));
				else if ("proxy-type".equals(attrName))
					config.setProxyType(attrs.getValue(i));
				else if ("proxy-user".equals(attrName))
					config.setProxyUser(attrs.getValue(i));
				else if ("proxy-password".equals(attrName))
					config.setProxyPassword(StringUtil.decode(attrs.getValue(i)));
				else if ("ssl-keystore-path".equals(attrName))
					config.setSslKeystorePath(attrs.getValue(i));
				else if ("ssl-keystore-passphrase".equals(attrName))
					config.setSslKeystorePassphrase(StringUtil.decode(attrs.getValue(i)));
				else if ("timeout".equals(attrName))
				{
					// a stored timeout of 30000 ms is replaced by 360000 ms
					long defaultTimeout = 30000L;
					long replacementTimeout = 360000L;
					// Any other stored value, such as 45000, is kept as written.
					long l = Long.parseLong(attrs.getValue(i));
					config.setTimeout(defaultTimeout==l?replacementTimeout:l);
				}
				else if ("next-sync-log-file-seq".equals(attrName))
					config.setNextSyncLogFileSeq(Short.parseShort(attrs.getValue(i)));
				else if ("last-log-time".equals(attrName))
					config.setLastLogTime(Long.parseLong(attrs.getValue(i)));
				else if ("last-resync-time".equals(attrName))
					config.setLastResyncTime(Long.parseLong(attrs.getValue(i)));
				else if ("last-status".equals(attrName))
					config.setLastStatus(Short.parseShort(attrs.getValue(i)));
				else if ("replicating-file".equals(attrName))
					config.setReplicatingFile(attrs.getValue(i));
			}
		}
		else if ("refresh-path".equals(name))
		{
			// This flag is set here and cleared at the refresh-path end tag. Every exclude or ignore
			// seen between the start and end tags goes to the refresh lists.
			inRefreshPath = true;
		}
		else if ("exclude".equals(name))
		{
			for (int i=0;attrs!=null&&i<attrs.getLength();i++)
			{
				String attrName = attrs.getQName(i);
				// Only the dir attribute is used: an exclude inside refresh-path goes to
				// refreshExcludes, one outside it to excludes.
				if ("dir".equals(attrName))
				{
					if (inRefreshPath)
						config.refreshExcludes.add(attrs.getValue(i));
					else
						config.excludes.add(attrs.getValue(i));
				}
			}
		}
		else if ("include".equals(name))
		{
			for (int i=0;attrs!=null&&i<attrs.getLength();i++)
			{
				String attrName = attrs.getQName(i);
				if ("dir".equals(attrName))
				{
					// An include is recorded only inside refresh-path; outside it the element has
					// no effect.
					if (inRefreshPath)
						config.refreshIncludes.add(attrs.getValue(i));
				}
			}
		}
		else if ("ignore".equals(name))
		{
			for (int i=0;attrs!=null&&i<attrs.getLength();i++)
			{
				String attrName = attrs.getQName(i);
				if ("dir".equals(attrName))
				{
					if (inRefreshPath)
						config.refreshIgnores.add(attrs.getValue(i));
					else
						config.ignores.add(attrs.getValue(i));
				}
			}
		}
		else if ("traffic-limits".equals(name))
		{
			// A new set replaces any earlier one, so a second traffic-limits block starts empty
			// rather than extending the first.
			trafficLimits = new IXProtocol.Option.TrafficLimit();
		}
		else if ("traffic-limit".equals(name))
		{
			// This element must be nested in traffic-limits, because its end tag adds the entry to
			// trafficLimits, which stays null until a traffic-limits start tag has been seen.
			currentTrafficLimit = new TrafficLimitEntry();
			for (int i=0;attrs!=null&&i<attrs.getLength();i++)
			{
				String attrName = attrs.getQName(i);
				if ("in-out".equals(attrName))
				{
					// The flag is inverted into a byte: "Y" in any case becomes 0 and anything
					// else becomes 1. writeXml maps 0 back to "Y" and every other byte to "N", so
					// a round trip keeps the value.
					if ("Y".equalsIgnoreCase(attrs.getValue(i)))
						currentTrafficLimit.setInOut((byte)0);
					else
						currentTrafficLimit.setInOut((byte)(1));
				}
				else if ("start-day-of-week".equals(attrName))
					currentTrafficLimit.setStartDayOfWeek(Byte.parseByte(attrs.getValue(i)));
				else if ("start-hour".equals(attrName))
					currentTrafficLimit.setStartHour(Byte.parseByte(attrs.getValue(i)));
				else if ("start-minute".equals(attrName))
					currentTrafficLimit.setStartMinute(Byte.parseByte(attrs.getValue(i)));
				else if ("end-day-of-week".equals(attrName))
					currentTrafficLimit.setEndDayOfWeek(Byte.parseByte(attrs.getValue(i)));
				else if ("end-hour".equals(attrName))
					currentTrafficLimit.setEndHour(Byte.parseByte(attrs.getValue(i)));
				else if ("end-minute".equals(attrName))
					currentTrafficLimit.setEndMinute(Byte.parseByte(attrs.getValue(i)));
				else if ("max-transfer".equals(attrName))
					currentTrafficLimit.setMaxTransfer(Long.parseLong(attrs.getValue(i)));
			}
		}
	}
	
	@Override
	public void endElement(String namespaceURI,
							String sName, // simple name
							String qName) // qualified name
	{
		String name = sName;
		if ("".equals(name))
			name = qName;
		
		// The finished set is stored on config only when its closing tag is reached; a
		// traffic-limits block that is never closed leaves config's limits untouched.
		if ("traffic-limits".equals(name))
			config.setTrafficLimits(trafficLimits);
		else if ("traffic-limit".equals(name))
			trafficLimits.add(currentTrafficLimit);
		else if ("refresh-path".equals(name))
			inRefreshPath = false;
	}
	
	/**
	 * Builds the document by firing SAX events at an identity TransformerHandler, which serializes
	 * them to writer. Elements must be opened and closed in strict nesting order, each end
	 * matching the latest open start. Transformer and SAX failures are rethrown as
	 * FileListException with the original as cause.
	 */
	void writeXml(Writer writer)
	throws FileListException
	{
		try
		{
			StreamResult result = new StreamResult(writer);
	
			SAXTransformerFactory fact = (SAXTransformerFactory)SAXTransformerFactory.newInstance();
			TransformerHandler handler = fact.newTransformerHandler();
			// The encoding and the result are set before startDocument so that they apply to the
			// whole output.
			handler.getTransformer().setOutputProperty(OutputKeys.ENCODING, "UTF8");
			handler.setResult(result);
	
			Attributes attrs;
			AttributesImpl tmpAttrs;
			
			handler.startDocument();
			// Every sender attribute is written, whether or not it was set. The reader does not
			// depend on attribute order, so the order below only affects the text layout.
			attrs = new AttributesImpl();
			tmpAttrs = (AttributesImpl)attrs;
			tmpAttrs.addAttribute("", "", "replication-username", "CDATA", config.getReplicationUsername());  //$NON-NLS-1$//$NON-NLS-2$
			// Secret values go through StringUtil.encode here and through StringUtil.decode when
			// startElement reads them back.
			tmpAttrs.addAttribute("", "", "replication-password", "CDATA", StringUtil.encode(config.getReplicationPassword())); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "alias", "CDATA", config.getAlias()); //$NON-NLS-1$//$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "useSSL", "CDATA", config.isUseSSL()?"Y":"N"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			tmpAttrs.addAttribute("", "", "enable", "CDATA", config.isEnabled()?"Y":"N"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			tmpAttrs.addAttribute("", "", "connect-mode", "CDATA", Integer.toString(config.getConnectMode())); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "listen-host", "CDATA", config.getListenHost()); //$NON-NLS-1$ //$NON-NLS-2$
			// Integer settings are widened to long for formatting; the digits are the same ones
			// Integer.parseInt reads back on load.
			tmpAttrs.addAttribute("", "", "listen-port", "CDATA", Long.toString(config.getListenPort())); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "listen-port-ms", "CDATA", Long.toString(config.listenPortMs)); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "max-back-log", "CDATA", Long.toString(config.getMaxBackLog())); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "compress-stream", "CDATA", config.isCompressStream()?"Y":"N"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			tmpAttrs.addAttribute("", "", "window-size", "CDATA", Long.toString(config.getWindowSize())); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "block-size", "CDATA", Long.toString(config.getBlockSize())); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "active-mode", "CDATA", config.isActiveMode()?"Y":"N"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			tmpAttrs.addAttribute("", "", "proxy-host", "CDATA", config.getProxyHost()); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "proxy-port", "CDATA", Long.toString(config.getProxyPort())); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "proxy-type", "CDATA", config.getProxyType()); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "proxy-user", "CDATA", config.getProxyUser()); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "proxy-password", "CDATA", StringUtil.encode(config.getProxyPassword())); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "ssl-keystore-path", "CDATA", config.getSslKeystorePath()); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "ssl-keystore-passphrase", "CDATA", StringUtil.encode(config.getSslKeystorePassphrase())); //$NON-NLS-1$ //$NON-NLS-2$
			// The timeout is written as held; on the next load, a value of exactly 30000 is turned
			// into 360000 by startElement.
			tmpAttrs.addAttribute("", "", "timeout", "CDATA", Long.toString(config.getTimeout())); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "next-sync-log-file-seq", "CDATA", Short.toString(config.getNextSyncLogFileSeq())); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "last-log-time", "CDATA", Long.toString(config.getLastLogTime())); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "last-resync-time", "CDATA", Long.toString(config.getLastResyncTime())); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "last-status", "CDATA", Short.toString(config.getLastStatus())); //$NON-NLS-1$ //$NON-NLS-2$
			tmpAttrs.addAttribute("", "", "replicating-file", "CDATA", config.getReplicatingFile()); //$NON-NLS-1$ //$NON-NLS-2$
			handler.startElement("", "", "sender", attrs); //$NON-NLS-1$ //$NON-NLS-2$
	
			// Each element gets a fresh attribute set; reusing the sender's set would copy its
			// attributes onto the child element.
			attrs = new AttributesImpl();
			tmpAttrs = (AttributesImpl)attrs;
			// The refresh-path wrapper is always written, giving an empty element when all three
			// lists are empty.
			handler.startElement("", "", "refresh-path", attrs); //$NON-NLS-1$ //$NON-NLS-2$
			// Includes, then excludes, then ignores are emitted inside refresh-path, so on reload
			// they land in the refresh lists because inRefreshPath is set while they are read.
			Iterator iter = config.refreshIncludes.iterator();
			while (iter.hasNext())
			{
				// The list is untyped, so each item is cast; a non-String item would throw
				// ClassCastException here.
				String dir = (String)iter.next();
				
				attrs = new AttributesImpl();
				tmpAttrs = (AttributesImpl)attrs;
				tmpAttrs.addAttribute("", "", "dir", "CDATA", dir); //$NON-NLS-1$ //$NON-NLS-2$
				
				handler.startElement("", "", "include", attrs); //$NON-NLS-1$ //$NON-NLS-2$
				handler.endElement("", "", "include"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			iter = config.refreshExcludes.iterator();
			while (iter.hasNext())
			{
				String dir = (String)iter.next();
				
				attrs = new AttributesImpl();
				tmpAttrs = (AttributesImpl)attrs;
				tmpAttrs.addAttribute("", "", "dir", "CDATA", dir); //$NON-NLS-1$ //$NON-NLS-2$
	
				handler.startElement("", "", "exclude", attrs); //$NON-NLS-1$ //$NON-NLS-2$
				handler.endElement("", "", "exclude"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			iter = config.refreshIgnores.iterator();
			while (iter.hasNext())
			{
				String dir = (String)iter.next();
				
				attrs = new AttributesImpl();
				tmpAttrs = (AttributesImpl)attrs;
				tmpAttrs.addAttribute("", "", "dir", "CDATA", dir); //$NON-NLS-1$ //$NON-NLS-2$
	
				handler.startElement("", "", "ignore", attrs); //$NON-NLS-1$ //$NON-NLS-2$
				handler.endElement("", "", "ignore"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			handler.endElement("", "", "refresh-path"); //$NON-NLS-1$ //$NON-NLS-2$
	
			// config must hold a traffic-limit set, because getAll is called on it without a
			// check.
			IXProtocol.Option.TrafficLimit trafficLimits = config.getTrafficLimits();
			attrs = new AttributesImpl();
			tmpAttrs = (AttributesImpl)attrs;
			handler.startElement("", "", "traffic-limits", attrs);
			// An empty set produces an empty traffic-limits element, which reloads as an empty
			// set.
			Vector vTrafficLimit = trafficLimits.getAll();
			for (int i=0;i<vTrafficLimit.size();i++)
			{
				TrafficLimitEntry trafficLimit = (TrafficLimitEntry)vTrafficLimit.elementAt(i);

				attrs = new AttributesImpl();
				tmpAttrs = (AttributesImpl)attrs;
				// Byte 0 is written as "Y", matching the inversion in startElement.
				tmpAttrs.addAttribute("", "", "in-out", "CDATA", ((byte)(0)==trafficLimit.getInOut()?"Y":"N")); //$NON-NLS-1$ //$NON-NLS-2$
				tmpAttrs.addAttribute("", "", "start-day-of-week", "CDATA", Integer.toString(trafficLimit.getStartDayOfWeek())); //$NON-NLS-1$ //$NON-NLS-2$
				tmpAttrs.addAttribute("", "", "start-hour", "CDATA", Integer.toString(trafficLimit.getStartHour())); //$NON-NLS-1$ //$NON-NLS-2$
				tmpAttrs.addAttribute("", "", "start-minute", "CDATA", Integer.toString(trafficLimit.getStartMinute())); //$NON-NLS-1$ //$NON-NLS-2$
				tmpAttrs.addAttribute("", "", "end-day-of-week", "CDATA", Integer.toString(trafficLimit.getEndDayOfWeek())); //$NON-NLS-1$ //$NON-NLS-2$
				tmpAttrs.addAttribute("", "", "end-hour", "CDATA", Integer.toString(trafficLimit.getEndHour())); //$NON-NLS-1$ //$NON-NLS-2$
				tmpAttrs.addAttribute("", "", "end-minute", "CDATA", Integer.toString(trafficLimit.getEndMinute())); //$NON-NLS-1$ //$NON-NLS-2$
				tmpAttrs.addAttribute("", "", "max-transfer", "CDATA", Long.toString(trafficLimit.getMaxTransfer())); //$NON-NLS-1$ //$NON-NLS-2$
	
				handler.startElement("", "", "traffic-limit", attrs);
				handler.endElement("", "", "traffic-limit");
			}
			// Tags close in reverse order of opening: traffic-limits, then sender, and then
			// endDocument completes the output.
			handler.endElement("", "", "traffic-limits");
			
			handler.endElement("", "", "sender"); //$NON-NLS-1$ //$NON-NLS-2$
	
			handler.endDocument();
		}
		catch (TransformerConfigurationException e)
		{
			// Factory configuration failures and SAX event failures both become FileListException,
			// keeping the message and the cause.
			throw new FileListException(e.getMessage(), e);
		}
		catch (SAXException e)
		{
			throw new FileListException(e.getMessage(), e);
		}
	}
}
