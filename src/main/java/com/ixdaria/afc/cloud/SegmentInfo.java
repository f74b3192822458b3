package com.ixdaria.afc.cloud;

import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * One segment of a block file, plus the data or error loaded for it. writeJson and parseList share
 * one fixed field order, so a change to either must be made in both.
 */
public class SegmentInfo {

	protected int deltaBlockNumber = 0;
	protected int subChunkSeq      = 0;
	protected boolean ifdV3 = true;

	protected long offset = 0;
	protected int length = 0;
	protected int actualLength = 0;
	protected String backupJobId;
	protected int blockSeq;
	protected int chunkNo;
	private long fileId = -1;
	private byte[] rawChecksum;
	private byte rawChecksumType;
	private SegmentData segmentData = null;
	private byte type;
	private long sourceOffset;
	private long fileOffset;
	private long packedOffset;
	private long packedLength;
	private long packedSize;
	private byte[] checksum;
	private byte checksumType;
	private boolean newBlockGroup;
	private byte shrinkCount;

	/**
	 * block size is only used to quickly calculate the block offset
	 */
	public int blockSize;
	/**
	 * blockSize - 1, used as a bit mask to get the offset within a block.
	 */
	public int blockMask;

	SegmentInfo() {}

	/**
	 * Constructor.
	 * @param deltaBlockNumber
	 *          - see {@link SegmentInfo#getDeltaBlockNumber()}
	 * @param subChunkSeq
	 *          - see {@link SegmentInfo#getSubChunkSeq()}
	 * @param ifdV3
	 *          - see {@link SegmentInfo#isIfdV3()}
	 * @param offset
	 *          - see {@link SegmentInfo#getOffset()}
	 * @param length
	 *          - see {@link SegmentInfo#getLength()}
	 * @param actualLength
	 *          - see {@link SegmentInfo#getActualLength()}
	 * @param backupJobId
	 *          - see {@link #backupJobId}
	 * @param blockSeq
	 *          - see {@link #blockSeq}
	 * @param chunkNo
	 *          - see {@link #chunkNo}
	 * @param fileId
	 *          - see {@link #fileId}
	 * @param type
	 *          - see {@link SegmentInfo#getType()}
	 * @param sourceOffset
	 *          - see {@link SegmentInfo#getSourceOffset()}
	 * @param rawChecksum
	 *          - see {@link SegmentInfo#getRawChecksum()}
	 * @param rawChecksumType
	 *          - see {@link SegmentInfo#getRawChecksumType()}
	 * @param checksum
	 *          - see {@link SegmentInfo#getChecksum()}
	 * @param checksumType
	 *          - see {@link SegmentInfo#getChecksumType()}
	 * @param blockSize
	 *          - see {@link SegmentInfo#blockSize}
	 * @param fileOffset
	 *          - see {@link SegmentInfo#getFileOffset()}
	 * @param packedOffset
	 *          - see {@link SegmentInfo#getPackedOffset()}
	 * @param packedLength
	 *          - see {@link SegmentInfo#getPackedLength()}
	 * @param packedSize
	 *          - the packed size
	 * @param newBlockGroup
	 *          - see {@link SegmentInfo#newBlockGroup}
	 * @param shrinkCount
	 *          - see {@link SegmentInfo#shrinkCount}
	 */
	public SegmentInfo(
	  int deltaBlockNumber,
	  int subChunkSeq,
	  boolean ifdV3,
	  long offset,
	  int length,
	  int actualLength,
	  String backupJobId,
	  int blockSeq,
	  int chunkNo,
	  long fileId,
	  byte type,
	  long sourceOffset,
	  byte[] rawChecksum,
	  byte rawChecksumType,
	  byte[] checksum,
	  byte checksumType,
	  int blockSize,
	  long fileOffset,
	  long packedOffset,
	  long packedLength,
	  long packedSize,
	  boolean newBlockGroup,
	  byte shrinkCount)
	{
		this.deltaBlockNumber = deltaBlockNumber;
		this.subChunkSeq      = subChunkSeq;
		this.ifdV3            = ifdV3;

		this.length            = length;
		this.offset            = offset;
		this.actualLength      = actualLength;
		this.backupJobId       = backupJobId;
		this.blockSeq          = blockSeq;
		this.chunkNo           = chunkNo;
		this.fileId            = fileId;
		this.type              = type;
		this.sourceOffset      = sourceOffset;
		this.rawChecksum       = rawChecksum;
		this.rawChecksumType   = rawChecksumType;
		this.checksum          = checksum;
		this.checksumType      = checksumType;
		this.fileOffset        = fileOffset;
		this.packedOffset      = packedOffset;
		this.packedLength      = packedLength;
		this.packedSize        = packedSize;
		this.newBlockGroup     = newBlockGroup;
		this.shrinkCount       = shrinkCount;

		this.blockSize = blockSize;
		// The mask only isolates the in-block offset when blockSize is a power of two. The no-arg
		// constructor skips this line, so there blockSize and blockMask both stay 0.
		this.blockMask = this.blockSize - 1;
	}

	/**
	 * Creates a new data segment with default delta fields.
	 *
	 * @param offset
	 *          - see {@link SegmentInfo#getOffset()}
	 * @param length
	 *          - see {@link SegmentInfo#getLength()}
	 * @param actualLength
	 *          - see {@link SegmentInfo#getActualLength()}
	 * @param backupJobId
	 *          - see {@link #backupJobId}
	 * @param blockSeq
	 *          - see {@link #blockSeq}
	 * @param chunkNo
	 *          - see {@link #chunkNo}
	 * @param fileId
	 *          - see {@link #fileId}
	 * @param rawChecksum
	 *          - see {@link SegmentInfo#getRawChecksum()}
	 * @param rawChecksumType
	 *          - see {@link SegmentInfo#getRawChecksumType()}
	 * @param checksum
	 *          - see {@link SegmentInfo#getChecksum()}
	 * @param checksumType
	 *          - see {@link SegmentInfo#getChecksumType()}
	 * @param blockSize
	 *          - see {@link SegmentInfo#blockSize}
	 * @param packedOffset
	 *          - see {@link SegmentInfo#getPackedOffset()}
	 * @param packedLength
	 *          - see {@link SegmentInfo#getPackedLength()}
	 * @param packedSize
	 *          - the packed size
	 * @param newBlockGroup
	 *          - see {@link SegmentInfo#newBlockGroup}
	 * @param shrinkCount
	 *          - see {@link SegmentInfo#shrinkCount}
	 */
	public static SegmentInfo create(
	  long offset,
	  int length,
	  int actualLength,
	  String backupJobId,
	  int blockSeq,
	  int chunkNo,
	  long fileId,
	  byte[] rawChecksum,
	  byte rawChecksumType,
	  byte[] checksum,
	  byte checksumType,
	  int blockSize,
	  long packedOffset,
	  long packedLength,
	  long packedSize,
	  boolean newBlockGroup,
	  byte shrinkCount)
	{
		// Plain data segment: type 1, sourceOffset -1, fileOffset 0, deltaBlockNumber and
		// subChunkSeq 0, ifdV3 true.
		return new SegmentInfo(
		  0,                   // deltaBlockNumber
		  0,                   // subChunkSeq
		  true,                // ifdV3
		  offset,
		  length,
		  actualLength,
		  backupJobId,
		  blockSeq,
		  chunkNo,
		  fileId,
		  (byte) 1,            // type
		  -1,                  // sourceOffset
		  rawChecksum,
		  rawChecksumType,
		  checksum,
		  checksumType,
		  blockSize,
		  0,                   // fileOffset
		  packedOffset,
		  packedLength,
		  packedSize,
		  newBlockGroup,
		  shrinkCount);
	}

	// ==============================================================================================================
	// Method Descriptions:
	// ==============================================================================================================

	public int getDeltaBlockNumber() {
		return deltaBlockNumber;
	}

	public int getSubChunkSeq() {
		return subChunkSeq;
	}

	public boolean isIfdV3() {
		return ifdV3;
	}

	public int getLength() {
		return length;
	}

	public int getActualLength() {
		return actualLength;
	}

	/**
	 * Returns the offset within the block, taken from the offset with {@link #blockMask}.
	 */
	public int getBlockOffset() {
		// Example: blockSize 67108864 gives mask 67108863, so offset 67108964 yields 100.
		return (int) (offset & blockMask);
	}

	public long getOffset() {
		return offset;
	}

	public long getFileOffset() {
		return fileOffset;
	}

	public byte[] getRawChecksum() {
		return rawChecksum;
	}

	public byte getRawChecksumType() {
		return rawChecksumType;
	}

	public byte[] getChecksum() {
		return checksum;
	}

	public byte getChecksumType() {
		return checksumType;
	}

	/**
	 * @return Checksum information structure.
	 */
	public DeltaConstants.ChunkChecksum getChecksumInfo() {
		return new DeltaConstants.ChunkChecksum(checksum, checksumType);
	}

	/**
	 * @return Checksum information structure.
	 */
	public DeltaConstants.ChunkChecksum getRawChecksumInfo() {
		return new DeltaConstants.ChunkChecksum(rawChecksum, rawChecksumType);
	}

	/**
	 * Example: fileId 42, chunkNo 3 gives "42" when ifIncludeId is true and "42_3" when false.
	 */
	public String getFileKey(boolean ifIncludeId) {
		if (ifIncludeId) {
			return Long.toString(fileId);
		}
		return Long.toString(fileId) + "_" + getChunkNo();
	}

	/**
	 * Concatenates the backup job id (without dashes), the block seq and the given index.
	 *
	 * @param index
	 *          index appended after the backup job id and block seq
	 * @return backup job id plus block seq then index.
	 */
	public String getBlockKey(final int index) {
		// Example: backupJobId "ab-cd", blockSeq 7, index 2 gives "abcd_7_2".
		return StringUtil.StringReplace(backupJobId, "-", "") + "_" + Integer.toString(blockSeq) + "_" + index;
	}

	public SegmentData getSegmentData() {
		return segmentData;
	}

	public void setData(final byte[] data, final int dataLength) {
		setSegmentData(new SegmentData(data, dataLength));
	}

	public void setError(final Throwable t) {
		setSegmentData(new SegmentData(t));
	}

	private void setSegmentData(final SegmentData segmentData) {
		this.segmentData = segmentData;
	}

	public byte getType() {
		return type;
	}

	public boolean isDeltaType() {
		// Only type 4 counts as delta; create() always builds type 1.
		return 4 == type;
	}

	public long getSourceOffset() {
		return sourceOffset;
	}

	public int getChunkNo() {
		return chunkNo;
	}

	public long getPackedOffset() {
		return packedOffset;
	}

	public long getPackedLength() {
		return packedLength;
	}

	/**
	 * @param userId user Id
	 * @return The full path of the segment's block file.
	 */
	public String getFilePath(int userId)
	{
		// The path depends only on the job id, user, block seq, newBlockGroup and shrinkCount.
		// Segments of the same block share it and differ by offset.
		return ConcatenatedStream.buildSegmentPath(backupJobId, userId, blockSeq, newBlockGroup, shrinkCount);
	}

	// ==============================================================================================================
	// JSON Methods:
	// ==============================================================================================================

	/**
	 * Generates a JSON encoding of the segment info.
	 *
	 * @return JSON object representing this object.
	 */
	public JSONObject toJson() {
		// sourceOffset, blockSize and the packed fields are left out, as they are in writeJson.
		JSONObject json = new JSONObject();
		json.put("deltaBlockNumber", deltaBlockNumber);
		json.put("subChunkSeq",      subChunkSeq);
		json.put("isIFDv3",          ifdV3);
		json.put("offset",           offset);
		json.put("length",           length);
		json.put("actualLength",     actualLength);
		json.put("backupByJob",      backupJobId);
		json.put("blockSeq",         blockSeq);
		json.put("chunkNo",          chunkNo);
		json.put("fileID",           fileId);
		json.put("type",             type);
		json.put("rawChecksum",      rawChecksum);
		json.put("rawChecksumType",  rawChecksumType);
		json.put("checksum",         checksum);
		json.put("checksumType",     checksumType);
		json.put("fileOffset",       fileOffset);
		json.put("newBlockGroup",    newBlockGroup);
		json.put("shrinkCount",      shrinkCount);
		return json;
	}

	/**
	 * Writes to the json stream this object.
	 *
	 * @param jg - an open json generator stream. OPEN AND CLOSE are managed by the caller.
	 */
	@SneakyThrows
	public void writeJson(JsonGenerator jg) {
		// parseList checks field names in exactly this sequence. shrinkCount must stay last
		// because it is the only field the reader treats as optional.
		jg.writeStartObject();
		jg.writeNumberField("deltaBlockNumber", deltaBlockNumber);
		jg.writeNumberField("subChunkSeq",      subChunkSeq);
		jg.writeBooleanField("isIFDv3",         ifdV3);
		jg.writeNumberField("offset",           offset);
		jg.writeNumberField("length",           length);
		jg.writeNumberField("actualLength",     actualLength);
		jg.writeStringField("backupByJob",      backupJobId);
		jg.writeNumberField("blockSeq",         blockSeq);
		jg.writeNumberField("chunkNo",          chunkNo);
		jg.writeNumberField("fileID",           fileId);
		jg.writeNumberField("type",             type);
		// Jackson writes the bytes as base64 text, which parseList reads back with getBinaryValue.
		jg.writeBinaryField("rawChecksum",      rawChecksum);
		jg.writeNumberField("rawChecksumType",  rawChecksumType);
		jg.writeBinaryField("checksum",         checksum);
		jg.writeNumberField("checksumType",     checksumType);
		jg.writeNumberField("fileOffset",       fileOffset);
		jg.writeBooleanField("newBlockGroup",   newBlockGroup);
		jg.writeNumberField("shrinkCount",      shrinkCount);
		jg.writeEndObject();
	}

	/**
	 * @return a array of serialized SegmentInfo objects
	 */
	@SneakyThrows
	public static byte[] toJsonBytes(List<SegmentInfo> list) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Output is the object {"fileBlocks":[...]}, the only root shape parseList accepts. An
		// empty list gives an empty array.
		JsonGenerator jg = IConstant.JSON_FACTORY.createGenerator(bos, JsonEncoding.UTF8);
		try {
			jg.writeStartObject();
			jg.flush();
			jg.writeFieldName("fileBlocks");
			jg.writeStartArray();
			for (SegmentInfo si: list) {
				si.writeJson(jg);
			}
			jg.writeEndArray();
			jg.writeEndObject();
		} finally {
			// Closing flushes the generator's buffer into bos, so the bytes are complete only
			// after this.
			jg.close();
		}
		return bos.toByteArray();
	}

	/**
	 * Generates a JSON encoding of the segment info.
	 *
	 * @return String representation of this instance.
	 */
	public String toJsonString() {
		return this.toJson().toString();
	}

	/**
	 * Generates a basic string representation of this File meta info instance.
	 *
	 * @return String representation of this instance.
	 */
	@Override
	public String toString() {
		return toJsonString();
	}

	/**
	 * Describes this segment info instance.
	 *
	 * @return String description of this instance.
	 */
	public String describe() {
		// The status is "NoData" until setData or setError runs, then "Data" or "Error".
		String dataStatus = "NoData";
		if (null != segmentData) {
			dataStatus = (null != segmentData.getError()) ? "Error" : "Data";
		}
		return "[SegmentInfo][" + dataStatus + "]"
				+ " ChunkSeq=" + getDeltaBlockNumber() + "-" + getSubChunkSeq()
				+ ", FileOffset=" + getFileOffset()
				+ ", RawLegnth=" + getActualLength()
				+ ", Type=" + getType()
				+ ", [Path=" + getFilePath(getChunkNo()) + ", Offset=" + getOffset() + ", Length=" + getLength() + "]";
	}

	/**
	 * Throws CloudException rather than IOException, so parseList can catch a missing optional
	 * field without also catching parser I/O failures.
	 */
	@SneakyThrows
	public static void expectFieldName (JsonParser parser, String fieldName) {
		String fieldNameActual = parser.currentName();
		if (! fieldName.equals(fieldNameActual)) {
			throw new CloudException("Expecting field name '" + fieldName + "' but found " + fieldNameActual);
		}
	}

	/**
	 * Parses a stream each element as a SegmentInfo
	 *
	 * @param is the stream to parse.
	 * @return a List of SegmentInfo objects.
	 */
	@SneakyThrows
	public static List<SegmentInfo> parseList(InputStream is) {
		String segmentInfo = "[SegmentInfo.getInstanceFromStream] ";
		int deltaBlockNumber      = -1;
		int subChunkSeq           = -1;
		boolean ifdV3             = true;
		long offset               = -1;
		int length 				      = -1;
		int actualLength          = -1;
		String backupJobId        = "";
		int blockSeq      			  = -1;
		int chunkNo       			  = -1;
		long fileId        		    = -1;
		byte type                 = -1;
		byte[] rawChecksum        = null;
		byte  rawChecksumType     = -1;
		byte[] checksum           = null;
		byte  checksumType        = -1;
		long fileOffset           = -1;
		boolean newBlockGroup     = true;
		byte shrinkCount          = 0;

		// packed fields are not serialized
		long packedOffset = -1;
		long packedLength = -1;
		long packedSize = -1;

		List<SegmentInfo> list = new ArrayList<SegmentInfo>();

		// The text is decoded as UTF-8 to match toJsonBytes.
		JsonParser jp = IConstant.JSON_FACTORY.createParser(new InputStreamReader(is, "UTF8"));
		try {
			JsonToken jt = null;
			// token already read when the optional shrinkCount field is absent
			JsonToken pendingToken = null;
			// The root must be an object whose first field is "fileBlocks" holding an array.
			// Anything after the array's end is not read.
			jt = jp.nextToken();
			if (jt != JsonToken.START_OBJECT) {
				throw new IOException("Error: root should be object: quiting.");
			}

			jt = jp.nextToken();
			expectFieldName(jp, "fileBlocks");

			jt = jp.nextToken();
			if (jt != JsonToken.START_ARRAY) {
				throw new IOException(segmentInfo + "Error: expecting array start");
			}
			jt = jp.nextToken();
			// An empty array yields an empty list. Each element must start with '{'.
			while (jt != JsonToken.END_ARRAY) {
				if (jt != JsonToken.START_OBJECT) {
					throw new IOException(segmentInfo + "Error: expecting start object");
				}

				// Every field except shrinkCount is required, in writeJson order. A wrong or
				// missing name throws CloudException.
				jt = jp.nextToken();
				expectFieldName(jp, "deltaBlockNumber");

				jt = jp.nextToken();
				// The typed getters throw if the current token is not a number of the expected
				// kind.
				deltaBlockNumber = jp.getIntValue();

				jt = jp.nextToken();
				expectFieldName(jp, "subChunkSeq");

				jt = jp.nextToken();
				subChunkSeq = jp.getIntValue();

				jt = jp.nextToken();
				expectFieldName(jp, "isIFDv3");

				jt = jp.nextToken();
				ifdV3 = jp.getValueAsBoolean();

				jt = jp.nextToken();
				expectFieldName(jp, "offset");

				jt = jp.nextToken();
				offset = jp.getLongValue();

				jt = jp.nextToken();
				expectFieldName(jp, "length");

				jt = jp.nextToken();
				length = jp.getIntValue();

				jt = jp.nextToken();
				expectFieldName(jp, "actualLength");

				jt = jp.nextToken();
				actualLength = jp.getIntValue();

				jt = jp.nextToken();
				expectFieldName(jp, "backupByJob");

				jt = jp.nextToken();
				backupJobId = jp.getText();

				jt = jp.nextToken();
				expectFieldName(jp, "blockSeq");

				jt = jp.nextToken();
				blockSeq = jp.getIntValue();

				jt = jp.nextToken();
				expectFieldName(jp, "chunkNo");

				jt = jp.nextToken();
				chunkNo = jp.getIntValue();

				jt = jp.nextToken();
				expectFieldName(jp, "fileID");

				jt = jp.nextToken();
				fileId = jp.getLongValue();

				jt = jp.nextToken();
				expectFieldName(jp, "type");

				jt = jp.nextToken();
				type = jp.getByteValue();

				jt = jp.nextToken();
				expectFieldName(jp, "rawChecksum");

				jt = jp.nextToken();
				rawChecksum = jp.getBinaryValue();

				jt = jp.nextToken();
				expectFieldName(jp, "rawChecksumType");

				jt = jp.nextToken();
				rawChecksumType = jp.getByteValue();

				jt = jp.nextToken();
				expectFieldName(jp, "checksum");

				jt = jp.nextToken();
				checksum = jp.getBinaryValue();

				jt = jp.nextToken();
				expectFieldName(jp, "checksumType");

				jt = jp.nextToken();
				checksumType = jp.getByteValue();

				jt = jp.nextToken();
				expectFieldName(jp, "fileOffset");

				jt = jp.nextToken();
				fileOffset = jp.getLongValue();

				jt = jp.nextToken();
				expectFieldName(jp, "newBlockGroup");

				jt = jp.nextToken();
				newBlockGroup = jp.getBooleanValue();

				// shrinkCount is optional

				jt = jp.nextToken();
				// If the token after newBlockGroup is not shrinkCount, the CloudException is
				// swallowed. The token already read is kept in pendingToken so it is checked as
				// the object end and not skipped.
				try {
					expectFieldName(jp, "shrinkCount");
					jt = jp.nextToken();
					shrinkCount = jp.getByteValue();
				} catch (CloudException ce) {
					shrinkCount = 0;
					pendingToken = jt;
				}

				// sourceOffset and block size are not serialized, so they are fixed here: -1 and
				// 67108864 (2^26). The packed fields come back as -1.
				list.add(new SegmentInfo(
				  deltaBlockNumber,
				  subChunkSeq,
				  ifdV3,
				  offset,
				  length,
				  actualLength,
				  backupJobId,
				  blockSeq,
				  chunkNo,
				  fileId,
				  type,
				  -1,
				  rawChecksum,
				  rawChecksumType,
				  checksum,
				  checksumType,
				  67108864,   // block size
				  fileOffset,
				  packedOffset,
				  packedLength,
				  packedSize,
				  newBlockGroup,
				  shrinkCount));

				// Reuse the token read while probing for shrinkCount instead of reading past it.
				if (pendingToken != null) {
					jt = pendingToken;
					pendingToken = null;
				} else {
					jt = jp.nextToken();
				}
				// Any extra field after the last expected one ends parsing with an IOException.
				if (jt != JsonToken.END_OBJECT) {
					throw new IOException(segmentInfo + "Error: expecting end object");
				}

				jt = jp.nextToken();
			}

		} finally {
			// Runs on success and on every parse error.
			jp.close(); // ensure resources get cleaned up timely and properly
		}
		return list;
	}

	public String getBackupJobId() {
		return backupJobId;
	}

	/**
	 * @return the block sequence Id that this segment belongs.
	 */
	public int getBlockSeq() {
		return blockSeq;
	}

}
