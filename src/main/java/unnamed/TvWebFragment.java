/*
 * Builds its view in code: a vertical layout with a title text above a WebView that fills the rest
 * of the space. Both values come from the fragment arguments, so the fragment must be created with
 * arguments that hold "Title" and "Uri". The WebView lives only as long as the view.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A web page on the TV: the "Title" argument above the page at the "Uri" argument (an app asset or
 * a web address). The page takes focus, so the D-pad scrolls it.
 */
public class TvWebFragment extends Fragment {
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        // getArguments() is null when no arguments were set, and the call would throw here.
        title.setText(getArguments().getString("Title"));
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // 16 dp converted to pixels for this screen's density, used on all four sides.
        int padding = DensityUtil.dp2px(inflater.getContext(), 16);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);

        webView = new WebView(inflater.getContext());
        // links open in this page, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.setFocusable(true);
        // A height of 0 with weight 1 lets the WebView take all the space the title leaves.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        webView.loadUrl(getArguments().getString("Uri"));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so focus returns to the page after another screen has covered it.
        webView.requestFocus();
    }

    @Override
    public void onDestroyView() {
        // destroy frees the WebView's resources, and clearing the field keeps later code from
        // touching a destroyed view.
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }
}
