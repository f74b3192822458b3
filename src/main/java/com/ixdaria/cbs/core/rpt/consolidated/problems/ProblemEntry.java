package com.ixdaria.cbs.core.rpt.consolidated.problems;

import com.ixdaria.cbs.core.rpt.ReportItem;

/**
 * One aggregated row of the redirection problem report. Timestamps are kept as already-formatted
 * strings, not dates.
 */
public class ProblemEntry extends ReportItem
{
    private String firstTimestamp;
    /**
     * This is the only field changed after construction besides errorCount. It is overwritten on
     * each repeat occurrence.
     */
    private String lastTimestamp;
    private String eventType;
    private String userName;
    /**
     * The count starts at the constructor value (1 in the report) and grows by one per repeat
     * occurrence.
     */
    private int errorCount;
    private String note;
    private String remark;

    /**
     *
     * @param key
     * @param firstTimestamp
     * @param lastTimestamp
     * @param eventType
     * @param userName
     * @param errorCount
     * @param note
     * @param remark
     */
    public ProblemEntry(String key, String firstTimestamp, String lastTimestamp, String eventType, String userName, int errorCount, String note, String remark)
    {
	super(key);
	this.firstTimestamp = firstTimestamp;
	this.lastTimestamp = lastTimestamp;
	this.eventType = eventType;
	this.userName = userName;
	this.errorCount = errorCount;
	this.note = note;
	this.remark = remark;
    }

    /**
     * @return the firstTimestamp
     */
    public String getFirstTimestamp()
    {
	return firstTimestamp;
    }

    /**
     * @return the lastTimestamp
     */
    public String getLastTimestamp()
    {
	return lastTimestamp;
    }

    /**
     * @param lastTimestamp
     */
    public void setLastTimestamp(String lastTimestamp)
    {
	this.lastTimestamp = lastTimestamp;
    }

    /**
     * @return the eventType
     */
    public String getEventType()
    {
	return eventType;
    }

    /**
     * @return userName
     */
    public String getUserName()
    {
	return userName;
    }

    /**
     * @return the errorCount
     */
    public int getErrorCount()
    {
	return errorCount;
    }

    /**
     * Increments the error count by one
     */
    public void incrementErrorCount()
    {
	errorCount++;
    }

    /**
     * @return String
     */
    public String getNote()
    {
	return note;
    }

    /**
     * @return String
     */
    public String getRemark()
    {
	return remark;
    }
}
