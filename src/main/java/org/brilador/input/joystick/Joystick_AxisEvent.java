package org.brilador.input.joystick;

/**
 * An axis or slider that changed, with its new value (0 inside the dead zone).
 */
public class Joystick_AxisEvent {
  private float value;

  public Joystick_AxisEvent(float value) {
    this.value = value;
  }

  public float getValue() {
    return value;
  }
}
