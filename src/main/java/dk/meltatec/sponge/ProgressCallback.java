/*
 * Carries the unsaved and saved counts, in that argument order.
 */
package dk.meltatec.sponge;

/**
 * Receives the entry counts whenever they change; it may be called from any thread.
 */
public interface ProgressCallback {
  void onProgress(int unsaved, int saved);
}
