package com.ixdaria.obx.core;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.obx.util.netshare.DefaultNetShareWorkDir;
import com.ixdaria.obx.util.netshare.NetShareAccessMode;
import com.ixdaria.obx.util.netshare.NetShareConstants$BSetSettings;
import com.ixdaria.obx.util.netshare.NetShareContext;
import com.ixdaria.obx.util.netshare.NetShareEntry;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareMountControl$ValidateMode;
import com.ixdaria.obx.util.netshare.NetSharePath;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareUtil;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The destination folder on a network share (AbstractCommandInfo.resolveAccessInfo's wrapper): the
 * share is mounted on first use of the top dir and unmounted by cleanup; a later use mounts again.
 */
class NetShareAccessInfoMountTest {

	@TempDir
	Path work;

	/** A share mounted at /mnt/share. */
	static class Mounted extends NetShareEntry<Mounted> {
		Mounted() {
			super(null, null, "", "");
		}

		@Override
		public String resolvePath(NetShareAccessMode mode) {
			return "/mnt/share";
		}

		@Override
		protected boolean matches(NetSharePath path, NetShareAccessMode mode, List<Mounted> mounted) {
			return false;
		}

		@Override
		protected boolean canUnmount(boolean reuseEntry) {
			return true;
		}

		@Override
		public boolean isMapped() {
			return true;
		}

		@Override
		public boolean equals(Object o) {
			return o == this;
		}

		@Override
		public int hashCode() {
			return System.identityHashCode(this);
		}

		@Override
		public Mounted withPath(NetSharePath path) {
			return this;
		}
	}

	/** Counts the mounts and unmounts the wrapper asks for. */
	static class Shares extends NetShareUtil<Mounted, NetShareContext> {
		int mounts, unmounts;

		Shares() {
			super(null, null);
		}

		@Override
		protected String getUtilName() {
			return "test";
		}

		@Override
		public boolean isSupported(String bSetType, NetShareConstants$BSetSettings bSettings) {
			return true;
		}

		@Override
		public Mounted mountEntry(NetShareTarget target, NetShareMountControl control, String type) {
			mounts++;
			return new Mounted();
		}

		@Override
		public boolean unmountEntry(NetShareEntry<?> target, String type, boolean reuseEntry) {
			unmounts++;
			return true;
		}
	}

	@Test
	void mountsAgainAfterCleanup() {
		Shares shares = new Shares();
		AbstractCommandInfo$1 dest = new AbstractCommandInfo$1(null, "key", "//server/share", new DefaultNetShareWorkDir(work.toString()),
			NetShareMountControl$ValidateMode.None, shares, null);

		assertEquals("/mnt/share", dest.getTopDir());
		assertEquals("/mnt/share", dest.getTopDir());
		assertEquals(1, shares.mounts);

		dest.cleanup(null);
		assertEquals(1, shares.unmounts);

		assertEquals("/mnt/share", dest.getTopDir());
		assertEquals(2, shares.mounts);
	}
}
