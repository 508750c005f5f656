package com.elnorix.ralberen.modules.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.info.ScreenSupport;
import com.elnorix.resources.modules.address.EditAddressActivity;
import com.jainteerthmathura.myprayer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import ralberen.model.Address;
import standin.backend.LoginRoutes;
import standin.backend.ProfileRoutes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ScreenSupport {
    /**
     * Application context of the signed-in app, set before each test and used to build the
     * profile's intent.
     */
    private Context context;

    @Before
    public void signedInAsAsha() {
        // Both resets must come before the dashboard is reached, because reaching it logs in
        // against the seeded accounts.
        LoginRoutes.INSTANCE.reset();
        ProfileRoutes.INSTANCE.reset();
        context = dashboard("9876543210").getApplicationContext();
    }

    private static LoginRoutes.Account asha() {
        // The accounts are looked up by the number with its country code, written exactly as here.
        return LoginRoutes.INSTANCE.getAccounts().get("+91 9876543210");
    }

    /** The profile as the drawer opens it, once the user's data has loaded. */
    private ProfileActivity open() {
        // The screen loads its data asynchronously; it counts as ready only once the first-name
        // field holds the stored first name and Save is enabled, and every test types only after
        // that.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.Companion.createIntent(context)).setup().get();
        String first = asha().getFirstName();
        waitUntil(() -> first.contentEquals(((TextView) activity.findViewById(R.id.eTxtFirstName)).getText())
                && activity.findViewById(R.id.btnSave).isEnabled());
        return activity;
    }

    /** The shown dialog fragment with this tag, laid out as on a phone. */
    private static View dialog(Activity activity, String tag) {
        // Waits until the fragment is added, then idles the main looper so its dialog is created
        // and shown before the window is read.
        waitUntil(() -> ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        View root = sheet.getDialog().getWindow().getDecorView();
        // Lays the dialog's window out at exactly 1080 by 1920 so its list binds rows that can be
        // found and clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Taps the row showing this name in the state/city picker. */
    private static void pick(Activity activity, String name) {
        View root = dialog(activity, "edit address");
        RecyclerView list = root.findViewById(R.id.recyclerServerModel);
        // Only rows the RecyclerView has laid out are its children, so the wanted name must be
        // among those that fit in the laid-out height, or the AssertionError is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.txtName)).getText())) {
                row.performClick();
                // The looper is idled after the click so the choice reaches the screen before the
                // caller reads the field.
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    @Test
    public void editedProfileIsSavedAndShownOnReopening() {
        ProfileActivity activity = open();
        assertEquals("asha@example.org", ((TextView) activity.findViewById(R.id.eTxtEmailId)).getText().toString());
        // Asha has saved no address: the field is empty, not "null"
        assertEquals("", ((TextView) activity.findViewById(R.id.eTxtAddress)).getText().toString());
        // Both names are changed before Save, so one save must send both.
        type(activity, R.id.eTxtFirstName, "Ashalata");
        type(activity, R.id.eTxtLastName, "Verma Jain");
        activity.findViewById(R.id.btnSave).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("Ashalata", asha().getFirstName());
        assertEquals("Verma Jain", asha().getLastName());

        ProfileActivity again = open();
        assertEquals("Verma Jain", ((TextView) again.findViewById(R.id.eTxtLastName)).getText().toString());
    }

    @Test
    public void anInvalidEmailKeepsSaveDisabled() {
        ProfileActivity activity = open();
        type(activity, R.id.eTxtEmailId, "asha@example");
        // the first change of the e-mail asks for confirmation
        dialog(activity, "ErrorBSDialog").findViewById(R.id.btnYes).performClick();
        shadowOf(getMainLooper()).idle();
        // The incomplete address is rejected by the screen's check; typing a complete one
        // re-enables Save at once, without idling the looper.
        assertFalse(activity.findViewById(R.id.btnSave).isEnabled());
        type(activity, R.id.eTxtEmailId, "asha.verma@example.org");
        assertTrue(activity.findViewById(R.id.btnSave).isEnabled());
    }

    @Test
    public void photoFromTheGalleryIsUploaded() throws Exception {
        ProfileActivity activity = open();
        // Fixed image bytes are written to a cache file so the pick result can point at them with
        // a file URI.
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEUlEQVR4nGP4z8AARGDiPwMAHfAD/aAzCYkAAAAASUVORK5CYII=", Base64.DEFAULT));
        }
        // The gallery's answer to the screen's pick request (1002).
        activity.onActivityResult(1002, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitUntil(() -> ProfileRoutes.INSTANCE.getPhotos().containsKey(asha().getId()));
        // the screen keeps the new photo's address in the cached profile
        String photo = "files/profile/" + asha().getId() + ".png";
        waitUntil(() -> {
            String url = ralberen.prefs.AppCache.getGuest(activity).getPhotoUrl();
            return url != null && url.contains(photo);
        });
        assertEquals(View.GONE, activity.findViewById(R.id.progressProfilePic).getVisibility());
        // the picture as the screen re-encoded it (PNG, for user_profile.png)
        byte[] sent = ProfileRoutes.INSTANCE.getPhotos().get(asha().getId()).getBytes();
        // In the PNG signature, bytes 1 to 3 spell PNG, so the bytes sent must be PNG-encoded.
        assertEquals('P', sent[1]);
        assertEquals('N', sent[2]);
        assertEquals('G', sent[3]);

        // A tap on the photo shows it in the image viewer.
        activity.findViewById(R.id.cardProfilePhoto).performClick();
        // A tap on the photo card must start the image viewer, which is then opened from that
        // intent.
        Intent next = nextScreen(activity);
        assertEquals(com.elnorix.gallery.modules.media.ImageViewerActivity.class.getName(), next.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(com.elnorix.gallery.modules.media.ImageViewerActivity.class, next).setup().get();
        // The viewer must load the uploaded picture: the image view becomes visible with a
        // drawable while the error text stays hidden.
        waitUntil(() -> viewer.findViewById(R.id.touchImgView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, viewer.findViewById(R.id.txtError).getVisibility());
        assertNotNull(((android.widget.ImageView) viewer.findViewById(R.id.touchImgView)).getDrawable());
    }

    @Test
    public void addressPickedFromTheStateAndCityListsIsSaved() {
        ProfileActivity profile = open();
        profile.findViewById(R.id.eTxtAddress).performClick();
        Intent edit = nextScreen(profile);
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());

        EditAddressActivity address = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        // Save starts disabled because the required address fields are still empty.
        assertFalse(address.findViewById(R.id.btnSave).isEnabled());
        // the country from the picker (India first), then the state and city lists of the backend
        address.findViewById(R.id.eTxtCountry).performClick();
        // The country list is found by walking the dialog's views; its first row is tapped at
        // position 0, and the field must then read India.
        ListView countries = findList(dialog(address, "CountryPickerForLogin"));
        countries.performItemClick(countries.getChildAt(0), 0, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals("India", ((TextView) address.findViewById(R.id.eTxtCountry)).getText().toString());
        address.findViewById(R.id.eTxtState).performClick();
        // State and city are picked by name from the backend's lists, each shown in the "edit
        // address" picker dialog.
        pick(address, "Uttar Pradesh");
        address.findViewById(R.id.eTxtCity).performClick();
        pick(address, "Mathura");
        assertEquals("Mathura", ((TextView) address.findViewById(R.id.eTxtCity)).getText().toString());
        type(address, R.id.eTxtAddress1, "12 Temple Road");
        type(address, R.id.eTxtDistrict, "Mathura");
        type(address, R.id.eTxtPinCode, "281001");
        // Save is enabled only once address line, district and pin code are typed as well.
        assertTrue(address.findViewById(R.id.btnSave).isEnabled());
        address.findViewById(R.id.btnSave).performClick();
        assertTrue(address.isFinishing());
        // The editor finishes and returns the chosen address as a parcelable "address" extra.
        Intent result = shadowOf(address).getResultIntent();
        Address chosen = result.getParcelableExtra("address");
        assertEquals("Uttar Pradesh", chosen.getState());

        // The editor's result is handed back to the profile; the field then joins line, district,
        // city, state and country with ", " and appends "- " and the pin code.
        shadowOf(profile).receiveResult(edit, shadowOf(address).getResultCode(), result);
        assertEquals("12 Temple Road, Mathura, Mathura, Uttar Pradesh, India- 281001",
                ((TextView) profile.findViewById(R.id.eTxtAddress)).getText().toString());
        profile.findViewById(R.id.btnSave).performClick();
        waitUntil(profile::isFinishing);
        ProfileRoutes.Address saved = ProfileRoutes.INSTANCE.getAddresses().get(asha().getId());
        assertNotNull(saved);
        assertEquals("Mathura", saved.getCity());
        assertEquals("281001", saved.getPinCode());
    }

    @Test
    public void turningThePhoneClosesThePhotoSheetAndTheStatePicker() {
        ProfileActivity profile = open();
        profile.findViewById(R.id.imgChangeImage).performClick();
        // turnedClosing is given the photo sheet, opened by imgChangeImage, as the sheet type to
        // check across the turn.
        turnedClosing(profile, ralberen.profile.UploadPhotoBottomSheet.class, 0);
        // A saved address gives the editor a country whose states the picker can list without
        // picking the country first.
        ashaSavedHerAddress();
        ProfileActivity again = open();
        again.findViewById(R.id.eTxtAddress).performClick();
        EditAddressActivity address = Robolectric.buildActivity(EditAddressActivity.class, nextScreen(again)).setup().get();
        address.findViewById(R.id.eTxtState).performClick();
        // the new screen shows the states it holds again, and a pick there is taken
        EditAddressActivity turned = turnedClosing(address, ralberen.address.ServerModelPickerDialog.class, 1);
        pick(turned, "Rajasthan");
        assertEquals("Rajasthan", ((TextView) turned.findViewById(R.id.eTxtState)).getText().toString());
    }

    /** A saved Indian address is edited: its country is not picked again, and the State list still offers India's states. */
    @Test
    public void aSavedAddressListsItsStates() {
        ashaSavedHerAddress();
        ProfileActivity profile = open();
        profile.findViewById(R.id.eTxtAddress).performClick();
        EditAddressActivity address = Robolectric.buildActivity(EditAddressActivity.class, nextScreen(profile)).setup().get();
        // The editor opens with the saved state already filled in.
        assertEquals("Uttar Pradesh", ((TextView) address.findViewById(R.id.eTxtState)).getText().toString());
        address.findViewById(R.id.eTxtState).performClick();
        // The state list is offered without a country being picked again, so it must come from the
        // saved address.
        pick(address, "Rajasthan");
        assertEquals("Rajasthan", ((TextView) address.findViewById(R.id.eTxtState)).getText().toString());
    }

    private static ListView findList(View view) {
        // Depth-first search that returns the first ListView found in the view tree, or null if
        // none exists.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
