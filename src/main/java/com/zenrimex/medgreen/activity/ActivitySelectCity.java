package com.zenrimex.medgreen.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.CityListAdapter;
import com.zenrimex.medgreen.gps.GpsTracker;
import com.zenrimex.medgreen.model.City_list;
import com.zenrimex.medgreen.model.ResponseMainAddCity;
import com.zenrimex.medgreen.model.ResponseMainSearchCity;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Lists the cities, grouped under letter headers, and lets the user search by name, enter a pin
 * code, or use the device location; choosing a city sends it to the server and then opens
 * MainActivity.
 */
public class ActivitySelectCity extends AppCompatActivity implements VolleyResponseInterface{
    private Dialog dialog;
    private EditText edtCheckPinCode;
    // the city name or pincode of the latest search
    private String searched = "";
    private CityListAdapter cityListAdapter;
    public RecyclerView recylerCityList;
    private String selectedCity = "", currentCity;
    private List<City_list> cityList = new ArrayList<>();
    private GpsTracker gpsTracker;
    private List<City_list> searchResultCityList = new ArrayList<>();
    private Toolbar toolbar;
    public AutoCompleteTextView edtSearchBoxToolbar;
    private CustomTextViewMedium tvCheck;
    private ImageView imgDetectLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // initialize the utility
        Utility utility = new Utility(this);
        //add crash log
        Utility.fabricLog(ActivitySelectCity.class.getSimpleName());
        // Once any extras are present, "cityList" and "currentCity" must both be there; a missing
        // "currentCity" gives null and equalsIgnoreCase throws.
        if (getIntent().getExtras() != null) {
            Intent i = getIntent();
            // addAlphabets sets type 2 on these same City_list objects, so the list received from
            // the caller is changed in place.
            cityList = (List<City_list>) i.getSerializableExtra("cityList");
            currentCity = i.getStringExtra("currentCity");
            if(!currentCity.equalsIgnoreCase("")){
                for(int k=0; k<cityList.size(); k++){
                    if(cityList.get(k).city.equalsIgnoreCase(currentCity)){
                        cityList.get(k).setSelected(true);
                        break;
                    }
                }
            }
        }
        // initialize the dialog
        dialog = new Dialog(this);
        //setting the layout for the dialog
        dialog.setContentView(R.layout.progress_dialog);
        //setting background transparent
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //setting the cancelabel false
        dialog.setCancelable(false);
        //getting the id from xml
        recylerCityList = (RecyclerView) findViewById(R.id.recyclerCity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edtCheckPinCode = (EditText) findViewById(R.id.edtCheckPinCode);
        imgDetectLocation = (ImageView) findViewById(R.id.imgDetectLocation);
        tvCheck = (CustomTextViewMedium) findViewById(R.id.tvCheck);
        // perfoming the onclick operation on tvCheckpincode
        tvCheck.setOnClickListener(v->getCityList("",edtCheckPinCode.getText().toString()));
        // perfoming the onclick operation on imgDetectLocation
        imgDetectLocation.setOnClickListener(v->{
            // The result is saved in postalCode as well as sent as the pin code; an empty string
            // is sent when no address is found.
            postalCode = getLocation();
            getCityList("", postalCode);
        });
        //performing the onclick on toolbar
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // getting the id for the autocompleteview
        edtSearchBoxToolbar = (AutoCompleteTextView) findViewById(R.id.edtSearchBoxToolbar);
        // setting the city list by default to the recrler view
        setCityList();
        // Returning false lets the touch event continue, so the field still takes focus and shows
        // the keyboard.
        edtSearchBoxToolbar.setOnTouchListener((view, motionEvent) -> {
            // setting the focus to serach bar
            edtSearchBoxToolbar.setFocusable(true);
            // setting the input mode to the  searchbar
            edtSearchBoxToolbar.setFocusableInTouchMode(true);
            // clearing the pincode field
            edtCheckPinCode.setText("");
            // Typing in one box empties the other, so only one of city name or pin code is used in
            // a search.
            return false;
        });
        edtCheckPinCode.setOnTouchListener((view, motionEvent) -> {
            // setting the focus to the pincode field
            edtCheckPinCode.setFocusable(true);
            // setting the input mode to the pincode field
            edtCheckPinCode.setFocusableInTouchMode(true);
            // clearing the search bar
            edtSearchBoxToolbar.setText("");
            return false;
        });
        /**
         *
         *  now here  we handle the onchaange  event for the autocompletve text view
         * */
        edtSearchBoxToolbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //if no characters were inserted and the search result city list is not empty then clear the search list
                if (count == 0 && searchResultCityList.size() > 0) {
                    // clearing the search reslt city lis
                    searchResultCityList.clear();
                    // adding the change to the cityadapter
                    cityListAdapter.notifyDataSetChanged();
                    // setting the city list by default
                    setCityList();
                }
                //if the search box holds at least 3 characters
                if (s.length() >= 3) {
                    getCityList(s.toString(),"");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    // function for getting the city list
    private void getCityList(String cityName,String pincode) {
        // checking the internet is avaliable or not
        if (Utility.isNetworkAvaliable(this)) {
            // show the progress dialog
            dialog.show();
            // creating the params map
            Map<String, String> params = new HashMap<>();
            //adding the cith in it
            params.put("city", cityName);
            // Each request sends both keys, with the one not being used left as an empty string.
            params.put("pincode",pincode);
            searched = cityName.isEmpty() ? pincode : cityName;
            // hitting the search city api
            VolleyCacheRequestClass
                    .getInstance()
                    .volleyJsonAPI(this, Constant.SEARCH_CITY_REQ, Constant.SEARCH_CITY_URL, params);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Builds the list shown by default from cityList, with letter headers added between groups.
     */
    private void setCityList() {
        // adding the alphabetic type to each elemnt of the city list
        List<City_list> mainCityList = addAlphabets(cityList);
        // looping the main city list
        for (int i = 0; i < mainCityList.size(); i++) {
            //if obj type of the city is 1 or is an alphabet
            if (mainCityList.get(i).getType() == 1) {
                // storing true to the hideBoottomLine
                mainCityList.get(i).setHideBottomLine(true);
                // if it is not the first item
                if (i != 0) {
                    // setting the hideBottomLine to true for the item before the alphabet
                    mainCityList.get(i - 1).setHideBottomLine(true);
                }
            }
        }
        //hiding the bottom line of the last element
        if (mainCityList.size() > 0) {
            // Header rows, the rows just above them, and the last row hide their divider, so no
            // line is drawn before a new letter or at the end.
            mainCityList.get(mainCityList.size() - 1).setHideBottomLine(true);
        }
        //setting the recycler view layout manager
        LinearLayoutManager l1 = new LinearLayoutManager(this);
        l1.setOrientation(LinearLayoutManager.VERTICAL);
        recylerCityList.setLayoutManager(l1);
        // passing the city to the city list adoapter
        cityListAdapter = new CityListAdapter(this, mainCityList);
        // setting the adapter to recyler view
        recylerCityList.setAdapter(cityListAdapter);
    }

    @Override
    public void vResponse(int requestId, String response) {
        // if the requestId is equal to ADD_CITY_REQ
        if (requestId == Constant.ADD_CITY_REQ) {
            // dimise the progress dialog
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The flag is set on every add-city response, even when the status is not 200.
            Constant.isCalledOnce = true;
            // converting the response to the modelobject for add city
            ResponseMainAddCity mainAddCity = new Gson().fromJson(response, ResponseMainAddCity.class);
            if (mainAddCity.status == 500) {
                // show  logout dialog
                Utility.showLogOutDialog(this);
            }
            // if response status is 200
            if (mainAddCity.status == 200) {
                // write the value to the sharedpreference
                Utility.writeSharedPreferences(this, "userCurrentCity", selectedCity);
                // starting the next activity i.e, main activtiy
                Intent i = new Intent(this, MainActivity.class);
                //starting the activity
                startActivity(i);
                // setting the animation to the activity
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // finishing the current acitivty
                finish();
            }
        }
        /**
         * here we performing operation for spearching the city
         * */
        if (requestId == Constant.SEARCH_CITY_REQ) {
            // dimise the progress dialog
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            //creating the model object of the searach city
            ResponseMainSearchCity mainSearchCity = new Gson().fromJson(response, ResponseMainSearchCity.class);
            // if status is 200
            if (mainSearchCity.status == 200) {
                // An empty search result shows an alert naming what was searched.
                if (mainSearchCity.searchCity.searchCity.size() > 0) {
                    // setting the search result city list with search result
                    searchResultCityList = mainSearchCity.searchCity.searchCity;
                    //setting the recycler view layoutmanger
                    LinearLayoutManager l4 = new LinearLayoutManager(this);
                    l4.setOrientation(LinearLayoutManager.VERTICAL);
                    recylerCityList.setLayoutManager(l4);
                    //creating the orignal city list and storing the search city  list
                    List<City_list> mainCityList = new ArrayList<>();
                    // storing the search city list to the main city list
                    mainCityList.addAll(mainSearchCity.searchCity.searchCity);

                    // currentCity is still null when the screen opened without extras; a non-empty
                    // search result then throws here.
                    if(!currentCity.equalsIgnoreCase("")){
                        //looping the city list
                        for(int i=0; i<mainCityList.size(); i++){
                            // comparing the current city with slected city
                            if(mainCityList.get(i).city.equalsIgnoreCase(currentCity)){
                                //setting the  selected field to true
                                mainCityList.get(i).setSelected(true);
                                break;
                            }

                        }
                    }

                    // adding the alphabet to the city list
                    List<City_list> cities_list = addAlphabets(mainCityList);
                    // looping the main city list
                    for (int i = 0; i < cities_list.size(); i++) {
                        // Uses the same divider rules as setCityList for the search results.
                        if (cities_list.get(i).getType() == 1) {
                            cities_list.get(i).setHideBottomLine(true);
                            // if it is not the first item
                            if (i != 0) {
                                cities_list.get(i - 1).setHideBottomLine(true);
                            }
                        }
                    }
                    // hiding the bottom line of the last item of the list
                    if (cities_list.size() > 0) {
                        cities_list.get(cities_list.size() - 1).setHideBottomLine(true);
                    }
                    //calling the adapter and passing the main city list to the adapter
                    CityListAdapter cityListAdapter = new CityListAdapter(this, cities_list);
                    // setting the adapter to the recycler view
                    recylerCityList.setAdapter(cityListAdapter);

                } else {
                    // showing the  ayer dialog to indiacate that currently the city is not available as per typed
                    showAlertDialogBox("Currently we are not delivered on " +searched);

                }

            }

        }

    }

    /**
     * The loading dialog is closed on a network error, and nothing is shown to the user.
     */
    @Override
    public void vErrorMsg(int requestId, String response) {
        // dimise the progress dialog
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // function for adding the character of each city
    List<City_list> addAlphabets(List<City_list> cities_list) {
        // creating the array list of type City
        ArrayList<City_list> city_objs = new ArrayList<>();
        // an empty city list gives an empty list with no headers
        if (cities_list.isEmpty()) {
            return city_objs;
        }
        //creating the alphabet header object
        City_list name_obj = new City_list();
        // getting the first character of the first city and storing the value to the header obj
        name_obj.setCity(String.valueOf(cities_list.get(0).getCity().charAt(0)));
        // marking the header obj as an alphabet
        name_obj.setType(1);
        // adding the city to the city_obbj arraylist
        city_objs.add(name_obj);
        // looping the city list to add the first  character to the front of the city
        int index=0;
        // The loop stops one entry short so that index + 1 stays in range; the last city is added
        // after the loop.
        for (index = 0; index < cities_list.size() - 1; index++) {
            // creating the orginal city object for the city
            City_list orginal_city_obj = new City_list();
            // comparing the current index starting character with the next index starting  character
            if (cities_list.get(index).getCity().charAt(0) == cities_list.get(index + 1).getCity().charAt(0)) {
                // setting the type to the current index object in the cityobj
                cities_list.get(index).setType(2);
                // adding the element of the city to the array
                city_objs.add(cities_list.get(index));
            } else {
                // setting the type to the current index object in the cityobj
                cities_list.get(index).setType(2);
                // adding the element of the city to the array
                city_objs.add(cities_list.get(index));
                // adding the first character from the nexr element to the orginal city obj city
                orginal_city_obj.setCity(String.valueOf(cities_list.get(index + 1).getCity().charAt(0)));
                // setting the type  to the type  in the orjninal obj city
                orginal_city_obj.setType(1);
                // adding the orginal city obj to the city_objs
                city_objs.add(orginal_city_obj);
            }

        }
        // After the loop, index equals size - 1 and points at the last city, which is never
        // followed by a header.
        cities_list.get(index).setType(2);
        // adding the element of the city to the array
        city_objs.add(cities_list.get(index));
        // returnjng the city list
        return city_objs;
    }
    // function  for hitting the add city api for the application
    public void addCity( String s) {
        //checing the internet is available or not
        if (Utility.isNetworkAvaliable(this)) {
            //showing the dialog
            dialog.show();
            //creating  the string map for the params
            Map<String, String> params = new HashMap<>();
            //adding the city to the params
            if (!s.equalsIgnoreCase("")) {
                // adding the selrectd city name to the param
                params.put("city", s);
                // setting the slected city name
                selectedCity = s;
            }
            // hitting the add city api
            VolleyCacheRequestClass
                    .getInstance()
                    .volleyJsonAPI(this, Constant.ADD_CITY_REQ, Constant.ADD_CITY_URL, params);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }
    // function for showing the alert dialog box
    private void showAlertDialogBox(String message) {
        // creating the alert dialog box
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // setiing the title of alert dialog box
        alertDialog.setTitle("Alert!");
        //setting the message to the alertdialog
        alertDialog.setMessage(message);
        // setiing the ok button to the alertdialog
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // clearing the pincode field
                edtCheckPinCode.setText("");
                //dismiss the alert dialog
                alertDialog.dismiss();
            }
        });
        // sjpwimg the alert dialog
        alertDialog.show();
    }
    /**
     * Holds the last postal code found from location; it is set only by the detect-location
     * button.
     */
    String postalCode ="";
    /**
     * Returns the postal code of the first address found for the current position; an empty string
     * when location is off, no address is found or the lookup fails. getPostalCode can also return
     * null. This runs the geocoder on the calling thread.
     */
    public String getLocation() {
        gpsTracker = new GpsTracker(ActivitySelectCity.this);
        String gpsAddress = "";
        if (gpsTracker.canGetLocation()) {
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses.size() > 0) {
                    System.out.println(addresses.get(0));
                    gpsAddress = addresses.get(0).getPostalCode();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // When location cannot be read, the user is offered the settings dialog and an empty
            // postal code is returned.
            gpsTracker.showSettingsAlert();
        }
        return gpsAddress;
    }
}
