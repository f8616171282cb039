/*
 * Opens the same two-item popup as PopupMenuClickListener but builds it from the Context it was
 * given, retitling the am and pm items with falseLabel and trueLabel. Picks are handed to
 * ToggleMenuItemListener, which reads target and both labels back through this object.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

class ToggleMenuClickListener implements View.OnClickListener {
    final ActivitySubAlarm alarm;
    final Context context;
    final String falseLabel;
    final String trueLabel;
    final TextView target;

    ToggleMenuClickListener(ActivitySubAlarm activity, Context ctx, String falseLabel, String trueLabel, TextView target) {
        alarm = activity;
        context = ctx;
        this.falseLabel = falseLabel;
        this.trueLabel = trueLabel;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater().inflate(R.menu.popup, popupMenu.getMenu());

        Menu menu = popupMenu.getMenu();
        menu.findItem(R.id.am).setTitle(falseLabel);
        menu.findItem(R.id.pm).setTitle(trueLabel);

        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new ToggleMenuItemListener(this));
    }
}
