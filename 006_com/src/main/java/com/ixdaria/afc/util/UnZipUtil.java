package com.ixdaria.afc.util;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts zip streams into a directory, keeping every entry inside the target through a canonical
 * path check.
 */
public class UnZipUtil {

	private final static String LINE_SEPARATOR = System.getProperty("line.separator");
	
	/**
	 * Uncompress the input stream to the target directory.
	 * 
	 * @param input The input stream that contains the compressed data.
	 * @param target The target directory.
	 */
	public static void unzip(InputStream input, File target) {
		unzip(input, target, true, null);
	}

	/**
	 * Uncompress the input stream to the target directory.
	 * 
	 * @param input The input stream that contains the compressed data.
	 * @param target The target directory.
	 * @param overwritten Flag to show whether overwritten any files.When the value is true, the old file will be overwritten. When it's false, the old file will not be overwritten.
	 * @param zipLookup The lookup Set of a list of top level name to be unzipped. When the specified lookup is empty or null, all files will be unzipped .
	 */
	public static void unzip(InputStream input, File target, boolean overwritten, Set<String> zipLookup) {        
		// Checked exceptions escape unwrapped through rethrow, even though the signature declares
		// none.
		try {
			BufferedInputStream bInput = new BufferedInputStream(input);
			ZipInputStream zInput = new ZipInputStream(bInput);
			ZipEntry zEntry = null;
			boolean isZipFileEmpty = true;
		    try {
		        while ((zEntry = zInput.getNextEntry()) != null) {
		        	String entryName = zEntry.getName();
		        	// A null or empty lookup extracts everything. Otherwise only entries whose
		        	// first path segment, or whole name when there is no slash, is in the set are
		        	// kept.
		        	if (zipLookup != null && !zipLookup.isEmpty()) {
		            	// Check whether the entry is the top level name.
		            	int index = entryName.indexOf("/");
		            	if (index != -1 && !zipLookup.contains(entryName.substring(0, index))) {
		            		continue;
		            	}
		            	else if (index == -1 && !zipLookup.contains(entryName)) {
		            		continue;
		            	}
		            		
		        	}
		        	if (zEntry.isDirectory()) {
		        		File dir = new File(target, entryName);
		        		// The check runs before anything is created, so an entry such as "../x"
		        		// throws before it touches the disk.
		        		checkWithinTarget(target, dir, entryName);
		        		if (!overwritten && dir.exists()) {
		        			continue;
		        		} else {
		        			// A plain file in the way of a directory entry is removed so that
		        			// mkdirs can succeed.
		        			if (dir.exists() && dir.isFile()) {
		        				dir.delete();
		        			}
		        			dir.mkdirs();
		        			isZipFileEmpty = false;
		        		}
		        	} else {
		        		File target_file = new File(target, entryName);
		        		checkWithinTarget(target, target_file, entryName);
		        		if (!overwritten && target_file.exists()) {
		        			continue;
		        		} else {
		        			extractFile(zInput, target_file);
		    	        	// Entry time is copied onto the file; a negative time, such as -1 from
		    	        	// an entry with no stored time, is skipped.
		    	        	if (zEntry.getTime() >= 0) {
		    	        		target_file.setLastModified(zEntry.getTime());
		    	        	}
		        			isZipFileEmpty = false;
		        		}
		        	}
		        }
		    } 
		    finally {
		        // Runs on failures too, so a stream that throws before any entry is written still
		        // prints this warning before the exception goes up.
		        if (isZipFileEmpty) {
		        	String ts = DateUtil.getTimestamp() + "[UnZip.unzip][Warn] ";
		        	System.out.println(ts + " No files have been unzipped to '" + target.getAbsolutePath() + "'. " +
		        			"Please make sure that the zip file being unzipped :");
		        	System.out.println(ts + "  - is not empty");
		        	System.out.println(ts + "  - is compressed by NORMAL method");
		        	System.out.println(ts + "  - doesn't have multiple files spanning option enabled.");
		        }
		    	zInput.close();
		    }
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}
	
	/**
	 * Canonical paths resolve ".." and links. The trailing separator stops a sibling such as
	 * "/out2" from matching the base "/out".
	 */
	private static void checkWithinTarget(File target, File file, String entryName) throws IOException {
		String basePath = target.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
			throw new IOException("Entry '" + entryName + "' is outside of the target directory '" + basePath + "'");
		}
	}

	private static void extractFile(ZipInputStream input, File out) throws IOException {
		// Parent directories are made on demand, since file entries may come before, or without,
		// their directory entries.
		File parent = new File(out.getParent());
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream output = new FlushOnCloseOutputStream(new FileOutputStream(out));
		try {
			byte[] buffer = new byte[16384];
			int count = 0;	    
			while ((count = input.read(buffer)) != -1) {
	            output.write(buffer, 0, count);
	        }
		} finally {
			output.close();
		}
	}

	/**
	 * Collects the first segment of every slashed name, plus slash-free directory entries.
	 * Top-level plain files are left out. Example: "a/b.txt", "c.txt" gives {"a"}.
	 */
	public static Set<String> listTopLevelEntries(InputStream input) throws IOException {
		BufferedInputStream bInput = new BufferedInputStream(input);
		ZipInputStream zInput = new ZipInputStream(bInput);
		ZipEntry zEntry = null;
		Set<String> output = new HashSet<String>();
		try {
			while ((zEntry = zInput.getNextEntry()) != null) {
				String entryName = zEntry.getName();
				// Check the entry is the top level name or a sub-directory.
				int index = entryName.indexOf("/");
				if (index != -1) {
					String topLevelEntry = entryName.substring(0, index);
					output.add(topLevelEntry);
				} else if (zEntry.isDirectory()) {
					output.add(entryName);
				}
			}
		} finally {
			if (zInput != null) {
				zInput.close();
			}
			if (bInput != null) {
				bInput.close();
			}
		}
		return output;
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
