// Written for this build (in no file): the v10 name of the pipe the managers hand out as their write stream while a
// thread of theirs uploads what is read from its other end (GCS, OneDrive, Ews, the Outlook calendar, restores) - a thin
// join on the built FastPipeOutputStream (the same two constructors), with the names those callers use for its reading
// side.
package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;

public class PipeOutputStream
extends FastPipeOutputStream
{
 public PipeOutputStream() {
   super();
 }

 public PipeOutputStream(boolean flag) {
   super(flag);
 }

 /** The reading end of the pipe. */
 public InputStream getInputStream() {
   return getPipedInputStream();
 }

 /**
  * The reader is done: its end is closed, which ends the pipe normally for the writer. Called from the reading
  * thread's own run(), so a failure to close is handed to the writer as the reader's exception.
  */
 public void closeInputStreamOnly() {
   try {
     getPipedInputStream().close();
   }
   catch (IOException e) {
     setReadException(e);
   }
 }

 /** The reader failed: the writer gets the reader's exception, then the reading end is closed. */
 public void closeInputStream(IOException e) {
   setReadException(e);
   closeInputStreamOnly();
 }
}
