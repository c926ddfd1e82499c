// Stands in for the com.evsafen.ui library (its nearby-services screen: a plain screen showing the place).
package com.evsafen.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsafen.ui.content.JieUIContent;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieLocationTools;
import com.evsafen.ui.util.JiePassObject;
import com.evsafen.ui.util.JieTextViewTools;
import com.evsafen.ui.vo.JieLocation;

/**
 * Shows the JieLocation handed in (name, latitude, longitude), or the user's place when none.
 */
public class JieUINearbyActivity extends JieUIActivity {

    @Override
    protected void initView(JiePassObject jiePassObject) {
        super.initView(jiePassObject);
        setTitle("導航/街景與周邊服務");
        addLocationContent(this, jiePassObject);
    }

    static void addLocationContent(JieUIActivity activity, JiePassObject jiePassObject) {
        final JieLocation location = jiePassObject.getObject(0) instanceof JieLocation
                ? (JieLocation) jiePassObject.getObject(0) : JieLocationTools.userLocation;
        activity.addBodyContent(new JieUIContent() {
            @Override
            protected void initView(View view) {
                super.initView(view);
                LinearLayout layout = (LinearLayout) view;
                int padding = EvsaFenTools.dpToPx(16);
                layout.setPadding(padding, padding, padding, padding);
                String[] texts = {location.name, location.description, "緯度：" + location.lat, "經度：" + location.lng};
                for (int i = 0; i < texts.length; i++) {
                    if (texts[i] == null || texts[i].isEmpty()) {
                        continue;
                    }
                    TextView textView = new TextView(activity);
                    textView.setText(texts[i]);
                    textView.setTextColor(i == 0 ? JieColor.black : JieColor.grayDark);
                    JieTextViewTools.setSize(textView, i == 0 ? 22 : 16);
                    JieTextViewTools.setBlod(textView, i == 0);
                    textView.setPadding(0, padding / 4, 0, padding / 4);
                    layout.addView(textView);
                }
            }
        });
    }
}
