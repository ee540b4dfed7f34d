/*
 * Exercises MainActivity's home tab and the screens it launches: dashboard lists, cart badge, city
 * choice, slider, articles and the MedCash links. homeController grants fine location, then waits
 * until the popular-products adapter is set, which the tests treat as the dashboard having
 * arrived. Expected sizes come from the server's own dashboard_list reply through post, so they
 * follow the seed data. Tests that need a city or cart state sign in and post as that user before
 * building home.
 */
package com.zenrimex.medgreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenrimex.medgreen.activity.ActivityCategoryProductsAddToCart;
import com.zenrimex.medgreen.activity.ActivityDisplayArtical;
import com.zenrimex.medgreen.activity.ActivityMedCash;
import com.zenrimex.medgreen.activity.ActivityOTCProductDetails;
import com.zenrimex.medgreen.activity.ActivitySelectCity;
import com.zenrimex.medgreen.activity.AllProductListActivity;
import com.zenrimex.medgreen.activity.ArticleListActivity;
import com.zenrimex.medgreen.activity.MainActivity;
import com.zenrimex.medgreen.activity.SliderImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


/** The home tab and the screens it opens, against the stand-in server. */
public class HomeTest extends AppTestBase {

    /** MainActivity on its start tab, once the dashboard has arrived. */
    private static MainActivity home() {
        return homeController().get();
    }

    private static ActivityController<MainActivity> homeController() {
        // The permission is granted before setup, so the activity sees it from its first lifecycle
        // call.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Tests index the popular and brand lists only after this, and a null adapter means they
        // are not bound yet.
        waitFor(() -> ((RecyclerView) controller.get().findViewById(R.id.recyclerPopularProducts)).getAdapter() != null);
        return controller;
    }

    /** The size of a list in the server's dashboard reply. */
    private static int dashboard(String list) {
        // Posts dashboard_list with no user fields and counts the named array under data, for
        // example product_list or slider_list.
        return post("dashboard_list", null, null).getAsJsonObject("data").getAsJsonArray(list).size();
    }

    private static RecyclerView cities(ActivitySelectCity select) {
        return select.findViewById(R.id.recyclerCity);
    }

    private static String city(RecyclerView list, int pos) {
        return text(row(list, pos), R.id.txtCityName);
    }

    @Test
    public void homeShowsTheDashboardAndOpensProductsBrandsAndDeals() {
        signIn();
        // The first product's id is read from the server reply, so the cart post and the click
        // check use the same product.
        int productId = post("dashboard_list", null, null).getAsJsonObject("data").getAsJsonArray("product_list").get(0).getAsJsonObject().get("id").getAsInt();
        // Two units of one product must still give a badge of "1".
        postAsUser("add_to_cart_list", "product_id", "" + productId, "quantity", "2");
        // The city is stored on the server before home is built, so Nashik shows on start.
        postAsUser("add_city", "city", "Nashik");
        MainActivity main = home();
        RecyclerView products = main.findViewById(R.id.recyclerPopularProducts), brands = main.findViewById(R.id.recyclerTopBrands);
        assertEquals("Nashik", text(main, R.id.txtCurrentCity));
        assertEquals("1", text(main, R.id.txtCartCount));
        assertEquals("1", Utility.getAppPrefString(app(), "cartCount"));
        assertEquals(dashboard("product_list"), products.getAdapter().getItemCount());
        assertEquals(dashboard("brandList"), brands.getAdapter().getItemCount());

        row(products, 0).findViewById(R.id.linearPopular).performClick();
        // Only the text of the extras is searched, so the check depends on the key names
        // productId, SelectedBrand and from, not on the value types.
        assertTrue(started(ActivityOTCProductDetails.class).getExtras().toString().contains("productId=" + productId));
        row(brands, 0).findViewById(R.id.linearBrand).performClick();
        assertTrue(started(ActivityCategoryProductsAddToCart.class).getExtras().toString().contains("SelectedBrand=" + server.seed.brands.get(0).id));
        main.findViewById(R.id.linearDealOfTheDay).performClick();
        assertTrue(started(AllProductListActivity.class).getExtras().toString().contains("from=Deal Of The Day"));
    }

    @Test
    public void theCoinAndThePointsOpenMedCash() {
        MainActivity main = home();
        main.findViewById(R.id.imgCoin).performClick();
        started(ActivityMedCash.class);
        main.findViewById(R.id.txtCoin).performClick();
        started(ActivityMedCash.class);
    }

    @Test
    public void theBadgeShowsTheServersCartOnComingBackFromAProduct() {
        String mobile = signIn();
        ActivityController<MainActivity> controller = homeController();
        row(controller.get().findViewById(R.id.recyclerPopularProducts), 0).findViewById(R.id.linearPopular).performClick();
        // Home is paused and stopped while the details screen adds to the cart. After restart and
        // resume, its badge must reflect the server's cart, which changed while home was stopped.
        controller.pause().stop();
        ActivityOTCProductDetails details = open(ActivityOTCProductDetails.class, nextStarted());
        waitFor(() -> details.findViewById(R.id.svDetails).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.btnAddToCart).performClick();
        waitFor(() -> user(mobile).cart.size() == 1);
        controller.restart().resume();
        waitFor(() -> text(controller.get(), R.id.txtCartCount).equals("1"));
    }

    @Test
    public void aCityIsFoundByPincodeOrNameAndStoredForTheUser() {
        String mobile = signIn();
        home().findViewById(R.id.txtCurrentCity).performClick();
        Intent choose = nextStarted();
        ActivitySelectCity select = Robolectric.buildActivity(ActivitySelectCity.class, choose).setup().get();
        RecyclerView list = cities(select);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.append(city(list, i)).append(' ');
        // The five cities are listed alphabetically, each initial preceded by a letter header row,
        // so "A", "M", "N" and "P" are rows too.
        assertEquals("A Aurangabad M Mumbai N Nagpur Nashik P Pune ", rows.toString());

        ((EditText) select.findViewById(R.id.edtCheckPinCode)).setText("400001");
        // Pincode 400001 narrows the list to a header plus Mumbai, so the city is row 1.
        select.findViewById(R.id.tvCheck).performClick();
        waitFor(() -> cities(select).getAdapter().getItemCount() == 2 && city(cities(select), 1).equals("Mumbai"));

        // Three letters filter the list by name to Pune's header and row.
        select.edtSearchBoxToolbar.setText("Pun");
        waitFor(() -> cities(select).getAdapter().getItemCount() == 2 && city(cities(select), 1).equals("Pune"));
        row(cities(select), 1).performClick();
        // Picking the city starts MainActivity and stores the choice for the signed-in user on the
        // server.
        started(MainActivity.class);
        assertEquals("Pune", server.user(mobile).city);
        assertEquals("Pune", text(home(), R.id.txtCurrentCity));
    }

    @Test
    public void nameSearchWaitsForThreeLetters() throws Exception {
        ActivitySelectCity select = Robolectric.buildActivity(ActivitySelectCity.class, cityChooser()).setup().get();
        int all = cities(select).getAdapter().getItemCount();
        select.edtSearchBoxToolbar.setText("Na");
        // Two letters must not filter: after time for delayed work, the list keeps its full count.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(all, cities(select).getAdapter().getItemCount());
        select.edtSearchBoxToolbar.setText("Nag");
        waitFor(() -> cities(select).getAdapter().getItemCount() == 2 && city(cities(select), 1).equals("Nagpur"));
    }

    @Test
    public void aPincodeTheServerDoesNotServeIsRefused() {
        String mobile = signIn();
        ActivitySelectCity select = Robolectric.buildActivity(ActivitySelectCity.class, cityChooser()).setup().get();
        ((EditText) select.findViewById(R.id.edtCheckPinCode)).setText("999999");
        select.findViewById(R.id.tvCheck).performClick();
        // An unserved pincode raises an alert naming the input and leaves the user's city empty.
        assertEquals("Currently we are not delivered on 999999", shadowOf(dialog()).getMessage().toString());
        assertEquals("", server.user(mobile).city);
        // Resetting clears the last alert, so the next check sees the one the name search raises.
        ShadowAlertDialog.reset();
        select.edtSearchBoxToolbar.setText("Kolkata");
        // An unknown name raises the same alert straight from text entry, without a button press.
        assertEquals("Currently we are not delivered on Kolkata", shadowOf(dialog()).getMessage().toString());
    }

    /** The chooser as home starts it. */
    private static Intent cityChooser() {
        home().findViewById(R.id.txtCurrentCity).performClick();
        return nextStarted();
    }

    @Test
    public void aSlideOpensFullScreenAtItsPage() {
        ViewPager slider = home().findViewById(R.id.sliderPager);
        assertEquals(dashboard("slider_list"), slider.getAdapter().getCount());
        // Clicking page 1 starts the full-screen viewer with pos 1. Its pager opens on that page
        // and can still be moved to page 0.
        slider.setCurrentItem(1);
        slider.getChildAt(1).performClick();
        Intent full = nextStarted();
        assertEquals(1, full.getIntExtra("pos", 0));
        SliderImage image = Robolectric.buildActivity(SliderImage.class, full).setup().get();
        ViewPager pager = image.findViewById(R.id.pager);
        assertEquals(dashboard("slider_list"), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void articlesComeFromTheServerAndOpenInTheReader() {
        MainActivity main = home();
        ViewPager pager = main.findViewById(R.id.articlePager);
        assertEquals(dashboard("article_list"), pager.getAdapter().getCount());
        pager.getChildAt(0).findViewById(R.id.linearArtical).performClick();
        // Both the card and Read More open article 1, whose link is the server base plus
        // article/1.
        assertTrue(started(ActivityDisplayArtical.class).getExtras().toString().contains("articalUri=" + server.base + "article/1"));
        assertEquals(post("dashboard_list", null, null).getAsJsonObject("data").getAsJsonArray("article_list").get(0).getAsJsonObject().get("description").getAsString(), text(pager.getChildAt(0), R.id.txtArticalDescription));
        pager.getChildAt(0).findViewById(R.id.btnReadMore).performClick();
        assertTrue(started(ActivityDisplayArtical.class).getExtras().toString().contains("articalUri=" + server.base + "article/1"));

        main.findViewById(R.id.txtSeeAllArticles).performClick();
        ArticleListActivity all = Robolectric.buildActivity(ArticleListActivity.class, nextStarted()).setup().get();
        RecyclerView rows = all.findViewById(R.id.rvArticles);
        // The article list fills asynchronously, so the test waits for the dashboard's article
        // count before clicking row 1, which loads article/2 in the reader's WebView.
        waitFor(() -> rows.getAdapter().getItemCount() == dashboard("article_list"));
        row(rows, 1).performClick();
        Intent read = nextStarted();
        ActivityDisplayArtical reader = Robolectric.buildActivity(ActivityDisplayArtical.class, read).setup().get();
        assertEquals(server.base + "article/2", shadowOf((android.webkit.WebView) reader.findViewById(R.id.webArtical)).getLastLoadedUrl());
    }
}
