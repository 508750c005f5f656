package ralberen.livedata

import android.app.Application

/** androidx AndroidViewModel (a class, so the Java view models can extend it). */
open class AndroidViewModel(application: Application) : androidx.lifecycle.AndroidViewModel(application)
