package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.office365.ExportItem;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.FileEntry3;
import com.ixdaria.sharepoint.ResultStatus;

import java.io.IOException;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for an ExportItems response. It writes each item's base64 data into the owner's
 * current item and hands items to the consumer queue in request order.
 */
class ExportItemsHandler extends DefaultHandler
{
  /**
   * Keeps track of the SOAP tags that are being processed.
   */
  private Stack tagStack = new Stack();
  
  /**
   * Indicates the index of the owner's item entry list that we
   * are currently processing.
   */
  private int itemIndex = 0;
  
  /**
   * An optional error message from the response.
   */
  private StringBuffer messageText;

  /**
   * Indicates the last know processing status. Initially <code>SUCCESS</code>.
   */
  private ExportItem.Status responseStatus = ExportItem.Status.NONE;
  
  final ExportItemsTask owner;

  ExportItemsHandler(ExportItemsTask owner)
  {
    super();
    this.owner = owner;
  }
  
  /**
   * Does nothing at the start of the document.
   */
  public void startDocument()
  {
  }
  
  /**
   * Handles failure of the response to give minimum information for each item
   * in the batch.
   */
  public void endDocument() throws SAXException
  {
    // Request entries that never got a response are emitted with RETRY, then an END marker tells
    // the consumer the stream is finished.
    try {
      // Prepare minimum information for the failed part of the batch
      while (itemIndex < owner.itemFileEntries.size()) {
        owner.currentItem = new ExportItem();
        owner.currentItem.setExchangeItem(nextItem());
        owner.currentItem.setStatusAndMessage(ExportItem.Status.RETRY, "Item ID is not found until the end of the response.");
        emitItem(owner.currentItem);
      }
      emitItem(ExportItemsTask.END);
    }
    catch (Throwable t) {
      if (owner.currentItem != null) {
        // The error is recorded on the current item before rethrowing, so the consumer can see why
        // the item failed.
        owner.currentItem.setWriteException(t instanceof IOException ? (IOException) t : new IOException(t));
      }
      
      throw t instanceof SAXException ? (SAXException) t : new SAXException(t instanceof Exception ? (Exception) t : new Exception(t));
    }
  }
  
  public void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
  throws SAXException
  {
    // Pushed before anything that can throw, so endElement's pop stays balanced.
    tagStack.push(qName);
    try {
  
      if (qName.equals("m:ItemId")) {
        // The first attribute is taken as the item ID, and the second, if present, as the change
        // key.
        String id = attrs.getValue(0);

        // Mark items missing from the response for retry
        while (itemIndex < owner.itemFileEntries.size() && !owner.currentItem.getExchangeItem().getItemId().toString().equals(id)) {
          owner.currentItem.setStatusAndMessage(ExportItem.Status.RETRY, "Item ID is missing from the response.");
          emitItem(owner.currentItem);
          owner.currentItem = new ExportItem();
          owner.currentItem.setExchangeItem(nextItem());
        }

        if (attrs.getLength() > 1) owner.currentItem.getExchangeItem().getItemId().setChangeKey(attrs.getValue(1));
      }
      
      if(qName.equals("m:Data")) {
        // The item is emitted as its data opens, so the consumer can read while characters() is
        // still writing.
        owner.currentItem.createFastPipe();
        // Publish the item to the consumer
        emitItem(owner.currentItem);
      }
    }
    catch (Throwable t) {
      if (owner.currentItem != null) {
        owner.currentItem.setWriteException(t instanceof IOException ? (IOException) t : new IOException(t));
        
        // Make sure the Base64 decoding is stopped
        try {
          owner.currentItem.closeStream();
        }
        catch (Throwable t2) {
          // Ignore
        }
      }
      
      throw t instanceof SAXException ? (SAXException) t : new SAXException(t instanceof Exception ? (Exception) t : new Exception(t));
    }

    // Start of a response message
    if("m:ExportItemsResponseMessage".equals(qName)) {
      // A fresh item is taken from the entry list for each response message, in request order.
      owner.currentItem = new ExportItem();
      // Fetch the next item from queue as current item for process
      owner.currentItem.setExchangeItem(this.nextItem());
      // Get the response class of the message
      ResultStatus rsStatus = ResultStatus.valueOf(attrs.getValue(0).toUpperCase());
      if(rsStatus == ResultStatus.ERROR) {
        owner.currentItem.setStatusAndMessage(owner.currentItem.getStatus(), "");
      }
      else if(rsStatus == ResultStatus.WARNING) {
        owner.currentItem.setStatusAndMessage(owner.currentItem.getStatus(), "");
      }
    }
  }

  public void endElement(String namespaceURI, String localName, String qName)
      throws SAXException
  {
    // Matches the push in startElement.
    tagStack.pop();
    
    if (qName.equals("m:Data")) {
      try {
        // Decode final part if any
        owner.currentItem.closeStream();
      }
      catch (Throwable t) {
        throw t instanceof SAXException ? (SAXException) t : new SAXException(t instanceof Exception ? (Exception) t : new Exception(t));
      }
    }

    // End of a response message
    if ("m:ExportItemsResponseMessage".equals(qName)) {
      // Only non-success messages are emitted here, since successful items went out at m:Data.
      // Status and message text are then reset for the next message.
      if(this.responseStatus != ExportItem.Status.NONE) {
        owner.currentItem.setStatusAndMessage(this.responseStatus, messageText != null ? messageText.toString() : "");
        emitItem(owner.currentItem);
      }
      owner.currentItem = null;
      responseStatus = ExportItem.Status.NONE;
      messageText = null;
    }
  }

  public void characters(char[] ch, int start, int length)
  throws SAXException
  {
    // Check for base64-encoded item data
    if ("m:Data".equals(currentTag())) {
      // Data text arriving with no open item, or after closeData, is treated as a protocol error.
      if(owner.currentItem == null) throw new SAXException("[ExportItems.DefaultHandler][characters] exportItem is null");
      if(owner.currentItem.isClosed()) throw new SAXException("[ExportItems.DefaultHandler][characters] exportItem is closed already");

      try {
        // Check the task state before writing
        owner.checkState();
      }
      catch (IOException ioe) {
        throw new SAXException(ioe);
      }
        
      // Process only if so far so good
      if(this.responseStatus == ExportItem.Status.ERROR) {
        return;
      }
        
      try {
        // Write base64 data into the item
        for (int idx = start; idx < start + length; idx++) {
          // SAX may split the data across several calls, so the item must accept partial base64
          // one character at a time.
          owner.currentItem.writeChar(ch[idx]);
        }
      }
      catch (Throwable t) {
        owner.currentItem.setWriteException(t instanceof IOException ? (IOException) t : new IOException(t));
        
        throw t instanceof SAXException ? (SAXException) t : new SAXException(t instanceof Exception ? (Exception) t : new Exception(t));
      }
    }
    else {
      // Slice the text
      String text = new String(ch, start, length).trim();
      if (text.length() == 0) {
        // Just ignore text consisting only of white space
        return;
      }

      if("m:ResponseCode".equals(currentTag())) {
        final String code = text;
        // The code is compared case-insensitively, and the status holds until the response message
        // ends.
        if("NOERROR".equalsIgnoreCase(code)) {
          this.responseStatus = ExportItem.Status.NONE;
        }
        else if(!ExchangeRetryHandler.isRetryableError(code)) {
          this.responseStatus = ExportItem.Status.RETRY;
        }
        else if("ErrorItemNotFound".equalsIgnoreCase(code)) {
          this.responseStatus = ExportItem.Status.SKIP;
        }
        else {
          this.responseStatus = ExportItem.Status.ERROR;
        }
      }
      else if("m:MessageText".equals(currentTag())) {
        // Chunks of a split message text are appended, so the text is kept whole.
        if(messageText == null)
          messageText = new StringBuffer();
        messageText.append(text);
      }
    }
  }
  
  public void fatalError(SAXParseException spe)
  {
    // Recoverable and fatal parse errors both go to the owner; warnings keep DefaultHandler's
    // no-op.
    owner.handleParseError(spe);
  }

  public void error(SAXParseException spe)
  {
    owner.handleParseError(spe);
  }
  
  private Object currentTag()
  {
    return tagStack.peek();
  }

  
  /**
   * Returns the next item to be processed.
   */
  private ExchangeItem nextItem()
  {
    // Entries are handed out strictly in list order; itemIndex counts how many have been taken.
    FileEntry3 element = (FileEntry3)owner.itemFileEntries.get(itemIndex);
    itemIndex++;
    // The exported item carries its id as the ExchangeItem it is about
    ExchangeItem item = new ExchangeItem();
    item.setItemId(element);
    return item;
  }

  /**
   * Send the item to the consumer thread.
   * 
   * @param item
   * @throws SAXException 
   */
  private void emitItem(ExportItem item) throws SAXException {
    // After cancellation, items are dropped instead of queued.
    if (owner.cancelled) {
      return;
    }
    
    int retryCount = 0;
    
    try {
      // A one-second offer timeout keeps a full queue from blocking forever. Each timeout rechecks
      // cancellation and task state, then backs off through waitBeforeRetry.
      while(!owner.itemQueue.offer(item, 1000, TimeUnit.MILLISECONDS)) {
        if(owner.cancelled) {
          // Cancelled: discard the item
          return;
        }
        
        owner.checkState();
        retryCount = ExportItemsTask.waitBeforeRetry(retryCount);
      }
    }
    catch (Throwable t) {
      throw t instanceof SAXException ? (SAXException) t : new SAXException(t instanceof Exception ? (Exception) t : new Exception(t));
    }
  }
}
