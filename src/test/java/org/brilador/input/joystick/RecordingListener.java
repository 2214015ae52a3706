package org.brilador.input.joystick;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A caller's listener. Events can arrive while JoystickListener's constructor runs, before any
 * field of this class is set, so they go to a static queue.
 */
class RecordingListener extends JoystickListener {
  static final BlockingQueue<String> EVENTS = new LinkedBlockingQueue<String>();

  public void exceptionEvent(Exception e) {
    EVENTS.add("exception");
  }

  public void keyPressed(Joystick_KeyEvent evt) {
    EVENTS.add("pressed " + evt.getButton());
  }

  public void keyReleased(Joystick_KeyEvent evt) {
    EVENTS.add("released " + evt.getButton());
  }

  public void axisChange_moveX(Joystick_AxisEvent evt) {
    EVENTS.add("x " + evt.getValue());
  }

  public void axisChange_moveY(Joystick_AxisEvent evt) {
    EVENTS.add("y " + evt.getValue());
  }

  public void axisChange_moveZ(Joystick_AxisEvent evt) {
    EVENTS.add("z " + evt.getValue());
  }

  public void axisChange_Slider(Joystick_AxisEvent evt) {
    EVENTS.add("slider " + evt.getValue());
  }
}
