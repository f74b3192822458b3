/*
 * Tracks per-machine info rows keyed by InfoID and condenses them into a SurveySummary.
 * addIfAbsent and saveOsInfo write rows, hasColumn reads one, and deleteInfo removes rows by
 * InfoID. buildSurveySummary walks every row, hands expired ones to the CBS database for removal,
 * skips rows whose OS looks like a year-month pattern, and tallies the rest.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.Table;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.util.survey.SurveySummary;

import java.sql.Connection;
import java.sql.SQLException;

@Table(name = "ComputerInfo", uniqueKey = "(InfoID)")
public class ComputerInfo extends BaseTable<ComputerInfo, ComputerInfo$Row>
{
	public ComputerInfo(Connection conn)
	{
		super(conn, ComputerInfo.class, ComputerInfo$Row.class);
	}

	/**
	 * This delete statement matches rows on the InfoID field only.
	 */
	private final DeleteStatement<ComputerInfo, ComputerInfo$Row> infoIdFields =
			new DeleteStatement<ComputerInfo, ComputerInfo$Row>(this, getFields("InfoID"));

	/**
	 * Inserts only when no row has this InfoID, and an existing row, including its LastAccess, is
	 * left unchanged. It returns true whether or not an insert happened.
	 */
	public boolean addIfAbsent(Connection conn, ComputerInfo$Row info)
	{
		ComputerInfo$Row unique = getByUniqueKey(conn, 0, info);
		if (unique == null)
		{
			insert(conn, info);
		}
		return true;
	}

	/**
	 * Never returns null. When no row is stored, it returns a fresh, unsaved row holding the ID
	 * and the current time.
	 */
	public ComputerInfo$Row hasColumn(Connection conn, String sMachineId)
	{
		ComputerInfo$Row row = new ComputerInfo$Row(sMachineId);
		ComputerInfo$Row unique = getByUniqueKey(conn, 0, row);
		return (unique != null ? unique : row);
	}

	public int saveOsInfo(Connection conn, String sOs)
	{
		int iRowAffected = 0;
		// Uses the fixed info ID "lrt" as an upsert key. On update, every other column of that
		// record becomes null.
		ComputerInfo$Row row = new ComputerInfo$Row("lrt").setOs(sOs).setLastAccess(System.currentTimeMillis());
		ComputerInfo$Row unique = getByUniqueKey(conn, 0, row);
		if (unique == null) {
			iRowAffected = insert(conn, row);
		} else {
			row.setID(unique.getID());
			updateByPrimaryKey(conn, row, row);
		}

		// Only the insert path assigns a result, so an update returns 0.
		return iRowAffected;
	}

	public int deleteInfo(Connection conn, ComputerInfo$Row row)
	{
		// Only the InfoID of the passed row selects what is deleted.
		int iResult = delete(conn, infoIdFields, row);

		return iResult;
	}

	public RowIterator<ComputerInfo, ComputerInfo$Row> createTable(Connection conn)
	{
		return searchAll(conn);
	}

	public SurveySummary buildSurveySummary(Connection conn) throws SQLException
	{
		SurveySummary summary = new SurveySummary();
		RowIterator<ComputerInfo, ComputerInfo$Row> it = createTable(conn);
		try
		{
			// Taken once, so every row is aged against the same instant.
			long now = System.currentTimeMillis();
			while (it.hasNext())
			{
				ComputerInfo$Row row = it.nextRow();
				// entries not accessed for 60 days are removed
				if ((now - row.getLastAccess()) > 5184000000L)
				{
					CbsConfig.getCbsDb().removeComputerInfo(row);
				}
				else if (row.getOs().matches("\\d{4}-\\d{2}"))
				{
					if (DebugFlags.systemSurveyReportDebug)
					{
						ServerConfig.getSystemLogger().logMessage("Skip date info " + row.getOs(), "", "", SystemLog.Type.RoutineJobInfo);
					}
				}
				else
				{
					// Each attribute is recorded paired with the row's client version.
					summary.addCpu(row.getCpu(), row.getClientVersion());
					summary.addOs(row.getOs(), row.getClientVersion());
					summary.addRam(row.getRam(), row.getClientVersion());
					summary.addVendor(row.getVendor(), row.getClientVersion());
					summary.addTimeZone(row.getTimeZone(), row.getClientVersion());
				}
			}
		}
		finally
		{
			// Runs even if removal, logging or tallying throws, so the iterator is always closed.
			it.close();
		}
		return summary;
	}

}
