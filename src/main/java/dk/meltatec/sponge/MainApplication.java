/*
 * Keeps the application context in a static field once onCreate runs, and creates analytics
 * trackers lazily, one for each TrackerId.
 */
package dk.meltatec.sponge;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;
import java.util.Map;

/**
 * The application; it hands out the application context and the analytics trackers.
 */
public final class MainApplication extends Application {

  private static Context appContext;
  private final Map<TrackerId, Tracker> trackers = new EnumMap<>(TrackerId.class);

  @Override
  public void onCreate() {
    super.onCreate();
    appContext = getApplicationContext();
  }

  public static Context getAppContext() {
    // Returns null until the application's onCreate has run.
    return appContext;
  }

  /**
   * Gets the tracker of an id, created on first use.
   */
  public Tracker getTracker(TrackerId trackerId) {
    // Each tracker is named after its enum constant, for example APP_TRACKER, and later calls
    // return the same instance.
    return trackers.computeIfAbsent(trackerId, id -> new Tracker(id.name()));
  }
}
