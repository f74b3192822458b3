package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.util.Base64;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.www.Util;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for file I/O, JSON persistence, size and bit-rate formatting, list merging and version
 * checks; every method is static.
 */
public class CbsFileUtil implements com.ixdaria.afc.acp.ws.IConstant, IConstant
{
	/**
	 * Returns the whole file decoded as UTF-8, or an empty string if the file cannot be opened,
	 * read or closed, so callers cannot tell a failure apart from an empty file.
	 */
	public static String readFileToString(File aFile)
	{
		InputStream is = null;
		try
		{
			is = new FileInputStream(aFile);

			// Readers and Writers operate with texts
			// InputStreams and OutputStreams operate with bytes

			// The size of this buffer should be a power of 2
			final int BUFFER_SIZE = 8192;

			// Create a ByteArrayOutputStream that the file can be read into
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

			// Define a buffer
			byte buffer[] = new byte[BUFFER_SIZE];
			int nRead = 0;

			try
			{
				// Read from input stream into buffer while there is data,
				// writing everything that is read into the buffer's output stream
				while ((nRead = is.read(buffer)) > 0)
				{
					outputStream.write(buffer, 0, nRead);
				}

			}
			finally
			{
				// Close the ByteArrayOutputStream
				outputStream.close();
			}

			// Turn the bytes into a string with a UTF-8 encoding.
			// Always specify the encoding. The encoding used by the default constructor
			// is the "default charset of this Java virtual machine", which is
			// likely different for different servers.
			//
			// Since text files from different operating systems use different character
			// sequences for line separators, you might need to change the line separator
			// character sequences.
			return outputStream.toString("UTF8");

		}
		catch (Exception x)
		{
			// Any failure, including a missing file, yields an empty string instead of an
			// exception.
			return "";
		}
		finally
		{
			try
			{
				if (is != null)
				{
					is.close();
					is = null;
				}
			}
			catch (IOException ioe)
			{
				// A return in finally discards whatever the try block returned, so a failed close
				// turns even a successful read into an empty string.
				return "";
			}
		}
	}

	/**
	 * A JSONException during conversion is swallowed and nothing is written; errors from the write
	 * itself still propagate through writeJsonFile.
	 */
	public static void writeJsonObject(Object obj, File jsonFile)
	{
		try
		{
			CbsFileUtil.writeJsonFile(Util.getJSONReqParam(obj, null, true), jsonFile);
		}
		catch (JSONException e)
		{
			return;
		}
	}

	public static void writeJsonObjectVia(FileStorage fc, Object obj, File jsonFile)
	{
		try
		{
			CbsFileUtil.writeJsonFileVia(fc, Util.getJSONReqParam(obj, null, true), jsonFile);
		}
		catch (JSONException e)
		{
			return;
		}
	}

	/**
	 * Writes to NAME.tmp first, then rotates NAME to NAME.1 and so on, then renames the temp file
	 * into place. A crash during the write therefore leaves the previous NAME untouched. Empty
	 * JSON text writes nothing.
	 */
	public static void writeJsonFile(JSONObject json_obj, File jsonFile)
	{
		try
		{
			String jsonText = json_obj.toString();

			if (jsonText.length() > 0)
			{
				// Parent directories are created only when the target file is absent; an existing
				// file implies its folder already exists.
				if (!PlatformFileUtil.exists3(jsonFile))
				{
					String parentPath = PlatformFileUtil.getParentPath(jsonFile.getPath());
					if (parentPath != null)
						PlatformFileUtil.mkdirs(new File(parentPath), true);
				}

				File bakJsonFile = new File(jsonFile.getPath() + ".tmp");

				OutputStream os = new FileOutputStream(bakJsonFile.getPath(), false);
				try
				{
					Writer w = null;
					try
					{
						w = new BufferedWriter(new OutputStreamWriter(os, "UTF8"));
						w.write(jsonText);

					}
					finally
					{
						if (w != null)
							w.close();
					}
				}
				finally
				{
					os.close();
				}

				// rotate %NAME% to %NAME%.%N%
				PlatformFileUtil.rotateFiles(jsonFile, 10);

				// %NAME%.tmp -> %NAME%
				PlatformFileUtil.renameFile(bakJsonFile, jsonFile);
			}
		}
		catch (Throwable t)
		{
			// Rethrows the original Throwable unchanged, checked exceptions included, even though
			// the method declares none.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Same write, rotate and rename sequence as writeJsonFile, but every file operation goes
	 * through the FileCache.
	 */
	public static void writeJsonFileVia(FileStorage fc, JSONObject json_obj, File jsonFile)
	{
		try
		{
			String jsonText = json_obj.toString();

			if (jsonText.length() > 0)
			{
				// If the path is not cached, the parent directory is marked dirty before the file
				// is created under it.
				if (!fc.isCached(jsonFile.getPath()))
				{
					String parentPath = PlatformFileUtil.getParentPath(jsonFile.getPath());
					if (parentPath != null)
						fc.markDirty(parentPath);
				}

				File bakJsonFile = new File(jsonFile.getPath() + ".tmp");

				OutputStream os = fc.openOutput(bakJsonFile.getPath(), false);
				try
				{
					Writer w = null;
					try
					{
						w = new BufferedWriter(new OutputStreamWriter(os, "UTF8"));
						w.write(jsonText);

					}
					finally
					{
						if (w != null)
							w.close();
					}
				}
				finally
				{
					os.close();
				}

				// rotate %NAME% to %NAME%.%N%
				rotateBackupFiles(fc, jsonFile);

				// %NAME%.tmp -> %NAME%
				fc.renameFile(bakJsonFile.getPath(), jsonFile.getPath());
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Shifts NAME.i to NAME.i+1 for i from 10 down to 1, then renames NAME to NAME.1. Going
	 * downward means each slot has been vacated before it is filled; for example NAME.10 moves to
	 * NAME.11 first, then NAME.9 to NAME.10.
	 */
	public static void rotateBackupFiles(FileStorage fc, File file)
	{
		int maxBakFiles = 10;
		String filePrefix = file.getPath();
		for (int i = maxBakFiles; i >= 1; i--)
		{
			File bakFile = new File(filePrefix + "." + new Integer(i).toString());
			File newerBakFile = new File(filePrefix + "." + new Integer(i + 1).toString());

			if (fc.isCached(bakFile.getPath()))
			{
				if (fc.isCached(newerBakFile.getPath()))
					fc.isFrozen(newerBakFile.getPath());
				fc.renameFile(bakFile.getPath(), newerBakFile.getPath());
			}
		}

		// This rename runs even when the file is not cached.
		fc.renameFile(file.getPath(), filePrefix + ".1");
	}

	/**
	 * Uses binary divisors, so 2097152 gives "2Mibit/s". The integer division truncates, so
	 * 1048575 gives "1023Kibit/s". Any negative value gives "--".
	 */
	public static String formatBitRate(long value)
	{
		if (value < 0)
			return "--";
		else if (value / 1073741824L > 0)
			return value / 1073741824L + "Gibit/s";
		else if (value / 1048576L > 0)
			return value / 1048576L + "Mibit/s";
		else if (value / 1024L > 0)
			return value / 1024L + "Kibit/s";
		else
			return value + "bit/s";
	}

	/**
	 * Rebuilds dst in src order. Items whose key already exists in dst come from
	 * src.clone(existing); the rest are plain clones of src. Entries found only in dst are
	 * dropped. A null src returns null and leaves dst unchanged; a null dst gets a new list.
	 */
	public static ArrayList<SelectOption> mergeSelectOptions(ArrayList<SelectOption> src, ArrayList<SelectOption> dst)
	{
		if (src == null)
			return null;

		if (dst == null)
		{
			dst = new ArrayList<SelectOption>(src.size());
		}

		ArrayList<SelectOption> tmpSelectOptions = new ArrayList<SelectOption>(src.size());

		for (SelectOption srcSelectOption : src)
		{
			SelectOption newSelectOption = null;

			int dstIndex = -1;
			for (int i = 0; i < dst.size(); i++)
			{
				if (srcSelectOption.getKey().equals(dst.get(i).getKey()))
				{
					dstIndex = i;
					break;
				}
			}

			if (dstIndex == -1)
			{
				newSelectOption = srcSelectOption.clone(); // new item
			}
			else
			{
				// Removing the matched entry means a duplicate key in src can match only one dst
				// entry, and later duplicates are treated as new.
				newSelectOption = srcSelectOption.clone(dst.remove(dstIndex)); // existing item
			}

			tmpSelectOptions.add(newSelectOption);
		}

		// dst is mutated in place, so any caller still holding it sees the merged contents.
		dst.clear();
		dst.addAll(tmpSelectOptions);

		return dst;
	}

	/**
	 * The result equals the contents of src in src order, with duplicates kept. The dst lookup
	 * only consumes matching entries and does not affect the output.
	 */
	public static ArrayList<String> mergeStrings(ArrayList<String> src, ArrayList<String> dst)
	{
		if (src == null)
			return null;

		if (dst == null)
		{
			dst = new ArrayList<String>(src.size());
		}

		ArrayList<String> tmpStrings = new ArrayList<String>(src.size());

		for (String srcString : src)
		{
			String newString = null;

			int dstIndex = -1;
			for (int i = 0; i < dst.size(); i++)
			{
				if (srcString.equals(dst.get(i)))
				{
					dstIndex = i;
					break;
				}
			}

			if (dstIndex == -1)
			{
				newString = srcString; // new item
			}
			else
			{
				dst.remove(dstIndex);
				newString = srcString; // existing item
			}

			tmpStrings.add(newString);
		}

		dst.clear();
		dst.addAll(tmpStrings);

		return dst;
	}

	/**
	 * Output values and order follow src. Matched dst entries are consumed, in the same way as in
	 * mergeStrings.
	 */
	public static ArrayList<Boolean> mergeBooleans(ArrayList<Boolean> src, ArrayList<Boolean> dst)
	{
		if (src == null)
			return null;

		if (dst == null)
		{
			dst = new ArrayList<Boolean>(src.size());
		}

		ArrayList<Boolean> tmpBooleans = new ArrayList<Boolean>(src.size());

		for (Boolean srcBoolean : src)
		{
			boolean newBoolean = srcBoolean;

			int dstIndex = -1;
			for (int i = 0; i < dst.size(); i++)
			{
				// The boolean is unboxed for the comparison, so a null element in dst throws
				// NullPointerException.
				if (newBoolean == dst.get(i))
				{
					dstIndex = i;
					break;
				}
			}

			if (dstIndex == -1)
			{
				newBoolean = srcBoolean; // new item
			}
			else
			{
				newBoolean = dst.remove(dstIndex); // existing item
			}

			tmpBooleans.add(newBoolean);
		}

		dst.clear();
		dst.addAll(tmpBooleans);

		return dst;
	}

	/**
	 * Errors are logged, not thrown. A null bean is ignored.
	 */
	public static void loadUserFilters(ListTableBean ltbean)
	{
		if (ltbean == null)
			return;

		try
		{
			ltbean.loadUserFilterChoices();

			if (ltbean.getCurrentView().isFilterView())
			{
				// Assumes a filter view's criteria object is a GroupCriteria; any other type
				// throws ClassCastException.
				ArrayList<IConstant$Criteria> criterias = ((IConstant$GroupCriteria) ltbean.getCurrentView().getCriteria()).getCriteria();

				for (int i = 0; i < criterias.size(); i++)
				{
					IConstant$Criteria criteria = criterias.get(i);

					if (criteria.isFilter())
						criteria.loadFilterChoices(null);
				}
			}

			// The current view is set back onto the bean after its criteria choices have been
			// reloaded.
			ltbean.setCurrentView(ltbean.getCurrentView());
		}
		catch (Exception ex)
		{
			com.ixdaria.obs.core.ServerConfig.getSystemLogger().logError("", ex, SystemLog.Type.SystemError);
		}
	}

	/**
	 * Returns false, writing nothing, for a null argument or a missing file. The output stream is
	 * left open for the caller to close.
	 */
	public static boolean copyFileToStream(File file, OutputStream output) throws IOException
	{
		if (file == null || output == null)
			return false;

		final int bufferSize = 8192;
		if (!file.exists())

			return false;

		byte buffer[] = new byte[bufferSize];
		InputStream input = null;

		try
		{
			input = new BufferedInputStream(new FileInputStream(file), bufferSize);
			int nRead = 0;
			while ((nRead = input.read(buffer)) != -1)
			{
				output.write(buffer, 0, nRead);
			}
		}
		finally
		{
			if (input != null)
				input.close();
		}

		return true;
	}

	public static Date endOfDay(Date date)
	{
		Calendar tmpCalendar = DateUtil.newCalendar();
		tmpCalendar.setTime(date);
		CalendarUtil.setTimeOfDay(tmpCalendar, 23, 59, 59, 999);
		return tmpCalendar.getTime();
	}

	/**
	 * Scales the value into the largest binary unit that is at least 1; for example 1572864 gives
	 * 1.5. Pair it with unitSizeString to get the divisor that was used.
	 */
	public static float scaleBytes(long size)
	{
		if (size >= 1073741824L)
		{
			return size / (float) 1073741824L;
		}
		else if (size >= 1048576L)
		{
			return size / (float) 1048576L;
		}
		else if (size >= 1024L)
		{
			return size / (float) 1024L;
		}
		else
		{
			return size;
		}
	}

	public static String unitSizeString(long size)
	{
		if (size >= 1073741824L)
		{
			return Long.toString(1073741824L);
		}
		else if (size >= 1048576L)
		{
			return Long.toString(1048576L);
		}
		else if (size >= 1024L)
		{
			return Long.toString(1024L);
		}
		else
		{
			// Sizes under 1024 return the GiB divisor, not 1, which does not match scaleBytes.
			return Long.toString(1073741824L);
		}
	}

	public static boolean isBlank(String s)
	{
		return (s == null || "".equals(s));
	}

	/**
	 * Returns null if the file does not exist.
	 */
	public static byte[] readFileBytes(File file) throws IOException
	{
		if (!PlatformFileUtil.exists3(file))
		{
			return null;
		}

		final int BUFFER_SIZE = 8192;
		byte[] buffer = new byte[BUFFER_SIZE];

		int amountRead;

		ByteArrayOutputStream baos = null;
		FileInputStream fis = null;

		try
		{
			baos = new ByteArrayOutputStream();
			fis = new FileInputStream(file);

			while ((amountRead = fis.read(buffer)) != -1)
			{
				baos.write(buffer, 0, amountRead);
			}
		}
		finally
		{
			if (fis != null)
				fis.close();
		}

		return baos.toByteArray();
	}

	/**
	 * Always prefixes "image/", so contentType must be a subtype such as "png".
	 */
	public static String toDataUri(String contentType, byte[] substance)
	{
		String dataUri = "data:image/";
		dataUri += contentType;
		dataUri += ";base64,";
		dataUri += Base64.encode(substance);
		return dataUri;
	}

	/**
	 * Only a colon after the first character splits the string; ":x" is returned unchanged.
	 */
	public static String beforeColon(String str)
	{
		String sBeforeColon = str;
		if (sBeforeColon == null)
		{
			return null;
		}
		int colonIndex = sBeforeColon.indexOf(":");
		if (colonIndex > 0)
		{
			sBeforeColon = sBeforeColon.substring(0, colonIndex);
		}
		return sBeforeColon;
	}

	public static boolean isLegacyVersion(String serverVersion, boolean is50x)
	{
		return !(is50x) && Platform.compareVersions(serverVersion, "7.0.0.0") < 0;
	}

	public static boolean isVersion5x(String serverVersion)
	{
		return Platform.compareVersions(serverVersion, "5.0.0.0") > 0 && Platform.compareVersions(serverVersion, "7.0.0.0") < 0;
	}

	/**
	 * Verify if the {@code path} of the directory is writable. This is done by writing random test content to a newly created test file, then reading the content back and comparing
	 * the content written to and read from.
	 * @param path
	 *            The absolute of the folder to test against.
	 * @throws Exception
	 */
	public static void verifyDirectoryWritable(final String path, Locale locale) throws Exception
	{
		File folder = new File(path);
		File testFile = new File(folder, "dummy.tmp");
		// Tracks whether this method created the folder, so that only a folder it created is
		// removed afterwards.
		boolean preExist = true;

		// create the folder if it does not already exist
		if (!PlatformFileUtil.exists3(folder))
		{
			PlatformFileUtil.mkdirs(folder);
			preExist = false;
		}

		try
		{
			// write random bytes to file an read
			if (!Arrays.equals(writeTestFile(testFile, locale), readTestFile(testFile, locale)))
			{
				throw new Exception(MessageBundle.getMessage(locale, "jsp.obs.config.error.MismatchTestFile", testFile.getAbsolutePath()));
			}
		}
		finally
		{
			// The test file is deleted even when the check fails. A folder created here is removed
			// only if it ends up empty.
			PlatformFileUtil.delete(testFile);
			if (!preExist)
			{
				if (folder != null && folder.list().length == 0)
				{
					PlatformFileUtil.delete(folder);
				}
			}
		}
	}

	/**
	 * Writes random bytes to {@code file}.
	 * @param file
	 *            The {@code file} to write bytes to
	 * @return byte[] the bytes that are written to {@code file}
	 * @throws Exception if error occured during writting
	 */
	public static byte[] writeTestFile(File file, Locale locale) throws Exception
	{
		// Ten random bytes are enough to detect a stale or mismatched read.
		byte[] bytes = new byte[10];
		Random r = new Random();
		r.nextBytes(bytes);
		OutputStream os = null;
		try
		{
			os = new FileOutputStream(file);
			os.write(bytes);
			return bytes;
		}
		catch (IOException ioe)
		{
			throw new Exception(MessageBundle.getMessage(locale, "jsp.obs.config.error.WriteTestFileFailure", file.getAbsolutePath(), ioe.getMessage()));
		}
		finally
		{
			if (os != null)
				os.close();
		}
	}

	/**
	 * Read the contents of the test file created in {@code writeTestFile(file)}. Retry for 2 more times and holds the thread for 1 sec in between each iteration (3 attempts to read
	 * the {@code file} in total).
	 * @param file
	 *            The object path to the test file
	 * @return byte[] the contents of the test file read from {@code file}
	 * @throws Exception
	 *             Thrown after 3 consecutive attempts at reading the {@code file} failed.
	 */
	public static byte[] readTestFile(File file, Locale locale) throws Exception
	{
		byte[] fileBytes = null;
		InputStream is = null;
		try
		{
			int reTry = 0;
			// Only opening the file is retried, up to three attempts in total with one second
			// between them. Failures while reading are not retried.
			while (reTry < 3)
			{
				try
				{
					is = new FileInputStream(file);
					break;
				}
				catch (IOException ioe)
				{
					if (++reTry >= 3)
					{
						throw ioe;
					}
					Thread.sleep(1000L);
				}
			}

			if (is == null)
				throw new Exception(MessageBundle.getMessage(locale, "jsp.obs.config.error.ReadTestFileFailure", file.getAbsolutePath(), "inputstream is null"));

			int lastRead = -1;
			byte[] bytesRead = new byte[10];
			while ((lastRead = is.read(bytesRead)) != -1)
			{
				// Appends just the bytes read this pass, so a short final read is not padded. An
				// empty file returns null.
				fileBytes = TestDestination.merge(fileBytes, (fileBytes == null ? 0 : fileBytes.length), bytesRead, lastRead);
			}
			return fileBytes;

		}
		catch (IOException ioe)
		{
			throw new Exception(MessageBundle.getMessage(locale, "jsp.obs.config.error.ReadTestFileFailure", file.getAbsolutePath(), ioe.getMessage()));
		}
		finally
		{
			if (is != null)
				is.close();
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
