/*
 * Each constant keys one lazily created tracker, which is named after the constant.
 */
package dk.meltatec.sponge;

/**
 * The analytics trackers the app reports to.
 */
public enum TrackerId {
  APP_TRACKER
}
