package dk.meltatec.sponge.error;

/**
 * Exception that contains an application specific error code and a error message.
 */
public final class CodedException extends Exception {

  /**
   * This is set once by the constructor and holds the code and message given at creation.
   */
  ErrorInfo error;

  /**
   * Creates a new CodedException.
   *
   * @param error The error.
   */
  private CodedException(ErrorInfo error) {
    // A null cause leaves getCause() returning null.
    this(error, null);
  }

  /**
   * Creates a new CodedException.
   *
   * @param errorCode The error code.
   * @param message The error message.
   */
  public CodedException(final int errorCode, final String message) {
    this(new ErrorInfo(errorCode, message));
  }

  /**
   * Creates a new CodedException.
   *
   * @param error The error.
   * @param cause The cause.
   */
  private CodedException(ErrorInfo error, Exception cause) {
    // The public constructors always pass a new ErrorInfo, so error is non-null here. Its message
    // becomes getMessage().
    super(error.message, cause);
    this.error = error;
  }

  /**
   * Creates a new CodedException.
   *
   * @param errorCode The error code.
   * @param message The error message.
   * @param cause The causing exception.
   */
  public CodedException(final int errorCode, final String message, final Exception cause) {
    this(new ErrorInfo(errorCode, message), cause);
  }
}
