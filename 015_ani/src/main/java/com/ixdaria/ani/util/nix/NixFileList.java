/*
 * A growable Vector of NixFile entries that records each path's owner, group, mode, size, time and
 * a type byte. The type byte, bType, drives isDir, isFile, isLink and the special-type checks. The
 * NixFile constructors run in a chain: the eight-argument one starts the type at 2, and the
 * nine-argument one then reclassifies it by asking the shared nixUtil about pipes, sockets,
 * devices and directories. After that, if the link flag is set and its target resolves, the type
 * is set to 33.
 */
package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.FileUtil;
import com.ixdaria.ani.util.NativeFile;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class NixFileList extends Vector<NixFileList.NixFile> {
	public static final String DEFAULT_SECURITY_CONTEXT = "";
	protected static final int INIT_SIZE = 64;
	/**
	 * Created once, when the class loads. Every NixFile constructor asks it to classify the path.
	 */
	static final NixUtil nixUtil = NixUtil.getInstance();

	public NixFileList() {
		// Starts with room for 64 entries and grows by 64 whenever it fills.
		super(64, 64);
	}

	public NixFileList(int initialCapacity) {
		super(initialCapacity, initialCapacity);
	}

	public NixFileList(int initialCapacity, int capacityIncrement) {
		super(initialCapacity, capacityIncrement);
	}

	public void addFile(String sPath, int uid, int gId, int nMode, boolean bDir, long lSize, long lLastModified) {
		// Works out the link flag by calling FileUtil.isLink on the path.
		this.addFile(sPath, uid, gId, nMode, bDir, FileUtil.isLink(new File(sPath)), lSize, lLastModified);
	}

	public void addFile(String sPath, int uid, int gId, int nMode, boolean bDir, boolean bLink, long lSize,
			long lLastModified) {
		NixFile nFile = new NixFile(sPath, uid, gId, nMode, bDir, bLink, lSize, lLastModified);
		this.add(nFile);
	}

	public static class NixFile extends NativeFile {
		private int uid;
		private int guid;
		private int mode;

		public NixFile(String path, boolean bDir, boolean bLink, long lSize, long lLastModified) {
			// Owner, group and mode are stored as -1.
			this(path, -1, -1, -1, bDir, bLink, lSize, lLastModified);
		}

		public NixFile(String path, int uid, int guid, int mode, boolean bDir, boolean bLink, long lSize,
				long lLastModified) {
			// Starts as type 2 with an empty security context. The nine-argument constructor may
			// change the type before this one continues.
			this(path, uid, guid, mode, bDir, (byte) 2, lSize, lLastModified, NixFileList.DEFAULT_SECURITY_CONTEXT);
			// This link step runs after the special-type step, so a resolvable link always ends as
			// type 33. For example, a link to a directory is first set to 0 and then becomes 33
			// with bDir false.
			if (bLink) {
				String linkTarget = "";

				try {
					linkTarget = FileUtil.getTargetPath(path);
					this.bType = 33;
					this.sLinkTarget = linkTarget;
					this.bDir = false;
					this.bFile = false;
				} catch (Exception e) {
					// If the target lookup fails, the entry keeps the type chosen earlier and gets
					// no link target.
					;
				}
			}

		}

		public NixFile(String path, int uid, int guid, int mode, boolean bDir, byte type, long lSize,
				long lLastModified, String sSecurityContext) {
			// Passes !bDir as the file flag and passes lSize for both size arguments.
			super(path, bDir, !bDir, lSize, lLastModified, type, lSize, sSecurityContext);
			this.uid = uid;
			this.guid = guid;
			this.mode = mode;

			try {
				// The checks run in order and the first match wins. If none matches, the type
				// passed in stays; for example, 2 stays for a regular file.
				if (NixFileList.nixUtil.isFileANamedPipe(path)) {
					this.bType = 34;
					this.bDir = false;
					this.bFile = true;
				} else if (NixFileList.nixUtil.isFileASocket(path)) {
					this.bType = 35;
					this.bDir = false;
					this.bFile = true;
				} else if (NixFileList.nixUtil.isFileABlockDev(path)) {
					this.bType = 36;
					this.bDir = false;
					this.bFile = true;
				} else if (NixFileList.nixUtil.isFileACharDev(path)) {
					this.bType = 37;
					this.bDir = false;
					this.bFile = true;
				} else if (NixFileList.nixUtil.isFileADir(path)) {
					this.bType = 0;
					this.bDir = true;
					this.bFile = false;
				}

			} catch (IOException e) {
				throw new RuntimeException("[NixFileList.NixFile.init]", e);
			}
		}

		public String getPath() {
			return this.sPath;
		}

		public void setPath(String path) {
			this.sPath = path;
		}

		public int getUID() {
			return this.uid;
		}

		public void setUID(int uid) {
			this.uid = uid;
		}

		public int getGUID() {
			return this.guid;
		}

		public void setGUID(int guid) {
			this.guid = guid;
		}

		public int getMode() {
			return this.mode;
		}

		public void setMode(int mode) {
			this.mode = mode;
		}

		public boolean isDir() {
			// The link case is tested only when bType is 33, so setLinkTargetType runs for links
			// alone.
			return this.bType == 0 || this.isLink() && this.isLinkTargetDirType();
		}

		public boolean isFile() {
			return this.bType == 2 || this.isLink() && this.isLinkTargetFileType();
		}

		public void setDir(boolean bDir) {
			// setDir(false) clears the flag but leaves bType unchanged, so isDir can still return
			// true afterwards.
			this.bDir = bDir;
			if (bDir)
				this.bType = 0;
		}

		public boolean isLink() {
			return this.bType == 33;
		}

		public long getSize() {
			return this.lSize;
		}

		public void setSize(long size) {
			this.lSize = size;
		}

		public long getLastModified() {
			return this.lLastModified;
		}

		public long getActualFileSize() {
			return this.lSize;
		}

		public boolean setLastModified(long lastModified) {
			// Changes only this object and always returns true; the file on disk is not touched.
			this.lLastModified = lastModified;
			return true;
		}

		public byte getLinkType() {
			return this.bType;
		}

		public void setType(byte bType) {
			this.bType = bType;
		}

		public String getCanonicalPath() {
			// Calling FileSystemObjectTargetPath turns a null target into "", so afterwards an
			// entry that is not a link returns sPath.
			return "".equals(this.FileSystemObjectTargetPath()) ? this.sPath : this.sLinkTarget;
		}

		public String FileSystemObjectTargetPath() {
			if (this.sLinkTarget == null) {
				this.sLinkTarget = "";
			}

			return this.sLinkTarget;
		}

		public String getFilePermission() {
			String sAcl = "";

			try {
				sAcl = NixFileList.nixUtil.getSecurityContext(this.sPath);
			} catch (Throwable e) {
				;
			}

			// The parts are joined with no separators. For example, group 100, user 0 and mode 420
			// give "OS=LINGID=100UID=0SD=420". Any Throwable from the context lookup leaves the
			// "SC=" part off.
			String permission = "OS=LIN" + "GID=" + this.guid + "UID=" + this.uid + "SD=" + this.mode;
			if (!"".equals(sAcl)) {
				permission = permission + "SC=" + sAcl;
			}

			return permission;
		}

		public int compareTo(NixFile f) {
			if (f == null) {
				// A null argument is treated as equal. Otherwise the paths are compared as plain
				// strings.
				return 0;
			} else {
				String pathToCompare = f.sPath;
				return this.sPath.compareTo(pathToCompare);
			}
		}

		public String getSecurityContext() {
			// Always returns the empty default, whatever context was passed to the constructor.
			// The matching setter below ignores its argument.
			return NixFileList.DEFAULT_SECURITY_CONTEXT;
		}

		public void setSecurityContext(String sSecurityContext) {
		}

		public int compareTo(File f) {
			if (f == null) {
				return 0;
			} else {
				// Compares with File.getPath, which is the path as it was given, not made
				// absolute.
				String pathToCompare = f.getPath();
				return this.sPath.compareTo(pathToCompare);
			}
		}

		public boolean isNamedPipe() {
			return this.bType == 34;
		}

		public boolean isSocket() {
			return this.bType == 35;
		}

		public boolean isBlockDev() {
			return this.bType == 36;
		}

		public boolean isCharDev() {
			return this.bType == 37;
		}

		public boolean isSupported() {
			// Returns false for the four special types. Regular files, directories and links all
			// count as supported.
			return !this.isBlockDev() && !this.isCharDev() && !this.isNamedPipe() && !this.isSocket();
		}

		public boolean isLinkTargetDirType() {
			// Each isLinkTarget* method first calls setLinkTargetType and then tests
			// bTargetPathType.
			this.setLinkTargetType();
			return this.bTargetPathType == 0;
		}

		public boolean isLinkTargetFileType() {
			this.setLinkTargetType();
			return this.bTargetPathType == 2;
		}

		public boolean isLinkTargetLinkType() {
			this.setLinkTargetType();
			return this.bTargetPathType == 33;
		}

		public boolean isLinkTargetNamedPipeType() {
			this.setLinkTargetType();
			return this.bTargetPathType == 34;
		}

		public boolean isLinkTargetBrokenType() {
			this.setLinkTargetType();
			return this.bTargetPathType == 1;
		}
	}
}
