package org.brilador.input.joystick;

/**
 * Polls the joystick in a daemon thread and turns its changes into the listener's events. An
 * exception while polling goes to exceptionEvent and ends the thread.
 */
public class JoystickThread extends Thread {

  private static final long POLL_PERIOD_MS = 20;

  private JoystickListener listener;
  private JoystickConnexion joystick;

  /**
   * Throws, as JoystickConnexion does, when there is no joystick.
   */
  public JoystickThread(JoystickListener listener) throws Exception {
    super("Joystick poll");
    this.joystick = new JoystickConnexion();
    this.listener = listener;
    listener.thread = this;
    setDaemon(true);
    start();
  }

  @Override
  public void run() {
    boolean[] buttons = new boolean[JoystickConnexion.NUM_BUTTONS];
    // X, Y, Z and slider, as last reported
    float[] axes = new float[4];
    try {
      while (true) {
        joystick.poll();
        boolean[] now = joystick.getButtons();
        for (int i = 0; i < now.length; i++) {
          if (now[i] != buttons[i]) {
            if (now[i]) {
              listener.keyPressed(new Joystick_KeyEvent(i + 1));
            } else {
              listener.keyReleased(new Joystick_KeyEvent(i + 1));
            }
          }
        }
        buttons = now;
        float[] values = { joystick.getTX(), joystick.getTY(), joystick.getTZ(), joystick.getSlider() };
        for (int i = 0; i < axes.length; i++) {
          float value = Math.abs(values[i]) < listener.getDeadZone() ? 0 : values[i];
          if (value != axes[i]) {
            axes[i] = value;
            fireAxis(i, new Joystick_AxisEvent(value));
          }
        }
        Thread.sleep(POLL_PERIOD_MS);
      }
    } catch (Exception e) {
      listener.exceptionEvent(e);
    }
  }

  private void fireAxis(int axis, Joystick_AxisEvent evt) {
    switch (axis) {
    case 0:
      listener.axisChange_moveX(evt);
      break;
    case 1:
      listener.axisChange_moveY(evt);
      break;
    case 2:
      listener.axisChange_moveZ(evt);
      break;
    default:
      listener.axisChange_Slider(evt);
    }
  }
}
