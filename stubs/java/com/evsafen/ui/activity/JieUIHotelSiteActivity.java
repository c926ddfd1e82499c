// Stands in for the com.evsafen.ui library (its hotel-booking screen: a plain screen showing the place).
package com.evsafen.ui.activity;

import com.evsafen.ui.util.JiePassObject;

/**
 * Shows the JieLocation handed in (name, latitude, longitude), or the user's place when none.
 */
public class JieUIHotelSiteActivity extends JieUIActivity {

    @Override
    protected void initView(JiePassObject jiePassObject) {
        super.initView(jiePassObject);
        setTitle("預訂飯店住宿");
        JieUINearbyActivity.addLocationContent(this, jiePassObject);
    }
}
