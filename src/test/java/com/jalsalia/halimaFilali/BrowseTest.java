/*
 * Opens the app's screens the way a user reaches them, from a tile or a drawer item on a fresh
 * home screen, and checks what each screen shows and which screen each button starts. Every check
 * of a start goes through started(), which takes the next started intent off the application's
 * queue. The started() calls in a test must therefore follow the order of the clicks that caused
 * them. The tests cover a category list and its search, the newest recipes, a recipe with its
 * collapsible cards, the video page with and without a network, and the about page.
 */
package com.jalsalia.halimaFilali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/** Jobs 3 to 7 and 10: a category, its search, the newest recipes, a recipe, its video, about. */
public class BrowseTest extends AppTest {
    /**
     * The pizza category's names in the order its list shows them; the search test expects the
     * last two, subList(1, 3), to match its prefix.
     */
    private static final List<String> PIZZAS = Arrays.asList("سندويتش الدجاج", "بيتزا بالتونة", "بيتزا بالخضر");

    private affichage_recettes pizzaCategory() {
        return category(R.id.imgpizza);
    }

    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** How many times the process holds the app's database file of that name open. */
    private static int openFiles(String database) throws IOException {
        // toRealPath resolves any links in the database path so that it can equal the targets read
        // from /proc/self/fd, the Linux directory in which each entry links to the file that one
        // descriptor holds open.
        Path file = RuntimeEnvironment.getApplication().getDatabasePath(database).toPath().toRealPath();
        int open = 0;
        for (File descriptor : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(descriptor.toPath()).equals(file)) open++;
            } catch (IOException closed) {
                // closed while listed
            }
        }
        return open;
    }

    @Test
    public void categoryListsOnlyItsRecipesNewestFirst() {
        affichage_recettes list = pizzaCategory();
        assertEquals("بيتزا وسندويتش", text(list, R.id.txtNomCategorie));
        assertEquals(PIZZAS, names(list));

        // Back from a category does more than finish: started() asserts that it starts the home
        // screen.
        list.onBackPressed();
        started(MainActivity.class);
    }

    @Test
    public void searchFiltersTheCategoryByNamePrefix() {
        affichage_recettes list = pizzaCategory();
        View icon = list.findViewById(R.id.imgSearch);
        EditText field = list.findViewById(R.id.txtSearch);
        assertEquals(View.GONE, field.getVisibility());

        icon.performClick();
        assertEquals(View.VISIBLE, field.getVisibility());
        // getCreatedFromResId tells which drawable the icon's background was loaded from, so this
        // checks that the icon swapped to the close image.
        assertEquals(R.drawable.fermer, shadowOf(icon.getBackground()).getCreatedFromResId());
        field.setText("بيتزا");
        assertEquals(PIZZAS.subList(1, 3), names(list));
        // With a trailing quote in the text, the list must be empty and no toast must appear.
        field.setText("بيتزا'");
        assertEquals(0, names(list).size());
        assertEquals(0, ShadowToast.shownToastCount());

        // Closing the search hides the field, puts the search image back and shows the whole
        // category again.
        icon.performClick();
        assertEquals(View.GONE, field.getVisibility());
        assertEquals(R.drawable.search, shadowOf(icon.getBackground()).getCreatedFromResId());
        assertEquals(PIZZAS, names(list));
    }

    @Test
    public void newRecipesListsTheTwentyHighestIds() throws IOException {
        List<String> names = names(fromDrawer(R.id.newRecipes, new_recipes.class));
        assertEquals(20, names.size());
        // The first and the last of the twenty names fix the order, newest first.
        assertEquals("كريمة باتيسيير", names.get(0));
        assertEquals("كيكة الشوكولاتة", names.get(19));
        // Each card reads its heart's state; only the last card's favorites connection stays open.
        assertEquals(1, openFiles("favorites2.sqlite"));
    }

    @Test
    public void recipeFromCategoryShowsItsTextsAndRoutesBackToTheCategory() {
        // The first card of the pizza list is PIZZAS.get(0), and the recipe screen must show its
        // texts.
        recettes recipe = firstRecipeOf(pizzaCategory());
        assertEquals("بيتزا وسندويتش", text(recipe, R.id.txtNomcat));
        assertEquals("سندويتش الدجاج", text(recipe, R.id.txtNomRecette));
        assertTrue(text(recipe, R.id.txtAfficherIngredients).startsWith("خبز، دجاج مشوي"));
        assertTrue(text(recipe, R.id.txtAfficherMethode).startsWith("يحشى الخبز"));

        // Each row lists the collapsed card, the expanded card, the button that expands and the
        // button that collapses, at the indexes the loop reads.
        int[][] cards = {
                {R.id.cardIngredients, R.id.cardAfficherIngredients, R.id.imgAfficherIngredients, R.id.imgHideIngredients},
                {R.id.cardMethode, R.id.cardAfficherMethode, R.id.imageAfficherMethode, R.id.imgHideMethode}};
        for (int[] card : cards) {
            assertEquals(View.GONE, visibility(recipe, card[1]));
            // Expanding hides the collapsed card and shows the expanded one; collapsing reverses
            // both, so the screen ends as it began.
            recipe.findViewById(card[2]).performClick();
            assertEquals(View.GONE, visibility(recipe, card[0]));
            assertEquals(View.VISIBLE, visibility(recipe, card[1]));
            recipe.findViewById(card[3]).performClick();
            assertEquals(View.VISIBLE, visibility(recipe, card[0]));
            assertEquals(View.GONE, visibility(recipe, card[1]));
        }

        // The back icon and the system back key each start the category list again, each checked
        // by its own started() call; the heart icon opens favorites.
        recipe.findViewById(R.id.imgBack).performClick();
        started(affichage_recettes.class);
        recipe.onBackPressed();
        started(affichage_recettes.class);
        recipe.findViewById(R.id.imgFavoris).performClick();
        started(favorites.class);
    }

    @Test
    public void recipeFromNewRecipesRoutesBackHome() {
        recettes recipe = firstRecipeOf(fromDrawer(R.id.newRecipes, new_recipes.class));
        // Opened from the newest recipes, the recipe shows that list's title as its category, and
        // both backs lead to the home screen instead.
        assertEquals("آخر الوصفات", text(recipe, R.id.txtNomcat));
        assertEquals("كريمة باتيسيير", text(recipe, R.id.txtNomRecette));
        recipe.findViewById(R.id.imgBack).performClick();
        started(MainActivity.class);
        recipe.onBackPressed();
        started(MainActivity.class);
    }

    @Test
    public void videoOpensTheUrlOnlyWhenConnected() {
        recettes recipe = firstRecipeOf(pizzaCategory());
        recipe.findViewById(R.id.cardVideo).performClick();
        webview page = opened(webview.class);
        WebView web = page.findViewById(R.id.idwebview);
        ShadowWebView shadow = shadowOf(web);
        // Robolectric reports an active network by default, so this first click is the connected
        // case and loads a YouTube search in the web view.
        assertTrue(shadow.getLastLoadedUrl().startsWith("https://www.youtube.com/results?search_query="));
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // With web history, back steps the page back once and starts nothing; without it, back
        // starts the home screen and finishes the page.
        shadow.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadow.setCanGoBack(false);
        page.onBackPressed();
        started(MainActivity.class);
        assertTrue(page.isFinishing());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection: the click then shows the toast and starts no
        // screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        recipe.findViewById(R.id.cardVideo).performClick();
        assertEquals("لمشهادة طريقة التحضير بالفيديو المرجو الإتصال بالأنترنيت", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aboutOpensTheSocialPagesAndScreens() {
        about page = fromDrawer(R.id.about, about.class);
        int[] buttons = {R.id.btnFb, R.id.btnytb, R.id.btninsta};
        String[] hosts = {"www.facebook.com", "www.youtube.com", "www.instagram.com"};
        // buttons and hosts are paired by index: each button must start a view intent for its
        // site's host.
        for (int i = 0; i < buttons.length; i++) {
            page.findViewById(buttons[i]).performClick();
            Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(hosts[i], view.getData().getHost());
        }
        page.findViewById(R.id.imgBackAbout).performClick();
        started(MainActivity.class);
        page.findViewById(R.id.ImgfavorisAbout).performClick();
        started(favorites.class);
    }
}
