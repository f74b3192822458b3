package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * Writes the file list of a backup set: one ROOT element holding an F element for each folder and
 * file of the listed job that the include and exclude paths select. Holds only what its subclass
 * (obs BackupJobFileSearcher) and BackupFileManager use; the constructor, the abstract
 * getRestoreStartJob and targetPath follow its twin, the 007 afc.bfs.v6 RestoreXmlWriter.
 */
public abstract class FileListWriter
{
	protected BackupFileSystem backupStore;

	protected String restorePath;

	protected String targetPath;

	private String startPath;

	private String platform;

	private Writer output;

	private List<String> includePaths;

	private List<String> excludePaths;

	private BackupFileFilter filter;

	private boolean encryptOutput;

	private boolean compressOutput;

	private boolean checkParents;

	private boolean includeLinks;

	private boolean includeSystemFiles;

	private File tempDir;

	private boolean verbose;

	private boolean skipErrors;

	public FileListWriter(BackupFileSystem backupStore, String restorePath, String targetDir, String startPath, String platform, Writer output, List<String> includeList, List<String> excludeList, BackupFileFilter filter, boolean encryptOutput, boolean compressOutput, boolean checkParents, boolean includeLinks, boolean includeSystemFiles, File tempDir, boolean verbose,
					boolean skipErrors)
	{
		this.backupStore = backupStore;
		this.restorePath = restorePath;
		this.targetPath = targetDir;
		this.startPath = startPath;
		this.platform = platform;
		this.output = output;
		this.includePaths = includeList;
		this.excludePaths = excludeList;
		this.filter = filter;
		this.encryptOutput = encryptOutput;
		this.compressOutput = compressOutput;
		this.checkParents = checkParents;
		this.includeLinks = includeLinks;
		this.includeSystemFiles = includeSystemFiles;
		this.tempDir = tempDir;
		this.verbose = verbose;
		this.skipErrors = skipErrors;
	}

	/**
	 * The job the listing starts from when no start path is given; "" when none is known.
	 */
	protected abstract String getRestoreStartJob();

	/**
	 * Always writes a balanced ROOT element. A non-empty start path is the job listed; otherwise
	 * the job getRestoreStartJob names, else the current view. On failure an Err element with the
	 * message is written inside ROOT and the exception is rethrown.
	 */
	public void run() throws IOException
	{
		output.write("<ROOT>");
		try
		{
			String job = startPath != null && !"".equals(startPath) ? startPath : getRestoreStartJob();
			writeEntries(job == null || "".equals(job) ? "Current" : job, "");
		}
		catch (IOException | RuntimeException ex)
		{
			String msg = ex.getMessage();
			output.write("<Err>" + StringUtil.escapeXML(msg == null ? ex.getClass().getName() : msg) + "</Err>");
			if (!skipErrors)
				throw ex;
		}
		finally
		{
			output.write("</ROOT>");
		}
	}

	private void writeEntries(String job, String path) throws IOException
	{
		BackupFileCursor files = backupStore.listIndexEntries(job, path, true, filter, true, true, false);
		while (files.hasNext())
		{
			BackupFile file = files.nextFile();
			String fullPath = file.getFullPath();
			if (isExcluded(fullPath) || (!includeLinks && file.isLinkFile()))
				continue;
			if (isIncluded(fullPath))
				writeEntry(file);
			// a folder is walked when it is selected or lies on the way to an include path
			if (file.isDir() && (isIncluded(fullPath) || isParentOfInclude(fullPath)))
				writeEntries(job, fullPath);
		}
	}

	private void writeEntry(BackupFile file) throws IOException
	{
		output.write("<F");
		output.write(formatAttribute("E", targetPath));
		output.write(formatAttribute("J", file.getInBackupJob()));
		output.write(formatAttribute("D", file.isDeleted() ? "Y" : "N"));
		output.write(formatAttribute("N", file.getFullPath()));
		output.write(formatAttribute("T", file.getLastModified()));
		output.write(formatAttribute("S", Long.toString(file.getDataSize())));
		output.write(formatAttribute("O", Long.toString(file.getOriginalFileSize())));
		output.write(formatAttribute("C", file.getCrypto()));
		output.write(formatAttribute("Y", file.getType()));
		output.write("/>");
	}

	private boolean isIncluded(String path)
	{
		if (includePaths == null || includePaths.isEmpty())
			return true;
		for (String include : includePaths)
		{
			if (isSameOrUnder(path, include))
				return true;
		}
		return false;
	}

	private boolean isParentOfInclude(String path)
	{
		if (includePaths == null)
			return false;
		for (String include : includePaths)
		{
			if (isSameOrUnder(include, path))
				return true;
		}
		return false;
	}

	private boolean isExcluded(String path)
	{
		if (excludePaths == null)
			return false;
		for (String exclude : excludePaths)
		{
			if (isSameOrUnder(path, exclude))
				return true;
		}
		return false;
	}

	private static boolean isSameOrUnder(String path, String root)
	{
		if (root == null || "".equals(root))
			return true;
		if (path.equals(root))
			return true;
		return path.startsWith(root) && (root.endsWith("/") || root.endsWith("\\") || path.charAt(root.length()) == '/' || path.charAt(root.length()) == '\\');
	}

	private static String formatAttribute(String name, String value)
	{
		return " " + name + "=\"" + StringUtil.escapeXML(value == null ? "" : value) + "\" ";
	}
}
