package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GetBackupJobFullReportForm$RecordBean
{
    private final String separator = "\u0007";
        
    private String filename;
    private long size;
    private Date timestamp;
    private String others;
    private String type;
    private String timezone;
    private long uncompressedSize = 0;
    private double compressPercentage;

    private String host;        
        public GetBackupJobFullReportForm$RecordBean(String filename,
                      long size,
                      Date timestamp,
                      String others,
                      long uncompressedSize, 
                      String host
                      )
        {
                this(filename, size, timestamp, others, null, null, uncompressedSize, host);
        }
        public GetBackupJobFullReportForm$RecordBean(String filename,
                                      long size,
                                      Date timestamp,
                                      String others,
                                      String type,
                                      String timezone,
                                      long uncompressedSize,
                                      String host
                                      )
        {
                this.filename = filename;
                this.size = size;
                this.timestamp = timestamp;
                this.others = others;
                this.type = type;
                this.timezone = timezone;
                this.uncompressedSize = uncompressedSize;

                this.host = host;
        }

        public String getType()
        {
                return this.type;
        }
        
        public String getFilename()
        {
            StringBuffer sb = new StringBuffer(filename.length()*2);
            String[] tokens = StringUtil.split(StringUtil.wrap(filename, 65, separator), separator);
            
            for (int i=0; i<tokens.length; i++)
            {
                sb.append(StringUtil.escapeHtml(tokens[i]));
                sb.append("<br>");
            } // end for (int i=0; i<tokens.length; i++)
            
            return sb.toString();
        } // end public String getFilename()
    
        public String getSize()
        {
                return NumberUtil.formatSize(size, 1);
        }
    
        public String getTimestamp()
        {
                try
                {
                   if ( this.timestamp.getTime() == 0L )
                   {
                     return "-";
                   } // end if ( this.timestamp.getTime() == 0L )
        
                   TimeZone tz = DateUtil.getTimeZone(this.timezone);
                   String d = null, t = null;
    
                   if ( ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat) )
                   {
                      d = ServerContext.dateFormat;
                   }
                   else
                   {
                      // yyyy/MM/dd -> 2004/09/17
                      d = "yyyy/MM/dd";
                   } // end if ( ServerContext.dateFormat != null )
        
                   if ( ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat) )
                   {
                      t = ServerContext.timeFormat;
                   }
                   else
                   {
                      // HH:mm -> 16:08
                      t = "HH:mm";
                   } // end if ( ServerContext.timeFormat != null )
                   
                   return DateUtil.format(timestamp, d + " " + t, Locale.US, tz);
                }
                catch(Exception e)
                {
                   String d = null, t = null;
    
                   if ( ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat) )
                   {
                      d = ServerContext.dateFormat;
                   }
                   else
                   {
                      // yyyy/MM/dd -> 2004/09/17
                      d = "yyyy/MM/dd";
                   } // end if ( ServerContext.dateFormat != null )
    
                   if ( ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat) )
                   {
                      t = ServerContext.timeFormat;
                   }
                   else
                   {
                      // HH:mm -> 16:08
                      t = "HH:mm";
                   } // end if ( ServerContext.timeFormat != null )
    
                   
                   return DateUtil.format(timestamp, d + " " + t + " (z)", Locale.US);
                } // end try
        }
    
        public String getOthers()
        {
            StringBuffer sb = new StringBuffer(others.length()*2);
            String[] tokens = StringUtil.split(StringUtil.wrap(others, 70, separator), separator);
            
            for (int i=0; i<tokens.length; i++)
            {
                sb.append(StringUtil.escapeHtml(tokens[i]));
                sb.append("<br>");
            } // end for (int i=0; i<tokens.length; i++)
            
            return sb.toString();
        } // end public String getOthers()
        
        public String getUncompressedSize()
        {
            return NumberUtil.formatSize(this.uncompressedSize, 1);
        }
    
        public String getCompressPercentage()
        {
        try {
                if ( uncompressedSize <= 0 || uncompressedSize <= this.size)
                {
                    return new String("0");
                } // end if ( uncompressedSize <= 0 || uncompressedSize <= this.size )
    
                this.compressPercentage = (uncompressedSize - this.size)*100.0/uncompressedSize;
    
                return Long.toString(Math.round(this.compressPercentage));
        }
        catch(Exception e)
        {
        	e.printStackTrace();
            System.out.println(e.getMessage());
            return new String("0");
        }
        }

        public String getHost() 
        {
            return "".equals(this.host) ? "--" : this.host;
        }
    
        public boolean isChecksumFile()
        {
            return (this.getFilename().startsWith(
                    "[" + GetBackupJobFullReportForm.getChecksumPairFileType() + "]") ||
                    this.getFilename().startsWith(
                        "[" + GetBackupJobFullReportForm.getChecksumDeltaFileType() + "]") ||
                    this.getFilename().startsWith(
                        "[" + GetBackupJobFullReportForm.getLinkCheckSumFileType() + "]"));
        }

        public String getRawOthers()
        {
                return others;
        }

    public String getTextColor()
    {
        if ( "info".equals(type) )
        {
            return "#000000";
        }
        else if ( "warn".equals(type) )
        {
            return "#FF00FF";
        }
        else
        {
            return "#FF0000";
        } // end if ( "info".equals(type) )
    } // end public String getTextColor()

    public String getTypeKey()
    {
        if ( "info".equals(type) )
        {
          return "GLOBAL.BackupJob.BackupLog.InfoType";
        }
        else if ( "warn".equals(type) )
        {
          return "GLOBAL.BackupJob.BackupLog.WarnType";
        }
        else
        {
          return "GLOBAL.BackupJob.BackupLog.ErrorType";
        } // end if ( "info".equals(type) )
    } // end public String getTypeKey()
}
