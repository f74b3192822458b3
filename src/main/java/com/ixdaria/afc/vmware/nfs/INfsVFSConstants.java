// Written for this build: NFS constants the run-direct NFS server layer uses, members taken from its callers; the values are the public NFS version 3 ones (RFC 1813 ftype3) and the Unix root user/group id 0.
package com.ixdaria.afc.vmware.nfs;

public interface INfsVFSConstants
{
	/** NFS version 3 file types (RFC 1813, ftype3). */
	enum Type
	{
		NF3REG(1),
		NF3DIR(2);

		private final long value;

		Type(long value)
		{
			this.value = value;
		}

		public long getValue()
		{
			return value;
		}
	}

	/** User ids of the files the server exports. */
	enum UId
	{
		ROOT(0);

		private final long value;

		UId(long value)
		{
			this.value = value;
		}

		public long getValue()
		{
			return value;
		}
	}

	/** Group ids of the files the server exports. */
	enum GId
	{
		ROOT(0);

		private final long value;

		GId(long value)
		{
			this.value = value;
		}

		public long getValue()
		{
			return value;
		}
	}
}
