// Stands in for the com.evsafen.ui library (a screen with a search field in its header).
package com.evsafen.ui.activity;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.evsafen.ui.util.JiePassObject;
import com.evsafen.ui.view.JieUINativeAdViewHolder;

/**
 * The header holds searchView; typing calls onQueryTextChange, submitting onQueryTextSubmit.
 */
public class JieUISearchActivity extends JieUIActivity {

    protected SearchView searchView;

    @Override
    protected void initView(JiePassObject jiePassObject) {
        super.initView(jiePassObject);
        searchView = new SearchView(this);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                JieUISearchActivity.this.onQueryTextSubmit(query);
                searchView.clearFocus();
                return true;
            }

            public boolean onQueryTextChange(String query) {
                JieUISearchActivity.this.onQueryTextChange(query);
                return true;
            }
        });
        appBarLayout.addView(searchView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected void onQueryTextChange(String query) {
    }

    protected void onQueryTextSubmit(String query) {
    }

    /**
     * Never called: no native banner ad is served.
     */
    protected void setBodyBannerAdViewHolder(JieUINativeAdViewHolder adViewHolder) {
    }
}
