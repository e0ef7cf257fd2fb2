/*
 * Checks under Robolectric that the app's generated resource and manifest constants resolve at
 * runtime. A helper asserts that each R field's id maps back to a resource of the same type and
 * name, then hands the ids to the drawable and raw tests. The permission test checks that
 * C2D_MESSAGE is signature-protected and requested by the app.
 */
package id.co.mitalio.android;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only public fields are read, and getInt(null) works because R fields are static; a field
     * named icon in R.drawable must resolve to id.co.mitalio.android:drawable/icon.
     */
    private int[] idsNamedAsTheirFields(Class<?> type) throws Exception {
        Field[] fields = type.getFields();
        int[] ids = new int[fields.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = fields[i].getInt(null);
            assertEquals("id.co.mitalio.android:" + type.getSimpleName() + "/" + fields[i].getName(),
                    context.getResources().getResourceName(ids[i]));
        }
        return ids;
    }

    @Test
    public void eachDrawableIdLoadsItsDrawable() throws Exception {
        for (int id : idsNamedAsTheirFields(R.drawable.class)) {
            assertNotNull(context.getDrawable(id));
        }
    }

    @Test
    public void eachRawIdOpensItsResource() throws Exception {
        for (int id : idsNamedAsTheirFields(R.raw.class)) {
            try (InputStream in = context.getResources().openRawResource(id)) {
                // A first read of -1 would mean an empty resource, so this requires at least one
                // byte.
                assertTrue(in.read() >= 0);
            }
        }
    }

    @Test
    public void appDeclaresAndRequestsItsSignaturePermission() throws Exception {
        PackageManager packages = context.getPackageManager();
        String name = Manifest.permission.C2D_MESSAGE;
        // An undeclared permission makes getPermissionInfo throw NameNotFoundException, which
        // fails the test.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, packages.getPermissionInfo(name, 0).getProtection());
        String[] requested = packages.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(requested).contains(name));
    }
}
