/*
 * Serializable record of one browser search; two entries are equal when their id and search text
 * match, so a different date alone does not make a different entry.
 */
package dk.meltatec.sponge.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A search of a browser. Two entries are the same entry when their id and search text match.
 */
public final class SearchEntry implements Serializable {

  private static final long serialVersionUID = 1L;

  private int id;
  private String search;
  private long date;

  public void setId(int id) {
    this.id = id;
  }

  public String getSearch() {
    return search;
  }

  public void setSearch(String search) {
    this.search = search;
  }

  public void setDate(long date) {
    this.date = date;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof SearchEntry)) {
      return false;
    }
    SearchEntry entry = (SearchEntry) other;
    // Objects.equals lets two entries with null search text still match when their ids are equal.
    return id == entry.id && Objects.equals(search, entry.search);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, search);
  }
}
