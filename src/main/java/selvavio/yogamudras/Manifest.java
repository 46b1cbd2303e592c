/*
 * Holds one custom permission name as a string constant for use in code.
 */
package selvavio.yogamudras;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "selvavio.yogamudras.permission.C2D_MESSAGE";
  }
}
