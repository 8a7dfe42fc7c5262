/*
 * Pairs a permission key with the key of its display name; both are fixed at construction and only
 * read afterwards.
 */
package by.milador.empires.core.common.storage;

public class CityPermissions {
  private final String key;
  private final String displayNameKey;

  public CityPermissions(String key, String displayNameKey) {
    this.key = key;
    this.displayNameKey = displayNameKey;
  }

  public String getKey() {
    return key;
  }

  public String getDisplayNameKey() {
    return displayNameKey;
  }
}
