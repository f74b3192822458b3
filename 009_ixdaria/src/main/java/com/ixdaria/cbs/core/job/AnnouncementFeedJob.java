/*
 * Checks two RSS feeds once a day and records each item newer than the last one already stored as
 * a system message. execute takes jobLock and fetches the plain feed, then the branded one. For
 * each feed, fetchAnnouncements downloads the XML and walks down to the channel element. It
 * gathers the items whose date is newer than the stored date, calling parseItem to read each one's
 * title, description and date. It then writes them oldest first and advances the stored date in
 * the server config after each message.
 */
package com.ixdaria.cbs.core.job;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.ConfigLoadException;
import com.ixdaria.cbs.XmlElement;
import com.ixdaria.cbs.XmlUtil;
import com.ixdaria.cbs.SystemLogWriter;
import com.ixdaria.cbs.SystemLogger;
import com.ixdaria.cbs.SnmpTester;
import com.ixdaria.cbs.ConnectorFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

class AnnouncementFeedJob
extends PeriodicJob
{
	// minute past 20:00 at which the feeds are checked
	private static final int scheduledMinute = (int)(Long.parseLong(com.ixdaria.obs.core.ServerInfo.NUMERIC_ID) % 60L);
	
	private SystemLogger logger = DestinationManager.getLogger();
	
	private SystemLogWriter announcementLog = DestinationManager.getSystemLogWriter();
	
	private String threadName;
	
	public AnnouncementFeedJob()
	{
	}
	
	/**
	 * Uses the default time zone's clock; this is true for every call made during that single
	 * minute, so how often the job runs then depends on how often the caller checks.
	 */
	public boolean isScheduledTime()
    {
	    Calendar now = Calendar.getInstance();
	    int hour = now.get(Calendar.HOUR_OF_DAY);
	    int minute = now.get(Calendar.MINUTE);
	    return ((hour == 20) && (minute == scheduledMinute));
    }

	public boolean isEnabled()
    {
	    return true;
    }

	public void execute()
    {
		threadName = Thread.currentThread().getName();
		logger.log(threadName + " Starting to log system message", SystemLog.Type.RoutineJobInfo);
		
		
		// Holding jobLock makes this work wait for, and block, any other code that synchronises on
		// the same object.
		synchronized(jobLock)
		{
			logger.log(threadName + " Start: logging system message", SystemLog.Type.RoutineJobInfo);
			
			try
			{
				// The plain feed goes first; because fetchAnnouncements catches its own
				// IOException, a network failure on this call still lets the branded call run, but
				// any other exception skips it and lands in the catch below.
				fetchAnnouncements(false);
				fetchAnnouncements(true);
			}
			catch(Exception e)
			{
				// Anything not handled inside fetchAnnouncements is logged with the thread name
				// and also raised as an SNMP trap.
				logger.logException(threadName + "[Exception]", e, SystemLog.Type.RoutineJobError);
				SnmpTester.sendTrap("",  "1.3.6.1.4.1.45927.4.1.1.1", "Failed to log system message. " + e.getMessage());
			}
			finally
			{
				logger.log(threadName + " End: logging system message", SystemLog.Type.RoutineJobInfo);	
			}
		}
    }
	
	private void fetchAnnouncements(boolean branded)
	{
		try
		{
			com.ixdaria.afc.net.UrlConnector urlConnector;
			if(com.ixdaria.obs.core.ServerContext.getInstance().isProxyEnabled())
			{
				// The proxy is used only when the server context enables it; both branches use the
				// same timeout argument, 15 * 60 * 1000 = 900000.
				urlConnector = ConnectorFactory.createConnector("https", DestinationManager.getServerConfig().getProxySettings(true), 15 * 60 * 1000, true);
			}
			else
			{
				urlConnector = ConnectorFactory.createConnector("https", null, 15 * 60 * 1000, true);
			}
			String host = "www.feeds.example";
			String port = "443";
			String path = "/rss/technical-updates.rss";

			// The branded flag selects the feed path and also, further down, which stored date is
			// compared and updated and which message type is written.
			if (branded)
			{
				path = "/rss/latest-news.rss";
			}

			InputStream is = new BufferedInputStream(urlConnector.openStream(host, port, path, (HashMap) null, false), 8192);
	    	
			
	    	XmlElement xe = null;
	    	try
	        {
	    		xe = XmlUtil.parse(is);
	        }
	        catch (ConfigLoadException e)
	        {
	        	e.printStackTrace();
	    		SnmpTester.sendTrap("",  "1.3.6.1.4.1.45927.4.1.1.1", "Failed to parse RSS. " + e.getMessage());
	        }
	        finally
	        {
	        	// The stream is closed in every case, including a parse failure, before the result
	        	// is examined.
	        	is.close();
	        }
	        
	        // A parse failure leaves xe null and the stored dates untouched, so the same items are
	        // offered again on the next run.
	        if(xe == null)
	        {
	        	return;
	        }
	        
	        // Descends by element name from the document to rss and then to channel; only the
	        // first matching child at each level is used.
	        Enumeration<?> eElments = xe.getChildren();
	        XmlElement e = null;
	        while (eElments.hasMoreElements())
	        {
	            e = (XmlElement)eElments.nextElement();
	            if("rss".equals(e.getName()))
	                break;
	        }
	        
	        if(e == null)
	        {
	        	return;
	        }
	        eElments = e.getChildren();
	        while (eElments.hasMoreElements())
	        {
	        	e = (XmlElement)eElments.nextElement();
	            if("channel".equals(e.getName()))
	                break;
	        }
	        
	        if(e == null)
	        {
	        	return;
	        }
	        
	        
	        // A stack reverses the order in which items were read, so that they are logged oldest
	        // first.
	        Stack<Announcement> announcementList = new Stack<Announcement>();
	        long prevPubDate;
	        if (branded)
	        	prevPubDate = DestinationManager.getServerConfig().getLastAnnounceBrandedPubDate();
	        else
	        	prevPubDate = DestinationManager.getServerConfig().getLastAnnouncementPubDate();
	        
	        // The scan stops at the first dated item that is not newer than the stored date, so a
	        // newest-first feed is expected: with a stored date T and items T+3, T+2, T and T-1,
	        // only T+3 and T+2 are pushed.
	        eElments = e.getChildren();
	        while (eElments.hasMoreElements())
	        {
	        	e = (XmlElement)eElments.nextElement();
        		if(!"item".equals(e.getName()))
        			continue;
        		
	            Announcement announcement = parseItem(e);
	            // An item without a parsable pubDate is skipped rather than ending the scan.
	            if (announcement.getPubDate() == null)
	            	continue;
	            if (announcement.getPubDate().getTime() > prevPubDate)
	            {
	            	announcementList.push(announcement);
	            }
	            else
	            	break;//no need to loop further
	        }
	        
	        // Popping yields T+2 and then T+3 in the example above, so the stored date climbs step
	        // by step and ends at the newest item.
	        while (!announcementList.isEmpty())
	        {
	        	Announcement announcement = (Announcement)announcementList.pop();
	        	if (branded)
	        	{
	        		announcementLog.addSystemMessage("ANNOUNCE_BRANDED", announcement.getPubDate(), announcement.getTitle(), "", announcement.getDescription());
	        		DestinationManager.getServerConfig().setLastAnnounceBrandedPubDate(announcement.getPubDate().getTime());
	        	}
	        	else
	        	{
	        		announcementLog.addSystemMessage("ANNOUNCEMENT", announcement.getPubDate(), announcement.getTitle(), "", announcement.getDescription());
	        		DestinationManager.getServerConfig().setLastAnnouncementPubDate(announcement.getPubDate().getTime());
	        	}
	        	// The config is saved after each message, so if a later write fails the messages
	        	// already logged are not logged again.
	        	DestinationManager.saveServerConfig();
	        }
		}
		catch(IOException e)
		{
			e.printStackTrace();
    		SnmpTester.sendTrap("",  "1.3.6.1.4.1.45927.4.1.1.1", "Failed to log system message. " + e.getMessage());
		}
	}
	
	/**
	 * Reads one item element into an Announcement; title and description default to empty strings,
	 * and pubDate stays null when the item has no pubDate child.
	 */
	private Announcement parseItem(XmlElement e)
	{
		String title = "";
		String description = "";
		Date pubDate = null;
		Enumeration<?> elements = e.getChildren();
		
	    XmlElement element;
	    while (elements.hasMoreElements())
	    {
	    	element = (XmlElement)elements.nextElement();
	        if("title".equals(element.getName()))        	
	        {
	        	// Takes the text of the element's first child node, so only that first text node
	        	// is kept.
	        	title = ((XmlElement)element.getChildren().nextElement()).getText();
	        }
	        else if("description".equals(element.getName()))
	        {
	        	description = ((XmlElement)element.getChildren().nextElement()).getText();
	        	// Carriage returns, line feeds and tabs are stripped from the description, which
	        	// then fits on a single line.
	        	description = description.replaceAll("\r", "");
	        	description = description.replaceAll("\n", "");
	        	description = description.replaceAll("\t", "");
	        }
	        else if("pubDate".equals(element.getName()))
	        {
	        	String aDate = ((XmlElement)element.getChildren().nextElement()).getText();
				// Parses the RFC 822 style date RSS uses, such as "Tue, 3 Jun 2014 09:39:21
				// +0000"; Locale.US makes the day and month names parse whatever the default
				// locale.
				pubDate = DateUtil.parseDate(aDate, "EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
	           
				if (DebugFlags.SYSTEM_MESSAGE_DEBUG)
				{
					logger.log(threadName + "[SystemMessageLogging.parseItem]" + DebugFlags.DEBUG_TAG + "PubDate: " + pubDate + ", Default locale: " + Locale.getDefault() + ", Default TimeZone: " + TimeZone.getDefault(), SystemLog.Type.RoutineJobInfo);
				}
	        }
	    }
	    
		return new Announcement(this, title, description, pubDate);
	}
}
