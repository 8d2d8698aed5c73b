/*
 * Lets an operator add a reward record to the users node or open the full list. The two check
 * boxes act as an exclusive pair through their click listeners, and type follows whichever one is
 * checked at submit. On submit with both fields filled, one read of the last users child supplies
 * its key. createUser then stores a new User under that key plus one, and addUserChangeListener
 * reads the new child back to confirm and clear the form. The fields insert and type carry state
 * from the read callback into createUser.
 */
package com.cylavan.systems.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cylavan.systems.Model.User;
import com.cylavan.systems.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class DataInserActivity extends AppCompatActivity {

    EditText mNameEditText;
    EditText mLinkEditText;
    CheckBox mSpinRadioButton;
    CheckBox mCoinRadioButton;
    RadioGroup mTypeGroup;
    Button mSubmitButton;
    Button mViewButton;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    private String userId = "1";
    String type = "coin";
    int insert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_insert);
        initView();
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("users");
        // Each box unchecks the other on click, so they behave like radio buttons, and clicking a
        // box that is already checked keeps it checked.
        mSpinRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCoinRadioButton.setChecked(false);
                mSpinRadioButton.setChecked(true);
            }
        });
        mCoinRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpinRadioButton.setChecked(false);
                mCoinRadioButton.setChecked(true);
            }
        });
        mViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DataInserActivity.this,ShowAllDataActivity.class);
                startActivity(intent);
            }
        });
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (mNameEditText.getText().toString().trim().equalsIgnoreCase("")){
                   Toast.makeText(getApplicationContext(), "Please Enter Message", Toast.LENGTH_SHORT).show();
               }else if (mLinkEditText.getText().toString().trim().equalsIgnoreCase("")){
                   Toast.makeText(getApplicationContext(), "Please Enter Link", Toast.LENGTH_SHORT).show();
               }else {
                   // If neither box is checked, the type becomes spin; coin is used only when its
                   // box is checked.
                   if (mCoinRadioButton.isChecked())
                       type = "coin";
                   else
                       type = "spin";

                   // limitToLast(1) returns the child with the highest key, and that key is taken
                   // as the current top id.
                   FirebaseDatabase.getInstance().getReference().child("users")
                           .limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {
                       @Override
                       public void onDataChange(DataSnapshot dataSnapshot) {

                           // The loop runs at most once. With an empty users node nothing is
                           // inserted and no message appears.
                           for (DataSnapshot npsnapshot : dataSnapshot.getChildren()) {
                               User mUserModel = npsnapshot.getValue(User.class);
                               Log.e("163", "ACV" + npsnapshot.getKey());
                               userId = npsnapshot.getKey();
                               // The key has to parse as an int; a non-numeric key makes parseInt
                               // throw NumberFormatException.
                               insert = Integer.parseInt(userId);
                               createUser(mNameEditText.getText().toString().trim(), mLinkEditText.getText().toString().trim(), type);
                           }

                       }

                       @Override
                       public void onCancelled(DatabaseError databaseError) {
                           Toast.makeText(getApplicationContext(), "Insert Failed", Toast.LENGTH_SHORT).show();
                       }
                   });
               }
            }
        });
    }


    private void initView() {
        mNameEditText = findViewById(R.id.nameEditText);
        mLinkEditText = findViewById(R.id.linkEditText);
        mSpinRadioButton = findViewById(R.id.spinRadioButton);
        mCoinRadioButton = findViewById(R.id.coinRadioButton);
        mSubmitButton = findViewById(R.id.submitButton);
        mViewButton = findViewById(R.id.viewButton);

    }

    /**
     * The new key is the last key plus one, so a last key of "41" gives child "42". setValue
     * replaces any existing child at that key.
     */
    private void createUser(String name , String link,String type) {
        insert ++;
        User user = new User(name,link,type);
        mFirebaseDatabase.child(String.valueOf(insert)).setValue(user);
        // Called right after setValue is issued, without waiting for the write to complete.
        addUserChangeListener();
    }

    /**
     * Reads the new child once, then shows the toast and clears both fields.
     */
    private void addUserChangeListener() {
        mFirebaseDatabase.child(String.valueOf(insert)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                User user = dataSnapshot.getValue(User.class);
                Toast.makeText(getApplicationContext(), "Insert Successfully", Toast.LENGTH_SHORT).show();
                mNameEditText.setText("");
                mLinkEditText.setText("");
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value

            }
        });
    }

}
