/*
 * Declares one custom permission name as a string constant.
 */
package galtenor.com.androidpatcher;

public final class Manifest {
  public static final class permission {
    public static final String qc = "getui.permission.GetuiService.com.BriroTia.qc";
  }
}
