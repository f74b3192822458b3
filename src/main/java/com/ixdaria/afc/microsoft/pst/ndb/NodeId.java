/*
 * Splits a 32-bit node id into a type in the low five bits and an index in the rest. encode
 * rebuilds the raw value, and getValue, getId and both writeTo overloads go through it. The named
 * constants are built from raw ids. describe maps a raw id to a label and appends the type decoded
 * from its low bits.
 */
package com.ixdaria.afc.microsoft.pst.ndb;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.sharepoint.VariableByteArray;

/**
 * NID (Node ID)
 *
 * NID - A 32-bit value, where:
 *     - The lower 5 bits represent the NID Type (NID_TYPE)
 *     - The remaining bits represent the NID Index (NID_INDEX).
 *
 * In this implementation NID consists of two parts- type and index
 */
public class NodeId extends SizeProvider {
  public final static NodeId MESSAGE_STORE = new NodeId(0x21);
  public final static NodeId NAME_TO_ID_MAP = new NodeId(0x61);
  public final static NodeId ROOT_FOLDER = new NodeId(0x122);
  public final static NodeId SEARCH_MANAGEMENT_QUEUE = new NodeId(0x1e1);
  public final static NodeId SEARCH_ACTIVITY_LIST = new NodeId(0x201);
  public final static NodeId HIERARCHY_TABLE_TEMPLATE = new NodeId(0x60d);
  public final static NodeId CONTENTS_TABLE_TEMPLATE = new NodeId(0x60e);
  public final static NodeId ASSOC_CONTENTS_TABLE_TEMPLATE = new NodeId(0x60f);
  public final static NodeId SEARCH_CONTENTS_TABLE_TEMPLATE = new NodeId(0x610);
  public final static NodeId RECIPIENT_TABLE = new NodeId(0x692);
  public final static NodeId ATTACHMENT_TABLE = new NodeId(0x671);
  public final static NodeId SPAM_SEARCH_FOLDER = new NodeId(0x2223);

  private NidType type;
  private int index;

  public NodeId(int nid) {
    // The 0x1f mask keeps the low five bits; for 0x122 this gives 2.
    this.type = NidType.getInstance(nid & 0x1f);
    // This is a signed shift: 0x122 >> 5 gives 9, and a negative nid keeps its sign in the index.
    this.index = nid >> 5;
  }

  /**
   * Both values are stored without a range check. The index must fit in 27 bits, or encode loses
   * its top bits.
   */
  public NodeId(NidType type, int index) {
    this.type = type;
    this.index = index;
  }

  public NidType getType() {
    return type;
  }

  public int getIndex() {
    return index;
  }

  public int encode() {
    // For index 9 with a type id of 2, 9 << 5 is 288, and 288 | 2 gives back 0x122. Index bits
    // above bit 26 are shifted out.
    return (index << 5) | type.getId();
  }

  /** The encoded nid, as the flattened sharepoint PST writer calls it. */
  public int getValue() {
    return encode();
  }

  /** The encoded nid, as the flattened sharepoint PST writer calls it. */
  public int getId() {
    return encode();
  }

  public void writeTo(PstVariableByteArray buffer) {
    buffer.write(encode());
  }

  public void writeTo(VariableByteArray buffer) {
    buffer.write(encode());
  }

  @Override
  public long getSize() {
    // The size is fixed whatever the value. NodeIndexEntry adds it once for the node id and once
    // for the parent.
    return 4; // nid 32-bit
  }

  public static String describe(int nid) {
    String desc;
    // The switch is on the raw encoded value, not on type and index, and it knows more ids than
    // the constants above. Any unmatched id gets a hex label instead.
    switch (nid) {
      case 0x21:
        desc = "NID_MESSAGE_STORE";
        break;
      case 0x61:
        desc = "NID_NAME_TO_ID_MAP";
        break;
      case 0xa1:
        desc = "NID_NORMAL_FOLDER_TEMPLATE";
        break;
      case 0xc1:
        desc = "NID_SEARCH_FOLDER_TEMPLATE";
        break;
      case 0x122:
        desc = "NID_ROOT_FOLDER";
        break;
      case 0x1e1:
        desc = "NID_SEARCH_MANAGEMENT_QUEUE";
        break;
      case 0x201:
        desc = "NID_SEARCH_ACTIVITY_LIST";
        break;
      case 0x60d:
        desc = "NID_HIERARCHY_TABLE_TEMPLATE";
        break;
      case 0x60e:
        desc = "NID_CONTENTS_TABLE_TEMPLATE";
        break;
      case 0x60f:
        desc = "NID_ASSOC_CONTENTS_TABLE_TEMPLATE";
        break;
      case 0x610:
        desc = "NID_SEARCH_CONTENTS_TABLE_TEMPLATE";
        break;
      case 0x671:
        desc = "NID_ATTACHMENT_TABLE";
        break;
      case 0x692:
        desc = "NID_RECIPIENT_TABLE";
        break;
      case 0x2223:
        desc = "NID_SPAM_SEARCH_FOLDER";
        break;
      case 0x8022:
        desc = "NID_IPM_SUBTREE";
        break;
      case 0x8042:
        desc = "NID_SEARCH_FOLDER_OBJECTS";
        break;
      case 0x8062:
        desc = "NID_DELETED_ITEMS";
        break;
      default:
        desc = "Unknown NID 0x" + Integer.toHexString(nid);
        break;
    }
    // The type is decoded from the raw id again here, so unknown ids also get a type suffix.
    return desc + " (type:" + NidType.getInstance(nid & 0x1f) + ")";
  }
}
