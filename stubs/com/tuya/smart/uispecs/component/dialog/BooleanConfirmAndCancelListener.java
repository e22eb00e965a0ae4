/** Stand-in for the UI library's dialog listener whose answers decide whether the dialog closes. */
package com.tuya.smart.uispecs.component.dialog;

public interface BooleanConfirmAndCancelListener {
    boolean onConfirm(Object o);

    boolean onCancel(Object o);
}
