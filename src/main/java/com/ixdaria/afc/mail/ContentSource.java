// Written for this build: the name 009 ReportManager uses for a text mail part (thin join to TextDataSource, UTF-8 as the reports are written).
package com.ixdaria.afc.mail;

public class ContentSource extends TextDataSource
{
	public ContentSource(String text) { super(text, "", "UTF-8"); }
}
