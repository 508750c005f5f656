package com.elnorix.cc;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.elnorix.resources.networking.RetrofitObject;
import com.google.gson.Gson;
import com.jainteerthmathura.myprayer.BackendTest;

import ralberen.model.LocationData;
import ralberen.prefs.SessionStore;
import ralberen.utils.DateUtils2;

/** Shared by the consultation, contact-centre and recitals tests: a signed-in session at location 1. */
public abstract class CcScreens extends BackendTest {

    protected Context signedIn() {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("spf", Context.MODE_PRIVATE).edit()
                .putString("k1", DateUtils2.encrypt("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="))
                .putString("k2", DateUtils2.encrypt("BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB="))
                .apply();
        RetrofitObject.INSTANCE.initAuthRetrofit(context);
        SessionStore.saveLocation(context, new Gson().fromJson("{\"id\":1,\"name\":\"Mathura Temple\"}", LocationData.class));
        return context;
    }

    protected static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
