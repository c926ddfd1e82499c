// Stands in for the com.evsafen.ui library (a list content: rows, ad items and a default layout).
package com.evsafen.ui.content;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evsafen.ui.R;
import com.evsafen.ui.handler.JieCallback;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieResource;
import com.evsafen.ui.view.JieUIDefaultAdViewHolder;
import com.evsafen.ui.view.JieUIListItemViewHolder;
import com.evsafen.ui.view.JieUINativeAdViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every item is a row (a child of listLayout, in a ScrollView), drawn from getItemViewSource().
 * Ad items are entries of the item list too, drawn as a plain placeholder row (no ad is served).
 * Above the rows sits the default layout (icon, title, desc) for empty and error states.
 */
public class JieUIListContent extends JieUIContent {

    /** The entry that stands for an ad in the item list. */
    private static final Object AD_ITEM = new Object() {
        public String toString() {
            return "廣告";
        }
    };

    private final ArrayList<Object> items = new ArrayList<>();
    private ScrollView listScrollView;
    private LinearLayout listLayout, defaultLayout;
    private ImageView defaultIconImageView;
    private TextView defaultTitleTextView;
    public TextView defaultDescTextView;

    private boolean isLongPressDrag = false;
    private int dragPosition = -1;

    @Override
    protected int getContentViewSource() {
        return R.layout.jie_ui_layout_list_content;
    }

    /**
     * The row layout; it holds the ids that JieUIListItemViewHolder finds.
     */
    protected int getItemViewSource() {
        return R.layout.jie_ui_layout_list_item;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        listScrollView = view.findViewById(R.id.listScrollView);
        listLayout = view.findViewById(R.id.listLayout);
        defaultLayout = view.findViewById(R.id.defaultLayout);
        defaultIconImageView = view.findViewById(R.id.defaultIconImageView);
        defaultTitleTextView = view.findViewById(R.id.defaultTitleTextView);
        defaultDescTextView = view.findViewById(R.id.defaultDescTextView);
    }

    // ---- items ----

    /**
     * Replaces the items (a copy of the list is kept) and rebuilds the rows.
     */
    public void updateAllItems(List list) {
        items.clear();
        listLayout.removeAllViews();
        addAllItems(list);
    }

    public void addAllItems(List list) {
        if (list != null) {
            for (Object item : list) {
                insertItem(items.size(), item);
            }
        }
    }

    public void removeAllItems() {
        items.clear();
        listLayout.removeAllViews();
    }

    public void removeItem(int position) {
        items.remove(position);
        listLayout.removeViewAt(position);
    }

    /**
     * Binds every row again to the item at its position.
     */
    public void refreshAllItems() {
        for (int i = 0; i < items.size(); i++) {
            bindRow(i);
        }
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The number of items, ad items included.
     */
    public int getItemListSize() {
        return items.size();
    }

    public void addAdItem() {
        insertItem(items.size(), AD_ITEM);
    }

    public void insertAdItem(int position) {
        insertItem(position, AD_ITEM);
    }

    /**
     * An ad item after every 5 items.
     */
    public void insertRepeatAdItem() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != AD_ITEM && ++count % 5 == 0) {
                insertItem(i + 1, AD_ITEM);
                i++;
            }
        }
    }

    private void insertItem(int position, Object item) {
        items.add(position, item);
        final View row = LayoutInflater.from(activity).inflate(getItemViewSource(), listLayout, false);
        if (item == AD_ITEM) {
            row.setTag(new JieUIDefaultAdViewHolder(row));
        } else {
            row.setTag(new JieUIListItemViewHolder(row));
            row.setOnClickListener(v -> {
                int i = listLayout.indexOfChild(row);
                if (i >= 0 && items.get(i) != AD_ITEM) {
                    clickItemViewHolder((JieUIListItemViewHolder) row.getTag(), i);
                }
            });
            row.setOnLongClickListener(v -> startDrag(row));
            row.setOnTouchListener((v, event) -> dragRow(row, event));
        }
        listLayout.addView(row, position);
        bindRow(position);
    }

    private void bindRow(int position) {
        Object holder = listLayout.getChildAt(position).getTag();
        if (holder instanceof JieUIDefaultAdViewHolder) {
            setDefaultAdViewHolder((JieUIDefaultAdViewHolder) holder, position, items.indexOf(AD_ITEM) == position);
        } else {
            setItemViewHolder((JieUIListItemViewHolder) holder, position);
        }
    }

    // ---- hooks ----

    protected void setItemViewHolder(JieUIListItemViewHolder holder, int position) {
    }

    protected void clickItemViewHolder(JieUIListItemViewHolder holder, int position) {
    }

    /**
     * Called when a long-press drag moves item position1 over item position2: the two items
     * change places and both rows are bound again.
     */
    protected void swapItemViewHolder(JieUIListItemViewHolder holder1, JieUIListItemViewHolder holder2, int position1, int position2) {
        Collections.swap(items, position1, position2);
        setItemViewHolder(holder1, position1);
        setItemViewHolder(holder2, position2);
    }

    /**
     * An ad item's row: a plain "廣告" placeholder (no ad is served).
     */
    protected void setDefaultAdViewHolder(JieUIDefaultAdViewHolder holder, int position, boolean isFirst) {
        JieUIListItemViewHolder row = new JieUIListItemViewHolder(holder.itemView);
        row.iconImageView.setImageResource(R.drawable.ic_info);
        row.iconImageView.setColorFilter(JieColor.gray);
        row.titleTextView.setText("廣告");
        row.titleTextView.setTextColor(JieColor.gray);
        for (View view : new View[]{row.descTextView, row.valueTextView, row.tagTextView}) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Never called: no native ad is served.
     */
    protected void setNativeAdViewHolder(JieUINativeAdViewHolder holder, int position) {
    }

    // ---- long-press drag ----

    /**
     * When enabled, a long press picks a row up and moving the finger over another row swaps
     * them (swapItemViewHolder), until the finger is lifted.
     */
    public void enableLongPressDrag(boolean isLongPressDrag) {
        this.isLongPressDrag = isLongPressDrag;
    }

    private boolean startDrag(View row) {
        if (!isLongPressDrag) {
            return false;
        }
        dragPosition = listLayout.indexOfChild(row);
        row.getParent().requestDisallowInterceptTouchEvent(true);
        row.setAlpha(0.5f);
        return true;
    }

    /**
     * The touch stream stays with the row pressed first; its y is taken into listLayout to find
     * the row under the finger.
     */
    private boolean dragRow(View touchedRow, MotionEvent event) {
        if (dragPosition < 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int target = getRowAt(touchedRow.getTop() + (int) event.getY());
            if (target >= 0 && target != dragPosition && items.get(target) != AD_ITEM) {
                View from = listLayout.getChildAt(dragPosition), to = listLayout.getChildAt(target);
                from.setAlpha(1f);
                to.setAlpha(0.5f);
                int position = dragPosition;
                dragPosition = target;
                swapItemViewHolder((JieUIListItemViewHolder) from.getTag(), (JieUIListItemViewHolder) to.getTag(), position, target);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            listLayout.getChildAt(dragPosition).setAlpha(1f);
            dragPosition = -1;
            // the row handles the lift too, so it is no longer shown pressed
            return false;
        }
        return true;
    }

    private int getRowAt(int y) {
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            View row = listLayout.getChildAt(i);
            if (y >= row.getTop() && y < row.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scrolls so that row position sits in the middle, once the rows are laid out. The stand-in
     * jumps there whether or not animate is set.
     */
    public void scrollToCenter(final int position, boolean animate) {
        Runnable scroll = () -> {
            View row = listLayout.getChildAt(position);
            if (row != null) {
                listScrollView.scrollTo(0, Math.max(0, row.getTop() + row.getHeight() / 2 - listScrollView.getHeight() / 2));
            }
        };
        if (listScrollView.isLaidOut()) {
            scroll.run();
        } else {
            listScrollView.post(scroll);
        }
    }

    // ---- default layout ----

    public void updateDefaultLayout(int icon, String title, String desc) {
        defaultIconImageView.setImageResource(icon);
        defaultIconImageView.clearColorFilter();
        defaultTitleTextView.setText(title);
        defaultDescTextView.setText(desc);
    }

    public void showDefaultLayout() {
        showDefaultLayout(true);
    }

    /**
     * Shows the default layout; isHideList false keeps the rows shown under it.
     */
    public void showDefaultLayout(boolean isHideList) {
        defaultLayout.setVisibility(View.VISIBLE);
        listScrollView.setVisibility(isHideList ? View.GONE : View.VISIBLE);
    }

    public void hideDefaultLayout() {
        defaultLayout.setVisibility(View.GONE);
        listScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * The default layout with the info icon in red, the message as title and desc below.
     */
    public void showErrorDefaultLayout(String message, String desc) {
        updateDefaultLayout(R.drawable.ic_info, message, desc);
        defaultIconImageView.setColorFilter(JieColor.red);
        showDefaultLayout();
    }

    /**
     * The desc text becomes a button; a tap calls the callback.
     */
    public void enableDefaultLayoutDescButton(JieCallback callback) {
        int padding = EvsaFenTools.dpToPx(12);
        defaultDescTextView.setPadding(padding * 2, padding, padding * 2, padding);
        defaultDescTextView.setBackground(JieResource.getRadiusDrawable(EvsaFenTools.dpToPx(21), JieColor.accent));
        defaultDescTextView.setTextColor(JieColor.white);
        addClickListener(defaultDescTextView, callback);
    }
}
