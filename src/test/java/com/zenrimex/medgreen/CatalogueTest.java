/*
 * Drives the catalogue screens through Robolectric against the shared server object. Each test
 * opens an activity with an Intent, clicks views, waits on a condition, then asserts on row text,
 * on the Intents that clicks started, or on the server's cart and search records. Screens are
 * chained by taking the Intent the previous click started and opening it, so each step relies on
 * the click before it. Tests that check cart quantities sign in first and read the server under
 * its lock. One test changes the shared page size and restores it in a finally block.
 */
package com.zenrimex.medgreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenrimex.medgreen.activity.ActivityApplyFilters;
import com.zenrimex.medgreen.activity.ActivityCategoryProductsAddToCart;
import com.zenrimex.medgreen.activity.ActivityOTCProductDetails;
import com.zenrimex.medgreen.activity.ActivitySearchResultAddToCart;
import com.zenrimex.medgreen.activity.ActivitySelectBrand;
import com.zenrimex.medgreen.activity.ActivitySelectProductType;
import com.zenrimex.medgreen.activity.AllProductListActivity;
import com.zenrimex.medgreen.activity.MainActivity;
import com.zenrimex.medgreen.activity.SearchMedicineActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.Data.CartRow;

/** Explore tab, search, category lists with sort / filter / paging, product details, see-all lists. */
public class CatalogueTest extends AppTestBase {

    /** The home tab stores the cart count before any catalogue screen reads it. */
    @Before
    public void homeStoredTheCartCount() {
        // The count is stored as a string; the tests below compare both the badge and the
        // cartCount preference as strings such as "1".
        Utility.writeSharedPreferences(app(), "cartCount", "0");
    }

    /**
     * Reads the OTC title view of the row at pos in the list with the given id. It is used for
     * category, search-result and see-all lists alike.
     */
    private static String title(Activity a, int list, int pos) {
        return text(row(a, list, pos), R.id.txtMedicineTitleOTC);
    }

    /**
     * Reads the quantity straight from the server's record for this user, synchronized on server
     * so the read does not overlap the app's own requests while a test polls. A product not in the
     * cart counts as 0, so waiting for 1 covers both a missing row and one still at 0.
     */
    private static int quantity(String mobile, int productId) {
        synchronized (server) {
            CartRow r = server.user(mobile).row(productId);
            return r == null ? 0 : r.quantity;
        }
    }

    /**
     * Returns only once the list holds exactly rows entries, so callers can index rows 0 to rows-1
     * at once. If the server sends another count, the waited condition stays false.
     */
    private static ActivityCategoryProductsAddToCart category(int id, int rows) {
        Intent intent = new Intent(app(), ActivityCategoryProductsAddToCart.class).putExtra("categoryId", id);
        ActivityCategoryProductsAddToCart list = open(ActivityCategoryProductsAddToCart.class, intent);
        waitFor(() -> count(list, R.id.recyclerSearchResult) == rows);
        return list;
    }

    /**
     * Opens search in its "search" type, passing flag as the search_medicine_flag string extra:
     * "1" in most tests, "2" in the short-query test.
     */
    private static SearchMedicineActivity search(String flag) {
        Intent intent = new Intent(app(), SearchMedicineActivity.class).putExtra("type", "search").putExtra("search_medicine_flag", flag);
        return open(SearchMedicineActivity.class, intent);
    }

    @Test
    public void exploreTabShowsCategoriesAndBannersAndOpensACategory() {
        // MainActivity is built and set up directly, then switched to the explore tab by clicking
        // its tab view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fragmentExplore).performClick();
        // The wait also requires the category list to exist, because it is looked up after the tab
        // switch. The banner pager must hold its three pages before a child can be clicked.
        waitFor(() -> main.findViewById(R.id.recyclerCategories) != null && count(main, R.id.recyclerCategories) > 0
                && ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount() == 3);   // the seeded banners
        assertEquals(server.seed.categories.size(), count(main, R.id.recyclerCategories));
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewPager).getVisibility());
        ((ViewPager) main.findViewById(R.id.viewPager)).getChildAt(0).performClick();   // banner 1 points at category 4
        // The extra defaults to 0 when absent, so a banner that carries no category fails this
        // check.
        assertEquals(4, nextStarted().getIntExtra("categoryId", 0));

        row(main, R.id.recyclerCategories, 3).performClick();          // "Vitamins & Supplements"
        Intent next = nextStarted();
        assertEquals(4, next.getIntExtra("categoryId", 0));
        // Opening the started Intent carries categoryId 4 into the list screen. Its first row
        // shows the category name as a header beside the first product.
        ActivityCategoryProductsAddToCart list = open(ActivityCategoryProductsAddToCart.class, next);
        waitFor(() -> count(list, R.id.recyclerSearchResult) == 4);
        assertEquals("Vitamins & Supplements", text(row(list, R.id.recyclerSearchResult, 0), R.id.tvCategoryName));
        assertEquals("Vitamin C 500mg Chewable", title(list, R.id.recyclerSearchResult, 0));
    }

    @Test
    public void searchListsProductsAndBrandsAndRemembersThePick() {
        String mobile = signIn();
        SearchMedicineActivity search = search("1");
        // "him" has three letters, enough to start autocomplete. It matches four products and the
        // Himalaya brand, whose row reports its product count as "4 Items".
        search.editSearchBox.setText("him");
        waitFor(() -> count(search, R.id.recyclerAutocomplete) == 4);
        assertEquals("Himalaya", text(row(search, R.id.recyclerAutocompleteBrand, 0), R.id.medicineName));
        assertEquals("4 Items", text(row(search, R.id.recyclerAutocompleteBrand, 0), R.id.txtComposition));
        assertEquals("Vitamin C 500mg Chewable", text(row(search, R.id.recyclerAutocomplete, 0), R.id.medicineName));

        row(search, R.id.recyclerAutocomplete, 0).performClick();
        Intent next = nextStarted();
        // Picking a product hands on its id 201 as the int extra productid. The details screen
        // instead takes a productId string extra.
        assertEquals(201, next.getIntExtra("productid", 0));
        ActivitySearchResultAddToCart results = open(ActivitySearchResultAddToCart.class, next);
        waitFor(() -> count(results, R.id.recyclerSearchResult) > 0);
        assertEquals("Vitamin C 500mg Chewable", title(results, R.id.recyclerSearchResult, 0));
        // The pick reaches the server asynchronously, so the test waits, under the server lock,
        // until this user's searches list holds exactly one entry before opening search again.
        waitFor(() -> { synchronized (server) { return server.user(mobile).searches.size() == 1; } });

        // A fresh search screen reads the recent searches back from the server and shows the
        // product just picked.
        SearchMedicineActivity again = search("1");
        waitFor(() -> count(again, R.id.recyclerRecentSearch) == 1);
        assertEquals("Vitamin C 500mg Chewable", text(row(again, R.id.recyclerRecentSearch, 0), R.id.medicineName));
    }

    @Test
    public void aBrandOpenedOfflineListsItsProductsOnRetry() {
        SearchMedicineActivity search = search("1");
        search.editSearchBox.setText("him");
        waitFor(() -> count(search, R.id.recyclerAutocompleteBrand) > 0);
        row(search, R.id.recyclerAutocompleteBrand, 0).performClick();
        Intent brand = nextStarted();
        // The active network is saved so it can be restored, then cleared so the results screen
        // opens offline and shows the no-internet image instead of rows.
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivitySearchResultAddToCart results = open(ActivitySearchResultAddToCart.class, brand);
        assertEquals(View.VISIBLE, results.findViewById(R.id.imgNoInternet).getVisibility());
        // The network must be back before the click: the retry on the image reloads the brand's
        // products, and the wait then checks their count.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        results.findViewById(R.id.imgNoInternet).performClick();
        waitFor(() -> count(results, R.id.recyclerSearchResult) == 4);              // Himalaya's 4 items
    }

    @Test
    public void fewerThanThreeLettersSearchNothingAndAnUnknownWordFindsNoResult() throws Exception {
        SearchMedicineActivity search = search("2");
        // Two letters fall below the three-letter minimum. The sleep and the trivial waitFor give
        // any delayed work time to run before the list is checked.
        search.editSearchBox.setText("zq");
        Thread.sleep(300);
        waitFor(() -> true);
        // The count is expected to be -1 here, a different value from the 0 the unknown
        // three-letter word gives below, so a short query must leave the autocomplete list
        // unfilled rather than empty.
        assertEquals(-1, count(search, R.id.recyclerAutocomplete));
        // "zqx" is long enough to search but matches nothing, so the list gets zero rows and the
        // no-result layout shows.
        search.editSearchBox.setText("zqx");
        waitFor(() -> count(search, R.id.recyclerAutocomplete) == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.noResultFoundLinearLayout).getVisibility());
    }

    @Test
    public void medicineRowsOfACategoryShowTheirProductAndChangeTheCart() {
        String mobile = signIn();
        ActivityCategoryProductsAddToCart list = category(1, 4);          // "Pain & Fever": four medicines
        View paracetamol = row(list, R.id.recyclerSearchResult, 0);
        assertEquals("Paracetamol 500mg Tablet", text(paracetamol, R.id.txtMedicineTitle));
        // On medicine rows, txtOrignalPrice holds the selling price ₹27.00 and txtDiscountPrice
        // holds the MRP line ₹30.00.
        assertEquals("₹27.00", text(paracetamol, R.id.txtOrignalPrice));
        assertEquals("MRP ₹30.00", text(paracetamol, R.id.txtDiscountPrice));
        paracetamol.findViewById(R.id.btnAddToCart).performClick();
        // Adding must update both the server row (quantity 1) and this screen's cart badge ("1").
        waitFor(() -> quantity(mobile, 101) == 1 && text(list, R.id.txtCartCount).equals("1"));
        // The row is looked up again before pressing plus, which takes the server quantity from 1
        // to 2.
        row(list, R.id.recyclerSearchResult, 0).findViewById(R.id.btnPlus).performClick();
        waitFor(() -> quantity(mobile, 101) == 2);
    }

    @Test
    public void categoryListIsSortedAndFilteredByBrandTypeAndDiscount() {
        ActivityCategoryProductsAddToCart list = category(4, 4);
        list.findViewById(R.id.imgSort).performClick();
        // The sort options live in a dialog, fetched as the latest dialog shown after the sort
        // icon is clicked.
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.radioLowToHigh).performClick();
        sort.findViewById(R.id.txtApply).performClick();
        // Low-to-high puts Chyawanprash 500g second and Omega-3 Fish Oil last of the four.
        waitFor(() -> count(list, R.id.recyclerSearchResult) == 4 && title(list, R.id.recyclerSearchResult, 1).equals("Chyawanprash 500g"));
        assertEquals("Omega-3 Fish Oil", title(list, R.id.recyclerSearchResult, 3));

        list.findViewById(R.id.imgFilter).performClick();
        Intent filtersIntent = nextStarted();
        ActivityApplyFilters filters = open(ActivityApplyFilters.class, filtersIntent);
        filters.findViewById(R.id.layoutBrand).performClick();
        Intent brandIntent = nextStarted();
        ActivitySelectBrand brands = open(ActivitySelectBrand.class, brandIntent);
        waitFor(() -> count(brands, R.id.recyclerBrands) == 2);                 // Himalaya and Dabur sell vitamins
        row(brands, R.id.recyclerBrands, 0).findViewById(R.id.checkBox).performClick();
        brands.findViewById(R.id.txtApplyFilter).performClick();
        // The picker's result is handed to the filter screen by hand, with request code 101 here
        // and 102 for product types below. The filter screen then reports "1 selected".
        shadowOf(filters).receiveResult(brandIntent, 101, shadowOf(brands).getResultIntent());
        assertEquals("1 selected", text(filters.getWindow().getDecorView(), R.id.txtSelectedBrand));

        filters.findViewById(R.id.layoutProductType).performClick();
        Intent typeIntent = nextStarted();
        // The checked brand's id travels on to the product-type picker as the string "3".
        assertEquals("3", typeIntent.getStringExtra("selectedBrand"));
        ActivitySelectProductType types = open(ActivitySelectProductType.class, typeIntent);
        waitFor(() -> count(types, R.id.recyclerBrands) == 3);                  // tablet, capsule, powder
        assertEquals("Capsule", text(row(types, R.id.recyclerBrands, 1), R.id.txtBrandName));
        row(types, R.id.recyclerBrands, 1).findViewById(R.id.checkBox).performClick();
        types.findViewById(R.id.txtApplyFilter).performClick();
        shadowOf(filters).receiveResult(typeIntent, 102, shadowOf(types).getResultIntent());

        // Brand, capsule type and a 10% discount together leave one product.
        filters.findViewById(R.id.radioDiscount10).performClick();
        filters.findViewById(R.id.txtApplyFilter).performClick();
        // The filter screen's result Intent is read only after it is finishing, so Apply has
        // already set it.
        waitFor(filters::isFinishing);
        // The list gets the filters back with RESULT_OK and is expected to show the single match
        // at once.
        shadowOf(list).receiveResult(filtersIntent, Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        assertEquals(1, count(list, R.id.recyclerSearchResult));
        assertEquals("Omega-3 Fish Oil", title(list, R.id.recyclerSearchResult, 0));
    }

    @Test
    public void brandsAppliedBeforeTheirListArrivesAskForABrand() {
        ActivityCategoryProductsAddToCart list = category(4, 4);
        list.findViewById(R.id.imgFilter).performClick();
        ActivityApplyFilters filters = open(ActivityApplyFilters.class, nextStarted());
        filters.findViewById(R.id.layoutBrand).performClick();
        // Going offline before the brand screen opens means its brand list has not arrived when
        // Apply is pressed with nothing checked, so the screen answers with a toast.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivitySelectBrand brands = open(ActivitySelectBrand.class, nextStarted());
        brands.findViewById(R.id.txtApplyFilter).performClick();
        assertEquals("Please Select Any Brand", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Lowering the shared page size to 3 splits category 4's four products over two pages. The
        // finally block restores the old size even if an assertion fails.
        int pageSize = server.seed.config.page_size;
        server.seed.config.page_size = 3;
        try {
            ActivityCategoryProductsAddToCart list = category(4, 3);
            RecyclerView rows = list.findViewById(R.id.recyclerSearchResult);
            // Fetching row 2 makes sure the last row of the first page exists before the scroll is
            // simulated.
            row(list, R.id.recyclerSearchResult, 2);
            // The scroll is simulated by reading the RecyclerView's registered listeners from its
            // private mScrollListeners field and calling each with a drag and a 10-pixel downward
            // scroll.
            Field f = RecyclerView.class.getDeclaredField("mScrollListeners");
            f.setAccessible(true);
            for (RecyclerView.OnScrollListener l : (List<RecyclerView.OnScrollListener>) f.get(rows)) {
                l.onScrollStateChanged(rows, RecyclerView.SCROLL_STATE_DRAGGING);
                l.onScrolled(rows, 0, 10);
            }
            // The second page adds the one remaining product, taking the list from 3 to 4 rows
            // with Omega-3 Fish Oil last.
            waitFor(() -> count(list, R.id.recyclerSearchResult) == 4);
            assertEquals("Omega-3 Fish Oil", title(list, R.id.recyclerSearchResult, 3));
        } finally {
            server.seed.config.page_size = pageSize;
        }
    }

    @Test
    public void productDetailsShowPricesAndListsAndChangeTheCart() {
        String mobile = signIn();
        // The details screen takes the id as the string extra productId.
        ActivityOTCProductDetails details = open(ActivityOTCProductDetails.class,
                new Intent(app(), ActivityOTCProductDetails.class).putExtra("productId", "201"));
        waitFor(() -> details.findViewById(R.id.svDetails).getVisibility() == View.VISIBLE);
        View v = details.getWindow().getDecorView();
        assertEquals("Vitamin C 500mg Chewable", text(v, R.id.txtMedicineName));
        assertEquals("₹180.00", text(v, R.id.txtMrp));
        // The MRP line shows "MRP 200.0", without the rupee sign or two decimals. 10.0% off
        // matches a selling price of 180 on an MRP of 200.
        assertEquals("MRP 200.0", text(v, R.id.txtDiscountPrice));
        assertEquals("10.0% off", text(v, R.id.txtSavedPercent));
        assertEquals(4, count(details, R.id.recyclerPopularProduct));
        assertEquals(3, count(details, R.id.recyclerRecentProducts));
        ((ViewPager) details.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.iv_product_image).performClick();
        assertEquals(2, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.pager)).getAdapter().getCount());

        details.findViewById(R.id.btnAddToCart).performClick();
        waitFor(() -> quantity(mobile, 201) == 1 && text(v, R.id.txtCartCount).equals("1"));
        details.findViewById(R.id.btnPlus).performClick();
        // Plus takes the quantity from 1 to 2 and the payable total from ₹180.00 to ₹360.00 (2 ×
        // 180). Minus brings both back.
        waitFor(() -> quantity(mobile, 201) == 2 && text(v, R.id.tvTotalPayableAmount).equals("₹360.00"));
        details.findViewById(R.id.btnMinus).performClick();
        waitFor(() -> quantity(mobile, 201) == 1 && text(v, R.id.tvTotalPayableAmount).equals("₹180.00"));
        assertEquals("1 ITEM", text(v, R.id.tvTotalCartCount));
        // The stored cartCount is "1" here, and the home test shows a count of "1" for two units
        // of one product, so it counts products rather than units.
        assertEquals("1", Utility.getAppPrefString(app(), "cartCount"));
    }

    @Test
    public void anOutOfStockProductShowsItsStatusInsteadOfAdd() {
        // Product 110 is out of stock and carries the Rx mark: the add button is gone and the
        // status text stands in its place.
        ActivityOTCProductDetails details = open(ActivityOTCProductDetails.class,
                new Intent(app(), ActivityOTCProductDetails.class).putExtra("productId", "110"));
        waitFor(() -> details.findViewById(R.id.svDetails).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.btnAddToCart).getVisibility());
        assertEquals("Out of stock", text(details.getWindow().getDecorView(), R.id.txtNotAvailable));
        assertEquals(View.VISIBLE, details.findViewById(R.id.imgRx).getVisibility());
    }

    @Test
    public void trendingSeeAllListsTheProductsAndAddsToTheCart() {
        String mobile = signIn();
        SearchMedicineActivity search = search("1");
        // Trending shows five products, and See All opens a list of the same five with Vitamin C
        // second.
        waitFor(() -> count(search, R.id.recyclerTrendingProducts) == 5);
        search.findViewById(R.id.tvTrendingProductsSeeAll).performClick();
        AllProductListActivity all = open(AllProductListActivity.class, nextStarted());
        waitFor(() -> count(all, R.id.recyclerItems) == 5);
        assertEquals("Vitamin C 500mg Chewable", title(all, R.id.recyclerItems, 1));

        row(all, R.id.recyclerItems, 1).findViewById(R.id.btnAddToCartOTC).performClick();
        // Adding from the see-all list shows the go-to-cart bar and sets its badge to "1".
        waitFor(() -> quantity(mobile, 201) == 1 && all.findViewById(R.id.gotoCartLayot).getVisibility() == View.VISIBLE);
        assertEquals("1", text(all.getWindow().getDecorView(), R.id.txtCartCount));

        ActivityOTCProductDetails details = open(ActivityOTCProductDetails.class,
                new Intent(app(), ActivityOTCProductDetails.class).putExtra("productId", "201"));
        // The popular-products see-all on the details screen opens the same list activity, also
        // with five rows.
        details.findViewById(R.id.tvPopularProductsSeeAll).performClick();
        AllProductListActivity popular = open(AllProductListActivity.class, nextStarted());
        waitFor(() -> count(popular, R.id.recyclerItems) == 5);
    }
}
