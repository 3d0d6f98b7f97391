/*
 * Base fragment that holds an optional toolbar found inside the fragment's view. Its helpers fill
 * in the toolbar's title, menu and navigation button and the fixed slots in its layout (cancel,
 * right text, right and left icons, left title, pager tab), and it adds toast, loading and finish
 * helpers. initToolbar must run first: it caches the toolbar in mToolBar and switches mTitleColor,
 * which later picks the back icon. The title, subtitle, logo, navigation, menu and show/hide
 * helpers do nothing while mToolBar is null. The slot helpers dereference mToolBar and the child
 * they look up without checks, so they need a found toolbar whose layout contains that child.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.base.R;
import com.tuya.smart.uispecs.component.tab.PagerTab;

public abstract class ToolbarFragment extends Fragment {

    /**
     * Null until initToolbar finds the toolbar view. BaseFragment clears it in onDestroyView, so
     * each new view needs initToolbar again.
     */
    protected Toolbar mToolBar;
    /**
     * Stays white until initToolbar finds a toolbar, then becomes TOOLBAR_TEXT_COLOR.
     * setDisplayHomeAsUpEnabled(OnClickListener) reads it to choose the back icon.
     */
    protected int mTitleColor = Color.WHITE;
    private final static String TAG = "InternalFragment";
    /**
     * ARGB colour with a fully opaque alpha byte, applied to the title once a toolbar is found.
     */
    private static final int TOOLBAR_TEXT_COLOR = 0xFF303030;

    public ToolbarFragment() {

    }

    /**
     * Searches only while mToolBar is null, so a second call with another parent keeps the first
     * toolbar. When the toolbar is found, the custom toolbar_title TextView gets the colour if the
     * layout has one; otherwise the Toolbar's built-in title does. When it is not found, a warning
     * is logged and mTitleColor stays white.
     */
    protected void initToolbar(View parent) {
        if (mToolBar == null) {
            mToolBar = parent.findViewById(R.id.toolbar_top_view);
            if (mToolBar == null) {
                L.w(TAG, "BaseActivity.getToolbarTopView().Must include ToolbarTopView layout in content view");
            } else {
                mTitleColor = TOOLBAR_TEXT_COLOR;
                TextView titleTV = mToolBar.findViewById(R.id.toolbar_title);
                if (titleTV != null) {
                    titleTV.setTextColor(mTitleColor);
                } else {
                    mToolBar.setTitleTextColor(mTitleColor);
                }
            }
        }
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }


    /**
     * Follows the same precedence as initToolbar: the text goes to the toolbar_title child if
     * present, else to the Toolbar's own title.
     */
    protected void setTitle(String title) {
        if (mToolBar != null) {
            TextView titleTV = mToolBar.findViewById(R.id.toolbar_title);
            if (titleTV != null) {
                titleTV.setText(title);
            } else {
                mToolBar.setTitle(title);
            }
        }
    }

    protected void setSubTitle(String subTitle) {
        if (mToolBar != null) {
            mToolBar.setSubtitle(subTitle);
        }
    }

    protected void setLogo(Drawable logo) {
        if (mToolBar != null) {
            mToolBar.setLogo(logo);
        }
    }

    protected void setNavigationIcon(Drawable icon) {
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(icon);
        }
    }

    /**
     * inflateMenu adds the resource's items to the toolbar's current menu, so repeated calls add
     * the items again. A null listener keeps whatever click listener was set before.
     */
    protected void setMenu(@MenuRes int menu, final Toolbar.OnMenuItemClickListener listener) {
        if (mToolBar != null) {
            mToolBar.inflateMenu(menu);
            if (null != listener) {
                mToolBar.setOnMenuItemClickListener(listener);
            }
        }
    }

    protected void setMenu(@MenuRes int menu) {
        setMenu(menu, null);
    }

    /**
     * The default navigation click calls onBackPressed on the host activity, so the fragment must
     * be attached when the button is clicked.
     */
    protected void setDisplayHomeAsUpEnabled() {
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Picks BACK_WHITE only while mTitleColor is still Color.WHITE. Once initToolbar has found the
     * toolbar the colour is TOOLBAR_TEXT_COLOR, so BACK is used. The listener is passed to the
     * toolbar as given, null included.
     */
    protected void setDisplayHomeAsUpEnabled(OnClickListener onClickListener) {
        if (mToolBar != null) {
            if (mTitleColor == Color.WHITE) {
                mToolBar.setNavigationIcon(ToolbarIcon.BACK_WHITE.getResId());
            } else {
                mToolBar.setNavigationIcon(ToolbarIcon.BACK.getResId());
            }
            mToolBar.setNavigationOnClickListener(onClickListener);
        }
    }

    /**
     * Unlike the overload above, a null listener falls back to onBackPressed on the host activity.
     * The navigation button also gets a content description from the auto_test_toolbar_navigation
     * string.
     */
    protected void setDisplayHomeAsUpEnabled(@DrawableRes int navigationIcon,
                                             OnClickListener listener) {
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(navigationIcon);
            mToolBar.setNavigationContentDescription(getResources().getString(R.string.auto_test_toolbar_navigation));
            if (null != listener) {
                mToolBar.setNavigationOnClickListener(listener);
            } else {
                mToolBar.setNavigationOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
            }
        }
    }

    protected void setDisplayHomeAsCancel() {
        mToolBar.findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the tv_cancel child and returns it; a null listener leaves its earlier click listener
     * in place.
     */
    protected TextView setDisplayHomeAsCancel(final OnClickListener listener) {
        TextView textView = mToolBar.findViewById(R.id.tv_cancel);
        textView.setVisibility(View.VISIBLE);
        if (null != listener) {
            textView.setOnClickListener(listener);
        }
        return textView;
    }

    /**
     * 显示右上角文字按钮
     */
    protected TextView setDisplayRightRedSave(final OnClickListener listener) {
        // tv_right_color is shared with the two black-text variants. This method sets neither the
        // colour nor the drawables, so after a black variant the view keeps that variant's look.
        TextView textView = mToolBar.findViewById(R.id.tv_right_color);
        textView.setVisibility(View.VISIBLE);
        if (null != listener) {
            textView.setOnClickListener(listener);
        }
        return textView;
    }

    /**
     * 显示右上角黑色文字按钮，不带图标
     */
    protected TextView setDisplayRightBlackText(final OnClickListener listener) {
        // Clearing the compound drawables removes a red dot left by the variant below, so the same
        // view can switch between the two.
        TextView textView = mToolBar.findViewById(R.id.tv_right_color);
        textView.setTextColor(getResources().getColor(R.color.uispecs_text_color_title_second));
        //去掉文字四周的图标
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        textView.setVisibility(View.VISIBLE);
        if (null != listener) {
            textView.setOnClickListener(listener);
        }
        return textView;
    }

    /**
     * 显示右上角黑色文字按钮，右侧带小红点
     */
    protected TextView setDisplayRightBlackTextWithReddot(final OnClickListener listener) {
        TextView textView = mToolBar.findViewById(R.id.tv_right_color);
        textView.setTextColor(getResources().getColor(R.color.uispecs_text_color_title_second));
        //小红点放在文字右侧并上移5dp
        Drawable drawable = getResources().getDrawable(R.drawable.uispecs_shape_red_dot_8);
        // Must run before the bounds are changed, because setCompoundDrawablesWithIntrinsicBounds
        // sets the bounds from the drawable's intrinsic size and would undo the shift.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // Both edges move up by the same amount, so the dot keeps its height. If dp2px gives 10px,
        // an 8px-high dot goes from top 0 and bottom 8 to top -10 and bottom -2.
        drawable.getBounds().top = -DensityUtil.dp2px(getContext(), 5);
        drawable.getBounds().bottom = drawable.getBounds().bottom - DensityUtil.dp2px(getContext(), 5);
        textView.setVisibility(View.VISIBLE);
        if (null != listener) {
            textView.setOnClickListener(listener);
        }
        return textView;
    }

    /**
     * Fills the iv_menu_ipc slot; a null listener keeps the earlier one.
     */
    protected ImageView setDisplayToLeftFirstRightIcon(int resID,final OnClickListener listener) {
        ImageView imageView = mToolBar.findViewById(R.id.iv_menu_ipc);
        imageView.setImageResource(resID);
        imageView.setVisibility(View.VISIBLE);
        if (null != listener) {
            imageView.setOnClickListener(listener);
        }
        return imageView;
    }

    protected ImageView setDisplayToLeftSecondRightIcon(int resID,final OnClickListener listener) {
        ImageView imageView = mToolBar.findViewById(R.id.iv_menu_security);
        imageView.setImageResource(resID);
        imageView.setVisibility(View.VISIBLE);
        if (null != listener) {
            imageView.setOnClickListener(listener);
        }
        return imageView;
    }


    /**
     * Uses the same iv_menu_security slot as the resource-id overload above, so whichever runs
     * last sets the image.
     */
    protected ImageView setDisplayToLeftSecondRightIcon(ToolbarIcon icon, final OnClickListener listener) {
        ImageView imageView = mToolBar.findViewById(R.id.iv_menu_security);
        imageView.setImageResource(icon.getResId());
        imageView.setVisibility(View.VISIBLE);
        if (null != listener) {
            imageView.setOnClickListener(listener);
        }
        return imageView;
    }

    protected ImageView setDisplayRightIconFirst(ToolbarIcon icon, final OnClickListener listener) {
        ImageView imageView = mToolBar.findViewById(R.id.iv_menu_first);
        imageView.setImageResource(icon.getResId());
        imageView.setVisibility(View.VISIBLE);

        // Only ADD_PRIMARY_COLOR is tinted; any other icon clears the tint.
        if (icon == ToolbarIcon.ADD_PRIMARY_COLOR) {
            imageView.setColorFilter(getResources().getColor(R.color.primary_button_bg_color));
        } else {
            imageView.clearColorFilter();
        }
        if (null != listener) {
            imageView.setOnClickListener(listener);
        }
        return imageView;
    }

    /**
     * Does not touch the colour filter, so a tint left by an earlier ADD_PRIMARY_COLOR call on
     * iv_menu_first stays on the new image.
     */
    protected ImageView setDisplayRightIconFirst(@DrawableRes int icon, final OnClickListener listener) {
        ImageView imageView = mToolBar.findViewById(R.id.iv_menu_first);
        imageView.setImageResource(icon);
        imageView.setVisibility(View.VISIBLE);
        if (null != listener) {
            imageView.setOnClickListener(listener);
        }
        return imageView;
    }

    /**
     * Sets the listener even when it is null, replacing any earlier one; the resource-id overload
     * below keeps the earlier listener instead.
     */
    protected ImageView setDisplayRightIconSecond(ToolbarIcon icon, final OnClickListener listener) {
        ImageView imageView = mToolBar.findViewById(R.id.iv_menu_second);
        imageView.setImageResource(icon.getResId());
        if (icon == ToolbarIcon.ADD_PRIMARY_COLOR) {
            imageView.setColorFilter(getResources().getColor(R.color.primary_button_bg_color));
        } else {
            imageView.clearColorFilter();
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(listener);
        return imageView;
    }

    /**
     * Like the first-slot resource-id overload, this leaves any earlier tint on iv_menu_second in
     * place.
     */
    protected ImageView setDisplayRightIconSecond(@DrawableRes int icon, final OnClickListener listener) {
        ImageView imageView = mToolBar.findViewById(R.id.iv_menu_second);
        imageView.setImageResource(icon);

        imageView.setVisibility(View.VISIBLE);
        if (null != listener) {
            imageView.setOnClickListener(listener);
        }
        return imageView;
    }

    /**
     * Casts the toolbar's layout params to FrameLayout.LayoutParams, so the toolbar's parent must
     * hand out that type. The 10dp left margin is assigned rather than added, so repeat calls do
     * not grow it.
     */
    protected TextView setDisplayLeftTitle(OnClickListener listener){
        TextView leftTitleTv = mToolBar.findViewById(R.id.toolbar_left_title);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mToolBar.getLayoutParams();
        params.leftMargin = DensityUtil.dp2px(getContext(),10);
        mToolBar.setLayoutParams(params);
        leftTitleTv.setVisibility(View.VISIBLE);
        if (null != listener){
            leftTitleTv.setOnClickListener(listener);
        }
        return leftTitleTv;
    }

    /**
     * Does the same as setDisplayLeftTitle and also sets a 176dp right margin on the left title,
     * whose params must be Toolbar.LayoutParams.
     */
    protected TextView setDisplayLeftTitleWithMargin(OnClickListener listener){
        TextView leftTitleTv = mToolBar.findViewById(R.id.toolbar_left_title);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mToolBar.getLayoutParams();
        params.leftMargin = DensityUtil.dp2px(getContext(),10);
        mToolBar.setLayoutParams(params);
        Toolbar.LayoutParams titleParam = (Toolbar.LayoutParams) leftTitleTv.getLayoutParams();
        titleParam.rightMargin = DensityUtil.dp2px(getContext(),176);
        leftTitleTv.setLayoutParams(titleParam);
        leftTitleTv.setVisibility(View.VISIBLE);
        if (null != listener){
            leftTitleTv.setOnClickListener(listener);
        }
        return leftTitleTv;
    }

    /**
     * Shows the toolbar_pb tab strip, binds it to the given pager and returns it for further
     * setup.
     */
    protected PagerTab setPagerTabShow(ViewPager viewPager){
        PagerTab pagerTab = mToolBar.findViewById(R.id.toolbar_pb);
        pagerTab.setVisibility(View.VISIBLE);
        pagerTab.setViewPager(viewPager);
        return pagerTab;
    }

    /**
     * The name used as the prefix of each lifecycle log line in BaseFragment.
     */
    protected abstract String getPageName();

    /**
     * Keeps the image already set in the layout and sets the listener even when it is null; the
     * icon overloads below differ only by setting the image first.
     */
    protected ImageView setDisplayLeftFirstIcon(final OnClickListener listener) {
        ImageView imageView = mToolBar.findViewById(R.id.iv_menu_left_1);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(listener);
        return imageView;
    }

    protected ImageView setDisplayLeftSecondIcon(final OnClickListener listener) {
        ImageView imageView = mToolBar.findViewById(R.id.iv_menu_left_2);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(listener);
        return imageView;
    }

    protected ImageView setDisplayLeftFirstIcon(ToolbarIcon icon, final OnClickListener listener) {
        ImageView imageView = mToolBar.findViewById(R.id.iv_menu_left_1);
        imageView.setImageResource(icon.getResId());
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(listener);
        return imageView;
    }

    protected ImageView setDisplayLeftSecondIcon(ToolbarIcon icon, final OnClickListener listener) {
        ImageView imageView = mToolBar.findViewById(R.id.iv_menu_left_2);
        imageView.setImageResource(icon.getResId());
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(listener);
        return imageView;
    }


    protected void setDisplayRightPlaceHolder() {
        mToolBar.findViewById(R.id.iv_menu_placeholder).setVisibility(View.VISIBLE);
    }

    protected void hideToolBarView() {
        // The toolbar's own visibility decides, so a hide before attach or under a hidden parent holds.
        if (mToolBar != null && mToolBar.getVisibility() == View.VISIBLE) {
            mToolBar.setVisibility(View.GONE);
        }
    }

    protected void showToolBarView() {
        // Mirrors hideToolBarView: it restores VISIBLE from either GONE or INVISIBLE.
        if (mToolBar != null && mToolBar.getVisibility() != View.VISIBLE) {
            mToolBar.setVisibility(View.VISIBLE);
        }
    }

    public void showToast(int resId) {
        ToastUtil.showToast(getActivity(), resId);
    }

    /**
     * TextUtils.isEmpty covers both null and the empty string. Nothing is shown while the fragment
     * has no activity.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg) && getActivity() != null)
            ToastUtil.showToast(getActivity(), msg);
    }

    /**
     * getString resolves the resource through the fragment, so the fragment must be attached when
     * this is called.
     */
    public void showLoading(int resId) {
        LoadingDialogs.showInPageWithText(getActivity(), getString(resId));
    }

    public void showLoading() {
        LoadingDialogs.showInPage(getActivity());
    }

    public void hideLoading() {
        LoadingDialogs.dismissInPage();
    }

    /**
     * Does nothing when the fragment is not attached.
     */
    public void finishActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Returns true unless a subclass overrides it.
     */
    public boolean onBackDown() {
        return true;
    }

}
