// Stand-in for the bundled EWS library's ItemInfoResponse (ItemResponse): one response message of an item operation, members taken from its callers.
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.exchange.ServerVersionInfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * One EWS response message of an item operation (move, update, get): its class (status), error
 * code and text, and the items it returns. Values come from the service's response reader.
 */
public class ItemResponse
{
	private ResultStatus status = ResultStatus.SUCCESS;
	private ExchangeErrorCode errorCode;
	private String messageText;
	private List items = new ArrayList();
	private String responseCode;
	private String faultActor;
	private ServerVersionInfo serverVersionInfo;
	/** The paging values of a FindItem message's RootFolder. */
	protected int totalCount;
	protected int nextOffset;
	protected boolean lastPage = true;

	public ItemResponse()
	{
	}

	public ItemResponse(ResultStatus status, ExchangeErrorCode errorCode, String messageText, List items)
	{
		this.status = status;
		this.errorCode = errorCode;
		this.messageText = messageText;
		this.items = items != null ? items : new ArrayList();
	}

	/**
	 * Reads one item response message (the reader stands on its start element and is left on its
	 * end element): class, response code, message text and the items of its Items element, each
	 * with its id (and change key), parent folder id, subject, item class, size and named extended
	 * properties, and for a message its conversation id, internet message id and sender address.
	 */
	public ItemResponse(XMLStreamReader reader, String localName) throws XMLStreamException
	{
		String responseClass = reader.getAttributeValue(null, "ResponseClass");
		if (responseClass != null)
			status = ResultStatus.valueOf(responseClass.toUpperCase());

		int depth = 0;
		boolean inItems = false;
		ExchangeItem item = null;
		String propertyName = null;
		boolean inFrom = false;
		while (reader.hasNext())
		{
			int event = reader.next();
			if (event == XMLStreamReader.END_ELEMENT)
			{
				String name = reader.getLocalName();
				if (localName.equals(name))
					break;
				if ("From".equals(name))
					inFrom = false;
				if (inItems && depth == 0 && "Items".equals(name))
					inItems = false;
				else if (inItems && --depth == 0 && item != null)
				{
					items.add(item);
					item = null;
				}
				continue;
			}
			if (event != XMLStreamReader.START_ELEMENT)
				continue;

			String name = reader.getLocalName();
			if (!inItems)
			{
				if ("ResponseCode".equals(name))
				{
					responseCode = reader.getElementText();
					errorCode = toErrorCode(responseCode);
				}
				else if ("MessageText".equals(name))
					messageText = reader.getElementText();
				else if ("Items".equals(name))
					inItems = true;
				else if ("RootFolder".equals(name))
				{
					String total = reader.getAttributeValue(null, "TotalItemsInView");
					String last = reader.getAttributeValue(null, "IncludesLastItemInRange");
					String offset = reader.getAttributeValue(null, "IndexedPagingOffset");
					nextOffset = offset != null ? Integer.parseInt(offset.trim()) : 0;
					totalCount = total != null ? Integer.parseInt(total.trim()) : 0;
					lastPage = last == null || Boolean.parseBoolean(last.trim());
				}
				continue;
			}

			if (depth++ == 0)
			{
				item = "Message".equals(name) ? new MailItem() : new ExchangeItem();
				continue;
			}
			if ("ItemId".equals(name))
			{
				FileEntry3 id = new FileEntry3(reader.getAttributeValue(null, "Id"));
				id.setChangeKey(reader.getAttributeValue(null, "ChangeKey"));
				item.setItemId(id);
			}
			else if ("ParentFolderId".equals(name))
				item.setParentFolderId(new FolderId(reader.getAttributeValue(null, "Id")));
			else if ("Subject".equals(name))
			{
				item.setSubject(reader.getElementText());
				depth--;
			}
			else if ("ItemClass".equals(name))
			{
				item.setItemClass(reader.getElementText());
				depth--;
			}
			else if ("Size".equals(name))
			{
				item.setSize(Long.parseLong(reader.getElementText().trim()));
				depth--;
			}
			else if (item instanceof MailItem && "ConversationId".equals(name))
				((MailItem)item).setConversationId(reader.getAttributeValue(null, "Id"));
			else if (item instanceof MailItem && "InternetMessageId".equals(name))
			{
				((MailItem)item).setInternetMessageId(reader.getElementText());
				depth--;
			}
			else if (item instanceof MailItem && "From".equals(name))
				inFrom = true;
			else if (inFrom && "EmailAddress".equals(name))
			{
				((MailItem)item).setSenderAddress(reader.getElementText());
				inFrom = false;
				depth--;
			}
			else if ("ExtendedFieldURI".equals(name))
				propertyName = reader.getAttributeValue(null, "PropertyName");
			else if ("Value".equals(name) && propertyName != null)
			{
				item.getExtendedProperties().add(new ExtendedProperty(new NamedPropertyPath(propertyName), reader.getElementText()));
				propertyName = null;
				depth--;
			}
		}
	}

	/** The code as the library's constant: its own name (ErrorItemNotFound) or the constant form (ERROR_BATCH_PROCESSING_STOPPED); null for NoError and unknown codes. */
	private static ExchangeErrorCode toErrorCode(String code)
	{
		if (code == null || "NoError".equals(code))
			return null;
		for (ExchangeErrorCode c : ExchangeErrorCode.values())
			if (c.name().equals(code) || c.name().replace("_", "").equalsIgnoreCase(code))
				return c;
		return null;
	}

	/** The EWS response code text, e.g. "NoError". */
	public String getResponseCode() { return responseCode; }

	/** The message text under the name the EWS client uses. */
	public String getErrorDetail() { return messageText; }

	public String getFaultActor() { return faultActor; }

	public ServerVersionInfo getServerVersionInfo() { return serverVersionInfo; }
	public void setServerVersionInfo(ServerVersionInfo serverVersionInfo) { this.serverVersionInfo = serverVersionInfo; }

	/** The returned items under the name the EWS client uses. */
	public List getResults() { return items; }

	public ResultStatus getStatus() { return status; }
	public void setStatus(ResultStatus status) { this.status = status; }

	public ExchangeErrorCode getErrorCode() { return errorCode; }
	public void setErrorCode(ExchangeErrorCode errorCode) { this.errorCode = errorCode; }

	public String getMessageText() { return messageText; }
	public void setMessageText(String messageText) { this.messageText = messageText; }

	/** The returned items (ExchangeItem); empty on error. */
	public List getItems() { return items; }
}
