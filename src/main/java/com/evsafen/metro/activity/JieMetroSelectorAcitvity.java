package com.evsafen.metro.activity;

import com.evsafen.metro.content.JieMetroSelectorListContent;
import com.evsafen.ui.activity.JieUIActivity;
import com.evsafen.ui.util.JiePassObject;

/**
 * Date or time picker. Slot 0 is the mode (2 date, 3 time), slot 1 the current value; the list
 * returns the chosen one.
 */
public class JieMetroSelectorAcitvity extends JieUIActivity {

    protected void initView(JiePassObject jiePassObject) {
        super.initView(jiePassObject);

        JieMetroSelectorListContent selectorListContent = new JieMetroSelectorListContent();
        selectorListContent.currentSelectorMode = jiePassObject.getInt(0);
        selectorListContent.currentSelected = jiePassObject.getString(1);

        if (selectorListContent.currentSelectorMode == 2) {
            setTitle("請選擇出發日期");
        } else if (selectorListContent.currentSelectorMode == 3) {
            setTitle("請選擇出發時間");
        }

        addBodyContent(selectorListContent);
    }

}
