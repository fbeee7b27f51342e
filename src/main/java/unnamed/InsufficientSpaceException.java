/*
 * Extends IOException, so code that catches IOException also catches this; it carries only a
 * message.
 */
package unnamed;

import java.io.IOException;

/** There is not enough free storage to write what was asked. */
public class InsufficientSpaceException extends IOException {
    public InsufficientSpaceException(String message) {
        super(message);
    }
}
