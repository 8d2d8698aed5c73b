/*
 * Fills in the reward form, submits it and reads back what landed in the database, checking the
 * toast text and the stored User. setUp stores one entry at key 41, so the new one is expected at
 * 42, the key after the highest. submit() idles twice: once to finish the write and once to
 * deliver the single-value read.
 */
package com.cylavan.systems;

import static com.cylavan.systems.TestData.idle;
import static com.cylavan.systems.TestData.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.cylavan.systems.Activity.DataInserActivity;
import com.cylavan.systems.Activity.ShowAllDataActivity;
import com.cylavan.systems.Model.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding a reward. */
@RunWith(RobolectricTestRunner.class)
public class DataInsertTest {
    private Activity form;
    /**
     * A one-slot array lets the anonymous listener hand the read value back. It stays null when
     * nothing is stored at key 42.
     */
    private final User[] stored = new User[1];

    @Before
    public void setUp() {
        TestData.reset();
        user("41", "Old coins", "coin");
        form = Robolectric.setupActivity(DataInserActivity.class);
        idle();
    }

    private String submit(String message, String link) {
        ((EditText) form.findViewById(R.id.nameEditText)).setText(message);
        ((EditText) form.findViewById(R.id.linkEditText)).setText(link);
        form.findViewById(R.id.submitButton).performClick();
        idle();
        // Reads key 42, which only the submitted entry can occupy because setUp's entry sits at
        // 41.
        FirebaseDatabase.getInstance().getReference("users").child("42")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        stored[0] = dataSnapshot.getValue(User.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
        idle();
        // The latest toast tells a success apart from each kind of refusal.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void entryLandsAfterTheLastKeyAndTheFormClears() {
        form.findViewById(R.id.spinRadioButton).performClick();
        // The name is given with spaces around it and is expected to be stored trimmed. The spin
        // radio button is expected to give the type "spin".
        assertEquals("Insert Successfully", submit(" Free spins ", "http://rewards.example/spins"));
        assertEquals("Free spins", stored[0].RewardName);
        assertEquals("http://rewards.example/spins", stored[0].RewardLink);
        assertEquals("spin", stored[0].RewardType);
        assertEquals("", ((EditText) form.findViewById(R.id.nameEditText)).getText().toString());
        assertEquals("", ((EditText) form.findViewById(R.id.linkEditText)).getText().toString());
        // After the form clears, the view button is expected to open the list of all entries.
        form.findViewById(R.id.viewButton).performClick();
        assertEquals(ShowAllDataActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAreRefusedAndNothingIsWritten() {
        // A message of only a space counts as empty and is refused before anything is written, so
        // stored stays null.
        assertEquals("Please Enter Message", submit(" ", "http://rewards.example/coins"));
        assertNull(stored[0]);
        assertEquals("Please Enter Link", submit("Free coins", ""));
        assertNull(stored[0]);
    }
}
