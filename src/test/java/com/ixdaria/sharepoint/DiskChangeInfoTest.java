package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.vmware.vim25.ManagedObjectReference;

import org.junit.jupiter.api.Test;

/** DiskChangeInfo is stored as JSON through toString and read back through fromJson. */
class DiskChangeInfoTest
{
	@Test
	void recordWithoutMsgReadsBack()
	{
		ManagedObjectReference vm = new ManagedObjectReference();
		vm.setType("VirtualMachine");
		vm.setVal("vm-1");
		ManagedObjectReference sn = new ManagedObjectReference();
		sn.setType("VirtualMachineSnapshot");
		sn.setVal("snapshot-1");
		DiskChangeInfo info = new DiskChangeInfo(vm, sn, "[ds] vm/vm.vmdk", 2000, 10L, 20L, "*", "52 1/1", "52 1/2", "52 1/3", null, "esx1", true);

		DiskChangeInfo read = DiskChangeInfo.fromJson(info.toString());

		assertNotNull(read);
		assertNull(read.getMsg());
		assertEquals("52 1/3", read.getNextChangeId());
		assertEquals("esx1", read.getHost());
	}
}
