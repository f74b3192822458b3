/*
 * Stores one record's date, time, from and to values as strings and converts it to and from a jdom
 * "record" element with attributes of the same names.
 */
package com.ixdaria.sharepoint;

import org.jdom.Element;

public class ActivityRecord {
    private String date = "";
    private String time = "";
    private String from = "";
    private String to = "";

    public ActivityRecord() {
    }

    public ActivityRecord(String date, String time, String from, String to) {
        this.date = date;
        this.time = time;
        this.from = from;
        this.to = to;
    }

    /**
     * A missing attribute becomes null and replaces the empty default, and toElement would then
     * pass that null to setAttribute.
     */
    public void load(Element in) {
        date = in.getAttributeValue("date");
        time = in.getAttributeValue("time");
        from = in.getAttributeValue("from");
        to = in.getAttributeValue("to");
    }

    public Element toElement() {
        Element record = new Element("record");
        record.setAttribute("date", date);
        record.setAttribute("time", time);
        record.setAttribute("from", from);
        record.setAttribute("to", to);
        return record;
    }
}
