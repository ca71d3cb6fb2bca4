/*
 * The three string arrays and the logo array are read at create and indexed by the same list
 * position, so they must have equal length and matching order. A tap sets the static BankDetails
 * numbers. It also passes them, with the logo as PNG bytes, to CheckBankBalanceActivityCaller2.
 */
package com.obnotix.calleridlocation2.appData.bankInformation;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.location.callerid.callername.R;

import core.data.bank.info.BankDetails;

import java.io.ByteArrayOutputStream;

/**
 * List of banks with their logos, from res/values/banks.xml. Picking one opens its numbers screen.
 */
public class BankServiceActivityCaller2 extends AppCompatActivity {
    public String[] bankNames, enquiryNumbers, customerNumbers;
    public TypedArray bankLogos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_service_caller2);
        ((TextView) findViewById(R.id.tvtitle)).setText("Bank Balance");
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bankNames = getResources().getStringArray(R.array.bank_names);
        enquiryNumbers = getResources().getStringArray(R.array.bank_enquiry_numbers);
        customerNumbers = getResources().getStringArray(R.array.bank_customer_numbers);
        // A TypedArray, so each entry's drawable id can be fetched. It is kept for the activity's
        // life because both the adapter and openBank read it.
        bankLogos = getResources().obtainTypedArray(R.array.bank_logos);

        ListView bankList = findViewById(R.id.bankList);
        bankList.setAdapter(new ArrayAdapter<String>(this, R.layout.bank_row_caller2, bankNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses ArrayAdapter's own binding, which needs bank_row_caller2 to have a
                // TextView as its root; the logo is then set to the left of the text.
                TextView row = (TextView) super.getView(position, convertView, parent);
                // An entry with no resource gives id 0, which sets no left drawable.
                row.setCompoundDrawablesWithIntrinsicBounds(bankLogos.getResourceId(position, 0), 0, 0, 0);
                return row;
            }
        });
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openBank(position);
            }
        });
    }

    public void openBank(int position) {
        // Written to shared static fields before the next screen starts, which overwrites the
        // previous bank's numbers.
        BankDetails.balanceNumber = enquiryNumbers[position];
        BankDetails.customerCareNumber = customerNumbers[position];
        ByteArrayOutputStream logo = new ByteArrayOutputStream();
        // Decodes the full drawable and re-encodes it losslessly, and PNG ignores the quality 100.
        // A logo BitmapFactory cannot decode, such as a vector drawable, gives null here.
        BitmapFactory.decodeResource(getResources(), bankLogos.getResourceId(position, 0))
                .compress(Bitmap.CompressFormat.PNG, 100, logo);
        Intent intent = new Intent(this, CheckBankBalanceActivityCaller2.class);
        intent.putExtra("bank_name", bankNames[position]);
        intent.putExtra("bank_img", logo.toByteArray());
        intent.putExtra("enquiry", enquiryNumbers[position]);
        intent.putExtra("customer", customerNumbers[position]);
        intent.putExtra("bankName", bankNames[position]);
        startActivity(intent);
    }
}
