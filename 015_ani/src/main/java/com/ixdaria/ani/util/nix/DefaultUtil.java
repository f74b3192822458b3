/*
 * Answers the NixUtil file and system queries using only java.io.File and FileInputStream. Owner,
 * group and mode come back as -1, the special-file and SELinux checks come back false, and the
 * model and version strings are fixed text. Link status is found throughout by comparing a path's
 * absolute form with its canonical form. Files can be read in two ways. One way uses a
 * NixFileHandle that wraps its own stream. The other uses numeric ids kept in a static map, and
 * openFileN must issue the id before read, skip or closeFile can use it.
 */
package com.ixdaria.ani.util.nix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class DefaultUtil extends NixUtil {
	/**
	 * Static, so every DefaultUtil instance shares the open streams and their ids. Each access
	 * synchronizes on this map.
	 */
	private static HashMap<Long, InputStream> streams = new HashMap<>();
	/**
	 * Only incremented while the streams lock is held, so ids start at 0, are never handed out
	 * twice, and are not reused after a close.
	 */
	private static long nextId = 0L;

	public DefaultUtil() {
		super(false);
	}

	/**
	 * Owner, group and mode are -1 because the five-argument NixFile constructor is used.
	 * File.length and lastModified give 0 for a path that does not exist. An unnormalized path
	 * such as "a/../b" also differs from its canonical form, so it is reported as a link too.
	 */
	public NixFileList.NixFile getFileStat(String path) throws IOException {
		File i = new File(path);
		NixFileList.NixFile nFile = new NixFileList.NixFile(path, i.isDirectory(),
				!i.getAbsolutePath().equals(i.getCanonicalPath()), i.length(), i.lastModified());
		return nFile;
	}

	public int getUID(String path) {
		return -1;
	}

	public int getGUID(String path) {
		return -1;
	}

	public int getMode(String path) {
		return -1;
	}

	/**
	 * File.listFiles returns null when the path is not a readable directory, and the loop
	 * condition then adds nothing. Each child is added under its absolute path, with -1 for owner,
	 * group and mode.
	 */
	public void listFiles(NixFileList nList, String path) {
		File f = new File(path);
		File[] files = f.listFiles();

		for (int i = 0; files != null && i < files.length; ++i) {
			try {
				nList.addFile(files[i].getAbsolutePath(), -1, -1, -1, files[i].isDirectory(),
						!files[i].getAbsolutePath().equals(files[i].getCanonicalPath()), files[i].length(),
						files[i].lastModified());
			} catch (IOException e) {
				// Only the entry whose canonical path fails is skipped, and the loop carries on.
				// The message names the listed directory, not the failing entry.
				System.out.println("Cannot get CanonicalPath of file " + path + ". Exception = " + e);
			}
		}

	}

	/**
	 * Does nothing, so the file on disk keeps its current owner and permissions.
	 */
	public void setFileModePermission(String path, int uid, int gid, int mode) {
	}

	/**
	 * Each call opens a new stream, and closeFile(handle) must be called to release it.
	 */
	public NixFileHandle openFile(String path) throws FileNotFoundException {
		return new NixFileHandle(new FileInputStream(path));
	}

	public boolean isLink(String filePath) throws IOException {
		File f = new File(filePath);
		// Like getFileStat this compares the absolute path with the canonical path.
		return !f.getAbsolutePath().equals(f.getCanonicalPath());
	}

	public int read(NixFileHandle handle, byte[] buffer, int offset, int length) throws IOException {
		// Returns -1 at end of stream, as InputStream.read does.
		return handle.isFile.read(buffer, offset, length);
	}

	public long skip(NixFileHandle handle, long lNum) throws IOException {
		return handle.isFile.skip(lNum);
	}

	public void closeFile(NixFileHandle handle) throws IOException {
		// The null check lets a handle without a stream be closed without an error.
		if (handle.isFile != null) {
			handle.isFile.close();
		}

	}

	public NixFileList listFiles(String path) {
		// Uses the default capacity of 64, which then grows in steps of 64.
		NixFileList nfList = new NixFileList();
		this.listFiles(nfList, path);
		return nfList;
	}

	protected long openFileN(String path) throws FileNotFoundException {
		synchronized (streams) {
			// The stream is opened before an id is taken, so a FileNotFoundException leaves nextId
			// unchanged.
			FileInputStream is = new FileInputStream(path);
			long fileID = nextId++;
			streams.put(Long.valueOf(fileID), is);
			return fileID;
		}
	}

	public int read(long streamID, byte[] b, int off, int len) throws IOException {
		Long fileID = Long.valueOf(streamID);
		// This lookup is synchronized with streams, like openFileN and closeFile.
		InputStream is;
		synchronized (streams) {
			is = (InputStream) streams.get(fileID);
		}
		// Reached for an id that was never issued or has already been closed.
		if (is == null) {
			throw new IOException("[DefaultUtil.read] InputStream not found for " + streamID);
		} else {
			// The read runs outside the lock, so other threads can open or close other ids while
			// it blocks.
			return is.read(b, off, len);
		}
	}

	public long skip(long streamID, long numOfByteToSkip) throws IOException {
		Long fileID = Long.valueOf(streamID);
		InputStream is;
		synchronized (streams) {
			is = (InputStream) streams.get(fileID);
		}
		if (is == null) {
			throw new IOException("[DefaultUtil.skip] InputStream not found for " + streamID);
		} else {
			return is.skip(numOfByteToSkip);
		}
	}

	public void closeFile(long streamID) throws IOException {
		// Removal and close happen under one lock. A second close of the same id finds nothing and
		// throws.
		synchronized (streams) {
			Long fileID = Long.valueOf(streamID);
			InputStream is = (InputStream) streams.remove(fileID);
			if (is != null) {
				is.close();
			} else {
				throw new IOException("[DefaultUtil.closeFile] InputStream not found for " + streamID);
			}
		}
	}

	public String getSystemModel() {
		return "DEFAULT_UTIL_UNKNOWN";
	}

	public boolean createSymbolicLink(String lnPath, String existingTargetPath) {
		throw new RuntimeException("[DefaultUtil.createSymbolicLink] Not supported");
	}

	public String getTargetPath(String linkPath) {
		try {
			// A path that is not a link returns its own canonical form. The wrapping exception
			// does not carry the IOException as its cause.
			return (new File(linkPath)).getCanonicalPath();
		} catch (IOException e) {
			throw new RuntimeException("[DefaultUtil.getTargetPath] Unable to get target path for " + linkPath);
		}
	}

	public boolean mkdir(String linkPath) {
		File fFile = new File(linkPath);
		// Creates only the last path element. It returns false if the directory already exists or
		// its parent is missing.
		return fFile.mkdir();
	}

	public String getWorkingDir() {
		File fFile = new File(".");
		// The parent of the absolute form of "." is the current working directory.
		return fFile.getAbsoluteFile().getParent();
	}

	public boolean isFileExist(String linkPath) {
		File fFile = new File(linkPath);
		return fFile.exists();
	}

	public boolean delete(String filePath) {
		File fFile = new File(filePath);
		return fFile.delete();
	}

	public String getOSVersion() {
		return "DEFAULT_UTIL_UNKNOWN";
	}

	public String getCpuModel() {
		return "DEFAULT_UTIL_UNKNOWN";
	}

	protected boolean isSELinuxSupportedN() {
		return false;
	}

	protected boolean isSELinuxEnabledN() {
		return false;
	}

	protected String getSecurityContextN(String path) {
		return "DEFAULT_UTIL_UNKNOWN";
	}

	protected boolean setSecurityContextN(String path, String context) {
		return false;
	}

	/**
	 * Each isFileA* method forwards to the matching getIsPath* method. Only the file and directory
	 * answers come from the filesystem; the socket, device and pipe answers are always false.
	 */
	public boolean isFileAFile(String path) {
		return this.getIsPathFile(path);
	}

	public boolean isFileASocket(String path) {
		return this.getIsPathSocket(path);
	}

	public boolean isFileABlockDev(String path) {
		return this.getIsPathBlockDev(path);
	}

	public boolean isFileACharDev(String path) {
		return this.getIsPathCharDev(path);
	}

	public boolean isFileANamedPipe(String path) {
		return this.getIsPathNamedPipe(path);
	}

	public boolean isFileADir(String path) {
		return this.getIsPathDir(path);
	}

	public boolean getIsPathDir(String path) {
		return (new File(path)).isDirectory();
	}

	public boolean getIsPathFile(String path) {
		return (new File(path)).isFile();
	}

	public boolean getIsPathLink(String linkPath) {
		// Always false here, even though isLink and getFileStat detect links by comparing paths.
		return false;
	}

	public boolean getIsPathNamedPipe(String namePipePath) {
		return false;
	}

	public boolean getIsPathSocket(String namePipePath) {
		return false;
	}

	public boolean getIsPathBlockDev(String namePipePath) {
		return false;
	}

	public boolean getIsPathCharDev(String namePipePath) {
		return false;
	}

	public byte getFinalTargetType(String linkPath) {
		throw new RuntimeException("[DefaultUtil.getFinalTargetType] Not supported");
	}

	public boolean createNamedPipe(String namePipePath) {
		throw new RuntimeException("[DefaultUtil.createNamedPipe] Not supported");
	}
}
