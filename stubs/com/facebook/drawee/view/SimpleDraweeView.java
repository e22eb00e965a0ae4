/** Stand-in for Fresco's SimpleDraweeView: an ImageView that keeps the URI it is given (no download). */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {
    private Uri imageUri;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageURI(String uri) {
        setImageURI(uri == null ? null : Uri.parse(uri));
    }

    @Override
    public void setImageURI(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if (uri == null) {
            setImageDrawable(null);
        } else if ("res".equals(scheme)) {
            int resId = 0;
            try {
                resId = Integer.parseInt(uri.getLastPathSegment());
            } catch (NumberFormatException | NullPointerException ignored) {
            }
            if (resId != 0) {
                super.setImageResource(resId);
            } else {
                setImageDrawable(new ColorDrawable(Color.LTGRAY));
            }
        } else if ("android.resource".equals(scheme) || "file".equals(scheme) || "content".equals(scheme)) {
            super.setImageURI(uri);
        } else {
            // Any other scheme, such as http, shows a plain light-gray drawable here, whereas
            // Fresco would fetch and decode the image.
            setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
        imageUri = uri;
    }

    @Override
    public void setImageResource(int resId) {
        imageUri = null;
        super.setImageResource(resId);
    }
}
