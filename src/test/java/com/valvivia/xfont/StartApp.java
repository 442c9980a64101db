/*
 * Launches the app's launcher activity as a user would, accepts the consent dialog and prints what
 * the home screen shows: its tabs, header and font rows. The launcher is found through the package
 * manager rather than named. The run then follows the activity that consent opens.
 */
package com.valvivia.xfont;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.xfont.jing.ui.HomeMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (see README): launches the manifest's launcher activity under Robolectric as a
 * user would, accepts the consent dialog and prints what the home screen shows. Not part of the
 * test run; run it with mvn -B test -Dtest=StartApp.
 */
public class StartApp extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // The launch intent comes from the package manager, so whichever activity the manifest
        // marks as launcher is the one started.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name from the intent's component is loaded reflectively; the unchecked cast to
        // an Activity subclass is what the method-level suppression covers.
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and the launch intent is
        // passed so the activity sees the same extras a real launch would give.
        FragmentActivity launcher = (FragmentActivity) Robolectric.buildActivity(launcherClass, launch).setup().get();
        System.out.println("Launched " + launcherClass.getSimpleName() + " against the stand-in server at " + server.url(""));
        idle();
        // The consent dialog is looked up by its fragment tag after the queued work has run; a
        // null here fails the assertion rather than throwing later.
        DialogFragment consent = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("ComPrivateDialog");
        assertNotNull("no consent dialog", consent);
        // The dialog's root view is read positionally: child 0 holds the message text and child 1
        // is the button that is tapped, so a layout reorder breaks both lines.
        ViewGroup dialog = (ViewGroup) consent.getView();
        System.out.println("Consent dialog: " + ((TextView) dialog.getChildAt(0)).getText());
        System.out.println("Tapping: " + ((TextView) dialog.getChildAt(1)).getText());
        dialog.getChildAt(1).performClick();

        // Accepting consent is expected to start HomeMainActivity, which next() hands back for
        // inspection.
        HomeMainActivity home = next(HomeMainActivity.class);
        RecyclerView fonts = home.findViewById(R.id.rv_font);
        // Both conditions are needed: the adapter may have items before any rows are laid out, and
        // the row loop below reads only laid-out children.
        waitFor(() -> fonts.getAdapter().getItemCount() > 0 && fonts.getChildCount() > 0);
        System.out.println("Home screen (" + home.getClass().getSimpleName() + "):");
        for (int id : new int[]{R.id.tv_tab_home, R.id.tv_tab_tool, R.id.tv_tab_mine}) {
            TextView tab = home.findViewById(id);
            // A tab counts as selected only when its text colour equals tab_select_color exactly.
            boolean selected = tab.getCurrentTextColor() == home.getColor(R.color.tab_select_color);
            System.out.println("  tab " + tab.getText() + (selected ? "  [selected]" : ""));
        }
        TextView recommend = home.findViewById(R.id.tv_font_recommend);
        TextView downloaded = home.findViewById(R.id.tv_font_download);
        System.out.println("  header: " + recommend.getText() + " | " + downloaded.getText());
        // Only the attached child views are printed, so the row count shown can be smaller than
        // the adapter total printed afterwards.
        for (int i = 0; i < fonts.getChildCount(); i++) {
            TextView label = fonts.getChildAt(i).findViewById(R.id.text_type_tv);
            TextView status = fonts.getChildAt(i).findViewById(R.id.down_load_status_tv);
            System.out.println("  font row " + (i + 1) + ": " + label.getText() + "  [" + status.getText() + "]");
        }
        System.out.println("  (" + fonts.getAdapter().getItemCount() + " fonts in the list)");
    }
}
