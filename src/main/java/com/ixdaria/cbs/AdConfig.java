/*
 * Holds the ad server's configuration in memory and keeps it in an XML file: a global profile, a
 * backup transfer setting with its InfileDelta settings, the ordered list of advertisements, and
 * the ad groups. Reading uses this object as the SAX handler, so startElement fills the fields as
 * elements arrive, while save writes the whole state back in one pass. The constructor seeds group
 * 1, "Default", before loading, and save leaves that group out, so it is never doubled on reload.
 * Nothing is written to disk until save is called.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.afc.util.SaxParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

public class AdConfig
extends DefaultHandler
{
  /**
   * Holds the default-ad-group value of the GlobalProfile element.
   */
  private ScopeFilter globalProfile = new ScopeFilter();
  private TransferConfig globalBackupSetting = new TransferConfig();
  /**
   * Order matters: findAdvertisementForUser walks it from front to back, and Statistics elements
   * attach to its last entry while loading.
   */
  private LinkedList advertisements = new LinkedList();
  private File configFile;
  /**
   * AdGroup objects; it already holds group 1 before the file is read.
   */
  private Collection adGroups;
  
  public AdConfig(File aFile)
    throws IOException
  {
    this.configFile = aFile;
    this.adGroups = new ArrayList();
    this.adGroups.add(new AdGroup(1L, "Default"));
    
    InputStream input = null;
    try
    {
      // A missing file makes FileInputStream throw FileNotFoundException, caught below so that
      // save writes a file with the default settings.
      input = new FileInputStream(aFile);
      load(input);
    }
    catch (FileNotFoundException e)
    {
      save();
    }
    finally
    {
      // Closes the input whether parsing succeeded or failed.
      if (input != null) {
        input.close();
      }
    }
  }
  
  public List getAdvertisements()
  {
    return this.advertisements;
  }
  
  public Advertisement2 findAdvertisement(String anId)
  {
    if (anId == null) {
      return null;
    }
    // Linear scan; the first advertisement with an equal id wins, and a null or unknown id gives
    // null.
    for (int i = 0; i < this.advertisements.size(); i++)
    {
      Advertisement2 m = (Advertisement2)this.advertisements.get(i);
      if (anId.equals(m.getId())) {
        return m;
      }
    }
    return null;
  }
  
  public void removeAdvertisement(String anId)
  {
    if (anId == null) {
      return;
    }
    for (int i = 0; i < this.advertisements.size(); i++)
    {
      Advertisement2 m = (Advertisement2)this.advertisements.get(i);
      if (anId.equals(m.getId()))
      {
        // The gif and swf files go first, then the list entry; only the first matching id is
        // removed.
        m.getGifFile().delete();
        m.getSwfFile().delete();
        this.advertisements.remove(i);
        return;
      }
    }
  }
  
  // Picks the first advertisement after anId whose groups match the user's,
  // searching again from the start when none follows it.
  public Advertisement2 findAdvertisementForUser(String anId, User anUser)
  {
    if (this.advertisements.size() == 0) {
      return null;
    }
    Advertisement2 m = null;
    
    boolean b = false;
    // A null or empty id starts matching from the first advertisement.
    if ((anId == null) || (anId.length() == 0)) {
      b = true;
    }
    for (int i = 0; i < this.advertisements.size(); i++)
    {
      Advertisement2 m1 = (Advertisement2)this.advertisements.get(i);
      if (b)
      {
        // An ad matches when its group list contains any of the user's group ids.
        boolean isMatchingGroup = false;
        Iterator agIt = anUser.getAdGroups().iterator();
        while (agIt.hasNext())
        {
          Long ag = (Long)agIt.next();
          if (m1.getAdGroups().contains(ag))
          {
            m = m1;
            isMatchingGroup = true;
            break;
          }
        }
        if (isMatchingGroup) {
          break;
        }
      }
      // The flag is set after the check, so the ad with anId itself is skipped in this pass and
      // matching starts with the next one.
      if ((anId != null) && (anId.length() > 0) && (anId.equals(m1.getId()))) {
        b = true;
      }
    }
    // This second pass, run when nothing matched after anId, scans from the start of the list and
    // can pick anId itself. For example, with ads A (group 1), B (group 2) and C (group 1) and a
    // user in group 1, anId A gives C from the first pass. With anId C, the first pass finds
    // nothing after C and this pass returns A. With no match anywhere the result is null.
    if ((m == null) && (anId != null) && (anId.length() > 0))
    {
      b = true;
      for (int i = 0; i < this.advertisements.size(); i++)
      {
        Advertisement2 m1 = (Advertisement2)this.advertisements.get(i);
        if (b)
        {
          boolean isMatchingGroup = false;
          Iterator agIt = anUser.getAdGroups().iterator();
          while (agIt.hasNext())
          {
            Long ag = (Long)agIt.next();
            if (m1.getAdGroups().contains(ag))
            {
              m = m1;
              isMatchingGroup = true;
              break;
            }
          }
          if (isMatchingGroup) {
            break;
          }
        }
        if ((anId != null) && (anId.length() > 0) && (anId.equals(m1.getId()))) {
          b = true;
        }
      }
    }
    return m;
  }
  
  public Collection getAdGroups()
  {
    return this.adGroups;
  }
  
  /**
   * Removes only the first group with that id; advertisements that still list it are handled by
   * AdManager.
   */
  public void removeAdGroup(long anId)
  {
    Iterator it = this.adGroups.iterator();
    while (it.hasNext())
    {
      AdGroup ag = (AdGroup)it.next();
      if (ag.getId() == anId)
      {
        it.remove();
        break;
      }
    }
  }
  
  public AdGroup findAdGroup(long anId)
  {
    Iterator it = this.adGroups.iterator();
    while (it.hasNext())
    {
      AdGroup ag = (AdGroup)it.next();
      if (ag.getId() == anId)
      {
        return ag;
      }
    }
    return null;
  }
  
  /**
   * The new group's id comes from the current time in milliseconds.
   */
  public void addAdGroup(String aName)
  {
    AdGroup ag = new AdGroup(aName);
    this.adGroups.add(ag);
  }
  
  public void load(InputStream input)
  {
    // The parser sends its callbacks to this object; loaded entries are appended to the current
    // lists rather than replacing them.
    SaxParser parser = new SaxParser(this);
    parser.parse(input);
  }
  
  public void save()
  {
    File dir = this.configFile.getParentFile();
    if ((dir != null) && (!dir.exists())) {
      dir.mkdirs();
    }
    // A directory at the config path is deleted first so the file can be created there.
    if (this.configFile.isDirectory()) {
      this.configFile.delete();
    }
    Writer writer = null;
    try
    {
      try
      {
        // The writer and the transformer both use UTF8, so the declared and the actual encoding
        // match.
        writer = new OutputStreamWriter(new FileOutputStream(this.configFile), "UTF8");
        StreamResult result = new StreamResult(writer);
        TransformerHandler handler = ((SAXTransformerFactory)SAXTransformerFactory.newInstance()).newTransformerHandler();
        
        handler.getTransformer().setOutputProperty("encoding", 
        
          "UTF8");
        handler.setResult(result);
        handler.startDocument();
        // Order: Config root, GlobalProfile, GlobalBackupSetting with a nested InfileDelta, then
        // all advertisements, then the extra groups.
        handler.startElement("", "", "Config", new AttributesImpl());
        
        AttributesImpl attrs = new AttributesImpl();
        attrs.addAttribute("", "", "default-ad-group", "CDATA", this.globalProfile.getFilter());
        handler.startElement("", "", "GlobalProfile", attrs);
        handler.endElement("", "", "GlobalProfile");
        
        attrs = new AttributesImpl();
        attrs.addAttribute("", "", "transfer-block-size", "CDATA", 
          Long.toString(this.globalBackupSetting.getBufferSize()));
        handler.startElement("", "", "GlobalBackupSetting", attrs);
        
        attrs = new AttributesImpl();
        UploadSettings p = this.globalBackupSetting.getSettings();
        attrs.addAttribute("", "", "enable", "CDATA", p.isEnabled() ? "Y" : "N");
        // The attribute names here must match the ones startElement reads, each paired with the
        // same field's getter and setter.
        attrs.addAttribute("", "", "type", "CDATA", p.getType());
        attrs.addAttribute("", "", "min-delta-file-size", "CDATA", Long.toString(p.getMaxSize()));
        attrs.addAttribute("", "", "delta-block-size", "CDATA", Long.toString(p.getRetentionDays()));
        attrs.addAttribute("", "", "max-delta-no", "CDATA", Long.toString(p.getLimit()));
        attrs.addAttribute("", "", "max-delta-ratio", "CDATA", 
          Long.toString(p.getWarnThreshold()));
        attrs.addAttribute("", "", "enable-delta-merge", "CDATA", p.isCompressed() ? "Y" : "N");
        handler.startElement("", "", "InfileDelta", attrs);
        handler.endElement("", "", "InfileDelta");
        
        handler.endElement("", "", "GlobalBackupSetting");
        
        Iterator it = this.advertisements.iterator();
        Advertisement2 m;
        while (it.hasNext())
        {
          m = (Advertisement2)it.next();
          m.writeElement(handler, true, null); // picked 007 Advertisement2: writeXml(Writer,..) opens its own document; writeElement writes the same Advertisement element into this one
        }
        it = this.adGroups.iterator();
        while (it.hasNext())
        {
          AdGroup ag = (AdGroup)it.next();
          // Group 1 is skipped because the constructor always recreates it.
          if (ag.getId() != 1L)
          {
            attrs = new AttributesImpl();
            attrs.addAttribute("", "", "id", "CDATA", Long.toString(ag.getId()));
            attrs.addAttribute("", "", "name", "CDATA", ag.getName());
            handler.startElement("", "", "AdGroup", attrs);
            handler.endElement("", "", "AdGroup");
          }
        }
        handler.endElement("", "", "Config");
        handler.endDocument();
      }
      finally
      {
        if (writer != null) {
          writer.close();
        }
      }
    }
    catch (Throwable t)
    {
      // Write or transformer failures leave unchecked, after the finally block has closed the
      // writer.
      throw sneakyThrow(t);
    }
  }
  
  /**
   * No per-element end handling is needed; nesting is tracked only through the last advertisement
   * in the list.
   */
  public void endElement(String uri, String localName, String qName) {}
  
  /**
   * Dispatches on the element's local name; attribute names match ignoring case, and unknown
   * elements or attributes are ignored.
   */
  public void startElement(String uri, String localName, String qName, Attributes attrs)
  {
    if ("GlobalProfile".equals(localName))
    {
      for (int i = 0; (attrs != null) && (i < attrs.getLength()); i++) {
        if ("default-ad-group".equalsIgnoreCase(attrs.getQName(i)))
        {
          String value = attrs.getValue(i);
          this.globalProfile.setFilter(value);
        }
      }
    }
    else if ("GlobalBackupSetting".equals(localName))
    {
      for (int i = 0; (attrs != null) && (i < attrs.getLength()); i++) {
        if ("transfer-block-size".equalsIgnoreCase(attrs.getQName(i)))
        {
          String value = attrs.getValue(i);
          // A non-numeric value throws NumberFormatException, as do the numeric InfileDelta
          // attributes below.
          this.globalBackupSetting.setBufferSize(Integer.parseInt(value));
        }
      }
    }
    else if ("InfileDelta".equals(localName))
    {
      // Changes the settings object held by the backup setting in place.
      UploadSettings p = this.globalBackupSetting.getSettings();
      for (int i = 0; (attrs != null) && (i < attrs.getLength()); i++) {
        if ("enable".equalsIgnoreCase(attrs.getQName(i))) {
          p.setEnabled("Y".equalsIgnoreCase(attrs.getValue(i)));
        } else if ("type".equalsIgnoreCase(attrs.getQName(i))) {
          p.setType(attrs.getValue(i));
        } else if ("min-delta-file-size".equalsIgnoreCase(attrs.getQName(i))) {
          p.setMaxSize(Long.parseLong(attrs.getValue(i)));
        } else if ("delta-block-size".equalsIgnoreCase(attrs.getQName(i))) {
          p.setRetentionDays(Integer.parseInt(attrs.getValue(i)));
        } else if ("max-delta-no".equalsIgnoreCase(attrs.getQName(i))) {
          p.setLimit(Integer.parseInt(attrs.getValue(i)));
        } else if ("max-delta-ratio".equalsIgnoreCase(attrs.getQName(i))) {
          p.setWarnThreshold(Integer.parseInt(attrs.getValue(i)));
        } else if ("enable-delta-merge".equalsIgnoreCase(attrs.getQName(i))) {
          p.setCompressed("Y".equalsIgnoreCase(attrs.getValue(i)));
        }
      }
    }
    else if ("AdGroup".equals(localName))
    {
      long id = 0L;
      String name = "";
      for (int i = 0; (attrs != null) && (i < attrs.getLength()); i++) {
        if ("id".equalsIgnoreCase(attrs.getQName(i))) {
          id = Long.parseLong(attrs.getValue(i));
        } else if ("name".equalsIgnoreCase(attrs.getQName(i))) {
          name = attrs.getValue(i);
        }
      }
      // A group is kept only with a non-zero id and a non-empty name.
      if ((id != 0L) && (name.length() > 0))
      {
        AdGroup ag = new AdGroup(id, name);
        this.adGroups.add(ag);
      }
    }
    else if ("Advertisement".equals(localName))
    {
      Advertisement2 m = new Advertisement2();
      
      // The constructor's group 1 is cleared so the ad's groups come from the element.
      m.getAdGroups().clear();
      // Added before its attributes are read, so it is already last in the list when its
      // Statistics elements arrive.
      this.advertisements.add(m);
      m.parseElement(uri, localName, qName, attrs); // parseAttributes -> picked 007 Advertisement2.parseElement (same Advertisement element attribute parse)
    }
    else if ("Statistics".equals(localName))
    {
      // Statistics attach to the last advertisement read; one that appears before any
      // Advertisement makes get(-1) throw IndexOutOfBoundsException.
      Advertisement2 m = (Advertisement2)this.advertisements.get(this.advertisements.size() - 1);
      AdvertisementStat n = new AdvertisementStat();
      n.parseStatistics(uri, localName, qName, attrs);
      m.addStatistic(new AdStatistic(n.getDate(), n.getImpressions(), n.getHits())); // picked 007 Advertisement2 keeps 007 AdStatistic rows (same date/impressions/hits record as the built AdvertisementStat that parses the element)
    }
  }
  
  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
