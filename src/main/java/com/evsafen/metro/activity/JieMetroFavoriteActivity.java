package com.evsafen.metro.activity;

import com.evsafen.metro.content.JieMetroFavoriteListContent;
import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.metro.data.JieMetroFavoriteDAO;
import com.evsafen.ui.R;
import com.evsafen.ui.activity.JieUIActivity;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JiePassObject;

/**
 * The saved favourite routes, with a query item and a delete mode in the toolbar.
 */
public class JieMetroFavoriteActivity extends JieUIActivity {

    private JieMetroFavoriteListContent favoriteListContent = null;

    protected void initView(JiePassObject jiePassObject) {
        super.initView(jiePassObject);

        loadInterstitialAd();

        setTitle("最愛路線");

        // The content needs its list before its view is built.
        favoriteListContent = new JieMetroFavoriteListContent();
        favoriteListContent.favoriteList = JieMetroFavoriteDAO.getFavoriteList();
        addBodyContent(favoriteListContent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A route may have been removed on the route screen, so the list is read again on return.
        favoriteListContent.favoriteList = JieMetroFavoriteDAO.getFavoriteList();
        favoriteListContent.update();
    }

    /**
     * Positions 1 and 2 follow the base item 0; the content resets item 2's colour when the list
     * empties.
     */
    protected void addToolbarMenu() {
        super.addToolbarMenu();

        addToolbarMenu("查詢路線", R.drawable.ic_search);
        addToolbarMenu("刪除模式", R.drawable.ic_cancel);
    }

    protected void clickToolbarMenu(int position) {
        super.clickToolbarMenu(position);

        if (position == 1) {
            // Same as the empty list's 按此查詢.
            finish();
            if (JieMetroCityDAO.currentCity.equals("Taiwan")) {
                openActivity(JieMetroCityActivity.class, 0);
            } else {
                openActivity(JieMetroQueryRouteActivity.class);
            }
        } else if (position == 2) {
            // Red while in delete mode, white otherwise.
            favoriteListContent.enableDeleteMode(!favoriteListContent.isDeleteMode);
            updateToolbarMenuColor(2, favoriteListContent.isDeleteMode ? JieColor.red : JieColor.white);
        }
    }

}
