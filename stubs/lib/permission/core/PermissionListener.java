package lib.permission.core;

import java.util.List;

/**
 * Stand-in for the permission library's callback: onGranted gets the granted permissions and
 * whether they are all that was asked for; onDenied the refused ones.
 */
public interface PermissionListener {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
