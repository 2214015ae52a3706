/*
 * Abstract receiver for joystick events: subclasses implement the callbacks, and the constructor
 * creates a JoystickThread given this listener. If that creation throws, the constructor passes
 * the exception to exceptionEvent instead of rethrowing it.
 */
package org.brilador.input.joystick;

public abstract class JoystickListener {

  JoystickThread thread;
  float deadZone=0.1f;
  
  public JoystickListener() {
    super();
    try {
        new JoystickThread(this);
    } catch (Exception e) {
      // exceptionEvent runs before the subclass's field initializers and constructor body have
      // run.
      this.exceptionEvent(e);
    }
  }
  
  public void setDeadZone(float value) {
    this.deadZone = value;
  }
  public float getDeadZone() {
    return this.deadZone;
  }
  
  public abstract void exceptionEvent(Exception e);
  public abstract void keyPressed(Joystick_KeyEvent evt);
  public abstract void keyReleased(Joystick_KeyEvent evt);
  public abstract void axisChange_moveX(Joystick_AxisEvent evt);
  public abstract void axisChange_moveY(Joystick_AxisEvent evt);
  public abstract void axisChange_moveZ(Joystick_AxisEvent evt);
  public abstract void axisChange_Slider(Joystick_AxisEvent evt);
}
