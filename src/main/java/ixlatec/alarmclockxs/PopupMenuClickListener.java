/*
 * Opens the AM/PM popup over the clicked view. It inflates R.menu.popup and retitles its am and pm
 * items with the locale markers passed in. Item picks go to a PopupItemClickListener, which reads
 * target, amText and pmText back through this object.
 */
package ixlatec.alarmclockxs;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

class PopupMenuClickListener implements View.OnClickListener {
    final TimePickerClickListener timeListener;
    final String amText;
    final String pmText;
    final TextView target;

    PopupMenuClickListener(TimePickerClickListener timeListener, String amText, String pmText, TextView target) {
        this.timeListener = timeListener;
        this.amText = amText;
        this.pmText = pmText;
        this.target = target;
    }

    @Override
    public void onClick(View menuView) {
        PopupMenu popupMenu = new PopupMenu(menuView.getContext(), menuView);
        popupMenu.getMenuInflater().inflate(R.menu.popup, popupMenu.getMenu());

        Menu menu = popupMenu.getMenu();
        menu.findItem(R.id.am).setTitle(amText);
        menu.findItem(R.id.pm).setTitle(pmText);

        popupMenu.show();
        // The listener is set after show, but still before any item can be picked.
        popupMenu.setOnMenuItemClickListener(new PopupItemClickListener(this));
    }
}
