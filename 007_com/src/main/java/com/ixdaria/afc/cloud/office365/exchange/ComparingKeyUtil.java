package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.renronor.exchange.aF;
import com.renronor.exchange.aT;
import com.renronor.exchange.ax;
import com.renronor.exchange.bJ;
import com.renronor.exchange.bY;
import com.renronor.exchange.ba;
import com.renronor.exchange.bl;

import java.text.SimpleDateFormat;
import java.util.Date;

class ComparingKeyUtil implements Constant 
{
	/**
	 * The first matching instanceof branch wins, so when one type extends another, the more
	 * specific check must come first. An unknown type yields null.
	 */
	public static String getComparingKey(ax item)
	{
		if(item instanceof aT)
			return mailComparingKey((aT) item);
		else if(item instanceof com.renronor.exchange.h)
			return calendarComparingKey((com.renronor.exchange.h) item);
		else if(item instanceof com.renronor.exchange.u)
			return contactComparingKey((com.renronor.exchange.u) item);
		else if(item instanceof com.renronor.exchange.G)
			return contactGroupComparingKey((com.renronor.exchange.G) item);		
		else if(item instanceof bY)
			return taskComparingKey((bY) item);
		else if(item instanceof ba)
			return noteComparingKey((ba) item);
		else if(item instanceof aF)
			return journalComparingKey((aF) item);
		else if(item instanceof bl)
			return postComparingKey((bl) item);
		else if (item instanceof bJ)
		    return responseComparingKey((bJ) item);		    
		else
		{
			if (debug) System.out.println("[Util.getComparingKey] Unexpected Exchange item type: " + item.getClass().getSimpleName());
			return null;
		}
	}
	
	protected static String mailComparingKey(aT item)
	{
		StringBuilder sb = new StringBuilder();
		// Every key starts with the enum ordinal, so reordering IConstant$ExchangeObjectType
		// changes every key. Mail key: ordinal;date;az(), where a missing date is written as
		// fourteen zeros.
		sb.append(IConstant$ExchangeObjectType.Mail.ordinal());
		
		Date date = item.ao();
		// SimpleDateFormat uses the JVM default time zone, so the same instant can give different
		// keys under different zone settings.
		String keyInDateString = date != null ? new SimpleDateFormat("yyyyMMddHHmmss").format(date) : null;
		if(keyInDateString == null)
			keyInDateString = "00000000000000";
		sb.append(";").append(keyInDateString);
		
		// A null az() is appended as the text "null".
		sb.append(";").append(item.az());
		
		return sb.toString();		
	}
	
	protected static String calendarComparingKey(com.renronor.exchange.h item)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(IConstant$ExchangeObjectType.Calendar.ordinal());
		
		sb.append(";").append(item.e());
		
		return sb.toString();		
	}
	
	protected static String contactComparingKey(com.renronor.exchange.u item)
	{	
		StringBuilder sb = new StringBuilder();
		sb.append(IConstant$ExchangeObjectType.Contact.ordinal());
		// 'C' here and 'D' for groups keep contact keys apart from contact-group keys, since both
		// start with the Contact ordinal.
		sb.append(";").append('C');
		
		sb.append(";").append(item.aN());
		
		// Uses the first non-null of am(), an() and ao(). If all three are null, the key ends in
		// "null".
		String keyInString = item.am();
		if(keyInString == null)
		{
			keyInString = item.an();
			if(keyInString == null)
				keyInString = item.ao();
		}		
		sb.append(";").append(keyInString);
		
		return sb.toString();		
	}
	
	protected static String contactGroupComparingKey(com.renronor.exchange.G item)
	{	
		StringBuilder sb = new StringBuilder();
		sb.append(IConstant$ExchangeObjectType.Contact.ordinal());
		sb.append(";").append('D');
		
		sb.append(";").append(item.aN());
		// The ordinal of c() is part of the key, so reordering its constants changes the key.
		sb.append(";").append(item.c().ordinal());
		
		return sb.toString();		
	}
	
	protected static String taskComparingKey(bY item)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(IConstant$ExchangeObjectType.Task.ordinal());
		
		sb.append(";").append(item.aN());
		
		Date date = item.s();
		// Task key: ordinal;aN();s() date;k() date. Each missing date is written as fourteen
		// zeros, which keeps the field width fixed.
		String keyInDateString = date == null ? "00000000000000" : new SimpleDateFormat("yyyyMMddHHmmss").format(date);
		sb.append(";").append(keyInDateString);
		
		date = item.k();
		keyInDateString = date == null ? "00000000000000" : new SimpleDateFormat("yyyyMMddHHmmss").format(date);
		sb.append(";").append(keyInDateString);
		
		return sb.toString();		
	}
	
	protected static String noteComparingKey(ba item)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(IConstant$ExchangeObjectType.Note.ordinal());
		
		sb.append(";").append(item.aN());
		
		return sb.toString();		
	}
	
	protected static String journalComparingKey(aF item)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(IConstant$ExchangeObjectType.Journal.ordinal());
		sb.append(";").append(item.aN());
		String s = new SimpleDateFormat("yyyyMMddHHmmss").format(item.bc());
		if (s != null) sb.append(";").append(s);
		return sb.toString();		
	}
	
	protected static String postComparingKey(bl item){
		StringBuilder sb = new StringBuilder();
		sb.append(IConstant$ExchangeObjectType.Post.ordinal());
		
		Date date = item != null ? item.g() : null;
		String keyInDateString = date != null ? new SimpleDateFormat("yyyyMMddHHmmss").format(date) : null;
		if(keyInDateString == null)
			keyInDateString = "00000000000000";
		sb.append(";").append(keyInDateString);		
		sb.append(";").append(item.e());
		
		return sb.toString();		
	}


	
	protected static String responseComparingKey(bJ item){
		StringBuilder sb = new StringBuilder();
		sb.append(IConstant$ExchangeObjectType.Response.ordinal());
		sb.append(";").append(item.aN());
		
		return sb.toString();		
	}
	
}
