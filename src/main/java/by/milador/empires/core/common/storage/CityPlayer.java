/*
 * Records one player's presence in a city: whether they are inside now, when they were first and
 * last seen in epoch milliseconds, and how many times they entered. markEntered and markLeft
 * switch presence and refresh the last-seen time. The setters write fields directly and skip those
 * rules.
 */
package by.milador.empires.core.common.storage;

import java.util.UUID;

public class CityPlayer {
  private final UUID id;
  private boolean present;
  private long firstSeenMs;
  private long lastSeenMs;
  private int visits;
  public CityPlayer(UUID id) {
    this.id = id;
    long now = System.currentTimeMillis();
    this.firstSeenMs = now;
    this.lastSeenMs = now;
    this.visits = 0;
    this.present = false;
  }

  public void touch() {
    this.lastSeenMs = System.currentTimeMillis();
  }

  /**
   * A visit counts only when the player was absent; two calls in a row raise visits from 0 to 1,
   * not 2, and the second only refreshes lastSeenMs.
   */
  public void markEntered() {
    if (!present) {
      present = true;
      visits++;
    }
    touch();
  }

  public void markLeft() {
    present = false;
    touch();
  }
  public UUID getId() {
    return id;
  }
  public boolean isPresent() {
    return present;
  }
  public long getFirstSeenMs() {
    return firstSeenMs;
  }
  public long getLastSeenMs() {
    return lastSeenMs;
  }
  public int getVisits() {
    return visits;
  }
  public void setPresent(final boolean present) {
    this.present = present;
  }
  public void setFirstSeenMs(final long firstSeenMs) {
    this.firstSeenMs = firstSeenMs;
  }
  public void setLastSeenMs(final long lastSeenMs) {
    this.lastSeenMs = lastSeenMs;
  }
  public void setVisits(final int visits) {
    this.visits = visits;
  }
}
