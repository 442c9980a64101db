package com.valvivia.xfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.valvivia.xfont.home.ui.activity.PrivateFActivity;
import com.valvivia.xfont.jing.fragment.HomeFragment;
import com.valvivia.xfont.jing.ui.HomeMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

    static void accept(PrivateFActivity launcher) {
        idle();
        DialogFragment consent = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("ComPrivateDialog");
        assertNotNull("consent dialog", consent);
        ((ViewGroup) consent.getView()).getChildAt(1).performClick();
    }

    @Test
    public void consentLeadsHomeAndIsAskedOnce() {
        PrivateFActivity launcher = Robolectric.buildActivity(PrivateFActivity.class).setup().get();
        accept(launcher);
        HomeMainActivity home = next(HomeMainActivity.class);
        assertTrue(launcher.isFinishing());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tv_tab_home)) instanceof HomeFragment);
        TextView homeTab = home.findViewById(R.id.tv_tab_home);
        TextView mineTab = home.findViewById(R.id.tv_tab_mine);
        assertEquals(home.getColor(R.color.tab_select_color), homeTab.getCurrentTextColor());
        assertEquals(home.getColor(R.color.tab_unselect_color), mineTab.getCurrentTextColor());

        PrivateFActivity second = Robolectric.buildActivity(PrivateFActivity.class).setup().get();
        idle();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("ComPrivateDialog"));
        next(HomeMainActivity.class);
    }
}
