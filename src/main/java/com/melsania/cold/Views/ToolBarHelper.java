/*
 * Wraps a caller's layout in a FrameLayout with a toolbar over it; getContentView returns that
 * assembled root. The order of steps in the constructor matters. The root is created first. The
 * caller's layout is then added with a top margin of the action-bar height, or zero when the theme
 * sets windowActionBarOverlay. The toolbar layout is inflated last, so it sits above the content.
 * The title slot and the right-side slots each hold a text view and an image view. Each slot
 * getter shows the view it returns and hides its partner, so calling a getter also chooses what
 * that slot displays.
 */
package com.melsania.cold.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;

public class ToolBarHelper {
    private Context mContext;

    private FrameLayout mContentView;

    private Toolbar mToolBar;

    private LayoutInflater mInflater;

    /**
     * The order of this array fixes the indexes read back in initUserView: 0 for the overlay flag
     * and 1 for the action-bar size.
     */
    private static int[] ATTRS = { R.attr.windowActionBarOverlay, R.attr.actionBarSize };

    private TextView toolbarRightText, toolbarRightText2, toolbarTitle, view;
    private ImageView toolbarRightImage, toolbarRightImage2, toolbarTitleImage;

    /*****
     * @param context
     * @param layoutId 自定义的布局文件ｉｄ
     */
    public ToolBarHelper(Context context, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        initContentView();
        initUserView(layoutId);
        initToolBar();
    }

    private void initContentView() {/* 父布局 */
        mContentView = new FrameLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView.setLayoutParams(params);
    }

    private void initToolBar() {
        // Inflating with mContentView as the root attaches the toolbar and returns the root
        // itself. The lookups below therefore search the whole tree, including the caller's
        // layout.
        View toolbar = mInflater.inflate(R.layout.toolbar, mContentView);
        mToolBar = (Toolbar) toolbar.findViewById(R.id.id_tool_bar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title_text);
        toolbarTitleImage =(ImageView) toolbar.findViewById(R.id.toolbar_title_image);
        toolbarRightText = (TextView) toolbar.findViewById(R.id.toolbar_right_text);
        toolbarRightImage = (ImageView) toolbar.findViewById(R.id.toolbar_right_image);
        toolbarRightText2 = (TextView) toolbar.findViewById(R.id.toolbar_right_text2);
        toolbarRightImage2 = (ImageView) toolbar.findViewById(R.id.toolbar_right_image2);
        // The view with id view is kept only when it is a TextView. Otherwise the field stays null
        // and getViewbar returns null.
        View view= toolbar.findViewById(R.id.view);
        if (view instanceof TextView)
            this.view =  (TextView) view;
    }

    private void initUserView(int layoutId) {
        View view = mInflater.inflate(layoutId, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 取出Android窗口Overlay属性
        TypedArray a = mContext.getTheme().obtainStyledAttributes(ATTRS);
        boolean isOverlay = a.getBoolean(0, false);
        // 取出ActionBar高度属性，传入第二个参数是用于当不存在此属性时的默认值
        int actionBarSize = (int) a.getDimension(1,
                (int) mContext.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
        // A TypedArray must be recycled after use; here that happens once both values have been
        // read.
        a.recycle();//用完需要回收
        // With a 168-pixel action bar and no overlay, the content starts 168 pixels down, so the
        // toolbar does not cover it. With overlay, the content starts at the top, under the
        // toolbar.
        params.topMargin = isOverlay ? 0 : actionBarSize;
        mContentView.addView(view, params);
    }

    public FrameLayout getContentView() {
        return mContentView;
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    public TextView getToolBarTitleText() {
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitleImage.setVisibility(View.GONE);
        return toolbarTitle;
    }

    public TextView getToolbarRightText() {
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbarRightImage.setVisibility(View.GONE);
        return toolbarRightText;
    }

    /**
     * Showing the image hides the first right-side text, so only one view of the pair is visible
     * at a time.
     */
    public ImageView getToolbarRightImage() {
        toolbarRightText.setVisibility(View.GONE);
        toolbarRightImage.setVisibility(View.VISIBLE);
        return toolbarRightImage;
    }
    public TextView getToolbarRightText2() {
        toolbarRightText2.setVisibility(View.VISIBLE);
        toolbarRightImage2.setVisibility(View.GONE);
        return toolbarRightText2;
    }

    public ImageView getToolbarRightImage2() {
        toolbarRightText2.setVisibility(View.GONE);
        toolbarRightImage2.setVisibility(View.VISIBLE);
        return toolbarRightImage2;
    }

    public ImageView getToolbarTitleImage() {
        toolbarTitle.setVisibility(View.GONE);
        toolbarTitleImage.setVisibility(View.VISIBLE);
        return toolbarTitleImage;
    }

    /**
     * The listener is called through a wrapper when the button is tapped, so it must be non-null
     * at that moment.
     */
    public void setNavigationClickListener(final OnNaviClickListener onNaviClickListener) {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNaviClickListener.click();
            }
        });
    }

    /**
     * isGone true hides the bar view and false shows it. The view is returned either way, or null
     * when the toolbar layout has no TextView with that id.
     */
    public TextView getViewbar(boolean isGone) {
        if (view == null)
            return null;
        if (isGone)
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
        return view;
    }

    public interface OnNaviClickListener {
        void click();
    }

    public Toolbar getmToolBar(){
        return mToolBar;
    }

}
