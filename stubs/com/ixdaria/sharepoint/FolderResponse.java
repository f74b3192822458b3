// Stand-in for the bundled EWS library's FolderInfoResponseMessage (FolderResponse in the flattened package): one response message of a folder operation, read from the response; members taken from its callers.
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.exchange.ServerVersionInfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * One GetFolder/CreateFolder/MoveFolder response message: its class (status), response code,
 * message text and the folders it returns (id, parent id, display name, folder class and counts of
 * each). The reader stands on the message's start element and is left on its end element.
 */
public class FolderResponse
{
	private ResultStatus status = ResultStatus.SUCCESS;
	private String responseCode;
	private String errorDetail;
	private String faultActor;
	private ServerVersionInfo serverVersionInfo;
	private final List results = new ArrayList();

	public FolderResponse(XMLStreamReader reader, String localName) throws XMLStreamException
	{
		String responseClass = reader.getAttributeValue(null, "ResponseClass");
		if (responseClass != null)
			status = ResultStatus.valueOf(responseClass.toUpperCase());

		ExchangeFolder folder = null;
		while (reader.hasNext())
		{
			int event = reader.next();
			String name = reader.isStartElement() || reader.isEndElement() ? reader.getLocalName() : null;
			if (event == XMLStreamReader.END_ELEMENT && localName.equals(name))
				break;
			if (event == XMLStreamReader.END_ELEMENT && folder != null && name.endsWith("Folder") && !name.equals("ParentFolder"))
			{
				results.add(folder);
				folder = null;
			}
			if (event != XMLStreamReader.START_ELEMENT)
				continue;

			if ("ResponseCode".equals(name))
				responseCode = reader.getElementText();
			else if ("MessageText".equals(name))
				errorDetail = reader.getElementText();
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

	/** The EWS response code, e.g. "NoError" or "ErrorFolderNotFound". */
	public String getResponseCode() { return responseCode; }

	/** The message text of the response. */
	public String getErrorDetail() { return errorDetail; }

	public String getFaultActor() { return faultActor; }

	public ServerVersionInfo getServerVersionInfo() { return serverVersionInfo; }
	public void setServerVersionInfo(ServerVersionInfo serverVersionInfo) { this.serverVersionInfo = serverVersionInfo; }

	/** The returned folders (ExchangeFolder); empty on error. */
	public List getResults() { return results; }
}
