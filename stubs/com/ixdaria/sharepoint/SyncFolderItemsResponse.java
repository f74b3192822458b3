// Stand-in for the bundled EWS library's SyncFolderItems response, read from the response stream; members taken from its callers.
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.exchange.ServerVersionInfo;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * The SyncFolderItems response: class (status), response code, message text, the server version
 * of its header, the new sync state, whether it includes the last change, and the changed items by
 * kind (created, updated, read-flag changed - a ReadFlagChange -, deleted), each marked with its
 * change type. The whole
 * stream is read in the constructor.
 */
public class SyncFolderItemsResponse
{
	private ResultStatus status = ResultStatus.SUCCESS;
	private String responseCode;
	private String errorDetail;
	private String faultActor;
	private ServerVersionInfo serverVersionInfo;
	private String syncToken;
	private boolean lastPage = true;
	private final List createdItems = new ArrayList();
	private final List updatedItems = new ArrayList();
	private final List readItems = new ArrayList();
	private final List deletedItems = new ArrayList();

	public SyncFolderItemsResponse(InputStream in) throws XMLStreamException, java.io.UnsupportedEncodingException
	{
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		XMLStreamReader reader = factory.createXMLStreamReader(new InputStreamReader(in, "UTF-8"));
		List changeList = null;
		ExchangeItem item = null;
		while (reader.hasNext())
		{
			int event = reader.next();
			String name = reader.isStartElement() || reader.isEndElement() ? reader.getLocalName() : null;
			if (event == XMLStreamReader.END_ELEMENT && changeList != null && isChange(name))
			{
				if (item != null)
					changeList.add(item);
				changeList = null;
				item = null;
			}
			if (event != XMLStreamReader.START_ELEMENT)
				continue;

			if ("ServerVersionInfo".equals(name))
				serverVersionInfo = new ServerVersionInfo(reader);
			else if ("SyncFolderItemsResponseMessage".equals(name) && reader.getAttributeValue(null, "ResponseClass") != null)
				status = ResultStatus.valueOf(reader.getAttributeValue(null, "ResponseClass").toUpperCase());
			else if ("ResponseCode".equals(name))
				responseCode = reader.getElementText();
			else if ("MessageText".equals(name))
				errorDetail = reader.getElementText();
			else if ("SyncState".equals(name))
				syncToken = reader.getElementText();
			else if ("IncludesLastItemInRange".equals(name))
				lastPage = Boolean.parseBoolean(reader.getElementText().trim());
			else if (isChange(name))
			{
				changeList = "Create".equals(name) ? createdItems : "Update".equals(name) ? updatedItems : "Delete".equals(name) ? deletedItems : readItems;
				item = "ReadFlagChange".equals(name) ? new ReadFlagChange() : new ExchangeItem();
				item.setChangeType("Create".equals(name) ? ChangeType2.CREATED : "Delete".equals(name) ? ChangeType2.DELETED : ChangeType2.UPDATED);
			}
			else if (item != null && "ItemId".equals(name))
			{
				FileEntry3 id = new FileEntry3(reader.getAttributeValue(null, "Id"));
				id.setChangeKey(reader.getAttributeValue(null, "ChangeKey"));
				item.setItemId(id);
			}
			else if (item != null && "ParentFolderId".equals(name))
				item.setParentFolderId(new FolderId(reader.getAttributeValue(null, "Id")));
			else if (item != null && "Subject".equals(name))
				item.setSubject(reader.getElementText());
			else if (item != null && "ItemClass".equals(name))
				item.setItemClass(reader.getElementText());
			else if (item != null && "Size".equals(name))
				item.setSize(Long.parseLong(reader.getElementText().trim()));
		}
		reader.close();
	}

	private static boolean isChange(String name)
	{
		return "Create".equals(name) || "Update".equals(name) || "Delete".equals(name) || "ReadFlagChange".equals(name);
	}

	public ResultStatus getStatus() { return status; }

	public String getResponseCode() { return responseCode; }

	public String getErrorDetail() { return errorDetail; }

	public String getFaultActor() { return faultActor; }

	public ServerVersionInfo getServerVersionInfo() { return serverVersionInfo; }

	/** The sync state to continue from. */
	public String getSyncToken() { return syncToken; }

	/** Whether this response includes the last change (IncludesLastItemInRange). */
	public boolean isLastPage() { return lastPage; }

	public List getCreatedItems() { return createdItems; }

	public List getUpdatedItems() { return updatedItems; }

	/** Items whose read flag changed. */
	public List getReadItems() { return readItems; }

	public List getDeletedItems() { return deletedItems; }
}
