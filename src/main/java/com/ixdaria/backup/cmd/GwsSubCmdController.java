/*
 * Splits the main command's sub-command capacity into category pools (Others, Drive, Gmail and
 * Chat) and routes each sub-command or pending slot to a pool by its source path. It starts the
 * next sub-command from the least busy pool that can start and has enough memory. When capacity is
 * small, some categories share the Others pool, so totals for limit, running and pending are
 * summed over slots, which holds each distinct pool once. The status text is rebuilt by
 * updateSummary.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.BackupResourceManager;
import com.ixdaria.obx.core.backup.file.RunningSubCmd;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.core.backup.file.SubCmdFactory;
import com.ixdaria.obx.core.backup.file.SubCmdPool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 按 Others、Drive、Gmail、Chat 分组控制 Google Workspace SubCmd 的并发数量
 */
public class GwsSubCmdController extends SubCmdController {

	/**
	 * Pools with fewer active sub-commands come first, and ties go to the smaller limit; for
	 * example, a pool with 1 active and limit 1 sorts before one with 1 active and limit 3.
	 */
	private static final Comparator<SubCmdPool> SLOT_COMPARATOR = (a, b) -> {
		int pa = a.getActiveCount();
		int pb = b.getActiveCount();
		if (pa == pb) {
			return Integer.compare(a.getLimit(), b.getLimit());
		}
		return Integer.compare(pa, pb);
	};

	/**
	 * 每个 SubCmdPool 使用的预留内存。
	 * <p>
	 * 这个值会在基础预留内存之外再额外增加 4MB。
	 */
	private static final long RESERVED_MEMORY = BackupResourceManager.memoryReserve + 4 * 1024L * 1024L;
	/**
	 * Maps each of the four categories to a pool; several categories may map to the same Others
	 * instance.
	 */
	private final Map<String, SubCmdPool> pools;
	/**
	 * Holds each distinct pool once, in the order created, and is re-sorted by startSubCmd.
	 */
	private final List<SubCmdPool> slots;
	private String statusText;

	/**
	 * 构造函数
	 *
	 * @param cmd 主备份命令
	 */
	public GwsSubCmdController(AbstractBreakDownableMainCmd cmd) {
		super(cmd);
		// The split below is based on cmd.getMinBufferSize(), while the error message reports
		// cmd.getBufferSize().
		int limit = cmd.getMinBufferSize();

		// 检查限制
		if (limit < 1) {
			throw new RuntimeException("No SubCmd could be created for MaxConcurrentRequest=" + cmd.getBufferSize());
		}

		pools = new HashMap<>();
		slots = new ArrayList<>();

		// 四个类别各保底 1 个，剩余数量约三分之一额外分给 Gmail，其余额外分给 Drive
		int gmailExtra = Math.max((limit - 4) / 3, 0);
		int driveExtra = Math.max(limit - 4 - gmailExtra, 0);

		SubCmdPool othersPool = createSubCmd(1, "Others");
		pools.put("Others", othersPool);
		slots.add(othersPool);

		// 数量不足时，该类别与 Others 共用同一个 pool
		if (limit >= 2) {
			SubCmdPool pool = createSubCmd(1 + driveExtra, "Drive");
			pools.put("Drive", pool);
			slots.add(pool);
		} else {
			// For a limit of 1, Drive, Gmail and Chat all share the single Others pool.
			pools.put("Drive", othersPool);
		}
		if (limit >= 3) {
			SubCmdPool pool = createSubCmd(1 + gmailExtra, "Gmail");
			pools.put("Gmail", pool);
			slots.add(pool);
		} else {
			pools.put("Gmail", othersPool);
		}
		if (limit >= 4) {
			SubCmdPool pool = createSubCmd(1, "Chat");
			pools.put("Chat", pool);
			slots.add(pool);
		} else {
			pools.put("Chat", othersPool);
		}

		// 生成摘要状态
		updateSummary(cmd, SystemInfo.getCurrentHeapSize());
	}

	private SubCmdPool createSubCmd(int limit, String source) {
		// Every pool uses the same RESERVED_MEMORY, logs through the controller's logger and is
		// labelled with its category name.
		return new SubCmdPool(logger, limit, 4, RESERVED_MEMORY, source);
	}

	private SubCmdPool getPool(SharedBlockSubCmd subCmd) {
		return getPool(subCmd.getDisplayName());
	}

	private SubCmdPool getPool(SubCmdFactory slot) {
		// Only PendingSubThreadSlot factories resolve to a pool; any other factory gets null,
		// which enqueueSubCmd turns into an exception.
		if (slot instanceof PendingSubThreadSlot) {
			PendingSubThreadSlot pendingSlot = (PendingSubThreadSlot)slot;
			return getPool(pendingSlot.source);
		}
		return null;
	}

	private SubCmdPool getPool(String source) {
		// Later checks override earlier ones, so a path that matches both a Drive test and a Chat
		// test lands in Chat. Paths that match no test go to Others.
		String category = "Others";
		if (PathUtil.isUserGmailPath(source)) {
			category = "Gmail";
		}
		if (PathUtil.isUserDrivePath(source) || PathUtil.isSharedDrivePath(source)) {
			category = "Drive";
		}
		if (PathUtil.isChatPath(source) || PathUtil.isChatSpacePath(source) || PathUtil.isUserChatNestedPath(source)) {
			category = "Chat";
		}
		return pools.get(category);
	}

	@Override
	public String toString() {
		return statusText;
	}

	@Override
	public int getSubCmdLimit() {
		// Summing over slots counts a shared pool once; for a limit of 2 this gives 1 + 1 = 2.
		return slots.stream().mapToInt(SubCmdPool::getLimit).sum();
	}

	@Override
	public int getMaxSubCmdNum(SharedBlockSubCmd subCmd) {
		SubCmdPool pool = getPool(subCmd);
		if (pool == null) {
			throw new RuntimeException("[GwsSubCmdController.getMaxConcurrentTasksPerCmd] Un-expected subCmd instance");
		}
		return pool.getMaxSubCmds();
	}
	@Override
	protected int getRunningCount() {
		return slots.stream().mapToInt(SubCmdPool::getRunningCount).sum();
	}
	@Override
	protected int getPendingCount() {
		return slots.stream().mapToInt(SubCmdPool::getPendingCount).sum();
	}
	protected List<RunningSubCmd> collectSubCmdUnits() {
		return slots.stream().flatMap(slot -> slot.getRunningSubCmds().stream()).collect(Collectors.toList());
	}
	@Override
	protected boolean stopSubCmd(SharedBlockSubCmd subCmd) {
		SubCmdPool slot = getPool(subCmd);
		if (slot == null) {
			throw new RuntimeException("[GwsSubCmdController.remove] Un-expected subCmd instance");
		}
		return slot.stopSubCmd(subCmd);
	}
	@Override
	protected int enqueueSubCmd(SubCmdFactory slot) {
		SubCmdPool pool = getPool(slot);
		if (pool == null) {
			throw new RuntimeException("[GwsSubCmdController.enqueue] Un-expected slot instance");
		}
		return pool.enqueueSubCmd(slot);
	}
	@Override
	protected void finish(Class<? extends SubCmdFactory> type) {
	}
	@Override
	protected RunningSubCmd startSubCmd(double ratio, long timeout) throws Exception {
		// The in-place sort on every call makes the least loaded pool the first one tried.
		slots.sort(SLOT_COMPARATOR);

		for (SubCmdPool pool : slots) {
			if (!pool.canStart()) {
				continue;
			}

			// Check memory
			if (!pool.hasEnoughMemory(maxHeapSize, timeout)) {
				return null;
			}

			// A null result from this pool moves the search on to the next pool.
			RunningSubCmd startedSubCmd = pool.startSubCmd(ratio, timeout);
			if (startedSubCmd != null) {
				return startedSubCmd;
			}
		}

		return null;
	}

	/**
	 * 生成状态摘要文本
	 */
	@Override
	public void updateSummary(AbstractBreakDownableMainCmd cmd, long currentHeapSize) {
		// The text is rebuilt from scratch on each call, then one NumSubCmdMax entry is appended
		// per distinct pool.
		statusText = "[GwsSubCmdController] MaxHeapSize=" + BackupResourceManager.formatSize(maxHeapSize)
				+ ", CurrentHeapSize=" + BackupResourceManager.formatSize(currentHeapSize)
				+ ", BaseReservedMemory=" + BackupResourceManager.formatSize(reservedMemory)
				+ ", AvailableSubCmd=" + cmd.getMinBufferSize();

		for (SubCmdPool pool : slots) {
			statusText += ", NumSubCmdMax=" + pool.toString();
		}
	}

	@Override
	protected Collection getRunningSubCmds() {
		return collectSubCmdUnits();
	}
}
