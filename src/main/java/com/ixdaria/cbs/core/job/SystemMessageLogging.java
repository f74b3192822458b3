/*
 * Once a day, fetches two RSS feeds over HTTPS, technical updates and then latest news, and
 * records each item newer than the last recorded publication date through LogManager.logMessage.
 * execute runs both feeds under jobLock. logRssItems does the download, parse and record work for
 * one feed, and catches its own failures so that a failed first feed does not stop the second.
 * parseItem turns each item element into an RssItem. After every recorded item, the feed's last
 * publication date is stored in the system config and saved.
 */
package com.ixdaria.cbs.core.job;

import com.ixdaria.afc.net.HttpClient2;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.LicenseConnector;
import com.ixdaria.cbs.LogManager;
import com.ixdaria.cbs.ServletLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.XmlElement2;
import com.ixdaria.cbs.XmlParser;
import com.ixdaria.cbs.XmlParser2;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.ServerConfig;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

class SystemMessageLogging
	extends AbstractScheduledJob
{
	/**
	 * The run minute is the start timestamp modulo 60; a value parsing to 125 gives minute 5, so
	 * the job runs at 20:05. A non-numeric timestamp throws NumberFormatException while the class
	 * initializes.
	 */
	private static final int scheduledMinute = (int)(Long.parseLong(InitFile2.startTimestamp) % 60);
	private ServletLogger logger = CbsConfig.getServletLogger();
	private LogManager recorder = CbsConfig.loadUtilityConfig();
	/**
	 * This is set in execute and read by parseItem's debug output, so it holds the name of the
	 * thread that last ran the job.
	 */
	private String threadName;

	public SystemMessageLogging()
	{
	}

	@Override
	public boolean isScheduledTime()
	{
		// runs daily at 20:xx, the minute taken from the start timestamp
		Calendar lCal = Calendar.getInstance();
		// Calendar.getInstance uses the default time zone, so 20:xx is local server time, and the
		// check is true on every poll made during that minute.
		int iHour = lCal.get(Calendar.HOUR_OF_DAY);
		int iMin = lCal.get(Calendar.MINUTE);
		return (iHour == 20 && iMin == scheduledMinute);
	}

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        threadName = Thread.currentThread().getName();
	logger.logError(threadName + " Starting to log system message", SystemLog.Type.RoutineJobInfo);
	synchronized (jobLock) {
	    logger.logError(threadName + " Start: logging system message", SystemLog.Type.RoutineJobInfo);
	    try {
	        logRssItems(false); // logging for technical updates
	        logRssItems(true); // logging for latest news
	    } catch (Exception e) {
	        logger.logThrowable(threadName + "[Exception]", e, SystemLog.Type.RoutineJobError);
	        SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.4.1.1.1", "Failed to log system message. " + e.getMessage());
	    } finally {
	        logger.logError(threadName + " End: logging system message", SystemLog.Type.RoutineJobInfo);
	    }
	}
    }

    private void logRssItems(boolean blBranded) {
        try {
	    // Proxy settings are used only when the system config uses a proxy (getFunctionAreaFile() -> the built EditConfigBean.isUseProxy: the flag of that role); otherwise no proxy. The
	    // timeout is 15*60*1000 = 900000.
	    HttpClient2 hc = LicenseConnector.createConnection("https", CbsConfig.getSystemConfig().isUseProxy() ? CbsConfig.getSystemConfig().getProxySettings(true): null, 15*60*1000, true);
			String sHost = "www.vendor.example";
			String sPort = "443";
			String sUri = "/rss/technical-updates.rss";
	        if (blBranded) {
				sUri = "/rss/latest-news.rss";
	        }
			// The request sends no extra headers, and the response is buffered in 8 KiB blocks.
			BufferedInputStream zbis = new BufferedInputStream(hc.doGet(sHost, sPort, sUri, (HashMap) null, false), 8 * 1024);
            XmlElement2 xeRoot = null;
            try {
				// On a parse failure xeRoot stays null, a trap is sent, and the method returns
				// after the finally block has closed the stream.
				xeRoot = (XmlElement2) XmlParser2.parse(zbis); // the document holder; XmlParser2 raises ProfileException (sneaky) on bad XML
			} catch (Exception ex) {
				ex.printStackTrace();
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.4.1.1.1", "Failed to parse RSS. " + ex.getMessage());
			} finally {
				zbis.close();
			}
			if(xeRoot == null)
				return;
	        XmlElement2 xeRss = null;
			Enumeration elements = xeRoot.getChildren();
	        // The scan stops at the first child of the document named rss.
	        while (elements.hasMoreElements()) {
	            xeRss = (XmlElement2) elements.nextElement();
	            if ("rss".equals(xeRss.getName()))
	                break;
	        }
	        if(xeRss == null)
	            return;
	        XmlElement2 xeChannel = null;
	        Enumeration xeChildElements = xeRss.getChildren();
	        while (xeChildElements.hasMoreElements()) {
	            xeChannel = (XmlElement2) xeChildElements.nextElement();
	            if ("channel".equals(xeChannel.getName()))
	                break;
	        }
	        if(xeChannel == null)
	            return;

	        // items newer than the last logged date are stacked so that the oldest is logged first
	        Stack stack = new Stack();
			// Each feed keeps its own last date, in epoch milliseconds.
			long lLastPubDate = blBranded? CbsConfig.getSystemConfig().getLastAnnounceBrandedPubDate(): CbsConfig.getSystemConfig().getLastAnnouncementPubDate();
	        xeChildElements = xeChannel.getChildren();
	        while (xeChildElements.hasMoreElements()) {
	            XmlElement2 xeChannelChild = (XmlElement2) xeChildElements.nextElement();
	            if (!"item".equals(xeChannelChild.getName()))
	                continue;
	            RssItem rssItem = parseItem(xeChannelChild);
	            if (rssItem.getPubDate() == null)
	                continue;
	            // The feed is read as newest first, so the scan stops at the first dated item that
	            // is not newer than the stored date. With a stored date T and items dated T+2,
	            // T+1, T, T-1, only T+2 and T+1 are stacked. Items without a date are skipped
	            // without ending the scan.
	            if(rssItem.getPubDate().getTime() <= lLastPubDate) // break if this date has been logged
	                break;
	            stack.push(rssItem);
	        }
	        // Popping reverses the feed order, so T+1 is recorded before T+2, and the stored date
	        // only ever moves forward.
	        while(!stack.empty()) {
	            RssItem rssItem = (RssItem)stack.pop();
	            if(blBranded) {
	                recorder.logMessage("ANNOUNCE_BRANDED", rssItem.getPubDate(), rssItem.getTitle(), "", rssItem.getDescription());
	                CbsConfig.getSystemConfig().setLastAnnounceBrandedPubDate(rssItem.getPubDate().getTime());
	            } else {
	                recorder.logMessage("ANNOUNCEMENT", rssItem.getPubDate(), rssItem.getTitle(), "", rssItem.getDescription());
	                CbsConfig.getSystemConfig().setLastAnnouncementPubDate(rssItem.getPubDate().getTime());
	            }
	            // Saving after each item keeps the dates already recorded if a later item fails,
	            // so those items are not logged again on the next run.
	            CbsConfig.saveSystemConfig();
	        }
        } catch(Exception ioe) { // HttpClient2.doGet declares no IOException
        	ioe.printStackTrace();
        	SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.4.1.1.1", "Failed to log system message. " + ioe.getMessage());
        }

    }

	/**
	 * Only the first child node of title, description and pubDate is read. A missing element
	 * leaves the title or description empty and the date null. An element with no child makes
	 * nextElement throw, which ends the current feed in logRssItems' catch.
	 */
	private RssItem parseItem(XmlElement2 aItem)
	{
			Enumeration elements = aItem.getChildren();
            String title = "";
            String description = "";
            Date pubDate = null;
            while (elements.hasMoreElements()) {
				XmlElement2 xeChild = (XmlElement2) elements.nextElement();
                if ("title".equals(xeChild.getName()))
				{
					Enumeration elementsTmp = xeChild.getChildren();
					title = ((XmlElement2) elementsTmp.nextElement()).getText();
				}
                else if ("description".equals(xeChild.getName()))
				{
					Enumeration elementsTmp = xeChild.getChildren();
                	// Carriage returns, line feeds and tabs are removed, so "a\r\nb\tc" becomes
                	// "abc".
                	description = ((XmlElement2) elementsTmp.nextElement()).getText().replaceAll("\r", "").replaceAll("\n", "").replaceAll("\t", "");
                }
                else if ("pubDate".equals(xeChild.getName()))
				{
					Enumeration elementsTmp = xeChild.getChildren();
					String tmp = ((XmlElement2) elementsTmp.nextElement()).getText();
                    // The pattern is the RFC 822 style used by RSS. Locale.US makes the English
                    // day and month names parse on any default locale.
                    pubDate = DateUtil.parseDate(tmp, "EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
					if (DebugFlags.systemMessageLoggingDebug) // debugEnabled/debugTag: this job's debug flag and log tag
					{
						logger.logError(threadName + "[SystemMessageLogging.parseItem]" + DebugFlags.systemMessageLoggingTag + "PubDate: " + pubDate + ", Default locale: " + Locale.getDefault() + ", Default TimeZone: " + TimeZone.getDefault(), SystemLog.Type.RoutineJobInfo);
					}
            	}
            }
            return (new RssItem(title, description, pubDate)); // inner class: the decompiled outer-instance argument is implicit
	}

	/**
	 * One <item> of the announcement feed: its title, description and publication date (null when
	 * the item has none), as parseItem reads them and logRssItems logs them.
	 */
	private class RssItem
	{
		private final String title;
		private final String description;
		private final Date pubDate;

		RssItem(String title, String description, Date pubDate)
		{
			this.title = title;
			this.description = description;
			this.pubDate = pubDate;
		}

		String getTitle() { return title; }
		String getDescription() { return description; }
		Date getPubDate() { return pubDate; }
	}
}
