/*
 * Converts receiver settings between XML and ReplicationSettings objects. During parsing,
 * startElement creates a ReceiverImpl for each receiver element and fills it from the attributes.
 * Child elements add contacts, mappings and traffic limits to that current object, and endElement
 * attaches the finished pieces, passing the receiver to config.addReceiver. The receiver,
 * trafficLimits and trafficLimit fields carry this in-progress state between callbacks, so a child
 * works only when nested under the parent it attaches to. write walks config.getReceivers and
 * emits the same element and attribute names, so a name changed on one side must change on the
 * other to survive a save and reload.
 */
package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.TrafficLimit;
import com.ixdaria.afc.net.rps.ReplicationSystem$HomeMappingBean;
import com.ixdaria.afc.util.StringUtil;

import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

class ReceiverXmlHandler extends DefaultHandler
{
	final ReceiverConfig config;
	/**
	 * The receiver currently being built. It is set at each receiver start tag and read by every
	 * child element and by endElement.
	 */
	private ReplicationSettings receiver;
	/**
	 * The collection opened by traffic-limits and filled as each traffic-limit closes.
	 */
	private IXProtocol.Option.TrafficLimit trafficLimits;
	private TrafficLimit trafficLimit;

	ReceiverXmlHandler(ReceiverConfig config) { super(); this.config = config; }

	public void startElement(String uri, String localName, String qName, Attributes attr)
	{
		// A parser without namespace support passes an empty localName, so the qualified name is
		// used instead.
		localName = "".equals(localName)? qName : localName;
		if ("receiver".equals(localName))
		{
			receiver = new ReceiverImpl(config);
			// Attributes are matched by exact qualified name. Unknown names are ignored, and
			// absent ones leave the ReceiverImpl defaults.
			for (int i = 0; attr != null && i < attr.getLength(); i++)
			{
				String a = attr.getQName(i);

				// Flags compare against "Y" ignoring case, so "y" is true while "yes", "N" or an
				// empty value are false. Numeric attributes use the matching parse method, and a
				// non-numeric or out-of-range value throws NumberFormatException, which is none of
				// the exception types load converts; connect-mode, for example, must fit a byte,
				// -128 to 127. Password and passphrase values go through StringUtil.unscramblePwd,
				// the counterpart of scramblePwd in write.
				if ("home".equals(a))
					receiver.setName(attr.getValue(i));
				else if ("replication-username".equals(a))
					receiver.setReplicationUsername(attr.getValue(i));
				else if ("replication-password".equals(a))
					receiver.setReplicationPassword(StringUtil.unscramblePwd(attr.getValue(i)));
				else if ("alias".equals(a))
					receiver.setServerHost(attr.getValue(i));
				else if ("useSSL".equals(a))
					receiver.setUseSsl("Y".equalsIgnoreCase(attr.getValue(i)));

				else if ("enable".equals(a))
					receiver.setActive("Y".equalsIgnoreCase(attr.getValue(i)));
				else if ("connect-mode".equals(a))
					receiver.setConnectMode(Byte.parseByte(attr.getValue(i)));

				else if ("listen-host".equals(a))
					receiver.setAlias(attr.getValue(i));
				else if ("listen-port".equals(a))
					receiver.setListenPort(Integer.parseInt(attr.getValue(i)));
				else if ("listen-port-ms".equals(a))
					receiver.setThreadCount(Integer.parseInt(attr.getValue(i)));
				else if ("max-back-log".equals(a))
					receiver.setMaxBackLog(Integer.parseInt(attr.getValue(i)));
				else if ("compress-stream".equals(a))
					receiver.setCompressStream("Y".equalsIgnoreCase(attr.getValue(i)));
				else if ("window-size".equals(a))
					receiver.setWindowSize(Integer.parseInt(attr.getValue(i)));
				else if ("block-size".equals(a))
					receiver.setBlockSize(Integer.parseInt(attr.getValue(i)));

				else if ("active-mode".equals(a))
					receiver.setActiveMode("Y".equalsIgnoreCase(attr.getValue(i)));

				else if ("proxy-host".equals(a))
					receiver.setProxyHost(attr.getValue(i));
				else if ("proxy-port".equals(a))
					receiver.setProxyPort(Integer.parseInt(attr.getValue(i)));
				else if ("proxy-type".equals(a))
					receiver.setProxyType(attr.getValue(i));
				else if ("proxy-user".equals(a))
					receiver.setProxyUser(attr.getValue(i));
				else if ("proxy-password".equals(a))
					receiver.setProxyPassword(StringUtil.unscramblePwd(attr.getValue(i)));
				else if ("ssl-keystore-path".equals(a))
					receiver.setSslKeystorePath(attr.getValue(i));
				else if ("ssl-keystore-passphrase".equals(a))
					receiver.setSslKeystorePassphrase(StringUtil.unscramblePwd(attr.getValue(i)));
				else if ("timeout".equals(a))
				{
					// a stored timeout of 30000 ms is replaced by 360000 ms
					long maxTimeoutMs = 360000, timeoutMs = Long.parseLong(attr.getValue(i));
					// For example, a stored "30000" is set as 360000, while "45000" is kept as
					// 45000.
					receiver.setTimeoutMs(30000L == timeoutMs ? maxTimeoutMs : timeoutMs);
				}
				else if ("next-sync-log-file-seq".equals(a))
					receiver.setPriority(Short.parseShort(attr.getValue(i)));
				else if ("retention-point-interval".equals(a))
					receiver.setRetryCount(Integer.parseInt(attr.getValue(i)));
				else if ("retenion-customization-policy".equals(a))
					receiver.setTimeout(Integer.parseInt(attr.getValue(i)));
				else if ("crc-check-enabled".equals(a))
					receiver.setEnabled("Y".equalsIgnoreCase(attr.getValue(i)));
				else if ("crc-check-hour".equals(a))
					receiver.setMaxCount(Integer.parseInt(attr.getValue(i)));
				else if ("crc-check-min".equals(a))
					receiver.setState(Integer.parseInt(attr.getValue(i)));

				else if ("start-ip".equals(a))
					receiver.setChecksum(attr.getValue(i));
				else if ("end-ip".equals(a))
					receiver.setSourceName(attr.getValue(i));
			}
		}
		else if ("traffic-limits".equals(localName))
			trafficLimits = new IXProtocol.Option.TrafficLimit();
		else if ("traffic-limit".equals(localName))
		{
			// Each element gets a new TrafficLimit. Day, hour and minute values are parsed as
			// bytes and max-transfer as a long, and the limit reaches the collection only when
			// endElement sees its closing tag.
			trafficLimit = new TrafficLimit();
			for (int i = 0; attr!=null && i < attr.getLength(); i++)
			{
				String a = attr.getQName(i);
				if ("in-out".equals(a))
				{
					// Only "Y", in any case, gives direction 0. Every other value of in-out gives
					// 1.
					if ("Y".equalsIgnoreCase(attr.getValue(i)))
						trafficLimit.setDirection((byte) 0);
					else
						trafficLimit.setDirection((byte) 1);
				}
				else if ("start-day-of-week".equals(a))
					trafficLimit.setStartDayOfWeek(Byte.parseByte(attr.getValue(i)));
				else if ("start-hour".equals(a))
					trafficLimit.setStartHour(Byte.parseByte(attr.getValue(i)));
				else if ("start-minute".equals(a))
					trafficLimit.setStartMinute(Byte.parseByte(attr.getValue(i)));
				else if ("end-day-of-week".equals(a))
					trafficLimit.setEndDayOfWeek(Byte.parseByte(attr.getValue(i)));
				else if ("end-hour".equals(a))
					trafficLimit.setEndHour(Byte.parseByte(attr.getValue(i)));
				else if ("end-minute".equals(a))
					trafficLimit.setEndMinute(Byte.parseByte(attr.getValue(i)));
				else if ("max-transfer".equals(a))
					trafficLimit.setMaxTransfer(Long.parseLong(attr.getValue(i)));
			}
		}
		else if ("contact".equals(localName))
		{
			// A missing name or email attribute leaves an empty string rather than null.
			String n = "", e = "";
			for (int i = 0; attr!=null && i < attr.getLength(); i++)
			{
				String a = attr.getQName(i);
				if ("name".equals(a))
					n = attr.getValue(i);
				else if ("email".equals(a))
					e = attr.getValue(i);
			}
			MailAddress contact = new MailAddress(n, e);
			// Requires an enclosing receiver element. With no receiver opened yet, receiver is
			// null and this throws NullPointerException.
			receiver.getRecipients().add(contact);
		}
		else if ("home-mapping".equals(localName))
		{
			String obsHome = "", rpsDir = "";
			for (int i = 0; attr!=null && i < attr.getLength(); i++)
			{
				String a = attr.getQName(i);
				if ("obs-home".equals(a))
					obsHome = attr.getValue(i);
				else if ("rps-dir".equals(a))
					rpsDir = attr.getValue(i);
			}
			// Appended to the live list from getHomeMappings in document order, and duplicate
			// mappings are kept.
			receiver.getHomeMappings().add(new ReplicationSystem$HomeMappingBean(obsHome, rpsDir));
		}
		else if ("dedup-pool-mapping".equals(localName))
		{
			String obsDedupPool = "", rpsDir = "";
			for (int i = 0; attr!=null && i < attr.getLength(); i++)
			{
				String a = attr.getQName(i);
				if ("obs-dedup-pool".equals(a))
					obsDedupPool = attr.getValue(i);
				else if ("rps-dir".equals(a))
					rpsDir = attr.getValue(i);
			}
			// Dedup pool mappings reuse the home mapping bean. obs-dedup-pool is stored in the
			// slot that write later reads back through getOBSHome.
			receiver.getReceiveMappings().add(new ReplicationSystem$HomeMappingBean(obsDedupPool, rpsDir));
		}
	}
	/**
	 * Built objects become visible only at closing tags. A receiver joins the config when its
	 * element closes, so one cut off by a parse error is never added. traffic-limits hands its
	 * collection to the current receiver, and each traffic-limit is appended to the collection
	 * opened most recently.
	 */
	public void endElement(String uri, String localName, String qName)
    {
		localName = "".equals(localName)? qName : localName;
		if ("receiver".equals(localName))
			config.addReceiver(receiver);
		else if ("traffic-limits".equals(localName))
			receiver.setTrafficLimits(trafficLimits);
		else if ("traffic-limit".equals(localName))
			trafficLimits.add(trafficLimit);
    }

	/**
	 * Emits a receivers root with one receiver element per list entry. Each receiver holds
	 * traffic-limits, then contacts, home mappings and dedup pool mappings, and all data sits in
	 * attributes, so the child elements are empty. The bytes come from the writer's own encoding,
	 * which ReceiverConfig.save sets to UTF-8.
	 */
	void write(Writer out) throws RedoException
    {
		try {
			StreamResult streamResult = new StreamResult(out);
			// The cast is needed because newInstance returns the general TransformerFactory, and
			// newTransformerHandler exists only on SAXTransformerFactory.
			SAXTransformerFactory factory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();

			// An identity transformer handler, so the SAX events passed to it are serialized as
			// given.
			TransformerHandler transHandler = factory.newTransformerHandler();
			// Sets the encoding named in the XML declaration.
			transHandler.getTransformer().setOutputProperty(OutputKeys.ENCODING, "UTF8");
			transHandler.setResult(streamResult);
			transHandler.startDocument();

            //open receivers tag
            transHandler.startElement("", "", "receivers", new AttributesImpl());
            // Receivers are written in list order, which is the order load added them.
            for (ReplicationSettings receiver : config.getReceivers())
            {
                //open receiver tag
                AttributesImpl attr = new AttributesImpl();
                attr.addAttribute("", "", "home",                         "CDATA", receiver.getName());
                attr.addAttribute("", "", "replication-username",         "CDATA", receiver.getReplicationUsername());
                // Secret values are stored through StringUtil.scramblePwd, and startElement
                // reverses each one with unscramblePwd.
                attr.addAttribute("", "", "replication-password",         "CDATA", StringUtil.scramblePwd(receiver.getReplicationPassword()));
                attr.addAttribute("", "", "alias",                        "CDATA", receiver.getServerHost());
                attr.addAttribute("", "", "useSSL",                         "CDATA", receiver.isUseSsl() ? "Y" : "N");
                attr.addAttribute("", "", "enable",              "CDATA", receiver.isActive() ? "Y" : "N");
                // Read back with Byte.parseByte, so only values from -128 to 127 reload.
                attr.addAttribute("", "", "connect-mode",                   "CDATA", Integer.toString(receiver.getConnectMode()));

                attr.addAttribute("", "", "listen-host",               "CDATA", receiver.getAlias());
                // Long.toString on these values gives the same digits that the read side parses
                // with Integer.parseInt.
                attr.addAttribute("", "", "listen-port",                   "CDATA", Long.toString(receiver.getListenPort()));
                attr.addAttribute("", "", "listen-port-ms",                   "CDATA", Long.toString(receiver.getThreadCount()));

                attr.addAttribute("", "", "max-back-log",    "CDATA", Long.toString(receiver.getMaxBackLog()));
                attr.addAttribute("", "", "compress-stream",        "CDATA", receiver.isCompressStream() ? "Y" : "N");
                attr.addAttribute("", "", "window-size",             "CDATA", Long.toString(receiver.getWindowSize()));
                attr.addAttribute("", "", "block-size",                   "CDATA", Long.toString(receiver.getBlockSize()));

                attr.addAttribute("", "", "active-mode",             "CDATA", receiver.isActiveMode() ? "Y" : "N");
                attr.addAttribute("", "", "proxy-host",             "CDATA", receiver.getProxyHost());
                attr.addAttribute("", "", "proxy-port",                      "CDATA", Long.toString(receiver.getProxyPort()));
                attr.addAttribute("", "", "proxy-type",      "CDATA", receiver.getProxyType());
                attr.addAttribute("", "", "proxy-user",                   "CDATA", receiver.getProxyUser());
                attr.addAttribute("", "", "proxy-password",                   "CDATA", StringUtil.scramblePwd(receiver.getProxyPassword()));
                attr.addAttribute("", "", "ssl-keystore-path",                      "CDATA", receiver.getSslKeystorePath());
                attr.addAttribute("", "", "ssl-keystore-passphrase",                      "CDATA", StringUtil.scramblePwd(receiver.getSslKeystorePassphrase()));
                // A timeout of exactly 30000 written here loads back as 360000.
                attr.addAttribute("", "", "timeout",      "CDATA", Long.toString(receiver.getTimeoutMs()));
                // Short.toString mirrors Short.parseShort on load, so the -1 default round trips
                // unchanged.
                attr.addAttribute("", "", "next-sync-log-file-seq",      "CDATA", Short.toString(receiver.getPriority()));
                attr.addAttribute("", "", "retention-point-interval",                   "CDATA", Integer.toString(receiver.getRetryCount()));
                // This attribute name must stay spelled exactly as startElement expects it.
                attr.addAttribute("", "", "retenion-customization-policy",                   "CDATA", Integer.toString(receiver.getTimeout()));
                attr.addAttribute("", "", "crc-check-enabled",             "CDATA", receiver.isEnabled() ? "Y" : "N");
                attr.addAttribute("", "", "crc-check-hour",                      "CDATA", Integer.toString(receiver.getMaxCount()));
                attr.addAttribute("", "", "crc-check-min",             "CDATA", Integer.toString(receiver.getState()));

                // start-ip and end-ip come from getChecksum and getSourceName, matching
                // setChecksum and setSourceName on load.
                attr.addAttribute("", "", "start-ip",             "CDATA", receiver.getChecksum());
                attr.addAttribute("", "", "end-ip",             "CDATA", receiver.getSourceName());

                transHandler.startElement("", "", "receiver", attr);

                //open traffic-limits tag
                transHandler.startElement("", "", "traffic-limits", new AttributesImpl());

                // getTrafficLimits must not return null for any receiver, or this loop throws
                // NullPointerException.
                for (TrafficLimit limit : receiver.getTrafficLimits().getAll())
                {
                    AttributesImpl trafficLimitAttr = new AttributesImpl();
                    // Worked round trip: a limit with direction 2 is written as "N" and reloads as
                    // direction 1.
                    trafficLimitAttr.addAttribute("", "", "in-out", "CDATA", 0 == limit.getDirection() ? "Y": "N");
                    trafficLimitAttr.addAttribute("", "", "start-day-of-week", "CDATA", Integer.toString(limit.getStartDayOfWeek()));
                    trafficLimitAttr.addAttribute("", "", "start-hour", "CDATA", Integer.toString(limit.getStartHour()));
                    trafficLimitAttr.addAttribute("", "", "start-minute", "CDATA", Integer.toString(limit.getStartMinute()));
                    trafficLimitAttr.addAttribute("", "", "end-day-of-week", "CDATA", Integer.toString(limit.getEndDayOfWeek()));
                    trafficLimitAttr.addAttribute("", "", "end-hour", "CDATA", Integer.toString(limit.getEndHour()));
                    trafficLimitAttr.addAttribute("", "", "end-minute", "CDATA", Integer.toString(limit.getEndMinute()));
                    trafficLimitAttr.addAttribute("", "", "max-transfer", "CDATA", Long.toString(limit.getMaxTransfer()));
                    transHandler.startElement("", "", "traffic-limit", trafficLimitAttr);
                    transHandler.endElement("", "", "traffic-limit");
                }
                //close traffic-limits tag
                transHandler.endElement("", "", "traffic-limits");

                //open contact tag
                for (MailAddress contact : receiver.getRecipients())
                {
        			AttributesImpl contactAttr = new AttributesImpl();
        			contactAttr.addAttribute("", "", "name", "CDATA", contact.getName());
        			contactAttr.addAttribute("", "", "email", "CDATA", contact.getAddress());
        			transHandler.startElement("", "", "contact", contactAttr);
        			transHandler.endElement("", "", "contact");
                }

                // open home-mapping tag
                for (ReplicationSystem$HomeMappingBean mapping : receiver.getHomeMappings())
                {
                    AttributesImpl mappingAttr = new AttributesImpl();
                    mappingAttr.addAttribute("", "", "obs-home", "CDATA", mapping.getOBSHome());
                    mappingAttr.addAttribute("", "", "rps-dir", "CDATA", mapping.getRPSDir());
                    transHandler.startElement("", "", "home-mapping", mappingAttr);
                    transHandler.endElement("", "", "home-mapping");
                }

                // open dedup-pool-mapping tag
                for (ReplicationSystem$HomeMappingBean mapping : receiver.getReceiveMappings())
                {
                    AttributesImpl mappingAttr = new AttributesImpl();
                    // getOBSHome here returns the dedup pool path that startElement stored from
                    // obs-dedup-pool.
                    mappingAttr.addAttribute("", "", "obs-dedup-pool", "CDATA", mapping.getOBSHome());
                    mappingAttr.addAttribute("", "", "rps-dir", "CDATA", mapping.getRPSDir());
                    transHandler.startElement("", "", "dedup-pool-mapping", mappingAttr);
                    transHandler.endElement("", "", "dedup-pool-mapping");
                }

                //close receiver tag
                transHandler.endElement("", "", "receiver");
            }

            // close receivers tag
            transHandler.endElement("", "", "receivers");
		} catch (TransformerConfigurationException e) {
       		// Configuration and SAX errors become RedoException with the original message only,
       		// not its cause.
       		throw new RedoException(e.getMessage());
        } catch (SAXException e) {
        	throw new RedoException(e.getMessage());
        }
    }
}
