/*
 * Stand-in for Google Analytics' tracker (a tracking service, not rebuilt): sending a hit logs it
 * under the tag "Analytics", so a run can read what would have been reported.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

  private final String name;

  public Tracker(String name) {
    this.name = name;
  }

  public void send(Map<String, String> hit) {
    // Drops all hit entries but category and action.
    Log.i("Analytics", name + " " + hit.get("category") + " / " + hit.get("action"));
  }
}
