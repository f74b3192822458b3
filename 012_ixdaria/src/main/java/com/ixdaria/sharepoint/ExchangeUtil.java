/*
 * Builds text keys for comparing Exchange items: getComparingKey picks a per-type builder by
 * instanceof, and each builder writes the object-type ordinal followed by ';'-separated fields
 * from the item. Dates are written as 14-digit yyyyMMddHHmmss text in the JVM default time zone,
 * with fourteen zeros for a missing date, and a null text field is appended as the word "null" by
 * StringBuilder. Because the ordinal leads each key, reordering IConstant$ExchangeObjectType
 * changes every key.
 */
package com.ixdaria.sharepoint;

import java.text.SimpleDateFormat;
import java.util.Date;
import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;

class ExchangeUtil implements ExchangeConstants2
{
    // ** Item comparison key functions: start ** //
    public static String getComparingKey(ExchangeItem exchangeItem)
    {
        // The checks run in this order and the first match wins, so an item that is an instance of
        // more than one listed type takes the earlier builder.
        if (exchangeItem instanceof MailItem)
        {
            return mailComparingKey((MailItem)exchangeItem);
        }
        else if (exchangeItem instanceof AppointmentItem2)
        {
            return calendarComparingKey((AppointmentItem2)exchangeItem);
        }
        else if (exchangeItem instanceof ContactItem2)
        {
            return contactComparingKey((ContactItem2)exchangeItem);
        }
        else if (exchangeItem instanceof ContactGroupItem)
        {
            return contactGroupComparingKey((ContactGroupItem)exchangeItem);
        }
        else if (exchangeItem instanceof TaskItem2)
        {
            return taskComparingKey((TaskItem2)exchangeItem);
        }
        else if (exchangeItem instanceof NoteItem2)
        {
            return noteComparingKey((NoteItem2)exchangeItem);
        }
        else if (exchangeItem instanceof ActivityItem)
        {
            return journalComparingKey((ActivityItem)exchangeItem);
        }
        else if (exchangeItem instanceof PostItem)
        {
            return postComparingKey((PostItem)exchangeItem);
        }
        else if (exchangeItem instanceof ResponseItem)
        {
            return responseComparingKey((ResponseItem)exchangeItem);
        }
        else
        {
            // An unlisted item type gets a null key, with a message printed only when debug is on.
            if (debug)
            {
                System.out.println("[Util.getComparingKey] Unexpected Exchange item type: " + exchangeItem.getClass().getSimpleName());
            }

            return null;
        }
    }


    protected static String mailComparingKey(MailItem item)
    {
        // we use this format: "ordinal"; "received"; "subject"

        StringBuilder sb = new StringBuilder();

        sb.append(IConstant$ExchangeObjectType.Mail.ordinal());

        Date d = item.getReceivedTime();
        // Example: a mail with no received time and subject "Hello" gives "<Mail
        // ordinal>;00000000000000;Hello".
        String key = d != null ? new SimpleDateFormat("yyyyMMddHHmmss").format(d) : null;
        if (key == null)
        {
            key = "00000000000000";
        }
        sb.append(";").append(key);
        
        String subj = item.getMessageSubject();
        sb.append(";").append(subj);

        return sb.toString();
    }


    protected static String calendarComparingKey(AppointmentItem2 item)
    {
        // we use this format: "ordinal"; "checksum"

        StringBuilder sb = new StringBuilder();

        sb.append(IConstant$ExchangeObjectType.Calendar.ordinal());

        // Apart from the ordinal, the key holds only the item's checksum.
        sb.append(";").append(item.getChecksum());

        return sb.toString();
    }

    
    protected static String contactComparingKey(ContactItem2 item)
    {
        // we use this format: "ordinal"; "type"; "subject"; "name"

        StringBuilder sb = new StringBuilder();

        sb.append(IConstant$ExchangeObjectType.Contact.ordinal());

        // Contacts and contact groups share the Contact ordinal, so this 'C' and the group key's
        // 'D' keep the two kinds apart.
        sb.append(";").append('C');

        sb.append(";").append(item.getSubject());
        
        String name = item.getDisplayName();
        
        // Falls back from display name to full name to file-as; if all three are null the field
        // reads "null".
        if(name == null)
        {
            name = item.getFullName();
            
            if(name == null)
            {
                name = item.getFileAs();
            }
        }
        
        sb.append(";").append(name);
        
        return sb.toString();
    }


    protected static String contactGroupComparingKey(ContactGroupItem item)
    {
        // we use this format: "ordinal"; "type"; "subject"; "contact group status"

        StringBuilder sb = new StringBuilder();

        sb.append(IConstant$ExchangeObjectType.Contact.ordinal());
        sb.append(";").append('D');
        sb.append(";").append(item.getSubject());
        // The group's status is written as its enum ordinal, so reordering that enum changes these
        // keys.
        sb.append(";").append(item.getStatus().ordinal());

        return sb.toString();
    }


    protected static String taskComparingKey(TaskItem2 item)
    {
        // we use this format: "ordinal"; "subject"; "start date"; "due date"

        StringBuilder sb = new StringBuilder();

        // Example: a task with subject "Report" and no start or due date gives "<Task
        // ordinal>;Report;00000000000000;00000000000000".
        sb.append(IConstant$ExchangeObjectType.Task.ordinal());

        sb.append(";").append(item.getSubject());

        Date d = item.getStartDate();
        // Each call builds its own SimpleDateFormat, so concurrent calls share no formatter state.
        sb.append(";").append((d == null) ? "00000000000000" : new SimpleDateFormat("yyyyMMddHHmmss").format(d));

        d = item.getDueDate();

        sb.append(";").append((d == null) ? "00000000000000" : new SimpleDateFormat("yyyyMMddHHmmss").format(d));

        return sb.toString();
    }


    protected static String noteComparingKey(NoteItem2 item)
    {
        // we use this format: "ordinal"; "subject"

        StringBuilder sb = new StringBuilder();

        // Notes key on subject alone, so two notes with the same subject give equal keys.
        sb.append(IConstant$ExchangeObjectType.Note.ordinal());

        sb.append(";").append(item.getSubject());

        return sb.toString();
    }


    protected static String journalComparingKey(ActivityItem item)
    {
        // we use this format: "ordinal"; "subject"; "start time"

        StringBuilder sb = new StringBuilder();

        sb.append(IConstant$ExchangeObjectType.Journal.ordinal());

        sb.append(";").append(item.getSubject());

        // A missing start time uses 14 zeros, as in the mail key, so the field is always
        // appended.
        Date st = item.getStartTime();
        String d = (st == null) ? "00000000000000" : new SimpleDateFormat("yyyyMMddHHmmss").format(st);

        if(d != null)
        {
            sb.append(";").append(d);
        }

        return sb.toString();
    }

    
    protected static String postComparingKey(PostItem item) 
    {
        // we use this format: "ordinal"; "posted"; "subject"

        StringBuilder sb = new StringBuilder();

        sb.append(IConstant$ExchangeObjectType.Post.ordinal());

        Date d = (item != null) ? item.getPostedTime() : null;
        String key = (d != null) ? new SimpleDateFormat("yyyyMMddHHmmss").format(d) : null;
        if (key == null)
        {
            key = "00000000000000";
        }
        sb.append(";").append(key);
        
        String subj = item.getPostSubject();
        sb.append(";").append(subj);

        return sb.toString();
    }
    
    
    protected static String responseComparingKey(ResponseItem item)
    {
        // we use this format: "ordinal"; "subject"

        StringBuilder sb = new StringBuilder();

        sb.append(IConstant$ExchangeObjectType.Response.ordinal());

        // Response items, like notes, key on subject alone.
        sb.append(";").append(item.getSubject());

        return sb.toString();
    }

    // ** Item comparison key functions: end ** //
}
