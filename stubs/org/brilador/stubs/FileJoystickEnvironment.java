/*
 * STAND-IN for a joystick device: a JInput plugin, loaded by JInput when the JVM starts with
 * -Djinput.useDefaultPlugin=false -Djinput.plugins=org.brilador.stubs.FileJoystickEnvironment.
 * It offers one STICK controller (X, Y, RZ and SLIDER axes, two buttons) whose values are read
 * anew on every poll from the text file named by the system property joystick.state, one line:
 * "x y rz slider button1 button2", buttons 0 or 1. Without that property it offers no controller.
 */
package org.brilador.stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.java.games.input.AbstractComponent;
import net.java.games.input.AbstractController;
import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;
import net.java.games.input.Event;
import net.java.games.input.Rumbler;

public class FileJoystickEnvironment extends ControllerEnvironment {
  public static final String STATE_FILE_PROPERTY = "joystick.state";

  private final Controller[] controllers;

  public FileJoystickEnvironment() {
    String file = System.getProperty(STATE_FILE_PROPERTY);
    controllers = file == null ? new Controller[0] : new Controller[] { new FileStick(file) };
  }

  @Override
  public Controller[] getControllers() {
    return controllers;
  }

  @Override
  public boolean isSupported() {
    return true;
  }

  private static class FileStick extends AbstractController {
    private final String file;
    // the values of the state file's line, in its order
    private final float[] values;

    FileStick(String file) {
      this(file, new float[6]);
    }

    private FileStick(String file, float[] values) {
      super("File joystick", new Component[] {
          new FileComponent("x", Component.Identifier.Axis.X, values, 0),
          new FileComponent("y", Component.Identifier.Axis.Y, values, 1),
          new FileComponent("rz", Component.Identifier.Axis.RZ, values, 2),
          new FileComponent("slider", Component.Identifier.Axis.SLIDER, values, 3),
          new FileComponent("button 1", Component.Identifier.Button._0, values, 4),
          new FileComponent("button 2", Component.Identifier.Button._1, values, 5) },
          new Controller[0], new Rumbler[0]);
      this.file = file;
      this.values = values;
    }

    @Override
    public Type getType() {
      return Type.STICK;
    }

    /**
     * A file that can't be read or parsed fails the poll and leaves the last values.
     */
    @Override
    protected void pollDevice() throws IOException {
      float[] read = new float[values.length];
      try {
        String[] fields = Files.readAllLines(Paths.get(file)).get(0).trim().split("\\s+");
        for (int i = 0; i < read.length; i++) {
          read[i] = Float.parseFloat(fields[i]);
        }
      } catch (RuntimeException e) {
        throw new IOException("Bad joystick state line in " + file, e);
      }
      System.arraycopy(read, 0, values, 0, values.length);
    }

    @Override
    protected boolean getNextDeviceEvent(Event event) {
      return false;
    }
  }

  private static class FileComponent extends AbstractComponent {
    private final float[] values;
    private final int index;

    FileComponent(String name, Component.Identifier id, float[] values, int index) {
      super(name, id);
      this.values = values;
      this.index = index;
    }

    @Override
    protected float poll() {
      return values[index];
    }

    @Override
    public boolean isRelative() {
      return false;
    }
  }
}
