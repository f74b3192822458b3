package com.ixdaria.afc.cloud;

/**
 * One file of a mirror or upload, run in the manager's task pool: copies the source entry of the
 * session's source manager to the destination entry of its destination manager through the owner's
 * transferFile, adds the bytes copied to the session, and keeps the first failure in the
 * controller's error for the caller to throw once the pool is done.
 */
class FileTransferTask implements Runnable
{
   private final CloudStorage owner;
   private final CopyTask session;
   private final String sSrcParent;
   private final FileAttribute attrSrc;
   private final boolean bUngzip;
   private final boolean bDecrypt;
   private final String sDestParent;
   private final FileAttribute attrDest;
   private final boolean bGzip;
   private final boolean bGzipEncrypt;
   private final String encryptKey;
   private final boolean bOverwrite;
   private final boolean bPreventImmutableWarning;
   private final boolean bAppendMode;
   private final TransferFileController tContext;

   FileTransferTask(CloudStorage owner, CopyTask session, String sSrcParent, FileAttribute attrSrc, boolean bUngzip, boolean bDecrypt, String sDestParent, FileAttribute attrDest,
                    boolean bGzip, boolean bGzipEncrypt, String encryptKey, boolean bOverwrite, boolean bPreventImmutableWarning, TransferFileController tContext)
   {
      this(owner, session, sSrcParent, attrSrc, bUngzip, bDecrypt, sDestParent, attrDest, bGzip, bGzipEncrypt, encryptKey, bOverwrite, bPreventImmutableWarning, false, tContext);
   }

   FileTransferTask(CloudStorage owner, CopyTask session, String sSrcParent, FileAttribute attrSrc, boolean bUngzip, boolean bDecrypt, String sDestParent, FileAttribute attrDest,
                    boolean bGzip, boolean bGzipEncrypt, String encryptKey, boolean bOverwrite, boolean bPreventImmutableWarning, boolean bAppendMode, TransferFileController tContext)
   {
      this.owner = owner;
      this.session = session;
      this.sSrcParent = sSrcParent;
      this.attrSrc = attrSrc;
      this.bUngzip = bUngzip;
      this.bDecrypt = bDecrypt;
      this.sDestParent = sDestParent;
      this.attrDest = attrDest;
      this.bGzip = bGzip;
      this.bGzipEncrypt = bGzipEncrypt;
      this.encryptKey = encryptKey;
      this.bOverwrite = bOverwrite;
      this.bPreventImmutableWarning = bPreventImmutableWarning;
      this.bAppendMode = bAppendMode;
      this.tContext = tContext;
   }

   public void run()
   {
      try
      {
         long iBytes = owner.transferFile(session.getSource(), sSrcParent, attrSrc, bUngzip, bDecrypt, session.getDestination(), sDestParent, attrDest, bGzip, bGzipEncrypt, encryptKey,
                                          bOverwrite, bPreventImmutableWarning, bAppendMode, tContext);
         session.addBytesCopied(iBytes);
      }
      catch(Throwable t)
      {
         synchronized(tContext)
         {
            if(tContext.error == null)
            {
               tContext.error = new ErrorInfo(toString(), t);
            }
         }
      }
   }

   public String toString()
   {
      return "FileTransferTask " + sSrcParent + "/" + attrSrc.getName() + " -> " + sDestParent + "/" + attrDest.getName();
   }
}
