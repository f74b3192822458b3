/*
 * Holds advertisement counters for one date string: impressions and hits. writeXml emits them as
 * an empty Statistics element through SAX, and parseStatistics reads the same attributes back onto
 * this object. The object is also its own Comparator, ordering by date string in descending order.
 * equals and hashCode both depend on the date alone, so they agree with each other.
 */
package com.ixdaria.cbs;

import java.util.Comparator;

import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Advertisement.Stat Object
 */
public class AdvertisementStat implements Comparator {
    private String date;
    private int impressions;
    private int hits;

    /**
     * Default constructor.
     */
    public AdvertisementStat()  {
        // The default is a fixed date string with zero impressions and zero hits.
        this("1970-01-01", 0, 0);
    }

    /**
     * Constructor.
     *
     * @param sDate String
     * @param iImpressions int
     * @param iHits int
     */
    public AdvertisementStat(String sDate, int iImpressions, int iHits) {
        date = sDate;
        impressions = iImpressions;
        hits = iHits;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public int getImpressions() {
        return impressions;
    }

    /**
     * This is a post-increment, so it returns the old value. With impressions at 5, it returns 5
     * and leaves the count at 6.
     */
    public int incrementImpressions() {
        return impressions++;
    }

    public void setImpressions(int impressions) {
        this.impressions = impressions;
    }


    public int getHits() {
        return hits;
    }

    /**
     * This also returns the count before the increase. For example, hits at 0 returns 0 and
     * becomes 1.
     */
    public int incrementHits() {
        return hits++;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    /**
     * Equality uses the date alone, so two stats with the same date but different counts are
     * equal. Comparing with null or a non-AdvertisementStat returns false.
     */
    public boolean equals(Object o) {
        if (!(o instanceof AdvertisementStat)) {
            return false;
        }
        // Delegates to compare, which throws a RuntimeException if either date is null. Equality
        // therefore needs non-null dates.
        return (compare(this, o) == 0 ? true : false);
    }

    public int hashCode() {
        return (date == null ? 0 : date.hashCode());
    }

    /**
     * Throws a RuntimeException for a null argument, an argument that is not an AdvertisementStat,
     * or a null date. Otherwise it compares the second date string against the first. Dates "b"
     * and "a" give a negative result, so "b" sorts first.
     */
    public int compare(Object obj1, Object obj2) {
        if (obj1 == null) {
            throw new RuntimeException("[Advertisement.Stat.compare] o1 is null");
        }

        if (obj2 == null) {
            throw new RuntimeException("[Advertisement.Stat.compare] o2 is null");
        }

        if (!(obj1 instanceof AdvertisementStat)) {
            throw new RuntimeException("[Advertisement.Stat.compare] o1 is not an instance of Stat");
        }

        if (!(obj2 instanceof AdvertisementStat)) {
            throw new RuntimeException("[Advertisement.Stat.compare] o2 is not an instance of Stat");
        }

        AdvertisementStat st1 = (AdvertisementStat) obj1;
        AdvertisementStat st2 = (AdvertisementStat) obj2;

        if (st1.date == null) {
            throw new RuntimeException("[Advertisement.Stat.compare] st1.sDate is null");
        }

        if (st2.date == null) {
            throw new RuntimeException("[Advertisement.Stat.compare] st2.sDate is null");
        }

        // Descending order by the date string
        return st2.date.compareTo(st1.date);
    }

    public void writeXml(TransformerHandler contentHandler) throws SAXException {
        AttributesImpl attr = new AttributesImpl();
        attr.addAttribute("", "", "date", "CDATA", getDate());
        attr.addAttribute("", "", "impressions", "CDATA", Integer.toString(getImpressions()));
        attr.addAttribute("", "", "hits", "CDATA", Integer.toString(getHits()));
        // Writes a single empty element whose date, impressions and hits are carried only in its
        // attributes.
        contentHandler.startElement("", "", "Statistics", attr); // begin of element Statistics
        contentHandler.endElement("", "", "Statistics");         // end of element Statistics
    }

    public void parseStatistics(String eUri, String eLocalName, String eName, Attributes attrs) {
        // Elements are matched by local name, and any element not named Statistics is ignored.
        if ("Statistics".equals(eLocalName)) {
            // A null attrs is tolerated. Attribute names match case-insensitively, and unknown
            // attributes are skipped. A non-numeric impressions or hits value throws
            // NumberFormatException.
            for (int x = 0; attrs != null && x < attrs.getLength(); x++) {
                String qName = attrs.getQName(x);
                if ("date".equalsIgnoreCase(qName)) {
                    setDate(attrs.getValue(x));
                }
                else if ("impressions".equalsIgnoreCase(qName)) {
                    setImpressions(Integer.parseInt(attrs.getValue(x)));
                }
                else if ("hits".equalsIgnoreCase(qName)) {
                    setHits(Integer.parseInt(attrs.getValue(x)));
                }
            }
        }
    }
}
