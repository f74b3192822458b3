// Written for this build: what the consolidated-report sections tell their caller while they render; members taken from the section reports.
package com.ixdaria.cbs.core.rpt;

/**
 * Told by each section of the consolidated report what it found: problem/issue/error counts, that
 * an activities section wrote rows, and that a section finished. The report builder uses it to
 * decide whether a report has anything to send.
 */
public interface ReportProgressListener
{
	/** Findings rendered so far (rows with problems or issues). */
	void addProgress(int count);

	void addProblemCount(int count);

	void addIssueCount(int count);

	void addErrorCount(int count);

	void setHasProblems(boolean hasProblems);

	/** An activities section wrote at least one row. */
	void setHasData(boolean hasData);

	/** Same as setHasData (the name the backup-job and restore-drill sections use). */
	void setHasRecords(boolean hasRecords);

	void setFinished(boolean finished);
}
