/*
 * Holds, as package-private final fields, one restore set together with a list of names, a
 * tablespace collection, a path and its virtual path, an enabled flag, an index range and an
 * iterator of backup files. The constructor assigns each argument as given, so the list,
 * collection and iterator stay shared with the caller, and advancing the iterator through this
 * object advances it for the caller too.
 */
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.profile.RestoreSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class BackupFileCursor {
	final RestoreSet profile;
	final ArrayList<String> names;
	final Collection<TiberoTablespace> tiberoSpaces;
	final boolean enabled;
	final int startIndex;
	final int endIndex;
	final Iterator<BackupFile> files;
	final String path;
	final String virtualPath;
	
	public BackupFileCursor(RestoreSet profile, ArrayList<String> names, Collection<TiberoTablespace> tiberoSpaces, String path, String virtualPath, final boolean enabled, final int startIndex, final int endIndex, final Iterator<BackupFile> files) {
		this.profile = profile;
		this.names = names;
		this.tiberoSpaces = tiberoSpaces;
		this.path = path;
		this.virtualPath = virtualPath;
		this.enabled = enabled;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.files = files;
	}
}
