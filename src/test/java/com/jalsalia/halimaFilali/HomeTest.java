/*
 * Checks the start of the app: the launcher intent resolves to the splash screen, which finishes
 * by itself and starts the home screen. The home button opens the drawer, and its items start each
 * screen. A tile starts its category and records its id, name and source in MainActivity's static
 * test fields.
 */
package com.jalsalia.halimaFilali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.List;

/** Jobs 1 and 2: the launcher opens the splash, then the home screen with its drawer and tiles. */
public class HomeTest extends AppTest {

    @Test
    public void launcherShowsSplashThenHome() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity that the package lists for the launcher intent must be the splash.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(splash_screen.class.getName(), found.get(0).activityInfo.name);

        splash_screen splash = Robolectric.buildActivity(splash_screen.class, launcher).setup().get();
        // Nothing starts at setup. The splash finishes without this test idling the main looper,
        // so the wait polls the wall clock every 50 ms for at most 10 s, and opened() then asserts
        // that the home screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        long end = System.currentTimeMillis() + 10000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
        opened(MainActivity.class);
    }

    @Test
    public void drawerOpensEachScreen() {
        MainActivity main = home();
        DrawerLayout drawer = main.findViewById(R.id.dr);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // true means the home item was handled, which begins opening the drawer.
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // The drawer slides as frames are drawn: each drawn frame calls computeScroll.
        for (int frame = 0; frame < 60; frame++) {
            // Sixty 16 ms frames advance the looper by 960 ms before the open state is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = main.findViewById(R.id.navigation);
        // Each item starts one screen, and started() takes the intents in the same order; the
        // new-recipes item also sets test_activity.
        navigation.getMenu().performIdentifierAction(R.id.newRecipes, 0);
        started(new_recipes.class);
        assertEquals("news_recipes", MainActivity.test_activity);
        navigation.getMenu().performIdentifierAction(R.id.favoris, 0);
        started(favorites.class);
        navigation.getMenu().performIdentifierAction(R.id.about, 0);
        started(about.class);
        navigation.getMenu().performIdentifierAction(R.id.noteAPP, 0);
        // The noteAPP item starts a view intent for a Google Play details URL.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void tileOpensItsCategoryAndBackLeaves() {
        MainActivity main = home();
        main.findViewById(R.id.imgcake).performClick();
        started(affichage_recettes.class);
        // The cake tile records category id 3, its name and main as the source.
        assertEquals("3", MainActivity.test_catid);
        assertEquals("كيكات و طورطات", MainActivity.test_catnom);
        assertEquals("main", MainActivity.test_activity);

        // Back on the home screen finishes it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
