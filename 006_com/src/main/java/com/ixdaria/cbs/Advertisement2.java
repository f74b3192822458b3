/*
 * Models one advertisement: its display settings, target link, group ids, per-date statistics, and
 * the gif and swf files named after its id in the ad directory. It writes itself as an
 * Advertisement XML element through a SAX TransformerHandler and reads the same attributes back
 * from SAX callbacks, so the attribute names in writeXml and parseAttributes must stay in step.
 * Counters are kept per date string in the statistics list, which getStatistic fills on demand.
 * Saving an image stores that file's modification time as the timestamp written out with the
 * element.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

public class Advertisement2
extends DefaultHandler
{
  private String id;
  private String name;
  /**
   * Kept as text; the default constructor sets "10".
   */
  private String displayTime;
  private String target;
  private String text;
  private String textAnimation;
  private String textAlign;
  private boolean tracking;
  /**
   * Milliseconds, as the default constructor fills it from System.currentTimeMillis.
   */
  private long startDate;
  /**
   * Set from the image file's modification time after each save, or read from the timestamp
   * attribute.
   */
  private long timestamp;
  /**
   * Per-date counters; getStatistic adds an entry the first time a date is asked for.
   */
  private RepBSetList statistics;
  /**
   * Raw list of Long group ids; getAdGroups hands out this same list, which AdConfig and AdManager
   * change in place.
   */
  private ArrayList adGroups = new ArrayList();
  
  public Advertisement2()
  {
    // Defaults: empty id, name, target and text, display time "10", scroll-left animation, left
    // alignment, tracking on, and both the start date and the timestamp set to now.
    this("", "", "10", "", "", "scroll-left", "left", true, 
      System.currentTimeMillis(), System.currentTimeMillis());
  }
  
  public Advertisement2(String anId, String aName, String aDisplayTime, String aTarget, String aText, String aTextAnimation, String aTextAlign, boolean isTracking, long aStartDate, long aTimestamp)
  {
    this.id = anId;
    this.name = aName;
    this.displayTime = aDisplayTime;
    this.target = aTarget;
    this.text = aText;
    this.textAnimation = aTextAnimation;
    this.textAlign = aTextAlign;
    this.tracking = isTracking;
    this.startDate = aStartDate;
    this.statistics = new RepBSetList(new AdvertisementStat());
    this.timestamp = aTimestamp;
    // The field initializer has already run with an empty list, so this test always passes and
    // every new advertisement starts in group 1.
    if (this.adGroups.size() == 0) {
      addAdGroup(new Long(1L));
    }
  }
  
  public void addStatistic(AdvertisementStat m)
  {
    this.statistics.add(m);
  }
  
  public AdvertisementStat getStatistic(String theDateStr)
  {
    // Probe built from the date with zero counts; indexOf looks for an existing entry equal to it.
    AdvertisementStat m = new AdvertisementStat(theDateStr, 0, 0);
    int index = this.statistics.indexOf(m);
    if (index < 0)
    {
      // When no entry exists, the probe itself is stored and returned, so later calls for the same
      // date get this object back.
      this.statistics.add(m);
      return m;
    }
    return (AdvertisementStat)this.statistics.get(index);
  }
  
  public String getId()
  {
    return this.id;
  }
  
  public String getText()
  {
    return this.text;
  }
  
  public String getTextAnimation()
  {
    return this.textAnimation;
  }
  
  public String getTextAlign()
  {
    return this.textAlign;
  }
  
  public String getTargetUrl()
  {
    return StringUtil.lTrim(this.target, "http://");
  }
  
  public long getStartDate()
  {
    return this.startDate;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public String getDisplayTime2()
  {
    return this.displayTime;
  }
  
  public boolean isTracking()
  {
    return this.tracking;
  }
  
  public File getGifFile()
  {
    File dir = ServerContext.getAdDirectory();
    File f = new File(dir, this.id + ".gif");
    // When id.gif is absent but a file named by the bare id exists, that file is renamed to
    // id.gif. This means this getter, getGifPath and isGifMissing can all change the directory.
    if (!f.exists())
    {
      File f2 = new File(dir, this.id);
      if (f2.exists()) {
        f2.renameTo(f);
      }
    }
    return f;
  }
  
  public File getSwfFile()
  {
    File dir = ServerContext.getAdDirectory();
    File f = new File(dir, this.id + ".swf");
    return f;
  }
  
  public String getGifPath()
  {
    return getGifFile().getPath();
  }
  
  public String getSwfPath()
  {
    return getSwfFile().getPath();
  }
  
  public void saveGif(byte[] aB)
  {
    try
    {
      File dir = ServerContext.getAdDirectory();
      // Creates the ad directory on the first save.
      if (!dir.exists()) {
        dir.mkdirs();
      }
      File f = new File(dir, this.id + ".gif");
      
      FileOutputStream out = null;
      try
      {
        // Opening the stream replaces any existing file of that name; the finally block closes it
        // even when the write fails.
        out = new FileOutputStream(f);
        out.write(aB);
      }
      finally
      {
        if (out != null) {
          out.close();
        }
      }
      // The timestamp follows the file just written, so the next writeXml reports it.
      this.timestamp = f.lastModified();
    }
    catch (Throwable t)
    {
      // Any failure, checked or not, leaves without a throws clause; the throw keyword lets the
      // compiler see that the method ends here.
      throw sneakyThrow(t);
    }
  }
  
  /**
   * Same steps as saveGif, writing id.swf instead.
   */
  public void saveSwf(byte[] aB)
  {
    try
    {
      File dir = ServerContext.getAdDirectory();
      if (!dir.exists()) {
        dir.mkdirs();
      }
      File f = new File(dir, this.id + ".swf");
      
      FileOutputStream out = null;
      try
      {
        out = new FileOutputStream(f);
        out.write(aB);
      }
      finally
      {
        if (out != null) {
          out.close();
        }
      }
      this.timestamp = f.lastModified();
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }
  
  public void setTracking(boolean aTracking)
  {
    this.tracking = aTracking;
  }
  
  public void setId(String aValue)
  {
    this.id = aValue;
  }
  
  public void setText(String aValue)
  {
    this.text = aValue;
  }
  
  public void setTextAnimation(String aValue)
  {
    this.textAnimation = aValue;
  }
  
  public void setTextAlign(String aValue)
  {
    this.textAlign = aValue;
  }
  
  public void setTarget(String aValue)
  {
    this.target = ("http://" + StringUtil.lTrim(aValue, "http://"));
  }
  
  public void setStartDate(long aValue)
  {
    this.startDate = aValue;
  }
  
  public void setName(String aValue)
  {
    this.name = aValue;
  }
  
  public void setDisplayTime(String aValue)
  {
    this.displayTime = aValue;
  }
  
  public boolean hasTrackingOn()
  {
    return this.tracking;
  }
  
  public void writeTo(Writer consumer, boolean includeStat, String urlPrefix)
    throws TransformerConfigurationException, SAXException
  {
    StreamResult result = new StreamResult(consumer);
    // A fresh identity transformer handler for each call; the SAX events below become text on the
    // writer.
    TransformerHandler handler = ((SAXTransformerFactory)SAXTransformerFactory.newInstance()).newTransformerHandler();
    
    handler.getTransformer().setOutputProperty("encoding", "UTF-8");
    handler.setResult(result);
    handler.startDocument();
    // writeXml only emits the element, so this wrapper supplies the document start and end around
    // it.
    writeXml(handler, includeStat, urlPrefix);
    handler.endDocument();
  }
  
  public void writeXml(TransformerHandler handler, boolean includeStat, String urlPrefix)
    throws SAXException
  {
    // Every value is written as a CDATA-typed attribute with no namespace.
    AttributesImpl attrs = new AttributesImpl();
    attrs.addAttribute("", "", "id", "CDATA", this.id);
    attrs.addAttribute("", "", "name", "CDATA", this.name);
    attrs.addAttribute("", "", "display-time", "CDATA", this.displayTime);
    // A non-empty urlPrefix replaces the stored target in the output; null or "" keeps the stored
    // one.
    if ((urlPrefix != null) && (!"".equals(urlPrefix))) {
      attrs.addAttribute("", "", "target", "CDATA", urlPrefix);
    } else {
      attrs.addAttribute("", "", "target", "CDATA", this.target);
    }
    attrs.addAttribute("", "", "text", "CDATA", this.text);
    // Booleans go out as Y or N, the form parseAttributes reads back.
    attrs.addAttribute("", "", "tracking", "CDATA", this.tracking ? "Y" : "N");
    attrs.addAttribute("", "", "start-date", "CDATA", Long.toString(this.startDate));
    attrs.addAttribute("", "", "text-animation", "CDATA", this.textAnimation);
    attrs.addAttribute("", "", "text-align", "CDATA", this.textAlign);
    attrs.addAttribute("", "", "timestamp", "CDATA", Long.toString(this.timestamp));
    // These flags look at the disk at write time, and the gif check may rename a bare-id file
    // first.
    attrs.addAttribute("", "", "gif", "CDATA", isGifMissing() ? "N" : "Y");
    attrs.addAttribute("", "", "swf", "CDATA", isSwfMissing() ? "N" : "Y");
    
    // Group ids are joined by commas, skipping null entries; for example, [1, 5] gives "1,5" and
    // an empty list gives "".
    String agValue = "";
    Iterator agIt = this.adGroups.iterator();
    while (agIt.hasNext())
    {
      Long ag = (Long)agIt.next();
      if (ag != null)
      {
        if (agValue.length() == 0) {
          agValue = ag.toString();
        } else {
          agValue = agValue + "," + ag.toString();
        }
      }
    }
    attrs.addAttribute("", "", "AdGroup", "CDATA", agValue);
    
    handler.startElement("", "", "Advertisement", attrs);
    
    // Statistic rows are nested inside the Advertisement element only when includeStat is true;
    // otherwise the loop body never runs.
    Iterator it = this.statistics.iterator();
    while ((includeStat) && (it.hasNext()))
    {
      AdvertisementStat obj = (AdvertisementStat)it.next();
      obj.writeXml(handler);
    }
    handler.endElement("", "", "Advertisement");
  }
  
  public void startElement(String uri, String localName, String qName, Attributes attrs)
  {
    parseAttributes(uri, localName, qName, attrs);
  }
  
  public void parseAttributes(String uri, String localName, String qName, Attributes attrs)
  {
    // Only the Advertisement element is read; every other callback is ignored. Attribute names are
    // compared ignoring case.
    if ("Advertisement".equals(localName))
    {
      boolean hasAdGroup = false;
      for (int i = 0; (attrs != null) && (i < attrs.getLength()); i++) {
        if ("id".equalsIgnoreCase(attrs.getQName(i))) {
          setId(attrs.getValue(i));
        } else if ("name".equalsIgnoreCase(attrs.getQName(i))) {
          setName(attrs.getValue(i));
        } else if ("display-time".equalsIgnoreCase(attrs.getQName(i))) {
          setDisplayTime(attrs.getValue(i));
        } else if ("target".equalsIgnoreCase(attrs.getQName(i))) {
          setTarget(attrs.getValue(i));
        } else if ("text".equalsIgnoreCase(attrs.getQName(i))) {
          setText(attrs.getValue(i));
        } else if ("text-animation".equalsIgnoreCase(attrs.getQName(i))) {
          setTextAnimation(attrs.getValue(i));
        } else if ("text-align".equalsIgnoreCase(attrs.getQName(i))) {
          setTextAlign(attrs.getValue(i));
        } else if ("tracking".equalsIgnoreCase(attrs.getQName(i))) {
          // Any value other than Y or y turns tracking off.
          setTracking("Y".equalsIgnoreCase(attrs.getValue(i)));
        } else if ("start-date".equalsIgnoreCase(attrs.getQName(i))) {
          // A non-numeric start-date or timestamp throws NumberFormatException from
          // Long.parseLong.
          setStartDate(Long.parseLong(attrs.getValue(i)));
        } else if ("timestamp".equalsIgnoreCase(attrs.getQName(i))) {
          // Set directly, so a loaded timestamp stays as stored until the next image save.
          this.timestamp = Long.parseLong(attrs.getValue(i));
        } else if ("AdGroup".equalsIgnoreCase(attrs.getQName(i)))
        {
          hasAdGroup = true;
          // An empty value gives [""] after split, and new Long("") then throws
          // NumberFormatException. Ids replace the earlier list; duplicates in the value are kept.
          this.adGroups.clear();
          String[] ags = attrs.getValue(i).split(",");
          for (int x = 0; x < ags.length; x++) {
            addAdGroup(new Long(ags[x]));
          }
        }
      }
      // Without an AdGroup attribute, group 1 is appended to whatever the list already holds.
      if (!hasAdGroup) {
        addAdGroup(new Long(1L));
      }
    }
  }
  
  /**
   * Fetches or creates the entry for the date through getStatistic and returns the result of that
   * entry's increment call.
   */
  public int getImpressions(String theDateStr)
  {
    AdvertisementStat m = getStatistic(theDateStr);
    if (m == null) {
      return -1;
    }
    return m.incrementHits();
  }
  
  /**
   * Same lookup as getImpressions, with the other counter's increment.
   */
  public int getHits(String theDateStr)
  {
    AdvertisementStat m = getStatistic(theDateStr);
    if (m == null) {
      return -1;
    }
    return m.incrementImpressions();
  }
  
  /**
   * Later lookups start again at zero, since getStatistic recreates entries on demand.
   */
  public void clearStatistics()
  {
    this.statistics.clear();
  }
  
  public int countRecentImpressions(long aDate)
  {
    int cnt = 0;
    // Dates are compared as yyyy-MM-dd strings, where text order matches calendar order.
    String anchorStr = DateUtil.format(new Date(aDate), "yyyy-MM-dd");
    Iterator it = this.statistics.iterator();
    while (it.hasNext())
    {
      AdvertisementStat m = (AdvertisementStat)it.next();
      // Only entries strictly after the anchor day count; the anchor day itself is left out.
      if (m.getDate().compareTo(anchorStr) > 0) {
        cnt += m.getHits();
      }
    }
    return cnt;
  }
  
  public boolean isGifMissing()
  {
    return !getGifFile().exists();
  }
  
  public boolean isSwfMissing()
  {
    return !getSwfFile().exists();
  }
  
  /**
   * Built from the target URL, not from the text field; an empty string comes back only when
   * getTargetUrl returns null.
   */
  public String getEscapedText()
  {
    if (getTargetUrl() != null) {
      return UrlCodec.encode(getTargetUrl());
    }
    return "";
  }
  
  /**
   * Also returns the target URL rather than the text field.
   */
  public String getTextOrEmpty()
  {
    if (getTargetUrl() != null) {
      return getTargetUrl();
    }
    return "";
  }
  
  /**
   * The live list, not a copy; callers change this ad's groups through it.
   */
  public ArrayList getAdGroups()
  {
    return this.adGroups;
  }
  
  public void addAdGroup(Long groupId)
  {
    this.adGroups.add(groupId);
  }
  
  /**
   * Goes through the full constructor, so the copy gets a new empty statistics list and only group
   * 1, not this ad's groups or counts.
   */
  public Advertisement2 copy()
  {
    return new Advertisement2(this.id, this.name, this.displayTime, this.target, this.text, 
      this.textAnimation, this.textAlign, this.tracking, 
      this.startDate, this.timestamp);
  }
  
  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // T is inferred as an unchecked type at each call, so callers need no throws clause.
    throw (T)thrown;
  }
}
