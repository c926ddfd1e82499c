// Stands in for the com.evsafen.ui library (a screen whose body is two tabs).
package com.evsafen.ui.activity;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsafen.ui.R;
import com.evsafen.ui.content.JieUIContent;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieColor;

/**
 * addBodyContent(first, second): a row of two tabs titled by the contents' labels over the two
 * contents; a tap on a tab shows its content. The first is shown.
 */
public class JieUITabActivity extends JieUIActivity {

    public void addBodyContent(JieUIContent first, JieUIContent second) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout tabLayout = new LinearLayout(this);
        tabLayout.setId(R.id.tabLayout);
        tabLayout.setBackgroundColor(JieColor.primary);
        FrameLayout pageLayout = new FrameLayout(this);
        layout.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, EvsaFenTools.dpToPx(48)));
        layout.addView(pageLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        bodyLayout.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final JieUIContent[] contents = {first, second};
        for (int i = 0; i < contents.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(contents[i].label);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(JieColor.white);
            tab.setOnClickListener(v -> selectTab(tabLayout, contents, index));
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            addContentView(contents[i], pageLayout, bodyContents);
        }
        selectTab(tabLayout, contents, 0);
        runBodyContentCompleteCallbacks();
    }

    private void selectTab(LinearLayout tabLayout, JieUIContent[] contents, int index) {
        for (int i = 0; i < contents.length; i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
            tab.setAlpha(i == index ? 1f : 0.6f);
            contents[i].view.setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }
}
