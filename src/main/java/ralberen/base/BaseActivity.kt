package ralberen.base

import androidx.appcompat.app.AppCompatActivity

/** The project's activity base: AppCompatActivity (also named app/activity.BaseActivity, y.AppCompatActivity). */
open class BaseActivity : AppCompatActivity()
