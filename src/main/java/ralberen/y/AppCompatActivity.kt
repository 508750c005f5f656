/*
 * Code in this package that extends AppCompatActivity gets BaseActivity instead.
 */
package ralberen.y

typealias AppCompatActivity = ralberen.base.BaseActivity
