/*
 * Holds the form state for a pooled destination on top of what CloudDestinationBean keeps: a list
 * of EditDestinationBean members, a pre-poolable destination ID and a ListDestinationsBean. The
 * member list can be set directly, or rebuilt from string IDs through the configured destination
 * manager. After that it can be searched or trimmed by ID. The three clone overloads all end in
 * the typed one. It copies the parent state first and then this class's values into a target, and
 * builds a fresh target when none is given.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.cbs.CbsConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EditDestinationBean$PooledDestinationBean extends CloudDestinationBean {
  private ListDestinationsBean listPooledDestinations;

  private long prePoolableDestinationID;

  /**
   * The destinations within one pool.
   */
  private List<EditDestinationBean> editDestinationBeanList;

  public EditDestinationBean$PooledDestinationBean() {
    this(
        false,
        new ListDestinationsBean(),
        -1,
        new ArrayList<EditDestinationBean>());
  }

  public EditDestinationBean$PooledDestinationBean(
      boolean cloudImmutable,
      ListDestinationsBean listPooledDestinations,
      long prePoolableDestinationID,
      List<EditDestinationBean> editDestinationBeanList) {
    super(cloudImmutable);
    this.listPooledDestinations = listPooledDestinations;
    this.prePoolableDestinationID = prePoolableDestinationID;
    this.editDestinationBeanList = editDestinationBeanList;
  }

  public ListDestinationsBean getListPooledDestinations() {
    return listPooledDestinations;
  }

  public void setListPooledDestinations(ListDestinationsBean listPooledDestinations) {
    this.listPooledDestinations = listPooledDestinations;
  }

  public long getPrePoolableDestinationID() {
    return prePoolableDestinationID;
  }

  public void setPrePoolableDestinationID(long prePoolableDestinationID) {
    this.prePoolableDestinationID = prePoolableDestinationID;
  }

  public List<EditDestinationBean> getEditDestinationBeanList() {
    return editDestinationBeanList;
  }

  public void setEditDestinationBeanList(List<EditDestinationBean> editDestinationBeanList) {
    this.editDestinationBeanList = editDestinationBeanList;
  }

  /**
   * The field is pointed at a new list before the loop, so the previous list object is not
   * modified. If an ID is not found, the exception comes after the field already refers to the new
   * list, which then holds only the beans resolved before that ID. Example: IDs ["a","x","b"] with
   * "x" unknown leave a list holding just the bean for "a". A null entry lookup result is treated
   * as not found.
   */
  public void setDestinationIDList(List<String> list) {
    editDestinationBeanList = new ArrayList<EditDestinationBean>();
    for (String id : list) {
      EditDestinationBean destinationById = CbsConfig.getDestinationManager().getDestinationById(id);
      if (destinationById != null) {
        editDestinationBeanList.add(destinationById);
      } else {
        throw new IllegalArgumentException(String.format("Destination (%s) is not found.", id));
      }
    }
  }

  /**
   * Scans the list in order, so with duplicate IDs the first match wins. A null or empty id
   * returns null without reading the list, the same result as no match.
   */
  public EditDestinationBean getEditDestinationBean(String id) {
    if (id == null || "".equals(id)) {
      return null;
    }

    for (EditDestinationBean bean : getEditDestinationBeanList()) {
      if (id.equals(bean.getID())) {
        return bean;
      }
    }

    return null;
  }

  /**
   * Removes at most one bean, the first whose ID matches, through the iterator so the list is
   * changed in place; later duplicates stay. A null or empty id does nothing.
   */
  public void removeEditDestinationBean(String id) {
    if (id == null || "".equals(id)) {
      return;
    }

    Iterator<EditDestinationBean> iterator = getEditDestinationBeanList().iterator();
    while (iterator.hasNext()) {
      EditDestinationBean bean = iterator.next();
      if (id.equals(bean.getID())) {
        iterator.remove();
        break;
      }
    }
  }

  /**
   * Copies into a newly built default bean, so the target starts with -1 and an empty member list
   * before this bean's values are written over it.
   */
  @Override
  public EditDestinationBean$PooledDestinationBean clone() {
    return clone(new EditDestinationBean$PooledDestinationBean());
  }

  /**
   * Takes any CloudDestinationBean to match the parent signature. A null target means a new copy
   * is made. A target of another subclass is refused with IllegalArgumentException rather than
   * partly filled.
   */
  @Override
  public EditDestinationBean$PooledDestinationBean clone(CloudDestinationBean target) {
    if (target == null) {
      return clone();
    } else if (target instanceof EditDestinationBean$PooledDestinationBean) {
      return clone((EditDestinationBean$PooledDestinationBean) target);
    } else {
      throw new IllegalArgumentException(
          "[PooledDestinationBean.clone] Incompatible type, PooledDestinationBean object is required.");
    }
  }

  /**
   * Parent state is copied first through super.clone, then the ID and the member list. The list
   * given to the target is whatever ListUtil.mergeClones returns for this bean's list and the
   * target's current one. A null target falls back to clone(), which calls back here with a fresh
   * instance, so the recursion stops after one step.
   */
  public EditDestinationBean$PooledDestinationBean clone(EditDestinationBean$PooledDestinationBean target) {
    if (target == null) {
      return clone();
    }
    super.clone(target);
    target.setPrePoolableDestinationID(getPrePoolableDestinationID());
    target.setEditDestinationBeanList(ListUtil.mergeClones(getEditDestinationBeanList(), target.getEditDestinationBeanList()));
    return target;
  }
}
