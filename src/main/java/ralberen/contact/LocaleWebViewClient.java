/*
 * Reapplies the stored language each time a WebView page finishes loading. The constructor rejects
 * null arguments, so both references are set when onPageFinished runs. A stored language id of
 * zero or below leaves the locale alone. A positive id is turned into a language code, made the
 * JVM default locale, and pushed into both the context's and the application's Resources.
 */
package ralberen.contact;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import ralberen.config.Language;
import ralberen.kotlin.Intrinsics;
import ralberen.prefs.SessionStore;

/** Locale sync with WebView. */
public class LocaleWebViewClient extends WebViewClient {
    public final Context context;
    public final Application application;

    public LocaleWebViewClient(Context context, Application application) {
        if (context == null) {
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        } else if (application == null) {
            Intrinsics.throwParameterIsNullException("application");
            throw null;
        } else {
            this.context = context;
            this.application = application;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // The id is read twice, here and on the next line; only a positive id reaches
        // Language.Companion.getCode.
        if (SessionStore.AccountLogout.getLanguageId(this.context) > 0) {
            Locale locale = new Locale(Language.Companion.getCode(SessionStore.AccountLogout.getLanguageId(this.context)));
            Locale.setDefault(locale);
            // The fresh Configuration carries only the locale, and each update passes the current
            // display metrics so those stay as they are.
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            Resources resources = this.context.getResources();
            Resources resources2 = this.context.getResources();
            Intrinsics.checkExpressionValueIsNotNull((Object) resources2, "context.resources");
            resources.updateConfiguration(configuration, resources2.getDisplayMetrics());
            // The application's Resources get the same locale, since they can be a different
            // object from the context's.
            Resources resources3 = this.application.getResources();
            Resources resources4 = this.application.getResources();
            Intrinsics.checkExpressionValueIsNotNull((Object) resources4, "application.resources");
            resources3.updateConfiguration(configuration, resources4.getDisplayMetrics());
        }
    }
}
