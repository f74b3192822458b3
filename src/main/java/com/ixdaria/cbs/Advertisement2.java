package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An object that represents an advertisement - its name, display time, graphic, text, text style, tracking setting, etc.
 */
public class Advertisement2 extends DefaultHandler
{
    // Advertisement properties
    private String id;
    private String name;
    private String displayTime;
    private String target;

    private String text;
    private String textAnimation;
    private String textAlign;

    private boolean tracking;

    private long startDate;

    private long timestamp;

    private List<AdStatistic> statistics;
    private List<Long> adGroups = new ArrayList<Long>();

    /**
     * Constructs a new, empty advertisement with default settings.
     */
    public Advertisement2()
    {
        // Defaults are display time "10", scroll-left animation, left alignment and tracking on.
        // Start date and timestamp are both set to the current time.
        this("", "", "10", "", "", "scroll-left", "left", true, System.currentTimeMillis(), System.currentTimeMillis());
    }

    /**
     * Constructs an advertisement with the given properties.
     */
    public Advertisement2(String id, String name, String displayTime, String target, String text, String textAnimation,
                          String textAlign, boolean tracking, long startDate, long timestamp)
    {
        this.id = id;
        this.name = name;
        this.displayTime = displayTime;
        this.target = target;
        this.text = text;
        this.textAnimation = textAnimation;
        this.textAlign = textAlign;
        this.tracking = tracking;
        this.startDate = startDate;

        // The no-arg AdStatistic is passed to EntryList as its comparator.
        statistics = new EntryList<AdStatistic>(new AdStatistic());
        this.timestamp = timestamp;

        // Every new instance starts in group 1, including copies and instances built before
        // parsing.
        this.addAdGroup(new Long(1));
    }

    public void addStatistic(AdStatistic query)
    {
        statistics.add(query);
    }

    /**
     * Returns the entry for sDate. When indexOf finds none, a zero-count entry is added, so
     * callers get a live object whose counters they may change.
     */
    public AdStatistic getStatistic(String sDate)
    {
        AdStatistic query = new AdStatistic(sDate, 0, 0);

        int pos = statistics.indexOf(query);

        if (pos < 0)
        {
            statistics.add(query);

            return query;
        }
        else
        {
            query = statistics.get(pos);

            return query;
        }
    }

    /**
     * Returns this object's ID.
     */
    public String getId()
    {
        return id;
    }

    /**
     * Returns this object's scrolling text.
     */
    public String getText()
    {
        return text;
    }

    /**
     * Returns how the text in this object is animated.
     */
    public String getTextAnimation()
    {
        return textAnimation;
    }

    /**
     * Returns how the text in this object is aligned.
     */
    public String getTextAlign()
    {
        return textAlign;
    }

    /**
     * Returns the URL this object should direct to when clicked, without the leading "http://".
     */
    public String getTarget()
    {
        return StringUtil.lTrim(target, "http://");
    }

    /**
     * Returns the starting date.
     */
    public long getStartDate()
    {
        return startDate;
    }

    /**
     * Returns this object's name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns the amount of time that this object should be displayed for.
     */
    public String getDisplayTime()
    {
        return displayTime;
    }

    /**
     * Returns a value indicating whether impressions and hit tracking is enabled for this object.
     */
    public boolean isTracking()
    {
        return tracking;
    }

    /**
     * Returns this object's GIF file to be displayed.
     */
    public File getGifFile()
    {
        File adsDir = ServerConfig.getAdsDir();
        File gifFile;

        // Side effect: if id.gif is absent but a file named by the bare id exists, it is renamed
        // to id.gif. The returned File may still not exist.
        if (!(gifFile = new File(adsDir, id + ".gif")).exists())
        {
            File iiFile = new File(adsDir, id);

            if (iiFile.exists())
                iiFile.renameTo(gifFile);
        }

        return gifFile;
    }

    /**
     * Returns this object's SWF file to be displayed.
     */
    public File getSwfFile()
    {
        File adsDir = ServerConfig.getAdsDir();
        File swfFile = new File(adsDir, id + ".swf");

        return swfFile;
    }

    /**
     * Returns the path to this object's GIF file to be displayed.
     */
    public String getGifPath()
    {
        return getGifFile().getPath();
    }

    /**
     * Returns the path to this object's SWF file to be displayed.
     */
    public String getSwfPath()
    {
        return getSwfFile().getPath();
    }

    /**
     * Saves the provided byte array as a GIF.
     *
     * @param b is the byte array to be saved as a GIF.
     */
    public void saveGif(byte[] b)
    {
        try
        {
            File adsDir = ServerConfig.getAdsDir();
            File gifFile;

            // The ads directory is created on the first save.
            if (!(adsDir.exists()))
                adsDir.mkdirs();

            gifFile = new File(adsDir, id + ".gif");

            FileOutputStream fos = null;

            try
            {
                fos = new FileOutputStream(gifFile);
                fos.write(b);
            }
            finally
            {
                if (fos != null)
                {
                    fos.close();
                    fos = null;
                }
            }

            // Read after the stream is closed, so the timestamp reflects the written file.
            timestamp = gifFile.lastModified();
        }
        catch (Throwable t)
        {
            // Checked IO errors escape unwrapped through sneakyThrow, although the method declares
            // none.
            throw sneakyThrow(t);
        }
    }

    /**
     * Saves the provided byte array as a SWF.
     *
     * @param b is the byte array to be saved as a SWF.
     */
    public void saveSwf(byte[] b)
    {
        try
        {
            File adsDir = ServerConfig.getAdsDir();
            File swfFile;

            if (!(adsDir.exists()))
                adsDir.mkdirs();

            swfFile = new File(adsDir, id + ".swf");

            FileOutputStream fos = null;

            try
            {
                fos = new FileOutputStream(swfFile);
                fos.write(b);
            }
            finally
            {
                if (fos != null)
                {
                    fos.close();
                    fos = null;
                }
            }

            timestamp = swfFile.lastModified();
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sets <b>tracking</b> to the provided state.
     */
    public void setTracking(boolean trackingEnabled)
    {
        this.tracking = trackingEnabled;
    }

    /**
     * Sets <b>id</b>.
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Sets the scrolling text.
     */
    public void setText(String text)
    {
        this.text = text;
    }

    /**
     * Sets how the text should be animated.
     */
    public void setTextAnimation(String textAnimation)
    {
        this.textAnimation = textAnimation;
    }

    /**
     * Sets how the text should be aligned.
     */
    public void setTextAlign(String align)
    {
        this.textAlign = align;
    }

    /**
     * Sets the URL the object should direct to when clicked.
     */
    public void setTarget(String url)
    {
        this.target = "http://" + StringUtil.lTrim(url, "http://");
    }

    /**
     * Sets the starting date.
     */
    public void setStartDate(long startDate)
    {
        this.startDate = startDate;
    }

    /**
     * Sets this object's name.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Sets the period of time the advertisement should be displayed.
     */
    public void setDisplayTime(String displayTime)
    {
        this.displayTime = displayTime;
    }

    /**
     * Returns <b>tracking</b>.
     */
    public boolean isTracked()
    {
        // Returns the same value as isTracking.
        return tracking;
    }

    /**
     * Serializes the advertisement's attributes into XML.
     *
     * @param writer
     * @param bLoadStats true to include statistics in the data
     * @param localReport target to write instead of the stored one, if not empty
     * @throws TransformerConfigurationException
     * @throws SAXException
     */
    public void writeXml(Writer writer, boolean bLoadStats, String localReport)
            throws TransformerConfigurationException, SAXException
    {
        StreamResult streamResult = new StreamResult(writer);

        SAXTransformerFactory tf = (SAXTransformerFactory) SAXTransformerFactory.newInstance();

        TransformerHandler hd = tf.newTransformerHandler();
        Transformer serializer = hd.getTransformer();

        serializer.setOutputProperty(OutputKeys.ENCODING, "UTF8");

        hd.setResult(streamResult);

        hd.startDocument();

        writeElement(hd, bLoadStats, localReport);

        hd.endDocument();
    }

    public void writeElement(TransformerHandler hd, boolean bLoadStats, String localReport)
            throws SAXException
    {
        AttributesImpl atts = new AttributesImpl();

        atts.addAttribute("", "", "id", "CDATA", id);
        atts.addAttribute("", "", "name", "CDATA", name);
        atts.addAttribute("", "", "display-time", "CDATA", displayTime);

        if ((localReport != null) && (!"".equals(localReport)))
        {
            atts.addAttribute("", "", "target", "CDATA", localReport);
        }
        else
        {
            atts.addAttribute("", "", "target", "CDATA", target);
        }

        atts.addAttribute("", "", "text", "CDATA", text);
        // Written as Y/N. parseElement reads anything other than Y, in any case, as off.
        atts.addAttribute("", "", "tracking", "CDATA", tracking ? "Y" : "N");
        atts.addAttribute("", "", "start-date", "CDATA", Long.toString(startDate));
        atts.addAttribute("", "", "text-animation", "CDATA", textAnimation);
        atts.addAttribute("", "", "text-align", "CDATA", textAlign);
        atts.addAttribute("", "", "timestamp", "CDATA", Long.toString(timestamp));
        // isGifMissing calls getGifFile, which may rename a file on disk.
        atts.addAttribute("", "", "gif", "CDATA", isGifMissing() ? "N": "Y");
        atts.addAttribute("", "", "swf", "CDATA", isSwfMissing() ? "N": "Y");

        // Null ids are skipped; groups 1 and 5 become "1,5".
        String adgroups = "";

        for (Long agid : adGroups)
        {
            if (agid != null)
            {
                if (adgroups.length() == 0)
                {
                    adgroups = agid.toString();
                }
                else
                {
                    adgroups += "," + agid.toString();
                }
            }
        }

        atts.addAttribute("", "", "AdGroup", "CDATA", adgroups);

        hd.startElement("", "", "Advertisement", atts);

        // Statistics are written as child elements only when bLoadStats is true.
        if (bLoadStats)
        {
            for (AdStatistic query : this.statistics)
            {
                query.writeXml(hd);
            }
        }

        hd.endElement("", "", "Advertisement");
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
    {
        parseElement(namespaceURI, localName, qName, atts);
    }

    public void parseElement(String namespaceURI, String localName, String qName, Attributes atts)
    {
        // The element is matched on localName, while attributes are matched on qName,
        // case-insensitively.
        if ("Advertisement".equals(localName))
        {
            boolean groupSet = false;

            for (int i = 0; (atts != null) && (i < atts.getLength()); i++)
            {
                String attName = atts.getQName(i);

                if ("id".equalsIgnoreCase(attName))
                {
                    setId(atts.getValue(i));
                }
                else if ("name".equalsIgnoreCase(attName))
                {
                    setName(atts.getValue(i));
                }
                else if ("display-time".equalsIgnoreCase(attName))
                {
                    setDisplayTime(atts.getValue(i));
                }
                else if ("target".equalsIgnoreCase(attName))
                {
                    setTarget(atts.getValue(i));
                }
                else if ("text".equalsIgnoreCase(attName))
                {
                    setText(atts.getValue(i));
                }
                else if ("text-animation".equalsIgnoreCase(attName))
                {
                    setTextAnimation(atts.getValue(i));
                }
                else if ("text-align".equalsIgnoreCase(attName))
                {
                    setTextAlign(atts.getValue(i));
                }
                else if ("tracking".equalsIgnoreCase(attName))
                {
                    setTracking("Y".equalsIgnoreCase(atts.getValue(i)));
                }
                else if ("start-date".equalsIgnoreCase(attName))
                {
                    // Non-numeric text throws NumberFormatException.
                    setStartDate(Long.parseLong(atts.getValue(i)));
                }
                else if ("timestamp".equalsIgnoreCase(attName))
                {
                    timestamp = Long.parseLong(atts.getValue(i));
                }
                else if ("AdGroup".equalsIgnoreCase(attName))
                {
                    groupSet = true;

                    // Each comma-separated token must parse as a long. An empty value yields one
                    // empty token, which Long.parseLong rejects.
                    String[] s = atts.getValue(i).split(",");

                    for (int j = 0; j < s.length; j++)
                    {
                        // Groups are appended to whatever the list already holds, including the
                        // group 1 added by the constructor.
                        this.addAdGroup(Long.parseLong(s[j]));
                    }
                }
            }

            if (!groupSet)
            {
                // Without an AdGroup attribute, group 1 is added.
                this.addAdGroup(new Long(1));
            }
        }
    }

    /**
     * Counts a hit for the given date and returns the hit count before it.
     */
    public int getImpressions(String sDate)
    {
        // Returns the hit count before this increment: with 3 hits stored, this returns 3 and
        // leaves 4.
        AdStatistic stat = getStatistic(sDate);

        if (stat == null)
        {
            return -1;
        }

        return stat.incrementHits();
    }

    /**
     * Counts an impression for the given date and returns the impression count before it.
     */
    public int getHits(String sDate)
    {
        AdStatistic stat = getStatistic(sDate);

        if (stat == null)
        {
            return -1;
        }

        return stat.incrementImpressions();
    }

    /**
     * Removes all of this object's statistics.
     */
    public void clearStatistics()
    {
        statistics.clear();
    }

    /**
     * Returns the total hits recorded on dates after the day of the given time.
     */
    public int countImpressionsSince(long stime)
    {
        int c = 0;
        // Dates compare as yyyy-MM-dd strings, whose lexical order is chronological. Entries dated
        // the same day as stime are excluded.
        String sDate = DateUtil.format(new Date(stime), "yyyy-MM-dd");

        Iterator iter = statistics.iterator();

        while (iter.hasNext())
        {
            AdStatistic stat = (AdStatistic) iter.next();

            if (stat.getDate().compareTo(sDate) > 0)
            {
                c = c + stat.getHits();
            }
        }

        return c;
    }

    public boolean isGifMissing()
    {
        return !getGifFile().exists();
    }

    public boolean isSwfMissing()
    {
        return !getSwfFile().exists();
    }

    public String getEncodedTarget()
    {
        if (getTarget() != null)
        {
            return UrlEncoder.encode(getTarget());
        }
        else
        {
            return "";
        }
    }

    public String getTargetOrEmpty()
    {
        if (getTarget() != null)
        {
            return getTarget();
        }
        else
        {
            return "";
        }
    }

    public List<Long> getAdGroups()
    {
        // Returns the live list, so caller changes, such as those in removeAdGroupReferences,
        // alter this advertisement.
        return adGroups;
    }

    public void addAdGroup(Long id)
    {
        this.adGroups.add(id);
    }

    public Advertisement2 copy()
    {
        // The copy gets fresh empty statistics and only group 1. This instance's ad groups and
        // counts are not carried over.
        return new Advertisement2(this.id, this.name, this.displayTime, this.target, this.text, this.textAnimation,
                this.textAlign, this.tracking, this.startDate, this.timestamp);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The unchecked cast lets any Throwable be thrown without declaring it. The return type
        // only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
