// Stands in for the com.evsafen.ui library (the base screen: action bar menu, header, body, banner, footer).
package com.evsafen.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsafen.ui.R;
import com.evsafen.ui.content.JieUIContent;
import com.evsafen.ui.handler.JieCallback;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieLocationTools;
import com.evsafen.ui.util.JiePassObject;
import com.evsafen.ui.view.JieAppBarLayout;
import com.evsafen.ui.vo.JieLocation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A screen built in code, top to bottom: appBarLayout (header contents), the body (body contents,
 * with a floating action button over them), bodyBannerAdLayout and footerLayout. The toolbar
 * menu is the framework action bar's. Subclasses fill the screen in initView.
 */
public class JieUIActivity extends Activity {

    /** The screen in front (set in onCreate and onResume). */
    public static JieUIActivity currentActivity;

    private static final String PASS_KEY = "com.evsafen.ui.passKey";
    /** The objects handed to openActivity, and the screen that opened, by the intent's key. */
    private static final HashMap<String, Object[]> passObjects = new HashMap<>();
    private static final HashMap<String, JieUIActivity> openers = new HashMap<>();
    private static int passCount = 0;

    public JieAppBarLayout appBarLayout;
    public LinearLayout bodyBannerAdLayout;
    public LinearLayout footerLayout;
    FrameLayout bodyLayout;
    private ImageButton floatingActionButton;

    private final ArrayList<JieUIContent> headerContents = new ArrayList<>();
    final ArrayList<JieUIContent> bodyContents = new ArrayList<>();
    private final ArrayList<JieCallback> headerCallbacks = new ArrayList<>(), bodyCallbacks = new ArrayList<>();

    private final ArrayList<String> menuTitles = new ArrayList<>();
    private final ArrayList<Integer> menuIcons = new ArrayList<>(), menuColors = new ArrayList<>();
    private Menu toolbarMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        JieLocationTools.updateUserLocation(this);

        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(JieColor.white);

        appBarLayout = new JieAppBarLayout(this);
        appBarLayout.setId(R.id.appBarLayout);
        rootLayout.addView(appBarLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bodyLayout = new FrameLayout(this);
        bodyLayout.setId(R.id.bodyLayout);
        rootLayout.addView(bodyLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        floatingActionButton = new ImageButton(this);
        floatingActionButton.setId(R.id.floatingActionButton);
        floatingActionButton.setImageResource(R.drawable.ic_search);
        floatingActionButton.setColorFilter(JieColor.white);
        floatingActionButton.setElevation(EvsaFenTools.dpToPx(6));
        floatingActionButton.setVisibility(View.GONE);
        updateFloatingActionButtonColor(JieColor.accent);

        bodyBannerAdLayout = new LinearLayout(this);
        bodyBannerAdLayout.setId(R.id.bodyBannerAdLayout);
        bodyBannerAdLayout.setOrientation(LinearLayout.VERTICAL);
        bodyBannerAdLayout.setVisibility(View.GONE);
        rootLayout.addView(bodyBannerAdLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        footerLayout = new LinearLayout(this);
        footerLayout.setId(R.id.footerLayout);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(rootLayout);

        // A screen opened by another one gets the up arrow.
        if (getActionBar() != null && getIntent().hasExtra(PASS_KEY)) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        addToolbarMenu();

        Object[] objects = passObjects.get(getIntent().getStringExtra(PASS_KEY));
        initView(new JiePassObject(objects == null ? new Object[0] : objects));
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            passObjects.remove(getIntent().getStringExtra(PASS_KEY));
            openers.remove(getIntent().getStringExtra(PASS_KEY));
        }
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

    /**
     * Fills the screen with what the opener handed to openActivity.
     */
    protected void initView(JiePassObject jiePassObject) {
    }

    public void setSubtitle(String subtitle) {
        if (getActionBar() != null) {
            getActionBar().setSubtitle(subtitle);
        }
    }

    // ---- contents ----

    public void addHeaderContent(JieUIContent content) {
        addContentView(content, appBarLayout, headerContents);
        runCompleteCallbacks(headerContents, headerCallbacks);
    }

    public void addBodyContent(JieUIContent content) {
        addContentView(content, bodyLayout, bodyContents);
        runCompleteCallbacks(bodyContents, bodyCallbacks);
    }

    /**
     * Runs the callback once the header contents are up: at once when they already are.
     */
    public void addHeaderContentCompleteCallback(JieCallback callback) {
        headerCallbacks.add(callback);
        runCompleteCallbacks(headerContents, headerCallbacks);
    }

    public void addBodyContentCompleteCallback(JieCallback callback) {
        bodyCallbacks.add(callback);
        runCompleteCallbacks(bodyContents, bodyCallbacks);
    }

    void addContentView(JieUIContent content, ViewGroup parent, ArrayList<JieUIContent> contents) {
        contents.add(content);
        parent.addView(content.createView(this, parent), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent == appBarLayout ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void runBodyContentCompleteCallbacks() {
        runCompleteCallbacks(bodyContents, bodyCallbacks);
    }

    private static void runCompleteCallbacks(ArrayList<JieUIContent> contents, ArrayList<JieCallback> callbacks) {
        if (contents.isEmpty()) {
            return;
        }
        for (JieUIContent content : contents) {
            if (!content.isInitView) {
                return;
            }
        }
        while (!callbacks.isEmpty()) {
            callbacks.remove(0).call(null);
        }
    }

    /**
     * px is the header's height together with the action bar's (the action bar sits above).
     */
    public void updateHeaderContentHeight(int px) {
        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
        params.height = Math.max(0, px - getToolbarHeight());
        appBarLayout.setLayoutParams(params);
    }

    public int getToolbarHeight() {
        TypedValue value = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
        }
        return EvsaFenTools.dpToPx(56);
    }

    // ---- toolbar menu (the action bar; item id = position) ----

    /**
     * Adds the toolbar items; subclasses call super first, so their items follow position 0.
     */
    protected void addToolbarMenu() {
        addToolbarMenu("預訂飯店住宿", R.drawable.ic_hotel);
    }

    protected void addToolbarMenu(String title, int icon) {
        menuTitles.add(title);
        menuIcons.add(icon);
        menuColors.add(0);
        invalidateOptionsMenu();
    }

    protected void clickToolbarMenu(int position) {
        if (position == 0) {
            openHotelSiteActivity(JieLocationTools.userLocation);
        }
    }

    public void updateToolbarMenu(int position, String title, int icon) {
        menuTitles.set(position, title);
        menuIcons.set(position, icon);
        updateMenuItem(position);
    }

    /**
     * Tints the item's icon with the colour.
     */
    public void updateToolbarMenuColor(int position, int color) {
        menuColors.set(position, color);
        updateMenuItem(position);
    }

    private void updateMenuItem(int position) {
        MenuItem item = toolbarMenu == null ? null : toolbarMenu.findItem(position);
        if (item != null) {
            item.setTitle(menuTitles.get(position));
            item.setIcon(getMenuIcon(position));
        }
    }

    private Drawable getMenuIcon(int position) {
        Drawable icon = getDrawable(menuIcons.get(position)).mutate();
        if (menuColors.get(position) != 0) {
            icon.setTint(menuColors.get(position));
        }
        return icon;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        toolbarMenu = menu;
        menu.clear();
        for (int i = 0; i < menuTitles.size(); i++) {
            menu.add(Menu.NONE, i, i, menuTitles.get(i)).setIcon(getMenuIcon(i)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            clickToolbarMenu(item.getItemId());
        }
        return true;
    }

    // ---- floating action button (over the body, bottom right) ----

    public void enableFloatingActionButton(boolean isMini, final JieCallback callback) {
        int size = EvsaFenTools.dpToPx(isMini ? 40 : 56), margin = EvsaFenTools.dpToPx(16);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        params.setMargins(margin, margin, margin, margin);
        if (floatingActionButton.getParent() == null) {
            bodyLayout.addView(floatingActionButton, params);
        } else {
            floatingActionButton.setLayoutParams(params);
        }
        floatingActionButton.bringToFront();
        floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setOnClickListener(v -> callback.call(null));
    }

    public void updateFloatingActionButtonColor(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        floatingActionButton.setBackground(circle);
    }

    // ---- screens ----

    /**
     * Starts the screen; the objects (of any type) reach its initView.
     */
    public void openActivity(Class cls, Object... objects) {
        String key = String.valueOf(++passCount);
        passObjects.put(key, objects);
        openers.put(key, this);
        startActivity(new Intent(this, cls).putExtra(PASS_KEY, key));
    }

    /**
     * Hands the objects to the screen that opened this one (its onReturnActivity), then closes.
     */
    public void returnActivity(Object... objects) {
        JieUIActivity opener = openers.get(getIntent().getStringExtra(PASS_KEY));
        if (opener != null) {
            currentActivity = opener;
            opener.onReturnActivity(new JiePassObject(objects));
        }
        finish();
    }

    /**
     * What a screen opened by this one handed back through returnActivity.
     */
    protected void onReturnActivity(JiePassObject jiePassObject) {
    }

    public void openHotelSiteActivity(JieLocation location) {
        openActivity(JieUIHotelSiteActivity.class, location);
    }

    // ---- ads: none is served ----

    public void loadInterstitialAd() {
    }

    /**
     * No interstitial is shown: returns false.
     */
    public boolean showInterstitialAd() {
        return false;
    }

    /**
     * No interstitial is shown: returns false and never calls back, so the caller goes on itself.
     */
    public boolean showInterstitialAd(JieCallback callback) {
        return false;
    }

    /**
     * Shows bodyBannerAdLayout with a plain "廣告" placeholder.
     */
    public void enableBodyBannerAd() {
        if (bodyBannerAdLayout.findViewWithTag("廣告") == null) {
            TextView placeholder = new TextView(this);
            placeholder.setTag("廣告");
            placeholder.setText("廣告");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(JieColor.gray);
            placeholder.setBackgroundColor(0xFFEEEEEE);
            bodyBannerAdLayout.addView(placeholder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, EvsaFenTools.dpToPx(50)));
        }
        bodyBannerAdLayout.setVisibility(View.VISIBLE);
    }

    public void enableBodyBannerAd(int type) {
        enableBodyBannerAd();
    }

    public void enableHeaderOrBodyBannerAd() {
        enableBodyBannerAd();
    }

    public void disableBodyBannerAd() {
        bodyBannerAdLayout.setVisibility(View.GONE);
    }

    // ---- helpers ----

    /**
     * How many rows of that height (dp) fit the screen's height.
     */
    public int getVisibleItemCount(int dp) {
        return getResources().getDisplayMetrics().heightPixels / EvsaFenTools.dpToPx(dp);
    }

    /**
     * The Integer, or the number that its text holds; -1 when it is none.
     */
    public int getInt(Object object) {
        return new JiePassObject(object).getInt(0);
    }
}
