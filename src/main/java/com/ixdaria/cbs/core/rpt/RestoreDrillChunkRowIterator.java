package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillData;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillDataIterator;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.Cell2;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.util.Iterator;
import java.util.Locale;

/**
 * Iterates the chunks (and index data) a restore drill checked with one status and returns the
 * rows of the report's chunk table (PdfReportGenerator.addRestoreDrillChunkSection): number, ID,
 * file name, offset, length, raw checksum and checksum (hex). Holds only what its one caller uses;
 * the caller releases the data iterator (refresh) after drawing.
 */
class RestoreDrillChunkRowIterator implements Iterator<Cell2[]>
{
	private RemoteBDB$Cloud cloud;

	private Locale locale;

	private Status status;

	private RestoreDrillDataIterator data;

	private BackupSetEventDispatcher dispatcher;

	private Iterator<String> subIndices;

	private long rowId;

	private int index = 0;

	private Cell2[] currentRow;

	public RestoreDrillChunkRowIterator(RemoteBDB$Cloud cloud, Locale locale, Status status, RestoreDrillDataIterator data, BackupSetEventDispatcher dispatcher, Iterator<String> subIndices, long rowId)
	{
		this.cloud = cloud;
		this.locale = locale;
		this.status = status;
		this.data = data;
		this.dispatcher = dispatcher;
		this.subIndices = subIndices;
		this.rowId = rowId;
	}

	@Override
	public void remove()
	{
	}

	/**
	 * Reads ahead and builds the next row, so call once before each next.
	 */
	@Override
	public boolean hasNext()
	{
		if (currentRow != null)
			return true;
		if (data == null || !data.hasNext())
			return false;
		RestoreDrillData chunk = data.takeCurrent();
		if (chunk == null)
			return false;

		currentRow = new Cell2[7];
		currentRow[0] = new Cell2(Integer.toString(++index));
		currentRow[1] = new Cell2(Long.toString(chunk.getRowId()));
		currentRow[2] = new Cell2(chunk.getPath());
		currentRow[3] = new Cell2(Long.toString(chunk.getBlockStart()));
		currentRow[4] = new Cell2(Long.toString(chunk.getBlockLength()));
		currentRow[5] = new Cell2(toHex(chunk.getPrimaryChecksumBytes()));
		currentRow[6] = new Cell2(toHex(chunk.getSecondaryChecksumBytes()));
		return true;
	}

	private static String toHex(byte[] bytes)
	{
		return bytes == null ? "" : StringUtil.toHex(bytes);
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
