package ralberen.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

import ralberen.event2.EventListener;
import ralberen.storage.StorageUtils;

/**
 * Holds the data collection flag for one app name. The value comes from the stored preference if
 * there is one, otherwise from manifest meta-data, otherwise it is true.
 */
public class DataCollectionConfig {

  private static final String DATA_COLLECTION_DEFAULT_ENABLED =
      "firebase_data_collection_default_enabled";

  public final SharedPreferences prefs;

  public final AtomicBoolean dataCollectionEnabled;

  public final Context appContext;

  public DataCollectionConfig(Context context, String firebaseAppName, EventListener publisher) {
    // From API 24, while the user is still locked, credential-protected storage cannot be read, so
    // a device-protected storage context is used. Otherwise the given context is used as is.
    appContext =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !StorageUtils.isUserUnlocked(context)
            ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? context.createDeviceProtectedStorageContext()
                : null
            : context;

    // One preferences file per app name.
    prefs =
        context.getSharedPreferences(
            "com.google.firebase.common.prefs:" + firebaseAppName, Context.MODE_PRIVATE);

    // A stored value wins over the manifest meta-data.
    if (prefs.contains(DATA_COLLECTION_DEFAULT_ENABLED)) {
      dataCollectionEnabled =
          new AtomicBoolean(prefs.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED, true));
    } else {
      // This must run after appContext is assigned, because readAutoDataCollectionEnabled reads
      // through it.
      dataCollectionEnabled = new AtomicBoolean(readAutoDataCollectionEnabled());
    }
  }

  /**
   * Returns true when there is no package manager, no meta-data, no such key, or the package is
   * not found.
   */
  private boolean readAutoDataCollectionEnabled() {
    try {
      PackageManager packageManager = appContext.getPackageManager();
      if (packageManager != null) {
        ApplicationInfo metadata =
            packageManager.getApplicationInfo(
                appContext.getPackageName(), PackageManager.GET_META_DATA);
        if (metadata != null
            && metadata.metaData != null
            && metadata.metaData.containsKey(DATA_COLLECTION_DEFAULT_ENABLED)) {
          // Bundle.getBoolean returns false if the value under this key is not a boolean.
          return metadata.metaData.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      // Fall through to the default.
    }
    // Default on.
    return true;
  }

}
