/*
 * Drives both joystick connexions and a listener through the state file that the joystick plugin
 * reads on every poll. plugStick creates that file at rest and names it in the joystick.state
 * property. Each test then writes a new line with move before polling. The listener test takes
 * events from RecordingListener's queue in the order the polling thread fires them: buttons first,
 * then X, Y, Z and slider.
 */
package org.brilador.input.joystick;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Through the stand-in joystick, which reads the state file on every poll.
 */
class JoystickTest {
  static Path state;

  @BeforeAll
  static void plugStick() throws Exception {
    state = Files.createTempFile("joystick", ".txt");
    state.toFile().deleteOnExit();
    move("0 0 0 0 0 0");
    System.setProperty("joystick.state", state.toString());
  }

  /** Replaced whole, so the polling thread never reads half a line. */
  static void move(String line) throws Exception {
    // Made in the state file's own directory, so the atomic move stays on one file system.
    Path tmp = Files.createTempFile(state.getParent(), "joystick", ".tmp");
    Files.writeString(tmp, line);
    Files.move(tmp, state, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
  }

  @Test
  void connexionReadsAxesSliderAndButtons() throws Exception {
    // Fields in order: x, y, rz, slider, button 1, button 2.
    move("0.5 -0.25 0.75 0.3 1 0");
    JoystickConnexion stick = new JoystickConnexion();
    stick.poll();
    assertEquals(0.5f, stick.getTX());
    assertEquals(-0.25f, stick.getTY());
    assertEquals(0.75f, stick.getTZ());
    assertEquals(0.3f, stick.getSlider());
    // getButtons is 0-based, while isButtonPressed counts from 1, so 0 and 3 fall outside the two
    // buttons and read false.
    assertArrayEquals(new boolean[] { true, false }, stick.getButtons());
    assertTrue(stick.isButtonPressed(1));
    assertFalse(stick.isButtonPressed(2));
    assertFalse(stick.isButtonPressed(0));
    assertFalse(stick.isButtonPressed(3));
  }

  @Test
  void winConnexionReadsAxesAndButtons() throws Exception {
    move("0.1 0.2 -1 0 0 1");
    JoystickConnexionWin stick = new JoystickConnexionWin();
    stick.poll();
    assertEquals(0.1f, stick.getTX());
    assertEquals(0.2f, stick.getTY());
    assertEquals(-1f, stick.getTZ());
    assertTrue(stick.isButtonPressed(2));
    assertFalse(stick.isButtonPressed(3));
  }

  static String next() throws InterruptedException {
    // Waits up to five seconds and returns null on timeout, which then fails the comparison.
    return RecordingListener.EVENTS.poll(5, TimeUnit.SECONDS);
  }

  @Test
  void listenerGetsEventsWithTheDeadZoneAsZero() throws Exception {
    // Starts at rest, matching the listener's initial zeros, so creating it fires nothing.
    move("0 0 0 0 0 0");
    new RecordingListener().setDeadZone(0.2f);
    // With a dead zone of 0.2, x at 0.15 counts as 0 and fires nothing, while y at 0.6 fires.
    move("0.15 0.6 0 0 1 0");
    assertEquals("pressed 1", next());
    assertEquals("y 0.6", next());
    // Y falls to 0.15 inside the dead zone and reports 0.0; the release comes first because each
    // poll handles buttons before axes.
    move("0.5 0.15 -0.7 0.9 0 0");
    assertEquals("released 1", next());
    assertEquals("x 0.5", next());
    assertEquals("y 0.0", next());
    assertEquals("z -0.7", next());
    assertEquals("slider 0.9", next());
  }
}
