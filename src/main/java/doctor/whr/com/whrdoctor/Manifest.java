/*
 * Exposes the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package doctor.whr.com.whrdoctor;

public final class Manifest {

  public static final class permission {

    public static final String C2D_MESSAGE = "doctor.whr.com.whrdoctor.permission.C2D_MESSAGE";
  }
}
