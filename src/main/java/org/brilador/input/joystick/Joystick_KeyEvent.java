package org.brilador.input.joystick;

/**
 * A button going down or up. The button number is 1-based, as isButtonPressed counts.
 */
public class Joystick_KeyEvent {
  private int button;

  public Joystick_KeyEvent(int button) {
    this.button = button;
  }

  public int getButton() {
    return button;
  }
}
