/*
 * Writes a folder listing as gzip-compressed JSON of the form {"children":[...]}, one object per
 * entry. write wraps the stream, opens the root object and hands over to writeChildren, which
 * walks a FolderIterator and, when recursive is set, nests a children array inside each directory
 * object. writeCount is shared by every level of that recursion, so the periodic flush spans the
 * whole tree. wrapStream, openIterator and onItem are protected hooks a subclass can replace, and
 * the owner's getAdjustedPath is used only to build the paths the filter is matched against.
 */
package com.ixdaria.afc.cloud.obs.rws;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public class ListFilesStreamingOutput
    implements StreamingOutput
{
  protected String path;
  protected boolean recursive = false;
  protected boolean withLastModified = false;
  protected boolean withSize = false;
  /**
   * When null every entry is written; otherwise matches() must accept the whole adjusted path, so
   * a partial match skips the entry.
   */
  protected Pattern filter;
  /**
   * Counts iterated entries for the whole tree, including ones the filter then skips.
   */
  private int writeCount = 0;
  
  public ListFilesStreamingOutput(StandardImpl owner, String sPath, boolean bRecursive, boolean bWithLastModified, boolean bWithSize, Pattern filter)
  {
    this.owner = owner;
    
    this.path = sPath;
    this.recursive = bRecursive;
    this.withLastModified = bWithLastModified;
    this.withSize = bWithSize;
    this.filter = filter;
  }
  
  public void write(OutputStream os) throws IOException
  {
	  // Wrapping comes before the generator is created so every JSON byte passes through the
	  // compressor.
	  os = wrapStream(os);
	    JsonGenerator jsonWriter = IConstant.JSON_FACTORY.createGenerator(os, JsonEncoding.UTF8);
	    try
	    {
	      jsonWriter.writeStartObject();
	      writeChildren(jsonWriter, this.path);
	      jsonWriter.writeEndObject();
	    }
	    catch (InterruptedException ie)
	    {
	      // An interrupted listing becomes an HTTP 409 response; the finally block still closes
	      // the generator.
	      throw new WebApplicationException(ie, Response.Status.CONFLICT);
	    }
	    finally
	    {
	      jsonWriter.close();
	    }
  }
  
  final StandardImpl owner;
  /**
   * Called once per iterated entry, before counting and filtering; the default does nothing.
   */
  protected void onItem() {}
  
  protected OutputStream wrapStream(OutputStream os)
  {
	    try
		{
			// 64 KiB buffer; syncFlush true makes each flush push the compressed data written so
			// far out to os instead of holding it in the deflater.
			return new GZIPOutputStream(os, 65536, true);
		}
	    catch (IOException e)
		{
			// The constructor's IOException is rethrown unchecked because this method declares
			// none.
			throw sneakyThrow(e);
		}
  }
  
  protected FolderIterator<ChildFile> openIterator(String sPath)
  {
    return FolderIterator.getInstance(sPath);
  }
  
  private void writeChildren(JsonGenerator jsonWriter, String sPath) throws IOException, InterruptedException
  {
	  boolean bLog = IConstant.debug;
	    String sBreadCrumb = Thread.currentThread().getName() + " [StandardImpl.ListFilesStreamingOutput.write]";
	    if (bLog) {
	      System.out.println(sBreadCrumb + DateUtil.getLogTime(Locale.US) + "Start, sPath = '" + sPath + "'");
	    }
	    FolderIterator fi;
	    // With no iterator an empty "children" array is still written, keeping the JSON
	    // well-formed.
	    if ((fi = openIterator(sPath)) == null) {
	      System.out.println(sBreadCrumb + DateUtil.getLogTime(Locale.US) + "Start, sPath = '" + sPath + "'");
	      jsonWriter.writeFieldName("children");
	      jsonWriter.writeStartArray();
	      jsonWriter.writeEndArray();
	      return;
	    }
	    if (bLog) {
	      System.out.println(sBreadCrumb + DateUtil.getLogTime(Locale.US) + "After created FolderIterator, sPath = '" + sPath + "'");
	    }
	    try
	    {
	      ChildFile child;
	      jsonWriter.writeFieldName("children");
	      jsonWriter.writeStartArray();
	      while (fi.hasNext())
	      {
	        onItem();
	        this.writeCount += 1;
	        // Masking with 0x3FF gives zero on every 1024th entry (1024, 2048, ...), so the
	        // generator flushes in batches rather than per entry.
	        if ((this.writeCount & 0x3FF) == 0)
	        {
	          jsonWriter.flush();
	          if (bLog) {
	            System.out.println(sBreadCrumb + DateUtil.getLogTime(Locale.US) + "Flushed the json stream, sPath ='" + sPath + "'");
	          }
	        }
	        String sName = (child = (ChildFile)fi.next()).getName();
	        // The child's path is rebuilt with exactly one slash between folder and name, then
	        // passed through the owner's getAdjustedPath, which can throw
	        // IllegalArgumentException, before matching.
	        if (this.filter != null)
	        {
	          String sFullPath;
	          if (sPath.endsWith("/")) {
	            sFullPath = sPath + sName;
	          } else {
	            sFullPath = sPath + "/" + sName;
	          }
	          sFullPath = this.owner.getAdjustedPath(sFullPath);
	          if (!this.filter.matcher(sFullPath).matches()) {
	            continue;
	          }
	        }
	        FileSystemObjectType type;
	        long lastModifiedTs;
	        long size;
	        // Directories always report 0 for both lastModified and size whatever the flags say; a
	        // file reports -1 when its time is not wanted and 0 when its size is not wanted.
	        if (child.isDirectory())
	        {
	          type = FileSystemObjectType.DIRECTORY;
	          lastModifiedTs = 0L;
	          size = 0L;
	        }
	        else
	        {
	          type = FileSystemObjectType.FILE;
	          lastModifiedTs = this.withLastModified ? child.getLastModified() : -1L;
	          size = this.withSize ? child.getSize() : 0L;
	        }
	        if (bLog) {
	          System.out.println(sBreadCrumb + DateUtil.getLogTime(Locale.US) + "Writing to JSON, sPath = '" + sPath + "', sName = " + sName);
	        }
	        try
	        {
	          jsonWriter.writeStartObject();
	          jsonWriter.writeFieldName("name");
	          jsonWriter.writeString(sName);
	          jsonWriter.writeFieldName("fsoType");
	          jsonWriter.writeString(type.name());
	          jsonWriter.writeFieldName("lastModified");
	          jsonWriter.writeNumber(lastModifiedTs);
	          jsonWriter.writeFieldName("size");
	          jsonWriter.writeNumber(size);
	          // crc, gzip and encrypt are the same constants for every entry.
	          jsonWriter.writeFieldName("crc");
	          jsonWriter.writeNumber(-1);
	          jsonWriter.writeFieldName("gzip");
	          jsonWriter.writeBoolean(false);
	          jsonWriter.writeFieldName("encrypt");
	          jsonWriter.writeBoolean(false);
	          // The nested listing is written before writeEndObject, so a subfolder's children sit
	          // inside its own entry object.
	          if ((this.recursive) && (type == FileSystemObjectType.DIRECTORY))
	          {
	            String sFullPath;
	            if (sPath.endsWith("/")) {
	              sFullPath = sPath + sName;
	            } else {
	              sFullPath = sPath + "/" + sName;
	            }
	            writeChildren(jsonWriter, sFullPath);
	          }
	          jsonWriter.writeEndObject();
	        }
	        finally
	        {
	          if (bLog) {
	            System.out.println(sBreadCrumb + DateUtil.getLogTime(Locale.US) + "After written to JSON, sPath = '" + sPath + "', sName = " + sName);
	          }
	        }
	      }
	      jsonWriter.writeEndArray();
	      jsonWriter.flush();
	    }
	    finally
	    {
	      // Runs even when writing fails, so the iterator is released on every way out.
	      fi.close();
	    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
  {
    // The cast is erased at run time, so the original exception object propagates unchanged and
    // the method never returns; the RuntimeException return type only lets callers write throw
    // sneakyThrow(e).
    throw (T) t;
  }
}
