/*
 * Builds a short text key for an Exchange item from a few of its fields rather than its full
 * content. getComparingKey dispatches on the item's runtime type to one builder per kind. Each
 * builder starts with the ordinal of the matching IConstant$ExchangeObjectType and joins further
 * fields with semicolons. Dates are written as 14 digits in yyyyMMddHHmmss form in the JVM's
 * default time zone, so the same item yields different keys under different zones.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.ixdaria.sharepoint.ActivityItem;
import com.ixdaria.sharepoint.AppointmentItem;
import com.ixdaria.sharepoint.ContactItem;
import com.ixdaria.sharepoint.DeletedContactItem;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.MailItem;
import com.ixdaria.sharepoint.MeetingResponseItem;
import com.ixdaria.sharepoint.PostItem;
import com.ixdaria.sharepoint.StickyNote;
import com.ixdaria.sharepoint.TaskItem;

import java.text.SimpleDateFormat;
import java.util.Date;

class ComparingKeyUtil implements Constant 
{
	public static String getComparingKey(ExchangeItem item)
	{
		// The first instanceof that matches wins, so if one listed type extends another listed
		// later, the earlier branch handles it.
		if(item instanceof MailItem)
			return mailComparingKey((MailItem) item);
		else if(item instanceof AppointmentItem)
			return calendarComparingKey((AppointmentItem) item);
		else if(item instanceof ContactItem)
			return contactComparingKey((ContactItem) item);
		else if(item instanceof DeletedContactItem)
			return contactGroupComparingKey((DeletedContactItem) item);		
		else if(item instanceof TaskItem)
			return taskComparingKey((TaskItem) item);
		else if(item instanceof StickyNote)
			return noteComparingKey((StickyNote) item);
		else if(item instanceof ActivityItem)
			return journalComparingKey((ActivityItem) item);
		else if(item instanceof PostItem)
			return postComparingKey((PostItem) item);
		else if (item instanceof MeetingResponseItem)
		    return responseComparingKey((MeetingResponseItem) item);		    
		else
		{
			// Unknown types yield null; a console line naming the class is printed only when debug
			// is on.
			if (com.ixdaria.afc.cloud.IConstant.debug) System.out.println("[Util.getComparingKey] Unexpected Exchange item type: " + item.getClass().getSimpleName());
			return null;
		}
	}
	
	protected static String mailComparingKey(MailItem item)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(IConstant$ExchangeObjectType.Mail.ordinal());
		
		Date date = item.getReceivedTime();
		// Creating a new SimpleDateFormat on each call keeps formatter instances from being shared
		// across threads. A null received time becomes fourteen zeros, giving for example
		// "<ordinal>;00000000000000;<subject>".
		String keyInDateString = date != null ? new SimpleDateFormat("yyyyMMddHHmmss").format(date) : null;
		if(keyInDateString == null)
			keyInDateString = "00000000000000";
		sb.append(";").append(keyInDateString);
		
		// StringBuilder appends a null subject as the text null.
		sb.append(";").append(item.getSubject());
		
		return sb.toString();		
	}
	
	protected static String calendarComparingKey(AppointmentItem item)
	{
		StringBuilder sb = new StringBuilder();
		// Calendar keys hold only the checksum after the ordinal, so two appointments with equal
		// checksums get the same key.
		sb.append(IConstant$ExchangeObjectType.Calendar.ordinal());
		
		sb.append(";").append(item.getChecksum());
		
		return sb.toString();		
	}
	
	protected static String contactComparingKey(ContactItem item)
	{	
		StringBuilder sb = new StringBuilder();
		sb.append(IConstant$ExchangeObjectType.Contact.ordinal());
		// This 'C', and the 'D' in the deleted-contact key, keep the two kinds apart even though
		// both start with the Contact ordinal.
		sb.append(";").append('C');
		
		sb.append(";").append(item.getSubject());
		
		// Uses the first non-null of display name, full name and file-as. If all three are null, the key ends in
		// "null".
		String keyInString = item.getDisplayName();
		if(keyInString == null)
		{
			keyInString = item.getFullName();
			if(keyInString == null)
				keyInString = item.getFileAs();
		}		
		sb.append(";").append(keyInString);
		
		return sb.toString();		
	}
	
	protected static String contactGroupComparingKey(DeletedContactItem item)
	{	
		StringBuilder sb = new StringBuilder();
		sb.append(IConstant$ExchangeObjectType.Contact.ordinal());
		sb.append(";").append('D');
		
		sb.append(";").append(item.getSubject());
		// The ordinal of the group status is part of the key, so reordering its constants changes the key.
		sb.append(";").append(item.getStatus());
		
		return sb.toString();		
	}
	
	protected static String taskComparingKey(TaskItem item)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(IConstant$ExchangeObjectType.Task.ordinal());
		
		sb.append(";").append(item.getSubject());
		
		Date date = item.getStartDate();
		// Task key: ordinal;subject;start date;due date. Each missing date is written as fourteen
		// zeros, which keeps the field width fixed.
		String keyInDateString = date == null ? "00000000000000" : new SimpleDateFormat("yyyyMMddHHmmss").format(date);
		sb.append(";").append(keyInDateString);
		
		date = item.getDueDate();
		keyInDateString = date == null ? "00000000000000" : new SimpleDateFormat("yyyyMMddHHmmss").format(date);
		sb.append(";").append(keyInDateString);
		
		return sb.toString();		
	}
	
	protected static String noteComparingKey(StickyNote item)
	{
		StringBuilder sb = new StringBuilder();
		// Notes are keyed by subject alone, so two notes with the same subject share a key.
		sb.append(IConstant$ExchangeObjectType.Note.ordinal());
		
		sb.append(";").append(item.getSubject());
		
		return sb.toString();		
	}
	
	protected static String journalComparingKey(ActivityItem item)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(IConstant$ExchangeObjectType.Journal.ordinal());
		sb.append(";").append(item.getSubject());
		Date date = item.getStartTime();
		// Journal key: ordinal;subject;start time, with a missing start time written as fourteen
		// zeros.
		String s = date == null ? "00000000000000" : new SimpleDateFormat("yyyyMMddHHmmss").format(date);
		if (s != null) sb.append(";").append(s);
		return sb.toString();		
	}
	
	protected static String postComparingKey(PostItem item){
		StringBuilder sb = new StringBuilder();
		sb.append(IConstant$ExchangeObjectType.Post.ordinal());
		
		// As in the mail key, the posted time comes before the subject.
		Date date = item != null ? item.getPostedTime() : null;
		String keyInDateString = date != null ? new SimpleDateFormat("yyyyMMddHHmmss").format(date) : null;
		if(keyInDateString == null)
			keyInDateString = "00000000000000";
		sb.append(";").append(keyInDateString);		
		sb.append(";").append(item.getSubject());
		
		return sb.toString();		
	}


	
	protected static String responseComparingKey(MeetingResponseItem item){
		StringBuilder sb = new StringBuilder();
		// Response keys hold only the subject after the ordinal.
		sb.append(IConstant$ExchangeObjectType.Response.ordinal());
		sb.append(";").append(item.getSubject());
		
		return sb.toString();		
	}
	
}
