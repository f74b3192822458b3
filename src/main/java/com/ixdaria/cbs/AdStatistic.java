/*
 * Keeps one date's impression and hit counts, writes them as the attributes of an empty Statistics
 * element through a SAX TransformerHandler, and reads them back from the same attribute names in
 * parseElement. Its compare method reads only its two arguments, never this instance's fields, so
 * any instance, such as the default one, can serve as a comparator.
 */
package com.ixdaria.cbs;

import java.util.Comparator;

import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Holds one day's impression and hit counters. The no-arg instance also serves as a comparator
 * that orders entries by date.
 */
public class AdStatistic implements Comparator
{
    /**
     * Compared as a plain string, so the order is chronological only when every date has the same
     * zero-padded form as the default 1970-01-01.
     */
    private String date;
    private int impressions;
    private int hits;

    public AdStatistic()
    {
        // Gives the epoch date and zero counts, so a fresh instance has a non-null date that
        // compareByDate accepts.
        this("1970-01-01", 0, 0);
    }

    public AdStatistic(final String sDate, final int imp, final int hit)
    {
        this.date = sDate;
        this.impressions = imp;
        this.hits = hit;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(final String date)
    {
        this.date = date;
    }

    public int getImpressions()
    {
        return impressions;
    }

    public int incrementImpressions()
    {
        // Returns the count before incrementing.
        return impressions++;
    }

    public void setImpressions(final int impressions)
    {
        this.impressions = impressions;
    }

    public int getHits()
    {
        return hits;
    }

    public int incrementHits()
    {
        // Returns the count before incrementing: 3 stored returns 3 and leaves 4.
        return hits++;
    }

    public void setHits(final int hits)
    {
        this.hits = hits;
    }

    public int compareByDate(final AdStatistic st1, final AdStatistic st2)
    {
        ComparatorUtil.checkNotNull(st1, st2, "Advertisement.stat.compare");

        // A null date on either side throws instead of being ordered, and the message names which
        // argument was null.
        if (st1.date == null)
        {
            throw new RuntimeException("[Advertisement.Stat.compare] st1.sDate is null");
        }
        else if (st2.date == null)
        {
            throw new RuntimeException("[Advertisement.Stat.compare] st2.sDate is null");
        }
        else
        {
            // Newest first: st2 is compared to st1, so a later yyyy-MM-dd date sorts before an
            // earlier one.
            return (st2.date.compareTo(st1.date));
        }
    }

    public void writeXml(final TransformerHandler hd)
            throws SAXException
    {
        final AttributesImpl atts = new AttributesImpl();

        atts.addAttribute("", "", "date", "CDATA", getDate());
        atts.addAttribute("", "", "impressions", "CDATA", Integer.toString(getImpressions()));
        atts.addAttribute("", "", "hits", "CDATA", Integer.toString(getHits()));
        // Nothing is written between start and end, so all three values live only in attributes,
        // matching what parseElement reads.
        hd.startElement("", "", "Statistics", atts);
        hd.endElement("", "", "Statistics");
    }

    public void parseElement(final String namespaceURI, final String localName, final String qName,
                             final Attributes atts)
    {
        // Only a Statistics element is read, and unknown attributes are ignored.
        if ("Statistics".equals(localName))
        {
            for (int i = 0; (atts != null) && (i < atts.getLength()); i++)
            {
                // Attribute names come from qName and are matched case-insensitively, so DATE or
                // Hits are accepted too.
                final String attName = atts.getQName(i);

                if ("date".equalsIgnoreCase(attName))
                {
                    // Values are applied in attribute order, and an attribute missing from the
                    // element leaves its field unchanged.
                    setDate(atts.getValue(i));
                }
                else if ("impressions".equalsIgnoreCase(attName))
                {
                    // Non-numeric counts throw NumberFormatException.
                    setImpressions(Integer.parseInt(atts.getValue(i)));
                }
                else if ("hits".equalsIgnoreCase(attName))
                {
                    setHits(Integer.parseInt(atts.getValue(i)));
                }
            }
        }
    }

    @Override
    public int compare(final Object o1, final Object o2)
    {
        // An argument that is not an AdStatistic throws ClassCastException at the cast.
        return (compareByDate((AdStatistic) o1, (AdStatistic) o2));
    }
}
