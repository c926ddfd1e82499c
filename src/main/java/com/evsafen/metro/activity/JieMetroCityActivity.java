package com.evsafen.metro.activity;

import com.evsafen.metro.content.JieMetroCityListContent;
import com.evsafen.ui.activity.JieUIActivity;
import com.evsafen.ui.util.JiePassObject;

/**
 * City chooser. Slot 0 is the mode of JieMetroCityListContent: 0 query, 1 route map, 2 map.
 */
public class JieMetroCityActivity extends JieUIActivity {

    protected void initView(JiePassObject jiePassObject) {
        super.initView(jiePassObject);

        // The content reads its mode when its view is built, so it is set before adding.
        JieMetroCityListContent cityListContent = new JieMetroCityListContent();
        cityListContent.mode = jiePassObject.getInt(0);

        switch (cityListContent.mode) {
            case 0:
                setTitle("搭乘查詢");
                break;
            case 1:
                setTitle("捷運路網圖");
                break;
            case 2:
                setTitle("捷運地圖查詢");
                break;
        }

        addBodyContent(cityListContent);
    }

}
