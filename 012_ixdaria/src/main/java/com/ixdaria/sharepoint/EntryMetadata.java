/*
 * Serialized metadata for one element: its relative path, display relative path, indexed
 * dependency info and description, each held as ElementData. The package constructor builds them
 * from an entry by loading the entity and collecting dependencies once, reusing that list for both
 * the info and the description; loadEntry restores them key by key from stored attributes.
 * serialize writes all four under the keys loadEntry reads.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class EntryMetadata extends AbstractMetadata {

  private ElementData rPath;
  private ElementData dRPath;
  private ElementData indexInfo;
  private ElementData data;

  public EntryMetadata() {
  }

  EntryMetadata(ElementEntry entry)
      throws ServiceException2, InterruptedException {
    // The loaded context feeds both getDependencies and the two strings built below.
    SerializableEntity context = entry.element.getEntity().load(entry.element, 1, new SerializationMode(0), true);
    // true makes the logger record every resolved dependency while this metadata is built.
    List dependencies = entry.element.getDependencies(context, true);

    // RPath
    SerializationMode dl = new SerializationMode(2);

    ElementData rp = new ElementData();
    rp.set(dl, entry.rPath);
    this.setRPath(rp);

    // DRPath
    ElementData drp = new ElementData();
    drp.set(dl, entry.dispRPath);
    this.setDRPath(drp);

    // IInfo
    ElementData indexInfo = new ElementData();
    indexInfo.set(dl, entry.element.getDependencyString(context, dependencies));
    this.setIndexInfo(indexInfo);

    // Data
    ElementData temp = new ElementData();
    temp.set(dl, entry.element.buildDescription(context, dependencies));
    this.setData(temp);
  }

  @Override
  protected void loadEntry(SerializationMode dl, Attributes2 attrs, String key) {
    if (key.equals("RPath")) {
      ElementData rp = new ElementData();
      rp.load(dl, attrs.get(key));
      this.setRPath(rp);
    } else if (key.equals("DRPath")) {
      ElementData drp = new ElementData();
      drp.load(dl, attrs.get(key));
      this.setDRPath(drp);
    } else if (key.equals("IInfo")) {
      ElementData indexInfo = new ElementData();
      indexInfo.load(dl, attrs.get(key));
      this.setIndexInfo(indexInfo);
    } else if (key.equals("Data")) {
      ElementData temp = new ElementData();
      temp.load(dl, attrs.get(key));
      this.setData(temp);
    }
  }

  @Override
  public String serialize() {
    Attributes2 attrs = new Attributes2();

    attrs.put("RPath", rPath.toValue());
    attrs.put("DRPath", dRPath.toValue());
    attrs.put("IInfo", indexInfo.toValue());
    attrs.put("Data", data.toValue());

    return attrs.toString();
  }

  private void setRPath(ElementData rPath) {
    this.rPath = rPath;
  }

  private void setDRPath(ElementData dRPath) {
    this.dRPath = dRPath;
  }

  private void setIndexInfo(ElementData indexInfo) {
    this.indexInfo = indexInfo;
  }

  private void setData(ElementData data) {
    this.data = data;
  }

}
