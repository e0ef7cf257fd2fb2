/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant for code references.
 */
package id.co.mitalio.android;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="id.co.mitalio.android.permission.C2D_MESSAGE";
    }
}
