/*
 * Base activity whose toolbar helpers all work through mToolBar, which initToolbar fills. Until
 * then the helpers do nothing. showLoading and hideLoading both go through the shared
 * LoadingDialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Base of the pages whose layout includes toolbar_top_view.
 */
public class BaseToolbarActivity extends Activity {
    protected View mToolBar;

    /**
     * Must run after setContentView, or findViewById finds nothing and mToolBar stays null.
     */
    protected void initToolbar() {
        mToolBar = findViewById(R.id.toolbar_top_view);
    }

    /**
     * The toolbar's left button closes the page.
     */
    public void setDisplayHomeAsUpEnabled() {
        if (mToolBar != null) {
            mToolBar.findViewById(R.id.iv_menu_left_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void hideTitleBarLine() {
        if (mToolBar != null) {
            mToolBar.findViewById(R.id.toolbar_line).setVisibility(View.GONE);
        }
    }

    public String getPageName() {
        // Uses the runtime class, so each subclass reports its own simple name.
        return getClass().getSimpleName();
    }

    public void showLoading() {
        LoadingDialog.show(this, R.string.loading);
    }

    public void hideLoading() {
        LoadingDialog.dismiss();
    }
}
