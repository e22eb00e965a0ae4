/** Stand-in for the UI library's family dialogs, built on android.app.AlertDialog. */
package com.tuya.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FamilyDialogUtils {

    public interface ConfirmListener {
        void onConfirmClick();
    }

    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface SaveListener {
        boolean onSave(String text);

        void onCancel();
    }

    public interface SingleChooseListener {
        void onChoose(int index);

        void onCancelClick();
    }

    public interface SimpleChooseReturnListener {
        void onChoose(Map<Integer, String> result);
    }

    private FamilyDialogUtils() {
    }

    private static AlertDialog.Builder builder(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        return builder;
    }

    private static String orDefault(Context context, String text, int defaultRes) {
        return TextUtils.isEmpty(text) ? context.getString(defaultRes) : text;
    }

    private static Dialog show(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** One button "OK": onConfirmClick. */
    public static Dialog showConfirmDialog(Context context, String title, String message, final ConfirmListener listener) {
        return show(builder(context, title, message)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (listener != null) {
                        listener.onConfirmClick();
                    }
                }));
    }

    /** One button "OK": onConfirmClick; back: onCancelClick. */
    public static Dialog a(Context context, String title, String message, ConfirmAndCancelListener listener) {
        return a(context, title, message, null, null, listener);
    }

    /** One button confirmText: onConfirmClick; back: onCancelClick. */
    public static Dialog a(Context context, String title, String message, String confirmText, ConfirmAndCancelListener listener) {
        return a(context, title, message, confirmText, null, listener);
    }

    /** Positive confirmText: onConfirmClick; negative cancelText (only when given): onCancelClick; back: onCancelClick. */
    public static Dialog a(Context context, String title, String message, String confirmText, String cancelText,
                           final ConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = builder(context, title, message)
                .setPositiveButton(orDefault(context, confirmText, android.R.string.ok), (d, w) -> {
                    if (listener != null) {
                        listener.onConfirmClick();
                    }
                });
        DialogInterface.OnClickListener cancel = (d, w) -> {
            if (listener != null) {
                listener.onCancelClick();
            }
        };
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, cancel);
        }
        builder.setOnCancelListener(d -> cancel.onClick(d, DialogInterface.BUTTON_NEGATIVE));
        return show(builder);
    }

    /**
     * Positive confirmText: onConfirm(dialog); negative cancelText (only when given), or back when
     * cancelable: onCancel(dialog). The dialog closes when the listener returns true (or is null).
     */
    public static Dialog a(Context context, String title, String message, String confirmText, String cancelText,
                           boolean cancelable, final BooleanConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = builder(context, title, message)
                .setPositiveButton(orDefault(context, confirmText, android.R.string.ok), null)
                .setCancelable(cancelable);
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, null);
        }
        if (listener != null) {
            builder.setOnCancelListener(listener::onCancel);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener == null || listener.onConfirm(dialog)) {
                dialog.dismiss();
            }
        });
        if (!TextUtils.isEmpty(cancelText)) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (listener == null || listener.onCancel(dialog)) {
                    dialog.dismiss();
                }
            });
        }
        return dialog;
    }

    /** A list of items: a tap calls onChoose(index); button "Cancel" or back: onCancelClick. */
    public static Dialog a(Context context, String[] items, final SingleChooseListener listener) {
        DialogInterface.OnClickListener cancel = (d, w) -> {
            if (listener != null) {
                listener.onCancelClick();
            }
        };
        return show(new AlertDialog.Builder(context)
                .setItems(items, (d, which) -> {
                    if (listener != null) {
                        listener.onChoose(which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, cancel)
                .setOnCancelListener(d -> cancel.onClick(d, DialogInterface.BUTTON_NEGATIVE)));
    }

    /**
     * Lists each page's image URIs (the page's current object checked); a tap on a URI of page p
     * closes the dialog and calls onChoose({p: uri}). Button "Cancel" only closes.
     */
    public static Dialog showChooseDialog(Context context, List<ContentViewPagerBean> pages,
                                          final SimpleChooseReturnListener listener) {
        final List<String> uris = new ArrayList<>();
        final List<Integer> pageOf = new ArrayList<>();
        int checked = -1;
        String title = null;
        for (int p = 0; p < pages.size(); p++) {
            ContentViewPagerBean page = pages.get(p);
            if (title == null) {
                title = page.getTitle();
            }
            if (!(page.getContentTypeViewBean() instanceof ContentTypeChooseImageBean)) {
                continue;
            }
            ContentTypeChooseImageBean bean = (ContentTypeChooseImageBean) page.getContentTypeViewBean();
            if (bean.getImageUris() == null) {
                continue;
            }
            for (String uri : bean.getImageUris()) {
                if (checked < 0 && uri != null && uri.equals(bean.getCurrentObject())) {
                    checked = uris.size();
                }
                uris.add(uri);
                pageOf.add(p);
            }
        }
        return show(builder(context, title, null)
                .setSingleChoiceItems(uris.toArray(new String[0]), checked, (d, which) -> {
                    d.dismiss();
                    if (listener != null) {
                        Map<Integer, String> result = new HashMap<>();
                        result.put(pageOf.get(which), uris.get(which));
                        listener.onChoose(result);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null));
    }

    /**
     * An EditText (id android.R.id.edit) with hint and text. Button "OK": onSave(text), the dialog
     * closes only when it returns true. Button "Cancel" or back: onCancel().
     */
    public static Dialog showInputDialog(Context context, String title, String message, String hint, String text,
                                         final SaveListener listener) {
        final EditText editText = new EditText(context);
        editText.setId(android.R.id.edit);
        editText.setSingleLine(true);
        editText.setHint(hint);
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
        DialogInterface.OnClickListener cancel = (d, w) -> {
            if (listener != null) {
                listener.onCancel();
            }
        };
        final AlertDialog dialog = builder(context, title, message)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, cancel)
                .setOnCancelListener(d -> cancel.onClick(d, DialogInterface.BUTTON_NEGATIVE))
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener == null || listener.onSave(editText.getText().toString())) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Shows the view; one button cancelText: onCancel() (a null listener just closes). cancelable:
     * back closes (calling onCancel); cancelOnTouchOutside: a touch outside does too.
     */
    public static Dialog showCustomViewDialog(Context context, String title, String cancelText, boolean cancelable,
                                              boolean cancelOnTouchOutside, View view, final CancelListener listener) {
        DialogInterface.OnClickListener cancel = (d, w) -> {
            if (listener != null) {
                listener.onCancel();
            }
        };
        AlertDialog dialog = builder(context, title, null)
                .setView(view)
                .setNegativeButton(orDefault(context, cancelText, android.R.string.cancel), cancel)
                .setOnCancelListener(d -> cancel.onClick(d, DialogInterface.BUTTON_NEGATIVE))
                .create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
