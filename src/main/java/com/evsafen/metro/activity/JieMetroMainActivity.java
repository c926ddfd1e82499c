package com.evsafen.metro.activity;

import com.evsafen.metro.content.JieMetroMainListContent;
import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.ui.activity.JieUIActivity;
import com.evsafen.ui.util.JiePassObject;

/**
 * The launcher: the main menu.
 */
public class JieMetroMainActivity extends JieUIActivity {

    protected void initView(JiePassObject jiePassObject) {
        super.initView(jiePassObject);

        addBodyContent(new JieMetroMainListContent());
    }

    protected void onResume() {
        super.onResume();

        // Back on the menu, the city is the app's own again; menu entries and other screens move
        // it elsewhere.
        JieMetroCityDAO.currentCity = JieMetroCityDAO.defaultCity;
    }

}
