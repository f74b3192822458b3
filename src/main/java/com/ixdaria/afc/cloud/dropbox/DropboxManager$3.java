/*
 * Enumerates input streams over a Dropbox file, starting at startOffset. Each nextElement
 * downloads path from the current offset with the given length through the manager's apiClient.
 * The result is wrapped in a counting stream and handed to DropboxManager$3$1 together with this
 * enumeration. hasMoreElements stays true until the server rejects the range as not satisfiable.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IConstant.GeneralHttpErrorStatus;
import com.ixdaria.afc.io.CountingInputStream;
import com.dropbox.core.BadResponseCodeException;

import java.io.InputStream;
import java.util.Enumeration;

class DropboxManager$3
  implements Enumeration
{
  boolean hasMore;
  long offset;
  final long startOffset;
  final String path;
  final long length;
  final DropboxManager manager;
  
  DropboxManager$3(DropboxManager manager, long startOffset, String path, long length)
  {
    this.manager = manager;
    this.startOffset = startOffset;
    this.path = path;
    this.length = length;
    this.hasMore = true;
    this.offset = this.startOffset;
  }
  
  @Override
  public boolean hasMoreElements()
  {
    return this.hasMore;
  }
  
  public InputStream openStream()
  {
    try
    {
      InputStream in = this.manager.apiClient.download(this.path, this.offset, this.length);
      CountingInputStream countingIn = new CountingInputStream(in);
      InputStream stream = new DropboxManager$3$1(this, countingIn, countingIn);
      return stream;
    }
    catch (Throwable t)
    {
      BadResponseCodeException badResponse = (BadResponseCodeException)CloudStorage.findCause(t, BadResponseCodeException.class);
      if (badResponse != null)
      {
        GeneralHttpErrorStatus status = GeneralHttpErrorStatus.valueOfCode(badResponse.getStatusCode());
        if (status == GeneralHttpErrorStatus.RequestedRangeNotSatisfiable)
        {
          // Requested range lies past the end of the file: nothing more to read
          this.hasMore = false;
          
          // Returning an empty stream rather than throwing lets the caller read zero bytes and
          // then see the enumeration end.
          return InputStream.nullInputStream();
        }
      }
      // Any other failure is rethrown unchecked, since Enumeration.nextElement cannot declare
      // checked exceptions.
      throw new RuntimeException(t.toString(), t);
    }
  }
  
  @Override
  public Object nextElement()
  {
    return openStream();
  }
}
