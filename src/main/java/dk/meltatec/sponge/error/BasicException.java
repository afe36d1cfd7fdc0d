package dk.meltatec.sponge.error;

/**
 * Basic exception that contains a message.
 */
public final class BasicException extends Exception {

  /**
   * Constructs a new BasicException.
   */
  public BasicException() {
  // Nothing required
  }

  /**
   * Constructs a new BasicException.
   * @param message The exception message.
   */
  public BasicException(final String message) {
    // The message is passed to Exception, so getMessage() returns it. The no-argument constructor
    // leaves it null.
    super(message);
  }
}
