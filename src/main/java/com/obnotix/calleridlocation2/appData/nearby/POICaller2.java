/*
 * Shows a set of place categories and, when one is tapped, opens a map search for that category's
 * name. Each tap handler passes a fixed index into poiCategories to searchPlaces, which appends
 * that entry to a maps query URL and starts an ACTION_VIEW intent. onCreate registers no listener
 * for these handlers; it only wires the back button, which like the system back key goes through
 * runAfterExitAd. The native ad callbacks prepare and show the inherited ad view.
 */
package com.obnotix.calleridlocation2.appData.nearby;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.location.callerid.callername.R;

import core.ads.callback.AdCallback;
import core.ui.activity.base.BaseActivity;

import java.util.concurrent.Callable;

public class POICaller2 extends BaseActivity implements AdCallback{

    /**
     * Index of the first category, which is "delivery".
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * The order here is the contract with the handlers below, since each one hardcodes an index.
     * Example: restaurant passes 4, which is "restaurant"; inserting a new entry at position 1
     * would make index 4 yield "airport" instead. There are 58 entries, indices 0 to 57.
     */
    public String[] poiCategories = {"delivery","bus station","train station","airport","restaurant"
            ,"bank","atm","hospital","police","lodging","car repair"
            ,"gas station","mosque","hindu temple","church","jewelry store"
            ,"shopping mall","bar","spa","beauty salon","amusement park"
            ,"aquarium","park","zoo","cafe","dry cleaning","pharmacy","bakery"
            ,"doctor","veterinary care","dentist","gym","book store"
            ,"bowling alley","car rental","car wash","taxi stand","Parking"
            ,"art gallery","electronics store","casino","convenience store"
            ,"school","fire station","lawyer","department store","library"
            ,"liquor store","movie theater","museum","night club","pet store"
            ,"stadium","local government office","groceries","car dealers"
            ,"home garden store","clothing stores"};



    @Override
    public void loadNativeAd() {
        prepareAdView();
        showAdView();
    }

    @Override
    public void refreshNativeAd() {
        // Same two steps as loadNativeAd, so load and refresh show the ad view the same way.
        prepareAdView();
        showAdView();
    }




    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is reached only when runAfterExitAd invokes this callable.
        runAfterExitAd(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The qualified super avoids calling this class's own onBackPressed, which would
                // start the exit-ad flow again.
                POICaller2.super.onBackPressed();
                return null;
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_poi_caller2);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the on-screen back button through the same exit-ad path as the system back
                // key.
                onBackPressed();
            }
        });

        RelativeLayout restaurantLayout = findViewById(R.id.layoutRestaurant);
        RelativeLayout barLayout = findViewById(R.id.layoutBar);
        RelativeLayout coffeeLayout = findViewById(R.id.layoutCoffee);
        RelativeLayout deliveryLayout = findViewById(R.id.layoutDelivery);
        RelativeLayout parkLayout = findViewById(R.id.layoutPark);
        RelativeLayout gymLayout = findViewById(R.id.layoutGym);
        RelativeLayout artLayout = findViewById(R.id.layoutArt);
        RelativeLayout stadiumLayout = findViewById(R.id.layoutStadium);
        RelativeLayout nightlifeLayout = findViewById(R.id.layoutNightlife);
        RelativeLayout amusementParkLayout = findViewById(R.id.layoutAmusementPark);
        RelativeLayout movieLayout = findViewById(R.id.layoutMovie);
        RelativeLayout museumLayout = findViewById(R.id.layoutMuseum);
        RelativeLayout libraryLayout = findViewById(R.id.layoutLibrary);
        RelativeLayout groceriesLayout = findViewById(R.id.layoutGroceries);
        RelativeLayout bookLayout = findViewById(R.id.layoutBook);
        RelativeLayout carDealerLayout = findViewById(R.id.layoutCarDealer);
        RelativeLayout homeGardenLayout = findViewById(R.id.layoutHomeGarden);
        RelativeLayout clothingLayout = findViewById(R.id.layoutClothing);
        RelativeLayout shoppingCenterLayout = findViewById(R.id.layoutShoppingCenter);
        RelativeLayout electronicsLayout = findViewById(R.id.layoutElectronics);
        RelativeLayout jewelryLayout = findViewById(R.id.layoutJelwery);
        RelativeLayout convenienceStoreLayout = findViewById(R.id.layoutConvenienceStore);
        RelativeLayout hotelLayout = findViewById(R.id.layoutHotel);
        RelativeLayout atmLayout = findViewById(R.id.layoutAtm);
        RelativeLayout beautySalonLayout = findViewById(R.id.layoutBeautySalon);
        RelativeLayout pharmacyLayout = findViewById(R.id.layoutPharmacy);
        RelativeLayout bankLayout = findViewById(R.id.layoutBank);
        RelativeLayout dryCleanLayout = findViewById(R.id.layoutDryClean);
        RelativeLayout gasLayout = findViewById(R.id.layoutGas);
        RelativeLayout hospitalLayout = findViewById(R.id.layoutHospital);
        RelativeLayout parkingLayout = findViewById(R.id.layoutParking);

    }

    public void delivery(View view) {
        // DEFAULT_INDEX is 0, the "delivery" entry.
        searchPlaces(DEFAULT_INDEX);
    }

    public void restaurant(View view) {
        searchPlaces(4);
    }

    public void bank(View view) {
        searchPlaces(5);
    }

    public void atm(View view) {
        searchPlaces(6);
    }

    public void hospitals(View view) {
        // Index 7 is "hospital", singular, though the method name is plural.
        searchPlaces(7);
    }

    public void lodging(View view) {
        // Index 9 is the "lodging" entry.
        searchPlaces(9);
    }

    public void gas(View view) {
        searchPlaces(11);
    }

    public void jewellery(View view) {
        searchPlaces(15);
    }

    public void shopping(View view) {
        searchPlaces(16);
    }

    public void bar(View view) {
        searchPlaces(17);
    }

    public void saloon(View view) {
        // Index 19 is "beauty salon".
        searchPlaces(19);
    }

    public void amusement(View view) {
        searchPlaces(20);
    }

    public void park(View view) {
        searchPlaces(22);
    }

    public void cafe(View view) {
        searchPlaces(24);
    }

    public void drycleaning(View view) {
        searchPlaces(25);
    }

    public void pharmacy(View view) {
        searchPlaces(26);
    }

    public void gym(View view) {
        searchPlaces(31);
    }

    public void book(View view) {
        searchPlaces(32);
    }

    public void parking(View view) {
        // Index 37 is "Parking", the only entry starting with a capital letter.
        searchPlaces(37);
    }

    public void art(View view) {
        searchPlaces(38);
    }

    public void electronics(View view) {
        searchPlaces(39);
    }

    public void convenience(View view) {
        searchPlaces(41);
    }

    public void library(View view) {
        searchPlaces(46);
    }

    public void movies(View view) {
        searchPlaces(48);
    }
    public void musium(View view) {
        // Index 49 is "museum".
        searchPlaces(49);
    }

    public void nightlife(View view) {
        // Index 50 is "night club".
        searchPlaces(50);
    }

    public void stadium(View view) {
        searchPlaces(52);
    }

    public void groceries(View view) {
        // Index 54 is "groceries".
        searchPlaces(54);
    }

    public void cardealer(View view) {
        searchPlaces(55);
    }

    public void homegarden(View view) {
        searchPlaces(56);
    }



    public void clothing(View view) {
        // Index 57 is "clothing stores", the last entry in the array.
        searchPlaces(57);
    }


    // Opens a Google Maps search for the category at the given index
    public void searchPlaces(int index) {
        // index must lie in 0 to 57 or the array access throws ArrayIndexOutOfBoundsException;
        // every handler above passes a value in that range. The category text is appended after
        // the query parameter as it stands.
        String urlString = "http://maps.google.co.in/maps?q=" + poiCategories[index];
        // ACTION_VIEW with the built URI lets the system choose which installed app shows the
        // results.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
    }
}
