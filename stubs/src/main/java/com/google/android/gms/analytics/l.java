/*
 * Stand-in for Google Analytics' event hit builder (a tracking service, not rebuilt): collects the
 * category and action of one event into a hit.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class l {

  private final Map<String, String> hit = new HashMap<>();

  public l a(String category) {
    hit.put("category", category);
    return this;
  }

  public l b(String action) {
    hit.put("action", action);
    return this;
  }

  public Map<String, String> a() {
    return new HashMap<>(hit);
  }
}
