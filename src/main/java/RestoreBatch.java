/*
 * Groups the inputs of one restore batch into package-visible final fields set once by the
 * constructor; the class has no logic of its own. The list, collection and iterator are stored as
 * given, not copied. Any code reading the iterator therefore advances the same cursor the caller
 * holds.
 */
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.profile.RestoreSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RestoreBatch
{
	final RestoreSet restoreSet;

	final ArrayList<String> fileNames;

	final Collection<TiberoTablespace> tablespaces;

	final boolean skipErrors;

	final int maxCount;

	final int batchSize;

	final Iterator<BackupFile> files;

	final String sourcePath;

	final String targetPath;

	/**
	 * Parameters map to fields in order, except that psSource and psDestination land in sourcePath
	 * and targetPath.
	 */
	public RestoreBatch(RestoreSet eset, ArrayList<String> pstrFileNames, Collection<TiberoTablespace> pToBeRestoredTTSColl, String psSource, String psDestination, boolean pskipErrors, int pmaxCount, int pbatchSize, Iterator<BackupFile> pfiles)
	{
		this.restoreSet = eset;
		this.fileNames = pstrFileNames;
		this.tablespaces = pToBeRestoredTTSColl;
		this.sourcePath = psSource;
		this.targetPath = psDestination;
		this.skipErrors = pskipErrors;
		this.maxCount = pmaxCount;
		this.batchSize = pbatchSize;
		this.files = pfiles;
	}
}
