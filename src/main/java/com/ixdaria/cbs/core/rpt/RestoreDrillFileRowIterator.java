package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.bfs.BackupFile$RestoreDrill;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBackupFileIterator;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.Cell2;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Iterates the files a restore drill found with one status and returns the rows of the report's
 * file table (PdfReportGenerator.addRestoreDrillFileSection): number, path, size, last modified and
 * the file's data ID (the corrupted one for INVALID files, the related one otherwise). For INVALID
 * files the size cell shows the stored size over the original size. Holds only what its one caller
 * uses; the rows come from the files iterator, which the section opened over the set's index.
 */
class RestoreDrillFileRowIterator implements Iterator<Cell2[]>
{
	private RestoreDrillBackupFileIterator files;

	private Status status;

	private TimeZone timeZone;

	private Locale locale;

	private String dateFormat;

	private RemoteBDB$Cloud cloud;

	private CloudBasic cloudBasic;

	private BackupSetEventDispatcher dispatcher;

	private long rowId;

	private Iterator<String> subIndices;

	private int index = 0;

	private Cell2[] currentRow;

	public RestoreDrillFileRowIterator(String userTZ, String lang, Status status, RemoteBDB$Cloud cloud, CloudBasic cloudBasic, BackupSetEventDispatcher dispatcher, long rowId, Iterator<String> subIndices, RestoreDrillBackupFileIterator files)
	{
		this.timeZone = userTZ == null || "".equals(userTZ) ? TimeZone.getDefault() : TimeZone.getTimeZone(userTZ);
		this.locale = WebResources.getLocale(lang);
		this.dateFormat = DateUtil.getDateTimeFormat(lang == null ? "en" : lang, true, true);
		this.status = status;
		this.cloud = cloud;
		this.cloudBasic = cloudBasic;
		this.dispatcher = dispatcher;
		this.rowId = rowId;
		this.subIndices = subIndices;
		this.files = files;
	}

	@Override
	public void remove()
	{
	}

	/**
	 * Reads ahead and builds the next row, so call once before each next. The files iterator is
	 * released (refresh) when it runs out.
	 */
	@Override
	public boolean hasNext()
	{
		if (currentRow != null)
			return true;
		if (files == null || !files.hasNext())
		{
			if (files != null)
				files.refresh();
			return false;
		}
		BackupFile$RestoreDrill file = files.takeNextFile();
		if (file == null)
			return false;

		String size = Long.toString(file.getFileSize());
		if (Status.INVALID == status)
			size = size + "/" + file.getOriginalFileSize();
		Long dataId = file.getV2DataID();

		currentRow = new Cell2[5];
		currentRow[0] = new Cell2(Integer.toString(++index));
		currentRow[1] = new Cell2(file.getFullPath());
		currentRow[2] = new Cell2(size);
		currentRow[3] = new Cell2(DateUtil.formatDate(new Date(file.getLongLastModified()), dateFormat, locale, timeZone));
		currentRow[4] = new Cell2(dataId == null ? "" : dataId.toString());
		return true;
	}

	public Cell2[] nextRow()
	{
		Cell2[] row = currentRow;
		currentRow = null;
		return row;
	}

	@Override
	public Cell2[] next()
	{
		return nextRow();
	}
}
