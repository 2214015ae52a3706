package org.brilador.input.joystick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * Runs in its own JVM, where the stand-in has no state file and so offers no controller.
 */
class NoJoystickTest {
  @Test
  void withoutJoystickConnexionsThrowAndListenerGetsExceptionEvent() {
    assertThrows(Exception.class, JoystickConnexion::new);
    assertThrows(Exception.class, JoystickConnexionWin::new);
    new RecordingListener();
    assertEquals("exception", RecordingListener.EVENTS.poll());
  }
}
