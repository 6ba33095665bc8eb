package com.jalsalia.halimaFilali;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Starts the app's screens the way Android does, one from the other, and reads what they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final PausedExecutorService tasks = new PausedExecutorService();

    @Before
    public void runTasksOnIdle() {
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    /** Runs the AsyncTasks started so far, then what they post to the main thread. */
    protected void idle() {
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen, resumed, with the task of its onResume run. */
    protected MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The intent of the last screen that the app started, checked to open type. */
    protected static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** That screen, created and resumed from the intent that the app started. */
    protected <T extends Activity> T opened(Class<T> type) {
        T screen = Robolectric.buildActivity(type, started(type)).setup().get();
        idle();
        return screen;
    }

    /** The recipe list of a category, opened from its tile on the home screen. */
    protected affichage_recettes category(int tile) {
        home().findViewById(tile).performClick();
        return opened(affichage_recettes.class);
    }

    /** A screen opened from the home screen's drawer. */
    protected <T extends Activity> T fromDrawer(int item, Class<T> screen) {
        ((NavigationView) home().findViewById(R.id.navigation)).getMenu().performIdentifierAction(item, 0);
        return opened(screen);
    }

    /** The recipe screen opened from the first card of a list. */
    protected recettes firstRecipeOf(Activity list) {
        card(list, 0).performClick();
        return opened(recettes.class);
    }

    /** The card at position in the screen's recipe list, laid out. */
    protected static View card(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerAffichageRecettes);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The recipe names that the screen's list shows, in order. */
    protected static List<String> names(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerAffichageRecettes);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) card(screen, i).findViewById(R.id.txtNomRecipe)).getText().toString());
        }
        return names;
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
