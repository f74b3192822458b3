/*
 * Holds one system log line and converts it to and from its stored string columns. The parsing
 * constructor reads older and newer layouts by column count, while getColumns always writes five
 * columns in the order timestamp, category, user, message, type.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.cbs.LogEntry;

import java.io.File;
import java.util.Date;

public class SystemLogRow implements LogEntry
{
   private File file;
   private Date timestamp;
   private String message;
   private String user= "";
   private String category= "";
   private int type= -1;
   private int sequence= 0;

   public SystemLogRow(File file, String[] columns)
   {
      this.file= file;

      try
      {
         // Column 0 is the timestamp in milliseconds; a non-numeric value lands in the catch
         // below.
         if (columns!=null && columns.length>0)
         {
            timestamp= new Date(Long.parseLong(columns[0]));
         }

         if (columns!=null)
         {
            // Five or more columns carry the type, and four lack it. Three hold user and message
            // with no category, and two hold only the message. For example, the row 1000, c, u,
            // hi, 2 gets category c, user u and type 2.
            if (columns.length>4)
            {
               this.category= columns[1];
               this.user= columns[2];
               this.message= columns[3];
               this.type= Integer.parseInt(columns[4]);
            }
            else if (columns.length>3)
            {
               this.category= columns[1];
               this.user= columns[2];
               this.message= columns[3];
            }
            else if (columns.length>2)
            {
               this.user= columns[1];
               message= columns[2];
            }
            else if (columns.length>1)
            {
               message= columns[1];
            }
         }
      }
      catch (Exception x)
      {
         // On a parse error the timestamp becomes -1 ms and the message is replaced by the error
         // text. Fields already read stay set.
         timestamp= new Date(-1);
         message= "[SystemLog.Row.<init>] Error in parsing a system log row: '"+x.getMessage()+"'";
      }
   }

   public SystemLogRow(File file, Date timestamp, String message, String user, String category, int type)
   {
      this.file= file;
      this.timestamp= timestamp;
      this.message= message;
      this.user= user;
      this.category= category;
      this.type= type;
   }

   @Override
   public String[] getColumns()
   {
      return new String[]{Long.toString(timestamp.getTime()), category, user, message, Integer.toString(type)};
   }

   @Override
   public Date getTimestamp()
   {
      return timestamp;
   }

   @Override
   public File getFile()
   {
      return file;
   }

   public String getMessage()
   {
      return message;
   }

   public String getUser()
   {
      return user;
   }

   public String getCategory()
   {
      return category;
   }

   public void setSequence(int sequence)
   {
      this.sequence= sequence;
   }

   public int getType()
   {
      return type;
   }
}
