/*
 * Lists the user's saved metro routes, held in the public favoriteList, which must be assigned
 * before initView because update reads its size. Rows follow favoriteList by index, and each
 * removal or drag swap is applied to favoriteList, the displayed rows and JieMetroFavoriteDAO
 * together so all three keep the same order. In normal mode a tap opens the route between the
 * saved stations; in delete mode rows turn red and a tap asks before removing the route, possibly
 * after an interstitial ad. When the list is empty, a styled default button leads back to a query
 * screen, and otherwise the ad is either an inline row or a body banner, depending on list length.
 */
package com.evsafen.metro.content;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.evsafen.metro.activity.JieMetroCityActivity;
import com.evsafen.metro.activity.JieMetroQueryRouteActivity;
import com.evsafen.metro.activity.JieMetroRouteActivity;
import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.metro.data.JieMetroFavoriteDAO;
import com.evsafen.metro.data.JieMetroStationDAO;
import com.evsafen.metro.vo.JieMetroFavorite;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.R;
import com.evsafen.ui.content.JieUIListContent;
import com.evsafen.ui.handler.JieCallback;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieArrayListTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JiePassObject;
import com.evsafen.ui.util.JieResource;
import com.evsafen.ui.util.JieTips;
import com.evsafen.ui.view.JieUIListItemViewHolder;

import java.util.ArrayList;

public class JieMetroFavoriteListContent extends JieUIListContent {

    /**
     * While true, rows show a cancel icon, taps delete, and setUpAdItem adds no ad.
     */
    public boolean isDeleteMode = false;
    public ArrayList<JieMetroFavorite> favoriteList = null;

    public JieMetroFavoriteListContent() {
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        enableLongPressDrag(true);
        update();
    }

    /**
     * Replaces all rows with favoriteList, then chooses between the empty-state layout and the ad
     * placement.
     */
    public void update() {
        updateAllItems(favoriteList);
        checkDefault();
    }

    protected void checkDefault() {
        // Empty list: the rows are cleared and the default description text becomes a 92x42 dp
        // rounded accent button with a 20 dp top margin.
        if (favoriteList.size() == 0) {
            removeAllItems();
            // 針對預設佈局作調整
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) defaultDescTextView.getLayoutParams();
            layoutParams.width = EvsaFenTools.dpToPx(92);
            layoutParams.height = EvsaFenTools.dpToPx(42);
            layoutParams.setMargins(0, EvsaFenTools.dpToPx(20), 0 , 0);
            defaultDescTextView.setLayoutParams(layoutParams);
            defaultDescTextView.setBackground(JieResource.getRadiusDrawable(EvsaFenTools.dpToPx(21), JieColor.accent));
            defaultDescTextView.setTextColor(JieColor.white);
            // setElevation exists only from API 21 (Lollipop), hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                defaultDescTextView.setElevation(10);
            }

            addClickListener(defaultDescTextView, new JieCallback() {
                @Override
                public void onComplete(Object object, JiePassObject passObject) {
                    // The current screen closes first; if the shared current city is "Taiwan",
                    // JieMetroCityActivity opens with 0, otherwise the route query screen opens.
                    activity.finish();
                    if (JieMetroCityDAO.currentCity.equals("Taiwan")) {
                        openActivity(JieMetroCityActivity.class, 0);
                    } else {
                        openActivity(JieMetroQueryRouteActivity.class);
                    }
                }
            });

            updateDefaultLayout(R.drawable.ic_favorite, "目前沒有最愛路線", "按此查詢");
            showDefaultLayout();
            // With no rows, the ad is shown as a body banner with argument 1 and the footer is
            // hidden.
            activity.enableBodyBannerAd(1);
            activity.footerLayout.setVisibility(View.GONE);
        } else {
            hideDefaultLayout();
            setUpAdItem();
        }
    }

    private void setUpAdItem() {
        // Example: if getVisibleItemCount(80) returns 8, the threshold is 7, so 7 or more
        // favorites use the body banner (enabled only if not already visible), while 6 or fewer
        // disable the banner and append an inline ad row.
        if(!isDeleteMode && favoriteList.size() > 0) {
            if(favoriteList.size() >= (activity.getVisibleItemCount(80) - 1)) {
                if(activity.bodyBannerAdLayout.getVisibility() != View.VISIBLE) {
                    activity.enableBodyBannerAd();
                }
            } else {
                activity.disableBodyBannerAd();
                addAdItem();
            }
        }
    }

    @Override
    protected void setItemViewHolder(final JieUIListItemViewHolder holder, int position) {
        final JieMetroFavorite favorite = (JieMetroFavorite) getItem(position);
        // The title reads "from-number from-name → to-number to-name", for example "A1 X → B2 Y".
        holder.titleTextView.setText(favorite.fromStationNumber + " " + favorite.fromStationName + " → " + favorite.toStationNumber + " " + favorite.toStationName);
        holder.iconImageView.setImageResource(R.drawable.ic_subway);
        holder.iconImageView.setColorFilter(JieMetroCityDAO.getCityColor(favorite.city));
        holder.setValueTextViewBackgroundColor(JieMetroCityDAO.getCityColor(favorite.city));
        // The description names the city's line, and the value label is "路線查詢" except for Taoyuan,
        // which gets "時刻查詢"; an unmatched city leaves both texts unchanged.
        switch (favorite.city) {
            case "LightKaohsiung":
                holder.descTextView.setText("高雄輕軌");
                holder.valueTextView.setText("路線查詢");
                break;
            case "Taoyuan":
                holder.descTextView.setText("桃園捷運");
                holder.valueTextView.setText("時刻查詢");
                break;
            case "Taichung":
                holder.descTextView.setText("台中捷運");
                holder.valueTextView.setText("路線查詢");
                break;
            case "NewTaipei":
                holder.descTextView.setText("淡海輕軌");
                holder.valueTextView.setText("路線查詢");
                break;
            case "Taipei":
                holder.descTextView.setText("台北捷運");
                holder.valueTextView.setText("路線查詢");
                break;
            case "Kaohsiung":
                holder.descTextView.setText("高雄捷運");
                holder.valueTextView.setText("路線查詢");
                break;
        }
        // Applied after the normal styling, so in delete mode the red cancel styling replaces the
        // icon, its tint, the value text and its background.
        if(isDeleteMode) {
            holder.iconImageView.setImageResource(R.drawable.ic_cancel);
            holder.iconImageView.setColorFilter(JieColor.red);
            holder.valueTextView.setText("取消路線");
            holder.setValueTextViewBackgroundColor(JieColor.red);
        }
    }

    @Override
    protected void clickItemViewHolder(JieUIListItemViewHolder holder, int position) {
        final JieMetroFavorite favorite = (JieMetroFavorite) getItem(position);
        if(isDeleteMode) {
            // The row position travels in the callback's JiePassObject and is read back as index 0
            // when the user confirms.
            JieTips.show("『" + favorite.fromStationName + " → " + favorite.toStationName + "』\n確定要取消最愛路線嗎?", "取消最愛路線", JieColor.red, new JieCallback(position) {
                @Override
                public void onComplete(Object object, final JiePassObject passObject) {
                    final int clickPosition = (int)passObject.getObject(0);
                    // If showInterstitialAd returns true, the removal runs from the ad's callback;
                    // if it returns false, the removal runs at once below.
                    boolean isshowInterstitialAd = activity.showInterstitialAd(new JieCallback(clickPosition) {
                        @Override
                        public void onComplete(Object object, JiePassObject passObject) {
                            int clickPosition = (int) passObject.getObject(0);
                            cancelFavorite(favorite, clickPosition);
                        }
                    });

                    if(!isshowInterstitialAd) {
                        cancelFavorite(favorite, clickPosition);
                    }
                }
            });
        } else {
            // Each endpoint is looked up by sid, number, name and city, and the first match is
            // used; currentCity is set to the favorite's city before the route screen opens with
            // both stations.
            JieMetroStation fromStation = JieMetroStationDAO.getStationListByParamsAndCity(favorite.fromStationSid, favorite.fromStationNumber, favorite.fromStationName, favorite.city).get(0);
            JieMetroStation toStation = JieMetroStationDAO.getStationListByParamsAndCity(favorite.toStationSid, favorite.toStationNumber, favorite.toStationName, favorite.city).get(0);
            JieMetroCityDAO.currentCity = favorite.city;
            openActivity(JieMetroRouteActivity.class, fromStation, toStation);
        }
    }

    private void cancelFavorite(JieMetroFavorite favorite, int clickPosition) {
        // The same index is removed from favoriteList and from the shown rows to keep them
        // aligned, while the stored favorite is removed by object.
        favoriteList.remove(clickPosition);
        removeItem(clickPosition);
        JieMetroFavoriteDAO.remove(favorite);
        refreshAllItems();
        JieTips.show("已取消最愛路線『" + favorite.fromStationName + " → " + favorite.toStationName + "』", JieColor.orange);
        // Checks again for the empty state and the ads; when no rows remain, toolbar menu item 2
        // is reset to white.
        checkDefault();
        // 已經沒有資訊的話就將圖示還原
        if (getItemListSize() == 0) {
            activity.updateToolbarMenuColor(2, JieColor.white);
        }
    }

    public void enableDeleteMode(boolean isDeleteMode) {
        // Rows are redrawn in the new mode; when delete mode ends, update reloads them so
        // setUpAdItem can place an ad again.
        this.isDeleteMode = isDeleteMode;
        refreshAllItems();
        if(!this.isDeleteMode) {
            update();
        }
    }

    @Override
    protected void swapItemViewHolder(JieUIListItemViewHolder holder1, JieUIListItemViewHolder holder2, int position1, int position2) {
        super.swapItemViewHolder(holder1, holder2, position1, position2);
        // Runs for the long-press drags enabled in initView; the stored order and favoriteList are
        // swapped like the rows, so later index-based removal hits the right favorite.
        JieMetroFavoriteDAO.swap(position1, position2);
        JieArrayListTools.swap(favoriteList, position1, position2);
    }
}
