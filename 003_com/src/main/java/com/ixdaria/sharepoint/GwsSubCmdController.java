/*
 * Schedules Google Workspace sub-commands across SubCmdScheduler groups named Others, Drive, Gmail
 * and Chat. The constructor splits the main command's batch size into group capacities and maps
 * each group name to a scheduler; small batches fold Drive, Gmail or Chat into Others. A
 * sub-command or pending slot reaches its group through the service of its source key. Queueing,
 * stopping and slot-limit lookups go to that scheduler, while running, pending and maximum counts
 * are sums across schedulers. takeSlot starts work from the least busy scheduler that can start.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class GwsSubCmdController extends com.ixdaria.obx.core.backup.file.SubCmdController
{
	// Orders schedulers by active count, then by concurrency limit.
	private static final Comparator subCmdComparator = new Comparator<com.ixdaria.obx.core.backup.file.SubCmdScheduler>()
	{
		@Override
		public int compare(com.ixdaria.obx.core.backup.file.SubCmdScheduler a, com.ixdaria.obx.core.backup.file.SubCmdScheduler b)
		{
			int countA = a.getActiveCount();
			int countB = b.getActiveCount();
			// For example, two schedulers with one active sub-command each and limits 5 and 3: the
			// one with limit 3 sorts first.
			if (countA == countB)
				return Integer.compare(a.getConcurrencyLimit(), b.getConcurrencyLimit());
			return Integer.compare(countA, countB);
		}
	};

	// Per-sub-command reserved memory
	private static final long reservedMemory = com.ixdaria.obx.core.backup.file.BackupResourceManager.reservedMemory + 4 * 1024 * 1024;  // 4 MB

	/**
	 * Maps group name to scheduler; with a small batch, several names map to the same Others
	 * scheduler.
	 */
	private final Map         subCmdMap;
	/**
	 * Holds each distinct scheduler once, so the summing methods never count a shared scheduler
	 * twice; takeSlot re-sorts it in place.
	 */
	private final List        subCmds;
	/**
	 * Rebuilt by updateDescription and returned by toString().
	 */
	private       String      statusText;

	public GwsSubCmdController(BreakDownableMainCmd mainCmd)
	{
		super(mainCmd);

		int     maxSubCmds = mainCmd.getBatchSize();

		// A batch size below 1 leaves no slot even for Others, so construction fails; the message
		// reports the main command's maximum concurrent requests.
		if (maxSubCmds < 1)
			throw new RuntimeException("No SubCmd could be created for MaxConcurrentRequest=" + mainCmd.getMaxConcurrentRequest());

		subCmdMap = new HashMap();
		subCmds = new ArrayList();

		// Capacity distribution.
		// One slot each for Others and Chat and the base slot of Drive and Gmail are reserved.
		// Drive gets 2/3 of the remaining slots, Gmail gets 1/3.
		int     reserve = 4;
		// For example, batch size 10 gives available 6, gmail 2 and drive 4, so the capacities are
		// Others 1, Drive 5, Gmail 3 and Chat 1, adding up to 10. Batch size 3 gives available 0,
		// so Drive and Gmail get 1 each and Chat shares Others.
		int     available = Math.max(maxSubCmds - reserve, 0);
		int     gmail = Math.max(available / 3, 0);
		int     drive = Math.max(available - gmail, 0);

		// --- "Others" group: always present ---
		com.ixdaria.obx.core.backup.file.SubCmdScheduler others = createSubCmd(1, "Others");
		subCmdMap.put("Others", others);
		subCmds.add(others);

		// --- "Drive" group: 2 or more slots, else shares "Others" ---
		if (maxSubCmds >= 2)
		{
			com.ixdaria.obx.core.backup.file.SubCmdScheduler driveSubCmd = createSubCmd(1 + drive, "Drive");
			subCmdMap.put("Drive", driveSubCmd);
			subCmds.add(driveSubCmd);
		}
		else
			subCmdMap.put("Drive", others);

		// --- "Gmail" group: 3 or more slots, else shares "Others" ---
		if (maxSubCmds >= 3)
		{
			com.ixdaria.obx.core.backup.file.SubCmdScheduler gmailSubCmd = createSubCmd(1 + gmail, "Gmail");
			subCmdMap.put("Gmail", gmailSubCmd);
			subCmds.add(gmailSubCmd);
		}
		else
			subCmdMap.put("Gmail", others);

		// --- "Chat" group: 4 or more slots, else shares "Others" ---
		if (maxSubCmds >= 4)
		{
			com.ixdaria.obx.core.backup.file.SubCmdScheduler chatSubCmd = createSubCmd(1, "Chat");
			subCmdMap.put("Chat", chatSubCmd);
			subCmds.add(chatSubCmd);
		}
		else
			subCmdMap.put("Chat", others);

		// The status text is first built here; later changes come through further
		// updateDescription calls.
		updateDescription(mainCmd, MemoryUtil.getCurrentHeapSize());
	}

	private com.ixdaria.obx.core.backup.file.SubCmdScheduler createSubCmd(int capacity, String label)
	{
		// Every group gets the same fixed value 4 and the same per-sub-command reserved memory;
		// only capacity and label differ.
		return new com.ixdaria.obx.core.backup.file.SubCmdScheduler(statusLogger,
			capacity, 4, reservedMemory, label);
	}

	private com.ixdaria.obx.core.backup.file.SubCmdScheduler findSubCmd(BackupSubCmd subCmd)
	{
		return findSubCmdForSource(subCmd.getSourceKey());
	}

	private com.ixdaria.obx.core.backup.file.SubCmdScheduler findSubCmdForSlot(com.ixdaria.obx.core.backup.file.SubCmdSupplier slot)
	{
		// Only a PendingSubThreadSlot carries a source key; any other supplier yields null, which
		// queueSubCmd turns into an exception.
		if (slot instanceof PendingSubThreadSlot)
			return findSubCmdForSource(((PendingSubThreadSlot) slot).sourceKey);
		return null;
	}

	private com.ixdaria.obx.core.backup.file.SubCmdScheduler findSubCmdForSource(String sourceKey)
	{
		// Default group
		String group = "Others";

		// The checks run in order and later matches overwrite earlier ones, so Chat, Meet or
		// Chat-space wins over Drive, which wins over Gmail. A key matching none stays in Others.
		// Every group name is always in subCmdMap, so the lookup below never returns null.
		if (GwsPathUtil.isGmailSource(sourceKey))
			group = "Gmail";
		if (GwsPathUtil.isDriveSource(sourceKey) || GwsPathUtil.isSharedDriveSource(sourceKey))
			group = "Drive";
		if (GwsPathUtil.isChatSource(sourceKey) || GwsPathUtil.isMeetSource(sourceKey) || GwsPathUtil.isChatSpaceSource(sourceKey))
			group = "Chat";

		return (com.ixdaria.obx.core.backup.file.SubCmdScheduler) subCmdMap.get(group);
	}

	@Override
	public String toString()
	{
		return statusText;
	}

	@Override
	public int getMaxSubCmds()
	{
		// Sum of all scheduler concurrency limits
		int sum = 0;
		for (Object o : subCmds)
		{
			com.ixdaria.obx.core.backup.file.SubCmdScheduler sc = (com.ixdaria.obx.core.backup.file.SubCmdScheduler) o;
			// Summing over subCmds rather than subCmdMap counts a scheduler shared by several
			// group names only once.
			sum += sc.getConcurrencyLimit();
		}
		return sum;
	}

	@Override
	public int getSlotIndex(BackupSubCmd subCmd)
	{
		// Find the scheduler owning this subCmd
		com.ixdaria.obx.core.backup.file.SubCmdScheduler scheduler = findSubCmd(subCmd);
		if (scheduler == null)
			throw new RuntimeException("[GwsSubCmdController.getMaxConcurrentTasksPerCmd] Un-expected subCmd instance");
		// The result is the size limit of the scheduler that owns the sub-command's source key.
		return scheduler.getSizeLimit();
	}

	@Override
	protected int getRunningCount()
	{
		// Sum of all scheduler running counts
		int sum = 0;
		for (Object o : subCmds)
		{
			com.ixdaria.obx.core.backup.file.SubCmdScheduler sc = (com.ixdaria.obx.core.backup.file.SubCmdScheduler) o;
			sum += sc.runningCount();
		}
		return sum;
	}

	@Override
	protected int getPendingCount()
	{
		// Sum of all scheduler pending counts
		int sum = 0;
		for (Object o : subCmds)
		{
			com.ixdaria.obx.core.backup.file.SubCmdScheduler sc = (com.ixdaria.obx.core.backup.file.SubCmdScheduler) o;
			sum += sc.pendingCount();
		}
		return sum;
	}

	protected List collectSlots()
	{
		// Collect slots from all schedulers
		return (List) subCmds.stream()
			.flatMap(sc -> ((com.ixdaria.obx.core.backup.file.SubCmdScheduler) sc).runningSubCmds().stream())
			.collect(Collectors.toList());
	}

	@Override
	protected boolean removeSubCmd(BackupSubCmd subCmd)
	{
		// Find the scheduler owning this subCmd and call stopSubCmd
		com.ixdaria.obx.core.backup.file.SubCmdScheduler scheduler = findSubCmd(subCmd);
		if (scheduler == null)
			throw new RuntimeException("[GwsSubCmdController.remove] Un-expected subCmd instance");
		// Whether the removal succeeded is decided by the scheduler's stopSubCmd.
		return scheduler.stopSubCmd(subCmd);
	}

	@Override
	protected int queueSubCmd(com.ixdaria.obx.core.backup.file.SubCmdSupplier slot)
	{
		// Find the scheduler owning this slot and enqueue it there
		com.ixdaria.obx.core.backup.file.SubCmdScheduler scheduler = findSubCmdForSlot(slot);
		if (scheduler == null)
			throw new RuntimeException("[GwsSubCmdController.enqueue] Un-expected slot instance");
		// The returned int comes straight from the scheduler's enqueue.
		return scheduler.enqueue(slot);
	}

	@Override
	protected void endQueueSlot(Class cls)
	{
		// Nothing to do.
	}

	@Override
	protected com.ixdaria.obx.core.backup.file.RunningSubCmd takeSlot(double cpuTotalLoad, long currentMemory) throws CloudServiceException
	{
		// Sorting before each pick puts the scheduler with the fewest active sub-commands first.
		subCmds.sort(subCmdComparator);

		for (com.ixdaria.obx.core.backup.file.SubCmdScheduler sub : (List<com.ixdaria.obx.core.backup.file.SubCmdScheduler>) subCmds)
		{
			if (!sub.canStart())
				continue;

			// Stop at the first startable sub-command without enough memory
			if (!sub.hasEnoughMemory(maxHeapSize, currentMemory))
				return null;

			// If one scheduler returns null here, the search moves on to the next scheduler,
			// whereas a memory shortfall above ends the search for all of them.
			com.ixdaria.obx.core.backup.file.RunningSubCmd slot = sub.startSubCmd(cpuTotalLoad, currentMemory);
			if (slot != null)
				return slot;
		}

		return null;
	}

	@Override
	public void updateDescription(BreakDownableMainCmd mainCmd, long currentMemory)
	{
		// Built from the main command's batch size, the controller's maximum heap, base reserved
		// memory and the given current memory, followed by each scheduler's own toString().
		statusText = "[GwsSubCmdController]"
			+      " MaxHeapSize="         + com.ixdaria.obx.core.backup.file.BackupResourceManager.formatMemory(maxHeapSize)
			+ ", CurrentHeapSize="     + com.ixdaria.obx.core.backup.file.BackupResourceManager.formatMemory(currentMemory)
			+ ", BaseReservedMemory="  + com.ixdaria.obx.core.backup.file.BackupResourceManager.formatMemory(baseReservedMemory)
			+ ", AvailableSubCmd="      + mainCmd.getBatchSize();

		// Append per-sub-command scheduler state
		for (com.ixdaria.obx.core.backup.file.SubCmdScheduler sub : (List<com.ixdaria.obx.core.backup.file.SubCmdScheduler>) subCmds)
			statusText += ", NumSubCmdMax=" + sub.toString();
	}

	// Returns the slots of all schedulers.
	@Override
	protected Collection getRunningSubCmds()
	{
		return collectSlots();
	}
}
