// Stands in for the com.evsafen.ui library (a part of a screen: its header or body).
package com.evsafen.ui.content;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evsafen.ui.activity.JieUIActivity;
import com.evsafen.ui.handler.JieCallback;

/**
 * A content builds its view from getContentViewSource() and fills it in initView.
 */
public class JieUIContent {

    public JieUIActivity activity;
    public boolean isInitView = false;
    public String label = "";
    public View view;

    /**
     * The layout inflated for this content; 0 gives an empty vertical LinearLayout.
     */
    protected int getContentViewSource() {
        return 0;
    }

    public View createView(JieUIActivity activity, ViewGroup parent) {
        this.activity = activity;
        View view;
        if (getContentViewSource() != 0) {
            view = LayoutInflater.from(activity).inflate(getContentViewSource(), parent, false);
        } else {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            view = layout;
        }
        initView(view);
        isInitView = true;
        return view;
    }

    /**
     * Subclasses call super first: from then on the view is there and isInitView is true.
     */
    protected void initView(View view) {
        this.view = view;
        isInitView = true;
    }

    public void openActivity(Class cls, Object... objects) {
        activity.openActivity(cls, objects);
    }

    public void returnActivity(Object... objects) {
        activity.returnActivity(objects);
    }

    public void addClickListener(View view, final JieCallback callback) {
        view.setOnClickListener(v -> callback.call(v));
    }
}
