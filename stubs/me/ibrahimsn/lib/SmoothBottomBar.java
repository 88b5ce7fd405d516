/* Stand-in for SmoothBottomBar (me.ibrahimsn:SmoothBottomBar, not served here): a row of plain tabs,
   named by the titles of the app:menu resource, that marks the active one and reports taps. */
package me.ibrahimsn.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import navigation.ItemSelectListener;

/** A bottom bar of tappable items; the active one is bold. */
public class SmoothBottomBar extends LinearLayout {
    private ItemSelectListener listener;

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int menuId = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                menuId = attrs.getAttributeResourceValue(i, 0);
            }
        }
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuId, menu);
        for (int i = 0; i < menu.size(); i++) {
            TextView item = new TextView(context);
            item.setText(menu.getItem(i).getTitle());
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 32, 0, 32);
            int index = i;
            item.setOnClickListener(v -> {
                setItemActiveIndex(index);
                if (listener != null) {
                    listener.onItemSelected(index);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setItemActiveIndex(0);
    }

    /** Marks item index as active without telling the listener, as the library does. */
    public void setItemActiveIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void setOnItemSelectedListener(ItemSelectListener listener) {
        this.listener = listener;
    }
}
