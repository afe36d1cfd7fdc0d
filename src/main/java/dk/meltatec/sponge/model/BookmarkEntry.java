/*
 * Serializable record of one browser history row, filled through setters. Equality and hashing use
 * only the id and URL, so two entries with the same id and URL match even when their title,
 * visits, date or favicon differ.
 */
package dk.meltatec.sponge.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A history entry of a browser. Two entries are the same entry when their id and URL match.
 */
public final class BookmarkEntry implements Serializable {

  /**
   * Under Java serialization, keeping this value fixed lets earlier saved lists still load;
   * changing it makes them fail, and SavedDataStore then returns an empty list.
   */
  private static final long serialVersionUID = 1L;

  private int id;
  private String title;
  private String url;
  private int visits;
  private long date;
  private int bookmark;
  private byte[] favicon;

  public void setId(int id) {
    this.id = id;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setVisits(int visits) {
    this.visits = visits;
  }

  public void setDate(long date) {
    this.date = date;
  }

  public void setBookmark(int bookmark) {
    this.bookmark = bookmark;
  }

  public void setFavicon(byte[] favicon) {
    this.favicon = favicon;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof BookmarkEntry)) {
      return false;
    }
    BookmarkEntry entry = (BookmarkEntry) other;
    return id == entry.id && Objects.equals(url, entry.url);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, url);
  }
}
