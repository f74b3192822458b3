package com.ixdaria.obs.obc;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.Advertisement2;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class supports retrieving certain image file from the server according to the image ID.
*/
public class GetAdFileRqt extends ObcRequest
{
	/**
	 * The operation involves reading the query string to determine the image ID.
	 * If the image file isn't found, then we return an empty result. A null value of
	 * the image type in the query string means the default GIF format is returned.
	 * If a valid image have been located, then we return the binary image file in either
	 * GIF or SWF format. The SWF format is returned only if "swf" is specified as the
	 * value of attribute 'img' in the query string.
	 */
	public void doGet (HttpServletRequest req, HttpServletResponse res)
	{
		// GET is served exactly like POST.
		doPost(req, res);
	}
	
	public void doPost (HttpServletRequest req, HttpServletResponse res)
	{
		try
		{
			res.setContentType("application/image");

			OutputStream os = null;
			Writer w = null;
			try
			{
				// Output goes through a 32 KB buffer that is flushed when it is closed.
				os = new FlushOnCloseOutputStream(res.getOutputStream(), 32 * 1024);
				w = new OutputStreamWriter(os, "UTF8");
				
				String id = req.getParameter("id");
				Advertisement2 adv = ServerContext.getAdvertisementManager().getAdvertisement(id);
				
				// An unknown id, or no id at all, closes the response with an empty body; this is
				// the empty result the method comment describes.
				if (adv == null) 
				{
					return;
				}
															
				String fmt = req.getParameter("img");
				File file = null;
				// Only the exact lower-case value "swf" selects the SWF file; any other value, or
				// a missing one, gets the GIF file.
				if (fmt != null && "swf".equals(fmt))
				{
					file = adv.getSwfFile();
				}
				else
				{
					file = adv.getGifFile();
				}
				FileInputStream fs = null;
				
				try
				{
					fs = new FileInputStream(file);
					byte[] b = new byte[32*1024];
					int len = 0;
					while ((len = fs.read(b)) != -1)
					{
						os.write(b, 0, len);
					}
				}
				finally
				{
					if (fs != null) fs.close();
				}
				
				// The ad manager is reset only after the whole file has been copied; a failure
				// while copying skips it.
				ServerContext.getAdManager().reset();
			}
			catch (Exception e)
			{
				// Errors are only logged; the client gets whatever bytes were written before the
				// failure.
				ServerContext.getSystemLog().logException("[GetAdFileRqt]", e);
			}
			finally
			{			
				// The writer wraps os, so closing w already closes os; the second close must be
				// harmless.
				if (w != null) w.close();
				if (os != null) os.close();
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
