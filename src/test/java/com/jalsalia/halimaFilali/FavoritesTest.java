/*
 * Saves and removes favorites by tapping the heart on laid-out recipe cards, then checks the
 * result on screen and in favorites2.sqlite, which savedRows reads directly. Every test expects no
 * favorites at its start, as the first assertion on the favorites list shows. saveThree gives the
 * favorites tests and the search test the same three saved recipes. cursorsLeftOpen ends the
 * search test by counting favorites cursors that only a finalizer closed.
 */
package com.jalsalia.halimaFilali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Jobs 8, 9 and the search of job 4 in favorites. */
public class FavoritesTest extends AppTest {

    private static void tapHeart(Activity list, int position) {
        card(list, position).findViewById(R.id.imgFav).performClick();
    }

    /** The rows of the favorites database, each as its seven columns. */
    private static List<List<String>> savedRows() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("favorites2.sqlite").getPath();
        // Opened read-only and closed after reading, so this check neither changes the rows nor
        // keeps the file open.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        List<List<String>> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("select * from recipe", null)) {
            while (cursor.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) row.add(cursor.getString(i));
                rows.add(row);
            }
        }
        db.close();
        return rows;
    }

    /** Cursors on the favorites database that were left for the garbage collector to close. */
    private static int cursorsLeftOpen() {
        // detectLeakedSqlLiteObjects makes StrictMode log any cursor or database that is finalized
        // without being closed; gc and runFinalization are requests that push unreachable cursors
        // through that finalizer before the logs are read.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().build());
        System.gc();
        System.runFinalization();
        String path = RuntimeEnvironment.getApplication().getDatabasePath("favorites2.sqlite").getPath();
        int left = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StrictMode")) {
            // Only messages that name a cursor and the favorites path count: one leaked favorites
            // cursor gives 1.
            if (item.msg.contains("Cursor") && item.msg.contains(path)) left++;
        }
        return left;
    }

    /** Saves the two pizzas and the first cake of the sample data from their category lists. */
    private void saveThree() {
        affichage_recettes pizzas = category(R.id.imgpizza);
        // Positions 1 and 2 are the second and third pizza names, and the cake at 0 is the first
        // card of its category; each category() call starts from a new home screen.
        tapHeart(pizzas, 1);
        tapHeart(pizzas, 2);
        tapHeart(category(R.id.imgcake), 0);
    }

    @Test
    public void heartAddsThenRemovesTheRecipe() {
        affichage_recettes list = category(R.id.imgpizza);
        tapHeart(list, 0);
        assertEquals("لقد تمت اضافة الوصفة الى قائمة المفضلة", ShadowToast.getTextOfLatestToast());
        List<String> row = savedRows().get(0);
        // The first pizza card is saved as id 24 with its name, a YouTube link at column 4, and
        // the values pizza and 7 at columns 5 and 6.
        assertEquals(Arrays.asList("24", "سندويتش الدجاج"), row.subList(0, 2));
        assertTrue(row.get(4).startsWith("https://www.youtube.com/"));
        assertEquals(Arrays.asList("pizza", "7"), row.subList(5, 7));

        // A list opened again reads the stored state: the heart now removes.
        tapHeart(category(R.id.imgpizza), 0);
        assertEquals("لقد تمت إزالة الوصفة من قائمة المفضلة", ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedRows().size());
    }

    @Test
    public void favoritesListsOpensAndDeletesSavedRecipes() {
        assertEquals(0, names(fromDrawer(R.id.favoris, favorites.class)).size());
        saveThree();
        favorites list = fromDrawer(R.id.favoris, favorites.class);
        assertEquals("قائمة المفضلة", text(list, R.id.txtNomCategorie));
        List<String> names = names(list);
        // Compared as sets, since this test does not fix the order of favorites; names keeps the
        // shown order for the checks below.
        assertEquals(new HashSet<>(Arrays.asList("بيتزا بالتونة", "بيتزا بالخضر", "كيكة البرتقال")), new HashSet<>(names));

        recettes recipe = firstRecipeOf(list);
        // The static test_activity records favorites as the source, and the recipe's title and
        // both backs then lead to favorites.
        assertEquals("favorites", MainActivity.test_activity);
        assertEquals("قائمة المفضلة", text(recipe, R.id.txtNomcat));
        assertEquals(names.get(0), text(recipe, R.id.txtNomRecette));
        recipe.findViewById(R.id.imgBack).performClick();
        started(favorites.class);
        recipe.onBackPressed();
        started(favorites.class);

        // Tapping a heart inside favorites deletes the recipe with its own toast and starts
        // favorites again, so opened() shows the two remaining names in the same order.
        tapHeart(list, 0);
        assertEquals("لقد تم مسح الوصفة من قائمة المفضلة", ShadowToast.getTextOfLatestToast());
        assertEquals(names.subList(1, 3), names(opened(favorites.class)));
        list.onBackPressed();
        started(MainActivity.class);
    }

    @Test
    public void searchFiltersFavoritesByNamePrefix() {
        saveThree();
        favorites list = fromDrawer(R.id.favoris, favorites.class);
        View icon = list.findViewById(R.id.imgSearch);
        EditText field = list.findViewById(R.id.txtSearch);
        icon.performClick();
        assertEquals(View.VISIBLE, field.getVisibility());
        field.setText("بيتزا");
        assertEquals(new HashSet<>(Arrays.asList("بيتزا بالتونة", "بيتزا بالخضر")), new HashSet<>(names(list)));

        icon.performClick();
        assertEquals(View.GONE, field.getVisibility());
        assertEquals(3, names(list).size());
        // Showing and filtering favorites must leave no favorites cursor for a finalizer to close.
        assertEquals(0, cursorsLeftOpen());
    }
}
