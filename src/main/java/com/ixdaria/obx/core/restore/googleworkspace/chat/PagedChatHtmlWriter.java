/*
 * Writes chat messages as a series of HTML page files in outputDir, with up to 1000 messages per
 * page. writeMessage opens page-N.html on a page's first message and, once 1000 are written,
 * closes the page with a Next link before starting the next one. closePage finishes the file,
 * appends the page number with its first and last times to pageInfos, and advances messageIndex,
 * which doubles as the page number. close must be called to finish the last page.
 */
package com.ixdaria.obx.core.restore.googleworkspace.chat;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagedChatHtmlWriter extends ChatHtmlWriter
{
	private final String spaceId;
	private final String spaceName;
	private final String spaceUrl;
	
	/**
	 * One JSON object per finished page, filled only by closePage; complete only after close.
	 */
	private final JSONArray pageInfos;
	
	private final File outputDir;
	/**
	 * Open only from writePageHeader until closePage; null otherwise.
	 */
	private       Writer writer;
	
	/**
	 * Taken from the entries' names, reset at each page's first message.
	 */
	private String firstMessageTime;
	private String lastMessageTime;
	
	public PagedChatHtmlWriter(String spaceId, String spaceName, String spaceUrl, String currentUserName, TemporaryTableManager tableManager, File outputDir)
	{
		super(currentUserName, tableManager);
		
		this.spaceId = spaceId;
		this.spaceName = spaceName;
		this.spaceUrl = spaceUrl;
		
		pageInfos = new JSONArray();
		
		writer = null;
		firstMessageTime = null;
		lastMessageTime = null;
		
		this.outputDir = outputDir;
		
		// The output directory is created up front so page files can be opened later.
		FileUtil.ensureDirExistence(outputDir);
	}
	
	public String getSpaceId()
	{
		return spaceId;
	}
	
	public String getSpaceName()
	{
		return spaceName;
	}
	
	public String getSpaceUrl()
	{
		return spaceUrl;
	}
	
	public JSONArray getPageInfos()
	{
		return pageInfos;
	}
	
	@Override
	protected void write(String s)
	{
		try
		{
			writer.write(s);
		}
		catch (Throwable e)
		{
			// A checked IOException from the file is rethrown unchanged, since write cannot
			// declare it.
			throw sneakyThrow(e);
		}
	}
	
	@Override
	public void close()
	{
		// An open page is finished without a Next link; a writer that never received a message has
		// no page to close.
		if (writer != null)
		{
			closePage(false);
		}
		
		super.close();
	}
	
	@Override
	public void writeMessage(BackupFile bfMsg)
			throws IOException
	{
		// After 1000 messages the next call closes page 0 with a Next link and resets the count.
		// The same call then opens page-1.html with a Previous link.
		if (messageCount == 1000)
		{
			closePage(true);
			
			messageCount = 0;
		}
		
		if (messageCount == 0)
		{
			writePageHeader();
			
			firstMessageTime = bfMsg.getName();
		}
		
		lastMessageTime = bfMsg.getName();
		
		super.writeMessage(bfMsg);
	}
	
	@Override
	public void writeSpecialEvent(BackupFile bfEvent)
	{
		// Special events never open a page; they only stretch the recorded time range.
		if (firstMessageTime == null)
		{
			firstMessageTime = bfEvent.getName();
		}
		
		lastMessageTime = bfEvent.getName();
		
		super.writeSpecialEvent(bfEvent);
	}
	
	private void writePageHeader()
			throws FileNotFoundException
	{
		// Named by messageIndex, which closePage advances, giving page-0.html, page-1.html and so
		// on.
		File file = new File(outputDir, "page-" + messageIndex + ".html");
		writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
		
		write("<html style='height: 100%; margin: 0;' lang='en'>");
		write("<head><meta http-equiv='Content-Type' content='text/html; charset=utf-8' />");
		write("<title>");
		write(escapeHtml(spaceName));
		write("</title>");
		// These relative paths resolve one directory above outputDir; the shared media script sits
		// inside outputDir.
		write("<link rel='stylesheet' type='text/css' href='../lib/css/chat.css'>");
		write("<link rel='stylesheet' type='text/css' href='../lib/fonts/style.css'>");
		write("<script>const PREVIEW = false; const EXPORT = true;</script>");
		write("<script src='../lib/js/utils.js'></script>");
		write("<script src='../lib/js/chat.js'></script>");
		write("<script src='../generated/sharedFiles.js'></script>");
		write("<script src='Shared Media/sharedMedias.js'></script>");
		write("</head><body style='height: 100%; margin: 0;'><div id='chat-preview'>");
		write("<div class='space-title'>");
		write("<div class='space-name'><span>");
		write(escapeHtml(spaceName));
		write("</span></div>");
		write("</div>");
		write("<div id='chat-body'>");
		
		// The first page gets no Previous link.
		if (messageIndex > 0)
		{
			writePagination(false);
		}
	}
	
	private void closePage(boolean hasNext)
	{
		try
		{
			try
			{
				if (hasNext)
				{
					writePagination(true);
				}
				
				write("</div>");
				write("</div></body></html>");
			}
			finally
			{
				// The file is closed even if writing the closing tags fails; the page is recorded
				// and the index advanced only after a clean close.
				writer.close();
			}
			
			JSONObject pageInfo = new JSONObject()
					.put("page", messageIndex)
					.put("firstMsgTime", firstMessageTime)
					.put("lastMsgTime", lastMessageTime);
			
			pageInfos.put(pageInfo);
			
			messageIndex++;
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}
	
	private void writePagination(boolean hasNext)
	{
		// On page 2, Next points to page-3.html and Previous to page-1.html.
		String pageName = "page-" + (messageIndex + (hasNext ? 1 : -1)) + ".html";
		
		write("<a class='pagination block-link' href='" + pageName + "'>" + (hasNext ? "Next" : "Previous") + " messages</a>");
	}
	
	// Rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
			throws T
	{
		// The cast to T is erased, so the original throwable propagates as is; the return type
		// lets callers write "throw sneakyThrow(e)".
		throw (T) thrown;
	}
	
}
