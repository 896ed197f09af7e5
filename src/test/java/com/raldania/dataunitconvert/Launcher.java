package com.raldania.dataunitconvert;

import android.view.Menu;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the host's part of starting the app. Robolectric starts the manifest's launcher
 * activity, and this prints what the main screen shows. Run with mvn test -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        Convert convert = StartTest.start();
        System.out.println("== " + convert.getTitle());
        for (int i = 0; i < convert.tableLayout.getChildCount(); i++) {
            TableRow row = (TableRow) convert.tableLayout.getChildAt(i);
            System.out.println(((TextView) row.getChildAt(0)).getText() + " [" + ((EditText) row.getChildAt(1)).getText() + "]");
        }
        Menu menu = new PopupMenu(convert, convert.tableLayout).getMenu();
        convert.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("menu: " + menu.getItem(i).getTitle());
        }
    }
}
