// Stand-in for the PermissionGen library (kr.co.namee.permissiongen, not served): requests runtime permissions through the Activity API and calls the @PermissionSuccess or @PermissionFail method for the request code.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {

    public final Activity activity;
    public int requestCode;
    public String[] permissions = new String[0];

    public PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Asks only for the permissions not yet held; when all are held the success method runs at
     * once.
     */
    public void request() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invoke(activity, requestCode, true);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * To be called from the activity's onRequestPermissionsResult. An answer with no results (a
     * cancelled request) counts as denied.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // The library fails only when some result is denied, so an answer with no results runs the
        // success method there. In this stub the same answer runs the fail method.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        invoke(activity, requestCode, granted);
    }

    public static void invoke(Object target, int requestCode, boolean granted) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (matches(method, requestCode, granted) && method.getParameterTypes().length == 0) {
                    method.setAccessible(true);
                    try {
                        method.invoke(target);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                    return;
                }
            }
        }
    }

    public static boolean matches(Method method, int requestCode, boolean granted) {
        for (Annotation annotation : method.getDeclaredAnnotations()) {
            if (granted && annotation instanceof PermissionSuccess && ((PermissionSuccess) annotation).requestCode() == requestCode) {
                return true;
            }
            if (!granted && annotation instanceof PermissionFail && ((PermissionFail) annotation).requestCode() == requestCode) {
                return true;
            }
        }
        return false;
    }
}
