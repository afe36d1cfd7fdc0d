/*
 * Checks that CodedException keeps its code in error.code, its message and a cause, with a null
 * cause from the two-argument constructor, and that BasicException keeps its message.
 */
package dk.meltatec.sponge.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CodedExceptionTest {

  @Test
  public void exceptionsCarryCodeMessageAndCause() {
    Exception cause = new IllegalStateException();
    CodedException withCause = new CodedException(7, "failed", cause);
    assertEquals(7, withCause.error.code);
    assertEquals("failed", withCause.getMessage());
    assertSame(cause, withCause.getCause());
    assertNull(new CodedException(8, "failed").getCause());
    assertEquals("basic", new BasicException("basic").getMessage());
  }
}
