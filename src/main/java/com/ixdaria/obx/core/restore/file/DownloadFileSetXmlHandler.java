/*
 * Turns a streamed XML list of files into RestoreFile objects and groups them into currentFileSet,
 * the way DownloadFileSetTree loads its XML. Each F or D element's attributes are parsed, with
 * Base64-decoding gated by flag attributes, into one RestoreFile. Consecutive versions with the
 * same name are appended to one set, tracked through the owner's lastSetName. An ERROR element
 * aborts the parse with an exception, and an INFO element passes its R text to the reporter. Every
 * start tag first checks for interruption.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.obx.core.action.restore.file.RestoreDestinationCmd;

import lombok.SneakyThrows;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class DownloadFileSetXmlHandler extends DefaultHandler {
	// the instance variable
	final DownloadFileSet owner;
	/**
	 * Receives every set() and addFile() call; the handler never replaces it.
	 */
	DownloadFileSet currentFileSet;

	private int elementCount = 0;

	public DownloadFileSetXmlHandler(DownloadFileSet owner, DownloadFileSet currentFileSet) {
		this.owner = owner;
		this.currentFileSet = currentFileSet;
	}

	@Override
	@SneakyThrows
	public void startElement(String uri, String localName, String qName, Attributes attr) {
		// Thrown before the try block, so an interruption leaves as a RuntimeException and is not
		// wrapped into a SAXException.
		if (owner.command != null && owner.command.isInterrupted()) { // the restore's stop check (DownloadFileSetTree.parse tests command.isInterrupted the same way)
			throw new RuntimeException(owner.interruptMessage);
		}

		// reclaim memory every 1024 elements while parsing large lists
		if (((elementCount++) & 1023) == 0) {
			System.gc();
			System.runFinalization();
		}

		try {
			String eName = localName;

			// A parser that is not namespace-aware reports an empty localName, so the qualified
			// name is used instead.
			if ("".equals(eName)) {
				eName = qName;
			}

			if ("ROOT".equals(eName)) {
				return;
			}

			if ("F".equals(eName) || "D".equals(eName)) {
				// Absent attributes keep these defaults; rfcvLong, deltaBlockSize and fileId use
				// -1, the others use 0, "" or false.
				String fileName = "";
				String j = "";
				String s = "";
				String t = "";
				String c = "";
				String y = "";
				String o = "";
				String b = "";
				String r = "";
				long z = 0;
				String djobName = "";
				String mid = "";
				String mfrom = "";
				String mto = "";
				String msub = "";
				String mrdate = "";
				String msdate = "";
				String mcc = "";
				String mbcc = "";
				String mclass = "";
				String fpmit = "";
				String etype = "";
				long aosize = 0;
				boolean en = false;

				String fileSystemObjectTypeText = "";
				String fileSystemObjectTargetPath = "";
				String fileSystemObjectTargetCanonicalPath = "";
				String fileSystemObjectTargetTypeText = "";
				boolean mergeDeltaText = false;
				String canonicalPath = "";
				String encodedDisplayName = "";

				boolean emFrom = false;
				boolean emTo = false;
				boolean emSub = false;
				boolean emCc = false;
				boolean emBcc = false;
				boolean eSltar = false;
				boolean eSltarc = false;

				long checksum = 0;

				short version = 0;
				long rfcvLong = -1;
				int deltaBlockSize = -1;
				long fileId = -1;
				long compressedSize = 0;
				int iMax = attr.getLength();

				for (int i = 0; i < iMax; i++) {
					// Matched on the qualified name; unknown attributes are skipped, and E, D and
					// FT are read but their values are not kept.
					String name = attr.getQName(i);

					if ("N".equals(name)) {
						fileName = attr.getValue(i);
					} else if ("ENCRYPT".equals(name)) {
						en = "Y".equals(attr.getValue(i));
					} else if ("E".equals(name)) {
						attr.getValue(i);
					} else if ("J".equals(name)) {
						j = attr.getValue(i);
					} else if ("S".equals(name)) {
						s = attr.getValue(i);
					} else if ("T".equals(name)) {
						t = attr.getValue(i);
					} else if ("C".equals(name)) {
						c = attr.getValue(i);
					} else if ("Y".equals(name)) {
						y = attr.getValue(i);
					} else if ("O".equals(name)) {
						o = attr.getValue(i);
					} else if ("D".equals(name)) {
						"Y".equals(attr.getValue(i));
					} else if ("B".equals(name)) {
						b = attr.getValue(i);
					} else if ("R".equals(name)) {
						r = attr.getValue(i);
					} else if ("Z".equals(name)) {
						String fuBaFiSi = attr.getValue(i);
						// An empty or missing Z gives 0; non-numeric text throws
						// NumberFormatException, which the outer catch turns into a SAXException.
						z = fuBaFiSi != null && !"".equals(fuBaFiSi) ? Long.parseLong(fuBaFiSi) : 0;
					} else if ("FT".equals(name)) {
						attr.getValue(i);
					} else if ("DJOB".equals(name)) {
						djobName = attr.getValue(i);
					} else if ("MID".equals(name)) {
						String temp = attr.getValue(i);
						// The literal text "null", a null value and an empty value all become "".
						mid = "null".equals(temp) || null == temp || "".equals(temp) ? "" : attr.getValue(i);
					} else if ("MFROM".equals(name)) {
						String temp = attr.getValue(i);
						mfrom = "null".equals(temp) || null == temp || "".equals(temp) ? "" : attr.getValue(i);
					} else if ("MTO".equals(name)) {
						String temp = attr.getValue(i);
						mto = "null".equals(temp) || null == temp || "".equals(temp) ? "" : attr.getValue(i);
					} else if ("MSUB".equals(name)) {
						String temp = attr.getValue(i);
						msub = "null".equals(temp) || null == temp || "".equals(temp) ? "" : attr.getValue(i);
					} else if ("MRDATE".equals(name)) {
						String temp = attr.getValue(i);
						mrdate = "null".equals(temp) || null == temp || "".equals(temp) ? "" : attr.getValue(i);
					} else if ("MSDATE".equals(name)) {
						String temp = attr.getValue(i);
						msdate = "null".equals(temp) || null == temp || "".equals(temp) ? "" : attr.getValue(i);
					} else if ("MCC".equals(name)) {
						String temp = attr.getValue(i);
						mcc = "null".equals(temp) || null == temp || "".equals(temp) ? "" : temp;
					} else if ("MBCC".equals(name)) {
						String temp = attr.getValue(i);
						mbcc = "null".equals(temp) || null == temp || "".equals(temp) ? "" : temp;
					} else if ("MCLASS".equals(name)) {
						String temp = attr.getValue(i);
						mclass = "null".equals(temp) || null == temp || "".equals(temp) ? "" : temp;
					} else if ("FPMIT".equals(name)) {
						String temp = attr.getValue(i);
						fpmit = "null".equals(temp) || null == temp || "".equals(temp) ? "" : attr.getValue(i);
					} else if ("ETYPE".equals(name)) {
						String temp = attr.getValue(i);
						etype = "null".equals(temp) || null == temp || "".equals(temp) ? "" : attr.getValue(i);
					} else if ("AOSIZE".equals(name)) {
						String temp = attr.getValue(i);
						aosize = "null".equals(temp) || null == temp || "".equals(temp) ? 0 : Long.parseLong(temp);
					} else if ("FILE_SYSTEM_OBJECT_TYPE".equals(name)) {
						fileSystemObjectTypeText = attr.getValue(i);
					} else if ("FILE_SYSTEM_OBJECT_TARGET_PATH".equals(name)) {
						fileSystemObjectTargetPath = attr.getValue(i);
					} else if ("FILE_SYSTEM_OBJECT_TARGET_TYPE".equals(name)) {
						fileSystemObjectTargetTypeText = attr.getValue(i);
					} else if ("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH".equals(name)) {
						fileSystemObjectTargetCanonicalPath = attr.getValue(i);
					} else if ("MERGE_DELTA".equals(name)) {
						mergeDeltaText = "Y".equals(attr.getValue(i));
					} else if ("CN".equals(name)) {
						canonicalPath = attr.getValue(i);
					} else if ("EDN".equals(name)) {
						String encodedDisplayNameTagValue = attr.getValue(i);

						// EDN is always Base64-decoded, unlike the values below, which are decoded
						// only when their flag is "Y".
						encodedDisplayName = new String(Base64Codec.decode(encodedDisplayNameTagValue), "UTF8");
					} else if ("EMFROM".equals(name)) {
						emFrom = "Y".equals(attr.getValue(i));
					} else if ("EMTO".equals(name)) {
						emTo = "Y".equals(attr.getValue(i));
					} else if ("EMSUB".equals(name)) {
						emSub = "Y".equals(attr.getValue(i));
					} else if ("EMCC".equals(name)) {
						emCc = "Y".equals(attr.getValue(i));
					} else if ("EMBCC".equals(name)) {
						emBcc = "Y".equals(attr.getValue(i));
					} else if ("ESLTAR".equals(name)) {
						eSltar = "Y".equals(attr.getValue(i));
					} else if ("ESLTARC".equals(name)) {
						eSltarc = "Y".equals(attr.getValue(i));
					} else if ("CHKSUM".equals(name)) {
						String temp = attr.getValue(i);
						checksum = "null".equals(temp) || null == temp || "".equals(temp) ? 0 : Long.parseLong(temp);
					} else if ("FILE_TAG_VERSION".equals(name)) {
						String temp = attr.getValue(i);
						version = "null".equals(temp) || null == temp || "".equals(temp) ? 0 : Short.parseShort(temp);
					} else if ("RAW_FILE_CHECKSUM_VALUE".equals(name)) {
						String temp = attr.getValue(i);
						rfcvLong = "null".equals(temp) || null == temp || "".equals(temp) ? -1L : Long.parseLong(temp);
					} else if ("FILE_TAG_DELTA_BLOCK_SIZE".equals(name)) {
						String temp = attr.getValue(i);
						deltaBlockSize = "null".equals(temp) || null == temp || "".equals(temp) ? -1 : Integer.parseInt(temp);
					} else if ("FILE_TAG_FILE_ID".equals(name)) {
						String temp = attr.getValue(i);
						fileId = "null".equals(temp) || null == temp || "".equals(temp) ? -1L : Long.parseLong(temp);
					} else if ("ACSIZE".equals(name)) {
						String temp = attr.getValue(i);
						compressedSize = "null".equals(temp) || null == temp || "".equals(temp) ? 0 : Long.parseLong(temp);
					}
				}

				// Decoding runs after the loop because a flag attribute can come before or after
				// the value it marks, e.g. EMFROM="Y" before MFROM.
				if (en) {
					fileName = new String(Base64Codec.decode(fileName), "UTF8");
				}

				if (emFrom) {
					mfrom = new String(Base64Codec.decode(mfrom), "UTF8");
				}

				if (emTo) {
					mto = new String(Base64Codec.decode(mto), "UTF8");
				}

				if (emSub) {
					msub = new String(Base64Codec.decode(msub), "UTF8");
				}

				if (emCc) {
					mcc = new String(Base64Codec.decode(mcc), "UTF8");
				}

				if (emBcc) {
					mbcc = new String(Base64Codec.decode(mbcc), "UTF8");
				}

				if (eSltar) {
					fileSystemObjectTargetPath = new String(Base64Codec.decode(fileSystemObjectTargetPath), "UTF8");
				}

				if (eSltarc) {
					fileSystemObjectTargetCanonicalPath = new String(Base64Codec.decode(fileSystemObjectTargetCanonicalPath), "UTF8");
				}

				// S and O go straight to Long.parseLong, so an element without them fails on the
				// empty default.
				RestoreFile rf = new RestoreFile((short) 10150, y, djobName, fileName, t, checksum, c, true, Long.parseLong(s), Long.parseLong(o), j, 0, 0, b, mid, mfrom, mto, msub, mrdate, msdate, mcc, mbcc, mclass, fpmit, etype, Long.toString(aosize), "", System.currentTimeMillis(), 0, -1, false, -1, encodedDisplayName, rfcvLong);
				// Without FILE_SYSTEM_OBJECT_TYPE, the type is derived: 0 for a directory, 2 for
				// anything else.
				byte fileSystemObjectType = fileSystemObjectTypeText != null && !"".equals(fileSystemObjectTypeText) ? Byte.parseByte(fileSystemObjectTypeText) : (byte) -1;

				if (fileSystemObjectType == -1) {
					fileSystemObjectType = rf.isDir() ? (byte) 0 : (byte) 2;
				}

				// The path starts as "" and is never null here, so the outcome depends on the type
				// text: any non-empty text is parsed, and empty text gives 1.
				byte fileSystemObjectTargetType = fileSystemObjectTargetPath != null && !"".equals(fileSystemObjectTargetTypeText) ? Byte.parseByte(fileSystemObjectTargetTypeText) : (byte) 1;

				rf.setFileSystemObjectType(fileSystemObjectType);
				rf.setFileSystemObjectTargetPath(fileSystemObjectTargetPath);
				rf.setFileSystemObjectTargetCanonicalPath(fileSystemObjectTargetCanonicalPath);
				rf.setFileSystemObjectTargetType(fileSystemObjectTargetType);
				rf.setCanonicalPath(canonicalPath);
				rf.setFullBackupFileSize(z);
				rf.setFullCrypto(r);

				//This is used to set the version of the file integrity tag recorded
				rf.setVersion(version);

				//This is used to set the rfcvLong
				rf.setRawFileChecksumValue(rfcvLong);

				//This is used to set the delta block size
				rf.setDeltaBlockSize(deltaBlockSize);

				//This is used to set the file id
				rf.setFileID(fileId);

				//This is used to set the compressed size
				rf.setActualCompressedFileSize(compressedSize);

				// With Y="T", the header is written for every element and the name is recorded in
				// lastFileName.
				if ("T".equals(y)) {
					owner.lastFileName = fileName;

					currentFileSet.set(fileName, t, mid, mfrom, mto, msub, mrdate, msdate, mcc, mbcc, mclass, fpmit, etype, aosize, y, djobName, fileSystemObjectType, fileSystemObjectTargetPath, fileSystemObjectTargetCanonicalPath, fileSystemObjectTargetType, mergeDeltaText, canonicalPath, encodedDisplayName, version, rfcvLong, compressedSize);
					currentFileSet.addFile(rf);
				} else {
					// Otherwise the header is written only when the name changes, with Y forced to
					// "F"; e.g. three F elements with N="a.txt" in a row make one set() call and
					// three addFile calls.
					if (owner.lastSetName == null || !owner.lastSetName.equals(fileName)) {
						currentFileSet.set(fileName, t, mid, mfrom, mto, msub, mrdate, msdate, mcc, mbcc, mclass, fpmit, etype, aosize, "F", djobName, fileSystemObjectType, fileSystemObjectTargetPath, fileSystemObjectTargetCanonicalPath, fileSystemObjectTargetType, mergeDeltaText, canonicalPath, encodedDisplayName, version, rfcvLong, compressedSize);
					}

					currentFileSet.addFile(rf);
					owner.lastSetName = fileName;
				}
			}

			// Builds the message from N (the item) and R (the reason) and throws, which ends the
			// parse through the SAXException below.
			if ("ERROR".equals(eName)) {
				if (attr == null) {
					return;
				}

				String s = "";
				String r = "";
				int iMax = attr.getLength();

				for (int i = 0; i < iMax; i++) {
					String name = attr.getQName(i);

					if ("N".equals(name)) {
						s = attr.getValue(i);
					} else if ("R".equals(name)) {
						r = attr.getValue(i);
					}
				}

				throw new Exception("Fail to get " + s + " Error = " + r);
			}

			// Every element that is not INFO stops here, including F and D elements once they have
			// been processed.
			if (!"INFO".equals(eName)) {
				return;
			}

			if (attr == null) {
				return;
			}

			String r = "";
			int iMax = attr.getLength();

			// Only the first R attribute is used; without one, an empty string is reported.
			for (int i = 0; i < iMax; i++) {
				String name = attr.getQName(i);

				if ("R".equals(name)) {
					r = attr.getValue(i);
					break;
				}
			}

			owner.command.reporter.info(r);
		}
		catch (Exception e) {
			// Only the message is kept; the original exception and its stack are not chained.
			throw new SAXException(e.getMessage());
		}
	}

	/**
	 * Nothing happens at end tags; sets are built entirely in startElement.
	 */
	public void endElement(String uri, String localName, String qName){
	}

}
