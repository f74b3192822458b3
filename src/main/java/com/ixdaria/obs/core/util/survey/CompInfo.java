/*
 * Stores one computer's OS, CPU, RAM, vendor, timezone and last-access time as a value record.
 * write emits a short marker, five strings and a long, and parseBytes reads them back in the same
 * order. The getters replace null fields with empty strings, so write and the copy constructor
 * never see null strings. copy builds an independent instance through the copy constructor.
 */
package com.ixdaria.obs.core.util.survey;

import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.adt.ByteStream;

import lombok.SneakyThrows;

public class CompInfo extends IBptree$SimpleValue
{
    private String os;
    private String cpu;
    private String ram;
    private String vendor;
    private String timezone;
    private long lastAccess;
    
    public CompInfo()
    {
    }
    
    public CompInfo(String osName, String cpu, String ram, String vendor, String timezone)
    {
        this.os = osName;
        this.cpu = cpu;
        this.ram = ram;
        this.vendor = vendor;
        this.timezone = timezone;
        // Only this constructor stamps the current time; the copy constructor keeps the source's
        // timestamp.
        this.lastAccess = System.currentTimeMillis();
    }
    
    public CompInfo(CompInfo info)
    {
        this.os = info.getOS();
        this.cpu = info.getCpu();
        this.ram = info.getRam();
        this.vendor = info.getVendor();
        this.timezone = info.getTimezone();
        this.lastAccess = info.getLastAccess();
    }
    
    public String getOS()
    {
        if(os == null)
            return "";
        return os;
    }
    public String getCpu()
    {
        if(cpu == null)
            return "";
        return cpu;
    }
    public String getRam()
    {
        if(ram == null)
            return "";
        return ram;
    }
    public String getVendor()
    {
        if(vendor == null)
            return "";
        return vendor;
    }
    public String getTimezone()
    {
        if(timezone == null)
            return "";
        return timezone;
    }
    public long getLastAccess()
    {
        return this.lastAccess;
    }
    
    @Override
    public int write(ByteStream stream)
    {
        // The field order here must match parseBytes exactly, since parsing is purely positional.
        // parseBytes skips this leading short without checking its value.
        stream.writeShort((short)67);
        stream.writeString(getOS());
        stream.writeString(getCpu());
        stream.writeString(getRam());
        stream.writeString(getVendor());
        stream.writeString(getTimezone());
        stream.writeLong(lastAccess);
        
        // Returns the stream's length after this write, as reported by ByteStream.
        return stream.getLength();
    }
    @Override
    @SneakyThrows
    public int parseBytes(byte[] input, int offset, int length)
    {
        // iIdx advances through the buffer: 2 bytes for the short, then whatever each readString
        // reports consuming, then 8 bytes for the long. It ends at the first byte after this
        // record.
        int iIdx = offset;
        StringBuffer tmp = new StringBuffer(1024);
        try 
        {
            // The value read here is discarded; this call only moves past the marker written by
            // write.
            NumberUtil.readShort(input, iIdx, true);
            
            iIdx += 2;
            iIdx = StringUtil.readString(input, iIdx, true, "UTF8", tmp);
            this.os = tmp.toString();
            iIdx = StringUtil.readString(input, iIdx, true, "UTF8", tmp);
            this.cpu = tmp.toString();
            iIdx = StringUtil.readString(input, iIdx, true, "UTF8", tmp);
            this.ram = tmp.toString();
            iIdx = StringUtil.readString(input, iIdx, true, "UTF8", tmp);
            this.vendor = tmp.toString();
            iIdx = StringUtil.readString(input, iIdx, true, "UTF8", tmp);
            this.timezone = tmp.toString();
            
            // The long is read at iIdx but iIdx is advanced separately below, so the two steps
            // must stay together.
            this.lastAccess = NumberUtil.readLong(input, iIdx, true); //Last Access Time
            
            iIdx += 8;
            
            // The bound is checked once, after all fields are read. A record whose fields ran past
            // offset plus length is rejected here.
            if (iIdx > length + offset) 
            {
                throw new BdbException("[ClientComputerInfo.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (length + offset));
            } 
            return iIdx;
            
        } catch (Exception e) {
            // Any failure, including the bound check above and index errors from the readers, is
            // rethrown as a BdbException with the original as its cause.
            throw new BdbException("[ClientComputerInfo.parse] Error='" +  e.getMessage() + "'", e);
        }
    }

    @Override
    public CompInfo copy()
    {
        return new CompInfo(this);
    }
}
