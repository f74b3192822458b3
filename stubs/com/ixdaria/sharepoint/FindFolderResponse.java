// Stand-in for the bundled EWS library's FindFolder response message, read from the response; members taken from its callers.
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.exchange.ServerVersionInfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * One FindFolderResponseMessage: its class (status), response code, message text, the paging
 * values of its RootFolder (total count, whether the page includes the last folder) and the
 * folders of the page (id, parent id, display name, folder class and counts of each), with the
 * offset of the next page. The reader
 * stands on the message's start element and is left on its end element.
 */
public class FindFolderResponse
{
	private ResultStatus status = ResultStatus.SUCCESS;
	private String responseCode;
	private String errorDetail;
	private String faultActor;
	/** Set by the service from the response header. */
	public ServerVersionInfo serverVersionInfo;
	private FolderNode parentNode;
	private int totalCount;
	private int nextOffset;
	private boolean lastPage = true;
	private final List folders = new ArrayList();

	public FindFolderResponse(FolderNode parentNode, XMLStreamReader reader) throws XMLStreamException
	{
		this(reader);
		this.parentNode = parentNode;
	}

	public FindFolderResponse(XMLStreamReader reader) throws XMLStreamException
	{
		String responseClass = reader.getAttributeValue(null, "ResponseClass");
		if (responseClass != null)
			status = ResultStatus.valueOf(responseClass.toUpperCase());

		ExchangeFolder folder = null;
		while (reader.hasNext())
		{
			int event = reader.next();
			String name = reader.isStartElement() || reader.isEndElement() ? reader.getLocalName() : null;
			if (event == XMLStreamReader.END_ELEMENT && "FindFolderResponseMessage".equals(name))
				break;
			if (event == XMLStreamReader.END_ELEMENT && folder != null && name.endsWith("Folder") && !name.equals("ParentFolder"))
			{
				folders.add(folder);
				folder = null;
			}
			if (event != XMLStreamReader.START_ELEMENT)
				continue;

			if ("ResponseCode".equals(name))
				responseCode = reader.getElementText();
			else if ("MessageText".equals(name))
				errorDetail = reader.getElementText();
			else if ("RootFolder".equals(name))
			{
				String total = reader.getAttributeValue(null, "TotalItemsInView");
				String last = reader.getAttributeValue(null, "IncludesLastItemInRange");
				String offset = reader.getAttributeValue(null, "IndexedPagingOffset");
				nextOffset = offset != null ? Integer.parseInt(offset.trim()) : 0;
				totalCount = total != null ? Integer.parseInt(total.trim()) : 0;
				lastPage = last == null || Boolean.parseBoolean(last.trim());
			}
			else if (folder == null && name.endsWith("Folder") && !"Folders".equals(name))
				folder = new ExchangeFolder();
			else if (folder != null && "FolderId".equals(name))
				folder.setFolderId(new FolderId(reader.getAttributeValue(null, "Id")));
			else if (folder != null && "ParentFolderId".equals(name))
				folder.setParentFolderId(new FolderId(reader.getAttributeValue(null, "Id")));
			else if (folder != null && "DisplayName".equals(name))
				folder.setDisplayName(reader.getElementText());
			else if (folder != null && "FolderClass".equals(name))
				folder.setFolderClass(reader.getElementText());
			else if (folder != null && "TotalCount".equals(name))
				folder.setItemCount(Integer.parseInt(reader.getElementText().trim()));
			else if (folder != null && "ChildFolderCount".equals(name))
				folder.setFolderCount(Integer.parseInt(reader.getElementText().trim()));
		}
	}

	public ResultStatus getStatus() { return status; }

	public String getResponseCode() { return responseCode; }

	public String getErrorDetail() { return errorDetail; }

	public String getFaultActor() { return faultActor; }

	public ServerVersionInfo getServerVersionInfo() { return serverVersionInfo; }

	/** The node this message answers for, or null. */
	public FolderNode getParentNode() { return parentNode; }

	/** The folders of this page (ExchangeFolder). */
	public List getFolders() { return folders; }

	/** The offset the next page starts at (IndexedPagingOffset). */
	public int getNextOffset() { return nextOffset; }

	/** The number of folders in the whole view. */
	public int getTotalCount() { return totalCount; }

	/** Whether this page includes the last folder of the view (IncludesLastItemInRange). */
	public boolean isLastPage() { return lastPage; }
}
