/*
 * Sends one file block to the server in at most two steps and tracks the exchange with flags
 * guarded by this object's monitor. getNext first returns a check-block (CB) message with size,
 * signature, sequence and file id. On the next call it waits until handle records the reply. If
 * that reply carries a positive block id, the request ends without sending data; otherwise getNext
 * returns a send-block (SB) message that also carries the data. The static helpers read single
 * fields from reply parameter lists.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ParameterList;
import com.ixdaria.afc.adt.ParseException;
import com.ixdaria.afc.net.ms.Client;
import com.ixdaria.afc.net.ms.IConstants$ConnectionType;
import com.ixdaria.afc.net.ms.Message;
import com.ixdaria.afc.net.ms.Request;
import com.ixdaria.afc.net.ms.RequestException;
import com.ixdaria.afc.net.ms.Session;
import com.ixdaria.afc.util.ParameterProvider;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public class DedupChunkRequest
  extends Request
  implements Dedupable, ParameterProvider, Runnable
{
  public byte[] chunkData = null;
  private BlockInfo block = null;
  /**
   * The field initializer takes the request's own session, and the constructor then replaces it
   * with the session argument.
   */
  private Session logger = getSession();
  private long fileId = -1L;
  /**
   * These flags coordinate getNext with handle. Each access happens while this object's monitor is
   * held, which lets getNext wait on the monitor until handle sets checkReplied.
   */
  private boolean finished = false;
  private boolean checkSent = false;
  private boolean sendStarted = false;
  private boolean checkReplied = false;
  private boolean sendReplied = false;
  /**
   * Stays -1 until a check-block reply arrives.
   */
  private long blockId = -1L;
  
  private ParameterList checkParam;
  private ParameterList sendParam;
  
  public DedupChunkRequest(Client paramClient, Session paramSession, String paramString1, String paramString2, String paramString3, IConstants$ConnectionType paramConnectionType, String paramString4, BlockInfo paramBlockInfo, long paramLong, ParameterList paramParameterList1, ParameterList paramParameterList2)
  {
    super(paramClient, paramSession, paramString1, paramString2, paramString3, "", "", "", "", paramConnectionType, paramString4);
    
    this.block = paramBlockInfo;
    this.logger = paramSession;
    this.fileId = paramLong;
    this.checkParam = paramParameterList1;
    this.sendParam = paramParameterList2;
  }
  
  @Override
  public String getRequestClassName()
  {
    return "com.ixdaria.afc.dedup.DedupChunkRequest";
  }
  
  @Override
  public ParameterList getCheckParam()
  {
    return this.checkParam;
  }
  
  @Override
  public ParameterList getSendParam()
  {
    return this.sendParam;
  }
  
  @Override
  public synchronized void handle(Message paramMessage)
    throws RequestException
  {
    // On an error status every reply flag and finished are set before notifyAll, so a getNext
    // blocked in wait wakes up, sees finished and returns null. The payload is not parsed at all
    // on this path.
    if (paramMessage.getStatus() != 0)
    {
      this.finished = true;
      this.checkReplied = true;
      this.sendReplied = true;
      notifyAll();
      
      abort();
      
      String str = "[DedupChunkRequest.handle] error=" + paramMessage.getError();
      RequestException localRequestException = new RequestException(str);
      getSession().reportError(localRequestException);
      
      return;
    }
    ParameterList localParameterList = new ParameterList();
    String str;
    try
    {
      localParameterList.parse(paramMessage.getPayload());
      str = getReport(localParameterList);
      // A missing report becomes an empty string, so neither branch below matches and the message
      // leaves every flag unchanged.
      if (str == null) {
        str = "";
      }
    }
    catch (ParseException localParseException)
    {
      throw new RequestException("[DedupChunkRequest.handle] Unexpected ParameterList.ParseExpt", localParseException);
    }
    if (str.equals("CHECKBLOCK_REPLY"))
    {
      if (DEBUG) {
        this.logger.logDebug("[DedupChunkRequest.handle] Block Checking Replied");
      }
      this.checkReplied = true;
      // The waiting getNext can resume only after this synchronized method returns, so it always
      // sees the blockId and finished values set below.
      notify();
      if (DEBUG) {
        this.logger.logDebug("[DedupChunkRequest.handle] Block Level Deduplication.");
      }
      // getBlockId gives -1 when BID is absent. Only a positive id finishes the request: BID=42
      // skips the send-block step, while -1 or 0 lets getNext send the data.
      this.blockId = getBlockId(localParameterList);
      if (DEBUG) {
        this.logger.logDebug("[DedupChunkRequest.handle] Received Block ID from Response: " + this.blockId);
      }
      if (this.blockId > 0L) {
        this.finished = true;
      }
    }
    else if (str.equals("SENDBLOCK_REPLY"))
    {
      if (DEBUG) {
        this.logger.logDebug("[DedupChunkRequest.handle] Send Block Replied");
      }
      this.sendReplied = true;
      this.finished = true;
      notify();
    }
  }
  
  /**
   * Sends the check-block request first, waits for its reply, and then sends
   * the block data unless the reply already finished the request.
   */
  @Override
  public synchronized Message getNext()
  {
    // Once finished is set, by a reply, an error, a failed build or the SB step, every call
    // returns null.
    if (this.finished)
    {
      if (DEBUG) {
        this.logger.logDebug("[DedupChunkRequest.getNext] Request finished");
      }
      return null;
    }
    try
    {
      if (!this.checkSent)
      {
        byte[] arrayOfByte = buildCheckBlockParam(this.block).getBytes();
        Message localMessage = new Message((byte)-1, arrayOfByte);
        // Setting checkSent sends the next call straight to the wait loop. Resetting checkReplied
        // means that loop needs a reply that arrives after this message.
        this.checkSent = true;
        this.checkReplied = false;
        if (DEBUG) {
          this.logger.logDebug("[DedupChunkRequest.getNext] Sent Action: CheckBlock");
        }
        return localMessage;
      }
      try
      {
        // Looping rather than testing once re-checks the flag after each wake-up, so an early or
        // spurious wake-up does not skip the reply. wait releases the monitor, which lets handle
        // run in the meantime.
        while (!this.checkReplied)
        {
          if (DEBUG) {
            this.logger.logDebug("[DedupChunkRequest.getNext] No reply for Block Checking request yet. Wait...");
          }
          wait();
        }
      }
      catch (InterruptedException localInterruptedException)
      {
        throw new RequestException("[DedupChunkRequest.getNext] Unexpected InterruptedException", localInterruptedException);
      }
    }
    catch (IOException localIOException1)
    {
      localIOException1.printStackTrace();
      failRequest("[DedupChunkRequest.getNext] Unable to build check-block message", localIOException1);
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException1)
    {
      localNoSuchAlgorithmException1.printStackTrace();
      failRequest("[DedupChunkRequest.getNext] Unable to build check-block message", localNoSuchAlgorithmException1);
    }
    // Reached after the reply or after failRequest. finished is true if the reply carried a
    // positive block id, if the status was an error, or if building the CB message failed.
    if (this.finished)
    {
      if (DEBUG) {
        this.logger.logDebug("[DedupChunkRequest.getCheckBlockParam] Sent Complete");
      }
      return null;
    }
    try
    {
      byte[] arrayOfByte = buildSendBlockParam(this.block).getBytes();
      Message localMessage = new Message((byte)-1, arrayOfByte);
      this.sendStarted = true;
      this.sendReplied = false;
      // finished is set as soon as the SB message is handed out, so the following call returns
      // null without waiting for the send-block reply.
      this.finished = true;
      if (DEBUG) {
        this.logger.logDebug("[DedupChunkRequest.getNext] Sent Action: SendBlock");
      }
      return localMessage;
    }
    catch (IOException localIOException2)
    {
      localIOException2.printStackTrace();
      failRequest("[DedupChunkRequest.getNext] Unable to build send-block message", localIOException2);
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException2)
    {
      localNoSuchAlgorithmException2.printStackTrace();
      failRequest("[DedupChunkRequest.getNext] Unable to build send-block message", localNoSuchAlgorithmException2);
    }
    // Reached only when building the send-block message failed; the request has then been
    // aborted and the error reported.
    return null;
  }
  
  /**
   * Marking the request finished makes later getNext calls return null, and the request is then
   * aborted and the error reported to the session.
   */
  private void failRequest(String paramString, Exception paramException)
  {
    this.finished = true;
    abort();
    getSession().reportError(new RequestException(paramString, paramException));
  }
  
  /**
   * The CB list has the same fields as the SB list below except DAT, so the check step never
   * carries the block data.
   */
  private ParameterList buildCheckBlockParam(BlockInfo paramBlockInfo)
  {
    ParameterList localParameterList = new ParameterList();
    
    long l = paramBlockInfo.getSize();
    
    localParameterList.add("ACT", "CB");
    localParameterList.add("SIZ", l);
    localParameterList.add("CSN", paramBlockInfo.getSignature());
    localParameterList.add("SEQ", paramBlockInfo.getSeq());
    localParameterList.add("FID", this.fileId);
    if (DEBUG) {
      // new String decodes the raw signature bytes with the platform charset, so a binary
      // signature logs as arbitrary characters.
      this.logger.logDebug("[DedupChunkRequest.getCheckBlockParam] Block Size: " + paramBlockInfo.getSize() + ", Seq: " + paramBlockInfo.getSeq() + ", Chunk Signature: " + new String(paramBlockInfo.getSignature()));
    }
    return localParameterList;
  }
  
  private ParameterList buildSendBlockParam(BlockInfo paramBlockInfo)
  {
    ParameterList localParameterList = new ParameterList();
    
    long l = paramBlockInfo.getSize();
    
    localParameterList.add("ACT", "SB");
    localParameterList.add("SIZ", l);
    localParameterList.add("CSN", paramBlockInfo.getSignature());
    localParameterList.add("DAT", paramBlockInfo.getData());
    localParameterList.add("SEQ", paramBlockInfo.getSeq());
    localParameterList.add("FID", this.fileId);
    if (DEBUG) {
      this.logger.logDebug("[DedupChunkRequest.getSendBlockParam] Block Size: " + paramBlockInfo.getSize() + ", Seq: " + paramBlockInfo.getSeq() + ", Chunk Signature: " + new String(paramBlockInfo.getSignature()));
    }
    return localParameterList;
  }
  
  /**
   * These two test ACT, whereas handle decides by the RPT report. A missing ACT gives false
   * because the literal is the receiver of equals.
   */
  public static boolean isCheckBlockReply(ParameterList paramParameterList)
  {
    String str = paramParameterList.getString("ACT");
    return ("CB".equals(str));
  }
  
  public static boolean isSendBlockReply(ParameterList paramParameterList)
  {
    String str = paramParameterList.getString("ACT");
    return ("SB".equals(str));
  }
  
  /**
   * The numeric getters fall back to -1 when a field is missing; a list without SIZ gives a size
   * of -1.
   */
  public static long getSize(ParameterList paramParameterList)
  {
    return paramParameterList.getLong("SIZ", -1L);
  }
  
  public static byte[] getSignature(ParameterList paramParameterList)
  {
    return paramParameterList.getBytes("CSN");
  }
  
  public static long getFileId(ParameterList paramParameterList)
  {
    return paramParameterList.getLong("FID", -1L);
  }
  
  public static long getBlockId(ParameterList paramParameterList)
  {
    return paramParameterList.getLong("BID", -1L);
  }
  
  public static byte[] getData(ParameterList paramParameterList)
  {
    return paramParameterList.getBytes("DAT");
  }
  
  public static long getSequence(ParameterList paramParameterList)
  {
    return paramParameterList.getLong("SEQ", -1L);
  }
  
  public static String getReport(ParameterList paramParameterList)
  {
    return paramParameterList.getString("RPT");
  }
}
