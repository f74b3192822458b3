/*
 * Collects HTML into a caller-supplied StringBuilder instead of files, so all messages stay on
 * page 0. appendMessage registers a message for quote lookup without writing it.
 */
package com.ixdaria.obx.core.restore.googleworkspace.chat;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;

public class StringChatHtmlWriter extends ChatHtmlWriter
{
	private final StringBuilder buffer;
	
	public StringChatHtmlWriter(String currentUserName, TemporaryTableManager tableManager, StringBuilder buffer)
	{
		super(currentUserName, tableManager);
		
		this.buffer = buffer;
	}
	
	@Override
	protected void write(String s)
	{
		buffer.append(s);
	}
	
	public void appendMessage(BackupFile bfMsg)
	{
		parseMessage(bfMsg);
	}
	
}
