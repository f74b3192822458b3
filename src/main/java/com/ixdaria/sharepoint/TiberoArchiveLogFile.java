package com.ixdaria.sharepoint;

import org.json.JSONObject;

/**
 * A archive log file to backup, used to represent an archive log or offline logs in a tibero
 * 
 */
public class TiberoArchiveLogFile extends TiberoFile
{

    /**
     * log sequence number
     */
    private String sequence;

    /**
     * first time, formatted into a readable string
     */
    private String firstTime;

    /**
     * Timestamp of switching log file.
     */
    private long switchLogTime;

    /**
     * Constructor
     * 
     * @param path path of this archive log file
     * @param sequence sequence of this archive log file
     * @param firstTime first time of this archive log file
     * @param switchLogTime switch log time of this archive log file
     */
    protected TiberoArchiveLogFile(String path, String sequence, String firstTime, long switchLogTime)
    {
        super(path, TiberoFileType.ArchiveLogFile);
        this.sequence = sequence;
        this.firstTime = firstTime;
        this.switchLogTime = switchLogTime;
    }

    /**
     * Get the first_time attribute of this TiberoArchiveLogFile
     * 
     * @return the first_time attribute of this TiberoArchiveLogFile
     */
    public String getFirstTime()
    {
        return firstTime;
    }

    /**
     * {@inheritDoc}, this method will use super class equals function and do not consider other
     * properties
     * 
     * @see TiberoFile#equals(Object)
     */
    @Override
    public boolean equals(Object object)
    {
        if (object instanceof TiberoArchiveLogFile)
        {
            // Only the parent's fields are compared; sequence and times are ignored.
            return super.equals(object);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[TiberoArchiveLogFile] ").append("Path=").append(path);
        sb.append(", Seq=").append(sequence);
        sb.append(", FirstTime=").append(firstTime);
        sb.append(", SwitchLogTime=").append(switchLogTime);
        return sb.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toJson()
    {
        // Short keys must match those read in fromJson.
        JSONObject json = new JSONObject();
        json.put("path", path);
        json.put("seq", sequence);
        json.put("ftime", firstTime);
        json.put("sltime", switchLogTime);
        return json.toString();
    }

    /**
     * Parse json to build an instance of TiberoArchiveLogFile
     * 
     * @param json a json string to be parsed
     * @return a instance of TiberoArchiveLogFile built from json, null if failed
     */
    public static TiberoArchiveLogFile fromJson(String json)
    {
        try
        {
            JSONObject jo = new JSONObject(json);
            // Missing keys give "" or 0 instead of failing.
            return new TiberoArchiveLogFile(jo.optString("path"), jo.optString("seq"),
                    jo.optString("ftime"), jo.optLong("sltime"));
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            // Malformed JSON gives null after printing the trace.
            return null;
        }
    }
}
