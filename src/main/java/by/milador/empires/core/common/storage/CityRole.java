/*
 * A named role with a set of permission strings and a tax share, reporting each change that takes
 * effect through a dirty callback that the owning City sets. The permission "all" acts as a
 * wildcard in hasPermission.
 */
package by.milador.empires.core.common.storage;

import java.util.HashSet;
import java.util.Set;

public class CityRole {
  private final String name;
  private final Set<String> perms;
  private final boolean removable;
  private double taxShare = 0.0;

  private transient Runnable dirtyCallback = () -> {};

  public CityRole(String name, boolean removable) {
    this.name = name;
    this.removable = removable;
    this.perms = new HashSet<>();
  }

  public void setDirtyCallback(Runnable cb) { this.dirtyCallback = (cb != null) ? cb : () -> {}; }
  private void dirty() { dirtyCallback.run(); }

  /**
   * dirty() fires only when the set actually changes, so adding a permission already held or
   * removing one not held is silent.
   */
  public void addPermission(String perm) { if (perms.add(perm)) dirty(); }
  public void removePermission(String perm) { if (perms.remove(perm)) dirty(); }
  public boolean hasPermission(String perm) { return perms.contains("all") || perms.contains(perm); }

  /**
   * Clamps to the range 0 to 1: 1.5 is stored as 1.0 and -0.2 as 0.0.
   */
  public void setTaxShare(double taxShare) {
    if (taxShare < 0.0) taxShare = 0.0;
    if (taxShare > 1.0) taxShare = 1.0;
    this.taxShare = taxShare;
    dirty();
  }

  public String getName() {
    return name;
  }
  public Set<String> getPerms() {
    return perms;
  }
  public boolean isRemovable() {
    return removable;
  }
  public double getTaxShare() {
    return taxShare;
  }
  public Runnable getDirtyCallback() {
    return dirtyCallback;
  }
}
