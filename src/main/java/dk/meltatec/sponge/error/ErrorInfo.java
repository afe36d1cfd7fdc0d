/*
 * Package-private immutable pair of an integer code and its message text.
 */
package dk.meltatec.sponge.error;

/**
 * An application specific error code with its message.
 */
final class ErrorInfo {

  final int code;
  final String message;

  ErrorInfo(final int code, final String message) {
    this.code = code;
    this.message = message;
  }
}
